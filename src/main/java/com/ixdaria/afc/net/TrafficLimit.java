// Written for this build: one traffic limit rule (direction, weekly window, maximum transfer), members taken from its callers and the 010 sender XML.
package com.ixdaria.afc.net;

import java.util.Calendar;

/**
 * One traffic limit rule: a direction (0 or 1, the in-out value the sender XML stores), a weekly
 * window from a start day, hour and minute to an end day, hour and minute, and the maximum
 * transfer while the window is in force. Days follow Calendar.DAY_OF_WEEK (1 = Sunday); a start
 * and end day of 0 means the rule is always in force (as obx.cxp.cloud.BandwidthControl reads
 * it). The other getter names are the ones the settings pages call.
 */
public class TrafficLimit
{
    private static final int MINUTES_A_DAY = 24 * 60;
    private static final int MINUTES_A_WEEK = 7 * MINUTES_A_DAY;

    private byte inOut;
    private byte startDayOfWeek;
    private byte startHour;
    private byte startMinute;
    private byte endDayOfWeek;
    private byte endHour;
    private byte endMinute;
    private long maxTransfer;

    public TrafficLimit()
    {
    }

    public TrafficLimit(byte inOut, byte startDayOfWeek, byte startHour, byte startMinute, byte endDayOfWeek, byte endHour,
                        byte endMinute, long maxTransfer)
    {
        this.inOut = inOut;
        this.startDayOfWeek = startDayOfWeek;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endDayOfWeek = endDayOfWeek;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.maxTransfer = maxTransfer;
    }

    public byte getInOut() { return inOut; }
    public void setInOut(byte inOut) { this.inOut = inOut; }
    /** The in-out flag under the name the receivers file uses ("in-out": 0 = Y). */
    public byte getDirection() { return inOut; }
    public void setDirection(byte direction) { this.inOut = direction; }
    public byte getStartDayOfWeek() { return startDayOfWeek; }
    public void setStartDayOfWeek(byte startDayOfWeek) { this.startDayOfWeek = startDayOfWeek; }
    public byte getStartHour() { return startHour; }
    public void setStartHour(byte startHour) { this.startHour = startHour; }
    public byte getStartMinute() { return startMinute; }
    public void setStartMinute(byte startMinute) { this.startMinute = startMinute; }
    public byte getEndDayOfWeek() { return endDayOfWeek; }
    public void setEndDayOfWeek(byte endDayOfWeek) { this.endDayOfWeek = endDayOfWeek; }
    public byte getEndHour() { return endHour; }
    public void setEndHour(byte endHour) { this.endHour = endHour; }
    public byte getEndMinute() { return endMinute; }
    public void setEndMinute(byte endMinute) { this.endMinute = endMinute; }
    public long getMaxTransfer() { return maxTransfer; }
    public void setMaxTransfer(long maxTransfer) { this.maxTransfer = maxTransfer; }

    // The names the settings pages read the same values by.
    public byte getInOrOut() { return inOut; }
    public byte getType() { return inOut; }
    public byte getStartDay() { return startDayOfWeek; }
    public byte getFromDay() { return startDayOfWeek; }
    public byte getFromHour() { return startHour; }
    public byte getStartMin() { return startMinute; }
    public byte getFromMinute() { return startMinute; }
    public byte getEndDay() { return endDayOfWeek; }
    public byte getToDay() { return endDayOfWeek; }
    public byte getToHour() { return endHour; }
    public byte getEndMin() { return endMinute; }
    public byte getToMinute() { return endMinute; }
    public long getLimit() { return maxTransfer; }
    public void setLimit(long limit) { this.maxTransfer = limit; }

    /** Whether the rule is always in force (start and end day 0). */
    public boolean isAlways()
    {
        return startDayOfWeek == 0 && endDayOfWeek == 0;
    }

    /**
     * Whether the window holds the given time: from the start (included) to the end (excluded),
     * wrapping past Saturday into the next week; a window that starts where it ends covers the
     * whole week.
     */
    public boolean isInForce(Calendar time)
    {
        if (isAlways())
            return true;
        int start = minuteOfWeek(startDayOfWeek, startHour, startMinute);
        int end = minuteOfWeek(endDayOfWeek, endHour, endMinute);
        int now = minuteOfWeek(time.get(Calendar.DAY_OF_WEEK), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        if (start == end)
            return true;
        if (start < end)
            return start <= now && now < end;
        return now >= start || now < end;
    }

    private static int minuteOfWeek(int day, int hour, int minute)
    {
        return (((day - 1) * MINUTES_A_DAY + hour * 60 + minute) % MINUTES_A_WEEK + MINUTES_A_WEEK) % MINUTES_A_WEEK;
    }

    @Override
    public String toString()
    {
        return "[in-out=" + inOut + ", start=" + startDayOfWeek + " " + startHour + ":" + startMinute + ", end=" + endDayOfWeek + " "
               + endHour + ":" + endMinute + ", max-transfer=" + maxTransfer + "]";
    }
}
