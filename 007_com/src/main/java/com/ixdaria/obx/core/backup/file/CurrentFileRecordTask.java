/*
 * Writes a "Current" index entry for one local file by overriding saveFileInfo of
 * FileAttributeUpdateTask. The entry is built only from the file's path, its directory flag and
 * its change token, plus the task's temp directory and meta cache. The task accepts any service.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.FileTracker;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class CurrentFileRecordTask extends FileAttributeUpdateTask {
    public CurrentFileRecordTask(RequestGenerator requestGenerator, BackupFileLocal localFile, CloudBasic cloudMgr, FileTracker fileTracker, BackupPathResolver pathResolver) {
        super(requestGenerator, localFile, cloudMgr, fileTracker, pathResolver);
    }

    /**
     * Records the file in the "Current" index.
     */
    @Override
    protected void saveFileInfo() throws BackupSetIndexError {
        // Everything except the path, the directory flag ("T" for a directory, "F" otherwise),
        // tempDir, the change token and cloudMetaCache is passed as null, a zero byte, 0L or -1.
        // The entry therefore carries no size, checksum or block data from this task.
        cloudMgr.addFileRecord(
                "Current",
                localFile.getFullPath(),
                localFile.isDir() ? "T" : "F",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                tempDir,
                null,
                null,
                (byte) 0,
                (byte) 0,
                null,
                null,
                null,
                null,
                null,
                localFile.getChangeToken(),
                cloudMetaCache,
                "hdt",
                true,
                0L,
                (short) -1,
                null);
    }

    @Override
    public boolean accept(Interruptible srv) {
        // Returns true unconditionally, so an interruptible service never stops this task from
        // being taken.
        return true;
    }
} // end class CurrentFileRecordTask
