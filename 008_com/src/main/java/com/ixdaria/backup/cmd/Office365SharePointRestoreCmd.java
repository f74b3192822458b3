/*
 * Runs a SharePoint Online restore by walking the job list's files through a
 * TmpStoreRestoreIterator and passing each one to a WorkspaceHelper. That helper is built over
 * this command and the caller's temp directory map. ensureRootPathsExist is left empty, so the
 * restore set's temp tree is not deleted after runRestore. Downloads report the restorer's own
 * download file as their target, and resolveRootPaths resolves paths against the working directory
 * and the Office 365 temp folder.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.EffectiveRestoreFilter2;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreAction;
import com.ixdaria.obx.core.restore.office365.sharepoint.TempPathResolver;
import com.ixdaria.obx.core.restore.office365.sharepoint.WorkspaceHelper;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.util.Map;

public class Office365SharePointRestoreCmd extends Office365SharePointRestoreBase implements TempPathResolver
{
    private WorkspaceHelper sharePointRestorer;

    public Office365SharePointRestoreCmd(RestoreSet sourceSet, String destinationId, RestoreLocation destination, CloudFileFilterHolder filterSetHolder, ProfileOptions profileOptions, ReportLogger jobInfo, boolean isStoreTempAllowed, AdvancedConfirmController.OPTION sourceDestinationSameCase, AdvancedConfirmController.OPTION sourceDestinationRelation, AdvancedConfirmController.OPTION destinationDestinationSubfolderRelation, RestoreDestinationCmd restoreDestCmd, Office365SharePointOnlineBackupMgr backupMgr, Map<String, String> tmpDirs)
    {
        super(sourceSet, destinationId, destination, filterSetHolder, profileOptions, jobInfo, isStoreTempAllowed, sourceDestinationSameCase, sourceDestinationRelation, destinationDestinationSubfolderRelation, restoreDestCmd, new EffectiveRestoreFilter2(), backupMgr);
        // The helper gets this command as its callback and the caller's temp directory map.
        this.sharePointRestorer = new WorkspaceHelper(this, tmpDirs);
    }


    @Override
    protected void ensureRootPathsExist()
    {
        //do nothing
    }


    /**
     * Restores the selected items through the workspace helper.
     */
    @Override
    protected void doRestore(RestoreJobListUtil jobListUtil, FileRestoreSession rs) throws Throwable
    {
        BackupFileIterator bfi = jobListUtil.getFileIterator();

        try
        {
            // bfi is reassigned to the wrapper, so the finally block closes the wrapper, not the
            // plain iterator.
            bfi = new TmpStoreRestoreIterator(this, bfi);

            // Restore
            while (bfi.hasNext())
            {
                // Abort is checked before each item, so the remaining items are left unrestored; a
                // null item also ends the loop.
                if (isAborted())
                {
                    break;
                }

                BackupFile fl = (BackupFile) bfi.next();

                if (fl == null)
                {
                    break;
                }

                // Each item is restored with the SharePoint user options chosen in the base
                // constructor and the shared session.
                sharePointRestorer.restore(restoreContext, this.userOptions, rs, fl);
            }
        }
        finally
        {
            bfi.close();
        }
    }

    public File resolveRootPaths(String filePath)
    {
        // The Office 365 temp folder comes from getTempPath(false, true) and is passed to
        // FileRestorer.resolveFile along with the working directory.
        final String TEMP_OFFICE365_FOLDER = getTempPath(false, true);
        return FileRestorer.resolveFile(filePath, restoreContext.workingDir, TEMP_OFFICE365_FOLDER);
    }

    @Override
    protected FileRestorer createFileDownloader(DownloadFileSet dfs, File destFile, String uniqueName, BlockDB dedupBlockDb, BlockDB cbtReferenceBlockDb)
    {
        return new FileRestorer(this.restoreContext,
                dfs,
                destFile,
                uniqueName,
                dedupBlockDb,
                cbtReferenceBlockDb) {
            @Override
            public File getTargetFile()
            {
                // The target is the restorer's own download file, so callers read the content
                // where it was downloaded.
                return getDownloadFile();
            }
        };
    }

    @Override
    protected RestoreAction createRestoreCmd()
    {
        // Uses the same SharePointRestoreFilter action as the base class.
        return super.createRestoreCmd2();
    }

    @Override
    protected AbstractCloudBackupMgr createFileSystem(String backupSetDesc)
    {
        // Returns the backup manager passed to the constructor; backupSetDesc is ignored.
        return super.getBackupMgr(backupSetDesc);
    }
}
