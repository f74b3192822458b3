/*
 * Holds one fixed day given as year, month and day, and returns it as a single yyyy-MM-dd string,
 * or nothing when DateUtil.toCalendar yields null.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ExactDateRule extends DateRule
{
    private int year;
    private int month;
    private int day;

    public ExactDateRule()
    {
        this(-1, -1, -1);
    }

    public ExactDateRule(int year, int month, int day)
    {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public ExactDateRule(long timestamp, String label, int year, int month, int day)
    {
        super(timestamp, label);
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public ArrayList getDates(long fromDate)
    {
        // fromDate is ignored: the fixed date is returned even if it is older than fromDate or
        // still in the future.
        return exactDate(this.day, this.month, this.year);
    }

    private ArrayList exactDate(int dd, int mm, int year)
    {
        String strDate = "";
        // Capacity 1 since at most one date is added.
        ArrayList dates = new ArrayList(1);
        Calendar date = com.ixdaria.afc.util.DateUtil.toCalendar(year, mm, dd);

        if (date != null)
        {
            long dateTime = date.getTimeInMillis();
            dates.add(com.ixdaria.afc.util.DateUtil.formatDate(new Date(dateTime), "yyyy-MM-dd"));
        }

        return dates;
    }
}
