package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.cbs.CalendarTime;

/**
 * Nth-weekday recurrence pattern with a fixed interval of 12.
 */
public class YearNthRecurPatternInfo
    extends WeekRecurPatternInfo$MonthNth
{

    /**
     * @param source
     * @param occurrences
     * @param firstDayOfWeek
     * @param dows
     */
    public YearNthRecurPatternInfo(CalendarTime source, int occurrences, FirstDOW firstDayOfWeek, FirstDOW[] dows, WeekRecurPatternInfo$MonthNth$N nth)
    {
        // The interval is fixed at 12 months, so each occurrence is one year after the previous
        // one. For example, 3 occurrences end 24 months after the source.
        super(source, 12, occurrences, firstDayOfWeek, dows, nth);
    }

}
