/*
 * Restores the chunks of one cached block, identified by a string id and a block number.
 * createIterator asks cloud storage for that block's chunk iterator, and createSubTask wraps each
 * chunk in a ChunkBlockRestoreTask. The task key and description both use the string block id.
 * isSkipped always answers false.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BlockChunk;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.util.ReplicateScheduler;

public class CacheBlockFileRestoreTask extends AbstractRestoreTask {
    private final DownloadTracker tracker;

    private final String blockId;

    private final long blockNumber;

    private final boolean shared;

    private final BackupFileFilter filter;

    public CacheBlockFileRestoreTask(DownloadLogger logger, RestoreDownloadService service, int queueId, DownloadListener listener, DownloadTracker tracker, CloudBasic cloud, String name, boolean flag, String blockId, long blockNumber, boolean shared, BackupFileFilter filter, ReplicateScheduler scheduler, boolean supportFlag) {

        super(logger, service, queueId, listener, cloud, name, flag, scheduler, supportFlag);
        this.tracker = tracker;
        this.blockId = blockId;
        this.blockNumber = blockNumber;
        this.shared = shared;
        this.filter = filter;
    }

    @Override
    protected String getTaskName() {
        return "CacheBlockFileRestoreTask";
    }

    @Override
    public String getTaskKey() {
        return this.blockId;
    }

    @Override
    protected String getDescription() {
        return "BlockID='" + this.blockId + "'";
    }

    @Override
    protected BlockChunkIterator createIterator() throws BackupSetIndexException {

        if (this.isDebug()) {
            this.logEvent("getBlockChunkIterator", this.getDescription() + ", share='" + this.shared + "'", false);
        }

        // Passes the block id, number, shared flag, backup job, the negation of supportDedupe and
        // the filter given at construction.
        return this.cloudStorage.getBlockChunkIterator(this.blockId, this.blockNumber, this.shared, this.backupJobId, !this.supportDedupe, this.filter);
    }

    @Override
    protected BlockRestoreTask createSubTask(RestoreFile file, BlockChunk chunk, BlockChunkIterator iterator) throws Exception {

        // The inherited fields are passed positionally to the logger, service and listener
        // parameters of the sub-task constructor.
        return new ChunkBlockRestoreTask(this.taskManager, this.source, this.queueId, this.restoreSet, this.tracker, file, chunk, iterator, this.cloudStorage);
    }

    @Override
    protected boolean isSkipped() {
        return false;
    }
}
