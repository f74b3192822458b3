// Written for this build: the name the sender XML and the bandwidth converter give TrafficLimit (a join: no members of its own).
package com.ixdaria.afc.net;

public class TrafficLimitEntry extends TrafficLimit
{
    public TrafficLimitEntry()
    {
    }

    public TrafficLimitEntry(byte inOut, byte startDayOfWeek, byte startHour, byte startMinute, byte endDayOfWeek, byte endHour,
                             byte endMinute, long maxTransfer)
    {
        super(inOut, startDayOfWeek, startHour, startMinute, endDayOfWeek, endHour, endMinute, maxTransfer);
    }
}
