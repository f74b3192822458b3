/*
 * Holds one instance of each routine server job, created with the scheduler, and configures them
 * from an EditJobForm. Each apply method copies a form section's enabled flag, time and any
 * job-specific option onto one job. startJobs puts six jobs on threads in THREAD_GROUP, starts
 * autoDiscoverySender through its own start method, and adds the shop registration job when one is
 * pending; stopJobs stops those jobs and the v6 removal job. The other jobs are only held and
 * handed out through getters, several of which alias the same instance. The shopRegistrationJob
 * field is read and written only inside synchronized(jobLock).
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.api.json.system.config.UpdateLicense;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.www.system.config.EditJobForm;
import com.ixdaria.obs.www.system.config.EditJobForm$IntervalJob;
import com.ixdaria.obs.www.system.config.EditJobForm$HourlyJob;
import com.ixdaria.obs.www.system.config.EditJobForm$DailyJob;
import com.ixdaria.obs.www.system.config.EditJobForm$WeeklyJob;
import com.ixdaria.obs.www.system.config.EditJobForm$LogRemovalJob;
import com.ixdaria.obs.www.system.config.EditJobForm$MonthlyJob;

import java.util.ArrayList;

/**
 * Schedule all routine cron jobs in separate thread
 * 
 */
public class JobScheduler implements IConstant
{
    // ---- slots cbs.core.job.JobManager (009) adds to its schedulers, each a job held here that no
    // other slot runs (the assignment is in no file: plainest by the job's kind)
    public SyncLockJob getQuarterHourlyJob1() { return syncLockJob; }

    public DeltaMergeJob getQuarterHourlyJob2() { return deltaMergeJob; }

    public CrcCheckJob getQuarterHourlyJob3() { return crcCheckJob; }

    public DedupPoolRetentionJob getExtraQuarterHourlyJob() { return dedupPoolRetentionJob; }

    public BackupQuotaReportJob getReportJob4() { return backupQuotaJob; }

    public DailyReportJob getReportJob5() { return dailyReportJob; }

    /**
     * Returns the rebuild job typed only as ObsJob; it is the same instance that applyWeeklyJob
     * gives a day of week, hour and minute.
     */
    public ObsJob getTwiceDailyJob() { return rebuildUserStorageInfoJob; }

    /** The custom daily scheduler runs a task only at its own isScheduledTime: the archival job's hour:minute. */
    public ConfigurationArchivalJob getCustomDailyJob() { return confArchivalJob; }

    /**
     * A StorageLoggingJob. applyRestoreReportJob sets its enabled flag and hour:minute, and
     * getDailyLicenseJob and getDailyJob1 both return it.
     */
    private StorageLoggingJob dailyLicenseJob = new StorageLoggingJob();

    private UsageReportJob dailyJob2 = new UsageReportJob();

    private ErrorReportJob dailyJob3 = new ErrorReportJob();

    private BackupReportJob intervalJob = new BackupReportJob();

    private RestoreReportJob intervalJob2 = new RestoreReportJob();

    private SettingsChangeReportJob hourlyJob = new SettingsChangeReportJob();

    private RetentionPolicyJob dailyJob4 = new RetentionPolicyJob();

    private InactiveUserReportJob dailyJob5 = new InactiveUserReportJob();

    private TrialUserReminderJob dailyJob6 = new TrialUserReminderJob();

    private TrialUserRemovalJob dailyJob7 = new TrialUserRemovalJob();

    private DailyJobSchedule8 dailyJob8 = new DailyJobSchedule8();

    private LowSpaceReminderJob dailyJob9 = new LowSpaceReminderJob();

    private NoOpScheduledJob dailyJob10 = new NoOpScheduledJob();

    private BackupJobReminderReport intervalJob3 = new BackupJobReminderReport();

    /**
     * Configured by applyBackupReportJob, the only daily job here whose schedule gets a third,
     * numeric argument; getReportJob4 and getWeeklyJob both return it.
     */
    private BackupQuotaReportJob backupQuotaJob = new BackupQuotaReportJob();

    private RemoveDeletedBackupSetJob dailyJob11 = new RemoveDeletedBackupSetJob();

    private RebuildUserStorageInfoJob rebuildUserStorageInfoJob = new RebuildUserStorageInfoJob();

    private SyncLockJob syncLockJob = new SyncLockJob();

    private DailyTimeJob dailyTimeJob = new DailyTimeJob();

    private LicenseCheckJob licenseCheckJob = new LicenseCheckJob();

    private UploadUsersJob uploadUsersJob = new UploadUsersJob();

    private DailyLicenseCheckJob dailyLicenseCheckJob = new DailyLicenseCheckJob();

    private SystemCleanupJob systemCleanupJob = new SystemCleanupJob();

    private LogsRemoval logsRemoval = new LogsRemoval();

    /**
     * Neither configured nor started here; getRebuildJob and getRebuildJob2 both hand it out.
     */
    private OnlineUserCache onlineUserCache = new OnlineUserCache();

    private NoOpJob noOpJob = new NoOpJob();

    private AutoDiscoverySender autoDiscoverySender = new AutoDiscoverySender();

    private CrcCheckJob crcCheckJob = new CrcCheckJob();

    public static final String licenseVersion = LicenseConstants.LICENSE_VERSION;

    /** The thread group the v6 data migration threads run in (RunDataMigration's MigrationContext). */
    public static final ThreadGroup MIGRATION_MODE = new ThreadGroup("[Job][MigrateV6File]");

    /**
     * After a licence update: the new licence is checked again as the routine licence check does
     * (LicenseCheckJob.refreshLicense, same arguments: write log, adjust numbers); its checks stay in force.
     */
    public static com.ixdaria.obs.core.lic.License2 reschedule(com.ixdaria.obs.core.lic.License2 license, boolean writeLog, boolean adjustNum)
    {
        return LicenseCheckJob.refreshLicense(license, writeLog, adjustNum);
    }

    private DeltaMergeJob deltaMergeJob = new DeltaMergeJob();

    private SystemSurveyReport systemSurveyReport = new SystemSurveyReport();

    private DailyReportJob dailyReportJob = new DailyReportJob();

    private WeeklyJob weeklyJob = new WeeklyJob();

    private MonthlySurveySchedule monthlySurveySchedule = new MonthlySurveySchedule();

    /**
     * Public as well as returned by getConfArchivalJob and getCustomDailyJob;
     * applyConfigRecoveryJob sets its enabled flag and time.
     */
    public ConfigurationArchivalJob confArchivalJob = new ConfigurationArchivalJob();

    private DedupPoolRetentionJob dedupPoolRetentionJob = new DedupPoolRetentionJob();

    private RunBackupTimeoutJob runBackupTimeoutJob = new RunBackupTimeoutJob();

    private ConsolidatedReportJob consolidatedReportJob = new ConsolidatedReportJob();

    /**
     * Stays null until startShopRegistration creates the job, and stopShopRegistration sets it
     * back to null.
     */
    private ShopRegistrationJob shopRegistrationJob = null;

    /**
     * Static, so one lock is shared by every JobScheduler instance, although each instance guards
     * its own shopRegistrationJob field with it.
     */
    private static final Object jobLock = new Object();

    private TokenRefreshJob tokenRefreshJob = new TokenRefreshJob();

    private ReplicateUnloggedFileJob replicateUnloggedFileJob = new ReplicateUnloggedFileJob();

    private MigrateV6Data migrateV6Data = new MigrateV6Data();
    
    private RemoveMigratedV6DataJob removeMigratedV6DataJob = new RemoveMigratedV6DataJob();
    
    private CloudCacheCleanupJob cloudCacheCleanupJob = new CloudCacheCleanupJob();
    
    private ServerScheduleBackup serverScheduleBackup = new ServerScheduleBackup();
    
    private PredefinedDestinationCleanupJob predefinedDestinationCleanupJob = new PredefinedDestinationCleanupJob();
    
    private GenerateStatisticJob generateStatisticJob = new GenerateStatisticJob();

    private QueueRestoreDrillJob queueRestoreDrillJob = new QueueRestoreDrillJob();

    private RestoreDrillReportJob restoreDrillReportJob = new RestoreDrillReportJob();

    private CertificateRenewJob certificateRenewJob = new CertificateRenewJob();

    /**
     * The subscription expiry reminder job, returned by getJobLock2; no code here synchronizes on
     * it.
     */
    private final SubscriptionExpiryReminderJob jobLock2 = new SubscriptionExpiryReminderJob();

    /**
     * Configures the jobs but starts none, so startJobs must follow. Each form section goes to the
     * apply method that sets the matching job, which is not always the one with the matching name.
     * For example, the storage logging section reaches dailyLicenseJob through
     * applyRestoreReportJob. If the form returns null for a section, its apply method throws
     * NullPointerException.
     */
    public JobScheduler(EditJobForm form)
    {
        applyRestoreReportJob(form.getStorageLoggingJob());
        applySettingChangeReportJob(form.getUsageReportJob());
        applyInactiveBackupSetReportJob(form.getErrorReportJob());
        applyStorageLoggingJob(form.getBackupReportJob());
        applyUsageReportJob(form.getRestoreReportJob());
        applyErrorReportJob(form.getSettingChangeReportJob());
        applyBackupQuotaJob(form.getInactiveBackupSetReportJob());
        applyBackupReportJob(form.getBackupQuotaJob());
        applyTrialUserReminderJob(form.getTrialUserReminderJob());
        applyRetentionPolicyJob(form.getRetentionPolicyJob());
        applyInactiveUserRemovalJob(form.getInactiveUserRemovalJob());
        applyInactiveUserDisableJob(form.getInactiveUserDisableJob());
        applyWeeklyJob(form.getRebuildUserStorageJob());
        applyLogRemovalJob(form.getSystemLogRemovalJob());
        applyHourlyJob(form.getUpdateLdapUserJob());
        applyMonthlyJob(form.getCrcCheckJob());
        // Null selects the CbsConfig branch, so the archival and upload times come from the server
        // config rather than the form.
        applyConfigRecoveryJob(null);
        applyDedupRetentionJob(form.getDedupRetentionJob());
        applyRunBackupJob(form.getRunBackupJob());
        applyLowDiskSpaceAlertJob(form.getLowDiskSpaceAlertJob());
        applyLowDestinationSpaceReminderJob(form.getLowDestinationSpaceReminderJob());
        applyConsolidatedReportJob(form.getConsolidatedReportJob());
    }

    public ConfigurationArchivalJob getConfArchivalJob() { return confArchivalJob; }

    public void startJobs()
    {
        // Stays null: startJobThread assigns only its own parameter, so no started thread is kept
        // here.
        Thread job = null;

        autoDiscoverySender.start(1);
        // The licence check thread runs at Thread.MIN_PRIORITY (1); the other threads started
        // below run at Thread.NORM_PRIORITY (5).
        startJobThread(job, dailyLicenseCheckJob, "[Job][DailyLicenseCheck]", 1);
        startJobThread(job, consolidatedReportJob, "[Job][ConsolidatedReport]", 5);

        // startShopRegistration takes jobLock again, which is allowed because Java monitors are
        // reentrant. It also returns without starting anything if a job already exists.
        if(!CbsConfig.getInstance().getPendingShopRegistration().isEmpty())
        {
            synchronized (jobLock)
            {
                startShopRegistration();
            }
        }

        startJobThread(job, replicateUnloggedFileJob, "[Job][ReplicateUnloggedFile]", 5);
        startJobThread(job, migrateV6Data, "[Job][MigrateV6File]", 5);
        startJobThread(job, cloudCacheCleanupJob, "[Job][CleanUpIdledCloudManager]", 5);
        startJobThread(job, serverScheduleBackup, "[Job][ScheduleBackup]", 5);
    }

    public void stopJobs()
    {
        // The v6 data jobs are stopped first, each with its preparatory call (requestStop,
        // stopAllMigrations) made before its stop.
        removeMigratedV6DataJob.requestStop();
        removeMigratedV6DataJob.stop();
        migrateV6Data.stopAllMigrations();
        migrateV6Data.stop();

        dailyLicenseCheckJob.stop();

        autoDiscoverySender.stop();

        consolidatedReportJob.stop();

        // Unlike stopShopRegistration, this leaves the field set. A later startShopRegistration on
        // this scheduler therefore returns without starting a new job.
        synchronized (jobLock)
        {
            if(shopRegistrationJob != null)
            {
                shopRegistrationJob.stop();
            }
        }

        replicateUnloggedFileJob.stop();
        cloudCacheCleanupJob.stop();
        serverScheduleBackup.stop();
    }

    /**
     * Sets intervalJob, the BackupReportJob; the constructor passes it the form's backup report
     * section. Only the enabled flag is copied, since interval jobs get no time here.
     */
    public void applyStorageLoggingJob(EditJobForm$IntervalJob form)
    {
        intervalJob.setEnabled(form.isEnable());
    }

    /**
     * Sets intervalJob2, the RestoreReportJob, from the form's restore report section; only the
     * enabled flag is copied.
     */
    public void applyUsageReportJob(EditJobForm$IntervalJob form)
    {
        intervalJob2.setEnabled(form.isEnable());
    }

    /**
     * Sets hourlyJob, the SettingsChangeReportJob, which the constructor feeds the form's setting
     * change section.
     */
    public void applyErrorReportJob(EditJobForm$HourlyJob form)
    {
        hourlyJob.setEnabled(form.isEnable());
    }

    public void applyBackupReportJob(EditJobForm$DailyJob form)
    {
        backupQuotaJob.setEnabled(form.isEnable());
        // Integer.parseInt throws NumberFormatException for a null or non-integer option: "7"
        // gives 7, but "7 days" fails. When it fails, the enabled flag set above has already
        // changed while the schedule has not.
        backupQuotaJob.setSchedule(form.getHour(), form.getMinute(), Integer.parseInt(form.getOption()));
    }

    /**
     * Sets dailyLicenseJob, the StorageLoggingJob, which the constructor feeds the form's storage
     * logging section.
     */
    public void applyRestoreReportJob(EditJobForm$DailyJob form)
    {
        dailyLicenseJob.setEnabled(form.isEnable());
        dailyLicenseJob.setSchedule(form.getHour(), form.getMinute());
    }

    /**
     * dailyJob2 is the UsageReportJob, fed the form's usage report section.
     */
    public void applySettingChangeReportJob(EditJobForm$DailyJob form)
    {
        dailyJob2.setEnabled(form.isEnable());
        dailyJob2.setSchedule(form.getHour(), form.getMinute());
    }

    /**
     * dailyJob3 is the ErrorReportJob, fed the form's error report section.
     */
    public void applyInactiveBackupSetReportJob(EditJobForm$DailyJob form)
    {
        dailyJob3.setEnabled(form.isEnable());
        dailyJob3.setSchedule(form.getHour(), form.getMinute());
    }

    /**
     * dailyJob5 is the InactiveUserReportJob, fed the form's inactive backup set report section.
     */
    public void applyBackupQuotaJob(EditJobForm$DailyJob form)
    {
        dailyJob5.setEnabled(form.isEnable());
        dailyJob5.setSchedule(form.getHour(), form.getMinute());
    }

    public void applyTrialUserReminderJob(EditJobForm$DailyJob form)
    {
        dailyJob6.setEnabled(form.isEnable());
        dailyJob6.setSchedule(form.getHour(), form.getMinute());
        // The option string goes to setDays unparsed, whereas applyBackupReportJob parses its
        // option into an int here.
        dailyJob6.setDays(form.getOption());
    }

    public void applyRetentionPolicyJob(EditJobForm$DailyJob form)
    {
        dailyJob4.setEnabled(form.isEnable());
        dailyJob4.setSchedule(form.getHour(), form.getMinute());
    }

    public void applyInactiveUserRemovalJob(EditJobForm$DailyJob form)
    {
        dailyJob7.setEnabled(form.isEnable());
        dailyJob7.setSchedule(form.getHour(), form.getMinute());
    }

    /**
     * dailyJob10 is the NoOpScheduledJob, fed the form's inactive user disable section.
     */
    public void applyInactiveUserDisableJob(EditJobForm$DailyJob form)
    {
        dailyJob10.setEnabled(form.isEnable());
        dailyJob10.setSchedule(form.getHour(), form.getMinute());
    }

    public void applyWeeklyJob(EditJobForm$WeeklyJob form)
    {
        rebuildUserStorageInfoJob.setEnabled(form.isEnable());
        // The weekly schedule is day of week, hour and minute, plus the form's integrity check
        // converted by toVerificationSettings.
        rebuildUserStorageInfoJob.setSchedule(form.getDayOfWeek(), form.getHour(), form.getMinute(),
                toVerificationSettings(form.getIntegrityCheckBean()));
    }

    /**
     * The weekly form's integrity check settings (cbs.FileCheckSetting) as the rebuild job's
     * VerificationSettings: the same check fields; keepOriginal stays false (its default) and the
     * form's checkDone progress flag has no counterpart.
     */
    private static com.ixdaria.cbs.VerificationSettings toVerificationSettings(com.ixdaria.cbs.FileCheckSetting check)
    {
        if (check == null)
            return new com.ixdaria.cbs.VerificationSettings();
        return new com.ixdaria.cbs.VerificationSettings(check.getEnable(), check.getCheckFileSize(), check.getCheckCRC(),
                check.getOption(), check.getSkipCheck(), check.getLastCheckTime(), false, check.getBackupSetId());
    }

    /**
     * logsRemoval takes its time through setScheduledTime rather than setSchedule, and receives
     * the form's keepDays value through setRetainDays.
     */
    public void applyLogRemovalJob(EditJobForm$LogRemovalJob form)
    {
        logsRemoval.setEnabled(form.isEnable());
        logsRemoval.setScheduledTime(form.getHour(), form.getMinute());
        logsRemoval.setRetainDays(form.getKeepDays());
    }

    /**
     * The constructor feeds this the form's update LDAP user section; only noOpJob's enabled flag
     * changes.
     */
    public void applyHourlyJob(EditJobForm$HourlyJob form)
    {
        noOpJob.setEnabled(form.isEnable());
    }

    public void applyMonthlyJob(EditJobForm$MonthlyJob form)
    {
        crcCheckJob.setEnabled(form.isEnable());
        crcCheckJob.setSchedule(form.getWeekOfMonth(), form.getDayOfWeek(), form.getHour(), form.getMinute());
        // The monthly schedule is week of month plus day of week, hour and minute; setEnforceCrc
        // receives the form's option string unparsed.
        crcCheckJob.setEnforceCrc(form.getOption());
    }

    /**
     * Touches no report job: the three strings go unchanged to deltaMergeJob.abortIfMerging.
     */
    public void applyUsageReport(String ran, String subCol, String day)
    {
        deltaMergeJob.abortIfMerging(ran, subCol, day);
    }

    public void applyConfigRecoveryJob(EditJobForm$DailyJob form)
    {
        if(form != null)
        {
            // With a form, confArchivalJob and uploadUsersJob share the same hour:minute. Neither
            // branch changes uploadUsersJob's enabled flag.
            confArchivalJob.setEnabled(form.isEnable());
            confArchivalJob.setSchedule(form.getHour(), form.getMinute());
            uploadUsersJob.setSchedule(form.getHour(), form.getMinute());
        }
        else
        {
            // Without a form, both jobs take the hour from CbsConfig. The archival job runs at
            // minute 0, while uploadUsersJob uses getLicenseUsageUploadMinutes; hour 3 with
            // minutes 17 gives 03:00 and 03:17. Each UpdateLicense call runs just before the
            // config read that follows it.
            confArchivalJob.setEnabled(CbsConfig.getInstance().getEnableConfigRecovery());
            UpdateLicense.updateUploadTime();
            confArchivalJob.setSchedule(CbsConfig.getInstance().getConfArchivalUploadHour(), 0);
            UpdateLicense.updateUploadMinutes();
            uploadUsersJob.setSchedule(CbsConfig.getInstance().getConfArchivalUploadHour(), CbsConfig.getInstance().getLicenseUsageUploadMinutes());
        }
    }

    public void applyDedupRetentionJob(EditJobForm$DailyJob form)
    {
        dedupPoolRetentionJob.setEnabled(form.isEnable());
        dedupPoolRetentionJob.setSchedule(form.getHour(), form.getMinute());
    }
    
    public void applyRunBackupJob(EditJobForm$HourlyJob form)
    {
        // runBackupTimeoutJob takes only the enabled flag from its hourly section.
        runBackupTimeoutJob.setEnabled(form.isEnable());

    }

    public void applyLowDiskSpaceAlertJob(EditJobForm$DailyJob form)
    {
        // dailyJob8 is the DailyJobSchedule8, fed the form's low disk space alert section.
        dailyJob8.setEnabled(form.isEnable());
        dailyJob8.setSchedule(form.getHour(), form.getMinute());
    }

    public void applyLowDestinationSpaceReminderJob(EditJobForm$DailyJob form)
    {
        // dailyJob9 is the LowSpaceReminderJob, fed the form's low destination space reminder
        // section.
        dailyJob9.setEnabled(form.isEnable());
        dailyJob9.setSchedule(form.getHour(), form.getMinute());
    }

    public void applyConsolidatedReportJob(EditJobForm$IntervalJob form)
    {
        // The consolidated report job is the only job configured from the form that startJobs also
        // runs on its own thread.
        consolidatedReportJob.setEnabled(form.isEnable());
    }

    /**
     * Runs a fresh RebuildUserStorageInfoJob, not the scheduled field, so the field's enabled flag
     * and schedule play no part. The thread is created without THREAD_GROUP, so it joins the
     * caller's group, and nothing here catches an exception from execute.
     */
    public void runRebuildUserStorageNow()
    {
        String name = "[Job][RebuildUserStorage][AdHoc]";
        Thread t = new Thread(name)
        {
            public void run()
            {
                RebuildUserStorageInfoJob rebuilder = new RebuildUserStorageInfoJob();
                rebuilder.execute();
            }
        };
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    }

    /**
     * Returns at once while the rebuild runs on a new thread in THREAD_GROUP. Any exception is
     * logged as a RoutineJobError with "[Rebuild]" before its message: a message of "disk full"
     * logs "[Rebuild]disk full", and a null message logs "[Rebuild]null".
     */
    public void rebuildUserStorage(final ArrayList<String> charset)
    {
        new Thread(THREAD_GROUP, () -> {
            RebuildUserStorageInfoJob rebuilder = new RebuildUserStorageInfoJob();
            try{
                rebuilder.rebuildUsers(charset);
            }
            catch(Exception e)
            {
                ServerConfig.getSystemLogger().log("[Rebuild]" + e.getMessage(), "", "",
                        SystemLog.Type.RoutineJobError);
            }
        }, "[Job][RebuildUserStorage]").start();
    }

    /**
     * Unlike rebuildUserStorage, runs in the caller's thread and lets exceptions reach the caller.
     */
    public void rebuildUserStorageFor(final String col, final ArrayList<String> charset)
    {
        new RebuildUserStorageInfoJob().rebuildUser(col, charset);
    }

    /**
     * Returns onlineUserCache, the same object getRebuildJob2 returns.
     */
    public OnlineUserCache getRebuildJob() { return onlineUserCache; }

    private void startJobThread(Thread job, ObsJob obsJob, String name, int priority)
    {
        // obsJob is the thread's Runnable. Reassigning job changes only this parameter, never the
        // caller's variable.
        job = new Thread(THREAD_GROUP, obsJob, name);
        // Thread.setPriority rejects values outside 1 to 10 with IllegalArgumentException and caps
        // the value at the thread group's maximum priority.
        job.setPriority(priority);
        job.start();
    }

    public StorageLoggingJob getDailyLicenseJob()
    {
        return dailyLicenseJob;
    }

    public BackupReportJob getIntervalJob()
    {
        return intervalJob;
    }

    public RestoreReportJob getIntervalJob2()
    {
        return intervalJob2;
    }

    public SettingsChangeReportJob getHourlyJob()
    {
        return hourlyJob;
    }

    public RetentionPolicyJob getDailyJob4()
    {
        return dailyJob4;
    }

    public InactiveUserReportJob getDailyJob5()
    {
        return dailyJob5;
    }

    public TrialUserReminderJob getDailyJob6()
    {
        return dailyJob6;
    }

    public TrialUserRemovalJob getDailyJob7()
    {
        return dailyJob7;
    }

    public DailyJobSchedule8 getDailyJob8()
    {
        return dailyJob8;
    }

    public LowSpaceReminderJob getDailyJob9()
    {
        return dailyJob9;
    }

    public NoOpScheduledJob getDailyJob10()
    {
        return dailyJob10;
    }

    public BackupJobReminderReport getIntervalJob3() { return intervalJob3; }

    /**
     * Returns backupQuotaJob, the same instance as getReportJob4; the job applyWeeklyJob
     * configures is rebuildUserStorageInfoJob.
     */
    public BackupQuotaReportJob getWeeklyJob() { return backupQuotaJob; }

    public RemoveDeletedBackupSetJob getDailyJob11()
    {
        return dailyJob11;
    }

    /**
     * licenseCheckJob is held and returned but neither configured nor started by this class;
     * startJobs runs dailyLicenseCheckJob.
     */
    public LicenseCheckJob getDailyJob14()
    {
        return licenseCheckJob;
    }

    /**
     * Returns uploadUsersJob, whose time applyConfigRecoveryJob sets; the archival job itself
     * comes from getConfArchivalJob.
     */
    public UploadUsersJob getConfigRecoveryJob(){ return uploadUsersJob; }

    public SystemCleanupJob getHourlyJob2() { return systemCleanupJob; }

    public LogsRemoval getLogRemovalJob() { return logsRemoval; }

    public OnlineUserCache getRebuildJob2() { return onlineUserCache; }

    public SystemSurveyReport getSystemSurveyReport() { return systemSurveyReport; }

    public RunBackupTimeoutJob getHourlyJob3() { return runBackupTimeoutJob; }

    /**
     * Does nothing if a job already exists, including one stopped by stopJobs. Otherwise the new
     * job's thread runs at Thread.NORM_PRIORITY (5).
     */
    public void startShopRegistration()
    {
        synchronized(jobLock)
        {
            if (shopRegistrationJob != null)
                return;

            shopRegistrationJob = new ShopRegistrationJob();
            startJobThread(null, shopRegistrationJob, "[Job][CompleteShopRegistration]", 5);
        }
    }

    /**
     * Clears the field after stopping, so a later startShopRegistration creates and starts a new
     * job.
     */
    public void stopShopRegistration()
    {
        synchronized (jobLock)
        {
            if(shopRegistrationJob == null)
                return;

            shopRegistrationJob.stop();
            shopRegistrationJob = null;
        }
    }

    public TokenRefreshJob getDailyJob20()
    {
        return tokenRefreshJob;
    }

    public ReplicateUnloggedFileJob getReplicateUnloggedFileJob()
    {
        return replicateUnloggedFileJob;
    }

    /**
     * getMigrateV6FileJob, getMigrateV6Data and getMigrateJob all return this one instance, the
     * one startJobs runs and stopJobs stops.
     */
    public MigrateV6Data getMigrateV6FileJob()
    {
        return migrateV6Data;
    }

    /**
     * getDailyJob21, getRemoveMigratedV6DataJob and getRemoveJob share this instance; stopJobs
     * stops it, while startJobs does not start it.
     */
    public RemoveMigratedV6DataJob getDailyJob21()
    {
        return removeMigratedV6DataJob;
    }

    public MigrateV6Data getMigrateV6Data() { return migrateV6Data; }

    public MigrateV6Data getMigrateJob() { return migrateV6Data; }

    public RemoveMigratedV6DataJob getRemoveMigratedV6DataJob() { return removeMigratedV6DataJob; }

    public RemoveMigratedV6DataJob getRemoveJob() { return removeMigratedV6DataJob; }

    public CloudCacheCleanupJob getCleanUpIdledCloudManagerJob()
    {
        return cloudCacheCleanupJob;
    }

    public PredefinedDestinationCleanupJob getDailyJob23()
    {
        return predefinedDestinationCleanupJob;
    }

    public GenerateStatisticJob getDailyJob24()
    {
        return generateStatisticJob;
    }

    public QueueRestoreDrillJob getDailyJob25()
    {
        return queueRestoreDrillJob;
    }

    public RestoreDrillReportJob getDailyJob26()
    {
        return restoreDrillReportJob;
    }

    public CertificateRenewJob getDailyJob27()
    {
        return certificateRenewJob;
    }

    public SubscriptionExpiryReminderJob getJobLock2()
    {
        return jobLock2;
    }

    // The slot names cbs.core.job.JobManager (009) takes the jobs by (ServerContext.getJobRegistry()):
    // each is the job of this scheduler whose field or class holds that slot.

    /** Daily slot 1: the first daily job, dailyLicenseJob (the fields after it are dailyJob2, dailyJob3, ...). */
    public StorageLoggingJob getDailyJob1()
    {
        return dailyLicenseJob;
    }

    public UsageReportJob getDailyJob2()
    {
        return dailyJob2;
    }

    public ErrorReportJob getDailyJob3()
    {
        return dailyJob3;
    }

    /** Hourly slot 1: hourlyJob (slots 2 and 3 are getHourlyJob2/getHourlyJob3). */
    public SettingsChangeReportJob getHourlyJob1()
    {
        return hourlyJob;
    }

    /** Report slots 1-3: the interval report jobs intervalJob, intervalJob2, intervalJob3. */
    public BackupReportJob getReportJob1()
    {
        return intervalJob;
    }

    public RestoreReportJob getReportJob2()
    {
        return intervalJob2;
    }

    public BackupJobReminderReport getReportJob3()
    {
        return intervalJob3;
    }

    /**
     * Same instance as getDailyJob4.
     */
    public RetentionPolicyJob getRetentionPolicyJob()
    {
        return dailyJob4;
    }

    /**
     * Same instance as getDailyJob26.
     */
    public RestoreDrillReportJob getRestoreDrillReportJob()
    {
        return restoreDrillReportJob;
    }

    /**
     * Same instance as getDailyJob11.
     */
    public RemoveDeletedBackupSetJob getRemoveDeletedBackupSetJob()
    {
        return dailyJob11;
    }

    /** The removal of the predefined destinations' data (PredefinedDestinationCleanupJob). */
    public PredefinedDestinationCleanupJob getRemovePreDestDataJob()
    {
        return predefinedDestinationCleanupJob;
    }
}
