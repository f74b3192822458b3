/*
 * Holds the shared fields of one statistics record and the path rule that ties a record to its
 * file under a store directory. Subclasses supply the dirty flag and update time that the store's
 * preFlush reads: dirty records are written and then cleared, and clean ones expire by their last
 * update time.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;

public abstract class StatisticsRecord implements RecordEntry {
    protected String backupSetId;
    protected String destinationId;
    protected String jobName;
    /**
     * Stores use -1 here for a job with no end time, and their latest-end-time scans skip it.
     */
    protected long endTime;
    protected LogEventBroadcaster logger;

    public abstract boolean isDirty();

    public abstract long getLastUpdateTime();

    public abstract void setDirty(boolean dirty);

    /**
     * Path is <backupTo>/<backupSetId>/<destinationId>.log, which is the subdirectory/key layout
     * the store scans.
     */
    protected File getRecordFile(File backupTo) {
        String absoluteFile = backupTo.getAbsolutePath();
        String finalDir = absoluteFile + File.separator + this.backupSetId + File.separator
                + this.destinationId + ".log";
        return new File(finalDir);
    }

    /**
     * Both IDs come from the path. For ".../set1/dest2.log" the result is {"set1", "dest2"}.
     */
    protected String[] parseIds(File file) {
        // Despite its name, this value is the file key, which in getRecordFile's layout is the
        // destination ID.
        String jobName = StatisticsStore.getFileKey(file);
        String bakSetID = FileUtil.getName(file.getParentFile().getAbsolutePath());
        return new String[] { bakSetID, jobName };
    }

    public String getBackupSetId() {
        return this.backupSetId;
    }

    public String getDestinationId() {
        return this.destinationId;
    }

    public String getJobName() {
        return this.jobName;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setLogger(LogEventBroadcaster logger) {
        this.logger = logger;
    }
}
