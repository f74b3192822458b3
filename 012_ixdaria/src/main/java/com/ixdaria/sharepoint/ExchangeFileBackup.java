/*
 * Exchange managed file backup job with no behavior of its own. Its constructor forwards the
 * backup set's project info, the given settings and the ExchangeBackupManager writer to
 * ManagedFileBackupJob, with null after mode.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.LicenseChecker;
import com.ixdaria.obx.core.backup.file.ManagedFileBackupJob;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class ExchangeFileBackup extends ManagedFileBackupJob
{
    public ExchangeFileBackup( ProgressListener progressListener, BackupSet backupSet, String sBackupPath, SourceFilter filter, String lastCompletedJob, CloudBasic reader, ExchangeBackupManager backupWriter, LicenseChecker licenseCheck, String bzName, int mode, boolean bAutoCommit, Runnable onBackupComplated )
    {
        super( backupSet.getProjectInfo(), progressListener, backupSet, sBackupPath, filter, lastCompletedJob, reader, backupWriter, licenseCheck, bzName, mode, null, bAutoCommit, onBackupComplated );
    }
} // end of ExchangeFileBackup class
