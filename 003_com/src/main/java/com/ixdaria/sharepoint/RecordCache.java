/*
 * Keeps report records in an in-memory cache and stores each one as a log file under
 * system/<name>/<category>/<name>.log below the root. maintain runs one cycle: beforeFlush writes
 * and evicts records that need flushing and drops stale ones, then the queue is flushed and
 * afterFlush always follows. The lookup methods read records back from disk to find job ids, names
 * and values by category.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;

public abstract class RecordCache extends AbstractRecordFile {
    protected File directory;
    protected LogEventFirer reporter;
    protected Locale locale;
    /**
     * Shared map; code that changes it, here and in subclasses, locks on this object.
     */
    protected final Cache records = new AbstractCache(200);

    protected RecordCache(File obxRoot, String name, LogEventFirer reporter, Locale locale) {
        super(60000L, 1024, "UTF-8", null);
        // The directory is <root>/system/<name>, with the system folder resolved through
        // RequestSecurityUtil.
        this.directory = new File(RequestSecurityUtil.resolveFile(obxRoot, "system"), name);
        this.reporter = reporter;
        this.locale = locale;
    }

    /**
     * Returns the label used as the prefix of debug log tags, as in "<label>.preFlush".
     */
    public abstract String resetState();

    public File getDirectory() {
        return this.directory;
    }

    public Cache getRecords() {
        return this.records;
    }

    protected File resolveDir(String category) {
        return new File(this.directory.getAbsolutePath(), category);
    }

    protected File resolveFile(String category, String name) {
        return new File(this.resolveDir(category), name + ".log");
    }

    /**
     * Runs under the records lock, so a put from a subclass cannot change the map during the pass.
     */
    @Override
    public void beforeFlush() {
        synchronized(this.records) {
            for (CacheEntry entry : (LinkedHashSet<CacheEntry>) this.records.entries()) {
                String key = (String)entry.getKey();
                CachedRecord rr = (CachedRecord)entry.getValue();
                // A record that needs flushing is written to disk, marked not updated and removed
                // from memory; continue skips the expiry check for it.
                if (rr.needsFlush()) {
                    if (DebugFlags.REPORT_DEBUG) {
                        this.reporter.log(this.resetState() + ".preFlush", "Remove record '" + key + "' after updated.");
                    }

                    this.write(rr);
                    rr.setUpdated(false);
                    this.records.remove(key);
                    continue;
                }

                // records untouched for three days are dropped
                if (BackupDateUtil.isExpired(rr.getTimestamp(), 259200000L)) {
                    if (DebugFlags.REPORT_DEBUG) {
                        this.reporter.log(this.resetState() + ".preFlush", "Remove record " + key + " after timeout.");
                    }

                    // An expired record is removed without being written.
                    this.records.remove(key);
                }
            }
        }
    }

    /**
     * Returns "" when the category folder or the log file is missing, or when reading yields no
     * record. A read failure is rethrown as a new IOException that carries only the original
     * message.
     */
    public String getJobId(String category, String name) throws IOException {
        if (!FileUtil.exists2(this.resolveDir(category))) {
            return "";
        } else {
            File logFile = this.resolveFile(category, name);
            if (!FileUtil.exists2(logFile)) {
                return "";
            } else {
                try {
                    CachedRecord rr = (CachedRecord)this.read(logFile);
                    return rr == null ? "" : rr.getJobId();
                } catch (IOException ex) {
                    if (DebugFlags.REPORT_DEBUG) {
                        this.reporter.log(this.resetState() + ".getJobID", "Fail to read " + logFile.getAbsolutePath() + ", error = " + ex.getMessage() + ".");
                    }

                    throw new IOException(ex.getMessage());
                }
            }
        }
    }

    /**
     * Reads every file in the category folder and keeps the greatest non-empty job id by string
     * comparison; for ids "j1" and "j3" it returns "j3". Returns "" when the folder is missing or
     * cannot be listed.
     */
    public String getLatestJobId(String category) throws IOException {
        String jobId = "";
        File dir = new File(this.directory, category);
        if (!FileUtil.exists2(dir)) {
            return jobId;
        } else {
            File[] list = dir.listFiles();
            if (list == null) {
                return jobId;
            } else {
                for (File f : list) {
                    // A file whose name lacks ".log" maps to an empty name, which is then looked
                    // up as a file named ".log" in the same folder.
                    String name = openOutput(f);
                    String jId = this.getJobId(category, name);
                    if (!"".equals(jId) && ("".equals(jobId) || jId.compareTo(jobId) > 0)) {
                        jobId = jId;
                    }
                }

                return jobId;
            }
        }
    }

    /**
     * Collects the names of records in the category whose stored job id equals jobId; an empty
     * stored id never matches.
     */
    public ArrayList listJobIds(String category, String jobId) throws IOException {
        ArrayList names = new ArrayList();
        File dir = new File(this.directory, category);
        if (!FileUtil.exists2(dir)) {
            return names;
        } else {
            File[] list = dir.listFiles();
            if (list == null) {
                return names;
            } else {
                for (File f : list) {
                    String name = openOutput(f);
                    String jId = this.getJobId(category, name);
                    if (!"".equals(jId) && jobId.equals(jId)) {
                        names.add(name);
                    }
                }

                return names;
            }
        }
    }

    /**
     * afterFlush runs even when flushQueue throws; an exception from beforeFlush skips both.
     */
    public void maintain() {
        this.beforeFlush();

        try {
            this.flushQueue();
        } finally {
            this.afterFlush();
        }

    }

    /**
     * Cuts the base name before the first ".log": "b.log" gives "b", "b.log.old" also gives "b",
     * and a name without ".log" gives "".
     */
    public static String openOutput(File entry) {
        String name = FileUtil.getBaseName(entry.getAbsolutePath());
        return !name.contains(".log") ? "" : name.substring(0, name.indexOf(".log"));
    }

    /**
     * Same lookup as getJobId, but returns the record's value, with -1 for a missing folder, file
     * or record.
     */
    private long getRecordValue(String category, String name) throws IOException {
        if (!FileUtil.exists2(this.resolveDir(category))) {
            return -1L;
        } else {
            File logFile = this.resolveFile(category, name);
            if (!FileUtil.exists2(logFile)) {
                return -1L;
            } else {
                try {
                    CachedRecord rr = (CachedRecord)this.read(logFile);
                    return rr == null ? -1L : rr.getValue();
                } catch (IOException ex) {
                    if (DebugFlags.REPORT_DEBUG) {
                        this.reporter.log(this.resetState() + ".getJobID", "Fail to read " + logFile.getAbsolutePath() + ", error = " + ex.getMessage() + ".");
                    }

                    throw new IOException(ex.getMessage());
                }
            }
        }
    }

    /**
     * Returns the largest stored value among the category's records, ignoring -1 entries, or -1
     * when nothing is found. For stored values 5, -1 and 9 it returns 9.
     */
    public long getLatestValue(String category) throws IOException {
        long value = -1L;
        File dir = new File(this.directory, category);
        if (!FileUtil.exists2(dir)) {
            return value;
        } else {
            File[] list = dir.listFiles();
            if (list == null) {
                return value;
            } else {
                for (File f : list) {
                    String name = openOutput(f);
                    long v = this.getRecordValue(category, name);
                    if (v != -1L && (value == -1L || v > value)) {
                        value = v;
                    }
                }

                return value;
            }
        }
    }
}
