/*
 * Describes a recurrence every interval, counted in minutes. It reports the Day type and empty
 * pattern data, offsets the first occurrence by the start minutes modulo the interval, and places
 * the last occurrence by whole days counted from the start.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.cbs.CalendarTime;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Recurrence pattern repeating every given interval of days.
 */
public class DayRecurPatternInfo
    extends RecurPattern
{
    /**
     * 
     * 
     * @param source
     * @param interval
     * @param occurrences
     * @param firstDayOfWeek
     */
    public DayRecurPatternInfo(CalendarTime source, int interval, int occurrences, FirstDOW firstDayOfWeek)
    {
        super(source, interval, occurrences, firstDayOfWeek);
    }

    /**
     * @see RecurPattern#getPatternType()
     */
    @Override
    protected RecurPatternType getPatternType()
    {
        return RecurPatternType.Day;
    }

    /**
     * @see RecurPattern#getPatternData()
     */
    @Override
    protected byte[] getPatternData()
    {
        return new byte[0];
    }

    @Override
    protected long getFirstOffset()
    {
        // Start minutes modulo the interval: a start of 100000 minutes with an interval of 1440
        // gives 640.
        return getStartMinutes() % this.interval;
    }

    /**
     * @see RecurPattern#getOccurrenceOffset()
     */
    @Override
    protected long getOccurrenceOffset()
    {
        CalendarTime x = this.source.copy();
        // The interval is converted from minutes to whole days, truncating, and is applied once
        // per occurrence after the first: an interval of 2880 with 3 occurrences adds 2 * 2 = 4
        // days.
        x.add(Calendar.DATE, (int)(TimeUnit.MINUTES.toDays(this.interval) * (this.occurrences - 1)));
        return toMinutes(x);
    }

}
