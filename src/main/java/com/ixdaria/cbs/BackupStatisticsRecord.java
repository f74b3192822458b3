/*
 * Holds one backup statistics entry: a creation time, a job name and an end time, plus the backup
 * set and destination IDs, which are derived from the record's parent file rather than read from
 * its text. A new entry is built in memory and marked dirty so its store writes it out. A stored
 * entry is rebuilt by parse from the same three fields that getFields emits, so the two must keep
 * the same column order.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.ObxMessages;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class BackupStatisticsRecord extends StatisticsRecord {
    private File file;
    /**
     * Set by markUpdated when a new record is built, and cleared by the store's preFlush once the
     * record has been written.
     */
    private boolean dirty;
    /**
     * Epoch milliseconds of the last markUpdated call; it stays 0 for records rebuilt from a file,
     * and preFlush uses it to evict clean records that have gone stale.
     */
    private long lastUpdateTime;
    private Date createTime;

    /**
     * Rebuilds a record from a line already split into fields; the record starts clean, and bad
     * input makes parse throw RecordParseException.
     */
    BackupStatisticsRecord(File parent, String[] parts, Locale locale)
            throws RecordParseException {
        this.dirty = false;
        this.lastUpdateTime = 0L;
        parse(parent, parts, locale);
    }

    /**
     * Creates a fresh record whose file comes from getRecordFile on the base directory;
     * markUpdated makes it dirty so the owning store writes it on its next preFlush.
     */
    public BackupStatisticsRecord(File baseDir, Date createTime, String backupSetId,
                                  String destinationId, String jobName, LogEventBroadcaster logger, long endTime) {
        this.dirty = false;
        this.lastUpdateTime = 0L;
        this.backupSetId = backupSetId;
        this.destinationId = destinationId;
        this.jobName = jobName;
        this.file = getRecordFile(baseDir);
        this.createTime = createTime;
        setLogger(logger);
        markUpdated();
        this.endTime = endTime;
    }

    @Override
    public File getFile() {
        return this.file;
    }

    @Override
    public Date getDate() {
        return this.createTime;
    }

    @Override
    public boolean isDirty() {
        return this.dirty;
    }

    @Override
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void markUpdated() {
        this.dirty = true;
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Writes creation time and end time as decimal epoch milliseconds around the job name; parse
     * reads them back by position, so {"1000", "J", "2000"} restores createTime 1000 ms, job J and
     * end time 2000.
     */
    @Override
    public String[] getFields() {
        return new String[]{Long.toString(this.createTime.getTime()), this.jobName,
                Long.toString(this.endTime)};
    }

    public void parse(File parent, String[] parts, Locale locale) throws RecordParseException {
        this.file = parent;
        if (parts == null) {
            throw new RecordParseException("[BackupStatisticsRecord.parse]"
                    + ObxMessages.MessageBundle.getMessage("REPORT_PARSE_LINE_NULL", locale,
                    new Object[]{parent.getAbsolutePath()}));
        }
        // A line needs at least the creation time and the job name; the end time column is
        // optional, and a two-column line leaves endTime unchanged.
        if (parts.length < 2) {
            throw new RecordParseException("[BackupStatisticsRecord.parse]"
                    + ObxMessages.MessageBundle.getMessage("REPORT_COLUMNS_LESS_ERROR", locale,
                    new Object[]{parent.getAbsolutePath()}));
        }
        // Any failure in this block, such as a non-numeric time column or an error from parseIds,
        // is rethrown as REPORT_UNKNOWN_ERROR with the file path and the original message.
        try {
            this.createTime = new Date(Long.parseLong(parts[0]));
            this.jobName = parts[1];
            if (parts.length > 2) {
                this.endTime = Long.parseLong(parts[2]);
            }
            // The backup set and destination IDs are not in the line; they are derived from the
            // parent file by parseIds.
            String[] ids = parseIds(parent);
            this.backupSetId = ids[0];
            this.destinationId = ids[1];
        } catch (Exception e) {
            throw new RecordParseException(
                    "[BackupStatisticsRecord.parse]" + ObxMessages.MessageBundle.getMessage(
                            "REPORT_UNKNOWN_ERROR", locale,
                            new Object[]{parent.getAbsolutePath(), e.getMessage()}));
        }
    }

    /**
     * Two records match when backup set, job, destination and end time agree; creation time, file
     * and dirty state are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BackupStatisticsRecord)) {
            return false;
        }
        BackupStatisticsRecord record = (BackupStatisticsRecord) obj;
        return (this.backupSetId.equals(record.getBackupSetId()))
                && (this.jobName.equals(record.getJobName()))
                && (this.destinationId.equals(record.getDestinationId()))
                && (this.endTime == record.getEndTime());
    }

    @Override
    public String toString() {
        return "Create Log Time = " + CalendarUtil.formatDateTime(this.createTime) + ", " + "BSet ID = " + this.backupSetId
                + ", " + "Destination ID = " + this.destinationId + ", " + "Job = " + this.jobName
                + ", " + "End Time = " + this.endTime;
    }
}
