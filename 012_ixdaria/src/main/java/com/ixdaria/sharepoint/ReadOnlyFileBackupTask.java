/*
 * Builds a BackupArchive from a backup set in the same way as FileBackupTask2, except that it
 * passes true instead of false as the fifth superclass argument.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupArchive;
import com.ixdaria.obx.core.backup.file.BackupDate;
import com.ixdaria.obx.core.backup.file.BackupFileNames;

public class ReadOnlyFileBackupTask extends BackupArchive
{
    public ReadOnlyFileBackupTask(BackupSet aBackupSet, BackupFileNames aBackupFileName, ProgressListener aProgressListener, BackupDate aDateObj, String aUploadDestination)
    {
        super(aBackupSet.getProjectInfo(), aBackupSet, aBackupFileName, aProgressListener, true, aDateObj, aUploadDestination);
    }
}
