/*
 * Extends the weekly pattern with an nth selector that picks the nth matching weekday of the
 * month. Its pattern data is the weekday bitmap followed by the nth value. Its end date moves
 * field 2 by whole intervals and then sets the weekday and week fields from the first listed day.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.cbs.BitBuffer;

public class WeekRecurPatternInfo$MonthNth extends WeekRecurPatternInfo
{
	private WeekRecurPatternInfo$MonthNth$N nth;

	public WeekRecurPatternInfo$MonthNth( BitBuffer recurTime, int interval, int occurrenceNumber, FirstDOW firstDayOfWeek, FirstDOW[] daysOfWeek, WeekRecurPatternInfo$MonthNth$N nth )
	{
		super( recurTime, interval, occurrenceNumber, firstDayOfWeek, daysOfWeek );
		this.nth = nth;
	}

	@Override
	protected RecurPatternType getPatternType( )
	{
		return RecurPatternType.MonthNth;
	}

	@Override
	protected byte[] getPatternData( )
	{
		PstVariableByteArray bytes = new PstVariableByteArray( );

		// The weekday bitmap comes first, so the nth value always follows those bytes.
		bytes.writeBytes( super.getPatternData( ) );

		bytes.writeInt( nth.iVal );

		return bytes.toBytes( );
	}

	@Override
	protected long computeEndMinutes( )
	{
		// For example, 3 occurrences with an interval of 12 write 24 into field 2 before the day
		// and week are set.
		BitBuffer buffer = recurTime.copy( );

		buffer.writeBits( 2, ( occurrenceNumber - 1 ) * interval );
		// Only the first selected day is used for the end date. It is the nth such weekday of the
		// month (field 8), and Last takes the final one (-1).
		buffer.writeValue( 7, daysOfWeek.get( 0 ).getJavaDOW( ) );
		buffer.writeValue( 8, WeekRecurPatternInfo$MonthNth$N.Last.equals( nth ) ? -1 : nth.getValue( ) );

		return toMinutes( buffer );
	}

}
