package com.ixdaria.cbs;

/**
 * Helper class for handling debugging property for Cloud Backup Service (CBS)
 * <p>
 * <b>NOTE:</b><br>
 * The debugging flags are read from the system properties once, when this class is loaded. A changed debugging property must be passed as command line parameter and the system restarted for it to take effect.
 *
 */
public class DebugFlags
{
	// Property key for job debugging
	public static String jobPropertyKey = "com.ixdaria.cbs.core.job.Job";

	// Whether to show debugging information
	public static boolean jobDebug = "true".equalsIgnoreCase(System.getProperty(jobPropertyKey));

	// Property key for system index debugging
	public static String systemIndexPropertyKey = "com.ixdaria.cbs.core.system.system.Index";

	// Whether to show debugging information
	public static boolean systemIndexDebug = "true".equalsIgnoreCase(System.getProperty(systemIndexPropertyKey));

	// Prefix
	public static String systemStatusDebugPrefix = "[Debug:SystemStatus]";

	// Property key in com.ixdaria.cbs.system.config.sysUser
	public static String keepBuildFilesPropertyKey = "com.ixdaria.cbs.system.config.sysUser.KeepBuildFiles";

	// Whether to show/take action on the debugging information
	public static boolean keepBuildFilesDebug = "true".equalsIgnoreCase(System.getProperty(keepBuildFilesPropertyKey));

	// Property key in com.ixdaria.cbs.system.config.sysUser
	public static String writeReplacedPropPropertyKey = "com.ixdaria.cbs.system.config.sysUser.WriteReplacedProp";

	// Whether to show/take action on the debugging information
	public static boolean writeReplacedPropDebug = "true".equalsIgnoreCase(System.getProperty(writeReplacedPropPropertyKey));

	// Property key in com.ixdaria.cbs.system.config.sysUser
	public static String printStatusPropertyKey = "com.ixdaria.cbs.system.config.sysUser.printStatus";

	// Whether to show debugging information
	public static boolean printStatusDebug = "true".equalsIgnoreCase(System.getProperty(printStatusPropertyKey));

	// Property key in com.ixdaria.cbs.system.config.sysUser
	public static String logCleanupMsgPropertyKey = "com.ixdaria.cbs.system.config.sysUser.LogCleanupMsg";

	// Whether to show/take action on the debugging information
	public static boolean logCleanupMsgDebug = "true".equalsIgnoreCase(System.getProperty(logCleanupMsgPropertyKey));

	// Property key in help
	public static String helpClassName = "internal.com.ixdaria.cbs.help.Help";

	// Whether to show/take action on the debugging information
	public static boolean helpDebug = "true".equalsIgnoreCase(System.getProperty(helpClassName));

	// Prefix
	public static String helpDebugPrefix = "[Debug:Help]";

	// Property key in BackupJobSummaryLog debug
	public static String backupJobSummaryLogPropertyKey = "internal.com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.debug";

	// Whether to show/take action on the debugging information
	public static boolean backupJobSummaryLogDebug = "true".equalsIgnoreCase(System.getProperty(backupJobSummaryLogPropertyKey));

	// Prefix
	public static String backupJobSummaryLogDebugPrefix = "[Debug:BJobSumLog]";

}
