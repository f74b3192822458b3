/*
 * Decides from VersionInfo flags which platforms may use the native FileSysUtil library, and loads
 * it at most once per JVM. Each is* flag joins an OS flag with architecture flags, and Windows 95
 * and 98 are excluded.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.cloudbacko.VersionInfo;

class NativeLibLoader
{
	public static final boolean isWindows = (VersionInfo.isWindows && !VersionInfo.isWindows95 && !VersionInfo.isWindows98);

	public static final boolean isMac = (VersionInfo.isMac && (VersionInfo.isI386 || VersionInfo.isX86_64 || VersionInfo.isPpc || VersionInfo.is64Bit));

	public static final boolean isLinux = (VersionInfo.isLinux && (VersionInfo.isI386 || VersionInfo.isX86_64 || VersionInfo.is32Bit || VersionInfo.is64Bit || VersionInfo.isArm || VersionInfo.isAmd64));

	public static final boolean isSolaris = (VersionInfo.isSolaris && (VersionInfo.is32Bit || VersionInfo.is64Bit));

	public static final boolean isHpUx = (VersionInfo.isHpUx && (VersionInfo.is32Bit || VersionInfo.is64Bit));
	
	public static final boolean isFreeBsd = (VersionInfo.isFreeBsd && (VersionInfo.is32Bit || VersionInfo.is64Bit || VersionInfo.isAmd64 || VersionInfo.isIa64));

	private static boolean libraryLoaded = false;

	public static synchronized void loadLibrary()
	{
		// Unsupported platforms get a RuntimeException on every call, even though nothing was
		// loaded before.
		boolean ok = isWindows || isLinux || isMac || isSolaris || isHpUx || isFreeBsd;
		if (!ok)
		{
			throw new RuntimeException("[NativeLibLoader.loadLibrary] FileSysUtil is not supported on (os.name='" + VersionInfo.osName + "' os.arch='" + VersionInfo.osArch + "')");
		}

		if (!libraryLoaded)
		{
			// Static and synchronized, so concurrent callers load the library once. If loadLibrary
			// throws, libraryLoaded stays false and the next call tries again.
			System.loadLibrary(VersionInfo.getLibraryName("FileSysUtil"));
			libraryLoaded = true;
		}
	}
}
