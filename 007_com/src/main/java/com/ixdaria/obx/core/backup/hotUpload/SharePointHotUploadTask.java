/*
 * Specializes the hot-upload task for SharePoint sources. It filters scanned items and records
 * their change tokens, resolves missing parent dependency files on demand, and hands out index
 * paths for scheduled files. Check and update work is wrapped in PendingFileTask objects.
 * processItem runs most of them inline, but list-reload items are buffered per list in
 * pendingItems and sent to the thread pool as one ListBatchTask, while whole-metadata reloads each
 * get their own ReloadTask. runTasks and runTasksWithLimit flush the buffer and then wait for the
 * pool. All dependency hooks go through the lister's SharePointFileSync config and do nothing when
 * it is null.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DocLinkElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ItemLinkElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.LinkElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListItemQuery;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListLink;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListSection;
import com.ixdaria.afc.cloud.office365.sharepoint.element.MetadataElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.DisplayItem;
import com.ixdaria.cbs.ListInfo;
import com.ixdaria.cbs.ListItemFetcher;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointFileSync;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.renronor.share.ListItem;
import com.renronor.share.ListItemRow;
import com.renronor.share.ListItemResult;
import com.renronor.share.QueryOptions;
import com.renronor.share.ShareApiException;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SharePointHotUploadTask extends HotUploadBaseTask
{
	/**
	 * A resolve-progress message is sent every time the processed count reaches a multiple of this
	 * value, and again on the last file.
	 */
	private final int batchSize = 100;

	private final int progressPercentLimit = 95;

	private final int fileLimitPerPage = 1000;

	/**
	 * Runs ReloadTask and ListBatchTask work off the scanning thread. runTasks waits on it before
	 * returning, and a batch's interrupt shuts it down.
	 */
	ReplicateScheduler threadPool = new ReplicateScheduler(4, 100);

	/**
	 * List id of the reload items now buffered in pendingItems; every flush resets it, so the next
	 * reload item always starts a new group.
	 */
	private String lastReloadKey = "";

	/**
	 * Holds buffered list-reload tasks that all belong to the list in lastReloadKey. It is guarded
	 * by its own monitor because both processItem and the run methods flush it.
	 */
	private final List<PendingFileTask> pendingItems = new LinkedList<PendingFileTask>();

	/**
	 * Starts far above the ordinary depth counter and serves as the top index for hidden
	 * dependency paths and dependency links; processDependencyLinks increments it once per link.
	 */
	protected int maxDepth = 1073741823; // Integer.MAX_VALUE >> 1;

	/**
	 * Create an instance of the current class
	 * @param bcInfo - AbstractCommandInfo
	 * @param changeFile - BackupSetChangeFile
	 * @param fileLister - SharePointBackupLister
	 * @param logger - BackupSetEventDispatcher
	 * @param profileName - String
	 */
	public SharePointHotUploadTask(AbstractCommandInfo bcInfo, BackupSetChangeFile changeFile,
								   SharePointBackupLister fileLister, BackupSetEventDispatcher logger,
								   String profileName)
	{
		super(bcInfo, changeFile, fileLister, logger, profileName, 3);

		if (incremental)
		{
			changeFile.flushPending();
		}
		else
		{
			changeFile.setUploadType(BackupFileLocal.UploadType.DELETE_FILE);
		}
	}

	protected String getChangeToken(UploadBatch batch)
	{
		// Only a SharePoint iterator has a page token, so items from any other iterator get null
		// and keep their stored token.
		if ((batch.getIterator() instanceof SharePointFileIterator))
		{
			SharePointFileIterator iter = (SharePointFileIterator) batch.getIterator();
			return iter.getPageToken();
		}
		return null;
	}

	@Override
	protected void checkAndQueueFile(BackupFileLocal fileLocal, ArrayList<Integer> indexPath, UploadBatch batch,
									 String oldChangeToken)
	{
		try
		{
			if (this.stopped)
			{
				return;
			}

			// An item is dropped only if it fails all three tests: the lister filter, the
			// partial-source check and the selector filter. If it had a non-empty token, that
			// token is blanked and the item is recorded as updated.
			if (!lister.matchesFilter(fileLocal, true, true, true) &&
					!((SharePointBackupLister) lister).isPartialInSources(fileLocal.getFullPath(), true) &&
					!(matchesFilter(fileLocal)))
			{
				if (oldChangeToken != null && !"".equals(oldChangeToken))
				{
					fileLocal.setChangeToken("");
					changeFile.addUpdated(fileLocal, indexPath);
				}
				return;
			}

			String newChangeToken = getChangeToken(batch);
			if (newChangeToken != null && !"".equals(newChangeToken))
			{
				// The change file is written only when the token actually changes; for example,
				// old "A" and new "A" writes nothing, while old null and new "B" stores "B".
				if (oldChangeToken == null || !oldChangeToken.equals(newChangeToken))
				{
					fileLocal.setChangeToken(newChangeToken);
					changeFile.addUpdated(fileLocal, indexPath);
				}
			}
		}
		catch (Exception e)
		{
			// The method declares no checked exceptions, so only unchecked ones can reach here. It
			// rethrows them after printing so the caller still sees the failure.
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	protected HotUploadSelector createFileScanner(List<String> selectedSourceKeyList, TempDatabase selectedSources) throws SQLException
	{
		// The other methods cast selector to SelectedSourceSelector, which relies on this factory
		// building that type.
		return new SelectedSourceSelector(selectedSourceKeyList,
										  profile.getSelectedSourceKeyList(),
										  context,
										  (SharePointBackupLister) lister,
										  profile.isFollowLink(),
										  selectedSources);
	}

	public boolean matchesFilter(IFilterable element)
	{
		return ((SelectedSourceSelector) selector).matchesFilter(element);
	}

	public void addFilterable(IFilterable item, String path, int filterFlag, String filterInfo)
	{
		((SelectedSourceSelector) selector).addFilterable(item, path, filterFlag, logger, filterInfo);
	}

	@Override
	protected boolean isChildPath(String path)
	{
		// The prefix test is case-sensitive but the equality test is not. With basePath "/site",
		// "/site/a" counts as a child and "/SITE" does not.
		return path.startsWith(basePath) && !path.equalsIgnoreCase(basePath);
	}

	/*
	 * Check if a path should be excluded before trying to set the dependency file
	 */
	@Override
	protected boolean isExcludedPath(String path)
	{
		return selector.isCoveredByGoodList(path);
	}

	@Override
	protected boolean isDirectory(BackupFileLocal file)
	{
		if (file.isFile())
		{
			return false;
		}
		return true;
	}

	@Override
	protected BackupFileLocal getParentFile(String path)
	{
		String parentPath = FileUtil.getParent(path);
		return resolveFileByPath(parentPath);
	}

	/**
	 * Get a dependency file by the full path.<br>
	 * Will resolve parents if necessary.
	 *
	 * @param path - String
	 * @return BackupFileLocal - the dependency file.
	 */
	protected BackupFileLocal resolveFileByPath(String path)
	{
		// Recursion stops once a path is no longer below basePath or already has a backup file in
		// the change file.
		if (path != null && isChildPath(path))
		{
			// Hidden dependency paths skip the good-list test, so their ancestors are still
			// created.
			if (Constant.FolderType.isHiddenDependencyPath(path) || !isExcludedPath(path))
			{
				if (changeFile.getLatestBackupFile(path) == null)
				{
					PathEntry cloudFile = ((SharePointBackupLister) lister).isSystemFileName(path);
					if (cloudFile != null)
					{
						NativeFile nativeFile = ((NativeFileWrapper) cloudFile).getNativeFile();

						String parentPath = FileUtil.getParent(path);
						// The parent is resolved and scheduled before this item, so ancestors
						// always enter the change file ahead of their children.
						resolveFileByPath(parentPath);

						BackupFileLocal fileLocal = lister.createLocalFile(nativeFile, path, selector, logger);
						// Children of a hidden dependency folder take their top index from
						// maxDepth; all other items use the current depth counter.
						ArrayList<Integer> indexPath = createIndexPath(path, Constant.FolderType.isHiddenDependencyPath(parentPath) ? maxDepth : depth);
						scheduleBackupFile(fileLocal, indexPath, true);
						return fileLocal;
					}
				}
			}
		}

		return null;
	}

	@Override
	public void addSelectedSource(String path)
	{
		// Adding only when the path is neither deselected nor already selected keeps the
		// selected-source list free of duplicates.
		if (!((SelectedSourceSelector) selector).isDeselected(path) && !selector.isSelected(path))
		{
			selector.selectedSources.add(new SelectedSource(path));
		}
	}

	@Override
	protected void onPathSkipped(String sourcePath)
	{
	}

	@Override
	protected void reportResolveProgress(UploadBatch batch)
	{
		if (!(batch.getIterator() instanceof SharePointFileIterator))
		{
			return;
		}

		int totalFileCount = ((SharePointFileIterator) batch.getIterator()).getTotalCount();
		int countProcessedFiles = ((SharePointFileIterator) batch.getIterator()).getProcessedCount();

		// Example: with 250 files in total, messages go out at 100 (40%), 200 (80%) and 250
		// (100%), using integer division for the percent.
		if (countProcessedFiles > 0 && totalFileCount > 0 && (countProcessedFiles == totalFileCount || countProcessedFiles % batchSize == 0))
		{
			int progressPercent = countProcessedFiles * 100 / totalFileCount;
			String msg = ObxMessages.MessageBundle.getMessage("RESOLVE_DEPENDENCY_PROGRESS", context.getDisplayName(),
					new Object[] { progressPercent, countProcessedFiles, totalFileCount, batch.getPath() });
			DisplayItem item = new DisplayItem();
			item.name = msg;
			item.description = "";
			item.index = -1;

			logger.fireLogBackup(item);
			logger.fireLogInfoIfChanged(new LogMessage(msg, true, false));
		}
	}

	@Override
	protected DeselectFilter createProcessor()
	{
		SharePointFileSync config = ((SharePointBackupLister) lister).getConfig();
		// With no SharePoint config there is no deselect processor; processDependencies,
		// countDependencies and isSameDependency likewise become a no-op, 0 and false.
		return (config != null) ? config.createUpdateHandler(this) : null;
	}

	@Override
	protected void processDependencies(BackupFileLocal bflItem, ArrayList<Integer> indexPath)
	{
		SharePointFileSync config = ((SharePointBackupLister) lister).getConfig();
		if (config != null)
		{
			config.pushLocalChangeToken(this, bflItem, indexPath);
		}
	}

	@Override
	protected int countDependencies(BackupFileLocal bflItem, ArrayList<Integer> parentIndexPath)
	{
		SharePointFileSync config = ((SharePointBackupLister) lister).getConfig();

		return (config != null) ? config.getFileAction(this, bflItem, parentIndexPath) : 0;
	}

	public boolean isFilterableMatched(IFilterable filter)
	{
		char filtered = selector.getFilterStatusForPlatform(filter);

		return (filtered == 'T');
	}

	/**
	 * Allocate an index path for the file to schedule.
	 *
	 * @param path - location of the file.
	 * @param pathDeque - Schedule path stack.
	 *
	 * @return ArrayList<Integer> Index path of the item.
	 */
	private ArrayList<Integer> allocateIndexPath(String path, List<Integer> pathDeque)
	{
		// The length of this path decides how deep the allocated index goes; its values are only
		// used as-is when there is no parent path stack.
		ArrayList<Integer> indexFromPath = createIndexPath(path, depth);

		// A null stack means the item has no known parent, so it takes a fresh top index and depth
		// moves on for the next root item.
		if (pathDeque == null)
		{
			// When no parent is found, create a new index under root.
			depth++;
			return indexFromPath;
		}

		// Create subindex under parent.
		ArrayList<Integer> newParentPath = new ArrayList(pathDeque);
		int idx = 0;
		// Pops levels at or below the new item's depth; the last value popped is the previous
		// sibling's index.
		while (newParentPath.size() >= indexFromPath.size())
		{
			idx = newParentPath.remove(newParentPath.size() - 1);
		}

		// The new item gets the next index after that sibling. If nothing was popped, the first
		// child gets 1.
		idx += 1;

		// Example: stack [0,3,5] and a two-level path pop to [0] with sibling 3, then pad to
		// [0,4]. Stack [0,3] and a three-level path give [0,3,1].
		while (newParentPath.size() < indexFromPath.size())
		{
			newParentPath.add(idx);
		}

		ArrayList<Integer> indexPath = newParentPath;

		// Contains the entire path from root.
		if (newParentPath.size() < pathDeque.size())
		{
			indexPath = new ArrayList<Integer>(newParentPath);
			indexPath.addAll(pathDeque.subList(indexFromPath.size(), pathDeque.size()));
		}

		// The caller's stack is changed in place, so the next sibling allocated through it
		// continues from this item's index.
		pathDeque.clear();
		pathDeque.addAll(indexPath);

		return newParentPath;
	}

	public void scheduleFile(NativeFileWrapper fwFile, String path, List<Integer> pathDeque, boolean sync)
	{
		NativeFile nativeFile = fwFile.getNativeFile();
		// The parent chain is resolved and scheduled before the item is created; the returned
		// parent is replaced on the next line.
		BackupFileLocal fileLocal = getParentFile(path); // Resolve the parent dependency files before creating the item.
		fileLocal = lister.createLocalFile(nativeFile, path, selector, logger);
		// Allocating the index also advances pathDeque, so calls for consecutive siblings must
		// share the same list.
		scheduleBackupFile(fileLocal, allocateIndexPath(path, pathDeque), sync);
	}

	public void enqueueLocalFile(BackupFileLocal bflFile, ArrayList<Integer> indexPath)
	{
		// The caller's indexPath acts as the parent stack here and is changed by
		// allocateIndexPath.
		ArrayList<Integer> orgIndexPath = allocateIndexPath(bflFile.getFullPath(), indexPath);
		changeFile.addUpdated(bflFile, orgIndexPath);
	}

	/**
	 * Compare 2 paths using the SharePoint Config.<br>
	 * SharePointFileSync.isMissing().
	 *
	 * @param path - String
	 * @param path2 - String
	 * @return boolean
	 */
	@Override
	protected boolean isSameDependency(String path, String path2)
	{
		SharePointFileSync config = ((SharePointBackupLister) lister).getConfig();

		return (config != null) ? config.isMissing(path, path2) : false;
	}

	@Override
	protected void runTasks(HotUploadSelector selector, boolean waitResult)
	{
		try
		{
			super.runTasks(selector, waitResult);
			// Flushing after the base run submits the last partly filled reload group, which would
			// otherwise stay in the buffer.
			flushPendingItems();
		}
		finally
		{
			try
			{
				logger.fireRawEvent("Wait selected pending task done - " + basePath);
				// The wait runs even when the base run throws, so pool tasks are not left running
				// unseen. Any failure while waiting is ignored.
				threadPool.waitFor(this);
			}
			catch (Throwable th)
			{
				// OK. Just exit.
			}
		}

		logger.fireRawEvent("All selected pending task done - " + basePath);

		// If the selector holds items again after the wait, the whole pass repeats recursively,
		// each round flushing and waiting again, until it is empty or the task is stopped.
		if (!stopped && selector.hasItems())
		{
			logger.fireRawEvent("More tasks are added - " + basePath);
			runTasks(selector, waitResult);
		}
	}

	@Override
	protected void runTasksWithLimit(HotUploadSelector selector, boolean waitResult, int limit)
	{
		try
		{
			super.runTasksWithLimit(selector, waitResult, limit);
			// Same flush-then-wait order as runTasks, but there is no repeat pass when new items
			// appear.
			flushPendingItems();
		}
		finally
		{
			try
			{
				logger.fireRawEvent("Wait pending task done - " + basePath);
				threadPool.waitFor(this);
			}
			catch (Throwable th)
			{
				// Ok. Just exit.
			}
		}

		logger.fireRawEvent("All pending task done - " + basePath);
	}

	private void submitTask(ReloadTask task)
	{
		threadPool.submit(task, "Load-" + task.getTaskName(), false);
	}


	@Override
	protected void scheduleCheck(BackupFileLocal item, final ArrayList<Integer> indexPath)
	{
		// Copies are taken because processItem may buffer the task or hand it to the pool, so
		// execute can run after the caller has reused its objects.
		final BackupFileLocal itemCopy = item.clone();
		final ArrayList<Integer> indexPathCopy = new ArrayList<Integer>(indexPath);

		processItem(new PendingFileTask(this, itemCopy)
		{
			@Override
			protected void execute()
			{
				// The item is added as new with a blanked token. Dependencies are processed only
				// when that blanked token differs from the one the item carried.
				final BackupFileLocal bflItem = itemCopy.clone();
				bflItem.setChangeToken("");
				changeFile.addNew(bflItem, indexPathCopy);
				if (!bflItem.getChangeToken().equals(itemCopy.getChangeToken()))
				{
					processDependencies(itemCopy, indexPathCopy);
				}
			}
		});
	}

	@Override
	protected void scheduleUpdate(BackupFileLocal item, final ArrayList<Integer> indexPath)
	{
		final BackupFileLocal itemCopy = item.clone();
		final ArrayList<Integer> indexPathCopy = new ArrayList<Integer>(indexPath);

		processItem(new PendingFileTask(this, itemCopy)
		{
			@Override
			protected void execute()
			{
				final BackupFileLocal bflItem = itemCopy.clone();
				// With no validated backup the item is added as new with a blank token. Otherwise
				// it takes the latest backup's token and updates against that backup.
				BackupFile latestBf = changeFile.getValidatedFile(bflItem);
				if (latestBf == null)
				{
					bflItem.setChangeToken("");
					changeFile.addNew(bflItem, indexPathCopy);
				}
				else
				{
					bflItem.setChangeToken(latestBf.getChangeToken());
					changeFile.update(bflItem, indexPathCopy, latestBf);
				}
				// Dependencies are processed whenever the token the item ends up with differs from
				// the token it arrived with.
				if (!bflItem.getChangeToken().equals(itemCopy.getChangeToken()))
				{
					processDependencies(itemCopy, indexPathCopy);
				}
			}
		});
	}

	@Override
	protected void scheduleUpdateWithFile(BackupFileLocal item, final ArrayList<Integer> indexPath, BackupFile latest)
	{
		final BackupFileLocal itemCopy = item.clone();
		final BackupFile latestCopy = latest.clone();
		final ArrayList<Integer> indexPathCopy = new ArrayList<Integer>(indexPath);

		processItem(new PendingFileTask(this, itemCopy)
		{
			@Override
			protected void execute()
			{
				final BackupFileLocal bflItem = itemCopy.clone();
				bflItem.setChangeToken(latestCopy.getChangeToken());
				changeFile.update(bflItem, indexPathCopy, latestCopy);
				// This path never processes dependencies. An item with no token of its own stops
				// after the update; otherwise, if the latest backup's token differs, the original
				// item is recorded as updated again.
				if (itemCopy.getChangeToken() == null || "".equals(itemCopy.getChangeToken()))
				{
					return;
				}
				if (!bflItem.getChangeToken().equals(itemCopy.getChangeToken()))
				{
					changeFile.addUpdated(itemCopy, indexPathCopy);
				}
			}
		});
	}

	/**
	 * Uses the attribute cached on a BackupFileLocalSP when present, else looks it up by full
	 * path. A missing or non-SharePoint attribute sets errorMessage and returns null.
	 */
	private static SharePointItemHolder resolveAttribute(CloudStorage<? extends FileAttribute, ?> accessor, PendingFileTask task) throws Exception
	{
		BackupFileLocal item = task.file;
		Office365SharePointOnlineBackupMgr.BackupFileLocalSP  fileLocal = (item instanceof Office365SharePointOnlineBackupMgr.BackupFileLocalSP) ? (Office365SharePointOnlineBackupMgr.BackupFileLocalSP) item : null;
		FileAttribute fileAttr = (fileLocal != null) ? fileLocal.getAttribute() : null;
		if (fileAttr == null)
		{
			fileAttr = accessor.getAttribute(item.getFullPath());
		}

		if (!(fileAttr instanceof SharePointAttribute))
		{
			task.errorMessage = "Item no longer exists in source.";
			return null;
		}

		SharePointAttribute spAttr = (SharePointAttribute) fileAttr;
		SharePointElement spElement = spAttr.getElement();

		ListItemResult fileItem = null;

		try
		{
			spElement.load();
		}
		catch (Exception e)
		{
			// If the cached element fails to load, it is rebuilt from a fresh element, which
			// requires the accessor to be a SharePointBaseManager.
			spElement.init(((SharePointBaseManager) accessor).createElement(item.getFullPath()));
		}
		// The site, list and item ids are copied onto the task's file even when the list item
		// lookup below finds nothing.
		item.setSiteID(spElement.getSiteId());
		item.setListID(spElement.getListId());
		item.setItemID(spElement.getItemId());

		try
		{
			fileItem = ((ListElement) spElement).getApi().getListItem((ListElement) spElement, 1, new QueryOptions(0), true);
		}
		catch (ShareApiException e)
		{
			// A 404, or a 400 carrying this one error code, is treated as "item gone" and leaves
			// fileItem null; every other API error propagates.
			if (e.getStatusCode() != 404 && !(e.getStatusCode() == 400 && "-2147024809, System.ArgumentException".equals(e.getErrorCode())))
			{
				throw e;
			}
		}

		if (fileItem == null)
		{
			task.errorMessage = "Item no longer exists in source.";
			return null;
		}
		else
		{
			return new SharePointItemHolder(spAttr, fileItem);
		}
	}

	/**
	 * Loads every metadata item of one reload group into loadedTable and metadataMap with as few
	 * queries as possible. Items whose attribute is not SharePoint or whose element is not a
	 * MetadataElement are skipped.
	 */
	private static void fetchListItems(CloudStorage<? extends FileAttribute, ?> accessor, List<PendingFileTask> items,
									   TemporaryTable<ListItemRow> loadedTable,
									   Map<Integer, CachedInputStream> metadataMap,
									   BackupSetEventDispatcher logger) throws ShareApiException
	{
		SharePointAttribute attribute = null;
		MetadataElement meta = null;
		List<Integer> toLoadNormal = new LinkedList<Integer>();
		List<Integer> toLoadHeavy = new LinkedList<Integer>();

		for (PendingFileTask item : items)
		{
			Office365SharePointOnlineBackupMgr.BackupFileLocalSP fileLocal = (item.file instanceof Office365SharePointOnlineBackupMgr.BackupFileLocalSP) ? (Office365SharePointOnlineBackupMgr.BackupFileLocalSP) item.file : null;
			attribute = (fileLocal != null) ? fileLocal.getAttribute() : null;

			if (!(attribute instanceof SharePointAttribute))
			{
				continue;
			}

			SharePointElement element = attribute.getElement();
			if (!(element instanceof MetadataElement))
			{
				continue;
			}

			try
			{
				element.load();
			}
			catch (Exception e)
			{
				element.init(((SharePointBaseManager) accessor).createElement(item.file.getFullPath()));
			}
			// The first metadata element is the query context for the whole group, which relies on
			// processItem grouping tasks by list id.
			if (meta == null)
			{
				meta = (MetadataElement) element;
			}

			item.file.setItemID(element.getItemId());
			// A non-numeric item id throws NumberFormatException here and aborts the whole group.
			int itemId = Integer.parseInt(element.getItemId());

			// Items with many versions are loaded separately
			ListItemFetcher listItemFetcher = (ListItemFetcher) (((MetadataElement) element).getItemFetcher());
			// Items with more versions than the threshold go into their own query and are flagged
			// as heavy; the others share one loadItems call.
			if (listItemFetcher.hasVersions() && listItemFetcher.getVersionCount() > Constant.VERSION_COUNT_THRESHOLD)
			{
				toLoadHeavy.add(itemId);
			}
			else
			{
				toLoadNormal.add(itemId);
			}

		}

		// With no usable metadata element there is nothing to query, and both output structures
		// are left untouched.
		if (meta == null)
		{
			return;
		}
		try
		{
			ListItemFetcher.loadItems(meta, toLoadNormal, 1, new QueryOptions(0, true), true, loadedTable, metadataMap);

			if (!toLoadHeavy.isEmpty())
			{
				// Heavy rows are inserted one by one, and their metadata stream is stored under
				// the item id so callers can find it.
				List<ListItem> heavyItems = ListItemFetcher.queryItems(meta, toLoadHeavy, 1, new QueryOptions(0, true), true, true);
				for (ListItem heavyItem : heavyItems)
				{
					heavyItem.setHeavy(true);
					loadedTable.insert(new ListItemRow(heavyItem));
					metadataMap.put(heavyItem.getId(), heavyItem.getMetadataStream());
				}
			}
		}
		catch (ShareApiException e)
		{
			// Only a 404 is ignored, leaving whatever was loaded before it; other API errors reach
			// the caller.
			if (e.getStatusCode() != 404)
			{
				throw e;
			}
		}
	}

	private void processItem(PendingFileTask task)
	{
		BackupFileLocal item = task.file;

		String rawData = item.getRawData();
		if (rawData != null)
		{
			// Reload items carry their list id after the prefix; they are queued rather than run
			// so that a whole list's items can be fetched together.
			if (rawData.startsWith("~METADATA~ITEM~GRP~RELOAD~"))
			{
				String listId = rawData.substring("~METADATA~ITEM~GRP~RELOAD~".length());
				synchronized (pendingItems)
				{
					// Within the same list the buffer is flushed only on reaching the CAML id
					// limit. A flush also blanks lastReloadKey, so the next item of that list
					// takes the else branch and checks the list again.
					if (lastReloadKey.equals(listId))
					{
						int size = pendingItems.size();
						if (size >= ListItemQuery.CAML_QUERY_ITEM_ID_MAX)
						{
							flushPendingItems();
						}
					}
					else
					{
						// When the list changes, the previous group is sent first so that no batch
						// mixes lists, and the new list is checked once. Java monitors are
						// reentrant, so flushing while holding the lock is allowed.
						flushPendingItems();
						lastReloadKey = listId;
						checkListLimitations(listId, item);
					}
					addPendingItem(task);
				}
				return;
			}
			else if (rawData.equals("~METADATA~RELOAD~"))
			{
				// A whole-metadata reload is not batched; each one runs as its own pool task.
				submitTask(new ReloadTask(this, task));
				return;
			}
		}
		try
		{
			// All other tasks run inline on the calling thread. A failure is logged and the path's
			// change token removed, unless the task was stopped, in which case the failure is
			// dropped silently.
			task.execute();
		}
		catch (Throwable e)
		{
			if (stopped)
			{
				return;
			}
			logger.fireProcessFailure("Fail to process '" + task.getFilePath() + "'. Reason=" + ThrowableFormatter.describeThrowable(e, true));
			logger.fireRemoveChangeToken(task.getFullPath());
		}
	}

	private void addPendingItem(PendingFileTask task)
	{
		synchronized (pendingItems)
		{
			pendingItems.add(task);
		}
	}

	private void flushPendingItems()
	{
		synchronized (pendingItems)
		{
			if (pendingItems.size() > 0)
			{
				// A snapshot is handed to the batch because the shared list is cleared right after
				// submission, while the batch runs later on the pool.
				LinkedList<PendingFileTask> tasks = new LinkedList<PendingFileTask>(pendingItems);
				ListBatchTask batchTask = new ListBatchTask(this, tasks)
				{
					@Override
					public void interrupt()
					{
						// Interrupting one batch shuts down the whole pool, and if that batch had
						// not finished, the whole upload is marked stopped.
						if (!threadPool.isShutdown())
						{
							threadPool.shutdown(true, false);
						}
						if (!isDone())
						{
							stopped = true;
						}
						super.interrupt();
					}
				};
				submitTask(batchTask);

				lastReloadKey = "";
				pendingItems.clear();
			}
		}
	}

	private void processDependencyLinks(String parentFilePath, ListElement<?, ?> element, List<ListSection> sections)
	{
		// The counter runs across all sections, so every link in one call gets a distinct index.
		int countLinksFound = 0;
		for (ListSection section : sections)
		{
			// Hidden and system sections are never turned into link items.
			if (section.isHidden() || section.isSystem())
			{
				continue;
			}

			List<ListLink> links = section.getLinks();
			for (ListLink link : links)
			{
				String linkName = link.getName();

				LinkElement linkElement;
				if (section.isDocLib())
				{
					linkElement = new DocLinkElement(link, countLinksFound++, element.getSiteGuid(), section.getTitle(),
													 element.getWebUrl(), FileUtil.getParent(element.getPath()), element.getListTitle());
				}
				else
				{
					linkElement = new ItemLinkElement(link, countLinksFound++, element.getSiteGuid(), section.getTitle(),
													  element.getWebUrl(), FileUtil.getParent(element.getPath()), element.getListTitle());
				}

				// The link item sits beside parentFilePath, in its parent folder, and is named
				// after the link element.
				String fullPath = FileUtil.getParent(parentFilePath) + "/" + linkElement.getName();

				com.ixdaria.backup.cmd.FileEntry item = Office365SharePointOnlineBackupMgr.newCloudFile(fullPath, new SharePointAttribute(linkElement));

				BackupFileLocal newLink = lister.createLocalFile(item, fullPath, selector, logger);
				// Resolving the parent makes sure the folder chain is scheduled before the link
				// itself.
				BackupFileLocal file = getParentFile(newLink.getFullPath());

				String message = MessageFormat.format("Process dependency link ''{0}'' -> ''{1}''", fullPath, linkName);
				logger.fireRawEvent(message);

				// The post-increment gives each link its own top index starting at maxDepth, away
				// from ordinary depth values.
				ArrayList<Integer> indexPath = createIndexPath(fullPath, maxDepth++);
				// The link is added to the change file's update set before its update task is
				// scheduled.
				changeFile.addToUpdate(newLink, indexPath);
				scheduleUpdate(newLink, indexPath);
			}
		}
	}

	private void checkListLimitations(String listId, BackupFileLocal bflListItem)
	{
		ListInfo listInfo;
		try
		{
			// Each wrong type or null along the chain is turned into an exception, so every
			// failure ends in the same error log and batching continues.
			if (!(bflListItem instanceof Office365SharePointOnlineBackupMgr.BackupFileLocalSP))
			{
				throw (new Exception("bflListItem is not instanceof Office365SharePointOnlineBackupMgr.BackupFileLocalSP"));
			}
			Office365SharePointOnlineBackupMgr.BackupFileLocalSP bflSP = ((Office365SharePointOnlineBackupMgr.BackupFileLocalSP) bflListItem);
			SharePointAttribute attr = bflSP.getAttribute();
			if (attr == null)
			{
				throw (new Exception("null SharePointAttribute in bflListItem"));
			}
			SharePointElement e = attr.getElement();
			if (!(e instanceof MetadataElement))
			{
				throw (new Exception("element is not instanceof SharePointListItemElement.Metadata"));
			}
			listInfo = ListItemFetcher.getListInfo(e, 1);
			// Only a warning is sent when version fields cannot be serialized; the items are still
			// queued.
			if (listInfo.isVersionEnabled() && listInfo.hasBadVersionFields())
			{
				logger.fireLogWarn("Skip backup history versions of items in " + listInfo.getTitle() + " as SharePoint server fails to serialize some version fields: " + listInfo.getBadFields());
			}
		}
		catch (Exception e)
		{
			logger.fireLogError("Failed to check log list limitations. sListId=" + listId + ". Reason=" + e);
		}
	}

	@Override
	protected boolean supportsDependencies()
	{
		return true;
	}
}
