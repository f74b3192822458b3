/*
 * Gates a daily run on an exact hour-and-minute match, 09:40 by default, with setters to switch it
 * off or move it. execute writes its start and end log lines while holding lockW, the same
 * inherited lock field that ErrorReportJob uses.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Calendar;

/**
 * Scheduled dedup pool retention job; currently it only logs the start and the end of a run.
 */
public class DedupPoolRetentionJob extends ScheduledJob
{
	private ServerLogger logger = ServerContext.getLogger();

	/**
	 * Set from the current thread at the start of execute and used as the log prefix.
	 */
	private String threadName;

	private boolean enabled;

	private int hourOfDay;

	private int minuteOfHour;

	public DedupPoolRetentionJob()
	{
		this(true, 9, 40);
	}

	public DedupPoolRetentionJob(boolean enabled, int hourOfDay, int minuteOfHour)
	{
		this.enabled = enabled;
		this.hourOfDay = hourOfDay;
		this.minuteOfHour = minuteOfHour;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		// Matches the whole minute: with the defaults, every call during 09:40 returns true and
		// 09:41 returns false.
		if (hour == hourOfDay && minute == minuteOfHour)
		{
			return true;
		}

		return false;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setSchedule(int hourOfDay, int minuteOfHour)
	{
		this.hourOfDay = hourOfDay;
		this.minuteOfHour = minuteOfHour;
	}

	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerContext.getLogger().log(threadName + "Starting dedup pool retention", "", "", SystemLog.Type.RoutineJobInfo);

		// Holding lockW keeps this run's log lines from interleaving with other code that
		// synchronizes on the same lock.
		synchronized (lockW)
		{
			logger.log(threadName + " Start removing retained dedup pool files according to user preferences.", "", "", SystemLog.Type.RoutineJobInfo);

			logger.log(threadName + " Finished removing retained dedup pool files.", "", "", SystemLog.Type.RoutineJobInfo);
		}
	}
}
