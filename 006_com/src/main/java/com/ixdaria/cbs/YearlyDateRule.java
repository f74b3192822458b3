/*
 * Collects the stored month and day in each year, from the current year back to 1991, as
 * yyyy-MM-dd strings. A date not yet reached this year is skipped, and the scan ends at the first
 * date older than fromDate or once count dates are held.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class YearlyDateRule extends DateRule
{
    private int count;
    private int day;
    private int month;

    public YearlyDateRule()
    {
        this(-1, -1, -1);
    }

    public YearlyDateRule(int month, int day, int count)
    {
        this.month = month;
        this.day = day;
        this.count = count;
    }

    public YearlyDateRule(long timestamp, String label, int month, int day, int count)
    {
        super(timestamp, label);
        this.month = month;
        this.day = day;
        this.count = count;
    }

    @Override
    public ArrayList getDates(long fromDate)
    {
        return yearlyDates(this.day, this.month, this.count, fromDate);
    }

    private ArrayList yearlyDates(int dd, int mm, int count, long fromDate)
    {
        String strDate = "";
        ArrayList dates = new ArrayList();
        Calendar currentDate = Calendar.getInstance();

        int yyyy = currentDate.get(Calendar.YEAR);

        for (int year = yyyy; year > 1990; year--)
        {
            Calendar dateCal = com.ixdaria.afc.util.DateUtil.toCalendar(year, mm, dd);

            long dateTime = 0;
            if (dateCal != null)
            {
                dateTime = dateCal.getTimeInMillis();
                if (dateTime < System.currentTimeMillis())
                {
                    // With a single loop, this break ends the whole scan, since every earlier year
                    // is older still.
                    if (dateTime < fromDate)
                    {
                        break;
                    }
                    dates.add(com.ixdaria.afc.util.DateUtil.formatDate(new Date(dateTime), "yyyy-MM-dd"));
                    // Checked after adding, so a count of 1 or less returns at most one date.
                    if (dates.size() >= count)
                    {
                        break;
                    }
                }
            }
        }

        return dates;
    }
}
