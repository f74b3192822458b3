/*
 * Restores one backed-up list item as a runnable task. run() calls the private restoreItem(),
 * which asks RemoteRestoreUtils whether a new list is required, creates the target item through
 * ListMetaUtil on one of two paths chosen by listSettings.A(), and, when creation returns a
 * result, passes its new item, path and duplicate flag to the data-restore overloads. Those
 * overloads end in two static methods that call ListMetaUtil.restoreItemData or
 * restoreListItemData with isRetry set to false. Any Throwable from this work is caught in run()
 * and logged as a FailCreate entry, so it never reaches the thread that runs the task.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FileVersion;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.cbs.ListEntry;
import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.cbs.TaggedValue;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreErrorLog;
import com.renronor.share.H;
import com.renronor.share.ListItem;
import com.renronor.share.af;
import com.renronor.share.bl;
import com.renronor.share.bp;

import java.io.IOException;
import java.util.List;

public class ListItemRestoreTask2 implements Constant, Interruptible
{
    /**
     * Used for the new-list check and the final onFileSkipped call; error logging in run() uses
     * restoreContext.restoreUtils instead of this field.
     */
    private IRestoreUtils restoreUtils = null;

    protected BackupFile backupFile;
    private FileRestoreSession fileRestorer;
    private RestoreSiteContext restoreContext;
    private RestoreOptions batchHandler;
    private af listInfo;
    private af listSettings;
    private List<H> sourceList;
    private List<H> targetList;
    private ListItem item;
    private List<FileVersion> fileVersions;
    private boolean overwrite;

    /**
     * Each argument is stored as given, and no field is reassigned elsewhere in this class, so one
     * task restores exactly one item against one list context.
     */
    public ListItemRestoreTask2(IRestoreUtils restoreUtils, BackupFile backupFile, FileRestoreSession fileRestorer, RestoreSiteContext restoreContext, RestoreOptions batchHandler, af listInfo, af listSettings, List<H> sourceList, List<H> targetList, ListItem item, List<FileVersion> fileVersions, boolean overwrite)
    {
        this.restoreUtils = restoreUtils;
        this.backupFile = backupFile;
        this.fileRestorer = fileRestorer;
        this.restoreContext = restoreContext;
        this.batchHandler = batchHandler;
        this.listInfo = listInfo;
        this.listSettings = listSettings;
        this.sourceList = sourceList;
        this.targetList = targetList;
        this.item = item;
        this.fileVersions = fileVersions;
        this.overwrite = overwrite;
    }

    @Override
    public void run()
    {
        try
        {
            restoreItem();
        }
        catch (Throwable t)
        {
            // Builds the logger from the item and list this task was created for, so a failure at
            // any step is recorded against that item and not rethrown.
            RestoreErrorLog logger = new RestoreErrorLog(restoreContext.restoreUtils, item, listInfo);
            logger.setSource(item, listInfo);
            logger.log(LogType.FailCreate, t);
        }
    }

    @Override
    public void interrupt()
    {
    }

    /**
     * isNewList is computed once and passed to whichever creation path runs, so both branches see
     * the same answer.
     */
    private void restoreItem() throws DirectDownloadException, bp, IOException, InterruptedException
    {
        // Check if new list is required
        boolean isNewList = RemoteRestoreUtils.isNewListRequired(listSettings, restoreUtils);

        // Create list item
        if (listSettings.A())
        {
            // Document library
            TaggedValue val = ListMetaUtil.createDocumentItem(fileRestorer, restoreContext, batchHandler, listInfo, listSettings, item, fileVersions, isNewList, overwrite);

            // A null result skips the data-restore step entirely; the method still goes on to
            // report the backup file below.
            if (val != null)
                restoreItem(fileRestorer, restoreContext, batchHandler, listInfo, listSettings, sourceList, targetList, item, fileVersions, val.newItem, val.path, val.duplicate, overwrite);
        }
        else
        {
            // Non document library
            ListEntry entry = ListMetaUtil.createListItem(restoreContext, batchHandler, listInfo, listSettings, sourceList, targetList, item, isNewList, overwrite);

            // Same handling as the other branch, but the values come from a ListEntry instead of a
            // TaggedValue.
            if (entry != null)
                restoreItem(fileRestorer, restoreContext, batchHandler, listInfo, listSettings, sourceList, targetList, item, fileVersions, entry.newItem, entry.path, entry.duplicate, overwrite);
        }

        // Reached after either branch whether or not an item was created; if any earlier step
        // throws, this line is skipped and run() logs the failure instead.
        restoreUtils.onFileSkipped(backupFile);
    }

    /**
     * Chosen by overload resolution when newItem is a bl; its boolean result is discarded by the
     * private restoreItem().
     */
    protected boolean restoreItem(FileRestoreSession fileRestorer, RestoreSiteContext restoreContext, RestoreOptions batchHandler, af listInfo, af listSettings, List<H> sourceList, List<H> targetList, ListItem item, List<FileVersion> fileVersions, bl newItem, String itemPath, boolean isDuplicate, boolean overwrite)
    {
        return restoreItem(fileRestorer, restoreContext, batchHandler, listInfo, listSettings, sourceList, targetList, item, fileVersions, newItem, itemPath, isDuplicate, overwrite, false);
    }

    /**
     * Counterpart for a ListItem newItem; unlike the bl variant it declares
     * DirectDownloadException and IOException, which the private restoreItem() passes on to run().
     */
    protected boolean restoreItem(FileRestoreSession fileRestorer, RestoreSiteContext restoreContext, RestoreOptions batchHandler, af listInfo, af listSettings, List<H> sourceList, List<H> targetList, ListItem item, List<FileVersion> fileVersions, ListItem newItem, String itemPath, boolean isDuplicate, boolean overwrite) throws DirectDownloadException, IOException
    {
        return restoreItem(fileRestorer, restoreContext, batchHandler, listInfo, listSettings, sourceList, targetList, item, fileVersions, newItem, itemPath, isDuplicate, overwrite, false);
    }

    /**
     * restoreItemData takes itemPath and isDuplicate before newItem, so the argument order changes
     * here compared with this method's own parameter list.
     */
    protected static boolean restoreItem(FileRestoreSession fileRestorer, RestoreSiteContext restoreContext, RestoreOptions batchHandler, af listInfo, af listSettings, List<H> sourceList, List<H> targetList, ListItem item, List<FileVersion> fileVersions, bl newItem, String itemPath, boolean isDuplicate, boolean overwrite, boolean isRetry)
    {
        return
            ListMetaUtil.restoreItemData(fileRestorer, restoreContext, batchHandler, listInfo, listSettings, sourceList, targetList, item, fileVersions, itemPath, isDuplicate, newItem, overwrite, isRetry);
    }

    /**
     * restoreListItemData keeps newItem before itemPath, matching this method's parameter order.
     */
    protected static boolean restoreItem(FileRestoreSession fileRestorer, RestoreSiteContext restoreContext, RestoreOptions batchHandler, af listInfo, af listSettings, List<H> sourceList, List<H> targetList, ListItem item, List<FileVersion> fileVersions, ListItem newItem, String itemPath, boolean isDuplicate, boolean overwrite, boolean isRetry) throws DirectDownloadException, IOException
    {
        return
            ListMetaUtil.restoreListItemData(fileRestorer, restoreContext, batchHandler, listInfo, listSettings, sourceList, targetList, item, fileVersions, newItem, itemPath, isDuplicate, overwrite, isRetry);
    }
}
