/*
 * Pairs a month-nth pattern info with the monthly base, so the record holds the monthly frequency
 * plus the weekday bitmap and nth value taken from the info.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.CalendarType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurEndType;

public class MonthNthRecurrence extends MonthlyRecurrenceBase<WeekRecurPatternInfo$MonthNth>
{

	public MonthNthRecurrence( WeekRecurPatternInfo$MonthNth nth, CalendarType calendarType, RecurEndType endType )
	{
		super( nth, calendarType, endType );
	}

}
