/*
 * Holds process-wide switches and settings read, mostly from JVM system properties, once when the
 * class is first initialized, so changing a property afterwards has no effect on the final fields.
 * Most booleans are true only when their property equals "true" ignoring case, and many per-job
 * flags are also forced on by the jobDebug master switch. Static initializers run top to bottom,
 * so a field that reads another field must stay below it. A few fields are not final and can be
 * reassigned at run time, and the String fields read from properties keep the raw text, null when
 * unset.
 */
package com.ixdaria.cbs;

public class DebugFlags2 {
    /**
     * equalsIgnoreCase returns false for a null argument, so an unset property gives false; "TRUE"
     * or "True" enables the flag while "yes", "1" or " true" with a leading space do not.
     */
    public static final boolean coreLbDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.lb.debug"));

    /**
     * Master switch for the job flags: each flag below written as jobDebug || ... turns on when
     * this property is "true", even if its own property is unset. It must stay declared above
     * them, because a static field read before its initializer runs still holds false.
     */
    public static final boolean jobDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.debug"));
    public static final boolean restoreDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.www.restore.debug"));
    public static final boolean dbsUsrDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.dbs.usr.debug"));

    /**
     * Example: with only the job master property set to "true" this is true; with only the
     * BackupJobReminderReport property set it is true too; with neither it is false.
     */
    public static final boolean backupJobReminderReportDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupJobReminderReport.debug"));
    public static final boolean backupJobReportDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupJobReport.debug"));
    public static final boolean backupQuotaReminderReportDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupQuotaReminderReport.debug"));
    public static final boolean dailyLicenseCheckDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.DailyLicenseCheck.debug"));
    public static final boolean debugLogsRemovalDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.DebugLogsRemoval.debug"));
    public static final boolean disableTrialUserDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.DisableTrialUser.debug"));
    public static final boolean errorReportDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.ErrorReport.debug"));
    public static final boolean replicationErrorReportDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.ReplicationErrorReport.debug"));
    public static final boolean inactiveUserReportDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.InactiveUserReport.debug"));
    public static final boolean licenseExpiryCheckDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.LicenseExpiryCheck.debug"));
    public static final boolean offlineBackupReminderReportDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.OfflineBackupReminderReport.debug"));
    public static final boolean onlineUserCacheDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.OnlineUserCache.debug"));
    public static final boolean removeTrialUserDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.RemoveTrialUser.debug"));
    public static final boolean restoreJobReportDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.RestoreJobReport.debug"));
    public static final boolean retentionPolicyDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.RetentionPolicy.debug"));
    public static final boolean storageLoggingDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.StorageLogging.debug"));
    public static final boolean systemLogsRemovalDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.SystemLogsRemoval.debug"));
    public static final boolean trialUserReminderDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.TrialUserReminder.debug"));
    public static final boolean uploadUsersDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.UploadUsers.debug"));
    public static final boolean usageReportDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.UsageReport.debug"));
    public static final boolean usrModuleCheckDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.UsrModuleCheck.debug"));

    public static final boolean buyLicenseDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.paygate.buylicense.debug"));

    public static final boolean rebuildDebugDaily = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.job.rebuild.debug.daily"));

    /**
     * Separate from coreLbDebug: the two read different properties and neither implies the other.
     */
    public static final boolean lbDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.lb.debug"));

    public static final boolean bfsAppendDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.bfs.append.debug"));

    public static final boolean lbAppend = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.lb.append"));

    public static final boolean stressTestSendReport = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.debug.stresstest.sendreport"));

    /**
     * Independent of lbAppend: turning on append does not turn on this error debug flag.
     */
    public static final boolean lbAppendErrorDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.lb.append.error.debug"));

    /**
     * Not tied to jobDebug, so the job master switch leaves this one off.
     */
    public static final boolean userCacheManagerDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.UserCacheManager.debug"));
    /**
     * Although its property lies outside the job namespace, this flag also turns on with jobDebug,
     * unlike userCacheManagerDebug just above.
     */
    public static final boolean getSearchFileListRqtDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.obc.GetSearchFileListRqt.debug"));

    public static final boolean oldLicDebug = "true".equalsIgnoreCase(System.getProperty("internal.oldlic.debug"));

    public static final boolean slowResponseDebug = "true".equalsIgnoreCase(System.getProperty("internal.slowResponse.debug"));

    public static final boolean licErrDebug = "true".equalsIgnoreCase(System.getProperty("internal.licErr.debug"));

    public static final boolean welcomeEmailDebug = "true".equalsIgnoreCase(System.getProperty("welcomeEmail.debug"));

    /**
     * getProperty is called twice, so the check and the paired String field each see the property
     * as it stood at class initialization. An empty value gives false here while settingChangeMin
     * holds "", and an unset property gives false with settingChangeMin null, so this flag, not a
     * null check on the text, tells whether a non-empty value was given.
     */
    public static final boolean hasSettingChangeMin = (System.getProperty("internal.settingChange.min") != null && System.getProperty("internal.settingChange.min").length() > 0);
    /**
     * Kept as raw text; it is neither parsed nor validated here.
     */
    public static final String settingChangeMin = System.getProperty("internal.settingChange.min");

    /**
     * Same pattern as the setting-change pair: true only for a set, non-empty property.
     */
    public static final boolean hasQuotaExceededMin = (System.getProperty("internal.quotaExceeded.min") != null && System.getProperty("internal.quotaExceeded.min").length() > 0);
    public static final String quotaExceededMin = System.getProperty("internal.quotaExceeded.min");

    public static final boolean hasLowDiskSpaceMin = (System.getProperty("internal.lowDiskSpace.min") != null && System.getProperty("internal.lowDiskSpace.min").length() > 0);
    public static final String lowDiskSpaceMin = System.getProperty("internal.lowDiskSpace.min");

    public static final boolean keepReportDebug = "true".equalsIgnoreCase(System.getProperty("keepReport.debug"));

    public static final boolean createBackupJobSortedFileTableDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.db.DbsManager.CreateBackupJobSortedFileTable.debug"));

    public static final boolean missedBackupDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.MissedBackup.debug"));

    public static final boolean deleteDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.www.delete.debug"));

    public static final boolean deltaMergeDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.deltaMerge.debug"));

    public static final boolean skipReportError = "true".equalsIgnoreCase(System.getProperty("skipReportError"));

    public static final boolean getCurrentIndexDebug = "true".equalsIgnoreCase(System.getProperty("GetCurrentIndex.debug"));

    public static final boolean getFullBackupFileDebug = "true".equalsIgnoreCase(System.getProperty("GetFullBackupFile.debug"));

    /**
     * Follows jobDebug like the other job flags; it is independent of crcCheckRunOnceEnabled,
     * which reads a different property.
     */
    public static final boolean crcCheckDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.CrcCheck.debug"));

    public static final boolean validateDuplicatedBackupUserDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.UserCacheManager.validateDuplicatedBackupUser.debug"));

    public static final boolean throttledBandwidthDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.core.obc.throttledBandwidth.debug"));

    /**
     * Not final: when Platform.IS_AWT_HEADLESS is true the flag is forced to true and the property
     * is not consulted; otherwise it follows the property. Any code may later reassign it, and
     * reads after that see the new value.
     */
    public static boolean disableSystemHome = Platform.IS_AWT_HEADLESS ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.jsp.system.config.configuraion.disableSystemHome"));

    public static boolean disablePolicyHome = Platform.IS_AWT_HEADLESS ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.jsp.system.config.configuraion.disablePolicyHome"));

    /**
     * Same headless override as the two flags above; in a headless process all three start true
     * whatever their properties say.
     */
    public static boolean disableUserHomes = Platform.IS_AWT_HEADLESS ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.jsp.system.config.configuraion.disableUserHomes"));

    /**
     * Base of the BackupSummary group: true when jobDebug or its own property is "true", and read
     * by the three period flags below, which must stay after it.
     */
    public static final boolean backupSummaryDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupSummary.debug"));
    /**
     * True when jobDebug, backupSummaryDebug or its own daily property is set; because
     * backupSummaryDebug already includes jobDebug, setting only the BackupSummary property turns
     * on the daily, weekly and monthly flags together, while the daily property affects this flag
     * alone.
     */
    public static final boolean backupSummaryDailyDebug = jobDebug || backupSummaryDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupSummary.daily.debug"));
    public static final boolean backupSummaryWeeklyDebug = jobDebug || backupSummaryDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupSummary.weekly.debug"));
    public static final boolean backupSummaryMonthlyDebug = jobDebug || backupSummaryDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupSummary.monthly.debug"));

    public static final boolean showSystemUserLoginName = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.jsp.log.systemLog.showSystemUserLoginName"));

    public static final boolean validateMissedBackupSet = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.obc.ValidateMissedBackupSet"));

    public static final boolean eventLogDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.eventLog.debug"));

    public static final boolean configurationArchivalDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.ConfigurationArchival.debug"));

    /**
     * Also true whenever jobDebug is on, so the job master switch enables this flag too.
     */
    public static final boolean autoUpdateDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.www.system.user.AutoUpdate.debug"));

    /**
     * -1 when the property is unset; otherwise Integer.parseInt converts it, so "3" gives 3, and
     * no range check is applied, so "25" is kept as 25. An empty or non-numeric value throws
     * NumberFormatException during class initialization, which the JVM reports as
     * ExceptionInInitializerError, leaving the whole class unusable.
     */
    public static final int systemSurveyHour = (System.getProperty("internal_systemsurvey.debug.hour") == null) ? -1 : Integer.parseInt(System.getProperty("internal_systemsurvey.debug.hour"));

    public static final boolean systemSurveyReportDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.job.SystemSurveyReport.debug"));

    public static final boolean skipWriteTimeInRebuild = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.bfs.SkipWriteTimeInRebuild.debug"));

    /**
     * Independent of rebuildDebugDaily, skipWriteTimeInRebuild and the other rebuild-related
     * flags; each reads its own property.
     */
    public static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.bfs.Rebuild.debug"));

    public static final boolean sysUserOwnershipDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.role.SysUserManager.Ownership.debug"));
    /**
     * Also follows jobDebug, while sysUserOwnershipDebug above does not.
     */
    public static final boolean changeOwnershipDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.www.system.user.ChangeOwnership.debug"));

    public static final boolean printTotalOperationsDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.cop.OptManager.printTotalOperationsDebug"));

    /**
     * Separate from deltaMergeDebug; turning on delta-merge debug output does not enable this one.
     */
    public static final boolean deltaMergeSleep = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.deltaMerge.debug.sleep"));

    public static final boolean snmpDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.snmp.debug"));

    public static final boolean returnBdbDebug = "true".equalsIgnoreCase(System.getProperty("returnbdb.debug"));

    /**
     * Unrelated to jobDebug despite the similar name: it reads its own property and no field here
     * reads it.
     */
    public static final boolean jobFlag = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.Job"));

    public static final boolean stressTestUserHomeDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.debug.stresstest.userhome.debug"));

    public static final boolean stressTestCreateTrial = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.debug.stresstest.createTrial"));

    public static final boolean stressTestTrialExpired = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.debug.stresstest.trialExpired"));

    public static final boolean sleepDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.debug.sleep"));

    /**
     * Multi-factor authentication timings in seconds (MFAUtils.toMillis turns them into
     * milliseconds) and the passcode length, each overridable by its internal property. The
     * defaults are the push server's own: a 6-digit passcode that lives 15 minutes
     * (pns.service.RestService); the device verification and app-registration waits (VerifyDevice,
     * MfaAppRegister) use the same 15 minutes, and a recovery passcode can be re-sent after 60 s
     * (RecoverDevice).
     */
    public static final int passcodeLength = Integer.getInteger("internal.com.ixdaria.cbs.mfa.passcodeLength", 6);
    /**
     * Long.getLong returns the default when the property is unset or cannot be decoded as a
     * number, so a bad value falls back to 900 (15 * 60) instead of failing class initialization
     * as systemSurveyHour does; decoding also accepts hexadecimal such as "0x10" for 16.
     */
    public static final long passcodeExpiry = Long.getLong("internal.com.ixdaria.cbs.mfa.passcodeExpiry", 15 * 60L);
    /**
     * Same fallback rules as passcodeExpiry, with a default of 60.
     */
    public static final long passcodeCooldown = Long.getLong("internal.com.ixdaria.cbs.mfa.passcodeCooldown", 60L);
    /**
     * Same fallback rules; default 900 seconds.
     */
    public static final long verifyExpiry = Long.getLong("internal.com.ixdaria.cbs.mfa.verifyExpiry", 15 * 60L);
    public static final long mfaRegisterTimeout = Long.getLong("internal.com.ixdaria.cbs.mfa.registerTimeout", 15 * 60L);

    /** Debug output of the backup and restore report generators (cbs.core.rpt.ReportGenerator); off unless the property is "true". */
    public static final boolean debugBackupReport = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.core.rpt.BackupReport.debug"));
    /**
     * Separate from debugBackupReport: each report type has its own property and neither turns the
     * other on.
     */
    public static final boolean debugRestoreReport = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.core.rpt.RestoreReport.debug"));

    public static final boolean tuningDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.bfs.rebuild.Tuning.debug"));

    public static final boolean bfsDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.bfs.debug"));

    public static final boolean reportDebugMode = "true".equalsIgnoreCase(System.getProperty("www.report.debug.mode"));

    // Reads the field while it is still unset, so the value is the text "null"
    public static final String blankCopy = "" + DebugFlags2.blankCopy;

    public static final boolean reqXmlDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.lic.ReqXml.debug"));

    public static final boolean systemHomeTempRebuildDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.bfs.Rebuild.SystemHomeTemp.debug"));

    public static final boolean downloadSystemFilesDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.www.system.config.DownloadSystemFiles.debug"));
    public static final boolean downloadSystemFilesTwoDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.www.system.config.DownloadSystemFiles.debug"));

    public static final boolean addUsersToCacheDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.grp.PolicyControlManager.AddUsersToCache.debug"));
    public static final boolean throwNullPointerDebug = "true".equalsIgnoreCase(System.getProperty("internal.throw.nullPointerException.debug"));
    /**
     * Not final, unlike most flags here, so it starts from the property but can be reassigned
     * while the process runs; searchListDebug below works the same way.
     */
    public static boolean retryLastBlockDebug = "true".equalsIgnoreCase(System.getProperty("internal.retryLastBlock.debug"));
    public static boolean searchListDebug = "true".equalsIgnoreCase(System.getProperty("internal.searchlist.debug"));

    public static final String crcCheckRunOnce = System.getProperty("com.ixdaria.obs.core.job.CrcCheck.RunOnce");
    /**
     * True only for "true" in any case; any other non-null text is still held in crcCheckRunOnce
     * but leaves this flag false.
     */
    public static final boolean crcCheckRunOnceEnabled = "true".equalsIgnoreCase(crcCheckRunOnce);

    public static final boolean runBackupCheckDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.job.RunBackupCheck.debug"));
    /**
     * Raw text, null when unset; it is neither parsed nor checked here.
     */
    public static final String runBackupCheckStartPeriod = System.getProperty("internal.com.ixdaria.obs.core.job.RunBackupCheck.startPeriod");

    /**
     * Not tied to jobDebug, unlike most flags in the job property namespace.
     */
    public static final boolean monthlyLicenseUsageDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.job.MonthlyLicenseUsage.debug"));

    /**
     * Independent of runCompinfoDailyDebug; both may be on at once, since nothing here makes them
     * exclusive.
     */
    public static final boolean runCompinfoOnceDebug = "true".equalsIgnoreCase(System.getProperty("internal.run.compinfo.once.debug"));
    public static final boolean runCompinfoDailyDebug = "true".equalsIgnoreCase(System.getProperty("internal.run.compinfo.daily.debug"));

    /**
     * Null when the property is unset and "" when it is set empty; hasDebugLogFilename below
     * separates both cases from a usable name.
     */
    public static final String debugLogFilename = System.getProperty("internal.com.ixdaria.obs.DebugLog.Filename");

    /**
     * Reads the stored field once rather than calling getProperty again as the has*Min flags do;
     * it is false for null and for "", while a value of only spaces counts as present.
     */
    public static final boolean hasDebugLogFilename = debugLogFilename != null && !"".equals(debugLogFilename);

    public static final boolean getUserProfilePrintXmlDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.obc6.GetUserProfileRqt.PrintXml.debug"));
    public static final boolean performanceDebug = "true".equalsIgnoreCase(System.getProperty("internal.performance.debug"));
    public static final boolean obcRequestDebug = "true".equalsIgnoreCase(System.getProperty("internal.obc.request.debug"));
    public static final boolean quotaExceededDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.QuotaExceeded.debug"));

    /**
     * Follows jobDebug like the per-job flags above.
     */
    public static final boolean consolidatedReportDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.ConsolidatedReport.debug"));
    public static final boolean getDefaultBackupSetDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.obc6.GetDefaultBackupSetRqt.debug"));

    public static final boolean updateBackupSetDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.api.json.user.backupSet.UpdateBackupSet.debug"));

    public static final boolean hostQuotaDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.HostQuota.debug"));

    public static final boolean migrateV6Debug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.migratev6.debug"));

    /**
     * General debug switch of the OTP Auth URI (OtpAuthUtil: adds "&debug=true" and prints the payload). Off; no
     * property sets it, it can be turned on at run time.
     */
    public static boolean debug = false;

}
