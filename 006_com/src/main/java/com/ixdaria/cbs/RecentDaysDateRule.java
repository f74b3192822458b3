package com.ixdaria.cbs;

import java.util.ArrayList;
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
        // Steps back a fixed 86,400,000 ms, so across a DST change the time of day drifts but the
        // date still advances by one per step.
        long oneDay = 24L * 60L * 60L * 1000L;
        for (int i = 0; i < days; i++)
        {
            fromTime -= oneDay;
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
