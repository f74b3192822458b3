// Written for this build: the backup-file counters (in no file); plain public fields taken from its
// callers (BackupFileSet.computeStats, RetentionTally, obx.cxp.obs.User.updateBackupSetStatistics).
package com.ixdaria.afc.bfs;

public class BackupStats
{
    // files of the current backup job: count, stored size, original size
    public long currentFileCount = 0;
    public long currentFileSize = 0;
    public long currentOriginalFileSize = 0;

    // files of other (older) backup jobs
    public long otherFileCount = 0;
    public long otherFileSize = 0;
    public long otherOriginalFileSize = 0;

    // all files
    public long totalFileCount = 0;
    public long totalFileSize = 0;

    // files whose backup job is not the epoch job (1970-01-01-00-00-00)
    public long nonEpochJobFileCount = 0;
    public long nonEpochJobFileSize = 0;

    // the data area and the retention area of a destination, as the statistics store them
    public long dataFileCount = 0;
    public long dataCompressedSize = 0;
    public long dataUncompressedSize = 0;
    public long retentionFileCount = 0;
    public long retentionCompressedSize = 0;
    public long retentionUncompressedSize = 0;

    // setters of the data and retention area figures (what BackupFileManager.updateStatistics uses
    // to overwrite a totals record with one set's figures)
    public void setDataFileCount(long count) { dataFileCount = count; }
    public void setDataSize(long size) { dataCompressedSize = size; }
    public void setDataUncompressedSize(long size) { dataUncompressedSize = size; }
    public void setRetentionFileCount(long count) { retentionFileCount = count; }
    public void setRetentionSize(long size) { retentionCompressedSize = size; }
    public void setRetentionUncompressedSize(long size) { retentionUncompressedSize = size; }

    // files of the current and of other backup jobs as the cloud file statistics (FileStatistics) count them
    public long currentJobFileCount = 0;
    public long currentJobFileSize = 0;
    public long currentJobOriginalSize = 0;
    public long otherJobFileCount = 0;
    public long otherJobFileSize = 0;
    public long otherJobOriginalSize = 0;

    // files new, modified, deleted, moved and copied: count and size (read by 007 RetentionCounter.isZero)
    public long newFileSize = 0;
    public long modifiedFileCount = 0;
    public long modifiedFileSize = 0;
    public long deletedFileCount = 0;
    public long deletedFileSize = 0;
    public long movedFileCount = 0;
    public long movedFileSize = 0;
    public long copiedFileCount = 0;
    public long copiedFileSize = 0;

    // adders of the data and retention area figures (006 BfsManager sums each set's totals into the
    // user's totals with them: rebuildUserBFS/updateSetStatistics, fillDataStatistics)
    public void addDataFileCount(long count) { dataFileCount += count; }
    public void addDataCompressedSize(long size) { dataCompressedSize += size; }
    public void addDataUncompressedSize(long size) { dataUncompressedSize += size; }
    public void addRetentionFileCount(long count) { retentionFileCount += count; }
    public void addRetentionCompressedSize(long size) { retentionCompressedSize += size; }
    public void addRetentionUncompressedSize(long size) { retentionUncompressedSize += size; }

    // set when a rebuild that fills these totals stops before it has counted every backup job
    // (006 BackupSetBFS.rebuildBFS stops when a backup starts): the figures are then partial
    private boolean stopped = false;

    /** Marks these totals as partial: the count that fills them was stopped. */
    public void stop() { stopped = true; }

    /** True when the count that filled these totals was stopped (see stop). */
    public boolean isStopped() { return stopped; }

    /** Sets every counter back to 0. */
    public void reset()
    {
        currentFileCount = 0;
        currentFileSize = 0;
        currentOriginalFileSize = 0;
        otherFileCount = 0;
        otherFileSize = 0;
        otherOriginalFileSize = 0;
        totalFileCount = 0;
        totalFileSize = 0;
        nonEpochJobFileCount = 0;
        nonEpochJobFileSize = 0;
        dataFileCount = 0;
        dataCompressedSize = 0;
        dataUncompressedSize = 0;
        retentionFileCount = 0;
        retentionCompressedSize = 0;
        retentionUncompressedSize = 0;
        currentJobFileCount = 0;
        currentJobFileSize = 0;
        currentJobOriginalSize = 0;
        otherJobFileCount = 0;
        otherJobFileSize = 0;
        otherJobOriginalSize = 0;
        newFileSize = 0;
        modifiedFileCount = 0;
        modifiedFileSize = 0;
        deletedFileCount = 0;
        deletedFileSize = 0;
        movedFileCount = 0;
        movedFileSize = 0;
        copiedFileCount = 0;
        copiedFileSize = 0;
        stopped = false;
    }

    /** Adds every counter of stats to this one's. */
    public void mergeStats(BackupStats stats)
    {
        currentFileCount += stats.currentFileCount;
        currentFileSize += stats.currentFileSize;
        currentOriginalFileSize += stats.currentOriginalFileSize;
        otherFileCount += stats.otherFileCount;
        otherFileSize += stats.otherFileSize;
        otherOriginalFileSize += stats.otherOriginalFileSize;
        totalFileCount += stats.totalFileCount;
        totalFileSize += stats.totalFileSize;
        nonEpochJobFileCount += stats.nonEpochJobFileCount;
        nonEpochJobFileSize += stats.nonEpochJobFileSize;
        dataFileCount += stats.dataFileCount;
        dataCompressedSize += stats.dataCompressedSize;
        dataUncompressedSize += stats.dataUncompressedSize;
        retentionFileCount += stats.retentionFileCount;
        retentionCompressedSize += stats.retentionCompressedSize;
        retentionUncompressedSize += stats.retentionUncompressedSize;
        currentJobFileCount += stats.currentJobFileCount;
        currentJobFileSize += stats.currentJobFileSize;
        currentJobOriginalSize += stats.currentJobOriginalSize;
        otherJobFileCount += stats.otherJobFileCount;
        otherJobFileSize += stats.otherJobFileSize;
        otherJobOriginalSize += stats.otherJobOriginalSize;
        newFileSize += stats.newFileSize;
        modifiedFileCount += stats.modifiedFileCount;
        modifiedFileSize += stats.modifiedFileSize;
        deletedFileCount += stats.deletedFileCount;
        deletedFileSize += stats.deletedFileSize;
        movedFileCount += stats.movedFileCount;
        movedFileSize += stats.movedFileSize;
        copiedFileCount += stats.copiedFileCount;
        copiedFileSize += stats.copiedFileSize;
    }
}
