/*
 * Resolves one date from the stored year, week of year and day via DateUtil.toWeekOfYearCalendar.
 * It returns that date as a single yyyy-MM-dd string, or an empty list when the call yields null.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeekOfYearDateRule extends DateRule
{
    private int year;
    private int week;
    private int day;

    public WeekOfYearDateRule()
    {
        this(-1, -1, -1);
    }

    public WeekOfYearDateRule(int year, int week, int day)
    {
        this.year = year;
        this.week = week;
        this.day = day;
    }

    public WeekOfYearDateRule(long timestamp, String label, int year, int week, int day)
    {
        super(timestamp, label);
        this.year = year;
        this.week = week;
        this.day = day;
    }

    @Override
    public ArrayList getDates(long fromDate)
    {
        // fromDate is ignored, so the date is returned even when it is older than fromDate.
        return weekOfYearDate(this.day, this.week, this.year);
    }

    private ArrayList weekOfYearDate(int dd, int w, int year)
    {
        String strDate = "";
        // Capacity 1: at most one date is ever added.
        ArrayList dates = new ArrayList(1);
        Calendar date = com.ixdaria.afc.util.DateUtil.toWeekOfYearCalendar(year, w, dd);
        long dateTime = 0;
        if (date != null)
        {
            dateTime = date.getTimeInMillis();
            dates.add(com.ixdaria.afc.util.DateUtil.formatDate(new Date(dateTime), "yyyy-MM-dd"));
        }
        return dates;
    }
}
