/*
 * Weekly schedule on a set of weekdays. The days become a seven-bit mask, and the start is a
 * minute offset within a cycle of interval weeks. The end is reached by counting occurrences
 * across weeks.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WeeklyPattern extends ScheduleBase
{
    protected List daysOfWeek;

    public WeeklyPattern(FtsTimestamp aTimeSpan, int aChunkCount, int aCount, FirstDayOfWeek anOrder, FirstDayOfWeek[] theDaysOfWeek)
    {
        super(aTimeSpan, aChunkCount, aCount, anOrder);
        // A null or empty day array is rejected. Duplicates are kept but counted once in getEnd.
        if (theDaysOfWeek == null || theDaysOfWeek.length == 0)
        {
            throw new RuntimeException("[WeekRecurPatternInfo] No day of week is selected. ");
        }
        // Arrays.asList wraps the given array, so later writes to that array show up here.
        daysOfWeek = Arrays.asList(theDaysOfWeek);
    }

    @Override
    protected RecurrencePattern getRecurrence2()
    {
        return RecurrencePattern.Week;
    }

    @Override
    protected byte[] encode() throws IOException
    {
        // Bits 1 to 7 stand for Saturday through Sunday in reverse week order, and bit 0 is never
        // set. Monday and Friday give bits 6 and 2.
        int pos = 1;
        BitReversingBuffer bb = new BitReversingBuffer(32, false);
        if (daysOfWeek.contains(FirstDayOfWeek.Saturday))
        {
            bb.setBit(pos);
        }
        pos++;
        if (daysOfWeek.contains(FirstDayOfWeek.Friday))
        {
            bb.setBit(pos);
        }
        pos++;
        if (daysOfWeek.contains(FirstDayOfWeek.Thursday))
        {
            bb.setBit(pos);
        }
        pos++;
        if (daysOfWeek.contains(FirstDayOfWeek.Wednesday))
        {
            bb.setBit(pos);
        }
        pos++;
        if (daysOfWeek.contains(FirstDayOfWeek.Tuesday))
        {
            bb.setBit(pos);
        }
        pos++;
        if (daysOfWeek.contains(FirstDayOfWeek.Monday))
        {
            bb.setBit(pos);
        }
        pos++;
        if (daysOfWeek.contains(FirstDayOfWeek.Sunday))
        {
            bb.setBit(pos);
        }
        pos++;
        return bb.toByteArray();
    }

    @Override
    protected long getStart()
    {
        FtsTimestamp timestamp = timeSpan.copy2();
        // Moves to the schedule's week-start day in the same week before taking the remainder.
        // With interval 2 the modulus is 20160.
        timestamp.set(Calendar.DAY_OF_WEEK, recurrence.getJavaDay());
        // 10080 minutes per week
        return toMinutes(timestamp) % (10080 * interval);
    }

    @Override
    protected long getEnd()
    {
        FtsTimestamp timestamp = timeSpan.copy2();
        // For example, with 3 days, count 8 and interval 2: 7 / 3 = 2 cycles moves 4 weeks. The
        // remainder of 1 steps day by day until one selected day is reached, skipping interval - 1
        // weeks whenever it enters a new week.
        int remaining = count - 1;
        // With count 1, remaining is 0 and the end equals the start. With count 0, -1 / amount is
        // 0 and -1 % amount is -1, so no step is taken either.
        int amount = new java.util.HashSet(daysOfWeek).size();
        timestamp.add(Calendar.WEEK_OF_YEAR, (remaining / amount) * interval);
        remaining = remaining % amount;
        while (remaining > 0)
        {
            timestamp.add(Calendar.DAY_OF_MONTH, 1);
            // Stepping onto the week-start day means a new week began, so interval - 1 further
            // weeks are skipped.
            if (timestamp.get(Calendar.DAY_OF_WEEK) == recurrence.getJavaDay())
            {
                timestamp.add(Calendar.WEEK_OF_YEAR, interval - 1);
            }
            if (daysOfWeek.contains(FirstDayOfWeek.fromJavaDay(timestamp.get(Calendar.DAY_OF_WEEK))))
            {
                remaining--;
            }
        }
        return toMinutes(timestamp);
    }

}
