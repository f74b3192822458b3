/*
 * Lists the subfolders and items of one Exchange folder into the inherited table when load runs,
 * items first and then folders. Items come page by page from findItem when changeTracking is set,
 * or from syncItems by sync token otherwise; in the token case, successive changes to one item are
 * merged in a ChangeAnalyser table before rows are written. Folders are fetched by offset,
 * filtered by the kind of parent folder, and re-read one by one for extra info. Offsets, the sync
 * token and the done flags are fields that advance with each request.
 */
package com.ixdaria.afc.cloud.office365.exchange;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeFolderClass;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.DirectoryCheckable;
import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.PathPrefixSupport;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.ChainedIOException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudRequestException;
import com.ixdaria.afc.util.RetryAbortedException;
import com.ixdaria.sharepoint.DuplicateChangeException;
import com.ixdaria.sharepoint.ExchangeErrorCode;
import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.FindFolderResponse;
import com.ixdaria.sharepoint.FindItemResponse;
import com.ixdaria.sharepoint.FolderExtraInfo;
import com.ixdaria.sharepoint.IndexedPageView2;
import com.ixdaria.sharepoint.ItemResponse;
import com.ixdaria.sharepoint.MailItem;
import com.ixdaria.sharepoint.PagingBasePoint;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.SyncFolderItemsResponse;
import com.renronor.exchange.StandardFolder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ExchangeFolderIterator extends ExchangeAttributeIterator implements DirectoryCheckable, PathPrefixSupport
{
    /**
     * Read once when the class loads; only the value true, in any letter case, turns it on, and
     * then loadItemDetails returns at once, so mail items keep only the properties they were
     * listed with.
     */
    private static final boolean disableLoadMailItemCC = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.office365.exchange.disableLoadMailItemCC"));

    private final EwsManager ewsManager;
    
    /**
     * Chooses the listing mode: true lists items by offset and writes each one as it comes; false
     * lists changes by sync token and merges them first.
     */
    private boolean changeTracking;
    
    private final ExchangeFolder folder;
    
    // Member variables for iterating folders
    private int folderOffset = 0;
    private Iterator<ExchangeFolder> folderIterator = null;
    /**
     * Built with the starting offset; fetchFolderPage moves it to folderOffset before each
     * request.
     */
    private IndexedPageView2 folderPaging = new IndexedPageView2(folderOffset, PagingBasePoint.BEGINNING, 1000);
    protected boolean foldersDone;
    
    // Member variables for iterating items
    private int itemOffset = 0;
    private Iterator<? extends ExchangeItem> itemIterator = null;
    private IndexedPageView2 itemPaging = new IndexedPageView2(itemOffset, PagingBasePoint.BEGINNING, 1000);
    protected boolean itemsDone;
    
    protected boolean listingDone;
    
    /**
     * Sent with each syncItems call and replaced by the token each response returns; null or empty
     * means listing from the start, and getSyncToken hands out the latest one.
     */
    private String syncToken;
    /**
     * Created, updated and read items counted in the current pass, used only for progress; deleted
     * items are left out, and load resets it to 0 before each pass.
     */
    private int processedCount = 0;
    
    // used to resynchronize the folder on ErrorInvalidSyncStateData
    private boolean resyncRequired;
    /**
     * Counts ErrorInvalidSyncStateData failures across all passes; once it exceeds
     * maxResyncAttempts, the error is thrown instead of restarting.
     */
    private int resyncAttempts = 0;
    private int maxResyncAttempts = 3;

    /**
     * @param ewsManager
     * @param parentFolder
     * @param markerPath path marker prefix
     * @param listFolder
     * @param listItem
     * @param changeTracking
     * @param syncToken sync token to continue listing changes from
     */
    public ExchangeFolderIterator(EwsManager ewsManager, ExchangeFolder parentFolder, String markerPath, boolean listFolder, boolean listItem, boolean changeTracking, String syncToken)
    {
        // The parent folder's unique ID is read before anything else, so parentFolder must not be
        // null.
        super(parentFolder.getId().getUniqueId(),
              markerPath,
              ewsManager,
              false,
              false,
              ExchangeAttribute.class);
        if (ewsManager == null)
        {
            throw new RuntimeException("[ExchangeFolderIterator] EwsManager cannot be null.");
        }
        this.ewsManager = ewsManager;
        this.folder = parentFolder;

        this.syncToken = syncToken;
        // Folders count as done up front when folder listing is off or the folder count is zero or less.
        this.foldersDone = !listFolder || folder.getFolderCount() <= 0;
        
        this.changeTracking = changeTracking;
        // With a sync token, items are listed even when the item count is zero or less; without one,
        // an empty count means no item request at all.
        this.itemsDone = !listItem || (syncToken == null && folder.getItemCount() <= 0);
        
        // When both are done at construction, load returns at once without any request.
        this.listingDone = foldersDone && itemsDone;
    }

    // This constructor is for method copyWithTable only.
    private ExchangeFolderIterator(String sParentId,
                                   String sMarkerPath,
                                   String sVirtualFolderPath,
                                   EwsManager ewsManager,
                                   Class<ExchangeAttribute> cAttribute,
                                   boolean listFolder,
                                   boolean listItem,
                                   TemporaryTable<ExchangeAttribute> ttab,
                                   RowIterator<ExchangeAttribute> rsPagedBuf,
                                   boolean reuseTable, 
                                   ExchangeFolder folder,
                                   boolean foldersDone,
                                   boolean itemsDone,
                                   String syncToken)
    {
        super(sParentId, sMarkerPath, sVirtualFolderPath, ewsManager, cAttribute, listFolder, listItem, ttab, rsPagedBuf, reuseTable);
        // Only the folder, the done flags and the token are carried over; changeTracking, the
        // offsets and the resync fields start at their field defaults in the copy.
        this.ewsManager = ewsManager;
        this.folder = folder;
        this.foldersDone = foldersDone;
        this.itemsDone = itemsDone;
        this.syncToken = syncToken;
    }
    
    /**
     * Builds a second iterator over the same folder state that reads from rsPagedBuf;
     * createIterator uses it.
     */
    protected ExchangeFolderIterator copyWithTable(RowIterator<ExchangeAttribute> rsPagedBuf)
    {
        return new ExchangeFolderIterator(fileId,
                                          path,
                                          filter, 
                                          ewsManager, attributeClass, gzip, encrypt, table, rsPagedBuf, cached,
                                          folder,
                                          foldersDone,
                                          itemsDone,
                                          syncToken);
    }
    
    /**
     * Overridable hook that turns each listed subfolder into its table row.
     */
    protected ExchangeAttribute toExchangeAttribute(ExchangeFolder exchangeFolder)
    {
        return new ExchangeAttribute(exchangeFolder);
    }

    /**
     * @param response folder listing response
     */
    private Iterator<ExchangeFolder> filterFolders(FindFolderResponse response)
    {
        // Below the mailbox or archive root, this drops hidden folders, standard folders in
        // unsupportedFolders, and folders whose class parses to Unknown or whose object type is
        // not allowed. Below an IPF.Contact folder it drops only subfolders whose class is in
        // unsupportedFolderClasses. Anywhere else the response's folders pass unchanged.
        List<ExchangeFolder> folders = new ArrayList<ExchangeFolder>();
        if (folder != null && (folder.getDistinguishedFolder() == StandardFolder.MAILBOX_ROOT || folder.getDistinguishedFolder() == StandardFolder.ARCHIVE_MESSAGE_FOLDER_ROOT))
        {
            // A null list allows every object type, as the check below shows.
            List<?> allowedItemTypes = ewsManager.getAccount().getExchangeObjectTypes();

            for (ExchangeFolder exchangeFolder : (List<ExchangeFolder>) response.getFolders())
            {
                if (exchangeFolder.isHidden())
                {
                    if (ewsManager.isDebug()) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + exchangeFolder.getPath() + ", where folder is an hidden object.");
                    continue;// skip hidden folders
                }
                StandardFolder exchangeStandardFolder = exchangeFolder.getDistinguishedFolder();
                if(exchangeStandardFolder != null && unsupportedFolders.contains(exchangeStandardFolder))
                {
                    if (ewsManager.isDebug()) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + exchangeFolder.getPath() + ", where standard folder is not supported: " + exchangeStandardFolder);
                    continue;
                }
                
                // do not back up folders of unsupported folder class, and keep only folders of allowed item types
                String sFolderClass = exchangeFolder.getFolderClass();
                ExchangeFolderClass defaultCloudItemType = ExchangeFolderClass.parse(sFolderClass);
                // Example: a folder class that parses to a known type passes when allowedItemTypes
                // is null or contains that type's object type; a class that parses to Unknown is
                // always skipped.
                if(defaultCloudItemType != ExchangeFolderClass.Unknown &&
                   (allowedItemTypes == null || allowedItemTypes.contains(defaultCloudItemType.getExchangeObjectType())))
                {
                    if(folder.getDistinguishedFolder() == StandardFolder.ARCHIVE_MESSAGE_FOLDER_ROOT)
                    {
                        // Only children of the archive root are marked archived; children of the mailbox
                        // root are added unchanged.
                        exchangeFolder.setArchived(true);
                    }
                    folders.add(exchangeFolder);
                }
                else
                {
                    if (ewsManager.isDebug()) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + exchangeFolder.getPath() + ", where folder class is not supported: " + sFolderClass);
                }
            }
        }
        else if (folder != null && "IPF.Contact".equals(folder.getFolderClass()))// skip IPF.Contact subfolders of unsupported folder class
        {
            for (ExchangeFolder exchangeFolder : (List<ExchangeFolder>) response.getFolders())
            {
                String sFolderClass = exchangeFolder.getFolderClass();
                if (sFolderClass != null && unsupportedFolderClasses.contains(sFolderClass))
                {
                    if (ewsManager.isDebug()) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + exchangeFolder.getPath() + ", folder class not supported: " + sFolderClass);
                    continue;
                }
                folders.add(exchangeFolder);
            }
        }
        else
        {
            folders = response.getFolders();
        }

        return folders.iterator();
    }

    public String getSyncToken()
    {
        return syncToken;
    }
    
    /*
     * Whether a resynchronization of the folder has been requested.
     */
    @Override
    public boolean isStopRequested()
    {
        return resyncRequired;
    }
    
    /**
     * Runs item listing passes, then appends every folder page. Each pass first resets the count,
     * the item iterator and the table, so a restarted sync starts from an empty table. Any
     * Throwable is wrapped in a CloudException naming the folder path and ID.
     */
    @Override
    protected void load() throws CloudException   
    {
        if (foldersDone && itemsDone)
        {
            return;
        }

        try
        {
            // Example: if syncItems fails with ErrorInvalidSyncStateData, fetchItemsByToken sets
            // resyncRequired and an empty token and returns false. The pass then ends with
            // itemsDone still false, so the loop runs a new pass from the start.
            do
            {
                processedCount = 0;
                itemIterator = null;
                table.clearAndCount();
                
                if (changeTracking)
                {
                    streamItems();
                }
                else
                {
                    syncChanges();
                }
            } while (!itemsDone && resyncRequired);

            // populate the table for sub-folders attribute 
            while (fetchFolderPage())
            {
                ExchangeAttribute ea = nextFolderAttribute();
                table.insert(ea);
            }
        }
        catch (Throwable t)
        {
            throw new CloudException("[ExchangeFolderIterator.load] Failed in listing sub-folders/items from path: " + folder.getPath() + "; Folder ID: " + folder.getId().getUniqueId() + "; Error: " + t, t);
        }
    }

    /**
     * Returns true while the current filtered page still has folders. Otherwise, unless the last
     * page was reached, it requests the next page at folderOffset, fires progress and advances the
     * offset to the response's next offset.
     */
    private boolean fetchFolderPage() throws ChainedIOException, ServiceException2, CloudRequestException, RetryAbortedException
    {
        if (folderIterator != null && folderIterator.hasNext())
        {
            return true;
        }
        if (foldersDone)
        {
            return false;
        }

        folderPaging.setOffset(folderOffset);

        FindFolderResponse response = ewsManager.getService().findFolder(null,
                                                                  folder.getId(),
                                                                  defaultIdFilter,
                                                                  folderPaging);

        CloudOptions ce = ewsManager.getEventDispatcher();
        int offset = response.getNextOffset();
        int total = folder.getFolderCount();
        // Example: a next offset of 500 against 2000 folders reports 25; a folder count of 0
        // reports 100 instead of dividing by zero.
        int progress = total == 0 ? 100 : offset * 100 / total;
        ce.fireProgressEvent(new ExchangeListProgress(ce, total, offset, progress, folder.getPath(), getLogName()));

        foldersDone = response.isLastPage();
        folderIterator = filterFolders(response);
        folderOffset = offset;

        return folderIterator.hasNext();
    }

    /**
     * Drains the current page before fetching another and stops once itemsDone is set; it fetches
     * by sync token when changeTracking is false and by offset when it is true.
     */
    private boolean hasMoreItems() throws ChainedIOException, ServiceException2, CloudRequestException, RetryAbortedException
    {
        if (itemIterator != null && itemIterator.hasNext())
        {
            return true;
        }
        
        if(itemsDone)
        {
            return false;
        }
        
        if(!changeTracking)
        {
            return fetchItemsByToken();
        }
        else
        {
            return fetchItemsByOffset();
        }
    }

    /**
     * Used when changeTracking is true: every listed item becomes a row at once, with no merging
     * and no detail loading.
     */
    private void streamItems() throws ChainedIOException, ServiceException2, CloudRequestException, RetryAbortedException, UnsupportedEncodingException
    {
        while (hasMoreItems())
        {
            ExchangeAttribute ea = nextItemAttribute();
            table.insert(ea);
        }
    }
    
    /**
     * Used when changeTracking is false. All changes are first collected into gmtab keyed by item
     * ID, then read back in ascending ID order. Entries whose getFinalItem is null are dropped,
     * deletions go to the table as they are, and other items go through flushUpdatedItems in
     * batches of 512.
     */
    private void syncChanges() throws ChainedIOException, ServiceException2, CloudRequestException, RetryAbortedException, UnsupportedEncodingException
    {
        // merges successive changes of the same item into one row
        TemporaryTable gmtab = getTempStorage().createTable(ExchangeFolderIterator$ChangeAnalyser.class, 512);
        
        RowIterator riObj = null;
        try
        {
            try
            {
                while (hasMoreItems())
                {
                    // hasMoreItems has just confirmed that itemIterator has a next element.
                    ExchangeItem gmi = itemIterator.next();
                    ExchangeFolderIterator$ChangeAnalyser analyser = new ExchangeFolderIterator$ChangeAnalyser(gmi);
                    // The lookup is by sItemId, so a ReadFlagChange and a normal item with the
                    // same ID stay in separate rows.
                    ExchangeFolderIterator$ChangeAnalyser existing = (ExchangeFolderIterator$ChangeAnalyser) gmtab.find(analyser);
                    if (existing == null)
                    {
                        gmtab.insert(analyser);
                        continue;
                    }
                    // Example: CREATED then UPDATED for one ID leaves one row with first type
                    // CREATED, last type UPDATED and the updated item.
                    existing.applyChange(gmi);
                    gmtab.update(existing, existing);
                }
            }
            catch(DuplicateChangeException pE)
            {
                ewsManager.getEventDispatcher().logInfo("Stop listing changes. " + pE.getMessage());
                // the changes collected so far are still processed
            }
        
            LinkedList<ExchangeItem> lstUpdatedMail = new LinkedList<ExchangeItem>();
            
            riObj = gmtab.list(); 
            while (riObj.hasNext()) 
            {
                ExchangeItem gmi = ((ExchangeFolderIterator$ChangeAnalyser) riObj.next()).getFinalItem();
                if(gmi == null)
                {
                    continue;
                }
                
                // Deleted items go straight in without detail loading.
                if (gmi.getChangeType() == ChangeType2.DELETED)
                {
                    table.insert(new ExchangeAttribute(gmi));
                    continue;
                }
                
                lstUpdatedMail.add(gmi);
                // Flushes every 512 items, so one getItems call covers at most 512 items;
                // flushUpdatedItems empties the list for the next batch.
                if (lstUpdatedMail.size() == 512)
                {
                    flushUpdatedItems(lstUpdatedMail);
                }
            }
            // Flushes the remainder; an empty list does nothing.
            flushUpdatedItems(lstUpdatedMail);
        }
        finally
        {
            // Runs whether or not listing failed: it refreshes the row iterator, if listing began,
            // and drops gmtab.
            if(riObj != null)
            {
                riObj.refresh();
            }
            gmtab.drop();
        }
    }
    
    /**
     * Details are loaded before inserting because loadItemDetails removes items the server reports
     * as not found, so those never reach the table; the list is cleared afterward for reuse.
     */
    private void flushUpdatedItems(LinkedList<ExchangeItem> items) throws ChainedIOException, ServiceException2, CloudRequestException, RetryAbortedException, UnsupportedEncodingException
    {
        if (items != null && !items.isEmpty())
        {
            loadItemDetails(items);
            for(ExchangeItem mi : items)
            {
                table.insert(new ExchangeAttribute(mi));
            }
            items.clear();
        }
    }
    
    /**
     * Requests one batch of changes since syncToken and makes them the current item iterator, in
     * the order created, updated, read, deleted. On ErrorInvalidSyncStateData it requests a resync
     * up to maxResyncAttempts times and returns false; a further such error, or any other service
     * error, is rethrown.
     */
    private boolean fetchItemsByToken() throws ChainedIOException, ServiceException2, CloudRequestException, RetryAbortedException
    {
        List<ExchangeItem> items = new LinkedList<ExchangeItem>();
        CloudOptions ce = ewsManager.getEventDispatcher();
        // The decoded name is used in the log line and the progress event; the resync log line
        // uses the raw path.
        String shortPath = EwsManager.decodeName(path);
        ce.logInfo("List folder '" + shortPath + "'" + (syncToken == null || "".equals(syncToken) ? " without token" : " using token '" + syncToken + "'"));

        SyncFolderItemsResponse changes = null;
        try
        {
            changes = ewsManager.getService().syncItems(folder.getId(), idShapeB, syncToken);
        }
        catch (ServiceException2 exWS)
        {
            if ("ErrorInvalidSyncStateData".equals(exWS.getErrorCode()) && ++resyncAttempts <= maxResyncAttempts)
            {
                // request resync
                resyncRequired = true;
                syncToken = "";
                ce.logInfo("Resynchronize folder '" + path + "' (Attempt " + resyncAttempts + ")");
                return false;
            }
            throw exWS;
        }
        items.addAll(changes.getCreatedItems());
        items.addAll(changes.getUpdatedItems());
        items.addAll(changes.getReadItems());
        processedCount += items.size();
        items.addAll(changes.getDeletedItems());// not counted in progress
        String updatedToken = changes.getSyncToken();

        int total = folder.getItemCount();
        // Example: 300 processed of an item count of 1200 reports 25; a total of 0 reports 100.
        int progress = total == 0 ? 100 : processedCount * 100 / total;
        ce.fireProgressEvent(new ExchangeListProgress(ce, total, processedCount, progress, shortPath, getLogName()));

        // done when the response says so or the token no longer changes
        itemsDone = changes.isLastPage() || StringUtil.isEqual(syncToken, updatedToken);
        // Stored only after the comparison above, which needs the token this request was sent
        // with.
        syncToken = updatedToken;
        itemIterator = items.iterator();

        return itemIterator.hasNext();
    }
    
    /**
     * Requests the page at itemOffset, fires progress from the next offset against the folder's
     * item count, and moves itemOffset on; itemsDone follows the response's last-page flag.
     * Example: a next offset of 1000 against 4000 items reports 25.
     */
    private boolean fetchItemsByOffset() throws ChainedIOException, ServiceException2, CloudRequestException, RetryAbortedException
    {
        itemPaging.setOffset(itemOffset);

        FindItemResponse response = ewsManager.getService().findItem(folder.getId(),
                                                                          idShapeB,
                                                                          itemPaging);

        CloudOptions ce = ewsManager.getEventDispatcher();
        int offset = response.getNextOffset();
        int total = folder.getItemCount();
        int progress = total == 0 ? 100 : offset * 100 / total;
        ce.fireProgressEvent(new ExchangeListProgress(ce, total, offset, progress, folder.getPath(), getLogName()));

        itemsDone = response.isLastPage();
        itemIterator = response.getItems().iterator();
        itemOffset = offset;

        return itemIterator.hasNext();
    }

    /**
     * Fetches all properties for the mail items in the list with one getItems call. It then copies
     * the conversation ID, internet message ID and sender address onto the listed objects, matched
     * by unique ID through idmap. Nothing is requested when the system property is on or the list
     * holds no mail items.
     */
    private void loadItemDetails(List<ExchangeItem> items) throws ChainedIOException, ServiceException2, CloudRequestException, RetryAbortedException
    {
        if(disableLoadMailItemCC) {
            return;
        }
        
        if (items.isEmpty()) 
        {
            return;
        }
        
        Map<String, MailItem> idmap = new HashMap<String, MailItem>(items.size());
        List<FileEntry3> ids = new ArrayList<FileEntry3>(items.size());
        for (ExchangeItem i : items)
        {
            // Only mail items get details; the rest are left as listed.
            if (!(i instanceof MailItem))
            {
                continue;
            }
            ids.add(i.getItemId());
            idmap.put(i.getItemId().getUniqueId(), (MailItem) i);
        }
        
        if (ids.isEmpty())
        {
            return;
        }
        
        List<ItemResponse> responses = ewsManager.getService().getItems(ids, allPropertiesShape);
        // Response j is paired with ids.get(j) by position when naming a missing item.
        for (int j = 0; j < responses.size(); j++)
        {
            ItemResponse response = responses.get(j);
            // A missing item is removed from the caller's list by its first matching ID, so
            // flushUpdatedItems will not insert it.
            if (ExchangeErrorCode.ErrorItemNotFound == response.getErrorCode())
            {
                String sDelectedItemID = ids.get(j).getUniqueId();
                ewsManager.getEventDispatcher().logInfo("Cannot get item as it is removed already. ID=" + sDelectedItemID);
                Iterator<ExchangeItem> it = items.iterator();
                while(it.hasNext())
                {
                    if(it.next().getItemId().getUniqueId().equals(sDelectedItemID))
                    {
                        it.remove();
                        break;
                    }
                }
            }

            List<ExchangeItem> details = response.getItems();
            for (ExchangeItem item: details)
            {
                if (!(item instanceof MailItem))
                    continue;
                MailItem getItemDetail = (MailItem) item;
                MailItem iWithDetail = idmap.get(getItemDetail.getItemId().getUniqueId());
                if (iWithDetail == null)
                    continue;

                iWithDetail.setConversationId(getItemDetail.getConversationId());
                iWithDetail.setInternetMessageId(getItemDetail.getInternetMessageId());
                iWithDetail.setSenderAddress(getItemDetail.getSenderAddress());
            }
        }
    }

    /**
     * Makes one getFolder request per subfolder; when it returns null, the folder is still listed,
     * but without FolderExtraInfo.
     */
    private ExchangeAttribute nextFolderAttribute() throws ChainedIOException, ServiceException2, CloudRequestException, RetryAbortedException
    {
        ExchangeFolder nextFolder = folderIterator.next();
        
        // load the full properties of the folder
        ExchangeFolder f = ewsManager.getService().getFolder(nextFolder.getId(), defaultIdFilter);
        if (f != null) 
        {
            nextFolder.setFolderExtra(new FolderExtraInfo(f));
        }
        
        return toExchangeAttribute(nextFolder);
    }

    private ExchangeAttribute nextItemAttribute() throws UnsupportedEncodingException
    {
        // Every listed item is cast to ExchangeItem, so any other type fails with ClassCastException.
        ExchangeItem mailItem = (ExchangeItem) itemIterator.next();
        return new ExchangeAttribute(mailItem);
    }
    
    /**
     * Example: the mailbox name with " - Archive" appended when the manager lists the archive.
     */
    private String getLogName()
    {
        String name = ewsManager.getMailbox();
        if (ewsManager.isArchive())
        {
            name += " - Archive";
        }
        return name;
    }

    /**
     * Returns changeTracking, so only iterators that list by offset report true.
     */
    @Override
    public boolean isDirectory()
    {
        return changeTracking;
    }

    /**
     * Hands the paged buffer to copyWithTable, so the new iterator carries this folder's listing
     * state.
     */
    @Override
    protected FileAttributeIterator createIterator(RowIterator rsPagedBuf)
    {
        return copyWithTable(rsPagedBuf);
    }
}
