/*
 * Monthly schedule on an ordinal weekday, such as the third listed day of the month. It reuses the
 * weekly day mask, adds the ordinal, and computes the end from the first listed day only.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Calendar;

public class RelativeMonthlyPattern extends WeeklyPattern
{
    private WeekOrdinalType weekOrdinal;

    public RelativeMonthlyPattern(FtsTimestamp aTimeSpan, int aChunkCount, int aCount, FirstDayOfWeek anOrder, FirstDayOfWeek[] theDaysOfWeek, WeekOrdinalType anOrdinal)
    {
        super(aTimeSpan, aChunkCount, aCount, anOrder, theDaysOfWeek);
        this.weekOrdinal = anOrdinal;
    }

    @Override
    protected RecurrencePattern getRecurrence2()
    {
        return RecurrencePattern.MonthNth;
    }

    @Override
    protected byte[] encode() throws IOException
    {
        VariableByteArray baos = new VariableByteArray();
        baos.write(super.encode());
        // The position, 1 to 5 from WeekOrdinalType, follows the seven-day mask bytes.
        baos.write(weekOrdinal.position);
        return baos.toByteArray();
    }

    @Override
    protected long getEnd()
    {
        // Jumps (count - 1) × interval months, then picks the ordinal week and the first listed
        // day. Last picks the final occurrence of that day in the month.
        FtsTimestamp timestamp = timeSpan.copy2();
        timestamp.add(Calendar.MONTH, (count - 1) * interval);
        // For ordinals other than Last, the week number is the ordinal's position, so Second sets
        // week 2 of the target month.
        timestamp.set(Calendar.WEEK_OF_MONTH, WeekOrdinalType.Last.equals(weekOrdinal) ? timestamp.getMaximum(Calendar.WEEK_OF_MONTH) : weekOrdinal.getPosition());
        timestamp.set(Calendar.DAY_OF_WEEK, ((FirstDayOfWeek) daysOfWeek.get(0)).getJavaDay());
        if (WeekOrdinalType.Last.equals(weekOrdinal))
        {
            // The -1 follows the java.util.Calendar field of this name, which counts back from the
            // month end.
            timestamp.set(Calendar.DAY_OF_WEEK_IN_MONTH, -1);
        }
        return toMinutes(timestamp);
    }

}
