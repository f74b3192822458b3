/*
 * Walks a cloud backup file index depth-first and yields, one at a time, the files that a restore
 * set selects, as a RestoreCursor. A listing starts through list, listFromDepth, listFromRoot or
 * listFromFile, each of which pushes one or more root nodes. The caller then calls hasMore and
 * next until nothing is left, and calls release or close to return to idle; only one listing runs
 * at a time. Nodes wait on a LIFO deque while the current node yields children, and temporary
 * tables record which paths were already handled so each item is returned once. Links, chat
 * attachments and file system objects are resolved to their targets, which are queued and may also
 * be added to, or renamed within, the restore set's selected and excluded lists. With cacheNow a
 * background thread drains the cursor into a cached iterator, and that iterator is returned
 * instead.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetConstants;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.googleworkspace.ChatAttachmentFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import lombok.SneakyThrows;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicLong;

public class RestoreJobListUtil implements RestoreCursor {

	/**
	 * Read once when the class loads; when true, nextFile prints each returned file and its backup
	 * job to standard output.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.RestoreJobListUtil.debug"));

	/**
	 * Used as a stack through offerLast and pollLast, so the node saved last is resumed first,
	 * which gives depth-first order. addLinkedChildren and addParentPaths also append nodes here
	 * directly.
	 */
	private ConcurrentLinkedDeque<RestoreJobListUtil$ListNode> pendingStack = new ConcurrentLinkedDeque<>();
	/**
	 * The node whose children are being enumerated; pushEntry saves the previous one on
	 * pendingStack before replacing it, and popNext releases it before restoring the next.
	 */
	private RestoreJobListUtil$ListNode current = null;

	RestoreSet restoreSet;
	/**
	 * Only one listing at a time: every list method throws "List is in use" while this is false,
	 * and release sets it back.
	 */
	private boolean idle = true;
	/**
	 * One-file lookahead filled by fetchNext and cleared by nextFile, so repeated hasMore calls do
	 * not consume entries.
	 */
	private BackupFile nextFile = null;
	private boolean fetched = false;
	/**
	 * -1 means unlimited; otherwise childIterator yields nothing for a node whose depth has
	 * reached this value.
	 */
	private int maxDepth = -1;
	private CloudBackupFileIndex cloudBasic;
	/**
	 * Job names of the index; childIterator and findRestoreFile use the first name that is
	 * "Current" or sorts at or after the restore mode to choose a sub-index.
	 */
	private List<String> subindexNames;
	private BackupFileFilter fileFilter;
	/**
	 * True only for listings started through listDepth; then processItem also returns selected
	 * entries that isSelectionFor rejects, and addLinkedChildren calls renamePaths.
	 */
	private boolean listing = false;

	private TemporaryTableManager tableFactory;
	/**
	 * Row ids for every path-item table come from this one counter, starting at 1, and it is never
	 * reset between listings.
	 */
	private final AtomicLong rowIdSeq = new AtomicLong(1L);
	/**
	 * Shared as the parent-path side of both PathItemTableUtil instances; it is created once and
	 * dropped only by closeTables(true).
	 */
	private TemporaryTable<RestoreJobListUtil$ParentPathRow> parentPathTable = null;
	private TemporaryTable<RestoreJobListUtil$SelectedItemRow> selectedItemTable = null;
	private PathItemTableUtil<RestoreJobListUtil$ParentPathRow, RestoreJobListUtil$SelectedItemRow> selectedItemUtil = null;
	private TemporaryTable<RestoreJobListUtil$ItemRow> itemTable;
	private PathItemTableUtil<RestoreJobListUtil$ParentPathRow, RestoreJobListUtil$ItemRow> itemUtil = null;
	/**
	 * Holds the first exception that insertItem swallowed, and getItemUtil rethrows it;
	 * closeTables(true) clears it only when itemTable existed.
	 */
	private Exception error = null;
	private TemporaryTable<RestoreJobListUtil$PathRow> pathTable;
	/**
	 * Set false by release; after that, renamePaths returns without touching the restore set.
	 */
	private boolean alive = true;

	private String cloudType;
	/**
	 * Taken from restoreSet.duplicate() at construction; processItem tests selection against this
	 * object, while the link handling reads and updates restoreSet.
	 */
	private RestoreSet restoreJob;
	private RestoreListUtil fileLister;
	private boolean supportRestoreLink = true;
	/**
	 * When false, isItemHandled always answers false and markItemHandled does nothing, so nothing
	 * is deduplicated.
	 */
	private boolean selectionTracked = true;
	private boolean itemTracked = true;
	private volatile boolean busy = false;
	/**
	 * Set from isViewAll. Item keys then carry the backup job id instead of -1, so one path in two
	 * jobs counts as two items. childIterator uses the job-less listFiles call, and resolveTargets
	 * keeps every match rather than the first.
	 */
	private boolean virtualLinks = false;
	/**
	 * addLinkedChildren resolves no targets unless links are followed or the backup set supports
	 * virtual links.
	 */
	private boolean expandLinks = false;
	private String typeFilter = "ALL";
	private boolean defaultFlag;

	/**
	 * Set only by startCachedList; fetchNext passes each newly computed file to it, and release
	 * marks its end of input.
	 */
	RestoreJobCachedListIIterator cachedIterator = null;

	public RestoreJobListUtil(RestoreContext restoreContext, TemporaryTableManager tableMgr) {
		this(restoreContext, tableMgr, "ALL");
	}

	public RestoreJobListUtil(RestoreContext restoreContext, TemporaryTableManager tableMgr, String type) {
		BackupSet backupSet = restoreContext.restoreSet.getBackupSet();
		boolean isVirtualLink = backupSet.isSupportVirtualLink();

		this.restoreSet = restoreContext.restoreSet;
		// processItem's selection test uses restoreJob, which is kept apart from restoreSet, whose
		// selected files addLinkedChildren and renamePaths replace during listing.
		this.restoreJob = restoreContext.restoreSet.duplicate();
		this.cloudType = restoreContext.restoreSet.getBackupSetType();
		this.supportRestoreLink = backupSet.isSupportRestoreLink();

		boolean restoreListFromRoot = isRestoreListFromRoot(backupSet);
		this.cloudBasic = restoreContext.restoreSet.getCloudBasic();
		if (cloudBasic == null) {
			throw new RuntimeException("[RestoreJobListUtil] CloudBasic is NULL");
		}

		this.defaultFlag = restoreContext.defaultFlag;

		// Handled marks are kept when links are followed, the set lists from the root, everything
		// is viewed, or virtual links are supported; these are the cases where one item can be
		// reached more than once.
		this.selectionTracked = restoreContext.followLink || restoreListFromRoot || restoreContext.isViewAll() || isVirtualLink;
		this.itemTracked = restoreContext.itemTracked;

		subindexNames = cloudBasic.getJobNames();
		fileLister = new RestoreListUtil(restoreContext.restoreSet.getCloud());

		this.virtualLinks = restoreContext.isViewAll();
		this.expandLinks = restoreContext.followLink || isVirtualLink;
		this.typeFilter = type;

		if (restoreContext.filterHolder == null) {
			fileFilter = new BackupFileFilter();
		} else {
			CloudFileFilterHolder filterHolder = restoreContext.filterHolder;
			// The filter is always requested with links included.
			boolean includeExLinks = true;
			String curCloudType = restoreContext.restoreSet.getBackupSetType();
			String backupVersion = restoreContext.restoreSet.getApplicationVersion();
			String setName = restoreContext.restoreSet.getBackupSetName();
			String filterType = restoreContext.getBackupSet().getCloudFileSourceType();

			fileFilter = filterHolder.getFilter(includeExLinks, Locale.getDefault(), curCloudType, backupVersion, setName, filterType);
		}

		this.tableFactory = tableMgr;
		// Sets that neither list from the root nor support virtual links do no work here; their
		// tables are created by the first listing call.
		if (!restoreListFromRoot && !isVirtualLink) {
			return;
		}

		// Otherwise one full listing in listing mode is drained at once and discarded, so that
		// addLinkedChildren and renamePaths can update restoreSet's selected and excluded files.
		// release then returns to idle and drops the selection table, so later listings start with
		// an empty handled set.
		startListing(false);
		try {
			while (fetchNext()) {
				nextFile();
			}
		} finally {
			release();
		}
	}

	/**
	 * Overridable hook that decides, together with virtual-link support, whether the constructor
	 * drains a listing up front.
	 */
	protected boolean isRestoreListFromRoot(BackupSet backupSet) {
		boolean restoreListFromRoot = backupSet.isRestoreListFromRoot();
		return restoreListFromRoot;
	}

	/**
	 * Lazily creates the tables that the tracking flags call for. The item table and parent-path
	 * table are created once and survive later listings, while the selection table is always
	 * recreated so each listing starts with no handled marks.
	 */
	private void resetTables(boolean createPathTable) {
		if (selectionTracked || itemTracked) {
			if (parentPathTable == null) {
				parentPathTable = tableFactory.createTable(RestoreJobListUtil$ParentPathRow.class, true);
			}
		}

		if (itemTracked) {
			if (itemTable == null) {
				itemTable = tableFactory.createTable(RestoreJobListUtil$ItemRow.class, true);
				itemUtil = new PathItemTableUtil<>(parentPathTable, RestoreJobListUtil$ParentPathRow.class, itemTable, RestoreJobListUtil$ItemRow.class);
			}
		}

		// Dropped before recreation below, so marks from an earlier listing never suppress entries
		// in this one.
		if (selectedItemTable != null) {
			selectedItemTable.drop();
			selectedItemTable = null;
			selectedItemUtil = null;
		}

		if (selectionTracked) {
			selectedItemTable = tableFactory.createTable(RestoreJobListUtil$SelectedItemRow.class, true);
			selectedItemUtil = new PathItemTableUtil<>(parentPathTable, RestoreJobListUtil$ParentPathRow.class, selectedItemTable, RestoreJobListUtil$SelectedItemRow.class);
		}

		if (pathTable != null) {
			pathTable.drop();
			pathTable = null;
		}

		// Only listFromRoot asks for a path table, and only for one cloud type; addParentPaths
		// uses it to queue each ancestor once.
		if (createPathTable) {
			pathTable = tableFactory.createTable(RestoreJobListUtil$PathRow.class, true);
		}
	}

	/**
	 * With all false, insertItem's rows and the parent paths they hang on survive release; all
	 * true drops every table.
	 */
	private void closeTables(boolean all) {
		if (selectedItemTable != null) {
			selectedItemTable.drop();
			selectedItemTable = null;
			selectedItemUtil = null;
		}
		if (pathTable != null) {
			pathTable.drop();
			pathTable = null;
		}
		if (all) {
			if (parentPathTable != null) {
				parentPathTable.drop();
				parentPathTable = null;
			}
			if (itemTable != null) {
				itemTable.drop();
				itemTable = null;
				itemUtil = null;
				error = null;
			}
		}
	}

	public RestoreCursor<BackupFile> list() {
		return listDepth(-1, defaultFlag);
	}

	/**
	 * Used only by the constructor, with cacheNow false, so the constructor itself drives the
	 * walk.
	 */
	private RestoreCursor<BackupFile> startListing(boolean cacheNow) {
		return listDepth(-1, cacheNow);
	}

	public RestoreCursor<BackupFile> listFromDepth(int depth) {
		return listDepth(depth, defaultFlag);
	}

	/**
	 * SneakyThrows lets the checked "List is in use" exception escape without being declared.
	 */
	@SneakyThrows
	private RestoreCursor<BackupFile> listDepth(int depth, boolean cacheNow) {
		if (!idle) {
			throw new Exception("List is in use");
		}
		idle = false;
		fetched = false;

		listing = true;
		maxDepth = depth;
		resetTables(false);
		// A synthetic directory root with an empty path, so the walk begins at the top of the
		// index; maxDepth then counts from this depth 0.
		RestoreFile rootFile = new RestoreFile();
		rootFile.setFullPath("");
		rootFile.setType("T");
		pushEntry(null, rootFile, 0, false, false);
		if (cacheNow) {
			return startCachedList();
		} else {
			return this;
		}
	}

	/**
	 * Walks from the restore set's selected files rather than from the index root, and returns the
	 * cached iterator when defaultFlag is set.
	 */
	public RestoreCursor<BackupFile> listDefault() throws Exception {
		return listFromRoot(defaultFlag);
	}

	/**
	 * The files of the selection, listed from the selected roots down (listDefault), as the
	 * BackupFileIterator the 008 restore commands read (CloudFileRestoreCmd, RestoreVMwareCmd,
	 * OpenDirectFileRestoreManager); the caller closes it.
	 */
	public BackupFileIterator<BackupFile> getBackupFileIterator() throws Exception {
		return BackupFileIterator.of(listDefault());
	}

	/**
	 * The name the other 008 restore commands use for getBackupFileIterator.
	 */
	public BackupFileIterator<BackupFile> getFileIterator() throws Exception {
		return getBackupFileIterator();
	}

	/**
	 * With listing false, processItem returns a child only when restoreJob.isSelectionFor accepts
	 * it. Each selected root is pushed as a node that expands link children and marks them as
	 * linked-child roots.
	 */
	public RestoreCursor<BackupFile> listFromRoot(boolean cacheNow) throws Exception {
		if (!idle) {
			throw new Exception("List is in use");
		}
		idle = false;
		fetched = false;

		listing = false;
		maxDepth = -1;
		// The path table, and with it the ancestor queueing below, exists only when the cloud type
		// equals this one string.
		resetTables("Office 365 Exchange Online".equals(cloudType));
		for (RestoreFile rootFile : (List<RestoreFile>) restoreSet.getSelectedFiles()) {
			// When a display path exists, it overwrites the full path of the selected RestoreFile
			// object itself.
			String fullPath = restoreSet.getDisplayPath(rootFile);
			if (fullPath != null) {
				rootFile.setFullPath(fullPath);
			}
			pushEntry(null, rootFile, 0, true, true);
			if (pathTable != null) {
				// The root just pushed is moved onto the stack and current cleared. Ancestors
				// appended by addParentPaths therefore sit above it, and pollLast reaches them
				// before the root.
				if (current != null) {
					pendingStack.offerLast(current);
				}
				current = null;
				addParentPaths(rootFile.getParent(), restoreSet.getMode(), pathTable, pendingStack);
			}
		}
		if (cacheNow) {
			return startCachedList();
		} else {
			return this;
		}
	}

	public RestoreCursor<BackupFile> listFromFile(BackupFile file, int depth) throws Exception {
		return listFromFileWithFlag(file, depth, defaultFlag);
	}

	/**
	 * Starts at the given file with the chosen depth limit; the node marks linked-child roots only
	 * when the restore set selects that file.
	 */
	private RestoreCursor<BackupFile> listFromFileWithFlag(BackupFile file, int depth, boolean cacheNow) throws Exception {
		if (!idle) {
			throw new Exception("List is in use");
		}
		idle = false;
		fetched = false;

		listing = false;
		maxDepth = depth;
		resetTables(false);
		pushEntry(null, new RestoreFile(file), 0, false, restoreSet.isSelected(new RestoreFile(file)));
		if (cacheNow) {
			return startCachedList();
		} else {
			return this;
		}
	}

	/**
	 * Looks up the index entry for a path by listing its parent through fileLister and returning
	 * the first child with a matching name. When backupJob is given, the child's original backup
	 * job must match as well. Returns null for an empty path or for a path with an empty name that
	 * still has a parent. managedLastJobID must not be null, because it is compared and tested
	 * with equals below.
	 */
	private RestoreFile findRestoreFile(String backupJob, String path, String managedLastJobID) {
		if (path == null || "".equals(path)) {
			return null;
		}

		String parent = FileUtil.getParent(path);
		String name = FileUtil.getName(path);
		if (name == null || "".equals(name)) {
			// A path with an empty name and no parent is a root entry, so the whole path serves as
			// its name.
			if (parent == null) {
				// this is root level
				name = path;
			} else {
				return null;
			}
		}
		if (parent == null) {
			parent = "";
		}

		CloudBackupFileIndex fileIndex = cloudBasic;
		if (subindexNames != null) {
			for (String subindexName : subindexNames) {
				// The first job name that is "Current", or that sorts at or after the mode, is
				// chosen; for example, with names "A" and "C" and mode "B", "C" is chosen. A null
				// sub-index from withPaths throws.
				if ("Current".equals(subindexName) || subindexName.compareTo(managedLastJobID) >= 0) {
					fileIndex = fileIndex.withPaths(subindexName, path);
					if (fileIndex == null) {
						throw new RuntimeException("[RestoreJobListUtil.list] Subindex CloudBasic is NULL");
					}
					break;
				}
			}
		}
		ArrayList<RestoreFile> restoreFileList = new ArrayList<>();
		// An empty job id passes "ALL" as the last argument; any other job id passes an empty
		// string.
		fileLister.collectRestoreFiles(managedLastJobID, restoreFileList, parent, null, 0, -1, "ALL", null, "", managedLastJobID.equals("") ? "ALL" : "");
		for (RestoreFile restoreFile : restoreFileList) {
			if (restoreFile.getName().equals(name) && (backupJob == null || restoreFile.getInBackupJob().equals(backupJob))) {
				return restoreFile;
			}
		}
		return null;
	}

	/**
	 * Children of a node, in index order, as RestoreFile objects. The depth limit cuts here: with
	 * maxDepth 1, the root at depth 0 lists its children, and a node at depth 1 gets an empty
	 * iterator.
	 */
	Iterator<RestoreFile> childIterator(RestoreFile item, int depth) {
		if (maxDepth > -1 && depth >= maxDepth) {
			return new Iterator<RestoreFile>() {
				public boolean hasNext() {
					return false;
				}

				public RestoreFile next() {
					return null;
				}
			};
		}
		CloudBackupFileIndex fileIndex = cloudBasic;
		String managedLastJobID = restoreSet.getMode();
		if (subindexNames != null) {
			for (String subindexName : subindexNames) {
				if ("Current".equals(subindexName) || subindexName.compareTo(managedLastJobID) >= 0) {
					fileIndex = fileIndex.withPaths(subindexName, item.getFullPath());
					if (fileIndex == null) {
						throw new RuntimeException("[RestoreJobListUtil.list] Subindex CloudBasic is NULL");
					}
					break;
				}
			}
		}
		// A view-all listing passes empty job strings, so it is not tied to the restore mode;
		// other listings list as of the mode's job.
		Iterator<BackupFile> iterator = virtualLinks ? fileIndex.listFiles(item.getFullPath(), fileFilter, "", "", typeFilter)
				: fileIndex.listFiles(managedLastJobID, item.getFullPath(), fileFilter, typeFilter);
		// All children are read into memory and the source iterator is closed in finally before
		// the walk goes on, so no index iterator stays open across later calls.
		List<BackupFile> list = new ArrayList<>();
		try {
			while (iterator.hasNext()) {
				list.add(iterator.next());
			}
		} finally {
			if (iterator instanceof AutoCloseableResource) {
				((AutoCloseableResource) iterator).close();
			}
		}
		return new RestoreFileIterator(list.iterator(), item);
	}

	/**
	 * Processes the next child of the given node.
	 *
	 * @param item the node being listed
	 * @return the node created for the child, null if the child is skipped.
	 */
	private RestoreJobListUtil$ListNode processItem(RestoreJobListUtil$ListNode item) throws CloudException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		RestoreFile parent = item.getFile();
		if (parent == null) {
			return null;
		}
		// A child sits one level below its node; this depth is what childIterator compares with
		// maxDepth.
		int depth = item.depth + 1;
		// Checksum-pair, link-checksum and delta-config entries are never returned.
		if (parent.isChecksumPairFile()) { // in case it falls through
			// filter
			return null;
		}
		if (parent.isLinkChecksumFile()) {
			return null;
		}
		if (parent.isDeltaConfigFile()) {
			// filter
			return null;
		}
		boolean isExchangeComponent = isExchangeComponent(parent);
		if (!isExchangeComponent) {
			// An entry selected for restore is returned; in listing mode also one that leads to a
			// selection. Exchange components are exempt from this check.
			if (!restoreJob.isSelectionFor(parent) && !(listing && restoreJob.isSelected(parent))) { // find which files to display.
				return null;
			}
		}
		// Outside view-all the job id is -1, so one path returned from any job blocks that path
		// from every other job.
		RestoreJobListUtil$Item newitem = new RestoreJobListUtil$Item(parent.getFullPath(), virtualLinks ? parent.getLongBackupJob() : -1L);
		if (isItemHandled(newitem, parent.isDir())) { // only return the first occurrence
			return null;
		}
		// Marked before anything is queued, so a second route to the same item, such as a link
		// target, is skipped by the check above.
		markItemHandled(newitem, parent.isDir(), true);
		RestoreJobListUtil$ListNode newNode = new RestoreJobListUtil$ListNode(RestoreJobListUtil.this, item, parent, depth, false, isExchangeComponent);
		// A plain directory becomes the new current node through pushEntry, so its children are
		// walked next and the present node resumes afterwards; a plain file is only returned.
		if (!parent.isFileSystemObject() && !isLinkItem((BackupFile) parent)) {
			if (parent.isDir()) {
				pushEntry(item, parent, depth, false, isExchangeComponent);
				return newNode;
			}
			return newNode;
		}
		// File system objects and link items are returned too, with their resolved targets queued
		// on the stack.
		addLinkedChildren(newNode, parent, depth, isExchangeComponent);
		return newNode;
	}

	/**
	 * The new node becomes current and the previous current waits on the stack, so a subtree is
	 * finished before its siblings continue.
	 */
	private void pushEntry(RestoreJobListUtil$ListNode parentItem, RestoreFile file, int depth, boolean expandLinkChildren, boolean markLinkedChildRoots) {
		RestoreJobListUtil$ListNode newItem = new RestoreJobListUtil$ListNode(RestoreJobListUtil.this, parentItem, file, depth, expandLinkChildren, markLinkedChildRoots);
		if (current != null) {
			pendingStack.offerLast(current);
		}
		current = newItem;
	}

	/**
	 * current is released before the most recently saved node takes its place; current becomes
	 * null once the stack is empty.
	 */
	private void popNext() {
		if (current != null) {
			current.release();
			current = null;
		}
		current = pendingStack.pollLast();
	}

	@Override
	public boolean hasMore() {
		return fetchNext();
	}

	@SneakyThrows
	final boolean fetchNext() {
		try {
			// One file is fetched ahead, so hasMore() can be called many times without skipping
			// entries. Only newly computed files are passed to the cached iterator.
			if (nextFile != null) {
				return true;
			}
			nextFile = computeNext();
			if (cachedIterator != null && nextFile != null) {
				cachedIterator.addItem(nextFile.getIndexKey(), nextFile.getFileID(), nextFile.isDir());
			}
			return nextFile != null;
		} catch (Throwable t) {
			t.printStackTrace();
			throw t instanceof Exception ? (Exception) t : new Exception(t);
		}
	}

	/**
	 * Returns null, rather than throwing, once the listing is exhausted.
	 */
	public BackupFile next() {
		return nextFile();
	}

	@SneakyThrows
	final BackupFile nextFile() {
		try {
			if (!fetchNext()) {
				return null;
			}
			BackupFile next = nextFile;
			nextFile = null;
			if (debugEnabled) {
				System.out.println("list " + next + " job=" + next.getBackupJob());
			}
			return next;
		} catch (Throwable t) {
			t.printStackTrace();
			throw t instanceof Exception ? (Exception) t : new Exception(t);
		}
	}

	/**
	 * Produces the next file of the walk, or null at the end. hasFetched stays false for the whole
	 * listing, so the loop runs until one of the returns. A node flagged checked yields its own
	 * file once before any of its children. Otherwise one child is processed per pass; skipped
	 * children loop again, and an exhausted node is replaced by the next one on the stack.
	 */
	private BackupFile computeNext() throws CloudException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		while (!hasFetched()) {
			if (current == null) {
				popNext();
				if (current == null) {
					return null;
				}
			}
			if (current != null && current.checked) {
				current.checked = false; // clear the 1st check so recursive files do not get excluded
				// avoid backing up duplicate files or files that has already been selected (to restore)
				if (!isPathHandled(current.file.getFullPath(), current.file.getLongBackupJob(), current.file.isDir())) {
					// A node's own file is marked handled only when the restore set selects it,
					// and its link targets are queued before it is returned.
					if (restoreSet.isSelected(new RestoreFile(current.file))) {
						markSelected(current.file);
					}
					addLinkedChildren(current, current.file, current.depth, current.linked);
					return current.file;
				}
			}
			// When the node has no children left, the next saved node is resumed; null ends the
			// listing.
			if (!current.hasMore()) {
				popNext();
				if (current == null) {
					return null;
				}
				continue;
			}
			RestoreJobListUtil$ListNode next = processItem(current);
			if (next == null) {
				continue;
			}

			return next.file;
		}
		return null;
	}

	@Override
	public void close() {
		release();
	}

	/**
	 * A second call returns at once because idle is already true. The cached iterator is first
	 * told that input has ended, then every queued node and the current one are released. The
	 * selection and path tables are dropped, while the item and parent-path tables stay for
	 * getItemUtil.
	 */
	public final void release() {
		if (idle) {
			return;
		}
		idle = true;
		if (cachedIterator != null) {
			cachedIterator.markEndOfInput();
			cachedIterator = null;
		}
		alive = false;
		// Each popNext releases current and takes the next node, so the last node taken stays in
		// current and is released below.
		while (!pendingStack.isEmpty()) {
			popNext();
		}
		if (current != null) {
			current.release();
			current = null;
		}
		closeTables(false);
	}

	/**
	 * Runs the walk on a new thread that drains fetchNext and nextFile; fetchNext forwards each
	 * file to the cached iterator. The thread calls release in finally, which ends the iterator's
	 * input and returns this cursor to idle. The caller reads from the returned cached iterator,
	 * not from this cursor.
	 */
	private RestoreCursor<BackupFile> startCachedList() {
		cachedIterator = new RestoreJobCachedListIIterator(tableFactory, cloudBasic) {
		};
		// fills the cached iterator in the background
		Thread cacheThread = new Thread() {
			@Override
			public void run() {
				try {
					while (fetchNext()) {
						nextFile();
					}
				} finally {
					release();
				}
			}
		};
		// kept locally: a short listing may end, and release() clear the field, before setWorker
		RestoreJobCachedListIIterator iterator = cachedIterator;
		cacheThread.start();
		iterator.setWorker(cacheThread);
		return iterator;
	}

	/**
	 * Empty hook for subclasses; it does nothing here.
	 */
	protected void onProgress(long count, long total) {

	}

	public boolean hasFetched() {
		return fetched;
	}

	/**
	 * User chat rooms, the named ext types and chat attachments are treated as links, so
	 * processItem and addLinkedChildren expand them like file system objects.
	 */
	private boolean isLinkItem(BackupFile file) {
		if (file.isUserTeamsChatRoom()) {
			return true;
		}
		String type = file.getExtType();
		if ("GMAIL_MESSAGE_LINK".equals(type) || "CONTACTS_PERSON_LINK".equals(type) || "CHAT_CHAT_ATTACHMENT".equals(type) || "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(type)
				|| "CHAT_USER_CHAT_SPACE_LINK".equals(type) || isChatAttachment(file)) {
			return true;
		}
		return false;
	}

	/**
	 * The two drive-related chat types always count; types that MeetConstants.isExtType accepts
	 * count only when they are directories.
	 */
	private boolean isChatAttachment(BackupFile file) {
		String type = file.getExtType();
		if ("CHAT_DRIVE_ATTACHMENT".equals(type) || "CHAT_SHARED_FILE".equals(type)) {
			return true;
		}
		if (MeetConstants.isExtType(type)) {
			return file.isDir();
		}
		return false;
	}

	/**
	 * Resolves a link-like entry to its targets and queues one node for each on the stack with the
	 * given depth. Each node expands link children per supportRestoreLink and marks linked-child
	 * roots per markApart. Targets are walked once the current node runs out of children, the last
	 * target first. Nothing happens unless links are expanded.
	 */
	private void addLinkedChildren(RestoreJobListUtil$ListNode newNode, RestoreFile parent, int depth, boolean markApart) throws CloudException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		if (!parent.isFileSystemObject() && !isLinkItem((BackupFile) parent)) {
			return;
		}
		if (!expandLinks) {
			return;
		}

		List<RestoreFile> resolvedTargetList;
		if (isChatAttachment(parent)) {
			// The attachment's source path is carried in getExMailTo and looked up as of the
			// restore mode with ChatAttachmentFilter; a missing source or a drive shortcut yields
			// no targets.
			String chatDir = parent.getExMailTo();
			CloudBackupFileSystem backupOptions = restoreSet.getCloudBasic();
			BackupFile chatAttachmentFile = backupOptions.findFile(restoreSet.getMode(), chatDir, ChatAttachmentFilter.getInstance());

			if (chatAttachmentFile == null) {
				return;
			}

			String chatAttachmentType = chatAttachmentFile.getExtType();
			if ("DRIVE_SHORTCUT".equals(chatAttachmentType)) {
				return;
			} else if ("DRIVE_FOLDER".equals(chatAttachmentType)) {
				resolvedTargetList = Collections.singletonList(new RestoreFile(chatAttachmentFile));
			} else if (chatAttachmentFile.getExMailFrom() == null || chatAttachmentFile.getExMailFrom().isEmpty()) {
				resolvedTargetList = resolveGoogleFile(parent);
				if (resolvedTargetList == null) {
					return;
				}
			} else {
				// handle DRIVE_FILE
				String revisionName = chatAttachmentFile.getExMailFrom();
				String revisionPath = String.join("/", chatAttachmentFile.getFullPath(), "revisions", revisionName, "content");
				BackupFile revisionFile = backupOptions.getFile(restoreSet.getMode(), revisionPath);
				if (revisionFile == null) {
					return;
				}
				resolvedTargetList = Collections.singletonList(new RestoreFile(revisionFile));
			}
		} else {
			resolvedTargetList = resolveTargets(parent, depth);
		}

		// In listing mode, selections under a link whose target is not itself selected are copied
		// to the target's path, so the target's entries pass the selection test.
		if (listing) {
			for (RestoreFile t : resolvedTargetList) {
				if (!restoreSet.isSelected(t)) {
					renamePaths(parent, t);
				}
			}
		}

		// When markApart is set, each unselected target becomes a new selected root;
		// setSelectedFiles runs even when the list is unchanged.
		ArrayList<RestoreFile> newSelRoots = new ArrayList<>(restoreSet.getSelectedFiles());
		for (RestoreFile t : resolvedTargetList) {
			if (!restoreSet.isSelected(t) && markApart) {
				newSelRoots.add(t);
			}
			pendingStack.offerLast(new RestoreJobListUtil$ListNode(RestoreJobListUtil.this, newNode, t, depth, supportRestoreLink, markApart));
		}
		restoreSet.setSelectedFiles(newSelRoots);
	}

	@SneakyThrows
	private void renamePaths(RestoreFile oldParent, RestoreFile newParent) {
		if (!alive) {
			return;
		}
		if (!oldParent.isFileSystemObject()) {
			return;
		}

		String oldPath = oldParent.getFullPath();
		int length1 = oldPath.length();
		BackupFileType oldType = BackupFileType.getInstance(oldParent.getType());
		String curJobId = oldParent.getBackupJob();
		String origJobId = oldParent.getInBackupJob();
		ArrayList<String> processedPaths = new ArrayList<>();
		for (RestoreFile t : (List<RestoreFile>) restoreSet.getSelectedFiles()) {
			processedPaths.add(t.getFullPath());
		}
		for (RestoreFile t : (List<RestoreFile>) restoreSet.getExcludedFiles()) {
			processedPaths.add(t.getFullPath());
		}

		ArrayList<RestoreFile> selRoots = new ArrayList<>(restoreSet.getSelectedFiles());
		for (RestoreFile selRoot : (List<RestoreFile>) restoreSet.getSelectedFiles()) {
			String path0 = selRoot.getFullPath();
			int length0 = path0.length();
			if (oldPath.equals(path0)) {
				// In view-all mode a non-directory root with the same path counts only when its
				// type is compatible and both its original and current job ids equal the link's.
				if (virtualLinks && !selRoot.isDir()) {
					String selRootOrigJobId = selRoot.getInBackupJob();
					String selRootCurJobId = selRoot.getBackupJob();
					BackupFileType isca = BackupFileType.getInstance(selRoot.getType());
					if (isCompatibleType(oldType, isca) && origJobId.equals(selRootOrigJobId) && curJobId.equals(selRootCurJobId)) {
						// ok.  It's the same item as the one being deleted
					} else {
						// don't delete it from the list
						continue;
					}
				}
				selRoots.add(newParent);
				continue;
			}

			// check if parent directory being changed
			boolean parentMatch = length0 >= length1 && path0.startsWith(oldPath);

			if (parentMatch) {
				boolean pathMatch = false;
				String tmpPath = path0;
				while (tmpPath != null) {
					if (tmpPath.equals(oldPath)) {
						pathMatch = true;
						break;
					}
					tmpPath = FileUtil.getParent(tmpPath);
				}
				if (pathMatch) {
					String newPath = StringUtil.StringReplace(path0, oldParent.getFullPath(), newParent.getFullPath());
					if (!processedPaths.contains(newPath)) {
						// Uses the real index entry at the new path when one exists; otherwise the
						// old entry is cloned with the new path.
						RestoreFile newSelFile = findRestoreFile(selRoot.getInBackupJob(), newPath, restoreSet.getMode());
						if (newSelFile == null) {
							newSelFile = selRoot.clone();
							newSelFile.setFullPath(newPath);
						}
						selRoots.add(newSelFile);
						processedPaths.add(newPath);
					}
				}
				continue;
			}
		}
		restoreSet.setSelectedFiles(selRoots);

		// also rename all selected children (so that filtering works as expected)
		ArrayList<RestoreFile> selChilds = new ArrayList<>(restoreSet.getExcludedFiles());
		for (RestoreFile selChild : (List<RestoreFile>) restoreSet.getExcludedFiles()) {
			String path0 = selChild.getFullPath();
			int length0 = path0.length();
			if (oldPath.equals(path0)) {
				if (virtualLinks && !selChild.isDir()) {
					String selChildOrigJobId = selChild.getInBackupJob();
					String selChildCurJobId = selChild.getBackupJob();
					BackupFileType isca = BackupFileType.getInstance(selChild.getType());
					if (isCompatibleType(oldType, isca) && origJobId.equals(selChildOrigJobId) && curJobId.equals(selChildCurJobId)) {
						// ok. It's the same item as the one being deleted
					} else {
						// don't delete it from the list
						continue;
					}
				}
				// Unlike the selected roots above, an exact match here adds a new RestoreFile
				// built from the target.
				selChilds.add(new RestoreFile(newParent));
				continue;
			}

			// check if parent directory being changed
			boolean parentMatch = length0 >= length1 && path0.startsWith(oldPath);

			if (parentMatch) {
				boolean pathMatch = false;
				String tmpPath = path0;
				while (tmpPath != null) {
					if (tmpPath.equals(oldPath)) {
						pathMatch = true;
						break;
					}
					tmpPath = FileUtil.getParent(tmpPath);
				}
				if (pathMatch) {
					String newPath = StringUtil.StringReplace(path0, oldParent.getFullPath(), newParent.getFullPath());
					if (!processedPaths.contains(newPath)) {
						RestoreFile newSelFile = findRestoreFile(selChild.getInBackupJob(), newPath, restoreSet.getMode());
						if (newSelFile == null) {
							newSelFile = selChild.clone();
							newSelFile.setFullPath(newPath);
						}
						selChilds.add(newSelFile);
						processedPaths.add(newPath);
					}
				}
				continue;
			}
		}
		restoreSet.setExcludedFiles(selChilds);
	}

	/**
	 * Same type, or LINK paired with FILE, DELTA_DIFF or DELTA_INC in either order; FILE against
	 * DELTA_INC, for example, is false.
	 */
	private boolean isCompatibleType(BackupFileType oldType, BackupFileType newType) {
		if (oldType == newType) {
			return true;
		}
		if (oldType == BackupFileType.LINK) {
			if (newType == BackupFileType.FILE) {
				return true;
			}
			if (newType == BackupFileType.DELTA_DIFF) {
				return true;
			}
			if (newType == BackupFileType.DELTA_INC) {
				return true;
			}
		}
		if (newType == BackupFileType.LINK) {
			if (oldType == BackupFileType.FILE) {
				return true;
			}
			if (oldType == BackupFileType.DELTA_DIFF) {
				return true;
			}
			if (oldType == BackupFileType.DELTA_INC) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resolves a chat attachment's source through getExMailTo. The result is null when the source
	 * is missing, is a shortcut, has no revisions, or lacks revision content. Otherwise it is a
	 * one-element list, holding the revision content for a drive file or the source itself for
	 * other types.
	 */
	private ArrayList<RestoreFile> resolveGoogleFile(RestoreFile parent) throws CloudException {
		String sourceFilePath = parent.getExMailTo();
		CloudBackupFileSystem backupOptions = restoreSet.getCloudBasic();
		BackupFile sourceFile = backupOptions.findFile(restoreSet.getMode(), sourceFilePath, ChatAttachmentFilter.getInstance());
		if (sourceFile == null) {
			return null;
		}

		String sourceFileType = sourceFile.getExtType();
		if ("DRIVE_SHORTCUT".equals(sourceFileType)) {
			return null;
		}
		if ("DRIVE_FILE".equals(sourceFileType)) {
			String revisionName = sourceFile.getExMailFrom();
			if (revisionName == null || revisionName.isEmpty()) {
				// no revision name specified, retrieve the latest version
				BackupFile orderedRevision = null;
				Iterator<BackupFile> revisionIt = backupOptions.listFiles(restoreSet.getMode(), sourceFile.getFullPath() + "/revisions", (BackupFileFilter) null, "DIR");
				try {
					while (revisionIt.hasNext()) {
						BackupFile rev = revisionIt.next();
						// Keeps the revision with the greatest last-modified time; on a tie the
						// one listed first stays.
						if (orderedRevision == null) {
							orderedRevision = rev;
						} else if (rev.getLongLastModified() > orderedRevision.getLongLastModified()) {
							orderedRevision = rev;
						}
					}
				} finally {
					if (revisionIt instanceof AutoCloseableResource) {
						((AutoCloseableResource) revisionIt).close();
					}
				}

				if (orderedRevision == null) {
					// empty directory
					return null;
				}
				revisionName = orderedRevision.getName();
			}
			String revisionPath = String.join("/", sourceFile.getFullPath(), "revisions", revisionName, "content");
			BackupFile revisionFile = backupOptions.getFile(restoreSet.getMode(), revisionPath);
			if (revisionFile == null) {
				return null;
			}
			sourceFile = revisionFile;
		}

		return new ArrayList<>(Collections.singleton(new RestoreFile(sourceFile)));
	}

	/**
	 * Finds the entries a file system object points to by listing the target's parent and matching
	 * the target's name and kind. The result is empty when the target path is already handled.
	 */
	private ArrayList<RestoreFile> resolveTargets(RestoreFile parent, int depth) throws CloudException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		if (isChatAttachment(parent)) {
			return resolveGoogleFile(parent);
		}
		String path = parent.getFileSystemObjectTargetCanonicalPath();
		long originalBackupJobID = parent.getLongBackupJob();
		// A target type of 0 is taken as a directory here; that flag is used only for the handled
		// check just below.
		boolean isDir = 0 == parent.getFileSystemObjectTargetType();

		ArrayList<RestoreFile> targets = new ArrayList<>(32);
		if (isPathHandled(path, originalBackupJobID, isDir)) {
			return targets;
		}

		String parentPath = FileUtil.getParent(path);
		String name = FileUtil.getName(path);

		ArrayList<String> processedPaths = new ArrayList<>(10);
		// A clone of the link with only its path changed stands in for the target's parent, so
		// childIterator, with its depth limit, lists that directory.
		RestoreFile parentFile = parent.clone();
		parentFile.setFullPath(parentPath);

		Iterator<RestoreFile> it = childIterator(parentFile, depth);
		try {
			while (it.hasNext()) {
				RestoreFile t = it.next();
				int diff = name.compareTo(t.getName());
				boolean matchType = (parent.isFile() && t.isFile()) || (parent.isDir() && t.isDir());

				if (matchType) {
					// A same-kind child whose name sorts after the target ends the search; this
					// relies on childIterator returning children in name order.
					if (diff < 0) {
						// no match
						break;
					} else if (diff == 0) {
						// In view-all mode a plain directory can appear once per job, so each path
						// is kept once.
						if (t.isDir() && !t.isFileSystemObject()) {
							String dirPath = t.getFullPath();
							if (!processedPaths.contains(dirPath)) {
								processedPaths.add(dirPath);
							} else {
								continue;
							}
						}

						targets.add(t);
						// Without virtual links the first match is the only target; with them,
						// matches from every job are collected.
						if (!virtualLinks) {
							break;
						}
					}
				}
			}
		} finally {
			if (it instanceof AutoCloseableResource) {
				((AutoCloseableResource) it).close();
			}
		}

		return targets;
	}

	/*
	 * Marks the file as handled in the selected item table.
	 */
	public synchronized void markSelected(BackupFile file) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		// No-op when selection is not tracked; otherwise the item is marked handled only if it is
		// not already.
		if (!selectionTracked) {
			return;
		}
		String path = file.getFullPath();
		RestoreJobListUtil$Item item = new RestoreJobListUtil$Item(path, virtualLinks ? file.getLongBackupJob() : -1L);

		if (!isItemHandled(item, file.isDir())) {
			markItemHandled(item, file.isDir(), true);
		}
	}

	/**
	 * Outside view-all the job id is replaced by -1, so the lookup ignores which job the path came
	 * from.
	 */
	public boolean isPathHandled(String path, long jobId, boolean isDir) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		return isItemHandled(new RestoreJobListUtil$Item(path, virtualLinks ? jobId : -1L), isDir);
	}

	/**
	 * True only when the selection table has a handled row for this name, kind and job under the
	 * parent path; always false when selection is not tracked. Throws when tracking is on but no
	 * listing has created the table, including after release.
	 */
	public boolean isItemHandled(RestoreJobListUtil$Item item, boolean isDir) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		if (!selectionTracked) {
			return false;
		}
		if (selectedItemUtil == null) {
			throw new RuntimeException("[RestoreJobListUtil.isSelectedPathHandled] tblSelectedItemUtil is NULL");
		}

		String path = item.getSPath();
		long jobId = item.getLByJob();
		String parentPath = FileUtil.getParent(path);
		String name = FileUtil.getName(path);
		// A root-level path has no separate name, so the whole path is the name, matching
		// markItemHandled.
		if (name == null || "".equals(name)) {
			name = path;
		}

		RestoreJobListUtil$SelectedItemRow item2 = new RestoreJobListUtil$SelectedItemRow(-1L, name, isDir, jobId, false);
		item2 = selectedItemUtil.resolveItem(parentPath, rowIdSeq, item2);
		return item2 != null && item2.isBIsHandled();
	}

	/**
	 * Adds a row keyed by parent path, name, kind and job id, with its id taken from rowIdSeq.
	 */
	public void markItemHandled(RestoreJobListUtil$Item item, boolean isDir, boolean handled) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		if (!selectionTracked) {
			return;
		}
		if (selectedItemUtil == null) {
			throw new RuntimeException("[RestoreJobListUtil.insertOrUpdateSelectedPathHandled] tblSelectedItemUtil is NULL");
		}

		String path = item.getSPath();
		long jobId = item.getLByJob();

		String parentPath = FileUtil.getParent(path);
		String name = FileUtil.getName(path);
		if (name == null || "".equals(name)) {
			name = path;
		}
		RestoreJobListUtil$SelectedItemRow item2 = new RestoreJobListUtil$SelectedItemRow(-1L, name, isDir, jobId, handled);
		selectedItemUtil.addItem(parentPath, rowIdSeq, item2);
	}

	/**
	 * Surfaces the first failure recorded by insertItem before handing out the table.
	 */
	public PathItemTableUtil<RestoreJobListUtil$ParentPathRow, RestoreJobListUtil$ItemRow> getItemUtil() throws Exception {
		if (error != null) {
			throw error;
		}
		return itemUtil;
	}

	/**
	 * Records a path in the item table when item tracking is on. Failures are not thrown; only the
	 * first is stored, and getItemUtil reports it.
	 */
	public void insertItem(String path, boolean isDir) {
		if (!itemTracked) {
			return;
		}
		try {
			if (this.itemUtil == null) {
				throw new Exception("Fail to insert item to restore table. Reason=tbl2RestoreItemUtil is NULL");
			}
			String parentPath = FileUtil.getParent(path);
			String name = FileUtil.getName(path);
			RestoreJobListUtil$ItemRow item = new RestoreJobListUtil$ItemRow(-1L, name, isDir);
			this.itemUtil.addItem(parentPath, rowIdSeq, item);
		} catch (Exception e) {
			if (error == null) {
				error = e;
			}
		}
	}

	public void clearTables() {
		closeTables(true);
	}

	/**
	 * An entry counts when the restore set selects it. For the backup-set type checked here, at a
	 * version that isExchange2010orAboveType accepts, entries named "components" or "writers" also
	 * count, and processItem then skips its selection test for them.
	 */
	private boolean isExchangeComponent(RestoreFile file) {
		boolean handled = restoreSet.isSelected(file);

		/* Open any writer file for selected exchange */
		String version = restoreSet.getApplicationVersion();
		boolean open = false;
		if ("Microsoft Exchange Server".equals(restoreSet.getBackupSetType()) && MSExchangeBackupManager.isExchange2010orAboveType(version)) {
			open = true;
		}

		if (open) {
			if ("components".equals(file.getName()) || "writers".equals(file.getName())) {
				handled = true;
			}
		}

		return handled;
	}

	/**
	 * Queues a depth-0 node for each ancestor of a selected root, nearest ancestor first, and
	 * recurses upward. It stops at a null path or at a path already in the path table, so
	 * ancestors shared by several roots are queued once. An ancestor missing from the index throws
	 * IOException naming the path and job.
	 */
	private void addParentPaths(String path, String jobId, TemporaryTable<RestoreJobListUtil$PathRow> pathTable, ConcurrentLinkedDeque<RestoreJobListUtil$ListNode> pendingStack) throws IOException {
		if (path == null) {
			return;
		}
		String parentPath = FileUtil.getParent(path);
		RestoreJobListUtil$PathRow ret = pathTable.find(new RestoreJobListUtil$PathRow(path));
		if (ret != null) {
			return;
		}
		pathTable.insert(new RestoreJobListUtil$PathRow(path));
		RestoreFile parentFile = findRestoreFile(null, path, jobId);
		if (parentFile == null) {
			throw new IOException("Cannot get backup file \"" + path + "\" at job \"" + jobId + "\"");
		}
		RestoreJobListUtil$ListNode newNode = new RestoreJobListUtil$ListNode(RestoreJobListUtil.this, null, parentFile, 0, true, isExchangeComponent(parentFile), false);
		pendingStack.offerLast(newNode);
		addParentPaths(parentPath, jobId, pathTable, pendingStack);
	}

	public BackupFileFilter getFileFilter() {
		return fileFilter;
	}

	/**
	 * Untyped alias of next.
	 */
	public Object nextObject() {
		return next();
	}
}
