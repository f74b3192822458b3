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
}
