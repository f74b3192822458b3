package com.ixdaria.afc.cloud.office365.exchange;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeFolderClass;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.DirectoryCheckable;
import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.PathPrefixSupport;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.ChainedIOException;
import com.ixdaria.afc.util.StringUtil;
import com.renronor.exchange.IndexBasePoint;
import com.renronor.exchange.ResponseCode;
import com.renronor.exchange.StandardFolder;
import com.renronor.exchange.Y;
import com.renronor.exchange.aA;
import com.renronor.exchange.aB;
import com.renronor.exchange.aT;
import com.renronor.exchange.ab;
import com.renronor.exchange.ad;
import com.renronor.exchange.ao;
import com.renronor.exchange.as;
import com.renronor.exchange.ax;
import com.renronor.exchange.bT;
import com.renronor.exchange.bX;
import com.renronor.exchange.bi;
import com.renronor.share.bp;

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
     * Only the exact value "true", in any letter case, turns this on; it makes loadItemDetails
     * return at once, so updated items are stored without the extra detail request.
     */
    private static final boolean disableLoadMailItemCC = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.office365.exchange.disableLoadMailItemCC"));

    private final EwsManager ewsManager;
    
    private boolean changeTracking;
    
    private final ad folder;
    
    // Member variables for iterating folders
    private int folderOffset = 0;
    private Iterator<ad> folderIterator = null;
    /**
     * Folder pages start at offset 0 counted from the beginning, 1000 entries per request; the
     * offset is set again before each request.
     */
    private as folderPaging = new as(folderOffset, IndexBasePoint.BEGINNING, 1000);
    protected boolean foldersDone;
    
    // Member variables for iterating items
    private int itemOffset = 0;
    private Iterator<? extends ao> itemIterator = null;
    /**
     * Item pages use the same rule, 1000 entries per request starting at offset 0, and are only
     * used when change tracking is on.
     */
    private as itemPaging = new as(itemOffset, IndexBasePoint.BEGINNING, 1000);
    protected boolean itemsDone;
    
    protected boolean listingDone;
    
    private String syncToken;
    private int processedCount = 0;
    
    // used to resynchronize the folder on ErrorInvalidSyncStateData
    private boolean resyncRequired;
    private int resyncAttempts = 0;
    /**
     * resyncAttempts is never reset, so one iterator resyncs at most three times in total, not
     * three times per pass.
     */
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
    public ExchangeFolderIterator(EwsManager ewsManager, ad parentFolder, String markerPath, boolean listFolder, boolean listItem, boolean changeTracking, String syncToken)
    {
        super(parentFolder.b().b(),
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
        // Folders count as done up front when folder listing is off or folder.i() is zero or less.
        this.foldersDone = !listFolder || folder.i() <= 0;
        
        this.changeTracking = changeTracking;
        // With a sync token, items are listed even when folder.h() is zero or less; without one,
        // an empty count means no item request at all.
        this.itemsDone = !listItem || (syncToken == null && folder.h() <= 0);
        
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
                                   ad folder,
                                   boolean foldersDone,
                                   boolean itemsDone,
                                   String syncToken)
    {
        // Paging offsets, iterators, the processed count and the resync counters are not copied
        // and start at their defaults.
        super(sParentId, sMarkerPath, sVirtualFolderPath, ewsManager, cAttribute, listFolder, listItem, ttab, rsPagedBuf, reuseTable);
        this.ewsManager = ewsManager;
        this.folder = folder;
        this.foldersDone = foldersDone;
        this.itemsDone = itemsDone;
        this.syncToken = syncToken;
    }
    
    protected ExchangeFolderIterator copyWithTable(RowIterator<ExchangeAttribute> rsPagedBuf)
    {
        return new ExchangeFolderIterator(sParentID,
                                          path,
                                          virtualPath, 
                                          ewsManager, cAttribute, bListFolder, bListFile, table, rsPagedBuf, reuseTable,
                                          folder,
                                          foldersDone,
                                          itemsDone,
                                          syncToken);
    }
    
    protected ExchangeAttribute toExchangeAttribute(ad exchangeFolder)
    {
        return new ExchangeAttribute(exchangeFolder);
    }

    /**
     * @param response folder listing response
     */
    private Iterator<ad> filterFolders(Y response)
    {
        List<ad> folders = new ArrayList<ad>();
        if (folder != null && (folder.g() == StandardFolder.MAILBOX_ROOT || folder.g() == StandardFolder.ARCHIVE_MESSAGE_FOLDER_ROOT))
        {
            List<?> allowedItemTypes = ewsManager.getBackupOptions().getItemTypes();

            for (ad exchangeFolder : response.c())
            {
                if (exchangeFolder.k())
                {
                    if (verbose) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + exchangeFolder.e() + ", where folder is an hidden object.");
                    continue;// skip hidden folders
                }
                StandardFolder exchangeStandardFolder = exchangeFolder.g();
                if(exchangeStandardFolder != null && unsupportedFolders.contains(exchangeStandardFolder))
                {
                    if (verbose) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + exchangeFolder.e() + ", where standard folder is not supported: " + exchangeStandardFolder);
                    continue;
                }
                
                // do not back up folders of unsupported folder class, and keep only folders of allowed item types
                String sFolderClass = exchangeFolder.d();
                ExchangeFolderClass defaultCloudItemType = ExchangeFolderClass.parse(sFolderClass);
                // A folder class that parses to Unknown is always dropped; a null allowedItemTypes
                // lets every known class through.
                if(defaultCloudItemType != ExchangeFolderClass.Unknown &&
                   (allowedItemTypes == null || allowedItemTypes.contains(defaultCloudItemType.getExchangeObjectType())))
                {
                    if(folder.g() == StandardFolder.ARCHIVE_MESSAGE_FOLDER_ROOT)
                    {
                        // Only children of the archive root get a(true); children of the mailbox
                        // root are added unchanged.
                        exchangeFolder.a(true);
                    }
                    folders.add(exchangeFolder);
                }
                else
                {
                    if (verbose) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + exchangeFolder.e() + ", where folder class is not supported: " + sFolderClass);
                }
            }
        }
        else if (folder != null && "IPF.Contact".equals(folder.d()))// skip IPF.Contact subfolders of unsupported folder class
        {
            for (ad exchangeFolder : response.c())
            {
                String sFolderClass = exchangeFolder.d();
                if (sFolderClass != null && unsupportedFolderClasses.contains(sFolderClass))
                {
                    if (verbose) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + exchangeFolder.e() + ", folder class not supported: " + sFolderClass);
                    continue;
                }
                folders.add(exchangeFolder);
            }
        }
        else
        {
            // No filtering here: the response list itself is iterated.
            folders = response.c();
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
    
    @Override
    protected void load() throws CloudException   
    {
        // When both parts are done, the table is left exactly as it is.
        if (foldersDone && itemsDone)
        {
            return;
        }

        try
        {
            do
            {
                // Each pass starts from an empty table and a zero count, so rows from a pass cut
                // short by a resync never mix with rows from the repeated pass.
                processedCount = 0;
                itemIterator = null;
                table.clearAndCount();
                
                // With change tracking items are paged by offset; without it changes are read by
                // sync token and merged per item.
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
            // Any failure, including runtime errors, is wrapped with the folder path and ID.
            throw new CloudException("[ExchangeFolderIterator.load] Failed in listing sub-folders/items from path: " + folder.e() + "; Folder ID: " + folder.b().b() + "; Error: " + t, t);
        }
    }

    private boolean fetchFolderPage() throws ChainedIOException, bT, bp
    {
        // A page still holding entries is used before any new request is made.
        if (folderIterator != null && folderIterator.hasNext())
        {
            return true;
        }
        if (foldersDone)
        {
            return false;
        }

        folderPaging.a(folderOffset);

        Y response = ewsManager.getService().a(null,
                                                                  folder.b(),
                                                                  folderProperties,
                                                                  folderPaging);

        CloudEvent ce = ewsManager.getCloudEvent();
        int offset = response.a();
        int total = folder.i();
        // Example: offset 250 of a total of 1000 reports 25; a total of 0 reports 100 instead of
        // dividing by zero.
        int progress = total == 0 ? 100 : offset * 100 / total;
        ce.fireProgressEvent(new ExchangeListProgress(ce, total, offset, progress, folder.e(), getLogName()));

        foldersDone = response.b();
        folderIterator = filterFolders(response);
        // The offset reported by the response becomes the start of the next folder request.
        folderOffset = offset;

        return folderIterator.hasNext();
    }

    private boolean hasMoreItems() throws ChainedIOException, bT, bp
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

    private void streamItems() throws ChainedIOException, bT, bp, UnsupportedEncodingException
    {
        while (hasMoreItems())
        {
            ExchangeAttribute ea = nextItemAttribute();
            table.insert(ea);
        }
    }
    
    private void syncChanges() throws ChainedIOException, bT, bp, UnsupportedEncodingException
    {
        // merges successive changes of the same item into one row
        TemporaryTable gmtab = TempTableManager.getInstance().createTable(ExchangeFolderIterator$ChangeAnalyser.class, 512);
        
        RowIterator riObj = null;
        try
        {
            try
            {
                // Every change is collected before anything goes into the output table, so each
                // item's final state is known first.
                while (hasMoreItems())
                {
                    ao gmi = itemIterator.next();
                    ExchangeFolderIterator$ChangeAnalyser analyser = new ExchangeFolderIterator$ChangeAnalyser(gmi);
                    ExchangeFolderIterator$ChangeAnalyser existing = (ExchangeFolderIterator$ChangeAnalyser) gmtab.find(analyser);
                    if (existing == null)
                    {
                        gmtab.insert(analyser);
                        continue;
                    }
                    existing.applyChange(gmi);
                    gmtab.update(existing, existing);
                }
            }
            catch(DuplicateChangeException pE)
            {
                ewsManager.getCloudEvent().logInfo("Stop listing changes. " + pE.getMessage());
                // the changes collected so far are still processed
            }
        
            LinkedList<ax> lstUpdatedMail = new LinkedList<ax>();
            
            riObj = gmtab.list(); 
            while (riObj.hasNext()) 
            {
                ax gmi = ((ExchangeFolderIterator$ChangeAnalyser) riObj.next()).getFinalItem();
                if(gmi == null)
                {
                    continue;
                }
                
                // Deleted items go straight into the table without a detail request.
                if (gmi.aK() == ChangeType2.DELETED)
                {
                    table.insert(new ExchangeAttribute(gmi));
                    continue;
                }
                
                lstUpdatedMail.add(gmi);
                // Updated items are sent for details in batches of 512.
                if (lstUpdatedMail.size() == 512)
                {
                    flushUpdatedItems(lstUpdatedMail);
                }
            }
            // Sends the last batch, which holds fewer than 512 items.
            flushUpdatedItems(lstUpdatedMail);
        }
        finally
        {
            // The row iterator and the temporary table are released even when listing fails.
            if(riObj != null)
            {
                riObj.refresh();
            }
            gmtab.drop();
        }
    }
    
    private void flushUpdatedItems(LinkedList<ax> items) throws ChainedIOException, bT, bp, UnsupportedEncodingException
    {
        if (items != null && !items.isEmpty())
        {
            // Items that no longer exist on the server are removed from the list here, before rows
            // are inserted.
            loadItemDetails(items);
            for(ax mi : items)
            {
                table.insert(new ExchangeAttribute(mi));
            }
            // Clearing lets the same list collect the next batch.
            items.clear();
        }
    }
    
    private boolean fetchItemsByToken() throws ChainedIOException, bT, bp
    {
        List<ao> items = new LinkedList<ao>();
        CloudEvent ce = ewsManager.getCloudEvent();
        String shortPath = EwsManager.getShortPath(path);
        // A null or empty token is logged as "without token".
        ce.logInfo("List folder '" + shortPath + "'" + (syncToken == null || "".equals(syncToken) ? " without token" : " using token '" + syncToken + "'"));

        bX changes = null;
        try
        {
            changes = ewsManager.getService().a(folder.b(), itemProperties, syncToken);
        }
        catch (bT exWS)
        {
            // Only ErrorInvalidSyncStateData is retried, at most maxResyncAttempts times; the
            // attempt after that rethrows.
            if ("ErrorInvalidSyncStateData".equals(exWS.a()) && ++resyncAttempts <= maxResyncAttempts)
            {
                // request resync
                resyncRequired = true;
                syncToken = "";
                ce.logInfo("Resynchronize folder '" + path + "' (Attempt " + resyncAttempts + ")");
                // Returning false ends the current pass; load then clears the table and runs the
                // pass again with the reset token.
                return false;
            }
            throw exWS;
        }
        items.addAll(changes.c());
        items.addAll(changes.i());
        items.addAll(changes.j());
        processedCount += items.size();
        items.addAll(changes.k());// not counted in progress
        String updatedToken = changes.a();

        int total = folder.h();
        // Example: 300 processed of a folder.h() of 1200 reports 25; a total of 0 reports 100.
        int progress = total == 0 ? 100 : processedCount * 100 / total;
        ce.fireProgressEvent(new ExchangeListProgress(ce, total, processedCount, progress, shortPath, getLogName()));

        // done when the response says so or the token no longer changes
        itemsDone = changes.b() || StringUtil.isEqual(syncToken, updatedToken);
        syncToken = updatedToken;
        itemIterator = items.iterator();

        return itemIterator.hasNext();
    }
    
    private boolean fetchItemsByOffset() throws ChainedIOException, bT, bp
    {
        // The stored offset of the last response is the start of this request.
        itemPaging.a(itemOffset);

        ab response = ewsManager.getService().a(folder.b(),
                                                                          itemProperties,
                                                                          itemPaging);

        CloudEvent ce = ewsManager.getCloudEvent();
        int offset = response.a();
        int total = folder.h();
        int progress = total == 0 ? 100 : offset * 100 / total;
        ce.fireProgressEvent(new ExchangeListProgress(ce, total, offset, progress, folder.e(), getLogName()));

        itemsDone = response.b();
        itemIterator = response.c().iterator();
        itemOffset = offset;

        return itemIterator.hasNext();
    }

    private void loadItemDetails(List<ax> items) throws ChainedIOException, bT, bp
    {
        if(disableLoadMailItemCC) {
            return;
        }
        
        if (items.isEmpty()) 
        {
            return;
        }
        
        Map<String, aT> idmap = new HashMap<String, aT>(items.size());
        List<aA> ids = new ArrayList<aA>(items.size());
        for (ax i : items)
        {
            // Only aT items get details; the rest are left as listed.
            if (!(i instanceof aT))
            {
                continue;
            }
            ids.add(i.aJ());
            idmap.put(i.aJ().b(), (aT) i);
        }
        
        if (ids.isEmpty())
        {
            return;
        }
        
        // One request covers every collected ID.
        List<aB> responses = ewsManager.getService().a(ids, detailProperties);
        for (int j = 0; j < responses.size(); j++)
        {
            aB response = responses.get(j);
            if (ResponseCode.ERROR_ITEM_NOT_FOUND == response.e())
            {
                // The j-th response is paired with the j-th requested ID, so responses are taken
                // to come back in request order.
                String sDelectedItemID = ids.get(j).b();
                ewsManager.getCloudEvent().logInfo("Cannot get item as it is removed already. ID=" + sDelectedItemID);
                Iterator<ax> it = items.iterator();
                while(it.hasNext())
                {
                    if(it.next().aJ().b().equals(sDelectedItemID))
                    {
                        // Only the first item with that ID is removed.
                        it.remove();
                        break;
                    }
                }
            }

            List<ax> details = response.a();
            for (ax item: details)
            {
                if (!(item instanceof aT))
                    continue;
                aT getItemDetail = (aT) item;
                aT iWithDetail = idmap.get(getItemDetail.aJ().b());
                // Detail entries for IDs not requested here are ignored.
                if (iWithDetail == null)
                    continue;

                iWithDetail.c(getItemDetail.at());
                iWithDetail.d(getItemDetail.au());
                iWithDetail.a(getItemDetail.aS());
            }
        }
    }

    private ExchangeAttribute nextFolderAttribute() throws ChainedIOException, bT, bp
    {
        ad nextFolder = folderIterator.next();
        
        // load the full properties of the folder
        bi f = ewsManager.getService().a(nextFolder.b(), folderProperties).f();
        // If no full properties come back, the folder keeps the ones from the listing.
        if (f != null) 
        {
            nextFolder.a(f);
        }
        
        return toExchangeAttribute(nextFolder);
    }

    private ExchangeAttribute nextItemAttribute() throws UnsupportedEncodingException
    {
        // Every listed item is cast to ax, so any other type fails with ClassCastException.
        ax mailItem = (ax) itemIterator.next();
        return new ExchangeAttribute(mailItem);
    }
    
    private String getLogName()
    {
        String name = ewsManager.getMailbox();
        if (ewsManager.isArchive())
        {
            // Archive listings are marked in progress events so they can be told apart from the
            // main mailbox.
            name += " - Archive";
        }
        return name;
    }

    @Override
    public boolean isDirectory()
    {
        // Reports the change-tracking flag as given.
        return changeTracking;
    }

    @Override
    protected FileAttributeIterator createCopy(RowIterator rsPagedBuf)
    {
        return copyWithTable(rsPagedBuf);
    }
}
