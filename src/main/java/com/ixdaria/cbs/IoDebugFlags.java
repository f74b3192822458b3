/*
 * Holds debug switches read from system properties once, when the interface is first initialized.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;

public interface IoDebugFlags
{
	/**
	 * When SystemInfo.debugDefault is on and the property is unset, lfsDebug is true; otherwise
	 * only "true" in any case enables it, so an explicit "false" overrides the default.
	 */
	public static final boolean lfsDebug = (SystemInfo.debugDefault && System.getProperty("com.ixdaria.afc.io.lfs.debug") == null)
			? true
			: "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.lfs.debug"));

	public static final boolean lfsTokenDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.lfs.tokendebug"));

	public static final boolean bufferedFreezeDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.freeze.debug"));

	public static final boolean fileExistEnforceNativeDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.LoggedFileSystem.fileExistEnforceNative.debug"));

}
