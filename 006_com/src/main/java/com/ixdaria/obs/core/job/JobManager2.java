/*
 * Holds one instance of each server job and applies the administrator's job settings to them. The
 * constructor passes each section of an EditJobForm to a setter. Each setter copies the enable
 * flag and, for many jobs, the hour, minute and an extra option into the matching job. startJobs
 * starts a fixed subset of the jobs on their own threads in THREAD_GROUP, and stopJobs asks those
 * same jobs to stop. The other jobs are only configured and handed out through getters. Job events
 * are forwarded to the delta merge helper, and ad hoc storage rebuilds use fresh
 * RebuildUserStorageInfo objects, not the held one.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.www.system.config.EditJobForm;
import com.ixdaria.obs.www.system.config.EditJobForm$DailyJob;
import com.ixdaria.obs.www.system.config.EditJobForm$HourlyJob;
import com.ixdaria.obs.www.system.config.EditJobForm$IntervalJob;
import com.ixdaria.obs.www.system.config.EditJobForm$LogRemovalJob;
import com.ixdaria.obs.www.system.config.EditJobForm$MonthlyJob;
import com.ixdaria.obs.www.system.config.EditJobForm$WeeklyJob;

import java.util.ArrayList;

public class JobManager2 implements IConstant
{
	/**
	 * Takes the licence error code's version string as this class's version constant.
	 */
	public static final String version = LicenceErrorCode.VERSION;
	
	/**
	 * Each job is created once with its own defaults and lives as long as this manager. Setters
	 * change these instances in place and getters return the same objects, so anyone holding a job
	 * sees later changes.
	 */
	private StorageLoggingJob storageLoggingJob = new StorageLoggingJob();
	private UsageReportJob usageReportJob = new UsageReportJob();
	private ErrorReportJob errorReportJob = new ErrorReportJob();
	
	private BackupJobReportJob backupQuotaJob = new BackupJobReportJob();
	private RestoreReportJob restoreReportJob = new RestoreReportJob();
	private SettingChangeReportJob backupReportJob = new SettingChangeReportJob();
	private RetentionPolicyJob retentionPolicyJob = new RetentionPolicyJob();
	private InactiveBackupSetReportJob inactiveBackupSetReportJob = new InactiveBackupSetReportJob();
	
	private TrialUserReminderJob trialUserReminderJob = new TrialUserReminderJob();
	private RemoveTrialUserJob inactiveUserRemovalJob = new RemoveTrialUserJob();
	private LowDiskSpaceAlertJob lowDiskSpaceAlertJob = new LowDiskSpaceAlertJob();
	private LowDestinationSpaceReminderJob lowDestinationSpaceReminderJob = new LowDestinationSpaceReminderJob();
	private NoOpJob inactiveUserDisableJob = new NoOpJob();
	private MissedJobReminder diskUsageJob = new MissedJobReminder();
	
	private BackupQuotaReportJob settingChangeReportJob = new BackupQuotaReportJob();
	private SessionCleanupJob sessionCleanupJob = new SessionCleanupJob();
	private RebuildUserStorageInfo rebuildUserStorageJob = new RebuildUserStorageInfo();
	private NoOpJob2 placeholderJob = new NoOpJob2();
	private TimedDailyJob archiveJob = new TimedDailyJob();
	
	private LicenseCheckJob reportRetentionJob = new LicenseCheckJob();
	private UploadUsersJob logArchiveJob = new UploadUsersJob();
	
	private DailyLicenseCheckJob dailyLicenseCheckJob = new DailyLicenseCheckJob();
	private SystemCleanupJob userQuotaJob = new SystemCleanupJob();
	private LogFilesRemovalJob systemLogRemovalJob = new LogFilesRemovalJob();
	
	private RemoveTempFileJob removeTempFileJob = new RemoveTempFileJob();
	private OnlineUserCache rebuildJob = new OnlineUserCache();
	private DisabledJob updateLdapUserJob = new DisabledJob();
	
	private AutoDiscoverySender dailyMaintenanceJob = new AutoDiscoverySender();
	private CrcCheckJob crcCheckJob = new CrcCheckJob();
	private DeltaMergeJob dbJobHelper = new DeltaMergeJob();
	private SystemSurveyReport reportTaskJob = new SystemSurveyReport();
	private PendingUploadJob pendingUploadJob = new PendingUploadJob();
	private WeeklyJobSchedule migrationJob = new WeeklyJobSchedule();
	private MonthlySchedule2 quotaCheckJob = new MonthlySchedule2();
	
	/**
	 * This field is public and is also returned by getConfigurationArchivalJob; both reach the
	 * same instance.
	 */
	public ConfigurationArchivalJob configurationArchivalJob = new ConfigurationArchivalJob();
	private DedupPoolRetentionJob dedupRetentionJob = new DedupPoolRetentionJob();
	private RunBackupCheckJob runBackupJob = new RunBackupCheckJob();
	private LicenseUsageJob scheduledTaskJob = new LicenseUsageJob();
	private BillingUsage billingUsageJob = new BillingUsage();
	
	private ConsolidatedReportJob2 consolidatedReportJob = new ConsolidatedReportJob2();
	
	private OneDriveTokenRefresh fileCleanupJob = new OneDriveTokenRefresh();
	private ConsolidatedReportJob reportCreatorJob = new ConsolidatedReportJob();
	private ReplicateUnloggedJob replicateUnloggedFileJob = new ReplicateUnloggedJob();
	private V6DataMigrationJob migrateV6FileJob = new V6DataMigrationJob();
	private RemoveMigratedV6Data logCleanupJob = new RemoveMigratedV6Data();
	
	/**
	 * Not every job field is configured here; jobs such as session cleanup, the licence checks and
	 * the V6 migration keep their constructor defaults. Every setter reads from its argument
	 * directly, so each form section it gets must be non-null.
	 */
	public JobManager2(EditJobForm form)
	{
		setStorageLoggingJob(form.getStorageLoggingJob());
		setUsageReportJob(form.getUsageReportJob());
		setErrorReportJob(form.getErrorReportJob());
		setBackupReportJob(form.getBackupReportJob());
		setRestoreReportJob(form.getRestoreReportJob());
		setSettingChangeReportJob(form.getSettingChangeReportJob());
		setInactiveBackupSetReportJob(form.getInactiveBackupSetReportJob());
		setBackupQuotaJob(form.getBackupQuotaJob());
		setTrialUserReminderJob(form.getTrialUserReminderJob());
		setRetentionPolicyJob(form.getRetentionPolicyJob());
		setInactiveUserRemovalJob(form.getInactiveUserRemovalJob());
		setInactiveUserDisableJob(form.getInactiveUserDisableJob());
		setRebuildUserStorageJob(form.getRebuildUserStorageJob());
		setSystemLogRemovalJob(form.getSystemLogRemovalJob());
		setUpdateLdapUserJob(form.getUpdateLdapUserJob());
		setCrcCheckJob(form.getCrcCheckJob());
		setConfigurationArchivalJob(form.getConfigurationArchivalJob());
		setDedupRetentionJob(form.getDedupRetentionJob());
		setRunBackupJob(form.getRunBackupJob());
		setLowDiskSpaceAlertJob(form.getLowDiskSpaceAlertJob());
		setLowDestinationSpaceReminderJob(form.getLowDestinationSpaceReminderJob());
		setConsolidatedReportJob(form.getConsolidatedReportJob());
		setRemoveTempFileJob(form.getRemoveTempFileJob());
	}
	
	public ConfigurationArchivalJob getConfigurationArchivalJob()
	{
		return configurationArchivalJob;
	}

	/**
	 * Discovery is started before any job thread. Each startThread call makes a new thread, so
	 * calling startJobs a second time would run a second loop over the same job objects.
	 */
	public void startJobs()
	{
		Thread t = null;
		
		dailyMaintenanceJob.startDiscovery(1);
		
		startThread(t, dailyLicenseCheckJob, "[Job][DailyLicenseCheck]", Thread.MIN_PRIORITY);
		
		startThread(t, consolidatedReportJob, "[Job][ConsolidatedReport]", Thread.NORM_PRIORITY);
		// The report creator is started only while the server's report status says no report has
		// been generated yet.
		if (!ServerContext.getReportStatus().isReportGenerated() )
		{
			startThread(t, reportCreatorJob, "ReportCreater", Thread.MIN_PRIORITY);
		}
		
		startThread(t, replicateUnloggedFileJob, "[Job][ReplicateUnloggedFile]", Thread.NORM_PRIORITY);
		// CBS V6 Migration
		startThread(t, migrateV6FileJob, "[Job][MigrateV6File]", Thread.MIN_PRIORITY);
	}
	
	
	/**
	 * Stops the jobs that startJobs started. For jobs using ScheduledJob's stop, this sets the
	 * stopped flag and wakes the sleeper, so each loop ends after its current pass instead of
	 * waiting out its delay. The report creator is stopped even if it was never started.
	 */
	public void stopJobs()
	{
		// The migration job is the only one that gets cancel before stop.
		migrateV6FileJob.cancel();
		migrateV6FileJob.stop();
		
		dailyLicenseCheckJob.stop();
		
		dailyMaintenanceJob.stopDiscovery();
		
		consolidatedReportJob.stop();
		reportCreatorJob.stop();
		replicateUnloggedFileJob.stop();
	}
	
	/**
	 * For this job only the enable flag is taken from the form section; its schedule stays at the
	 * job's own default.
	 */
	public void setBackupQuotaJob(EditJobForm$DailyJob i)
	{
		backupQuotaJob.setEnabled(i.isEnable());
	}
	
	public void setRestoreReportJob(EditJobForm$IntervalJob i)
	{
		restoreReportJob.setEnabled(i.isEnable());
	}
	
	public void setBackupReportJob(EditJobForm$IntervalJob h)
	{
		backupReportJob.setEnabled(h.isEnable());
	}
	
	/**
	 * The form option is parsed as an int and passed as the third schedule value. A non-numeric
	 * option throws NumberFormatException, which during construction stops the manager from being
	 * built.
	 */
	public void setSettingChangeReportJob(EditJobForm$DailyJob h)
	{
		settingChangeReportJob.setEnabled(h.isEnable());
		settingChangeReportJob.setSchedule(h.getHour(), h.getMinute(),
			Integer.parseInt(h.getOption()));
	}
	
	public void setStorageLoggingJob(EditJobForm$DailyJob h)
	{
		storageLoggingJob.setEnabled(h.isEnable());
		storageLoggingJob.setSchedule(h.getHour(), h.getMinute());
	}
	
	public void setUsageReportJob(EditJobForm$DailyJob h)
	{
		usageReportJob.setEnabled(h.isEnable());
		usageReportJob.setScheduledTime(h.getHour(), h.getMinute());
	}
	
	public void setErrorReportJob(EditJobForm$DailyJob h)
	{
		errorReportJob.setEnabled(h.isEnable());
		errorReportJob.setSchedule(h.getHour(), h.getMinute());
	}
	
	public void setInactiveBackupSetReportJob(EditJobForm$DailyJob h)
	{
		inactiveBackupSetReportJob.setEnabled(h.isEnable());
		inactiveBackupSetReportJob.setScheduledTime(h.getHour(), h.getMinute());
	}
	
	public void setTrialUserReminderJob(EditJobForm$DailyJob h)
	{
		trialUserReminderJob.setEnabled(h.isEnable());
		trialUserReminderJob.setScheduledTime(h.getHour(), h.getMinute());
		// The reminder-days option is passed on as the form's string, without parsing.
		trialUserReminderJob.setReminderDays(h.getOption());
	}
	
	public void setRetentionPolicyJob(EditJobForm$DailyJob h)
	{
		retentionPolicyJob.setEnabled(h.isEnable());
		retentionPolicyJob.setScheduledTime(h.getHour(), h.getMinute());
	}
	public void setInactiveUserRemovalJob(EditJobForm$DailyJob h)
	{
		inactiveUserRemovalJob.setEnabled(h.isEnable());
		inactiveUserRemovalJob.setTime(h.getHour(), h.getMinute());
	}
	public void setInactiveUserDisableJob(EditJobForm$DailyJob h)
	{
		inactiveUserDisableJob.setEnabled(h.isEnable());
		inactiveUserDisableJob.setSchedule(h.getHour(), h.getMinute());
	}
	public void setRebuildUserStorageJob(EditJobForm$WeeklyJob h)
	{
		rebuildUserStorageJob.setEnabled(h.isEnable());
		// The weekly schedule takes the day of week, hour and minute, plus the form's
		// integrity-check bean, passed on unchanged.
		rebuildUserStorageJob.setSchedule(h.getDayOfWeek(),
												h.getHour(), h.getMinute(), h.getIntegrityCheckBean());
	}
	
	public void setSystemLogRemovalJob(EditJobForm$LogRemovalJob logRemovalJob)
	{
		systemLogRemovalJob.setEnabled(logRemovalJob.isEnable());
		systemLogRemovalJob.setScheduledTime(logRemovalJob.getHour(), logRemovalJob.getMinute());
		// The form's keep-days value becomes the log removal job's retain days.
		systemLogRemovalJob.setRetainDays(logRemovalJob.getKeepDays());
	}
	
	/**
	 * Only the enable flag of the hourly section is used; the job keeps its own timing.
	 */
	public void setUpdateLdapUserJob(EditJobForm$HourlyJob h)
	{
		updateLdapUserJob.setEnabled(h.isEnable());
	}
	
	public void setRemoveTempFileJob(EditJobForm$DailyJob h)
	{
		removeTempFileJob.setEnabled(h.isEnable());
	}
	
	public void setCrcCheckJob(EditJobForm$MonthlyJob h)
	{
		crcCheckJob.setEnabled(h.isEnable());
		
		// The monthly schedule is set by week of month and day of week, not by date. The form
		// option goes unchanged to setEnforceCrcCheck.
		crcCheckJob.setSchedule(h.getWeekOfMonth(), h.getDayOfWeek(), h.getHour(),
			h.getMinute());
		
		crcCheckJob.setEnforceCrcCheck(h.getOption());
	}
	
	// Job event records are delegated to the delta merge job helper.
	public void logJobEvent(String planID, String lastDate, String jobID, String category)
	{
		dbJobHelper.logEvent(planID, lastDate, jobID, category);
	}
	
	public void recordJobEvent(String planID, String jobID, String category)
	{
		dbJobHelper.recordEvent(planID, jobID, category);
	}
	
	/**
	 * Each of these three methods passes its keys unchanged to dbJobHelper; this class keeps no
	 * event state of its own.
	 */
	public boolean hasJobEvent(String planID, String jobID, String category)
	{
		return dbJobHelper.hasEvent(planID, jobID, category);
	}
	
	public void setConfigurationArchivalJob(EditJobForm$DailyJob j)
	{
		configurationArchivalJob.setEnabled(j.isEnable());
		configurationArchivalJob.setSchedule(j.getHour(), j.getMinute());
	}
	
	public void setDedupRetentionJob(EditJobForm$DailyJob j)
	{
		dedupRetentionJob.setEnabled(j.isEnable());
		dedupRetentionJob.setSchedule(j.getHour(), j.getMinute());
	}
	
	public void setRunBackupJob(EditJobForm$HourlyJob j)
	{
		// The run-backup job is turned on or off through setEnabled2, unlike the other jobs.
		runBackupJob.setEnabled2(j.isEnable());
	}
	
	
	public void setLowDiskSpaceAlertJob(EditJobForm$DailyJob j)
	{
		lowDiskSpaceAlertJob.setEnabled(j.isEnable());
		lowDiskSpaceAlertJob.setTime(j.getHour(), j.getMinute());
	}
	
	public void setLowDestinationSpaceReminderJob(EditJobForm$DailyJob j)
	{
		lowDestinationSpaceReminderJob.setEnabled(j.isEnable());
		lowDestinationSpaceReminderJob.setScheduledTime(j.getHour(), j.getMinute());
	}
		
	public void setConsolidatedReportJob(EditJobForm$IntervalJob i)
	{
		// Only the enable flag of the interval section is applied to the consolidated report job.
		consolidatedReportJob.setEnabled(i.isEnable());
	}
	
	/**
	 * Runs one full rebuild on a new thread outside THREAD_GROUP, at minimum priority, and returns
	 * at once. It uses a fresh job object, so the held rebuildUserStorageJob and its schedule
	 * settings play no part.
	 */
	public void runAdHocRebuildUserStorage()
	{
		String JOB_NAME = "[Job][RebuildUserStorage][AdHoc]";
		Thread t = new Thread(JOB_NAME){
			
			public void run()
			{
				RebuildUserStorageInfo job = new RebuildUserStorageInfo();
				job.execute();
			}
		};
		
		t.setPriority(Thread.MIN_PRIORITY);
		t.start(); 
	}
	
	public void rebuildUserStorage(final ArrayList<String> targetUser)
	{
		// Rebuilds only the listed users, in the background inside THREAD_GROUP. Any exception is
		// logged with its message only, and the caller is not told the outcome.
		Thread t = new Thread(THREAD_GROUP, new Runnable()
		{
			public void run()
			{
				RebuildUserStorageInfo job = new RebuildUserStorageInfo();
				try
				{
					job.rebuildUsers(targetUser);
				}
				catch (Exception e)
				{
					ServerContext.getLogger().logUserMessage("[Rebuild]" + e.getMessage(), "", "", SystemLog.Type.RoutineJobError);
				}
			}
			}, "[Job][RebuildUserStorage]");
		t.start();
	}
	
	/**
	 * Unlike rebuildUserStorage, this runs on the caller's thread and returns when rebuildUser
	 * finishes; both arguments are passed on unchanged.
	 */
	public void rebuildUserStorageFor(String dummy, ArrayList<String> targetUser)
	{
		RebuildUserStorageInfo job = new RebuildUserStorageInfo();
		job.rebuildUser(dummy, targetUser);
	}
	
	/**
	 * Returns the same OnlineUserCache instance as getUserRebuildJob.
	 */
	public OnlineUserCache getRebuildJob()
	{
		return rebuildJob;
	}
	
	/**
	 * Wraps the job, whose run is ScheduledJob's loop, in a new thread in THREAD_GROUP with the
	 * given name and priority, then starts it. The new thread is not handed back; these threads
	 * end through each job's stop in stopJobs.
	 */
	private void startThread(Thread t, ScheduledJob job, String name, int priority)
	{
		t = new Thread(THREAD_GROUP, job, name);
		t.setPriority(priority);
		t.start();
	}
	
	public StorageLoggingJob getStorageLoggingJob()
	{
		return storageLoggingJob;
	}
	
	
	public BackupJobReportJob getBackupQuotaJob()
	{
		return backupQuotaJob;
	}
	
	public RestoreReportJob getRestoreReportJob()
	{
		return restoreReportJob;
	}
	
	public SettingChangeReportJob getBackupReportJob()
	{
		return backupReportJob;
	}

	public RetentionPolicyJob getRetentionPolicyJob()
	{
		return retentionPolicyJob;
	}
	
	public InactiveBackupSetReportJob getInactiveBackupSetReportJob()
	{
		return inactiveBackupSetReportJob;
	}
	
	public TrialUserReminderJob getTrialUserReminderJob()
	{
		return trialUserReminderJob;
	}
	
	public RemoveTrialUserJob getInactiveUserRemovalJob()
	{
		return inactiveUserRemovalJob;
	}
	
	public LowDiskSpaceAlertJob getLowDiskSpaceAlertJob()
	{
		return lowDiskSpaceAlertJob;
	}
	
	public LowDestinationSpaceReminderJob getLowDestinationSpaceReminderJob()
	{
		return lowDestinationSpaceReminderJob;
	}
	
	public NoOpJob getInactiveUserDisableJob()
	{
		return inactiveUserDisableJob;
	}
	
	public MissedJobReminder getDiskUsageJob()
	{
		return diskUsageJob;
	}
	
	public BackupQuotaReportJob getSettingChangeReportJob()
	{
		return settingChangeReportJob;
	}
	
	public SessionCleanupJob getSessionCleanupJob()
	{
		return sessionCleanupJob;
	}
	
	public LicenseCheckJob getReportRetentionJob()
	{
		return reportRetentionJob;
	}
	
	public UploadUsersJob getLogArchiveJob()
	{
		return logArchiveJob;
	}
	
	public SystemCleanupJob getUserQuotaJob()
	{
		return userQuotaJob;
	}
	
	public LogFilesRemovalJob getSystemLogRemovalJob()
	{
		return systemLogRemovalJob;
	}
	
	public RemoveTempFileJob getRemoveTempFileJob()
	{
		return removeTempFileJob;
	}
	
	
	/**
	 * Returns the same instance as getRebuildJob.
	 */
	public OnlineUserCache getUserRebuildJob()
	{
		return rebuildJob;
	}
	
	public SystemSurveyReport getReportTaskJob()
	{
		return reportTaskJob;
	}
	
	public RunBackupCheckJob getRunBackupJob()
	{
		return runBackupJob;
	}

	public LicenseUsageJob getScheduledTaskJob()
	{
		return scheduledTaskJob;
	}
	
	public OneDriveTokenRefresh getFileCleanupJob()
	{
		return fileCleanupJob;
	}
	
	public ReplicateUnloggedJob getReplicateUnloggedFileJob()
	{
		return replicateUnloggedFileJob;
	}

	//CBS V6 Migration
	public V6DataMigrationJob getMigrateV6FileJob()
	{
		return migrateV6FileJob;
	}
	
	public RemoveMigratedV6Data getLogCleanupJob()
	{
		return logCleanupJob;
	}
}
