package com.ixdaria.cloudbacko;

import java.util.Locale;

/**
 * The platform this JVM runs on, read once from the system properties, and the names of the
 * native libraries built for it.
 */
public final class VersionInfo
{
	public static final String OS_NAME = System.getProperty("os.name", "");
	public static final String OS_ARCH = System.getProperty("os.arch", "");
	public static final String USER_NAME = System.getProperty("user.name", "");

	private static final String OS = OS_NAME.toLowerCase(Locale.ROOT);
	private static final String ARCH = OS_ARCH.toLowerCase(Locale.ROOT);

	public static final boolean IS_WINDOWS = OS.startsWith("windows");
	public static final boolean IS_MAC = OS.startsWith("mac");
	public static final boolean IS_LINUX = OS.startsWith("linux");
	public static final boolean IS_FREEBSD = OS.startsWith("freebsd");
	public static final boolean IS_OPENBSD = OS.startsWith("openbsd");
	public static final boolean IS_SUNOS = OS.startsWith("sunos") || OS.startsWith("solaris");

	public static final boolean IS_X64 = ARCH.equals("amd64") || ARCH.equals("x86_64");
	public static final boolean IS_X86 = !IS_X64 && (ARCH.equals("x86") || ARCH.equals("i386") || ARCH.equals("i486") || ARCH.equals("i586") || ARCH.equals("i686"));
	public static final boolean IS_ARM64 = ARCH.equals("aarch64") || ARCH.equals("arm64");
	public static final boolean IS_ARM = !IS_ARM64 && ARCH.startsWith("arm");
	public static final boolean IS_PPC = ARCH.startsWith("ppc") || ARCH.startsWith("powerpc");
	public static final boolean IS_SPARC = ARCH.startsWith("sparc");

	public static final boolean IS_HPUX = OS.startsWith("hp-ux");
	public static final boolean IS_IA64 = ARCH.startsWith("ia64");
	public static final boolean IS_64BIT = "64".equals(System.getProperty("sun.arch.data.model")) || ARCH.contains("64");

	// The same facts under the names the native library loaders use.
	public static final String osName = OS_NAME;
	public static final String osArch = OS_ARCH;
	public static final boolean isWindows = IS_WINDOWS;
	public static final boolean isWindows95 = OS.startsWith("windows 95");
	public static final boolean isWindows98 = OS.startsWith("windows 98");
	public static final boolean isMac = IS_MAC;
	public static final boolean isLinux = IS_LINUX;
	public static final boolean isSolaris = IS_SUNOS;
	public static final boolean isHpUx = IS_HPUX;
	public static final boolean isFreeBsd = IS_FREEBSD;
	public static final boolean isI386 = IS_X86;
	public static final boolean isX86_64 = ARCH.equals("x86_64");
	public static final boolean isAmd64 = ARCH.equals("amd64");
	public static final boolean isPpc = IS_PPC;
	public static final boolean isArm = IS_ARM || IS_ARM64;
	public static final boolean isIa64 = IS_IA64;
	public static final boolean is64Bit = IS_64BIT;
	public static final boolean is32Bit = !IS_64BIT;

	private VersionInfo() {}

	/**
	 * The name to pass to System.loadLibrary for a native library: the base name, then the
	 * system, then the architecture, e.g. "NixUtilLinuxX64". On Mac one universal library serves
	 * all architectures ("MacUtilMacAll").
	 */
	public static String getLibraryName(String sBaseName)
	{
		String sOs = IS_MAC ? "Mac" : IS_LINUX ? "Linux" : IS_FREEBSD ? "FreeBsd" : IS_OPENBSD ? "OpenBsd" : IS_SUNOS ? "SunOs" : IS_WINDOWS ? "Win" : "";
		String sArch = IS_MAC ? "All" : IS_X64 ? "X64" : IS_X86 ? "X86" : IS_ARM64 ? "Arm64" : IS_ARM ? "Arm" : IS_PPC ? "Ppc" : IS_SPARC ? "Sparc" : "";
		return sBaseName + sOs + sArch;
	}
}
