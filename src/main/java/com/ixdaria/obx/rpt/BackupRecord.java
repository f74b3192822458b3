package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.cbs.ParseException2;
import com.ixdaria.obx.rpt.AbstractReport.Status;

import java.io.File;
import java.util.Date;

/**
 * Represents each parsed lines recorded from a backup log file.
 */
public class BackupRecord extends ReportRecord
{
    protected Date timestamp;

    protected String bsetId = "";

    protected String bsetName = "";

    protected String bsetType = "";

    protected String jobName = "";

    protected long startTime = 0;

    protected long endTime = 0;

    private File parentDir;

    private File logFile;

    private boolean completed = false;

    private long lastModified = 0;

    private String destId = "";

    private String destName = "";

    private String destType = "";

    private SizeStats newFiles = new SizeStats();

    private SizeStats updateFiles = new SizeStats();

    private SizeStats permissionFiles = new SizeStats();

    private SizeStats deleteFiles = new SizeStats();

    private SizeStats moveFiles = new SizeStats();

    private Status status = Status.UNKNOWN;

    /**
     * Replace type of the job's destination (v10 column 16; older 16-column lines read as "").
     */
    private String replaceType = "";

    /**
     * Used by copy and by subclasses that fill fields themselves.
     */
    BackupRecord()
    {

    }

    /**
     * Take in an input array of strings containing backup job hierarchy
     * records to be represented by a BackupRecord instance.
     *
     * @param logFile - Input backup file from which lines are parsed.
     * @param line    - Input array of strings containing backup job hierarchy.
     * @throws ParseException2 - Thrown if parsing failed.
     */
    BackupRecord(File logFile, String[] line) throws ParseException2
    {
        // logFile is set before parse so parse errors can name the file.
        this.logFile = logFile;
        parse(line);
        this.parentDir = logFile.getParentFile();
    }

    /**
     * Create a new record from the given values; the record file is the daily file of the job
     * under dir. The record starts dirty and touched, so isStale measures from now.
     */
    BackupRecord(File dir, String bsetId, String bsetName, String bsetType, String jobName, long startTime, long endTime, String destId, String destName, String destType, String replaceType, Status status, LogEventBroadcaster settings)
    {
        this.parentDir = dir;
        this.logFile = getDailyLogFile(dir, jobName);
        this.timestamp = new Date();
        this.bsetId = bsetId;
        this.bsetName = bsetName;
        this.bsetType = bsetType;
        this.jobName = jobName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.destId = destId;
        this.destName = destName;
        this.destType = destType;
        this.replaceType = replaceType == null ? "" : replaceType;
        this.status = status;
        setSettings(settings);
        touch();
    }

    /**
     * Get the log file of which this record represents.
     *
     * @return The File object of log file of this record.
     */
    @Override
    public File getFile()
    {
        return logFile;
    }

    /**
     * Get the create time of this record.
     *
     * @return The date of which this record is created.
     */
    @Override
    public Date getTimestamp()
    {
        return timestamp;
    }

    /**
     * Check whether a backup set has finished backup or not.
     *
     * @return True if the backup set is complete, false if otherwise
     */
    @Override
    public boolean isCompleted()
    {
        return completed;
    }

    /**
     * Sets the completed status of this record.
     *
     * @param completed - Set to true if the backup set is complete, false if otherwise
     */
    @Override
    public void setCompleted(boolean completed)
    {
        this.completed = completed;
    }

    /**
     * Return the lookup key of this BackupRecord. A key is unique to this
     * record and can be used to look up records that have been inserted into the cache.
     *
     * @return The lookup key used by the record cache.
     */
    @Override
    public String getKey()
    {
        // The date part is taken from the job name, so job names are expected to begin with a
        // date.
        String key = BackupReport.makeKey(CalendarUtil.getJobDate(jobName), bsetId, jobName, destId);

        return key;
    }

    /**
     * Return all of the elements data of the BackupRecord as an array of strings that can then be used to
     * write to a log file.
     *
     * @return The log data of this BackupRecord.
     */
    @Override
    public String[] getColumns()
    {
        // Column order must match parse, so a written line reads back the same.
        return new String[]{Long.toString(timestamp.getTime()), bsetId, bsetName, bsetType, jobName, Long.toString(startTime), Long.toString(endTime), destId, destName, destType, formatSizes(newFiles), formatSizes(updateFiles), formatSizes(permissionFiles), formatSizes(deleteFiles), formatSizes(moveFiles), status.name(), replaceType};
    }

    /**
     * Parse the given input array containing the elements parsed from a log
     * and stored them into this instance.
     *
     * @param line - Input array of strings containing backup job hierarchy.
     * @throws ParseException2 - Thrown if parsing failed.
     */
    public void parse(String[] line) throws ParseException2
    {
        if (line == null) {
            throw new ParseException2("[BackupRecord.parse]Parse error, file = '" + logFile.getAbsolutePath() + " and error = 'Parse line is null");
        }

        int len = line.length;
        // Extra columns past the 16th are ignored.
        if (len < 16) { // 0: timestamp, 1: set ID, 2: set name, 3: set type, 4: job name, 5: start time, 6: end time, 7: dest ID, 8: dest name, 9: dest type, 10: new, 11: update, 12: updatePerm, 13: delete, 14: move, 15: status
            throw new ParseException2("[BackupRecord.parse]Parse error, file = " + logFile.getAbsolutePath() + " and error = 'Parse line has less columns than expected.'");
        }

        try {
            timestamp = new Date(Long.parseLong(line[0]));
            bsetId = line[1];
            bsetName = line[2];
            bsetType = line[3];
            jobName = line[4];
            startTime = Long.parseLong(line[5]);
            endTime = Long.parseLong(line[6]);
            destId = line[7];
            destName = line[8];
            destType = line[9];
            newFiles = parseSizes(line[10]);
            updateFiles = parseSizes(line[11]);
            permissionFiles = parseSizes(line[12]);
            deleteFiles = parseSizes(line[13]);
            moveFiles = parseSizes(line[14]);
            status = Status.getStatus(line[15]);
            replaceType = len > 16 ? line[16] : "";
        } catch (Exception e) {
            // Any bad number, size or missing part is rethrown as a parse error with the file
            // name.
            throw new ParseException2("[BackupRecord.parse]Parse error, file = '" + logFile.getAbsolutePath() + " and error = '" + e.getMessage() + "'");
        }
    }

    public String getBsetId()
    {
        return bsetId;
    }

    public String getBsetName()
    {
        return bsetName;
    }

    public String getJobName()
    {
        return jobName;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public String getDestId()
    {
        return destId;
    }

    public String getDestName()
    {
        return destName;
    }

    /**
     * Files the record in another daily file (the end-day copy of a job made by putRecord).
     */
    void setFile(File logFile)
    {
        this.logFile = logFile;
    }

    public String getBackupSetType()
    {
        return bsetType;
    }

    public String getDestinationType()
    {
        return destType;
    }

    public String getReplaceType()
    {
        return replaceType;
    }

    public Status getStatus()
    {
        return status;
    }

    public void setStatus(Status status)
    {
        touch();
        this.status = status;
    }

    public void setEndTime(long endTime)
    {
        touch();
        this.endTime = endTime;
    }

    public void setStartTime(long startTime)
    {
        touch();
        this.startTime = startTime;
    }

    /**
     * Does not call touch, so it neither marks the record dirty nor delays staleness.
     */
    public void setTimestamp(Date timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Totals of the job's new files (v10 addBackupReportWithSizes passes running totals, which
     * replace the stored ones).
     */
    public void setNewFiles(long totalSize, long totalFileCount)
    {
        touch();
        this.newFiles = new SizeStats(newFiles.getCompressedSize(), totalSize, totalFileCount);
    }

    public void setDestinationType(String destType)
    {
        this.destType = destType;
    }

    public void setReplaceType(String replaceType)
    {
        this.replaceType = replaceType == null ? "" : replaceType;
    }

    /**
     * Marks the record dirty and stamps the last-modified time isStale measures from.
     */
    public void touch()
    {
        completed = true;
        lastModified = System.currentTimeMillis();
    }

    /**
     * Only an in-progress record with no end time can go stale: a "FILE" set after 12 hours
     * (43,200,000 ms) without touch, any other type after a week (604,800,000 ms).
     */
    public boolean isStale()
    {
        if (endTime > 0 || status != Status.IN_PROGRESS) {
            return false;
        }
        long staleness = 43200000L;
        if (!"FILE".equals(bsetType)) {
            staleness = 604800000L;
        }
        return System.currentTimeMillis() - lastModified > staleness;
    }

    /**
     * Get the last modified time of the file from which the record originates.
     *
     * @return The last modified time as a long.
     */
    @Override
    public long getLastModified()
    {
        // Set by touch(); 0 for a record read from a file until it is touched.
        return lastModified;
    }

    protected BackupRecord copy()
    {
        // A shallow copy: dates and size objects are shared with the original.
        BackupRecord record = new BackupRecord();
        record.parentDir = parentDir;
        record.logFile = logFile;
        record.completed = completed;
        record.lastModified = lastModified;
        record.timestamp = timestamp;
        record.bsetId = bsetId;
        record.bsetName = bsetName;
        record.bsetType = bsetType;
        record.jobName = jobName;
        record.startTime = startTime;
        record.endTime = endTime;
        record.destId = destId;
        record.destName = destName;
        record.destType = destType;
        record.newFiles = newFiles;
        record.updateFiles = updateFiles;
        record.permissionFiles = permissionFiles;
        record.deleteFiles = deleteFiles;
        record.moveFiles = moveFiles;
        record.status = status;
        record.replaceType = replaceType;
        return record;
    }

    // defined for Vector indexOf()
    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof BackupRecord)) {
            return false;
        }

        BackupRecord backupRecord = (BackupRecord) object;

        // Fields are compared with equals on this side, so a null field here throws.
        return this.bsetId.equals(backupRecord.getBsetId()) && this.jobName.equals(backupRecord.getJobName()) && this.destId.equals(backupRecord.getDestId());
    }

    @Override
    public int hashCode()
    {
        return (bsetId + "+" + jobName + "+" + destId).hashCode();
    }

    @Override
    public String toString()
    {

        return "Create Log Time = " + CalendarUtil.formatDateTime(timestamp) + ", BSet ID = " + bsetId + ", BSet Name = " + bsetName + ", Type = " + bsetType + ", Job = " + jobName + ", Start = " + CalendarUtil.formatMillis(startTime) + "(" + startTime + ")" + ", End = " + CalendarUtil.formatMillis(endTime) + "(" + endTime + ")" + ", Destination ID = " + destId + ", Destination Name = " + destName + ", Destination Type = " + destType + ", New file = " + newFiles.toString() + ", Update file = " + updateFiles.toString() + ", Update Permission file = " + permissionFiles.toString() + ", Delete file = " + deleteFiles.toString() + ", Move file = " + moveFiles.toString() + ", Status = " + status.name();
    }

    /**
     * Override superclass method.
     *
     * @return new backup record
     */
    @Override
    protected Object clone()
    {
        return copy();
    }
}
