/*
 * Builds the base JSON record shared by every event. All values are fixed in the constructor, so
 * createJsonObject returns the same content however late it runs. The timestamp is whole seconds
 * since the epoch, e.g. 1500 ms becomes 1. isTest is true unless the current database name is
 * exactly "RQ1_PRODUCTIVE".
 */
package SylaVio;

import util.EcvApplication;
import util.EcvJsonObject;
import util.EcvLoginManager;

/**
 * general logging code
 */
class TulEventBasic
		implements TulEvent {
	private final long timestamp;
	private final String username;
	private final TulEnum.ToolCategory toolCategory = TulEnum.ToolCategory.PROCESSING;
	private final String toolName, toolVersion;
	private final String component, feature;
	private final TulEnum.Event tulEvent;
	private boolean isTest = true;
	private final String schemaVer = "0.8";

	public TulEventBasic(String component, String feature, TulEnum.Event tulEvent) {
		this.timestamp = System.currentTimeMillis() / 1000L;
		this.username = getUsername();
		this.toolName = EcvApplication.getToolName();
		this.toolVersion = EcvApplication.getToolVersionForLogging();
		this.component = component;
		this.feature = feature;
		this.tulEvent = tulEvent;
		if(EcvLoginManager.getCurrentDatabaseName().equals("RQ1_PRODUCTIVE") ){
			isTest = false;
		}
	}
	@Override
	public String getToolName(){
		return toolName;
	}
	@Override
	public String getToolVersion(){
			return toolVersion;
	}
	@Override
	public String getComponent(){
			return component;
	}

	/**
	 * Falls back from the application's user name to the JVM's user.name property and then to
	 * "unknown". A null or empty value at each step moves on to the next.
	 */
	private static String getUsername() {
		String uname = EcvApplication.getUserName();
		if (uname == null || uname.isEmpty()) {
			uname = System.getProperty("user.name");
			if (uname == null || uname.isEmpty()) {
				uname = "unknown";
			}
		}
		return uname;
	}

	/**
	 * create the json object
	 *
	 * @return json object
	 */
	@Override
	public EcvJsonObject createJsonObject() {
		EcvJsonObject jsonObject = new EcvJsonObject();
		jsonObject.addJsonString("timestamp", String.valueOf(this.timestamp));
		jsonObject.addJsonString("username", this.username);
		jsonObject.addJsonString("toolCategory", this.toolCategory.getText());
		jsonObject.addJsonString("tool", this.toolName);
		jsonObject.addJsonString("toolVersion", this.toolVersion);
		jsonObject.addJsonString("feature", this.feature);
		jsonObject.addJsonString("component", this.component);
		jsonObject.addJsonString("event", this.tulEvent.getText());
		jsonObject.addJsonString("isTest", String.valueOf(this.isTest));
		jsonObject.addJsonString("schemaVer", this.schemaVer);
		return jsonObject;
	}
}
