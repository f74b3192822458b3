/*
 * Lists one Exchange folder's child items and sub-folders into a temporary table as
 * ExchangeAttribute rows. load lists the items first. With syncMode true it pages them through
 * find-items by offset. With syncMode false it reads the token-based sync stream and collapses
 * repeated changes per item with ChangeAnalyser before fetching mail details in batches. It then
 * pages the sub-folders and fetches details for each one. The offsets, iterators and done flags
 * are state shared between hasNextItem, loadFolders and the page loaders: a new page is fetched
 * only when the current iterator is exhausted and its done flag is unset. An invalid sync token
 * makes load clear the table and relist with an empty token, up to three times.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryAbortedException;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.CloudException2;

public class ExchangeFolderIterator
	extends ExchangeBaseIterator
	implements Resyncable, FolderIteratorOptions
{
	// in live env, should NOT set
	// option to bypass all available mail items cc lookup when execute getItems
	private static final boolean DISABLE_LOAD_MAIL_ITEM_CC = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.office365.exchange.disableLoadMailItemCC"));

	/**
	 * Supplies the Exchange service, account, progress listener and user name for every request
	 * here; the constructor rejects null.
	 */
	private final EwsManager ewsManager;

	private final ExchangeFolder folder;
	/**
	 * Start offset of the next find-folders page; loadFolders moves it forward after each page.
	 */
	private int folderOffset = 0;
	private Iterator folderIterator = null;
	/**
	 * Reused page request for up to 1000 entries per call, counted from the beginning; its offset
	 * is set again before each call.
	 */
	private IndexedPageView folderRequest = new IndexedPageView(folderOffset, PagingBasePoint.BEGINNING, 1000);

	private int itemOffset = 0;
	private Iterator itemIterator = null;
	private IndexedPageView itemRequest = new IndexedPageView(itemOffset, PagingBasePoint.BEGINNING, 1000);

	// true once the folder / item listing is done
	protected boolean folderListingDone, itemListingDone;
	
	/**
	 * Set only by the public constructor, from the two flags; load checks the two flags directly.
	 */
	protected boolean listingDone;

	/**
	 * Token passed to the sync-folder-items call. Each response replaces it, a resync empties it,
	 * and getToken exposes it to callers.
	 */
	private String syncToken;
	/**
	 * Running count of created, updated and read items across sync pages, used for the progress
	 * percentage; reset at the start of each listing pass.
	 */
	private int loadedCount = 0;
	/**
	 * When true, items are listed by offset with find-items. When false, they come from the
	 * token-based sync call and go through change analysis.
	 */
	private boolean syncMode;
	// Indicate the folder needs resync or not
	private boolean resyncRequired;
	// number of resync attempts
	private int resyncAttempts = 0;
	/**
	 * Resync is allowed for attempts 1 to 3, and the fourth invalid-token error is rethrown;
	 * resyncAttempts is never reset here, so the limit covers the iterator's whole life.
	 */
	private int maxResyncAttempts = 3;
	/**
	 * Folder listing is marked done up front when folders are not wanted or the folder reports no
	 * child folders. Item listing is marked done when items are not wanted, or when there is no
	 * token and the folder reports no items. With a token, the sync call still runs for a folder
	 * that reports no items.
	 */
	public ExchangeFolderIterator(EwsManager ewsManager, ExchangeFolder folder, String rootPath, boolean loadFolders, boolean loadItems, boolean syncMode, String token)
	{
		super(folder.getId().getUniqueId(), rootPath, ewsManager, false, false, ExchangeAttribute.class);
		
		if (ewsManager == null)
		{
			throw new RuntimeException("[ExchangeFolderIterator] EwsManager cannot be null.");
		}
		
		this.ewsManager = ewsManager;
		this.folder = folder;
		
		syncToken = token;

		if (!loadFolders || folder.getFolderCount() <= 0)
		{
			folderListingDone = true;
		}

		this.syncMode = syncMode;
		
		if (!loadItems || (syncToken == null && folder.getItemCount() <= 0))
		{
			itemListingDone = true;
		}

		listingDone = folderListingDone && itemListingDone;
	}
	
	/**
	 * Used by copyWithContext to build a cursor-bound copy that takes over the parent's
	 * listing-done flags and sync token.
	 */
	private ExchangeFolderIterator(String rootPath, String path, String relativePath, EwsManager mgr, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable visited, RowCursor delegate, boolean loaded, ExchangeFolder folder, boolean folderListDone, boolean listDone, String token)
	{
		super(rootPath, path, relativePath, mgr, itemClass, includeFiles, recursive, visited, delegate, loaded);
		this.ewsManager = mgr;
		this.folder = folder;
		this.folderListingDone = folderListDone;
		this.itemListingDone = listDone;
		this.syncToken = token;
	}

	/**
	 * The copy receives the parent's table, folder and manager, together with the given cursor.
	 */
	protected ExchangeFolderIterator copyWithContext(RowCursor u)
	{
		return new ExchangeFolderIterator(rootPath2, path, relativePath, ewsManager, itemClass, includeFiles, recursive, table, u, loaded, folder, folderListingDone, itemListingDone, syncToken);
	}

	protected ExchangeAttribute createItem(ExchangeFolder ep)
	{
		return new ExchangeAttribute(ep);
	}

	/**
	 * Returns iterator containing ExchangeFolder from find folder response.
	 * 
	 * @param response FindFolderResponse
	 * @return Iterator containing ExchangeFolder in response
	 */
	private Iterator getFolderIteratorFromResponse(FindFolderResponse response)
	{
		List lResponse = new ArrayList();
		
		// Children of the mailbox root and the archive root are filtered. Hidden folders,
		// distinguished folders listed in hiddenFolders, folders whose class maps to Unknown and
		// classes missing from the account's supported list are dropped; a null supported list
		// admits every known class. Children kept under the archive root are flagged as archived.
		if (folder != null && (folder.getDistinguishedFolder() == DistinguishedFolder.MAILBOX_ROOT || folder.getDistinguishedFolder() == DistinguishedFolder.ARCHIVE_MESSAGE_FOLDER_ROOT))
		{
			List supportedFolderTypes = ewsManager.getAccount().getSupportedFolderTypes();
			
            for (Iterator iter = response.getFolders().iterator(); iter.hasNext();)
            {
                ExchangeFolder ef = (ExchangeFolder)iter.next();
                
                if (ef.isHidden())
				{
					if (verbose)
					{
						System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + ef.getPath() + ", where folder is an hidden object.");
					}
                    
                    continue;
                }
                
                DistinguishedFolder df = ef.getDistinguishedFolder();
                
                if (df != null && hiddenFolders.contains(df))
                {
					if (verbose)
					{
						System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + ef.getPath() + ", where standard folder is not supported: " + df);
					}
                    
                    continue;
                }

                String folderClassName = ef.getFolderClass();

                FolderClass folderClassEnum = FolderClass.fromClassName(folderClassName);
                
                if (folderClassEnum != FolderClass.Unknown && (supportedFolderTypes == null || supportedFolderTypes.contains(folderClassEnum.getTypeName())))
                {
					if (folder.getDistinguishedFolder() == DistinguishedFolder.ARCHIVE_MESSAGE_FOLDER_ROOT)
					{
						ef.setArchived(true);
					}
					
                    lResponse.add(ef);
                }
				else
				{
					if (verbose)
					{
						System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + ef.getPath() + ", where folder class is not supported: " + folderClassName);
					}
				}
            }
		}
		else if (folder != null && "IPF.Contact".equals(folder.getFolderClass()))
		{
			// Under a contact folder, children whose class is in contactFolderClasses are left
			// out; children with a null class are kept.
			for (Iterator iter = response.getFolders().iterator(); iter.hasNext();)
            {
                ExchangeFolder ef = (ExchangeFolder)iter.next();

                String folderClassName = ef.getFolderClass();
                if (folderClassName != null && contactFolderClasses.contains(folderClassName))
				{
					if (verbose)
					{
						System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + ef.getPath() + ", folder class not supported: " + folderClassName);
					}
                    
                    continue;
                }
				
				lResponse.add(ef);
            }
		}
		else
		{
			// Any other parent passes the response's folder list through unfiltered.
			lResponse = response.getFolders();
		}

		return lResponse.iterator();
	}
	
	public String getToken()
	{
		return syncToken;
	}

	@Override
	public boolean needsResync()
	{
		return resyncRequired;
	}

	/**
	 * Items are listed first, then sub-folders. Each pass of the do-while clears the table and
	 * relists the items from scratch, and another pass runs only while a resync is requested and
	 * item listing is still open. Any Throwable, runtime errors included, is wrapped in
	 * CloudException2 naming the folder path and id.
	 */
	@Override
	protected void load() throws CloudException2
	{
		if (folderListingDone && itemListingDone) return;

		try
		{
			do
			{
				// The folder needs resync. Reset all information and re-list the folder.
				loadedCount = 0;
				// Dropping the old iterator makes hasNextItem fetch a fresh page instead of
				// returning leftovers from an earlier pass.
				itemIterator = null;
				// Rows from an earlier pass are removed so a resync does not leave duplicates.
				table.clearAndCount();
				if (syncMode) loadItemsPaged();
				else loadChanges();
			}
			while (!itemListingDone && resyncRequired);

			// Folders are consumed page by page, and each one costs a details request in
			// nextFolder before its row is inserted.
			while (loadFolders())
			{
				ExchangeAttribute ti = nextFolder();
				table.insert(ti);
			}
		}
		catch (Throwable t)
		{
			throw new CloudException2("[ExchangeFolderIterator.load] Failed in listing sub-folders/items from path: " + folder.getPath() + "; Folder ID: " + folder.getId().getUniqueId() + "; Error: " + t, t);
		}
	}

	/**
	 * Returns true while the current page still holds folders. Otherwise, unless listing is done,
	 * it requests the next page from folderOffset, reports progress and returns whether the
	 * filtered page holds any folder. The percentage is 100 when the folder reports no children,
	 * which avoids dividing by zero; 250 loaded of 1000 expected gives 25.
	 */
	private boolean loadFolders() throws RetryAbortedException, SharePointException, ServiceException2
	{
		if (folderIterator != null && folderIterator.hasNext()) return true;
		if (folderListingDone) return false;

		folderRequest.setOffset(folderOffset);
		
		FindFolderResponse response = ewsManager.getExchangeService().findFolders(null, folder.getId(), defaultIdFilter, folderRequest);
		ProgressListener2 pl2 = ewsManager.getProgressListener();
		
		int loaded = response.getTotalCount();
		int expected = folder.getFolderCount();
		
		int per = (expected == 0) ? 100 : (100 * loaded / expected);
		pl2.report(new ListingProgress2(pl2, expected, loaded, per, folder.getPath(), getProgressLabel()));
		
		folderListingDone = response.hasMore();
		folderIterator = getFolderIteratorFromResponse(response);
		folderOffset = loaded;
		
		return folderIterator.hasNext();
	}

	/**
	 * Returns true while the current page has items. Once that page is exhausted and listing is
	 * not done, it fetches the next page with the token API when syncMode is false and with the
	 * offset API when it is true.
	 */
	private boolean hasNextItem() throws RetryAbortedException, SharePointException, ServiceException2
	{
		// No need to get next paged results if there are more items in the iterator
		if (itemIterator != null && itemIterator.hasNext()) return true;
		if (itemListingDone) return false;

		// Use the sync list API
		if (!syncMode) return loadItemsByToken();
		// Use paged list API
		return loadItemsByOffset();
	}

	/**
	 * Offset listing: every item becomes a row as it is, without change analysis or a detail
	 * lookup.
	 */
	private void loadItemsPaged() throws RetryAbortedException, SharePointException, ServiceException2, UnsupportedEncodingException
	{
		while (hasNextItem())
		{
			ExchangeAttribute i = nextItem();
			table.insert(i);
		}
	}

	/**
	 * Token listing that collapses the change stream to one entry per key. Item A created,
	 * updated, then deleted leaves no row. Item B updated, then deleted yields one deletion row.
	 * Item C created, then updated yields one row built from its last change after the detail
	 * lookup.
	 */
	private void loadChanges() throws RetryAbortedException, SharePointException, ServiceException2, UnsupportedEncodingException
	{
		// Hold the cache 
		final TemporaryTable cache = cloudManager.getLocalStorage().createTable(ChangeAnalyser.class, 512);
		RowCursor u = null;

		try
		{
			try
			{
				// Try to get changes until no more changes or need to re-sync.
				while (hasNextItem())
				{
					// hasNextItem has just confirmed an element on the current iterator, so next
					// does not run past the page.
					ItemContainer item = (ItemContainer)itemIterator.next();
					ChangeAnalyser analyser = new ChangeAnalyser(item);

					// The lookup is by key, because ChangeAnalyser orders by key. RFC items carry
					// an "RFC-" prefix, so they are collected apart from a plain item with the
					// same id.
					ChangeAnalyser existingAnalyser = (ChangeAnalyser)cache.findRow(analyser);
					if (existingAnalyser == null) cache.insert(analyser);
					else
					{
						existingAnalyser.update(item);
						// The updated analyser is written back so the cache holds its latest
						// state.
						cache.updateRow(existingAnalyser, existingAnalyser);
					}
				}
			}
			catch (ChangeAnalyserException caE)
			{
				// Error detected. Ignore the remaining changes.
				ewsManager.getProgressListener().info("Stop listing changes. " + caE.getMessage());
			}

			// unpack created/updated items to chunks for getItem
			LinkedList items = new LinkedList();

			// Load items content.
			u = cache.list();
			while (u.hasNext())
			{
				ChangeAnalyser analyser = (ChangeAnalyser)u.next();

				ExchangeItem item = analyser.getItem();

				// Null means the last change is not an ExchangeItem, or the item was both created
				// and deleted within this listing, so it adds nothing.
				if (item == null) continue;

				// Deletions need no details and are inserted at once.
				if (item.getItemBody() == ChangeType.DELETED)
					table.insert(new ExchangeAttribute(item));
				else
				{
					items.add(item);
					// The batch is flushed at 512 items so that each detail request covers a
					// bounded batch; flushChanges empties the list for reuse.
					if (items.size() == 512) flushChanges(items);
				}
			}

			// Flushes the final partial batch; an empty list does nothing.
			flushChanges(items);
		}
		finally
		{
			// The cursor is closed and the cache dropped even when listing or the detail lookup
			// throws.
			if (u != null) u.close();
			cache.drop();
		}
	}

	/**
	 * Looks up mail details for the batch, inserts a row for each item still in the list, then
	 * clears the list. Items that fetchItemDetails removed as no longer found get no row.
	 */
	private void flushChanges(LinkedList items) throws RetryAbortedException, SharePointException, ServiceException2, UnsupportedEncodingException
	{
		if (items == null || items.isEmpty()) return;

		fetchItemDetails(items);

		for (Iterator i = items.iterator(); i.hasNext();)
		{
			ExchangeItem item = (ExchangeItem)i.next();
			table.insert(new ExchangeAttribute(item));
		}

		items.clear();
	}

	/**
	 * Fetches one sync page with the current token and returns whether it holds any change.
	 * Deleted items are appended after the created, updated and read ones.
	 */
	private boolean loadItemsByToken() throws RetryAbortedException, SharePointException, ServiceException2
	{
		List response = new LinkedList();
		ProgressListener2 pl2 = ewsManager.getProgressListener();
		String cp = EwsManager.decodeName(path);

		pl2.info("List folder '" + cp + "'" + (syncToken != null && !"".equals(syncToken) ? " using token '" + syncToken + "'" : " without token"));
		
		SyncFolderItemsResponse syncResponse = null;
		try
		{
			syncResponse = ewsManager.getExchangeService().syncFolderItems(folder.getId(), idShapeB, syncToken);
		}
		catch(ServiceException2 ex)
		{
			// Need to re-sync if the previous stored token is invalid while retry attempts is less than the limited maximum attempts
			if("ErrorInvalidSyncStateData".equals(ex.getErrorCode()) 
					&& ++resyncAttempts <= maxResyncAttempts)
			{
				// ++resyncAttempts runs only for this error code, because && stops at the first
				// false test on other codes. The empty token and the flag make load start a fresh
				// full listing, and returning false ends the current pass.
				resyncRequired = true;
				syncToken = "";
				pl2.info("Resynchronize folder '" + path + "' (Attempt " + resyncAttempts + ")");
				return false;
			}
			throw ex;
		}

		// Update the item collection with all items returned from the sync request
		response.addAll(syncResponse.getCreatedItems());
		response.addAll(syncResponse.getUpdatedItems());
		response.addAll(syncResponse.getReadItems());

		// Count the loaded items
		int loaded = response.size();
		// Deleted items are left out of this count. For example, pages of 400 and 300 items
		// against 1000 expected report 40 and then 70.
		loadedCount += loaded;

		// Collect the deleted items
		List deletedItems = syncResponse.getDeletedItems();
		// Add the deleted items to the paged response to avoid paging
		// through the item list. Note: deleted items are put at the end of response items.
		response.addAll(deletedItems);
		
		String newSyncToken = syncResponse.getSyncToken();

		int expected = folder.getItemCount();
		int per = (expected == 0) ? 100 : (100 * loadedCount / expected);

		pl2.report(new ListingProgress2(pl2, expected, loadedCount, per, cp, getProgressLabel()));
		
		// Listing ends on the last page or when the server returns the same token again. This
		// comparison needs the old token, so syncToken is replaced only afterwards.
		itemListingDone = syncResponse.isLastPage() || StringUtil.isEqual(syncToken, newSyncToken);
		syncToken = newSyncToken;

		itemIterator = response.iterator();

		return itemIterator.hasNext();
	}

	/**
	 * Fetches one page of up to 1000 items from itemOffset with find-items, reports progress and
	 * advances the offset.
	 */
	private boolean loadItemsByOffset() throws RetryAbortedException, SharePointException, ServiceException2
	{
		itemRequest.setOffset(itemOffset);

		FindItemResponse response = ewsManager.getExchangeService().findItems(folder.getId(), idShapeB, itemRequest);
		ProgressListener2 pl2 = ewsManager.getProgressListener();

		int loaded = response.getTotalCount();
		int expected = folder.getItemCount();

		int per = (expected == 0) ? 100 : (100 * loaded / expected);
		pl2.report(new ListingProgress2(pl2, expected, loaded, per, folder.getPath(), getProgressLabel()));

		itemListingDone = response.hasMore();
		itemIterator = response.getItems().iterator();
		itemOffset = loaded;

		return itemIterator.hasNext();
	}

	/**
	 * Each folder costs an extra details request; when the response has no extended details, the
	 * folder keeps what the listing gave it.
	 */
	private ExchangeAttribute nextFolder() throws RetryAbortedException, SharePointException, ServiceException2
	{
		ExchangeFolder ep = (ExchangeFolder)folderIterator.next();

		FolderDetails folderDetails = ewsManager.getExchangeService().getFolderDetails(ep.getId(), defaultIdFilter).getExtendedInfo();

		if (folderDetails != null) ep.setDetails(folderDetails);

		return createItem(ep);
	}

	private ExchangeAttribute nextItem() throws UnsupportedEncodingException
	{
		ExchangeItem item = (ExchangeItem)itemIterator.next();
		return new ExchangeAttribute(item);
	}
	
	/**
	 * Labels progress with the mailbox user name, with " - Archive" appended for an archive
	 * mailbox.
	 */
	private String getProgressLabel()
	{
		String s = ewsManager.getUserName();

		if (ewsManager.isArchive()) s += " - Archive";
		
		return s;
	}

	/**
	 * @param items containing MailItem(s).
	 * Fetches the details of the mail items and populates them into their corresponding MailItem.
	 */
	private void fetchItemDetails(List items) throws RetryAbortedException, SharePointException, ServiceException2
	{

		// In live env, should NOT set
		// This is to bypass all available mail items cc lookup
		if (DISABLE_LOAD_MAIL_ITEM_CC)
		{
			return;
		}

		if (items.isEmpty()) return;

		// Only mail items are looked up. Their records form the request list, and the map links
		// each unique id back to the original object; non-mail items pass through untouched.
		HashMap mailItemsById = new HashMap(items.size());
		List itemRecords = new ArrayList(items.size());

		for (Iterator i = items.iterator(); i.hasNext();)
		{
			ExchangeItem item = (ExchangeItem)i.next();
			if (!(item instanceof MailItem)) continue;
			itemRecords.add(item.getItemRecord());
			mailItemsById.put(item.getItemRecord().getUniqueId(), (MailItem)item);
		}

		if (itemRecords.isEmpty()) return;

		// Result i is paired with itemRecords entry i when the not-found id is read below.
		List result = ewsManager.getExchangeService().getItems(itemRecords, idShapeA);

		for (int i = 0; i < result.size(); i++)
		{
			FileInfo3 fi = (FileInfo3)result.get(i);
			ExchangeErrorCode errorCode = fi.getErrorCode();

			// A not-found result removes the first batch item with that id, so flushChanges does
			// not insert it.
			if (ExchangeErrorCode.ERROR_ITEM_NOT_FOUND == errorCode)
			{
				// Item has possibly already been deleted. Delete it from processing queue.
				String id = ((FileEntry3)itemRecords.get(i)).getUniqueId();
				ewsManager.getProgressListener().info("Cannot get item as it is removed already. ID=" + id);

				for (Iterator j = items.iterator(); j.hasNext();)
				{
					ExchangeItem item = (ExchangeItem)j.next();

					if (item.getItemRecord().getUniqueId().equals(id))
					{
						j.remove();
						break;
					}
				}
			}

			// Conversation id, internet message id and sender address are copied from each
			// returned mail detail onto the original item with the same id; details with unknown
			// ids are ignored.
			List details = fi.getItems();
			for (Iterator j = details.iterator(); j.hasNext();)
			{
				ExchangeItem d = (ExchangeItem)j.next();
				if (!(d instanceof MailItem)) continue;

				MailItem dm = (MailItem)d;
				String uid = dm.getItemRecord().getUniqueId();

				MailItem item = (MailItem)mailItemsById.get(uid);
				if (item == null) continue;

				item.setConversationId(dm.getConversationId());
				item.setInternetMessageId(dm.getInternetMessageId());
				item.setSenderAddress(dm.getSenderAddress());
			}
		}
	}

	@Override
	public boolean isSyncMode()
	{
		return syncMode;
	}

	/**
	 * Each cursor gets its own copy bound to it through copyWithContext.
	 */
	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor u)
	{
		return copyWithContext(u);
	}
}
