/*
 * Change-token helper whose cancellation check follows the owning command's interrupt state.
 * Everything else is handled by SharePointChangeTokenUtil.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupState;

class TokenChangeFile extends SharePointChangeTokenUtil {
    final BackupCmdBase owner;

    TokenChangeFile(SharePointBackupMgr backupMgr, BackupState state, String sourcePath, boolean tokenMode, String jobName, BackupTimestamp progress, BackupCmdBase owner) {
        super(backupMgr, state, sourcePath, tokenMode, jobName, progress);
        this.owner = owner;
    }

    protected boolean isCancelled() {
        return this.owner.isInterrupted();
    }
}
