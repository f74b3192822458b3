/*
 * Reads JVM system properties once, when the class is initialized, and exposes them as static
 * fields that other server code tests to switch on debug output or test behaviour, or to override
 * sizes and ports. Most switches are true only when their property equals "true" ignoring case, so
 * an unset property, "1" or "yes" all leave them false. Most numeric settings fall back to -1 when
 * their property is absent, and many job switches are ORed with the jobDebug umbrella. Final
 * fields are fixed at initialization, so setting a property later at runtime changes none of them.
 * Fields that read other fields depend on the textual order of declarations.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.SystemInfo;

/**
 * Debug flags and settings read from system properties.
 */
public class DebugFlags {

	/* internal */
	public final static boolean				lbDebug								= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.lb.debug"));
	/**
	 * Holds the raw property text, or null when the property is unset. Nothing here parses or
	 * validates it, so any reader must deal with null and malformed text itself.
	 */
	public final static String				writeFailChancePath					= System.getProperty("internal.obs.write.fail.chance.path");

	/**
	 * Umbrella switch: many job-related flags below OR it into their own value, so setting this
	 * one property to "true" turns all of them on at once. It must stay declared above those
	 * fields, because static initializers run in textual order and a simple-name reference to a
	 * later field would not compile.
	 */
	public static final boolean				jobDebug							= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.debug"));
	/**
	 * String.equalsIgnoreCase returns false for a null argument, so an unset property yields false
	 * without any null check, while "TRUE" or "True" yield true.
	 */
	public static final boolean				restoreDebug						= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.www.restore.debug"));
	/**
	 * Not ORed with jobDebug, so only its own property turns it on.
	 */
	public static final boolean				dbsUsrDebug							= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.dbs.usr.debug"));
	/**
	 * True when either jobDebug is on or this job's own property is "true". For example, with
	 * jobDebug false and this property set to "True" the result is true, and setting only jobDebug
	 * also makes it true.
	 */
	public static final boolean				backupJobReminderReportDebug		= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupJobReminderReport.debug"));
	public static final boolean				backupJobReportDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupJobReport.debug"));
	public static final boolean				backupQuotaReminderReportDebug		= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupQuotaReminderReport.debug"));
	public static final boolean				dailyLicenseCheckDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.DailyLicenseCheck.debug"));
	public static final boolean				debugLogsRemovalDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.DebugLogsRemoval.debug"));
	public static final boolean				disableTrialUserDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.DisableTrialUser.debug"));
	/**
	 * Same umbrella pattern as the other job flags: jobDebug or its own ErrorReport property.
	 */
	public static final boolean				errorReportDebug					= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.ErrorReport.debug"));
	public static final boolean				replicationErrorReportDebug			= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.ReplicationErrorReport.debug"));
	public static final boolean				inactiveUserReportDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.InactiveUserReport.debug"));
	public static final boolean				licenseExpiryCheckDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.LicenseExpiryCheck.debug"));
	public static final boolean				offlineBackupReminderReportDebug	= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.OfflineBackupReminderReport.debug"));
	/**
	 * Same pattern, so turning on jobDebug also turns this on, together with every other job flag
	 * that ORs it in.
	 */
	public static final boolean				onlineUserCacheDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.OnlineUserCache.debug"));
	public static final boolean				removeTrialUserDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.RemoveTrialUser.debug"));
	public static final boolean				restoreJobReportDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.RestoreJobReport.debug"));
	public static final boolean				restoreDrillJobReportDebug			= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.RestoreDrillJobReport.debug"));
	public static final boolean				granularRestoreReportDebug			= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.GranularRestoreReport.debug"));
	public static final boolean				retentionPolicyDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.RetentionPolicy.debug"));
	public static final boolean				storageLoggingDebug					= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.StorageLogging.debug"));
	public static final boolean				systemLogsRemovalDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.SystemLogsRemoval.debug"));
	public static final boolean				trialUserReminderDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.TrialUserReminder.debug"));
	public static final boolean				uploadUsersDebug					= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.UploadUsers.debug"));
	public static final boolean				usageReportDebug					= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.UsageReport.debug"));
	public static final boolean				usrModuleCheckDebug					= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.UsrModuleCheck.debug"));
	/**
	 * Not tied to jobDebug, so the job umbrella switch does not enable it; only its own property
	 * does.
	 */
	public static final boolean				buyLicenseDebug						= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.paygate.buylicense.debug"));
	public static final boolean				rebuildDailyDebug					= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.job.rebuild.debug.daily"));
	/**
	 * A separate key from the lbDebug field declared above, so the two switches are set
	 * independently.
	 */
	public static final boolean				obsLbDebug							= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.lb.debug"));
	public static final boolean				bfsAppendDebug						= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.bfs.append.debug"));
	/**
	 * Named without a Debug suffix but parsed the same way: true only for a case-insensitive
	 * "true".
	 */
	public static final boolean				lbAppend							= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.lb.append"));
	public static final boolean				stressTestSendReportDebug			= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.debug.stresstest.sendreport"));		
	public static final boolean				lbAppendErrorDebug					= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.lb.append.error.debug"));		
	public static final boolean				userCacheManagerDebug				= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.UserCacheManager.debug"));	
	/**
	 * Although its property name lies outside the job package, this flag is still ORed with
	 * jobDebug, so the job umbrella enables it too.
	 */
	public static final boolean				getSearchFileListRqtDebug			= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.obc.GetSearchFileListRqt.debug"));		
	public static final boolean				oldLicDebug							= "true".equalsIgnoreCase(System.getProperty("internal.oldlic.debug"));
	public static final boolean				slowResponseDebug					= "true".equalsIgnoreCase(System.getProperty("internal.slowResponse.debug"));
	public static final boolean				licErrDebug							= "true".equalsIgnoreCase(System.getProperty("internal.licErr.debug"));
	public static final boolean				welcomeEmailDebug					= "true".equalsIgnoreCase(System.getProperty("welcomeEmail.debug"));
	/**
	 * The property is read twice: the first read guards against null before length() is taken, so
	 * an unset property gives false instead of a NullPointerException, and an empty string also
	 * gives false. Only a non-empty value, such as "5", sets the flag.
	 */
	public static final boolean				settingChangeMinSet					= System.getProperty("internal.settingChange.min") != null && System.getProperty("internal.settingChange.min").length() > 0;
	/**
	 * Raw text of the same property, null when unset. It is neither parsed nor trimmed, so testing
	 * settingChangeMinSet first is what tells an absent or empty value apart from a real one.
	 */
	public static final String				settingChangeMin					= System.getProperty("internal.settingChange.min");
	/**
	 * Same null-then-length check as settingChangeMinSet, applied to the quota-exceeded property.
	 */
	public static final boolean				quotaExceededMinSet					= System.getProperty("internal.quotaExceeded.min") != null && System.getProperty("internal.quotaExceeded.min").length() > 0;
	/**
	 * Unparsed text paired with quotaExceededMinSet; null when the property is absent.
	 */
	public static final String				quotaExceededMin					= System.getProperty("internal.quotaExceeded.min");
	/**
	 * Same null-then-length check again, for the low-disk-space property.
	 */
	public static final boolean				lowDiskSpaceMinSet					= System.getProperty("internal.lowDiskSpace.min") != null && System.getProperty("internal.lowDiskSpace.min").length() > 0;
	public static final String				lowDiskSpaceMin						= System.getProperty("internal.lowDiskSpace.min");
	public static final boolean 			keepReportDebug						= "true".equalsIgnoreCase(System.getProperty("keepReport.debug"));	
	/**
	 * Copies the like-named field of com.ixdaria.cbs.DebugConfig instead of reading a property, so
	 * it follows whatever that class decides.
	 */
	public static final boolean				emailReportDebug					= com.ixdaria.cbs.DebugConfig.emailReportDebug;
	public static final boolean 			createBackupJobSortedFileTableDebug	= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.db.DbsManager.CreateBackupJobSortedFileTable.debug"));	
	public static final boolean 			missedBackupDebug 					= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.MissedBackup.debug"));	
	public static final boolean 			deleteDebug							= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.www.delete.debug"));	
	public static final boolean 			deltaMergeDebug						= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.deltaMerge.debug"));	
	/**
	 * Named without a Debug suffix, and its key has no package prefix, but it is parsed like the
	 * other switches.
	 */
	public static final boolean 			skipReportError						= "true".equalsIgnoreCase(System.getProperty("skipReportError"));	
	public static final boolean 			getCurrentIndexDebug				= "true".equalsIgnoreCase(System.getProperty("GetCurrentIndex.debug"));
	public static final boolean 			getFullBackupFileDebug				= "true".equalsIgnoreCase(System.getProperty("GetFullBackupFile.debug"));
	/**
	 * Another jobDebug-umbrella flag; its own key is the CrcCheck job's debug property.
	 */
	public static final boolean 			crcCheckDebug 						= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.CrcCheck.debug"));
	public static final boolean 			validateDuplicatedBackupUserDebug	= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.UserCacheManager.validateDuplicatedBackupUser.debug"));
	public static final boolean 			throttledBandwidthDebug				= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.core.obc.throttledBandwidth.debug"));	
	/**
	 * Not final, so other code can assign it after load. Its starting value is true whenever
	 * SystemInfo.IS_AWT_HEADLESS is true, whatever the property says; otherwise it follows the
	 * property.
	 */
	public static boolean 					disableSystemHome					= SystemInfo.IS_AWT_HEADLESS || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.jsp.system.config.configuraion.disableSystemHome"));	
	/**
	 * Same headless-or-property rule as disableSystemHome, and also reassignable.
	 */
	public static boolean 					disablePolicyHome					= SystemInfo.IS_AWT_HEADLESS || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.jsp.system.config.configuraion.disablePolicyHome"));	
	/**
	 * Same headless-or-property rule, and also not final.
	 */
	public static boolean 					disableUserHomes					= SystemInfo.IS_AWT_HEADLESS || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.jsp.system.config.configuraion.disableUserHomes"));	
	/**
	 * Parent of the three period flags below: each of them ORs this value in, so enabling it turns
	 * on daily, weekly and monthly together.
	 */
	public static final boolean 			backupSummaryDebug					= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupSummary.debug"));	
	/**
	 * Its sources overlap, because backupSummaryDebug already includes jobDebug. The result is
	 * true if jobDebug, backupSummaryDebug or the daily property is set. backupSummaryDebug must
	 * stay declared above this line for the reference to compile.
	 */
	public static final boolean 			backupSummaryDailyDebug				= jobDebug || backupSummaryDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupSummary.daily.debug"));	
	/**
	 * Same layering as the daily flag, with the weekly property as the third source.
	 */
	public static final boolean 			backupSummaryWeeklyDebug			= jobDebug || backupSummaryDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupSummary.weekly.debug"));	
	/**
	 * Same layering again, with the monthly property.
	 */
	public static final boolean 			backupSummaryMonthlyDebug			= jobDebug || backupSummaryDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.BackupSummary.monthly.debug"));	
	public static final boolean 			showSystemUserLoginName				= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.jsp.log.systemLog.showSystemUserLoginName"));	
	public static final boolean 			validateMissedBackupSet				= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.obc.ValidateMissedBackupSet"));	
	public static final boolean 			eventLogDebug						= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.eventLog.debug"));	
	public static final boolean 			configurationArchivalDebug			= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.ConfigurationArchival.debug"));
	public static final boolean 			autoUpdateDebug						= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.www.system.user.AutoUpdate.debug"));
	/**
	 * Only null is handled: an unset property gives -1, and a value such as "14" gives 14. An
	 * empty or non-numeric value makes Integer.parseInt throw NumberFormatException, which aborts
	 * class initialization, and every later use of this class then fails.
	 */
	public static final int 				systemSurveyHour					= System.getProperty("internal_systemsurvey.debug.hour") == null ? -1 : Integer.parseInt(System.getProperty("internal_systemsurvey.debug.hour"));	
	public static final boolean 			systemSurveyReportDebug				= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.job.SystemSurveyReport.debug"));	
	public static final boolean 			skipWriteTimeInRebuild				= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.bfs.SkipWriteTimeInRebuild.debug"));	
	public static final boolean 			bfsRebuildDebug						= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.bfs.Rebuild.debug"));	
	public static final boolean 			sysUserOwnershipDebug				= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.role.SysUserManager.Ownership.debug"));
	/**
	 * ORed with jobDebug even though its key is under the www package, so the job umbrella enables
	 * it too.
	 */
	public static final boolean 			changeOwnershipDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.www.system.user.ChangeOwnership.debug"));
	public static final boolean 			printTotalOperationsDebug			= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.cop.OptManager.printTotalOperationsDebug"));	
	/**
	 * Its key differs from the deltaMergeDebug key, so the two switches are independent.
	 */
	public static final boolean 			deltaMergeSleepDebug				= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.deltaMerge.debug.sleep"));
	public static final boolean 			snmpDebug 							= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.snmp.debug"));
	public static final boolean 			returnBdbDebug 						= "true".equalsIgnoreCase(System.getProperty("returnbdb.debug"));
	/**
	 * The property key is the plain class name "com.ixdaria.obs.core.job.Job", with no ".debug"
	 * suffix. Setting it to "true" enables this flag.
	 */
	public static final boolean 			jobClassDebug						= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.Job"));
	public static final boolean 			stressTestUserHomeDebug				= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.debug.stresstest.userhome.debug"));
	/**
	 * Like the other stress-test switches, it reads only its own property and no umbrella flag
	 * affects it.
	 */
	public static final boolean 			stressTestCreateTrial				= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.debug.stresstest.createTrial"));
	public static final boolean 			stressTestTrialExpired				= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.debug.stresstest.trialExpired"));
	public static final boolean 			sleepDebug							= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.debug.sleep"));
	public static final boolean 			tuningRebuildDebug					= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.bfs.rebuild.Tuning.debug"));
	/**
	 * Its key differs from those of bfsAppendDebug and bfsRebuildDebug, so enabling this one does
	 * not turn those on.
	 */
	public static final boolean 			bfsDebug							= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.bfs.debug"));
	public static final boolean 			reportDebugMode						= "true".equalsIgnoreCase(System.getProperty("www.report.debug.mode"));
	public static final String				nullString							= com.ixdaria.obs.core.DebugFlags.nullString + "";
	public static final boolean				reqXmlDebug							= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.lic.ReqXml.debug"));
	public static final boolean				licServerDebug						= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.lic.server.debug"));
	public static final boolean 			systemHomeTempRebuildDebug			= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.bfs.Rebuild.SystemHomeTemp.debug"));
	public static final boolean 			downloadSystemFilesDebug			= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.www.system.config.DownloadSystemFiles.debug"));
	/**
	 * Reads the same property as downloadSystemFilesDebug, so the two fields always hold equal
	 * values.
	 */
	public static final boolean 			downloadSystemFilesDebugCopy		= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.www.system.config.DownloadSystemFiles.debug"));
	public static final boolean				addUsersToCacheDebug				= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.grp.PolicyControlManager.AddUsersToCache.debug"));
	public static final boolean				throwNullPointerDebug				= "true".equalsIgnoreCase(System.getProperty("internal.throw.nullPointerException.debug"));	
	/**
	 * Not final: it starts from its property, but other code can assign it afterwards, so readers
	 * cannot rely on it staying constant for the life of the process.
	 */
	public static boolean					retryLastBlockDebug					= "true".equalsIgnoreCase(System.getProperty("internal.retryLastBlock.debug"));	
	/**
	 * Also not final, with the same caveat as retryLastBlockDebug.
	 */
	public static boolean					searchListDebug						= "true".equalsIgnoreCase(System.getProperty("internal.searchlist.debug"));	
	/**
	 * Raw property text, null when unset. crcCheckRunOnceFlag derives its boolean from this field,
	 * so the two must stay in this order.
	 */
	public static final String				crcCheckRunOnce						= System.getProperty("com.ixdaria.obs.core.job.CrcCheck.RunOnce");	
	/**
	 * Uses the string already read rather than reading the property again: "TRUE" gives true,
	 * while null or any other text gives false.
	 */
	public static final boolean				crcCheckRunOnceFlag					= "true".equalsIgnoreCase(crcCheckRunOnce);
	public static final boolean				runBackupCheckDebug					= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.job.RunBackupCheck.debug"));
	/**
	 * Left as unparsed text, and null when unset, so any interpretation of the period happens in
	 * the code that reads it.
	 */
	public static final String				runBackupCheckStartPeriod			= System.getProperty("internal.com.ixdaria.obs.core.job.RunBackupCheck.startPeriod");
	public static final boolean				monthlyLicenseUsageDebug			= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.job.MonthlyLicenseUsage.debug"));
	public static final boolean				runCompinfoOnceDebug				= "true".equalsIgnoreCase(System.getProperty("internal.run.compinfo.once.debug"));
	public static final boolean				runCompinfoDailyDebug				= "true".equalsIgnoreCase(System.getProperty("internal.run.compinfo.daily.debug"));
	/**
	 * Null when the property is absent; debugLogFilenameSet folds null and empty into one test.
	 */
	public static final String				debugLogFilename					= System.getProperty("internal.com.ixdaria.obs.DebugLog.Filename");
	/**
	 * True only for a non-null, non-empty file name; "" and an unset property both give false. The
	 * qualified DebugFlags.debugLogFilename reference would still compile if this line were moved
	 * above the field it reads, but it would then see the default null and always be false.
	 */
	public static final boolean 			debugLogFilenameSet					= !(DebugFlags.debugLogFilename == null || "".equals(DebugFlags.debugLogFilename));
	public static final boolean				getUserProfilePrintXmlDebug			= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.obc6.GetUserProfileRqt.PrintXml.debug"));
	public static final boolean				performanceDebug					= "true".equalsIgnoreCase(System.getProperty("internal.performance.debug"));
	public static final boolean				obcRequestDebug						= "true".equalsIgnoreCase(System.getProperty("internal.obc.request.debug"));
	public static final boolean				quotaExceededDebug					= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.QuotaExceeded.debug"));
	/**
	 * Umbrella-enabled, while adminConsolidatedReportDebug is not: jobDebug turns this on but
	 * leaves the admin variant off.
	 */
	public static final boolean				consolidatedReportDebug				= jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.ConsolidatedReport.debug"));
	public static final boolean				adminConsolidatedReportDebug		= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.AdminConsolidatedReport.debug"));	
	public static final boolean				getDefaultBackupSetDebug			= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.obc6.GetDefaultBackupSetRqt.debug"));
	public static final boolean				updateBackupSetDebug				= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.api.json.user.backupSet.UpdateBackupSet.debug"));
	public static final boolean				hostQuotaDebug						= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.HostQuota.debug"));
	public static final boolean				migrateV6Debug						= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.migratev6.debug"));
	public static final boolean				mobileProfileDebug					= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.mobile.profile.debug"));
	public static final boolean				runDirectDebug						= "true".equalsIgnoreCase(System.getProperty("internal.rundirect.debug"));
	/**
	 * Treats both null and an empty string as unset and gives -1, and a value such as "4" gives 4.
	 * Non-numeric text, or a number outside the int range, throws NumberFormatException during
	 * class initialization.
	 */
	public static final int					scheduleBackupMaxConcurrentJob		= (System.getProperty("com.ixdaria.obs.core.job.ScheduleBackup.MaxConcurrentJob") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ScheduleBackup.MaxConcurrentJob"))) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ScheduleBackup.MaxConcurrentJob")) : -1;
	public static final boolean				fileExplorerManagerDebug			= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.serverRun.FileExplorerManager.debug"));
	public static final boolean				getUserDebug						= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.api.user.GetUser.debug"));
	public static final boolean				serverRunScheduleDebug				= "true".equalsIgnoreCase(System.getProperty("internal.scheduleBackup.ServerRunScheduleDebug"));
	public static final boolean				restrictServerRunEnable				= "true".equalsIgnoreCase(System.getProperty("internal.restrictServerRun.Enable"));
	public static final boolean				updateServerConfigDebug				= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.api.system.config.UpdateServerConfig.debug"));
	public static final boolean				restrictLogonClient					= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.obc7.ProfileService.restrictLogonClientB4V79086"));
	public static final boolean				getBackupJobReportDebug				= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.api.GetBackupJobReport.debug"));
	public static final boolean				optManagerDebug						= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.cop.OptManager.debug"));
	/**
	 * ORed with jobDebug, so the job umbrella also enables printing of the request XML.
	 */
	public static final boolean				printLicReqXmlDebug					= jobDebug || "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.core.job.printLicReqXml.debug"));
	public static final boolean				usersParamDebug						= "true".equalsIgnoreCase(System.getProperty("obs.core.init.UsersParam.debug"));
	public static final boolean				profileServiceDebug					= "true".equalsIgnoreCase(System.getProperty("obs.obc7.ProfileService.debug"));
	/**
	 * A separate key from the debugMemoryUsage and memoryUsage switches further down, so each of
	 * the three is set on its own.
	 */
	public static final boolean				memoryDebug							= "true".equalsIgnoreCase(System.getProperty("obs.api.Memory.debug"));
	/**
	 * Same null-or-empty guard as scheduleBackupMaxConcurrentJob: "500" gives 500, and unset or
	 * empty gives -1.
	 */
	public static final int					memoryLogLimit						= (System.getProperty("obs.api.Memory.LogLimit") != null && !"".equals(System.getProperty("obs.api.Memory.LogLimit"))) ? Integer.parseInt(System.getProperty("obs.api.Memory.LogLimit")) : -1;
	public static final boolean				problematicJobReduceMaxTimeout		= "true".equalsIgnoreCase(System.getProperty("internal.obs.core.dbs.admin.BackupJobSummaryLog.ProblematicJob.ReduceMaxTimeout"));
	public static final boolean				removeSummaryRecordDebug			= "true".equalsIgnoreCase(System.getProperty("obs.core.dbs.admin.BackupJobSummaryLog.RemoveSummaryRecord.Debug"));
	public static final boolean				showSavingProgress					= "true".equalsIgnoreCase(System.getProperty("internal.cbs.obs.access.ShowAccess.ShowSavingProgress"));
	public static final boolean				runSingleUserRebuildIgnoreVersion	= "true".equalsIgnoreCase(System.getProperty("internal.obs.api.json.user.RunSingleUserRebuild.IgnoreVersion"));
	public static final boolean				policyServiceDebug					= "true".equalsIgnoreCase(System.getProperty("obs.obc7.PolicyService.debug"));
	public static final boolean				listV6FilesDebug					= "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.obs.migrateV6.listV6Files.debug"));
	public static final boolean				progressInfoDebug					= "true".equalsIgnoreCase(System.getProperty("obs.progressInfo.debug"));
	public static final boolean				localIpCheckingDebug				= "true".equalsIgnoreCase(System.getProperty("obs.www.Util.LocalIpChecking.debug"));
	/**
	 * Declared long but parsed with Integer.parseInt, so the result is an int widened to long:
	 * "2048" gives 2048L. Anything beyond the int range, such as "3000000000", throws during class
	 * initialization instead of being stored. Unset or empty gives -1.
	 */
	public static final long				serverRunBackupXmx					= System.getProperty("com.ixdaria.obs.core.job.ServerRunBackup.Xmx") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunBackup.Xmx")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunBackup.Xmx")) : -1;
	/**
	 * Same int-range parse and -1 default as the Xmx field above, read from the matching Xms key.
	 */
	public static final long				serverRunBackupXms					= System.getProperty("com.ixdaria.obs.core.job.ServerRunBackup.Xms") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunBackup.Xms")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunBackup.Xms")) : -1;
	/**
	 * Same pattern for the DIC job's Xmx key.
	 */
	public static final long				serverRunDicXmx						= System.getProperty("com.ixdaria.obs.core.job.ServerRunDIC.Xmx") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunDIC.Xmx")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunDIC.Xmx")) : -1;
	public static final long				serverRunDicXms						= System.getProperty("com.ixdaria.obs.core.job.ServerRunDIC.Xms") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunDIC.Xms")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunDIC.Xms")) : -1;
	/**
	 * Same pattern for the SFU job's Xmx key.
	 */
	public static final long				serverRunSfuXmx						= System.getProperty("com.ixdaria.obs.core.job.ServerRunSFU.Xmx") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunSFU.Xmx")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunSFU.Xmx")) : -1;
	public static final long				serverRunSfuXms						= System.getProperty("com.ixdaria.obs.core.job.ServerRunSFU.Xms") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunSFU.Xms")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunSFU.Xms")) : -1;
	/**
	 * Same pattern for the VRD job's Xmx key.
	 */
	public static final long				serverRunVrdXmx						= System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.Xmx") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.Xmx")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.Xmx")) : -1;
	public static final long				serverRunVrdXms						= System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.Xms") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.Xms")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.Xms")) : -1;
	/**
	 * Parsed as int with -1 when the property is unset or empty, so -1 marks an absent override
	 * rather than a port number.
	 */
	public static final int					serverRunVrdPortMount				= System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.port.mount") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.port.mount")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.port.mount")) : -1;
	/**
	 * Same -1-when-absent rule as the mount port.
	 */
	public static final int					serverRunVrdPortNfs					= System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.port.nfs") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.port.nfs")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.port.nfs")) : -1;
	/**
	 * Same rule for the control port; a non-numeric value fails class initialization like the
	 * other Integer.parseInt fields.
	 */
	public static final int					serverRunVrdPortCtrl				= System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.port.ctrl") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.port.ctrl")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunVRD.port.ctrl")) : -1;
	public static final boolean				uploadThreadDebug					= "true".equalsIgnoreCase(System.getProperty("obs.obc.FileService.UploadThread.debug"));
	public static final boolean				migrateV6DataDebug					= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.MigrateV6Data.debug"));
	/**
	 * Same widened-int parse and -1 default as the ServerRun memory fields.
	 */
	public static final long				migrateV6DataXmx					= System.getProperty("com.ixdaria.obs.core.job.MigrateV6Data.Xmx") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.MigrateV6Data.Xmx")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.MigrateV6Data.Xmx")) : -1;
	public static final long				migrateV6DataXms					= System.getProperty("com.ixdaria.obs.core.job.MigrateV6Data.Xms") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.MigrateV6Data.Xms")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.MigrateV6Data.Xms")) : -1;
	public static final boolean				enableBuildUbsDebug					= "true".equalsIgnoreCase(System.getProperty("cbs.system.config.EnableBuildUBS.debug"));
	/**
	 * Same pattern for the restore-drill job's Xmx key.
	 */
	public static final long				serverRunRestoreDrillXmx			= System.getProperty("com.ixdaria.obs.core.job.ServerRunRestoreDrill.Xmx") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunRestoreDrill.Xmx")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunRestoreDrill.Xmx")) : -1;
	public static final long				serverRunRestoreDrillXms			= System.getProperty("com.ixdaria.obs.core.job.ServerRunRestoreDrill.Xms") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunRestoreDrill.Xms")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunRestoreDrill.Xms")) : -1;
	public static final boolean				getBakSegmentsUseStream				= "true".equalsIgnoreCase(System.getProperty("internal.getBakSegmentsStream.use.stream"));
	public static final boolean				sysAdminReset						= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.account.SysAdminReset"));
	public final static boolean				runReportCreaterJob					= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.RunReportCreaterJob"));
	/**
	 * Same pattern for the list-files job's Xmx key; these fields use "final static" rather than
	 * "static final", which means the same thing.
	 */
	public final static long				serverRunListFilesXmx				= System.getProperty("com.ixdaria.obs.core.job.ServerRunListFiles.Xmx") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunListFiles.Xmx")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunListFiles.Xmx")) : -1;
	/**
	 * Matching Xms key, parsed the same way.
	 */
	public final static long				serverRunListFilesXms				= System.getProperty("com.ixdaria.obs.core.job.ServerRunListFiles.Xms") != null && !"".equals(System.getProperty("com.ixdaria.obs.core.job.ServerRunListFiles.Xms")) ? Integer.parseInt(System.getProperty("com.ixdaria.obs.core.job.ServerRunListFiles.Xms")) : -1;
	public final static boolean				proxmoxSingleHostDebug				= "true".equalsIgnoreCase(System.getProperty("internal.proxmox.SingleHost.debug"));

	/*
	 * The debug switches and overrides the server core's files test (job threads, the backup file
	 * system's traces, the migration, the e-mail reports, the user API, the support debug API, ...).
	 * In no file: the property names are this build's own ("com.ixdaria.obs.core.debug.<name>"); a
	 * switch is off and an override -1 (the caller's own default) unless its property is set, so
	 * the server runs as without them.
	 */
	public final static boolean				traceFiles = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.traceFiles"));
	/**
	 * DEBUG and debug are separate fields with separate keys, so setting one property does not set
	 * the other.
	 */
	public final static boolean				DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.DEBUG"));
	public final static boolean				traceBackupRunning = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.traceBackupRunning"));
	public final static boolean				debugMigration = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.debugMigration"));
	public final static boolean				traceFileWrites = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.traceFileWrites"));
	public final static boolean				traceCrc = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.traceCrc"));
	public final static boolean				jobThreadDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.jobThreadDebug"));
	public final static boolean				reportDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.reportDebug"));
	public final static boolean				userApiDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.userApiDebug"));
	public final static boolean				traceBlocks = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.traceBlocks"));
	public final static boolean				traceFileSize = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.traceFileSize"));
	public final static boolean				debugV6FolderListing = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.debugV6FolderListing"));
	/**
	 * Despite its name, no field in this class reads it, so setting it does not turn on any other
	 * switch in this block.
	 */
	public final static boolean				enabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.enabled"));
	/**
	 * Independent of debugUserLock and userLock; each of the three reads only its own key.
	 */
	public final static boolean				DEBUG_USER_LOCK = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.DEBUG_USER_LOCK"));
	public final static boolean				useSystemHomeTemp = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.useSystemHomeTemp"));
	public final static boolean				traceRebuildDirs = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.traceRebuildDirs"));
	public final static boolean				traceIndexListing = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.traceIndexListing"));
	/**
	 * Separate from memoryUsage and from memoryDebug; each has its own key.
	 */
	public final static boolean				debugMemoryUsage = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.debugMemoryUsage"));
	public final static boolean				memoryUsage = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.memoryUsage"));
	public final static boolean				apiDebugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.apiDebugEnabled"));
	public final static boolean				RETRY_COUNT_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.RETRY_COUNT_DEBUG"));
	/**
	 * Separate from userCacheManager and userCacheManagerDebug, which read their own keys.
	 */
	public final static boolean				DEBUG_USER_CACHE_MANAGER = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.DEBUG_USER_CACHE_MANAGER"));
	public final static boolean				userLock = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.userLock"));
	public final static boolean				userCacheManager = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.userCacheManager"));
	public final static boolean				isRebuildMigrated = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.isRebuildMigrated"));
	public final static boolean				isDelDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.isDelDebug"));
	public final static boolean				skipIndexUpdate = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.skipIndexUpdate"));
	/**
	 * A different key from changeOwnershipDebug, and unlike that field it is not ORed with
	 * jobDebug.
	 */
	public final static boolean				changeOwnership = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.changeOwnership"));
	public final static boolean				roundRobinHomeDir = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.roundRobinHomeDir"));
	public final static boolean				useAdminContactEmail = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.useAdminContactEmail"));
	public final static boolean				createTrialUser = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.createTrialUser"));
	public final static boolean				backdateRegistration = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.backdateRegistration"));
	public final static boolean				disablePveCluster = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.disablePveCluster"));
	/**
	 * Unrelated to emailReportDebug, which copies a field of another class instead of reading this
	 * key.
	 */
	public final static boolean				EMAIL_REPORT_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.EMAIL_REPORT_DEBUG"));
	public final static boolean				PENDING_EMAIL_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.PENDING_EMAIL_DEBUG"));
	public final static boolean				rebuildStorageDaily = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.rebuildStorageDaily"));
	/**
	 * Independent of DEBUG; see the note on that field.
	 */
	public final static boolean				debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.debug"));
	public final static boolean				monthlySurveyDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.monthlySurveyDebug"));
	public final static boolean				debugUserLock = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.debugUserLock"));
	public final static boolean				debugUserModuleCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.debugUserModuleCheck"));
	public final static boolean				debugFileExplorer = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.debugFileExplorer"));
	public final static boolean				LOG_RECEIVED_BLOCKS = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.LOG_RECEIVED_BLOCKS"));
	public final static boolean				CONSOLE_OUTPUT = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.CONSOLE_OUTPUT"));
	public final static boolean				dumpUserProfile = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.debug.dumpUserProfile"));
	/**
	 * Long.getLong returns the default when the property is unset or its text does not parse, so
	 * unlike the Integer.parseInt fields a bad value gives -1 instead of failing class
	 * initialization. It decodes the text, so "512" and "0x200" both give 512.
	 */
	public final static long				listFilesMaxMemoryMb = Long.getLong("com.ixdaria.obs.core.debug.listFilesMaxMemoryMb", -1L);
	/**
	 * Same Long.getLong decoding and -1 default as listFilesMaxMemoryMb.
	 */
	public final static long				listFilesMinMemoryMb = Long.getLong("com.ixdaria.obs.core.debug.listFilesMinMemoryMb", -1L);
	/**
	 * Left at -1 unless the property holds a parsable long; no range check is applied here.
	 */
	public final static long				maxChunkSizeOverride = Long.getLong("com.ixdaria.obs.core.debug.maxChunkSizeOverride", -1L);
	/**
	 * Same default rule as maxChunkSizeOverride; nothing here checks that it is below the max
	 * override.
	 */
	public final static long				minChunkSizeOverride = Long.getLong("com.ixdaria.obs.core.debug.minChunkSizeOverride", -1L);
	/**
	 * Same Long.getLong rule: -1 when the key is unset or unparsable.
	 */
	public final static long				SPACE_FREE_UP_MAX_BLOCK_SIZE = Long.getLong("com.ixdaria.obs.core.debug.SPACE_FREE_UP_MAX_BLOCK_SIZE", -1L);
	/**
	 * Same rule as the max block size above, with no ordering check between the two.
	 */
	public final static long				SPACE_FREE_UP_MIN_BLOCK_SIZE = Long.getLong("com.ixdaria.obs.core.debug.SPACE_FREE_UP_MIN_BLOCK_SIZE", -1L);
}
