// Written for this build (in no file): the missed backup reminder that ReminderManager runs, with the
// members it calls, in the form of StorageReminder. Once a day (at midnight) it mails the backup sets
// of the list whose latest backup ended longer ago than the reminder's interval (in days), or that
// have never been backed up; the latest end time is the backup statistics' (ReportManager2).
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.util.List;

public class MissedBackupReport
{
	private static final long DAY = 24L * 60 * 60 * 1000;

	private EventDispatcher logger;

	private MissedBackupMailer missedBackupMailer;

	public MissedBackupReport(EventDispatcher logger, MissedBackupMailer missedBackupMailer)
	{
		this.logger = logger;
		this.missedBackupMailer = missedBackupMailer;
	}

	/**
	 * The milliseconds until the next run (midnight after the last one; 0 when due), or -1 when
	 * reminders or the missed backup reminder are disabled.
	 */
	public long sendReport(ReminderSettings2 settings)
	{
		if (settings.isReminderEnabled() && settings.isMissedBackupEnabled())
		{
			return missedBackupMailer.getScheduledDelay(0, 0, 1);
		}
		return -1L;
	}

	public void checkAndSend(AbstractCommandInfo cmdInfo, ReportManager2 registry, List<? extends BackupSet> bsets, ReminderSettings2 settings, File reportFolder)
	{
		// Only one run at a time, in this process or another: a run holds the IPC lock of the report.
		IpcHandler ipcHandler = new IpcHandler(ReportFiles.getIpcFile(reportFolder, "MissedBackupReport"), "", cmdInfo.getLocale());
		if (ipcHandler.isLocked())
		{
			logger.warn("MissedBackupReport.doAction", ObxResources.resources.getMessage("SKIP_MISSED_BACKUP_REPORT", cmdInfo.getLocale(), new Object[] { ipcHandler.getLockInfo() }));
			return;
		}
		ipcHandler.start();
		try
		{
			doSend(cmdInfo, registry, bsets, settings);
		}
		finally
		{
			ipcHandler.release();
		}
	}

	private void doSend(AbstractCommandInfo cmdInfo, ReportManager2 registry, List<? extends BackupSet> bsets, ReminderSettings2 settings)
	{
		long currTime = System.currentTimeMillis();

		logger.info("MissedBackupReport.doSend", ObxResources.resources.getMessage("START_SENDING_MISSED_BACKUP_REPORT", cmdInfo.getLocale()));

		// The run is recorded first, so a failed or empty run still counts for the day.
		missedBackupMailer.writeRecord(currTime);

		long interval = settings.getMissedBackupInterval() * DAY;
		StringBuilder list = new StringBuilder();
		int count = 0;
		for (BackupSet bset : bsets)
		{
			long lastEnd;
			try
			{
				lastEnd = registry.getLatestEndTime("BACKUP_STATISTICS", bset.getID());
			}
			catch (Exception e)
			{
				logger.warn("MissedBackupReport.check", ObxResources.resources.getMessage("GET_LAST_BACKUP_TIME_FAILED", cmdInfo.getLocale(), new Object[] { bset.getName(), bset.getID(), e.getMessage() }));
				continue;
			}
			if (lastEnd >= 0 && currTime - lastEnd <= interval)
			{
				continue;
			}
			count++;
			String lastBackup = lastEnd >= 0 ? ReminderManager.formatDateTime(lastEnd) : ObxResources.resources.getMessage("EMAIL_MISSED_BACKUP_NEVER", cmdInfo.getLocale());
			list.append(ObxResources.resources.getMessage("EMAIL_MISSED_BACKUP_ITEM", cmdInfo.getLocale(), new Object[] { count, bset.getName(), bset.getID(), lastBackup }));
		}

		if (count == 0)
		{
			logger.info("MissedBackupReport.send", ObxResources.resources.getMessage("NO_MISSED_BACKUP", cmdInfo.getLocale(), new Object[] { settings.getMissedBackupInterval() }));
		}
		else
		{
			String subject = ObxResources.resources.getMessage("EMAIL_MISSED_BACKUP_SUBJECT_NO_PRODUCT_TYPE", cmdInfo.getLocale(), new Object[] { SystemInfo.getLocalhostName(), ReminderManager.formatDate(currTime) });
			String body = ReminderManager.getGreetingMessage(cmdInfo)
					+ ObxResources.resources.getMessage("EMAIL_MISSED_BACKUP_BODY_WITH_COMPUTER_NAME", cmdInfo.getLocale(), new Object[] { SystemInfo.getLocalhostName(), SystemInfo.getLocalhostIP(), settings.getMissedBackupInterval(), list.toString() })
					+ ReminderManager.getAutoGenMessage(cmdInfo);
			try
			{
				SMTPMailer.send(settings.getSender(), settings.getRecipients(), subject, body);
				logger.info("MissedBackupReport.send", ObxResources.resources.getMessage("SEND_MISSED_BACKUP_REPORT_SUCCESSFUL", cmdInfo.getLocale(), new Object[] { settings.getEmail() }));
			}
			catch (Exception e)
			{
				logger.warn("MissedBackupReport.send", ObxResources.resources.getMessage("SEND_MISSED_BACKUP_REPORT_FAILED", cmdInfo.getLocale(), new Object[] { settings.getEmail(), e.getMessage() }));
			}
		}

		logger.info("MissedBackupReport.doSend", ObxResources.resources.getMessage("FINISHED_SENDING_MISSED_BACKUP_REPORT", cmdInfo.getLocale()));
	}
}
