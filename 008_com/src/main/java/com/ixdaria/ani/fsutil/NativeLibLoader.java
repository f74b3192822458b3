package com.ixdaria.ani.fsutil;

import com.ixdaria.backup.cmd.SystemInfo2;

/**
 * Helper class to load supported native library for this class
 */
class NativeLibLoader {

	/**
	 * Windows, excluding restricted variants and 9x
	 */
	public final static boolean windowsSupported = SystemInfo2.isWindows && !SystemInfo2.isWindowsRestricted && !SystemInfo2.isWindows9x;

	/**
	 * Only supports PowerPC, x86, x86_64 based MACs
	 */
	public final static boolean macSupported = SystemInfo2.isMac && (SystemInfo2.isPpc || SystemInfo2.isPpc64 || SystemInfo2.isI386 || SystemInfo2.isX64);

	/**
	 * Supports Linux for platform such as PPC(32/64 bit), x86, x86_64, ARM, AARCH64, SPARC
	 */
	public final static boolean nixSupported = SystemInfo2.isLinuxOs && (SystemInfo2.isPpc || SystemInfo2.isPpc64 || SystemInfo2.isX86 || SystemInfo2.isX64 || SystemInfo2.isArm || SystemInfo2.isAarch64 || SystemInfo2.isSparc);

	/**
	 * Only support Free BSD
	 */
	public final static boolean bsdSupported = SystemInfo2.isFreeBsd && (SystemInfo2.isX86 || SystemInfo2.isX64);

	/**
	 * Only support OpenBSD
	 */
	public final static boolean solarisSupported = SystemInfo2.isOpenBsd && (SystemInfo2.isX86 || SystemInfo2.isX64);

	/**
	 * Only support Solaris
	 */
	public final static boolean hpuxSupported = SystemInfo2.isSunOs && (SystemInfo2.isX86 || SystemInfo2.isX64 || SystemInfo2.isSparc || SystemInfo2.isSparcV9);

	/**
	 * IBM specific platform supported
	 */
	public final static boolean aixSupported = SystemInfo2.isAixOs && SystemInfo2.isPpc64;

	/**
	 * Indicates whether the native library has been loaded
	 */
	private static boolean libraryLoaded = false;

	/**
	 * Loads the FileSysUtil native library once if the platform is supported
	 */
	public synchronized static void loadLibrary() {
		// Throws on an unsupported platform on every call, whether or not the library was loaded
		// before.
		boolean supported = NativeLibLoader.windowsSupported || NativeLibLoader.nixSupported || NativeLibLoader.macSupported || NativeLibLoader.bsdSupported || NativeLibLoader.solarisSupported || NativeLibLoader.hpuxSupported || NativeLibLoader.aixSupported;

		if (!supported) {
			String sMsg = "[NativeLibLoader.loadLibrary] FileSysUtil is not supported on (os.name='" + SystemInfo2.osName2 + "' os.arch='" + SystemInfo2.osArch + "')";
			throw new RuntimeException(sMsg);
		}

		// If loadLibrary throws UnsatisfiedLinkError, the flag stays false and the next call tries
		// again.
		if (!NativeLibLoader.libraryLoaded) {
			System.loadLibrary(SystemInfo2.getNativeLibName("FileSysUtil"));
			NativeLibLoader.libraryLoaded = true;
		}
	}
}
