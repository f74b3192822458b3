/*
 * Restores SharePoint content as one batch. The root entries from the restore listing are
 * collected into a SharePointBatchRestorer, which then runs once with a listener that routes
 * progress, errors and log lines to this sub-command and polls it for cancellation. Its restore
 * filter accepts directories only, and the base class's selection action serves as the file
 * filter. The restorer is closed after each run, whether it succeeded or failed.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileEntry;
import com.ixdaria.afc.cloud.office365.sharepoint.RestoreListener;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.EffectiveRestoreFilter;
import com.ixdaria.obx.core.profile.FileFilter2;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.Office365FileFilter;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreHandler;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointBatchRestorer;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestoreContext;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.util.List;

/**
 * SharePoint restore sub-command.
 *
 */
public class SharePointBatchRestore<C extends AbstractCommandInfo> extends AbstractSharePointRestore implements SharePointRestoreContext
{
    /**
     * Created in the constructor from the backup manager, plus the restore option and user options
     * that the superclass constructor has already set up.
     */
    private SharePointBatchRestorer restorer;
    private int processedCount = 0;
    private int failedCount = 0;

    public SharePointBatchRestore(RestoreSet<C> restoreSet,
                                  String name,
                                  RestoreLocation restoreLoc,
                                  LazyFilterSet lazyFilterSet,
                                  ProfileOptions profileOpts,
                                  ModelEventDispatcher md,
                                  boolean runModeAuto, OPTION overwrite, OPTION clone,
                                  OPTION rename, CloudFileRestoreJob<C> backupJobSet,
                                  Office365SharePointOnlineBackupMgr backupMgr, boolean isSiteColletionBackupSet)
    {
        super(restoreSet, name, restoreLoc,
                    lazyFilterSet,
                profileOpts, md, runModeAuto, overwrite, clone,
                rename, backupJobSet, new EffectiveRestoreFilter()
                        {
                            // An entry that is not a directory is rejected before the base filter
                            // is consulted; a directory must also pass the base filter to be
                            // accepted.
                            @Override
                            protected boolean acceptWithFilter( BackupFileEntry entry,
                                                                Office365FileFilter filter,
                                                                List<FileFilter2> customFileFilters,
                                                                boolean rstItem)
                            {
                                // only directories are accepted
                                return entry.isDir() && super.acceptWithFilter(entry, filter, customFileFilters, rstItem);
                            };
                        },
                backupMgr, isSiteColletionBackupSet
                );
        // Must follow super, since it reads restoreOption and userOptions, which the superclass
        // constructor prepares.
        restorer = new SharePointBatchRestorer(this, backupMgr, restoreOption, userOptions);
    }

    @Override
    protected void restoreItems(RestoreJobListUtil aRestoreJobListUtil, FileRestoreSession session) throws Exception
    {
        RestoreListener listener = new RestoreListener() {
            @Override
            public boolean isCancelled()
            {
                // Reports cancellation when isAvailable returns true, which in the base class is
                // the stopped state.
                return isAvailable();
            }

            @Override
            public void onProgress( LocationOption l)
            {
                // Each progress location is formatted in the sub-command's locale and shown as a
                // status message, which is also logged.
                String locPath = CloudFileRestoreJobHelper.formatProgressMessage(getLocale(), l);
                showStatus(locPath);
            }

            @Override
            public void onError( LocationOption l)
            {
                String locPath = CloudFileRestoreJobHelper.formatProgressMessage(getLocale(), l);
                // Errors are reported without a throwable, so no reason is appended to the
                // message.
                showError(locPath, null);
            }

            @Override
            public void log( String msg)
            {
                logInfo(msg);
            }
        };

        try
        {
            // Roots are listed with false as the argument. Collection stops early once the command
            // stops or a null entry appears, and the cursor is closed before the batch runs.
            RestoreCursor c = aRestoreJobListUtil.listRoots(false);
            try
            {
                while (c.hasMore() && !isStopped())
                {
                    BackupFile bf = (BackupFile) c.next();
                    if (bf == null)
                    {
                        break;
                    }
                    restorer.add(bf);
                }
            }
            finally
            {
                c.close();
            }
            // Runs the batch even when collection ended early, using whatever roots were added;
            // the listener lets it see cancellation.
            restorer.restore(session, listener);
        }
        finally
        {
            // Closed whether collection and restore succeed or throw.
            restorer.close();
        }
    }

    @Override
    protected RestoreHandler createFileFilter()
    {
        // Uses the base selection action, whose isRestorable always returns false.
        return super.createAction();
    }

    @Override
    protected AbstractCloudBackupMgr isSkippedPath(String path)
    {
        return super.expandRootPath(path);
    }
}
