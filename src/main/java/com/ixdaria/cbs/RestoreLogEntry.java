package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

/**
 * <b>RestoreLogEntry</b> is one line of a Restore Log (<userHome>/db/RestoreLog/<jobName>.log), as
 * RestoreLogManager writes and reads it: a "start" marker, one "restore" line per restored entry,
 * and an "end" marker.
 *
 * <p>Columns, in the order of the RestoreLogManager constructor call and of getColumns: start time
 * (millis), end time (millis), type ("start", "restore" or "end"), entry (the restored path),
 * message (on the start marker: the backup set the job restores from), last modified (of the
 * restored entry: yyyyMMddHHmmssSSS digits or epoch millis; the markers carry the fixed
 * 20031231010101000), server (the computer / IP address the restore ran from), size (bytes
 * restored) and offset. A row that does not parse throws, and the reader reports it as corrupted.</p>
 */
public class RestoreLogEntry implements LogEntry2
{
    public static final String TYPE_START = "start";
    public static final String TYPE_RESTORE = "restore";
    public static final String TYPE_END = "end";

    private final File file;
    private final long startTime;
    private final long endTime;
    private final String type;
    private final String entry;
    private final String message;
    private final String lastModified;
    private final String server;
    private final long size;
    private final long offset;

    public RestoreLogEntry(File file, long startTime, long endTime, String type, String entry, String message,
            String lastModified, String server, long size, long offset)
    {
        this.file = file;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.entry = entry;
        this.message = message;
        this.lastModified = lastModified;
        this.server = server;
        this.size = size;
        this.offset = offset;
    }

    /**
     * Reads a row back in getColumns order. Fewer than the nine columns, or a number that does not
     * parse, throws IllegalArgumentException (NumberFormatException).
     */
    public RestoreLogEntry(File file, String[] row)
    {
        if (row == null || row.length < 9)
            throw new IllegalArgumentException("Restore log row has " + (row == null ? 0 : row.length) + " columns, 9 expected");
        this.file = file;
        this.startTime = Long.parseLong(row[0].trim());
        this.endTime = Long.parseLong(row[1].trim());
        this.type = row[2];
        this.entry = row[3];
        this.message = row[4];
        this.lastModified = row[5];
        this.server = row[6];
        this.size = Long.parseLong(row[7].trim());
        this.offset = Long.parseLong(row[8].trim());
    }

    @Override
    public String[] getColumns()
    {
        return new String[]
        {
            Long.toString(startTime),
            Long.toString(endTime),
            type,
            entry == null ? "" : entry,
            message == null ? "" : message,
            lastModified == null ? "" : lastModified,
            server == null ? "" : server,
            Long.toString(size),
            Long.toString(offset)
        };
    }

    @Override
    public File getFile()
    {
        return file;
    }

    /** When the line was logged: the start time (the markers log start = end = now). */
    @Override
    public Date getTimestamp()
    {
        return new Date(startTime);
    }

    /** "start", "restore" or "end". */
    public String getType()
    {
        return type;
    }

    /** Same as getType. */
    public String getAction()
    {
        return type;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    /** The restored entry's path. */
    public String getPath()
    {
        return entry;
    }

    /** Same as getPath: the name the report lists for the restored entry. */
    public String getName()
    {
        return entry;
    }

    /** Same as getPath. */
    public String getFileName()
    {
        return entry;
    }

    public String getMessage()
    {
        return message;
    }

    /** The backup set of the job: written as the start marker's message, null on other lines. */
    public String getBackupSetId()
    {
        return TYPE_START.equals(type) ? message : null;
    }

    /** Same as getBackupSetId. */
    public String getBackupSetID()
    {
        return getBackupSetId();
    }

    /** The restored entry's last modified time as logged: yyyyMMddHHmmssSSS digits or epoch millis. */
    public String getLastModified()
    {
        return lastModified;
    }

    /** The computer (IP address) the restore ran from. */
    public String getComputer()
    {
        return server;
    }

    /** Same as getComputer. */
    public String getIpAddress()
    {
        return server;
    }

    /** Bytes restored for the entry (0 on the markers); RestoreReport.bytes sums it. */
    public long getSize()
    {
        return size;
    }

    /**
     * The restored entry's size. The log keeps one size per entry, the bytes written to the
     * destination, which is the file's own (uncompressed) size.
     */
    public long getFileSize()
    {
        return size;
    }

    /** Same as getFileSize: restored bytes are written uncompressed. */
    public long getUncompressedSize()
    {
        return size;
    }

    /** Where in the entry the logged restore started. */
    public long getOffset()
    {
        return offset;
    }

    @Override
    public String toString()
    {
        return type + " " + entry + " (" + size + " bytes)";
    }
}
