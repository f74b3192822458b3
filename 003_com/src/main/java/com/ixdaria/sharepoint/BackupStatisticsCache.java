/*
 * Record cache for backup statistics, stored under the "Backup" name below the system folder. put
 * and putWithLength build a record stamped with the current time and store it under a composite
 * key while holding the record map's lock. Records parsed from disk get this cache's reporter as
 * their owner.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class BackupStatisticsCache extends RecordCache {
    public BackupStatisticsCache(File obxRoot, LogEventFirer reporter, Locale locale) {
        super(obxRoot, "Backup", reporter, locale);
    }

    @Override
    protected RecordEntry parseRecord(File logFile, String[] parts) throws RecordParseException {
        BackupStatisticsRecord rr = new BackupStatisticsRecord(logFile, parts, this.locale);
        rr.setOwner(this.reporter);
        return rr;
    }

    @Override
    public String resetState() {
        return "BackupStatistics";
    }

    /**
     * Joins four parts with "+": the date part of the timestamp from
     * BackupDateUtil.truncateToDate, then key, name and the full timestamp. Entries with the same
     * key, name and timestamp therefore replace each other in the map.
     */
    public static String buildKey(String key, String name, String timestamp) {
        return BackupDateUtil.truncateToDate(timestamp) + "+" + key + "+" + name + "+" + timestamp;
    }

    public void put(String key, String name, String lastRun) {
        synchronized(this.getRecords()) {
            // -1 is stored as the value when no length is given.
            BackupStatisticsRecord rr = new BackupStatisticsRecord(this.getDirectory(), new Date(), key, name, lastRun, this.reporter, -1L);
            this.getRecords().put(buildKey(key, name, lastRun), rr);
        }
    }

    public void putWithLength(String key, String name, String lastRun, long value) {
        synchronized(this.getRecords()) {
            BackupStatisticsRecord rr = new BackupStatisticsRecord(this.getDirectory(), new Date(), key, name, lastRun, this.reporter, value);
            this.getRecords().put(buildKey(key, name, lastRun), rr);
        }
    }
}
