/*
 * Runs a block restore that writes no files and only reports restored or failed chunks to the
 * listener. createWriter returns null, so processChunks opens no writer. Being a
 * ChunkBlockRestoreTask, it still gets a report chunk. Started state comes from
 * listener.isBlockStarted instead of the cloud's tmpStore flag.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BlockChunk;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.cbs.OutputFileWriter;

public class ChunkBlockRestoreTask extends SharedBlockRestoreTask {
    public ChunkBlockRestoreTask(DownloadLogger logger, RestoreDownloadService service, int queueId, DownloadListener listener, DownloadTracker tracker, RestoreFile file, BlockChunk chunk, BlockChunkIterator iterator, CloudBasic cloud) throws Exception {

        super(logger, service, queueId, listener, tracker, file, chunk, iterator, cloud);
    }

    @Override
    protected String getTaskName() {
        return "ChunkBlockRestoreTask";
    }

    @Override
    protected boolean checkAndStartBlock(long block, long backupJob, boolean shared, boolean ifdv3) {

        // A null listener counts as already started, so restoreBlock skips the block.
        if (this.listener == null || this.listener.isBlockStarted(this.queueId, block, this)) {
            return true;
        } else {
            synchronized (LOCK) {
                boolean started;
                if (started = this.listener == null || this.listener.isBlockStarted(this.queueId, block, this)) {
                    return started;
                } else {
                    this.startBlock(block, backupJob, shared, ifdv3);
                    return started;
                }
            }
        }
    }

    @Override
    protected void startBlock(long block, long backupJob, boolean shared, boolean ifdv3) {
        if (this.listener != null) {
            this.listener.onBlockStart(this.queueId, block, backupJob, shared, ifdv3, this);
        }

    }

    @Override
    protected OutputFileWriter<?> createWriter(RestoreFile file) {
        return null;
    }
}
