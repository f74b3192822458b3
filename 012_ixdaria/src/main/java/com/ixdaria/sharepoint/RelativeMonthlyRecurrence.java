/*
 * Recurrence record for an ordinal-weekday monthly schedule; the constructor narrows the schedule
 * type and passes everything on.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class RelativeMonthlyRecurrence extends MonthlySchedule2
{
	public RelativeMonthlyRecurrence(RelativeMonthlyPattern schedule, CalendarType timeSpan, RecurrenceEnd endType) throws IOException
	{
		super(schedule, timeSpan, endType);
	}
}
