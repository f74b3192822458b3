/*
 * Turns a pattern info into a binary recurrence record of fixed layout. The constructor pulls
 * every value from the info once, and toBytes writes them in a set order, with the frequency
 * supplied by each subclass. The info object itself is not kept, so later changes to it are not
 * reflected. The end date is computed unless the end type is NeverEnd.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.CalendarType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurEndType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurFrequency;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

public abstract class RecurrenceBase extends RecurrenceProperty
{
	private RecurPatternType	patternType;

	private CalendarType			calendarType;

	private long							startTime;

	private int								interval;

	private byte[]						patternData;

	private RecurEndType			endType;

	private int								occurrenceCount;

	private FirstDOW					firstDayOfWeek;

	private long							startMinutes;

	private long							endDate;

	protected RecurrenceBase( RecurPatternInfo info, CalendarType calendarType, RecurEndType endType )
	{
		this.patternType = info.getPatternType( );
		this.calendarType = calendarType;
		// startTime holds the offset computed by the subclass, while startMinutes below holds the
		// plain start time in minutes; both go into the record.
		this.startTime = info.computeStartOffset( );
		this.interval = info.getInterval( );
		this.patternData = info.getPatternData( );
		this.endType = endType;
		this.occurrenceCount = info.getOccurrenceNumber( );
		this.firstDayOfWeek = info.getFirstDayOfWeek( );
		this.startMinutes = info.getStartMinutes( );

		// For NeverEnd, computeEndMinutes is never called, so its date arithmetic does not run for
		// open-ended recurrences.
		if ( RecurEndType.NeverEnd.equals( endType ) )
		{
			// fixed end date used for recurrences without an end
			this.endDate = 0x5AE980DFL;
		}
		else
		{
			this.endDate = info.computeEndMinutes( );
		}
	}

	@Override
	public byte[] toBytes( )
	{
		PstVariableByteArray bytes = new PstVariableByteArray( );

		// Both leading shorts carry the same constant. The integers that follow must stay in this
		// order, because nothing in the record labels them.
		bytes.writeShort( ( short ) 0x3004 );
		bytes.writeShort( ( short ) 0x3004 );
		bytes.writeInt( getFrequency( ).getValue( ) );
		bytes.writeInt( patternType.getValue( ) );
		bytes.writeInt( calendarType.getValue( ) );
		// startTime, startMinutes and endDate are longs and are narrowed to 32 bits when written.
		bytes.writeInt( ( int ) startTime );
		bytes.writeInt( interval );
		bytes.writeInt( isExtended( ) ? 1 : 0 );
		bytes.writeBytes( patternData );
		bytes.writeInt( endType.getValue( ) );
		bytes.writeInt( occurrenceCount );
		bytes.writeInt( firstDayOfWeek.getValue( ) );
		bytes.writeInt( 0 );
		bytes.writeInt( 0 );
		bytes.writeInt( ( int ) startMinutes );
		bytes.writeInt( ( int ) endDate );

		return bytes.toBytes( );
	}

	protected abstract RecurFrequency getFrequency( );

	/**
	 * Written as 1 when true and 0 otherwise, just before the pattern data; subclasses may
	 * override it.
	 */
	protected boolean isExtended( )
	{
		return false;
	}

}
