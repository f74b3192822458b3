/*
 * Keeps restore statistics records under system/Restore, or under another folder that a subclass
 * picks through the protected constructor. It mirrors the backup store: new records are built
 * dirty in the cache, keyed by job date, set, destination and job. File lines are parsed into
 * RestoreStatisticsRecord objects with the store's logger attached.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class RestoreStatisticsStore extends StatisticsStore {
    public RestoreStatisticsStore(File backupTo, LogEventBroadcaster logger, Locale locale) {
        this(backupTo, "Restore", logger, locale);
    }

    /**
     * Lets subclasses such as the open-direct store reuse all of this logic under their own folder
     * prefix.
     */
    protected RestoreStatisticsStore(File backupTo, String prefix, LogEventBroadcaster logger,
                                     Locale locale) {
        super(backupTo, prefix, logger, locale);
    }

    protected RestoreStatisticsRecord createRecord(File parent, String[] parts)
            throws RecordParseException {
        RestoreStatisticsRecord result = new RestoreStatisticsRecord(parent, parts, this.locale);
        result.setLogger(this.logger);
        return result;
    }

    @Override
    public String reset() {
        return "RestoreStatistics";
    }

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
     * Builds and inserts the record while holding the cache lock, which preFlush also takes, so a
     * flush cannot run between the two steps; end time -1 marks a job that has not finished.
     */
    public void addRecord(String bakSetID, String destID, String jobName) {
        synchronized (getCache()) {
            RestoreStatisticsRecord record = new RestoreStatisticsRecord(this.dir, new Date(),
                    bakSetID, destID, jobName, this.logger, -1);
            getCache().putEntry(buildKey(bakSetID, destID, jobName), record);
        }
    }

    public void addRecordWithEndTime(String bakSetID, String destID, String jobName, long endTime) {
        synchronized (getCache()) {
            RestoreStatisticsRecord record = new RestoreStatisticsRecord(this.dir, new Date(),
                    bakSetID, destID, jobName, this.logger, endTime);
            getCache().putEntry(buildKey(bakSetID, destID, jobName), record);
        }
    }

    @Override
    protected RecordEntry parseRecord(File parent, String[] parts) throws RecordParseException {
        return createRecord(parent, parts);
    }
}
