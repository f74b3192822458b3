/*
 * Passes change tokens through a ProxmoxBackupUtil tracker before handing files to the superclass,
 * and filters no paths. When a file's token is saved and cleared, a non-empty token is first
 * stored as pending under the file's full path. When tokens are updated from a parent directory,
 * the parent's token is first recorded under the parent's path. A differing old file token is kept
 * as pending and replaced with the parent's token before the superclass update runs.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;

public class ChangeTokenFileBackup extends BackupSetChangeFile {
    private final ProxmoxBackupUtil changeTracker;

    public ChangeTokenFileBackup(final AbstractCommandInfo commandInfo, final BackupSet bset, final RemoteBDB bdb, final BackupSetEvent sourceEvent, final boolean isRollingBackup, final RequestGenerator requestGenerator, final String backupId, final ProxmoxBackupUtil changeTracker) {
        super(commandInfo, bset, bdb, sourceEvent, isRollingBackup, requestGenerator, backupId);
        this.changeTracker = changeTracker;
    }

    @Override
    public boolean shouldSkip(final String fullPath) {
        // Returns false for every path, so no file is filtered out by this class.
        return false;
    }

    @Override
    public void saveAndClearChangeToken(final BackupFileLocal file, final ArrayList<Integer> diskIdList) {
        final String changeToken = file.getChangeToken();
        if (changeToken != null && !"".equals(changeToken)) {
            changeTracker.putPendingToken(file.getFullPath(), changeToken);
            // The token is already held by the tracker, so the superclass call below gets the file
            // with a null token.
            file.setChangeToken((String) null);
        }
        super.saveAndClearChangeToken(file, diskIdList);
    }

    @Override
    public void updateChangeToken(final BackupFileLocal file, final ArrayList<Integer> diskIdList, final BackupFile parentDir, final boolean isFile) {
        final String changeTokenByParentDir = parentDir.getChangeToken();
        if (changeTokenByParentDir != null) {
            changeTracker.putChangeToken(parentDir.getFullPath(), changeTokenByParentDir);
        }

        // A differing old token is kept as pending before being replaced
        final String oldChangeToken = file.getChangeToken();
        // Example: old token "a" and parent token "b" puts "a" under the file path as pending and
        // sets "b" on the file; an empty old token, or one equal to the parent's, leaves the file
        // unchanged.
        if (oldChangeToken != null && !"".equals(oldChangeToken) && !StringUtil.isEqual(oldChangeToken, changeTokenByParentDir)) {
            changeTracker.putPendingToken(file.getFullPath(), oldChangeToken);
            file.setChangeToken(changeTokenByParentDir);
        }

        super.updateChangeToken(file, diskIdList, parentDir, isFile);
    }
}
