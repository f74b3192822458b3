package com.ixdaria.cloudbacko;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.InetAddress;
import java.util.Locale;

/**
 * What the client knows about the machine it runs on (operating system, its version, 32 or 64
 * bits, host name) and its run-time switches, plus the date settings the screens format dates
 * with.
 * <p>
 * Switches are read once from system properties named {@code cloudbacko.<name>} (for example
 * {@code -Dcloudbacko.skipUpdateCheck=true}).
 */
public final class AppConfig
{
	private AppConfig()
	{
	}

	// ---- operating system ---------------------------------------------------------------------

	public static final String OS_NAME = System.getProperty("os.name", "");
	public static final String OS_VERSION = System.getProperty("os.version", "");
	public static final String OS_ARCH = System.getProperty("os.arch", "");

	private static final String OS = OS_NAME.toLowerCase(Locale.ENGLISH);

	public static final boolean IS_WINDOWS = OS.startsWith("windows");
	public static final boolean IS_MAC = OS.startsWith("mac") || OS.startsWith("darwin");
	public static final boolean IS_LINUX = OS.startsWith("linux");
	public static final boolean IS_64BIT = OS_ARCH.contains("64") || "64".equals(System.getProperty("sun.arch.data.model"));
	public static final boolean IS_X64 = IS_64BIT && !OS_ARCH.startsWith("aarch") && !OS_ARCH.startsWith("arm");

	public static final boolean isWindows = IS_WINDOWS;
	public static final boolean WINDOWS = IS_WINDOWS;
	public static final boolean isMac = IS_MAC;
	public static final boolean isLinux = IS_LINUX;
	public static final boolean is64Bit = IS_64BIT;

	public static final boolean isWindows2000 = IS_WINDOWS && OS.contains("2000");
	public static final boolean isWindowsXP = IS_WINDOWS && OS.contains("xp");
	public static final boolean isWindows2003 = IS_WINDOWS && OS.contains("2003");
	public static final boolean isWindowsVista = IS_WINDOWS && OS.contains("vista");
	public static final boolean isWindows7 = IS_WINDOWS && OS.equals("windows 7");
	public static final boolean isWindows8 = IS_WINDOWS && OS.startsWith("windows 8");
	public static final boolean isWindows2012 = IS_WINDOWS && OS.contains("2012");

	/** Windows before Vista (2000, XP, 2003) is no longer supported. */
	public static final boolean isWindowsSupported = !(isWindows2000 || isWindowsXP || isWindows2003
			|| OS.contains("95") || OS.contains("98") || OS.contains(" me") || OS.contains("nt 4"));

	/** The version of the operating system, as "os.version" (e.g. "10.0"). */
	public static final String lmAuthLevel = OS_VERSION;

	/** Name of the platform for messages, e.g. "Linux (amd64)". */
	public static final String PLATFORM_NAME = OS_NAME + " (" + OS_ARCH + ")";
	public static final String platformName = PLATFORM_NAME;

	/** Paths are compared without case on Windows and macOS. */
	public static final boolean IGNORE_PATH_CASE = IS_WINDOWS || IS_MAC;
	public static final boolean ignoreCase = IGNORE_PATH_CASE;

	/** Paths start with a drive letter. */
	public static final boolean usesDriveLetters = IS_WINDOWS;

	/** Continuous data protection and volume shadow copy are Windows features. */
	public static final boolean cdpAndVssSupported = IS_WINDOWS;

	// ---- switches -----------------------------------------------------------------------------

	public static final boolean skipUpdateCheck = flag("skipUpdateCheck");
	public static final boolean forcePermissions = flag("forcePermissions");
	public static final boolean suppressDllLoadError = flag("suppressDllLoadError");
	public static final boolean showVirtualDiskPaths = flag("showVirtualDiskPaths");
	public static final boolean IS_FILE_PERMISSION_DISABLED = !IS_WINDOWS && flag("filePermissionDisabled");
	public static final boolean EXTENDED_FEATURES = flag("extendedFeatures");
	public static final boolean USE_FILE_SETTINGS_SOURCES = flag("useFileSettingsSources");
	public static final boolean USE_FOUR_STATE_SOURCES = flag("useFourStateSources");
	public static final boolean MULTI_SOURCE = flag("multiSource");
	/** Operating system on which the embedded ActiveX players (JComFlashPlayer) are not offered (-Dcloudbacko.restrictedOs=true); off by default, so Windows support alone decides. */
	public static final boolean IS_RESTRICTED_OS = flag("restrictedOs");
	/** Silent start (-Dcloudbacko.silent=true): no splash window is shown. */
	public static final boolean silent = flag("silent");

	/** Mode of the client: restricted, limited or full (the default). */
	public static final String MODE = System.getProperty("cloudbacko.mode", "full").toLowerCase(Locale.ENGLISH);
	public static final boolean isRestrictedMode = "restricted".equals(MODE);
	public static final boolean isLimitedMode = "limited".equals(MODE);
	public static final boolean isFullMode = !isRestrictedMode && !isLimitedMode;

	/** Which set of web pages the client links to. */
	public static final int WEB_CONSTANT_TYPE = Integer.getInteger("cloudbacko.webConstantType", 0).intValue();

	private static boolean flag(String name)
	{
		return Boolean.parseBoolean(System.getProperty("cloudbacko." + name));
	}

	/** Whether this process is the scheduler (not the user interface). */
	public static boolean isSchedulerMode()
	{
		return Boolean.parseBoolean(System.getProperty("com.ixdaria.obcs.sch.scheduler"));
	}

	/** Whether the operating system is a server edition (Windows Server, or any Linux). */
	public static boolean isServerEdition()
	{
		return IS_WINDOWS ? OS.contains("server") : IS_LINUX;
	}

	/** Windows system backup needs Windows Vista / Server 2008 or later. */
	public static boolean isWindowsSystemBackupSupported()
	{
		return IS_WINDOWS && isWindowsSupported && !OS.contains("home");
	}

	// ---- Java VM and memory figures (the About screen; -1 or "-" where the VM cannot tell) -----

	public static String getVmName()
	{
		return System.getProperty("java.vm.name", "-");
	}

	public static String getVmVersion()
	{
		return System.getProperty("java.vm.version", "-");
	}

	public static String getVmVendor()
	{
		return System.getProperty("java.vm.vendor", "-");
	}

	public static int getLiveThreadCount()
	{
		return ManagementFactory.getThreadMXBean().getThreadCount();
	}

	public static int getPeakThreadCount()
	{
		return ManagementFactory.getThreadMXBean().getPeakThreadCount();
	}

	public static int getDaemonThreadCount()
	{
		return ManagementFactory.getThreadMXBean().getDaemonThreadCount();
	}

	public static long getTotalStartedThreadCount()
	{
		return ManagementFactory.getThreadMXBean().getTotalStartedThreadCount();
	}

	public static long getHeapUsed()
	{
		return ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed();
	}

	/** The heap's maximum; -1 when it is not defined. */
	public static long getHeapMax()
	{
		return ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getMax();
	}

	public static int getProcessorCount()
	{
		return Runtime.getRuntime().availableProcessors();
	}

	private static com.sun.management.OperatingSystemMXBean osBean()
	{
		java.lang.management.OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();
		return bean instanceof com.sun.management.OperatingSystemMXBean ? (com.sun.management.OperatingSystemMXBean) bean : null;
	}

	public static long getCommittedVirtualMemory()
	{
		com.sun.management.OperatingSystemMXBean bean = osBean();
		return bean != null ? bean.getCommittedVirtualMemorySize() : -1;
	}

	public static long getFreePhysicalMemory()
	{
		com.sun.management.OperatingSystemMXBean bean = osBean();
		return bean != null ? bean.getFreeMemorySize() : -1;
	}

	public static long getTotalPhysicalMemory()
	{
		com.sun.management.OperatingSystemMXBean bean = osBean();
		return bean != null ? bean.getTotalMemorySize() : -1;
	}

	public static long getFreeSwapSpace()
	{
		com.sun.management.OperatingSystemMXBean bean = osBean();
		return bean != null ? bean.getFreeSwapSpaceSize() : -1;
	}

	public static long getTotalSwapSpace()
	{
		com.sun.management.OperatingSystemMXBean bean = osBean();
		return bean != null ? bean.getTotalSwapSpaceSize() : -1;
	}

	/** The VM's start arguments, space separated. */
	public static String getVmArguments()
	{
		return String.join(" ", ManagementFactory.getRuntimeMXBean().getInputArguments());
	}

	public static String getClassPath()
	{
		return System.getProperty("java.class.path", "-");
	}

	public static String getLibraryPath()
	{
		return System.getProperty("java.library.path", "-");
	}

	/** The boot class path; "-" on VMs that have none (Java 9 and later). */
	public static String getBootClassPath()
	{
		RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
		return runtime.isBootClassPathSupported() ? runtime.getBootClassPath() : "-";
	}

	/** Version of VMware Tools on this machine, as given to the client; null if not known. */
	public static String getVmToolsVersion()
	{
		return System.getProperty("cloudbacko.vmToolsVersion");
	}

	// ---- host name ----------------------------------------------------------------------------

	/**
	 * The name of this computer: COMPUTERNAME on Windows, HOSTNAME elsewhere, else the name of
	 * the local host.
	 */
	public static String getComputerName()
	{
		String name = System.getenv(IS_WINDOWS ? "COMPUTERNAME" : "HOSTNAME");
		if (name != null && name.trim().length() > 0)
		{
			return name.trim();
		}
		return getHostName();
	}

	/** The name of the local host; "localhost" if it cannot be found. */
	public static String getHostName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (Exception e)
		{
			return "localhost";
		}
	}

	public static String getServerName()
	{
		return getComputerName();
	}

	// ---- date settings ------------------------------------------------------------------------

	/** Date settings when no others are set: "yyyy-MM-dd HH:mm" in English. */
	public static final DateSettings DEFAULT_DATE_SETTINGS = new DateSettings("yyyy-MM-dd", "HH:mm", Locale.ENGLISH);

	private static volatile DateSettings primaryDateSettings;
	private static volatile DateSettings secondaryDateSettings;

	/** Load the date settings from the locale of the machine. */
	public static synchronized void init()
	{
		primaryDateSettings = getLocalDateSettings();
		secondaryDateSettings = DEFAULT_DATE_SETTINGS;
	}

	/**
	 * Set the date settings the screens use: the primary (the user's choice) and the secondary
	 * (the alternate form, e.g. for a second column). A null one keeps its current value.
	 */
	public static synchronized void setDateSettings(DateSettings primary, DateSettings secondary)
	{
		if (primary != null)
		{
			primaryDateSettings = primary;
		}
		if (secondary != null)
		{
			secondaryDateSettings = secondary;
		}
	}

	public static DateSettings getPrimaryDateSettings()
	{
		DateSettings s = primaryDateSettings;
		if (s == null)
		{
			init();
			s = primaryDateSettings;
		}
		return s;
	}

	public static DateSettings getSecondaryDateSettings()
	{
		DateSettings s = secondaryDateSettings;
		if (s == null)
		{
			init();
			s = secondaryDateSettings;
		}
		return s;
	}

	public static DateSettings getDateSettings()
	{
		return getPrimaryDateSettings();
	}

	public static DateSettings getDateSettings(boolean useAlternate)
	{
		return useAlternate ? getSecondaryDateSettings() : getPrimaryDateSettings();
	}

	public static DateSettings getDefaultDateSettings()
	{
		return DEFAULT_DATE_SETTINGS;
	}

	/** Date settings of the machine's locale, made afresh. */
	public static DateSettings getLocalDateSettings()
	{
		return DateSettings.forLocale(Locale.getDefault(Locale.Category.FORMAT));
	}

	/** Load the settings again from the machine's locale, and give the primary or alternate. */
	public static DateSettings loadDateSettings(boolean useAlternate)
	{
		init();
		return getDateSettings(useAlternate);
	}

	/**
	 * Date settings for the web interface; with forceNew they are loaded again first.
	 */
	public static DateSettings getCbkGoDateSettings(boolean useAlternate, boolean forceNew)
	{
		if (forceNew)
		{
			return loadDateSettings(useAlternate);
		}
		return getDateSettings(useAlternate);
	}
}
