/*
 * Handles a JSON API request that updates the server's routine job settings. doAction walks the
 * request's top-level keys and skips SysUser and SysPwd. It applies a SystemLogRemoval object to
 * the EditConfigBean from CbsConfig, collects every other key as unsupported, calls
 * CbsConfig.writeConfig once if anything was applied, and returns the unsupported keys or null. A
 * set of private helpers each pull one named JobBean out of a JSON object with Util.getBean and
 * copy its fields onto the matching job of an EditJobForm. logChanges compares a before and after
 * EditJobForm job by job and writes one admin change entry.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.util.TimeConversion;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.FileCheckSetting; // VerificationSettings -> the twin the form's weekly job holds (EditJobForm$WeeklyJob.getIntegrityCheckBean)
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditJobForm;
import com.ixdaria.obs.www.system.config.EditJobForm$DailyJob;
import com.ixdaria.obs.www.system.config.EditJobForm$HourlyJob;
import com.ixdaria.obs.www.system.config.EditJobForm$IntervalJob;
import com.ixdaria.obs.www.system.config.EditJobForm$JobBean;
import com.ixdaria.obs.www.system.config.EditJobForm$LogRemovalJob;
import com.ixdaria.obs.www.system.config.EditJobForm$MonthlyJob;
import com.ixdaria.obs.www.system.config.EditJobForm$WeeklyJob;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Keeps no fields, so all state a call works on comes from its arguments or from the CbsConfig and
 * ServerConfig static accessors. Each helper below touches only the objects it is handed.
 */
public class UpdateJob extends JSONApi
{
	/**
     * Applies the supported job settings and reports the job keys that cannot be updated.
     * @param paramBean JSONApiCommon.CommonParams
     * @return JSONObject listing the unsupported jobs, or null if all were supported
     */
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams paramBean)
    {
        // Combined with |= so that one applied key is enough to trigger the single writeConfig
        // call after the loop. It stays false for an empty request or one that holds only
        // unsupported keys.
        boolean isUpdated = false;
        JSONObject requestJSONObj = paramBean.getParamJSONObject();
        // Raw Set from org.json; its iteration order decides the order in which unsupported keys
        // appear in the reply.
        Set keys = requestJSONObj.keySet();
        List unsupportedJobs = new ArrayList();

        // Fetched once before the loop, so every supported key edits the same bean. The write at
        // the end is made after all keys have been handled, not once per key.
        EditConfigBean oldEditConfigBean = CbsConfig.getConfigBean();
        for (Iterator it = keys.iterator(); it.hasNext(); )
        {
            // org.json keys are strings, so the cast holds for any key the parser produced.
            String key = (String)it.next();
            // SysUser and SysPwd ride along in the same object as the job keys. They are passed
            // over here so they neither change a setting nor show up in UnsupportedJobs.
            if ( !("SysUser".equals(key)) && !("SysPwd".equals(key)) )
            {
                if ("SystemLogRemoval".equals(key))
                {
                    // getJSONObject throws JSONException when the value under this key is not a
                    // JSON object, so a malformed SystemLogRemoval value aborts the action before
                    // writeConfig runs.
                    isUpdated |= setSystemLogRemovalJob( requestJSONObj.getJSONObject(key), oldEditConfigBean);
                }
                else
                {
                	// Unsupported keys are only reported, not rejected. For a request
                	// {"SystemLogRemoval":{...},"BackupReport":{...}}, the log removal days are
                	// still applied and written, and the reply is
                	// {"UnsupportedJobs":["BackupReport"]}.
                	unsupportedJobs.add(key);
                }
            }
        }

    	// Supported changes are saved even when the reply also lists unsupported keys, so a partly
    	// supported request is not all-or-nothing.
    	if (isUpdated)
    	{
    		CbsConfig.writeConfig();
    	}
    	
    	// A null return means every key other than SysUser and SysPwd was handled, which includes
    	// a request with no keys at all.
    	if ( !(unsupportedJobs.isEmpty()) )
        {
            JSONObject unsupportedResultJSONObj = new JSONObject();
            // org.json turns the List into a JSON array of the key strings.
            unsupportedResultJSONObj.put("UnsupportedJobs", unsupportedJobs);

            return unsupportedResultJSONObj;
        }

        return (null);
    }

    /**
     * Update System Log Removal setting
     * @param logRemovalJSONObj JSONObject
     * @param config EditConfigBean
     * @return boolean
     */
    private boolean setSystemLogRemovalJob(JSONObject logRemovalJSONObj, EditConfigBean config)
    {
    	// A null object reports no change, so the caller does not count it toward the write.
    	if (logRemovalJSONObj != null)
    	{
    		// optInt falls back to the bean's current value when the key is absent or cannot be
    		// read as an int. It also accepts numeric strings. Example: {"DeleteLogOverDays":30}
    		// keeps the compress days as they were and sets delete days to 30.
    		int compressLogDays = logRemovalJSONObj.optInt("CompressLogOverDays", config.getCompressDailySysLogsOverDays());
    		int deleteLogDays = logRemovalJSONObj.optInt("DeleteLogOverDays", config.getDeleteDailySysLogsOverDays());
    		
    		// No range check is made here, so zero or negative counts are stored exactly as
    		// received.
    		config.setCompressDailySysLogsOverDays(compressLogDays);
    		config.setDeleteDailySysLogsOverDays(deleteLogDays);

    		// Returns true whenever an object was present, even if both values equal what the bean
    		// already held. An object with no recognised keys therefore still leads to
    		// writeConfig.
    		return (true);
    	}
    	
    	return (false);
    }

    /**
     * Reads the "OfflineBackup" entry of jsonObj into a JobBean. When Util.getBean yields null,
     * the offline backup job on the form is left exactly as it was.
     */
    private void setOfflineBackupJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$DailyJob job = form.getOfflineBackupJob();
        EditJobForm$JobBean offlineBackupJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "OfflineBackup");
        if (offlineBackupJobBean != null)
        {
            int hour = offlineBackupJobBean.getHour();
        	// The server's own time format decides how the incoming hour is read, not anything in
        	// the request.
        	String timeFormat = ServerConfig.getSystemSettings().getTimeFormat();
        	if ("12".equals(timeFormat))
        	{
        		// Convert the 12-hour clock input to a 24-hour value
        		TimeConversion tc = new TimeConversion(hour, offlineBackupJobBean.getMinute(),
        				                               offlineBackupJobBean.getPeriod(), 1);
        		// Only the hour is taken from the converted time. The minute written below still
        		// comes straight from the request bean.
        		hour = tc.getConvertedTime().getHour();
        	}
        	
            // Of the job setters here, only this one converts 12-hour input; every other job
            // stores getHour() as received.
            job.setEnable(offlineBackupJobBean.isEnable());
	        job.setHour(hour);
	        job.setMinute(offlineBackupJobBean.getMinute());
        }
    }

    private void setBackupQuotaJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	// Same pattern as the offline backup job but without clock conversion. It also carries the
    	// bean's string option onto the daily job.
    	EditJobForm$DailyJob job = form.getBackupQuotaJob();
        EditJobForm$JobBean backupQuotaJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "BackupQuota");
        
        if (backupQuotaJobBean != null)
        {
            job.setEnable(backupQuotaJobBean.isEnable());
	        job.setHour(backupQuotaJobBean.getHour());
	        job.setMinute(backupQuotaJobBean.getMinute());
	        job.setOption(backupQuotaJobBean.getOption());
        }
    }

    private void setBackupReportJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	// Interval jobs take only the enable flag from the request. Any hour, minute or option
    	// sent under "BackupReport" is ignored.
    	EditJobForm$IntervalJob job = form.getBackupReportJob();
        EditJobForm$JobBean backupReportJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "BackupReport");

        if (backupReportJobBean != null)
        {
            job.setEnable(backupReportJobBean.isEnable());
        }
    }

    private void setRestoreReportJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	// Same enable-only update as the backup report, read from the "RestoreReport" key.
    	EditJobForm$IntervalJob job = form.getRestoreReportJob();
        EditJobForm$JobBean restoreReportJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "RestoreReport");
        if (restoreReportJobBean != null)
        {
            job.setEnable(restoreReportJobBean.isEnable());
        }
    }

    private void setSettingChangeReportJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	// Hourly jobs likewise take only the enable flag from the bean.
    	EditJobForm$HourlyJob job = form.getSettingChangeReportJob();
        EditJobForm$JobBean settingChangeReportJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "SettingChangeReport");
        if (settingChangeReportJobBean != null)
        {
            job.setEnable(settingChangeReportJobBean.isEnable());
        }
    }

    private void setMissedBackupReportJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	// Enable-only update for the missed backup report job from the "MissedBackupReport" key.
    	EditJobForm$HourlyJob job = form.getMissedBackupReportJob();
        EditJobForm$JobBean missedBackupReportJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "MissedBackupReport");
        if (missedBackupReportJobBean != null)
        {
            job.setEnable(missedBackupReportJobBean.isEnable());
        }
    }

    private void setInactiveUserReportJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	// Reads the "InactiveUserReport" key and applies it to the form's inactive backup set
    	// report job.
    	EditJobForm$DailyJob job = form.getInactiveBackupSetReportJob();
        EditJobForm$JobBean inactiveBackupSetReportJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "InactiveUserReport");
        if (inactiveBackupSetReportJobBean != null)
        {
            job.setEnable(inactiveBackupSetReportJobBean.isEnable());
	        // Minute is set before hour here, unlike some sibling setters. The order does not
	        // matter because each is a plain property set.
	        job.setMinute(inactiveBackupSetReportJobBean.getMinute());
	        job.setHour(inactiveBackupSetReportJobBean.getHour());
        }
    }

    private void setUsageReportJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$DailyJob job = form.getUsageReportJob();
        // Plain daily schedule copy: enable flag, minute and hour from the "UsageReport" key.
        EditJobForm$JobBean usageReportJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "UsageReport");

        if (usageReportJobBean != null)
        {
            job.setEnable(usageReportJobBean.isEnable());
	        job.setMinute(usageReportJobBean.getMinute());
	        job.setHour(usageReportJobBean.getHour());
        }
    }

    private void setErrorReportJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$DailyJob job = form.getErrorReportJob();
        // Like other daily report jobs, but it also copies the bean's line display value.
        EditJobForm$JobBean errorReportJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "ErrorReport");

        if (errorReportJobBean != null)
        {
            job.setEnable(errorReportJobBean.isEnable());
	        job.setMinute(errorReportJobBean.getMinute());
	        job.setHour(errorReportJobBean.getHour());
	        job.setLineDisplay(errorReportJobBean.getLineDisplay());
        }
    }

    private void setReplicationErrorReportJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$DailyJob job = form.getReplicationErrorReportJob();
        // Same fields as the error report, read from the "ReplicationErrorReport" key.
        EditJobForm$JobBean replicationErrorReportJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "ReplicationErrorReport");
        if (replicationErrorReportJobBean != null)
        {
            job.setEnable(replicationErrorReportJobBean.isEnable());
	        job.setHour(replicationErrorReportJobBean.getHour());
	        job.setMinute(replicationErrorReportJobBean.getMinute());
	        job.setLineDisplay(replicationErrorReportJobBean.getLineDisplay());
        }
    }

    private void setInactiveUserRemovalJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$DailyJob job = form.getInactiveUserRemovalJob();
        // Plain daily schedule copy for the "InactiveUserRemoval" key.
        EditJobForm$JobBean inactiveUserRemovalJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "InactiveUserRemoval");
        if (inactiveUserRemovalJobBean != null)
        {
            job.setEnable(inactiveUserRemovalJobBean.isEnable());
	        job.setMinute(inactiveUserRemovalJobBean.getMinute());
	        job.setHour(inactiveUserRemovalJobBean.getHour());
        }
    }

    private void setBackupLogRemovalJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$LogRemovalJob job = form.getLogRemovalJob();
        // Log removal jobs store their keep-days count in the bean's string option.
        EditJobForm$JobBean logRemovalJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "BackupLogRemoval");
        if (logRemovalJobBean != null)
        {
            job.setEnable(logRemovalJobBean.isEnable());
	        job.setMinute(logRemovalJobBean.getMinute());
	        job.setHour(logRemovalJobBean.getHour());
	        // parseInt throws NumberFormatException on a null or non-numeric option. By then
	        // enable, minute and hour are already set, so the form keeps that partial update.
	        // Example: option "7" gives keepDays 7.
	        job.setKeepDays( Integer.parseInt( logRemovalJobBean.getOption() ) );
        }
    }

    private void setRebuildUserStorageJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$WeeklyJob job = form.getRebuildUserStorageJob();
        // Weekly job: the option carries the day of week, and extra fields configure the integrity
        // check bean held by the job.
        EditJobForm$JobBean rebuildUserStorageJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "RebuildUserStorage");

        if (rebuildUserStorageJobBean != null)
        {
            job.setEnable(rebuildUserStorageJobBean.isEnable());
	        job.setMinute(rebuildUserStorageJobBean.getMinute());
	        job.setHour(rebuildUserStorageJobBean.getHour());
	        // The day number is stored as parsed. A non-numeric option throws here, after enable,
	        // minute and hour were already written.
	        job.setDayOfWeek( Integer.parseInt( rebuildUserStorageJobBean.getOption() ) );

	        // The check settings below are written into the bean the job hands back, so they take
	        // effect on whatever job owns it.
	        FileCheckSetting vRS = job.getIntegrityCheckBean();
            boolean integrityCheckEnable = rebuildUserStorageJobBean.getEnableBackupFileValidation();
        	// The enable flag is set first, and the branch below keys off the same value so the
        	// flag and the check fields agree.
        	vRS.setEnable(integrityCheckEnable);

            // With the integrity check turned off, CRC and file size checking are cleared and skip is
            // forced on, whatever SkipCheck the request sent.
            if ( !integrityCheckEnable )
            {
                vRS.setCheckCRC(false);
                vRS.setCheckFileSize(false);

            	vRS.setSkipCheck(true);
            }
            else
            {
            	// Any value other than "BOTH", including null, falls to the size-only branch.
            	// "BOTH" sets CRC and size checks; "SIZE" or a missing check option leaves CRC off
            	// and size on.
            	if ( "BOTH".equals(rebuildUserStorageJobBean.getCheckOption()) )
                {
                	vRS.setCheckCRC(true);
                	vRS.setCheckFileSize(true);
                }
                else
                {
                	vRS.setCheckCRC(false);
                	vRS.setCheckFileSize(true);
                }

            	// The requested SkipCheck is honoured only on this enabled path.
            	vRS.setSkipCheck(rebuildUserStorageJobBean.getSkipCheck());
            }

        	// Set in both branches, so the integrity check option follows the request even when
        	// the check itself is disabled.
        	vRS.setOption(rebuildUserStorageJobBean.getIntegrityCheckOption());
        }
    }

    private void setRetentionPolicyJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$DailyJob job = form.getRetentionPolicyJob();
        // Plain daily schedule copy: enable flag, minute and hour from the "RetentionPolicy" key.
        EditJobForm$JobBean retentionPolicyJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "RetentionPolicy");

        if (retentionPolicyJobBean != null)
        {
            job.setEnable(retentionPolicyJobBean.isEnable());
	        job.setMinute(retentionPolicyJobBean.getMinute());
	        job.setHour(retentionPolicyJobBean.getHour());
        }
    }

    private void setUserStorageLoggingJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$DailyJob job = form.getStorageLoggingJob();
        // Reads the "StorageLogging" key into the form's storage logging job with the same three
        // fields.
        EditJobForm$JobBean storageLoggingJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "StorageLogging");

        if (storageLoggingJobBean != null)
        {
            job.setEnable(storageLoggingJobBean.isEnable());
	        job.setMinute(storageLoggingJobBean.getMinute());
	        job.setHour(storageLoggingJobBean.getHour());
        }
    }

    private void setTrialUserReminderJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$DailyJob job = form.getTrialUserReminderJob();
        // Reads the "TrialUserReminder" key into the trial user reminder job, together with its
        // string option.
        EditJobForm$JobBean storageLoggingJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "TrialUserReminder");

        if (storageLoggingJobBean != null)
        {
            job.setEnable(storageLoggingJobBean.isEnable());
	        job.setHour(storageLoggingJobBean.getHour());
	        job.setMinute(storageLoggingJobBean.getMinute());
	        job.setOption(storageLoggingJobBean.getOption());
        }
    }

    private void setSystemLogRemovalJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$LogRemovalJob job = form.getSystemLogRemovalJob();
        // Form counterpart of setSystemLogRemovalJob. It reads the same "SystemLogRemoval" key,
        // but as a schedule with keep days in the option instead of two day counts on the config
        // bean.
        EditJobForm$JobBean systemLogRemovalJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "SystemLogRemoval");

        if (systemLogRemovalJobBean != null)
        {
            job.setEnable(systemLogRemovalJobBean.isEnable());
	        job.setMinute(systemLogRemovalJobBean.getMinute());
	        job.setHour(systemLogRemovalJobBean.getHour());
	        // Keep days are parsed from the option with the same partial-update behaviour as the
	        // other log removal setters.
	        job.setKeepDays( Integer.parseInt( systemLogRemovalJobBean.getOption() ) );
        }
    }

    private void setDebugLogRemovalJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$LogRemovalJob job = form.getDebugLogRemovalJob();
        // Same log removal pattern, for the "DebugLogRemoval" key.
        EditJobForm$JobBean logRemovalJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "DebugLogRemoval");

        if (logRemovalJobBean != null)
        {
            job.setEnable(logRemovalJobBean.isEnable());
	        job.setMinute(logRemovalJobBean.getMinute());
	        job.setHour(logRemovalJobBean.getHour());
	        job.setKeepDays( Integer.parseInt( logRemovalJobBean.getOption() ) );
        }
    }

    private void setCrcCheckJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$MonthlyJob job = form.getCrcCheckJob();
        // Monthly job whose option is a boolean, taken from getBooleanOption rather than the
        // string option.
        EditJobForm$JobBean crcCheckJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "CrcCheck");

        if (crcCheckJobBean != null)
        {
            job.setEnable(crcCheckJobBean.isEnable());
	        job.setHour(crcCheckJobBean.getHour());
	        job.setMinute(crcCheckJobBean.getMinute());
	        job.setOption(crcCheckJobBean.getBooleanOption());
        }
    }

    private void setConfigurationArchivalJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$DailyJob job = form.getConfigurationArchivalJob();
        // Plain daily schedule copy for the "ConfigurationArchival" key.
        EditJobForm$JobBean configurationArchivalJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "ConfigurationArchival");

        if (configurationArchivalJobBean != null)
        {
            job.setEnable(configurationArchivalJobBean.isEnable());
            job.setMinute(configurationArchivalJobBean.getMinute());
            job.setHour(configurationArchivalJobBean.getHour());
        }
    }

    private void setDedupRetentionJobBean(JSONObject jsonObj, EditJobForm form) throws Exception
    {
    	EditJobForm$DailyJob job = form.getDedupRetentionJob();
        // Plain daily schedule copy for the "DedupRetention" key.
        EditJobForm$JobBean dedupRetentionJobBean = (EditJobForm$JobBean)Util.getBean(jsonObj, EditJobForm$JobBean.class, "DedupRetention");

        if (dedupRetentionJobBean != null)
        {
        	job.setEnable(dedupRetentionJobBean.isEnable());
	        job.setMinute(dedupRetentionJobBean.getMinute());
	        job.setHour(dedupRetentionJobBean.getHour());
        }
    }

    /**
     * Builds one message for all jobs by reusing a single changes list. For each job it compares
     * beforeForm with form, formats the group under a job label when the list is not empty,
     * appends it, and clears the list. It logs once at the end, and only if at least one group was
     * appended.
     */
    private void logChanges(String adminId, EditJobForm form, EditJobForm beforeForm)
    {
    	// Create objects to keep track of each job's properties' change in changes parameter
    	List changes = new ArrayList();

    	// Every logged message starts with this prefix, followed by the comma-separated job
    	// groups.
    	String changeMsg = "[Routine Job] ";
        // Serves two purposes: it decides whether a separator is needed before the next group, and
        // whether anything is logged at the end.
        boolean isChanged = false;

    	// Add offline backup properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getOfflineBackupJob().isEnable(), form.getOfflineBackupJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getOfflineBackupJob().getHour(), form.getOfflineBackupJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getOfflineBackupJob().getMinute(), form.getOfflineBackupJob().getMinute());
        if (changes.size() > 0)
        {
        	// The separator goes in front of every group except the first. With changes to Offline
        	// Backup and Usage Report, the message becomes "[Routine Job] " + group A + ", " +
        	// group B.
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Offline Backup", changes);
        	
        	// Clearing here is what keeps one job's entries out of the next job's group. Without
        	// it, each later group would repeat every earlier change.
        	changes.clear();
        }
    	
    	// Add backup quota properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getBackupQuotaJob().isEnable(), form.getBackupQuotaJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getBackupQuotaJob().getHour(), form.getBackupQuotaJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getBackupQuotaJob().getMinute(), form.getBackupQuotaJob().getMinute());
    	AdminLog.addStringChange(changes, "Option", beforeForm.getBackupQuotaJob().getOption(), form.getBackupQuotaJob().getOption());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Backup Quota", changes);
        	
        	changes.clear();
        }
    	
    	// Add backup report properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getBackupReportJob().isEnable(), form.getBackupReportJob().isEnable());
        // Interval and hourly report jobs are compared only on their enable flag, which matches
        // the fields their setters copy.
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Backup Report", changes);
        	
        	changes.clear();
        }
        
    	// Add restore report properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getRestoreReportJob().isEnable(), form.getRestoreReportJob().isEnable());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Restore Report", changes);
        	
        	changes.clear();
        }
        
    	// Add setting change report properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getSettingChangeReportJob().isEnable(), form.getSettingChangeReportJob().isEnable());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Setting Change Report", changes);
        	
        	changes.clear();
        }
        
    	
    	// Add missed backup report properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getMissedBackupReportJob().isEnable(), form.getMissedBackupReportJob().isEnable());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Missed Backup Report", changes);
        	
        	changes.clear();
        }
        
    	// Add inactive user report properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getInactiveBackupSetReportJob().isEnable(), form.getInactiveBackupSetReportJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getInactiveBackupSetReportJob().getHour(), form.getInactiveBackupSetReportJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getInactiveBackupSetReportJob().getMinute(), form.getInactiveBackupSetReportJob().getMinute());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Inactive User Report", changes);
        	
        	changes.clear();
        }
        
    	// Add usage report properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getUsageReportJob().isEnable(), form.getUsageReportJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getUsageReportJob().getHour(), form.getUsageReportJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getUsageReportJob().getMinute(), form.getUsageReportJob().getMinute());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Usage Report", changes);
        	
        	changes.clear();
        }
    	
    	// Add error report properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getErrorReportJob().isEnable(), form.getErrorReportJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getErrorReportJob().getHour(), form.getErrorReportJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getErrorReportJob().getMinute(), form.getErrorReportJob().getMinute());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Error Report", changes);
        	
        	changes.clear();
        }
    	
    	// Add replication error report properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getReplicationErrorReportJob().isEnable(), form.getReplicationErrorReportJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getReplicationErrorReportJob().getHour(), form.getReplicationErrorReportJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getReplicationErrorReportJob().getMinute(), form.getReplicationErrorReportJob().getMinute());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Replication Error Report", changes);
        	
        	changes.clear();
        }
        
    	// Add inactive user removal properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getInactiveUserRemovalJob().isEnable(), form.getInactiveUserRemovalJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getInactiveUserRemovalJob().getHour(), form.getInactiveUserRemovalJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getInactiveUserRemovalJob().getMinute(), form.getInactiveUserRemovalJob().getMinute());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Inactive User Removal", changes);
        	
        	changes.clear();
        }
        
    	// Add rebuild user storage properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getRebuildUserStorageJob().isEnable(), form.getRebuildUserStorageJob().isEnable());
    	// The rebuild job's day of week is compared through its string option, labelled "Day of
    	// week".
    	AdminLog.addStringChange(changes, "Day of week", beforeForm.getRebuildUserStorageJob().getOption(), form.getRebuildUserStorageJob().getOption());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getRebuildUserStorageJob().getHour(), form.getRebuildUserStorageJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getRebuildUserStorageJob().getMinute(), form.getRebuildUserStorageJob().getMinute());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Rebuild User Storage", changes);
        	
        	changes.clear();
        }
        
    	// Add retention policy properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getRetentionPolicyJob().isEnable(), form.getRetentionPolicyJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getRetentionPolicyJob().getHour(), form.getRetentionPolicyJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getRetentionPolicyJob().getMinute(), form.getRetentionPolicyJob().getMinute());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Retention Policy", changes);
        	
        	changes.clear();
        }
        
    	// Add storage logging properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getStorageLoggingJob().isEnable(), form.getStorageLoggingJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getStorageLoggingJob().getHour(), form.getStorageLoggingJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getStorageLoggingJob().getMinute(), form.getStorageLoggingJob().getMinute());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Storage Logging", changes);
        	
        	changes.clear();
        }
        
    	// Add storage logging properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getStorageLoggingJob().isEnable(), form.getStorageLoggingJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getStorageLoggingJob().getHour(), form.getStorageLoggingJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getStorageLoggingJob().getMinute(), form.getStorageLoggingJob().getMinute());
    	AdminLog.addStringChange(changes, "Option", beforeForm.getStorageLoggingJob().getOption(), form.getStorageLoggingJob().getOption());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Trial User Reminder", changes);
        	
        	changes.clear();
        }
        
    	// Add system log removal properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getSystemLogRemovalJob().isEnable(), form.getSystemLogRemovalJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getSystemLogRemovalJob().getHour(), form.getSystemLogRemovalJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getSystemLogRemovalJob().getMinute(), form.getSystemLogRemovalJob().getMinute());
    	AdminLog.addStringChange(changes, "Option", beforeForm.getSystemLogRemovalJob().getOption(), form.getSystemLogRemovalJob().getOption());
        if (changes.size() > 0)
        {        
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("System Log Removal", changes);
        	
        	changes.clear();
        }
        
    	// Add debug log removal properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getDebugLogRemovalJob().isEnable(), form.getDebugLogRemovalJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getDebugLogRemovalJob().getHour(), form.getDebugLogRemovalJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getDebugLogRemovalJob().getMinute(), form.getDebugLogRemovalJob().getMinute());
    	AdminLog.addStringChange(changes, "Option", beforeForm.getDebugLogRemovalJob().getOption(), form.getDebugLogRemovalJob().getOption());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged =  true;
        	changeMsg += AdminLog.formatChanges("Debug Log Removal", changes);
        	
        	changes.clear();
        }
        
    	// Add crc check properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getCrcCheckJob().isEnable(), form.getCrcCheckJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getCrcCheckJob().getHour(), form.getCrcCheckJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getCrcCheckJob().getMinute(), form.getCrcCheckJob().getMinute());
    	// The CRC job's option is compared as a boolean, matching the boolean value its setter
    	// stores.
    	AdminLog.addBooleanChange(changes, "Force to check all backup files", beforeForm.getCrcCheckJob().getOption(), form.getCrcCheckJob().getOption());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged =  true;
        	changeMsg += AdminLog.formatChanges("CRC Checking", changes);
        	
        	changes.clear();
        }
        
    	// Add configuration archival properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getConfigurationArchivalJob().isEnable(), form.getConfigurationArchivalJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getConfigurationArchivalJob().getHour(), form.getConfigurationArchivalJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getConfigurationArchivalJob().getMinute(), form.getConfigurationArchivalJob().getMinute());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Configuration Archival", changes);
        	
        	changes.clear();
        }
        
    	// Add dedup retention properties' changes
    	AdminLog.addBooleanChange(changes, "Enabled", beforeForm.getDedupRetentionJob().isEnable(), form.getDedupRetentionJob().isEnable());
    	AdminLog.addLongChange(changes, "Hour", beforeForm.getDedupRetentionJob().getHour(), form.getDedupRetentionJob().getHour());
    	AdminLog.addLongChange(changes, "Minute", beforeForm.getDedupRetentionJob().getMinute(), form.getDedupRetentionJob().getMinute());
        if (changes.size() > 0)
        {
        	if (isChanged)
        	{
        		changeMsg += ", ";
        	}
        	
        	isChanged = true;
        	changeMsg += AdminLog.formatChanges("Deduplication Retention", changes);

        	changes.clear();
        }

        // When no job produced an entry, nothing is written to the admin log.
        if (isChanged)
        {
        	// The admin id is passed through unchanged as the author of the entry.
        	ServerConfig.getSystemLogger().logAdminChange(adminId, changeMsg); // getAdminActivityLogger().log -> the system logger's admin change entry (as UpdateServerConfig)
        }
    }

    @Override
    protected String getActionName()
    {
        // Name this action reports to the JSONApi base class.
        return "UpdateJob";
    }
}
