package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.ConfigEntry;
import com.ixdaria.afc.vmware.LevelLogger;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the hot uploads: it records what the <code>UploadContext</code> lists in the backup
 * set's change file. Written from the older forms of the class (HotUploadScanner,
 * HotUploadWatcher), with their logic on the v10 names. The v10 upload loop (upload, start,
 * beginUpload/endUpload, runUploadTask and its hooks) is in no copy: it is written below from the
 * subclasses' calls and overrides and from the twins' startBackup/runBackup/processSelectedSources/
 * handleEntryRecursively, on the v10 HotUploader/UploadContext/FileListing.
 */
public class HotUploadTask
{
	public static final boolean DEBUG = DebugLog2.debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.debug"));
	public static final boolean MOVE_DEBUG = DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.move.debug"));
	public static final boolean GEN_DELTA_DEBUG = DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.genDelta.debug"));

	protected AbstractCommandInfo commandInfo;
	protected BackupSetEvent logger;
	protected static String rootPath = "";
	protected BackupSet backupSet;
	protected BackupSetChangeFile fileMgr;
	protected boolean cancelled = false;
	protected UploadContext lister = null;
	protected HotUploader uploader;
	protected boolean isMove = false;
	protected HashMap<String, String> vmUuidMap = new HashMap<String, String>();

	/**
	 * The newest sync version the shouldUpload hooks test (ExchangeOnlineHotUpload: root/system
	 * folders from 2, users and groups from 4, private channel sites from 5). A plain upload runs
	 * at this version; an upload with a source type (AbstractHotUpload) runs at its type.
	 */
	public static final int SYNC_VERSION = 5;

	/** How many times a folder listing is tried before the folder is reported and skipped. */
	protected static final int MAX_LIST_ATTEMPTS = 3;

	/** The destination (source name) this hot upload writes for, as the subclass was given it. */
	protected String destination;

	/** Index of the selected source being walked, the first position of every item's index list. */
	protected int sourceIndex = 0;

	public HotUploadTask(AbstractCommandInfo commandInfo, BackupSetChangeFile fileMgr, UploadContext lister, BackupSetEvent logger)
	{
		this.commandInfo = commandInfo;
		this.fileMgr = fileMgr;
		this.logger = logger;
		this.lister = lister;

		// An empty remote means move mode. Pending changes are flushed in that case, and committed
		// otherwise.
		isMove = this.fileMgr.isRemoteEmpty();

		if (isMove)
			this.fileMgr.flushPending();
		else
			this.fileMgr.commit();
	}

	protected String getReadingMessage()
	{
		return ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", commandInfo.getLocale(),
				new Object[]{ObxResources.resources.getMessage("BS_START_READ_LOCAL_FILES", commandInfo.getLocale())});
	}

	public UploadContext getUploadSource()
	{
		return lister;
	}

	public UploadContext getContext()
	{
		return lister;
	}

	protected boolean supportsChangeToken()
	{
		return false;
	}

	// Returns an empty string when there is no data file, which turns off the change-token path
	// for that entry.
	protected String findChangeToken(String pathName, BackupFileLocal file)
	{
		BackupFile bf = this.fileMgr.getLastDataFile(pathName, "T");
		return bf != null ? bf.getChangeToken() : "";
	}

	protected void applyFile(BackupFileLocal bfl, ArrayList<Integer> entryIds)
	{
		fileMgr.addNew(bfl, entryIds);
	}

	protected void addFile(BackupFileLocal bfl, ArrayList<Integer> entryIds)
	{
		fileMgr.addFile(bfl, entryIds);
	}

	protected void syncFile(BackupFileLocal bfl, ArrayList<Integer> entryIds, BackupFile bfRemote)
	{
		fileMgr.update(bfl, entryIds, bfRemote);
	}

	/**
	 * Decides whether a file missing from the source is removed from the backup destination.
	 */
	protected boolean markDeleted(HotUploader uploader, BackupFileLocal bfVirtual, ArrayList<Integer> entryIds,
			boolean runFromRoot, BackupFileLocal bfRemote)
	{
		// A null entry reports success without recording a deletion.
		if (bfVirtual == null)
			return true;

		String sPath = bfVirtual.getFullPath();
		String sPathRemote = bfRemote.getFullPath();
		// Returning false keeps the remote entry and, through the recursion, all of its parents.
		if (this.fileMgr.shouldSkip(bfVirtual))
		{
			if (DEBUG)
				DebugLog2.printDebug("HotUploadTask", "markDeleted", "Skip deleting network drive when it is not available: " + sPath);
			return false;
		}
		if (lister.isSelectedSource(sPath, sPathRemote))
		{
			if (DEBUG)
				DebugLog2.printDebug("HotUploadTask", "markDeleted", "Skip deleting file in backup data: " + sPath);
			return false;
		}

		// UUID Replacement for VM Files/Folder
		if (uploader != null && sPath != null && "VMware Virtualization".equals(backupSet.getType()))
		{
			if ("VMFOLDER_NODE".equals(bfVirtual.getExtType()))
			{
				Map<String, String> virtualMap = ConfigEntry.parseSettings(bfVirtual.getFilePermission());
				String vmName = virtualMap.get("vmName");
				String uuid = virtualMap.get("uuid");

				// Records name to uuid the first time a uuid is seen. A 'T' status on the uuid keeps
				// the folder. HotUploader's filter status needs a file entry, so the uuid is
				// checked as a selected path.
				if (!this.vmUuidMap.containsValue(uuid))
				{
					this.vmUuidMap.put(vmName, uuid);
					if ('T' == uploader.getPathStatus(uuid))
						return false;
				}
			}
			else if ("VMFILE_NODE".equals(bfVirtual.getExtType()))
			{
				// The first path part is a VM name. It is swapped for its uuid, and the last part
				// is converted, before the filter check. A selected .vmdk is kept.
				String[] pathSplit = StringUtil.split(sPath.trim(), "/");
				if (this.vmUuidMap.containsKey(pathSplit[0]))
				{
					pathSplit[0] = this.vmUuidMap.get(pathSplit[0]);
					pathSplit[pathSplit.length - 1] = ConfigEntry.convertName(pathSplit[pathSplit.length - 1], "HotUploadTask.markDeleted", new LevelLogger());

					String filterPath = "";
					for (int i = 0; i < pathSplit.length; i++)
					{
						if (i > 0)
							filterPath += "/";
						filterPath += pathSplit[i];
					}
					if (filterPath.endsWith(".vmdk") && uploader.isSelected(filterPath))
						return false;
				}
			}
		}

		boolean result = true;

		// From root, a directory's remote children are removed first. If any child is kept, the
		// directory itself is not marked deleted. Recursive calls pass a null uploader, so the
		// VMware checks apply only at the top.
		if (runFromRoot && bfVirtual.isDir())
		{
			int iCounter = 0;
			var listBackupFiles = this.fileMgr.listFiles(sPath);
			try
			{
				while (listBackupFiles.hasNext())
				{
					if (this.cancelled)
						return false;

					BackupFile bf = listBackupFiles.next();
					entryIds.add(iCounter++);
					try
					{
						if (!markDeleted(null, new BackupFileLocal(bf), entryIds, runFromRoot, bfRemote))
							result = false;
					}
					finally
					{
						entryIds.remove(entryIds.size() - 1);
					}
				}
			}
			finally
			{
				listBackupFiles.refresh();
			}
		}

		// A cancel during the child walk means nothing is recorded as deleted.
		if (this.cancelled)
			return false;

		if (result)
			result = fileMgr.addDeleted(bfVirtual, entryIds);

		return result;
	}

	// ---- v10 upload loop ----------------------------------------------------------------------

	/**
	 * Hot-uploads the given sources of the backup set (the callers' runHotUpload step). Same as
	 * start: the 007 twin's start(set, fileList, sqliteStore).
	 */
	public void upload(BackupSet backupSet, List<String> sources, TempDatabase tempDb) throws Exception
	{
		start(backupSet, sources, tempDb);
	}

	/**
	 * Builds the uploader over the sources, then runs the walk between beginUpload and endUpload.
	 * The uploader is flushed at the end, as AbstractBreakDownableMainCmd does after its walk.
	 */
	public void start(BackupSet backupSet, List<String> sources, TempDatabase tempDb) throws Exception
	{
		this.backupSet = backupSet;
		HotUploader hotUploader = createUploadTask(sources, tempDb);
		beginUpload();
		try
		{
			runUploadTask(hotUploader, false);
		}
		finally
		{
			endUpload();
			hotUploader.flush();
		}
	}

	/**
	 * The uploader over the sources to walk, with the set's selected sources as the link sources
	 * (007 twin createSelector: fileList + the set's selected source list, follow-link flag, temp DB).
	 */
	protected HotUploader createUploadTask(List<String> sources, TempDatabase tempDb) throws SQLException
	{
		ArrayList<SelectedSource> selected = new ArrayList<SelectedSource>();
		for (String path : backupSet.getSelectedSourceList())
			selected.add(new SelectedSource(path));
		return new HotUploader(sources, selected, commandInfo, lister, backupSet.isFollowLink(), tempDb);
	}

	/** Shows the reading message (twin runBackup's opening status) and clears a former cancel. */
	protected void beginUpload()
	{
		cancelled = false;
		sourceIndex = 0;
		if (logger != null)
			logger.fireLogInfoEvent(getReadingMessage());
	}

	/** Shows the reading message as complete (twin runBackup's finally block). */
	protected void endUpload()
	{
		if (logger != null)
			logger.fireLogInfoEvent(ObxResources.resources.getMessage("BS_GENERAL_MSG", commandInfo.getLocale(),
					new Object[]{getReadingMessage(), ObxResources.resources.getMessage("BS_COMPLETE", commandInfo.getLocale())}));
	}

	/**
	 * Runs the sync of the uploader's sources, then hands the change file its closing event
	 * (twin runBackup: flush for move/copy sets outside move mode, then onEvent).
	 */
	public void runUploadTask(HotUploader hotUploader, boolean force) throws Exception
	{
		this.uploader = hotUploader;
		runSync(hotUploader, force);

		if (cancelled)
			return;

		if (!isMove && backupSet != null && backupSet.is_Move_Copy_Type())
			fileMgr.flush();

		fileMgr.onEvent(hotUploader);
	}

	/** The sync itself; GmailHotUploadSync replaces it with its label/All Mail passes. */
	public void runSync(HotUploader hotUploader, boolean force) throws Exception
	{
		upload(hotUploader, force, SYNC_VERSION);
	}

	/**
	 * Walks every source the uploader still holds (twin processSelectedSources): each source that
	 * is found and passes the filters is recorded, then its folder tree is walked.
	 */
	public void upload(HotUploader hotUploader, boolean force, int syncVersion) throws Exception
	{
		this.uploader = hotUploader;
		PathFilter filter = getFilter();

		// HotUploader.isDone answers true while sources remain.
		while (!cancelled && hotUploader.isDone())
		{
			PathResult result = hotUploader.nextFile(logger, filter);
			if (result == null || result.item == null)
			{
				sourceIndex++;
				continue;
			}

			BackupFileLocal source = result.item;
			String sPath = source.getFullPath();

			// A followed link brings its target in as a further source.
			if (result.resolvedPath != null)
				hotUploader.addSelectedSource(resolvePath(getBasePath(sPath), result.resolvedPath), true);

			ArrayList<Integer> positions = buildPathLevels(sPath, sourceIndex);
			BackupFile stored = fileMgr.getValidatedFile(source);
			UploadItem item = new UploadItem(source, stored != null ? new BackupFileLocal(stored) : null, positions);

			try
			{
				if (!isFiltered(sourceIndex, -1, item) && shouldUpload(syncVersion, 0, item))
				{
					recordParents(hotUploader, FileUtil.getParent(sPath));
					recordItem(item, positions);
					if (source.isDir())
						uploadFolder(hotUploader, source, positions, force, syncVersion);
				}
			}
			catch (Exception e)
			{
				// The failure stays with this source (twin: error event, then the next source).
				logger.fireLogErrorEvent("[HotUploadTask] Failed to handle selected source, sPath=" + sPath + ". Reason="
						+ DebugLog2.describeThrowable(e, DEBUG));
			}
			sourceIndex++;
		}
	}

	/**
	 * Records the parent folders of a source that the index does not hold yet, the topmost first
	 * (twins listBackupFiles / listPath: a path already stored ends the walk up), so that the
	 * restore lists the source from the root down.
	 */
	protected void recordParents(HotUploader hotUploader, String path)
	{
		if (path == null || fileMgr.getLatestBackupFile(path) != null)
			return;
		try
		{
			PathEntry entry = lister.getPathEntry(path, false);
			if (!(entry instanceof ItemHolder) || !((FileEntry) ((ItemHolder) entry).getItem()).isSupported())
				return;
			recordParents(hotUploader, FileUtil.getParent(path));
			applyFile(lister.createLocalFile((FileEntry) ((ItemHolder) entry).getItem(), path, hotUploader, logger), buildPathLevels(path, sourceIndex));
		}
		catch (Throwable e)
		{
			logger.fireLogErrorEvent(ObxResources.resources.getMessage("MSG_WITH_REASON", commandInfo.getLocale(), new Object[]{
					ObxResources.resources.getMessage("FAILED_TO_LIST_FILES", commandInfo.getLocale(), new Object[]{path}), e.getMessage()}));
		}
	}

	/**
	 * Index positions of a source: the source index once for the path and once for each of its
	 * parents (007 twin buildDepthList, 003 buildPathLevels), so its children sort under it.
	 */
	protected ArrayList<Integer> buildPathLevels(String sPath, int index)
	{
		ArrayList<Integer> levels = new ArrayList<Integer>(64);
		String nextPath = sPath;
		do
		{
			levels.add(index);
			nextPath = FileUtil.getParent(nextPath);
		}
		while (nextPath != null);
		return levels;
	}

	/**
	 * Lists one folder from the source and merges it with the stored children (twin
	 * handleEntryRecursively): new items are added, known ones synced, sub-folders walked; stored
	 * children the full listing no longer has are marked deleted. A delta listing (change token)
	 * brings typed changes instead, and the folder's token is written afterwards.
	 */
	protected void uploadFolder(HotUploader hotUploader, BackupFileLocal folder, ArrayList<Integer> positions,
			boolean force, int syncVersion) throws Exception
	{
		if (cancelled)
			return;

		String folderPath = folder.getFullPath();
		String previousToken = supportsChangeToken() ? findChangeToken(folderPath, folder) : null;
		// A forced run (e.g. after a failed backup) lists in full even where a token is stored.
		boolean delta = !force && previousToken != null && !"".equals(previousToken);
		if (delta)
			folder.setChangeToken(previousToken);

		FileListing listing = null;
		int attempt = 0;
		while (listing == null)
		{
			attempt++;
			try
			{
				listing = lister.createFileList(hotUploader, folder, folderPath);
				if (listing == null)
					return;
			}
			catch (Exception e)
			{
				if (attempt >= MAX_LIST_ATTEMPTS || cancelled)
					throw e;
				logger.fireRetryLogInfoEvent("[HotUploadTask] Retry listing '" + folderPath + "' (" + attempt + "): " + e.getMessage());
			}
		}

		// Stored children by path; what is left after the listing is gone from the source.
		LinkedHashMap<String, BackupFile> storedChildren = new LinkedHashMap<String, BackupFile>();
		if (!delta)
		{
			BackupFileValidator it = fileMgr.listFiles(folderPath);
			if (it != null)
			{
				try
				{
					while (it.hasNext())
					{
						BackupFile bf = it.next();
						storedChildren.put(bf.getFullPath(), bf);
					}
				}
				finally
				{
					it.refresh();
				}
			}
		}

		try
		{
			Iterator<BackupFileLocal> files = listing.getFileIterator();
			int fileIndex = 0;
			while (files != null && files.hasNext() && !cancelled)
			{
				BackupFileLocal child = files.next();
				positions.add(fileIndex);
				try
				{
					// A delta listing has no stored children read up front: its record is looked up.
					BackupFile stored = storedChildren.remove(child.getFullPath());
					if (stored == null && delta)
						stored = fileMgr.getValidatedFile(child);
					UploadItem item = new UploadItem(child, stored != null ? new BackupFileLocal(stored) : null, positions);

					if (isFiltered(sourceIndex, fileIndex, item) || !shouldUpload(syncVersion, attempt, item))
						continue;

					// A typed change from a delta listing is applied by the subclass.
					String changeType = child.getChangeType();
					if (changeType != null && !"".equals(changeType) && handleChange(child, positions))
						continue;

					recordItem(item, positions);

					if (child.isDir())
						uploadFolder(hotUploader, child, positions, force, syncVersion);
				}
				finally
				{
					positions.remove(positions.size() - 1);
					fileIndex++;
				}
			}

			if (cancelled)
				return;

			// A full, complete listing: stored children no longer listed are removed (when the
			// hot upload records deletions at all).
			if (!delta && !isPartial(listing) && isEnabled())
			{
				int index = 0;
				for (BackupFile gone : storedChildren.values())
				{
					positions.add(index++);
					try
					{
						markDeleted(hotUploader, new BackupFileLocal(gone), positions, true, folder);
					}
					finally
					{
						positions.remove(positions.size() - 1);
					}
				}
			}

			if (supportsChangeToken())
				updateChangeToken(folder, positions, listing, previousToken);
		}
		finally
		{
			listing.close2();
		}
	}

	/**
	 * Records one listed item (twin addBackupFile / addBackupFileWithRemote): a new one is added, a
	 * known one is synced with its stored record when it counts as changed, else it is finished as
	 * it is.
	 */
	protected void recordItem(UploadItem item, ArrayList<Integer> positions)
	{
		if (item.isNew())
		{
			applyFile(item.file, positions);
		}
		else if (!canCompare(item.previous, item.file) || isDriveFileChanged(item.file, item.previous))
		{
			syncFile(item.file, positions, item.previous);
		}
		else
		{
			fileMgr.addFinished(item.file, positions);
		}
	}

	/** Resolves a (link) path against a base path: absolute paths stand, relative ones join the base. */
	protected String resolvePath(String basePath, String path)
	{
		return UploadContext.resolvePath(basePath, path);
	}

	/** The folder paths of an item resolve against: its parent (SourceHotUpload: "/"). */
	protected String getBasePath(String fullPath)
	{
		return FileUtil.getParent(fullPath);
	}

	/** The path filter is needed when the set deselects something (ParentPathFilterUpload: always). */
	protected boolean isFilterEnabled()
	{
		BackupSet set = backupSet != null ? backupSet : lister.getBackupSet();
		return set != null && !set.getDeselectedSourceList().isEmpty();
	}

	/** A path is allowed unless the set deselects it. */
	protected boolean isAllowedPath(String path)
	{
		BackupSet set = backupSet != null ? backupSet : lister.getBackupSet();
		return set == null || path == null || !set.getDeselectedSourceList().contains(path);
	}

	/**
	 * The path filter handed to HotUploader.nextFile: it skips (accept = true) a path isAllowedPath
	 * rejects while the filter is enabled.
	 */
	protected PathFilter getFilter()
	{
		return new PathFilter()
		{
			public boolean accept(String path)
			{
				return isFilterEnabled() && !isAllowedPath(path);
			}

			public boolean hasMore()
			{
				return uploader != null && uploader.isDone();
			}
		};
	}

	/**
	 * Whether an item is left out: outside the allowed paths, or, unless the whole source is
	 * selected, not covered by the uploader's selection.
	 */
	protected boolean isFiltered(int sourceIdx, int fileIdx, UploadItem item)
	{
		if (item == null)
			return false;
		String path = item.file.getFullPath();
		if (isFilterEnabled() && !isAllowedPath(path))
			return true;
		// The source entry itself (fileIdx < 0) of a plain upload is a selected source; a typed
		// upload's sources come from a breakdown and are checked too.
		if (isAllSelected() || uploader == null || (fileIdx < 0 && !hasSourceType()))
			return false;
		// An item already handled from the good list is skipped, and an item of a file set that the
		// selection, its deselections and filters leave out (twins handleEntryRecursively).
		return uploader.isCovered(path, false)
				|| ("FILE".equals(backupSet.getType()) && 'F' == uploader.getDefaultStatus(item.file));
	}

	/** Whether an item uploads at this sync version and listing attempt; the subclasses hold back paths. */
	protected boolean shouldUpload(int syncVersion, int attempt, UploadItem item)
	{
		return item != null;
	}

	/** Whether the whole source counts as selected, so items skip the selection check. */
	protected boolean isAllSelected()
	{
		return false;
	}

	/** Whether the upload is typed (AbstractHotUpload: its source type goes in the sync-version slot and its sources are checked against the selection). */
	protected boolean hasSourceType()
	{
		return false;
	}

	/**
	 * Whether stored items the source no longer lists are marked deleted (the flag BaseHotUpload
	 * subclasses take, named backupDeleted by GmailHotUploadSync).
	 */
	protected boolean isEnabled()
	{
		return true;
	}

	/** Whether a path is a selected source of the set (exact match, the context's test). */
	protected boolean isSelectedSource(String path)
	{
		return lister.isSelectedSource(path, destination);
	}

	/**
	 * Change detection needs stored records to compare with: off in move mode (empty remote),
	 * where every item counts as changed.
	 */
	protected boolean isChangeDetectionEnabled()
	{
		return !isMove;
	}

	/** Whether an item differs from its stored record: permission, last-modified or size (without change detection: always). */
	protected boolean isDriveFileChanged(BackupFileLocal item, BackupFileLocal stored)
	{
		return !isChangeDetectionEnabled() || !fileMgr.isEqualPermission(item, stored)
				|| !StringUtil.isEqual(item.getLastModified(), stored.getLastModified()) || item.getFileSize() != stored.getFileSize();
	}

	/** Whether the listed item can be compared with its stored record: both there and of one kind. */
	protected boolean canCompare(BackupFileLocal oldLocal, BackupFileLocal newLocal)
	{
		return oldLocal != null && newLocal != null && oldLocal.isDir() == newLocal.isDir();
	}

	/**
	 * Applies a typed change from a delta listing; true when applied. The base applies a delete as
	 * a deletion record and leaves other types to the normal compare.
	 */
	protected boolean handleChange(BackupFileLocal bfl, ArrayList<Integer> version)
	{
		if ("DELETED".equals(bfl.getChangeType()))
		{
			fileMgr.addDeleted(bfl, version);
			return true;
		}
		return false;
	}

	/** Writes the folder's change token back when it moved on from the previous one. */
	protected void updateChangeToken(BackupFileLocal folder, ArrayList<Integer> version, FileListing files, String previousToken)
	{
		String token = folder.getChangeToken();
		if (token != null && !"".equals(token) && !token.equals(previousToken))
			fileMgr.updateFile(folder, version);
	}

	/** Whether a listing is only a page of the folder, so missing items are not deletions. */
	protected boolean isPartial(FileListing listing)
	{
		return listing.getFileIterator() instanceof FileIterator && ((FileIterator) listing.getFileIterator()).isPaged();
	}
}
