/*
 * Wraps a local disk store so that, while replication is enabled, changes to live files keep a
 * record of their earlier state. Before a file is overwritten, copied over or replaced, it is
 * moved to a timestamped path in the snapshot directory, or marked absent. A marker under the rps
 * directory (exist, not-exist, exist/dir or not-exist/dir, filed under a CRC32 of the parent path)
 * records where the old content went or that the entry was not there. The *WithSnapshot readers
 * check these markers first and fall back to the live disk; they throw unless a replay is pending
 * and resync is set. Changes are also appended to a replay log, and the current FileReplicator is
 * either redirected to a moved copy or cancelled.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ListFilesTask;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.IBptree$LongKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValues;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.ReplayLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Most public operations synchronize on the instance, and several also take movedPathLock or
 * snapshotLock. With pass-through set, most overridden operations go to LocalDiskManager without
 * writing markers.
 */
public class ReplicableManager extends LocalDiskManager implements IConstant
{
	/**
	 * Compiled from the config's file filter. writeLogEntry logs only paths whose whole text
	 * matches it, so an invalid filter makes the constructor throw PatternSyntaxException.
	 */
	private final Pattern pathPattern;
	private ReplicateConfig config;
	/**
	 * Holds "parent/name" for each output stream handed out and not yet removed. A path opened
	 * twice appears twice. freeze and waitForStreamsClosed poll its size.
	 */
	ArrayList<String> openStreams;
	/**
	 * freeze and waitForStreamsClosed wait on this monitor, and signalStreams notifies it when a
	 * tracked stream closes.
	 */
	private final Object streamLock = new Object();
	/**
	 * waitForSnapshot sets this to true just before it blocks, and setSnapshotPath(null, null)
	 * clears it. isSnapshotReady reports it.
	 */
	private boolean snapshotReady;
	/**
	 * waitForSnapshot waits here, setSnapshotPath and wakeAllWaiters notify, and enterSnapshot
	 * checks the status path while holding it.
	 */
	private final Object snapshotLock = new Object();
	/**
	 * copyFile and createDirectory hold this while they move a file and record the move, and
	 * getMovedPath holds it while reading the moves database.
	 */
	private final Object movedPathLock = new Object();
	/**
	 * waitForStreamsClosed holds this lock while streams drain. waitForUnfreeze enters and leaves
	 * it at once, so its callers block until the drain ends.
	 */
	private final Object unfreezeLock = new Object();

	/**
	 * Set by createReplicator. Operations on the current status path redirect it to the file's new
	 * location or cancel it.
	 */
	private FileReplicator replicator;
	/**
	 * writeLogEntry submits replicaSource to this queue in sleep mode.
	 */
	private ConcurrencyManager replicaQueue;
	private ReplicateLoop replicaSource;
	/**
	 * When false, exists, copyFile, createDirectory and setModifiedTime write no replay-log
	 * entries. openOutputStream then returns a plain tracked stream and writes no markers.
	 */
	private volatile boolean logging;
	private volatile boolean frozen = false;
	
	/**
	 * hasLogSuffix tests these suffixes with endsWith.
	 */
	private static final String LOG_SUFFIXES[] = {".log", ".bdb", ".b2b"};
	
	/**
	 * Builds the underlying LocalDiskManager from the local-disk section of config. openStreams
	 * starts empty.
	 */
	public ReplicableManager(ReplicateConfig config, ConcurrencyManager queue, boolean logging)
	{
		super(config.getLocalDisk().getAccessInfo2(), 
				config.getLocalDisk().getPath(),
				config.getLocalDisk().getName(),
				config.getLocalDisk().getType(),
				config.getLocalDisk().getOptions());
		this.config = config;
		this.replicaQueue = queue;
		pathPattern = Pattern.compile(config.getFileFilter());
		this.logging = logging;
		openStreams = new ArrayList<String>();
	}

	/**
	 * Wakes all waiters on streamLock so that freeze and waitForStreamsClosed check openStreams
	 * again. trackClose and wakeAllWaiters call it.
	 */
	public void signalStreams()
	{
		synchronized(streamLock)
		{
			streamLock.notifyAll();
		}
	}
	
	/**
	 * Returns at once when a replay is pending or replication is disabled. Otherwise it marks the
	 * config as freezing and gives open output streams up to 12 seconds to close. Each path still
	 * open then gets a not-exist marker and leaves the list. Finally the rps and snapshot
	 * directories are created if needed and snapshotCreated is set.
	 */
	public synchronized void freeze() throws FatalExpt
	{
		if (config.isReplayPending() || !config.isEnabled())
			return;
		
		config.setFreezing(true);
		
		// begin is fixed once, so the 12-second budget covers all wake-ups together, not each
		// wait.
		long begin = System.currentTimeMillis(), now;
		while(openStreams.size() > 0)
		{
			if (debug) System.out.println("Waiting for all streams to be closed. Opened streams = " + joinOpenStreams());
			now = System.currentTimeMillis();
			if (now - begin > 12000L)
				break;
			try
			{
				synchronized(streamLock)
				{
					// Waits only for what is left of the budget: after 5000 ms have passed it
					// waits at most 7000 ms, and signalStreams ends the wait early.
					streamLock.wait(12000L - (now - begin));
				}
			}
			catch (InterruptedException e)
			{
				// do nothing
			}
		}

		// Streams still open after the budget are treated as files absent from the snapshot. The
		// remove is in finally, so the list is emptied even when a marker cannot be created.
		for (Iterator<String> it = openStreams.iterator(); it.hasNext(); )
		{
			String path = it.next();
			try
			{
				String fileName = getNotExistPath(path);
				createFile(fileName);
			}
			catch (IOException e)
			{
				//do nothing
			}
			finally
			{
				it.remove();
			}
		}
		
		try
		{
			if (PlatformFileUtil.exists3(new File(config.getRpsDir())))
				PlatformFileUtil.getSize(config.getRpsDir());
			// Each directory is created with its parents if missing. Any exception here becomes
			// FatalExpt before snapshotCreated is set.
			PlatformFileUtil.mkdirs(new File(config.getRpsDir()));
			
			if (PlatformFileUtil.exists3(new File(config.getSnapshotDir())))
				PlatformFileUtil.getSize(config.getSnapshotDir());
			PlatformFileUtil.mkdirs(new File(config.getSnapshotDir()));
		}
		catch (Exception e)
		{
			throw new FatalExpt(e.getMessage());
		}
		
		config.setSnapshotCreated(true);
	}
	
	

	/**
	 * Clears snapshotCreated and renames rps/exist and rps/not-exist to .bak names, so new markers
	 * start in fresh directories. The old markers are deleted on a daemon thread, which does not
	 * keep the JVM running.
	 */
	public synchronized void backupDirs()
	{
		config.setSnapshotCreated(false);

		// rTrim drops the trailing slash, so the renamed directory is "/exist.bak" under the rps
		// directory.
		File exist = new File(config.getRpsDir(), StringUtil.rTrim("/exist/","/") + ".bak");
		PlatformFileUtil.renameFile(new File(config.getRpsDir(), "/exist/"), exist);

		File notExist = new File(config.getRpsDir(), StringUtil.rTrim("/not-exist/","/") + ".bak");
		PlatformFileUtil.renameFile(new File(config.getRpsDir(), "/not-exist/"), notExist);

		//delete old temp files in background
		File[] deleteTarget = new File[]{exist, notExist};
		Thread deleteThread = new Thread(new FileDeleteTask(this, deleteTarget));
		deleteThread.setDaemon(true);
		deleteThread.start();
	}

	/**
	 * Live reads take the non-snapshot branch of getRangedInputStream with no range, which opens
	 * the whole file through LocalDiskManager.
	 */
	@Override
	public InputStream openRead(String sParent, String sName) throws CloudException
	{
		return getRangedInputStream(sParent, sName, false, -1, -1);
	}
	
	public synchronized InputStream getInputStreamOrSnapshot(String sParent, String sName, boolean inSnapshot) throws CloudException
	{
		return getRangedInputStream(sParent, sName, inSnapshot, -1, -1);
	}
	
	/**
	 * Returns a stream over a file, either as it was in the snapshot or as it is now. The range is
	 * limited by start and end; -1 for both means the whole file.
	 */
	public synchronized InputStream getRangedInputStream(String sParent, String sName, boolean inSnapshot, long start, long end) throws CloudException
	{
		if (inSnapshot && !config.isPassThrough())
		{
			waitForUnfreeze();
			if (!config.isReplayPending())
				throw new FatalExpt("[ReplicableManager.getInputStream] A snapshot doesn't exist");

			if (!config.isResync())
				throw new FatalExpt("[ReplicableManager.getInputStream] Cannot read snapshot in replay mode");

			// An exist marker means the live file was moved aside, and the marker's first line
			// holds the path of the earlier content.
			String existPath = getExistPath(joinPath2(sParent, sName));

			if (PlatformFileUtil.exists3(new File(existPath)))
			{
				try
				{
					String movedPath  = readFirstLine(existPath);
					// If the moved copy is gone, the moves database is searched using the marker's
					// modification time as the key, and the result is resolved to a disk path.
					if (!PlatformFileUtil.exists3(new File(movedPath)))
					{
						String movedFilePath = getMovedPath(sParent, sName, PlatformFileUtil.getLastModified(new File(existPath)));
						movedPath = resolveFilePath(PlatformFileUtil.getParentPath(movedFilePath), PlatformFileUtil.getLastPathComponent(movedFilePath));
					}

					// For example, with destRoot "/data" and moved path "/data/snap/1000.7", the
					// stripped "snap/1000.7" splits into path "snap" and file "1000.7". A result
					// with no slash, or one starting with a slash, is split by PlatformFileUtil
					// instead.
					String removedBasePath = stripBasePath(movedPath);
					int slash = removedBasePath.lastIndexOf("/");
					String path = "", file = "";
					if (slash > 0)
					{
						path = removedBasePath.substring(0, slash);
						file = removedBasePath.substring(slash + 1);
					}
					else
					{
						path = PlatformFileUtil.getParentPath(removedBasePath);
						file = PlatformFileUtil.getLastPathComponent(removedBasePath);
					}
					
					// Publishing the moved file as the status path also wakes any thread blocked
					// in waitForSnapshot.
					setSnapshotPath(path, file);

					return openFileRange(movedPath, start, end);
				}
				catch (IOException ex)
				{
					throw new FatalExpt("[ReplicableManager.getInputStream] Failed to open exist file");
				}
			}

			// Any other marker means the entry was absent at snapshot time, or was a directory, so
			// reading it as a file fails.
			if (PlatformFileUtil.exists3(new File(getNotExistPath(joinPath2(sParent, sName)))))
				throw new FatalExpt("[ReplicableManager.getInputStream] File " +  sParent + "/" +  sName + " does not exist in snapshot");
			
			if (PlatformFileUtil.exists3(new File(getExistDirPath(joinPath2(sParent,sName)))))
				throw new FatalExpt("[ReplicableManager.getInputStream] File " +  sParent + "/" +  sName + " does not exist in snapshot");
			
			if (PlatformFileUtil.exists3(new File(getNotExistDirPath(joinPath2(sParent,sName)))))
				throw new FatalExpt("[ReplicableManager.getInputStream] File " +  sParent + "/" +  sName + " does not exist in snapshot");

			// With no marker the file is unchanged since the snapshot, so the live copy is read.
			// Any failure, including FatalExpt from the recursive call, is wrapped in a new
			// FatalExpt.
			try
			{
				return getRangedInputStream(sParent, sName, false, start, end);
			}
			catch (Exception e)
			{
				throw new FatalExpt(e.getMessage(), e);
			}
		}
	
		// A non-snapshot read returns the whole file when no range is given, and only the range
		// otherwise.
		if (start < 0 && end < 0)
			return super.openRead(sParent, sName);
		return openFileRange(resolveFilePath(sParent, sName), start, end);
	}
	
	/**
	 * Opens a file for writing while keeping its snapshot state. During a pending replay the live
	 * file is moved aside with an exist marker, or marked absent. In offline or sleep mode the
	 * move is recorded in the moves database instead. Each returned stream is registered in
	 * openStreams.
	 */
	@Override
	public synchronized OutputStream openOutputStream(String sParent, String sName, long db) throws CloudException
	{
		// Only enabled replication waits at the unfreeze gate.
		if (config.isEnabled())
			waitForUnfreeze();

		if(config.isPassThrough())
		{
			try
			{
				// If a pass-through open fails, the error is logged and thrown to the caller.
				ReplicatingOutputStream ros = new ReplicatingOutputStream(this, super.openOutputStream(sParent, sName, 0), sParent, sName);
				synchronized(openStreams)
				{
					openStreams.add(sParent + "/" + sName);
				}
				return ros;
			}
			catch (Exception e)
			{
				CloudException ex = new CloudException("[ReplicableManager.getOutputStream] Failed to get OutputStream for  sParent=" + sParent + " sName=" + sName, e);
				ReplicableManager.logException(ex);
				throw ex;
			}
		}

		// True only when replication is enabled, this file is the current status path, and
		// waitForSnapshot has been released. In that case the replicator has to follow the file to
		// its new location.
		boolean noMovedFile = enterSnapshot(sParent, sName);
		// success is set once the replicator is redirected; otherwise, when noMovedFile holds,
		// the finally block cancels the replicator.
		boolean success = false;
		// Without logging no markers are written. trackClose takes the path back out of
		// openStreams on the first close.
		if (!logging)
		{
			OutputStream os = trackClose(super.openWrite(sParent, sName), sParent + "/" + sName);
			synchronized(openStreams)
			{
				openStreams.add(sParent + "/" + sName);
			}
			return os;
		}

		try
		{
			if (config.isReplayPending())
			{
				// With inSnapshot true, existsWithSnapshot checks the markers first. A file that
				// existed at snapshot time has its content moved aside before it is truncated; one
				// that did not gets a not-exist marker.
				if (existsWithSnapshot(sParent, sName, true))
				{
					// Only the first write after the snapshot moves the file. Later writes find
					// the marker and leave the moved copy alone.
					if (notExistsAnywhere(joinPath2(sParent, sName)))
					{
						// move the original file aside and record its new location in rps/exist
						String movedPath = newTempPath();
						File src = new File(resolveFilePath(sParent, sName));
						File dest = new File(movedPath);

						PlatformFileUtil.renameFile(src, dest);

						try
						{
							String filePath = getExistPath(joinPath2(sParent, sName));
							writeFile(filePath, movedPath);
							// The marker takes the moved file's modification time, which the
							// snapshot readers report as the file's time.
							long modTime = PlatformFileUtil.getLastModified(dest);
							PlatformFileUtil.setLastModified(new File(filePath), modTime);
						}
						catch (IOException ex)
						{
							throw new FatalExpt("[ReplicableManager.getOutputStream] Failed to write exist file");
						}
					}
					else
						super.createDirectory(sParent, sName);

					if (noMovedFile)
					{
						try
						{
							String filePath = getExistPath(joinPath2(sParent, sName));
							// The redirect target is read back from the marker, so it also works
							// when the move happened on an earlier write.
							String movedPath = readFirstLine(filePath);
							replicator.redirectTo(movedPath);
							success = true;
						}
						catch (IOException ex)
						{
							logWarning("[ReplicableManager.getOutputStream] Failed to replicate file");
							// A failed redirect only sets replicateFailed. The stream is still
							// opened, and the finally block cancels the replicator.
							config.setReplicateFailed(true);
						}
					}
				}
				else
				{
					try
					{
						if (notExistsAnywhere(joinPath2(sParent, sName)))
							createFile(getNotExistPath(joinPath2(sParent, sName)));
					}
					catch (IOException ex)
					{
						throw new FatalExpt("[ReplicableManager.getOutputStream] Failed to write not exist file");
					}
				}
				try
				{
					ReplicatingOutputStream os = new ReplicatingOutputStream(this, super.openOutputStream(sParent, sName, 0), sParent, sName);
					synchronized(openStreams)
					{
						openStreams.add(sParent + "/" + sName);
					}
					return os;
				}
				catch (IOException e)
				{
					logException(e);
					throw new CloudException("[ReplicableManager.getOutputStream] Failed to get OutputStream for  sParent=" + sParent + " sName=" + sName, e);
				}
			}
			else
			{
				// Outside a replay, in offline or sleep mode, an existing live file is moved aside
				// before truncation. The move goes to the moves database, keyed by its
				// modification time, and no rps marker is written.
				if ((config.isOffline() || config.isSleep()) && isSameFile(sParent, sName))
				{
					String movedPath = newTempPath();
					File src = new File(resolveFilePath(sParent, sName));
					File dest = new File(movedPath);
					PlatformFileUtil.renameFile(src, dest);

					if (noMovedFile)
					{
						replicator.redirectTo(movedPath);
						success = true;
					}

					try
					{
						// The path is stored relative to destRoot: with destRoot "/data",
						// "/data/snap/1000.7" is stored as "snap/1000.7".
						movedPath = stripBasePath(movedPath);
						addMovedPath(joinPath2(sParent, sName), movedPath, PlatformFileUtil.getLastModified(dest));
					} catch (Exception e)
					{
						throw new FatalExpt("[ReplicableManager.getOutputStream] Failed to write moved file path");
					}
				}
				try
				{
					ReplicatingOutputStream os = new ReplicatingOutputStream(this, super.openOutputStream(sParent, sName, 0), sParent, sName);
					synchronized(openStreams)
					{
						openStreams.add(sParent + "/" + sName);
					}
					return os;
				}
				catch (IOException e)
				{
					logException(e);
					// In this branch a failed open is logged and null is returned instead of an
					// exception.
					return null;
				}
			}
		}
		finally
		{
			// Runs on every exit from the try block, including exceptions, so a replicator held
			// for this file is cancelled unless it was redirected.
			if (noMovedFile && !success && replicator != null)
			{
				replicator.cancel();
			}
		}
	}

	/**
	 * During a pending replay, a path that exists2 reports missing and that has no marker gets a
	 * not-exist directory marker before the live check. When logging is on, the call is also
	 * logged as Mkdirs.
	 */
	@Override
	public synchronized boolean exists(String sPath)
	{
		if (config.isPassThrough())
			return super.exists(sPath);
		
		waitForUnfreeze();
				
		boolean snapshot = false;
		if (config.isReplayPending())
		{
			if (!exists2(sPath))
			{
			  // not recorded in rps yet, so mark it as a not existing directory
			  if (notExistsAnywhere(sPath))
			  {
			      try
			      {
					String fileName = getNotExistDirPath(sPath);
					PlatformFileUtil.mkdirs(new File(fileName));
			      }
			      catch (Exception ex)
			      {
				throw new FatalExpt("[ReplicableManager.mkdirs] Failed to create not exist directory");
			      }
			  }
			}
			snapshot = super.exists(sPath);
		}
		else
			snapshot = super.exists(sPath);
		
		if (logging)
			try
			{
				logOperation(sPath, 0, LogType.Mkdirs, sPath, "");
			}
			catch (IOException e)
			{
				logException(e);
			}
		
		return snapshot;
	}
	
	/**
	 * Live-view check: goes through existsWithSnapshot with inSnapshot false, which ends in
	 * LocalDiskManager.isSameFile.
	 */
	@Override
	public boolean isSameFile(String sPath, String dPath)
	{
		return existsWithSnapshot(sPath, dPath, false);
	}
	
	/**
	 * Markers are checked in a fixed order. An exist directory or exist file marker gives true,
	 * either not-exist marker gives false, and with no marker the live disk answers.
	 */
	public synchronized boolean existsWithSnapshot(String sPath, String dPath, boolean inSnapshot)
	{
		if (inSnapshot && !config.isPassThrough())
		{
			waitForUnfreeze();
			
			if (!config.isReplayPending())
				throw new FatalExpt("[ReplicableManager.exists] A snapshot doesn't exist");

			if (!config.isResync())
				throw new FatalExpt("[ReplicableManager.exists] Cannot read snapshot in replay mode");
			
			if (PlatformFileUtil.exists3(new File(getExistDirPath(joinPath2(sPath, dPath)))))
				return true;

			if (PlatformFileUtil.exists3(new File(getNotExistDirPath(joinPath2(sPath, dPath)))))
				return false;

			if (PlatformFileUtil.exists3(new File(getExistPath(joinPath2(sPath, dPath)))))
				return true;

			if (PlatformFileUtil.exists3(new File(getNotExistPath(joinPath2(sPath, dPath)))))
				return false;

			return existsWithSnapshot(sPath, dPath, false);
		}
		return super.isSameFile(sPath, dPath);
	}
	
	/**
	 * Reaches LocalDiskManager.deleteFile through isFileWithSnapshot with inSnapshot false.
	 * createDirectory branches on its result.
	 */
	@Override
	public boolean deleteFile(String sParent, String sName) throws FatalExpt
	{
		return isFileWithSnapshot(sParent, sName, false);
	}

	/**
	 * In the snapshot view only an exist file marker gives true, and any of the other three
	 * markers gives false. A path with no marker gets the non-snapshot branch, which returns
	 * LocalDiskManager.deleteFile.
	 */
	public synchronized boolean isFileWithSnapshot(String sParent, String sName, boolean inSnapshot) throws FatalExpt
	{
		if (inSnapshot && !config.isPassThrough())
		{
			waitForUnfreeze();
			
			if (!config.isReplayPending())
				throw new FatalExpt("[ReplicableManager.isFile] A snapshot doesn't exist");

			if (!config.isResync())
				throw new FatalExpt("[ReplicableManager.isFile] Cannot read snapshot in replay mode");

			if (PlatformFileUtil.exists3(new File(getExistPath(joinPath2(sParent, sName)))))
				return true;

			if (PlatformFileUtil.exists3(new File(getNotExistPath(joinPath2(sParent, sName)))))
				return false;

			if (PlatformFileUtil.exists3(new File(getExistDirPath(joinPath2(sParent, sName)))))
				return false;

			if (PlatformFileUtil.exists3(new File(getNotExistDirPath(joinPath2(sParent, sName)))))
				return false;
			
			return isFileWithSnapshot(sParent, sName, false);
		}
		return super.deleteFile(sParent, sName);
	}

	@Override
	public boolean deleteDirectory(String sParent, String sName)
	{
		return isDirWithSnapshot(sParent, sName, false);
	}

	/**
	 * In the snapshot view only an exist directory marker gives true, and the other three markers
	 * give false. With no marker the non-snapshot branch returns LocalDiskManager.deleteDirectory.
	 */
	public synchronized boolean isDirWithSnapshot(String sParent, String sName, boolean inSnapshot)
	{
		if (inSnapshot && !config.isPassThrough())
		{
			waitForUnfreeze();
			if (!config.isReplayPending())
				throw new FatalExpt("[ReplicableManager.isDir] A snapshot doesn't exist");

			if (!config.isResync())
				throw new FatalExpt("[ReplicableManager.isDir] Cannot read snapshot in replay mode");

			if (PlatformFileUtil.exists3(new File(getExistDirPath(joinPath2(sParent, sName)))))
				return true;

			if (PlatformFileUtil.exists3(new File(getNotExistDirPath(joinPath2(sParent, sName)))))
				return false;

			if (PlatformFileUtil.exists3(new File(getExistPath(joinPath2(sParent, sName)))))
				return false;

			if (PlatformFileUtil.exists3(new File(getNotExistPath(joinPath2(sParent, sName)))))
				return false;

			return isDirWithSnapshot(sParent, sName, false);
		}
		return super.deleteDirectory(sParent, sName);
	}

	/**
	 * Copies an entry and logs it as Rename. During a pending replay, a source with no marker gets
	 * an exist marker pointing at the destination, and a destination with no marker gets a
	 * not-exist marker. It returns false without copying when the source is missing or the
	 * destination already exists.
	 */
	@Override
	public synchronized boolean copyFile(String sSrcParent, String sSrcName, String sDestParent, String sDestName) throws FatalExpt
	{
		if (config.isPassThrough())
			return super.copyFile(sSrcParent, sSrcName, sDestParent, sDestName);
		
		waitForUnfreeze();
		boolean back = false;
		long oldfileSize = 0;
		
		synchronized(movedPathLock)
		{
			
			boolean noMovedFile = enterSnapshot(sSrcParent, sSrcName);
			boolean redirected = false;
	
			try
			{
				// This early return still passes through finally, so a replicator held for the
				// source is cancelled.
				if (!isSameFile(sSrcParent, sSrcName) || isSameFile(sDestParent, sDestName))
					return false;
	
				if (config.isReplayPending())
				{
					if (deleteDirectory(sSrcParent, sSrcName))
					{
						// The single & evaluates both calls, so exists runs whatever
						// createDirectory returns. exists may add a not-exist directory marker and
						// a Mkdirs log entry.
						back = createDirectory(sSrcParent, sSrcName) & exists(joinPath2(sSrcParent, sSrcName));
					}
					else {
						// getFileSize goes to LocalDiskManager.getFileSize through
						// getLastModifiedWithSnapshot. Its value is used for the log entry, the
						// marker's time and the addMovedPath key.
						oldfileSize = getFileSize(sSrcParent, sSrcName);
						back = super.copyFile(sSrcParent, sSrcName, sDestParent, sDestName);
					}
	
					if (back)
					{
						try 
						{
							if (notExistsAnywhere(joinPath2(sSrcParent, sSrcName)))
							{
								String path = getExistPath(joinPath2(sSrcParent, sSrcName));
								writeFile(path, resolveFilePath(sDestParent, sDestName));
								// The marker's modification time is set to oldfileSize, the same
								// value passed to addMovedPath as the key below.
								PlatformFileUtil.setLastModified(new File(path), oldfileSize);
							}
							if (notExistsAnywhere(joinPath2(sDestParent, sDestName)))
							{
								String fileName = getNotExistPath(joinPath2(sDestParent, sDestName));
								createFile(fileName);
							}
						}
						catch (IOException ex)
						{
							throw new FatalExpt("[ReplicableManager.renameTo] Failed to create exist file");
						}
					}
				}
				else {
					oldfileSize = getFileSize(sSrcParent, sSrcName);
					back = super.copyFile(sSrcParent, sSrcName, sDestParent, sDestName);
				}
	
				if (noMovedFile)
				{
					// The replicator follows the source to the destination's full disk path.
					replicator.redirectTo(resolveFilePath(sDestParent, sDestName));
					redirected = true;
				}
				
				if (logging)
				{
					try
					{
						logOperationWithPaths(joinPath2(sSrcParent, sSrcName), oldfileSize, LogType.Rename, sSrcParent, sSrcName, sDestParent, sDestName);
						// A source of size 0 records no move.
						if (oldfileSize > 0) {
							addMovedPath(joinPath2(sSrcParent, sSrcName), joinPath2(sDestParent, sDestName), oldfileSize);
						}
					}
					catch (IOException e)
					{
						logException(e);
					}
				}
			}
			finally
			{
				if (noMovedFile && !redirected && replicator != null)
				{
					replicator.cancel();
				}
			}
			return back;
		}
	}
	
	/**
	 * Replaces the live entry at this path while keeping its snapshot state, and logs the
	 * operation as Delete. It calls deleteDirectory, then deleteFile, and branches on which of
	 * them returns true. A file is moved to a new temp path, and its old path and modification
	 * time are kept for the moves database.
	 */
	@Override
	public synchronized boolean createDirectory(String sParent, String sName)
	{
		if (config.isPassThrough())
			return super.createDirectory(sParent, sName);

		waitForUnfreeze();
		long oldfileSize = 0;
		String oldfilePath = "";
		String newfilePath = "";

		synchronized(movedPathLock)
		{
			boolean noMovedFile = enterSnapshot(sParent, sName);
			boolean redirected = false;
	
			boolean res = true;
	
			try
			{
				if (config.isReplayPending())
				{
					// A true result leads to an exist directory marker carrying the directory's
					// time, followed by recreating the directory.
					if (deleteDirectory(sParent, sName))
					{
						if (notExistsAnywhere(joinPath2(sParent, sName)))
						{
							// record the directory in rps/exist/dir
							try
							{
								String fileName = getExistDirPath(joinPath2(sParent, sName));
								PlatformFileUtil.mkdirs(new File(fileName));
								FileAttribute fa = super.getAttribute(sParent, sName);
								PlatformFileUtil.setLastModified(new File(fileName), fa.getLastModified());
								super.createDirectory(sParent, sName);
							}
							catch (Exception ex)
							{
								throw new FatalExpt("[ReplicableManager.delete] Failed to create not exist directory");
							}
						}
					}
					else if (deleteFile(sParent, sName))
					{
						if (notExistsAnywhere(joinPath2(sParent, sName)))
						{ // Create rps/exist/src
							String movedPath = newTempPath();
							FileAttribute fa = super.getAttribute(sParent, sName);
							File src = new File(resolveFilePath(sParent, sName));
							// oldfileSize holds the file's modification time here. It becomes both
							// the size field of the Delete entry and the addMovedPath key.
							oldfileSize = PlatformFileUtil.getLastModified(src);
							oldfilePath = joinPath2(sParent, sName);
							newfilePath = movedPath;
							File dest = new File(movedPath);
							// The exist marker is written only when the rename succeeds. The
							// fields set above are used for logging either way.
							if (PlatformFileUtil.renameFile(src, dest)){
								String filePath = getExistPath(joinPath2(sParent, sName));
								try
								{
									writeFile(filePath, movedPath);
								}
								catch (Exception ex)
								{
									throw new FatalExpt("[ReplicableManager.delete] Failed to create exist file");
								}
								PlatformFileUtil.setLastModified(new File(filePath), fa.getLastModified());
							}
						}
						else
							res = super.createDirectory(sParent, sName);

						if (noMovedFile)
						{
							try
							{
								String filePath = getExistPath(joinPath2(sParent, sName));
								// The redirect target comes from the marker, which may point to a
								// copy moved by an earlier call.
								newfilePath = readFirstLine(filePath);
							}
							catch (Exception ex)
							{
								logWarning("[ReplicableManager.delete] Failed to replicate file");
								config.setReplicateFailed(true);
							}
						}
					}
				}
				else if (super.deleteDirectory(sParent, sName))
					res = super.createDirectory(sParent, sName);
				else {
					String movedPath = newTempPath();
					File src = new File(resolveFilePath(sParent, sName));
					oldfileSize = PlatformFileUtil.getLastModified(src);
					oldfilePath = joinPath2(sParent, sName);
					newfilePath = movedPath;
					File dest = new File(movedPath);
					res = PlatformFileUtil.renameFile(src, dest);
				}
	
				if (noMovedFile)
				{
					// newfilePath is still "" when no file was moved, and the replicator is
					// redirected to that value.
					replicator.redirectTo(newfilePath);
					redirected = true;
				}
			}
			finally
			{
				if (noMovedFile && !redirected && replicator != null)
				{
					replicator.cancel();
				}
			}
	
			// Logging runs after the replicator's finally block, and only when res is true. The
			// move is recorded relative to destRoot.
			if (logging && res)
			{
				try
				{
					logOperation(joinPath2(sParent, sName), oldfileSize, LogType.Delete, sParent, sName);
					if (oldfileSize > 0) {
						addMovedPath(oldfilePath, stripBasePath(newfilePath), oldfileSize);
					}
				}
				catch (IOException e)
				{
					logException(e);
				}
			}
	
			return res;
		}
	}
	
	/**
	 * Outside pass-through, the deletePath argument is replaced by false.
	 */
	@Override
	public long deleteTree(String sPath, boolean deletePath)
	{
		if (config.isPassThrough())
			return super.deleteTree(sPath, deletePath);
		
		waitForUnfreeze();
		return super.deleteTree(sPath, false);
	}

	/**
	 * Goes through getLastModifiedWithSnapshot with inSnapshot false, which ends in
	 * LocalDiskManager.getFileSize.
	 */
	@Override
    public long getFileSize(String dir, String name) throws FatalExpt
    {
    	return getLastModifiedWithSnapshot(dir, name, false);
    }

	/**
	 * In the snapshot view, an exist marker or exist directory marker gives that marker's
	 * modification time, and either not-exist marker gives 0. With no marker the live getFileSize
	 * value is returned.
	 */
	public synchronized long getLastModifiedWithSnapshot(String dir, String name, boolean inSnapshot) throws FatalExpt
	{
		if (inSnapshot && !config.isPassThrough())
		{
			waitForUnfreeze();
			if (!config.isReplayPending())
				throw new FatalExpt("[ReplicableManager.lastModified] A snapshot doesn't exist");

			if (!config.isResync())
				throw new FatalExpt("[ReplicableManager.lastModified] Cannot read snapshot in replay mode");
			String filePath = getExistPath(joinPath2(dir, name));

			if (PlatformFileUtil.exists3(new File(filePath)))
			{
				return PlatformFileUtil.getLastModified(new File(filePath));
			}

			if (PlatformFileUtil.exists3(new File(getNotExistPath(joinPath2(dir, name)))))
			{
					return 0;
			}

			if (PlatformFileUtil.exists3(new File(getExistDirPath(joinPath2(dir, name)))))
			{
				return PlatformFileUtil.getLastModified(new File(getExistDirPath(joinPath2(dir, name))));
			}

			if (PlatformFileUtil.exists3(new File(getNotExistDirPath(joinPath2(dir, name)))))
			{
				return 0;
			}

			return getLastModifiedWithSnapshot(dir,name, false);
		}
		return super.getFileSize(dir, name);
	}
	
	
	
	/**
	 * During a pending replay, an exist marker gets the time instead of the live file, and a
	 * not-exist marker makes the call fail. getRangedInputStream uses the marker's time as its
	 * moves-database key, so this also changes which entry it looks up.
	 */
	@Override
	public synchronized void setModifiedTime(String dir, String name, long time) throws FatalExpt
	{
		if (config.isPassThrough())
		{
			super.setModifiedTime(dir, name, time);
			return;
		}
		
		waitForUnfreeze();
		if (config.isReplayPending())
		{
			String filePath = getExistPath(joinPath2(dir, name));
			if (PlatformFileUtil.exists3(new File(filePath)))
			{
				PlatformFileUtil.setLastModified(new File(filePath), time);
			}
			else if (PlatformFileUtil.exists3(new File(getNotExistPath(joinPath2(dir, name)))))
			{
				throw new FatalExpt("[ReplicableManager.setLastModified] File " +  dir + "/" +  name + " does not exist in snapshot");
			}
			else
			{
				// Resolves dir and name to the file's location on disk.
				PlatformFileUtil.setLastModified(new File(resolveFilePath(dir, name)), time);
			}
		}
		else
			super.setModifiedTime(dir, name, time);
		
		if (logging)
		{
			try
			{
				// The time is logged in the size field of the entry.
				logOperation(joinPath2(dir, name), time, LogType.SetLastModified, dir, name);
			}
			catch (IOException e)
			{
				logException(e);
			}
		}
		
	}

	/**
	 * Uses the live branch of getFileAttributeWithSnapshot, which returns null when
	 * LocalDiskManager.isSameFile is false.
	 */
	@Override
	protected FileAttribute newFileAttribute(String dir, String name, FileSystemObjectType type, boolean hidden, boolean readOnly)
	{
		return getFileAttributeWithSnapshot(dir, name, type, hidden, readOnly, false);
	}

	/**
	 * In the snapshot view, an exist marker gives the marker's time and the moved copy's length;
	 * File.length gives 0 if that copy is gone. An exist directory marker gives its time with size
	 * 0, and either not-exist marker gives null. isHidden and isReadOnly are used only by the live
	 * branch.
	 */
	protected synchronized FileAttribute getFileAttributeWithSnapshot(String sParent, String sName, FileSystemObjectType type, boolean isHidden, boolean isReadOnly, boolean inSnapshot)
	{
		if (inSnapshot && !config.isPassThrough())
		{
			waitForUnfreeze();
			if (!config.isReplayPending())
				throw new FatalExpt("[ReplicableManager.getFileAttribute] A snapshot doesn't exist");

			if (!config.isResync())
				throw new FatalExpt("[ReplicableManager.getFileAttribute] Cannot read snapshot in replay mode");

			String existPath = getExistPath(joinPath2(sParent, sName));
			if (PlatformFileUtil.exists3(new File(existPath)))
			{
				try
				{
					String movedPath = readFirstLine(existPath);
					return new FileAttribute(sName, type, PlatformFileUtil.getLastModified(new File(existPath)), new File(movedPath).length(), 0);
				}
				catch (IOException ex)
				{
					throw new FatalExpt("[ReplicableManager.getFileAttribute] Cannot read exist file");
				}
			}

			if (PlatformFileUtil.exists3(new File(getNotExistPath(joinPath2(sParent, sName)))))
			{
				return null;
			}

			String existDirPath = getExistDirPath(joinPath2(sParent, sName));
			if (PlatformFileUtil.exists3(new File(existDirPath)))
			{
				return new FileAttribute(sName, type, PlatformFileUtil.getLastModified(new File(existDirPath)), 0, 0);
			}

			// A path marked as a not-existing directory is absent in the snapshot.
			if (PlatformFileUtil.exists3(new File(getNotExistDirPath(joinPath2(sParent, sName)))))
			{
				return null;
			}

			return getFileAttributeWithSnapshot(sParent, sName, type, isHidden, isReadOnly, false);
		}
		else
		{
			if (super.isSameFile(sParent, sName))
				return super.newFileAttribute(sParent, sName, type, isHidden, isReadOnly);
			else
				return null;
		}
	}
	
	@Override
	public FolderIterator<FileAttribute> listEntries(String path, boolean bDeep, boolean bIncludeRoot) 
	{
		return listWithSnapshot(path, bDeep, bIncludeRoot, false);
	}

	/**
	 * A snapshot listing merges five listings: the live directory, plus one folder for each marker
	 * kind. Each marker folder sits under the hash of sPath itself, because markers of sPath's
	 * children are filed by parent hash. Each task runs to completion on this thread before
	 * SortedMergeIterator combines them.
	 */
	public synchronized FolderIterator<FileAttribute> listWithSnapshot(String sPath, boolean bDeep, boolean bIncludeRoot, boolean inSnapshot) 
	{
		if (inSnapshot && !config.isPassThrough())
		{
			waitForUnfreeze();
			if (!config.isReplayPending())
				throw new FatalExpt("[ReplicableManager.list] A snapshot doesn't exist");

			if (!config.isResync())
				throw new FatalExpt("[ReplicableManager.list] Cannot read snapshot in replay mode");
			
			String path ;
			String lastFileName;
			
			// An empty sPath is the root, so both parts stay empty instead of going through
			// PlatformFileUtil.
			if("".equals(sPath))
			{
				path = "";
				lastFileName = "";
			}
			else 
			{
				path = PlatformFileUtil.getParentPath(sPath);
				lastFileName = PlatformFileUtil.getLastPathComponent(sPath);
			}
			
			ListFilesTask sortDirWithoutSize = new ListFilesTask(getLocalCloud(), resolveFilePath(path, lastFileName), "", bDeep, bIncludeRoot);
			sortDirWithoutSize.run();
		
			// With bFullPath true the whole of sPath is hashed and its last component is appended.
			// Taking the parent drops that component and leaves the folder holding the markers of
			// sPath's children.
			ListFilesTask sortExistDirWithoutSize = new ListFilesTask(getLocalCloud(), PlatformFileUtil.getParentPath(buildExistDirPath(sPath, true)), "", bDeep, bIncludeRoot);
			sortExistDirWithoutSize.run();
			
			ListFilesTask sortNotExistDirWithoutSize = new ListFilesTask(getLocalCloud(), PlatformFileUtil.getParentPath(buildNotExistDirPath(sPath,true)), "", bDeep, bIncludeRoot);
			sortNotExistDirWithoutSize.run();
			
			ListFilesTask sortExistFileWithoutSize = new ListFilesTask(getLocalCloud(), PlatformFileUtil.getParentPath(buildExistPath(sPath, true)), "", bDeep, bIncludeRoot);
			sortExistFileWithoutSize.run();
			
			ListFilesTask sortNotExistFileWithoutSize = new ListFilesTask(getLocalCloud(), PlatformFileUtil.getParentPath(buildNotExistPath(sPath,true)), "", bDeep, bIncludeRoot);
			sortNotExistFileWithoutSize.run();
			
			return new SortedMergeIterator(this, sortDirWithoutSize, sortExistDirWithoutSize, sortNotExistDirWithoutSize, sortExistFileWithoutSize, sortNotExistFileWithoutSize);
		}
		else
			return super.listEntries(sPath, bDeep, bIncludeRoot);
	}
	
	/**
	 * Whole-file read of a disk path, through openFileRange with no range.
	 */
	final InputStream openFile(String fileName) throws CloudException
	{
		return openFileRange(fileName, -1, -1);
	}

	/**
	 * With no range the file opens through BackupInputStream. Otherwise a RangeInputStream over
	 * start..end is wrapped so progress is reported to cloud, and IOException becomes
	 * CloudException naming the file.
	 */
	private InputStream openFileRange(String fileName, long start, long end) throws CloudException
	{
		if (start < 0 && end < 0)
			return BackupInputStream.open(fileName, true);

		try
		{
			RangeInputStream back = new RangeInputStream(new File(fileName), start, end);
			return new ProgressInputStream(back, cloud);
		}
		catch (IOException ex)
		{
			throw new CloudException("[ReplicableManager.getInputStream] Fail to open '" + fileName + "'. Error='" + ex.getMessage() + "'" , ex);
		}
	}

	/**
	 * Wraps a stream so that its first close removes path from openStreams and signals waiters.
	 * The removal is in finally, so it happens even when closing the inner stream throws. closed
	 * keeps a second close from removing another entry with the same path.
	 */
	private OutputStream trackClose(OutputStream os, final String path)
	{
		return new FilterOutputStream(os)
		{
			private boolean closed;

			// FilterOutputStream's default array write goes byte by byte, and this override passes
			// the whole slice at once.
			@Override
			public void write(byte[] b, int off, int len) throws IOException
			{
				out.write(b, off, len);
			}

			@Override
			public void close() throws IOException
			{
				try
				{
					super.close();
				}
				finally
				{
					if (!closed)
					{
						closed = true;
						synchronized(openStreams)
						{
							openStreams.remove(path);
						}
						signalStreams();
					}
				}
			}
		};
	}

	/**
	 * Returns false at once when replication is disabled or the path is not the current status
	 * path. Otherwise it blocks in waitForSnapshot while holding snapshotLock. The wait releases
	 * that lock, so setSnapshotPath can still notify.
	 */
	private boolean enterSnapshot(String dir, String name)
	{
		if (!(config.isEnabled()))
			return false;

		synchronized(snapshotLock)
		{
			if (!isSnapshotPath(dir, name))
				return false;

			waitForSnapshot();
		}
		return true;
	}


	/**
	 * Names a new file in the snapshot directory from the current time and the config's sequence
	 * count. For example, time 1000 and sequence 7 give snapshotDir + "/1000.7".
	 */
	public String newTempPath()
	{
		long now = System.currentTimeMillis();
		int seq = config.getSeqCount();
		return config.getSnapshotDir() + "/" + now + "." + seq;
	}

	public String getExistDirPath(String path)
	{
		return buildExistDirPath(path, false);
	}

	/**
	 * Builds the marker path for a directory: rps/exist/dir/, then the four hash folders from
	 * toHexPath, then the last component. With bFullPath false the parent is hashed, so "a/b"
	 * lands under the hash of "a". Slashes are not trimmed first.
	 */
	public String buildExistDirPath(String path, boolean bFullPath)
	{
		return config.getRpsDir() + "/exist/" + "dir/" + 
		       toHexPath(bFullPath?path:PlatformFileUtil.getParentPath(path)) + File.separator +("".equals(path)?"":PlatformFileUtil.getLastPathComponent(path));
	}
	
	public String getExistPath(String path)
	{
		return buildExistPath(path, false);
	}

	/**
	 * Slashes are trimmed from both ends before hashing, so "/a/b/" and "a/b" map to the same
	 * marker, and joinPath2("", "b") = "/b" maps like "b".
	 */
	public String buildExistPath(String path, boolean bFullPath)
	{
		path=StringUtil.rTrim(StringUtil.lTrim(path,"/"),"/");
		return  config.getRpsDir() + "/exist/" + 
		        toHexPath(bFullPath?path:PlatformFileUtil.getParentPath(path)) + File.separator +("".equals(path)?"":PlatformFileUtil.getLastPathComponent(path));
	}
	
	public String getNotExistDirPath(String path)
	{
		return buildNotExistDirPath(path, false);
	}

	/**
	 * Same layout as buildExistDirPath, but under rps/not-exist/dir/.
	 */
	public String buildNotExistDirPath(String path, boolean bFullPath)
	{
		return config.getRpsDir() + "/not-exist/" + "dir/" + 
		       toHexPath(bFullPath?path:PlatformFileUtil.getParentPath(path)) + File.separator + ("".equals(path)?"":PlatformFileUtil.getLastPathComponent(path));
	}
	
	public String getNotExistPath(String path)
	{
		return buildNotExistPath(path, false);
	}

	/**
	 * Same trimming and layout as buildExistPath, but under rps/not-exist/.
	 */
	public String buildNotExistPath(String path, boolean bFullPath)
	{
		path=StringUtil.rTrim(StringUtil.lTrim(path,"/"),"/");
		return config.getRpsDir() + "/not-exist/" + 
		       toHexPath(bFullPath?path:PlatformFileUtil.getParentPath(path)) + File.separator + ("".equals(path)?"":PlatformFileUtil.getLastPathComponent(path));
	}
	
	/**
	 * Writes sMovedPath as the whole file content, with no newline, creating missing parent
	 * folders. readFirstLine reads it back.
	 */
	private void writeFile(String sPath,String sMovedPath) throws IOException
	{
		File parentPath = new File(PlatformFileUtil.getParentPath(sPath));
		if(!PlatformFileUtil.exists3(parentPath))
			PlatformFileUtil.mkdirs(parentPath);
		FileWriter fw = new FileWriter(sPath);
		try
		{
			fw.write(sMovedPath);
		}
		finally
		{
			fw.close();
		}
	}
	
	/**
	 * Returns the first line, or null for an empty file. Closing the reader also closes fis, so
	 * fis is closed directly only when the reader was never built.
	 */
	private String readFirstLine(String sPath) throws IOException
	{
		FileInputStream fis = null;
		BufferedReader reader = null;
		try
		{
			fis = new FileInputStream(sPath);
			reader = new BufferedReader(new InputStreamReader(fis));
			return reader.readLine();
		}
		finally {
			if (reader != null)
				reader.close();
			else if (fis != null)
				fis.close();
		}
	}
	
	/**
	 * Creates an empty marker file and any missing parents. An existing file is truncated to
	 * empty.
	 */
	private void createFile(String sPath) throws IOException
	{
		String parentPath = PlatformFileUtil.getParentPath(sPath);
		if(!PlatformFileUtil.exists3(new File(parentPath)))
			PlatformFileUtil.mkdirs(new File(parentPath));
		
		FileOutputStream fileOut = null;
		try
		{
			fileOut = new FileOutputStream(sPath);
		}
		finally
		{
			if (fileOut != null)
				fileOut.close();
		}
	}
	
	
	/**
	 * Turns a path into four nested folder names, one per byte of its CRC32, most significant byte
	 * first. Each name is "0x" plus two lowercase hex digits, so a CRC of 0x0A1B2C3D gives
	 * "0x0a/0x1b/0x2c/0x3d" with "/" as separator. A null or empty path gets -1 from crc32, so
	 * every byte is 0xff.
	 */
	private static final String toHexPath(String path)
	{
		StringBuffer hexPath = new StringBuffer(32);
		long crc32 = crc32(path);
		long b1 = (crc32 >> 24 ) & 0xFF;
		long b2 = (crc32 >> 16 ) & 0xFF;
		long b3 = (crc32 >> 8) & 0xFF;
		long b4 = crc32 & 0xFF;

		hexPath.append("0x");
		// Pads single-digit bytes so each folder has exactly two hex digits: byte 10 becomes
		// "0x0a", not "0xa".
		if (b1 < 16)
			hexPath.append("0");
		hexPath.append(Long.toHexString(b1));
		hexPath.append(File.separator);
		hexPath.append("0x");
		if (b2 < 16)
			hexPath.append("0");
		hexPath.append(Long.toHexString(b2));
		hexPath.append(File.separator);
		hexPath.append("0x");

		if (b3 < 16)
			hexPath.append("0");
		hexPath.append(Long.toHexString(b3));
		hexPath.append(File.separator);
		hexPath.append("0x");
		if (b4 < 16)
			hexPath.append("0");
		hexPath.append(Long.toHexString(b4));
		return hexPath.toString();
	}

	/**
	 * Computes CRC32 over the UTF-8 bytes, giving a value from 0 to 2^32-1. Null or empty input
	 * returns -1 instead.
	 */
	private static final long crc32(String str)
	{
		if (str == null || "".equals(str))
			return -1;
		try
		{
			CRC32 crc = new CRC32();
			crc.update(str.getBytes("UTF8"));
			return crc.getValue();
		} catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[ReplicableManager.getCRC] Unexpected UnsupportedEncodingException", e);
		}
	}

	/**
	 * Joins with "/" without checks, so ("", "b") gives "/b" and ("a/", "b") gives "a//b".
	 */
	public static String joinPath2(String p1, String p2)
	{
		return p1 + "/" + p2;
	}

	/**
	 * True only when none of the four marker kinds exists, meaning the path has not been recorded
	 * since the snapshot.
	 */
	private boolean notExistsAnywhere(String sPath)
	{
		return
		!PlatformFileUtil.exists3(new File(getExistDirPath(sPath))) &&
		!PlatformFileUtil.exists3(new File(getNotExistDirPath(sPath))) &&
		!PlatformFileUtil.exists3(new File(getExistPath(sPath))) &&
		!PlatformFileUtil.exists3(new File(getNotExistPath(sPath)));

	}
	
	/**
	 * True only when replication is enabled, both status values and both arguments are non-null,
	 * and dir and name equal the status path exactly.
	 */
	public boolean isSnapshotPath(String dir, String name)
	{
		if (!config.isEnabled())
			return false;

		if ((config.getDirStatus() == null) || (config.getFileStatus() == null) || dir == null || name == null)
			return false;

		return dir.equals(config.getDirStatus()) && name.equals(config.getFileStatus());
	}

	/**
	 * Passing two nulls clears snapshotReady. Waiters on snapshotLock are notified before the new
	 * status path is stored.
	 */
	public void setSnapshotPath(String dir, String name)
	{
		if (dir == null && name == null)
		{
			snapshotReady = false;
		}

		synchronized(snapshotLock)
		{
			snapshotLock.notifyAll();
		}

		config.setStatusPath(dir,name);
	}

	/**
	 * Locks the status file through the file locker, after turning slashes in the directory into
	 * the platform separator. It then sets snapshotReady and waits on snapshotLock with no timeout
	 * until setSnapshotPath or wakeAllWaiters notifies; an interrupt also ends the wait. The file
	 * lock is released afterwards.
	 */
	public void waitForSnapshot()
	{
	String pathSpl = config.getDirStatus().replace("/", File.separator) + File.separator + config.getFileStatus();
	getFileLocker().lock(pathSpl);
	
		snapshotReady = true;
		synchronized(snapshotLock)
		{
			try
			{
				snapshotLock.wait();
			}
			catch (InterruptedException ex)
			{
			}
		}
		getFileLocker().unlock(pathSpl);
	}

	public boolean isSnapshotReady()
	{
		return snapshotReady;
	}

	/**
	 * Holds unfreezeLock for the whole drain, so waitForUnfreeze callers block meanwhile. It
	 * checks openStreams once a second or on signal. After 60 seconds it throws FatalExpt listing
	 * the paths still open, which also releases the lock.
	 */
	public synchronized void waitForStreamsClosed() throws FatalExpt
	{
		synchronized(unfreezeLock)
		{
			long begin = System.currentTimeMillis(), now;
			while(openStreams.size() > 0)
			{
				if(debug) System.out.println("Waiting for all streams to be closed. Opened streams = " + joinOpenStreams());
				now = System.currentTimeMillis();
				if (now - begin > 60000L) {
					throw new FatalExpt("Outputstreams are not closed in one minute. Paths = " + joinOpenStreams());
				}
				try
				{
				synchronized(streamLock)
				{
					streamLock.wait(1000L);
				}
				}
				catch (InterruptedException e)
				{
					// do nothing
				}
			}
		}
	}

	/**
	 * Entering and leaving the monitor is the whole wait, so it returns at once when no drain is
	 * running.
	 */
	private void waitForUnfreeze() 
	{
		if (debug) System.out.println("Waiting for unfreeze");
		synchronized(this.unfreezeLock) // blocks while waitForStreamsClosed() holds the lock
		{
		}
		if (debug) System.out.println("Finished waiting for unfreeze");
	}
	
	/**
	 * Logs an entry with no destination paths.
	 */
	private void logOperation(String sPath, long size, LogType type, String dir, String name) throws IOException
	{
		logOperationWithPaths(sPath, size, type, dir, name, "", "");
	}
	
	/**
	 * Keeps oldfileSize, which writeLogEntry stores in config only for New entries.
	 */
	private void logOperationWithSize(String sPath, long size, LogType type, String dir, String name, long oldfileSize) throws IOException
	{
		writeLogEntry(sPath, size, type, dir, name, "", "", oldfileSize);
	}
	
	/**
	 * Rename entries carry the destination dir and name, and their oldfileSize is 0.
	 */
	private void logOperationWithPaths(String sPath, long size, LogType type, String dir, String name, String newDir, String newName) throws IOException
	{
		writeLogEntry(sPath, size, type, dir, name, newDir, newName, 0);
	}
	
	/**
	 * Appends one replay-log entry, numbered from config.getSeqCount. Nothing is logged in
	 * pass-through, for a null dir, for the entry named "rps" in the job's own directory, or for a
	 * path the filter does not match in full. New entries also store oldfileSize and raise the log
	 * count.
	 */
	private void writeLogEntry(String sPath, long size, LogType type, String dir, String name, String newDir, String newName, long oldfileSize) throws IOException
	{
		if (!config.isPassThrough())
		{
			if (dir == null)
				return;
			if (config.getJobName().equals(dir) && "rps".equals(name))
				return;
			if (pathPattern.matcher(sPath).matches())
			{
				ReplayLog replayLog = config.getReplayLog();

				int seq = config.getSeqCount();

				ReplayLogEntry logEntry = new ReplayLogEntry(seq, type, 
						size, dir, name, newDir, newName);
				replayLog.append(logEntry);
				if(logEntry.getType() == LogType.New) {
					config.setOldFileSize(oldfileSize);
					config.increaseLogCount();
				}

				// submit the replay loop only if it is not already queued
				if (config.isSleep())
				{
					try
					{
						if(!replicaQueue.getAllTasks().contains(this.replicaSource))
						{
							if(config.isSleep())
								{config.setMode(ReplicateConfig.Mode.REPLAY);
							}
							replicaQueue.submitAndWait(this.replicaSource, config.getRootName(), false);
						}
					} catch (InterruptedException ignored)
					{//ignored
					}
				}
			}
		}
	}
	
	
	
	/**
	 * Releases the waiters on the instance monitor, snapshotLock and streamLock, and cancels the
	 * current replicator.
	 */
	public void wakeAllWaiters()
	{
		synchronized(this)
		{
			notifyAll();
		}
		
		if (replicator != null)
			replicator.cancel();
		
		synchronized(snapshotLock)
		{
			snapshotLock.notifyAll();
		}
		
		signalStreams();
	}
	
	/**
	 * Records a move as "source///destination", both without leading or trailing slashes, under
	 * the key modified. Moves with the same key share one value list: the first inserts it, and
	 * later ones append and update. For example, ("/a/b.txt", "snap/1000.7", 1234) adds
	 * "a/b.txt///snap/1000.7" under 1234.
	 */
	public void addMovedPath(String sPath, String dPath, long modified)
	{
		try {
			String sPathName = StringUtil.lTrim(StringUtil.rTrim(sPath, "/"), "/"); 
			String dPathName = StringUtil.lTrim(StringUtil.rTrim(dPath, "/"), "/");
			
			
			IBptree$LongKey key = new IBptree$LongKey(modified);
			IBptree$SimpleValues values =   null;
			Iterator i=null;
			i = config.getMoveFilesDb().search(key);
			// Only the first value list returned by the search is used.
			if (i.hasNext()){
				values =  (IBptree$SimpleValues)i.next();
			}
			if (values == null)
			{
				values = new IBptree$SimpleValues<String>();
				values.getValues().add(sPathName + "///" + dPathName);
				config.getMoveFilesDb().insert(new IBptree$LongKey(modified), values);
			}
			else
			{
				values.getValues().add(sPathName + "///" + dPathName);
				config.getMoveFilesDb().update(values, values);
			}
		} catch (BdbException e)
		{
			throw new RuntimeException("Failed ReplicableManager.addMovedPath()", e);
		}
	}

	/**
	 * Looks up the list under key modified and follows moves in stored order. An entry whose
	 * source is the target sets the result, and an entry whose source is the current result moves
	 * it on. Entries "a///b" then "b///c" give "c" for target "a"; in the opposite order they give
	 * "b". Returns null if nothing matches and throws FatalExpt if the key is absent.
	 */
	public String getMovedPath(String sPath, String dPath, long modified)
	{
		String retMovedPath = null;

		synchronized(movedPathLock)
		{
			IBptree$LongKey key = new IBptree$LongKey(modified);
			IBptree$SimpleValues values =   null;
			Iterator i=null;
			try {
				i = config.getMoveFilesDb().search(key);
				if (i.hasNext()){
					values =  (IBptree$SimpleValues)i.next();
				}
			} catch (BdbException e)
			{
				throw new FatalExpt("Error reading BlockDB, " + e.getMessage());
			}
			
			if (values == null) throw new FatalExpt("Cannot find moved path of file " + sPath + "/" + dPath);
			
			// Builds the lookup key trimmed the same way addMovedPath stores its keys.
			String movedFile = StringUtil.lTrim(StringUtil.rTrim(joinPath2(sPath, dPath), "/"), "/");
			String[] fileNames;
			
			for(Iterator<String> it = values.getValues().iterator(); it.hasNext();)
			{
				// Splitting on "///" puts the source at index 0 and the destination at index 1.
				fileNames = StringUtil.split(it.next(), "///");
				if (fileNames[0].equals(movedFile))
				{
					retMovedPath = fileNames[1];
				}
				else if (retMovedPath != null && fileNames[0].equals(retMovedPath))
				{
					retMovedPath = fileNames[1];
				}
			}
		}
		return retMovedPath;
	}
	
	/* Removes the destination root from the front of the path */
	final String stripBasePath(String srcPath)
	{
		// With destRoot "/data", "/data/x/y" becomes "x/y". Paths that do not start with destRoot
		// are returned unchanged.
		if (srcPath.startsWith(config.getDestRoot()))
		{
			srcPath = srcPath.substring(config.getDestRoot().length());

			if (srcPath.startsWith("/"))
				srcPath = StringUtil.lTrim(srcPath, "/");
			else if (srcPath.startsWith(File.separator))
				srcPath = StringUtil.lTrim(srcPath, File.separator);
		}
		return srcPath;
	}

	/**
	 * Stores the new replicator in the field that openOutputStream, copyFile and createDirectory
	 * redirect or cancel, replacing any earlier one. Resync is read from the config argument.
	 */
	public FileReplicator createReplicator(String sParent, String sName, String dParent, String dName, ReplicateConfig config, CloudStorage sourceStorageManager, boolean inJob)
	{
		this.replicator = new FileReplicator(sParent, sName, dParent, dName, this, config, sourceStorageManager, config.isResync(), inJob);
		return this.replicator;
	}


	/**
	 * Case-sensitive suffix test against LOG_SUFFIXES.
	 */
	static boolean hasLogSuffix(String srcName)
	{
		for(String suffix : LOG_SUFFIXES)
		{
			if (srcName.endsWith(suffix)) return true;
		}
		return false;
	}

	/**
	 * writeLogEntry submits this loop in sleep mode.
	 */
	public void setReplicaSource(ReplicateLoop replicaSource) {
		this.replicaSource = replicaSource;
	}

	/**
	 * Builds a comma-separated list of open paths for debug and error messages, or "" when none
	 * are open.
	 */
	private String joinOpenStreams() 
	{
		String back = "";
		for (String s : openStreams)
			back += (back.length() == 0 ? "" : ", ") + s; 
		return back;
	}


	/**
	 * Replaces the queue that writeLogEntry submits to.
	 */
	public void setReplicaQueue(ConcurrencyManager replicaQueue) {
		this.replicaQueue = replicaQueue;
	}
}
