/*
 * Takes a snapshot of the host machine when an instance is built: core count, free and total
 * physical RAM in MiB, operating system family, version and user language. createJsonObject writes
 * these as strings into a "context" object. TulDecoratorContext builds one per event, so each
 * event records the machine state at the time it was created.
 */
package SylaVio;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

import util.EcvJsonObject;

/**
 * internal object for logging--use always via TulDecorator classes
 */
class TulContext {
	private final int totalCores = Runtime.getRuntime().availableProcessors();
	/**
	 * Bytes are divided by 1024*1024 into whole MiB, e.g. 17179869184 bytes becomes 16384. This
	 * depends on the JVM's bean being the com.sun.management subtype.
	 */
	private final long freeRAM = ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getFreePhysicalMemorySize() / (1024 * 1024);
	private final long totalRAM = ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalPhysicalMemorySize() / (1024 * 1024);
	private final String osType = getOsType();
	private final String osVer = System.getProperty("os.version");
	private final String osLang = System.getProperty("user.language");


	/**
	 * Matches the lower-cased os.name in a fixed order, windows then linux then mac, e.g. "Mac OS
	 * X" gives "macOS". Anything else gives "unknown".
	 */
	private String getOsType() {
		String ostype;
		ostype = System.getProperty("os.name");
		if (ostype.toLowerCase().contains("windows")) {
			return TulEnum.OSType.WINDOWS.getText();
		} else if (ostype.toLowerCase().contains("linux")) {
			return TulEnum.OSType.LINUX.getText();
		} else if (ostype.toLowerCase().contains("mac")) {
			return TulEnum.OSType.MACOS.getText();
		} else {
			return TulEnum.OSType.UNKNOWN.getText();
		}
	}

	public EcvJsonObject createJsonObject() {
		EcvJsonObject context = new EcvJsonObject();
		context.addJsonString("totalCores", String.valueOf(totalCores));
		context.addJsonString("freeRAM", String.valueOf(freeRAM));
		context.addJsonString("totalRAM", String.valueOf(totalRAM));
		context.addJsonString("OSType", osType);
		context.addJsonString("OSVer", osVer);
		context.addJsonString("OSLanguage", osLang);
		return context;
	}
}
