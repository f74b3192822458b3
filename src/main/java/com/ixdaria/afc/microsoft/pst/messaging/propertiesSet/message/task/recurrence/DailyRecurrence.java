/*
 * Binds a day pattern info to the daily base, so the serialized recurrence carries the daily
 * frequency, the Day pattern type and empty pattern data.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.CalendarType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurEndType;

public class DailyRecurrence extends DailyRecurrenceBase<DayRecurPatternInfo>
{

	public DailyRecurrence( DayRecurPatternInfo info, CalendarType calendarType, RecurEndType endType )
	{
		super( info, calendarType, endType );
	}

}
