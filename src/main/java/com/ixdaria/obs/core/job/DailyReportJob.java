/*
 * Fires once a day at a set hour and minute, 01:15 by default. In backup-summary debug mode the
 * time can be overridden with the reportHour and reportMin system properties.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.obs.core.DebugFlags;

import java.util.Calendar;

public class DailyReportJob extends ScheduledJobBase
{
	public DailyReportJob()
	{
		this(true, 1, 15);
	}

	public DailyReportJob(boolean enabled, int hour, int minute)
	{
		super(enabled, hour, minute, "DAILY");

		if(DebugFlags.backupSummaryDailyDebug)
		{
			String h = System.getProperty("reportHour");
			String m = System.getProperty("reportMin");
			// A missing, empty or non-numeric property leaves the constructor's value in place;
			// each field is overridden on its own.
			if(h != null && h.length() > 0)
			{
				try
				{
					setHour(Integer.parseInt(h));
				}
				catch(NumberFormatException e)
				{}
			}
			if(m != null && m.length() > 0)
			{
				try
				{
					setMinute(Integer.parseInt(m));
				}
				catch(NumberFormatException e)
				{}
			}
		}
	}

	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		// Matches only the exact minute, so the job is due during that one minute of the day.
		if(hour == getHour() && minute == getMinute())
		{
			return true;
		}

		return false;
	}

}
