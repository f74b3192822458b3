/*
 * Pairs a month-end pattern info, whose interval is always 12, with the yearly base; the record
 * holds the MonthEnd pattern type and the day of the month.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.CalendarType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurEndType;

public class YearlyMonthEndRecurrence extends YearlyRecurrenceBase<MonthEndRecurPatternInfo>
{

	public YearlyMonthEndRecurrence( MonthEndRecurPatternInfo info, CalendarType calendarType, RecurEndType endType )
	{
		super( info, calendarType, endType );
	}

}
