/*
 * Describes a monthly pattern on a set day of the month. That day is the pattern data. The start
 * offset is the distance in months from the current month to the start, reduced modulo the
 * interval. The end date moves field 2 of a copy of the start by whole intervals for each
 * occurrence after the first.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.cbs.BitBuffer;

import java.util.Calendar;

public class MonthRecurPatternInfo extends RecurPatternInfo
{
	/**
	 * Only ever encoded as the pattern data; neither the start nor the end computation reads it.
	 */
	private int	dayOfMonth;

	public MonthRecurPatternInfo( BitBuffer recurTime, int interval, int occurrenceNumber, FirstDOW firstDayOfWeek, int dayOfMonth )
	{
		super( recurTime, interval, occurrenceNumber, firstDayOfWeek );
		this.dayOfMonth = dayOfMonth;
	}

	@Override
	protected RecurPatternType getPatternType( )
	{
		return RecurPatternType.Month;
	}

	@Override
	protected byte[] getPatternData( )
	{
		return nodeFactory.encodeInt( dayOfMonth );
	}

	@Override
	protected long computeStartOffset( )
	{
		int month = recurTime.readBits( 2 );
		int year = recurTime.readBits( 1 );

		Calendar now = nodeFactory.newFileTimeCalendar( );

		// Math.floorMod keeps the result non-negative, so a start before now still gives an offset
		// from 0 to interval - 1. For example, -5 with interval 3 gives 1.
		int monthOffset = Math.floorMod( month - now.get( Calendar.MONTH ) + ( year - now.get( Calendar.YEAR ) ) * 12, interval );

		// Only the month of this new calendar is replaced, by the offset from 0 to interval - 1;
		// all its other fields come from the factory.
		Calendar target = nodeFactory.newFileTimeCalendar( );

		target.set( Calendar.MONTH, monthOffset );

		return toMinutes( new BitBuffer( nodeFactory, target ) );
	}

	@Override
	protected long computeEndMinutes( )
	{
		// For example, 4 occurrences with an interval of 2 write 6 into field 2, the same field
		// computeStartOffset reads as the month.
		BitBuffer buffer = recurTime.copy( );

		buffer.writeBits( 2, ( occurrenceNumber - 1 ) * interval );

		return toMinutes( buffer );
	}
}
