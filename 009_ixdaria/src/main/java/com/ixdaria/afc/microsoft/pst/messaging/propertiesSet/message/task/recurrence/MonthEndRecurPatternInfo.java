/*
 * A month pattern whose interval is always 12 and whose type is MonthEnd. The pattern data and
 * both offsets come unchanged from the month pattern, so the given day of month is still encoded.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.cbs.CalendarTime;

/**
 * Month-end recurrence pattern with a fixed interval of 12.
 */
public class MonthEndRecurPatternInfo
    extends MonthRecurPatternInfo
{

    /**
     * @param source
     * @param occurrences
     * @param firstDayOfWeek
     */
    public MonthEndRecurPatternInfo(CalendarTime source, int occurrences, FirstDOW firstDayOfWeek, int dayOfMonth)
    {
        // Twelve is passed as the month interval, so each occurrence falls a year after the
        // previous one.
        super(source, 12, occurrences, firstDayOfWeek, dayOfMonth);
    }

    /**
     * @see MonthRecurPatternInfo#getPatternType()
     */
    @Override
    protected RecurPatternType getPatternType()
    {
        return RecurPatternType.MonthEnd;
    }

}
