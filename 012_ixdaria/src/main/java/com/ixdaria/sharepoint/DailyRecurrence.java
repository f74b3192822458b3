/*
 * Recurrence record for a daily schedule; the constructor narrows the schedule to DailyPattern and
 * passes everything on.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class DailyRecurrence extends DailySchedule2
{
	public DailyRecurrence(DailyPattern schedule, CalendarType timeSpan, RecurrenceEnd endType) throws IOException
	{
		super(schedule, timeSpan, endType);
	}
}
