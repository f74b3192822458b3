/*
 * Turns each backed-up list item handed to buildDependencies into a ListItemRestoreTask2, then
 * either queues it on the scheduler or runs it on the calling thread. The list-wide context
 * (session, site context, list info and settings, source and target lists, overwrite flag) is
 * fixed at construction and shared by every task this object creates. The per-item utilities,
 * backup file, batch options and file versions arrive with each call.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FileVersion;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.renronor.share.H;
import com.renronor.share.ListItem;
import com.renronor.share.af;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListItemRestorer extends FileDependencyBuilder
{
    private FileRestoreSession fileRestorer;
    private ReplicateScheduler taskExecutor;                                            // Thread manager for parallel tasks
    private RestoreSiteContext restoreContext;
    private af listInfo;
    private af listSettings;
    private List<H> sourceList;
    private List<H> targetList;
    private boolean overwrite;                                                          // Overwrite policy

    public ListItemRestorer(FileRestoreOption fileRestoreOption, RestoreLocation.Office365SharePointOnline.UserOptions restoreOption, FileRestoreSession fileRestorer, ReplicateScheduler taskExecutor, RestoreSiteContext restoreContext, af listInfo, af listSettings, List<H> sourceItems, List<H> targetItems, boolean overwrite)
    {
        // The file restore and SharePoint user options go only to the superclass; this class keeps
        // just the context needed to build tasks.
        super(fileRestoreOption, restoreOption);

        this.fileRestorer = fileRestorer;
        this.taskExecutor = taskExecutor;
        this.restoreContext = restoreContext;
        this.listInfo = listInfo;
        this.listSettings = listSettings;
        this.sourceList = sourceItems;
        this.targetList = targetItems;
        this.overwrite = overwrite;
    }

    @Override
    protected String getTaskName()
    {
        return "ListItemRestorer";
    }

    @Override
    public void buildDependencies(IRestoreUtils restoreUtils, BackupFile backupFile, RestoreOptions batchHandler, ListItem item, Map<FileVersion, BackupFile> fileVersions)
    {
        // Perform item restore in another thread when possible
        List<FileVersion> vers = new ArrayList<>(fileVersions.keySet());
        ListItemRestoreTask2 restoreTask = createTask(restoreUtils, backupFile, fileRestorer, restoreContext, batchHandler, listInfo, listSettings, sourceList, targetList, item, vers, overwrite);

        // The task is queued only when a scheduler exists and item.h() is true. Otherwise it runs
        // inline, so this call returns only after the item is finished, and any failure is already
        // logged inside run().
        if (taskExecutor != null && item.h())
            taskExecutor.execute(restoreTask, "RestoreItemTask - " + item.o());
        else
        {
            restoreTask.run();
        }
    }

    /**
     * Subclasses can override this factory to supply a different ListItemRestoreTask2 while
     * keeping the dispatch logic above.
     */
    protected ListItemRestoreTask2 createTask(IRestoreUtils restoreUtils, BackupFile backupFile, FileRestoreSession fileRestorer, RestoreSiteContext restoreContext, RestoreOptions batchHandler, af listInfo, af listSettings, List<H> sourceList, List<H> targetList, ListItem item, List<FileVersion> fileVersions, boolean overwrite)
    {
        return new ListItemRestoreTask2(restoreUtils, backupFile, fileRestorer, restoreContext, batchHandler, listInfo, listSettings, sourceList, targetList, item, fileVersions, overwrite);
    }
}
