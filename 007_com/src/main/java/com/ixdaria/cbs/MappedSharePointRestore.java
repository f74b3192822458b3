/*
 * Restores SharePoint items one at a time. Each backed-up file from the default restore listing,
 * read through a cloud restore iterator, is handed to a SharePointRestorer built with the file
 * type extension prefix map. The class also acts as the restorer's file context: it resolves
 * output files under the restore directory and creates download tasks that write to their
 * destination file. Its file action sends restore and selection checks back to the same restorer.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.restore.file.RestoreFileFilter;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.EffectiveRestoreFilter;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreHandler;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointFileRestoreContext;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestorer;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.io.File;
import java.util.Map;

public class MappedSharePointRestore<C extends AbstractCommandInfo> extends AbstractSharePointRestore implements SharePointFileRestoreContext
{
    /**
     * Package-private so SharePointFileAction can reach it; created once in the constructor.
     */
    SharePointRestorer restorer;
    public MappedSharePointRestore(RestoreSet<C> restoreSet,
                                     String name,
                                     RestoreLocation restoreLoc,
                                     LazyFilterSet lazyFilterSet,
                                     ProfileOptions profileOpts,
                                     ModelEventDispatcher md,
                                     boolean runModeAuto, OPTION overwrite, OPTION clone,
                                     OPTION rename, CloudFileRestoreJob<C> backupJobSet,
                                     Office365SharePointOnlineBackupMgr backupMgr,
                                     Map<String, String> fileTypeExtnPrefixMap,
                                     boolean isSiteColletionBackupSet
                                     )
    {
        // A plain EffectiveRestoreFilter is passed, so no acceptance rule is added beyond the base
        // filter's.
        super(restoreSet, name, restoreLoc,
                lazyFilterSet,
                profileOpts, md, runModeAuto, overwrite, clone,
                rename, backupJobSet, new EffectiveRestoreFilter(), backupMgr, isSiteColletionBackupSet);
        // Created after super returns so that it can use this fully built instance as its context.
        this.restorer = new SharePointRestorer(this, fileTypeExtnPrefixMap);

    }
    @Override
    protected void restoreItems(RestoreJobListUtil aRestoreJobListUtil, FileRestoreSession session) throws Exception
    {
        RestoreCursor c = aRestoreJobListUtil.listDefault();
        try
        {
            // The variable is reassigned, so the finally block closes the wrapping iterator. If
            // wrapping throws, the original cursor is the one closed.
            c = new CloudRestoreFileIterator(this, c);

            // Stops between files once the command has stopped; a null entry also ends the loop
            // early.
            while (c.hasMore() && !isStopped())
            {
                BackupFile bf = (BackupFile) c.next();
                if (bf == null)
                {
                    break;
                }
                restorer.restore(restoreOption, userOptions, session, bf);
            }
        }
        finally
        {
            c.close();
        }
    }

    @Override
    public File getOutputFile(String filename)
    {
        // The restore directory is fetched with flags false and true, and the file name is
        // resolved against the restore target and that directory.
        String restoreFSDir = getRestoreDir(false, true);
        return DownloadTask.resolveFile(filename, restoreOption.restoreTarget, restoreFSDir);
    }

    @Override
    protected DownloadTask createDownloadFile(DownloadFileSet doav10,
                                              File dstFile,
                                              String title,
                                              BlockDB2 indexDB,
                                              BlockDB2 dataDB)
    {
        // The override makes the task's target file its destination file.
        return new DownloadTask(restoreOption, doav10, dstFile, title, indexDB, dataDB)
        {
            @Override
            public File getTargetFile()
            {
                return getDestinationFile();
            }
        };
    }

    @Override
    protected RestoreFileFilter createAction()
    {
        // Replaces the base selection action, so the filter delegates restores to the
        // SharePointRestorer.
        return new SharePointFileAction(this, restoreOption);
    }

    @Override
    protected RestoreHandler createFileFilter()
    {
        return createAction();
    }

    @Override
    protected AbstractCloudBackupMgr isSkippedPath(String path)
    {
        return super.expandRootPath(path);
    }
}
