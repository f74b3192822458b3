/*
 * Holds debug switches and log tags as static fields. Each switch is computed once at class load
 * from a JVM system property and is true only when the value equals "true", ignoring case; any
 * other value, or an unset property, leaves it false. The property-name strings are not final, but
 * changing one later does not recompute its switch. A static block also parses a numeric delay
 * property used by the RemoveMigratedV6Data job.
 */
package com.ixdaria.cbs;

/**
 * Debugging Flags.
 * 
 * Each flag is read from a system property; when its value is "true", debug messages are printed.
 */
public class DebugFlags
{
	/**
	 * The job class name doubles as the system property name read for jobDebug.
	 */
	public static String jobClassName = "com.ixdaria.cbs.core.job.Job";
	public static boolean jobDebug = "true".equalsIgnoreCase(System.getProperty(jobClassName));
	
	/**
	 * As with jobClassName, this class name is also the property name read for indexDebug.
	 */
	public static String indexClassName = "com.ixdaria.cbs.core.system.system.Index";
	public static boolean indexDebug = "true".equalsIgnoreCase(System.getProperty(indexClassName));
	
	/** Debug messages Tag */
	public static String systemStatusTag = "[Debug:SystemStatus]";
	
	public static String keepBuildFilesProp = "com.ixdaria.cbs.system.config.sysUser.KeepBuildFiles";
	/**
	 * Example: -Dcom.ixdaria.cbs.system.config.sysUser.KeepBuildFiles=TRUE enables it, while "yes"
	 * or "1" leaves it false.
	 */
	public static boolean keepBuildFilesDebug = "true".equalsIgnoreCase(System.getProperty(keepBuildFilesProp));
	
	public static String writeReplacedPropProp = "com.ixdaria.cbs.system.config.sysUser.WriteReplacedProp";
	public static boolean writeReplacedPropDebug = "true".equalsIgnoreCase(System.getProperty(writeReplacedPropProp));
	
	public static String printStatusProp = "com.ixdaria.cbs.system.config.sysUser.printStatus";
	public static boolean printStatusDebug = "true".equalsIgnoreCase(System.getProperty(printStatusProp));
	
	public static String logCleanupMsgProp = "com.ixdaria.cbs.system.config.sysUser.LogCleanupMsg";
	public static boolean logCleanupMsgDebug = "true".equalsIgnoreCase(System.getProperty(logCleanupMsgProp));
	
	// Help
	public static String helpClassName = "internal.com.ixdaria.cbs.help.Help";
	/**
	 * The help switch reads a property that has an "internal." prefix; the value test is the same
	 * as for the others.
	 */
	public static boolean helpDebug = "true".equalsIgnoreCase(System.getProperty(helpClassName));
	public static String helpTag = "[Debug:Help]";
	
	// BackupJobSummaryLog
	public static String backupJobSummaryDebugProp = "internal.com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.debug";
	public static boolean backupJobSummaryDebug = "true".equalsIgnoreCase(System.getProperty(backupJobSummaryDebugProp));
	public static String backupJobSummaryTag = "[Debug:BJobSumLog]";
	
	/**
	 * The product code string itself is the system property name read for productCodeDebug.
	 */
	public static String productCode = "BIAAS";
	public static boolean productCodeDebug = "true".equalsIgnoreCase(System.getProperty(productCode));
	
	// TestDestination
	public static String testDestinationDebugProp = "internal.com.ixdaria.cbs.system.config.destination.TestDestination.debug";
	/**
	 * Paired with testDestinationTag below, following the same property, switch and tag pattern as
	 * most groups here.
	 */
	public static boolean testDestinationDebug = "true".equalsIgnoreCase(System.getProperty(testDestinationDebugProp));
	public static String testDestinationTag = "[Debug:TestDestination]";
	
	// RunOnce
	public static String runOnceDebugProp = "internal.com.ixdaria.cbs.core.job.dailyJob.RunOnce";
	public static boolean runOnceDebug = "true".equalsIgnoreCase(System.getProperty(runOnceDebugProp));
	
	// Download installers
	public static String downloadIndexDebugProp = "internal.com.ixdaria.cbs.system.download.Index.debug";
	public static boolean downloadIndexDebug = "true".equalsIgnoreCase(System.getProperty(downloadIndexDebugProp));
	public static String downloadInstallersTag = "[Debug:DownloadInstallers]";
	
	// DateFormat
	public static String dateFormatDebugProp = "internal.com.ixdaria.cbs.DateFormat.debug";
	public static boolean dateFormatDebug = "true".equalsIgnoreCase(System.getProperty(dateFormatDebugProp));
	public static String dateFormatTag = "[Debug:DateFormat]";
	
	// SystemMessageLogging
	public static String systemMessageLoggingDebugProp = "internal.com.ixdaria.cbs.core.job.SystemMessageLogging.debug";
	public static boolean systemMessageLoggingDebug = "true".equalsIgnoreCase(System.getProperty(systemMessageLoggingDebugProp));
	public static String systemMessageLoggingTag = "[Debug:SystemMessageLogging]";
	
	/**
	 * Read by BrandingManager: brandingManagerDebug decides whether its per-file separator
	 * messages are logged, and brandingManagerTag prefixes them.
	 */
	public static String brandingManagerDebugProp = "com.ixdaria.cbs.core.BrandingManager.debug";
	public static boolean brandingManagerDebug = "true".equalsIgnoreCase(System.getProperty(brandingManagerDebugProp));
	public static String brandingManagerTag = "[Debug:BrandingManager]";
	
	// ShowAdvanced
	public static String showFileExplorerDebugProp = "com.ixdaria.cbs.system.ShowAdvanced.debug";
	public static boolean showFileExplorerDebug = "true".equalsIgnoreCase(System.getProperty(showFileExplorerDebugProp));
	public static String showFileExplorerTag = "[Debug:ShowFileExplorer]";
	
	/**
	 * LogWriter
	 */
	public static String logWriterDebugProp = "com.ixdaria.cbs.core.LogWriter.debug";
	/**
	 * Read once like the others, so changing the property after this class loads has no effect.
	 */
	public static boolean logWriterDebug = "true".equalsIgnoreCase(System.getProperty(logWriterDebugProp));
	public static String logWriterTag = "[Debug:LogWriter]";
	
	/**
	 * Migrated Settings
	 */
	public static String settingsMigratedDebugProp = "com.ixdaria.cbs.SettingsMigrated.debug";
	public static boolean settingsMigratedDebug = "true".equalsIgnoreCase(System.getProperty(settingsMigratedDebugProp));
	public static String settingsMigratedTag = "[Debug:SettingdMigrated]";
	
	/**
	 * Consolidated Reports
	 */
	public static String consolidatedReportDebugProp = "com.ixdaria.cbs.core.rpt.consolidated.debug";
	public static boolean consolidatedReportDebug = "true".equalsIgnoreCase(System.getProperty(consolidatedReportDebugProp));
	public static String consolidatedReportTag = "[Debug:ConsolidatedReport]";
	
	/*
	 * Recover Encryption Key
	 */
	public static String recoverKeyProtocolProp = "com.ixdaria.cbs.core.recoverEncryptionKey.Protocol";
	/**
	 * Like recoverKeyProtocolProp, this holds only a property name; no value is read from it here.
	 */
	public static String recoverKeyHostnameProp = "com.ixdaria.cbs.core.recoverEncryptionKey.Hostname";
	
	/**
	 * UpdateConfig
	 */
	public static final boolean updateConfigDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.api.json.system.config.UpdateConfig.debug"));
	/*
	 * ShowUserReportList
	 */
	public static final boolean showUserReportListDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.obs.access.user.ShowUserReportList.debug"));
	/**
	 * ShowDashboard
	 */
	public static final boolean showDashboardDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.system.ShowDashboard.debug"));
	/**
	 * Edit SSL
	 */
	public static final boolean editSslDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.system.config.cert.EditSsl.debug"));
	/**
	 * Upload Digital Certificate
	 */
	public static final boolean uploadDigitalCertDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.system.config.email.UploadDigitalCertificate.debug"));
	
	/**
	 * Show Recovery Key Button
	 */
	public static final boolean showRecoveryKeyButtonDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.system.config.accounts.editSysUserBean.ShowRecoveryEncryptionKeyBtn.debug"));
	
	/*
	 * Office365BackupSource
	 */
	public static final boolean office365BackupSourceDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.obs.access.user.backupSet.Office365BackupSource.debug"));
	
	/*
	 * Logon
	 */
	public static final boolean logonDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.Logon.debug"));
	/**
	 * Read from a property separate from logonDebug, so each of the two can be set on its own.
	 */
	public static final boolean logonUseXForwardedHost = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.Logon.UseXForwardedHostRedirectLogon"));
	
	/*
	 *  RemoveMigratedV6Data
	 **/
	public static final boolean removeMigratedV6Debug = "true".equalsIgnoreCase(System.getProperty("obs.core.job.RemoveMigratedV6Data.debug"));
	/**
	 * Read from its own property even though it sits among the RemoveMigratedV6Data flags.
	 */
	public static final boolean repMaxThreadsFlag = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.obs.config.Index.RepMaxThreads"));
	/**
	 * Final and set only by the static block below, once parsing has finished.
	 */
	public static final int slowMotionDelay;
	public static final boolean skipPreRemoveDataDebug = "true".equalsIgnoreCase(System.getProperty("internal.obs.core.job.RemoveMigratedV6Data.skipPreRemoveData.debug"));
	static {
		// Starts at 0, so an unset, negative or unparsable property all end up as 0.
		int tempDelay = 0;
		try
		{
			// Example: "250" gives 250, "-5" is clamped to 0, and "abc" throws
			// NumberFormatException and leaves 0.
			if (System.getProperty("obs.core.job.RemoveMigratedV6Data.debug.slowMotion") != null) {
				tempDelay = Integer.parseInt(System.getProperty("obs.core.job.RemoveMigratedV6Data.debug.slowMotion"));
				if (tempDelay < 0) {
					tempDelay = 0;
				}
			}
		}
		catch(NumberFormatException nfe)
		{
			// an invalid value leaves the delay at 0
		}
		// Assigned once from the local variable, because a static final field can be assigned only
		// once and not inside the try.
		slowMotionDelay = tempDelay;
	}
}
