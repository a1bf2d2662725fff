package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum ReviewState  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	/** Work item must be reviewed, but has not been reviewed, yet */
	REQUIRED("Required"),
	/** Review not required */
	NOT_REQUIRED("Not Required"),

	/** Work item has been reviewed */
	DONE("Done"),
	/** Required review was not performed */
	NOT_DONE("Not Done");

	private final String dbText;
	ReviewState(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	/**
	 * getText returns the stored text, such as "Not Done"; toString, except for EMPTY, returns the
	 * name, such as NOT_DONE.
	 */
	@Override public String getText() { return dbText; }
}
