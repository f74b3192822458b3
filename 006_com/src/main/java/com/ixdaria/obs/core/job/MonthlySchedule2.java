/*
 * Schedule that is due only when week of month, day of week, hour and minute all match the
 * configured values. The hour and minute are handed to IntervalJob and read back through
 * getThreshold and getInterval, so here threshold holds the hour and interval holds the minute.
 * When the backupSummaryMonthlyDebug flag is on, system properties can replace any of the four
 * values.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;

import java.util.Calendar;

/** Extended from the IntervalJob class to implement monthly schedule. */

public class MonthlySchedule2
	extends IntervalJob
{
	private int weekOfMonth;
	private int dayOfWeek;

	/** Scheduled on the 2nd week of every month, on Monday, at 4:15 a.m. */
	public MonthlySchedule2()
	{
		this(true, 2, 2, 4, 15);
	}

	/** Scheduled on the given weekOfMonth and dayOfWeek at hr:min. */
	public MonthlySchedule2(boolean enabled, int weekOfMonth, int dayOfWeek, int hr, int min)
	{
		super(enabled, hr, min, "MONTHLY");
		this.weekOfMonth = weekOfMonth;
		this.dayOfWeek = dayOfWeek;

		if(DebugFlags2.backupSummaryMonthlyDebug)
		{
			String reportWeekOfMonth = System.getProperty("reportWeekOfMonth");
			String reportDayOfWeek = System.getProperty("reportDayOfWeek");
			String reportHour = System.getProperty("reportHour");
			String reportMin = System.getProperty("reportMin");

			// A missing, empty or unparsable property is ignored, so the constructor argument
			// stays in force.
			if (reportWeekOfMonth != null && reportWeekOfMonth.length() > 0)
			{
				try
				{
					this.weekOfMonth = Integer.parseInt(reportWeekOfMonth);
				}
				catch(NumberFormatException nfe)
				{
				}
			}

			if (reportDayOfWeek != null && reportDayOfWeek.length() > 0)
			{
				try
				{
					this.dayOfWeek = Integer.parseInt(reportDayOfWeek);
				}
				catch(NumberFormatException nfe)
				{
				}
			}

			if (reportHour != null && reportHour.length() > 0)
			{
				try
				{
					// The hour goes into the threshold slot, matching what isScheduledTime
					// compares against HOUR_OF_DAY.
					setThreshold(Integer.parseInt(reportHour));
				}
				catch(NumberFormatException nfe)
				{
				}
			}

			if (reportMin != null && reportMin.length() > 0)
			{
				try
				{
					setInterval(Integer.parseInt(reportMin));
				}
				catch(NumberFormatException nfe)
				{
				}
			}
		}
	}

	/** Overrides IntervalJob method. */
	public boolean isScheduledTime()
	{
		Calendar now = Calendar.getInstance();
		// WEEK_OF_MONTH depends on the default Calendar's first day of week and minimal days in
		// the first week, so the same date can fall in different weeks under different locales.
		int wm = now.get(Calendar.WEEK_OF_MONTH);
		int wd = now.get(Calendar.DAY_OF_WEEK);
		int hh = now.get(Calendar.HOUR_OF_DAY);
		int mm = now.get(Calendar.MINUTE);
		// With the defaults, this is true only when WEEK_OF_MONTH is 2 and DAY_OF_WEEK is 2 at
		// 04:15.
		return wm == weekOfMonth && wd == dayOfWeek && hh == super.getThreshold() && mm == super.getInterval();
	}
}
