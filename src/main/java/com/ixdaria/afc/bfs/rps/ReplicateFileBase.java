/*
 * Mirrors local source folders onto a remote replication destination. For each folder it lists the
 * local children into a per-level on-disk table while a background thread lists the remote
 * children, then merges the two lists by name: local-only entries are sent or recursed into,
 * remote-only entries are deleted remotely, and matching entries are compared by size, time and
 * backup header. replicate() opens and connects the SendHandler, runs the beforeReplicate,
 * replicateSources and afterReplicate hooks, then closes the handler. replicateSources reduces
 * each source to its root, drops case-insensitive duplicates, walks each root through
 * compareAndReplicate, and on Windows or NetWare purges remote roots that are not sources. The
 * source, excluded and ignored path lists must be set before replicate(), and the interrupted,
 * syncMode and headerCheckDisabled flags steer every step.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.cbs.FileHeader;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.rps.FileList$FileInfo;
import com.ixdaria.afc.bfs.openbfs.BackupSetBasic;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.IBlockFile;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.FileTableException;
import com.ixdaria.cbs.FlaggedName;
import com.ixdaria.cbs.LogFileSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;

import lombok.SneakyThrows;

/**
 * Base class that compares local folders against the remote replication
 * destination and sends the differences.
 */
abstract class ReplicateFileBase
	implements BfsConstants, DebugConfig, IBlockFile 
{
	protected boolean started = false;

	/**
	 * When true, compareAndReplicate never turns header checking on, so remote header files may be
	 * deleted and same-size files are never compared by header.
	 */
	private boolean headerCheckDisabled = false;

	/**
	 * In sync mode an exhausted log file aborts each folder, listLocalFiles applies its timestamp
	 * test, and resendPendingFiles resends priority paths after every folder.
	 */
	private boolean syncMode = false;

	private boolean finished = false;

	/**
	 * Reset at the start of replicate() and set once replicateSources() returns without throwing;
	 * afterReplicate() still runs after it is set.
	 */
	private boolean succeeded = false;

	/**
	 * Set by interrupt() and reset by replicate(); checked before each folder, each compared entry
	 * and each remote deletion, where it raises RpsException.
	 */
	private boolean interrupted = false;

	/**
	 * Serves both as the list of roots to walk and as the include set for isIncludedByAncestor and
	 * hasExcludedDescendant; it is iterated without a null check, so it must be set first.
	 */
	private Collection<FlaggedName> sourceList;

	/**
	 * Iterated without a null check in hasExcludedDescendant and isIncludedByAncestor, so it must
	 * be set, even if empty, before replicate().
	 */
	private Collection<String> excludedPaths;

	/**
	 * Paths that are never deleted remotely and whose subtrees are skipped during comparison; must
	 * be set before any deletion or comparison.
	 */
	private Collection<String> ignoredPaths;

	/**
	 * Shared by listLocalFiles and the compare loop; each time its low twelve bits roll over to
	 * zero (4096, 8192, ...) the sender's last-read time is updated and the current table is
	 * committed or flushed.
	 */
	private int processedCount = 0;

	private SenderConfig context;

	private RpsEventModel logger;

	private LogFileSystem session;

	/**
	 * Folder that holds the per-level local list tables; the same folder is given to the
	 * SendHandler.
	 */
	private File bdbFolder;

	private SendHandler sendHandler;

	/**
	 * Thread that called replicate(), recorded so interrupt() can wake it from sleeps and joins.
	 */
	private Thread mainThread;

	/**
	 * Shared by every instance; each constructor caps its maximum priority at the constructing
	 * thread's priority, so listing threads created in it never run above that.
	 */
	private static final ThreadGroup GROUP
	= new ThreadGroup("[ReplicateFile.ThreadGroup]");

	/**
	 * Replaced for each folder visited, so interrupt() only reaches the most recently created
	 * listing thread.
	 */
	private Thread listThread;

	/**
	 * Separator-terminated target paths already walked, recorded by isAlreadyReplicated so a
	 * second child with the same target is not walked again; entries are kept for the life of this
	 * object.
	 */
	private ArrayList<String> replicatedTargets = new ArrayList<String>();

	
	/**
	 * @param context
	 * @param logger
	 * @param rpsHeaderCacheFile folder of the local list cache tables
	 * @param abortEvent 
	 */
	public ReplicateFileBase(
		SenderConfig context,
		RpsEventModel logger,
		File rpsHeaderCacheFile,
		FlowEvent abortEvent,
		ConsoleEventListener consoleEventListener,
		SendHandler.Mode pckSndHandlerModel) 
	{
		this.context = context;
		this.logger = logger;
		// The log file system of the owner is shared with the SendHandler and used for directory
		// tests, frozen files and header loading.
		this.session = context.getOwner().getLogState();
		this.sendHandler = new SendHandler(context, logger, rpsHeaderCacheFile, session, 
				abortEvent, consoleEventListener, pckSndHandlerModel);
		this.bdbFolder = rpsHeaderCacheFile;
		
		// Lowers or raises the shared group's cap on each construction, so the last constructed
		// instance decides the cap for later listing threads.
		GROUP.setMaxPriority(Thread.currentThread().getPriority());
	}

	/**
	 * Entry point to replicate files on the current Backup Set.
	 */
	public void replicate() throws IOException
	{
		// Clears the progress destination so nothing from a previous run is shown.
		getContext().setDestination("");
		this.interrupted = false;
		this.succeeded = false;

		// Recorded before any work so interrupt() can reach this thread during the whole run.
		this.mainThread = Thread.currentThread();
		// The handler is opened before connecting; the nested finally blocks undo the steps in
		// reverse: afterReplicate, then closeAndNotify, then close, whichever step failed.
		sendHandler.open();
		try {
			sendHandler.connect(true); // connect to remote host
			try {
				try {
					beforeReplicate();
					replicateSources();
					succeeded = true;
				}
				finally {
					afterReplicate();
				}
			}
			finally {
				// disconnect from remote host and notify RPS that remote replication completed
				sendHandler.closeAndNotify();
			}
		}
		finally {
			sendHandler.close();
		}

		// Reached only when no step threw.
		this.finished = true;
	}

	public void cancel() 
	{
		// Closes the sender's session without setting interrupted; isCancelled() consults the
		// sender for this case.
		sendHandler.closeSession();
	}
	
	/**
	 * Sub class must implement this method, and the implementation must be able to 
	 * determine whether remote file and local file are identical.
	 * @return Return <tt>true</tt> identical, <tt>false</tt> not identical.
	 */
	protected abstract boolean isUnchanged(
		String fullPath, 
		long lastModified, 
		long fileSize, 
		long remoteFileSize);

	/**
	 * Never skips a file here; sub classes may override.
	 * 
	 * @see com.ixdaria.afc.bfs.BackupFileSorter#isSkipped(File)
	 */
	public boolean isSkipped(File file)
	{
		return false;
	}

	/**
	 * Gets the flag for successfully replicated indicator.
	 * 
	 * @return Return flag for successfully replicated indicator.
	 */
	public boolean isSucceeded() 
	{
		return this.succeeded;
	}

	/**
	 * Gets the remote destination path of the current replication.
	 */
	public String getTargetPath() 
	{
		return sendHandler.getTargetPath();
	}

	/**
	 * Gets the associated packet sender and message pipe handler.
	 */
	public SendHandler getSendHandler() 
	{
		return this.sendHandler;
	}

	/**
	 * Whether interrupt() stopped this replication (the flag interrupt() also passes to the sender as
	 * aborted).
	 */
	protected boolean isAborted()
	{
		return interrupted;
	}

	/**
	 * Whether this replication was stopped: interrupted, or cancelled through cancel() and not yet
	 * cleared by the sender.
	 */
	protected boolean isCancelled()
	{
		return interrupted || sendHandler.isCancelled();
	}

	/**
	 * Interrupt current remote replication.
	 */
	public void interrupt() 
	{
		// The flag is set before the threads are interrupted, so a loop that wakes from a sleep or
		// join sees it on its next check.
		interrupted = true;
		sendHandler.setAborted(true);
		if (mainThread != null) {
			mainThread.interrupt();
		}
		if (listThread != null) {
			listThread.interrupt();
		}
	}

	/**
	 * Replicates every source root and purges remote roots which are not selected.
	 */
	@SneakyThrows
	protected void replicateSources() throws IOException
	{
		// Drop duplicated paths.
		HashSet<String> hsDup = new HashSet<String>();
		// Unless this is journal replication, each source is cut down to the root it lives on, so
		// several sources on one root walk that root once. Examples: \\srv\share\dir becomes
		// \\srv\share, C:\data\x becomes C:\, and /home/u becomes /.
		for (FlaggedName source : sourceList) 
		{
			String sPath = source.getName();
			// journal replication only takes flagged sources
			if (this instanceof JournalReplicationTask && !source.isFlagged()) 
			{
				continue;
			}

			// UNC path: iShareIdx is the backslash after the server name. \\srv gives -1 and
			// \\srv\ ends at that backslash, so both are skipped as having no share.
			if (sPath.startsWith("\\\\")) 
			{
				int iShareIdx = sPath.indexOf("\\", 2);
				if (iShareIdx == -1 || sPath.length() == iShareIdx + 1)
				{
					continue;
				}

				// For \\srv\share\dir, iShareIdx is 5 and iShareIdx1 is 11, so substring(0, 11)
				// yields \\srv\share; a path with no further backslash is already the share root
				// and is kept whole.
				int iShareIdx1 = sPath.indexOf("\\", iShareIdx + 1);
				if (iShareIdx1 > 0) 
				{
					if (debug) 
					{
						getLogger().fireEventA("[Debug:RPS] sPath: " + sPath);
						getLogger().fireEventA("[Debug:RPS] sPath: " + sPath.length() + " iShareIdx1 " + iShareIdx1);
					}
					try 
					{
						// journal replication keeps the full path
						if (!(this instanceof JournalReplicationTask)) 
						{
							sPath = sPath.substring(0, iShareIdx1);
						}
					} 
					catch (Exception excep) 
					{
						String errMsg = "iShareIdx=" + iShareIdx1 + "length=" + sPath.length() + "error:" + excep.getMessage();
						if (debug) 
						{
							getLogger().fireEventA("[Debug:RPS] " + errMsg);
						}
						throw new IOException(errMsg);
					}
				}
			} 
			else 
			{
				// Drive path: for C:\data, iDividIdx is 1 and substring(0, 3) yields C:\.
				int iDividIdx = sPath.indexOf(":\\");
				if (iDividIdx != -1) 
				{
					if (debug) 
					{
						getLogger().fireEventA("[Debug:RPS] sPath: " + sPath);
						getLogger().fireEventA("[Debug:RPS] sPath: " + sPath.length() + " iDriveIdx1 " + (iDividIdx + 2));
					}
					try 
					{
						// journal replication keeps the full path
						if (!(this instanceof JournalReplicationTask)) 
						{
							sPath = sPath.substring(0, iDividIdx + 2);
						}
					} 
					catch (Exception excep) 
					{
						String errMsg = "iDividIdx-2=" + iDividIdx + "length=" + sPath.length() + "error:" + excep.getMessage();
						if (debug) 
						{
							getLogger().fireEventA("[Debug:RPS] " + errMsg);
						}
						throw new IOException(errMsg);
					}
				} 
				else if (sPath.charAt(0) == '/') 
				{ // Unix
					if (!(this instanceof JournalReplicationTask)) 
					{
						sPath = "/";
					}
				}
			}
			// hsDup holds upper-cased roots; it filters repeats here and later tells the purge
			// which remote roots to keep.
			String sPathUpCase = sPath.toUpperCase(); // force it to be case insensitive
			if (hsDup.contains(sPathUpCase)) 
			{
				continue;
			}
			hsDup.add(sPathUpCase);
			replicatePath(sPath);
		}

		// No need to use FileList to purge remote for journal file
		if (this instanceof JournalReplicationTask) 
		{
			return;
		}

		// Perform purge on remote for those sources that we have already replicated
		try 
		{
			if (SystemInfo.IS_WINDOWS || SystemInfo.IS_NETWARE) 
			{
				// Lists the whole remote tree from the empty root into a FileList, then walks its
				// top-level entries.
				FileList$FileInfo fiRoot = new FileList$FileInfo("", false, 0, 0, 0, false, -1);
				FileList fl = new FileList(fiRoot, sendHandler);
				sendHandler.listAllRemoteFiles("", fl, fiRoot);
				try 
				{
					Iterator<IBptree$IValue> iShares = fl.listFiles("", 0, true);
					shares:
					while (iShares.hasNext()) 
					{
						FileList$FileInfo thisShare = (FileList$FileInfo) iShares.next();
						// Decoded names get a trailing backslash so a drive entry C: becomes C:\,
						// matching the form kept in hsDup. An entry decoding to a single backslash
						// yields \\ and holds the UNC tree, walked two levels down.
						String sShareName = FileList.decodePath(thisShare.path) + "\\";
						if ("\\\\".equals(sShareName)) 
						{
							Iterator<IBptree$IValue> iServers = fl.listFiles(thisShare.path, thisShare.dirLevel + 1, true);
							while (iServers.hasNext()) 
							{
								FileList$FileInfo thisServer = (FileList$FileInfo) iServers.next();
								Iterator<IBptree$IValue> iRootFolders = fl.listFiles(thisServer.path, thisServer.dirLevel + 1, true);
								while (iRootFolders.hasNext()) 
								{
									FileList$FileInfo thisRootFolder = (FileList$FileInfo) iRootFolders.next();
									String tPath = FileList.decodePath(thisRootFolder.path);
									// A match on any root folder jumps to the next top-level
									// entry, so no further root folders of the whole UNC tree are
									// examined or deleted.
									if (hsDup.contains(tPath.toUpperCase())) 
									{
										continue shares;
									}
									if (!isIgnored(sShareName) && !isUnderIgnoredPath(sShareName)) 
									{
										sendHandler.deleteRemoteFile(tPath);
									}
								}
							}
							continue;
						}
						if (hsDup.contains(sShareName.toUpperCase())) 
						{
							continue;
						}

						if (isIgnored(sShareName) || isUnderIgnoredPath(sShareName)) 
						{
							continue;
						}
						// Deletes the whole remote root, since no source maps to it and it holds
						// no ignored path.
						sendHandler.deleteRemoteFile(sShareName);
					}
				}
				finally 
				{
					fl.closeAll();
				}
			}
		} 
		catch (FileTableException fte) 
		{
			// Only FileTableException is printed and swallowed; IOException from the purge
			// propagates.
			fte.printStackTrace();
		}
	}

	/**
	 * Sets the disabled status of header file check.
	 */
	protected void setHeaderCheckDisabled(boolean disabled) 
	{
		this.headerCheckDisabled = disabled;
	}

	/**
	 * Gets the flag for sync mode, which indicates replicates just the pending files and 
	 * subsequent files only
	 */
	protected boolean isSyncMode() 
	{
		return this.syncMode;
	}

	/**
	 * Sets the flag for sync mode, not replicate files occurred before synchronization start time. 
	 */
	protected void setSyncMode(boolean syncMode) 
	{
		this.syncMode = syncMode;
	}

	protected SenderConfig getContext() 
	{
		return this.context;
	}

	/**
	 * Gets the logger to dump the replication result.
	 */
	protected RpsEventModel getLogger() 
	{
		return this.logger;
	}

	/**
	 * Gets the log file system.
	 */
	protected LogFileSystem getSession() 
	{
		return this.session;
	}

	protected void beforeReplicate() throws IOException
	{
	}

	protected void afterReplicate() throws IOException
	{
	}

	protected void replicatePath(String path) 
	{
		// A non-leaf placeholder makes compareAndReplicate start a remote listing for the root at
		// level 1; the FileList lives for the whole subtree and is closed afterwards.
		FileList$FileInfo fiRemote = new FileList$FileInfo(path, false, 0, 0, 0, false, 0);
		FileList fiParent = new FileList(fiRemote, sendHandler);
		try 
		{
			compareAndReplicate(path, fiRemote, fiParent, 1);
		}
		finally 
		{
			fiParent.closeAll();
		}
	}

	/**
	 * Compares the local file list of a folder against the remote list and replicates the differences. 
	 */
	@SneakyThrows
	private void compareAndReplicate
	(
		String path, 
		FileList$FileInfo fiParent, 
		FileList fiChildren, 
		int level) 
	{
		// In sync mode an exhausted log file aborts the run with RpsException, as its message
		// states.
		if (isSyncMode() && session.getLogFile().isExhausted()) 
		{
			throw new RpsException("Log file has been overwritten in SYNC mode. Restart replication process.");
		}
		String sArcFile = "";
		if (interrupted) 
		{
			throw new RpsException("Interrupted!");
		}
		File fLocal = new File(path);
		// A missing local folder returns without touching the remote side.
		if (fLocal == null || !fLocal.exists()) 
		{
			return;
		}
		// Header checking governs both whether remote header files are kept during deletion and
		// whether same-size files are compared by header.
		boolean headerFileCheck = !headerCheckDisabled && BackupSetBasic.requiresHeaderCheck(fLocal.getPath());
		// Passed to the listing task and, inverted, to listFiles when reading the remote children
		// back.
		boolean isUnderFilesFolder = fLocal.getPath().contains(File.separator + "files" + File.separator);
		// Shared with the listing task, which can end the wait below before the full minute.
		IdleTask idleTask = new IdleTask();
			
		FileListTask listFilesTask = new FileListTask(sendHandler, isUnderFilesFolder, fLocal.getPath(), fiParent, fiChildren, getLogger(), idleTask);
		// A new thread is built for every folder, but it is only started when a remote listing is
		// needed.
		listThread = new Thread(GROUP, listFilesTask, "[Thread][ListRemoteFiles]");
		// With no remote entry the folder is created remotely with the local modification time and
		// no listing thread is started.
		if (fiParent == null) 
		{ // Remote folder doesn't exist 
			sendHandler.createRemoteDir(path, fLocal.lastModified());
		}
		else if (!fiParent.leaf) 
		{ // Not processed yet
			// Records the parent's depth before the listing runs.
			fiParent.dirLevel = level - 1;
			listThread.start();
		}

		Iterator<IBptree$IValue> lit1 = null;
		IBptree$SimpleValue bptValue1 = null;
		FileList$FileInfo fiChild = null;

		// Create table for local list cache for current folder level only
		String tableName = "rps-local-file-list-level" + level;
		BlockDB2 table = openListCache(bdbFolder, tableName);
		try 
		{
			if (DebugConfig.debugDetail)
				getLogger().fireEventA("[Debug:ReplicateFile] Start to get the local list, path = " + fLocal.getPath());
			
			// The local listing runs on this thread while the remote listing runs in parallel.
			boolean localListIsEmpty = listLocalFiles(fLocal, headerFileCheck, table);
			
			if (DebugConfig.debugDetail)
				getLogger().fireEventA("[Debug:ReplicateFile] End to get the local list, path = " + fLocal.getPath());
			
			if (fiParent != null && !fiParent.leaf) 
			{
				// If the task has not started running, this thread sleeps up to one minute on
				// idleTask; a task still waiting afterwards is interrupted and the folder fails
				// with RpsException.
				if (listFilesTask.isWaiting()) 
				{
					try 
					{
						if (DebugConfig.debugDetail)
							getLogger().fireEventA("[Debug:ReplicateFile] Before sleeping, status = " + listFilesTask.getState() + ", alive = " + listThread.isAlive() +", path = " + fLocal.getPath());
						long jj1 = System.currentTimeMillis();
						if (listFilesTask.isWaiting() || !idleTask.isInterrupted())
						{
							try 
							{
								idleTask.sleep(1 * 60 * 1000); // sleep up to 1 minute before wait
							} 
							catch (Exception e1) 
							{
							}
							finally 
							{
								if (DebugConfig.debugDetail || DebugConfig.debugThread) 
								{
									long jj2 = System.currentTimeMillis() - jj1;
									String msg1 = 
											"[Debug:ReplicateFile] Sleep for " + jj2 + 
											" millisecond(s), status = " + listFilesTask.getState() + 
											", alive = " + listThread.isAlive() + 
											", path = " + fLocal.getPath();
									getLogger().fireEventA(msg1);
								}
							}
						}
						if (listFilesTask.isWaiting()) 
						{
							if (DebugConfig.debugDetail || DebugConfig.debugThread) 
							{
								String msg1 = "[Debug:ReplicateFile] Skip to compare local and remote lists, status = " + listFilesTask.getState() + " after sleeping, alive = " + listThread.isAlive() + ", path = " + fLocal.getPath();
								getLogger().fireEventA(msg1);
							}
							listFilesTask = null;
							listThread.interrupt();
							throw new RpsException("Failed to start thread to list files in '" + fLocal.getPath() + "'");
						}
						if (DebugConfig.debugDetail || DebugConfig.debugThread) 
						{
							String msg1 = "[Debug:ReplicateFile] Wait to join the remote list, status = " + listFilesTask.getState() + " after sleeping, alive = " + listThread.isAlive() + ", path = " + fLocal.getPath();
							getLogger().fireEventA(msg1);
						}
						listThread.join();
					} 
					catch (InterruptedException ie) 
					{
						ie.printStackTrace();
					}
				} 
				else 
				{
					try 
					{
						if (DebugConfig.debugDetail) 
						{
							String msg1 = "[Debug:ReplicateFile] Wait to join the remote list, status = RUNNING, alive = " + listThread.isAlive() + ", path = " + fLocal.getPath();
							getLogger().fireEventA(msg1);
						}
						listThread.join();
					} 
					catch (InterruptedException ie) 
					{
						// nothing
					}
				}
				if (DebugConfig.debugDetail) 
				{
					String msg1 = "[Debug:ReplicateFile] Final status = " + listFilesTask.getState() + ", alive = " + listThread.isAlive() + ", path = " + fLocal.getPath();
					getLogger().fireEventA(msg1);
				}
			}
			if (listFilesTask.hasError()) 
			{
				throw new IOException(listFilesTask.getErrorMessage());
			}
			FileList fiChildren1 = listFilesTask.getFileList();
			// The merge below assumes local names and remote entries both arrive in ascending
			// String.compareTo order.
			Iterator<IBptree$IValue> fit1 = fiChildren1.listFiles(fLocal.getPath(), level, !isUnderFilesFolder);
			FileList$FileInfo fiSibling1 = null;
	
			// Kill the list thread if it is still running after comparing.
			if (listThread.isAlive())
			{
				listThread.interrupt();
			}
			int count = 0;
			lit1 = table.iterateAll();
			// Merge loop: bptValue1 and fiSibling1 hold the current local and remote entries
			// across iterations until consumed; it ends when the local side is exhausted, and
			// remote leftovers go to deleteRemaining.
			while (bptValue1 != null || lit1.hasNext()) 
			{
				if (interrupted) 
				{
					throw new RpsException("Interrupted!");
				}
				// Global counter: every 4096th entry across the run refreshes the sender and
				// flushes this level of the remote list.
				if ((((++processedCount) & 0xFFF) == 0)) 
				{
					sendHandler.updateLastRead();
					fiChildren1.flushLevel(level);
				}
	
				count++;
				// Per-folder counter: every 4096th compared entry logs progress and, when
				// sleepEnabled, pauses one second.
				if ((count & 0xFFF) == 0) 
				{ // Report every 4096 files compared.
					logger.fireEventA("Compared " + count + " files in '" + fLocal.getPath() + "'");
					if (sleepEnabled) 
					{
						try 
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e) 
						{
						}
					}
				}
	
				if (bptValue1 == null) 
				{
					bptValue1 = (IBptree$SimpleValue) lit1.next();
				}
				File fChild = new File(fLocal, bptValue1.getStringValue());
				// shouldReplicatePath returns true for paths to leave out, so a true result skips
				// this local child without touching the remote side.
				boolean hasExcludedChild = shouldReplicatePath(fChild.getPath());
				boolean isUnderIgnored = isUnderIgnoredPath(fChild.getPath());

				if (hasExcludedChild || isUnderIgnored) 
				{
					getLogger().fireDebugEvent("[ReplicateFile.replicateFile] " + fChild.getAbsolutePath() + " is skipped because it is excluded or ignored.");
					bptValue1 = null;
					continue;
				}

				// Children the log file system does not report through isDirectory are skipped.
				if (!session.isDirectory(fChild.getAbsolutePath()))
				{
					getLogger().fireDebugEvent("[ReplicateFile.replicateFile] " + fChild.getAbsolutePath() + " is skipped because it does not exist.");
					bptValue1 = null;
					continue;
				}

				if (fiSibling1 == null && fit1.hasNext()) 
				{
					fiSibling1 = (FileList$FileInfo) fit1.next();
				}
	
				String sFileName1 = (fiSibling1 == null) ? "" : FileUtil.getName(fiSibling1.path);
	
				// Local name sorts first or no remote entries remain: the local entry is new. For
				// local a.txt and remote b.txt, a.txt is sent and b.txt stays held for the next
				// round.
				if (fiSibling1 == null || fChild.getName().compareTo(sFileName1) < 0) 
				{
					if (fChild.isDirectory()) 
					{
						if (isSubPathToReplicate(path, fChild.getPath())) 
						{
							if (DebugConfig.debugCompare) 
							{
								String msg1 = "[Debug:ReplicateFile] replicateFile, path = " + fChild.getPath();
								getLogger().fireEventA(msg1);
							}
							// A new local directory is walked one level deeper when
							// isSubPathToReplicate allows it.
							compareAndReplicate(fChild.getPath(), fiSibling1, fiChildren1, level+1);
						}
					} 
					else 
					{
	                    // Updates the progress destination before sending.
	                    getContext().setDestination(fChild.getAbsolutePath());
						if (DebugConfig.debugCompare) 
						{
							String msg2 = "[Debug:ReplicateFile] NewFile, path = " + fChild.getPath();
							getLogger().fireEventA(msg2);
						}
						replicateNewFile(fChild);
					}
					bptValue1 = null;
				}
				else if (bptValue1 == null || fChild.getName().compareTo(sFileName1) > 0) 
				{
					if (DebugConfig.debugCompare) 
					{
						String msg2 = "[Debug:ReplicateFile] DeleteFile, path = " + fChild.getPath();
						getLogger().fireEventA(msg2);
					}
					// Passing false makes deleteRemoteEntry run its empty-user-home test for this
					// single deletion.
					deleteRemoteEntry(path, fiSibling1, localListIsEmpty, headerFileCheck, false);
					fit1.remove();
					fiSibling1 = null;
				}
				else 
				{
					if (fChild.isDirectory()) 
					{
						if (isSubPathToReplicate(path, fChild.getPath())) 
						{
							if (DebugConfig.debugCompare) 
							{
								String msg1 = "[Debug:ReplicateFile] replicateFile, path = " + fChild.getPath();
								getLogger().fireEventA(msg1);
							}
							compareAndReplicate(fChild.getPath(), fiSibling1, fiChildren1, level+1);
						}
						// Once the subtree is done, a remote directory entry is removed so
						// deleteRemaining does not delete it.
						if (!fiSibling1.file) 
						{
							fit1.remove();
						}
					}
					else 
					{
						getContext().setDestination(fChild.getAbsolutePath());
						// replicateSameFile only acts when this path equals the remote entry's
						// path exactly.
						String sTargetPath = (path + File.separator + fChild.getName());
						if (DebugConfig.debugCompare) 
						{
							String msg1 = "[Debug:ReplicateFile] SameFile, path = " + fChild.getPath();
							getLogger().fireEventA(msg1);
						}
						replicateSameFile(fChild, fiSibling1, sTargetPath, fit1, headerFileCheck);
					}
					fiSibling1 = null;
					bptValue1 = null;
				}
			}
			// Any remote entries still left have no local counterpart and are deleted.
			deleteRemaining(path, fit1, localListIsEmpty, headerFileCheck);
			// In sync mode priority paths are resent after every folder, not once at the end.
			resendPendingFiles();
		}
		finally 
		{
			// The level's table is dropped even on failure, so the next folder at this depth
			// starts empty.
			table.deleteTable();
		}
	}

	/**
	 * Checks if sub folder to replicate.
	 */
	private boolean isSubPathToReplicate(String parentPath, String childPath) 
	{	
		// A child with no target path is always walked. With a target: a target equal to the
		// parent path is not walked; a target strictly inside the parent's target is walked; an
		// equal target is not; any other target is walked only the first time. Example: parent
		// target /a/ and child target /a/b give /a/b/, which starts with /a/ and is longer, so it
		// is walked.
		String cTargetPath = FileUtil.getFile(childPath, false).FileSystemObjectTargetPath();

		if(cTargetPath != null && cTargetPath.length() > 0)
		{
			String pTargetPath = FileUtil.getFile(parentPath, false).FileSystemObjectTargetPath();
			if (cTargetPath.equals(parentPath)) {
				return false;
			}
			char fileSeparator = FileUtil.getFileSeparator(cTargetPath);
			if(pTargetPath.length() > 0){
				if (!pTargetPath.endsWith(fileSeparator + "")) {
					pTargetPath += fileSeparator;
				}
				if (!cTargetPath.endsWith(fileSeparator + "")) {
					cTargetPath += fileSeparator;
				}
				if(cTargetPath.startsWith(pTargetPath)){
					if(cTargetPath.length() == pTargetPath.length()){
						return false;
					}
					return true;
				}
				return !isAlreadyReplicated(cTargetPath, fileSeparator);
			}
			return !isAlreadyReplicated(cTargetPath, fileSeparator);
		}
		
		return true;
	}
	
	/**
	 * Normalises to a trailing separator. The target ./ counts as already walked; otherwise the
	 * first call records the target and returns false and later calls log and return true.
	 */
	private boolean isAlreadyReplicated(String cTargetPath, char fileSeparator){
		if (!cTargetPath.endsWith(fileSeparator + "")) {
			cTargetPath += fileSeparator;
		}
		if(cTargetPath.equals("." + fileSeparator))
		{
			return true;
		}
		for(String target : replicatedTargets){
			if(target.equals(cTargetPath)){
				logger.fireEventA("Target path '" + cTargetPath + "' is skipped because it is replicated already.");
				return true;
			}
		}
		replicatedTargets.add(cTargetPath);
		return false;
	}

	/**
	 * Deletes the remaining file on the remote side. The local file has already been
	 * deleted.
	 */
	private void deleteRemaining
	(
		String sSiblingFolder, 
		Iterator<IBptree$IValue> cit, 
		boolean localListIsEmpty, 
		boolean headerCheck) throws IOException 
	{
		// deleteCheck is threaded through so the empty-user-home test runs only for the first
		// remaining entry.
		boolean deleteCheck = false;
		while (cit.hasNext()) 
		{
			FileList$FileInfo fiChild = (FileList$FileInfo) cit.next();
			deleteCheck = deleteRemoteEntry(sSiblingFolder, fiChild, localListIsEmpty, headerCheck, deleteCheck);
			cit.remove();
		}
	}

	/**
	 * Delete the remote file for the given sibling folder.
	 */
	private boolean deleteRemoteEntry
	(
		String sSiblingFolder, 
		FileList$FileInfo fiChild, 
		boolean localListIsEmpty, 
		boolean headerCheck, 
		boolean dcheck) throws IOException 
	{
		if (interrupted) 
		{
			throw new RpsException("Interrupted!");
		}
		String sSource = sSiblingFolder;
		// If the local folder is not a directory and a frozen path lies at or under it, the whole
		// run aborts rather than deleting remote content.
		if (!session.isDirectory(sSiblingFolder) && isUserHomePath(sSiblingFolder)) 
		{
			throw new RpsException("Skip deleting remote directory " + fiChild.path + " because user home " + sSiblingFolder + " does not exist. Replication is interrupted.");
		}
		// Only on the first deletion of a batch: on non-Windows systems an empty local folder at
		// or above a frozen path aborts the run. Returning true lets later calls skip this test.
		if (!dcheck) 
		{
			dcheck = true;
			if (localListIsEmpty && (!SystemInfo.IS_WINDOWS && isUserHomePath(sSiblingFolder))) 
			{
				throw new RpsException("Skip deleting remote directory " + fiChild.path + " because directory " + sSiblingFolder + " is empty. Replication is interrupted.");
			}
		}
		String sAbsPath;
		// Non-file entries are deleted by their remote path as is, removing the whole remote
		// directory.
		if (!fiChild.file) 
		{
			sAbsPath = fiChild.path; // for shares
		} 
		else 
		{
			StringBuffer buffer = new StringBuffer(256);
			int length = sSource.length();
			String fn = FileUtil.getFileName(fiChild.path);
			// With header checking on, remote header files are never deleted.
			if (headerCheck && BackupSetBasic.isHeaderFile(fn)) 
			{
				return dcheck;
			}

			buffer.append(sSource);
			char sep = FileUtil.getFileSeparator(sSource);
			// A separator is added only when missing: /data plus x.bfp gives /data/x.bfp, while
			// C:\ plus x.bfp gives C:\x.bfp.
			if (length > 0 && sSource.charAt(length-1) != sep) 
			{
				buffer.append(sep);
			}
			buffer.append(fn);
			sAbsPath = buffer.toString();
		}

		// Paths that are, or lie above, an ignored path are never deleted.
		if (!isIgnored(sAbsPath) && !isUnderIgnoredPath(sAbsPath)) 
		{
			sendHandler.deleteRemoteFile(sAbsPath);
		}
		return dcheck;
	}
	
	/**
	 * Resend pending files again.
	 */
	private void resendPendingFiles() 
	{
		// Runs only in sync mode while the context still holds priority paths.
		if (this.syncMode && !this.context.isPriorityPathEmpty()) {
			Object oPaths[] = this.context.getPriorityPaths();
			for (int i = 0; i < oPaths.length; i++) 
			{
				String sPath = (String) oPaths[i];
				// The path is removed before sending, so a failed send does not queue it again.
				this.context.removePriorityPath(sPath);
				String tmpFlag1 = "[N] ";
				
				File file = new File(sPath);
				int uploadingFileTryAgainCount = 0;
				try {
					// try three times until the file exists
					while (!file.exists() && uploadingFileTryAgainCount++ < 3) {
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
				}
				boolean blnIsBFPFile = false;
				boolean blnSent = false;				
				// check if file is valid bfp format
				blnIsBFPFile = isMatchedFile(file);
				// Files matching the backup-file pattern first try the header path; a false result
				// or an exception falls back to a plain send without creating directories.
				if (blnIsBFPFile && session != null) {
					try {
						blnSent = sendHeaderFile(file);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				if (!blnSent) {
					sendHandler.sendFileWithoutDirCreate(sPath, tmpFlag1);
				}
			}
		}
	}

	/**
	 * Replicates a file which does not exist on the remote side.
	 */
	private void replicateNewFile(File f) throws IOException 
	{
		String tmpFlag2 = "[N] ";
		
		// Files this class or a subclass reports as skipped are only sent from their recorded
		// offset, never whole.
		if (isSkipped(f)) 
		{
			sendFilePart(f, tmpFlag2);
			return;
		}
		boolean blnSendSuccess = false;
		// check if file is valid bfp format
		boolean blnIsBFPFile = isMatchedFile(f);

		String sFileName2 = f.getName();
		// Attribute (.att) files are always sent whole; sendHeaderFile returns true when the
		// header was handed off or is invalid, and false means the whole file is sent.
		if(blnIsBFPFile && !sFileName2.endsWith(".att"))
		{
			blnSendSuccess = sendHeaderFile(f);
		}
		if(!blnSendSuccess){
			sendHandler.sendFileWithTag(f.getPath(), tmpFlag2);
		}
	}
	/**
	 * Replicates only the header information, if difference in header is found,
	 * otherwise replicates the file contents.
	 */
	private void replicateSameFile(File localFile, FileList$FileInfo fiRemote, String sTargetPath, Iterator<IBptree$IValue> cit, boolean headerCheck) 
	{	
		String tmpFlag1 = "";  
		
		// Returns before the try, so in this case the remote entry is not removed from the list by
		// the finally block.
		if (!sTargetPath.equals(fiRemote.path)) 
		{
			return;
		}
		try 
		{
			// Same-name directories need no transfer; the finally block still removes the remote
			// entry.
			if (!fiRemote.file) 
			{
				return; // same directory on local/remote
			}
			
			if(isSkipped(localFile))
			{
				// mark [ST] instead of partial file [T]
				String tmpFlag2 = "[ST] ";
				if (debug) 
				{
					tmpFlag2 +="[Last Modified time of remote file: " + fiRemote.modifiedTime + "]";
				}
				sendFilePart(localFile, tmpFlag2);
				return;
			}

			long diffLastModified = Math.abs(localFile.lastModified() - fiRemote.modifiedTime);
			// The subclass decides first; a file it calls unchanged is never sent.
			if (isUnchanged(localFile.getAbsolutePath(), localFile.lastModified(), localFile.length(), fiRemote.size))
			{
				return; // file is not changed
			}
			// allow one second for the difference of local and remote file last modified time			
			if (diffLastModified <= 1000 &&  localFile.length() == fiRemote.size)
			{
				getLogger().fireDebugEvent(
					"[Debug:RPS] " + localFile.getAbsolutePath() + " is skipped because local and remote file have same size.");
				return;
			}

			// Same size but times more than one second apart: tagged [T], and with header checking
			// the first 1536 bytes of the remote header are fetched for comparison, except for
			// index.dat and .att files.
			if (diffLastModified > 1000 && localFile.length() == fiRemote.size) 
			{
				tmpFlag1 = "[T] "; // local and remote no diff in size but last modified date diff
				if (headerCheck 
					&& !localFile.getName().equals("index.dat") 
					&& !localFile.getName().endsWith(".att")) 
				{	
					byte[] hdr = sendHandler.getHeader(sTargetPath, 1536);
					if (hdr != null) 
					{
						try 
						{
							FileHeader adt;
							int recordHead = 1536;
							File attFile = null;
							// Parses the fetched remote bytes with a header bound to no file or
							// session.
							adt = new FileHeader(attFile, null, recordHead, null);
							adt.parse(hdr, 0);

							String RPSsize = adt.getString("SIZE");
							String RPSchecksum = adt.getString("CHKSUM");
							String RPSfullPath = adt.getString("FULLPATH");
							String RPSmodTime = adt.getString("LAST");
							String RPSfilePermission = adt.getString("FPERMIT");
							String RPSnumOfDeltas = adt.getString("DNO");
							String RPSfileSystemObjectType = adt.getString("FILE_SYSTEM_OBJECT_TYPE");
							String RPSreverseLink = adt.getString("REVERSE_LINK");

							// If any of the eight fields is missing, the header path is abandoned
							// and the whole file is sent below.
							if (RPSsize == null 
									|| RPSchecksum == null 
									|| RPSfullPath == null 
									|| RPSmodTime == null 
									|| RPSfilePermission == null 
									|| RPSnumOfDeltas == null 
									|| RPSfileSystemObjectType == null 
									|| RPSreverseLink == null) 
							{
								// do nothing
							} 
							else 
							{
								boolean blnSentSuccess = false;
								BackupFile obsBkf = new BackupFile(localFile, null, (short) 10150);
								if (!obsBkf.isDir()) 
								{
									if (debug) 
									{
										getLogger().fireDebugEvent("[Debug:RPS]  RPS side: size = " + RPSsize + ", checksum: " + RPSchecksum + ", full path = " + RPSfullPath + ", last modified = " + RPSmodTime);
										getLogger().fireDebugEvent("[Debug:RPS]  OBS side: size = " + obsBkf.getFileSize() + ", checksum: " + obsBkf.getChecksum() + ", full path = " + obsBkf.getFullPath() + ", last modified = " + obsBkf.getLastModified());
									}
									// Arguments run local first, remote second; only when all
									// eight fields match is nothing sent.
									if (isSameHeader(
										obsBkf.getFullPath()
										, Long.toString(obsBkf.getFileSize())
										, obsBkf.getLastModified()
										, obsBkf.getFilePermission()
										, ""+ obsBkf.getFileSystemObjectType()
										, Integer.toString(obsBkf.getNumOfDeltaMade())
										, Long.toString(obsBkf.getChecksum())
										, obsBkf.getReverseLink()
										, RPSfullPath
										, RPSsize
										, RPSmodTime
										, RPSfilePermission
										, RPSfileSystemObjectType
										, RPSnumOfDeltas
										, RPSchecksum
										, RPSreverseLink)) 
									{
											
										if (debug) 
										{
											getLogger().fireDebugEvent("[Debug:RPS] Skip replicate header of file '" + obsBkf.getFullPath() + "' again.");
										}
										return;
									}

										// Loads the header from the local target path and its .att
										// sibling, serialises it, and sends it with the local
										// modification time; acceptance ends the method, otherwise
										// the whole file is sent.
										FileHeader rpsAdt = new FileHeader(
											new File(sTargetPath),
											new File(sTargetPath + ".att"),
											recordHead,
											session);
										rpsAdt.load();
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										try 
										{	
											rpsAdt.write(baos);
										}
										finally 
										{
											baos.close();
										}

										byte[] baHeader = baos.toByteArray();
										long lastModified = new File(sTargetPath).lastModified();

										blnSentSuccess = sendHandler.setHeader(
											sTargetPath, 
											baHeader, 
											lastModified, 
											baHeader.length, 
											tmpFlag1);
										if (blnSentSuccess) 
										{
											return;
										}
								}
							}
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}
			}

			// Tag rules: [S] when only the size differs, [ST] when size and time differ, [T] when
			// only the time differs. A 500 ms time gap with a different size gives [S].
			if (localFile.length() != fiRemote.size) 
			{
				tmpFlag1 = "[S] ";
			}

			if (diffLastModified > 1000 && localFile.length() != fiRemote.size) 
			{
				tmpFlag1 = "[ST] ";
			}
			if (debug) 
			{
				// Print out more detail information.
				if (localFile.lastModified() != fiRemote.modifiedTime) 
				{
					tmpFlag1 = tmpFlag1 + "[Last Modified time of local file: " + localFile.lastModified() + ", remote file: " + fiRemote.modifiedTime + "]";
				}
				
				if (localFile.length() != fiRemote.size) 
				{
					tmpFlag1  = tmpFlag1 + "[Size of local file: " + localFile.length() + ", remote file: " + fiRemote.size + "]";
				}
			}
			
			// Normal file contents replicate file
			sendHandler.sendFileWithTag(localFile.getPath(), tmpFlag1);
		} 
		finally 
		{
			if (DebugConfig.debugDetail) 
			{
				String msg1 = "[Debug:ReplicateFile] doSameFileName, start to delete file = '" + fiRemote.path + "' in remote bdb";
				getLogger().fireEventA(msg1);
			}
			// Removes the remote entry even after a failed send, so deleteRemaining never deletes
			// a file that exists locally.
			cit.remove();
			if (DebugConfig.debugDetail) 
			{
				String msg1 = "[Debug:ReplicateFile] doSameFileName, end to delete file = '" + fiRemote.path + "' in remote bdb";
				getLogger().fireEventA(msg1);
			}
		}
	}

	/**
	 * Lists the files of the current directory into the local list cache.
	 * 
	 * @param currentPath
	 * @param headerCheck
	 * @param listCache
	 * @return Return true no file listed.
	 */
	private boolean listLocalFiles(File currentPath, boolean headerCheck, BlockDB2 listCache) 
	{
		boolean localListIsEmpty;
		String sFolder = currentPath.getPath();
		localListIsEmpty = true;
		int count = 0;
		FolderIterator fr =
			FolderIterator.getInstance(sFolder);
		try 
		{
			String sSiblingFolder = sFolder;
			if (!sSiblingFolder.endsWith(File.separator) && sSiblingFolder.length() > 0) 
			{
				sSiblingFolder = sSiblingFolder + File.separator;
			}
            // The context's source is set to the folder with a trailing separator, e.g. /data
            // becomes /data/.
            context.setSource(sSiblingFolder);
			while (fr.hasNext()) 
			{
				// Shares the run-wide counter: every 4096th entry commits the table and refreshes
				// the sender.
				if (((++this.processedCount & 0xFFF) == 0)) 
				{
					this.sendHandler.updateLastRead();
					listCache.commit();
				}

				long fileDate = currentPath.lastModified();
				// This test is made on currentPath and the context timestamp; it applies only with
				// header checking, sync mode and a positive logging timestamp, and otherwise only
				// logs in debug mode.
				if (headerCheck 
					&& syncMode 
					&& currentPath.isFile()
					&& context.getTimestamp() > 0
					&& fileDate > context.getTimestamp()) 
				{
					BackupFile obsBkf = null;
					try 
					{
						obsBkf = new BackupFile(currentPath, session, (short) 10150);
					}
					catch (IOException e) 
					{
						// some files don't have a valid backup header
						String logMsg = "File " + currentPath.getAbsolutePath() + " has been ignored because it doesn't contain a valid backup file header";
						logger.fireEventA(logMsg);
						continue;
					}
					if (obsBkf.getBackupStartTime() > context.getTimestamp()) 
					{
						if (debug) 
						{
							String logMsg = "[Debug:RPS] File " + obsBkf.getFile().getAbsolutePath() + " is skipped because it is uploaded after logging is started. Backup start time = " + obsBkf.getBackupStartTime() + ", start logging time = " + context.getTimestamp();
							logger.fireDebugEvent(logMsg);
						}
						continue;
					}
				}
				else 
				{
					if (debug) 
					{
						String logMsg = currentPath + " is skipped. ";
						if (context.getTimestamp() <= 0) {
							logMsg += "Not logging. ";
						}
						if (!currentPath.isFile()) {
							logMsg += "Not a file. ";
						}
						if (fileDate <= context.getTimestamp()) {
							logMsg +=  "Last modified" + fileDate
								+ " < start logging time " + context.getTimestamp();
						}
						logger.fireDebugEvent(logMsg);
					}
				}
				// Each child name is both key and value, so iterateAll later returns names in key
				// order for the merge.
				ChildFile cf = (ChildFile) fr.next();
				String fn = cf.getName();
				//put filename as key and value in BDB for local files list
				listCache.insert(new com.ixdaria.afc.db.bdb.IBptree$SimpleKey(fn),
					new com.ixdaria.afc.db.bdb.IBptree$SimpleValue(fn));
				// Stays true only when the folder has no children, which deleteRemoteEntry uses
				// for its user-home test.
				localListIsEmpty = false;
				count++;
				if ((count & 0xFFF) == 0) 
				{ // Report every 4096 file processed.
					logger.fireEventA("Listed " + count + " local files in '" + sFolder + "'");
					if (sleepEnabled) 
					{
						try 
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e) 
						{
						}
					}
				}
			}
		}
		finally 
		{
			fr.close();
		}
		return localListIsEmpty;
	}

	protected void setSourceList(Collection<FlaggedName> sourceList) 
	{
		this.sourceList = sourceList;	
	}
	
	protected void setExcludedPaths(Collection<String> excludedPaths) 
	{
		this.excludedPaths = excludedPaths;	
	}

	protected void setIgnoredPaths(Collection<String> ignoredPaths) 
	{
		this.ignoredPaths = ignoredPaths;	
	}

	private boolean isIgnored(String path) 
	{
		// True when path is a case-aware prefix of an ignored path, so a root such as C:\ that
		// contains ignored path C:\data\keep is never deleted.
		for (String ignoredPath : this.ignoredPaths)
		{
			if (startsWithPath(ignoredPath, path))
			{
				return true;
			}
		}
		return false;
	}

	private boolean isUnderIgnoredPath(String path) 
	{
		File file = new File(path);
		for (String ignoredPath : this.ignoredPaths) 
		{
			// The prefix test is loose, so the parent walk confirms a real directory boundary:
			// C:\data\keep\x lies under C:\data\keep, while C:\data\keeper passes the prefix test
			// but never reaches it and returns false.
			if (startsWithPath(path, ignoredPath) && path.length() >= ignoredPath.length())
			{
				File rootFile = new File(ignoredPath);
				File tmp = file; 
				while (tmp != null && !tmp.equals(rootFile)) 
				{ 
					tmp = tmp.getParentFile();
				}
				if (tmp != null) 
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks whether a local path is left out of replication: it has no selected or excluded
	 * descendant and is not included by an ancestor, or it is a protected folder.
	 */
	private boolean shouldReplicatePath(String aPath) 
	{
		// Example with source C:\data: C:\data\x is included and walked; C:\other has no selected
		// descendant and is not included, so it is left out; C:\ has C:\data below it, so it is
		// walked.
		boolean includedByAncestor = isIncludedByAncestor(aPath);
		boolean hasExcludedChild = hasExcludedDescendant(aPath);
		return (!hasExcludedChild && !includedByAncestor) || isProtectedFolder(aPath);
	}

	private boolean hasExcludedDescendant(String aPath) 
	{
		File aPathFile = new File(aPath);
		// A selected source strictly below aPath counts, confirmed by walking the source's parents
		// up to aPath.
		for (FlaggedName sourcePath : this.sourceList) 
		{
			String excludedPath = sourcePath.getName();

			if (startsWithPath(excludedPath, aPath) && excludedPath.length() > aPath.length()) 
			{
				File descendentFile = new File(excludedPath);
				File tmpDescendentFile = descendentFile;

				while (tmpDescendentFile != null && !tmpDescendentFile.equals(aPathFile)) 
				{ // find path from sub folder to root folder
					tmpDescendentFile = tmpDescendentFile.getParentFile();
				}

				if (tmpDescendentFile != null && tmpDescendentFile.equals(aPathFile)) 
				{ // descendent path is found?
					return true;
				}
			}
		}
		// The same test is then made against excluded paths, so a folder holding an excluded path
		// is walked to reach it.
		for (String excludedPath : this.excludedPaths) 
		{
			if (startsWithPath(excludedPath, aPath) && excludedPath.length() > aPath.length()) 
			{
				File descendentFile = new File(excludedPath);
				File tmpDescendentFile = descendentFile;
				while (tmpDescendentFile != null && !tmpDescendentFile.equals(aPathFile)) 
				{ // find path from sub folder to root folder
					tmpDescendentFile = tmpDescendentFile.getParentFile();
				}
				if (tmpDescendentFile != null && tmpDescendentFile.equals(aPathFile)) 
				{ // descendent path is found?
					return true;
				}
			}
		}
		return false;
	}

	private boolean isIncludedByAncestor(String aPath) 
	{
		// The nearest, longest matching ancestor decides: sources set true, excluded paths set
		// false, and a later match must be longer than lastAncestor. With source C:\data and
		// exclusion C:\data\tmp, C:\data\tmp\a is excluded while C:\data\b is included.
		String lastAncestor = "";
		boolean isIncluded = false;
		File aPathFile = new File(aPath);

		for (FlaggedName sourcePath : this.sourceList) 
		{
			String includedPath = sourcePath.getName();

			// The length test uses >=, so a path equal to a source counts as its own ancestor.
			if (startsWithPath(aPath, includedPath) && aPath.length() >= includedPath.length() && lastAncestor.length() < includedPath.length()) 
			{
				File ancestorFile = new File(includedPath);
				File tmpAncestorFile = aPathFile;
				while (tmpAncestorFile != null && !tmpAncestorFile.equals(ancestorFile)) 
				{
					tmpAncestorFile = tmpAncestorFile.getParentFile();
				}
				if (tmpAncestorFile != null) 
				{
					lastAncestor = includedPath;
					isIncluded = true;
					continue;
				}
			}
		}
		for (String excludedPath : this.excludedPaths) 
		{
			if (startsWithPath(aPath, excludedPath) && aPath.length() >= excludedPath.length() && lastAncestor.length() < excludedPath.length()) 
			{
				File ancestorFile = new File(excludedPath);
				File tmpAncestorFile = aPathFile;
				while (tmpAncestorFile != null && !tmpAncestorFile.equals(ancestorFile)) 
				{ // find parent path from this folder to root folder
					tmpAncestorFile = tmpAncestorFile.getParentFile();
				}
				if (tmpAncestorFile != null) 
				{
					lastAncestor = excludedPath;
					isIncluded = false;
					continue;
				}
			}
		}

		return isIncluded;
	}

	private static final boolean startsWithPath(String subject, String prefix) 
	{
	    // Null input or a prefix longer than the subject gives false; an empty prefix matches
	    // everything.
	    if (subject == null || prefix == null || prefix.length() > subject.length()) 
	    {
	        return false;
	    }
	    
	    char[] sc = subject.toCharArray();
	    char[] pc = prefix.toCharArray();
	    int subjectLength = subject.length();
	    int prefixLength = prefix.length();
	    
	    for (int i = 0; i < subjectLength && i < prefixLength; i++) 
	    {
	    	char s = sc[i];
	    	char p = pc[i];

    		// On Windows ASCII letters match regardless of case, so c:\Data starts with C:\data;
    		// elsewhere the comparison is exact.
    		if (s != p && !(SystemInfo.IS_WINDOWS && 
    						(((s + 32 == p && 'A' <= s && s <= 'Z' && 'a' <= p && p <= 'z') || 
    						(p + 32 == s && 'A' <= p && p <= 'Z' && 'a' <= s && s <= 'z')))))
    		{
    			return false;
    		}
	    }    
	    
	    return true;
	}
	
	/**
	 * Sends the remaining part of a file from the offset recorded in the context,
	 * then clears that offset. 
	 */
	private void sendFilePart(File f, String tmpFlag) 
	{	
		long offset;
		String fileName ="";
		// On Windows, non-UNC paths are canonicalised so the key matches the context's recorded
		// offsets; failure falls back to the absolute path.
		if(SystemInfo.IS_WINDOWS && !f.getAbsolutePath().startsWith("\\\\")){
			try {
				fileName = f.getCanonicalPath();
			}
			catch (Exception exp) {
				exp.printStackTrace();
				fileName = f.getAbsolutePath();
			}
		}else{
			fileName = f.getAbsolutePath();
		}
		offset = this.context.getOffset(fileName);
		// A positive offset sends the rest of the file and clears the offset; zero sends nothing;
		// a negative offset sends nothing and logs nothing.
		if (offset > 0) 
		{
			if (debug) 
			{
				String logMsg = "[ReplicateFile.sendwithHM] Sending part of file: " + fileName + ", offset: " + offset;
				this.getLogger().fireDebugEvent(logMsg);
			}

			sendHandler.sendPartialFile(fileName, offset, tmpFlag);
			this.context.removeOffset(fileName);
		}
		else if (offset == 0) 
		{
			if (debug) 
			{
				String logMsg = "[ReplicateFile.sendwithHM] Skipped sending part of file: " + f.getAbsolutePath() + ", offset: " + offset;
				this.getLogger().fireDebugEvent(logMsg);
			}
		}	
	}

	private boolean isMatchedFile(File checkingFile) 
	{	
		// The whole path must match DATE_ROOT_JOB_PATTERN, not just part of it.
		Matcher m = DATE_ROOT_JOB_PATTERN.matcher(checkingFile.getPath());
		return m.matches();
	}
	
	private boolean sendHeaderFile
	(
		File f) 
	throws IOException 
	{	
		boolean requestedSend = false;
		
		// The .att sibling is used when present; otherwise the header is read from the file alone.
		File attFile = new File(f.getPath() + ".att");
		FileHeader adt = null;
		if (attFile.exists()) 
		{
			adt = new FileHeader(f, attFile, 1536, session);
		}
		else 
		{
			adt  = new FileHeader(f, 1536, session);
		}
		
		try
		{
			adt.load();
		}
		catch (Exception e) 
		{
			logger.fireEventA("Skip replicating '" + f.getPath() +"' because it contains invalid header.");
			// An unreadable header returns true, so callers neither send the header nor the whole
			// file.
			return true;
		}
		
		// A TYPE of T returns false, so callers send the whole file; any other type serialises the
		// header and returns whether the sender accepted the move.
		if("T".equals(adt.getString("TYPE")))
		{
			requestedSend = false;
		}
		else 
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try 
			{
				adt.write(baos);
				byte[] byt = baos.toByteArray();
				requestedSend = sendHandler.moveCurrentFile(f, byt, f.lastModified(), "[R] ");
			}
			finally 
			{
				baos.close();
			}
		}
		return requestedSend;
	}

	private boolean isUserHomePath
	(
		String sPath) 
	{
		// True when sPath with a trailing separator is a prefix of some frozen path; for frozen
		// /home/u and sPath /home, /home/u/ starts with /home/, so the result is true. No session
		// or no frozen list gives false.
		if (session == null) 
		{
			return false;
		}
		Collection cFFiles = this.session.getFrozenFiles();
		if (cFFiles == null) 
		{
			return false;
		}
		
		for (Iterator fIter = cFFiles.iterator(); fIter.hasNext();) 
		{
			String userHome = (String) fIter.next();
			if (!userHome.endsWith(File.separator)) 
			{
				userHome += File.separator;
			}

			String tmpPath = sPath; 
			if (!tmpPath.endsWith(File.separator)) 
			{
				tmpPath += File.separator;
			}

			if (userHome.startsWith(tmpPath)) 
			{
				return true;
			}
		}
		return false;
	}
	
	private BlockDB2 openListCache(File cacheFile, String tableName)
	{
        // Returns a read-write transactional BlockDB2 table of simple string keys and values in
        // cacheFile; the caller must drop it with deleteTable, as compareAndReplicate does.
        boolean	supportTransaction = true;
        boolean useLock = true;
        String openMode = "rw";	// open mode:  r for read, w for write
        int recordSize = 128;	// length of record
        int maxKeys = 128;		// maximum number of keys per node

        short indexingLen = 64;	// key indexing to shorten key lengths
        int cowVerKeep = 20;
        
        byte cache = 8;
        int curTransSize = 8;
        int threshDepth = 2;
        
        int maxKeysInBuf = 20000;
        int maxNodesInBuf = 5000;
        BlockDB2 dbTable = new BlockDB2(null, cacheFile, tableName, 
                                        com.ixdaria.afc.db.bdb.IBptree$SimpleKey.class, com.ixdaria.afc.db.bdb.IBptree$SimpleValue.class, 
                                        supportTransaction, useLock, openMode, recordSize, maxKeys, indexingLen, 
                                        cowVerKeep, cache, curTransSize, threshDepth, 
                                        maxKeysInBuf, maxNodesInBuf);
		return dbTable;
	}
	
	private boolean isSameHeader
	(
		String obsFullPath,
		String obsSize, 
		String obsModTime, 
		String obsFilePermission, 
		String obsFSOType,
		String obsNumOfDeltas, 
		String obsChecksum, 
		String obsReverseLink,
		String remoteFullPath,
		String remoteSize, 
		String remoteModTime, 
		String remoteFilePermission,
		String remoteFSOType, 
		String remoteNumOfDeltas, 
		String remoteChecksum, 
		String remoteReverseLink)
	{	
		// All eight pairs must be equal as strings; any single difference means the header is
		// resent.
		return (obsFullPath.equals(remoteFullPath)
				&& obsSize.equals(remoteSize) 
				&& obsModTime.equals(remoteModTime) 
				&& obsFilePermission.equals(remoteFilePermission)
				&& obsFSOType.equals(remoteFSOType) 
				&& obsNumOfDeltas.equals(remoteNumOfDeltas)
				&& obsChecksum.equals(remoteChecksum)
				&& obsReverseLink.equals(remoteReverseLink)
				);
	}

	/**
	 * Checks whether the folder is one of the protected folders which are left out.
	 */
	private boolean isProtectedFolder(String path) 
	{
		// A protected folder is always left out by shouldReplicatePath, even when sources select
		// it.
		return isTimestampFolder(path)
					|| isPdfFolder(path)
					|| isDbFolder(path);
	}
	
	/**
	 * Checks whether the timestamp folder is empty or contains blocks, settings or Snapshots. 
	 */
	private boolean isTimestampFolder(String path) 
	{
		File folder = new File(path);
		// Only names of exactly thirteen digits qualify; list() returns null when the path is not
		// a readable directory.
		if (!folder.getName().matches("\\d{13}")) 
		{
			return false;
		}
		String[] children = folder.list();
		if (children == null) 
		{
			return false; // not a folder
		}
		// An empty timestamp folder, or one holding blocks, settings or Snapshots, is protected.
		if (children.length == 0 || FileUtil.exists(new File(folder, "blocks")) 
				|| FileUtil.exists(new File(folder, "settings")) 
				|| FileUtil.exists(new File(folder, "Snapshots"))) 
		{
			return true;
		}
		return false;
	}

	private boolean isPdfFolder(String path) 
	{
		File folder = new File(path);
		if (!folder.getName().equals("pdf")) 
		{
			return false;
		}
		String[] children = folder.list();
		if (children == null) 
		{
			return false; // not a folder
		}
		// A folder named pdf is protected when empty or when it holds backup or restore.
		if (children.length == 0 || FileUtil.exists(new File(folder, "backup")) 
				|| FileUtil.exists(new File(folder, "restore"))) 
		{
			return true;
		}
		return false;
	}

	private boolean isDbFolder(String path) 
	{
		File folder = new File(path);
		if (!folder.getName().equals("db")) 
		{
			return false;
		}
		String[] children = folder.list();
		if (children == null) 
		{
			return false; // not a folder
		}
		// A folder named db is protected when empty or when it holds UserLog.
		if (children.length == 0 || FileUtil.exists(new File(folder, "UserLog"))) 
		{
			return true;
		}
		return false;
	}
}
