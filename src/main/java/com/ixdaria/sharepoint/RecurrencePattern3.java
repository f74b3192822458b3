/*
 * Serializable recurrence pattern holding an interval, weekdays, monthly and yearly positions, a
 * day of month and a Frequency. Every field is read-only here.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.List;

public class RecurrencePattern3 implements Serializable {

    private int interval;

    /**
     * A raw List, so the element type is not checked.
     */
    private List weekDays;

    private WeekDay monthlyPattern;

    private SegmentPosition yearlyPattern;

    private int dayOfMonth;

    private Frequency frequency;

    public int getInterval()
    {
        return interval;
    }

    public List getWeekDays()
    {
        return weekDays;
    }

    public WeekDay getMonthlyPattern()
    {
        return monthlyPattern;
    }

    public SegmentPosition getYearlyPattern()
    {
        return yearlyPattern;
    }

    public int getDayOfMonth()
    {
        return dayOfMonth;
    }

    public Frequency getFrequency()
    {
        return frequency;
    }

}
