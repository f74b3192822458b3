package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Lists the past days counted back from now, starting with yesterday rather than today.
 */
public class RecentDaysDateRule extends DateRule
{
    private int days;

    public RecentDaysDateRule()
    {
        this(-1);
    }

    public RecentDaysDateRule(int days)
    {
        this.days = days;
    }

    public RecentDaysDateRule(long timestamp, String label, int days)
    {
        super(timestamp, label);
        this.days = days;
    }
    
    @Override
    public ArrayList getDates(long fromDate)
    {
        ArrayList dates = new ArrayList();
        long fromTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(fromTime);
        // Steps back one calendar day at a time, so across a DST change the date still advances
        // by exactly one per step.
        for (int i = 0; i < days; i++)
        {
            cal.add(Calendar.DAY_OF_MONTH, -1);
            fromTime = cal.getTimeInMillis();
            // Stops at the first day earlier than fromDate; with days of 0 or less the list is
            // empty.
            if (fromTime < fromDate)
            {
                break;
            }
            dates.add(com.ixdaria.afc.util.DateUtil.formatDate(new Date(fromTime), "yyyy-MM-dd"));
        }
        return dates;
    }
}
