/*
 * Mutable hour, minute and second holder that Schedule.nextRunTime fills; the setters accept any
 * int without range checks.
 */
package com.ixdaria.autoupdate;

public class TimeOfDay
{
    private int hour;
    private int minute;
    private int second;

    public TimeOfDay()
    {
    }

    public TimeOfDay(int hour, int minute, int second)
    {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public void setHour(int hour)
    {
        this.hour = hour;
    }

    public int getHour()
    {
        return this.hour;
    }

    public void setMinute(int minute)
    {
        this.minute = minute;
    }

    public int getMinute() {
        return this.minute;
   }

   public void setSecond(int second)
    {
        this.second = second;
    }

    public int getSecond() {
        return this.second;
    }

    public boolean equals(Object obj)
    {
        if(obj == null || !(obj instanceof TimeOfDay))
        {
            return false;
        } else
        {
            TimeOfDay other = (TimeOfDay)obj;
            // Equal only when all three fields match, so 10:00:00 and 10:00:05 differ.
            return hour == other.getHour() && minute == other.getMinute() && second == other.getSecond();
        }
    }

    public Object clone()
    {
        // The copy is a new, independent instance, since the fields are plain ints.
        return new TimeOfDay(hour, minute, second);
    }
}
