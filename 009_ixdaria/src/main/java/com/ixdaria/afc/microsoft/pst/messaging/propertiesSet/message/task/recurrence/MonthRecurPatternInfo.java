/*
 * Describes a recurrence every interval months on a fixed day of the month. The day is the encoded
 * pattern data. The first offset reduces the month distance from a reference calendar modulo the
 * interval, and the occurrence offset adds whole intervals of months to the start.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.cbs.CalendarTime;

import java.util.Calendar;

/**
 * Recurrence pattern on a given day of the month.
 */
public class MonthRecurPatternInfo
    extends RecurPattern
{

    /**
     * the day in month
     */
    private int dayOfMonth;

    /**
     * @param source
     * @param interval
     * @param occurrences
     * @param firstDayOfWeek
     */
    public MonthRecurPatternInfo(CalendarTime source, int interval, int occurrences, FirstDOW firstDayOfWeek, int dayOfMonth)
    {
        super(source, interval, occurrences, firstDayOfWeek);
        this.dayOfMonth = dayOfMonth;
    }

    /**
     * @see RecurPattern#getPatternType()
     */
    @Override
    protected RecurPatternType getPatternType()
    {
        return RecurPatternType.Month;
    }

    /**
     * @see RecurPattern#getPatternData()
     */
    @Override
    protected byte[] getPatternData()
    {
        return this.encoding.encodeInt(this.dayOfMonth);
    }

    /**
     * @see RecurPattern#getFirstOffset()
     */
    @Override
    protected long getFirstOffset()
    {
        int s = this.source.get(Calendar.MONTH);
        int y = this.source.get(Calendar.YEAR);
        Calendar tim = this.encoding.newCalendar();
        // Month distance from the reference, modulo the interval: June of the year after a January
        // reference is 5 + 12 = 17 months, and an interval of 12 gives 5.
        s = (s - tim.get(Calendar.MONTH) + (y - tim.get(Calendar.YEAR)) * 12) % this.interval;
        tim = this.encoding.newCalendar();
        // Only the month field is set on a fresh reference calendar.
        tim.set(Calendar.MONTH, s);
        return toMinutes(new CalendarTime(this.encoding, tim));
    }

    /**
     * @see RecurPattern#getOccurrenceOffset()
     */
    @Override
    protected long getOccurrenceOffset()
    {
        CalendarTime end = this.source.copy();
        // A pattern with 4 occurrences every 2 months puts the last one (4 - 1) * 2 = 6 months
        // after the start.
        end.add(Calendar.MONTH, (this.occurrences - 1) * this.interval);
        return toMinutes(end);
    }

}
