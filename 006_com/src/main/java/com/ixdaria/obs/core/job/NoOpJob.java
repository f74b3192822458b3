/*
 * Carries an on/off flag and a daily hour-and-minute schedule, 08:06 by default, but its execute
 * is empty, so a match only leads to a call that does nothing.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;

import java.util.Calendar;

public class NoOpJob extends ScheduledJob
{
	private ServerLogger logger = ServerContext.getLogger();

	private boolean enabled;

	private int hourOfDay;

	private int minuteOfHour;

	private int lastRunDay;

	public NoOpJob()
	{
		this(true, 8, 6);
	}

	public NoOpJob(boolean enabled, int hourOfDay, int minuteOfHour)
	{
		this.lastRunDay = -1;

		this.enabled = enabled;
		this.hourOfDay = hourOfDay;
		this.minuteOfHour = minuteOfHour;
	}

	/**
	 * Has no body, so running this job changes no state.
	 */
	@Override
	public void execute()
	{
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
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		// Compares only the hour and minute, so every call during 08:06 returns true with the
		// defaults.
		if (hour == hourOfDay && minute == minuteOfHour)
		{
			return true;
		}
		return false;
	}
}
