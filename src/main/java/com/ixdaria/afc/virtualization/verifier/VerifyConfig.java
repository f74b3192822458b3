package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.afc.SystemInfo;

/**
 * The virtual disk verification switch; written for this build, in no file (caller: 007 cbs.BaseDeltaFileGenerator).
 * The same property and test as the 007 VirtualDiskVerifier.verifyEnabled.
 */
public final class VerifyConfig
{
	/** Verify generated virtual disks: Windows only, and only when "com.ixdaria.afc.microsoft.verifier.VirtualDiskVerifier.verify" is true. */
	public static boolean verifyEnabled = SystemInfo.IS_WINDOWS && "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.verifier.VirtualDiskVerifier.verify"));

	private VerifyConfig()
	{
	}
}
