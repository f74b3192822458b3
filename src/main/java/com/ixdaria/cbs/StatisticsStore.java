/*
 * Base for the per-kind statistics stores: records are held in a keyed cache, written through the
 * inherited record-file machinery, and read back from <dir>/<subdir>/<key>.log files to answer job
 * name and end time queries. flushRecords runs preFlush first, so every dirty cached record is
 * written and evicted before the inherited flush and postFlush. The cache object is also the lock
 * shared by preFlush and the subclasses' add methods.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.UnboundedCacheMap;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public abstract class StatisticsStore<S extends StatisticsRecord> extends AbstractRecordFile<S> {
    protected File dir;
    /**
     * Keys come from each subclass's buildKey; in this code, entries are removed only by preFlush,
     * after they are written or after they go stale.
     */
    protected final Cache2<String, S> cache = new UnboundedCacheMap<String, S>(200);
    protected LogEventBroadcaster logger;
    protected Locale locale;

    protected StatisticsStore(File backupTo, String prefix, LogEventBroadcaster logger,
                              Locale locale) {
        super(60000L, 1024, "UTF-8", null);
        // Records live in backupTo/system/<prefix>, for example system/Backup for the backup
        // store.
        File system = SecurityUtil.newFile(backupTo, "system");
        this.dir = new File(system, prefix);
        this.logger = logger;
        this.locale = locale;
    }

    public abstract String reset();

    public File getDir() {
        return this.dir;
    }

    public Cache2<String, S> getCache() {
        return this.cache;
    }

    /**
     * ReportManager2 passes a backup set ID as subdir, so each set has its own folder of <key>.log
     * files.
     */
    protected File getSubDir(String subdir) {
        return new File(this.dir.getAbsolutePath(), subdir);
    }

    protected File getLogFile(String subdir, String key) {
        return new File(getSubDir(subdir), key + ".log");
    }

    /**
     * Walks the cache under its lock. A dirty record is written, marked clean and evicted at once,
     * while a clean record is evicted only when its last update is older than the limit below.
     */
    @Override
    public void preFlush() {
        synchronized (this.cache) {
            for (CacheEntry2 entry : this.cache.entries()) {
                String key = (String) entry.key();
                StatisticsRecord value = (StatisticsRecord) entry.getValue();
                if (value.isDirty()) {
                    if (DebugFlags3.reportDebug) {
                        this.logger.fireDebugEvent(reset() + ".preFlush",
                                "Remove record '" + key + "' after updated.");
                    }
                    write((S) value);
                    value.setDirty(false);
                    this.cache.remove(key);
                    continue;
                }
                // records not updated for three days are dropped from the cache
                if (CalendarUtil.isExpired(value.getLastUpdateTime(), 259200000L)) {
                    if (DebugFlags3.reportDebug) {
                        this.logger.fireDebugEvent(reset() + ".preFlush",
                                "Remove record " + key + " after timeout.");
                    }
                    this.cache.remove(key);
                }
            }
        }
    }

    /**
     * Returns the job name stored in <subdir>/<key>.log, or "" when the folder or file is missing
     * or the read yields null. Read errors are logged in debug mode and rethrown as a new
     * IOException that carries only the message.
     */
    public String getJobID(String subdir, String key) throws IOException {
        if (!FileUtil.exists(getSubDir(subdir))) {
            return "";
        }
        File logFile = getLogFile(subdir, key);
        if (!FileUtil.exists(logFile)) {
            return "";
        }
        try {
            StatisticsRecord record = (StatisticsRecord) read(logFile);
            if (record == null) {
                return "";
            }
            return record.getJobName();
        } catch (IOException e) {
            if (DebugFlags3.reportDebug) {
                this.logger.fireDebugEvent(reset() + ".getJobID",
                        "Fail to read " + logFile.getAbsolutePath() + ", error = "
                                + e.getMessage() + ".");
            }
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Picks the greatest job name among the folder's files by plain string order, so names "A" and
     * "B" give "B". Lookups that return "" are ignored, and a missing or unlistable folder returns
     * "".
     */
    public String getLatestJobID(String subdir) throws IOException {
        String latestID = "";
        File logDir = new File(this.dir, subdir);
        if (!FileUtil.exists(logDir)) {
            return latestID;
        }
        File[] logFiles = logDir.listFiles();
        if (logFiles == null) {
            return latestID;
        }
        for (File logFile : logFiles) {
            String key = getFileKey(logFile);
            String tempID = getJobID(subdir, key);
            if (!"".equals(tempID) && ("".equals(latestID) || tempID.compareTo(latestID) > 0)) {
                latestID = tempID;
            }
        }
        return latestID;
    }

    /**
     * Returns the file keys, not job names, of each record in the folder whose stored job name
     * equals the given name; a missing folder gives an empty list.
     */
    public ArrayList<String> listJobIDs(String subdir, String jobName) throws IOException {
        ArrayList<String> result = new ArrayList<String>();
        File logDir = new File(this.dir, subdir);
        if (!FileUtil.exists(logDir)) {
            return result;
        }
        File[] logFiles = logDir.listFiles();
        if (logFiles == null) {
            return result;
        }
        for (File logFile : logFiles) {
            String key = getFileKey(logFile);
            String tempJobName = getJobID(subdir, key);
            if (!"".equals(tempJobName) && jobName.equals(tempJobName)) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * postFlush runs even when flush throws, while a failure in preFlush skips both.
     */
    public void flushRecords() {
        preFlush();
        try {
            flush();
        } finally {
            postFlush();
        }
    }

    /**
     * Cuts the name at the first ".log", so "abc.log" gives "abc" and "a.log.bak" gives "a"; a
     * name without ".log" gives "".
     */
    public static String getFileKey(File file) {
        String name = FileUtil.getName(file.getAbsolutePath());
        if (!name.contains(".log")) {
            return "";
        }
        return name.substring(0, name.indexOf(".log"));
    }

    /**
     * Same lookup as getJobID, but returns the stored end time, and -1 wherever getJobID would
     * return "".
     */
    private long getEndTime(String subdir, String key) throws IOException {
        if (!FileUtil.exists(getSubDir(subdir))) {
            return -1;
        }
        File logFile = getLogFile(subdir, key);
        if (!FileUtil.exists(logFile)) {
            return -1;
        }
        try {
            StatisticsRecord record = (StatisticsRecord) read(logFile);
            if (record == null) {
                return -1;
            }
            return record.getEndTime();
        } catch (IOException e) {
            if (DebugFlags3.reportDebug) {
                this.logger.fireDebugEvent(reset() + ".getJobID",
                        "Fail to read " + logFile.getAbsolutePath() + ", error = "
                                + e.getMessage() + ".");
            }
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Returns the largest end time in the folder, skipping records at -1 such as jobs added
     * without an end time; end times -1, 500 and 300 give 500, and -1 means none was found.
     */
    public long getLatestEndTime(String job) throws IOException {
        long latestEndTime = -1;
        File logDir = new File(this.dir, job);
        if (!FileUtil.exists(logDir)) {
            return -1;
        }
        File[] logFiles = logDir.listFiles();
        if (logFiles == null) {
            return -1;
        }
        for (File logFile : logFiles) {
            String key = getFileKey(logFile);
            long tempEndTime = getEndTime(job, key);
            if (tempEndTime == -1) {
                continue;
            }
            if (latestEndTime == -1 || tempEndTime > latestEndTime) {
                latestEndTime = tempEndTime;
            }
        }
        return latestEndTime;
    }
}
