/*
 * Supplies the day pattern to RecurrenceBase: no pattern data, a start offset equal to the start
 * minutes modulo the interval, and an end date found by moving field 5 of a copy of the start time
 * forward by whole days.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.cbs.BitBuffer;

import java.util.concurrent.TimeUnit;

public class DayRecurPatternInfo extends RecurPatternInfo
{

	public DayRecurPatternInfo( BitBuffer recurTime, int interval, int occurrenceNumber, FirstDOW firstDayOfWeek )
	{
		super( recurTime, interval, occurrenceNumber, firstDayOfWeek );
	}

	@Override
	protected RecurPatternType getPatternType( )
	{
		return RecurPatternType.Day;
	}

	@Override
	protected byte[] getPatternData( )
	{
		return new byte[0];
	}

	@Override
	protected long computeStartOffset( )
	{
		// For example, start minutes of 1000 with an interval of 1440 give 1000, and an interval
		// of zero makes the modulo throw ArithmeticException.
		return getStartMinutes( ) % interval;
	}

	@Override
	protected long computeEndMinutes( )
	{
		// For example, an interval of 2880 with 3 occurrences gives 2 days times 2, so 4 days.
		// toDays truncates, so any interval below 1440 adds nothing.
		BitBuffer buffer = recurTime.copy( );

		// interval is in minutes; advance by whole days for the remaining occurrences
		buffer.writeBits( 5, ( int ) ( TimeUnit.MINUTES.toDays( interval ) * ( occurrenceNumber - 1 ) ) );

		return toMinutes( buffer );
	}

}
