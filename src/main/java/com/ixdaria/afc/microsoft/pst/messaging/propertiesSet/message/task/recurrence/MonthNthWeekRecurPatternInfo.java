/*
 * A month-nth pattern whose interval is set to 12; all pattern data and date computations are
 * inherited, and YearlyNthRecurrence takes this type.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.cbs.BitBuffer;

public class MonthNthWeekRecurPatternInfo extends WeekRecurPatternInfo$MonthNth
{

	public MonthNthWeekRecurPatternInfo( BitBuffer recurTime, int occurrenceNumber, FirstDOW firstDayOfWeek, FirstDOW[] daysOfWeek,
			WeekRecurPatternInfo$MonthNth$N nth )
	{
		super( recurTime, 12, occurrenceNumber, firstDayOfWeek, daysOfWeek, nth );
	}
}
