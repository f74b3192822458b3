/*
 * Walks the files of a restore set depth-first as a cursor. Directories are expanded, link-type
 * entries are followed to their targets, and every visited path/job key is recorded in temporary
 * tables so that each one is returned only once. A listing starts with listAllLevels, listDefault
 * or listRoots, which seed a stack made of currentEntry plus the pendingEntries deque. Files are
 * then pulled one at a time: hasMore calls prefetch, nextFile calls takeNextFile, and both go
 * through findNext. In threaded mode a worker thread drains the cursor into a cached iterator, and
 * callers read from that iterator instead. Following a link can rewrite the restore set's included
 * and excluded lists, and closeList ends the listing and drops its per-listing tables.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetUtil;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.googleworkspace.GoogleWorkspaceRestoreUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves both as the synchronous cursor returned by the listing methods and as the producer behind
 * the threaded cached iterator. Only one listing can be open at a time: listIdle rejects a second
 * start until closeList runs.
 */
public class RestoreJobListUtil implements RestoreCursor
{
	// ------------------------------------------------------------------
	// Constants / debug
	// ------------------------------------------------------------------

	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.RestoreJobListUtil.debug"));

	// ------------------------------------------------------------------
	// Traversal state
	// ------------------------------------------------------------------

	private ConcurrentLinkedDeque<RestoreListEntry> pendingEntries    = new ConcurrentLinkedDeque<RestoreListEntry>();
	/**
	 * Top of the traversal stack. findNext works on this entry, and popEntry replaces it with the
	 * last element of pendingEntries, so the field and the deque together behave as one
	 * last-in-first-out stack.
	 */
	private RestoreListEntry                        currentEntry      = null;
	/**
	 * The restore set whose included and excluded lists drive the selection tests. resolveLinks
	 * and replacePath write new lists back into it through setIncluded and setExcluded.
	 */
	RestoreSet<? extends AbstractCommandInfo>       job;
	/**
	 * Checked by listToDepth and listRoots before they start. closeList sets it back to true and
	 * returns early when it is already true, so a second close does nothing.
	 */
	private boolean                                 listIdle          = true;   // true when no listing is in progress
	/**
	 * prefetch fills it and takeNextFile clears it, so repeated hasMore calls without nextFile do
	 * not advance the traversal.
	 */
	private BackupFile                              pendingFile       = null;   // last pre-fetched file
	/**
	 * Read through isDone at the top of every findNext loop pass. Each listing start resets it to
	 * false.
	 */
	private boolean                                 nextReady         = false;  // reported by isDone()
	/**
	 * listChildren returns an empty iterator once the depth it is given reaches this value. Every
	 * listing start in this class sets it to -1.
	 */
	private int                                     maxDepth          = -1;     // max traversal depth; -1 = unlimited
	private CloudBasic                              cloudBasic;
	private List<String>                            subIndexNames;
	private BackupFileFilter                        fileFilter;
	/**
	 * True for listToDepth listings and false for listRoots. In recursive mode expandEntry also
	 * accepts files the selector covers, and resolveLinks moves selection rules onto link targets.
	 */
	private boolean                                 inRecursiveList   = false;

	// ------------------------------------------------------------------
	// Temporary table state
	// ------------------------------------------------------------------

	private TemporaryTableManager                                             tableManager;
	/**
	 * A single counter, starting at 1, that is handed to every findItemByPath and
	 * saveItemUnderPath call on both joins.
	 */
	private final AtomicLong                                                  rowSequence         = new AtomicLong(1L);
	/**
	 * Parent-path table shared by both joins. It is created when selection or item tracking is on,
	 * and only a forced release drops it.
	 */
	private TemporaryTable<RestoreJobListUtil$ParentPathRow>                                     parentPathTable     = null;
	/**
	 * Dedup table for visited path/job keys. prepareTables rebuilds it at each listing start, so a
	 * new listing sees no visits from an earlier one.
	 */
	private TemporaryTable<RestoreJobListUtil$SelectedItemRow>                                   selectedItemTable   = null;
	private TempTableHelper<RestoreJobListUtil$ParentPathRow, RestoreJobListUtil$SelectedItemRow>                   selectedItemJoin    = null;
	/**
	 * Item table kept across listings; only clearAll drops it, together with itemJoin.
	 */
	private TemporaryTable<RestoreJobListUtil$ItemRow>                                           itemTable;
	private TempTableHelper<RestoreJobListUtil$ParentPathRow, RestoreJobListUtil$ItemRow>                           itemJoin            = null;
	/**
	 * The first failure caught by insertItem. getItemJoin rethrows it on a later access, and a
	 * forced release clears it.
	 */
	private Exception                                                         pendingError        = null;
	/**
	 * Records ancestor paths already queued by addPathRecursively. Only listRoots creates it, and
	 * only for one application name.
	 */
	private TemporaryTable<RestoreJobListUtil$PathRow>                                           pathTable;
	/**
	 * Cleared by closeList. While it is false, replacePath leaves the restore set untouched.
	 */
	private boolean                                                           open                = true;

	// ------------------------------------------------------------------
	// Task fields (initialised once)
	// ------------------------------------------------------------------
	private String                                  jobType;
	/**
	 * Obtained from newInstance2 instead of using job directly. expandEntry uses it only for its
	 * isCovered test, while the lists that resolveLinks edits belong to job.
	 */
	private RestoreSet<? extends AbstractCommandInfo> fileSelector;
	/**
	 * Lists a parent folder's children for findRestoreFile.
	 */
	private RestoreListUtil                         fileLister;
	/**
	 * Passed as the checked flag of entries queued for link targets. When it is true, findNext
	 * returns the target itself as a listed file.
	 */
	private boolean                                 restoreLinkSupported = true;
	/**
	 * Switches the dedup table on. When it is false, isItemHandled always answers false, and
	 * markItemHandled and addSelected do nothing.
	 */
	private boolean                                 selectionEnabled     = true;
	private boolean                                 itemTableEnabled     = true;
	private volatile boolean closed = false;
	/**
	 * When true, listings use listFilesByPath across jobs and dedup keys include the file's backup
	 * job. When false, listing stays within the source job and the job part of every key is -1.
	 */
	private boolean backupJobAware = false;
	/**
	 * Gates resolveLinks: without it, links are still recognised but no targets are queued.
	 */
	private boolean linkResolution = false;
	/**
	 * Forwarded unchanged to the listFilesByPath and listFilesInJob calls.
	 */
	private String typeFilter = "ALL";
	private boolean defaultRecursive;

	/**
	 * Set only by startThreadedList. prefetch copies each found file into it, and closeList marks
	 * its end of input and then clears it.
	 */
	RestoreJobCachedListIIterator cachedIterator = null;

	// ------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------

	public RestoreJobListUtil(FileRestoreOption pRestoreOption, TemporaryTableManager pTableManager)
	{
		// Uses the type filter ALL.
		this(pRestoreOption, pTableManager, "ALL");
	}

	/**
	 * Reads the options into fields once. For backup sets listed from the root or supporting
	 * virtual links, it then runs one complete synchronous listing and discards the files. That
	 * pass resolves links, so it can rewrite the restore set's included and excluded lists before
	 * any caller starts listing. A FILE job restoring to a file location skips the pass.
	 */
	public RestoreJobListUtil(FileRestoreOption pRestoreOption, TemporaryTableManager pTableManager, String pTypeFilter)
	{
		BackupSet backupSet = pRestoreOption.restoreSet.getBackupSet();
		boolean supportVirtualLink = backupSet.isSupportVirtualLink();
		job = pRestoreOption.restoreSet;
		fileSelector = pRestoreOption.restoreSet.newInstance2();
		jobType = pRestoreOption.restoreSet.getAppName();
		restoreLinkSupported = backupSet.isSupportRestoreLink();
		boolean listFromRoot = listFromRoot(backupSet);
		cloudBasic = pRestoreOption.restoreSet.getCloudBasic2();
		// Every listing path goes through cloudBasic, so a missing one fails construction
		// immediately.
		if (cloudBasic == null)
			throw new RuntimeException("[RestoreJobListUtil] CloudBasic is NULL");

		this.defaultRecursive = pRestoreOption.listInThread;
		// Example: with followLinks false, show-all off and no virtual link support, the dedup
		// table exists only when the set lists from the root; if that is false too, paths are not
		// deduplicated.
		this.selectionEnabled = pRestoreOption.followLinks || listFromRoot || pRestoreOption.isShowAll() || supportVirtualLink;
		this.itemTableEnabled = pRestoreOption.useItemTable;
		subIndexNames = cloudBasic.getSubIndexNames();
		fileLister = new RestoreListUtil(pRestoreOption.restoreSet.getCloud());
		backupJobAware = pRestoreOption.isShowAll();
		linkResolution = pRestoreOption.followLinks || supportVirtualLink;
		this.typeFilter = pTypeFilter;

		// Without a profile a default filter is used; otherwise the profile supplies one for this
		// app, job, destination and source type.
		if (pRestoreOption.profileSetting == null)
		{
			 fileFilter = new BackupFileFilter();
		}
		else
		{
			 fileFilter = pRestoreOption.profileSetting.getOrCreateFilter(
					              true,
					              Locale.getDefault(),
					              pRestoreOption.restoreSet.getAppName(),
					              pRestoreOption.restoreSet.getJobName(),
					              pRestoreOption.restoreSet.getDestination2(),
					              pRestoreOption.getBackupSet().getCloudFileSourceType());
		}

		tableManager = pTableManager;

		// The pass needs tables, which startList creates via listToDepth. The closeList in finally
		// drops the per-listing tables and resets listIdle so callers can start their own listing.
		if (listFromRoot || supportVirtualLink)
		{
			if ("FILE".equals(pRestoreOption.restoreSet.getAppName()))
			{
				if (pRestoreOption.getRestoreLocation().isFileRestore()) {
					return;
				}
			}

			startList(false);

			try
			{
				// Draining with prefetch and takeNextFile performs every link resolution; the
				// returned files are not kept.
				while (prefetch())
				{
					takeNextFile();
				}
			}
			finally
			{
				closeList();
			}
		}
	}

	/**
	 * Overridable hook that decides whether the constructor runs the up-front pass.
	 */
	protected boolean listFromRoot(BackupSet pBackupSet)
	{
		return pBackupSet.isRestoreListFromRoot();
	}

	/**
	 * Creates tables for a new listing. The parent-path and item tables are made once and reused,
	 * while the selected-item and path tables are dropped and recreated each time, so each listing
	 * starts with empty dedup state.
	 */
	private void prepareTables(boolean pFileExOffice)
	{
		// Both joins are built on this table, so it has to exist before either join.
		if ((selectionEnabled || itemTableEnabled) && parentPathTable == null)
			parentPathTable = tableManager.createTable(RestoreJobListUtil$ParentPathRow.class, true);

		if (itemTableEnabled && itemTable == null)
		{
			itemTable = tableManager.createTable(RestoreJobListUtil$ItemRow.class, true);
			itemJoin  = new TempTableHelper<RestoreJobListUtil$ParentPathRow, RestoreJobListUtil$ItemRow>(
					parentPathTable, RestoreJobListUtil$ParentPathRow.class,
					itemTable,       RestoreJobListUtil$ItemRow.class);
		}

		// Dropping the previous selection table is what resets the visited keys between listings.
		if (selectedItemTable != null)
		{
			selectedItemTable.drop();
			selectedItemTable = null;
			selectedItemJoin  = null;
		}

		if (selectionEnabled)
		{
			selectedItemTable = tableManager.createTable(RestoreJobListUtil$SelectedItemRow.class, true);
			selectedItemJoin  = new TempTableHelper<RestoreJobListUtil$ParentPathRow, RestoreJobListUtil$SelectedItemRow>(
					parentPathTable, RestoreJobListUtil$ParentPathRow.class,
					selectedItemTable, RestoreJobListUtil$SelectedItemRow.class);
		}

		if (pathTable != null)
		{
			pathTable.drop();
			pathTable = null;
		}

		// Only listRoots passes true, and only for one application name.
		if (pFileExOffice)
			pathTable = tableManager.createTable(RestoreJobListUtil$PathRow.class, true);
	}

	/**
	 * A non-forced release, used by closeList, drops only the per-listing tables. A forced
	 * release, used by clearAll, also drops the parent-path and item tables and forgets any stored
	 * insert failure.
	 */
	private void releaseTables(boolean pForced)
	{
		if (selectedItemTable != null)
		{
			selectedItemTable.drop();
			selectedItemTable = null;
			selectedItemJoin  = null;
		}

		if (pathTable != null)
		{
			pathTable.drop();
			pathTable = null;
		}

		if (pForced)
		{
			if (parentPathTable != null)
			{
				parentPathTable.drop();
				parentPathTable = null;
			}

			if (itemTable != null)
			{
				itemTable.drop();
				itemTable    = null;
				itemJoin     = null;
				pendingError = null;
			}
		}
	}

	// ------------------------------------------------------------------
	// Entry point
	// ------------------------------------------------------------------

	public RestoreCursor<BackupFile> listAllLevels()
	{
		// Recursive listing with no depth limit; it runs in a thread when the options asked for
		// listing in a thread.
		return listToDepth(-1, this.defaultRecursive);
	}

	/**
	 * The synchronous unlimited listing used by the constructor's pass.
	 */
	private RestoreCursor<BackupFile> startList(boolean pThreaded)
	{
		return listToDepth(-1, pThreaded);
	}

	/**
	 * Starts a recursive listing from a synthetic root with an empty path and type T. The root
	 * entry is pushed unchecked, so findNext expands it instead of returning it. An already open
	 * listing makes it throw the checked List is in use exception, which SneakyThrows lets
	 * through.
	 */
	@SneakyThrows
	private RestoreCursor<BackupFile> listToDepth(int pMaxDepth, boolean pThreaded)
	{
		if (!listIdle)
			throw new Exception("List is in use");

		listIdle = false;
		nextReady = false;
		inRecursiveList = true;
		maxDepth = pMaxDepth;
		prepareTables(false);

		RestoreFile dummyRoot = new RestoreFile();
		dummyRoot.setFullPath("");
		dummyRoot.setType("T");

		pushEntry(null, dummyRoot, 0, false, false);

		if (pThreaded) {
			return startThreadedList();
		}
		else {
			return this;
		}
	}

	public RestoreCursor<BackupFile> listDefault() throws Exception
	{
		return listRoots(this.defaultRecursive);
	}

	/**
	 * Seeds the stack with every included file as a checked entry, so findNext returns the
	 * selections themselves before expanding them. Entries come out in reverse order of inclusion.
	 */
	public RestoreCursor<BackupFile> listRoots(boolean pThreaded) throws Exception
	{
		if (!listIdle)
			throw new Exception("List is in use");

		listIdle = false;
		nextReady = false;
		inRecursiveList = false;
		maxDepth = -1;
		prepareTables("Office 365 Exchange Online".equals(jobType));

		for (RestoreFile selFile : job.getIncluded())
		{
			// When the job supplies a display path, it replaces the stored path on the included
			// RestoreFile object itself before the entry is made.
			String realPath = job.getDisplayPath(selFile);
			if (realPath != null)
				selFile.setFullPath(realPath);

			pushEntry(null, selFile, 0, true, true);

			if (pathTable != null)
			{
				// The entry just pushed is moved onto the deque first, so its ancestors are
				// appended after it. Example: for selection a/b/c, the deque gets c followed by
				// a/b, a and any further ancestor; pollLast therefore yields the outermost
				// ancestor first and c last.
				if (currentEntry != null)
					pendingEntries.offerLast(currentEntry);
				currentEntry = null;

				addPathRecursively(selFile.getParent(), job.getSourceName(), pathTable, pendingEntries);
			}
		}

		if (pThreaded)
		{
			// threaded
			return startThreadedList();
		}
		else
		{
			return this;
		}
	}

	// ------------------------------------------------------------------
	// Find a restore file by its full path
	// ------------------------------------------------------------------

	private RestoreFile findRestoreFile(String pByJob, String pFullPath, String pJobName)
	{
		// Looks a path up by listing its parent folder and matching the last name, optionally
		// restricted to entries whose in-backup-job equals pByJob. Returns null for an empty path
		// or when nothing matches.
		if (pFullPath == null || "".equals(pFullPath))
			return null;

		String parentPath    = FileUtil.getParent(pFullPath);
		String backupFileName = FileUtil.getName(pFullPath);

		// A path with an empty last name is accepted only when it has no parent; in that case the
		// whole path is used as the name.
		if (backupFileName == null || "".equals(backupFileName))
		{
			if (parentPath != null)
				return null;
			backupFileName = pFullPath;
		}
		if (parentPath == null)
			parentPath = "";

		CloudBasic cloudBasic = this.cloudBasic;

		// Stops at the first sub-index named Current or sorting at or after pJobName. If that
		// sub-index has nothing for this path, the lookup fails with a RuntimeException.
		if (subIndexNames != null)
		{
			for (String subIndexName : subIndexNames)
			{
				if ("Current".equals(subIndexName) || subIndexName.compareTo(pJobName) >= 0)
				{
					if (cloudBasic.getSubIndex(subIndexName, pFullPath) == null)
						throw new RuntimeException("[RestoreJobListUtil.list] Subindex CloudBasic is NULL");
					break;
				}
			}
		}

		ArrayList<RestoreFile> list = new ArrayList<>();
		// The final argument is ALL only when pJobName is empty.
		fileLister.fillRestoreFiles(pJobName, list, parentPath, null, 0, -1, "ALL",
				null, "", (pJobName.equals("") ? "ALL" : ""));

		RestoreFile re = null;
		// The first entry with the matching name wins; when pByJob is set, the entry must also
		// have been listed under that job.
		for (RestoreFile rf : list)
			if (rf.getName().equals(backupFileName) && (pByJob == null || rf.getInBackupJob().equals(pByJob)))
			{
				re = rf;
				break;
			}
		return re;
	}

	// ------------------------------------------------------------------
	// Directory listing helper
	// ------------------------------------------------------------------

	private Iterator<RestoreFile> listChildren(RestoreFile pParent, int pCurrentDepth)
	{
		// Depth limit example: with maxDepth 2, a call with depth 2 or more gets an empty
		// iterator, while depth 1 lists normally.
		if ((maxDepth > -1) && (pCurrentDepth >= maxDepth))
			return new Iterator<RestoreFile>()
			{
				public boolean   hasNext() { return false; }
				public RestoreFile next()  { throw new java.util.NoSuchElementException(); }
				public void      remove()  { throw new UnsupportedOperationException(); }
			};

		CloudBasic listBasic = cloudBasic;
		String     byJob     = job.getSourceName();

		// Lists from the first sub-index named Current or sorting at or after the source name,
		// instead of from the main index.
		if (subIndexNames != null)
		{
			for (String subName : subIndexNames)
			{
				if ("Current".equals(subName) || subName.compareTo(byJob) >= 0)
				{
					listBasic = listBasic.getSubIndex(subName, pParent.getFullPath());
					if (listBasic == null)
						throw new RuntimeException("[RestoreJobListUtil.list] Subindex CloudBasic is NULL");
					break;
				}
			}
		}

		Iterator<? extends BackupFile> it;
		// In show-all mode every job's entries at the path are listed; otherwise only those in the
		// source job.
		if (backupJobAware)
			it = listBasic.listFilesByPath(pParent.getFullPath(), fileFilter, "", "", typeFilter);
		else
			it = listBasic.listFilesInJob(byJob, pParent.getFullPath(), fileFilter, typeFilter);

		ArrayList<BackupFile> backupFiles = new ArrayList<>();

		// The listing is copied into memory so the source iterator can be refreshed in finally
		// even if iteration throws; callers then walk the copy.
		try
		{
			while (it.hasNext())
			{
				BackupFile f = it.next();
				backupFiles.add(f);
			}
		}
		finally
		{
			if (it instanceof Refreshable)
				((Refreshable) it).refresh();
		}

		return new RestoreFileIterator(backupFiles.iterator(), pParent);
	}

	// ------------------------------------------------------------------
	// Per-entry processing  (one step of DFS traversal)
	// ------------------------------------------------------------------

	private RestoreListEntry expandEntry(RestoreListEntry e)
	{
		// One traversal step on the top entry. It returns null, so findNext tries again, for
		// checksum-pair, link-checksum and delta-config files, for files that are neither selected
		// nor covered during a recursive listing, and for keys already handled. Otherwise it
		// returns a new entry for the file.
		RestoreFile parentFile = e.getFile();
		if (parentFile == null)
			return null;

		int childDepth = e.depth + 1;

		if (parentFile.isChecksumPairFile())
			return null;

		if (parentFile.isLinkChecksumFile())
			return null;

		if (parentFile.isDeltaConfigFile())
			return null;

		// isSkippedFile is essentially job.isSelected. A file passes if it is selected, or during
		// recursive listings if the selector covers it.
		boolean isSkipped = isSkippedFile(parentFile);
		if (!isSkipped && !(inRecursiveList && this.fileSelector.isCovered(parentFile)))
			return null;

		// The key is the path plus the backup job in show-all mode, otherwise the path plus -1.
		// The same path seen from two jobs therefore counts separately only in show-all mode.
		RestoreJobListUtil$Item deDupItem = new RestoreJobListUtil$Item(parentFile.getFullPath(), this.backupJobAware ? parentFile.getLongBackupJob() : -1L);

		if (isItemHandled(deDupItem, parentFile.isDir()))
			return null;

		// Marking before expansion makes later visits of the same key, including visits reached
		// through links, return null.
		markItemHandled(deDupItem, parentFile.isDir(), true);

		RestoreListEntry child = new RestoreListEntry(this, e, parentFile, childDepth, false, isSkipped);

		// File-system-object links and the link extension types are resolved; a plain directory
		// becomes the new top entry so its contents are visited next.
		if (parentFile.isFileSystemObject() || isLinkType((BackupFile) parentFile))
			resolveLinks(child, parentFile, childDepth, isSkipped);
		else if (parentFile.isDir())
			pushEntry(e, parentFile, childDepth, false, isSkipped);

		return child;
	}

	private void pushEntry(RestoreListEntry pParent, RestoreFile pFile, int pDepth, boolean pChecked, boolean pIsFromCache)
	{
		// The previous top moves to the end of the deque, and popEntry takes from the end, so
		// entries come back in last-in-first-out order.
		RestoreListEntry entry = new RestoreListEntry(this, pParent, pFile, pDepth, pChecked, pIsFromCache);

		// The new entry becomes the current one;
		// the previous current entry is pushed to the deque.
		if (currentEntry != null)
		{
			this.pendingEntries.offerLast(currentEntry);
		}

		currentEntry = entry;
	}

	private void popEntry()
	{
		// Closes the finished top entry before taking the most recently queued one. currentEntry
		// is left null when the deque is empty.
		if (currentEntry != null)
		{
			currentEntry.close();
			currentEntry = null;
		}

		currentEntry = pendingEntries.pollLast();
	}

	// ------------------------------------------------------------------
	// Public iteration API (hasMore / nextFile)
	// ------------------------------------------------------------------

	@Override
	public boolean hasMore() {
		return this.prefetch();
	}

	@SneakyThrows
	final boolean prefetch()
	{
		try
		{
			if (pendingFile != null)
				return true;

			pendingFile = findNext();

			if (cachedIterator != null && pendingFile != null) {
				cachedIterator.addItem(pendingFile.getIndexKey(), pendingFile.getFileID(), pendingFile.isDir());
			}

			return pendingFile != null;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			if (t instanceof Exception) {
				throw ((Exception) t);
			}
			else {
				throw new Exception(t);
			}
		}
	}

	public BackupFile nextFile() {
		return this.takeNextFile();
	}

	@SneakyThrows
	final BackupFile takeNextFile()
	{
		// Returns null at the end of the listing. Otherwise it hands over the prefetched file and
		// clears it, so the next call searches again.
		try
		{
			if (!prefetch())
			{
				return null;
			}
			BackupFile result = pendingFile;
			pendingFile = null;
			if (debugEnabled)
				System.out.println("list " + result + " job=" + result.getBackupJob());
			return result;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			if (t instanceof Exception) {
				throw ((Exception) t);
			}
			else {
				throw new Exception(t);
			}
		}
	}

	private BackupFile findNext()
	{
		// Loops until it has a file. A checked top entry whose key is not yet handled returns its
		// own file, after being recorded by addSelected when selected and having its link targets
		// queued. Any other top entry is expanded, or popped when canExpand is false. Returns null
		// when isDone is true or the stack is empty.
		RestoreListEntry e = null;

		do
		{
			if (isDone())
				return null;

			if (currentEntry == null)
			{
				popEntry();
				if (currentEntry == null)
					return null;
			}

			RestoreListEntry current = currentEntry;
			if (current != null)
			{
				// The checked flag is cleared first, so an entry's own file is returned at most
				// once. An already handled path falls through to expanding that same entry.
				while (current != null && current.checked)
				{
					current.checked = false;
					if (isPathHandled(current.file.getFullPath(), current.file.getLongBackupJob(), current.file.isDir()))
					{
						current = null;
						break;
					}
					else
					{
						if (job.isSelected(new RestoreFile(current.file)))
							this.addSelected((BackupFile) current.file);
						// Links are resolved for every returned checked file, with the entry's
						// linkResolved flag passed as the skipped flag.
						resolveLinks(current, current.file, current.depth, current.linkResolved);
						return current.file;
					}

				}
			}

			if (!(currentEntry.canExpand()))
			{
				popEntry();
				if (currentEntry == null)
					return null;
				continue;
			}

			// A null result means this step produced nothing to return, so the loop goes on with
			// the same or the next entry.
			e = expandEntry(currentEntry);
		}
		while (e == null);

		return e.file;
	}

	// ------------------------------------------------------------------
	// Cleanup
	// ------------------------------------------------------------------

	@Override
	public void close() {
		this.closeList();
	}

	final void closeList()
	{
		// Ends the listing: it resets the idle guard, signals end of input to a threaded reader,
		// stops path rewriting, closes every stacked entry and drops the per-listing tables.
		if (listIdle)
			return;

		listIdle = true;

		if (cachedIterator != null)
		{
			this.cachedIterator.markEndOfInput();
			this.cachedIterator = null;
		}

		open = false;

		// popEntry closes the top entry each time. When the deque empties, the last polled entry
		// is left as currentEntry and is closed below.
		while (!pendingEntries.isEmpty())
			popEntry();

		if (currentEntry != null)
		{
			currentEntry.close();
			currentEntry = null;
		}

		releaseTables(false);
	}

	// ------------------------------------------------------------------
	// Threaded listing
	// ------------------------------------------------------------------

	private RestoreCursor<BackupFile> startThreadedList()
	{
		// The anonymous subclass forwards progress counts to this object's overridable onProgress.
		this.cachedIterator = new RestoreJobCachedListIIterator(tableManager, cloudBasic)
		{
			@Override
			protected void onProgress(long pFileCount, long pByteCount) {
				RestoreJobListUtil.this.onProgress(pFileCount, pByteCount);
			}
		};

		// the worker fills the cached iterator with every listed file
		Thread worker = new Thread()
		{
			// Drains the cursor the same way as the constructor's pass; prefetch copies each file
			// into the cached iterator. closeList in finally marks the end of input even if
			// listing throws.
			public void run() {
				try
				{
					while (prefetch())
					{
						takeNextFile();
					}
				}
				finally
				{
					closeList();
				}
			}
		};

		// Kept locally: a short listing may end, and closeList clear the field, before setWorker.
		RestoreJobCachedListIIterator iterator = this.cachedIterator;
		worker.start();
		iterator.setWorker(worker);
		// While the worker runs, callers read from this cached iterator rather than from the
		// cursor.
		return iterator;
	}

	/**
	 * Empty hook; subclasses receive the cached iterator's file and byte counts here.
	 */
	protected void onProgress(long pFileCount, long pByteCount) {
	}

	public boolean isDone() {
		return nextReady;
	}

	// ------------------------------------------------------------------
	// Link resolution
	// ------------------------------------------------------------------

	private boolean isLinkType(BackupFile f)
	{
		// Files for which isUserTeamsChatRoom is true count as links, as do a fixed set of
		// extension types and the attachment types accepted by isChatAttachment.
		if (f.isUserTeamsChatRoom())
			return true;

		String extType = f.getExtType();

		return "GMAIL_MESSAGE_LINK".equals(extType) ||
		       "CONTACTS_PERSON_LINK".equals(extType) ||
		       "CHAT_CHAT_ATTACHMENT".equals(extType) ||
		       "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(extType) ||
		       "CHAT_USER_CHAT_SPACE_LINK".equals(extType) ||
		       isChatAttachment(f);
	}

	private boolean isChatAttachment(BackupFile f)
	{
		// Two chat extension types always qualify.
		String extType = f.getExtType();
		if ("CHAT_DRIVE_ATTACHMENT".equals(extType) || "CHAT_SHARED_FILE".equals(extType))
			return true;
		else if (MeetUtil.isMeetExtType(extType))  // Google Meet type: only its folders count
		{
			return f.isDir();
		}

		return false;
	}

	/**
	 * Finds a link's targets and queues one entry per target at childDepth, checked when
	 * restoreLinkSupported is set, so findNext later returns or expands them. Chat attachments are
	 * resolved through a drive lookup keyed by getExMailTo; other links go through findMatches.
	 */
	private void resolveLinks(RestoreListEntry parent, RestoreFile fileToResolve, int childDepth, boolean pIsSkipped)
	{
		// link resolution start
		if (fileToResolve.isFileSystemObject() || isLinkType((BackupFile) fileToResolve))
		{
			if ((!linkResolution))
				return;

			List<RestoreFile> matchedFiles;
			// A missing drive entry or a shortcut yields no targets. A drive folder is itself the
			// target. An entry with no revision name goes through resolveDriveFile; otherwise the
			// named revision's content is looked up.
			if (isChatAttachment(fileToResolve))
			{
				String exMailTo = fileToResolve.getExMailTo();
				CloudBackupFileSystem cloudBasic = job.getCloudBasic2();
				BackupFile          driveFile  = cloudBasic.findChildBasic(job.getSourceName(), exMailTo, GoogleWorkspaceRestoreUtil.getDriveLookupOption());
				if (driveFile == null)
					return;

				String extType = driveFile.getExtType();
				if ("DRIVE_SHORTCUT".equals(extType))
				{
					return;
				}

				if ("DRIVE_FOLDER".equals(extType))
				{
					matchedFiles = Collections.singletonList(new RestoreFile(driveFile));
				}
				else if (driveFile.getExMailFrom() == null || driveFile.getExMailFrom().isEmpty())
				{
					matchedFiles = resolveDriveFile(fileToResolve);
					if (matchedFiles == null)
						return;
				}
				else
				{
					// file
					String exMailFrom = driveFile.getExMailFrom();
					// revision folder
					String revisionPath = String.join("/", driveFile.getFullPath(), "revisions", exMailFrom, "content");
					BackupFile revisionContentFile = cloudBasic.findFileByPath(job.getSourceName(), revisionPath);
					if (revisionContentFile == null)
						return;

					matchedFiles = Collections.singletonList(new RestoreFile(revisionContentFile));
				}
			}
			else
			{
				matchedFiles = findMatches(fileToResolve, childDepth);
			}

			// While listing recursively, point the selection at the link target
			if (inRecursiveList)
			{
				// Only targets the job does not already cover are rewritten, so a target that is
				// also selected directly keeps its own rules.
				for (RestoreFile mFile : matchedFiles)
				{
					if (!job.isCovered(mFile))
					{
						replacePath(fileToResolve, mFile);
					}
				}
			}

			// The included list is copied, extended and written back once after the loop;
			// setIncluded runs even when nothing was added.
			ArrayList<RestoreFile> r = new ArrayList<RestoreFile>(job.getIncluded());
			for (RestoreFile mFile : matchedFiles)
			{
				// matched file is not selected
				if ((!job.isSelected(mFile)) && pIsSkipped)
				{
					r.add(mFile);
				}

				pendingEntries.offerLast(new RestoreListEntry(this, parent, mFile, childDepth, this.restoreLinkSupported, pIsSkipped));
			}
			job.setIncluded(r);
		}
	}

	// ------------------------------------------------------------------
	// Path / link helpers
	// ------------------------------------------------------------------

	private void replacePath(RestoreFile pOldFilter, RestoreFile pNewFilter)
	{
		// Rewrites selection rules after a link is followed. Rules on the link's exact path are
		// replaced by the target, and rules under it are copied with the prefix swapped, in both
		// the included and the excluded list. The old rules stay and the new ones are appended.
		// Nothing happens after closeList or for links that are not file-system objects.
		if (!open)
			return;

		if (!pOldFilter.isFileSystemObject())
			return;

		String oPath = pOldFilter.getFullPath();
		int oPathLen = oPath.length();
		IConstant.BackupFileType oType = IConstant.BackupFileType.getInstance(pOldFilter.getType());
		String oBackupJob = pOldFilter.getBackupJob();
		String oInBackupJob = pOldFilter.getInBackupJob();

		// Get the existing full path list
		ArrayList<String> fullPathList = new ArrayList<String>();
		for (RestoreFile oFilter : job.getIncluded())
		{
			String path = oFilter.getFullPath();
			fullPathList.add(path);
		}
		for (RestoreFile oFilter : job.getExcluded())
		{
			String path = oFilter.getFullPath();
			fullPathList.add(path);
		}

		ArrayList<RestoreFile> r;

		// Replace path of included files
		r = new ArrayList<RestoreFile>(job.getIncluded());
		for (RestoreFile oFilter : job.getIncluded())
		{
			String oFilterPath = oFilter.getFullPath();
			int oFilterPathLen = oFilterPath.length();
			// The prefix test is followed by a parent walk that confirms a whole-component match.
			// With oPath a/b, rule a/bc is rejected and a/b/c is accepted.
			boolean isUnderOPath = (oFilterPathLen >= oPathLen) && oFilterPath.startsWith(oPath);

			if (oPath.equals(oFilterPath))
			{
				// In show-all mode, a non-directory rule on the same path is replaced only if its
				// type matches, with LINK counting as FILE or delta, and both job fields equal the
				// link's.
				if (backupJobAware && !oFilter.isDir())
				{
					String oByJob = oFilter.getInBackupJob();
					String oJob = oFilter.getBackupJob();

					if (!isSameFileType(oType, IConstant.BackupFileType.getInstance(oFilter.getType())) || !oInBackupJob.equals(oByJob) || !oBackupJob.equals(oJob))
					{
						continue; // don't replace as even it has the same path
					}
				}

				r.add(pNewFilter);
			}
			else if (isUnderOPath)
			{
				String oFilterPath2 = oFilterPath;
				boolean isChildOfOldPath = false;
				while (oFilterPath2 != null)
				{
					if (oFilterPath2.equals(oPath))
					{
						isChildOfOldPath = true;
						break;
					}
					oFilterPath2 = FileUtil.getParent(oFilterPath2);
				}
				if (isChildOfOldPath)
				{
					// Example: link a/b with target x/y turns rule a/b/c into x/y/c.
					String newFilterPath = StringUtil.StringReplace(oFilterPath, pOldFilter.getFullPath(), pNewFilter.getFullPath());
					if (!fullPathList.contains(newFilterPath))
					{
						// The new rule is the real backup entry at that path for the rule's job
						// when one exists; otherwise it is a clone of the old rule with the new
						// path.
						RestoreFile newFilter = findRestoreFile(oFilter.getInBackupJob(), newFilterPath, job.getSourceName());
						if (newFilter == null)
						{
							newFilter = oFilter.clone();
							newFilter.setFullPath(newFilterPath);
						}
						r.add(newFilter);
						fullPathList.add(newFilterPath);
					}
				}
			}
		}
		job.setIncluded(r);

		// Replace path of excluded files
		r = new ArrayList<RestoreFile>(job.getExcluded());
		for (RestoreFile oFilter : job.getExcluded())
		{
			String oFilterPath = oFilter.getFullPath();
			int oFilterPathLen = oFilterPath.length();
			boolean isUnderOPath = (oFilterPathLen >= oPathLen) && oFilterPath.startsWith(oPath);

			if (oPath.equals(oFilterPath))
			{
				if (backupJobAware && !oFilter.isDir())
				{
					String oByJob = oFilter.getInBackupJob();
					String oJob = oFilter.getBackupJob();

					if (!isSameFileType(oType, IConstant.BackupFileType.getInstance(oFilter.getType())) || !oInBackupJob.equals(oByJob) || !oBackupJob.equals(oJob))
					{
						continue; // don't replace as even it has the same path
					}
				}

				r.add(new RestoreFile(pNewFilter));
			}
			else if (isUnderOPath)
			{
				String oFilterPath2 = oFilterPath;
				boolean isChildOfOldPath = false;
				while (oFilterPath2 != null)
				{
					if (oFilterPath2.equals(oPath))
					{
						isChildOfOldPath = true;
						break;
					}
					oFilterPath2 = FileUtil.getParent(oFilterPath2);
				}
				if (isChildOfOldPath)
				{
					String newFilterPath = StringUtil.StringReplace(oFilterPath, pOldFilter.getFullPath(), pNewFilter.getFullPath());
					if (!fullPathList.contains(newFilterPath))
					{
						RestoreFile newFilter = findRestoreFile(oFilter.getInBackupJob(), newFilterPath, job.getSourceName());
						if (newFilter == null)
						{
							newFilter = oFilter.clone();
							newFilter.setFullPath(newFilterPath);
						}
						r.add(newFilter);
						fullPathList.add(newFilterPath);
					}
				}
			}
		}
		job.setExcluded(r);
	}

	private boolean isSameFileType(IConstant.BackupFileType pType1, IConstant.BackupFileType pType2)
	{
		// True for equal types, or for LINK paired with FILE, DELTA_DIFF or DELTA_INC in either
		// order. For example, LINK with DELTA_INC is true, while FILE with DELTA_INC is false.
		if (pType1 == pType2)
			return true;

		if (pType1 == IConstant.BackupFileType.LINK)
		{
			if (pType2 == IConstant.BackupFileType.FILE)
				return true;
			if (pType2 == IConstant.BackupFileType.DELTA_DIFF)
				return true;
			if (pType2 == IConstant.BackupFileType.DELTA_INC)
				return true;
		}
		if (pType2 == IConstant.BackupFileType.LINK)
		{
			if (pType1 == IConstant.BackupFileType.FILE)
				return true;
			if (pType1 == IConstant.BackupFileType.DELTA_DIFF)
				return true;
			if (pType1 == IConstant.BackupFileType.DELTA_INC)
				return true;
		}
		return false;
	}

	/**
	 * Maps a chat attachment to one drive entry. It returns null for a missing drive entry or a
	 * shortcut. For DRIVE_FILE it returns the content of the named revision, or when none is
	 * named, of the revision folder with the largest last-modified time. Any other type maps to
	 * the entry itself.
	 */
	private ArrayList<RestoreFile> resolveDriveFile(RestoreFile fileToResolve)
	{
		// file in chat attachment
		String exMailTo = fileToResolve.getExMailTo();
		CloudBackupFileSystem cloudBasic = job.getCloudBasic2();
		BackupFile driveFile = cloudBasic.findChildBasic(job.getSourceName(), exMailTo, GoogleWorkspaceRestoreUtil.getDriveLookupOption());
		if (driveFile == null)
			return null;

		String extType = driveFile.getExtType();
		if ("DRIVE_SHORTCUT".equals(extType))
		{
			return null;
		}

		BackupFile revisionContentFile;
		if ("DRIVE_FILE".equals(extType))
		{
			// a drive file: resolve its revision content, the latest revision if none is named
			String exMailFrom = driveFile.getExMailFrom();
			if (exMailFrom == null || exMailFrom.isEmpty())
			{
				BackupFile latestRevisionFolder = null;
				Iterator<? extends BackupFile> revisions = cloudBasic.listFilesInJob(job.getSourceName(), driveFile.getFullPath() + "/revisions", (BackupFileFilter) null, "DIR");
				try
				{
					while (revisions.hasNext())
					{
						BackupFile revision = revisions.next();
						// The strict greater-than keeps the first of several folders with equal
						// timestamps.
						if (latestRevisionFolder == null || revision.getLongLastModified() > latestRevisionFolder.getLongLastModified())
						{
							latestRevisionFolder = revision;
						}
					}
				}
				finally
				{
					if (revisions instanceof Refreshable)
						((Refreshable) revisions).refresh();
				}

				if (latestRevisionFolder == null)
					return null;

				// The chosen folder's name serves as the revision name in the content path.
				exMailFrom = latestRevisionFolder.getName();
			}
			// revision folder
			String revisionPath = String.join("/", driveFile.getFullPath(), "revisions", exMailFrom, "content");
			revisionContentFile = cloudBasic.findFileByPath(job.getSourceName(), revisionPath);
			if (revisionContentFile == null)
				return null;
		} else {
			// other types are used as they are
			revisionContentFile = driveFile;
		}


		return new ArrayList<RestoreFile>(Collections.singleton(new RestoreFile(revisionContentFile)));
	}

	private ArrayList<RestoreFile> findMatches(RestoreFile pFilter, int childDepth)
	{
		// Finds entries at a link's target path by listing the target's parent directory, within
		// the depth limit, and matching the target's name among entries of the same file or
		// directory kind. Returns an empty list when the target's key is already handled.
		if (isChatAttachment(pFilter))
			return resolveDriveFile(pFilter);

		String checksumPath = pFilter.getFileSystemObjectTargetCanonicalPath();
		long   byJob        = pFilter.getLongBackupJob();
		byte   type         = pFilter.getFileSystemObjectTargetType();
		ArrayList<RestoreFile> l = new ArrayList<RestoreFile>(32);

		if (isPathHandled(checksumPath, byJob, (0 == type)))
			return l;

		String checksumPathDir  = FileUtil.getParent(checksumPath);
		String checksumPathName = FileUtil.getName(checksumPath);

		ArrayList<String> secondDirs = new ArrayList<String>(10);

		// A clone of the link, with its path set to the target's parent, serves as the directory
		// to list.
		RestoreFile requestPath = pFilter.clone();
		requestPath.setFullPath(checksumPathDir);

		Iterator<RestoreFile> it = listChildren(requestPath, childDepth);
		try
		{
			while (it.hasNext())
			{
				RestoreFile newFilter = it.next();
				// A negative result means the listing has passed the target name; the early return
				// below relies on the listing being sorted by name.
				int cmp = checksumPathName.compareTo(newFilter.getName());

				boolean isFilterTypeMatch = (pFilter.isFile() && newFilter.isFile()) || (pFilter.isDir() && newFilter.isDir());

				if (!isFilterTypeMatch)
				{
					// Not comparing file with folder
				}
				else if (cmp < 0)
				{
					return l; // listing is sorted, no match beyond this point
				}
				else if (cmp == 0)
				{
					// In show-all mode the same directory path can be listed under several jobs,
					// so non-link directories are kept only once per path.
					if (newFilter.isDir() && !newFilter.isFileSystemObject())
					{
						String secondPath = newFilter.getFullPath();
						if (secondDirs.contains(secondPath))
						{
							continue;
						}
						secondDirs.add(secondPath);
					}

					l.add(newFilter);
					// Without show-all, only the first match is kept; with it, every job's entry
					// of that name is collected.
					if (!backupJobAware)
						break;
				}
			}
		}
		finally
		{
			if (it instanceof Refreshable)
				((Refreshable) it).refresh();
		}
		return l;
	}

	// ------------------------------------------------------------------
	// Selection / item table
	// ------------------------------------------------------------------

	public synchronized void addSelected(BackupFile rf)
	{
		// Records a returned file's key so later visits of the same key are skipped. Does nothing
		// when selection tracking is off.
		if (!selectionEnabled)
			return;

		String   path  = rf.getFullPath();
		RestoreJobListUtil$Item deDupItem = new RestoreJobListUtil$Item(path, this.backupJobAware ? rf.getLongBackupJob() : -1L);

		if (!isItemHandled(deDupItem, rf.isDir()))
			markItemHandled(deDupItem, rf.isDir(), true);
	}

	public boolean isPathHandled(String pPath, long pByJob, boolean pIsDir)
	{
		// Builds the same key as expandEntry, including the job only in show-all mode.
		RestoreJobListUtil$Item deDupItem = new RestoreJobListUtil$Item(pPath, this.backupJobAware ? pByJob : -1L);

		return isItemHandled(deDupItem, pIsDir);
	}

	public boolean isItemHandled(RestoreJobListUtil$Item pItem, boolean isDir)
	{
		// Looks the key up as a name row under its parent path; a row must exist and be flagged
		// handled. Throws when no listing has prepared the tables yet.
		if (!selectionEnabled)
			return false;

		if (selectedItemJoin == null)
			throw new RuntimeException("[RestoreJobListUtil.isSelectedPathHandled] tblSelectedItemUtil is NULL");

		String path = pItem.getPath();
		long byJob = pItem.getByJob();

		String parentPath = FileUtil.getParent(path);
		String itemName = FileUtil.getName(path);
		// A path with no name part uses the whole path as its name; markItemHandled does the same
		// so both address the same row.
		if (itemName == null || "".equals(itemName))
			itemName = path;

		RestoreJobListUtil$SelectedItemRow itemRow = new RestoreJobListUtil$SelectedItemRow(-1L, itemName, isDir, byJob, false);
		RestoreJobListUtil$SelectedItemRow found   = selectedItemJoin.findItemByPath(parentPath, rowSequence, itemRow);
		return found != null && found.isHandled();
	}

	public void markItemHandled(RestoreJobListUtil$Item pItem, boolean isDir, boolean pHandled)
	{
		// Saves the key as a name row under its parent path with the given handled flag.
		if (!selectionEnabled)
			return;

		if (selectedItemJoin == null)
			throw new RuntimeException("[RestoreJobListUtil.insertOrUpdateSelectedPathHandled] tblSelectedItemUtil is NULL");

		String path = pItem.getPath();
		long byJob = pItem.getByJob();

		String parentPath = FileUtil.getParent(path);
		String itemName = FileUtil.getName(path);
		if (itemName == null || "".equals(itemName))
			itemName = path;
		RestoreJobListUtil$SelectedItemRow itemRow = new RestoreJobListUtil$SelectedItemRow(-1L, itemName, isDir, byJob, pHandled);
		selectedItemJoin.saveItemUnderPath(parentPath, rowSequence, itemRow);
	}

	@SneakyThrows
	public TempTableHelper<RestoreJobListUtil$ParentPathRow, RestoreJobListUtil$ItemRow> getItemJoin()
	{
		// Reports the first deferred insertItem failure on the caller's thread. Every later call
		// throws it again until a forced release clears it.
		if (pendingError != null)
			throw pendingError;

		return itemJoin;
	}

	public void insertItem(String pPath, boolean pIsDir)
	{
		// Failures, including a missing join, are stored instead of thrown; only the first is
		// kept, for getItemJoin to report.
		if (!itemTableEnabled)
			return;

		try
		{
			if (itemJoin == null)
				throw new Exception("Fail to insert item to restore table. Reason=tbl2RestoreItemUtil is NULL");

			String parentPath = FileUtil.getParent(pPath);
			String itemPath   = FileUtil.getName(pPath);
			RestoreJobListUtil$ItemRow itemRow   = new RestoreJobListUtil$ItemRow(-1L, itemPath, pIsDir);
			itemJoin.saveItemUnderPath(parentPath, rowSequence, itemRow);
		}
		catch (Exception e)
		{
			if (pendingError == null)
				pendingError = e;
		}
	}

	public void clearAll()
	{
		// Forced release of every table, including those kept across listings.
		releaseTables(true);
	}

	// ------------------------------------------------------------------
	// Misc helpers
	// ------------------------------------------------------------------

	private boolean isSkippedFile(RestoreFile pFilter)
	{
		// The result is job.isSelected, forced to true for entries named components or writers
		// when the job's app name and version check on the job name both pass.
		boolean isSkipped = job.isSelected(pFilter);

		String jobName = job.getJobName();
		boolean isSkippableSystemStateForExClientSpecified = false;
		boolean hasSkippedAjusted = isSkipped;

		// Handle system state components folder during view [START] - For Exchange only
		isSkippableSystemStateForExClientSpecified = "Microsoft Exchange Server".equals(job.getAppName()) && ExchangeVersionUtil.isExchange2010OrLater(jobName);
		if (isSkippableSystemStateForExClientSpecified)
		{
			if (("components".equals(pFilter.getName())) || ("writers".equals(pFilter.getName())))
			{
				hasSkippedAjusted = true;
			}
		}
		// Handle system state components folder during view [END] - For Exchange only

		return hasSkippedAjusted;
	}

	@SneakyThrows
	private void addPathRecursively(String path, String jobName, TemporaryTable<RestoreJobListUtil$PathRow> pathTbl, ConcurrentLinkedDeque<RestoreListEntry> pendingEntries)
	{
		// Queues a checked, parentless entry at depth 0 for the path and for each ancestor. The
		// walk stops at null or at the first path already in the table. A path that cannot be
		// found throws IOException through SneakyThrows.
		if (path == null)
			return;

		String parentPath = FileUtil.getParent(path);
		RestoreJobListUtil$PathRow existing = pathTbl.find(new RestoreJobListUtil$PathRow(path));
		if (existing != null)
			return;

		// Recording the path before recursing lets a later selection that shares this ancestor
		// stop its walk here.
		pathTbl.insert(new RestoreJobListUtil$PathRow(path));

		RestoreFile pathFile = findRestoreFile(null, path, jobName);

		if (pathFile == null)
			throw new IOException("Cannot get backup file \"" + path + "\" at job \"" + jobName + "\"");

		RestoreListEntry pathEntry = new RestoreListEntry(this, null, pathFile, 0, true, this.isSkippedFile(pathFile), false);

		pendingEntries.offerLast(pathEntry);
		addPathRecursively(parentPath, jobName, pathTbl, pendingEntries);
	}

	// ------------------------------------------------------------------

	public BackupFileFilter getFileFilter()
	{
		return fileFilter;
	}

	@Override
	public Object next() {
		// Iterator-style access that delegates to nextFile, so it returns null at the end.
		return nextFile();
	}
}
