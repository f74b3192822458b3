/*
 * Collects past week-of-month dates that recur each quarter, walking back from the current quarter
 * of the current year toward 1991. Each quarter number is combined with the stored month by
 * DayCodeMapper.combineCode and handed, with day and week, to DateUtil.toWeekOfMonthCalendar.
 * Future dates are skipped, a date older than fromDate ends the current year's quarters, and
 * reaching count sets endLoop to leave both loops.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class QuarterlyWeekDateRule extends DateRule
{
    private int month;
    private int day;
    private int week;
    private int count;

    public QuarterlyWeekDateRule()
    {
        this(-1, -1, -1, -1);
    }

    public QuarterlyWeekDateRule(int month, int day, int week, int count)
    {
        this.month = month;
        this.day = day;
        this.week = week;
        this.count = count;
    }

    public QuarterlyWeekDateRule(long timestamp, String label, int month, int day, int week, int count)
    {
        super(timestamp, label);
        this.month = month;
        this.day = day;
        this.week = week;
        this.count = count;
    }

    @Override
    public ArrayList getDates(long fromDate)
    {
        return quarterlyWeekDates(this.week, this.day, this.month, this.count, fromDate);
    }

    private ArrayList quarterlyWeekDates(int week, int day, int month, int count, long fromDate)
    {
        String date = "";
        ArrayList dates = new ArrayList();
        Calendar gc = Calendar.getInstance();
        boolean endLoop = false;
        int yyyy = gc.get(Calendar.YEAR);
        // Quarter of the current date: MONTH 11 gives 11 / 3 + 1 = 4.
        int mm = (int) (gc.get(Calendar.MONTH) / 3 + 1);

        long dateTime = 0;
        for (int year = yyyy; year > 1990; year--)
        {
            for (int quarter = mm; quarter > 0; quarter--)
            {
                Calendar dateCal = com.ixdaria.afc.util.DateUtil.toWeekOfMonthCalendar(year, DayCodeMapper.combineCode(quarter, month), day, week);
                if (dateCal != null)
                {
                    dateTime = dateCal.getTimeInMillis();
                    // Compared against the clock at each step, so a date later than now in the
                    // current quarter is skipped rather than ending the scan.
                    if (dateTime < System.currentTimeMillis())
                    {
                        if (dateTime < fromDate)
                        {
                            break;
                        }
                        dates.add(com.ixdaria.afc.util.DateUtil.formatDate(new Date(dateTime), "yyyy-MM-dd"));
                        if (dates.size() >= count)
                        {
                            endLoop = true;
                            break;
                        }
                    }
                }
            }
            if (endLoop)
            {
                break;
            }
            // Earlier years restart at quarter 4, so a full year is scanned each time.
            mm = 4;
        }

        return dates;
    }
}
