/*
 * Lists one Exchange folder's sub-folders and items into the inherited result table by paging
 * through EWS responses. load fills the items first, then appends the sub-folders. Items come
 * either from plain offset paging or from a folder sync state, whose changes are merged per item
 * in a temporary ChangeAnalyser table. The offset, iterator, done flags and sync token fields
 * persist between fetches and drive each next request. A sync-state call that reports invalid sync
 * data clears the token and triggers a full relist, at most maxResyncAttempts times.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.UtilException;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

public class ExchangeFolderIterator extends ExchangeAttributeFactory implements ChangeIterator, ResyncableIterator, ExchangeListing
{

	/*
	 * Description of variables
	 * ************************
	 *
	 * folderInfo - folder attribute of this iterator, also the parent folder
	 */

	// When set, the extra details of changed mail items are not fetched
	private static final boolean disableLoadMailItemCC = Boolean.TRUE.toString().equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.office365.exchange.disableLoadMailItemCC"));

	/**
	 * Supplies the EWS service, the settings, the progress logger and the mailbox name used in
	 * labels.
	 */
	private final EwsManager ewsManager;
	private final Folder2 folderInfo;

	// Folder properties

	private int subFolderOffset = 0;
	/**
	 * Holds the unread part of the current sub-folder page; loadSubFolders requests another page
	 * only once it is exhausted.
	 */
	private Iterator subFolderIterator = null;
	/**
	 * Pages of up to 1000 folders counted from the beginning; the offset is moved to
	 * subFolderOffset before each request.
	 */
	private PageView subFolderPaging = new PageView(subFolderOffset, PageOffsetBase.BEGINNING, 1000);

	// Item properties

	private int itemOffset = 0;
	private Iterator itemIterator = null;
	private PageView itemPaging = new PageView(itemOffset, PageOffsetBase.BEGINNING, 1000);

	/**
	 * Each flag is set once the last page, or a complete sync, has been seen. allDone is set from
	 * the other two in the public constructor.
	 */
	protected boolean foldersDone;
	protected boolean itemsDone;
	protected boolean allDone;

	// Synchronization properties

	private String syncToken;
	/**
	 * Running count of created, updated and flag-changed items across sync pages, used only for
	 * progress; deletions are not counted.
	 */
	private int loadedCount = 0;
	private boolean useItemSync;
	/**
	 * Set when the server rejects the sync state; load repeats the item pass while it is set and
	 * items are not done.
	 */
	private boolean resyncRequired;
	private int resyncAttempts = 0; // number of resyncs done after an invalid sync state
	/**
	 * Caps resyncs: the fourth ErrorInvalidSyncStateData response is rethrown instead of retried.
	 */
	private int maxResyncAttempts = 3;

	public ExchangeFolderIterator(EwsManager ewsManager, Folder2 folder, String folderAltId, boolean isIncludeSubObject, boolean isEnableItemList, boolean useItemSync, String syncToken)
	{
		super(folder.getFolderId().getId(), folderAltId, ewsManager, false, false, ExchangeAttribute.class);

		// Rejects a null manager, although the superclass constructor has already received it by
		// this point.
		if(ewsManager == null)
		{
			throw new RuntimeException("[ExchangeFolderIterator] EwsManager cannot be null.");
		}

		this.ewsManager = ewsManager;
		this.folderInfo = folder;
		this.syncToken = syncToken;
		// No sub-folder listing is needed when sub-objects are excluded or the folder reports no
		// child folders.
		this.foldersDone = !isIncludeSubObject || folder.getChildFolderCount() <= 0;
		this.useItemSync = useItemSync;
		// Items are skipped entirely when item listing is off. With it on, they count as done only
		// if there is no sync token and the stored item count is zero; for example, a folder with
		// 0 items and a token present is still listed.
		this.itemsDone = isEnableItemList ? ((syncToken == null && folder.getItemCount() <= 0) ? true : false) : true;
		this.allDone = foldersDone && itemsDone;
	}

	private ExchangeFolderIterator(String originPath, String nodeId, String shortName, EwsManager ewsManager, Class attribute,
						    	   boolean isLoaded, boolean isFiltered, TemporaryTable table, RowCursor result,
						    	   boolean leafFirst, Folder2 folderInfo, boolean foldersDone, boolean itemsDone, String syncToken)
	{
		super(originPath, nodeId, shortName, ewsManager, attribute, isLoaded, isFiltered, table, result, leafFirst);

		this.ewsManager = ewsManager;
		this.folderInfo = folderInfo;
		this.foldersDone = foldersDone;
		this.itemsDone = itemsDone;
		this.syncToken = syncToken;
	}

	/**
	 * The copy takes the current done flags, folder and token. Paging offsets, iterators and the
	 * sync-mode and resync fields start from their field defaults in the new object.
	 */
	protected ExchangeFolderIterator copyWithListener(RowCursor newListener)
	{
		ExchangeFolderIterator copy =
			new ExchangeFolderIterator(originPath, nodeId, shortName, ewsManager, attributeClass, loaded, filtered, resultTable,
						   				  newListener, leafFirst, folderInfo, foldersDone,
						   				  itemsDone, syncToken);
		return copy;
	}

	protected ExchangeAttribute wrapFolder(Folder2 folder)
	{
		return new ExchangeAttribute(folder);
	}

	/**
	 * Filters a FindFolders page according to the parent. Under the mailbox root or archive root
	 * it drops hidden folders, folders whose standard type is in hiddenFolderTypes, and folders
	 * whose class is unknown or not among the supported item types; children of the archive root
	 * are marked archived. Under a contact folder it drops children whose class is in
	 * contactFolderClasses. Any other parent keeps the response list as is.
	 */
	private Iterator getFolderIteratorFromResponse(FindFoldersResponse response)
	{
		List folderList = new ArrayList();

		// get folder classes
		if(folderInfo != null && (folderInfo.getStandardType() == StandardFolderType.MAILBOX_ROOT || folderInfo.getStandardType() == StandardFolderType.ARCHIVE_MESSAGE_FOLDER_ROOT))
		{
			List folderClasses = ewsManager.getSettings().getSupportedItemTypes();

			for(Folder2 folder : (List<Folder2>) response.getFolders())
			{
				// skip hidden folders
				if(folder.isHidden())
				{
					if(debug) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + folder.getPath() + ", where folder is an hidden object.");

					continue;
				}

				// skip unsupported standard folder

				StandardFolderType wks = folder.getStandardType();

				if(wks != null && hiddenFolderTypes.contains(wks))
				{
					if(debug) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + folder.getPath() + ", where standard folder is not supported: " + wks);

					continue;
				}

				String folderClass = folder.getFolderClass();
				FolderClass cls = FolderClass.parse(folderClass);

				// A null supported-types list accepts every known folder class.
				if(cls != FolderClass.Unknown && (folderClasses == null || folderClasses.contains(cls.getItemType())))
				{
					if(folderInfo.getStandardType() == StandardFolderType.ARCHIVE_MESSAGE_FOLDER_ROOT)
					{
						folder.setArchived(true);
					}

					folderList.add(folder);
				}
				else
				{
				  	if(debug) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + folder.getPath() + ", where folder class is not supported: " + folderClass);
				}
			}
		}
		else if(folderInfo != null && "IPF.Contact".equals(folderInfo.getFolderClass()))
		{
			// skip contact sub-folders whose folder class is not supported

			for(Folder2 folder : (List<Folder2>) response.getFolders())
			{
				String folderClass = folder.getFolderClass();

				if(folderClass != null && contactFolderClasses.contains(folderClass))
				{
					if(debug) System.out.println("[ExchangeFolderIterator.getFolderIteratorFromResponse] Folder is skipped: " + folder.getPath() + ", folder class not supported: " + folderClass);
				}
				else
				{
					folderList.add(folder);
				}
			}
		}
		else
		{
			// Uses the response's own list rather than a copy.
			folderList = response.getFolders();
		}

		return folderList.iterator();
	}

	public String getSyncToken()
	{
		return syncToken;
	}

	@Override
	public boolean isResyncRequired()
	{
		return resyncRequired;
	}

	@Override
	protected void load() throws BackupException
	{
		// Nothing is left to do once both folders and items are finished, for example in a copy
		// made after a completed listing.
		if(foldersDone && itemsDone)
		{
			return;
		}

		try
		{
			// The pass repeats while a resync has been flagged and items remain.
			// loadItemsBySyncState returns false after clearing the token, so the next pass lists
			// the folder from scratch.
			do
			{
				// Each pass starts from an empty result table, a zero count and no item iterator,
				// so a resync does not keep rows from the rejected pass.
				loadedCount = 0;
				itemIterator = null;

				resultTable.clear();

				// With useItemSync the items are paged through findItems; otherwise the sync-state
				// path is used and changes are merged first.
				if(useItemSync)
				{
					loadItems();
				}
				else
				{
					loadChanges();
				}
			}
			while(!itemsDone && resyncRequired);

			// Sub-folders are appended after the items, with one properties request per folder in
			// nextFolder.
			while(loadSubFolders())
			{
				ExchangeAttribute nf = nextFolder();

				resultTable.insert(nf);
			}
		}
		catch(Throwable e)
		{
			// Any failure, including unchecked ones, is reported with the folder path and id.
			throw new BackupException("[ExchangeFolderIterator.load] Failed in listing sub-folders/items from path: " + folderInfo.getPath() + "; Folder ID: " + folderInfo.getFolderId().getId() + "; Error: " + e, e);
		}
	}

	/**
	 * Returns true while the current page still has folders. Otherwise it requests the next page
	 * from subFolderOffset, unless the last page was already seen. For example, with 2500 child
	 * folders, a first response whose next offset is 1000 reports 40% and the next request starts
	 * at 1000.
	 */
	private boolean loadSubFolders() throws UtilException, ExchangeException, ServiceException2
	{
		if(subFolderIterator != null && subFolderIterator.hasNext())
		{
			return true;
		}

		if(foldersDone)
		{
			return false;
		}

		subFolderPaging.setOffset(subFolderOffset);

		FindFoldersResponse fr = ewsManager.getService().findFolders(null, folderInfo.getFolderId(), folderPropertiesFilter, subFolderPaging);

		// Listing Item Progress
		ProgressListener2 al = ewsManager.getLogger();

		int soFar = fr.getNextOffset();
		int total = folderInfo.getChildFolderCount();
		// A zero total reports 100% so the division never runs with a zero divisor.
		int percent = (total == 0) ? 100 : 100 * soFar / total;

		al.fireProgress(new ListingProgress(al, total, soFar, percent, folderInfo.getPath(), getDisplayLabel()));

		foldersDone = fr.isLastPage();
		subFolderIterator = getFolderIteratorFromResponse(fr);
		// The next request starts at the server's next offset rather than at a count of kept
		// folders, so filtered folders are not requested again.
		subFolderOffset = soFar;

		return subFolderIterator.hasNext();
	}

	/**
	 * Serves the current item page first and fetches another only while items are not done. The
	 * request type follows useItemSync: false selects the sync-state request and true selects
	 * offset paging.
	 */
	private boolean fetchNextPage() throws UtilException, ExchangeException, ServiceException2
	{
		if(itemIterator != null && itemIterator.hasNext())
		{
			return true;
		}

		if(itemsDone)
		{
			return false;
		}

		if(!useItemSync)
		{
			return loadItemsBySyncState();
		}

		return loadItemsByPaging();
	}

	/**
	 * Inserts every item of every page directly, without merging changes.
	 */
	private void loadItems() throws UtilException, ExchangeException, ServiceException2, UnsupportedEncodingException
	{
		while(fetchNextPage())
		{
			ExchangeAttribute na = nextItem();

			resultTable.insert(na);
		}
	}

	/**
	 * Merges sync changes per item in a temporary table with a cache size of 512. Deletions are
	 * then emitted at once, and other items in batches of 512 after their details are fetched. A
	 * DuplicateChangeException ends fetching early but keeps what was already merged. The cursor
	 * is closed and the table dropped even on failure.
	 */
	private void loadChanges() throws UtilException, ExchangeException, ServiceException2, UnsupportedEncodingException, SQLException
	{
		int CACHE_SIZE = 512;
		TemporaryTable table = manager.getDatabase().createTable(ChangeAnalyser.class, CACHE_SIZE);
		RowCursor ci = null;

		try
		{
			try
			{
				while(fetchNextPage())
				{
					ItemChange change = (ItemChange) itemIterator.next();
					ChangeAnalyser m = new ChangeAnalyser(change);
					// Looks up an existing entry with the same key. A new key is inserted; a
					// repeat is merged into the stored entry and written back.
					ChangeAnalyser r = (ChangeAnalyser) table.findOne(m);

					if(r == null)
					{
						table.insert(m);
					}
					else
					{
						r.applyChange(change);
						table.update(r, r);
					}
				}
			}
			catch(DuplicateChangeException e)
			{
				ewsManager.getLogger().log("Stop listing changes. " + e.getMessage());
			}

			LinkedList cache = new LinkedList();
			ci = table.listAll();

			while(ci.hasNext())
			{
				ExchangeItem item = ((ChangeAnalyser) ci.next()).getItem();

				// Null means the change is not an ExchangeItem, or the item was created and
				// deleted within this listing.
				if(item == null)
				{
					continue;
				}

				if(item.getChangeType() == ChangeType2.DELETED)
				{
					resultTable.insert(new ExchangeAttribute(item));
				}
				else
				{
					cache.add(item);

					// A full batch of 512 triggers a detail fetch, so the cache never holds more
					// than one batch; the remainder is flushed after the loop.
					if(cache.size() == CACHE_SIZE)
					{
						flushChanges(cache);
					}
				}
			}

			flushChanges(cache);
		}
		finally
		{
			if(ci != null) ci.close();
			table.drop();
		}
	}

	/**
	 * Enriches the batch through fetchItemDetails, which may drop items that no longer exist, then
	 * inserts the rest and empties the list for reuse.
	 */
	private void flushChanges(LinkedList cache) throws UtilException, ExchangeException, ServiceException2, UnsupportedEncodingException
	{
		if(cache == null || cache.isEmpty())
		{
			return;
		}

		fetchItemDetails(cache);

		for(ExchangeItem item : (LinkedList<ExchangeItem>) cache)
		{
			resultTable.insert(new ExchangeAttribute(item));
		}

		cache.clear();
	}

	/**
	 * Makes one sync-state request per call. Created, updated and flag-changed entries count
	 * toward progress, and deletions are appended after counting. Items are done when the response
	 * is complete or the returned sync state equals the one sent; either way the new state
	 * replaces the token.
	 */
	private boolean loadItemsBySyncState() throws UtilException, ExchangeException, ServiceException2
	{
		List items = new LinkedList();
		ProgressListener2 al = ewsManager.getLogger();
		String displayPath = EwsManager.toDisplayPath(nodeId);
		boolean isIncremental = (syncToken != null && ! "".equals(syncToken));

		al.log("List folder '" + displayPath + "'" + (isIncremental ? (" using token '" + syncToken + "'") : " without token"));

		SyncFolderItemsResponse fr = null;

		try
		{
			fr = ewsManager.getService().syncFolderItems(folderInfo.getFolderId(), extendedPropertiesFilter, syncToken);
		}
		catch(ExchangeException e)
		{
			// The pre-increment counts every invalid-state error, so with maxResyncAttempts at 3
			// the first three are retried and the fourth is rethrown.
			if("ErrorInvalidSyncStateData".equals(e.getResponseCode()) && ++resyncAttempts <= maxResyncAttempts) // resync at most maxResyncAttempts times
			{
				resyncRequired = true;
				syncToken = "";

				al.log("Resynchronize folder '" + nodeId + "' (Attempt " + resyncAttempts + ")");

				// Returning false ends the current pass with no items; load then repeats the pass
				// because resyncRequired is set.
				return false;
			}
			else
			{
				throw e;
			}
		}

		items.addAll(fr.getCreated());
		items.addAll(fr.getUpdated());
		items.addAll(fr.getFlagChanged());
		loadedCount += items.size();

		items.addAll(fr.getDeleted());

		String newToken = fr.getSyncState();
		int total = folderInfo.getItemCount();
		// For example, 300 items loaded out of 1200 stored gives 25%; a zero total reports 100%.
		int percent = (total == 0) ? 100 : 100 * loadedCount / total;

		al.fireProgress(new ListingProgress(al, total, loadedCount, percent, displayPath, getDisplayLabel()));

		// Comparing the tokens stops the loop when the server hands back the same state again.
		itemsDone = fr.isComplete() || StringUtil.isEqual(syncToken, newToken);
		syncToken = newToken;
		itemIterator = items.iterator();

		return itemIterator.hasNext();
	}

	/**
	 * Requests the next page of up to 1000 items from itemOffset and advances the offset to the
	 * server's next offset; itemsDone follows the last-page flag.
	 */
	private boolean loadItemsByPaging() throws UtilException, ExchangeException, ServiceException2
	{
		itemPaging.setOffset(itemOffset);

		FindItemsResponse fr = ewsManager.getService().findItems(folderInfo.getFolderId(), extendedPropertiesFilter, itemPaging);

		// Listing Item Progress
		ProgressListener2 al = ewsManager.getLogger();

		int soFar = fr.getNextOffset();
		int total = folderInfo.getItemCount();
		int percent = (total == 0) ? 100 : 100 * soFar / total;

		al.fireProgress(new ListingProgress(al, total, soFar, percent, folderInfo.getPath(), getDisplayLabel()));

		itemsDone = fr.isLastPage();
		itemIterator = fr.getItems().iterator();
		itemOffset = soFar;

		return itemIterator.hasNext();
	}

	/**
	 * Fetches extra properties for mail messages only, in one getItems call, and copies flags,
	 * categories and importance onto the matching objects in the list. Responses are paired with
	 * requests by position, so ids.get(i) names the item behind the i-th response. An item
	 * reported as not found is removed from the list, which keeps flushChanges from inserting it.
	 */
	private void fetchItemDetails(List items) throws UtilException, ExchangeException, ServiceException2
	{
		if(disableLoadMailItemCC)
		{
			return;
		}

		if(items.isEmpty())
		{
			return;
		}

		// The map finds the original message by id, so the copied properties land on the object
		// already held in the list.
		HashMap map = new HashMap(items.size());
		List ids = new ArrayList(items.size());

		for(ExchangeItem item : (List<ExchangeItem>) items)
		{
			if(!(item instanceof MailMessage))
			{
				continue;
			}

			ids.add(item.getItemRef());
			map.put(item.getItemRef().getId(), (MailMessage)item);
		}

		if(ids.isEmpty())
		{
			return;
		}

		List itemList = ewsManager.getService().getItems(ids, idPropertiesFilter);

		for(int i = 0; i < itemList.size(); i++)
		{
			ItemResponse results = (ItemResponse) itemList.get(i);

			if(ResponseErrorCode.ERROR_ITEM_NOT_FOUND == results.getErrorCode())
			{
				// remove the error item id from items
				// so that we do not add the error item to ExchangeAttribute
				ItemId nid = (ItemId) ids.get(i);
				String shortId = nid.getId();
				ewsManager.getLogger().log("Cannot get item as it is removed already. ID=" + shortId);

				for(Iterator iter = items.iterator(); iter.hasNext();)
				{
					ExchangeItem item = (ExchangeItem) iter.next();

					if(item.getItemRef().getId().equals(shortId))
					{
						iter.remove();

						break;
					}
				}
			}

			for(ExchangeItem item : (List<ExchangeItem>) results.getItems())
			{
				if(!(item instanceof MailMessage))
				{
					continue;
				}

				MailMessage src = (MailMessage) item;
				MailMessage dst = (MailMessage) map.get(src.getItemRef().getId());

				// A returned message whose id was not requested is ignored.
				if(dst == null)
				{
					continue;
				}

				dst.setFlags(src.getFlags());
				dst.setCategories(src.getCategories());
				dst.setImportance(src.getImportance());
			}
		}
	}

	/**
	 * Takes the next filtered folder and loads its full properties with a separate getFolder
	 * request before wrapping it; null properties leave the folder as listed.
	 */
	private ExchangeAttribute nextFolder() throws UtilException, ExchangeException, ServiceException2
	{
		Folder2 f = (Folder2) subFolderIterator.next();

		// load properties for folder
		FolderProperties fp = ewsManager.getService().getFolder(f.getFolderId(), folderPropertiesFilter).getProperties();

		if (fp != null)
		{
			f.setProperties(fp);
		}

		return wrapFolder(f);
	}

	private ExchangeAttribute nextItem() throws UnsupportedEncodingException
	{
		ExchangeItem item = (ExchangeItem) itemIterator.next();

		return new ExchangeAttribute(item);
	}

	/**
	 * Returns the mailbox name, with " - Archive" appended for archive mailboxes; used as the
	 * progress label.
	 */
	private String getDisplayLabel()
	{
		String webUrl = ewsManager.getMailboxName();

		if(ewsManager.isArchiveMailbox())
		{
			webUrl += " - Archive";
		}

		return webUrl;
	}

	@Override
	public boolean isCancelled()
	{
		return this.useItemSync;
	}
	
	@Override
	protected AttributeIterator createHandler(RowCursor newListener)
	{
		return copyWithListener(newListener);
	}
}
