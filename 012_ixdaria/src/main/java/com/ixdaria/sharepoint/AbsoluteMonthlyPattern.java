/*
 * Schedule for a fixed day of the month. It encodes the day of month as its pattern data. It
 * derives start and end minute values from the schedule's timestamp, its interval in months and
 * its occurrence count.
 */
package com.ixdaria.sharepoint;

import java.util.Calendar;

public class AbsoluteMonthlyPattern extends ScheduleBase
{
    private int dayOfMonth;

    public AbsoluteMonthlyPattern(FtsTimestamp aTimeSpan, int aChunkCount, int aCount, FirstDayOfWeek anOrder, int aDayOfMonth)
    {
        super(aTimeSpan, aChunkCount, aCount, anOrder);
        this.dayOfMonth = aDayOfMonth;
    }

    @Override
    protected RecurrencePattern getRecurrence2()
    {
        return RecurrencePattern.Month;
    }

    @Override
    protected byte[] encode()
    {
        return context.toBytes(dayOfMonth);
    }

    @Override
    protected long getStart()
    {
        int month1 = timeSpan.get(Calendar.MONTH);
        int year1 = timeSpan.get(Calendar.YEAR);
        Calendar calendar = context.newCalendar();
        int month2 = calendar.get(Calendar.MONTH);
        int year2 = calendar.get(Calendar.YEAR);

        // months between the reference calendar and the start, modulo the interval
        int chunkSize = ((month1 - month2) + (year1 - year2) * 12) % interval;

        // If timeSpan is 14 months after the reference calendar and interval is 12, chunkSize is
        // 2. A start before the reference gives a negative remainder. A fresh calendar then gets
        // that value as its month.
        calendar = context.newCalendar();
        calendar.set(Calendar.MONTH, chunkSize);
        return toMinutes(new FtsTimestamp(context, calendar));
    }

    @Override
    protected long getEnd()
    {
        // With interval 1 and count 6, the end lies 5 months after the start, at the sixth
        // occurrence.
        FtsTimestamp timestamp = timeSpan.copy2();
        timestamp.add(Calendar.MONTH, interval * (count - 1));
        return toMinutes(timestamp);
    }
}
