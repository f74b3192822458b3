/*
 * Schedules a job for one fixed local minute each day. isScheduledTime compares the current hour
 * and minute with the configured ones, and execute does no work.
 */
package com.ixdaria.obs.core.job;

import java.util.Calendar;

public class DailyTimeJob extends ObsJob
{
    private boolean enabled;

    private int hour;

    private int minute;

    /**
     * Defaults to enabled at 08:01.
     */
    public DailyTimeJob()
    {
        this(true, 8, 1);
    }

    public DailyTimeJob(boolean enabled, int hour, int minute)
    {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Seconds are ignored, so every check within the matching minute returns true.
        if ((hour == this.hour) && (minute == this.minute))
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled()
    {
        return this.enabled;
    }

	@Override
	public void execute()
	{
	
	}
}
