/*
 * Applies a partial JSON update to the server's routine job settings and writes one audit entry
 * describing what changed. doAction first fills default request values from the current job form
 * and copies that form, then runs one setter per job. Each setter reads a fixed key from the
 * request and, only when that key is present, copies its fields onto the matching job object of
 * the form held by ServerContext; jobs absent from the request keep their settings. After every
 * setter has run, the job JSON is saved, updateJob is called, and logChanges compares the copy
 * with the updated form. The copy must be taken before any setter runs, or the log cannot see the
 * change.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.util.TimeOfDay;
import com.ixdaria.cbs.FileCheckSetting;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditJobForm;
import com.ixdaria.obs.www.system.config.EditJobForm.DailyJob;
import com.ixdaria.obs.www.system.config.EditJobForm.HourlyJob;
import com.ixdaria.obs.www.system.config.EditJobForm.IntervalJob;
import com.ixdaria.obs.www.system.config.EditJobForm.JobBean;
import com.ixdaria.obs.www.system.config.EditJobForm.LogRemovalJob;
import com.ixdaria.obs.www.system.config.EditJobForm.MonthlyJob;
import com.ixdaria.obs.www.system.config.EditJobForm.WeeklyJob;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/**
 * 
 * <h1>UpdateJob Json Action for updating job settings</h1>
 * 
 * The format for each job is:
 * 
 * <code>
 * 'JOBNAME' : {
 *   'enable': boolean (optional)
 *   'minute': integer (optional)
 *   'hour'  : integer (optional)
 * }
 * </code>
 */
public class UpdateJob extends JSONApi
{

    /*
     * (non-Javadoc)
     * @see com.ixdaria.obs.api.json.JSONApi#doAction(org.json.JSONObject, java.lang.String, javax.servlet.http.HttpServletRequest)
     */
    @Override
	protected JSONObject doAction(JSONObject json, String admin, HttpServletRequest req)
    {
        // populate all the bean first
        // we assume json contains a subset of value, therefore it is ok to include any of them even if
        // they do not exist
        Util.setDefaultJSONParam(json,EditJobForm.class,ServerContext.getJobForm());

        // copy the old form for change log
        EditJobForm original = (EditJobForm) Util.copy(ServerContext.getJobForm());
        // Fetched after the copy is taken, so original holds the values from before the update.
        // The setters below write into this object, and logChanges later compares the two forms to
        // find what changed.
        EditJobForm form = ServerContext.getJobForm();

        // begin setting the bean from json
        // the bean is now updated with new JSON content
        setOfflineBackupJobBean(json, form);
        // Each setter reads only its own key from json and writes only its own job object, so the
        // setters do not depend on each other's order. All of them must finish before the save
        // call below.
        setBackupQuotaJobBean(json, form);
        setBackupReportJobBean(json, form);
        setRestoreReportJobBean(json, form);
        setSettingChangeReportJobBean(json, form);
        setMissedBackupReportJobBean(json, form);
        setInactiveUserReportJobBean(json, form);
        setUsageReportJobBean(json, form);
        setErrorReportJobBean(json, form);
        setReplicationErrorReportJobBean(json, form);
        setInactiveUserRemovalJobBean(json, form);
        setBackupLogRemovalJobBean(json, form);
        setRebuildUserStorageJobBean(json, form);
        setRetentionPolicyJobBean(json, form);
        setUserStorageLoggingJobBean(json, form);
        setTrialUserReminderJobBean(json, form);
        setSystemLogRemovalJobBean(json, form);
        setDebugLogRemovalJobBean(json, form);
        setCrcCheckJobBean(json, form);
        setConfigurationArchivalJobBean(json, form);
        setDedupRetentionJobBean(json, form);
        // Runs only after every setter has finished, so anything it reads from the job form
        // already holds the new values. If a setter throws, for example when an option string is
        // not numeric, this call, updateJob and the change log are all skipped.
        ServerContext.saveJobJson();

        // end update job bean
        form.updateJob();

        // final step log changes
        logChanges(admin, form, original);
        return null;
    }

	/**
	 * Copies enable, hour and minute onto the offline backup daily job. It is the only setter that
	 * converts the hour; every other job stores the hour exactly as it was received, whatever time
	 * format the server uses.
	 */
	private void setOfflineBackupJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getOfflineBackupJob();
        // Looks up the entry under the key OfflineBackup and binds it to a JobBean. A null result
        // means the request had no entry for this job, and the job keeps its current settings.
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "OfflineBackup" );
        if ( jb != null ) { // found the job with jobName
            int hour = jb.getHour();
            // Only when the server time format is the string 12 is the received hour combined with
            // the period and turned into a 24-hour value. For any other format the hour is stored
            // as sent, and the minute is stored straight from the bean in both cases.
            if ( "12".equals( ServerContext.getServerConfigForm().getTimeFormat() ) ) {
                TimeOfDay tod = new TimeOfDay( hour, jb.getMinute(), jb.getPeriod(), 1 );
                hour = tod.to24Hour().getHour();
            }
            dj.setEnable( jb.isEnable() );
            dj.setHour( hour );
            dj.setMinute( jb.getMinute() );
        }
    }

    /**
     * Besides enable, hour and minute, this copies the option string as it is, without parsing it.
     * The log removal setters, by contrast, convert their option to a number.
     */
    private void setBackupQuotaJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getBackupQuotaJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "BackupQuota" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setHour( jb.getHour() );
            dj.setMinute( jb.getMinute() );
            dj.setOption( jb.getOption() );
        }
    }

    /**
     * Only the enable flag is taken from the request for this interval job. The job's other
     * settings are not touched here, so any hour or minute sent for it has no effect.
     */
    private void setBackupReportJobBean( JSONObject json, EditJobForm form )
    {
        IntervalJob ij = form.getBackupReportJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "BackupReport" );
        if ( jb != null ) { // found the job with jobName
            ij.setEnable( jb.isEnable() );
        }
    }

    /**
     * Same shape as the backup report setter: only the enable flag of this interval job is
     * applied.
     */
    private void setRestoreReportJobBean( JSONObject json, EditJobForm form )
    {
        IntervalJob ij = form.getRestoreReportJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "RestoreReport" );
        if ( jb != null ) { // found the job with jobName
            ij.setEnable( jb.isEnable() );
        }
    }

    /**
     * Hourly job. As with the interval jobs, only enable is applied from the request.
     */
    private void setSettingChangeReportJobBean( JSONObject json, EditJobForm form )
    {
        HourlyJob hj = form.getSettingChangeReportJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "SettingChangeReport" );
        if ( jb != null ) { // found the job with jobName
            hj.setEnable( jb.isEnable() );
        }
    }

    /**
     * Hourly job read from the key MissedBackupReport; only its enable flag is copied.
     */
    private void setMissedBackupReportJobBean( JSONObject json, EditJobForm form )
    {
        HourlyJob hj = form.getMissedBackupReportJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "MissedBackupReport" );
        if ( jb != null ) { // found the job with jobName
            hj.setEnable( jb.isEnable() );
        }
    }

    /**
     * The request key is InactiveUserReport, but the job written is the form's inactive backup set
     * report job. logChanges reads that same job back, so the key and the getter must stay paired
     * if either is renamed.
     */
    private void setInactiveUserReportJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getInactiveBackupSetReportJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "InactiveUserReport" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setMinute( jb.getMinute() );
            dj.setHour( jb.getHour() );
        }
    }

    /**
     * Copies enable, minute and hour onto the usage report daily job, with no time-format
     * conversion.
     */
    private void setUsageReportJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getUsageReportJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "UsageReport" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setMinute( jb.getMinute() );
            dj.setHour( jb.getHour() );
        }
    }

    /**
     * Also copies the line display value, which only the two error report setters carry.
     * logChanges compares only enable, hour and minute for this job.
     */
    private void setErrorReportJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getErrorReportJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "ErrorReport" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setMinute( jb.getMinute() );
            dj.setHour( jb.getHour() );
            dj.setLineDisplay( jb.getLineDisplay() );
        }
    }

    /**
     * Same fields as the error report setter, line display included, written to the replication
     * error report job.
     */
    private void setReplicationErrorReportJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getReplicationErrorReportJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "ReplicationErrorReport" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setHour( jb.getHour() );
            dj.setMinute( jb.getMinute() );
            dj.setLineDisplay( jb.getLineDisplay() );
        }
    }

    /**
     * Copies enable, minute and hour onto the inactive user removal daily job.
     */
    private void setInactiveUserRemovalJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getInactiveUserRemovalJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "InactiveUserRemoval" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setMinute( jb.getMinute() );
            dj.setHour( jb.getHour() );
        }
    }

    /**
     * Writes to the form's general log removal job from the BackupLogRemoval key. The option field
     * carries the number of days to keep, as a decimal string.
     */
    private void setBackupLogRemovalJobBean( JSONObject json, EditJobForm form )
    {
        LogRemovalJob lrj = form.getLogRemovalJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "BackupLogRemoval" );
        if ( jb != null ) { // found the job with jobName
            lrj.setEnable( jb.isEnable() );
            lrj.setMinute( jb.getMinute() );
            lrj.setHour( jb.getHour() );
            // Integer.parseInt turns "30" into 30 but throws NumberFormatException for a null,
            // empty or non-numeric option such as "30d". The exception leaves doAction before
            // saveJobJson runs.
            lrj.setKeepDays( Integer.parseInt( jb.getOption() ) );
        }
    }

    /**
     * Weekly job. The option is parsed as the day of week, and the bean's validation fields
     * configure the integrity check setting that belongs to this job.
     */
    private void setRebuildUserStorageJobBean( JSONObject json, EditJobForm form )
    {
        WeeklyJob wj = form.getRebuildUserStorageJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "RebuildUserStorage" );
        if ( jb != null ) { // found the job with jobName
            wj.setEnable( jb.isEnable() );
            wj.setMinute( jb.getMinute() );
            wj.setHour( jb.getHour() );
            // Same parse rule as the log removal jobs. The number is stored as given, with no
            // range check here.
            wj.setDayOfWeek( Integer.parseInt( jb.getOption() ) );

            // No setter puts this setting back on the job afterwards. The changes below reach the
            // job only through the object this getter returns.
            FileCheckSetting setting = wj.getIntegrityCheckBean();
            boolean enabled = jb.getEnableBackupFileValidation();
            setting.setEnable( enabled );

            // With validation off, the CRC and file size checks are cleared and skip check is
            // forced on regardless of what was sent.
            if ( !enabled ) {
                setting.setCheckCRC( false );
                setting.setCheckFileSize( false );
                setting.setSkipCheck( true );
            }
            else {
                // Only the exact string BOTH turns CRC checking on. Any other value, including
                // null because equals is called on the literal, gives file size checking alone:
                // "SIZE" results in checkCRC false and checkFileSize true.
                if ( "BOTH".equals( jb.getCheckOption() ) ) {
                    setting.setCheckCRC( true );
                    setting.setCheckFileSize( true );
                }
                else {
                    setting.setCheckCRC( false );
                    setting.setCheckFileSize( true );
                }
                // With validation on, the skip check flag follows the request instead of being
                // forced on.
                setting.setSkipCheck( jb.getSkipCheck() );
            }

            // This line sits outside both branches, so the integrity check option is updated even
            // when validation is turned off.
            setting.setOption( jb.getIntegrityCheckOption() );
        }
    }

    /**
     * Copies enable, minute and hour onto the retention policy daily job.
     */
    private void setRetentionPolicyJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getRetentionPolicyJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "RetentionPolicy" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setMinute( jb.getMinute() );
            dj.setHour( jb.getHour() );
        }
    }

    /**
     * The key and job are named StorageLogging, and logChanges labels this section Storage
     * Logging.
     */
    private void setUserStorageLoggingJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getStorageLoggingJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "StorageLogging" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setMinute( jb.getMinute() );
            dj.setHour( jb.getHour() );
        }
    }

    /**
     * Copies the option string unparsed, as the backup quota setter does; logChanges compares it
     * under the label Option.
     */
    private void setTrialUserReminderJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getTrialUserReminderJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "TrialUserReminder" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setHour( jb.getHour() );
            dj.setMinute( jb.getMinute() );
            dj.setOption( jb.getOption() );
        }
    }

    /**
     * Same as the backup log removal setter but for the system log job, with the same parse rule
     * and failure for its option.
     */
    private void setSystemLogRemovalJobBean( JSONObject json, EditJobForm form )
    {
        LogRemovalJob lrj = form.getSystemLogRemovalJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "SystemLogRemoval" );
        if ( jb != null ) { // found the job with jobName
            lrj.setEnable( jb.isEnable() );
            lrj.setMinute( jb.getMinute() );
            lrj.setHour( jb.getHour() );
            lrj.setKeepDays( Integer.parseInt( jb.getOption() ) );
        }
    }

    /**
     * Same as the backup log removal setter but for the debug log job; a non-numeric option throws
     * in the same way.
     */
    private void setDebugLogRemovalJobBean( JSONObject json, EditJobForm form )
    {
        LogRemovalJob lrj = form.getDebugLogRemovalJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "DebugLogRemoval" );
        if ( jb != null ) { // found the job with jobName
            lrj.setEnable( jb.isEnable() );
            lrj.setMinute( jb.getMinute() );
            lrj.setHour( jb.getHour() );
            lrj.setKeepDays( Integer.parseInt( jb.getOption() ) );
        }
    }

    /**
     * Monthly job whose option is a boolean taken from getBooleanOption. logChanges labels it as
     * forcing a check of all backup files.
     */
    private void setCrcCheckJobBean( JSONObject json, EditJobForm form )
    {
        MonthlyJob mj = form.getCrcCheckJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "CrcCheck" );
        if ( jb != null ) { // found the job with jobName
            mj.setEnable( jb.isEnable() );
            mj.setHour( jb.getHour() );
            mj.setMinute( jb.getMinute() );
            mj.setOption( jb.getBooleanOption() );
        }
    }

    /**
     * Copies enable, minute and hour onto the configuration archival daily job.
     */
    private void setConfigurationArchivalJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getConfigurationArchivalJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "ConfigurationArchival" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setMinute( jb.getMinute() );
            dj.setHour( jb.getHour() );
        }
    }

    /**
     * Copies enable, minute and hour onto the dedup retention daily job, which is the last setter
     * that doAction calls.
     */
    private void setDedupRetentionJobBean( JSONObject json, EditJobForm form )
    {
        DailyJob dj = form.getDedupRetentionJob();
        JobBean jb = (JobBean) Util.getBean( json, JobBean.class, "DedupRetention" );
        if ( jb != null ) { // found the job with jobName
            dj.setEnable( jb.isEnable() );
            dj.setMinute( jb.getMinute() );
            dj.setHour( jb.getHour() );
        }
    }

    /**
     * A helper to log the changes made
     * 
     * @param admin
     * @param form
     * @param original
     */
    private void logChanges( String admin, EditJobForm form, EditJobForm original )
    {
        // Holds the field changes for one job at a time. Each job block clears it after building
        // its text, so entries never carry over into the next job's section.
        ArrayList list = new ArrayList<>();
        String log = "[Routine Job] ";
        // Serves as both the separator switch and the any-change flag. For example, if only Backup
        // Quota's hour and Usage Report's enable differ, the log is the prefix, the Backup Quota
        // section, a comma and space, then the Usage Report section.
        boolean comma = false;

        // Compares the stored values, so on a server using the 12-hour format the hour logged here
        // is the converted 24-hour value, not the hour that was sent.
        ChangeLogUtil.addChange( list, "Enabled", original.getOfflineBackupJob().isEnable(), form.getOfflineBackupJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getOfflineBackupJob().getHour(), form.getOfflineBackupJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getOfflineBackupJob().getMinute(), form.getOfflineBackupJob().getMinute() );
        // Only a job with at least one collected change adds a section. The first such section
        // gets no leading comma because the flag is still false when it is reached.
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Offline Backup", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getBackupQuotaJob().isEnable(), form.getBackupQuotaJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getBackupQuotaJob().getHour(), form.getBackupQuotaJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getBackupQuotaJob().getMinute(), form.getBackupQuotaJob().getMinute() );
        ChangeLogUtil.addChange( list, "Option", original.getBackupQuotaJob().getOption(), form.getBackupQuotaJob().getOption() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Backup Quota", list );
            list.clear();
        }

        // Interval and hourly jobs compare only enable, matching the single field their setters
        // change.
        ChangeLogUtil.addChange( list, "Enabled", original.getBackupReportJob().isEnable(), form.getBackupReportJob().isEnable() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Backup Report", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getRestoreReportJob().isEnable(), form.getRestoreReportJob().isEnable() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Restore Report", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getSettingChangeReportJob().isEnable(), form.getSettingChangeReportJob().isEnable() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Setting Change Report", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getMissedBackupReportJob().isEnable(), form.getMissedBackupReportJob().isEnable() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Missed Backup Report", list );
            list.clear();
        }

        // Reads the inactive backup set report job and labels it Inactive User Report, to match
        // the request key its setter uses.
        ChangeLogUtil.addChange( list, "Enabled", original.getInactiveBackupSetReportJob().isEnable(), form.getInactiveBackupSetReportJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getInactiveBackupSetReportJob().getHour(), form.getInactiveBackupSetReportJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getInactiveBackupSetReportJob().getMinute(), form.getInactiveBackupSetReportJob().getMinute() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Inactive User Report", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getUsageReportJob().isEnable(), form.getUsageReportJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getUsageReportJob().getHour(), form.getUsageReportJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getUsageReportJob().getMinute(), form.getUsageReportJob().getMinute() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Usage Report", list );
            list.clear();
        }

        // Line display is set for this job but is not part of the comparison, so a change to it
        // alone adds no section.
        ChangeLogUtil.addChange( list, "Enabled", original.getErrorReportJob().isEnable(), form.getErrorReportJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getErrorReportJob().getHour(), form.getErrorReportJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getErrorReportJob().getMinute(), form.getErrorReportJob().getMinute() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Error Report", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getReplicationErrorReportJob().isEnable(), form.getReplicationErrorReportJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getReplicationErrorReportJob().getHour(), form.getReplicationErrorReportJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getReplicationErrorReportJob().getMinute(), form.getReplicationErrorReportJob().getMinute() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Replication Error Report", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getInactiveUserRemovalJob().isEnable(), form.getInactiveUserRemovalJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getInactiveUserRemovalJob().getHour(), form.getInactiveUserRemovalJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getInactiveUserRemovalJob().getMinute(), form.getInactiveUserRemovalJob().getMinute() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Inactive User Removal", list );
            list.clear();
        }

        // Compares enable, the job option under the label Day of week, hour and minute. The
        // integrity check fields that the setter changes are not part of this comparison.
        ChangeLogUtil.addChange( list, "Enabled", original.getRebuildUserStorageJob().isEnable(), form.getRebuildUserStorageJob().isEnable() );
        ChangeLogUtil.addChange( list, "Day of week", original.getRebuildUserStorageJob().getOption(), form.getRebuildUserStorageJob().getOption() );
        ChangeLogUtil.addChange( list, "Hour", original.getRebuildUserStorageJob().getHour(), form.getRebuildUserStorageJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getRebuildUserStorageJob().getMinute(), form.getRebuildUserStorageJob().getMinute() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Rebuild User Storage", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getRetentionPolicyJob().isEnable(), form.getRetentionPolicyJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getRetentionPolicyJob().getHour(), form.getRetentionPolicyJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getRetentionPolicyJob().getMinute(), form.getRetentionPolicyJob().getMinute() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Retention Policy", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getStorageLoggingJob().isEnable(), form.getStorageLoggingJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getStorageLoggingJob().getHour(), form.getStorageLoggingJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getStorageLoggingJob().getMinute(), form.getStorageLoggingJob().getMinute() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Storage Logging", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getTrialUserReminderJob().isEnable(), form.getTrialUserReminderJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getTrialUserReminderJob().getHour(), form.getTrialUserReminderJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getTrialUserReminderJob().getMinute(), form.getTrialUserReminderJob().getMinute() );
        ChangeLogUtil.addChange( list, "Option", original.getTrialUserReminderJob().getOption(), form.getTrialUserReminderJob().getOption() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Trial User Reminder", list );
            list.clear();
        }

        // The log removal jobs compare their option under the label Option.
        ChangeLogUtil.addChange( list, "Enabled", original.getSystemLogRemovalJob().isEnable(), form.getSystemLogRemovalJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getSystemLogRemovalJob().getHour(), form.getSystemLogRemovalJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getSystemLogRemovalJob().getMinute(), form.getSystemLogRemovalJob().getMinute() );
        ChangeLogUtil.addChange( list, "Option", original.getSystemLogRemovalJob().getOption(), form.getSystemLogRemovalJob().getOption() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "System Log Removal", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getDebugLogRemovalJob().isEnable(), form.getDebugLogRemovalJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getDebugLogRemovalJob().getHour(), form.getDebugLogRemovalJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getDebugLogRemovalJob().getMinute(), form.getDebugLogRemovalJob().getMinute() );
        ChangeLogUtil.addChange( list, "Option", original.getDebugLogRemovalJob().getOption(), form.getDebugLogRemovalJob().getOption() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Debug Log Removal", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getCrcCheckJob().isEnable(), form.getCrcCheckJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getCrcCheckJob().getHour(), form.getCrcCheckJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getCrcCheckJob().getMinute(), form.getCrcCheckJob().getMinute() );
        // The monthly job's boolean option is compared under a descriptive label instead of
        // Option.
        ChangeLogUtil.addChange( list, "Force to check all backup files", original.getCrcCheckJob().getOption(), form.getCrcCheckJob().getOption() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "CRC Checking", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getConfigurationArchivalJob().isEnable(), form.getConfigurationArchivalJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getConfigurationArchivalJob().getHour(), form.getConfigurationArchivalJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getConfigurationArchivalJob().getMinute(), form.getConfigurationArchivalJob().getMinute() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            log += ChangeLogUtil.buildChangeText( "Configuration Archival", list );
            list.clear();
        }

        ChangeLogUtil.addChange( list, "Enabled", original.getDedupRetentionJob().isEnable(), form.getDedupRetentionJob().isEnable() );
        ChangeLogUtil.addChange( list, "Hour", original.getDedupRetentionJob().getHour(), form.getDedupRetentionJob().getHour() );
        ChangeLogUtil.addChange( list, "Minute", original.getDedupRetentionJob().getMinute(), form.getDedupRetentionJob().getMinute() );
        if ( list.size() > 0 ) { // has changes, log it
            if ( comma ) {
                log += ", ";
            }
            else {
                comma = true;
            }
            // Last job block; after it, the flag alone decides whether anything is written.
            log += ChangeLogUtil.buildChangeText( "Deduplication Retention", list );
            list.clear();
        }

        // The flag is still false here only if no job block found a change, so an update that
        // changes nothing leaves no log entry.
        if ( comma ) { // filter out no changes
            // Writes the whole change text as one entry, under the admin name that doAction
            // received.
            ServerContext.getLogger().write( admin, log );
        }
    }

    @Override
    protected String getActionName() {
        // The fixed identifier this handler reports through the JSONApi override.
        return "UpdateJob";
    }

}
