// Written for this build: the CBS system message log (announcements and alerts, one file a day), members taken from LogManager.
package com.ixdaria.cbs.core.dbs.admin;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BufferedLogWriter;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.LoginUser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;

/**
 * The system message log: each day's messages go to yyyy-MM-dd.log in its directory, written in
 * batches like the system log. The column order of a row (the time it was logged, then addEntry's
 * values in parameter order) is written for this build; see MessageLogRow.
 */
public class SystemMessageLog extends BufferedLogWriter<MessageLogRow>
{
    private final File directory;

    public SystemMessageLog(File directory, FileStorage fileStorage)
    {
        super(DEFAULT_WAIT_TIME, DEFAULT_BUFFER_SIZE, "UTF8", fileStorage);
        this.directory = directory;
    }

    /**
     * Queues one message, timed now, for today's file: its type ("ANNOUNCEMENT", "ANNOUNCE_BRANDED",
     * "ALERT"), publish date, text, client ID, account column and message key.
     */
    public void addEntry(String type, Date pubDate, String message, String clientId, String account, String messageKey)
    {
        Date now = new Date();
        write(new MessageLogRow(getLogFile(now), now, type, pubDate, message, clientId, account, messageKey));
    }

    /**
     * Adds the messages logged from date1 up to date2 (the files of those days, oldest first) to
     * the result until it holds its limit. Messages still waiting for the next flush are not in
     * the files yet. The login is not checked: system messages are shown to every administrator.
     */
    public MessageLogResult readLogs(Date date1, Date date2, MessageLogResult result, LoginUser loginUser)
    {
        Calendar day = Calendar.getInstance();
        day.setTime(date1);
        String lastDay = DateUtil.format(date2, "yyyyMMdd");
        try
        {
            while (result.getRemaining() > 0 && DateUtil.format(day.getTime(), "yyyyMMdd").compareTo(lastDay) <= 0)
            {
                result.getRows().addAll(read(getLogFile(day.getTime()), date1, date2, "", "", result.getRemaining()));
                day.add(Calendar.DATE, 1);
            }
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException("[SystemMessageLog.readLogs] " + e.getMessage(), e);
        }
        return result;
    }

    /** The day's file: yyyy-MM-dd.log, or its zipped form when only that one exists. */
    protected File getLogFile(Date date)
    {
        return new File(buildLogFilePath(directory.getPath(), date));
    }

    @Override
    protected MessageLogRow createEntry(File logFile, String[] columns)
    {
        return new MessageLogRow(logFile, columns);
    }
}
