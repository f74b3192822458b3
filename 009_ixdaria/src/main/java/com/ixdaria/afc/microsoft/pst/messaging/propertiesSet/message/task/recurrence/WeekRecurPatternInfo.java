/*
 * Describes a recurrence on chosen weekdays every interval weeks. The chosen days become a 32-bit
 * field. The first offset moves the start to the firstDayOfWeek weekday and reduces it modulo an
 * interval of weeks in minutes. The occurrence offset steps over whole cycles, then over single
 * selected days.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.afc.microsoft.pst.BitField;
import com.ixdaria.cbs.CalendarTime;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Recurrence pattern repeating on selected days of the week.
 */
public class WeekRecurPatternInfo
    extends RecurPattern
{
    /**
     * the days in week
     */
    protected List<FirstDOW> days;

    public WeekRecurPatternInfo(CalendarTime source, int interval, int occurrences, FirstDOW firstDayOfWeek, FirstDOW[] dows)
    {
        super(source, interval, occurrences, firstDayOfWeek);
        // At least one day is required, because the occurrence walk divides by the number of
        // distinct days.
        if (dows == null || dows.length == 0)
        {
            throw new RuntimeException("[WeekRecurPatternInfo] No day of week is selected. ");
        }
        else
        {
            this.days = Arrays.asList(dows);
        }
    }

    /**
     * @see RecurPattern#getPatternType()
     */
    @Override
    protected RecurPatternType getPatternType()
    {
        return RecurPatternType.Week;
    }

    @Override
    protected byte[] getPatternData()
    {
        // Bits 1 to 7 hold Saturday through Sunday, and bit 0 stays clear. With Monday and
        // Wednesday chosen, bits 6 and 4 are set.
        BitField bits = new BitField(32, false);
        int idx = 1;
        if (this.days.contains(FirstDOW.Saturday))
        {
            bits.set(idx);
        }
        idx++;
        if (this.days.contains(FirstDOW.Friday))
        {
            bits.set(idx);
        }
        idx++;
        if (this.days.contains(FirstDOW.Thursday))
        {
            bits.set(idx);
        }
        idx++;
        if (this.days.contains(FirstDOW.Wednesday))
        {
            bits.set(idx);
        }
        idx++;
        if (this.days.contains(FirstDOW.Tuesday))
        {
            bits.set(idx);
        }
        idx++;
        if (this.days.contains(FirstDOW.Monday))
        {
            bits.set(idx);
        }
        idx++;
        if (this.days.contains(FirstDOW.Sunday))
        {
            bits.set(idx);
        }
        idx++;
        return bits.toByteArray();
    }

    /**
     * @see RecurPattern#getFirstOffset()
     */
    @Override
    protected long getFirstOffset()
    {
        CalendarTime x = this.source.copy();
        x.set(Calendar.DAY_OF_WEEK, this.firstDayOfWeek.getJavaDOW());
        // One week is 60 * 24 * 7 = 10080 minutes, so an interval of 2 reduces modulo 20160.
        return toMinutes(x) % (60 * 24 * 7 * this.interval);
    }

    @Override
    protected long getOccurrenceOffset()
    {
        CalendarTime x = this.source.copy();
        // Counting distinct days keeps duplicates in the array from lengthening the cycle.
        int size = new java.util.HashSet<FirstDOW>(this.days).size();
        int off = (this.occurrences - 1) / size;
        // With Monday, Wednesday and Friday and 8 occurrences, (8 - 1) / 3 = 2 cycles move 2 *
        // interval weeks, and 7 % 3 = 1 day is left to walk.
        x.add(Calendar.WEEK_OF_YEAR, off * this.interval);
        off = (this.occurrences - 1) % size;

        // The walk moves one day at a time and counts only selected weekdays, skipping the weeks
        // between cycles when it enters a new week. It ends once off of them have been passed.
        while (off > 0)
        {
            x.add(Calendar.DATE, 1);
            if (x.get(Calendar.DAY_OF_WEEK) == this.firstDayOfWeek.getJavaDOW())
            {
                // The one-day step has already entered the next week, so interval - 1 more weeks
                // are added.
                x.add(Calendar.WEEK_OF_YEAR, this.interval - 1);
            }
            if (this.days.contains(FirstDOW.getInstance(x.get(Calendar.DAY_OF_WEEK))))
            {
                off--;
            }
        }

        return toMinutes(x);
    }
}
