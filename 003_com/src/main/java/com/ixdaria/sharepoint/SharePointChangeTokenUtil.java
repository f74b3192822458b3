/*
 * Keeps SharePoint backup index entries in step with change tokens. It classifies a changed path
 * by its base name, routes it to a checker callback, queues updates and recursive deletes, and
 * computes the index path of entries. When enabled is false, removeFile, isAbsent, createWatcher
 * and handleChange return false, null or 0 at once, while queueUpdate acts only in that state.
 * fileIndex is shared state read by lookups and changed by addDeleteRecursive. changedKeys records
 * which key pairs have been marked during the object's life.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.SpiderItem;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.core.backup.hotUpload.ChangeHandler;
import com.ixdaria.obx.core.backup.hotUpload.DependencyResolver;
import com.ixdaria.obx.core.backup.hotUpload.FileEntryHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.bfs.BackupFile;

public class SharePointChangeTokenUtil
{
    /**
     * Read once when the class loads; only the value true, in any letter case, turns on debug
     * logging and stack traces.
     */
    static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointChangeTokenUtil.debug"));
    private SharePointBackupMgr backupSource;
    BackupState fileIndex;
    private boolean enabled;
    private String token;
    BackupTimestamp logger;
    /**
     * Holds keys made by markChanged; each key appears once.
     */
    private LinkedList changedKeys = new LinkedList();
    LinkedList queuedDeletes = new LinkedList();
    LinkedList queuedUpdates = new LinkedList();

    public SharePointChangeTokenUtil(SharePointBackupMgr backupMgr, BackupState fileIndex, String paramString, boolean enabled, String token, BackupTimestamp logger)
    {
        this.backupSource = backupMgr;
        this.fileIndex = fileIndex;
        this.enabled = enabled;
        this.token = token;
        this.logger = logger;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     * Returns false here. addDeleteRecursive checks it before each child, so an override can stop
     * a deletion walk partway.
     */
    protected boolean isCancelled() {
        return false;
    }

    private int applyChange(FileTypeChecker checker, String paramString)
            throws SharePointException, BackupIndexException, CloudFileException
    {
        if (!this.enabled)
        {
            return 0;
        }
        // Classification uses only the last path segment, so two paths with the same base name are
        // treated alike.
        String str1 = FileUtil.getBaseName(paramString);
        FolderType itemType = FolderType.fromPath(str1);
        ExtType extType = ExtType.fromPath(str1);
        // A known folder type is checked against four categories in order and returns the
        // checker's code for the first that matches; a known type matching none of them falls
        // through to 1.
        if (checker.isKnownType(itemType))
        {
            if (checker.isListItemType(itemType))
                return checker.getItemCode(itemType);

            if (checker.isFolderType(itemType))
                return checker.getItemFlags(itemType);

            if (checker.isListType(itemType))
                return checker.getItemStatus(itemType);

            if (checker.isSiteType(itemType))
                return checker.getItemPriority(itemType);
        }
        else if (checker.isKnownFileType(extType))
        {
            if (checker.isContentFileType(extType))
                return checker.getFileCode(extType);

            // For metadata files the list name is taken from the base name and classified again;
            // only item-list or list-like types return the checker's list code.
            if (checker.isMetadataFileType(extType))
            {
                String str2 = ExtType.getListName(str1);
                MetaDataType listType = MetaDataType.fromPath(str2);
                if ((checker.isItemListType(listType)) || (checker.isListLikeType(listType)))
                    return checker.getListCode(listType);
            }
        }
        // 1 is the result for any path no branch claimed, while 0 is returned only when the
        // instance is disabled.
        return 1;
    }

    public boolean removeFile(String paramString)
    {
        if (!this.enabled)
        {
            return false;
        }
        try
        {
            // Only a result of 2 from the callback counts as removed.
            RemoveFileCallback callback = new RemoveFileCallback(this, paramString);
            return applyChange(callback, paramString) == 2;
        }
        catch (Throwable localThrowable)
        {
            // Any failure, including errors, is swallowed and reported as false; with debug on,
            // the path and stack trace are printed.
            if (debug)
            {
                this.logger.logDebug("remove : " + paramString);
                localThrowable.printStackTrace();
            }
        }
        return false;
    }

    public ChangeHandler createWatcher(DependencyResolver resolver)
    {
        if (!this.enabled)
        {
            // Callers must handle null here when change tracking is disabled.
            return null;
        }
        return new ChangeWatcher(this, resolver);
    }

    public int handleChange(DependencyResolver resolver, BackupFileLocal file, ArrayList paramArrayList)
            throws SharePointException, BackupIndexException, CloudFileException
    {
        // A null file gives a null path, which handleChangePath answers with 2 when enabled.
        return handleChangePath(resolver, file != null ? file.getClientPath() : null, paramArrayList);
    }

    private int handleChangePath(DependencyResolver resolver, String paramString, ArrayList paramArrayList)
            throws SharePointException, BackupIndexException, CloudFileException
    {
        if (!this.enabled)
        {
            return 0;
        }
        // Checked after the enabled test, so a disabled instance returns 0 even for a null path.
        if (paramString == null)
        {
            return 2;
        }
        return applyChange(new ChangeOwner(this, paramString, resolver, paramArrayList), paramString);
    }

    final void markChanged(String paramString1, String paramString2)
    {
        // Example: "site" and "list" form the key site_list. The contains check makes a repeat a
        // no-op, at the cost of a linear scan of the list.
        String str = paramString1 + '_' + paramString2;
        if (!this.changedKeys.contains(str))
        {
            this.changedKeys.add(str);
        }
    }

    final boolean isMarkedChanged(String paramString1, String paramString2)
    {
        return this.changedKeys.contains(paramString1 + '_' + paramString2);
    }

    public void queueUpdate(DependencyResolver resolver, BackupFileLocal file, ArrayList paramArrayList)
    {
        // Adds the file only when tracking is disabled and its fourth attribute is non-empty;
        // otherwise nothing is queued.
        if ((!this.enabled) && (!"".equals(file.getAttributeFour())))
        {
            resolver.addItem(file, paramArrayList);
        }
    }

    final void updateChangeToken(DependencyResolver resolver, BackupFile file, String paramString1, String paramString2, ArrayList paramArrayList)
    {
        // Nothing is queued when the stored value equals the new one; paramString2 must be
        // non-null, since equals is called on it.
        if (!paramString2.equals(paramString1))
        {
            BackupFileLocal localFile = new BackupFileLocal(file);
            localFile.setAttributeFour(paramString2);
            if (debug)
            {
                this.logger.logDebug("[updateChangeToken] - " + file.getClientPath());
            }
            resolver.addItem(localFile, paramArrayList);
        }
    }

    final SharePointManager lookupEntry(String paramString)
    {
        return this.backupSource.getBackupSource().getSiteFor(paramString);
    }

    final String normalizeName(String paramString)
    {
        return SharePointOnlineManager.getSiteCollectionsPath(paramString);
    }

    private String denormalizeName(String paramString)
    {
        return SharePointOnlineManager.addSiteCollectionsPrefix(paramString);
    }

    private void addDependencyLinks(SharePointManager manager, String paramString)
    {
        // Nothing is added when the path is not in the index or the manager's logger does not hold
        // a DependencyList.
        if (getFile(paramString) == null)
        {
            return;
        }
        Object dependencies = manager.getLogger().getDependencies();
        if (!(dependencies instanceof DependencyList))
        {
            return;
        }
        DependencyList dependencyList = (DependencyList) dependencies;
        String str = FileUtil.getParentPath(paramString);
        // Scans the current-version entries in the path's parent folder.
        BackupFileIterator fileIterator = this.fileIndex.listFiles(str, "Current");
        try
        {
            while (fileIterator.hasNext())
            {
                BackupFile file = fileIterator.nextBackupFile();
                String dispPath = file.getDisplayPath();
                FolderType itemType = FolderType.fromPath(dispPath);
                ExtType extType = ExtType.fromPath(dispPath);
                // An entry counts as a dependency link by folder type or by ext type. The first
                // constructor argument records whether it was the folder type, and the entry's
                // target path and ext type are also passed in.
                if ((FolderType.DEPENDENCY_LINK == itemType) || (ExtType.DEPENDENCY_LINK == extType))
                {
                    String str4 = file.getFsoTargetPath();
                    String str3 = file.getExtType();
                    DeselectionElement item = new DeselectionElement(FolderType.DEPENDENCY_LINK == itemType, str3, "",
                            "", str4, paramString, false, 1, false);
                    dependencyList.addDependency(item, "chtk");
                }
            }
        }
        finally
        {
            // Closed in finally, so the index iterator is released even if classification throws.
            fileIterator.close();
        }
    }

    final BackupFile getFile(String paramString)
    {
        return this.fileIndex.getFile(paramString);
    }

    private int addDelete(BackupFile file, ArrayList onePath,  List paramList)
    {
        // Starts a walk with the compact flag off; the null visited list is replaced by a new one
        // in the recursion.
        return addDeleteRecursive(file, onePath, paramList, false);
    }

    private int addDeleteRecursive(BackupFile file, ArrayList onePath, List paramList, boolean paramBoolean)
    {
        if (file == null)
        {
            if (debug)
            {
                this.logger.logDebug("Do not delete. BackupFile=NULL");
            }
            return 0;
        }
        // The visited list is shared across the whole walk, so each client path is removed at most
        // once.
        if (paramList == null)
        {
            paramList = new LinkedList();
        }
        String str = file.getClientPath();
        // Paths already visited are skipped
        if (paramList.contains(str))
        {
            return 0;
        }
        paramList.add(str);
        int i = 0;
        if (onePath == null)
        {
            // When the caller gives no index path, it is rebuilt from the index by looking up the
            // file's position under each ancestor.
            onePath = buildIndexPath(file.getEncodedClientPath(), file.getClientPath(), true);
        }
        if (file.isDir())
        {
            int k = 0;
            Iterator childIterator = this.fileIndex.listChildren(str);
            try
            {
                while (childIterator.hasNext())
                {
                    // Cancelling returns the count so far and leaves this directory itself
                    // unremoved.
                    if (isCancelled())
                        return i;

                    BackupFile child = (BackupFile) childIterator.next();

                    // Each child's ordinal is pushed onto the shared index path and popped in
                    // finally, so onePath returns to its entry state even if the recursion throws.
                    // Example: a parent path of [2, 0] gives [2, 0, 1] for the second child.
                    onePath.add(Integer.valueOf(k++));
                    try
                    {
                        i += addDeleteRecursive(new BackupFileLocal(child), onePath, paramList, paramBoolean);
                    }
                    finally
                    {
                        onePath.remove(onePath.size() - 1);
                    }

                }
            }
            finally
            {
                ((EntryIterator)childIterator).close();
            }
        }
        if (debug)
        {
            this.logger.logDebug("[addToDelete] - " + file.getClientPath());
        }
        // Children are removed before their directory, and the count grows only when the index
        // reports a removal, so a directory with two removed files gives 3.
        BackupFileLocal localFile = new BackupFileLocal(file);
        localFile.setCompact(paramBoolean);
        boolean bool = this.fileIndex.removeFile(localFile, onePath);
        if (bool)
        {
            i++;
        }
        return i;
    }

    private boolean updateItem(DependencyResolver resolver, SharePointElement element, List paramList)
            throws CloudFileException
    {
        return updateItemFlagged(resolver, element, paramList, false);
    }

    private boolean updateItemFlagged(DependencyResolver resolver, SharePointElement element, List paramList, boolean paramBoolean)
            throws CloudFileException
    {
        if (element == null)
        {
            return false;
        }
        String str = denormalizeName(element.getPath());
        boolean bool = element.getType() == NodeType.DIRECTORY;
        SpiderItem spiderItem = new SpiderItem(str, bool, element.getSize(), element.getCreationTime(), element.getLastModified());
        // dispatchItem is tried only when enqueueItem declines; if both decline, the item is
        // treated as not selected.
        if ((!resolver.enqueueItem(spiderItem)) &&
                (!resolver.dispatchItem(spiderItem)))
        {
            if (debug)
            {
                this.logger.logDebug("Do not update '" + str + "'. BackupFile not selected");
            }
            return false;
        }
        SiteNode siteNode = SharePointBackupMgr.toSiteNode(str, new SharePointAttribute(element));
        if (siteNode == null)
        {
            return false;
        }
        BackupFile file = getFile(str);
        // A file missing from the index, or recorded under a job other than this token, is passed
        // to processLink. Either way, a selected item that converts to a site node returns true.
        if ((file == null) || (!file.getJob().equals(this.token)))
        {
            if (debug)
            {
                this.logger.logDebug("[parseUpdate] - " + str);
            }
            resolver.processLink(new FileEntryHolder(siteNode), str, paramList, paramBoolean);
            return true;
        }
        return true;
    }

    private ArrayList buildIndexPath(String paramString1, String paramString2, boolean paramBoolean)
    {
        return computeIndexPath(paramString1, paramString2, paramBoolean, this.fileIndex);
    }

    public static ArrayList computeIndexPath(String paramString1, String paramString2, boolean paramBoolean, BackupState fileIndex)
    {
        String str = "";
        // A null parent is treated as the empty root path.
        if (paramString1 == null)
        {
            paramString1 = str;
        }
        int i = 0;
        Iterator childIterator = fileIndex.listChildren(paramString1);
        try
        {
            while (childIterator.hasNext())
            {
                BackupFile file = (BackupFile) childIterator.next();
                // i ends as the child's position among the parent's children, or as the child
                // count when it is not found; an exception stops the count where it reached.
                if (StringUtil.isEqual(file.getClientPath(), paramString2))
                {
                    break;
                }
                i++;
            }
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        finally
        {
            ((EntryIterator)childIterator).close();
        }
        Object indexPath;
        // Recursion builds the parent's own index path first and appends i last. Example: a parent
        // at position 2 directly under the empty root, with the child at position 0, gives [2, 0].
        if ((!str.equals(paramString1)) && (paramBoolean))
        {
            indexPath = computeIndexPath(FileUtil.getParentPath(paramString1), paramString1, true, fileIndex);
        }
        else
        {
            indexPath = new ArrayList(64);
        }
        ((ArrayList)indexPath).add(Integer.valueOf(i));
        return (ArrayList)indexPath;
    }

    public boolean isAbsent(String paramString1, String paramString2)
    {
        try
        {
            if (!this.enabled)
            {
                return false;
            }
            // True only when enabled and the lookup returns null; an exception from the lookup
            // yields false, the same as a present file.
            return this.fileIndex.findFile(paramString1, paramString2) == null;
        }
        catch (Exception localException)
        {
        }
        return false;
    }
}
