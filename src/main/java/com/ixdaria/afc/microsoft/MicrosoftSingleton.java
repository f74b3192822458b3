package com.ixdaria.afc.microsoft;

public class MicrosoftSingleton extends HyperVUtils {
	
	/**
	 * Shared instance. It starts as null and this class never assigns it.
	 */
	public static MicrosoftSingleton instance = null;

	/**
	 * Whether Hyper-V Run Direct can work on this machine: Windows 6.1 or later, not a client
	 * edition (BackupSet.isApplicationSupportHyperVRunDirect asks this where the v7 copy asks
	 * HyperVUtil.isRunDirectAvailable; the v7 MSVMManager.isRunDirectSupported gives that rule,
	 * which is {@link #isWindowsServer()}).
	 */
	public static boolean isAvailable()
	{
		return isWindowsServer();
	}

	/**
	 * Whether the Hyper-V version runs on more than one host: the failover cluster versions (the
	 * flattened copy's BackupSet asks MSHyperVManager.isClusterVersion at the same place).
	 */
	public static boolean isMultipleHostVersion(String version)
	{
		return isClusterProduct(version);
	}
}
