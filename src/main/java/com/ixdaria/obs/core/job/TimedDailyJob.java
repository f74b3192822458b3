package com.ixdaria.obs.core.job;

import java.util.Calendar;

/**
 * Daily job that matches a fixed hour and minute; its execute method does nothing.
 */
public class TimedDailyJob extends ScheduledJob {
    private boolean enabled;
    private int hour;
    private int minute;

    /**
     * Create a new TimedDailyJob instance scheduled at 8:01.
     */
    public TimedDailyJob() {
        // Defaults to enabled at 08:01 local time.
        this(true, 8, 1);
    }

    /**
     * Constructs a TimedDailyJob object instance.
     *
     * @param enabled     Whether this job is activated
     * @param hour        Hour of the scheduled time (from 0 to 23)
     * @param minute      Minute of the scheduled time (from 0 to 59)
     */
    public TimedDailyJob(boolean enabled, int hour, int minute) {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Returns whether this job is scheduled to run at this hour and minute.
     * For example, scheduled time set as hour 8 and minute 15 would return true if
     * current hour is 8 and current minute is 15.
     * Day is ignored for this job.
     *
     * @return Whether this is the time to run the job.
     */
    @Override
    public boolean isScheduledTime() {
        Calendar cal = Calendar.getInstance();

        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);
        // True for every check made during the matching minute.
        return (h == hour) && (m == minute);
    }

    /**
     * Checks whether this scheduled entry is activated.
     *
     * @return Whether this job is activated / enabled
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Does nothing.
     */
    @Override
    public void execute() {
    }
}
