/*
 * Cache entry for one MissedBackupReminderSummary record, built from a line whose first two fields
 * are epoch milliseconds: the log creation date and the last run timestamp. toFields writes them
 * back in the same order. The key is always 'Backup', the retained flag serves as isDirty, and
 * equality looks only at the timestamp.
 */
package com.ixdaria.aua;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.gsuite.CacheEntry;
import java.io.File;
import java.util.Date;

public class MissedBackupReminderSummaryEntry extends CacheEntry
{
    private File file;

    private Date date;

    private ReportContext context;

    private boolean retained = false;

    /**
     * This is never assigned here; getTimestamp returns the parsed, inherited timestamp.
     */
    private long cachedTimestamp = 0;

    MissedBackupReminderSummaryEntry(ReportContext context, File file, String[] fields) throws ReportParseException
    {
        // parse builds its error messages with the context's locale, so the context must be set
        // first.
        this.context = context;
        this.parse(file, fields);
    }

    @Override
    public File getFile()
    {
        return file;
    }

    @Override
    public Date getDate()
    {
        return date;
    }

    @Override
    public boolean isDirty()
    {
        // The retained flag doubles as the dirty state; it is false until setRetained changes it.
        return retained;
    }

    @Override
    public void setRetained(boolean state)
    {
        retained = state;
    }

    @Override
    public long getTimestamp()
    {
        return timestamp;
    }

    @Override
    public String[] toFields()
    {
        // Produces the same two-field layout parse reads, for example date 1000 and timestamp 2000
        // give {"1000","2000"}.
        String[] values = new String[]{ Long.toString(date.getTime()), Long.toString(timestamp) };
        return values;
    }

    public void parse(File file, String[] fields) throws ReportParseException
    {
        this.file = file;

        // Assigned before the checks, so the key is set even for a line that fails to parse.
        key = "Backup";

        if (fields == null) {
            throw new ReportParseException("[MissedBackupReminderSummaryRecord.parse]" + Messages.instance.getMessage("REPORT_PARSE_LINE_NULL", context.getLocale(), new Object[]{ file.getAbsolutePath() }));
        }

        if (fields.length < 2) {
            throw new ReportParseException("[MissedBackupReminderSummaryRecord.parse]" + Messages.instance.getMessage("REPORT_COLUMNS_LESS_ERROR", context.getLocale(), new Object[]{ file.getAbsolutePath() }));
        }

        // Number format errors and any other failure become a ReportParseException naming the
        // file; extra fields are ignored.
        try {
            date = new Date(Long.parseLong(fields[0]));
            timestamp = Long.parseLong(fields[1]);
        }
        catch (Exception ex) {
            throw new ReportParseException("[MissedBackupReminderSummaryRecord.parse]" + Messages.instance.getMessage("REPORT_UNKNOWN_ERROR", context.getLocale(), new Object[]{ file.getAbsolutePath(), ex.getMessage() }));
        }
    }

    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof MissedBackupReminderSummaryEntry)) {
            return false;
        }

        MissedBackupReminderSummaryEntry another = (MissedBackupReminderSummaryEntry) object;

        // The date and file play no part, so two records with the same last run are equal.
        return timestamp == another.timestamp;
    }

    @Override
    public String toString()
    {
        StringBuilder message = new StringBuilder();
        message.append("Create Log Time = ");
        message.append(DateUtil.format(date));
        message.append(", Last Run = ");
        message.append(DateUtil.format(timestamp));
        message.append(" (");
        message.append(timestamp);
        message.append(")");
        return message.toString();
    }
}
