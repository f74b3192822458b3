/*
 * Resolves a single date from the stored year, month, week and day through
 * DateUtil.toWeekOfMonthCalendar. It returns that date as one yyyy-MM-dd string, or an empty list
 * when the call yields null.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeekOfMonthDateRule extends DateRule
{
    private int year;
    private int month;
    private int week;
    private int day;

    public WeekOfMonthDateRule()
    {
        this(-1, -1, -1, -1);
    }

    public WeekOfMonthDateRule(int year, int month, int week, int day)
    {
        this.year = year;
        this.month = month;
        this.week = week;
        this.day = day;
    }

    public WeekOfMonthDateRule(long timestamp, String label, int year, int month, int week, int day)
    {
        super(timestamp, label);
        this.year = year;
        this.month = month;
        this.week = week;
        this.day = day;
    }

    @Override
    public ArrayList getDates(long fromDate)
    {
        // fromDate is not used; the one resolved date is returned whether it is older than
        // fromDate or still ahead.
        return weekOfMonthDate(this.day, this.week, this.month, this.year);
    }

    private ArrayList weekOfMonthDate(int dd, int w, int mm, int year)
    {
        String strDate = "";
        // At most one date is added, hence capacity 1.
        ArrayList dates = new ArrayList(1);
        Calendar weekFirstDate = com.ixdaria.afc.util.DateUtil.toWeekOfMonthCalendar(year, mm, w, dd);
        long dateTime = 0;
        if (weekFirstDate != null)
        {
            dateTime = weekFirstDate.getTimeInMillis();
            dates.add(com.ixdaria.afc.util.DateUtil.formatDate(new Date(dateTime), "yyyy-MM-dd"));
        }
        return dates;
    }
}
