/*
 * Builds a file backup task from a backup set, taking the project info from the set itself rather
 * than from a separate argument.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupAdapter;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.FileBackupTask;

public class ShadowProtectBackup extends FileBackupTask
{

    public ShadowProtectBackup(BackupSet backupSet, BackupFileNames backupFileNames, BackupTimestamp backupSetting,
            BackupAdapter backupAdapter, String label)
    {
    	// The boolean argument is always passed as false, so callers cannot choose it.
    	super(backupSet.getProjectInfo(), backupSet, backupFileNames, backupSetting, false, backupAdapter, label);
    }
    
}
