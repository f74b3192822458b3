/*
 * Weekly trigger built on IntervalJob. The parent's threshold is used as the hour and its interval
 * as the minute. isScheduledTime is true only during the single minute that matches the day of
 * week, hour and minute. When a debug flag is set, system properties can override all three
 * values, and values that do not parse are ignored.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;

import java.util.Calendar;

public class WeeklyJobSchedule extends IntervalJob
{
    private int dayOfWeek;

    /**
     * Construct a job scheduler running every week,
     * by default on Sunday at 02:15.
     */
    public WeeklyJobSchedule()
    {
        // Day 1 is Calendar.SUNDAY, so the default fires on Sunday at 02:15.
        this(true, 1, 2, 15);
    }

    public WeeklyJobSchedule(boolean enabled, int dayOfWeek, int hour, int minute)
    {
        super(enabled, hour, minute, "WEEKLY");
        
        this.dayOfWeek = dayOfWeek;
        
        if (DebugFlags2.backupSummaryWeeklyDebug) // debugReportTiming: the weekly report timing flag (007 twin WeeklyJob)
        {
            String reportDOW = System.getProperty("reportDayOfWeek");
            String reportHour = System.getProperty("reportHour");
            String reportMin = System.getProperty("reportMin");
        
            // Weekly report timing test properties 
            if(reportDOW != null && reportDOW.length() > 0)
            {
                try 
                {
                    this.dayOfWeek = Integer.parseInt(reportDOW); 
                } 
                catch (NumberFormatException e)
                {
                    // do nothing
                }
            }
            
            if(reportHour != null && reportHour.length() > 0)
            {
                try 
                { 
                    // The threshold slot carries the hour that isScheduledTime compares against.
                    setThreshold(Integer.parseInt(reportHour)); 
                }
                catch (NumberFormatException e) 
                {
                    // do nothing
                }
            }
            
            if(reportMin != null && reportMin.length() > 0)
            {
                try 
                { 
                    // The interval slot carries the minute that isScheduledTime compares against.
                    setInterval(Integer.parseInt(reportMin)); 
                }
                catch (NumberFormatException e) 
                {
                    // do nothing
                }
            }
        }
    }
    
    @Override
    public boolean isScheduledTime()
    {
        //dayOfWeek Constant: Sunday -> 1 ... Saturday -> 7
        Calendar cal = Calendar.getInstance();
        // Fields are read in local time. With day 1, hour 2 and minute 15, any call from Sunday
        // 02:15:00 to 02:15:59 returns true, so a caller that polls more often than once a minute
        // sees true more than once.
        int day = cal.get(Calendar.DAY_OF_WEEK);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        if (day == this.dayOfWeek 
                        && hour == getThreshold() 
                        && min == getInterval()) 
        {
            return true;
        }
        
        return false;
    }
}
