/*
 * Recurrence record for a weekly schedule; the constructor narrows the schedule to WeeklyPattern
 * and passes everything on.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class WeeklyRecurrence extends WeeklySchedule2
{
	public WeeklyRecurrence(WeeklyPattern schedule, CalendarType timeSpan, RecurrenceEnd endType) throws IOException
	{
		super(schedule, timeSpan, endType);
	}

}
