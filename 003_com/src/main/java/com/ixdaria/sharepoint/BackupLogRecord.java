/*
 * Cached record holding two numbers read from a backup log line: the time the log was created and
 * a timestamp kept in the inherited timestamp field. The constructor parses the columns at once,
 * so a record only exists if both columns parsed. getFields writes the two numbers back in the
 * same order, creation time first.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;

public class BackupLogRecord extends CacheRecord {
    private AbstractCommandInfo commandInfo;
    private boolean flagged = false;
    private File file;
    private long lastRun = 0;
    private Date createdAt;

    /**
     * commandInfo must be set before parse runs, because parse reads its locale for the error
     * messages.
     */
    BackupLogRecord(AbstractCommandInfo commandInfo, File file, String[] cols) throws RecordParseException {
        this.commandInfo = commandInfo;
        parse(file, cols);
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public Date getDate() {
        return createdAt;
    }

    @Override
    public boolean isDirty() {
        return flagged;
    }

    @Override
    public void setDirty(boolean isDirty) {
        flagged = isDirty;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String[] getFields() {
        return new String[]{Long.toString(createdAt.getTime()), Long.toString(timestamp)};
    }

    /**
     * Every record gets the key "Backup". Null columns, fewer than two columns, or a value that
     * does not parse as a number each raise RecordParseException with a localized message naming
     * the file path. Columns past the second are ignored. For example, columns {"1000", "2000"}
     * give createdAt 1000 ms after the epoch and timestamp 2000.
     */
    public void parse(File file, String[] cols) throws RecordParseException {
        this.file = file;
        key = "Backup";
        if (cols == null) {
            throw new RecordParseException("[StorageAlertSummaryRecord.parse]" + ObxResources.resources.getMessage("REPORT_PARSE_LINE_NULL", commandInfo.getLocale(), new Object[]{file.getAbsolutePath()}));
        }
        if (cols.length < 2) {
            throw new RecordParseException("[StorageAlertSummaryRecord.parse]" + ObxResources.resources.getMessage("REPORT_COLUMNS_LESS_ERROR", commandInfo.getLocale(), new Object[]{file.getAbsolutePath()}));
        }
        try {
            createdAt = new Date(Long.parseLong(cols[0]));
            timestamp = Long.parseLong(cols[1]);
        } catch (Exception ex) {
            throw new RecordParseException("[StorageAlertSummaryRecord.parse]" + ObxResources.resources.getMessage("REPORT_UNKNOWN_ERROR", commandInfo.getLocale(), new Object[]{file.getAbsolutePath(), ex.getMessage()}));
        }
    }

    /**
     * Two records are equal when their timestamps match, whatever their creation time or file.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BackupLogRecord)) {
            return false;
        }
        BackupLogRecord other = (BackupLogRecord) obj;
        return this.timestamp == other.timestamp;
    }

    @Override
    public String toString() {
        return "Create Log Time = " + BackupDateUtil.formatTimestampOf(createdAt) + ", Last Run = " + BackupDateUtil.formatTimestamp(timestamp) + " (" + timestamp + ")";
    }
}
