package com.ixdaria.obs.core.job;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.rpt.ReportPropertiesUtil;
import com.ixdaria.obs.core.DebugSettings;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.ers.ContactUtil;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.JobType;
import com.ixdaria.obs.core.serverRun.JobConflictException;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.StartStop;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class OnServerScheduleJob extends ScheduledJob
{
	/**
	 * The grace period (minutes) added to the last run time of an on server schedule to get its next due time.
	 */
	public static long scheduleGraceMinutes = 0;

	/**
	 * The minutes that determine if an on server schedule job should be taken into account for alert creation<br>
	 * <br>
	 */
	public static long alertThresholdMinutes = 0;

	/**
	 * The maximum number of concurrent backup jobs can be run by the schedule process
	 */
	public static int maxConcurrentJobs = 0;

	// Number of candidates checked for an overdue alert, reset at the start of each schedule cycle.
	public static long examinedCount = 0;

	// Number of checked candidates queued past the alert threshold, reset at the start of each schedule cycle.
	public static long alertCandidateCount = 0;

	/**
	 * Initialize the grace time from DebugFlags and fallback to default if not provided
	 */
	static
	{
		// Schedule grace period value from DebugFlags
		try
		{
			// A missing or non-numeric flag lands in the catch, and a zero or negative value is
			// replaced below. Each setting therefore ends up positive, defaulting to 720 min (12
			// h) grace, 1440 min (24 h) alert threshold and 4 concurrent jobs.
			scheduleGraceMinutes = Long.parseLong(com.ixdaria.cbs.DebugFlags.rosScheduleGraceMinutes);
		}
		catch (Throwable t1)
		{
			scheduleGraceMinutes = 0;
		}

		// Alert threshold minutes value from DebugFlags
		try
		{
			alertThresholdMinutes = Long.parseLong(com.ixdaria.cbs.DebugFlags.rosAlertThresholdMinutes);
		}
		catch (Throwable t1)
		{
			alertThresholdMinutes = 0;
		}

		// Maximum concurrent backup job value from DebugFlags
		try
		{
			maxConcurrentJobs = Integer.parseInt(com.ixdaria.cbs.DebugFlags.rosMaxConcurrentJobs);
		}
		catch (Throwable t1)
		{
			maxConcurrentJobs = 0;
		}

		// check for value and set to default value if value is not set in DebugFlags
		// otherwise, use the value specified in DebugFlags
		if (scheduleGraceMinutes <= 0)
		{
			scheduleGraceMinutes = 720;
		}

		if (alertThresholdMinutes <= 0)
		{
			alertThresholdMinutes = 1440;
		}

		if (maxConcurrentJobs <= 0)
		{
			maxConcurrentJobs = 4;
		}

		// Column order of the skipped report; buildAlertRow adds its values in this same order.
		List<String> columnNameList = new LinkedList<String>();
		columnNameList.add("Backup User");
		columnNameList.add("Backup Set");
		columnNameList.add("Job Start Time");
		columnNameList.add("Queued Time");

		skippedBackupReport = new com.ixdaria.cbs.core.util.ReportTable(columnNameList);
	}

	// User's default time zone
	private final static TimeZone defaultTimeZone = TimeZone.getDefault();

	// Thread name
	private String threadName;

	// skipped backup set report of schedules not run
	private static final com.ixdaria.cbs.core.util.ReportTable skippedBackupReport;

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
		threadName = Thread.currentThread().getName();

		try
		{
			if (DestinationManager.getCbsDb() == null)
			{
				return;
			}

			if (ServerContext.isRunOnServerMode())
			{
				runOnServerSchedules();
			}
			else
			{
				runScheduledBackups();
			}
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logError(threadName + " Unknown Error", e, "", "", SystemLog.Type.BackupError);
		}
		finally
		{
			// Cleanup runs after every pass, including when there is no database or the pass
			// failed.
			ServerContext.getBackupRunPool().cleanup();
		}
	}

	/**
	 * One pass collects the due on server schedules and runs the earliest due ones while job slots
	 * remain. Schedules left queued too long are alerted, and users are saved once if any schedule
	 * setting changed.
	 */
	private void runOnServerSchedules()
	{
		// Reset cycle counters at the start of each schedule pass.
		examinedCount = 0;
		alertCandidateCount = 0;

		// get reference to backup run pool
		com.ixdaria.obs.core.serverRun.BackupRunPool backupRunPool = ServerContext.getBackupRunPool();

		Iterator<User> userIh = null;
		User user = null;

		Iterator<BackupSet> backupSetIh = null;
		BackupSet backupSet = null;

		// Keeps the due schedules, capped at maxConcurrentJobs entries.
		LinkedList<ScheduledJobEntry> candidateList = new LinkedList<>();

		int numberOfThreads = 0;
		boolean usersUpdated = false;

		ScheduledJobEntry newEntry = null;
		ScheduledJobEntry lastEntry;

		// set current trigger time in milliseconds
		final long currentTriggerTime = System.currentTimeMillis();

		// Clear the skipped schedule rows from the previous cycle.
		// A single pass examines all schedules, so a fresh report is built on every cycle.
		skippedBackupReport.clear();

		List<User> users = ServerContext.getUserManager().getUsers();
		userIh = users.iterator();

		// Examine every on server schedule. A schedule is a candidate when its next due time
		// (anchored to the last completed backup or trigger time, plus the grace period) has passed.
		while (userIh.hasNext())
		{
			user = userIh.next();

			List<BackupSet> eligibleBackupSetList = user.getBackupSetList(PolicyLoader.loadPolicy(user, false), false, false);
			backupSetIh = eligibleBackupSetList.iterator();

			while (backupSetIh.hasNext())
			{
				backupSet = backupSetIh.next();

				// Only on server schedules are evaluated here. Exclude schedules that are
				// already running.
				if (!backupSet.isRunOnServer() || (backupRunPool.getRunningJob(user.getName(), backupSet.getID()) != null))
				{
					continue;
				}

				// check if administrator initiated backup job exists
				RunBackupSettings runBackupSettings = backupSet.getRunBackupSettings();
				if ((runBackupSettings != null) && runBackupSettings.isEnabled())
				{
					// Throwing here ends the whole pass before any candidate is run; execute logs
					// the error.
					throw new RuntimeException("[ScheduleRunBackup.runOnServerScheduleBackup] Administrator initiated backup job is not expected for CBK GO. ");
				}

				// leave if schedule setting is not enabled
				final ScheduleSettings scheduleSettings = backupSet.getScheduleSettings();
				if (!scheduleSettings.isEnable())
				{
					continue;
				}

				newEntry = new ScheduledJobEntry(this, user, backupSet, currentTriggerTime);

				// Time left until the schedule is due.
				final long diff = newEntry.nextDueTime - newEntry.triggerTime;

				if (DebugSettings.scheduleDebugEnabled)
				{
					final String nextBackup = "Next backup will run in " + Long.toString((diff / 1000 / 60 / 60)) + " hr " + Long.toString((diff / 1000 / 60 % 60)) + " min " + Long.toString((diff / 1000 % 60)) + " sec.";
					ServerContext.getSystemLogger().logInfo(threadName + "[ScheduleRunBackup.runOnServerScheduleBackup] User = " + user.getName() + ", backup set = " + backupSet.getName() + ". " + nextBackup, user.getLongLoginName(), "", Type.BackupInfo);
				}

				// The on server schedule isn't due to run yet so move on.
				if (diff > 0)
				{
					continue;
				}

				numberOfThreads = candidateList.size();

				// The candidate list is filled in due time order so an excessive number of candidates can be handled appropriately. If the candidate list still has
				// room in it for another candidate then we simply add the new entry to the list. Otherwise, the list is full: if the new entry is due earlier than the
				// latest-due candidate it takes that candidate's place, and the entry left out gets an overdue check.
				if (numberOfThreads < maxConcurrentJobs)
				{
					candidateList.add(newEntry);
					Collections.sort(candidateList);

					newEntry = null;
				}
				else if (newEntry.nextDueTime < candidateList.get(numberOfThreads - 1).nextDueTime)
				{
					candidateList.add(newEntry);
					Collections.sort(candidateList);

					newEntry = candidateList.removeLast();
				}

				if (newEntry != null)
				{
					usersUpdated = alertIfOverdue(newEntry) || usersUpdated;
				}
			}
		}

		// Track the remaining job slots separately from the candidate list size so overflow
		// candidates can still be alerted after the available slots are exhausted.
		int availableSlots = maxConcurrentJobs - ServerContext.getBackupRunPool().getRunningJobCount();

		// The candidate list is now filled in due time order. Run each candidate while a slot
		// remains; any candidate left over after the slots run out gets an overdue check instead.
		Iterator<ScheduledJobEntry> entryIh = candidateList.iterator();

		while (entryIh.hasNext())
		{
			lastEntry = entryIh.next();

			if (availableSlots <= 0)
			{
				usersUpdated = alertIfOverdue(lastEntry) || usersUpdated;
				continue;
			}

			final String scheduledJobID = lastEntry.formatTriggerTime();

			try
			{
				// update last server run trigger time for schedule backup
				lastEntry.user.getBackupSet(lastEntry.backupSet.getID()).getScheduleSettings().setLastRosPeriodicJobTriggerTime(lastEntry.triggerTime);
				lastEntry.backupSet.getScheduleSettings().setLastRosPeriodicJobTriggerTime(lastEntry.triggerTime);
				usersUpdated = true;

				ServerContext.getBackupRunPool().runBackup(lastEntry.user, lastEntry.backupSet, scheduledJobID, "", lastEntry.backupSet.getDeltaType(), true,
						JobType.SCHEDULE, false);
				// Only a successful launch uses up a slot; after a failure the slot stays open for
				// the next candidate.
				availableSlots -= 1;
			}
			catch (JobConflictException je)
			{
				// The backup set is already running so log the error and move on.
				ServerContext.getSystemLogger().logError(threadName, je, lastEntry.user.getLongLoginName(), "", Type.BackupError);
			}
			catch (Throwable t1)
			{
				// some unexpected error is encountered so log the error and move on
				final String errMsg = threadName + " Unable to run schedule backup user =' " + lastEntry.user.getName() + "' backup set ='" + lastEntry.backupSet.getName()
						+ "' backup job ='" + scheduledJobID + "'";
				ServerContext.getSystemLogger().logError(errMsg, t1, lastEntry.user.getLongLoginName(), "", Type.BackupError);
			}
		}

		if (!skippedBackupReport.isEmpty())
		{
			sendQueuedAlert();
		}

		saveUsersIfChanged(usersUpdated, this.threadName);
	}

	/**
	 * Builds the skipped schedule report row for a schedule that did not run.
	 */
	private List<String> buildAlertRow(ScheduledJobEntry entry)
	{
		// Example: due at 10:00 and triggered at 10:30 the next day gives 88,200,000 ms, reported
		// as 1470 minutes; partial minutes are dropped.
		final long delayMillis = entry.triggerTime - entry.nextDueTime;
		final long diffInMinutes = delayMillis / 60000;

		List<String> emailRow = new ArrayList<>();

		// Email Report Username
		emailRow.add(com.ixdaria.cbs.core.rpt.ReportManager.getEmailReportUsername(entry.user));

		// Backup Set Name - ID
		emailRow.add(entry.backupSet.getName() + " (" + entry.backupSet.getID() + ")");

		// Examine timestamp based on Datetime Format or use default format
		String dtFormat = (ServerContext.timeFormatPattern == null || ServerContext.timeFormatPattern.isEmpty()) ? "HH:mm:ss" : ServerContext.timeFormatPattern;
		String dateFormat = (ServerContext.dateFormatPattern == null || ServerContext.dateFormatPattern.isEmpty()) ? "yyyy-MM-dd" : ServerContext.dateFormatPattern;
		// The "Job Start Time" column holds the due time, formatted with the server patterns or
		// with "yyyy-MM-dd HH:mm:ss" when they are unset.
		String examDateTime = DateUtil.format(new Date(entry.nextDueTime), dateFormat + " " + dtFormat);
		emailRow.add(examDateTime);

		// Queued Time
		emailRow.add(Long.toString(diffInMinutes));

		return emailRow;
	}

	/**
	 * Sends the skipped schedule report by email to the admin contacts.
	 */
	private void sendQueuedAlert()
	{
		String subject = "On Server Scheduled Backup Queued";

		String message = "Below backup set has been queued for over " + alertThresholdMinutes + " minutes to start an on server scheduled backup job: \n<br><br>"
				+ skippedBackupReport.toHtml();

		// Any failure, including no SMTP server or no admin contact, is logged with the full
		// message and never propagates. The sender address comes from the first SMTP server.
		try
		{
			// Get email server and check if there is any email server configured
			List<com.ixdaria.afc.mail.SmtpServerInfo> emailServers = ReportPropertiesUtil.getSmtpServers();
			if (emailServers.isEmpty())
			{
				throw new Exception("No SMTP servers configured. ");
			}

			// Get admin contacts
			List<String> contacts = ContactUtil.getAdminContacts(true, "");
			if (contacts.isEmpty())
			{
				throw new Exception("No admin contact configured. ");
			}

			// Send email
			SMTPMailer.send(emailServers, emailServers.get(0).getReportSender(), contacts, subject, message);
		}
		catch (Throwable t)
		{
			final String errMsg = "Failed to send skipped on server scheduled backup alert. \n" + message;
			ServerContext.getSystemLogger().logError(threadName + " " + errMsg, t, "", "", Type.BackupError);
		}
	}

	/**
	 * Adds the schedule to the skipped schedule report when it has been queued past the alert threshold
	 * and has not been alerted for the same period yet.
	 * @param entry The on server schedule that has not been run
	 * @return {@code true} if a skipped schedule row was added to the report, {@code false} otherwise
	 */
	private boolean alertIfOverdue(ScheduledJobEntry entry)
	{
		// select entries without alerts and check if the time difference exceeds the selected alert threshold.
		examinedCount += 1;

		// Example: with 720 min grace and a 1440 min threshold, a schedule whose last backup
		// completed at T is due at T + 12 h and first qualifies for an alert at T + 36 h.
		long alertThresholdMillis = alertThresholdMinutes * 60000;

		if (entry.nextDueTime + alertThresholdMillis > entry.triggerTime)
		{
			return false;
		}

		alertCandidateCount += 1;

		// Will only generate alert if there has not been one sent since the last time the schedule last run
		long lastAlertTime = entry.backupSet.getScheduleSettings().getLastRosPeriodicJobAlertTime();

		// Suppress an alert if this schedule has already alerted for this gap (the next scheduled run time is on or
		// before the saved alert time) AND its alert-threshold interval hasn't elapsed since the previous alert.
		// A newly created schedule has lastAlertTime == 0, so it is always alerted.
		if (lastAlertTime < entry.nextDueTime || (entry.triggerTime - lastAlertTime) >= alertThresholdMillis)
		{
			// create a new row to insert to table
			skippedBackupReport.addRow(buildAlertRow(entry));

			// update last alert time for schedule backup
			entry.user.getBackupSet(entry.backupSet.getID()).getScheduleSettings().setLastRosPeriodicJobAlertTime(entry.triggerTime);
			entry.backupSet.getScheduleSettings().setLastRosPeriodicJobAlertTime(entry.triggerTime);

			return true;
		}

		return false;
	}

	/**
	 * Runs in the non on server mode. For each run-on-server cloud file, Office 365 or Google
	 * Workspace set, it runs an enabled administrator initiated job, otherwise the schedule whose
	 * start time is now.
	 */
	private void runScheduledBackups()
	{
		boolean usersUpdated = false;

		for (User user : ServerContext.getUserManager().getUsers())
		{
			Policy policy = PolicyLoader.loadPolicy(user, false);
			List<BackupSet> eligibleBackupSetList = user.getBackupSetList(policy, false, false);

			for (BackupSet bs : eligibleBackupSetList)
			{
				if (!bs.isRunOnServer() || !(bs.isCloudFileType() || bs.isOffice365() || bs.isGoogleWorkspaceType()))
				{
					continue;
				}

				usersUpdated = resetComputerNames(user, bs) || usersUpdated;

				com.ixdaria.obx.cxp.cloud.BackupSet origSchedBS = com.ixdaria.obs.core.cxp.BackupSetConverter.toCloudBackupSet(bs, null, "10.1.0.24", policy, user, false,
						"");
				if (origSchedBS == null)
				{
					continue;
				}

				// Log the time left until the next backup
				if (DebugSettings.scheduleDebugEnabled)
				{
					String message = describeNextRun(origSchedBS, defaultTimeZone);
					if (!"".equals(message))
					{
						ServerContext.getSystemLogger().logInfo(threadName + "[ScheduleRunBackup.runScheduleBackup] User = " + user.getName() + ", backup set = " + bs.getName() + ". "
								+ message, user.getLongLoginName(), "", Type.BackupInfo);
					}
				}

				// The converted copy is reset too, but its change does not mark users as updated.
				resetComputerName(origSchedBS);

				String scheduledJobID = "";
				String scheduledBackupType = "";
				JobType jobType = JobType.SERVERINIT;

				RunBackupSettings runBackupSettings = bs.getRunBackupSettings();

				// An enabled administrator initiated job takes precedence over the schedule.
				if ((runBackupSettings != null) && (runBackupSettings.isEnabled()))
				{
					// administrator initiated backup job
					scheduledJobID = runBackupSettings.getBackupJobID();
					scheduledBackupType = runBackupSettings.getBackupType();
					jobType = JobType.SERVERINIT;
				}
				else
				{
					AbstractSchedule.StartStop startTime = null;

					if (bs.getScheduleSettings().isEnable())
					{
						startTime = origSchedBS.atScheduledTime(defaultTimeZone, false);
					}

					// Null means the schedule is disabled or no start time falls on this check, so
					// nothing runs.
					if (startTime == null)
					{
						continue;
					}

					scheduledJobID = startTime.jobId;
					scheduledBackupType = startTime.backupType;
					jobType = JobType.SCHEDULE;
				}

				// run the backup job
				try
				{
					// An empty job ID is logged as an error for this set only, and the loop
					// carries on.
					if (scheduledJobID == null || "".equals(scheduledJobID))
					{
						throw new Exception("[ScheduleRunBackup.runScheduleBackup] Job ID is not defined.");
					}

					ServerContext.getBackupRunPool().runBackup(user, bs, scheduledJobID, scheduledBackupType, bs.getDeltaType(), true, jobType, false);
				}
				catch (JobConflictException je)
				{
					// The backup set is already running so log the error and move on.
					ServerContext.getSystemLogger().logError(threadName, je, user.getLongLoginName(), "", Type.BackupError);
				}
				catch (Throwable t1)
				{
					// some unexpected error is encountered so log the error and move on
					final String errMsg = threadName + " Unable to run schedule backup user =' " + user.getName() + "' backup set ='" + bs.getName() + "' backup job ='"
							+ scheduledJobID + "'";
					ServerContext.getSystemLogger().logError(errMsg, t1, user.getLongLoginName(), "", Type.BackupError);
				}
			}
		}

		saveUsersIfChanged(usersUpdated, this.threadName);
	}

	/**
	 * Only the change to the user's stored copy decides the return value. The passed on server
	 * copy is reset as well but does not by itself mark users as updated.
	 */
	private static boolean resetComputerNames(User user, BackupSet origOnServerBS)
	{
		if (user == null || origOnServerBS == null)
		{
			return false;
		}

		com.ixdaria.obx.cxp.cloud.BackupSet origUserBS = user.getBackupSet(origOnServerBS.getID());
		boolean changed = resetComputerName(origUserBS);
		resetComputerName(origOnServerBS);
		return changed;
	}

	/**
	 * Forces the computer name to "*" for sets not running on the client. Returns true only when
	 * the value actually changed, so an already reset set does not cause a save.
	 */
	private static boolean resetComputerName(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		if (bs == null || DestinationUtil.isRunningOnClient(bs))
		{
			return false;
		}

		ScheduleSettings settings = bs.getScheduleSettings();

		if (!"*".equals(settings.getComputerName()))
		{
			settings.setComputerName("*");
			return true;
		}

		return false;
	}

	/**
	 * Returns the schedule summary message for the next scheduled backup.
	 */
	private String describeNextRun(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, TimeZone tz)
	{
		StartStop start = findNextStartStop(backupSet, tz);

		if (start == null || start.startTime < 0)
		{
			return "";
		}

		// Example: 3,725,000 ms gives "1 hr 2 min 5 sec". An empty string tells the caller to skip
		// logging.
		final long diff = start.startTime - System.currentTimeMillis();
		return "Next backup will run in " + Long.toString((diff / 1000 / 60 / 60)) + " hr " + Long.toString((diff / 1000 / 60 % 60)) + " min "
				+ Long.toString((diff / 1000 % 60)) + " sec.";
	}

	/**
	 * Returns the earliest next start/stop time among the schedules of the backup set.
	 * <br><br>
	 * When two candidates share the same epoch, ties are broken by the following priority
	 * (higher priority wins): DATABASE &gt; DIFFERENTIAL &gt; other backup types.
	 */
	public AbstractSchedule.StartStop findNextStartStop(com.ixdaria.obx.cxp.cloud.BackupSet backupset, TimeZone tz)
	{
		// Nulls in the list are skipped, and an empty or all-null list returns null.
		StartStop selectedStartStop = null;

		List<StartStop> nextStartStopList = backupset.getNextStartStops(tz);

		Iterator<StartStop> it = nextStartStopList.iterator();
		StartStop tempStartStop = null;

		while (it.hasNext())
		{
			tempStartStop = it.next();

			if (tempStartStop == null)
			{
				continue;
			}

			if (selectedStartStop == null || selectedStartStop.startTime > tempStartStop.startTime)
			{
				selectedStartStop = tempStartStop;
			}
			else if (selectedStartStop.startTime == tempStartStop.startTime)
			{
				// check backup type, DIFFERENTIAL / DATABASE
				if (!"DATABASE".equals(selectedStartStop.backupType))
				{
					if ("DIFFERENTIAL".equals(selectedStartStop.backupType))
					{
						if ("DATABASE".equals(tempStartStop.backupType))
						{
							selectedStartStop = tempStartStop;
						}
					}
					else
					{
						selectedStartStop = tempStartStop;
					}
				}
			}
		}

		return selectedStartStop;
	}

	/**
	 * A failed save is logged as a system error and never thrown, so the pass still ends normally.
	 */
	private static void saveUsersIfChanged(boolean usersUpdated, String logPrefix)
	{
		if (!usersUpdated)
		{
			return;
		}

		try
		{
			ServerContext.getUserManager().saveUsers();
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logError(logPrefix + "The users.xml cannot be updated", e, "", "", SystemLog.Type.SystemError);
		}
	}
}
