package com.ixdaria.afc;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonFactoryBuilder;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.fasterxml.jackson.core.JsonFactory;

/**
 * Facts about the platform the program runs on: the operating system and its version, the JVM,
 * the processors and memory, the host name and address, and the switches that the start-up sets
 * (headless, NAS, UBS, UTF-8).
 *
 * The operating system is told from the os.name and os.version properties of the JVM, in the
 * same way as com.ixdaria.ani.SystemInfo does; that class also asks the native library, which
 * this one does not need.
 */
public class SystemInfo {

	// ------------------------------------------------------------------ JVM

	/** The JSON factory that the cloud classes share (com.ixdaria.afc.cloud.IConstant.jsonFactory). */
	public static final com.fasterxml.jackson.core.JsonFactory jsonFactory = new com.fasterxml.jackson.core.JsonFactoryBuilder()
			.configure(com.fasterxml.jackson.core.JsonFactory.Feature.INTERN_FIELD_NAMES, false).build()
			.setCodec(new com.fasterxml.jackson.databind.ObjectMapper());

	/**
	 * Whether renderers build a greyed icon themselves (DisabledIcon) for a disabled node instead
	 * of leaving it to the label; off unless a caller sets it.
	 */
	public static volatile boolean needsDisabledIcon = false;

	/**
	 * When set, a file restore always restores the files' permissions and the restore location page
	 * drops its "restore file permissions" check box (RestoreSelectLocationPanel.isRestorePermissions;
	 * "-Dcom.ixdaria.afc.SystemInfo.restorePermissionsAlways=true"). Off: the user's check box decides.
	 */
	public static final boolean restorePermissionsAlways = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.SystemInfo.restorePermissionsAlways"));

	/**
	 * When set, a file backup uploads the files' permissions even where the backup set turns the
	 * upload of permissions off (FileBackupCmd.listBackupFiles); off: the set decides.
	 */
	public static final boolean skipUploadPermissionCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.SystemInfo.skipUploadPermissionCheck"));

	/**
	 * When set, the restore location page offers Run Direct for a VM restore to the original or an
	 * alternate location (RestoreSelectLocationPanel; the twin JRestoreSelectLocationPanel gates the
	 * same expression on its local-features flag): "-Dcom.ixdaria.afc.SystemInfo.virtualizationSupported=true".
	 * Off: Run Direct is not offered, the restore runs as a normal restore.
	 */
	public static final boolean virtualizationSupported = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.SystemInfo.virtualizationSupported"));

	/**
	 * When set, a Hyper-V restore of one VM lets the user pick a folder per virtual disk
	 * (MSVMAlternateLocationPanel; "-Dcom.ixdaria.afc.SystemInfo.isPerDiskRestoreSupported=true").
	 * Off: one shared location is shown for all disks.
	 */
	public static final boolean isPerDiskRestoreSupported = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.SystemInfo.isPerDiskRestoreSupported"));

	public static final String JAVA_VERSION = System.getProperty("java.version");
	public static final String JAVA_VENDOR = System.getProperty("java.vendor");
	public static final String JAVA_HOME = System.getProperty("java.home");
	public static final boolean IS_IBM_JVM = JAVA_VENDOR != null && JAVA_VENDOR.startsWith("IBM");
	public static final boolean IS_JVM_14 = JAVA_VERSION.startsWith("1.4");
	public static final boolean IS_JVM_16 = JAVA_VERSION.startsWith("1.6");
	public static final boolean IS_JVM_17 = JAVA_VERSION.startsWith("1.7");
	/** The default of the debug flags that have no property of their own: the "debug" property is "true". */
	public static final boolean debugDefault = "true".equalsIgnoreCase(System.getProperty("debug"));
	public static final boolean debugByDefault = debugDefault;
	/** Debug switch read by DeltaConfig.getChunkSizeFor: every file gets the largest delta chunk size (512 KB). */
	public static final boolean forceLargeChunkSize = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.DeltaConfig.force.largeChunkSize"));

	public static final String OS_ARCH = System.getProperty("os.arch");
	public static final String osArch = OS_ARCH;
	public static final boolean IS_OS_ARCH_X64 = "amd64".equals(OS_ARCH) || "x86_64".equals(OS_ARCH);
	public static final boolean IS_OS_ARCH_X86 = OS_ARCH != null && OS_ARCH.matches("i[3-6]86|x86");
	public static final boolean IS_OS_ARCH_SPARC = OS_ARCH != null && OS_ARCH.startsWith("sparc");
	/** True for a 64-bit JVM, from sun.arch.data.model, else from os.arch. */
	public static final boolean IS_64BIT_JVM = "64".equals(System.getProperty("sun.arch.data.model"))
			|| (System.getProperty("sun.arch.data.model") == null && OS_ARCH != null && OS_ARCH.contains("64"));
	public static final boolean IS_64BIT = IS_64BIT_JVM;
	public static final boolean is64BitJvm = IS_64BIT_JVM;
	public static final boolean is64Bit = IS_64BIT_JVM;
	/** True when the JVM was started with -DdummyXrs=dummyXrs, the stand-in the start-up puts where -Xrs is turned off; the scheduler gives its jobs the same flag. */
	public static final boolean isXrsDisabled = "dummyXrs".equals(System.getProperty("dummyXrs"));
	/** True when the machine has at least 4 GB of physical memory: room for the large default heap (2 GB) that IniConfig gives a 64-bit JVM. */
	public static final boolean hasLargeMemory = getTotalPhysicalMemorySize() >= 4L * 1024 * 1024 * 1024;

	public static final String OS_PATCH_LEVEL = System.getProperty("sun.os.patch.level");
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	public static final String USER_HOME = System.getProperty("user.home");
	/** The folder the program was started in. */
	public static final String WORKING_DIR = System.getProperty("user.dir");
	public static final String workingDir = WORKING_DIR;
	public static final String homeDir = USER_HOME;

	// ------------------------------------------------------------------ operating system

	protected static final String JAVA_OS_NAME = System.getProperty("os.name", "");
	protected static final String JAVA_OS_VERSION = System.getProperty("os.version", "");

	/** The name of the operating system, e.g. "Windows Server 2019", "Linux", "Mac OS X". */
	public static final String OS_NAME = JAVA_OS_NAME;
	/** The version of the operating system, e.g. "10.0". */
	public static final String OS_VERSION = JAVA_OS_VERSION;
	public static final String osName = OS_NAME;
	public static final String osVersion = OS_VERSION;
	public static final String osVersionString = OS_VERSION;
	public static final String CURRENT_OS = OS_NAME;
	public static final String OS_FULL_NAME = isWindows(OS_NAME) ? OS_NAME : OS_NAME + " " + OS_VERSION;
	public static final int OS_MAJOR_VERSION = parseLeadingInt(OS_VERSION);
	public static final int WINDOWS_MAJOR_VERSION = isWindows(OS_NAME) ? OS_MAJOR_VERSION : -1;
	/** The full Windows version the OS properties give (os.version, e.g. "10.0"; the JVM reports no build number), "" off Windows (CommandBase.getSystemInfo, Windows 10 and later). */
	public static final String WINDOWS_OS_FULL_VERSION = isWindows(OS_NAME) ? OS_VERSION : "";

	public static final boolean IS_WINDOWS = isWindows(OS_NAME);
	public static final boolean isWindows = IS_WINDOWS;
	public static final boolean IS_WIN9XME = IS_WINDOWS && (OS_NAME.contains("95") || OS_NAME.contains("98") || OS_NAME.contains("Me"));
	public static final boolean IS_WIN_NT_2K_XP = IS_WINDOWS
			&& ((OS_NAME.contains("NT") && !OS_VERSION.startsWith("6")) || OS_NAME.contains("2000") || OS_NAME.contains("XP"));
	public static final boolean IS_WINXP = IS_WINDOWS && OS_NAME.contains("XP");
	public static final boolean IS_NTFS5_OS = IS_WINDOWS && !IS_WIN9XME && !(OS_NAME.contains("NT") && !OS_VERSION.startsWith("6"));
	public static final boolean IS_VSS_OS = IS_NTFS5_OS && !OS_NAME.contains("2000");
	/** Windows Server, from the name the JVM reports. */
	public static final boolean IS_WINDOWS_SERVER = IS_WINDOWS && OS_NAME.contains("Server");
	public static final boolean IS_WIN_WORKSTATION_PRODUCT_TYPE = IS_WINDOWS && !IS_WINDOWS_SERVER;
	/** Windows NT 4 and earlier NT releases (an "NT" name that is not version 6), as the 008 SystemInfo2 twin has it. */
	public static final boolean isWindowsNt = IS_WINDOWS && OS_NAME.contains("NT") && !OS_VERSION.startsWith("6");
	/** A Windows desktop (workstation) release of version 6 (Vista) or later. */
	public static final boolean isWindowsDesktopEdition = IS_WIN_WORKSTATION_PRODUCT_TYPE && OS_MAJOR_VERSION >= 6;
	/** A Windows Server release of version 6 (Server 2008) or later. */
	public static final boolean isWindowsServerEdition = IS_WINDOWS_SERVER && OS_MAJOR_VERSION >= 6;
	/** The mobile backup service runs local only (MobileBackupService: server started at once, no IP update to the push server); set by the start option, off by default. */
	public static final boolean isLocalMode = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.SystemInfo.localMode"));
	/** UserScheduler moves a set's CDP settings to a periodic schedule on this computer when the start option asks for it; off by default. */
	public static final boolean MIGRATE_CDP_SETTINGS = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.SystemInfo.migrateCdpSettings"));
	/** Set (system property com.ixdaria.afc.SystemInfo.ignoreSystemTempDir=true) to keep working directories out of java.io.tmpdir. */
	public static final boolean ignoreSystemTempDir = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.SystemInfo.ignoreSystemTempDir"));
	/** The Windows releases the client tells apart, from the name the JVM reports (R2 releases apart from their base). */
	public static final boolean isWin9xME = IS_WIN9XME;
	public static final boolean isWinNT = IS_WINDOWS && OS_NAME.equals("Windows NT");
	public static final boolean isWin2000 = IS_WINDOWS && OS_NAME.equals("Windows 2000");
	public static final boolean isWinXP = IS_WINXP;
	public static final boolean isWinXP64 = IS_WINXP && OS_VERSION.startsWith("5.2");
	public static final boolean isWin2003 = IS_WINDOWS && OS_NAME.contains("2003");
	public static final boolean isVista = IS_WINDOWS && OS_NAME.contains("Vista");
	public static final boolean isWin2008 = IS_WINDOWS && OS_NAME.contains("2008") && !OS_NAME.contains("R2");
	public static final boolean isWin2008R2 = IS_WINDOWS && OS_NAME.contains("2008 R2");
	public static final boolean isWin2012 = IS_WINDOWS && OS_NAME.contains("2012") && !OS_NAME.contains("R2");
	public static final boolean isWin2012R2 = IS_WINDOWS && OS_NAME.contains("2012 R2");
	public static final boolean isWin2016 = IS_WINDOWS && OS_NAME.contains("2016");
	public static final boolean isWin2019 = IS_WINDOWS && OS_NAME.contains("2019");
	public static final boolean isWin2022 = IS_WINDOWS && OS_NAME.contains("2022");
	public static final boolean isWin2025 = IS_WINDOWS && OS_NAME.contains("2025");

	public static final boolean IS_MAC = isMac(OS_NAME);
	public static final boolean isMac = IS_MAC;
	public static final boolean isMacOS = IS_MAC;
	public static final boolean IS_MAC_10_2 = IS_MAC && OS_VERSION.startsWith("10.2");
	public static final boolean IS_MAC_10_3 = IS_MAC && OS_VERSION.startsWith("10.3");
	public static final boolean IS_MAC_10_4 = IS_MAC && OS_VERSION.startsWith("10.4");
	public static final boolean IS_NETWARE = isNetware(OS_NAME);
	public static final boolean IS_FREEBSD = isFreeBSD(OS_NAME);
	public static final boolean IS_OPENBSD = OS_NAME.startsWith("OpenBSD");
	public static final boolean IS_SOLARIS = OS_NAME.startsWith("Solaris");
	public static final boolean IS_SUN_OS = OS_NAME.startsWith("SunOS");
	public static final boolean IS_SCO = OS_NAME.startsWith("OpenServer");
	/** os.name "OpenVMS" (the restore drill runner checks the heap option there). */
	public static final boolean isOpenVms = OS_NAME.startsWith("OpenVMS");

	/** A Synology NAS (DSM), told by its version file. */
	public static final boolean IS_NAS = new File("/etc.defaults/VERSION").isFile() && new File("/usr/syno").isDirectory();
	public static final boolean isNas = IS_NAS;
	public static final String NAS_MODEL = IS_NAS ? System.getProperty("syno.model", "Synology") : "";

	public static final boolean IS_LINUX = IS_NAS || isLinux(OS_NAME);
	public static final boolean isLinux = IS_LINUX;
	public static final boolean IS_UNIX = isUnix(OS_NAME);
	public static final boolean isUnix = IS_UNIX;
	public static final boolean IS_LINUX_RELATED = IS_NAS || isLinuxRelated(OS_NAME);
	public static final boolean IS_UNIX_LIKE = IS_LINUX_RELATED;
	public static final boolean isUnixLike = IS_LINUX_RELATED;
	public static final boolean isNix = IS_LINUX_RELATED;
	public static final boolean isFreeBSD = IS_FREEBSD;
	public static final boolean isSolaris = IS_SOLARIS;
	/** True when the running runtime sits in a folder named "jvm" (the install ships its runtimes as jvm / jvm32), false for the jre / jre32 layout (JavaRuntime.bitDirName). */
	public static final boolean isJvmLayout = JAVA_HOME != null && "jvm".equalsIgnoreCase(new File(JAVA_HOME).getName());
	/** True where the scheduler may ask util/bin/get-suitable-xmx.sh (a sh script) for the child JVM's -Xmx: Unix-like systems (JavaRuntime.getXmxOption). */
	public static final boolean isXmxScriptSupported = IS_LINUX_RELATED;
	/** True where a bundled tool folder (util/bin/<tool>/<version>) keeps its programs in a bin subfolder
	 *  (BundledExecutable.getBinaryPath, 003/012 twins USE_BIN_SUBFOLDER / hasBinSubdirectory): Windows. The Unix
	 *  bundles are flat: the scheduler puts util/bin/mysql/<version> itself on LD_LIBRARY_PATH (BasicBackupSetScheduler). */
	public static final boolean useBinSubfolder = IS_WINDOWS;

	/** The three platforms a backup set module is offered on (BackupSet$Module's flags, in
	 *  the order it tests them): Windows, Linux/Unix, Mac. */
	public static final boolean isCloudFileService = IS_WINDOWS;
	public static final boolean isLocalFileService = IS_LINUX_RELATED;
	public static final boolean isLocalComputer = IS_MAC;

	/** File names differ only by case on Windows and (by default) on Mac. */
	public static final boolean IS_CASE_INSENSITIVE = IS_WINDOWS || IS_MAC;
	public static final boolean IGNORE_PATH_CASE = IS_CASE_INSENSITIVE;
	public static final boolean IGNORE_CASE = IS_CASE_INSENSITIVE;
	public static final boolean ignoreCase = IS_CASE_INSENSITIVE;

	// ------------------------------------------------------------------ switches set at start-up

	/** True when the program runs with no display (java.awt.headless=true). */
	public static boolean IS_AWT_HEADLESS = Boolean.getBoolean("java.awt.headless");
	/** True when the program runs on a UBS appliance. */
	public static boolean IS_AHSAYUBS = false;
	/** True when texts are written in UTF-8 rather than in the legacy code page of the language. */
	public static boolean USE_UTF8 = true;
	/** The location of the installation, set from the settings; -1 when unknown. */
	public static int LOCATION_ID = -1;
	/** The locale of the program. */
	public static Locale locale = Locale.getDefault();
	/** True while a restore works on one component of a virtual machine. */
	public static boolean componentRestoreMode = false;

	// ------------------------------------------------------------------ OS tests by name

	public static boolean isWindows(String sOsName) {
		return sOsName != null && sOsName.startsWith("Windows");
	}

	public static boolean isWindows() {
		return IS_WINDOWS;
	}

	public static boolean isMac(String sOsName) {
		return sOsName != null && sOsName.startsWith("Mac");
	}

	public static boolean isMac() {
		return IS_MAC;
	}

	public static boolean isNetware(String sOsName) {
		return sOsName != null && sOsName.startsWith("NetWare");
	}

	public static boolean isLinux(String sOsName) {
		return sOsName != null && sOsName.startsWith("Linux");
	}

	public static boolean isFreeBSD(String sOsName) {
		return sOsName != null && sOsName.startsWith("FreeBSD");
	}

	/** A Unix other than Linux: Solaris, SunOS, AIX, HP-UX, the BSDs, SCO and UnixWare. */
	public static boolean isUnix(String sOsName) {
		if (sOsName == null)
			return false;
		return sOsName.startsWith("Solaris") || sOsName.startsWith("SunOS") || sOsName.startsWith("AIX")
				|| sOsName.startsWith("HP-UX") || sOsName.startsWith("FreeBSD") || sOsName.startsWith("OpenBSD")
				|| sOsName.startsWith("NetBSD") || sOsName.startsWith("OpenServer") || sOsName.startsWith("UNIX_SV");
	}

	/** Linux or another Unix. */
	public static boolean isLinuxRelated(String sOsName) {
		return isLinux(sOsName) || isUnix(sOsName);
	}

	/** Windows that can take a system backup: Windows Vista / Server 2008 (6.0) and later. */
	public static boolean isWindowsSystemBackupSupported() {
		return IS_WINDOWS && OS_MAJOR_VERSION >= 6;
	}

	/** True when the program runs as the Windows LocalSystem account (the service). */
	public static boolean isRunByLocalSystem() {
		return IS_WINDOWS && "SYSTEM".equalsIgnoreCase(System.getProperty("user.name"))
				|| (IS_WINDOWS && System.getProperty("user.name", "").endsWith("$"));
	}

	// ------------------------------------------------------------------ versions

	/**
	 * Compares two dotted version numbers part by part as numbers, so "10.9" is before "10.15"
	 * and "9.7.2.210" after "9.7.2.9". A missing part counts as 0; the text after the digits of a
	 * part is ignored. A null version is before any other. Returns below, at or above 0.
	 */
	public static int compareVersionNumber(String sVersion1, String sVersion2) {
		if (sVersion1 == null || sVersion2 == null)
			return sVersion1 == null ? (sVersion2 == null ? 0 : -1) : 1;
		String[] a1 = sVersion1.trim().split("\\.");
		String[] a2 = sVersion2.trim().split("\\.");
		for (int i = 0; i < Math.max(a1.length, a2.length); i++) {
			long l1 = i < a1.length ? parseLeadingInt(a1[i]) : 0;
			long l2 = i < a2.length ? parseLeadingInt(a2[i]) : 0;
			if (l1 != l2)
				return l1 < l2 ? -1 : 1;
		}
		return 0;
	}

	private static int parseLeadingInt(String s) {
		int i = 0;
		while (i < s.length() && Character.isDigit(s.charAt(i)))
			i++;
		if (i == 0)
			return 0;
		try {
			return Integer.parseInt(s.substring(0, Math.min(i, 9)));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The name of a native library for this OS and CPU, e.g. NameLinX64 (System.mapLibraryName makes its file name). */
	public static String getNativeLibName(String sBaseName) {
		return com.ixdaria.ani.SystemInfo.getNativeLibName(sBaseName);
	}

	/** The sub-folder of the native libraries for this OS and architecture, e.g. "win/x64". */
	public static String getOSArchLibPath() {
		String sOs = IS_WINDOWS ? "win" : IS_MAC ? "mac" : IS_FREEBSD ? "freebsd" : IS_LINUX ? "linux" : "unix";
		String sArch = IS_OS_ARCH_X64 ? "x64" : IS_OS_ARCH_X86 ? "x86" : String.valueOf(OS_ARCH);
		return sOs + File.separator + sArch;
	}

	// ------------------------------------------------------------------ processors and memory

	public static int getNumberOfProcessors() {
		return Runtime.getRuntime().availableProcessors();
	}

	/** The most heap the JVM will use (-Xmx), in bytes. */
	public static long getMaximumHeapSize() {
		return Runtime.getRuntime().maxMemory();
	}

	/** The heap in use now, in bytes. */
	public static long getCurrentHeapSize() {
		MemoryUsage usage = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
		return usage.getUsed();
	}

	/** The physical memory of the machine, in bytes; -1 when the JVM does not tell it. */
	public static long getTotalPhysicalMemorySize() {
		java.lang.management.OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		return os instanceof com.sun.management.OperatingSystemMXBean ? ((com.sun.management.OperatingSystemMXBean) os).getTotalMemorySize() : -1;
	}

	/** The free physical memory of the machine, in bytes; -1 when the JVM does not tell it. */
	public static long getFreePhysicalMemorySize() {
		java.lang.management.OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		return os instanceof com.sun.management.OperatingSystemMXBean ? ((com.sun.management.OperatingSystemMXBean) os).getFreeMemorySize() : -1;
	}

	// ------------------------------------------------------------------ host

	public static final String LOCALHOST = "localhost";

	private static String cachedLocalhostName = null;

	/**
	 * The name of this host: the name set by {@link #setLocalhostName(String)}, else the name
	 * the resolver gives for the local address; "localhost" when that fails. The answer is kept.
	 */
	public static synchronized String getLocalhostName() {
		if (cachedLocalhostName != null)
			return cachedLocalhostName;
		String sName = LOCALHOST;
		try {
			String sHost = InetAddress.getLocalHost().getHostName();
			if (sHost != null && sHost.trim().length() > 0)
				sName = sHost.trim();
		} catch (Exception e) {
			System.out.println("[SystemInfo.getLocalhostName] Unable to obtain host name, " + e.getMessage());
		}
		cachedLocalhostName = sName;
		return sName;
	}

	/** Sets the name that {@link #getLocalhostName()} gives (e.g. from the settings). */
	public static synchronized void setLocalhostName(String sName) {
		cachedLocalhostName = sName;
	}

	/**
	 * The IPv4 address of this host: the first address of an interface that is up and not a
	 * loop-back, else the address of the local host name; "127.0.0.1" when there is none.
	 */
	public static String getLocalhostIP() {
		try {
			for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!nic.isUp() || nic.isLoopback())
					continue;
				for (InetAddress addr : Collections.list(nic.getInetAddresses())) {
					if (addr instanceof Inet4Address && !addr.isLoopbackAddress())
						return addr.getHostAddress();
				}
			}
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			return "127.0.0.1";
		}
	}

	/** The names of the network interfaces that are up and not loop-backs. */
	public static String[] getNetworkInterfaces() {
		List<String> lNames = new ArrayList<>();
		try {
			for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (nic.isUp() && !nic.isLoopback())
					lNames.add(nic.getName());
			}
		} catch (Exception e) {
			// no interfaces to list
		}
		return lNames.toArray(new String[0]);
	}
}
