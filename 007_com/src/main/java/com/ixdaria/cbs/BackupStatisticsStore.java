package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * Backup statistics live under "system/Backup". Each record is keyed by job date, set, destination
 * and job.
 */
public class BackupStatisticsStore extends StatisticsStore {
    public BackupStatisticsStore(File backupTo, LogEventBroadcaster logger, Locale locale) {
        super(backupTo, "Backup", logger, locale);
    }

    protected BackupStatisticsRecord createRecord(File parent, String[] parts)
            throws RecordParseException {
        BackupStatisticsRecord result = new BackupStatisticsRecord(parent, parts, this.locale);
        result.setLogger(this.logger);
        return result;
    }

    @Override
    public String reset() {
        return "BackupStatistics";
    }

    /**
     * Key is "<job date>+<bakSetID>+<destID>+<jobName>". Adding again with the same three IDs
     * replaces the cached record before it is flushed.
     */
    public static String buildKey(String bakSetID, String destID, String jobName) {
        StringBuilder sb = new StringBuilder();
        sb = sb.append(CalendarUtil.getJobDate(jobName));
        sb = sb.append("+");
        sb = sb.append(bakSetID);
        sb = sb.append("+");
        sb = sb.append(destID);
        sb = sb.append("+");
        sb = sb.append(jobName);
        return sb.toString();
    }

    /**
     * The end time -1 marks a job with no end time, and getLatestEndTime skips it. The new record
     * is dirty, so the next flush writes and evicts it.
     */
    public void addRecord(String bakSetID, String destID, String jobName) {
        synchronized (getCache()) {
            BackupStatisticsRecord record = new BackupStatisticsRecord(this.dir, new Date(),
                    bakSetID, destID, jobName, this.logger, -1);
            getCache().put(buildKey(bakSetID, destID, jobName), record);
        }
    }

    public void addRecordWithEndTime(String bakSetID, String destID, String jobName, long endTime) {
        synchronized (getCache()) {
            BackupStatisticsRecord record = new BackupStatisticsRecord(this.dir, new Date(),
                    bakSetID, destID, jobName, this.logger, endTime);
            getCache().put(buildKey(bakSetID, destID, jobName), record);
        }
    }

    /**
     * Used when reading stored lines back into records.
     */
    @Override
    protected RecordEntry parseRecord(File parent, String[] parts) throws RecordParseException {
        return createRecord(parent, parts);
    }
}
