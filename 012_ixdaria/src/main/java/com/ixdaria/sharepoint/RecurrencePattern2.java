/*
 * Captures a schedule's values once, at construction, and serialises them with a frequency
 * supplied by the subclass. getBytes writes fixed markers, the frequency and pattern kinds,
 * calendar type, start, interval, an end flag, the pattern bytes, end type, count, first day, two
 * zero words, duration and end.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * The recurrence pattern object is stored as a binary blob in the message.
 */

public abstract class RecurrencePattern2 extends BinaryDataRecord
{
	private RecurrencePattern recurType;
	private CalendarType timeSpan;
	private long startTime;
	private int chunkCount;
	private byte[] pattern;
	private RecurrenceEnd endType;
	private int count;
	private FirstDayOfWeek startDay;
	private long dayOffset;
	private long endTime;

	/**
	 * Start, end and duration are computed here once; getBytes only writes the stored values.
	 */
	protected RecurrencePattern2(ScheduleBase schedule, CalendarType timeSpan, RecurrenceEnd endType) throws IOException
	{
		this.recurType = schedule.getRecurrence2();
		this.timeSpan = timeSpan;
		this.startTime = schedule.getStart();
		this.chunkCount = schedule.getInterval();
		this.pattern = schedule.encode();
		this.endType = endType;
		this.count = schedule.getCount();
		this.dayOffset = schedule.getDurationMinutes();
		this.startDay = schedule.getRecurrence();

		// A schedule that never ends gets a fixed end value instead of one from getEnd.
		if (RecurrenceEnd.NeverEnd.equals(endType))
			// permanent
			endTime = 1525252319L;
		else endTime = schedule.getEnd();
	}

	@Override
	public byte[] getBytes()
	{
		VariableByteArray result = new VariableByteArray();

		result.write((short) 0x3004);
		result.write((short) 0x3004);

		result.write(getRecurType().getValue());
		result.write(recurType.getValue());
		result.write(timeSpan.getValue());
		// Start, duration and end are narrowed to int when written.
		result.write((int) startTime);
		result.write(chunkCount);

		// hasNoEnd returns false unless a subclass overrides it, whatever endType says.
		result.write(hasNoEnd() ? 0x1 : 0x0);
		result.write(pattern);
		result.write(endType.getValue());
		result.write(count);
		result.write(startDay.getIndex());

		result.write(0x0);
		result.write(0x0);

		result.write((int) dayOffset);
		result.write((int) endTime);

		return result.toByteArray();
	}

	protected abstract RecurrenceFrequency getRecurType();

	protected boolean hasNoEnd()
	{
		return false;
	}
}
