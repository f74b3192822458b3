/*
 * A limit tagged with a kind that applies during a weekly span, from a start day, hour and minute
 * to an end day, hour and minute. ScheduleWindows reads these fields directly to choose the limit
 * in force.
 */
package com.ixdaria.sharepoint;

public class TimeWindow
{
    byte kind, startDay, startHour, startMinute, endDay, endHour, endMinute;
    long limit;
    
    public TimeWindow()
    {
        // Kind 0 with limit -1 over the default span.
        this( (byte)0, -1L );
    }
    
    public TimeWindow( byte kind, long limit )
    {
        // Spans day 0 at 00:00 through day 6 at 23:59.
        this( kind,
              (byte)0,
              (byte)0,
              (byte)0,
              (byte)6,
              (byte)23,
              (byte)59,
              limit );
    }

    public TimeWindow( byte kind, byte startDay, byte startHour, byte startMinute, byte endDay, byte endHour, byte endMinute, long limit )
    {
        this.kind = kind;
        this.startDay = startDay;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endDay = endDay;
        this.endHour = endHour;
        this.endMinute = endMinute;

        this.limit = limit;
    }

    /**
     * Equal only when all eight fields match, the limit included.
     */
    @Override
    public boolean equals( Object other )
    {
        if ( !(other instanceof TimeWindow) )
        {
            return false;
        }

        TimeWindow that = ( TimeWindow )other;

        // If fields are the same return true
        //
        return ( (this.kind == that.kind) &&
                 (this.startDay == that.startDay) &&
                 (this.startHour == that.startHour) &&
                 (this.startMinute == that.startMinute) &&
                 (this.endDay == that.endDay) &&
                 (this.endHour == that.endHour) &&
                 (this.endMinute == that.endMinute) &&
                 (this.limit == that.limit) );
    }
    
}
