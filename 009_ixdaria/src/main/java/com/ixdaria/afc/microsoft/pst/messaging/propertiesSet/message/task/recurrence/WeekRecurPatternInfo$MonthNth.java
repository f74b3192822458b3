package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.afc.microsoft.pst.ByteWriter;
import com.ixdaria.cbs.CalendarTime;

import java.util.Calendar;

/**
 * Recurrence pattern on the nth given weekday of a month.
 */
public class WeekRecurPatternInfo$MonthNth
    extends WeekRecurPatternInfo
{

    /**
     * The nth value
     */
    private WeekRecurPatternInfo$MonthNth$N nth;

    /**
     * @param source
     * @param interval
     * @param occurrences
     * @param firstDayOfWeek
     * @param dows
     */
    public WeekRecurPatternInfo$MonthNth(CalendarTime source, int interval, int occurrences, FirstDOW firstDayOfWeek, FirstDOW[] dows, WeekRecurPatternInfo$MonthNth$N nth)
    {
        // nth is stored without a null check. Both getPatternData and getOccurrenceOffset
        // dereference it.
        super(source, interval, occurrences, firstDayOfWeek, dows);
        this.nth = nth;
    }

    /**
     * @see WeekRecurPatternInfo#getPatternType()
     */
    @Override
    protected RecurPatternType getPatternType()
    {
        return RecurPatternType.MonthNth;
    }

    @Override
    protected byte[] getPatternData()
    {
        ByteWriter data = new ByteWriter();
        // The order is fixed: the weekday bit field comes first, then the nth value as an int.
        data.write(super.getPatternData());
        data.writeInt(this.nth.iVal);
        return data.toByteArray();
    }

    @Override
    protected long getOccurrenceOffset()
    {
        CalendarTime x = this.source.copy();
        // The copy moves (occurrences - 1) * interval months. For example, 3 occurrences with
        // interval 12 move 24 months.
        x.add(Calendar.MONTH, (this.occurrences - 1) * this.interval);

        // Only the first selected day is used. Last takes the final such weekday of the month
        // rather than a fixed occurrence number.
        x.set(Calendar.DAY_OF_WEEK, this.days.get(0).getJavaDOW());
        x.set(Calendar.DAY_OF_WEEK_IN_MONTH, WeekRecurPatternInfo$MonthNth$N.Last.equals(this.nth) ? -1 : this.nth.getWeekOfMonth());
        return toMinutes(x);
    }
}
