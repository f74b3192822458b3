/*
 * Handles entries met while scanning selected SharePoint sources and turns each added or updated
 * entry into an item task that writes it through the file operator. A task whose item signature
 * marks a metadata reload goes to the task executor, either alone or collected by group key into a
 * batch that flushPending submits. Every other task runs at once on the calling thread. Missing
 * ancestor folders and dependency links are created recursively, with index lists built from
 * listLevel or from the separate dependencyIndex counter. The pending queue and its group key are
 * shared by dispatchItem and flushPending under the pendingItems lock, and the scan entry points
 * flush that queue and then wait for the executor before returning.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.SelectableItem;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadataElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;
import com.ixdaria.sharepoint.DependencyKey;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFileDependencyLinkElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderDependencyLinkElement;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemMetadata;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListItemQuery;
import com.ixdaria.cbs.ListItemFetcher;
import com.renronor.share.ListItemRow;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.cbs.ListInfo;
import com.ixdaria.sharepoint.PathInfo;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.sharepoint.SerializableEntity;
import com.ixdaria.sharepoint.SerializationMode;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointChangeManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.sharepoint.SharePointException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointDependencyLinkElement;
import com.renronor.share.ListItem;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.sharepoint.TemporaryTable;

import java.io.IOException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

public class DependencyResolver extends ParallelScanTask
{
	/**
	 * Page interval for progress reports in onFileRead; it is also passed to the task executor.
	 */
	private final int progressStep = 100;
	private final int progressThreshold = 95;

	private final int maxQueueSize = 1000;

	/**
	 * Group key of the batch now collecting in pendingItems, empty when no group is open; read and
	 * written only while holding the pendingItems lock.
	 */
	private String reloadGroupKey = "";
	/**
	 * Group-reload tasks waiting to be loaded together; flushPending copies them into one
	 * BatchReloadTask and then empties the list.
	 */
	private final List pendingItems = new LinkedList();

	/**
	 * Level used for entries under hidden dependency paths and for dependency links; it starts at
	 * 1073741823 (Integer.MAX_VALUE / 2) and createDependencyLinks raises it by one per link.
	 */
	protected int dependencyIndex = Integer.MAX_VALUE / 2;

	/**
	 * Runs reload tasks off the calling thread; processSelectedSources and handleEntries wait on
	 * it before they return.
	 */
	com.ixdaria.afc.util.TaskExecutor taskExecutor = new com.ixdaria.afc.util.TaskExecutor(4, progressStep);

	public DependencyResolver(AbstractCommandInfo cmd, BackupState state, DeselectAwareBackup backup, BackupTimestamp time, String store) throws BackupException4
	{
		super(cmd, state, backup, time, store, 3);
		if (isDeltaMode)
		{
			state.setDeltaMode();
		}
		else
		{
			state.setChangeType(FileChangeType.DELETE_FILE);
		}
	}

	/**
	 * Gives the source name of the parent's iterator when that iterator is a CountingIterator, and
	 * null for any other iterator; onEntryListed uses it as the change token of matching entries.
	 */
	protected String getElementKey(FileBackupOperator parent)
	{
		if (parent.getIterator() instanceof CountingIterator)
		{
			CountingIterator counter = (CountingIterator) parent.getIterator();
			return counter.getSourceName();
		}
		return null;
	}

	/**
	 * Matching entries are queued with the parent's element key as their change token, never with
	 * an empty token. Other entries are queued with an empty token, except top-level entries that
	 * have no parent path.
	 */
	@Override
	protected void onEntryListed(BackupFileLocal itemHR, ArrayList indexes, FileBackupOperator parent, String parentPath)
	{
		try
		{
			//Skip if the backup is aborted
			if (cancelled) return;

			// Matching items take the element key of their parent
			if (fileSource.matchesFilter(itemHR, true, true, true) || ((DeselectAwareBackup) fileSource).containsPath(itemHR.getFullPath(), true) || isSelectedSource((SelectableItem) itemHR))
			{
				String key = getElementKey(parent);
				// Example: key "A" with parentPath "A" drops the entry, while key "A" with
				// parentPath "B" or null queues it with token "A"; a null or empty key drops it
				// too.
				if (key != null && !"".equals(key) && (parentPath == null || !parentPath.equals(key)))
				{
					itemHR.setChangeToken(key);
					fileOperator.enqueue(itemHR, indexes);
				}
				return;
			}

			// Non-matching entries with no parent path are dropped rather than queued.
			if (parentPath == null || "".equals(parentPath)) return;

			itemHR.setChangeToken("");
			fileOperator.enqueue(itemHR, indexes);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * The selection is always a LimitedScanTask; isSelectedSource, queueItem and onSourceStart
	 * cast selection to that type and depend on this override.
	 */
	@Override
	protected HotUploader createSelection(List selectedSources, TempDatabase store) throws SQLException
	{
		return new LimitedScanTask(selectedSources, backupSet.getSelectedSourceKeyList(), session, (DeselectAwareBackup) this.fileSource, backupSet.isFollowLink(), store);
	}

	public boolean isSelectedSource(SelectableItem itemHR)
	{
		LimitedScanTask task = (LimitedScanTask) selection;
		return task.containsItem(itemHR);
	}

	public void queueItem(SelectableItem hrItem, String filterStatus, int filterLevel, String errorMessage)
	{
		LimitedScanTask task = (LimitedScanTask) this.selection;
		task.addItem(hrItem, filterStatus, filterLevel, this.logger, errorMessage);
	}

	/**
	 * True only for paths below rootPath. rootPath itself is rejected case-insensitively, while
	 * the prefix test is case-sensitive. Example: with rootPath "/s", "/s/a" passes and "/s"
	 * fails.
	 */
	@Override
	protected boolean isPathSupported(String path)
	{
		return path.startsWith(rootPath) && !path.equalsIgnoreCase(rootPath);
	}

	@Override
	protected boolean isNotExcluded(String path)
	{
		return selection.isCoveredInList(path);
	}

	@Override
	protected boolean isEntryReadable(BackupFileLocal itemHR)
	{
		if (itemHR.isUnreadable()) return false;
		return true;
	}

	/**
	 * Resolves the parent of the given path rather than the path itself, so a caller gets the
	 * entry's ancestors handled before it adds the entry.
	 */
	@Override
	protected BackupFileLocal listPath(String path) throws CloudException2
	{
		return resolveItemByPath(FileUtil.getParentPath(path));
	}

	/**
	 * Acts only on supported paths that are hidden dependency paths or are not covered by the
	 * selection list, and returns null whenever it creates nothing. A path already known to the
	 * file operator stops the walk. Otherwise the entry is looked up, its parent is resolved
	 * first, and the new entry is stored with levels from dependencyIndex when the parent is a
	 * hidden dependency path, or from listLevel otherwise.
	 */
	protected BackupFileLocal resolveItemByPath(String path) throws CloudException2
	{
		if (path != null && isPathSupported(path) && (Constant.FolderType.isHiddenDependencyPath(path) || !isNotExcluded(path)))
		{
			BackupFileLocal item = fileOperator.findEntry(path);
			if (item != null)
			{
				return null;
			}
			else
			{
				FileInfoResult result = ((DeselectAwareBackup) fileSource).isIgnoredName(path);
				// With no lookup result there is no entry to build, so the path is skipped.
				if (result == null) return null;

				FileEntry2 entry = ((FileEntryHolder) result).getEntry();

				// Process parent recursively
				String parent = FileUtil.getParentPath(path);
				// The parent is handled before this entry is stored, so ancestors are written
				// before descendants. The recursion ends at a known entry or at a path that fails
				// the checks, such as rootPath itself.
				resolveItemByPath(parent);

				// Insert current entry
				BackupFileLocal itemHR = fileSource.createEntry(entry, path, this.selection, this.logger);
				updateEntryMaybeTrack(itemHR, buildPathLevels(path, Constant.FolderType.isHiddenDependencyPath(parent) ? dependencyIndex : listLevel), true);
				return itemHR;
			}
		}
		return null;
	}

	/**
	 * Sources the LimitedScanTask already holds are left alone; any other source that is not yet
	 * selected is appended to the selection's source list.
	 */
	@Override
	public void onSourceStart(String sourcePath)
	{
		if (((LimitedScanTask) selection).containsSource(sourcePath))
		{
			return;
		}

		if (!selection.isSelected(sourcePath))
		{
			selection.selectedSources.add(new SelectedSource(sourcePath));
		}
	}

	/**
	 * Listing progress is not reported here; progress is reported per page in onFileRead.
	 */
	@Override
	protected void reportListProgress(String parentPath)
	{
	}

	/**
	 * Reports progress as a truncated whole percentage every 100 pages, and once more when the
	 * page count reaches the entry count. Example: 300 pages of 1,000 entries reports 30, 250 of
	 * 1,000 reports nothing, and 100 of 300 reports 33.
	 */
	@Override
	protected void onFileRead(FileBackupOperator parent)
	{
		if (!(parent.getIterator() instanceof CountingIterator))
		{
			return;
		}

		CountingIterator counter = (CountingIterator) parent.getIterator();
		int totalEntries = counter.getEntryCount();
		int totalPages = counter.getPageCount();

		if (totalPages > 0 && totalEntries > 0 && (totalPages == totalEntries || (totalPages % progressStep) == 0))
		{
			int progress = (totalPages * 100) / totalEntries;

			String message = (ObxResources.resources.getMessage("RESOLVE_DEPENDENCY_PROGRESS", session.getLocale(), new Object[] { progress, totalPages, totalEntries, parent.getLabel() }));

			PathInfo pathInfo = new PathInfo();
			pathInfo.name = message;
			pathInfo.description = "";
			pathInfo.index = -1;

			this.logger.updateProgress(pathInfo);
			this.logger.logMessage(new LogMessage(message, true, false));
		}
	}

	/**
	 * Returns null when the source has no change manager; otherwise that manager builds a handler
	 * bound to this resolver.
	 */
	@Override
	protected PathFilter createRecursionFilter()
	{
		SharePointChangeManager filter = ((DeselectAwareBackup) fileSource).getFilter();
		return filter != null ? filter.createHotUploadHandler(this) : null;
	}

	/**
	 * Delegates to the source's change manager; with no manager it does nothing.
	 */
	@Override
	protected void onEntryProcessed(BackupFileLocal itemHR, ArrayList indexList)
	{
		SharePointChangeManager filter = ((DeselectAwareBackup) fileSource).getFilter();
		if (filter != null)
		{
			filter.recordChangeToken(this, itemHR, indexList);
		}
	}

	/**
	 * With no change manager the status is 0.
	 */
	@Override
	protected int checkEntryStatus(BackupFileLocal itemHR, ArrayList indexList) throws SharePointException, BackupException4, CloudException2
	{
		SharePointChangeManager filter = ((DeselectAwareBackup) fileSource).getFilter();
		return filter != null ? filter.processLocalFile(this, itemHR, indexList) : 0;
	}

	public boolean isFolder(SelectableItem node)
	{
		char status = selection.getFilterStatus(node);
		return status == 'T';
	}

	/**
	 * With no existing list, returns levels built from listLevel and advances listLevel. With an
	 * existing list, it cuts that list to one entry shorter than the built list and pads it back
	 * with the last removed value plus one. It then writes the result into existingIndexList,
	 * keeping any deeper entries, and returns it. Example with three built levels: [5,7,9,4] pops
	 * 4 and 9, returns [5,7,10] and leaves [5,7,10,4].
	 */
	private ArrayList allocateIndexes(String sPathId, List existingIndexList)
	{
		ArrayList indexList = buildPathLevels(sPathId, listLevel);
		if (existingIndexList == null)
		{
			listLevel++;
			return indexList;
		}
		else
		{
			ArrayList existingIndexListCopy = new ArrayList(existingIndexList);
			int lastIndex = 0;
			// Only the length of indexList matters from here on; its values are not used.
			while (existingIndexListCopy.size() >= indexList.size())
			{
				lastIndex = ((Integer) existingIndexListCopy.remove(existingIndexListCopy.size() - 1)).intValue();
			}

			lastIndex++;
			// When the existing list is already shorter than the built one, nothing is popped and
			// lastIndex becomes 1, so [2] with three built levels becomes [2,1,1].
			while (existingIndexListCopy.size() < indexList.size())
			{
				existingIndexListCopy.add(lastIndex);
			}

			List indexesToSet = new ArrayList(existingIndexListCopy);
			if (existingIndexListCopy.size() < existingIndexList.size())
			{
				indexesToSet.addAll(existingIndexList.subList(existingIndexListCopy.size(), existingIndexList.size()));
			}

			// The caller's list is changed in place, so a second call continues from the new
			// value: [5,7,10,4] next yields [5,7,11].
			existingIndexList.clear();
			existingIndexList.addAll(indexesToSet);

			return existingIndexListCopy;
		}
	}

	/**
	 * listPath resolves the parent of parentPath first. The link entry is then stored under
	 * parentPath with indexes from allocateIndexes, which may change existingIndexList in place.
	 */
	public void processLink(FileEntryHolder holder, String parentPath, List existingIndexList, boolean forceBackup) throws CloudException2
	{
		FileEntry2 entry = holder.getEntry();
		listPath(parentPath);
		updateEntryMaybeTrack(fileSource.createEntry(entry, parentPath, this.selection, this.logger), allocateIndexes(parentPath, existingIndexList), forceBackup);
	}

	/**
	 * Queues the item under indexes allocated for its own full path. newIndexList is changed in
	 * place when given, and listLevel advances when it is null.
	 */
	public void addItem(BackupFileLocal item, ArrayList newIndexList)
	{
		String parentPath = item.getFullPath();
		ArrayList indexList = allocateIndexes(parentPath, newIndexList);
		fileOperator.enqueue(item, indexList);
	}

	/**
	 * With no change manager the two paths are never treated as the same.
	 */
	@Override
	protected boolean isSameRemotePath(String path1, String path2)
	{
		SharePointChangeManager filter = ((DeselectAwareBackup) fileSource).getFilter();
		return filter != null ? filter.isNewFile(path1, path2) : false;
	}

	/**
	 * flushPending runs only when the scan returns normally, but the wait in finally runs either
	 * way, and any error while waiting is swallowed. While the run is not cancelled and the
	 * selection is not empty, the whole pass repeats recursively.
	 */
	@Override
	protected void processSelectedSources(HotUploader selection, boolean skipDeletedItem) throws SharePointException, BackupException4, CloudException2
	{
		try
		{
			super.processSelectedSources(selection, skipDeletedItem);
			flushPending();
		}
		finally
		{
			try
			{
				this.logger.logDebug("Wait selected pending task done - " + rootPath);
				taskExecutor.waitForTasks(this);
			}
			catch (Throwable e)
			{
				// Ignore it
			}
		}

		this.logger.logDebug("All selected pending task done - " + rootPath);
		if (!cancelled && !selection.isEmpty())
		{
			this.logger.logDebug("More tasks are added - " + rootPath);
			processSelectedSources(selection, skipDeletedItem);
		}
	}

	/**
	 * Same flush-then-wait pattern as processSelectedSources, without the repeat pass.
	 */
	@Override
	protected void handleEntries(HotUploader sourcePath, boolean fileExist, int dependencyIndex) throws SharePointException, IOException
	{
		try
		{
			super.handleEntries(sourcePath, fileExist, dependencyIndex);
			flushPending();
		}
		finally
		{
			try
			{
				this.logger.logDebug("Wait pending task done - " + rootPath);
				taskExecutor.waitForTasks(this);
			}
			catch (Throwable e)
			{
				// Ignore it
			}
		}
		this.logger.logDebug("All pending task done - " + rootPath);
	}

	private void submitLoad(ReloadTask loader)
	{
		taskExecutor.submit(loader, "Load-" + loader.getName(), false);
	}

	@Override
	protected void addEntry(BackupFileLocal itemHR, ArrayList indexes)
	{
		// The item and its indexes are copied because dispatchItem may queue the task to run later
		// while the caller goes on reusing them; the same clone serves as both the base item and
		// the original.
		itemHR = itemHR.clone();

		ArrayList newIndexList = new ArrayList(indexes);
		ProcessItemTask addItem = new ProcessItemTask(this, itemHR, itemHR, newIndexList);
		dispatchItem(addItem);
	}

	/**
	 * The task decides at run time whether to insert or to replace, based on whether a record
	 * exists.
	 */
	@Override
	protected void updateEntry(BackupFileLocal itemHR, ArrayList indexes)
	{
		itemHR = itemHR.clone();

		ArrayList newIndexList = new ArrayList(indexes);
		AddOrUpdateItemTask updateItem = new AddOrUpdateItemTask(this, itemHR, itemHR, newIndexList);
		dispatchItem(updateItem);
	}

	@Override
	protected void addEntryWithRemote(BackupFileLocal itemHR, ArrayList indexes, BackupFile existingFile)
	{
		itemHR = itemHR.clone();
		// The existing record is copied for the same reason as the item, since the task may run
		// later.
		existingFile = existingFile.copy();

		ArrayList newIndexList = new ArrayList(indexes);
		ReplaceItemTask replaceItem = new ReplaceItemTask(this, itemHR, itemHR, existingFile, newIndexList);
		dispatchItem(replaceItem);
	}

	/**
	 * Uses the attribute cached on SharePoint items and falls back to a lookup by full path. A
	 * missing or non-SharePoint attribute sets task.errorMessage and returns null. Site, list and
	 * item ids are copied onto the item before the fetch, so they stay set even when the fetch
	 * finds nothing. A 404, or a 400 with the listed ArgumentException detail, also counts as a
	 * missing item; other SharePoint errors propagate.
	 */
	private static LoadedItem loadItemData(CloudStorage cloud, ItemTask task) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		BackupFileLocal item = task.item;
		FileAttribute fileInfo = null;
		if (item instanceof Office365SharePointOnlineBackupMgr.BackupFileLocalSP)
		{
			fileInfo = ((Office365SharePointOnlineBackupMgr.BackupFileLocalSP) item).getAttribute();
		}

		if (fileInfo == null)
		{
			fileInfo = cloud.getAttribute(item.getFullPath());
		}

		if (!(fileInfo instanceof SharePointAttribute))
		{
			task.errorMessage = "Item no longer exists in source.";
			return null;
		}

		SharePointAttribute attribute = ((SharePointAttribute) fileInfo);
		SharePointElement element = attribute.getElement();

		Object response = null;
		try
		{
			// A getManager failure is taken to mean no site is set, so the site is looked up from the
			// item path.
			element.getManager();
		}
		catch (Exception ex)
		{
			element.setManager(((SharePointBaseManager) cloud).getManager(item.getFullPath()));
		}
		item.setSiteID(element.getSiteId());
		item.setListID(element.getListId());
		item.setItemID(element.getItemId());

		try
		{
			SharePointMetadataElement metaElement = (SharePointMetadataElement) element;
			response = metaElement.getOwner().fetchEntity(metaElement, 1, new SerializationMode(0), true);
		}
		catch (SharePointException ex)
		{
			if (!((ex.getErrorCode() == 404 || (ex.getErrorCode() == 400 && "-2147024809, System.ArgumentException".equals(ex.getErrorDetail())))))
			{
				throw ex;
			}
			response = null;
		}

		if (response == null)
		{
			task.errorMessage = "Item no longer exists in source.";
			return null;
		}

		return new LoadedItem(attribute, (SerializableEntity) response);
	}

	/**
	 * Only SharePointListItemMetadata elements are loaded. The first one found supplies the list for every
	 * page load, so all tasks are expected to come from one list. Item ids must parse as integers,
	 * or NumberFormatException is thrown.
	 */
	private static void addMetadataItems(CloudStorage cloud, List tasks, TemporaryTable table, Map cachedData, BackupTimestamp snapshotTime) throws SharePointException
	{
		SharePointListItemMetadata listNode = null;
		List pageIds = new LinkedList();
		List pageRevisions = new LinkedList();
		for (ItemTask task : (List<ItemTask>) tasks)
		{
			SharePointAttribute item = null;
			if (task.item instanceof Office365SharePointOnlineBackupMgr.BackupFileLocalSP)
			{
				item = ((Office365SharePointOnlineBackupMgr.BackupFileLocalSP) task.item).getAttribute();
			}
			// A null attribute fails this test, so items without a cached attribute are skipped;
			// unlike loadItemData, no lookup by path is made.
			if (item instanceof SharePointAttribute)
			{
				SharePointAttribute fileInfo = (SharePointAttribute) item;
				SharePointElement element = fileInfo.getElement();
				if (element instanceof SharePointListItemMetadata)
				{
					try
					{
						element.getManager();
					}
					catch (Exception ex)
					{
						element.setManager(((SharePointBaseManager) cloud).getManager(task.item.getFullPath()));
					}
					if (listNode == null)
					{
						listNode = (SharePointListItemMetadata) element;
					}

					task.item.setItemID(element.getItemId());
					int pageId = Integer.parseInt(element.getItemId());
					ListItemFetcher loader = (ListItemFetcher) ((SharePointListItemMetadata) element).getItemFetcher();
					// Items with more versions than the threshold are fetched separately as heavy
					// rows; the rest go into a single loadItems call.
					if (loader.hasVersions() && loader.getVersionCount() > Constant.VERSION_COUNT_THRESHOLD)
					{
						pageRevisions.add(pageId);
					}
					else
					{
						pageIds.add(pageId);
					}
				}
			}
		}

		if (listNode == null)
		{
			return;
		}

		try
		{
			ListItemFetcher.loadItems(listNode, pageIds, 1, new SerializationMode(0, true), true, table, cachedData);

			// loadItems has already been called at this point, even when pageIds is empty.
			if (pageRevisions.isEmpty())
			{
				return;
			}

			for (ListItem pageRow : (List<ListItem>) ListItemFetcher.queryItems(listNode, pageRevisions, 1, new SerializationMode(0, true), true, true))
			{
				pageRow.setHeavy(true);
				table.insert(new ListItemRow(pageRow));
				cachedData.put(pageRow.getId(), pageRow.getMetadataStream());
			}
		}
		catch (SharePointException ex)
		{
			// A 404 ends the load quietly and keeps any rows already written; any other error
			// propagates.
			if (ex.getErrorCode() != 404) throw ex;
		}
	}

	/**
	 * Routes each task by its item signature. The group-reload prefix adds it to the current
	 * batch, and the exact reload marker sends it alone to the executor. Any other signature,
	 * including null, runs at once on this thread; a failure is logged and the item is recorded as
	 * failed unless the run is cancelled.
	 */
	private void dispatchItem(ItemTask task)
	{
		final BackupFileLocal item = task.item;
		String signature = item.getSignature();
		if (signature != null)
		{
			if (signature.startsWith("~METADATA~ITEM~GRP~RELOAD~"))
			{
				// Example: the signature "~METADATA~ITEM~GRP~RELOAD~L1" gives the group key "L1".
				String groupKey = signature.substring("~METADATA~ITEM~GRP~RELOAD~".length());
				synchronized (this.pendingItems)
				{
					// If the list item belongs to the exists group
					if (this.reloadGroupKey.equals(groupKey))
					{
						// If the pending queue is full, then flush it
						if (this.pendingItems.size() >= ListItemQuery.CAML_QUERY_ITEM_ID_MAX)
						{
							// A batch holds at most CAML_QUERY_ITEM_ID_MAX tasks; a full batch is
							// submitted before this task is queued, and flushPending also clears
							// the group key.
							flushPending();
						}
					}
					else
					{
						// It is a new group, flush the exists on and reset the group
						flushPending();
						// The group key is set only after the previous batch is flushed, because
						// flushPending would clear it. checkListLimits runs each time a group is
						// opened, and only logs.
						this.reloadGroupKey = groupKey;
						checkListLimits(groupKey, item);
					}

					// Queue the item 
					enqueueItem(task);
				}
				return;
			}
			else if (signature.equals("~METADATA~RELOAD~"))
			{
				// A single reload neither joins nor flushes the batch queue.
				ReloadTask loader = new ReloadTask(this, task);
				submitLoad(loader);
				return;
			}
		}

		try
		{
			task.execute();
		}
		catch (Throwable e)
		{
			// Once the run is cancelled, errors are dropped without logging.
			if (cancelled) return;
			this.logger.logItemError("Fail to process '" + task.getItemName() + "'. Reason=" + DebugLog.formatException(e, true));
			this.logger.addFailedItem(task.getItemKey());
		}
	}

	/**
	 * Java monitors are reentrant, so calling this from inside dispatchItem's synchronized block
	 * does not block.
	 */
	private void enqueueItem(ItemTask task)
	{
		synchronized (pendingItems)
		{
			pendingItems.add(task);
		}
	}

	/**
	 * The batch gets a copy of the queue, so clearing pendingItems afterwards does not touch it.
	 * An empty queue leaves the group key unchanged.
	 */
	private void flushPending()
	{
		synchronized (pendingItems)
		{
			if (pendingItems.size() > 0)
			{
				// Load and flush the current queue
				List tasks = new LinkedList(pendingItems);
				ReloadTask flushTask = new BatchReloadTask(this, tasks);
				submitLoad(flushTask);

				// Clear queue and reset the group
				this.reloadGroupKey = "";
				pendingItems.clear();
			}
		}
	}

	/**
	 * Dependencies that are root versions or shared are skipped. Every other dependency gets one
	 * link per dependency key: a folder link for directories, a file link otherwise, named beside
	 * foldId under its parent path. The link number is a running index across all dependencies.
	 * Each link has its parent chain resolved with listPath, then is registered and updated with
	 * levels from dependencyIndex, which grows by one per link.
	 */
	private void createDependencyLinks(String foldId, SharePointMetadataElement folderMetaData, List dependencies) throws CloudException2
	{
		int index = 0;
		for (DeselectionElement item : (List<DeselectionElement>) dependencies)
		{
			if (item.isRootVersion() || item.isShared())
			{
				continue;
			}

			for (DependencyKey dependencyKey : (List<DependencyKey>) item.getDependencyKeys())
			{
				String path = dependencyKey.getPath();

				SharePointDependencyLinkElement fileLink = null;
				if (item.isDirectory())
				{
					fileLink = new SharePointFolderDependencyLinkElement(dependencyKey, index++, folderMetaData.getSiteId(), item.getId(), folderMetaData.getListId(), FileUtil.getParentPath(folderMetaData.getPath()), folderMetaData.getManager());
				}
				else
				{
					fileLink = new SharePointFileDependencyLinkElement(dependencyKey, index++, folderMetaData.getSiteId(), item.getId(), folderMetaData.getListId(), FileUtil.getParentPath(folderMetaData.getPath()), folderMetaData.getManager());
				}

				String linkItemId = FileUtil.getParentPath(foldId) + "/" + fileLink.getName();
				SharePointAttribute fileInfo = new SharePointAttribute(fileLink);

				FileEntry siteNode = Office365SharePointOnlineBackupMgr.newCloudFile(linkItemId, fileInfo);
				BackupFileLocal itemHR = fileSource.createEntry(siteNode, linkItemId, this.selection, logger);

				listPath(itemHR.getFullPath());

				String message = MessageFormat.format("Process dependency link ''{0}'' -> ''{1}''", linkItemId, path);
				logger.logDebug(message);

				ArrayList indexes = buildPathLevels(linkItemId, dependencyIndex++);
				fileOperator.registerEntry(itemHR, indexes);
				updateEntry(itemHR, indexes);
			}
		}
	}

	/**
	 * Checks that the item is a SharePoint list item with an attribute, then reads its list info
	 * and warns when versioning is on but some version fields are flagged bad. Any failure,
	 * including the type checks, is logged as an error and never thrown.
	 */
	private void checkListLimits(String listId, BackupFileLocal bflListItem)
	{
		try
		{
			if (!(bflListItem instanceof Office365SharePointOnlineBackupMgr.BackupFileLocalSP))
			{
				throw new Exception("bflListItem is not instanceof Office365SharePointOnlineBackupMgr.BackupFileLocalSP");
			}

			SharePointAttribute fileInfo = ((Office365SharePointOnlineBackupMgr.BackupFileLocalSP) bflListItem).getAttribute();
			if (fileInfo == null) throw new Exception("null SharePointAttribute in bflListItem");

			SharePointElement element = fileInfo.getElement();
			if (!(element instanceof SharePointListItemMetadata))
			{
				throw new Exception("element is not instanceof SharePointListItemElement.Metadata");
			}

			ListInfo options = ListItemFetcher.getListInfo(element, 1);
			if (options.isVersionEnabled() && options.hasBadVersionFields())
			{
				this.logger.logWarning("Skip backup history versions of items in " + options.getTitle() + " as SharePoint server fails to serialize some version fields: " + options.getBadFields());
			}
		}
		catch (Exception e)
		{
			this.logger.logError("Failed to check log list limitations. sListId=" + listId + ". Reason=" + e);
		}
	}

	@Override
	protected boolean isSkipDuplicates()
	{
		return true;
	}

}
