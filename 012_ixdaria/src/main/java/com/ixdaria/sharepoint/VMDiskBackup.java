/*
 * File backup job that only forwards its arguments to FileBackupJob, with the LvmFileHandler in
 * the manager position and null after mode; all behavior is inherited.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.FileBackupJob;
import com.ixdaria.obx.core.backup.file.LicenseChecker;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class VMDiskBackup extends FileBackupJob
{

    public VMDiskBackup( ProgressListener progressListener, BackupSet backupSet, String sBackupPath, SourceFilter filter, String lastCompletedJob, CloudBasic reader, LvmFileHandler lvm, LicenseChecker licenseCheck, String bzName, int mode, boolean bAutoCommit, Runnable onBackupCompleted )
    {
        super( backupSet.getProjectInfo(), progressListener, backupSet, sBackupPath, filter, lastCompletedJob, reader, lvm, licenseCheck, bzName, mode, null, bAutoCommit, onBackupCompleted );
    }
}
