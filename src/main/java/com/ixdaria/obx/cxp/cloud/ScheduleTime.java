/*
 * Holds a mutable hour, minute and duration, with value equality and copying. The no-argument
 * constructor gives hour 21, minute 0 and duration -1.
 */
package com.ixdaria.obx.cxp.cloud;

public class ScheduleTime
{
    private int hour, minute, duration;

    public ScheduleTime()
    {
        this(21, 0, -1);
    }

    public ScheduleTime(int hour, int minute, int duration)
    {
        this.hour = hour;
        this.minute = minute;
        this.duration = duration;
    }

    public int getHour()
    {
        return hour;
    }

    public void setHour(int hour)
    {
        this.hour = hour;
    }

    public int getMinute()
    {
        return minute;
    }

    public void setMinute(int minute)
    {
        this.minute = minute;
    }

    public int getDuration()
    {
        return duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    /**
     * Two times are equal only when hour, minute and duration all match.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ScheduleTime))
            return false;

        ScheduleTime t = (ScheduleTime) obj;

        if (hour != t.hour)
            return false;
        if (minute != t.minute)
            return false;
        if (duration != t.duration)
            return false;

        return true;
    }

    public String toString()
    {
        return "Time: Hour = " + hour + ", Minute = " + minute + ", Duration = " + duration;
    }

    public ScheduleTime copy()
    {
        return copyInto(new ScheduleTime());
    }

    /**
     * copy always passes a new instance, so this null branch cannot recurse. Both paths return a
     * non-null ScheduleTime holding this object's three values.
     */
    public ScheduleTime copyInto(ScheduleTime t)
    {
        if (t == null)
            return copy();

        t.hour = hour;
        t.minute = minute;
        t.duration = duration;

        return t;
    }

    /**
     * Delegates to copy, so the result is a separate ScheduleTime built without Object.clone.
     */
    public Object clone()
    {
        return this.copy();
    }
}
