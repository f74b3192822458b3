/*
 * Backs the routine-job settings page as a Struts form shown under a MenuForm with three sub-tabs
 * and two buttons. It holds two separate sets of objects: schedule holders (IntervalJob,
 * HourlyJob, DailyJob and others) built with default times, and JobBean objects for per-job page
 * fields, plus option lists for the page's selects. Struts calls reset before copying request
 * values in, and reset clears the enable flags on most JobBeans. updateJob then reads the schedule
 * holders through their getters and passes sixteen of them to the JobScheduler from ServerConfig.
 * Nothing in this class copies JobBean values into the schedule holders.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.job.ConfigurationArchivalJob;
import com.ixdaria.obs.core.job.JobScheduler;
import com.ixdaria.obs.www.MenuForm;
import com.ixdaria.obs.www.TabInfo;
import com.ixdaria.obs.www.UIButton;

import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditJobForm extends MenuForm
{
    /**
     * The main tab handed to MenuForm; like subTabs and buttons it is static, so every form
     * instance passes the same objects to the superclass.
     */
    private static final TabInfo routineJobTab = new TabInfo("jsp.system.config.menu.jsp.Menu.RoutineJob", "jsp/images/ico_m_routine_job.png");

    /**
     * All three sub-tabs target system/config/editJob.do and differ only in title key, icon and
     * the last argument (userReport, systemReport, systemJob); a new sub-page needs its own
     * distinct last value here.
     */
    private static final TabInfo[] subTabs = new TabInfo[] {
        new TabInfo("jsp.system.config.job.jsp.UserReport", "jsp/images/subico_user_report.png", "system/config/editJob.do", "userReport"),
        new TabInfo("jsp.system.config.job.jsp.SystemReport", "jsp/images/subico_system_report.png", "system/config/editJob.do", "systemReport"),
        new TabInfo("jsp.system.config.job.jsp.SystemJob", "jsp/images/subico_general_info.png", "system/config/editJob.do", "systemJob"),
        };

    /**
     * The array is static final, but its UIButton elements are shared by every form instance, so
     * any change made to an element is seen by all forms.
     */
    private static final UIButton[] buttons = new UIButton[] {new UIButton("", "updatebtn", "jsp/images/btn_ico_tick", "submitForm()", "GLOBAL.Label.Update"), new UIButton("", "resetbtn", "jsp/images/btn_ico_reset", "resetForm()", "GLOBAL.Label.Reset")};

    /**
     * The select-option lists start empty and are filled only through their setters; each getter
     * returns the held list itself, so a caller adding to it changes what the form carries.
     */
    private ArrayList<SelectOption> hours24 = new ArrayList<>();

    private ArrayList<SelectOption> hours12 = new ArrayList<>();

    private ArrayList<SelectOption> minutes = new ArrayList<>();

    private ArrayList<SelectOption> remindDays = new ArrayList<>();

    private ArrayList<SelectOption> remindQuotas = new ArrayList<>();

    private ArrayList<SelectOption> weekDays = new ArrayList<>();

    private ArrayList<SelectOption> ampm = new ArrayList<>();

    private ArrayList<SelectOption> keepLogDays = new ArrayList<>();

    /**
     * Schedule holders start with built-in defaults that a new form keeps until a setter swaps in
     * another object; backupReportJob, restoreReportJob and consolidatedReportJob all start
     * enabled with interval 15.
     */
    private EditJobForm$IntervalJob backupReportJob = new EditJobForm$IntervalJob(true, 15);

    private EditJobForm$IntervalJob restoreReportJob = new EditJobForm$IntervalJob(true, 15);

    /**
     * HourlyJob(true) goes through the one-argument constructor, so setChangeReportJob,
     * missedBackupReportJob, updateLdapUserJob and runBackupJob start enabled with lineDisplay
     * "5000".
     */
    private EditJobForm$HourlyJob setChangeReportJob = new EditJobForm$HourlyJob(true);

    private EditJobForm$HourlyJob missedBackupReportJob = new EditJobForm$HourlyJob(true);

    /**
     * DailyJob(true, 9, 20) gives enable true, hour 9, minute 20 and option "" through the
     * three-argument constructor; the other three-argument daily defaults read the same way.
     */
    private EditJobForm$DailyJob inactiveUserReportJob = new EditJobForm$DailyJob(true, 9, 20);

    private EditJobForm$DailyJob inactiveUserRemovalJob = new EditJobForm$DailyJob(true, 9, 35);

    private EditJobForm$DailyJob inactiveUserDisableJob = new EditJobForm$DailyJob(true, 8, 6);

    /**
     * The four-argument form stores the option string "7" exactly as given; backupQuotaJob below
     * stores "80" the same way.
     */
    private EditJobForm$DailyJob trialUserReminderJob = new EditJobForm$DailyJob(true, 9, 50, "7");

    private EditJobForm$DailyJob offlineBackupJob = new EditJobForm$DailyJob(true, 9, 25);

    private EditJobForm$DailyJob backupQuotaJob = new EditJobForm$DailyJob(true, 9, 5, "80");

    /**
     * Read through getLogRemovalJob but never written by setLogRemovalJob, which replaces
     * systemLogRemovalJob instead; this object changes only through the reference that getter
     * returns.
     */
    private EditJobForm$LogRemovalJob logRemovalJob = new EditJobForm$LogRemovalJob(true, 8, 11, 90);

    private EditJobForm$DailyJob retentionPolicyJob = new EditJobForm$DailyJob(true, 9, 40);

    private EditJobForm$DailyJob usageReportJob = new EditJobForm$DailyJob(true, 9, 55);

    private EditJobForm$DailyJob errorReportJob = new EditJobForm$DailyJob(true, 9, 15);

    private EditJobForm$DailyJob replicationErrorReportJob = new EditJobForm$DailyJob(true, 10, 15);

    private EditJobForm$DailyJob storageLoggingJob = new EditJobForm$DailyJob(true, 8, 21);

    private EditJobForm$WeeklyJob rebuildUserStorageJob = new EditJobForm$WeeklyJob(true, 0, 9, 30);

    private EditJobForm$LogRemovalJob debugLogRemovalJob = new EditJobForm$LogRemovalJob(true, 9, 10, 60);

    private EditJobForm$LogRemovalJob systemLogRemovalJob = new EditJobForm$LogRemovalJob(true, 9, 45, 365);

    private EditJobForm$HourlyJob updateLdapUserJob = new EditJobForm$HourlyJob(true);

    private EditJobForm$DailyJob cdpBackupJobReportJob = new EditJobForm$DailyJob(true, 0, 30);

    private EditJobForm$MonthlyJob crcCheckJob = new EditJobForm$MonthlyJob(true, new int[] {2, 4}, 7, 0, 0, false);

    /**
     * configurationArchivalJob and dedupRetentionJob are the only DailyJob defaults built with
     * enable false.
     */
    private EditJobForm$DailyJob configurationArchivalJob = new EditJobForm$DailyJob(false, 12, 30);

    private EditJobForm$DailyJob dedupRetentionJob = new EditJobForm$DailyJob(false, 9, 0);

    private EditJobForm$HourlyJob runBackupJob = new EditJobForm$HourlyJob(true);

    /**
     * lowDiskSpaceAlertJob, lowDestinationSpaceReminderJob, consolidatedReportJob and
     * removeTempFileJob have getters but no setters, so the form keeps these default objects for
     * its whole life and only fields inside them can change.
     */
    private EditJobForm$DailyJob lowDiskSpaceAlertJob = new EditJobForm$DailyJob(true, 9, 25);

    private EditJobForm$DailyJob lowDestinationSpaceReminderJob = new EditJobForm$DailyJob(true, 9, 30);

    private EditJobForm$IntervalJob consolidatedReportJob = new EditJobForm$IntervalJob(true, 15);

    private EditJobForm$DailyJob removeTempFileJob = new EditJobForm$DailyJob(true, 3, 0);

    /**
     * JobBeans built with no arguments start with enable true; hour, minute and dayOfWeek at 0;
     * period, option and checkOption empty; and lineDisplay and integrityCheckOption null.
     */
    private EditJobForm$JobBean backupReport = new EditJobForm$JobBean();

    private EditJobForm$JobBean restoreReport = new EditJobForm$JobBean();

    private EditJobForm$JobBean settingChangeReport = new EditJobForm$JobBean();

    private EditJobForm$JobBean missedBackupReport = new EditJobForm$JobBean();

    private EditJobForm$JobBean inactiveUserReport = new EditJobForm$JobBean();

    private EditJobForm$JobBean usageReport = new EditJobForm$JobBean();

    private EditJobForm$JobBean errorReport = new EditJobForm$JobBean();

    private EditJobForm$JobBean replicationErrorReport = new EditJobForm$JobBean();

    private EditJobForm$JobBean inactiveUserRemoval = new EditJobForm$JobBean();

    /**
     * backupLogRemoval, storageLogging and dedupRetention are not cleared by reset, so their
     * enable flags keep their last value when a request carries no parameter for them.
     */
    private EditJobForm$JobBean backupLogRemoval = new EditJobForm$JobBean();

    private EditJobForm$JobBean rebuildUserStorage = new EditJobForm$JobBean();

    private EditJobForm$JobBean retentionPolicy = new EditJobForm$JobBean();

    private EditJobForm$JobBean storageLogging = new EditJobForm$JobBean();

    private EditJobForm$JobBean systemLogRemoval = new EditJobForm$JobBean();

    private EditJobForm$JobBean debugLogRemoval = new EditJobForm$JobBean();

    private EditJobForm$JobBean offlineBackup = new EditJobForm$JobBean();

    private EditJobForm$JobBean backupQuota = new EditJobForm$JobBean();

    private EditJobForm$JobBean trialUserReminder = new EditJobForm$JobBean();

    private EditJobForm$JobBean crcCheck = new EditJobForm$JobBean();

    private EditJobForm$JobBean configurationArchival = new EditJobForm$JobBean();

    private EditJobForm$JobBean dedupRetention = new EditJobForm$JobBean();
    /**
     * Holds what the overridden setDiv and getDiv store, in place of the superclass's own
     * handling; getDiv returns "" until setDiv is called.
     */
    private String div2 = "";
    /**
     * Null until setTimeFormat is called; within this class only getTimeFormat reads it.
     */
    private String timeFormat;

    /**
     * Passes the shared static tab, sub-tab and button arrays to MenuForm; all job defaults come
     * from the field initialisers above.
     */
    public EditJobForm()
    {
        super(routineJobTab, subTabs, buttons);
    }

    /**
     * Struts calls reset before copying request parameters in and leaves any property that has no
     * parameter untouched, so each flag is set false here first and ends true only if the request
     * sends it as true. Only JobBean flags are cleared; schedule holders such as backupReportJob
     * keep their values. Each call acts on the bean held at that moment, so a bean swapped in by a
     * setter is the one that gets cleared.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        backupReport.setEnable(false);
        restoreReport.setEnable(false);
        inactiveUserReport.setEnable(false);
        offlineBackup.setEnable(false);
        backupQuota.setEnable(false);
        trialUserReminder.setEnable(false);
        usageReport.setEnable(false);
        errorReport.setEnable(false);
        replicationErrorReport.setEnable(false);
        inactiveUserRemoval.setEnable(false);
        retentionPolicy.setEnable(false);
        rebuildUserStorage.setEnable(false);
        systemLogRemoval.setEnable(false);
        debugLogRemoval.setEnable(false);
        crcCheck.setEnable(false);
        // rebuildUserStorage's three check flags, its backup-file validation flag and crcCheck's
        // booleanOption are cleared the same way, so they too read false when the request leaves
        // them out.
        rebuildUserStorage.setCheckCRC(false);
        rebuildUserStorage.setCheckFileSize(false);
        rebuildUserStorage.setSkipCheck(false);
        rebuildUserStorage.setEnableBackupFileValidation(false);
        crcCheck.setBooleanOption(false);
        settingChangeReport.setEnable(false);
        missedBackupReport.setEnable(false);
        configurationArchival.setEnable(false);
    }

    /**
     * Replaces the whole schedule holder; a null argument is stored as is, and updateJob then
     * passes null for this schedule.
     */
    public void setBackupReportJob(EditJobForm$IntervalJob backupReportJob)
    {
        this.backupReportJob = backupReportJob;
    }

    public void setRestoreReportJob(EditJobForm$IntervalJob restoreReportJob)
    {
        this.restoreReportJob = restoreReportJob;
    }

    public void setMissedBackupReportJob(EditJobForm$HourlyJob missedBackupReportJob)
    {
        this.missedBackupReportJob = missedBackupReportJob;
    }

    public void setInactiveUserReportJob(EditJobForm$DailyJob inactiveUserReportJob)
    {
        this.inactiveUserReportJob = inactiveUserReportJob;
    }

    public void setInactiveUserRemovalJob(EditJobForm$DailyJob inactiveUserRemovalJob)
    {
        this.inactiveUserRemovalJob = inactiveUserRemovalJob;
    }

    public void setInactiveUserDisableJob(EditJobForm$DailyJob inactiveUserDisableJob)
    {
        this.inactiveUserDisableJob = inactiveUserDisableJob;
    }

    public void setTrialUserReminderJob(EditJobForm$DailyJob trialUserReminderJob)
    {
        this.trialUserReminderJob = trialUserReminderJob;
    }

    public void setOfflineBackupJob(EditJobForm$DailyJob offlineBackupJob)
    {
        this.offlineBackupJob = offlineBackupJob;
    }

    public void setBackupQuotaJob(EditJobForm$DailyJob backupQuotaJob)
    {
        this.backupQuotaJob = backupQuotaJob;
    }

    public void setRetentionPolicyJob(EditJobForm$DailyJob retentionPolicyJob)
    {
        this.retentionPolicyJob = retentionPolicyJob;
    }

    public void setUsageReportJob(EditJobForm$DailyJob usageReportJob)
    {
        this.usageReportJob = usageReportJob;
    }

    public void setErrorReportJob(EditJobForm$DailyJob errorReportJob)
    {
        this.errorReportJob = errorReportJob;
    }

    public void setReplicationErrorReportJob(EditJobForm$DailyJob replicationErrorReportJob)
    {
        this.replicationErrorReportJob = replicationErrorReportJob;
    }

    public void setStorageLoggingJob(EditJobForm$DailyJob job)
    {
        storageLoggingJob = job;
    }

    public void setRebuildUserStorageJob(EditJobForm$WeeklyJob job)
    {
        rebuildUserStorageJob = job;
    }

    public void setDebugLogRemovalJob(EditJobForm$LogRemovalJob job)
    {
        debugLogRemovalJob = job;
    }

    /**
     * Stores the job in systemLogRemovalJob, not in logRemovalJob. A value set here is read back
     * by getSystemLogRemovalJob and sent by updateJob, while getLogRemovalJob keeps returning the
     * default LogRemovalJob built with (true, 8, 11, 90).
     */
    public void setLogRemovalJob(EditJobForm$LogRemovalJob job)
    {
        systemLogRemovalJob = job;
    }

    public void setUpdateLdapUserJob(EditJobForm$HourlyJob job)
    {
        updateLdapUserJob = job;
    }

    /**
     * cdpBackupJobReportJob is exposed under two getter names, this one and getCdpBackupReportJob,
     * and both return the same object.
     */
    public EditJobForm$DailyJob getCdpBackupJobReportJob()
    {
        return this.cdpBackupJobReportJob;
    }

    public void setCdpBackupJobReportJob(EditJobForm$DailyJob job)
    {
        this.cdpBackupJobReportJob = job;
    }

    public void setCrcCheckJob(EditJobForm$MonthlyJob job)
    {
        this.crcCheckJob = job;
    }

    public void setConfigurationArchivalJob(EditJobForm$DailyJob job)
    {
        this.configurationArchivalJob = job;
    }

    public void setDedupRetentionJob(EditJobForm$DailyJob job)
    {
        this.dedupRetentionJob = job;
    }

    public void setRunBackupJob(EditJobForm$HourlyJob job)
    {
        this.runBackupJob = job;
    }

    /**
     * Called both by updateJob and by getSettingChangeReportJob.
     */
    public EditJobForm$HourlyJob getSetChangeReportJob()
    {
        return setChangeReportJob;
    }

    public void setSetChangeReportJob(EditJobForm$HourlyJob setChangeReportJob)
    {
        this.setChangeReportJob = setChangeReportJob;
    }

    public EditJobForm$DailyJob getBackupQuotaJob()
    {
        return this.backupQuotaJob;
    }

    public EditJobForm$DailyJob getOfflineBackupJob()
    {
        return this.offlineBackupJob;
    }

    public EditJobForm$IntervalJob getBackupReportJob()
    {
        return this.backupReportJob;
    }

    public EditJobForm$IntervalJob getRestoreReportJob()
    {
        return this.restoreReportJob;
    }

    /**
     * A second property name for setChangeReportJob: both getters return the same object, and with
     * no setSettingChangeReportJob, binding through this name can change only the fields inside
     * that object.
     */
    public EditJobForm$HourlyJob getSettingChangeReportJob()
    {
        return getSetChangeReportJob();
    }

    public EditJobForm$HourlyJob getMissedBackupReportJob()
    {
        return missedBackupReportJob;
    }

    /**
     * Returns inactiveUserReportJob; there is no getInactiveUserReportJob, so readers, updateJob
     * included, use this name while writers use setInactiveUserReportJob.
     */
    public EditJobForm$DailyJob getInactiveBackupSetReportJob()
    {
        return inactiveUserReportJob;
    }

    public EditJobForm$DailyJob getTrialUserReminderJob()
    {
        return trialUserReminderJob;
    }

    public EditJobForm$DailyJob getInactiveUserRemovalJob()
    {
        return inactiveUserRemovalJob;
    }

    public EditJobForm$DailyJob getInactiveUserDisableJob()
    {
        return this.inactiveUserDisableJob;
    }

    /**
     * Returns the logRemovalJob field, which no setter in this class replaces.
     */
    public EditJobForm$LogRemovalJob getLogRemovalJob()
    {
        return this.logRemovalJob;
    }

    public EditJobForm$DailyJob getRetentionPolicyJob()
    {
        return retentionPolicyJob;
    }

    public EditJobForm$DailyJob getUsageReportJob()
    {
        return usageReportJob;
    }

    public EditJobForm$DailyJob getErrorReportJob()
    {
        return errorReportJob;
    }

    public EditJobForm$DailyJob getReplicationErrorReportJob()
    {
        return replicationErrorReportJob;
    }

    public EditJobForm$DailyJob getStorageLoggingJob()
    {
        return storageLoggingJob;
    }

    public EditJobForm$WeeklyJob getRebuildUserStorageJob()
    {
        return rebuildUserStorageJob;
    }

    public EditJobForm$HourlyJob getUpdateLdapUserJob()
    {
        return updateLdapUserJob;
    }

    /**
     * Alias of getCdpBackupJobReportJob, returning the same object.
     */
    public EditJobForm$DailyJob getCdpBackupReportJob()
    {
        return getCdpBackupJobReportJob();
    }

    public EditJobForm$MonthlyJob getCrcCheckJob()
    {
        return crcCheckJob;
    }

    public EditJobForm$DailyJob getConfigurationArchivalJob()
    {
        return configurationArchivalJob;
    }

    public EditJobForm$DailyJob getDedupRetentionJob()
    {
        return dedupRetentionJob;
    }

    public EditJobForm$HourlyJob getRunBackupJob()
    {
        return runBackupJob;
    }

    public EditJobForm$DailyJob getLowDiskSpaceAlertJob()
    {
        return this.lowDiskSpaceAlertJob;
    }

    public EditJobForm$DailyJob getLowDestinationSpaceReminderJob()
    {
        return this.lowDestinationSpaceReminderJob;
    }

    public EditJobForm$IntervalJob getConsolidatedReportJob()
    {
        return this.consolidatedReportJob;
    }

    /**
     * Returns the schedule set through setLogRemovalJob; updateJob sends this one to
     * applyLogRemovalJob.
     */
    public EditJobForm$LogRemovalJob getSystemLogRemovalJob()
    {
        return this.systemLogRemovalJob;
    }

    public EditJobForm$LogRemovalJob getDebugLogRemovalJob()
    {
        return this.debugLogRemovalJob;
    }

    public EditJobForm$DailyJob getRemoveTempFileJob()
    {
        return this.removeTempFileJob;
    }

    // Hands the edited schedules over to the server's job manager.
    public void updateJob()
    {
        // The manager is looked up on every call, not cached in the form.
        // The server's job manager is ServerConfig's JobScheduler; each schedule goes to the apply
        // method its constructor pairs with the same form getter.
        JobScheduler jobManager = ServerConfig.getJobManager();
        // Sixteen schedules are handed over one after another in this order, each read through its
        // getter at call time. missedBackupReportJob, inactiveUserDisableJob, offlineBackupJob,
        // logRemovalJob, replicationErrorReportJob, debugLogRemovalJob, updateLdapUserJob,
        // cdpBackupJobReportJob, runBackupJob, lowDiskSpaceAlertJob,
        // lowDestinationSpaceReminderJob, consolidatedReportJob and removeTempFileJob are held by
        // the form but not passed by this method.
        jobManager.applyStorageLoggingJob(getBackupReportJob());
        jobManager.applyUsageReportJob(getRestoreReportJob());
        jobManager.applyErrorReportJob(getSetChangeReportJob());
        jobManager.applyRestoreReportJob(getStorageLoggingJob());
        jobManager.applySettingChangeReportJob(getUsageReportJob());
        jobManager.applyInactiveBackupSetReportJob(getErrorReportJob());
        jobManager.applyBackupQuotaJob(getInactiveBackupSetReportJob());
        jobManager.applyTrialUserReminderJob(getTrialUserReminderJob());
        jobManager.applyRetentionPolicyJob(getRetentionPolicyJob());
        jobManager.applyInactiveUserRemovalJob(getInactiveUserRemovalJob());
        // The WeeklyJob and MonthlyJob holders go to the generic applyWeeklyJob and
        // applyMonthlyJob rather than to a job-specific apply method.
        jobManager.applyWeeklyJob(getRebuildUserStorageJob());
        jobManager.applyLogRemovalJob(getSystemLogRemovalJob());
        jobManager.applyBackupReportJob(getBackupQuotaJob());
        jobManager.applyMonthlyJob(getCrcCheckJob());
        // Passed without checking isSupportConfigurationArchival, so this call happens whether or
        // not archival is reported as supported.
        jobManager.applyConfigRecoveryJob(getConfigurationArchivalJob());
        jobManager.applyDedupRetentionJob(getDedupRetentionJob());
    }

    /**
     * JobBean setters replace the whole bean, and the next reset clears flags on the new one;
     * storing null here makes reset throw a NullPointerException for any bean it touches.
     */
    public EditJobForm$JobBean getBackupQuota()
    {
        return this.backupQuota;
    }

    public void setBackupQuota(EditJobForm$JobBean backupQuota)
    {
        this.backupQuota = backupQuota;
    }

    public EditJobForm$JobBean getOfflineBackup()
    {
        return this.offlineBackup;
    }

    public void setOfflineBackup(EditJobForm$JobBean offlineBackup)
    {
        this.offlineBackup = offlineBackup;
    }

    public EditJobForm$JobBean getBackupReport()
    {
        return backupReport;
    }

    public void setBackupReport(EditJobForm$JobBean bean)
    {
        this.backupReport = bean;
    }

    public EditJobForm$JobBean getRestoreReport()
    {
        return restoreReport;
    }

    public void setRestoreReport(EditJobForm$JobBean bean)
    {
        this.restoreReport = bean;
    }

    public EditJobForm$JobBean getSettingChangeReport()
    {
        return settingChangeReport;
    }

    public void setSettingChangeReport(EditJobForm$JobBean bean)
    {
        this.settingChangeReport = bean;
    }

    public EditJobForm$JobBean getMissedBackupReport()
    {
        return missedBackupReport;
    }

    public void setMissedBackupReport(EditJobForm$JobBean bean)
    {
        this.missedBackupReport = bean;
    }

    public EditJobForm$JobBean getInactiveUserReport()
    {
        return inactiveUserReport;
    }

    public void setInactiveUserReport(EditJobForm$JobBean bean)
    {
        this.inactiveUserReport = bean;
    }

    public EditJobForm$JobBean getUsageReport()
    {
        return usageReport;
    }

    public void setUsageReport(EditJobForm$JobBean bean)
    {
        this.usageReport = bean;
    }

    public EditJobForm$JobBean getErrorReport()
    {
        return errorReport;
    }

    public void setErrorReport(EditJobForm$JobBean bean)
    {
        this.errorReport = bean;
    }

    public EditJobForm$JobBean getReplicationErrorReport()
    {
        return replicationErrorReport;
    }

    public void setReplicationErrorReport(EditJobForm$JobBean bean)
    {
        this.replicationErrorReport = bean;
    }

    public EditJobForm$JobBean getInactiveUserRemoval()
    {
        return inactiveUserRemoval;
    }

    public void setInactiveUserRemoval(EditJobForm$JobBean bean)
    {
        this.inactiveUserRemoval = bean;
    }

    public EditJobForm$JobBean getRebuildUserStorage()
    {
        return rebuildUserStorage;
    }

    public void setRebuildUserStorage(EditJobForm$JobBean bean)
    {
        this.rebuildUserStorage = bean;
    }

    public EditJobForm$JobBean getRetentionPolicy()
    {
        return retentionPolicy;
    }

    public void setRetentionPolicy(EditJobForm$JobBean bean)
    {
        this.retentionPolicy = bean;
    }

    public EditJobForm$JobBean getStorageLogging()
    {
        return storageLogging;
    }

    public void setStorageLogging(EditJobForm$JobBean storageLogging)
    {
        this.storageLogging = storageLogging;
    }

    public EditJobForm$JobBean getBackupLogRemoval()
    {
        return backupLogRemoval;
    }

    public void setBackupLogRemoval(EditJobForm$JobBean bean)
    {
        this.backupLogRemoval = bean;
    }

    public EditJobForm$JobBean getSystemLogRemoval()
    {
        return systemLogRemoval;
    }

    public void setSystemLogRemoval(EditJobForm$JobBean systemLogRemoval)
    {
        this.systemLogRemoval = systemLogRemoval;
    }

    public EditJobForm$JobBean getDebugLogRemoval()
    {
        return debugLogRemoval;
    }

    public void setDebugLogRemoval(EditJobForm$JobBean debugLogRemoval)
    {
        this.debugLogRemoval = debugLogRemoval;
    }

    public void setTrialUserReminder(EditJobForm$JobBean trialUserReminder)
    {
        this.trialUserReminder = trialUserReminder;
    }

    public EditJobForm$JobBean getTrialUserReminder()
    {
        return trialUserReminder;
    }

    public void setCrcCheck(EditJobForm$JobBean crcCheck)
    {
        this.crcCheck = crcCheck;
    }

    public EditJobForm$JobBean getCrcCheck()
    {
        return crcCheck;
    }

    public EditJobForm$JobBean getConfigurationArchival()
    {
        return configurationArchival;
    }

    public void setConfigurationArchival(EditJobForm$JobBean configurationArchival)
    {
        this.configurationArchival = configurationArchival;
    }

    public EditJobForm$JobBean getDedupRetention()
    {
        return dedupRetention;
    }

    public void setDedupRetention(EditJobForm$JobBean dedupRetention)
    {
        this.dedupRetention = dedupRetention;
    }

    public void setTimeFormat(String timeFormat)
    {
        this.timeFormat = timeFormat;
    }

    public String getTimeFormat()
    {
        return timeFormat;
    }

    /**
     * Overrides MenuForm's div handling to keep the value in div2.
     */
    @Override
    public void setDiv(String div)
    {
        this.div2 = div;
    }

    /**
     * Returns "" for a new form, and null only after setDiv(null).
     */
    @Override
    public String getDiv()
    {
        return this.div2;
    }

    /**
     * Asks ConfigurationArchivalJob on every call rather than caching, so the answer follows
     * whatever that class reports at that moment.
     */
    public boolean isSupportConfigurationArchival()
    {
        return ConfigurationArchivalJob.isSupported();
    }

    /**
     * Replaces the list reference; passing null makes getHours24 return null, since no empty
     * default is restored.
     */
    public void setHours24(ArrayList<SelectOption> hours24)
    {
        this.hours24 = hours24;
    }

    public ArrayList<SelectOption> getHours24()
    {
        return hours24;
    }

    public void setHours12(ArrayList<SelectOption> hours12)
    {
        this.hours12 = hours12;
    }

    public ArrayList<SelectOption> getHours12()
    {
        return hours12;
    }

    public void setMinutes(ArrayList<SelectOption> minutes)
    {
        this.minutes = minutes;
    }

    public ArrayList<SelectOption> getMinutes()
    {
        return minutes;
    }

    public void setAmpm(ArrayList<SelectOption> ampm)
    {
        this.ampm = ampm;
    }

    public ArrayList<SelectOption> getAmpm()
    {
        return ampm;
    }

    public void setRemindDays(ArrayList<SelectOption> remindDays)
    {
        this.remindDays = remindDays;
    }

    public ArrayList<SelectOption> getRemindDays()
    {
        return remindDays;
    }

    public void setRemindQuotas(ArrayList<SelectOption> remindQuotas)
    {
        this.remindQuotas = remindQuotas;
    }

    public ArrayList<SelectOption> getRemindQuotas()
    {
        return remindQuotas;
    }

    public void setWeekDays(ArrayList<SelectOption> weekDays)
    {
        this.weekDays = weekDays;
    }

    public ArrayList<SelectOption> getWeekDays()
    {
        return weekDays;
    }

    /**
     * Like the other option lists, keepLogDays is replaced as a whole here and returned by its
     * getter without copying.
     */
    public void setKeepLogDays(ArrayList<SelectOption> keepLogDays)
    {
        this.keepLogDays = keepLogDays;
    }

    public ArrayList<SelectOption> getKeepLogDays()
    {
        return keepLogDays;
    }
}
