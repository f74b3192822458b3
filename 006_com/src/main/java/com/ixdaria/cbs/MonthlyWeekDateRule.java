/*
 * Collects past occurrences of a week-of-month date, resolved per month by
 * DateUtil.toWeekOfMonthCalendar from the stored day and week, walking back from the current month
 * toward 1991. Dates not yet reached are skipped, and collection ends once count dates are
 * gathered, with the endLoop flag breaking both loops.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MonthlyWeekDateRule extends DateRule
{
    private int day;
    private int week;
    private int count;

    public MonthlyWeekDateRule()
    {
        this(-1, -1, -1);
    }

    public MonthlyWeekDateRule(int day, int week, int count)
    {
        this.day = day;
        this.week = week;
        this.count = count;
    }

    public MonthlyWeekDateRule(long timestamp, String label, int day, int week, int count)
    {
        super(timestamp, label);
        this.day = day;
        this.week = week;
        this.count = count;
    }

    @Override
    public ArrayList getDates(long fromDate)
    {
        return monthlyWeekDates(this.day, this.week, this.count, fromDate);
    }

    private ArrayList monthlyWeekDates(int day, int week, int count, long fromDate)
    {
        String date = "";
        Calendar gc = Calendar.getInstance();
        ArrayList dates = new ArrayList(1);
        boolean endLoop = false;
        int yyyy = gc.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding one gives the 1 to 12 range the month loop uses;
        // for example, MONTH 0 gives 1.
        int mm = gc.get(Calendar.MONTH) + 1;

        long dateTime = 0;
        for (int year = yyyy; year > 1990; year--)
        {
            for (int month = mm; month > 0; month--)
            {
                Calendar dateCal = com.ixdaria.afc.util.DateUtil.toWeekOfMonthCalendar(year, month, day, week);
                if (dateCal != null)
                {
                    dateTime = dateCal.getTimeInMillis();
                    if (dateTime < System.currentTimeMillis())
                    {
                        if (dateTime < fromDate)
                        {
                            // A date before fromDate ends only this year's months; each earlier
                            // year is still tried from December.
                            break;
                        }
                        dates.add(com.ixdaria.afc.util.DateUtil.formatDate(new Date(dateTime), "yyyy-MM-dd"));
                        // Checked after adding, so a count of 1 or less still yields one date when
                        // any qualifies.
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
            mm = 12;
        }

        return dates;
    }
}
