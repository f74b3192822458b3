/*
 * A BackupFile built from the second BackupFile and all remaining arguments. Its lock check is
 * answered by a separate owner's lock manager instead of its own state.
 */
package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.ProgressInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;

/**
 * Backup file that reports its lock state from the owning backup file.
 *
 */
class LockedBackupFile extends BackupFile
{
    final BackupFile owner;

    LockedBackupFile(BackupFile backupFile, BackupFile backupFile1, String s, AbstractCommandInfo backupFolder, BackupSet backupSet, String s1, String s2, BackupTimestamp backupSetting, String s3, String s4, String s5, ProgressListener2 exportCallback, ProgressInfo progressInfo, BackupFileOptions backupFileOptions, boolean flag, boolean flag1, boolean flag2) throws IOException
    {
        super(backupFile1, s, backupFolder, backupSet, s1, s2, backupSetting, s3, s4, s5, exportCallback, progressInfo, backupFileOptions, flag, flag1, flag2);

        owner = backupFile;
    }

    @Override
    protected boolean isLocked()
    {
        // owner.lockManager must already be set, since no null check is made here.
        return owner.lockManager.isLocked();
    }
}
