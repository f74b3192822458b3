/*
 * Supplies the yearly frequency. YearlyMonthEndRecurrence and YearlyNthRecurrence both pass it
 * pattern infos whose interval is set to 12, and all serialization comes from RecurrenceBase.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.CalendarType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurEndType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurFrequency;

public class YearlyRecurrenceBase<I extends RecurPatternInfo> extends RecurrenceBase
{

	protected YearlyRecurrenceBase( I info, CalendarType calendarType, RecurEndType endType )
	{
		super( info, calendarType, endType );
	}

	@Override
	protected RecurFrequency getFrequency( )
	{
		return RecurFrequency.Yearly;
	}

}
