/*
 * Matches files whose name, with stripPattern removed, parses as a yyyy-MM month on or before a
 * boundary. The boundary is monthsToKeep + 1 months back from the value
 * ServerConfig.getMonthStartMillis gives for now. For example, with monthsToKeep 2 and now in
 * month M, the boundary is month M−3, so that month and older match while M−2 does not.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.obs.core.ServerConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class MonthCriteria extends LogFileCriteria
{
    int monthsToKeep;
    String stripPattern;

    public MonthCriteria(int monthsToKeep, String stripPattern)
    {
        this.monthsToKeep = monthsToKeep;
        this.stripPattern = stripPattern;
    }

    @Override
    public boolean accepts(File f, long nowInMillis)
    {
        // A negative monthsToKeep matches nothing.
        if (monthsToKeep < 0)
        {
            return false;
        }

        long nowMonthStart = ServerConfig.getMonthStartMillis(new Date(nowInMillis));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(nowMonthStart);
        cal.add(Calendar.MONTH, -1 * (monthsToKeep + 1));
        long boundaryTime = cal.getTimeInMillis();

        String strippedString = f.getName()
                                 .replace(stripPattern, "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        long fileTime = -1;

        try
        {
            Date fileDate = sdf.parse(strippedString);
            Calendar caltemp = Calendar.getInstance();
            caltemp.setTime(fileDate);
            fileTime = caltemp.getTimeInMillis();
        }
        catch (Exception e)
        {}
        // Names that don't parse keep fileTime at -1 and never match.
        return fileTime >= 0 && fileTime <= boundaryTime;
    }
}
