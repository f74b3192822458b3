/*
 * Reloads a batch of list items in three stages. First, run creates a temporary row table. Next,
 * the inherited prepare runs a ListItemsReloadWorker that loads every queued item into that table
 * and into the streams map. Finally, execute drains the items queue: it either records a skip
 * reason, or serializes the item's descriptor into its backup file and queues every dependency
 * through the parent CachedList. If the batch load fails without an SQL cause, handle reloads the
 * items one at a time and drops those that still fail. The finally block of run drops the table
 * and closes any descriptor stream that execute did not take.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.io.CacheInputStream;
import com.ixdaria.afc.io.DeflateInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.sharepoint.AbstractLoadTask;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.SerializationMode;
import com.ixdaria.sharepoint.DependencyElement;
import com.ixdaria.sharepoint.DependencyResolver;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.FileEntry4;
import com.ixdaria.sharepoint.FileEntryFactory;
import com.ixdaria.sharepoint.FileHolder;
import com.ixdaria.sharepoint.ItemMetadata;
import com.ixdaria.sharepoint.ItemVersionMetadata;
import com.ixdaria.sharepoint.ItemVersionRef;
import com.ixdaria.sharepoint.ListElementInfo;
import com.ixdaria.sharepoint.ListItemFile;
import com.ixdaria.sharepoint.ListItemMetadataElement;
import com.ixdaria.sharepoint.ListItemRow;
import com.ixdaria.sharepoint.ListItemUtil;
import com.ixdaria.sharepoint.MetaFolderFactory;
import com.ixdaria.sharepoint.PathUtil2;
import com.ixdaria.sharepoint.RawFileElement;
import com.ixdaria.sharepoint.RawFolderElement;
import com.ixdaria.sharepoint.SharePointAttribute;
import com.ixdaria.sharepoint.SharePointConstants2;
import com.ixdaria.sharepoint.SharePointFileVersion;
import com.ixdaria.sharepoint.SharePointHistoryData;
import com.ixdaria.sharepoint.SharePointHistoryFileElement;
import com.ixdaria.sharepoint.SharePointListItemElement;
import com.ixdaria.sharepoint.SiteObjectType;
import com.ixdaria.sharepoint.Source2;
import com.ixdaria.sharepoint.TemporaryTable;
import com.ixdaria.sharepoint.VersionEntry;
import com.ixdaria.sharepoint.VersionFileType;
import com.ixdaria.sharepoint.VersionInfo;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class ListItemsReloadTask extends SharePointItemReloadTask
{
    /**
     * The owning list supplies the context, logger, cancellation flag and dependency bookkeeping
     * used throughout.
     */
    final CachedList parent;

    /**
     * Queue of ReloadItem objects; the worker loads all of them, and execute polls them until the
     * queue is empty or the parent is cancelled.
     */
    LinkedList items;

    /**
     * Created at the start of run and dropped in its finally block, so it is null outside run.
     */
    TemporaryTable table = null;
    
    /**
     * Descriptor streams keyed by source id; execute removes a stream when it hands it to a
     * source, and run closes whatever remains.
     */
    Map streams;

    /**
     * Decided once from the first item's descriptor and then applied to every item in the batch.
     */
    private boolean filterEnabled;

    ListItemsReloadTask(CachedList owner, LinkedList items)
    {
        // Passing a null item makes the per-item error log in the superclass run skip, because
        // that log checks item != null.
        super(owner, null);

        this.filterEnabled = false;
        
        this.parent = owner;
        this.items = items;

        // Requires a non-empty list, because a null from peek would be dereferenced inside
        // openDescriptor.
        ListElementInfo elementInfo = SharePointListItemElement.getMetadataOf(openDescriptor((ReloadItem)items.peek()));
        
        this.streams = new HashMap(items.size());

        this.filterEnabled = ListItemUtil.isFilterEnabled(elementInfo, true);
    }

    @Override
    public void run()
    {
        // Created before super.run, because the worker started from prepare writes rows into this
        // table.
        table = parent.context.getDataSource().getDatabase().createTable(ListItemRow.class, 0);

        try
        {
            super.run();
        }
        finally
        {
            Throwable e = getError();
            
            // An SQL cause cancels the task after logging, so no further items are processed.
            if (e != null && CloudStorage.hasCause(e, SQLException.class))
            {
                parent.logger.error("Fail to work on tblListItem '" + getDescription() + "'. "
                        + "Reason=" + ExceptionUtil.describe(e, true));

                cancel();
            }
                    
            try
            {
                table.drop();
            }
            catch (Exception e1)
            {
                // drop() does not declare SQLException, so only that type is handled here
                if (!(e1 instanceof SQLException))
                {
                    throw e1;
                }
                
                parent.logger.error("Fail to drop tblListItem '" + getDescription() + "'. Reason=" + e1.getMessage());
            }
            
            // Streams left here belong to items that were skipped or failed before execute removed
            // them.
            for (CacheInputStream cis : ((Collection<CacheInputStream>)streams.values()))
            {
                try
                {
                    cis.close();
                }
                catch (IOException e1)
                {
                    parent.logger.error("Fail to close CacheInputStream '" + getDescription() + "'. Reason=" + e1.getMessage());
                }
            }
            
            streams.clear();
        }
    }

    @Override
    protected void execute()
    {
        // Each poll consumes the item, so a ReloadItem is processed at most once per run.
        ReloadItem reloadItem = (ReloadItem)items.poll();

        while (reloadItem != null && !isDone())
        {
            try
            {
                final BackupFileLocal file = reloadItem.item;
                
                // A non-numeric item id throws here; the outer catch logs it and the loop moves on
                // to the next item.
                final int itemId = Integer.parseInt(file.getItemId());
                
                final ListItemRow row = (ListItemRow)table.findOne(new ListItemRow(itemId));
                
                // A missing row means the batch load produced nothing for this id.
                if (row == null)
                {
                    reloadItem.skipReason = "Item no longer exists in source.";
                }
                else 
                {
                    if (row.getItem().isNotDownloadable())
                    {
                        reloadItem.skipReason = "Item is not downloadable, please re-upload the file.";
                    }
                    else if (!row.getItem().hasPath())
                    {
                        // An item without a path uses its remote path text as the skip reason.
                        reloadItem.skipReason = row.getItem().getPathHolder().getRemotePath();
                    }
                }
                
                if (reloadItem.skipReason != null)
                {
                    parent.logger.warn("Skip to process '" + reloadItem.getDescription() + "'. "
                            + "Reason=" + reloadItem.skipReason);
                }
                else
                {
                    Source2 source = row.getItem();
                    
                    // Removing the stream transfers ownership to the source, so the cleanup loop
                    // in run will not close it.
                    CacheInputStream descriptorStream = (CacheInputStream) this.streams.remove(source.getId());
                    
                    if (descriptorStream == null)
                    {
                        throw new Exception("[ListItemsReloadTask] ListItem is available but descriptor stream is null. full path=" + reloadItem.item.getFullPath());
                    }
                    
                    source.setStream(descriptorStream);
                    
                    ListItemMetadataElement document = openDescriptor(reloadItem);
                    
                    // The filter is applied before dependencies are read, so filtered content is
                    // what gets serialized and queued.
                    if (filterEnabled)
                    {
                        ListItemUtil.applyFilter(document, source, new SerializationMode(0));
                    }
                    
                    // Version pages are queued first, and their ids are stored as the source's
                    // children before getDependencies is called.
                    if (source.hasDependencies())
                    {
                        loadDependencyPages(FileUtil.toSafeName(file.getFullPath()), document, source);
                    }
                    
                    List dependencies = document.getDependencies(source, false);
                    
                    // Reset to empty so that only descriptors over the threshold carry the
                    // compressed marker.
                    file.setLinkPath("");
                    
                    InputStream inputStream = document.serializeToStream(source, dependencies);
                    
                    try
                    {
                        // 104857600 bytes is 100 × 1024 × 1024, i.e. 100 MiB, measured on the
                        // descriptor stream rather than on the serialized output.
                        if (descriptorStream.getSize() > 104857600L)
                        {
                            file.setLinkPath("~LIST~ITEM~META~STREAM~COMPRESSED~");
                            
                            inputStream = new DeflateInputStream(inputStream);
                        }
                
                        file.setInputStream(inputStream);
                    
                        file.setExtraA(document.getExtraA());

                        file.setExtraB(document.getExtraB());
            
                        file.setExtraC(document.getExtraC());
                
                        file.setMetadata(document.getDependencyString(source, dependencies));
                        
                        // The reload item is cancelled only after every file field has been set
                        // without an exception.
                        reloadItem.cancel();
                    }
                    catch (Exception e1)
                    {
                        // Closes the stream only when setting the fields fails, since the file
                        // then never reads it.
                        if (inputStream != null)
                        {
                            inputStream.close();
                        }
                        
                        throw e1;
                    }
                    
                    MetaFolderFactory metaFolderFactory = (MetaFolderFactory)parent.context.getDataSource().getFactory();

                    // Each dependency is either queued as its own backup file or recorded with the
                    // document's resolver.
                    for (Iterator i = dependencies.iterator(); i.hasNext();) 
                    {
                        DependencyElement dependency = (DependencyElement) i.next();
                        
                        if (dependency instanceof ItemVersionRef)
                        {
                            // ItemVersionRef dependencies are skipped here and not queued.
                            continue;     
                        }
                        
                        String type = dependency.getType();

                        // Only the first path is used, and only when the source holds a file
                        // holder.
                        if (VersionFileType.RAW_FILE.name().equals(type) && source.getFileHolder() != null)
                        {
                            String historyPath = (String) dependency.getPathList().get(0);
    
                            String safeName = FileUtil.toSafeName(historyPath);
                    
                            FileHolder holder = source.getFileHolder();
                            
                            RawFileElement rawFileElement = new RawFileElement(holder, MetaFolderFactory.getDirName(historyPath),
                                    safeName, MetaFolderFactory.getBaseName(safeName), metaFolderFactory);
                            
                            reloadDependency(historyPath, new SharePointAttribute(rawFileElement));
                        }
                        else if (VersionFileType.HISTORY_FILE.name().equals(type))
                        {
                            List historyPaths = (List) dependency.getPathList();
                            
                            for (Iterator j = historyPaths.iterator(); j.hasNext();) 
                            {
                                String basePath = (String) j.next();
    
                                String dirName = MetaFolderFactory.getDirName(basePath);
    
                                // A root parent becomes an empty prefix, so joining it with "/"
                                // plus the version name does not produce "//".
                                String parentPath = PathUtil2.getParent(dirName).equals("/") ? "" : PathUtil2.getParent(dirName);
    
                                String safeName = FileUtil.toSafeName(basePath);
                            
                                SharePointFileVersion version = SharePointHistoryFileElement.parseVersion(basePath);
                            
                                String path = parentPath + "/" + version.getName();
                                
                                ItemMetadata metadata = source.getMetadata(String.valueOf(version.getVersion()));
    
                                // Missing version metadata fails the whole item, and the outer
                                // catch logs it.
                                if (metadata == null)
                                {
                                    throw new RuntimeException("Failed to parse history file in ListItem, path: " + basePath);
                                }
                                
                                Map metaDataMap = metadata.getMap();
                                
                                // A version with empty metadata gets no history file.
                                if (metaDataMap.isEmpty())
                                {
                                    continue;
                                }
                                
                                SharePointHistoryData data = new SharePointHistoryData(metaDataMap);
                                
                                SharePointHistoryFileElement element = new SharePointHistoryFileElement(data, dirName, path, 
                                        version.getVersion(), safeName, MetaFolderFactory.getBaseName(safeName), metaFolderFactory);
                        
                                reloadDependency(basePath, new SharePointAttribute(element));
                            }
                        }
                        else if (SiteObjectType.RAW_FOLDER.name().equals(type) && source.getFolderHolder() != null)
                        {
                            String folderPath = (String)dependency.getPathList().get(0);
    
                            String safeName = FileUtil.toSafeName(folderPath);
                    
                            RawFolderElement rawFolder = new RawFolderElement(source.getFolderHolder(), MetaFolderFactory.getDirName(folderPath),
                                    safeName, MetaFolderFactory.getBaseName(safeName), metaFolderFactory);
                            
                            reloadDependency(folderPath, new SharePointAttribute(rawFolder));
                        }
                        else
                        {
                            ((DependencyResolver)document.getResolverHolder().getResolver()).recordDependency(dependency, "ldep");
                        }
                    }
                    
                    // Runs after the per-dependency queuing, with the same dependency list.
                    CachedList.handleDependencies(parent, file.getFullPath(), document, dependencies);
                }
            }
            catch (Exception e)
            {
                parent.logger.error("[ListItemsReloadTask] Fail to process '" + reloadItem.getDescription() + "'. "
                        + "Reason=" + ExceptionUtil.describe(e, true));
                
                parent.logger.reportPath(reloadItem.isCancelable());
            }

            reloadItem = (ReloadItem)items.poll();
        }
    }
    
    /**
     * Turns a dependency path into a backup file. It marks the path on the parent, builds
     * dependent paths with the parent's post-incremented counter, then registers the file before
     * queuing it.
     */
    public void reloadDependency(String path, SharePointAttribute attr) throws BackupException2, SQLException
    {
        FileEntry4 fileEntry = FileEntryFactory.create(path, attr);
        
        BackupFileLocal backupFile = parent.context.createFile(fileEntry, path, parent.backedUpDisks, parent.logger);

        String fullPath = backupFile.getFullPath();
        
        parent.markPath(fullPath);
        
        parent.logger.debug("Process dependency path during parent reload '" + fullPath + "'");
        
        ArrayList dependentPaths = parent.buildDependencyPaths(path, parent.counter ++);
        
        parent.backupFiles.register(backupFile, dependentPaths);
        
        parent.queueFile(backupFile, dependentPaths);
    }

    /**
     * Reads versions in pages of itemVersionMetaThreshold and keeps going while a page comes back
     * full. With a threshold of 100 and 250 versions, the calls at offsets 0, 100 and 200 return
     * 100, 100 and 50 items, and the loop stops. An exact multiple of the threshold costs one
     * extra, empty call.
     */
    private void loadDependencyPages(String path, 
                                     ListItemMetadataElement document,
                                     Source2 sysFile) throws BackupException2, SQLException
    {
        List list = new LinkedList();
        
        int read = 0;
        
        int count = SharePointConstants2.itemVersionMetaThreshold;
        
        List versions;
        
        do
        {
            versions = VersionInfo.listVersions(document, sysFile, sysFile.getId(), 1, new SerializationMode(0, true), read, count);

            for (Iterator i = versions.iterator(); i.hasNext();)
            {
                VersionEntry version = (VersionEntry)i.next();
            
                String vid = version.getId();
            
                list.add(vid);
            
                String versionPath = path + ItemVersionMetadata.getVersionPath(vid);
            
                String safeName = null;
            
                if (safeName == null)
                {
                    safeName = FileUtil.toSafeName(versionPath);
                }
            
                ItemMetadata metadata = sysFile.getMetadata(vid);
            
                // When a version has no metadata, the element is built with null history data
                // instead of failing.
                Map metaData = (metadata != null) ? metadata.getMap() : null;
            
                ItemVersionMetadata element = new ItemVersionMetadata(new VersionInfo(version), metaData == null ? null : new SharePointHistoryData(metaData), 
                        MetaFolderFactory.getDirName(versionPath), safeName, 
                        MetaFolderFactory.getBaseName(safeName), document.getManager());
            
                reloadDependency(versionPath, new SharePointAttribute(element));
            }

            read += count;
        }
        while (versions.size() == count);
        
        // Every version id read across all pages is stored as a child of the source.
        sysFile.setChildren(list);
    }

    /**
     * Assumes the reload item's file is a ListItemFile; any other type throws ClassCastException.
     */
    private ListItemMetadataElement openDescriptor(ReloadItem reloadItem)
    {
        SharePointAttribute attr = ((ListItemFile)reloadItem.item).getAttribute();

        return (ListItemMetadataElement) attr.getElement();
    }

    @Override
    protected AbstractLoadTask createWorker()
    {
        return new ListItemsReloadWorker(this);
    }
    
    @Override
    public String getDescription()
    {
        return ((ReloadItem) items.get(0)).getDescription();
    }
    
    /**
     * Called from prepare when the batch worker fails. SQL causes are rethrown unchanged, which
     * reaches the finally block of run; any other cause falls back to reloading each item on its
     * own.
     */
    @Override
    protected void handle(AbstractLoadTask task)
    {
        Throwable e = task.getError();

        if (CloudStorage.hasCause(e, SQLException.class))
        {
            throw rethrow(e);
        }
        
        parent.logger.info("[ListItemsReloadTask] Reload task \"" + getDescription() + "\" "
                + "total = " + items.size() + ", Reason = " + ExceptionUtil.describe(task.getError(), true) + " items failed, start to reload for each item");
        
        reloadItemsIndividually();
    }
    
    /**
     * Loads each item by itself into a separate table. The item's stream is merged into streams
     * and its row is copied into the main table, so execute later reads from the same place either
     * way. Items that fail are removed from items.
     */
    private void reloadItemsIndividually()
    {
        Map map = new HashMap();
        
        TemporaryTable reloadTable = parent.context.getDataSource().getDatabase().createTable(ListItemRow.class, 1);

        try
        {
            for (Iterator i = items.iterator(); i.hasNext();)
            {
                ReloadItem reloadItem = (ReloadItem)i.next();
                
                try
                {
                    List singleList = new LinkedList();
                    
                    singleList.add(reloadItem);
                    
                    CachedList.loadItems(((ListContext)parent.context).fileSources.getCacheFactory(), singleList, reloadTable, map, parent.logger);
                    
                    // map is cleared after each merge, so every putAll adds only the current
                    // item's streams.
                    streams.putAll(map);
                    
                    map.clear();
            
                    // The table is cleared after each copy, so at most the current item's row can
                    // be present.
                    ListItemRow row = (ListItemRow) reloadTable.findBy(null);
                    
                    if (row != null)
                    {
                        table.insert(row);
                        
                        reloadTable.clear();
                    }
                }
                catch (Exception e)
                {
                    parent.logger.error("[ListItemsReloadTask] Fail to reload '" + reloadItem.getDescription() + "'. "
                            + "Reason=" + ExceptionUtil.describe(e, true));

                    parent.logger.reportPath(reloadItem.isCancelable());
                    
                    i.remove();
                }
            }
        }
        finally
        {
            // Dropped even when an item throws out of the loop.
            reloadTable.drop();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
