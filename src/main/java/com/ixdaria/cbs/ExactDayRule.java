/*
 * A ScheduleRule that selects one calendar day from a stored year, month and day: computeDates
 * hands them to DateUtil.getCalendar and returns that day as a single yyyy-MM-dd string, or an
 * empty list when no calendar comes back.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class ExactDayRule extends ScheduleRule
{
    private int year;
    private int month;
    private int day;

    public ExactDayRule()
    {
        this(-1, -1, -1);
    }

    /**
     * With no explicit super call, ScheduleRule's default constructor sets the current time and an
     * empty name.
     */
    public ExactDayRule(int year, int month, int day)
    {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public ExactDayRule(long timestamp, String name, int yearBeforeNow, int monthOfYear, int dayOfMonth)
    {
        super(timestamp, name);
        this.year = yearBeforeNow;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    @Override
    public java.util.List<String> computeDates(long timestamp)
    {
        return buildDateList(this.day, this.month, this.year);
    }

    private java.util.List<String> buildDateList(int day, int month, int year)
    {
        java.util.ArrayList<String> list = new java.util.ArrayList<String>(1);

        Calendar cal = DateUtil.getCalendar(year, month, day);
        if (cal == null)
            return list;

        long time = cal.getTimeInMillis();
        list.add(DateUtil.formatDate(new Date(time), "yyyy-MM-dd"));

        return list;
    }
}
