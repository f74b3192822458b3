/*
 * Restore set used for integrity checks that reuses an already open remote backup database instead
 * of opening a new one.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import java.io.IOException;

class IntegrityBackupSet extends RestoreSet {
    final RemoteBDB$Cloud backupFile;

    IntegrityBackupSet(IntegrityChecker owner, AbstractCommandInfo commandInfo, BackupSetInfo remoteBSI, String rootPath, String jobType, String tempDir, RemoteBDB$Cloud backupFile) throws IOException {
        super(commandInfo, remoteBSI, rootPath, jobType, tempDir);
        this.backupFile = backupFile;
    }

    /**
     * Returns the database given to the constructor and ignores the user name, progress and log
     * path.
     */
    @Override
    protected RemoteBDB$Cloud createRemoteBdb(String userName, BackupProgress prog, String logPath) {
        return this.backupFile;
    }

    /**
     * Only drops the two references; the database itself is neither closed nor committed here.
     */
    @Override
    public void closeBdb(boolean isCommitNeeded) {
        this.remoteBdb = null;
        this.backupSetHandle = null;
    }
}
