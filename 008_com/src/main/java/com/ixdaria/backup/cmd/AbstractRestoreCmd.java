/*
 * Shared restore flow for dump-based restores. Unless the restore type is a raw file restore,
 * execute opens a dump manager for the working directory, runs its restore step, runs the
 * inherited restore, and then cleans up and closes the manager. Subclasses supply the manager, the
 * rename config and, when the restore is not single-step, the per-file restorer. logVersionInfo
 * reads backupFile, which is set only on the non-raw path of execute. Download and restore
 * creation share one path.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer; // FileRestoreSet (in no file) = the built FileRestorer (S35-CCFR)
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFilter;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;

public abstract class AbstractRestoreCmd
        extends ObcRestoreFileCmd
{
    /**
     * Set only on the non-raw path of execute and stays null for raw file restores, which is why
     * closeBackupFile checks for null.
     */
    protected SqlDumpBackupMgr backupFile = null;

    public AbstractRestoreCmd( CloudRestoreSet rs, String jobId, AbstractDatabaseRename rd,
                               CloudFileFilterHolder rff, ProfileOptions ro, ReportLogger rpl,
                               boolean shareMem, AdvancedConfirmController.OPTION sourceAlreadyExistSpotPreRestoresOption, AdvancedConfirmController.OPTION sourceAlreadyExistSpotPostRestoresOption, AdvancedConfirmController.OPTION sourceAlreadyExistDuringRestoresOption )
    {

        super(rs, jobId, rd, rff, ro, rpl, shareMem, sourceAlreadyExistSpotPreRestoresOption, sourceAlreadyExistSpotPostRestoresOption, sourceAlreadyExistDuringRestoresOption);
    }

    public abstract AbstractDatabaseRename createRestoreConfig();

    /**
     * Receives the absolute path of the restore set's working directory from execute.
     */
    protected abstract SqlDumpBackupMgr openBackupFileSet( String statusIndexPath );

    @Override
    public void execute()
            throws Exception
    {
        if (restoreContext.getRestoreType().isRawFileRestore())
        {
            super.execute();
        }
        else
        {
            backupFile = openBackupFileSet(restoreContext.restoreSet.getWorkingDir().getAbsolutePath());
            try
            {
                // The manager's own restore step runs before the inherited execute, so the base
                // flow only starts after runRestore returns.
                backupFile.runRestore();
                try
                {
                    super.execute();
                }
                finally
                {
                    // cleanup is in the inner finally, so it runs only when runRestore returned,
                    // whether or not the inherited execute then threw.
                    backupFile.cleanup();
                }
            }
            finally
            {
                // The outer finally closes the manager in every case once openBackupFileSet has
                // returned, including when runRestore throws.
                this.closeBackupFile();
            }
        }
    }

    protected void closeBackupFile()
    {
        if (this.backupFile != null)
        {
            this.backupFile.close();
        }
    }

    @Override
    protected FileRestorer createRestoreFile( DownloadFileSet dst, File dstPath, String backupSetId,
                                                BlockDB clientDB, BlockDB serverDB )
    {
        // Single-step restores keep the inherited restorer; otherwise the subclass builds one from
        // the download set's canonical path, and backupSetId is not passed on.
        if (isSingleStep())
        {
            return super.createRestoreFile(dst, dstPath, backupSetId, clientDB, serverDB);
        }
        else
        {
            return createDownloadTaskWithPath(dst, dstPath, dst.getCanonicalPath(), clientDB, serverDB);
        }
    }

    protected abstract FileRestorer createDownloadTaskWithPath( DownloadFileSet dst, File dstPath,
                                                                  String rstPath, BlockDB bdbClient,
                                                                  BlockDB bdbServer );

    @Override
    protected void logVersionInfo()
    {
        if (!restoreContext.getRestoreType().isRawFileRestore())
        {
            // This uses the same raw-file test as execute, so backupFile here is the manager that
            // execute opened.
            String strLog = "Server version: " + backupFile.getServerVersion() + "; Dump file version: "
                            + backupFile.getVersion(true) + "; Restore exec file version: "
                            + backupFile.getRestoreVersion(true);
            restoreContext.event.logInfo(strLog);
        }
    }

    @Override
    protected RestoreFilter newFileFilter()
    {
        return new RestoreFileFilter(this, restoreContext);
    }

    @Override
    protected FileRestorer createDownloadFile( DownloadFileSet dst, File dstPath, String backupSetId,
                                               BlockDB c, BlockDB s )
    {
        // Downloads are created through createRestoreFile, so its single-step choice covers both
        // kinds of creation.
        return createRestoreFile(dst, dstPath, backupSetId, c, s);
    }
}
