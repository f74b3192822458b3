/*
 * Each run checks every user's run-on-server backup sets, submits due jobs to the server run
 * manager and then asks it to run pending backup jobs, even after an early return or an error.
 * When ServerConfig.updateInvalidUserIds() returns true, due schedules are queued with at most
 * maxConcurrentJobs kept, and only as many are submitted as there are free slots. Schedules left
 * waiting past alertThresholdMinutes go into a shared HTML table that is emailed to admins.
 * Otherwise only cloud file, Office 365 and Google Workspace sets are handled, and an
 * admin-initiated job or a job whose schedule fires now is submitted. Trigger times, alert times
 * and computer-name resets are written to the user's stored set as well as the listed one, and
 * users are saved once per pass if anything changed.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.util.HtmlTable;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.BackupSetConverter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.JobConflictException;
import com.ixdaria.obs.core.serverRun.ServerRunManager;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * <b>OBS</b>
 *
 * The scheduled job to run on server backup jobs. The job will scan through job settings of all backup sets to see
 * whether a scheduled job should be run.
 */
public class ServerScheduleBackup extends ObsJob
{
	public static long runWindowMinutes;
	public static long alertThresholdMinutes;
	/**
	 * Caps both the length of the queue and the number of jobs submitted in a queue pass.
	 */
	public static int maxConcurrentJobs;

	/**
	 * Each value comes from a DebugFlags string; an unparsable or non-positive value falls back to
	 * 720 minutes for the run window, 1440 minutes for the alert threshold and 4 jobs for
	 * concurrency, so "abc" or "0" gives maxConcurrentJobs 4.
	 */
	static
	{
		try
		{
			runWindowMinutes = Long.parseLong(DebugFlags.cbkGoScheduleIntervalValue);
		}
		catch (Throwable t)
		{
			runWindowMinutes = 0;
		}
		try
		{
			alertThresholdMinutes = Long.parseLong(DebugFlags.cbkGoScheduleAlertIntervalValue);
		}
		catch (Throwable t)
		{
			alertThresholdMinutes = 0;
		}
		try
		{
			maxConcurrentJobs = Integer.parseInt(DebugFlags.cbkGoScheduleConcurrentMaxValue);
		}
		catch (Throwable t)
		{
			maxConcurrentJobs = 0;
		}
		if (runWindowMinutes <= 0L)
		{
			runWindowMinutes = 12 * 60L;
		}
		if (alertThresholdMinutes <= 0L)
		{
			alertThresholdMinutes = 24 * 60L;
		}
		if (maxConcurrentJobs <= 0)
		{
			maxConcurrentJobs = 4;
		}
	}

	/**
	 * Both counters are reset at the start of each queue pass; checkedCount counts every
	 * alertIfQueued call, and alertedCount counts the calls whose schedule is past the threshold.
	 */
	public static long checkedCount = 0;
	public static long alertedCount = 0;

	/**
	 * Set at the start of execute and used as a prefix in log messages.
	 */
	private String threadName;
	private static final TimeZone defaultTimeZone = TimeZone.getDefault();
	/**
	 * Static, so rows persist between calls until the next queue pass clears them.
	 */
	private static final HtmlTable reportTable;

	static
	{
		// The column order must match the order of values in buildAlertRow.
		List<String> titles = new LinkedList<String>();

		titles.add("Backup User");
		titles.add("Backup Set");
		titles.add("Job Start Time");
		titles.add("Queued Time");
		reportTable = new HtmlTable(titles);
	}

	@Override
	public boolean isScheduledTime()
	{
		return true;
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public void execute()
	{
		threadName = java.lang.Thread.currentThread().getName();
		try
		{
			if (CbsConfig.getCbsDb() == null)
			{
				// Returning inside try still runs the finally block, so pending jobs run even
				// without a CBS database.
				return;
			}
			// The result selects the queue mode or the direct scheduling mode.
			if (ServerConfig.updateInvalidUserIds())
			{
				runOnServerBackups();
			}
			else
			{
				runScheduledBackups();
			}
		}
		catch (Exception ex)
		{
			// Errors are logged and swallowed, so the scheduler keeps running this job.
			ServerConfig.getSystemLogger().logError(threadName + " Unknown Error", ex, "", "", SystemLog.Type.BackupError);
			return;
		}
		finally
		{
			ServerConfig.getServerRun().runPendingBackupJobs();
		}
	}

	private void runOnServerBackups()
	{
		checkedCount = 0;
		alertedCount = 0;
		ServerRunManager serverRunManager = ServerConfig.getServerRun();
		boolean usersUpdated = false;
		LinkedList<BackupSetSchedule> queuedBackupSetSchedules = new LinkedList<BackupSetSchedule>();
		long currentTime = System.currentTimeMillis();

		// Rows from the previous pass are dropped so that each email lists only this pass's
		// alerts.
		reportTable.clearRows();
		for (User user : ServerConfig.getUserManager().getUsers())
		{
			Policy p = PolicyUtil.getPolicy(user, false);
			for (BackupSet backupSet : user.getBackupSetList(p, false, false))
			{
				if (backupSet.isRunOnServer())
				{
					// A set that already has a running job is not queued again.
					if (serverRunManager.getRunningJob(user.getName(), backupSet.getID()) != null) // existing backup job
					{
						continue;
					}
					RunBackupSettings runBackupSettings = backupSet.getRunBackupSettings();
					if (runBackupSettings != null && runBackupSettings.isEnabled()) // administrator initiated job
					{
						// Thrown out of the loop, this ends the whole pass; execute logs it and
						// nothing queued so far is submitted.
						throw new RuntimeException(
								"[ScheduleRunBackup.runOnServerScheduleBackup] Administrator initiated backup job is not expected for CBK GO. ");
					}
					else if (!backupSet.getScheduleSettings().isEnable())
					{
						continue;
					}
					BackupSetSchedule schedule = new BackupSetSchedule(this, user, backupSet, currentTime);
					// A positive difference means the schedule is not due yet; for example, a
					// nextDueTime 300000 ms after number logs "0 hr 5 min 0 sec." and skips the
					// set.
					long dueDifferenceTime = schedule.nextDueTime - schedule.number;

					if (com.ixdaria.obs.core.DebugFlags.serverRunScheduleDebug)
					{
						String scheduleMessage = "Next backup will run in " +
								Long.toString((dueDifferenceTime / 1000) / 60 / 60) + " hr " +
								Long.toString(((dueDifferenceTime / 1000) / 60) % 60) + " min " +
								Long.toString((dueDifferenceTime / 1000) % 60) + " sec.";

						ServerConfig.getSystemLogger()
								.logInfo(threadName + "[ScheduleRunBackup.runOnServerScheduleBackup] User = " +
												user.getName() + ", backup set = " + backupSet.getName() + ". " +
												scheduleMessage,
										user.getLongLoginName(), "", SystemLog.Type.BackupInfo);
					}
					if (dueDifferenceTime > 0)
					{
						continue;
					}
					int queuedBackupSetSize = queuedBackupSetSchedules.size();
					// While the queue has room, the schedule is added and the queue is sorted;
					// setting schedule to null marks it as accepted so no alert is raised for it.
					if (queuedBackupSetSize < maxConcurrentJobs)
					{
						queuedBackupSetSchedules.add(schedule);
						Collections.sort(queuedBackupSetSchedules);
						schedule = null;
					}
					else
					{
						// Once the queue is full, a schedule is added only if its nextDueTime is
						// earlier than that of the current last element; it is sorted in, and the
						// new last element is removed and alerted instead.
						if (schedule.nextDueTime < queuedBackupSetSchedules.get(queuedBackupSetSize - 1).nextDueTime)
						{
							queuedBackupSetSchedules.add(schedule);
							Collections.sort(queuedBackupSetSchedules);
							schedule = queuedBackupSetSchedules.removeLast();
						}
					}
					if (schedule != null)
					{
						usersUpdated |= alertIfQueued(schedule);
					}
				}
			}
		}
		// Free slots are the cap minus jobs already running; for example, a cap of 4 with 3
		// running submits the first queued schedule and alerts the rest, and a zero or negative
		// result alerts every queued schedule.
		int availableJobCount = maxConcurrentJobs - ServerConfig.getServerRun().countBackupJobs();
		for (BackupSetSchedule schedule : queuedBackupSetSchedules)
		{
			if (availableJobCount <= 0)
			{
				usersUpdated |= alertIfQueued(schedule);
				continue;
			}
			// The schedule's display time serves as the backup job ID.
			String backupJobId = schedule.getDisplayTime();

			try
			{
				com.ixdaria.obx.cxp.obs.BackupSet obxBackupSet = schedule.user.getBackupSet(
						schedule.backupSet.getID());
				ScheduleSettings scheduleSet = obxBackupSet.getScheduleSettings();
				// The trigger time is stamped on both copies, and the save flag is set before
				// submitting, so the stamp is saved even when the submit then fails.
				scheduleSet.setLastRosPeriodicJobTriggerTime(schedule.number);

				scheduleSet = schedule.backupSet.getScheduleSettings();
				scheduleSet.setLastRosPeriodicJobTriggerTime(schedule.number);

				usersUpdated = true;

				ServerConfig.getServerRun().submitBackupJob(schedule.user, schedule.backupSet, backupJobId, "",
						schedule.backupSet.getDeltaType(), true,
						AbstractServerRunJob.JobType.SCHEDULE, false);
				// A slot is used up only by a successful submit.
				availableJobCount--;
			}
			catch (JobConflictException ex)
			{
				// A conflict is logged and does not use up a slot.
				ServerConfig.getSystemLogger().logError(threadName, ex, schedule.user.getLongLoginName(), "",
						SystemLog.Type.BackupError);
			}
			catch (Throwable t)
			{
				ServerConfig.getSystemLogger().logError(threadName + " " + "Unable to run schedule backup " +
								"user =' " + schedule.user.getName() +
								"' backup set ='" + schedule.backupSet.getName() +
								"' backup job ='" + backupJobId + "'", t,
						schedule.user.getLongLoginName(), "", SystemLog.Type.BackupError);
			}
		}
		// Mail is sent only if alertIfQueued added at least one row during this pass.
		if (!reportTable.hasNoRows())
		{
			sendQueuedAlert();
		}
		saveUsersIfChanged(usersUpdated, threadName);
	}

	private List<String> buildAlertRow(BackupSetSchedule schedule)
	{
		// For example, number 90000000 ms past nextDueTime gives 1500 in the Queued Time column.
		long minutesOverRun = (schedule.number - schedule.nextDueTime) / 1000 / 60;
		List<String> reportRow = new ArrayList<String>();

		reportRow.add(ReportManager.getDisplayName(schedule.user));
		reportRow.add(schedule.backupSet.getName() + " (" + schedule.backupSet.getID() + ")");
		// Empty or missing server formats fall back to ISO-style date and 24-hour time patterns.
		String timeFormat = (ServerConfig.timeFormat == null || ServerConfig.timeFormat.isEmpty()) ? "HH:mm:ss" : ServerConfig.timeFormat;
		String dateFormat = (ServerConfig.dateFormat == null || ServerConfig.dateFormat.isEmpty()) ? "yyyy-MM-dd" : ServerConfig.dateFormat;
		reportRow.add(DateUtil.format(new Date(schedule.nextDueTime), dateFormat + " " + timeFormat));
		reportRow.add(Long.toString(minutesOverRun));
		return reportRow;
	}

	private void sendQueuedAlert()
	{
		String subject = "On Server Scheduled Backup Queued";
		String message =
				"Below backup set has been queued for over " + alertThresholdMinutes +
						" minutes to start an on server scheduled backup job: \n<br><br>" + reportTable.toHtml();
		try
		{
			List<MailServer> smtpServerList = ReportUtil.getSmtpServerList();
			if (smtpServerList.isEmpty())
			{
				// Thrown so the catch below logs a reason instead of sending to nobody.
				throw new Exception("No SMTP servers configured. ");
			}
			List admins = ReportEmailSender.getAdminContacts2(true, "");
			if (admins.isEmpty())
			{
				throw new Exception("No admin contact configured. ");
			}
			// The sender address is taken from the first SMTP server.
			SMTPMailer.sendHtml(smtpServerList, smtpServerList.get(0).getReportSender(), admins, subject, message);
		}
		catch (Throwable t)
		{
			String alertReason = "Failed to send skipped on server scheduled backup alert. \n" +
					message;
			// The full HTML message is logged, so the alert content survives a mail failure.
			ServerConfig.getSystemLogger().logError(threadName + " " + alertReason,
					t, "", "", SystemLog.Type.BackupError);
		}
	}

	private boolean alertIfQueued(BackupSetSchedule schedule)
	{
		checkedCount++;
		// The default of 1440 minutes gives 86400000 ms.
		long msThreshold = alertThresholdMinutes * 60L * 1000L;
		// Only schedules overdue by at least the threshold are counted as alerted.
		if (schedule.nextDueTime + msThreshold <= schedule.number)
		{
			alertedCount++;

			ScheduleSettings scheduleSet = schedule.backupSet.getScheduleSettings();
			long lastPeriodicJobAlertTime = scheduleSet.getLastRosPeriodicJobAlertTime();
			// A row is added if the last alert predates this due time, meaning a new occurrence,
			// or if it is at least a threshold old; for example, with a 1440-minute threshold a
			// schedule still waiting is re-alerted once a day.
			if (lastPeriodicJobAlertTime < schedule.nextDueTime ||
					schedule.number - lastPeriodicJobAlertTime >= msThreshold)
			{
				reportTable.addRow(buildAlertRow(schedule));

				com.ixdaria.obx.cxp.obs.BackupSet obxBackupSet = schedule.user.getBackupSet(schedule.backupSet.getID());
				ScheduleSettings scheduleSetSource = obxBackupSet.getScheduleSettings();
				// The alert time is stamped on both copies, and returning true makes the pass save
				// the users.
				scheduleSetSource.setLastRosPeriodicJobAlertTime(schedule.number);

				scheduleSetSource = schedule.backupSet.getScheduleSettings();
				scheduleSetSource.setLastRosPeriodicJobAlertTime(schedule.number);

				return true;
			}
		}
		return false;
	}

	private void runScheduledBackups()
	{
		boolean usersUpdated = false;
		for (User user : ServerConfig.getUserManager().getUsers())
		{
			Policy p = PolicyUtil.getPolicy(user, false);
			for (BackupSet backupSet : user.getBackupSetList(p, false, false))
			{
				// Only run-on-server sets of the cloud file, Office 365 or Google Workspace type
				// are scheduled in this mode.
				if (backupSet.isRunOnServer() && (backupSet.isCloudFileType() || backupSet.isOffice365() || backupSet.isGoogleWorkspaceType()))
				{
					// Only a change to the user's stored set counts toward saving.
					usersUpdated |= resetScheduleComputerName(user, backupSet);
					com.ixdaria.obx.cxp.cloud.BackupSet scheduleBackupSet =
							BackupSetConverter.toCloudBackupSet(backupSet, null, "10.3.0.0", p, user, false, "");

					// Sets that fail to convert are skipped without logging.
					if (scheduleBackupSet != null)
					{
						// Perform schedule on server backup and start job here
						if (com.ixdaria.obs.core.DebugFlags.serverRunScheduleDebug)
						{
							String message = nextRunMessage(scheduleBackupSet, defaultTimeZone);
							if (!"".equals(message))
							{
								// printout a debug message to system log
								ServerConfig.getSystemLogger().logInfo(threadName +
												"[ScheduleRunBackup.runScheduleBackup] User = " +
												user.getName() + ", backup set = " + backupSet.getName() +
												". " + message,
										user.getLongLoginName(), "", SystemLog.Type.BackupInfo);
							}
						}
						resetComputerName(scheduleBackupSet);
						AbstractSchedule.StartStop startStop = null;
						String backupJobID;
						String backupType;
						AbstractServerRunJob.JobType jobType;

						RunBackupSettings runBackupSettings = backupSet.getRunBackupSettings();
						// An admin-initiated job takes precedence over the schedule and supplies
						// its own job ID and type.
						if (runBackupSettings != null && runBackupSettings.isEnabled())
						{
							// administrator initiated job
							startStop = null; // not triggered by schedule
							backupJobID = runBackupSettings.getBackupJobID();
							backupType = runBackupSettings.getBackupType();
							jobType = AbstractServerRunJob.JobType.SERVERINIT;
						}
						else
						{
							if (backupSet.getScheduleSettings().isEnable())
							{
								// server checks any due backup job
								startStop = scheduleBackupSet.atScheduledTime(defaultTimeZone, false);
							}
							if (startStop == null) // no scheduled job now
							{
								continue;
							}
							backupJobID = startStop.backupJob;
							backupType = startStop.backupType;
							jobType = AbstractServerRunJob.JobType.SCHEDULE;
						}
						try
						{
							// A missing job ID is logged for this set only, and the loop continues
							// with the next set.
							if (backupJobID == null || "".equals(backupJobID))
							{
								throw new Exception("[ScheduleRunBackup.runScheduleBackup] Job ID is not defined.");
							}
							ServerConfig.getServerRun().submitBackupJob(user, backupSet,
									backupJobID, backupType, backupSet.getDeltaType(), true, jobType, false);
						}
						catch (JobConflictException ex)
						{
							ServerConfig.getSystemLogger().logError(threadName, ex, user.getLongLoginName(), "",
									SystemLog.Type.BackupError);
						}
						catch (Throwable t)
						{
							ServerConfig.getSystemLogger().logError(threadName + " " + "Unable to run schedule backup " +
											"user =' " + user.getName() +
											"' backup set ='" + backupSet.getName() +
											"' backup job ='" + backupJobID + "'",
									t, user.getLongLoginName(), "", SystemLog.Type.BackupError);
						}
					}
				}
			}
		}
		saveUsersIfChanged(usersUpdated, threadName);
	}

	/**
	 * Sets the schedule computer name of the user's registered backup set and of the given backup set to "*"
	 *
	 * @param user         user that holds the registered backup set
	 * @param V2BackupSet  source backup set
	 * @return whether the user's registered backup set was changed
	 */
	private static boolean resetScheduleComputerName(User user, BackupSet V2BackupSet)
	{
		if (user == null || V2BackupSet == null)
		{
			return false;
		}
		// reset the user's saved schedule backup set's computer name
		BackupSet registeredV2BackupSet = user.getBackupSet(V2BackupSet.getID());
		// The source copy is reset as well, but its result is ignored because only the stored set
		// is saved.
		boolean usersUpdated = resetComputerName(registeredV2BackupSet);
		// reset the computer name in source backup set
		resetComputerName(V2BackupSet);

		return usersUpdated;
	}

	/**
	 * Returns true only when it changed the name; sets that run on the client keep
	 * theirs.
	 */
	private static boolean resetComputerName(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// Null sets and sets running on the client are left unchanged.
		if (backupSet == null || DestinationUtil.isRunningOnClient(backupSet))
		{
			return false;
		}
		ScheduleSettings schedule = backupSet.getScheduleSettings();
		if (!"*".equals(schedule.getComputerName()))
		{
			schedule.setComputerName("*");
			return true;
		}
		return false;
	}

	/**
	 * Builds a message with the time left until the next scheduled backup
	 */
	private String nextRunMessage(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, TimeZone defaultTimeZone)
	{
		AbstractSchedule.StartStop nextStartStop = nextStartStop(backupSet, defaultTimeZone);

		// A negative start time is treated as no upcoming run, and an empty string is returned.
		if (nextStartStop != null && nextStartStop.startTime >= 0)
		{
			// For example, a difference of 3725000 ms gives "1 hr 2 min 5 sec.".
			long dueDifferenceTime = nextStartStop.startTime - System.currentTimeMillis();
			return "Next backup will run in " + Long.toString((dueDifferenceTime / 1000) / 60 / 60) + " hr " +
					Long.toString(((dueDifferenceTime / 1000) / 60) % 60) + " min " +
					Long.toString((dueDifferenceTime / 1000) % 60) + " sec.";
		}
		return "";
	}

	/**
	 * Retrieve the next start time for backup set's settings
	 */
	public AbstractSchedule.StartStop nextStartStop(com.ixdaria.obx.cxp.cloud.BackupSet backupSet,
													TimeZone defaultTimeZone)
	{
		List<AbstractSchedule.StartStop> startStopList = backupSet.getNextStartStops(defaultTimeZone);
		AbstractSchedule.StartStop nextStartStop = null;

		for (AbstractSchedule.StartStop ss : startStopList)
		{
			if (ss == null)
			{
				continue;
			}
			// The earliest start time wins, and null entries are ignored.
			if ((nextStartStop == null) || (nextStartStop.startTime > ss.startTime))
			{
				// Current start stop job is the earliest one
				nextStartStop = ss;
			}
			else if (nextStartStop.startTime == ss.startTime)
			{
				if (!"DATABASE".equals(nextStartStop.backupType))
				{
					if ("DIFFERENTIAL".equals(nextStartStop.backupType))
					{
						if ("DATABASE".equals(ss.backupType))
						{
							// DATABASE job is given a higher priority if two jobs run at the same time
							nextStartStop = ss;
						}
					}
					else
					{
						nextStartStop = ss;
					}
				}
			}
		}
		return nextStartStop;
	}

	private static void saveUsersIfChanged(boolean usersUpdated, String threadName)
	{
		// Without changes the users file is not rewritten.
		if (!usersUpdated)
		{
			return;
		}
		try
		{
			ServerConfig.getUserManager().save();
		}
		catch (Exception ex)
		{
			// A failed save is logged as a system error and is not thrown.
			ServerConfig.getSystemLogger().logError(
					threadName + "The users.xml cannot be updated", ex, "", "", SystemLog.Type.SystemError);
		}
	}
}
