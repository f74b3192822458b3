/*
 * Scheduled job that fires at a fixed hour and minute (09:40 by default) and can be switched off
 * with setEnabled. When run, execute logs a start line, then logs the start and finish of dedup
 * pool retention while holding the shared syncLock.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Calendar;

public class DedupPoolRetentionJob
	extends ObsJob
{
	private ServerLogger logger = ServerConfig.getSystemLogger();
	private boolean enabled;
	private int hour;
	private int minute;
	private String threadName;

	public DedupPoolRetentionJob()
	{
		this(true, 9, 40);
	}

	public DedupPoolRetentionJob(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}

	/**
	 * Matches the local clock to the minute: with 9 and 40 it returns true throughout 09:40 and
	 * false at 09:41, so the job fires only if the scheduler polls during that minute.
	 */
	@Override
	public boolean isScheduledTime()
	{
		Calendar now = Calendar.getInstance();
		int currHour = now.get(now.HOUR_OF_DAY);
		int currMin = now.get(now.MINUTE);

		return currHour == this.hour && currMin == this.minute;
	}

	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setSchedule(int hour, int minute)
	{
		this.hour = hour;
		this.minute = minute;
	}

	@Override
	public void execute()
	{

		this.threadName = Thread.currentThread().getName();

		ServerConfig.getSystemLogger().logEvent(this.threadName + "Starting dedup pool retention", "", "", SystemLog.Type.RoutineJobInfo);

		// syncLock comes from ObsJob; holding it keeps this block apart from other code that
		// synchronises on the same lock.
		synchronized (syncLock)
		{
			this.logger.logEvent(this.threadName + " Start removing retained dedup pool files according to user preferences.", "", "", SystemLog.Type.RoutineJobInfo);

			this.logger.logEvent(this.threadName + " Finished removing retained dedup pool files.", "", "", SystemLog.Type.RoutineJobInfo);
		}
	}
}
