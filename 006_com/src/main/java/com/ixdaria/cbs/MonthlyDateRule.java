/*
 * Walks backwards month by month from the current month, asking DateUtil.toCalendar for the stored
 * day in each month, and collects past dates as yyyy-MM-dd strings. It stops once count dates are
 * found or the years run out above 1990. Dates later than the moment of checking are skipped, so
 * the current month only counts once its day has passed.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MonthlyDateRule extends DateRule
{
    private int count;
    private int day;

    public MonthlyDateRule()
    {
        this(-1, -1);
    }

    public MonthlyDateRule(int day, int count)
    {
        this.day = day;
        this.count = count;
    }

    public MonthlyDateRule(long timestamp, String label, int day, int count)
    {
        super(timestamp, label);
        this.day = day;
        this.count = count;
    }

    @Override
    public ArrayList getDates(long fromDate)
    {
        return monthlyDates(this.day, this.count, fromDate);
    }

    private ArrayList monthlyDates(int day, int count, long fromDate)
    {
        String date = "";
        boolean endLoop = false;
        ArrayList dates = new ArrayList();
        Calendar c = Calendar.getInstance();

        int yyyy = c.get(Calendar.YEAR);
        int mm = c.get(Calendar.MONTH) + 1;

        for (int year = yyyy; year > 1990; year--)
        {
            // mm is the current month only in the first year; it is reset to 12 after each year,
            // so earlier years scan December down to January.
            for (int month = mm; month > 0; month--)
            {
                Calendar dateCal = com.ixdaria.afc.util.DateUtil.toCalendar(year, month, day);
                long dateTime = 0;
                if (dateCal != null)
                {
                    dateTime = dateCal.getTimeInMillis();
                    if (dateTime < System.currentTimeMillis())
                    {
                        if (dateTime < fromDate)
                        {
                            // Leaves only the month loop; the outer loop still steps to the
                            // previous year and tries again from December.
                            break;
                        }
                        dates.add(com.ixdaria.afc.util.DateUtil.formatDate(new Date(dateTime), "yyyy-MM-dd"));
                        // Checked after adding, so a count of 1 or less returns at most one date.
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
