/*
 * A month pattern with the interval set to 12 that differs from its parent only in the MonthEnd
 * pattern type; it keeps the day-of-month data and the month-based start and end computations.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.cbs.BitBuffer;

public class MonthEndRecurPatternInfo extends MonthRecurPatternInfo
{

	public MonthEndRecurPatternInfo( BitBuffer recurTime, int occurrenceNumber, FirstDOW firstDayOfWeek, int dayOfMonth )
	{
		super( recurTime, 12, occurrenceNumber, firstDayOfWeek, dayOfMonth );
	}

	@Override
	protected RecurPatternType getPatternType( )
	{
		return RecurPatternType.MonthEnd;
	}

}
