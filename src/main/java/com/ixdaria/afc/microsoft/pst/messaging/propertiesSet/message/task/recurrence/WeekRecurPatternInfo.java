/*
 * Describes a weekly pattern over a non-empty list of weekdays. The days become a bitmap for the
 * pattern data. The start offset is the start time, with field 7 set to the first day of the week,
 * reduced modulo the interval in weeks. The end date skips whole blocks of the interval in field
 * 3, then steps day by day over the selected days.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.afc.microsoft.pst.ReversedBitMap;
import com.ixdaria.cbs.BitBuffer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class WeekRecurPatternInfo extends RecurPatternInfo
{

	/**
	 * A fixed-size view over the caller's array from Arrays.asList, so later writes to that array
	 * show through, and duplicate days are kept.
	 */
	protected List<FirstDOW>	daysOfWeek;

	public WeekRecurPatternInfo( BitBuffer recurTime, int interval, int occurrenceNumber, FirstDOW firstDayOfWeek, FirstDOW[] daysOfWeek )
	{
		super( recurTime, interval, occurrenceNumber, firstDayOfWeek );
		if ( daysOfWeek == null || daysOfWeek.length == 0 )
		{
			throw new RuntimeException( "[WeekRecurPatternInfo] No day of week is selected. " );
		}
		this.daysOfWeek = Arrays.asList( daysOfWeek );
	}

	@Override
	protected RecurPatternType getPatternType( )
	{
		return RecurPatternType.Week;
	}

	@Override
	protected byte[] getPatternData( )
	{
		// One bit per selected day, Saturday down to Sunday, starting at bit 1
		ReversedBitMap bitMap = new ReversedBitMap( 32, false );

		// Every unselected day still advances index, so each day keeps a fixed position: Monday is
		// always bit 6 and Sunday bit 7.
		int index = 1;

		if ( daysOfWeek.contains( FirstDOW.Saturday ) )
		{
			bitMap.set( index );
		}
		index++;

		if ( daysOfWeek.contains( FirstDOW.Friday ) )
		{
			bitMap.set( index );
		}
		index++;

		if ( daysOfWeek.contains( FirstDOW.Thursday ) )
		{
			bitMap.set( index );
		}
		index++;

		if ( daysOfWeek.contains( FirstDOW.Wednesday ) )
		{
			bitMap.set( index );
		}
		index++;

		if ( daysOfWeek.contains( FirstDOW.Tuesday ) )
		{
			bitMap.set( index );
		}
		index++;

		if ( daysOfWeek.contains( FirstDOW.Monday ) )
		{
			bitMap.set( index );
		}
		index++;

		if ( daysOfWeek.contains( FirstDOW.Sunday ) )
		{
			bitMap.set( index );
		}
		index++;

		return bitMap.toByteArray( );
	}

	@Override
	protected long computeStartOffset( )
	{
		// For example, with an interval of 2 the result lies from 0 to 20159, and an interval of
		// zero makes the modulo throw ArithmeticException.
		BitBuffer buffer = recurTime.copy( );
		buffer.writeValue( 7, firstDayOfWeek.getJavaDOW( ) );

		// 10080 minutes in a week
		return toMinutes( buffer ) % ( 10080 * interval );
	}

	@Override
	protected long computeEndMinutes( )
	{
		BitBuffer buffer = recurTime.copy( );

		int index = occurrenceNumber - 1;

		// A HashSet counts distinct days, so a day listed twice counts once. For example,
		// occurrence 5 over Monday, Wednesday and Friday gives index 4, one whole block of
		// interval weeks, and 1 remaining day.
		int size = new HashSet<FirstDOW>( daysOfWeek ).size( );

		buffer.writeBits( 3, ( index / size ) * interval );

		int remaining = index % size;

		// Each pass writes 1 into field 5 and reads field 7 back as a day. Only a selected day
		// lowers remaining, and reaching the first day of the week also writes interval - 1 into
		// field 3. An occurrence number of 0 gives remaining -1, so the loop is skipped.
		while ( remaining > 0 )
		{
			buffer.writeBits( 5, 1 );

			FirstDOW day = FirstDOW.getInstance( buffer.readBits( 7 ) );
			if ( firstDayOfWeek.equals( day ) )
			{
				buffer.writeBits( 3, interval - 1 );
			}

			if ( !daysOfWeek.contains( day ) )
			{
				continue;
			}

			remaining--;
		}

		return toMinutes( buffer );
	}

}
