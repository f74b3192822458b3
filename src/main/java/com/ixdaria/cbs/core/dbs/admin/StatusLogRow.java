// Written for this build: one line of the CBS status log (LogManager.logStatus), members taken from its callers.
package com.ixdaria.cbs.core.dbs.admin;

import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.Date;

/**
 * One status log line. The stored layout is written for this build (no file gives it): the time in
 * milliseconds, then the 19 values in the order of StatusLog.addEntry's parameters. The getters
 * read the positions that cbs.core.job.SystemStatusLogging writes and the system status APIs read:
 * the 6th value (heap used) is the status, the 11th (live threads) the error message, the 15th
 * (process CPU load) the owner, the 16th (system CPU load) the version and the 19th (the
 * "&"-joined interface network counters) the summary.
 */
public class StatusLogRow implements LogEntry
{
    /** Number of values a row holds after its time. */
    public static final int VALUE_COUNT = 19;

    private static final int STATUS = 5;
    private static final int ERROR_MESSAGE = 10;
    private static final int OWNER = 14;
    private static final int VERSION = 15;
    private static final int SUMMARY = 18;

    private final File file;
    private final Date timestamp;
    private final String[] values;

    public StatusLogRow(File file, Date timestamp, String[] values)
    {
        this.file = file;
        this.timestamp = timestamp;
        this.values = new String[VALUE_COUNT];
        for (int i = 0; i < VALUE_COUNT; i++)
            this.values[i] = values != null && i < values.length && values[i] != null ? values[i] : "";
    }

    /** A row read back from a line: the time first, then the values; missing values are "". */
    public StatusLogRow(File file, String[] columns)
    {
        this.file = file;
        Date time;
        try
        {
            time = new Date(Long.parseLong(columns[0]));
        }
        catch (Exception e)
        {
            // an unreadable time is kept as -1, as SystemLogRow does
            time = new Date(-1);
        }
        this.timestamp = time;
        this.values = new String[VALUE_COUNT];
        for (int i = 0; i < VALUE_COUNT; i++)
            this.values[i] = columns != null && i + 1 < columns.length && columns[i + 1] != null ? columns[i + 1] : "";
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

    @Override
    public String[] getColumns()
    {
        String[] columns = new String[VALUE_COUNT + 1];
        columns[0] = Long.toString(timestamp.getTime());
        System.arraycopy(values, 0, columns, 1, VALUE_COUNT);
        return columns;
    }

    public String getStatus()
    {
        return values[STATUS];
    }

    public String getErrorMessage()
    {
        return values[ERROR_MESSAGE];
    }

    public String getOwner()
    {
        return values[OWNER];
    }

    public String getVersion()
    {
        return values[VERSION];
    }

    public String getSummary()
    {
        return values[SUMMARY];
    }
}
