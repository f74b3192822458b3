/*
 * A FileBackupTask built from a backup set, taking the project info from the set itself and
 * passing false for the constructor's boolean option.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.BlockHandler;
import com.ixdaria.obx.core.backup.file.FileBackupTask;

public class ProjectBackupTask extends FileBackupTask
{
    public ProjectBackupTask(BackupSet backupSet, BackupFileNames backupFileNames, BackupTimestamp settings, BlockHandler blockHandler, String backupPairName)
    {
        super(backupSet.getProjectInfo(), backupSet, backupFileNames, settings, false, blockHandler, backupPairName);
    }
}
