/*
 * Recurrence record for a fixed-day monthly schedule. The constructor only narrows the schedule
 * type and passes everything on.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class AbsoluteMonthlyRecurrence extends MonthlySchedule2
{
	public AbsoluteMonthlyRecurrence(AbsoluteMonthlyPattern schedule, CalendarType timeSpan, RecurrenceEnd endType) throws IOException
	{
		super(schedule, timeSpan, endType);
	}
}
