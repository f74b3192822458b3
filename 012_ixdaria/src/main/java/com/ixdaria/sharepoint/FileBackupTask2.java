/*
 * Builds a BackupArchive from a backup set. It passes the set's own project info, the file names,
 * listener, date and upload destination, and false as the fifth superclass argument.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupArchive;
import com.ixdaria.obx.core.backup.file.BackupDate;
import com.ixdaria.obx.core.backup.file.BackupFileNames;

public class FileBackupTask2 extends BackupArchive
{
    public FileBackupTask2(BackupSet aBackupSet, BackupFileNames aBackupFileName, ProgressListener aProgressListener, BackupDate aDateObj, String aUploadDestination)
    {
        super(aBackupSet.getProjectInfo(), aBackupSet, aBackupFileName, aProgressListener, false, aDateObj, aUploadDestination);
    }
}
