/*
 * Holds the server's debug switches and tuning values, each read once from a JVM system property
 * when the class is first initialized. Most boolean flags are true only when their property equals
 * "true" ignoring case, so an unset property or any other text leaves them false. The String
 * fields keep the raw property text, which is null when unset, and three of them fall back to a
 * default minute count. Static initializers run in textual order, so each flag reads the key field
 * declared just above it, and slowMotionMillis is parsed in the static block partway down. A flag
 * is read only at class load: changing a key field or a system property afterwards does not change
 * a flag already computed.
 */
package com.ixdaria.cbs;

public class DebugFlags
{
	// @formatter:off
	
	public static String enforceMigrateProperty   = "cbs.brand.EnforceMigrate";
	/**
	 * "TRUE" and "True" also turn this on, while "yes", "1" or an unset property leave it false,
	 * because equalsIgnoreCase returns false for null.
	 */
	public static boolean enforceMigrateDebug     = "true".equalsIgnoreCase(System.getProperty(enforceMigrateProperty));
	
	/**
	 * For several flags the property key is a class name, e.g. -Dcom.ixdaria.cbs.core.job.Job=true
	 * turns on jobClassDebug.
	 */
	public static String jobClassName             = "com.ixdaria.cbs.core.job.Job";
	public static boolean jobClassDebug           = "true".equalsIgnoreCase(System.getProperty(jobClassName));
	
	/**
	 * The key is the class name itself, so -Dcom.ixdaria.cbs.core.system.system.Index=true sets
	 * systemIndexDebug.
	 */
	public static String systemIndexClassName     = "com.ixdaria.cbs.core.system.system.Index";
	public static boolean systemIndexDebug        = "true".equalsIgnoreCase(System.getProperty(systemIndexClassName));
	
	/**
	 * A log prefix only: no property is read for it, so it has no on or off state.
	 */
	public static String systemStatusLogTag       = "[Debug:SystemStatus]";
	
	/**
	 * The four sysUser keys below share one package prefix and differ only in their last segment,
	 * which is case-sensitive in the property name even though the value check is not.
	 */
	public static String keepBuildFilesProperty   = "com.ixdaria.cbs.system.config.sysUser.KeepBuildFiles";
	public static boolean keepBuildFilesDebug     = "true".equalsIgnoreCase(System.getProperty(keepBuildFilesProperty));
	
	public static String writeReplacedPropProperty = "com.ixdaria.cbs.system.config.sysUser.WriteReplacedProp";
	/**
	 * Built like every other boolean here: only the literal value "true", in any case, sets it.
	 */
	public static boolean writeReplacedPropDebug = "true".equalsIgnoreCase(System.getProperty(writeReplacedPropProperty));
	
	public static String printStatusProperty      = "com.ixdaria.cbs.system.config.sysUser.printStatus";
	public static boolean printStatusDebug        = "true".equalsIgnoreCase(System.getProperty(printStatusProperty));
	
	public static String logCleanupMsgProperty    = "com.ixdaria.cbs.system.config.sysUser.LogCleanupMsg";
	public static boolean logCleanupMsgDebug      = "true".equalsIgnoreCase(System.getProperty(logCleanupMsgProperty));
	
	public static String logQnapDownloadLinkProperty = "com.ixdaria.cbs.system.config.sysUser.LogQnapDownloadLink";
	public static boolean logQnapDownloadLinkDebug = "true".equalsIgnoreCase(System.getProperty(logQnapDownloadLinkProperty));
	
	/**
	 * This key starts at "cbs." rather than "com.ixdaria.cbs.", so
	 * -Dcbs.system.config.sysUser.LogSystemUserQuota=true is the form that turns it on.
	 */
	public static String logSystemUserQuotaProperty = "cbs.system.config.sysUser.LogSystemUserQuota";
	public static boolean logSystemUserQuotaDebug = "true".equalsIgnoreCase(System.getProperty(logSystemUserQuotaProperty));
	
	/**
	 * The key carries the "internal." prefix before the class name, so
	 * -Dinternal.com.ixdaria.cbs.help.Help=true is needed to set helpDebug.
	 */
	public static String helpClassName           = "internal.com.ixdaria.cbs.help.Help";
	public static boolean helpDebug               = "true".equalsIgnoreCase(System.getProperty(helpClassName));
	public static String helpLogTag               = "[Debug:Help]";
	
	public static String backupJobSummaryLogProperty = "internal.com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.debug";
	public static boolean backupJobSummaryLogDebug = "true".equalsIgnoreCase(System.getProperty(backupJobSummaryLogProperty));
	public static String backupJobSummaryLogTag  = "[Debug:BJobSumLog]";
	
	public static String biaasValue =  "BIAAS";
	/**
	 * The key is the bare word held in biaasValue, so the JVM is started with -DBIAAS=true to set
	 * this flag.
	 */
	public static boolean biaasDebug = "true".equalsIgnoreCase(System.getProperty(biaasValue));

	public static String testDestinationProperty   = "internal.com.ixdaria.cbs.system.config.destination.TestDestination.debug";
	public static boolean testDestinationDebug     = "true".equalsIgnoreCase(System.getProperty(testDestinationProperty));
	public static String testDestinationLogTag     = "[Debug:TestDestination]";
	
	public static String runOnceProperty           = "internal.com.ixdaria.cbs.core.job.dailyJob.RunOnce";
	/**
	 * Read before RUN_DAILY_JOBS_AT_STARTUP copies it, which works only because this field's
	 * initializer comes first in the text.
	 */
	public static boolean runOnceDebug             = "true".equalsIgnoreCase(System.getProperty(runOnceProperty));

	/** JobScheduler's name of runOnceDebug: daily jobs run once at startup instead of waiting for their first day. */
	public static final boolean RUN_DAILY_JOBS_AT_STARTUP = runOnceDebug;

	/** Extra debug log lines of the licence check in UpdateConfig (logging only, off unless the property is "true"). */
	public static String licenseDebugProperty      = "internal.com.ixdaria.cbs.license.debug";
	public static boolean licenseDebug             = "true".equalsIgnoreCase(System.getProperty(licenseDebugProperty));

	/** General debug output of the console actions (help Index, obc requests); off unless the property is "true". */
	public static String enabledProperty           = "internal.com.ixdaria.cbs.debug";
	public static boolean enabled                  = "true".equalsIgnoreCase(System.getProperty(enabledProperty));
	
	public static String debugQuotaGracePeriodProperty = "internal.license.debugQuotaGracePeriodInMinutes";
	/**
	 * Kept as raw text: null when the property is unset, and not parsed or range-checked here, so
	 * a reader must handle null and non-numeric values itself.
	 */
	public static String debugQuotaGracePeriodMinutes = System.getProperty(debugQuotaGracePeriodProperty);
	
	public static String debugServerStopGracePeriodProperty = "internal.license.debugServerStopGracePeriodInMinutes";
	/**
	 * Same form as the quota grace period above: raw text or null, with no default supplied in
	 * this class.
	 */
	public static String debugServerStopGracePeriodMinutes = System.getProperty(debugServerStopGracePeriodProperty);
	
	public static String quarterHourlyJobIntervalProperty = "internal.cbs.core.job.quarterHourlyJob.Interval";
	/**
	 * Raw interval text or null; this class neither parses it nor gives it a unit or a default.
	 */
	public static String quarterHourlyJobInterval = System.getProperty(quarterHourlyJobIntervalProperty);
	
	public static String systemCleanUpIntervalProperty = "internal.cbs.core.job.systemCleanUp.runDirectCleanUp.Interval";
	/**
	 * Raw text or null, like the quarter-hourly interval; any default is left to the code that
	 * reads it.
	 */
	public static String systemCleanUpInterval = System.getProperty(systemCleanUpIntervalProperty);
	
	public static String downloadIndexDebugProperty    = "internal.com.ixdaria.cbs.system.download.Index.debug";
	public static boolean downloadIndexDebug           = "true".equalsIgnoreCase(System.getProperty(downloadIndexDebugProperty));
	public static String downloadInstallersLogTag      = "[Debug:DownloadInstallers]";
	
	public static String dateFormatProperty = "internal.com.ixdaria.cbs.DateFormat.debug";
	public static boolean dateFormatDebug = "true".equalsIgnoreCase(System.getProperty(dateFormatProperty));
	public static String dateFormatLogTag = "[Debug:DateFormat]";
	
	public static String systemMessageLoggingProperty = "internal.com.ixdaria.cbs.core.job.SystemMessageLogging.debug";
	public static boolean systemMessageLoggingDebug = "true".equalsIgnoreCase(System.getProperty(systemMessageLoggingProperty));
	public static String systemMessageLoggingTag = "[Debug:SystemMessageLogging]";
	
	public static String brandingManagerProperty = "com.ixdaria.cbs.core.BrandingManager.debug";
	public static boolean brandingManagerDebug = "true".equalsIgnoreCase(System.getProperty(brandingManagerProperty));
	public static String brandingManagerLogTag = "[Debug:BrandingManager]";
	
	public static String showAdvancedProperty = "com.ixdaria.cbs.system.ShowAdvanced.debug";
	public static boolean showAdvancedDebug = "true".equalsIgnoreCase(System.getProperty(showAdvancedProperty));
	public static String showFileExplorerLogTag = "[Debug:ShowFileExplorer]";
	
	public static String logWriterProperty = "com.ixdaria.cbs.core.LogWriter.debug";
	public static boolean logWriterDebug = "true".equalsIgnoreCase(System.getProperty(logWriterProperty));
	public static String logWriterLogTag = "[Debug:LogWriter]";
	
	public static String settingsMigratedProperty = "com.ixdaria.cbs.SettingsMigrated.debug";
	public static boolean settingsMigratedDebug = "true".equalsIgnoreCase(System.getProperty(settingsMigratedProperty));
	public static String settingsMigratedLogTag = "[Debug:SettingdMigrated]";
	
	public static String consolidatedReportProperty = "com.ixdaria.cbs.core.rpt.consolidated.debug";
	public static boolean consolidatedReportDebug = "true".equalsIgnoreCase(System.getProperty(consolidatedReportProperty));
	public static String consolidatedReportLogTag = "[Debug:ConsolidatedReport]";
	
	/**
	 * Only the key names are held for these two; this class reads no value for either key.
	 */
	public static String recoverEncryptionKeyProtocol = "com.ixdaria.cbs.core.recoverEncryptionKey.Protocol";
	public static String recoverEncryptionKeyHostname = "com.ixdaria.cbs.core.recoverEncryptionKey.Hostname";
	
	/**
	 * These final flags spell out their keys inline, so no public field names the key; the value
	 * is fixed once class initialization finishes.
	 */
	public static final boolean updateConfigDebug              = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.api.json.system.config.UpdateConfig.debug"));
	public static final boolean showUserReportListDebug        = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.obs.access.user.ShowUserReportList.debug"));
	public static final boolean showUserStatisticsDebug        = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.obs.access.user.ShowUserStatistics.debug"));
	public static final boolean showDashboardDebug             = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.system.ShowDashboard.debug"));
	public static final boolean editSslDebug 				   = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.system.config.cert.EditSsl.debug"));
	public static final boolean uploadDigitalCertificateDebug  = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.system.config.email.UploadDigitalCertificate.debug"));
	public static final boolean showRecoveryEncryptionKeyBtnDebug   = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.system.config.accounts.editSysUserBean.ShowRecoveryEncryptionKeyBtn.debug"));
	public static final boolean office365BackupSourceDebug     = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.obs.access.user.backupSet.Office365BackupSource.debug"));
	public static final boolean logonDebug                     = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.Logon.debug"));
	/**
	 * Unlike the .debug flags around it, this key has no ".debug" suffix:
	 * -Dcom.ixdaria.cbs.Logon.UseXForwardedHostRedirectLogon=true sets it.
	 */
	public static final boolean logonUseXForwardedHostRedirect = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.Logon.UseXForwardedHostRedirectLogon"));
	public static final boolean removeMigratedV6DataDebug     = "true".equalsIgnoreCase(System.getProperty("obs.core.job.RemoveMigratedV6Data.debug"));
	public static final boolean repMaxThreadsFlag              = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.obs.config.Index.RepMaxThreads"));
	/**
	 * A blank final, assigned exactly once at the end of the static block below; the compiler
	 * requires that one assignment on every path, which is why the block works on a local first.
	 */
	public static final int     slowMotionMillis;
	public static final boolean skipPreRemoveDataDebug        = "true".equalsIgnoreCase(System.getProperty("internal.obs.core.job.RemoveMigratedV6Data.skipPreRemoveData.debug"));
	public static final boolean editSysUserDebug              = "true".equalsIgnoreCase(System.getProperty("cbs.system.config.accounts.EditSysUser.debug"));
	
	static
	{
		// Starting at 0 gives the result for every case that is not a valid number: an unset
		// property, an empty string or text that fails to parse.
		int value = 0;
		try
		{
			// The property is looked up twice, here and on the parse line; the null check keeps
			// parseInt from being handed null.
			if (System.getProperty("obs.core.job.RemoveMigratedV6Data.debug.slowMotion") != null)
			{
				// For example "250" gives 250 milliseconds, "-5" is clamped to 0 by the next line,
				// and "abc" or "" throws NumberFormatException, which the empty catch absorbs,
				// leaving value at 0.
				value = Integer.parseInt(System.getProperty("obs.core.job.RemoveMigratedV6Data.debug.slowMotion"));
				// Negative input is clamped to 0, so the final value is never below zero.
				if (value < 0) value = 0;
			}
		}
		catch (NumberFormatException e) {}
		// The single assignment of the final field, reached whether or not parsing succeeded.
		slowMotionMillis = value;
	}
	
	/**
	 * These fields come after the static block in the text, so they are initialized after
	 * slowMotionMillis; none of them depends on it.
	 */
	public static String loginIpDebugProperty = "cbs.login.Ip.debug";
	public static boolean loginIpDebug = "true".equalsIgnoreCase(System.getProperty(loginIpDebugProperty));
	
	public static String securityUtilDebugProperty = "cbs.securityUtil.debug";
	public static boolean securityUtilDebug = "true".equalsIgnoreCase(System.getProperty(securityUtilDebugProperty));
	
	public static String mfaSkipSendPasscodeProperty = "cbs.mfa.skipSendPasscode.debug";
	public static boolean mfaSkipSendPasscodeDebug = "true".equalsIgnoreCase(System.getProperty(mfaSkipSendPasscodeProperty));
	
	public static String mfaDebugProperty = "cbs.mfa.debug";
	public static boolean mfaDebug = "true".equalsIgnoreCase(System.getProperty(mfaDebugProperty));
	
	public static String mfaPublicPnsDebugProperty = "cbs.mfa.public.pns.debug";
	/**
	 * Raw text or null, not a boolean, so whoever reads it decides what each value means.
	 */
	public static String mfaPublicPnsDebugValue = System.getProperty(mfaPublicPnsDebugProperty);
	
	public static String mfaPublicHostnameVerifyProperty = "cbs.mfa.skip.publicHostnameVerify.debug";
	public static boolean mfaPublicHostnameVerifyDebug = "true".equalsIgnoreCase(System.getProperty(mfaPublicHostnameVerifyProperty));
	
	
	public static String buildInstallerDebugProperty = "com.ixdaria.cbs.core.BuildInstaller.debug";
	public static boolean buildInstallerDebug = "true".equalsIgnoreCase(System.getProperty(buildInstallerDebugProperty));
	public static String buildInstallerLogTag = "[Debug:BuildInstaller]";
	
	public static String cbsDbDebugProperty = "cbs.db.debug";
	public static boolean cbsDbDebug = "true".equalsIgnoreCase(System.getProperty(cbsDbDebugProperty));
	public static String cbsDbLogTag = "[Debug:CbsDB]";
	
	/**
	 * The key is used exactly as written; like the other flags, only "true" in any case turns it
	 * on.
	 */
	public static String addSubadminProperty = "api.addSubadmin.tierra";
	public static boolean addSubadminDebug = "true".equalsIgnoreCase(System.getProperty(addSubadminProperty));
	public static String addSubadminLogTag = "[Debug:AddSubadmin]";
	
	public static String logDbDebugProperty = "log.db.debug";
	public static boolean logDbDebug = "true".equalsIgnoreCase(System.getProperty(logDbDebugProperty));
	public static String logDbLogTag = "[Debug:LogDB]";
	
	public static String jobSummaryDbDebugProperty = "jobSummary.db.debug";
	public static boolean jobSummaryDbDebug = "true".equalsIgnoreCase(System.getProperty(jobSummaryDbDebugProperty));
	public static String jobSummaryDbLogTag = "[Debug:JobSummaryDB]";
	
	public static String encryptionKeyDebugProperty = "cbs.encryptionKey.debug";
	public static boolean encryptionKeyDebug = "true".equalsIgnoreCase(System.getProperty(encryptionKeyDebugProperty));
	
	public static String cbkGoDebugProperty = "cbs.cbkGo.debug";
	public static boolean cbkGoDebug = "true".equalsIgnoreCase(System.getProperty(cbkGoDebugProperty));
	
	public static String cbkGoShopDebugProperty = "cbs.cbkGo.shop.debug";
	/**
	 * Raw text or null, with no default here.
	 */
	public static String cbkGoShopDebugValue = System.getProperty(cbkGoShopDebugProperty);
	
	public static String cbkGoExpiryDateGracePeriodProperty = "cbkGo.ExpiryDateGracePeriod";
	public static String cbkGoExpiryDateGracePeriodValue = System.getProperty(cbkGoExpiryDateGracePeriodProperty);
	/**
	 * An unset or empty property gives "15"; "30" gives "30". Only the empty string is checked, so
	 * " " or "abc" is kept as given, and the result stays text for the caller to parse.
	 */
	public static String cbkGoExpiryDateGracePeriodMinutes = (cbkGoExpiryDateGracePeriodValue != null && !"".equals(cbkGoExpiryDateGracePeriodValue)) ? cbkGoExpiryDateGracePeriodValue : "15";

	public static String cbkGoEmailValidationExpiryProperty = "cbkGo.EmailValidation.expiryTimeInMinutes";
	public static String cbkGoEmailValidationExpiryValue = System.getProperty(cbkGoEmailValidationExpiryProperty);
	/**
	 * The default is 24 * 60, so an unset or empty property gives "1440"; a supplied value such as
	 * "60" is kept as text, unchecked.
	 */
	public static String cbkGoEmailValidationExpiryMinutes = (cbkGoEmailValidationExpiryValue != null && !"".equals(cbkGoEmailValidationExpiryValue)) ? cbkGoEmailValidationExpiryValue : Integer.toString(24 * 60);
	
	public static String onIxdariaDebugProperty = "cbs.onIxdaria.debug";
	public static boolean onIxdariaDebug = "true".equalsIgnoreCase(System.getProperty(onIxdariaDebugProperty));

	public static String cbkGoScheduleIntervalProperty = "cbkGo.schedule.intervalInMinutes";
	/**
	 * The three schedule settings below are raw text or null, each without a default in this
	 * class.
	 */
	public static String cbkGoScheduleIntervalValue = System.getProperty(cbkGoScheduleIntervalProperty);
	
	public static String cbkGoScheduleAlertIntervalProperty = "cbkGo.schedule.alert.intervalInMinutes";
	public static String cbkGoScheduleAlertIntervalValue = System.getProperty(cbkGoScheduleAlertIntervalProperty);
	
	public static String cbkGoScheduleConcurrentMaxProperty = "cbkGo.schedule.concurrent.max";
	public static String cbkGoScheduleConcurrentMaxValue = System.getProperty(cbkGoScheduleConcurrentMaxProperty);

	public static String emailReportSubjectUsernameProperty = "cbs.core.EmailReportSubject.username";
	/**
	 * Raw text or null; this class does not check or change it.
	 */
	public static String emailReportSubjectUsernameValue = System.getProperty(emailReportSubjectUsernameProperty);
	
	public static String googleTagContainerIdProperty = "cbs.core.GoogleTagContainerID";
	/**
	 * The container ID text as given on the command line, or null when the property is absent.
	 */
	public static String googleTagContainerIdValue = System.getProperty(googleTagContainerIdProperty);
	
	public static String configJsonWriteImmediatelyProperty = "cbs.core.init.ConfigJson.WriteImmediately";
	/**
	 * Final, so the choice is fixed at class load; unset or any value other than "true" leaves it
	 * false.
	 */
	public static final boolean configJsonWriteImmediately  = "true".equalsIgnoreCase(System.getProperty(configJsonWriteImmediatelyProperty));
	
	public static String configJsonDebugProperty = "cbs.core.init.ConfigJson.debug";
	public static final boolean configJsonDebug = "true".equalsIgnoreCase(System.getProperty(configJsonDebugProperty));
	
	public static String dashboardIntervalDebugProperty = "cbs.core.DashboardInterval.debug";
	/**
	 * Final like the two config flags above it; its key field stays public so callers can name the
	 * same key.
	 */
	public static final boolean dashboardIntervalDebug = "true".equalsIgnoreCase(System.getProperty(dashboardIntervalDebugProperty));
	
	public static String sessionKeyDebugProperty = "cbs.sessionKey.debug";
	public static boolean sessionKeyDebug = "true".equalsIgnoreCase(System.getProperty(sessionKeyDebugProperty));
	
	public static String sessionKeepAliveProperty = "sessionKey.keepAliveTimeInMinutes";
	public static String sessionKeepAliveValue = System.getProperty(sessionKeepAliveProperty);
	/**
	 * An unset or empty property gives "60"; any other text, numeric or not, is kept as given.
	 */
	public static String sessionKeepAliveMinutes = (sessionKeepAliveValue != null && !"".equals(sessionKeepAliveValue)) ? sessionKeepAliveValue : Integer.toString(60);
	
	/**
	 * Its key is written inline, so no field names the property.
	 */
	public static final boolean jobRunningDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.obs.access.user.JobRunning.debug"));
	/** Alias of obs.core.DebugFlags.serverRunScheduleDebug (ServerRunManager reads both flag classes under this name). */
	public static final boolean serverRunScheduleDebug = com.ixdaria.obs.core.DebugFlags.serverRunScheduleDebug;
	
	public static String proxyClassName = "com.ixdaria.cbs.core.Proxy";
	/**
	 * The key is the class name, so -Dcom.ixdaria.cbs.core.Proxy=true sets proxyDebug.
	 */
	public static boolean proxyDebug = "true".equalsIgnoreCase(System.getProperty(proxyClassName));
	
	public static String downloadScriptClassName = "com.ixdaria.cbs.core.DownloadScript";
	/**
	 * The same class-name form: -Dcom.ixdaria.cbs.core.DownloadScript=true sets
	 * downloadScriptDebug.
	 */
	public static boolean downloadScriptDebug = "true".equalsIgnoreCase(System.getProperty(downloadScriptClassName));
	
	/** Redirector (rdr.api.ListBackupServers): a system log row before each redirection status is recorded, and the host a list leaves out. */
	public static String debugRedirectionStatusProperty = "com.ixdaria.rdr.core.job.RedirectionStatusCache.debug";
	public static boolean debugRedirectionStatus = "true".equalsIgnoreCase(System.getProperty(debugRedirectionStatusProperty));
	public static String debugListBackupServersProperty = "com.ixdaria.rdr.api.ListBackupServers.debug";
	/**
	 * Set separately from debugRedirectionStatus: each of the two redirector flags needs its own
	 * property set to "true".
	 */
	public static boolean debugListBackupServers = "true".equalsIgnoreCase(System.getProperty(debugListBackupServersProperty));
	
	// @formatter:on
}
