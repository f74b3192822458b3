/*
 * File backup job built on an AbstractSqlDumpBackupManager. While that manager is in mailbox mode,
 * every entry is excluded and none is reported as needing backup; otherwise both decisions go to
 * FileBackupJob.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.FileBackupJob;
import com.ixdaria.obx.core.backup.file.LicenseChecker;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class VMCbtBackup extends FileBackupJob
{

    public VMCbtBackup( ProgressListener progressListener, BackupSet backupSet, String sBackupPath, SourceFilter filter, String lastCompletedJob, CloudBasic reader, AbstractSqlDumpBackupManager backupWriter, LicenseChecker licenseCheck, String bzName, int mode, boolean bAutoCommit, Runnable onBackupCompleted )
    {
        super( backupSet.getProjectInfo(), progressListener, backupSet, sBackupPath, filter, lastCompletedJob, reader, backupWriter, licenseCheck, bzName, mode, null, bAutoCommit, onBackupCompleted );
    }

    @Override
    public boolean isExcluded( BackupFileLocal oBackup )
    {
        // The cast requires backupManager to be an AbstractSqlDumpBackupManager, the type the
        // constructor accepts.
        if ( ( (AbstractSqlDumpBackupManager) backupManager ).isMailboxMode() )
        {
            return true;
        }
        return super.isExcluded( oBackup );
    }

    @Override
    protected boolean shouldBackup( BackupFileLocal f, long lastFullTime )
    {
        if ( ( (AbstractSqlDumpBackupManager) backupManager ).isMailboxMode() )
        {
            return false;
        }
        else
        {
            return super.shouldBackup( f, lastFullTime );
        }
    }
}
