/*
 * A ScheduleRule that picks one day given by year, month, week of month and day of week:
 * computeDates passes them to DateUtil.getWeekdayCalendar and returns that day as a single
 * yyyy-MM-dd string.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class WeekOfMonthRule extends ScheduleRule
{
    private int year;
    private int month;
    private int weekOfMonth;
    private int dayOfWeek;

    public WeekOfMonthRule()
    {
        this(-1, -1, -1, -1);
    }

    /**
     * With no explicit super call, ScheduleRule's default constructor sets the current time and an
     * empty name; the six-argument constructor passes both in.
     */
    public WeekOfMonthRule(int yearBeforeNow, int monthOfYear, int weekOfMonth, int dayOfWeek)
    {
        this.year = yearBeforeNow;
        this.month = monthOfYear;
        this.weekOfMonth = weekOfMonth;
        this.dayOfWeek = dayOfWeek;
    }

    public WeekOfMonthRule(long timestamp, String name, int yearBeforeNow, int monthOfYear, int weekOfMonth, int dayOfWeek)
    {
        super(timestamp, name);
        this.year = yearBeforeNow;
        this.month = monthOfYear;
        this.weekOfMonth = weekOfMonth;
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public java.util.List<String> computeDates(long timestamp)
    {
        return buildDateList(this.dayOfWeek, this.weekOfMonth, this.month, this.year);
    }

    private java.util.List<String> buildDateList(int dayOfWeek, int weekOfMonth, int month, int year)
    {
        java.util.ArrayList<String> list = new java.util.ArrayList<String>(1);

        Calendar cal = DateUtil.getWeekdayCalendar(year, month, weekOfMonth, dayOfWeek);
        // A null calendar yields an empty list rather than an exception.
        if (cal == null)
            return list;

        long time = cal.getTimeInMillis();
        list.add(DateUtil.formatDate(new Date(time), "yyyy-MM-dd"));

        return list;
    }
}
