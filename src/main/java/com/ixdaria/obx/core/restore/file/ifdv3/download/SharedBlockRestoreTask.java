/*
 * Restores data from a shared block; it differs from BlockRestoreTask only in its task name and in
 * how it releases the output file.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.cbs.OutputFileWriter;

/**
 * Defines a task to restore data from a shared block.
 *
 * @see BlockRestoreTask
 */
public class SharedBlockRestoreTask extends BlockRestoreTask {

    public SharedBlockRestoreTask(DownloadLogger logger, DownloadManager manager, int sessionId,
                                  DownloadCallback taskListener, TempFileStore indexAccessor,
                                  RestoreFile restoreFile, BlockRecord block, BlockChunkIterator iterator,
                                  CloudBackupFileIndex cloudAccess) {
        super(logger, manager, sessionId, taskListener, indexAccessor, restoreFile, block, iterator, cloudAccess);
    }

    @Override
    protected String getTaskName() {
        return "SharedBlockRestoreTask";
    }

    /**
     * Releasing the output here only calls finishRestore on the writer.
     */
    @Override
    protected void releaseFile(OutputFileWriter br) {
        br.finishRestore();
    }

}
