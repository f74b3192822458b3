/*
 * Daily schedule with no extra pattern bytes; start and end are derived from the schedule's
 * duration and an interval held in minutes.
 */
package com.ixdaria.sharepoint;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DailyPattern extends ScheduleBase
{
    public DailyPattern(FtsTimestamp aTimeSpan, int aChunkCount, int aCount, FirstDayOfWeek anOrder)
    {
        super(aTimeSpan, aChunkCount, aCount, anOrder);
    }

    @Override
    protected RecurrencePattern getRecurrence2()
    {
        return RecurrencePattern.Day;
    }

    @Override
    protected byte[] encode()
    {
        return new byte[0];
    }

    @Override
    protected long getStart()
    {
        // Example: a duration of 3000 with an interval of 1440 gives 120.
        return getDurationMinutes() % interval;
    }

    @Override
    protected long getEnd()
    {
        // toDays truncates, so interval 2880 is 2 days and count 5 ends 8 days after the start. An
        // interval under 1440 gives 0 days, and the end equals the start.
        FtsTimestamp timestamp = timeSpan.copy2();
        // the interval is held in minutes
        timestamp.add(Calendar.DAY_OF_MONTH, (int) (TimeUnit.MINUTES.toDays(interval) * (count - 1)));
        return toMinutes(timestamp);
    }

}
