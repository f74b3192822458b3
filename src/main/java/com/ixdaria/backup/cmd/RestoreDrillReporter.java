/*
 * Schedules and sends the restore drill email report. getDelay tells the scheduler how long to
 * wait, using the last run stored in the shared RestoreDrillReport. sendRestoreDrillReport then
 * takes an IPC file lock, records the run, and gathers rows from the job manager's iterator
 * filtered by the configured mode. It mails those rows and finally passes each mailed row back to
 * the job manager through onJobStopped. The firstRunDone flag lets debug mode fire once
 * immediately.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.RestoreDrillMode;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.management.AbstractRestoreDrillJobManager;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillRowIterator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RestoreDrillReporter
{
    private EventDispatcher logger;

    /**
     * Set on the first getDelay call under reminderDebug, so only that call takes the
     * immediate-run branch.
     */
    private boolean firstRunDone;
    private AbstractRestoreDrillJobManager jobManager;

    /**
     * Shared report whose last record time drives getDelay and to which each send appends a
     * record.
     */
    private RestoreDrillReport restoreDrillReport;

    public RestoreDrillReporter(EventDispatcher logger, AbstractRestoreDrillJobManager jobManager, RestoreDrillReport restoreDrillReport)
    {
        this.logger = logger;
        this.restoreDrillReport = restoreDrillReport;
        this.firstRunDone = false;
        this.jobManager = jobManager;
    }

    public long getDelay(ReminderSettings2 settings)
    {
        // -1 is returned when reminders or the restore drill report are switched off; otherwise
        // the value is milliseconds to wait.
        long remainingTime = -1L;

        if (settings.isReminderEnabled() && settings.isRestoreDrillReportEnabled())
        {
            if (DebugFlags.reminderDebug && !firstRunDone)
            {
                firstRunDone = true;
                remainingTime = 0L;
            }
            else
            {
                // Frequency 1 means the report is due one hour after the last recorded run.
                remainingTime = restoreDrillReport.getRemainingMillis(1);
            }
        }

        return remainingTime;
    }

    public void sendRestoreDrillReport(AbstractCommandInfo cmdInfo, ReportManager2 bSetRegistry, ReminderSettings2 settings, File reportFolder)
    {
        // Without a job manager there is nothing to report, so the method returns before touching
        // the IPC file.
        if (jobManager == null)
        {
        	return;
        }

        // Create or get IpcHandler from ReportFiles to check the IPC status if any
        IpcHandler ipcHandler = new IpcHandler(ReportFiles.getIpcFile(reportFolder, "RestoreDrillReport"), "", cmdInfo.getLocale());
        // Exit if there is IPC and the IPC file is still in use
        if (ipcHandler.isLocked())
        {
            // When another process holds the IPC lock the report is skipped and only a warning is
            // logged.
            String sSkipReport = ObxResources.resources.getMessage("SKIP_RESTORE_DRILL_REPORT", cmdInfo.getLocale(), new Object[] { ipcHandler.getLockInfo() });
            logger.warn("RestoreDrill.doAction", sSkipReport);
            return;
        }

        // The finally block releases the IPC lock whatever happens after start.
        try
        {
            // Start task IPC handling
            ipcHandler.start();

            String sStartEmail = ObxResources.resources.getMessage("START_SENDING_RESTORE_DRILL_REPORT", cmdInfo.getLocale());
            logger.info("RestoreDrill.doAction", sStartEmail);

            long currTime = System.currentTimeMillis();

            // The run is recorded before rows are gathered, so the next delay counts from this
            // attempt even when no rows exist or the mail fails.
            restoreDrillReport.writeRecord(currTime);

            ArrayList<RestoreDrillRow> restoreDrillRows = getRestoreDrillRows(cmdInfo, settings.getRestoreDrillReportType());
            sendEmail(cmdInfo, restoreDrillRows, currTime, settings);

            String sFinishEmail = ObxResources.resources.getMessage("FINISHED_SENDING_RESTORE_DRILL_REPORT", cmdInfo.getLocale());
            logger.info("RestoreDrill.doAction", sFinishEmail);
        }
        finally
        {
            // IPC task execution ended, release IPC file lock
            ipcHandler.release();
        }
    }

    @SuppressWarnings("resource")
    private ArrayList<RestoreDrillRow> getRestoreDrillRows(AbstractCommandInfo cmdInfo, String type)
    {
        ArrayList<RestoreDrillRow> rows = new ArrayList<RestoreDrillRow>();
        // An exception while reading rows is logged as a warning and the rows gathered so far are
        // still returned.
        try
        {
            RestoreDrillMode reportType = null;
            try
            {
                // An unknown or null type makes valueOf throw; that is swallowed and leaves
                // reportType null, which yields an empty list.
                reportType = RestoreDrillMode.valueOf(type);
            }
            catch (Throwable e)
            {
            
            }
            if (reportType == null)
            {
            	return rows;
            }

            Locale locale = cmdInfo.getLocale();
            // A null locale falls back to English for the date pattern and date formatting; status
            // messages still use the command's locale.
            if (locale == null)
            {
                locale = Locale.ENGLISH;
            }

            TimeZone tz = TimeZone.getDefault();
            String datePattern = DateUtil.getDateTimePattern(locale.getLanguage(), true, true, true);

            //rows
            RestoreDrillJob$Row row;
            
            RestoreDrillRowIterator jobIterator = jobManager.getJobIterator();
            while (jobIterator.hasNext())
            {
            	row = jobIterator.nextRow();

            	EndStatus endStatus = row.getEndStatus();
            	// In corrupted-data mode only rows that ended with INVALID_DETECTED are kept;
            	// every other mode keeps all rows.
            	if (reportType == RestoreDrillMode.EVERY_RESTORE_DRILL_WITH_CORRUPTED_DATA && endStatus != EndStatus.INVALID_DETECTED)
            	{
            		continue;
            	}

                // The backup set is looked up by the row's set ID to supply the set and
                // destination names shown in the mail.
                BackupSet bset = cmdInfo.getUser().getBackupSet(row.getBSetID());

                String status = ObxResources.resources.getMessage(getStatusKey(row.getEndStatus()), cmdInfo.getLocale());
                // Size text followed by the chunk count in parentheses.
                String totalChunkInfo = ByteUtil.toSizeText(row.getTotalChunkSize()) + " (" + row.getTotalChunkCount() + ")";
                String validChunkInfo = ByteUtil.toSizeText(row.getValidChunkSize()) + " (" + row.getValidChunkCount() + ")";
                // Start and end times formatted in the default time zone, joined by a dash.
                String durationInfo = DateUtil.format(new Date(row.getStartTime()), datePattern, locale, tz) + " - " + 
                		DateUtil.format(new Date(row.getEndTime()), datePattern, locale, tz);

                rows.add(new RestoreDrillRow(
                		row.getUserID(),
                		row.getBSetID(),
                        bset.getName(),
                		row.getDestID(),
                        bset.getDestination(row.getDestID()).getName(), // get backup destination name
                        row.getLastBackupJob(),
                		status,
                		row.getStartTime(),
                		row.getEndTime(),
                        durationInfo,
                        totalChunkInfo,
                        validChunkInfo,
                        Long.toString(row.getInvalidChunkCount()),
                        Long.toString(row.getUnverifiableChunkCount())));
            }
        }
        catch (Exception e)
        {
            String sGetDestStorageFailed = ObxResources.resources.getMessage("GET_DESTINATION_STORAGE_FAILED", cmdInfo.getLocale(), new Object[] { e.getMessage() });
            logger.warn("RestoreDrillReport.getRestoreDrill", sGetDestStorageFailed);
        }
        return rows;
    }

    /**
     * Maps a job's end status to the message key for its status text; any other value, null
     * included, gives "--".
     */
    public static String getStatusKey(EndStatus endStatus)
    {
        if (EndStatus.SUCCESS == endStatus)
        {
            return "RES_JOB_OK_STATUS_KEY";
        }
        else if (EndStatus.WARN == endStatus)
        {
            return "RES_JOB_COMPLETED_WITH_WARN_STATUS_KEY";
        }
        else if (EndStatus.ERROR == endStatus)
        {
            return "RES_JOB_ERROR_STATUS_KEY";
        }
        else if (EndStatus.INVALID_DETECTED == endStatus)
        {
            return "RES_JOB_INVALID_DETECTED_STATUS_KEY";
        }
        else if (EndStatus.INTERRUPTED == endStatus)
        {
            return "RES_JOB_USER_INTERRUPTED_STATUS_KEY";
        }
        else if (EndStatus.UNVERIFIABLE_DETECTED == endStatus)
        {
        	return "RES_JOB_UNVERIFIABLE_DETECTED_STATUS_KEY";
        }
        else
        {
            return "--";
        }
    }

    private void sendEmail(AbstractCommandInfo cmdInfo, ArrayList<RestoreDrillRow> rows, long time, ReminderSettings2 settings)
    {
        // No rows means no mail and no log entry.
        if (rows.isEmpty())
        {
            return;
        }

        // Subject
        String subject = ObxResources.resources.getMessage(
                "EMAIL_RESTORE_DRILL_SUBJECT_NO_PRODUCT_TYPE",
                cmdInfo.getLocale(),
                new Object[] { SystemInfo.getLocalhostName(), ReminderManager.formatDateTime(time) });

        // Email body - greeting
        String body = ReminderManager.getGreetingMessage(cmdInfo);

        // Email body - each row information
        for (RestoreDrillRow row : rows)
        {
        	body += getRowText(cmdInfo, row);
        }

        // Email body - automatically generated messages
        body += ReminderManager.getAutoGenMessage(cmdInfo);

        // success gates updateReportStatus, so rows reach onJobStopped only after the mail went
        // out; a failed send leaves the job manager untouched.
        boolean success = false;
        try
        {
            SMTPMailer.send(settings.getSender(), settings.getRecipients(), subject, body);
            success = true;
            String sEmailSendSuccess = ObxResources.resources.getMessage("SEND_RESTORE_DRILL_ERROR_WARNING_REPORT_SUCCESSFUL", cmdInfo.getLocale(), new Object[] { settings.getEmail() });
            logger.info("RestoreDrill.send", sEmailSendSuccess);
        }
        catch (Exception e) // SMTPMailer.send throws its IOException undeclared (sneaky)
        {
            String sEmailSendFailed = ObxResources.resources.getMessage("SEND_RESTORE_DRILL_ERROR_WARNING_REPORT_FAILED", cmdInfo.getLocale(), new Object[] { settings.getEmail(), e.getMessage() });
            logger.warn("RestoreDrill.send", sEmailSendFailed);
        }

        if (success)
        {
            try
            {
                updateReportStatus(rows);
            }
            catch (Exception e)
            {
                // A failure while updating is logged as a warning and does not undo the sent mail.
                String sMsg = e.getMessage();
                logger.warn("RestoreDrill.send", sMsg);
            }
        }
    }

    private String getRowText(AbstractCommandInfo cmdInfo, RestoreDrillRow row)
    {
    	// Fills the per-row template in this argument order: job id derived from the start time,
    	// backup set name, destination name, last backup job, status text, end time, duration,
    	// total and valid chunk info, and invalid chunk count.
    	String rowText = ObxResources.resources.getMessage("EMAIL_RESTORE_DRILL_BODY",
    			cmdInfo.getLocale(),
    			new Object[] {
    					AbstractRestoreDrillJobManager.formatJobId(row.getStartTime()),
    					row.getBackupSetName(),
    					row.getDestinationName(),
    					row.getLastBackupJob(),
    					row.getStatus(),
    					row.getEndTime(),
    					row.getDurationInfo(),
    					row.getTotalChunkInfo(),
    					row.getValidChunkInfo(),
    					row.getInvalidChunkCount()});

    	return rowText;
    }

    /**
     * Update the report status of the reported rows in the job manager
     * @param rows - All reported records
     */
    private void updateReportStatus(List<RestoreDrillRow> rows)
    {
    	// Each row is identified to the job manager by user, backup set, destination and start
    	// time.
    	for (RestoreDrillRow row : rows)
    	{
    		jobManager.onJobStopped(row.getUserId(), row.getBackupSetId(), row.getDestinationId(), row.getStartTime());
    	}
    }
}
