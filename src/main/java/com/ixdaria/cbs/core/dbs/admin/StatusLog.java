// Written for this build: the CBS status log (one file a day of LogManager.logStatus rows), members taken from LogManager.
package com.ixdaria.cbs.core.dbs.admin;

import com.ixdaria.cbs.BufferedLogWriter;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.LoginUser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * The status log: each day's rows go to yyyy-MM-dd.log in its directory, written in batches like
 * the system log. The column order of a row (its time, then addEntry's 19 values in parameter
 * order) is written for this build; see StatusLogRow.
 */
public class StatusLog extends BufferedLogWriter<StatusLogRow>
{
    private final File directory;

    public StatusLog(File directory, FileStorage fileStorage)
    {
        super(DEFAULT_WAIT_TIME, DEFAULT_BUFFER_SIZE, "UTF8", fileStorage);
        this.directory = directory;
    }

    /** Queues one row, timed now, for today's file. */
    public void addEntry(String value1, String value2, String value3, String value4, String value5, String value6,
                         String value7, String value8, String value9, String value10, String value11, String value12,
                         String value13, String value14, String value15, String value16, String value17, String value18,
                         String value19)
    {
        Date now = new Date();
        write(new StatusLogRow(getLogFile(now), now, new String[]{value1, value2, value3, value4, value5, value6, value7,
            value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19}));
    }

    /**
     * Adds the rows of the given day's file to the result, in the order written, until it holds
     * its limit. Rows still waiting for the next flush are not in the file yet. The login is not
     * checked: status rows belong to the system, not to a user.
     */
    public StatusLogResult readDay(Date date, StatusLogResult result, LoginUser loginUser)
    {
        int remaining = result.getRemaining();
        if (remaining <= 0)
            return result;
        try
        {
            result.getRows().addAll(read(getLogFile(date), null, null, "", "", remaining));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException("[StatusLog.readDay] " + e.getMessage(), e);
        }
        return result;
    }

    /** The day's file: yyyy-MM-dd.log, or its zipped form when only that one exists. */
    protected File getLogFile(Date date)
    {
        return new File(buildLogFilePath(directory.getPath(), date));
    }

    @Override
    protected StatusLogRow createEntry(File logFile, String[] columns)
    {
        return new StatusLogRow(logFile, columns);
    }
}
