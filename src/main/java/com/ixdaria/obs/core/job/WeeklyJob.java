/*
 * Decides whether a weekly job is due by matching the current local weekday, hour and minute
 * against stored values. It keeps the weekday itself and passes the hour and minute to the parent
 * with the label WEEKLY. In debug mode, system properties may replace all three at construction.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.obs.core.DebugFlags;

import java.util.Calendar;

public class WeeklyJob extends ScheduledJobBase
{
    /**
     * Uses Calendar.DAY_OF_WEEK numbering, where Sunday is 1 and Saturday is 7.
     */
    private int dayOfWeek;

    public WeeklyJob()
    {
        // Defaults to enabled on Sunday at 02:15.
        this(true, 1, 2, 15);
    }

    public WeeklyJob(boolean enabled, int dayOfWeek, int hour, int minute)
    {
        super(enabled, hour, minute, "WEEKLY");
        this.dayOfWeek = dayOfWeek;

        // In debug mode the schedule can be overridden by the system properties
        // reportDayOfWeek, reportHour and reportMin
        if (DebugFlags.backupSummaryWeeklyDebug)
        {
            String dayOfWeekStr = System.getProperty("reportDayOfWeek");
            String hourStr = System.getProperty("reportHour");
            String minStr = System.getProperty("reportMin");

            if (dayOfWeekStr != null && dayOfWeekStr.length() > 0)
            {
                try
                {
                    // A value that fails to parse keeps the earlier setting. Parsed values are not
                    // range-checked, so a day outside 1 to 7 never matches.
                    this.dayOfWeek = Integer.parseInt(dayOfWeekStr);
                }
                catch (NumberFormatException nfe)
                {
                }
            }

            if (hourStr != null && hourStr.length() > 0)
            {
                try
                {
                    setHour(Integer.parseInt(hourStr));
                }
                catch (NumberFormatException nfe)
                {
                }
            }

            if (minStr != null && minStr.length() > 0)
            {
                try
                {
                    setMinute(Integer.parseInt(minStr));
                }
                catch (NumberFormatException ne)
                {
                }
            }
        }
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // True for the whole matching minute.
        if ((dayOfWeek == this.dayOfWeek) && (hour == getHour()) && (minute == getMinute()))
        {
            return true;
        }

        return false;
    }

}
