/*
 * Holds one missed backup reminder summary line of two numeric columns, the log creation time and
 * the last run timestamp, both in milliseconds. The constructor parses the line at once, and
 * getFields writes the same two values back in the same order, so a line {1000, 2000} round-trips
 * unchanged.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;

public class MissedBackupReminderSummaryRecord extends CacheRecord
{
    /**
     * Only its locale is used, for the parse error messages, so it has to be set before parse
     * runs.
     */
    private AbstractCommandInfo backupSet;
    private File file;
    /**
     * Backs isDirty and setDirty.
     */
    private boolean completed = false;
    private long duration = 0L;
    private Date createTime;

    MissedBackupReminderSummaryRecord(AbstractCommandInfo backupSet, File file, String[] line) throws RecordParseException
    {
        this.backupSet = backupSet;
        parse(file, line);
    }

    @Override
    public File getFile()
    {
        return this.file;
    }

    @Override
    public java.util.Date getDate()
    {
        return createTime;
    }

    @Override
    public boolean isDirty()
    {
        return this.completed;
    }

    @Override
    public void setDirty(boolean dirty)
    {
        this.completed = dirty;
    }

    @Override
    public long getTimestamp()
    {
        return this.timestamp;
    }

    @Override
    public String[] getFields()
    {
        return new String[] { Long.toString(this.createTime.getTime()), Long.toString(timestamp)  };
    }

    /**
     * Parses a summary line read from the given file.
     */
    public void parse(File file, String[] line) throws RecordParseException
    {
        // The file is stored before any check so getFile works and the error messages can name its
        // path; key is always Backup, as in the other summary records.
        this.file = file;
        this.key = "Backup";

        if (line == null)
        {
            throw new RecordParseException("[MissedBackupReminderSummaryRecord.parse]" + ObxResources.resources.getMessage("REPORT_PARSE_LINE_NULL", backupSet.getLocale(), new Object[] { file.getAbsolutePath() }));
        }
        else
        if (line.length < 2)
        {
            throw new RecordParseException("[MissedBackupReminderSummaryRecord.parse]" + ObxResources.resources.getMessage("REPORT_COLUMNS_LESS_ERROR", backupSet.getLocale(), new Object[] { file.getAbsolutePath() }));
        }

        // Columns beyond the first two are ignored; a non-numeric value is rethrown as a
        // RecordParseException that carries the parser's message.
        try
        {
            this.createTime = new Date(Long.parseLong(line[0]));
            this.timestamp = Long.parseLong(line[1]);
        }
        catch (Exception ex)
        {
            throw new RecordParseException("[MissedBackupReminderSummaryRecord.parse]" + ObxResources.resources.getMessage("REPORT_UNKNOWN_ERROR", backupSet.getLocale(), new Object[] { file.getAbsolutePath(), ex.getMessage() }));
        }
    }

    public boolean equals(Object record)
    {
        if (!(record instanceof MissedBackupReminderSummaryRecord))
            return false;

        MissedBackupReminderSummaryRecord rec = (MissedBackupReminderSummaryRecord) record;
        // Equality looks only at the last run timestamp; creation time and file are ignored.
        return this.timestamp == rec.timestamp;
    }

    public String toString()
    {
        return "Create Log Time = " + BackupDateUtil.formatTimestampOf(createTime) + ", Last Run = " + BackupDateUtil.formatTimestamp(timestamp) + " (" + timestamp + ")";
    }

}
