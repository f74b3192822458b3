package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.ActionTimer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Base scheduler which runs the jobs of a backup set at their scheduled times.
 */
public abstract class AbstractBSetScheduler extends ActionTimer implements SchedulerConfig
{
	/**
	 * ActionTimer that checks the backup set's schedule and starts jobs through runStartStop.
	 */
	protected JavaRuntime helper;
	
	protected ProjectInfo core;

	protected BackupSetEvent event;

	protected long lastRunTime = 0L;

	protected BackupSet backupSet;

	protected BackupMonitorThread ipc;

	protected String localHost = SystemInfo.getLocalhostName();

	protected boolean firstRun = true;

	protected long lastPollTime = 0;

	protected HashMap<String, Sleeper> stoppers = new HashMap<String, com.ixdaria.afc.util.Sleeper>();

	protected boolean stopRequested = false;

	public abstract void runStartStop(AbstractSchedule.StartStop in_startstop);

	public AbstractBSetScheduler(ProjectInfo core, BackupSet backupSet,
			BackupSetEvent event)
	{
		// doAction is driven by a 60000 ms (one minute) timer.
		super(60000);

		String ipcName;
		this.core = core;
		this.backupSet = backupSet;
		this.event = event;
		
		// The IPC name marks the monitor as a scheduler-run backup, matching the ACTION and RUN_BY
		// values that isScheduleRunning checks.
		ipcName = BackupMonitorThread.createIpcName(backupSet.getType(), backupSet.getName(), "BACKUP", "SCHEDULER");
		this.ipc = new BackupMonitorThread(backupSet.getIpcDir(), ipcName, core.getLocale(), event);
		
		helper = new JavaRuntime(core);
	}

	@Override
	public void reset()
	{
		showNextBackupTime();
	}

	@Override
	public void doAction()
	{
		final String method = "AbstractBSetScheduler.doAction";
		if(debug) logInfoWithContext("", method, backupSet.getName());

		AbstractSchedule.StartStop startstop = null;

		// A server initiated backup takes precedence over the regular schedule; its flag is
		// cleared so it runs once.
		if (backupSet.isServerInitiatedBackupEnabled())
		{
			if(debug) logInfoWithContext("Initiate backup", method, "");
			long now = System.currentTimeMillis();
			String backupJob;
			backupJob = DateUtil.format(now);
			// Multi-host sets must reuse the server's job ID instead of the current time, and that
			// ID must parse as yyyy-MM-dd-HH-mm-ss.
			if (backupSet.isMultipleHostBackupSet())
			{
				if(debug) logInfoWithContext("is MultipleHostBackupSet", method, backupSet.getBackupJobName());
				backupJob = backupSet.getServerInitiatedBackupJobID();
				if ("".equals(backupJob) || !isValidTimestamp(backupJob))
				{
					event.fireLogInfoEvent("Unable to run Initiate Backup because no backup job are generated");
					// The flag is cleared even on failure so the invalid request is not retried
					// every minute.
					backupSet.setServerInitiatedBackupEnabled(false);
					return;
				}
			}
			if(debug) logInfoWithContext("BackupJob", method, backupJob);
			startstop = new AbstractSchedule.StartStop(Long.toString(now), "Initiate Backup", now, -1, backupJob, backupSet.getServerInitiatedBackupDestinationIDList(), backupSet.getServerInitiatedBackupType(), false, Long.MIN_VALUE);
			backupSet.setServerInitiatedBackupEnabled(false);
		}
		else
		{
			// The first tick uses isScheduledTime and later ticks use atScheduledTime.
			if (firstRun)
			{
				startstop = backupSet.isScheduledTime();
				firstRun = false;
			}
			else
			{
				startstop = backupSet.atScheduledTime();
			}
		}

		if(debug) logInfoWithContext("startstop " + (startstop == null ? "null" : startstop.scheduleName), method, backupSet.getBackupJobName());
		if (startstop != null)
		{
			runStartStop(startstop);
		}
	}

	@Override
	public void stop()
	{
		if (isScheduleRunning()){
			stopRunningJob();
		}
		Iterator<Sleeper> i = stoppers.values().iterator();
		while (i.hasNext())
		{
			Sleeper sleeper = i.next();
			sleeper.wakeUp();
		}
		core.resetObsManager(); // clear cached ObsManager
		super.stop();
		return;
	}

	/**
	 * Requests the running backup job to stop, trying at most 10 times
	 */
	protected void stopRunningJob()
	{
		int stopCount = 0;
		// With a 2 second sleep the retries cap the wait at about 20 seconds; a failed attempt
		// does not increase the count.
		while (ipc.isRunning() && stopCount < 10)
		{
			try
			{
				if(debug) System.out.println("bsIpc setStop");
				ipc.requestStop("SCHEDULER");
				Thread.sleep(2000); //sleep 2 second
				stopCount++;
			}
			catch (Exception e)
			{
				// release the IPC lock when the stop request fails
				ipc.release();
			}
		}

	}

	/**
	 * Checks whether the job running on this backup set is a backup started by the scheduler
	 * @return true if a scheduled backup job is running
	 */
	protected boolean isScheduleRunning()
	{
		if (! ipc.isRunning())
		{
			return false;
		}
		
		try
		{
			String sIpcContent = ipc.readContent();
			String sAction = BackupMonitorThread.extractValue(sIpcContent, "ACTION=");
			String sIxdariaJob = BackupMonitorThread.extractValue(sIpcContent, "RUN_BY=");
			// Both ACTION=BACKUP and RUN_BY=SCHEDULER must match; a read error counts as not
			// running.
			return "BACKUP".equals(sAction) && "SCHEDULER".equals(sIxdariaJob);
		}
		catch (IOException e)
		{
			logErrorWithContext("Failed to get running IPC file content. Path = \"" + ipc.getFile().getAbsolutePath() + "\". Reason = \"" + e.getMessage() + "\".", "AbstractBSetScheduler.isScheduleBackupJobRunning", "");
		}
		
		return false;
	}

	public void setBackupSet(BackupSet currBset)
	{

		backupSet = currBset;
		showNextBackupTime();
	}

	public BackupSet getBackupSet()
	{
		return backupSet;
	}


	/**
	 * Returns true if a job on this backup set is running.
	 * @return true if a job is running, false otherwise
	 */
	protected boolean isBackupRunning()
	{
		return ipc.isRunning();
	}

	/**
	 * Log the info message to the event, or to the standard output if there is no event
	 * @param line
	 */
	protected void logInfo(String line, BackupSetEvent in_event)
	{
		if (line == null)
		{
			return;
		}
		line = "[CloudBacko.OutputStream] " + line;
		if (in_event != null)
			in_event.fireLogInfoEvent(line);
		else
			System.out.println(line);
	}
	
	/**
	 * Log the error message to the event, or to the standard error if there is no event
	 * @param line
	 */
	protected void logError(String line, BackupSetEvent in_event)
	{
		if (line == null)
		{
			return;
		}
		line = "[CloudBacko.ErrorStream] " + line;
		if (in_event != null)
			in_event.fireLogErrorEvent(line);
		else
			System.err.println(line);
	}

	/**
	 * Parses the BackupSet's scheduler info and returns the next scheduled
	 * backup job
	 * @param 	in_curBSet	The BackupSet to find the next scheduled backup job
	 * @return the StartStop of the next scheduled backup job, null otherwise
	 */
	public AbstractSchedule.StartStop getNextStartStop(BackupSet in_curBSet)
	{
		final String method = "AbstractBSetScheduler.getNextStartStop";
		AbstractSchedule.StartStop closestStartStop = null;

		// Picks the earliest start time; on a tie compareWith decides, keeping the one that
		// compares lower.
		Iterator<AbstractSchedule.StartStop> iStartStops = ((Collection<AbstractSchedule.StartStop>) in_curBSet.getNextStartStops()).iterator();
		while (iStartStops.hasNext())
		{
			AbstractSchedule.StartStop thisStartStop = iStartStops.next();
			if (thisStartStop == null)
				continue;

			if(debug) logInfoWithContext("closestStartStop Start: " + (closestStartStop == null ? "Null" : closestStartStop.backupJob), method, in_curBSet.getBackupJobName());
			if(debug) logInfoWithContext("thisStartStop Start: " + (thisStartStop == null ? "Null" : thisStartStop.backupJob), method, in_curBSet.getBackupJobName());
			if (closestStartStop == null || closestStartStop.startTime > thisStartStop.startTime)
			{
				if(debug) logInfoWithContext("closestStartStop.lStart > thisStartStop.lStart", method, in_curBSet.getBackupJobName());
				if(debug) logInfoWithContext("closestStartStop change to: " + thisStartStop.backupJob, method, in_curBSet.getBackupJobName());
				closestStartStop = thisStartStop;
			}
			else if (closestStartStop.startTime == thisStartStop.startTime)
			{
				if (closestStartStop.compareWith(thisStartStop) > 0)
				{
					closestStartStop = thisStartStop;
				}
			}
		}

		return closestStartStop;
	}

	/**
	 * Display the next backup time against the earliest schedule
	 */
	protected void showNextBackupTime()
	{
		final String method = "AbstractBSetScheduler.showNextBackupTime";
		AbstractSchedule.StartStop closestStartStop = getNextStartStop(backupSet);

		// A negative start time is never reported; e.g. 3725000 ms remaining prints "1 hr 2 min 5
		// sec."
		if (closestStartStop != null && closestStartStop.startTime >= 0)
		{
			long remain_time = closestStartStop.startTime - System.currentTimeMillis();
			logInfoWithContext("Next backup will run in " + Long.toString(remain_time / 1000 / 60 /60) + " hr " + Long.toString((remain_time / 1000 / 60) % 60) + " min " + Long.toString((remain_time / 1000) % 60) + " sec.", method, "");
		}
		return;
	}

	/**
	 * Returns BackupSet name and ID
	 * @param in_curBSet
	 * @return [BSet_name (Backup_set_ID)]
	 */
	public static String describeBackupSet(BackupSet in_curBSet)
	{
		return "[" + in_curBSet.getName() + " (" + in_curBSet.getID() + ")]";
	}

	protected void logInfoWithContext(String line, String method_name, String bjob)
	{
		String thr_info = "";
		// An empty job name adds no brackets.
		bjob = "".equals(bjob) ? "" : "[" + bjob + "]";
		// Thread name and hash are prefixed only when debug logging is on.
		if (DebugLog.debugEnabled)
		{
			thr_info = Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + " [" + method_name + "] ";
		}

		line = thr_info + describeBackupSet(backupSet) + " " + bjob + " " + line;
		if (event != null)
			event.fireInfoEvent(line);
		else
			System.out.println(line);
	}

	protected void logErrorWithContext(String line, String method_name, String bjob)
	{
		String thr_info = "";
		bjob = "".equals(bjob) ? "" : "[" + bjob + "]";
		if (DebugLog.debugEnabled)
		{
			thr_info = Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + " [" + method_name + "] ";
		}

		line = thr_info + describeBackupSet(backupSet) + " " + bjob + " " + line;
		if (event != null)
			event.fireErrorEvent(line);
		else
			System.err.println(line);
	}

	private boolean isValidTimestamp(String timestamp)
	{
		if (DateUtil.parse(timestamp, "yyyy-MM-dd-HH-mm-ss") != null) return true;
		else return false;
	}
}
