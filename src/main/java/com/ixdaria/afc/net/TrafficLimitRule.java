// Written for this build: the name the throttle builders give TrafficLimit (a join; the two-value form is a rule always in force).
package com.ixdaria.afc.net;

public class TrafficLimitRule extends TrafficLimit
{
    /** A rule always in force (start and end day 0) for the direction. */
    public TrafficLimitRule(byte inOut, long maxTransfer)
    {
        super(inOut, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, maxTransfer);
    }

    public TrafficLimitRule(byte inOut, byte startDayOfWeek, byte startHour, byte startMinute, byte endDayOfWeek, byte endHour,
                            byte endMinute, long maxTransfer)
    {
        super(inOut, startDayOfWeek, startHour, startMinute, endDayOfWeek, endHour, endMinute, maxTransfer);
    }
}
