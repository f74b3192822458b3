/*
 * Asks the cloud manager to update the recorded change time of one local file, and logs a warning
 * instead of throwing if that fails. Its accept always returns true, so the service passed in is
 * never checked.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.FileTracker;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class ChangeTimeUpdateTask extends FileBackupRequestTask {
    public ChangeTimeUpdateTask(RequestGenerator requestGenerator, BackupFileLocal localFile, CloudBasic cloudMgr, FileTracker fileTracker) {
        super(requestGenerator, localFile, cloudMgr, fileTracker);
    }

    @Override
    public void run() {
        try {
            cloudMgr.updateChangeTime(localFile);
        } catch (Exception e) {
            // The message carries the exception's own text, which may be null.
            String msg = "Failed to update change time for path '" + localFile.getFullPath() + "' Error='" + e.getMessage() + " '";
            logger.warn(msg);
        }
    }

    @Override
    public boolean accept(Interruptible srv) {
        return true;
    }
} // end class ChangeTimeUpdateTask
