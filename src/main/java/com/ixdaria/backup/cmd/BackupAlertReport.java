// Written for this build (in no file): the backup alert reminder that ReminderManager runs, with the
// members it calls, in the form of StorageReminder. Once a day (at midnight) it mails the backup jobs
// of the user's backup sets since its last run, from the backup summaries of ReportManager2: in the
// mode ERROR_WARNING_ONLY the jobs that ended with errors or warnings, or were interrupted or left
// incomplete (no mail when there are none); in the mode EVERY_DAY all jobs.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.BackupSummary;
import com.ixdaria.obx.rpt.PagedList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class BackupAlertReport
{
	private static final long DAY = 24L * 60 * 60 * 1000;

	/** The job outcomes the ERROR_WARNING_ONLY mode reports. */
	private static final AbstractReport.Status[] ALERT_STATUSES = { AbstractReport.Status.COMPLETED_WITH_ERROR, AbstractReport.Status.COMPLETED_WITH_WARNING, AbstractReport.Status.INTERRUPTED, AbstractReport.Status.INCOMPLETE };

	private EventDispatcher logger;

	private BackupAlertMailer backupAlertMailer;

	public BackupAlertReport(EventDispatcher logger, BackupAlertMailer backupAlertMailer)
	{
		this.logger = logger;
		this.backupAlertMailer = backupAlertMailer;
	}

	/**
	 * The milliseconds until the next run (midnight after the last one; 0 when due), or -1 when
	 * reminders or the backup alert are disabled.
	 */
	public long sendReport(ReminderSettings2 settings)
	{
		if (settings.isReminderEnabled() && settings.isBackupAlertEnabled())
		{
			return backupAlertMailer.getScheduledDelay(0, 0, 1);
		}
		return -1L;
	}

	public void checkAndSend(AbstractCommandInfo cmdInfo, ReportManager2 registry, ReminderSettings2 settings, File reportFolder)
	{
		// Only one run at a time, in this process or another: a run holds the IPC lock of the report.
		IpcHandler ipcHandler = new IpcHandler(ReportFiles.getIpcFile(reportFolder, "BackupAlertReport"), "", cmdInfo.getLocale());
		if (ipcHandler.isLocked())
		{
			logger.warn("BackupAlertReport.doAction", ObxResources.resources.getMessage("SKIP_BACKUP_ALERT_REPORT", cmdInfo.getLocale(), new Object[] { ipcHandler.getLockInfo() }));
			return;
		}
		ipcHandler.start();
		try
		{
			doSend(cmdInfo, registry, settings);
		}
		finally
		{
			ipcHandler.release();
		}
	}

	private void doSend(AbstractCommandInfo cmdInfo, ReportManager2 registry, ReminderSettings2 settings)
	{
		long currTime = System.currentTimeMillis();
		// The jobs since the last run; a day back for the first one.
		long lastRun = backupAlertMailer.getLastRecordTime();
		long startTime = lastRun >= 0 ? lastRun : currTime - DAY;

		logger.info("BackupAlertReport.doSend", ObxResources.resources.getMessage("START_SENDING_BACKUP_ALERT_REPORT", cmdInfo.getLocale()));

		// The run is recorded first, so a failed or empty run still counts for the day.
		backupAlertMailer.writeRecord(currTime);

		boolean everyDay = "EVERY_DAY".equals(settings.getBackupAlertMode());
		AbstractReport.Status[] statuses = everyDay ? new AbstractReport.Status[] { AbstractReport.Status.ALL } : ALERT_STATUSES;
		Date start = new Date(startTime);
		Date end = new Date(currTime);

		List<? extends BackupSet> bsets = cmdInfo.getUser().getBackupSetList();
		StringBuilder list = new StringBuilder();
		int count = 0;
		for (BackupSet bset : bsets)
		{
			for (AbstractReport.Status status : statuses)
			{
				ArrayList<String> jobs = new ArrayList<String>();
				try
				{
					PagedList entries = new PagedList(0, Integer.MAX_VALUE, new Vector(1), start, end, 0L);
					List<BackupSummary> summaries = registry.getBackupSummary(start, end, bsets, bset.getID(), "ALL", status, entries, cmdInfo.getLocale());
					if (summaries != null)
					{
						for (BackupSummary summary : summaries)
						{
							jobs.add(summary.getBackupID());
						}
					}
				}
				catch (Exception e)
				{
					logger.warn("BackupAlertReport.check", ObxResources.resources.getMessage("GET_BACKUP_SUMMARY_FAILED", cmdInfo.getLocale(), new Object[] { bset.getName(), bset.getID(), e.getMessage() }));
					continue;
				}
				if (jobs.isEmpty())
				{
					continue;
				}
				Collections.sort(jobs);
				count++;
				String statusText = everyDay ? "" : ObxResources.resources.getMessage("BACKUP_STATUS_" + status.name(), cmdInfo.getLocale());
				list.append(ObxResources.resources.getMessage("EMAIL_BACKUP_ALERT_ITEM", cmdInfo.getLocale(), new Object[] { count, bset.getName(), bset.getID(), statusText, String.join(", ", jobs) }));
			}
		}

		if (count == 0 && !everyDay)
		{
			logger.info("BackupAlertReport.send", ObxResources.resources.getMessage("NO_BACKUP_ALERT", cmdInfo.getLocale(), new Object[] { ReminderManager.formatDateTime(startTime), ReminderManager.formatDateTime(currTime) }));
		}
		else
		{
			String subject = ObxResources.resources.getMessage("EMAIL_BACKUP_ALERT_SUBJECT_NO_PRODUCT_TYPE", cmdInfo.getLocale(), new Object[] { SystemInfo.getLocalhostName(), ReminderManager.formatDate(currTime) });
			String body = ReminderManager.getGreetingMessage(cmdInfo)
					+ ObxResources.resources.getMessage("EMAIL_BACKUP_ALERT_BODY_WITH_COMPUTER_NAME", cmdInfo.getLocale(), new Object[] { SystemInfo.getLocalhostName(), SystemInfo.getLocalhostIP(), ReminderManager.formatDateTime(startTime), ReminderManager.formatDateTime(currTime), list.toString() })
					+ ReminderManager.getAutoGenMessage(cmdInfo);
			try
			{
				SMTPMailer.send(settings.getSender(), settings.getRecipients(), subject, body);
				logger.info("BackupAlertReport.send", ObxResources.resources.getMessage("SEND_BACKUP_ALERT_REPORT_SUCCESSFUL", cmdInfo.getLocale(), new Object[] { settings.getEmail() }));
			}
			catch (Exception e)
			{
				logger.warn("BackupAlertReport.send", ObxResources.resources.getMessage("SEND_BACKUP_ALERT_REPORT_FAILED", cmdInfo.getLocale(), new Object[] { settings.getEmail(), e.getMessage() }));
			}
		}

		logger.info("BackupAlertReport.doSend", ObxResources.resources.getMessage("FINISHED_SENDING_BACKUP_ALERT_REPORT", cmdInfo.getLocale()));
	}
}
