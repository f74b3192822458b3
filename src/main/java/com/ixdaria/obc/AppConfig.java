package com.ixdaria.obc;

import java.util.Locale;

/**
 * What the backup manager knows about the machine it runs on and its run-time switches. The
 * operating system facts come from {@link com.ixdaria.cloudbacko.AppConfig}; switches are read
 * once from system properties named {@code obc.<name>}.
 */
public final class AppConfig
{
	private AppConfig()
	{
	}

	private static final String OS = com.ixdaria.cloudbacko.AppConfig.OS_NAME.toLowerCase(Locale.ENGLISH);

	public static final boolean IS_WINDOWS = com.ixdaria.cloudbacko.AppConfig.IS_WINDOWS;
	public static final boolean IS_MAC = com.ixdaria.cloudbacko.AppConfig.IS_MAC;
	public static final boolean isWindows = IS_WINDOWS;
	public static final boolean isMac = IS_MAC;
	public static final boolean isLinux = com.ixdaria.cloudbacko.AppConfig.IS_LINUX;
	public static final boolean isNetWare = OS.contains("netware");
	public static final boolean is64Bit = com.ixdaria.cloudbacko.AppConfig.IS_64BIT;
	/** Version of the operating system, as "os.version" (e.g. "10.0"). */
	public static final String osVersion = com.ixdaria.cloudbacko.AppConfig.OS_VERSION;
	/** A Windows desktop (workstation) edition, not a server one (010 MSVMManager's run-direct/CBT checks). */
	public static final boolean isWindowsClient = com.ixdaria.afc.SystemInfo.IS_WIN_WORKSTATION_PRODUCT_TYPE;

	// ---- Windows versions, from os.name -------------------------------------------------------
	public static final boolean IS_WIN_9X_ME = IS_WINDOWS && (OS.contains("95") || OS.contains("98") || OS.endsWith(" me"));
	public static final boolean IS_WIN_2000 = IS_WINDOWS && OS.contains("2000") && !OS.contains("server");
	public static final boolean IS_WIN_2000_SERVER = IS_WINDOWS && OS.contains("2000") && OS.contains("server");
	public static final boolean IS_WIN_XP = IS_WINDOWS && OS.contains("xp");
	public static final boolean IS_WIN_2003 = IS_WINDOWS && OS.contains("2003") && !OS.contains("r2");
	public static final boolean IS_WIN_2003_R2 = IS_WINDOWS && OS.contains("2003") && OS.contains("r2");
	public static final boolean IS_WIN_VISTA = IS_WINDOWS && OS.contains("vista");
	public static final boolean IS_WIN_2008 = IS_WINDOWS && OS.contains("2008") && !OS.contains("r2");
	public static final boolean IS_WIN_7 = IS_WINDOWS && OS.equals("windows 7");
	public static final boolean IS_WIN_2008_R2 = IS_WINDOWS && OS.contains("2008") && OS.contains("r2");
	public static final boolean IS_WIN_8 = IS_WINDOWS && OS.equals("windows 8");
	public static final boolean IS_WIN_8_1 = IS_WINDOWS && OS.equals("windows 8.1");
	public static final boolean IS_WIN_2012 = IS_WINDOWS && OS.contains("2012");
	public static final boolean windowsXp = IS_WIN_XP;

	/** Paths are compared without case on Windows and macOS. */
	public static final boolean caseInsensitive = com.ixdaria.cloudbacko.AppConfig.IGNORE_PATH_CASE;

	/** Windows authentication (of a remote host) can only be given on Windows. */
	public static final boolean WINDOWS_AUTH_SUPPORTED = IS_WINDOWS;
	/** Volume shadow copy is a Windows feature, from XP on. */
	public static final boolean isVssSupported = IS_WINDOWS && !IS_WIN_9X_ME && !IS_WIN_2000 && !IS_WIN_2000_SERVER;
	public static final boolean shadowCopyEnabled = isVssSupported && !flag("shadowCopyDisabled");
	/** File permissions are backed up on Windows, Linux and macOS. */
	public static final boolean FILE_PERMISSIONS_UNSUPPORTED = isNetWare || IS_WIN_9X_ME;

	// ---- switches -----------------------------------------------------------------------------
	public static final boolean isLiteMode = flag("liteMode");
	public static final boolean hidePermissionPanel = isLiteMode || FILE_PERMISSIONS_UNSUPPORTED;
	public static final boolean loadNativeLibrary = !flag("noNativeLibrary");
	public static final boolean isEnterpriseEdition = flag("enterpriseEdition");
	public static final boolean isServiceProvider = flag("serviceProvider");
	public static final boolean isBackupSetAdvanced = flag("backupSetAdvanced");
	public static final boolean EXTRA_BACKUP_ENABLED = !flag("extraBackupDisabled");
	public static final boolean SYSTEM_STATE_SKIP_PRIMARY = flag("systemState.skipPrimary");
	public static final boolean SYSTEM_STATE_SKIP_SECONDARY = flag("systemState.skipSecondary");
	public static final boolean SYSTEM_STATE_SKIP_TERTIARY = flag("systemState.skipTertiary");

	/** Disabled items in the explorers show a dimmed icon. */
	public static final boolean useDisabledIcon = !flag("plainDisabledIcon");
	public static final boolean useDisabledIconFilter = useDisabledIcon;
	public static final boolean useCustomDisabledIcon = useDisabledIcon;
	public static final boolean showDisabledIcon = useDisabledIcon;

	private static boolean flag(String name)
	{
		return Boolean.parseBoolean(System.getProperty("obc." + name));
	}

	/** Whether this process runs as the backup service (scheduler), not the user interface. */
	public static boolean isServiceMode()
	{
		return com.ixdaria.cloudbacko.AppConfig.isSchedulerMode() || flag("serviceMode");
	}

	public static String getHostName()
	{
		return com.ixdaria.cloudbacko.AppConfig.getHostName();
	}

	public static String getServerName()
	{
		return com.ixdaria.cloudbacko.AppConfig.getServerName();
	}

	/** The folders searched for the helper programs the agent runs: the system search path ("PATH"), ';'-separated on Windows. */
	public static String getAppPaths()
	{
		String path = System.getenv("PATH");
		return path == null ? "" : path;
	}
}
