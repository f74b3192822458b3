package com.ixdaria.backup.cmd;

/**
 * Switches of the backup client read once from the system properties.
 */
public final class ObcFlags
{
	/**
	 * When set, files are read and written with java.io only and the native Windows backup
	 * streams are not used ("-Dcom.ixdaria.backup.cmd.ObcFlags.javaIoOnly=true").
	 */
	public static final boolean javaIoOnly = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.backup.cmd.ObcFlags.javaIoOnly"));

	private ObcFlags() {}
}
