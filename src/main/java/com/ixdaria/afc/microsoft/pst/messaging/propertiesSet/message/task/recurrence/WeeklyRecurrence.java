/*
 * Pairs a plain weekly pattern info with the weekly base, so the record holds the weekly
 * frequency, the Week pattern type and the weekday bitmap.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.CalendarType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurEndType;

public class WeeklyRecurrence extends WeeklyRecurrenceBase<WeekRecurPatternInfo>
{

	public WeeklyRecurrence( WeekRecurPatternInfo info, CalendarType calendarType, RecurEndType endType )
	{
		super( info, calendarType, endType );
	}

}
