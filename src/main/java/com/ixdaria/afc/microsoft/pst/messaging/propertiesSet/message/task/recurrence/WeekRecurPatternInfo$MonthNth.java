package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.cbs.BitBuffer;

/**
 * Adds the nth selector to the weekly day bitmap. The pattern data is the bitmap followed by nth.
 */
public class WeekRecurPatternInfo$MonthNth extends WeekRecurPatternInfo
{
	private WeekRecurPatternInfo$MonthNth$N nth;

	public WeekRecurPatternInfo$MonthNth( BitBuffer recurTime, int interval, int occurrenceNumber, FirstDOW firstDayOfWeek, FirstDOW[] daysOfWeek, WeekRecurPatternInfo$MonthNth$N nth )
	{
		super( recurTime, interval, occurrenceNumber, firstDayOfWeek, daysOfWeek );
		// nth must not be null, because getPatternData and computeEndMinutes both read it.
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

		bytes.writeBytes( super.getPatternData( ) );

		// nth goes after the bitmap, and that order is part of the written layout.
		bytes.writeInt( nth.iVal );

		return bytes.toBytes( );
	}

	@Override
	protected long computeEndMinutes( )
	{
		BitBuffer buffer = recurTime.copy( );

		buffer.writeBits( 2, ( occurrenceNumber - 1 ) * interval );
		// For Last, field 4 keeps its current value. Otherwise it takes nth's value.
		buffer.writeValue( 4, WeekRecurPatternInfo$MonthNth$N.Last.equals( nth ) ? buffer.readValue( 4 ) : nth.getValue( ) );
		// Only the first selected day is used for the end date.
		buffer.writeValue( 7, daysOfWeek.get( 0 ).getJavaDOW( ) );

		return toMinutes( buffer );
	}

}
