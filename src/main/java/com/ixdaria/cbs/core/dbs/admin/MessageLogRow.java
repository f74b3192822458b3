// Written for this build: one line of the CBS system message log (LogManager.logMessage), members taken from its callers.
package com.ixdaria.cbs.core.dbs.admin;

import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.Date;

/**
 * One system message line. The stored layout is written for this build (no file gives it): the
 * time it was logged in milliseconds, then the values in the order of SystemMessageLog.addEntry's
 * parameters: the message type ("ANNOUNCEMENT", "ANNOUNCE_BRANDED", "ALERT"), the publish date in
 * milliseconds ("" when none), the message text, the client ID, the account column (the
 * announcement's description) and the message key.
 */
public class MessageLogRow implements LogEntry
{
    private final File file;
    private final Date timestamp;
    private final String type;
    private final Date pubDate;
    private final String message;
    private final String clientId;
    private final String account;
    private final String messageKey;

    public MessageLogRow(File file, Date timestamp, String type, Date pubDate, String message, String clientId, String account,
                         String messageKey)
    {
        this.file = file;
        this.timestamp = timestamp;
        this.type = type == null ? "" : type;
        this.pubDate = pubDate;
        this.message = message == null ? "" : message;
        this.clientId = clientId == null ? "" : clientId;
        this.account = account == null ? "" : account;
        this.messageKey = messageKey == null ? "" : messageKey;
    }

    /** A row read back from a line; missing columns are "" (publish date: none). */
    public MessageLogRow(File file, String[] columns)
    {
        this(file, parseDate(column(columns, 0), new Date(-1)), column(columns, 1), parseDate(column(columns, 2), null),
             column(columns, 3), column(columns, 4), column(columns, 5), column(columns, 6));
    }

    private static String column(String[] columns, int i)
    {
        return columns != null && i < columns.length && columns[i] != null ? columns[i] : "";
    }

    private static Date parseDate(String millis, Date unreadable)
    {
        try
        {
            return millis.length() == 0 ? unreadable : new Date(Long.parseLong(millis));
        }
        catch (NumberFormatException e)
        {
            return unreadable;
        }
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

    public Date getPubDate()
    {
        return pubDate;
    }

    @Override
    public String[] getColumns()
    {
        return new String[]{Long.toString(timestamp.getTime()), type, pubDate == null ? "" : Long.toString(pubDate.getTime()), message,
                            clientId, account, messageKey};
    }

    /** "ANNOUNCEMENT", "ANNOUNCE_BRANDED" or "ALERT" (the system message monitor filters on it). */
    public String getType()
    {
        return type;
    }

    /** The message text (an announcement's title). */
    public String getMessage()
    {
        return message;
    }

    /** The account column (an announcement's description, SystemMessageLogging). */
    public String getAccount()
    {
        return account;
    }
}
