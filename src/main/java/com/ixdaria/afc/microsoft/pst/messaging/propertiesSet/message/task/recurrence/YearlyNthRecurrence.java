/*
 * Pairs a month-nth pattern info whose interval is set to 12 with the yearly base; the record
 * carries the weekday bitmap followed by the nth value.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.CalendarType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurEndType;

public class YearlyNthRecurrence extends YearlyRecurrenceBase<MonthNthWeekRecurPatternInfo>
{

	public YearlyNthRecurrence( MonthNthWeekRecurPatternInfo info, CalendarType calendarType, RecurEndType endType )
	{
		super( info, calendarType, endType );
	}

}
