/*
 * Restores the stored blocks of one restore file. The base class's restoreChunks first asks
 * shouldSkipRestore whether the download manager ignores this file's ID. If it does not, it walks
 * the iterator from createChunkIterator and starts a new BlockRestoreTask, built by
 * createRestoreTask, each time the block ID changes. The iterator comes from the cloud index,
 * looked up by the file's path and backup job and narrowed by the chunk filter given at
 * construction.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;

/**
 * A restore task that handles downloading blocks for a specific restore file
 * 
 */
public class BlockFileRestoreTask extends AbstractRestoreTask
{
    protected final RestoreFile restoreFile;
    protected final BackupFileFilter chunkFilter;

    public BlockFileRestoreTask(DownloadLogger manager, DownloadManager restoreFilter, 
                                int sequence, DownloadCallback group,
                                CloudBackupFileIndex cloudAccess, String backupJobId, boolean fullRestore,
                                RestoreFile restoreFile, BackupFileFilter chunkFilter)
    {
        super(manager, restoreFilter, sequence, group, cloudAccess, backupJobId, fullRestore);
        this.restoreFile = restoreFile;
        this.chunkFilter = chunkFilter;
    }

    @Override
    protected String getTaskName()
    {
        return "BlockFileRestoreTask";
    }

    /**
     * @return The full path of the file being restored
     */
    public String getPath()
    {
        return restoreFile.getFullPath();
    }

    @Override
    protected String getDescription()
    {
        return "Path='" + restoreFile.getFullPath() + "', InJob='" + restoreFile.getInBackupJob() + "', ByJob='" + restoreFile.getBackupJob() + "'";
    }

    @Override
    protected BlockChunkIterator createChunkIterator() throws Exception
    {
        if (isTraceEnabled())
            logRestoreEvent("getBlockChunkIterator", getDescription() + ", Share='" + restoreFile.isSharedBlock() + "'", false);

        // The cloud index selects block records by the file's full path, its long backup job, its
        // shared-block flag and the encoded job ID set by the base class. The flag after these is
        // the inverse of fullRestore, and chunkFilter narrows the records further.
        return cloudAccess.getBlockFilesByPath(restoreFile.getFullPath(), 
                                             restoreFile.getLongBackupJob(), 
                                             restoreFile.isSharedBlock(), 
                                             encodedBackupJobId, 
                                             !fullRestore,
                                             "tmpStore",
                                             chunkFilter);
    }

    @Override
    protected BlockRestoreTask createRestoreTask(RestoreFile file, BlockRecord rsc, BlockChunkIterator itor)
    {
        // Each block task gets the file the base class opened for that record, not this task's
        // restoreFile. The fifth argument is always null here.
        return new  BlockRestoreTask(manager, restoreFilter, sequence, group, null, file, rsc, itor, cloudAccess);
    }

    @Override
    protected boolean shouldSkipRestore() throws CloudException
    {
        // The result depends only on whether the download manager ignores this file's ID.
        boolean isSkipped = restoreFilter.isIgnored(restoreFile.getFileID());
        if (isTraceEnabled())
            logRestoreEvent("isSkipRestore", "Skip file restore from chunk(SkipRestoreFile) FID='" + restoreFile.getFileID() + "'", false);

        return isSkipped;
    }
}
