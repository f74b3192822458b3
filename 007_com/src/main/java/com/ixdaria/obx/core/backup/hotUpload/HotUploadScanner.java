/*
 * Walks the local backup source and the uploaded listing side by side, and records through a
 * BackupSetChangeFile which entries are new, updated, type-changed, finished or deleted. start
 * builds a HotUploadSelector, and runBackup then runs a root pass and a selected-source pass, in
 * an order that depends on move mode. Both passes go through handleEntryRecursively, which merges
 * local children taken from HotUploadContext batches with the remote iterator from the change
 * file. A MovePathTracker and a session listener are registered only while runBackup runs, and in
 * move mode they decide which directories and ancestors are recorded. Many protected hooks return
 * fixed defaults here: false, true, 0, null or nothing.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.hotUpload.BackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.ConfigEntry;
import com.ixdaria.afc.vmware.LevelLogger;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.ani.util.BackupFilterable$SystemFile;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CmdException;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.DisplayItem;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.MapiExMessageBackupManager;
import com.ixdaria.cbs.ModelEventListener;
import com.ixdaria.cbs.SkipEntryException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.DebugFlags;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings({"Duplicates", "FieldCanBeLocal"})
public class HotUploadScanner implements DeltaConstants
{
	// DEBUG is on when the shared debug log is enabled or the property equals "true" in any case.
	// The move and delta flags are also on whenever DEBUG is.
	public static final boolean DEBUG = DebugLog2.debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.debug"));
	public static final boolean MOVE_DEBUG = DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.move.debug"));
	public static final boolean GEN_DELTA_DEBUG = DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.genDelta.debug"));

	// Runs for each item the session reports as processed while registered, and only files lower
	// the tracker's count for their path. Reading pathSelector into a local first makes the null
	// check and the call use the same reference.
	protected ModelEventListener listener = new ModelEventListener()
	{
		@Override
		public void onProcess(BackupFileLocal currentItem)
		{
			if (DEBUG)
				DebugLog2.printDebug(HotUploadScanner.class.getSimpleName(), "onProcess", "currentItem = " + currentItem);

			if (currentItem.isFile())
			{
				MovePathTracker cal = pathSelector;
				if (cal != null)
					cal.decrease(currentItem.getFullPath());
			}
		}
	};

	protected AbstractCommandInfo context;
	protected BackupSetEventDispatcher session;
	protected BackupSet backupSet;
	protected BackupSetChangeFile fileHandler;
	// Path listed from the change file for the root pass at recursion level 0. Being static, it is
	// shared by every instance.
	protected static String rootPath = "";
	protected boolean cancelled = false;
	protected HotUploadContext pathFilter = null;
	// Set in the constructor from whether the remote side is empty. It changes the pass order,
	// turns off change tokens and limits which paths get added.
	protected boolean isMove = false;
	protected boolean localCopy = false;
	protected Random random = new Random();
	// Maps the canonical target path of each file-system object seen by getNextLocalChild to a
	// clone of that entry. In move mode, processSelectedSources looks a source path up here to
	// decide whether to list its ancestors.
	protected HashMap<String, BackupFileLocal> targetFiles = new HashMap<String, BackupFileLocal>();
	// Maps a VM name to its uuid. getNextLocalChild and removeBackupFile fill it from
	// VMFOLDER_NODE entries, and removeBackupFile reads it to rewrite VMFILE_NODE paths.
	protected HashMap<String, String> vmUuidMap = new HashMap<String, String>();
	// Fill value for the id lists built for selected sources. It rises by one after each source,
	// including skipped and null ones, so successive sources get 4096, 4097 and so on.
	protected int fileListSize = 1024 * 4;
	// Fill value for the ancestor id lists in listBackupFiles. It rises by one for each selected
	// source that takes the ancestor-listing branch.
	protected int batchSize = 64;
    // Created by the first registerListener and closed in unregisterListener. handleEntry and
    // shouldSkipPath call shouldSkip on it, so they need registerListener to have run first.
    private MovePathTracker pathSelector;
    protected HotUploadSelector selector;
    
    protected HashMap<String, ArrayList<PendingEntry>> pendingEntries = new HashMap<String, ArrayList<PendingEntry>>();
	// Number of local entries reported by reportListProgress. It is shown in the status text and
	// reset to zero on unregister.
	private AtomicLong fileCount = new AtomicLong();

	// Starts true and is cleared by the first remote entry read whose isIFDv3 is false. Nothing
	// sets it back to true.
	private boolean allIfdv3 = true;

	public HotUploadScanner(AbstractCommandInfo context, BackupSetChangeFile fileHandler, HotUploadContext pathFilter, BackupSetEventDispatcher session)
	{
		this(context, fileHandler, pathFilter, session, false);
	}

	public HotUploadScanner(AbstractCommandInfo context, BackupSetChangeFile fileHandler, HotUploadContext pathFilter, BackupSetEventDispatcher session, boolean localCopy)
	{
		this.context = context;
		this.fileHandler = fileHandler;
		this.session = session;

		this.pathFilter = pathFilter;
		
		// An empty remote listing makes the run a move, and pending changes are flushed. Otherwise
		// the handler commits before any scanning starts.
		isMove = this.fileHandler.isRemoteEmpty();
		
		if (isMove)
		    this.fileHandler.flushPending();
		else
		    this.fileHandler.commit();

		this.localCopy = localCopy;
	}

	public void start(BackupSet set, List<String> fileList, TempDatabase sqliteStore) throws BptreeException, CmdException, SQLException
	{
		this.start(set, fileList, false, sqliteStore);
	}

	public void start(BackupSet backupSet, List<String> fileList, boolean reportOnly, TempDatabase sqliteStore) throws BptreeException, CmdException, SQLException
	{
	    this.backupSet = backupSet;
		// The selector is kept in a field so that flush can close it later. backupSet must be
		// assigned first because createSelector reads its source keys and link setting.
		selector = createSelector(fileList, sqliteStore);
		runBackup(selector, reportOnly);

		// Clears the progress text left by reportListProgress. This is reached only when runBackup
		// returns without throwing.
		fileHandler.getUpdateTree().setStatusMessage(null);
	}

	protected HotUploadSelector createSelector(List<String> fileList, TempDatabase sqliteStore) throws SQLException
	{
		return new HotUploadSelector(fileList, backupSet.getSelectedSourceKeyList(), context, pathFilter, backupSet.isFollowLink(), sqliteStore);
	}

	void registerListener()
	{
		// The tracker is created once per instance, and then the listener is subscribed so that
		// processed files update it.
		if (pathSelector == null)
            pathSelector = new MovePathTracker(this);
	    
		session.addListener(listener);
	}

	void unregisterListener()
	{
		session.removeListener(listener);
		
		if (pathSelector != null)
            pathSelector.close();
		
		// Resetting the count and the status text means a later run starts its progress from zero.
		fileCount.set(0);
		fileHandler.getUpdateTree().setStatusMessage(null);
	}

	protected String getReadingStatus()
	{
		return ObxMessages.MessageBundle
				.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
						context.getLocale(), new Object[]{ObxMessages.MessageBundle.getMessage("BS_START_READ_LOCAL_FILES", context.getLocale())});
	}

	public void runBackup(HotUploadSelector selector, boolean reportOnly) throws BptreeException, CmdException, SQLException
	{
		// Registration must come before either pass, because handleEntry and listBackupFiles
		// consult the tracker. The outer finally unregisters even when a pass throws.
		registerListener();
		try
		{
			try
			{
				// In report-only mode no status lines are sent, neither here nor in the closing
				// message.
				if (!reportOnly)
				{
					String sStatus = getReadingStatus();
					if (localCopy)
					{
						sStatus = ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG",
								context.getLocale(), new Object[]{ObxMessages.MessageBundle.getMessage("BS_LOCAL_COPY", context.getLocale()), sStatus});
					}

					DisplayItem item = new DisplayItem();
					item.name = sStatus;
					item.description = "";
					item.index = -1;
					session.fireLogBackup(item);
					session.fireLogInfoIfChanged(new LogMessage(sStatus, true, false));
				}

                // Incremental runs handle selected sources before the root pass, while move runs
                // and full scans do the root pass first. Both passes run unless an exception
                // escapes.
                if (!isMove && !isFullScan()) 
                {
                    processSelectedSources(selector, reportOnly);
                    processRoot(selector, reportOnly);
                }
                else
                {
                    processRoot(selector, reportOnly);
                    processSelectedSources(selector, reportOnly);
                }

                // On cancellation the handler is neither flushed nor given the selector, but the
                // finally blocks still send the completion message and unregister.
                if (cancelled)
                    return;

                // Only non-move runs of move/copy-type sets flush here. Move runs already flushed
                // pending data in the constructor.
                if (!isMove && backupSet.is_Move_Copy_Type())
                    fileHandler.flush();
                
                fileHandler.onEvent(selector);
			}
			finally
			{
				// The completion message is sent even when a pass throws, before
				// unregisterListener runs.
				if (!reportOnly)
				{
					String sStatus = getReadingStatus();
					String sMsg = ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG",
							context.getLocale(), new Object[]{sStatus, ObxMessages.MessageBundle.getMessage("BS_COMPLETE", context.getLocale())});
					if (localCopy)
					{
						sMsg = ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG",
								context.getLocale(), new Object[]{ObxMessages.MessageBundle.getMessage("BS_LOCAL_COPY", context.getLocale()), sMsg});
					}

					session.fireLogInfoIfChanged(new LogMessage(sMsg, true, false));

					DisplayItem item = new DisplayItem();
					item.name = sMsg;
					item.description = "";
					item.index = -1;
					session.fireLogBackup(item);
				}
			}
		}
		finally
		{
			unregisterListener();
		}
	}

	/**
	 * This method determines if a file should be removed from the backup destination if they are missing from the source. 
	 */
	protected boolean removeBackupFile(HotUploadSelector selector, BackupFileLocal bfVirtual, ArrayList<Integer> entryIds,
			boolean runFromRoot, BackupFileLocal bfRemote)
	{
		// A missing entry counts as deletable, so callers treat it as success.
		if (bfVirtual == null) {
			return true;
		}
		
		String sPath  = bfVirtual.getFullPath();
		String sPathRemote = bfRemote.getFullPath();
		// Returning false keeps the remote entry. When called for a child, it also stops the
		// parent directory from being marked deleted.
		if(this.fileHandler.shouldSkip(bfVirtual))
		{
			if (DEBUG)
				DebugLog2.printDebug("OnShallUpload_Watcher", "removeBackupFile", "Skip deleting network drive when it is not available: " + sPath);
			return false;
		}
		if (pathFilter.isSelectedSource(sPath,sPathRemote)) {
			if (DEBUG)
				DebugLog2.printDebug("OnShallUpload_Watcher", "removeBackupFile", "Skip deleting file in backup data: " + sPath);
			return false;
		}

		// UUID Replacement for VM Files/Folder
		if(selector != null && sPath != null && "VMware Virtualization".equals(backupSet.getType()))
		{
			if("VMFOLDER_NODE".equals(bfVirtual.getExtType()))
			{
				Map<String, String> virtualMap = ConfigEntry.parseSettings(bfVirtual.getFilePermission());
				String vmName = virtualMap.get("vmName");
				String uuid = virtualMap.get("uuid");
				String vmFolderPhysical = virtualMap.get("vmFolderPhysical");

				// Only a uuid not already in the map is recorded and checked. A folder whose uuid
				// the platform filter reports as 'T' is kept.
				if(!this.vmUuidMap.containsValue(uuid))
				{
					this.vmUuidMap.put(vmName, uuid);
					if('T' == selector.getFilterStatusForPlatform(new BackupFilterable$SystemFile(uuid)))
					{
						return false;
					}
				}
			}
			else if("VMFILE_NODE".equals(bfVirtual.getExtType()))
			{
				// The first segment is the VM name. When it is known, it is replaced by its uuid,
				// the last segment is converted, and the parts are rejoined with "/". For example,
				// with "vm1" mapped to "u1", the path "vm1/disk.vmdk" becomes "u1/" plus the
				// converted name, and a selected .vmdk is kept.
				String[] pathSplit = StringUtil.split(sPath.trim(), "/");
				if(this.vmUuidMap.containsKey(pathSplit[0])) //has uuid
				{
					pathSplit[0] = this.vmUuidMap.get(pathSplit[0]);
					pathSplit[pathSplit.length - 1] = ConfigEntry.convertName(pathSplit[pathSplit.length - 1], "OnShallUpload_Watcher.removeBackupFile", new LevelLogger());

					String filterPath = "";
					for(int i = 0; i < pathSplit.length; i++)
					{
						if(i > 0)
							filterPath += "/";
						filterPath += pathSplit[i];
					}
					if(filterPath.endsWith(".vmdk") && selector.isSelected(filterPath))
					{
						return false;
					}
				}
			}
		}

		boolean result = true;

		// From the root pass, a directory is deleted children first. Every remote child is tried,
		// and if any child returns false the directory itself is not marked deleted.
		if (runFromRoot)
		{
			if (bfVirtual.isDir())
			{
				int iCounter = 0;
				BackupFileIterator listBackupFiles = this.fileHandler.listFiles(sPath);

				try
				{
					while (listBackupFiles.hasNext())
					{
						if (this.cancelled)
							return false;

						BackupFile bf = listBackupFiles.next();
						// Each child pushes the next counter value onto entryIds, and the finally
						// pops it, so the caller gets the list back unchanged.
						entryIds.add(iCounter++);
						try
						{
							// The top entry's remote path is passed down unchanged, so every child
							// is checked against it in isSelectedSource.
							if (!removeBackupFile(null, new BackupFileLocal(bf), entryIds, runFromRoot, bfRemote))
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
					// The listing iterator is refreshed even on cancellation or an exception.
					listBackupFiles.refresh();
				}
			}
		}

		if (this.cancelled)
			return false;

		if (result)
		{
			// The handler's answer becomes the result, so a refused delete also returns false.
			result = fileHandler.addDeleted(bfVirtual, entryIds);
		}

		return result;
	}

	/**
	 * This method removes the remote files that are left over after the local listing is exhausted.
	 */
	private void removeRemainFiles(HotUploadSelector selector, BackupFileIterator listBackupFiles, ArrayList<Integer> entryIds, int fileId) 
	{
        try
        {
    	    // Ids continue from fileId, so the leftover entries are numbered after the last merged
    	    // child. A null entry is skipped without using an id.
    	    while (listBackupFiles != null && listBackupFiles.hasNext()) 
    	    {
    	        if (this.cancelled)
    	            return;
    	        
    	        BackupFile bf = listBackupFiles.next();
    	        if (bf == null)
    	            continue;
    	        
    	        entryIds.add(fileId++);
    	        try
    	        {
    	            BackupFileLocal bfLocal = new BackupFileLocal(bf);
    	            if(DEBUG)
    	                DebugLog2.printDebug("OnShallUpload_Watcher", "removeRemainFiles", "Remove remaining: " + bfLocal.getFullPath());
    	            
    	            // Each leftover entry is removed as if from the root, so a directory's
    	            // contents are deleted before the directory.
    	            this.removeBackupFile(selector, bfLocal, entryIds, true, bfLocal);
    	        }
    	        finally
    	        {
    	            entryIds.remove(entryIds.size() - 1);
    	        }
    	    }
        }
        finally
        {
            if (listBackupFiles != null)
                listBackupFiles.refresh();
        }
	}
	
	/**
	 * This method scans and process file and directories under source selection.
	 */
	protected void processSelectedSources(HotUploadSelector selector, boolean reportOnly)
	{
		boolean bStopped = false;
		// The loop ends when the selector has no more items or the scan is cancelled.
		while (!bStopped && selector.hasItems() && !this.cancelled)
		{
			DeselectFilter deselectFilter = createTraversalState();
			PathResult entries = selector.nextItem(this.session, deselectFilter);
			// A null item still uses a fill value, so later sources keep distinct values.
			if (entries == null)
			{
				fileListSize++;
				continue;
			}

			String sPath = entries.item.getFullPath();

			onPathVisited(sPath);

            boolean bEntriesPathAdded = false;
            boolean bOwnSrc = false;
            boolean subFolderIsChanged = this.isSamePath(entries.item.getFullPath(), entries.item.getType());
            // && binds tighter than ||, so this branch runs in three cases: a move run where the
            // path is a known file-system object target, a cancelled selector, or a subfolder
            // change reported by isSamePath. In each case listBackupFiles records the path and any
            // missing ancestors.
            if (isMove && this.targetFiles.containsKey(sPath) || (selector.cancelled || subFolderIsChanged))
            {
                batchSize++;
                listBackupFiles(sPath);
                bEntriesPathAdded = true;

                if (selector.cancelled)
                {
                    String sDependencyStatus = "Process dependency path '" + sPath + "'";
                    session.fireRawEvent(sDependencyStatus);
                }

                // In these two cases the source itself is marked, with ids filled from
                // fileListSize, and the status line names it. A source that isProcessable rejects
                // is skipped without descending into it.
                if (selector.cancelled || subFolderIsChanged)
                {
                    ArrayList<Integer> handledPaths = buildDepthList(sPath, fileListSize);
                    String sStatus = ObxMessages.MessageBundle
                            .getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
                                    context.getLocale(), new Object[]{ObxMessages.MessageBundle.getMessage("READING_BACKUP_SOURCE_FROM", context.getLocale(), new Object[]{sPath})});

                    DisplayItem item = new DisplayItem();
                    item.name = sStatus;
                    item.description = "";
                    item.index = -1;
                    session.fireLogBackup(item);

                    markBackupFile(entries.item, handledPaths);

                    bOwnSrc = true;

                    if (!isProcessable(entries.item))
                    {
                        fileListSize++;
                        continue;
                    }
                }
            }

            ArrayList<Integer> entryIds = buildDepthList(sPath, fileListSize);

            // isStopped returns false by default, so this runs only where it is overridden. The
            // parent chain is listed unless that was done above, and the source is marked unless
            // it is already marked.
            if (isStopped())
            {
                if (!bEntriesPathAdded)
                {
                    listBackupFiles(FileUtil.getParent(sPath));
                }

                if (!bOwnSrc)
                {
                    markBackupFile(entries.item, entryIds);
                }
            }

			try
			{
				// Selected sources start at recursion level 1 with runFromRoot false and no depth
				// limit. addThisEntry is true when there is no traversal state or when it has a
				// deselect filter. A failure in one source is logged, its change token is dropped,
				// and the loop goes on to the next source.
				handleEntryRecursively(1, selector, entries, reportOnly, false, entryIds, new ArrayList<PendingEntry>(), -1, deselectFilter == null || deselectFilter.hasDeselectFilter());
			}
			catch (Exception e)
			{
				session.fireErrorEvent("[OnShallUpload_Watcher] Failed to handle selected source, sPath="+sPath+". Reason=" + DebugLog2.describeThrowable(e, DEBUG));
				session.fireRemoveChangeToken(sPath);
			}

			fileListSize++;
        }
	}

	/**
	 * This method scans and process file and directories under root (empty string).
	 */
	protected void processRoot(HotUploadSelector selector, boolean reportOnly)
	{
		handleEntries(selector, reportOnly, -1);
	}
	
	/**
	 * Entry point of "processRoot"
	 */
	protected void handleEntries(HotUploadSelector selector, boolean reportOnly, int entryLevel)
	{
		if (isStopped())
			return;

		// The root pass starts at level 0 with no parent entry and runFromRoot true, so deletions
		// found there cascade into directories.
		this.handleEntryRecursively(0, selector, null, reportOnly, true, new ArrayList<Integer>(64), new ArrayList<PendingEntry>(), entryLevel, true);
	}

	public boolean getAllIfdv3()
	{
		return allIfdv3;
	}

	protected BackupFileLocal listBackupFiles(String path)
	{
		// Records a path after first recording its unrecorded ancestors, top-down. The upward
		// recursion stops at the first ancestor that already has a latest backup file. The method
		// returns null on every path, and failures are logged rather than thrown.
		if(path == null)
			return null;

		if (!isValidPath(path))
			return null;

		// check to skip already added trails
		BackupFile latestBackupFileAtPath = fileHandler.getLatestBackupFile(path);
		if (latestBackupFileAtPath != null)
			return null;

		try
		{
			PathEntry node = pathFilter.getNodeForPath(path, false);
			if (node == null)
				return null;

			// The node is cast to NativeFileWrapper. Any other node type throws, and the catch
			// below logs it as a listing failure.
			NativeFile file = ((NativeFileWrapper)node).getNativeFile();

			if (!file.isSupported())
				return null;

			// The parent is handled before this path, so ancestors are added before their
			// descendants.
			listBackupFiles(FileUtil.getParent(path));

			// shouldSkipPath is true whenever the run is not a move, so nothing is added here
			// outside move runs. In move mode a path is added only when the tracker's shouldSkip
			// accepts it.
			if(this.shouldSkipPath(path))
			{
				return null;
			}

			// The ids hold one batchSize value for each level of the path.
			ArrayList<Integer> entryIds = buildDepthList(path, batchSize);
			this.addFileTask(pathFilter.createLocalFile(file, path, selector, session), entryIds, true);
		}
		catch (Throwable e)
		{
			String msg = ObxMessages.MessageBundle.getMessage("MSG_WITH_REASON", context.getLocale(),
					new Object[]{ObxMessages.MessageBundle.getMessage("FAILED_TO_LIST_FILES", context.getLocale(), new Object[]{path}), e.getMessage()});

			session.fireLogError(msg);
		}
		return null;
	}

	/**
	 * The recursive method that handles the files and folders from source.
	 */
	private boolean handleEntryRecursively(int recursionLevel, HotUploadSelector selector, PathResult virtual, boolean reportOnly,
	        boolean runFromRoot, ArrayList<Integer> entryIds, ArrayList<PendingEntry> partialEntries,
			int entryLevel, boolean addThisEntry)
	{
		// At the depth limit the method returns true without listing anything, and callers count
		// that as content.
		if (isRecursionLimitReached(recursionLevel, entryLevel, virtual)) {
			return true;
		}
		BackupFileLocal upperBound = null;

		// Level 0 is the root pass and needs no parent entry. Deeper levels need a PathResult
		// whose item is set.
		if (recursionLevel == 0)
		{
			if(DEBUG)
				DebugLog2.printDebug("OnShallUpload_Watcher", "handleEntryRecursively", "Handle ROOT; recursion level: " + recursionLevel);
		}
		else
		{
			if (virtual == null)
			{
				if(DEBUG)
					DebugLog2.printDebug("OnShallUpload_Watcher", "handleEntryRecursively", "Return (entry = null); recursion level: " + recursionLevel);
				return false;
			}
			
			upperBound = virtual.item;
			
			if (upperBound == null)
			{
				if(DEBUG)
					DebugLog2.printDebug("OnShallUpload_Watcher", "handleEntryRecursively", "Return (entry.bfLocal = null); recursion level: " + recursionLevel);
				return false;
			}
			
			String sPath = upperBound.getFullPath();

			if (selector.isPathCovered(sPath, runFromRoot))
			{
				if(DEBUG)
					DebugLog2.printDebug("OnShallUpload_Watcher", "handleEntryRecursively", "Skip " + sPath + " (already handled); recursion level: " + recursionLevel);
				return false;
			}
			
			// For FILE sets, a filter status of 'F' excludes the directory and everything under
			// it.
			if ("FILE".equals(this.backupSet.getType()))
			{
				char status = selector.getRelatedFilterStatus(upperBound, SystemInfo.IS_WINDOWS);
				if (status == 'F')
				{
					if(DEBUG)
						DebugLog2.printDebug("OnShallUpload_Watcher", "handleEntryRecursively", "Exclude " + sPath + " (match pattern of filter); recursion level: " + recursionLevel);
					return false;
				}
			}

			if(DEBUG)
				DebugLog2.printDebug("OnShallUpload_Watcher", "handleEntryRecursively", "Handle " + sPath + "; recursion level: " + recursionLevel);
		}

		UploadBatch entry = null;
		String sChangeToken = "";
		BackupFileIterator blLocalItem = null;


		// The random suffix gives each call its own child-list name for the batch created below.
		String sChildList = "local-file-list-level" + recursionLevel + Integer.toString(random.nextInt());

		if (this.cancelled)
			return false;

		try
		{
			// load file list
			if (recursionLevel == 0)
			{
				// The root batch lists the top-level local entries, and the remote listing is read
				// at rootPath.
				entry = pathFilter.startRootBatch(selector);
				if (fileHandler != null)
					blLocalItem = fileHandler.listFiles(rootPath);
			} 
			else if (virtual.uploadable)
			{
				BackupFileLocal bfl = virtual.item;
				String sPath = pathFilter.getRemotePath(bfl);
				String dsPath = pathFilter.getUploadPath(bfl);
					
				if (pathFilter.isUploaded(bfl))
				{
					if (fileHandler != null)
						blLocalItem = fileHandler.listFiles(sPath);

					String sStatus = getReadingStatus();

					if (localCopy)
					{
						sStatus = ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG",
								context.getLocale(), new Object[]{ObxMessages.MessageBundle.getMessage("BS_LOCAL_COPY", context.getLocale()), sStatus});
					}

					DisplayItem item = new DisplayItem();
					item.name = sStatus;
					item.description = dsPath;
					item.index = -1;
					session.fireLogBackup(item);

					// A change token is read only when useChangeToken allows it and the run is not
					// a move. An empty token keeps the full merge, including remote deletions.
					if(useChangeToken() && !isMove)
					{
						sChangeToken = this.getRemoteChangeToken(sPath, virtual.item);
					}

					entry = createEntry(selector, virtual.item, sChildList);
				} 
				else 
				{	
					return false;
				}
			}

			if (entry == null)
				return false;

			BackupFileLocal bflChild = null;
			BackupFileLocal bflRemoteChild = null;

			boolean bAddThisDir = false;
			int iFileId = 0;

			// Merge loop. Local children come from the batch and remote children from blLocalItem,
			// and both are walked in the order that BackupFileKey.compareDirPath uses. A local
			// child held over from the previous pass keeps the loop going after the batch is
			// empty, so it is still compared.
			while (bflChild != null || pathFilter.hasMoreItems(entry))
			{
				if (this.cancelled)
					return bAddThisDir;

				onEntry(entry);

				// Each pass pushes the next sibling id, and the finally pops it. A local child
				// held over to the next pass is given a new id there.
				entryIds.add(iFileId++);
				try
				{
					if (bflChild == null)
					{
						bflChild = getNextLocalChild(entry, entryIds).clone();
					}

					String sChildPath = bflChild.getFullPath();
					// On SCO systems only files are merged, and directories are dropped without
					// being compared.
					if (SystemInfo.IS_SCO)
					{
						if (!bflChild.isFile())
						{
							bflChild = null;
							continue;
						}
					}

					boolean bProcess = addThisEntry;

					if (bProcess)
					{
						// A state of 2 drops the child. A state of 0 turns off processing below
						// it, because bProcess is passed down as addThisEntry. The default
						// checkEntryState returns 0.
						int status = checkEntryState(bflChild, entryIds);
						if (status == 2)
						{
							bflChild = null;
							continue;
						}
						else if (status == 0)
						{
							bProcess = false;
						}
					}

					// With a change token, excluded children are never compared with the remote
					// listing. Excluded directories are still descended, and excluded files are
					// dropped.
					if (sChangeToken != null && !"".equals(sChangeToken) && !this.isEntryExcluded(entry))
					{
						boolean isExcluded = false;
						if(bflChild.isFile())
							isExcluded = isExcluded(bflChild, entryIds);
						else
							isExcluded = isDirectoryExcluded(bflChild, entryIds);

						if(isExcluded)
						{
							if(!bflChild.isFile())
							{
								this.handleEntryRecursively(recursionLevel + 1, selector, new PathResult(bflChild, true, null), reportOnly, runFromRoot, entryIds, 
										partialEntries, entryLevel, addThisEntry);
								bflChild = null;
								continue;
							}
							else
							{
								bflChild = null;
								continue;
							}
						}
					}

					// to sync bfChild and bfBackupFileChild
					if(bflRemoteChild == null && blLocalItem != null && blLocalItem.hasNext()) {
						BackupFile bf = blLocalItem.next();
						if(this.allIfdv3 && !bf.isIFDv3())
							this.allIfdv3 = false;
						boolean fullBackupFileWithoutChecksum = bf.isFullBackupFile() && bf.getChecksum() == -2L;
						// skip remote entries that are not plain completed backup files
						if(fullBackupFileWithoutChecksum || bf.isChecksumPairFile() || !bf.isCompleted() || bf.isDeltaConfigFile())
							continue;
						bflRemoteChild = new BackupFileLocal(bf);
						if(DEBUG)
							DebugLog2.printDebug("OnShallUpload_Watcher", "handleEntryRecursively", "bfRemote: " + bf.getFullPath());
					}

					int iExistComparisonResult;
					// Once the remote listing is exhausted, every remaining local child compares
					// as new.
					if (bflRemoteChild == null)
					{
						iExistComparisonResult = -1;
					}
					else
					{
						boolean bNewDir = bflChild.isDir();
						// a root entry is compared by its whole path, any other entry by its name
						String sNewName = null;
						// For example, a top-level "C:" is compared as "C:", while "C:/data/a.txt"
						// is compared as "a.txt".
						if (FileUtil.getParent(sChildPath) == null)
							sNewName = sChildPath;
						else
							sNewName = FileUtil.getName(sChildPath);
						
						boolean bOldDir = bflRemoteChild.isDir();
						String sOldName = bflRemoteChild.getFullPath(); 
						
                        // Remote names are taken the same way, so the comparison is always name
                        // against name at one level.
                        if (FileUtil.getParent(sOldName) == null)
                            sOldName = bflRemoteChild.getFullPath();
                        else
                            sOldName= FileUtil.getName(sOldName);
						
						// A negative result means the local child sorts first and is new. A
						// positive result means the remote entry sorts first and has no local
						// match, so it is deleted and the local child is held. Zero means both are
						// the same entry.
						iExistComparisonResult = BackupFileKey.compareDirPath(bNewDir, sNewName, bOldDir, sOldName);
					}

					if(DEBUG)
						DebugLog2.printDebug("OnShallUpload_Watcher", "handleEntryRecursively", "bflLocalChild: " + bflChild.getFullPath() 
								+ "; BackupFileType (bflLocalChild): " + bflChild.getType()
								+ "; bflRemoteChild: " + ((bflRemoteChild != null) ? bflRemoteChild.getFullPath() : "NULL")
								+ "; BackupFileType (bflRemoteChild): " + ((bflRemoteChild != null) ? bflRemoteChild.getType() : "NULL")
								+ "; iExistComparisonResult: " + iExistComparisonResult);
					
					if (iExistComparisonResult < 0)
					{
						try
						{
							boolean hasChild = handleEntry(recursionLevel, selector, virtual, reportOnly, runFromRoot, entryIds, 
									partialEntries, bflChild, true, entryLevel, bProcess);
							bAddThisDir = bAddThisDir || hasChild;
						}
						catch (SkipEntryException e)
						{
						}
						catch (Exception e)
						{
							session.fireErrorEvent(
									"[OnShallUpload_Watcher] Failed to handle new file, sPath=" + sChildPath + ". Reason=" + DebugLog2.describeThrowable(e, DEBUG));
							session.fireRemoveChangeToken(sChildPath);
						}
						finally
						{
							// The local child is used up even when handling fails, so one bad
							// entry does not stall the merge.
							bflChild = null;
						}
					}
					else if (iExistComparisonResult > 0)
					{
						try
						{
							if(DEBUG)
								DebugLog2.printDebug("OnShallUpload_Watcher", "handleEntryRecursively", "Local doesn't contain: " + bflRemoteChild.getFullPath() 
								+ "; Current local (in defined order): " + bflChild.getFullPath());
							
							// The local child stays held and is compared again with the next
							// remote entry.
							removeBackupFile(selector, bflRemoteChild, entryIds, true, bflRemoteChild);
							bflRemoteChild = null;
						}
						finally
						{
							//bFlChild != null in this case
						}
					}
					else
					{
						try
						{
							boolean hasChild = handleSameFile(recursionLevel, selector, virtual, reportOnly, runFromRoot, entryIds, 
									partialEntries, bflChild, bflRemoteChild, true, entryLevel, bProcess);
							bAddThisDir = bAddThisDir || hasChild;
						}
						catch (SkipEntryException e)
						{
						}
						catch (Exception e)
						{
							session.fireErrorEvent("[OnShallUpload_Watcher] Failed to handle same file, sPath=" + sChildPath + ". Reason=" + DebugLog2.describeThrowable(e, DEBUG));
							session.fireRemoveChangeToken(sChildPath);
						}
						finally
						{
							// Both sides are used up, so the next pass reads a new local child and
							// a new remote entry.
							bflRemoteChild = null;
							bflChild = null;
						}
					}
				}
				finally
				{
					entryIds.remove(entryIds.size() - 1);
				}
			}

			/**
			 * #########################################
			 * # remove remaining while scanned ended #
			 * #########################################
			 */

			if(sChangeToken == null || "".equals(sChangeToken) || this.isEntryExcluded(entry))
			{
				entryIds.add(iFileId++);
				try
				{
					if (bflRemoteChild != null)
					{
						if(DEBUG)
							DebugLog2.printDebug("OnShallUpload_Watcher", "handleEntryRecursively", "Remove remaining: " + bflRemoteChild.getFullPath());
						removeBackupFile(selector, bflRemoteChild, entryIds, true, bflRemoteChild);
					}
				}
				finally
				{
					entryIds.remove(entryIds.size() - 1);
				}
				
				removeRemainFiles(selector, blLocalItem, entryIds, iFileId);
			}
			
			// These hooks run only for non-root entries, after all of the entry's children.
			if(virtual != null)
			{
				this.onEntryHandled(virtual.item, entryIds, entry, sChangeToken);
				this.onEntryDone(virtual.item, entryIds);
			}
			
			return bAddThisDir;
		}
		finally
		{
			// On every exit, including cancellation and exceptions, the remote iterator is
			// refreshed and the batch is closed.
			if (blLocalItem != null)
				blLocalItem.refresh();

			if (entry != null)
				entry.close();
		}
	}

	protected boolean isRecursionLimitReached(int recursionLevel,
			int entryLevel, PathResult virtual)
	{
		// For example, with entryLevel 2, levels 0 and 1 list their children and level 2 returns
		// at once. A value of -1 turns the limit off.
		if (entryLevel > -1 && recursionLevel >= entryLevel)
		{
			return true;
		}
		return false;
	}

	protected boolean isExcluded(BackupFileLocal bfLocal, ArrayList<Integer> entryIds)
	{
		return false;
	}

	protected boolean isDirectoryExcluded(BackupFileLocal bfLocal, ArrayList<Integer> entryIds)
	{
		return false;
	}

	// Reports whether the local entry's kind differs from the remote one. With a remote type of
	// -1, a remote directory with local type 0, or a remote file with local type 2, is not a
	// change, and anything else is. With equal types, there is a change only when both are
	// file-system objects whose target path or target type differs. Different types always count
	// as a change.
	private boolean isTypeChange(BackupFileLocal bFlVirtual, BackupFileLocal bFlPhysicalEFSTarget)
	{
		if(DEBUG)
			DebugLog2.printDebug("OnShallUpload_Watcher", "isTypeChange", "bfLocal FileSystemObject Type: " + bFlVirtual.getFileSystemObjectType()
				+ "; bfRemote FileSystemObject Type: " + bFlPhysicalEFSTarget.getFileSystemObjectType());
		if (bFlPhysicalEFSTarget.getFileSystemObjectType() != -1)
		{
			if (bFlVirtual.getFileSystemObjectType() == bFlPhysicalEFSTarget.getFileSystemObjectType())
			{
				if (bFlVirtual.isFileSystemObject() && bFlPhysicalEFSTarget.isFileSystemObject())
				{
					return (!bFlVirtual.getFileSystemObjectTargetPath().equals(bFlPhysicalEFSTarget.getFileSystemObjectTargetPath()) || (bFlVirtual.getFileSystemObjectTargetType() != bFlPhysicalEFSTarget.getFileSystemObjectTargetType()));
				}
				return false;
			}
		}
		else
		{
			if (bFlPhysicalEFSTarget.isDir() && bFlVirtual.getFileSystemObjectType() == 0)
				return false;

			if (bFlPhysicalEFSTarget.isFile() && bFlVirtual.getFileSystemObjectType() == 2)
				return false;
		}

		return true;
	}
	
	// folder for dumping file permissions for debugging when debug mode is enabled
	private String getDebugPermissionPath()
	{
		return pathFilter.getWorkingPath() + File.separator + "debug-backupPermission";
	}
	
	// for multi-host backup set, these entries are finished immediately
	protected void processMultiHostEntry(BackupFileLocal bfl, ArrayList<Integer> entryIds)
	{
		// Applies only to multi-host sets. VM_TYPE entries of Windows virtualization sets,
		// database entries of the two Exchange set types and MAPI public folder roots are marked
		// finished at once.
		if(!backupSet.isMultipleHostBackupSet())
			return;
		
		if(("Microsoft Windows Virtualization".equals(backupSet.getType()) 
				&& "VM_TYPE".equals(bfl.getExtType()))
		   || (("Microsoft Exchange Server".equals(backupSet.getType()) || "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType())) && ExchangeVersionUtil.isDatabaseType(bfl.getExtType()))
		   || (("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType())) && MapiExMessageBackupManager.hasPublicFolderRoot(bfl.getFullPath(), bfl.isDir())))
		{
			fileHandler.addFinished(bfl, entryIds);
		}	
	}
	
	private void updateTypeChanged(HotUploadSelector selector, BackupFileLocal bfLocal, ArrayList<Integer> entryIds, BackupFileLocal bfRemote)
	{
		// A remote directory goes through removeBackupFile, so its contents are deleted first and
		// any refusing check keeps it. A remote file is deleted directly. Either way, the local
		// entry is then added as new.
		if (bfLocal == null || bfRemote == null)
			return;

		if (this.cancelled)
			return;

		//if type changed, delete the old path from remote and mark the new path to remote
		if(DEBUG)
			DebugLog2.printDebug("OnShallUpload_Watcher", "updateTypeChangedBackupFile", "DELETE + NEW: " + bfRemote.getFullPath());
		if(bfRemote.isDir())
		{
			removeBackupFile(selector, bfRemote, entryIds, true, bfRemote);
		}
		else
		{
			fileHandler.addDeleted(bfRemote, entryIds);
		}
		addBackupFile(bfLocal, entryIds); // add
	}
	
	// SneakyThrows lets checked exceptions from the writer escape without a throws clause. They
	// leave handleEntryRecursively, because its call to this method sits outside the per-child
	// catch.
	@SneakyThrows
	private BackupFileLocal getNextLocalChild(UploadBatch entry, ArrayList<Integer> entryIds)
	{
        BackupFileLocal bfl = pathFilter.takeLocalFile(entry);
        
        // In debug mode, a ".perms" file mirroring the entry's path under the working folder
        // records its path, permission and type. An existing file is replaced, and a write failure
        // is only printed.
        if (DebugFlags.debugMode)
        {
            String localDebugPath = DownloadTask.getRestorePath(bfl.getFullPath(), "", getDebugPermissionPath());
            String parentPath = FileUtil.getParent(localDebugPath);
            
            FileUtil.mkdirs(new File(parentPath));
            if (bfl.isDir()) FileUtil.mkdir(new File(localDebugPath), false);
            
            String localDebugFile = localDebugPath + ".perms";
            File fh = new File(localDebugFile);
            System.out.println("Create debug file \"" + fh.getAbsolutePath() + "\"");
            if (fh.exists()) fh.delete();
            
            BufferedWriter bw = null;
            try
            {
                bw = new BufferedWriter(new FileWriter(fh));
                bw.write("Path =" + bfl.getFullPath() + " Permission =" +
                        bfl.getFilePermission() +" Type =" + bfl.getType());
            }
            catch (IOException e)
            {
                System.out.println("Cannot create debug file \"" + fh.getAbsolutePath() + "\"");
            }
            finally
            {
                if (bw != null)
                    bw.close();
            }
        }

        if (bfl.isFileSystemObject())
        {
            // A clone is stored so that later changes to the returned entry do not reach the map.
            // The caller also clones the returned entry.
            String targetCanonical = bfl.getFileSystemObjectTargetCanonicalPath();
            BackupFileLocal copyBfl = bfl.clone();
            targetFiles.put(targetCanonical, copyBfl);
        }

        if("VMware Virtualization".equals(backupSet.getType()) && "VMFOLDER_NODE".equals(bfl.getExtType()))
        {
            Map<String, String> virtualMap = ConfigEntry.parseSettings(bfl.getFilePermission());
            String vmName = virtualMap.get("vmName");
            String uuid = virtualMap.get("uuid");
            String vmFolderPhysical = virtualMap.get("vmFolderPhysical");

            vmUuidMap.put(vmName, uuid); 
        }


        String sPath = pathFilter.getUploadPath(bfl);
        reportListProgress(sPath);

        if(DEBUG)
            DebugLog2.printDebug("OnShallUpload_Watcher", "getNextLocalChild", "sLocalPath: " + sPath);
        
        return bfl;
	}

	protected void reportListProgress(String path)
	{
		String sStatus = getReadingStatus();

		if (localCopy)
		{
			sStatus = ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG",
					context.getLocale(), new Object[]{ObxMessages.MessageBundle.getMessage("BS_LOCAL_COPY", context.getLocale()), sStatus});
		}

		DisplayItem item = new DisplayItem();
		item.name = sStatus;
		item.description = path;
		item.index = -1;
		session.fireLogBackup(item);

		// Each call counts one more entry, so the status text shows the path along with a running
		// total.
		fileCount.incrementAndGet();
		
        String statusMessage = ObxMessages.MessageBundle.getMessage("LIST_FILES_PROGRESS", context.getLocale(), new Object[]{path, Long.valueOf(fileCount.get())});
        fileHandler.getUpdateTree().setStatusMessage(statusMessage);
	}
	
	protected boolean handleEntry(int recursionLevel, HotUploadSelector selector, PathResult virtual, boolean reportOnly,
			boolean runFromRoot, ArrayList<Integer> entryIds, ArrayList<PendingEntry> partialEntries,
			BackupFileLocal bflChild, boolean checkSelection, int entryLevel, boolean bProcess)
	{
		boolean bHasChild = false;
		String sChildPath = bflChild.getFullPath();
		
		// Files are added immediately unless the run is report-only. Directories may be added at
		// once or held back, depending on checkSelection.
		if (bflChild.isFile())
		{
			if (!reportOnly)
			{
				// flush partial parents
                for (PendingEntry parent : partialEntries)
                {
					String parentPath = parent.local.getFullPath();
                    if (!isMove || pathSelector.shouldSkip(parentPath))
                    {
                        addBackupFile(parent.local, parent.list);
                    }
				}
				partialEntries.clear();

				addBackupFile(bflChild, entryIds);

				bHasChild = true;
			}
		}
		else
		{
			if (!reportOnly)
			{
				// The call in handleEntryRecursively always passes true. The directory is then
				// added only when the tracker's shouldSkip accepts it or the pass started at the
				// root, but it still counts as having content.
				if (checkSelection)
				{
                    if(pathSelector.shouldSkip(sChildPath) || runFromRoot)
                    {
                        addBackupFile(bflChild, entryIds);
                    }
					bHasChild = true;
				}
				else
				{
					// Otherwise the directory waits in partialEntries until a file below it
					// appears.
					partialEntries.add(new PendingEntry(bflChild, entryIds));
				}
			}

			boolean hasChild = this.handleEntryRecursively(recursionLevel + 1, selector, new PathResult(bflChild, true, null), reportOnly, runFromRoot, entryIds, partialEntries,
					entryLevel, bProcess);

			if (!reportOnly)
			{
				// The recursion's result replaces bHasChild, so a selected directory with nothing
				// added beneath it returns false.
				if (checkSelection || hasChild)
				{
					bHasChild = hasChild;
				}
				else
				{
					// A held directory that gained no content is removed from the end of the list,
					// matched by identity, so it is never added.
					int last = partialEntries.size() - 1;
					if (last >= 0)
					{
						if (partialEntries.get(last).local == bflChild)
							partialEntries.remove(last);
					}
				}
			}
		}

		processMultiHostEntry(bflChild, entryIds);
		return bHasChild;
	}

	private boolean handleSameFile(int recursionLevel, HotUploadSelector selector, PathResult virtual, boolean reportOnly,
			boolean runFromRoot, ArrayList<Integer> entryIds, ArrayList<PendingEntry> partialEntries,
			BackupFileLocal bflChild, BackupFileLocal bflRemoteChild, boolean checkSelection,
			int entryLevel, boolean bProcess)
	{
		String sChildPath = bflChild.getFullPath();
		
		if (!reportOnly)
		{
			// For set types other than FILE and the two Lotus types, there is no type-change
			// check. When the selector is cancelled, the remote entry is queued for update first.
			if (!"FILE".equals(this.backupSet.getType()) && !"Lotus Domino".equals(this.backupSet.getType())
					&& !"Lotus Notes".equals(this.backupSet.getType()))
			{
				if (selector.cancelled)
				{
					fileHandler.addToUpdate(bflRemoteChild, entryIds);
				}

				if (isUpdateNeeded(bflChild, bflRemoteChild)){
					addBackupFileWithRemote(bflChild, entryIds, bflRemoteChild);
				}
			}
			else if (this.isTypeChange(bflChild, bflRemoteChild) && !BackupFileLocal.isEFSFile(bflChild.getFileSystemObjectType()) && !BackupFileLocal.isEFSFile(bflRemoteChild.getFileSystemObjectType()))
			{
				updateTypeChanged(selector, bflChild, entryIds, bflRemoteChild);
			}
			else if (isUpdateNeeded(bflChild, bflRemoteChild))
			{
				addBackupFileWithRemote(bflChild, entryIds, bflRemoteChild);
			}
		}

		// bHasChild starts from checkSelection, which is true at the only call. The removal below
		// therefore needs checkSelection false, nothing added beneath and a pass that did not
		// start at the root. Passing runFromRoot false there removes only the entry, not its
		// children.
		boolean bHasChild = checkSelection;
		
		if (!bflChild.isFile() && shouldRecurse(bflChild, bflRemoteChild))
		{
			boolean hasChild = this.handleEntryRecursively(recursionLevel + 1, selector, new PathResult(bflChild, true, null), reportOnly, runFromRoot, entryIds, partialEntries,
					entryLevel, bProcess);
			bHasChild = bHasChild || hasChild;

            if (!runFromRoot && !bHasChild)
            {
                if(DEBUG)
                    DebugLog2.printDebug("OnShallUpload_Watcher", "handleSameFile", "Remove (!bRunFromRoot && !bAddThisDir): " + bflRemoteChild.getFullPath() 
                        + "; bSelectedOrPartial: " + checkSelection + "; bHasChild: " + hasChild);
                removeBackupFile(selector, bflRemoteChild, entryIds, false, bflRemoteChild);
            }
		}
		
		
		processMultiHostEntry(bflChild, entryIds);
		
		return bHasChild;
	}
	
	
	protected boolean shouldRecurse(BackupFileLocal bflChild, BackupFileLocal bflRemoteChild) 
	{
		return true;
	}

	protected String normalizePath(String cloudHome)
	{
		return FileUtil.getFileSeparatorString(cloudHome);
	}

	protected boolean isFullScan()
	{
		return false;
	}

	protected boolean isStopped()
	{
		return false;
	}

	protected boolean isValidPath(String path)
	{
		return true;
	}
	
	protected boolean shouldSkipPath(String path) 
    {
        // True whenever the run is not a move. In move mode it is true only when the tracker's
        // shouldSkip returns false. listBackupFiles stops when this returns true.
        return !isMove || !pathSelector.shouldSkip(path); 
    }

	protected boolean isProcessable(BackupFileLocal bfl)
	{
		return true;
	}

	public void onPathVisited(String sPath)
	{
	}

	protected void onEntry(UploadBatch entry)
	{
	}

	public void flush() throws SQLException
	{
		// Closes the selector's good list once start has created a selector. Before that, the
		// method does nothing.
		if (this.selector != null)
		{
			this.selector.closeGoodList();
		}
	}

	public HotUploadContext getPathFilter()
	{
		return pathFilter;
	}

	protected UploadBatch createEntry(HotUploadSelector selector, BackupFileLocal bfl, String sChildList)
	{
		return pathFilter.startBatch(selector, bfl, sChildList);
	}

    protected boolean isUpdateNeeded(BackupFileLocal bfLocal, BackupFileLocal bfRemote)
    {
        // With this default, every entry that matches a remote entry is recorded as updated.
        return true;
    }

	protected void onEntryHandled(BackupFileLocal upperBound, ArrayList<Integer> entryIds, UploadBatch entry, String sChangeToken)
	{
	}

	protected boolean useChangeToken()
	{
		return false;
	}

	protected String getRemoteChangeToken(String sPath, BackupFileLocal virtual)
	{
		// Uses the change token of the last data file at sPath queried with "T". The result is
		// empty when there is no such file, which keeps remote deletions on.
		BackupFile bf = this.fileHandler.getLastDataFile(sPath, "T");
		return bf != null ? bf.getChangeToken() : "";
	}

	protected void onEntryDone(BackupFileLocal bflChild, ArrayList<Integer> entryIds)
	{
	}

	protected boolean isEntryExcluded(UploadBatch entry)
	{
		return false;
	}

	// Holds one fill value per level: one for the path, plus one for each ancestor returned by
	// FileUtil.getParent until it returns null. For a path with two ancestors and a gap of 4096,
	// the list is [4096, 4096, 4096]. Callers push child ids onto the end of it.
	protected ArrayList<Integer> buildDepthList(String sPath, int gap)
	{
		ArrayList<Integer> entryIds = new ArrayList<Integer>(64);

        String nextPath = sPath;
        do
        {
            entryIds.add(gap);
            nextPath = FileUtil.getParent(nextPath);
        }
        while (nextPath != null);

        return entryIds;
	}

	protected DeselectFilter createTraversalState()
	{
		return null;
	}

	protected void onEntryVisited(BackupFileLocal bfl, ArrayList<Integer> entryIds)
	{
	}

	protected int checkEntryState(BackupFileLocal bfl, ArrayList<Integer> entryIds)
	{
		return 0;
	}

	protected boolean isSamePath(String sTemplatePath, String sPlatform)
	{
		return false;
	}

	protected void addBackupFile(BackupFileLocal bfl, ArrayList<Integer> entryIds)
	{
		// Each of these record methods calls onEntryVisited after the handler call, so overriding
		// that hook observes every added, marked or updated entry.
		fileHandler.addNew(bfl, entryIds);
		onEntryVisited(bfl, entryIds);
	}

	protected void markBackupFile(BackupFileLocal bfl, ArrayList<Integer> entryIds)
	{
		fileHandler.addFile(bfl, entryIds);
		onEntryVisited(bfl, entryIds);
	}

	protected void addBackupFileWithRemote(BackupFileLocal bfl, ArrayList<Integer> entryIds, BackupFile bfRemote)
	{
		fileHandler.update(bfl, entryIds, bfRemote);
		onEntryVisited(bfl, entryIds);
	}

	protected void addFileTask(BackupFileLocal bfl, ArrayList<Integer> entryIds, boolean bVerifyANI)
	{
		// For EWS sets with verification requested, the entry is flagged to run its task directly
		// before it is recorded.
		if (bVerifyANI && isEwsType()) {
			bfl.setRunTaskDirectly(true);
		}

		addBackupFile(bfl, entryIds);
	}

	protected void markFileTask(BackupFileLocal bfl, ArrayList<Integer> entryIds, boolean bVerifyANI)
	{
		if (bVerifyANI && isEwsType()) {
			bfl.setRunTaskDirectly(true);
		}

		markBackupFile(bfl, entryIds);
	}

	protected boolean isEwsType()
	{
		return this.backupSet.isEWSType();
	}
	
	// A directory held back in handleEntry until a file is found beneath it, with the entry ids it
	// is added with. (The 012 PendingEntry of this package is another class: a v9 SharePoint reload pair.)
	protected static class PendingEntry
	{
		/**
		 * The entry and id list it is later added with by handleEntry. The list reference is
		 * stored as given, without copying.
		 */
		final BackupFileLocal local;
		final ArrayList<Integer> list;

		PendingEntry(BackupFileLocal local, ArrayList<Integer> list)
		{
			this.local = local;
			this.list = list;
		}
	}
}
