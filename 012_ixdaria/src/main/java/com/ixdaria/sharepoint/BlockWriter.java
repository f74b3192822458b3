/*
 * Recurrence record that reports a yearly frequency and passes its schedule, calendar type and end
 * type on unchanged.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class BlockWriter extends RecurrencePattern2
{
    protected BlockWriter(ScheduleBase aSchedule, CalendarType aTimeSpan, RecurrenceEnd aEndType) throws IOException
    {
        super(aSchedule, aTimeSpan, aEndType);
    }

    @Override
    protected RecurrenceFrequency getRecurType()
    {
        return RecurrenceFrequency.Yearly;
    }

}
