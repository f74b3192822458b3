/*
 * Holds the raw inputs of a recurrence pattern: a start time in a bit buffer, an interval, an
 * occurrence count and a first weekday. It also declares the pattern type, pattern data, start
 * offset and end date that each subclass must supply. RecurrenceBase reads all of these once, in
 * its constructor.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.cbs.BitBuffer;
import com.ixdaria.cbs.PropertyProvider;

import java.util.concurrent.TimeUnit;

public abstract class RecurPatternInfo extends PropertyProvider
{

	protected BitBuffer	recurTime;

	protected int				interval;

	protected int				occurrenceNumber;

	protected FirstDOW	firstDayOfWeek;

	protected RecurPatternInfo( BitBuffer recurTime, int interval, int occurrenceNumber, FirstDOW firstDayOfWeek )
	{
		this.recurTime = recurTime;
		this.interval = interval;
		this.occurrenceNumber = occurrenceNumber;
		this.firstDayOfWeek = firstDayOfWeek;
	}

	protected int getInterval( )
	{
		return interval;
	}

	protected int getOccurrenceNumber( )
	{
		return occurrenceNumber;
	}

	protected FirstDOW getFirstDayOfWeek( )
	{
		return firstDayOfWeek;
	}

	/**
	 * Converts the buffer's milliseconds to whole minutes; TimeUnit truncates, so 90,000 ms gives
	 * 1.
	 */
	protected long toMinutes( BitBuffer buffer )
	{
		return TimeUnit.MILLISECONDS.toMinutes( buffer.toMillis( ) );
	}

	protected abstract RecurPatternType getPatternType( );

	protected abstract byte[] getPatternData( );

	protected long getStartMinutes( )
	{
		return toMinutes( recurTime );
	}

	protected abstract long computeStartOffset( );

	/**
	 * RecurrenceBase skips this call when the end type is NeverEnd.
	 */
	protected abstract long computeEndMinutes( );

}
