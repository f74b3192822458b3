package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

/**
 * <b>ActivityRecord</b> is one line of a user's Storage Log (<userHome>/db/StorageLog/...), as
 * StorageLogService writes and reads it: when it was logged, the fifteen counters the writer is
 * given and three detail texts.
 *
 * <p>Columns, in the order of StorageLogService.writeLogEntry and of getColumns: timestamp (millis),
 * value1 .. value15, detail1 .. detail3. The description is the three details together: two
 * records with the same description describe the same activity (StorageLogService keeps the first
 * of a day). A row that is too short or has a number that does not parse throws, and the reader
 * reports it as corrupted.</p>
 */
public class ActivityRecord implements LogEntry
{
    public static final int VALUE_COUNT = 15;

    private final File file;
    final Date timestamp;
    private final long[] values;
    private final String[] details;
    final String description;

    public ActivityRecord(File file, Date timestamp, long value1, long value2, long value3, long value4, long value5,
            long value6, long value7, long value8, long value9, long value10, long value11, long value12, long value13,
            long value14, long value15, String detail1, String detail2, String detail3)
    {
        this(file, timestamp, new long[] { value1, value2, value3, value4, value5, value6, value7, value8, value9,
                value10, value11, value12, value13, value14, value15 }, new String[] { detail1, detail2, detail3 });
    }

    public ActivityRecord(File file, String[] fields)
    {
        this(file, parseTimestamp(fields), parseValues(fields), parseDetails(fields));
    }

    private ActivityRecord(File file, Date timestamp, long[] values, String[] details)
    {
        this.file = file;
        this.timestamp = timestamp;
        this.values = values;
        for (int i = 0; i < details.length; i++)
        {
            if (details[i] == null)
                details[i] = "";
        }
        this.details = details;
        this.description = details[0] + " " + details[1] + " " + details[2];
    }

    private static Date parseTimestamp(String[] fields)
    {
        if (fields == null || fields.length < 1 + VALUE_COUNT + 3)
            throw new IllegalArgumentException("Storage log row has " + (fields == null ? 0 : fields.length) + " columns, "
                    + (1 + VALUE_COUNT + 3) + " expected");
        return new Date(Long.parseLong(fields[0].trim()));
    }

    private static long[] parseValues(String[] fields)
    {
        long[] values = new long[VALUE_COUNT];
        for (int i = 0; i < VALUE_COUNT; i++)
            values[i] = Long.parseLong(fields[1 + i].trim());
        return values;
    }

    private static String[] parseDetails(String[] fields)
    {
        return new String[] { fields[1 + VALUE_COUNT], fields[2 + VALUE_COUNT], fields[3 + VALUE_COUNT] };
    }

    @Override
    public String[] getColumns()
    {
        String[] columns = new String[1 + VALUE_COUNT + 3];
        columns[0] = Long.toString(timestamp.getTime());
        for (int i = 0; i < VALUE_COUNT; i++)
            columns[1 + i] = Long.toString(values[i]);
        columns[1 + VALUE_COUNT] = details[0];
        columns[2 + VALUE_COUNT] = details[1];
        columns[3 + VALUE_COUNT] = details[2];
        return columns;
    }

    @Override
    public File getFile()
    {
        return file;
    }

    @Override
    public Date getTimestamp()
    {
        return timestamp;
    }

    /** The counter at position 1 .. 15, as writeLogEntry was given it (value1 .. value15). */
    public long getValue(int index)
    {
        return values[index - 1];
    }

    /** The detail text at position 1 .. 3 (detail1 .. detail3). */
    public String getDetail(int index)
    {
        return details[index - 1];
    }

    /** The three details together: what the record describes. */
    public String getDescription()
    {
        return description;
    }
}
