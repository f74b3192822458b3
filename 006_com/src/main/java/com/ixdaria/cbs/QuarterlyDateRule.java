/*
 * Collects past dates that recur once per quarter, walking back quarter by quarter from the
 * current one. For each step it maps the loop's quarter number and the stored quarter field
 * through DayCodeMapper.combineCode to the month argument of DateUtil.toCalendar. It skips dates
 * not yet reached and stops at count dates; a date before fromDate ends only the current year's
 * quarters.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class QuarterlyDateRule extends DateRule
{
    private int count;
    private int day;
    private int quarter;

    public QuarterlyDateRule()
    {
        this(-1, -1, -1);
    }

    public QuarterlyDateRule(int quarter, int day, int count)
    {
        this.quarter = quarter;
        this.day = day;
        this.count = count;
    }

    public QuarterlyDateRule(long timestamp, String label, int quarter, int day, int count)
    {
        super(timestamp, label);
        this.quarter = quarter;
        this.day = day;
        this.count = count;
    }

    @Override
    public ArrayList getDates(long fromDate)
    {
        return quarterlyDates(this.day, this.quarter, this.count, fromDate);
    }

    private ArrayList quarterlyDates(int day, int quarter, int count, long fromDate)
    {
        String date = "";
        ArrayList dates = new ArrayList();
        Calendar gc = Calendar.getInstance();
        boolean endLoop = false;
        int yyyy = gc.get(Calendar.YEAR);
        // A zero-based month divided by three gives the current quarter from 1 to 4; for example,
        // MONTH 7 gives 7 / 3 + 1 = 3.
        int mm = (int) (gc.get(Calendar.MONTH) / 3 + 1);

        for (int year = yyyy; year > 1990; year--)
        {
            for (int month = mm; month > 0; month--)
            {
                Calendar dateCal = com.ixdaria.afc.util.DateUtil.toCalendar(year, DayCodeMapper.combineCode(month, quarter), day);
                long dateTime = 0;
                if (dateCal != null)
                {
                    dateTime = dateCal.getTimeInMillis();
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
            // After the first year, every earlier year is scanned from quarter 4 down to 1.
            mm = 4;
        }

        return dates;
    }
}
