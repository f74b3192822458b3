package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Represents a 24-hour time of day.
 *
 * For example, a value of 15:35 represents 3:35 p.m. A value of 01:15 represents 1:15 a.m.
 */

public class TimeOfDay implements Serializable
{

    private int hours;

    private int minutes;

    private int seconds;

    /**
     * Constructor; initializes to a value of 00:00:00
     */
    public TimeOfDay()
    {
    }

    /**
     * Constructor; assigns a value parsed from a string.
     * 
     * @param time
     *            A string representing a time in the "hh:mm:ss" format.
     * 
     * @throws IllegalArgumentException
     */
    TimeOfDay(String time)
    {
        this.parseTime(time);
    }

    private void parseTime(String time)
    {
        // Any length other than eight leaves the value at 00:00:00; the separators are never
        // checked.
        if (time == null || time.length() != 8)
        {
            return;
        }

        // Fixed offsets: "09:05:30" gives 9, 5 and 30. A non-digit field throws
        // NumberFormatException.
        this.hours = Integer.parseInt(time.substring(0, 2));
        this.minutes = Integer.parseInt(time.substring(3, 5));
        this.seconds = Integer.parseInt(time.substring(6, 8));
    }

    public String toString()
    {
        // Each field is padded to two digits, so 7:05:00 is written as <t:Time>07:05:00</t:Time>.
        return "<t:Time>" + String.format("%02d", this.hours) + ":" + String.format("%02d", this.minutes) + ":" + String.format("%02d", this.seconds) + "</t:Time>";
    }
}
