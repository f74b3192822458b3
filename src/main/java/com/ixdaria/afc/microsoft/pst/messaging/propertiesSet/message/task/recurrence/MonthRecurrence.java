/*
 * Pairs a day-of-month pattern info with the monthly base; the pattern data it writes is the
 * encoded day of the month.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.CalendarType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurEndType;

public class MonthRecurrence extends MonthlyRecurrenceBase<MonthRecurPatternInfo>
{

	public MonthRecurrence( MonthRecurPatternInfo info, CalendarType calendarType, RecurEndType endType )
	{
		super( info, calendarType, endType );
	}

}
