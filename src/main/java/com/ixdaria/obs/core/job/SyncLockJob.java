package com.ixdaria.obs.core.job;

import java.util.Calendar;

/**
 * Default run is 08:01 each day.
 */
public class SyncLockJob extends ObsJob
{
    private boolean enabled;
    
    private int hour, minute;
    
    /**
     * Default Constructor
     */
    public SyncLockJob()
    {
        this(true, 8, 1);
    }
    
    /**
     * Constructor with user specific parameters
     * 
     * @param enabled <b>True</b> if enable the job
     * @param hour in integer
     * @param minute in integer
     */
    public SyncLockJob(boolean enabled, int hour, int minute)
    {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }
    
    @Override
    public boolean isScheduledTime()
    {
        Calendar cal = Calendar.getInstance();
        int currHour = cal.get( Calendar.HOUR_OF_DAY );
        int currMinute = cal.get( Calendar.MINUTE );

        return currHour == hour && currMinute == minute;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void execute()
    {
        // Does no work. It only waits until no other job holds syncLock, then releases it at once.
        synchronized( syncLock )
        {
        }
    }
}
