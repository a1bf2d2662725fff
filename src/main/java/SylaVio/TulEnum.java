/*
 * Holds the fixed text labels written into telemetry JSON, grouped as operating system type, tool
 * category and event kind. Each constant keeps its label in a final field, and getText returns it.
 */
package SylaVio;

/**
 * Internal class for Logging
 *
 * @see TulEventBasic
 * @see TulMisc
 * @see TulQueue.TulLog
 * @see TulSend
 */
public class TulEnum {
	/**
	 * TulContext only ever produces WINDOWS, LINUX, MACOS or UNKNOWN.
	 */
	public enum OSType {
		WINDOWS("windows"),
		LINUX("linux"),
		UNIX("unix"),
		MACOS("macOS"),
		ANDROID("android"),
		IOS("ios"),
		UNKNOWN("unknown");

		private final String text;

		OSType(final String text) {
			this.text = text;
		}

		public String getText() {
			return this.text;
		}
	}

	/**
	 * TulEventBasic always uses PROCESSING.
	 */
	public enum ToolCategory {
		PROCESSING("processing"),
		WORKFLOW("workflow"),
		PUBLICATION("publication");

		private final String text;

		ToolCategory(final String text) {
			this.text = text;
		}

		public String getText() {
			return this.text;
		}
	}

	/**
	 * The label returned by getText is what appears in an event's "event" field.
	 */
	public enum Event {
		INSTALLED("installed"),
		UPDATED("updated"),
		UNINSTALLED("uninstalled"),
		LICENSE_ASSIGNED("license assigned"),
		LICENSE_REVOKED("license_revoked"),
		OPENED("opened"),
		STARTED("started"),
		PROCESSING("processing"),
		CLOSED("closed"),
		PAUSED("paused"),
		CONTINUED("continued"),
		CLICKED("clicked"),
		COMPLETED_WITH_ERRORS("completed with errors"),
		COMPLETED_WITHOUT_ERRORS("completed without errors"),
		USER_ABORTED("user-aborted"),
		DOWN_UNAVAILABLE("down/unavailable"),
		AVAILABLE("available"),
		WORKFLOW_NEW("workflow: new"),
		WORKFLOW_ASSIGNED("workflow: assigned"),
		WORKFLOW_IN_PROGRESS("workflow: in progress"),
		WORKFLOW_CANCELLED("workflow: cancelled"),
		WORKFLOW_CLOSED("workflow: closed"),
		WORKFLOW_REWORK("workflow: rework");

		private final String text;

		Event(String text) {
			this.text = text;
		}

		public String getText() {
			return this.text;
		}
	}
}
