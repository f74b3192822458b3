/*
 * Fires a daily job at one fixed hour and minute, using IntervalJob's threshold as the hour and
 * its interval as the minute, with debug-only system property overrides.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;

import java.util.Calendar;

public class DailyJob extends IntervalJob
{
	public DailyJob()
	{
		this(true, 1, 15);
	}

	public DailyJob(boolean enabled, int hoursPast12, int minutes)
	{
		// The default 1 and 15 give 01:15: the threshold holds the hour and the interval holds the
		// minute.
		super(enabled, hoursPast12, minutes, "DAILY");

		if (DebugFlags2.backupSummaryDailyDebug)
		{
			String reportHr = System.getProperty("reportHour");
			String reportMin = System.getProperty("reportMin");

			if (reportHr != null && reportHr.length() > 0)
			{
				try
				{
					// An empty, missing or unparsable reportHour or reportMin leaves the
					// constructor value in place.
					setThreshold(Integer.parseInt(reportHr));
				}
				catch (NumberFormatException nfe)
				{
				}
			}

			if (reportMin != null && reportMin.length() > 0)
			{
				try
				{
					setInterval(Integer.parseInt(reportMin));
				}
				catch (NumberFormatException nfe)
				{
				}
			}
		}
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		// HOUR_OF_DAY runs from 0 to 23, so a threshold of 13 means 1 p.m.; the test holds for
		// every call during that minute.
		if (hour == getThreshold() && minute == getInterval())
		{
			return true;
		}

		return false;
	}
}
