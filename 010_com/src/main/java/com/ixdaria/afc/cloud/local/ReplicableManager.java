/*
 * Extends the local-disk manager so that, while a replication snapshot is held, overwrites,
 * renames, deletes and mkdirs preserve what the snapshot saw: replaced files move to temp paths
 * under the snapshots directory, and marker files under the rps directory record whether each path
 * existed. Snapshot-view reads check those markers first and fall back to the live tree. With
 * change logging on, mutations also go to the replay-log queue, and files moved aside are indexed
 * by mtime so getMovedPath can follow chains of moves. Outside the resync-needed state, mutating
 * calls synchronize on this manager, usually pass waitForUnfreeze, and block in beginMove when
 * they reach the file a snapshot read marked pending.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.adt.PersistentQueue;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudOperationException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.local.FolderSnapshotLister;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.DatabaseException;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.io.RangedFileInputStream;
import com.ixdaria.afc.io.StreamFactory;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TaskScheduler;
import com.ixdaria.ani.fsutil.FolderIterator;

import lombok.SneakyThrows;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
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
 * Marker layout under the rps directory: exist/<crc>/<name> is a file whose first line names the
 * preserved copy and whose mtime is the original's; not-exist/<crc>/<name> is an empty file;
 * exist/dir/ and not-exist/dir/ hold directories of the same shape for folders. <crc> is four hex
 * bytes of the CRC32 of the parent path, built by crcHexPath. The first change to a path after the
 * snapshot writes its marker, so a path with no marker is read from the live tree.
 */
public class ReplicableManager extends LocalDiskManager implements IConstant
{
	/**
	 * Volatile so that a change made by another thread takes effect at once. When false,
	 * getOutputStream hands out an unwrapped stream, and mkdirs, renameTo, delete and
	 * setLastModified skip logChange.
	 */
	private volatile boolean                  logChanges;

	/**
	 * Compiled once from the config's file regex. logChange requires a full match (matches(), not
	 * find()) of the joined path, so a regex that covers only part of a path logs nothing.
	 */
	private final Pattern                     logPathPattern;

	/**
	 * Source of the mode flags (resync needed, done and mode; replay; sleep) and of the marker,
	 * snapshot and replay-log locations; it is read on each call, so mode changes made elsewhere
	 * apply from the next operation.
	 */
	ReplicateConfig                           replicateConfig;

	/**
	 * Paths, as parent + "/" + name, of output streams handed out by getOutputStream; additions
	 * synchronize on the list itself. discardSnapshot and waitForStreamsClosed wait until it
	 * empties, and discardSnapshot drains any leftovers itself.
	 */
	ArrayList<String>                         openedStreams;
	/**
	 * Set by beginMove before it blocks and cleared by setSnapshotPaths(null, null); read through
	 * isMoveInProgress.
	 */
	private boolean                           moveInProgress;
	/**
	 * Notified by wakeStreamWaiters and releaseAll; both waiters use a timeout, so a missed notify
	 * only delays them until their next poll.
	 */
	private final Object                      streamLock       = new Object();
	/**
	 * Hand-off monitor for the pending file: beginMove waits on it, and setSnapshotPaths or
	 * releaseAll notify it.
	 */
	private final Object                      moveLock         = new Object();

	/**
	 * Held by renameTo and delete around their moves and moved-path records, and by getMovedPath
	 * while it reads the tree, so a lookup does not interleave with those two methods.
	 */
	private final Object                      movedPathLock    = new Object();

	/**
	 * Held by waitForStreamsClosed for its whole wait; waitForUnfreeze briefly enters it, so
	 * guarded operations stall until the streams have closed or the wait has thrown.
	 */
	private final Object                      unfreezeLock     = new Object();

	/**
	 * Null until createFileReplicator runs. The mutation paths call addFile only when
	 * beginReplicatingFile returned true, and their finally blocks check for null before wakeUp.
	 */
	private FileReplicator                    fileReplicator;
	/**
	 * Used by logChange in sleep mode to queue replicationTask under the snapshot root.
	 */
	private TaskScheduler                     replicationScheduler;
	/**
	 * Set through setReplicationTask. logChange tests the scheduler queue with contains, so this
	 * must be the instance, or an equal one, that was scheduled.
	 */
	private ReplicationListener               replicationTask;

	// file name suffixes checked by isExcludedFile
	private static final String[]             excludedSuffixes =
	{ ".log", ".bdb", ".b2b" };

	/**
	 * Constructor:
	 * 
	 * @param repCfg
	 *            - An instance of ReplicateConfig
	 * @param scheduler
	 *            - The scheduler used to run replication
	 * @param bLogChanges
	 *            - boolean indicating whether changes along the way should be logged to replay logs for the replicate config, if any.
	 * @param streamOptions
	 *            - Stream options passed to the superclass
	 */
	public ReplicableManager(ReplicateConfig repCfg, TaskScheduler scheduler, boolean bLogChanges, StreamOptions streamOptions)
	{
		// The superclass is rooted at the replication store's root path with its account, password
		// and domain, so every plain super call acts on that tree.
		super(repCfg.getReplicationStore().getRootPath(), repCfg.getReplicationStore().getAccount(), repCfg.getReplicationStore().getPassword(), repCfg.getReplicationStore().getDomain(), streamOptions);
		this.replicateConfig = repCfg;
		this.replicationScheduler = scheduler;
		// Compiled here, so an invalid regex makes construction throw PatternSyntaxException.
		this.logPathPattern = Pattern.compile(this.replicateConfig.getFileRegex());
		this.logChanges = bLogChanges;
		this.openedStreams = new ArrayList();
	}

	/**
	 * Wakes threads blocked on streamLock in discardSnapshot or waitForStreamsClosed so they
	 * recheck openedStreams; nothing is removed from the list here.
	 */
	public void wakeStreamWaiters()
	{
		synchronized (streamLock)
		{
			streamLock.notifyAll();
		}
	}

	/**
	 * Resets a replay-enabled config for a fresh snapshot: after resetting counters it waits up to
	 * 12 seconds for open output streams, gives each stream still open a not-exist marker, so
	 * snapshot views report its file as absent, and empties openedStreams. It then ensures the rps
	 * and snapshots directories exist and sets resync-done. It does nothing when replay is
	 * disabled or the snapshot is already marked done. Directory failures surface as a
	 * CloudOperationException carrying only the message, and resync-done then stays false.
	 */
	public void discardSnapshot() throws CloudOperationException
	{
		if (!replicateConfig.isReplayEnabled())
		{
			return;
		}

		synchronized (this)
		{
			// Checked under the monitor, so two concurrent calls run the reset once.
			if (replicateConfig.isResyncDone())
			{
				return;
			}

			replicateConfig.resetCounters(true);

			long lStartTime = System.currentTimeMillis();
			while (openedStreams.size() > 0)
			{
				if (debugMode)
				{
					System.out.println("Waiting for all streams to be closed. Opened streams = " + openedStreamPaths());
				}

				long lNow = System.currentTimeMillis();
				// Worked budget: after 5000 ms the next wait is 12000 - 5000 = 7000 ms. Once more
				// than 12000 ms have passed, the loop ends with streams possibly still open, and
				// the pass below handles them.
				if ((lNow - lStartTime) > 12000)
				{
					break;
				}

				try
				{
					synchronized (streamLock)
					{
						streamLock.wait(12000 - (lNow - lStartTime));
					}
				}
				catch (InterruptedException e)
				{
					/* Just continue */
				}
			}

			// Each path still listed gets a not-exist marker. A failed touch is ignored, and the
			// entry is removed in finally either way.
			Iterator<String> iter = openedStreams.iterator();
			while (iter.hasNext())
			{
				String sPath = iter.next();
				try
				{
					touchFile(snapshotNotExistFilePath(sPath));
				}
				catch (IOException e)
				{
					/* Just continue */
				}
				finally
				{
					iter.remove();
				}
			}

			// Both directories are created if absent; any exception here leaves resync-done
			// unchanged.
			try
			{
				if (LocalFileUtil.exists2(new File(replicateConfig.getRpsDir())))
				{
					LocalFileUtil.getRecursiveSize(replicateConfig.getRpsDir());
				}

				LocalFileUtil.ensureDirectories(new File(replicateConfig.getRpsDir()));

				if (LocalFileUtil.exists2(new File(replicateConfig.getSnapshotsDir())))
				{
					LocalFileUtil.getRecursiveSize(replicateConfig.getSnapshotsDir());
				}

				LocalFileUtil.ensureDirectories(new File(replicateConfig.getSnapshotsDir()));
			}
			catch (Exception e)
			{
				throw new CloudOperationException(e.getMessage());
			}

			// Set last, so snapshot reads, which throw while the flag is false, start only after
			// the marker directories exist.
			replicateConfig.setResyncDone(true);
		}
	}

	/**
	 * Clears resync-done and renames the exist and not-exist marker trees to .bak siblings. It
	 * hands them to a daemon SnapshotCleaner thread, so the call does not wait for their removal.
	 */
	public synchronized void takeSnapshot()
	{
		File existBakDir;
		File notExistBakDir;

		replicateConfig.setResyncDone(false);
		// rTrim("/exist/", "/") gives "/exist", so the backup name is "/exist.bak", resolved under
		// the rps dir beside the live exist tree.
		existBakDir = new File(replicateConfig.getRpsDir(), StringUtil.rTrim("/" + "exist" + "/", "/") + ".bak");
		LocalFileUtil.moveFile(new File(replicateConfig.getRpsDir(), "/" + "exist" + "/"), existBakDir);
		notExistBakDir = new File(replicateConfig.getRpsDir(), StringUtil.rTrim("/" + "not-exist" + "/", "/") + ".bak");
		LocalFileUtil.moveFile(new File(replicateConfig.getRpsDir(), "/" + "not-exist" + "/"), notExistBakDir);

		Thread snapshotCleanerThread = new Thread(new SnapshotCleaner(this, new File[]
		{ existBakDir, notExistBakDir }));
		// A daemon thread does not keep the JVM alive, so cleanup can be cut short at shutdown.
		snapshotCleanerThread.setDaemon(true);
		snapshotCleanerThread.start();
	}

	@Override
	public InputStream getInputStream(String sParent, String sName) throws CloudException
	{
		// Live view; -1/-1 selects the whole file.
		return openInputStreamAt(sParent, sName, false, -1, -1);
	}

	@Override
	public InputStream getInputStreamRange(String sParent, String sName, long lSeek, long lSize) throws CloudException
	{
		return openInputStreamAt(sParent, sName, false, lSeek, lSize);
	}

	/**
	 * Whole-file read in the chosen view.
	 */
	public InputStream openInputStream(String sParent, String sName, boolean bSnapshotView) throws CloudException
	{
		return openInputStreamAt(sParent, sName, bSnapshotView, -1, -1);
	}

	/**
	 * Opens an input stream for reading the data of a file. In snapshot view the stream reads the file as it was when the
	 * snapshot was taken, which may be a moved copy of the file.
	 * 
	 * @param sParent
	 *            - String: The parent directory
	 * @param sName
	 *            - String: The file name
	 * @param bSnapshotView
	 *            - boolean: <b>true</b> to read the file as recorded in the snapshot, <b>false</b> otherwise
	 * @param lSeek
	 *            - long: The seek position in bytes
	 * @param lSize
	 *            - long: The size of data read in bytes
	 * @return InputStream
	 * @throws CloudException
	 */
	public InputStream openInputStreamAt(String sParent, String sName, boolean bSnapshotView, long lSeek, long lSize) throws CloudException
	{
		// Live reads, and any read while a resync is still needed, bypass the markers. A negative
		// seek or size selects the whole-file stream, so (-1, 100) still reads everything.
		if (!bSnapshotView || replicateConfig.isResyncNeeded())
		{
			if ((lSeek < 0) || (lSize < 0))
			{
				return super.getInputStream(sParent, sName);
			}

			return super.getInputStreamRange(sParent, sName, lSeek, lSize);
		}

		// Snapshot reads run under the monitor so no overwrite, rename or delete changes a marker
		// mid-lookup. They need both resync-done and resync mode, otherwise they throw.
		synchronized (this)
		{
			waitForUnfreeze();

			if (!replicateConfig.isResyncDone())
			{
				throw new CloudOperationException("[ReplicableManager.getInputStream] A snapshot doesn't exist");
			}

			if (!replicateConfig.isResyncMode())
			{
				throw new CloudOperationException("[ReplicableManager.getInputStream] Cannot read snapshot in replay mode");
			}

			// An exist marker means the file changed after the snapshot; its first line names the
			// preserved copy.
			String sExistPath = snapshotExistFilePath(joinPath(sParent, sName));
			if (LocalFileUtil.exists2(new File(sExistPath)))
			{
				try
				{
					String sTemp;
					String sRelPath;
					int iSlashIdx;
					String sTempParent, sTempName;

					sTemp = readFirstLine(sExistPath);
					// The preserved copy may itself have been moved since. Then the marker's
					// mtime, stamped with the original file's mtime, is the key into the
					// moved-files tree.
					if (LocalFileUtil.exists2(new File(sTemp)))
					{ // exist
						sRelPath = sTemp;
					}
					else
					{
						sTemp = getMovedPath(sParent, sName, LocalFileUtil.getLastModified(new File(sExistPath)));
						sRelPath = getFullPath(LocalFileUtil.getParentPath(sTemp), LocalFileUtil.getFileName(sTemp));
					}
					// The path is made relative to the destination dir and split at the last '/':
					// "snap/123.4" gives parent "snap" and name "123.4". With no '/', or one only
					// at index 0, LocalFileUtil does the split.
					sTemp = toRelativePath(sRelPath);
					iSlashIdx = sTemp.lastIndexOf("/");
					sTempParent = "";
					sTempName = "";
					if (iSlashIdx > 0)
					{
						sTempParent = sTemp.substring(0, iSlashIdx);
						sTempName = sTemp.substring(iSlashIdx + 1);
					}
					else
					{
						sTempParent = LocalFileUtil.getParentPath(sTemp);
						sTempName = LocalFileUtil.getFileName(sTemp);
					}
					// Records the file being read as the pending location. A write, rename or
					// delete that reaches the same parent/name then goes through
					// beginReplicatingFile and blocks in beginMove until setSnapshotPaths or
					// releaseAll notifies moveLock.
					setSnapshotPaths(sTempParent, sTempName);

					// Opened by path with openFileStream, bypassing the superclass's parent/name
					// resolution.
					return openFileStream(sRelPath, lSeek, lSize);
				}
				catch (IOException ex)
				{
					throw new CloudOperationException("[ReplicableManager.getInputStream] Failed to open exist file");
				}
			}
			else if (LocalFileUtil.exists2(new File(snapshotNotExistFilePath(joinPath(sParent, sName)))))
			{
				// Each of the other three markers means the snapshot had no readable file here: a
				// not-exist file marker, or a directory marker of either kind.
				throw new CloudOperationException("[ReplicableManager.getInputStream] File " + sParent + "/" + sName + " does not exist in snapshot");
			}
			else if (LocalFileUtil.exists2(new File(snapshotExistDirPath(joinPath(sParent, sName)))))
			{
				throw new CloudOperationException("[ReplicableManager.getInputStream] File " + sParent + "/" + sName + " does not exist in snapshot");
			}
			else if (LocalFileUtil.exists2(new File(snapshotNotExistDirPath(joinPath(sParent, sName)))))
			{
				throw new CloudOperationException("[ReplicableManager.getInputStream] File " + sParent + "/" + sName + " does not exist in snapshot");
			}
			else
			{
				try
				{
					// With no marker the live file is read; the recursive call takes the live
					// branch at once because bSnapshotView is false.
					return openInputStreamAt(sParent, sName, false, lSeek, lSize);
				}
				catch (Exception ex)
				{
					throw new CloudOperationException(ex.getMessage(), ex);
				}
			}
		}
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName, long lPreExtendFileSize) throws CloudException
	{
		String sTag = Thread.currentThread().getName() + " [ReplicableManager.getOutputStream]";
		String sTag1 = sTag + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (verboseMode)
		{
			System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Start getOutputStream" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled()
					+ ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = "
					+ sName + ", lPreExtendFileSize = " + lPreExtendFileSize + ", ReplicableManager = " + this.hashCode());
		}

		OutputStream os = null;
		synchronized (this)
		{
			// Only replay-enabled configs wait for a freeze here, whereas the snapshot reads and
			// the other mutators wait in every case.
			if (replicateConfig.isReplayEnabled())
			{
				waitForUnfreeze();
			}

			// While a resync is needed, the stream is wrapped and tracked but nothing is
			// preserved. If opening fails, the error is only logged and control falls through to
			// the branches below.
			if (replicateConfig.isResyncNeeded())
			{
				String sPath;
				try
				{
					// The superclass is asked for a stream with pre-extend size 0, not the
					// caller's lPreExtendFileSize; the same holds in the branches below.
					os = new ReplicableOutputStream(this, super.getOutputStream(sParent, sName, (long)0), sParent, sName);
					if (verboseMode)
					{
						System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[repCfg.isNotStarted]" + ", sParent = " + sParent + ", sName = " + sName + ", os = "
								+ os.hashCode());
					}
					sPath = sParent + "/" + sName;

					synchronized (openedStreams)
					{
						openedStreams.add(sPath);
						if (verboseMode)
						{
							System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[repCfg.isNotStarted][alOpenedOutputStream.add] Finished" + ", sParent = " + sParent + ", sName = " + sName
									+ ", alOpenedOutputStream = " + openedStreams.hashCode() + ", ReplicableManager = " + this.hashCode());
						}
					}
					return os;
				}
				catch (Exception ex)
				{
					String sMsg = sTag + DateParser.formatNow(java.util.Locale.US) + " Failed to get OutputStream for " + " sParent = " + sParent + " sName = " + sName;
					CloudException ex2 = new CloudException(sMsg, ex);
					errorReporter.logException(ex2);
				}
			}

			// Claims the pending file before anything is moved. This may block in beginMove, and
			// the finally below wakes the replicator for the claim.
			boolean bReplicateFile = beginReplicatingFile(sParent, sName);
			boolean bProcessed = false;
			// Without change logging, the stream is neither wrapped nor preceded by any
			// preservation, but it is still tracked in openedStreams.
			if (!logChanges)
			{
				String sPath;
				os = super.openOutputStream(sParent, sName);
				sPath = sParent + "/" + sName;
				synchronized (openedStreams)
				{
					openedStreams.add(sPath);
					if (verboseMode)
					{
						System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[repCfg.isNotStarted][alOpenedOutputStream.add] Finished" + ", sParent = " + sParent + ", sName = "
								+ sName + ", alOpenedOutputStream = " + openedStreams.hashCode() + ", ReplicableManager = " + this.hashCode());
					}
				}
				return os;
			}
			try
			{
				// With a snapshot held, the old content must survive. exists(..., true) is the
				// snapshot-view check, which throws unless resync mode is on.
				if (replicateConfig.isResyncDone())
				{
					if (verboseMode)
					{
						System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[repCfg.isSnapshotTaken]" + ", sParent = " + sParent + ", sName = " + sName + ", ReplicableManager = "
								+ this.hashCode());
					}
					if (exists(sParent, sName, true))
					{
						// On the first change to this path since the snapshot, the live file moves
						// to a fresh temp path, and an exist marker records that path with the
						// original mtime. Later overwrites find a marker and simply delete the
						// live file.
						if (notInSnapshot(joinPath(sParent, sName)))
						{
							// overwriting the existing file
							String sTempPath = newTempPath();
							File tmpFile = new File(sTempPath);
							LocalFileUtil.moveFile(new File(getFullPath(sParent, sName)), tmpFile);
							try
							{
								String sExistPath;
								sExistPath = snapshotExistFilePath(joinPath(sParent, sName));
								writeTextFile(sExistPath, sTempPath);
								LocalFileUtil.setLastModified(new File(sExistPath), LocalFileUtil.getLastModified(tmpFile));
							}
							catch (IOException ex)
							{
								throw new CloudOperationException("[ReplicableManager.getOutputStream] Failed to write exist file");
							}
						}
						else
						{
							if (verboseMode)
							{
								System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[repCfg.isSnapshotTaken][LocalDiskManager.delete]" + ", sParent = " + sParent + ", sName = " + sName
										+ ", ReplicableManager = " + this.hashCode());
							}

							super.delete(sParent, sName);
						}
						// The replicator gets the preserved copy named by the marker. A read
						// failure pauses replay instead of failing the write.
						if (bReplicateFile)
						{
							try
							{
								String sSnapshotPath;
								sSnapshotPath = snapshotExistFilePath(joinPath(sParent, sName));
								fileReplicator.addFile(readFirstLine(sSnapshotPath));
								if (verboseMode)
								{
									System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[repCfg.isSnapshotTaken][bReplicateFile]" + ", sParent = " + sParent + ", sName = " + sName
											+ ", ReplicableManager = " + this.hashCode());
								}
							}
							catch (IOException e)
							{
								errorReporter.logError("[ReplicableManager.getOutputStream] Failed to replicate file");
								replicateConfig.setReplayPaused(true); // Pause replication
							}
						}
					}
					else
					{ // if a file does not exist previously
						try
						{
							// A path that did not exist at snapshot time gets a not-exist marker,
							// unless one of the four markers is already present.
							if (notInSnapshot(joinPath(sParent, sName)))
							{
								// create a file which indicates that the file does not exist during snapshot time.
								touchFile(snapshotNotExistFilePath(joinPath(sParent, sName)));
								if (verboseMode)
								{
									System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[repCfg.isSnapshotTaken][isNotInSnapshot][writeNotExistFile]" + ", sParent = " + sParent
											+ ", sName = " + sName + ", ReplicableManager = " + this.hashCode());
								}
							}
						}
						catch (IOException ex)
						{
							throw new CloudOperationException("[ReplicableManager.getOutputStream] Failed to write not exist file");
						}
					}
					// Output then opens on the now-free live path, wrapped and tracked. An
					// IOException is logged, and the method then returns null.
					try
					{
						String sPath;
						os = new ReplicableOutputStream(this, super.getOutputStream(sParent, sName, (long)0), sParent, sName);
						sPath = sParent + "/" + sName;
						synchronized (openedStreams)
						{
							openedStreams.add(sPath);
							if (verboseMode)
							{
								System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[repCfg.isNotStarted][alOpenedOutputStream.add] Finished" + ", sParent = " + sParent + ", sName = "
										+ sName + ", alOpenedOutputStream = " + openedStreams.hashCode() + ", ReplicableManager = " + this.hashCode());
							}
						}
						return os;
					}
					catch (IOException ex)
					{
						errorReporter.logException(ex);
					}
				}
				else
				{
					// Replay or sleep mode keeps no markers. An existing file is moved aside so
					// the replicator can ship the old content, and the move is indexed by its
					// mtime for getMovedPath.
					if (replicateConfig.isReplayMode() || replicateConfig.isSleepMode())
					{ // replicate to folder logic
						if (exists(sParent, sName))
						{
							String sTempPath = newTempPath();
							File tmpFile = new File(sTempPath);
							LocalFileUtil.moveFile(new File(getFullPath(sParent, sName)), tmpFile);
							if (verboseMode)
							{
								System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "repCfg Mode = " + (replicateConfig.isReplayMode() ? "isReplayMode" : "isSleepMode") + ", sParent = " + sParent
										+ ", sName = " + sName + ", ReplicableManager = " + this.hashCode());
							}
							if (bReplicateFile)
							{
								fileReplicator.addFile(sTempPath);
							}
							try
							{
								String _sTempPath;
								_sTempPath = toRelativePath(sTempPath);
								// The target is stored relative to the destination dir. A failure
								// here aborts the write with CloudOperationException after the
								// file has already been moved.
								addMovedPath(joinPath(sParent, sName), _sTempPath, LocalFileUtil.getLastModified(tmpFile));
							}
							catch (Exception ex)
							{
								throw new CloudOperationException("[ReplicableManager.getOutputStream] Failed to write moved file path");
							}
						}
					}
					try
					{
						String sPath;
						os = new ReplicableOutputStream(this, super.getOutputStream(sParent, sName, (long)0), sParent, sName);
						sPath = sParent + "/" + sName;
						synchronized (openedStreams)
						{
							openedStreams.add(sPath);
							if (verboseMode)
							{
								System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[repCfg.isNotStarted][alOpenedOutputStream.add] Finished" + ", sParent = " + sParent + ", sName = "
										+ sName + ", alOpenedOutputStream = " + openedStreams.hashCode() + ", ReplicableManager = " + this.hashCode());
							}
						}
						return os;
					}
					catch (IOException ex)
					{
						errorReporter.logException(ex);
					}
				}
			}
			finally
			{
				// Runs on each exit, including the returns above, so the replicator is woken
				// whenever this call claimed the pending file and a replicator exists.
				if (bReplicateFile && !bProcessed)
				{
					if (fileReplicator != null)
					{
						String sPath = sParent + "/" + sName;
						if (verboseMode)
						{
							System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[ReplicableManager.getOutpuStream]Finished" + ", interrupt fileReplicator" + ", sParent = " + sParent
									+ ", sName = " + sName + ", alOpenedOutputStream = " + openedStreams.hashCode() + ", ReplicableManager = " + this.hashCode());
						}
						fileReplicator.wakeUp();
					}
				}
			}
			if (verboseMode)
			{
				System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "[ReplicableManager.getOutpuStream]Finished" + ", return null" + ", sParent = " + sParent + ", sName = " + sName
						+ ", alOpenedOutputStream = " + openedStreams.hashCode() + ", ReplicableManager = " + this.hashCode());
			}
			// Reached when an IOException stopped a wrapped stream from opening in the snapshot or
			// replay branch; callers must handle null.
			return null;
		}
	}

	@Override
	@SneakyThrows
	public boolean mkdirs(String path)
	{
		String sTag = Thread.currentThread().getName() + " [ReplicableManager.mkdirs]";
		String sTag1 = sTag + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (verboseMode)
		{
			System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Start mkdirs" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
					+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sDir = " + path + ", ReplicableManager = " + this.hashCode());
		}

		// Resync-needed calls neither wait for a freeze nor log.
		if (replicateConfig.isResyncNeeded())
		{
			return super.mkdirs(path);
		}

		synchronized (this)
		{
			if (verboseMode)
			{
				System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Synchronized mkdirs" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
						+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sDir = " + path + ", ReplicableManager = " + this.hashCode());
			}
			waitForUnfreeze();

			boolean result;
			if (replicateConfig.isResyncDone())
			{
				// A directory created after the snapshot first gets a not-exist dir marker, so
				// snapshot views keep reporting it absent. When pathExists is true or a marker
				// already exists, nothing is recorded.
				if (!pathExists(path))
				{
					if (notInSnapshot(path))
					{
						try
						{
							if (debugMode)
							{
								System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "mkdirs, not exists and not in snapshot" + ", repCfg.isEnableReplication() = "
										+ replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone()
										+ ", sDir = " + path + ", ReplicableManager = " + this.hashCode());
							}

							LocalFileUtil.ensureDirectories(new File(snapshotNotExistDirPath(path)));
						}
						catch (Exception ex)
						{
							throw new CloudOperationException("[ReplicableManager.mkdirs] Failed to create not exist directory");
						}
					}
				}

				result = super.mkdirs(path);
			}
			else
			{
				result = super.mkdirs(path);
			}
			// Logged as Mkdirs with the full path as from-parent and an empty name, whether or not
			// super.mkdirs succeeded.
			if (logChanges)
			{
				try
				{
					logChange(path, 0, LogType.Mkdirs, path, "");
				}
				catch (IOException ex)
				{
					errorReporter.logException(ex);
				}
			}
			return result;
		}
	}

	@Override
	public boolean exists(String sParent, String sName)
	{
		return exists(sParent, sName, false);
	}

	@SneakyThrows
	public boolean exists(String sParent, String sName, boolean bSnapshotView)
	{
		String sTag = Thread.currentThread().getName() + " [ReplicableManager.exists]";
		String sTag1 = sTag + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (debugMode)
		{
			System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Start exists" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
					+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", bSnapshotView = "
					+ bSnapshotView + ", ReplicableManager = " + this.hashCode());
		}

		// A live check, or any check while a resync is needed, ignores the markers.
		if (!bSnapshotView || replicateConfig.isResyncNeeded())
		{
			return super.exists(sParent, sName);
		}
		synchronized (this)
		{
			if (debugMode)
			{
				System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Synchronized exists" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
						+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", bSnapshotView = "
						+ bSnapshotView + ", ReplicableManager = " + this.hashCode());
			}
			waitForUnfreeze();

			if (!replicateConfig.isResyncDone())
			{
				throw new CloudOperationException("[ReplicableManager.exists] A snapshot doesn't exist");
			}

			if (!replicateConfig.isResyncMode())
			{
				throw new CloudOperationException("[ReplicableManager.exists] Cannot read snapshot in replay mode");
			}

			// Marker precedence: exist dir, not-exist dir, exist file, not-exist file; the first
			// one found decides, and with none the live tree answers. A file created after the
			// snapshot has only a not-exist marker, so it reports false here.
			if (LocalFileUtil.exists2(new File(snapshotExistDirPath(joinPath(sParent, sName)))))
			{
				if (debugMode)
				{
					System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "SnapshotExistDir" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
							+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", bSnapshotView = "
							+ bSnapshotView + ", ReplicableManager = " + this.hashCode());
				}
				return true;
			}

			if (LocalFileUtil.exists2(new File(snapshotNotExistDirPath(joinPath(sParent, sName)))))
			{
				if (debugMode)
				{
					System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "SnapshotNotExistDir" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
							+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", bSnapshotView = "
							+ bSnapshotView + ", ReplicableManager = " + this.hashCode());
				}
				return false;
			}

			if (LocalFileUtil.exists2(new File(snapshotExistFilePath(joinPath(sParent, sName)))))
			{
				if (debugMode)
				{
					System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "SnapshotExistFile" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
							+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", bSnapshotView = "
							+ bSnapshotView + ", ReplicableManager = " + this.hashCode());
				}
				return true;
			}

			if (LocalFileUtil.exists2(new File(snapshotNotExistFilePath(joinPath(sParent, sName)))))
			{
				if (debugMode)
				{
					System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "SnapshotNotExistFile" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
							+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", bSnapshotView = "
							+ bSnapshotView + ", ReplicableManager = " + this.hashCode());
				}
				return false;
			}

			return exists(sParent, sName, false);
		}
	}

	@Override
	public boolean isFile(String sParent, String sName) throws CloudOperationException
	{
		return isFile(sParent, sName, false);
	}

	public boolean isFile(String sParent, String sName, boolean bSnapshotView) throws CloudOperationException
	{
		if (!bSnapshotView || replicateConfig.isResyncNeeded())
		{
			return super.isFile(sParent, sName);
		}

		synchronized (this)
		{
			waitForUnfreeze();

			if (!replicateConfig.isResyncDone())
			{
				throw new CloudOperationException("[ReplicableManager.isFile] A snapshot doesn't exist");
			}

			if (!replicateConfig.isResyncMode())
			{
				throw new CloudOperationException("[ReplicableManager.isFile] Cannot read snapshot in replay mode");
			}

			// Same checks as exists, but file markers come first; either directory marker yields
			// false, because the snapshot entry was a directory or absent.
			if (LocalFileUtil.exists2(new File(snapshotExistFilePath(joinPath(sParent, sName)))))
			{
				return true;
			}
			else if (LocalFileUtil.exists2(new File(snapshotNotExistFilePath(joinPath(sParent, sName)))))
			{
				return false;
			}
			else if (LocalFileUtil.exists2(new File(snapshotExistDirPath(joinPath(sParent, sName)))))
			{ //if snapshot exist directory, the file should be a directory
				return false;
			}
			else if (LocalFileUtil.exists2(new File(snapshotNotExistDirPath(joinPath(sParent, sName)))))
			{ //if snapshot not exist directory, the file should be a directory
				return false;
			}
			else
			{
				return isFile(sParent, sName, false);
			}
		}
	}

	@Override
	public boolean isDir(String sParent, String sName)
	{
		return isDir(sParent, sName, false);
	}

	@SneakyThrows
	public boolean isDir(String sParent, String sName, boolean bSnapshotView)
	{
		if (!bSnapshotView || replicateConfig.isResyncNeeded())
		{
			return super.isDir(sParent, sName);
		}

		synchronized (this)
		{
			waitForUnfreeze();

			if (!replicateConfig.isResyncDone())
			{
				throw new CloudOperationException("[ReplicableManager.isDir] A snapshot doesn't exist");
			}

			if (!replicateConfig.isResyncMode())
			{
				throw new CloudOperationException("[ReplicableManager.isDir] Cannot read snapshot in replay mode");
			}

			// Directory markers come first: an exist dir marker yields true, and each other marker
			// yields false.
			if (LocalFileUtil.exists2(new File(snapshotExistDirPath(joinPath(sParent, sName)))))
			{
				return true;
			}
			else if (LocalFileUtil.exists2(new File(snapshotNotExistDirPath(joinPath(sParent, sName)))))
			{ //if snapshot not exist directory, the file should be a directory
				return false;
			}
			else if (LocalFileUtil.exists2(new File(snapshotExistFilePath(joinPath(sParent, sName)))))
			{
				return false;
			}
			else if (LocalFileUtil.exists2(new File(snapshotNotExistFilePath(joinPath(sParent, sName)))))
			{
				return false;
			}
			else
			{
				return isDir(sParent, sName, false);
			}
		}
	}

	@Override
	@SneakyThrows
	public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName)
	{
		String sTag = Thread.currentThread().getName() + " [ReplicableManager.renameTo]";
		String sTag1 = sTag + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (verboseMode)
		{
			System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Start delete" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
					+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sFromParent = " + sFromParent + ", sFromName = " + sFromName + ", sToParent = "
					+ sToParent + ", sToName = " + sToName + ", ReplicableManager = " + this.hashCode());
		}

		// Resync-needed renames go straight to the superclass without claiming, marking or
		// logging.
		if (replicateConfig.isResyncNeeded())
		{
			return super.renameTo(sFromParent, sFromName, sToParent, sToName);
		}
		synchronized (this)
		{
			if (verboseMode)
			{
				System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Synchronized renameTo" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
						+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sFromParent = " + sFromParent + ", sFromName = " + sFromName
						+ ", sToParent = " + sToParent + ", sToName = " + sToName + ", ReplicableManager = " + this.hashCode());
			}
			waitForUnfreeze();
			boolean result;
			boolean bReplicateFile;
			long lLastModified = 0;
			synchronized (movedPathLock)
			{
				// Claims the source if it is the pending file. Everything below runs under
				// movedPathLock, so getMovedPath cannot see a half-done rename.
				bReplicateFile = beginReplicatingFile(sFromParent, sFromName);
				boolean bProcessed = false;

				try
				{
					// Returns false without touching anything when the source is missing or the
					// target is taken; the finally still wakes the replicator for a claimed file.
					if (!exists(sFromParent, sFromName) || exists(sToParent, sToName))
					{
						return false;
					}

					if (replicateConfig.isResyncDone())
					{
						// Directories are not renamed in place: this.delete records the old one
						// for the snapshot, and mkdirs creates the new one, both through the
						// overridden methods. The non-short-circuit & makes both run even if the
						// delete fails. No contents are carried across by this step.
						if (isDir(sFromParent, sFromName))
						{
							if (verboseMode)
							{
								System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "RenameTo, isDir" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled()
										+ ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sFromParent = " + sFromParent
										+ ", sFromName = " + sFromName + ", sToParent = " + sToParent + ", sToName = " + sToName + ", ReplicableManager = " + this.hashCode());
							}

							result = delete(sFromParent, sFromName) & mkdirs(joinPath(sToParent, sToName));
						}
						else
						{
							// The mtime is read before the rename so it can stamp the marker and
							// key the moved-path record.
							lLastModified = lastModified(sFromParent, sFromName);
							result = super.renameTo(sFromParent, sFromName, sToParent, sToName);
						}
						if (result)
						{
							try
							{
								String sExistPath;
								// If the source had no marker, its exist marker now points at the
								// new full path, so a snapshot read of the old name follows the
								// file to its new place.
								if (notInSnapshot(joinPath(sFromParent, sFromName)))
								{
									if (verboseMode)
									{
										System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "RenameTo, isNotInSnapshot, sFromParent, sFromName" + ", repCfg.isEnableReplication() = "
												+ replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = "
												+ replicateConfig.isResyncDone() + ", sFromParent = " + sFromParent + ", sFromName = " + sFromName + ", sToParent = " + sToParent + ", sToName = "
												+ sToName + ", ReplicableManager = " + this.hashCode());
									}

									// record the new path of the moved file
									sExistPath = snapshotExistFilePath(joinPath(sFromParent, sFromName));
									writeTextFile(sExistPath, getFullPath(sToParent, sToName));
									LocalFileUtil.setLastModified(new File(sExistPath), lLastModified);
								}
								// The new name did not exist at snapshot time, so it gets a
								// not-exist marker unless it is already marked.
								if (notInSnapshot(joinPath(sToParent, sToName)))
								{
									if (verboseMode)
									{
										System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "RenameTo, isNotInSnapshot, sToParent, sToName" + ", repCfg.isEnableReplication() = "
												+ replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = "
												+ replicateConfig.isResyncDone() + ", sFromParent = " + sFromParent + ", sFromName = " + sFromName + ", sToParent = " + sToParent + ", sToName = "
												+ sToName + ", ReplicableManager = " + this.hashCode());
									}
									// create a file which indicates that the file does not exist during snapshot time
									touchFile(snapshotNotExistFilePath(joinPath(sToParent, sToName)));
								}
							}
							catch (IOException ex)
							{
								throw new CloudOperationException("[ReplicableManager.renameTo] Failed to create exist file");
							}
						}
					}
					else
					{
						lLastModified = lastModified(sFromParent, sFromName);
						result = super.renameTo(sFromParent, sFromName, sToParent, sToName);
					}

					// The replicator is given the new full path, and bProcessed stops the finally
					// from also calling wakeUp.
					if (bReplicateFile)
					{
						fileReplicator.addFile(getFullPath(sToParent, sToName));
						bProcessed = true;
					}

					if (logChanges)
					{
						try
						{
							logChange(joinPath(sFromParent, sFromName), lLastModified, LogType.Rename, sFromParent, sFromName, sToParent, sToName);
							// Directory renames leave the mtime at 0 and add no moved-path record.
							// A file renamed at mtime 5000 from a/x to a/y is stored as
							// "a/x///a/y" under key 5000.
							if (lLastModified > 0)
							{
								addMovedPath(joinPath(sFromParent, sFromName), joinPath(sToParent, sToName), lLastModified);
							}
						}
						catch (IOException ex)
						{
							errorReporter.logException(ex);
						}
					}
				}
				finally
				{
					if (bReplicateFile && !bProcessed)
					{
						if (fileReplicator != null)
						{
							fileReplicator.wakeUp();
						}
					}
				}
			}
			return result;
		}
	}

	/**
	 * @return A boolean indicating if the file/dir was deleted
	 */
	@Override
	@SneakyThrows
	public boolean delete(String sParent, String sName)
	{
		String sTag = Thread.currentThread().getName() + " [ReplicableManager.delete]";
		String sTag1 = sTag + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (verboseMode)
		{
			System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Start delete" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
					+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", ReplicableManager = "
					+ this.hashCode());
		}

		// Resync-needed deletes go straight to the superclass without waiting, claiming or
		// logging.
		if (replicateConfig.isResyncNeeded())
		{
			return super.delete(sParent, sName);
		}

		boolean result;
		synchronized (this)
		{
			waitForUnfreeze();
			// sTempPath and lLastModified stay empty and 0 unless a file is moved aside. deleted
			// starts true, so a file moved aside in the snapshot branch counts as deleted whatever
			// the move returned.
			String sTempPath = "";
			String sFileName = "";
			long lLastModified = 0;
			boolean deleted = true;

			if (verboseMode)
			{
				System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Synchronized delete" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
						+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", ReplicableManager = "
						+ this.hashCode());
			}

			synchronized (movedPathLock)
			{
				boolean bReplicateFile = beginReplicatingFile(sParent, sName);
				boolean bProcessed = false;
				try
				{
					if (replicateConfig.isResyncDone())
					{
						// With a snapshot held, the first deletion of a directory creates an exist
						// dir marker stamped with the directory's mtime, then deletes the live
						// directory. Already-marked directories are deleted directly.
						if (isDir(sParent, sName))
						{
							if (notInSnapshot(joinPath(sParent, sName)))
							{
								if (verboseMode)
								{
									System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "delete, isDir and isNotInSnapshot" + ", repCfg.isEnableReplication() = "
											+ replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = "
											+ replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", ReplicableManager = " + this.hashCode());
								}
								// record that the directory existed in the snapshot
								try
								{
									String sExistDirPath = snapshotExistDirPath(joinPath(sParent, sName));
									LocalFileUtil.ensureDirectories(new File(sExistDirPath));
									FileAttribute attributeOld = super.getAttributes(sParent, sName);
									LocalFileUtil.setLastModified(new File(sExistDirPath), attributeOld.getLastModified());
									super.delete(sParent, sName);
								}
								catch (Exception ex)
								{
									throw new CloudOperationException("[ReplicableManager.delete] Failed to create not exist directory");
								}
							}
							else
							{
								deleted = super.delete(sParent, sName);
							}
						}
						else
						{
							if (isFile(sParent, sName))
							{
								if (notInSnapshot(joinPath(sParent, sName)))
								{
									if (verboseMode)
									{
										System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "delete, isFile and isNotInSnapshot" + ", repCfg.isEnableReplication() = "
												+ replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = "
												+ replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", ReplicableManager = " + this.hashCode());
									}
									// The first deletion of a file since the snapshot moves it to
									// a temp path and writes an exist marker naming that path,
									// stamped with the original mtime. If moveFile returns false,
									// no marker is written.
									sTempPath = newTempPath();
									FileAttribute attributeOld = super.getAttributes(sParent, sName);
									File f = new File(getFullPath(sParent, sName));
									lLastModified = LocalFileUtil.getLastModified(f);
									sFileName = joinPath(sParent, sName);
									if (LocalFileUtil.moveFile(f, new File(sTempPath)))
									{
										String sExistPath;
										sExistPath = snapshotExistFilePath(joinPath(sParent, sName));
										try
										{
											writeTextFile(sExistPath, sTempPath);
										}
										catch (Exception ex)
										{
											throw new CloudOperationException("[ReplicableManager.delete] Failed to create exist file");
										}
										LocalFileUtil.setLastModified(new File(sExistPath), attributeOld.getLastModified());
									}
								}
								else
								{
									deleted = super.delete(sParent, sName);
								}
								// For a claimed file, the replicator gets the path named by the
								// marker, which may come from an earlier change rather than this
								// call. A read failure pauses replay.
								if (bReplicateFile)
								{
									try
									{
										String sSnapshotPath = snapshotExistFilePath(joinPath(sParent, sName));
										sTempPath = readFirstLine(sSnapshotPath);
									}
									catch (Exception e)
									{
										errorReporter.logError("[ReplicableManager.delete] Failed to replicate file");
										replicateConfig.setReplayPaused(true); // Pause replication
									}
								}
							}
						}
					}
					else
					{
						// Without a snapshot, directories are deleted outright. Files are moved to
						// a temp path rather than removed, and the move's result becomes the
						// return value.
						if (super.isDir(sParent, sName))
						{
							deleted = super.delete(sParent, sName);
						}
						else
						{
							sTempPath = newTempPath();
							File file = new File(getFullPath(sParent, sName));
							lLastModified = LocalFileUtil.getLastModified(file);
							sFileName = joinPath(sParent, sName);
							deleted = LocalFileUtil.moveFile(file, new File(sTempPath));
						}
					}
					if (bReplicateFile)
					{
						fileReplicator.addFile(sTempPath);
						bProcessed = true;
					}
				}
				finally
				{
					if (bReplicateFile && !bProcessed)
					{
						if (fileReplicator != null)
						{
							fileReplicator.wakeUp();
						}
					}
				}

				// changes under Snapshots paths are not logged
				if (logChanges && deleted && !sParent.contains("Snapshots") && !sName.equals("Snapshots"))
				{
					try
					{
						// The Snapshots check above is a substring test on the parent, so a parent
						// such as "a/MySnapshots/b" is also skipped.
						logChange(joinPath(sParent, sName), lLastModified, LogType.Delete, sParent, sName);
						// Only a file moved aside has a nonzero mtime, so only it is indexed; its
						// target is stored relative to the destination dir.
						if (lLastModified > 0)
						{
							addMovedPath(sFileName, toRelativePath(sTempPath), lLastModified);
						}
					}
					catch (IOException ex)
					{
						errorReporter.logException(ex);
					}
				}

				if (verboseMode)
				{
					System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Unfreeze the MOVE_FILE_TOKEN" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled()
							+ ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName
							+ ", MOVE_FILE_TOKEN = " + movedPathLock.hashCode() + ", ReplicableManager = " + this.hashCode());
				}
			}

			if (verboseMode)
			{
				System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Delete Finished" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
						+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sParent = " + sParent + ", sName = " + sName + ", MOVE_FILE_TOKEN = "
						+ movedPathLock.hashCode() + ", ReplicableManager = " + this.hashCode());
			}
			result = deleted;
		}
		return result;
	}

	@Override
	public long getSize(String sPath, boolean bSnapshot)
	{
		if (replicateConfig.isResyncNeeded())
		{
			return super.getSize(sPath, bSnapshot);
		}
		// Unlike the other snapshot-aware methods, this one does not take the monitor; it waits
		// for a freeze, then reads the size with the snapshot flag false.
		waitForUnfreeze();
		return super.getSize(sPath, false);
	}

	@Override
	public long lastModified(String sParent, String sName) throws CloudOperationException
	{
		return lastModified(sParent, sName, false);
	}

	public long lastModified(String sParent, String sName, boolean bSnapshotView) throws CloudOperationException
	{
		if (!bSnapshotView || replicateConfig.isResyncNeeded())
		{
			return super.lastModified(sParent, sName);
		}

		synchronized (this)
		{
			waitForUnfreeze();

			if (!replicateConfig.isResyncDone())
			{
				throw new CloudOperationException("[ReplicableManager.lastModified] A snapshot doesn't exist");
			}

			if (!replicateConfig.isResyncMode())
			{
				throw new CloudOperationException("[ReplicableManager.lastModified] Cannot read snapshot in replay mode");
			}

			// An exist marker carries the original mtime, so it is returned as is. Not-exist
			// markers of either kind give 0, and an exist dir marker gives the directory's
			// recorded mtime.
			String sExistPath = snapshotExistFilePath(joinPath(sParent, sName));
			if (LocalFileUtil.exists2(new File(sExistPath)))
			{
				return LocalFileUtil.getLastModified(new File(sExistPath));
			}
			else if (LocalFileUtil.exists2(new File(snapshotNotExistFilePath(joinPath(sParent, sName)))))
			{
				return 0;
			}
			else if (LocalFileUtil.exists2(new File(snapshotExistDirPath(joinPath(sParent, sName)))))
			{ //if snapshot exist directory, the file should be a directory
				return LocalFileUtil.getLastModified(new File(snapshotExistDirPath(joinPath(sParent, sName))));
			}
			else if (LocalFileUtil.exists2(new File(snapshotNotExistDirPath(joinPath(sParent, sName)))))
			{ //if snapshot not exist directory, the file should be a directory
				return 0;
			}
			else
			{
				return lastModified(sParent, sName, false);
			}
		}
	}

	@Override
	public void setLastModified(String sParent, String sName, long lLastModifiedMs) throws CloudOperationException
	{
		if (replicateConfig.isResyncNeeded())
		{
			super.setLastModified(sParent, sName, lLastModifiedMs);
			return;
		}

		synchronized (this)
		{
			waitForUnfreeze();

			// With a snapshot held, a changed file's exist marker is restamped instead of the live
			// file, and a not-exist marker throws. Otherwise, the live file is stamped through
			// LocalFileUtil rather than the superclass. Restamping a marker also changes the mtime
			// that openInputStreamAt uses as its moved-path key.
			if (replicateConfig.isResyncDone())
			{
				String sExistPath;
				sExistPath = snapshotExistFilePath(joinPath(sParent, sName));
				if (LocalFileUtil.exists2(new File(sExistPath)))
				{
					LocalFileUtil.setLastModified(new File(sExistPath), lLastModifiedMs);
				}
				else if (LocalFileUtil.exists2(new File(snapshotNotExistFilePath(joinPath(sParent, sName)))))
				{
					throw new CloudOperationException("[ReplicableManager.setLastModified] File " + sParent + "/" + sName + " does not exist in snapshot");
				}
				else
				{
					LocalFileUtil.setLastModified(new File(getFullPath(sParent, sName)), lLastModifiedMs);
				}
			}
			else
			{
				super.setLastModified(sParent, sName, lLastModifiedMs);
			}
			// Logged as SetLastModified with the new time, whether the marker or the live file was
			// stamped.
			if (logChanges)
			{
				try
				{
					logChange(joinPath(sParent, sName), lLastModifiedMs, LogType.SetLastModified, sParent, sName);
				}
				catch (IOException ex)
				{
					errorReporter.logException(ex);
				}
			}
		}
	}

	@Override
	protected FileAttribute getFileAttribute(String sParent, String sName, FileSystemObjectType denoteDir, boolean bGzip, boolean bEncrypt)
	{
		return getFileAttributeSnapshot(sParent, sName, denoteDir, bGzip, bEncrypt, false);
	}

	@SneakyThrows
	protected FileAttribute getFileAttributeSnapshot(String sParent, String sName, FileSystemObjectType denoteDir, boolean bGzip, boolean bEncrypt, boolean bSnapshotView)
	{
		// Live view: a missing path returns null instead of reaching the superclass.
		if (!bSnapshotView || replicateConfig.isResyncNeeded())
		{
			if (super.exists(sParent, sName))
			{
				return super.getFileAttribute(sParent, sName, denoteDir, bGzip, bEncrypt);
			}
			else
			{
				return null;
			}
		}

		synchronized (this)
		{
			waitForUnfreeze();

			if (!replicateConfig.isResyncDone())
			{
				throw new CloudOperationException("[ReplicableManager.getFileAttribute] A snapshot doesn't exist");
			}

			if (!replicateConfig.isResyncMode())
			{
				throw new CloudOperationException("[ReplicableManager.getFileAttribute] Cannot read snapshot in replay mode");
			}

			// For a changed file, the size comes from the preserved copy named on the marker's
			// first line and the mtime from the marker; if that copy is gone, File.length reports
			// 0.
			String sExistPath = snapshotExistFilePath(joinPath(sParent, sName));
			if (LocalFileUtil.exists2(new File(sExistPath)))
			{
				try
				{
					String sPath = readFirstLine(sExistPath);
					return new FileAttribute(sName, denoteDir, LocalFileUtil.getLastModified(new File(sExistPath)), new File(sPath).length(), 0);
				}
				catch (IOException ex)
				{
					throw new CloudOperationException("[ReplicableManager.getFileAttribute] Cannot read exist file");
				}
			}
			else if (LocalFileUtil.exists2(new File(snapshotNotExistFilePath(joinPath(sParent, sName)))))
			{
				return null;
			}
			else
			{
				// An exist dir marker gives a size-0 attribute with the recorded mtime; a
				// not-exist dir marker gives null; with no marker, the live attribute is returned.
				String sPath;
				sPath = snapshotExistDirPath(joinPath(sParent, sName));
				if (LocalFileUtil.exists2(new File(sPath)))
				{
					return new FileAttribute(sName, denoteDir, LocalFileUtil.getLastModified(new File(sPath)), 0, 0);
				}
				else if (LocalFileUtil.exists2(new File(snapshotNotExistDirPath(joinPath(sParent, sName)))))
				{
					return null;
				}
				else
				{
					return getFileAttributeSnapshot(sParent, sName, denoteDir, bGzip, bEncrypt, false);
				}
			}
		}
	}

	@Override
	public FolderIterator<FileAttribute> list(String sPath, boolean bGzip, boolean bEncrypt)
	{
		return listFiles(sPath, bGzip, bEncrypt, false);
	}

	@SneakyThrows
	public FolderIterator<FileAttribute> listFiles(String sPath, boolean bGzip, boolean bEncrypt, boolean bSnapshotView)
	{
		String sTag;
		String sTag1;
		FolderIterator<FileAttribute> iter;

		sTag = Thread.currentThread().getName() + " [ReplicableManager.list]";
		sTag1 = sTag + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (debugMode)
		{
			System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Start list" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
					+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sPath = " + sPath + ", bGzip = " + bGzip + ", bEncrypt = " + bEncrypt
					+ ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + this.hashCode());
		}

		if (!bSnapshotView || replicateConfig.isResyncNeeded())
		{
			return super.list(sPath, bGzip, bEncrypt);
		}

		try
		{
			synchronized (this)
			{
				if (debugMode)
				{
					System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Synchronized list" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
							+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sPath = " + sPath + ", bGzip = " + bGzip + ", bEncrypt = " + bEncrypt
							+ ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + this.hashCode());
				}
				waitForUnfreeze();

				if (!replicateConfig.isResyncDone())
				{
					throw new CloudOperationException("[ReplicableManager.list] A snapshot doesn't exist");
				}

				if (!replicateConfig.isResyncMode())
				{
					throw new CloudOperationException("[ReplicableManager.list] Cannot read snapshot in replay mode");
				}

				// Five listers are built and run eagerly under the monitor: the live folder, then
				// the entries recorded in each of the four marker trees. With bIsParent true,
				// sPath itself is hashed, and getParentPath drops the appended name, leaving the
				// bucket that holds sPath's children. An empty sPath lists the live root.
				FolderSnapshotLister list0 = new FolderSnapshotLister(getRootDir(), getFullPath(("".equals(sPath) ? "" : LocalFileUtil.getParentPath(sPath)), ("".equals(sPath) ? "" : LocalFileUtil.getFileName(sPath))), "", bGzip,
						bEncrypt);
				list0.run();

				FolderSnapshotLister list1 = new FolderSnapshotLister(getRootDir(), LocalFileUtil.getParentPath(snapshotExistDirPath(sPath, true)), "", bGzip, bEncrypt);
				list1.run();

				FolderSnapshotLister list2 = new FolderSnapshotLister(getRootDir(), LocalFileUtil.getParentPath(snapshotNotExistDirPath(sPath, true)), "", bGzip, bEncrypt);
				list2.run();

				FolderSnapshotLister list3 = new FolderSnapshotLister(getRootDir(), LocalFileUtil.getParentPath(snapshotExistFilePath(sPath, true)), "", bGzip, bEncrypt);
				list3.run();

				FolderSnapshotLister list4 = new FolderSnapshotLister(getRootDir(), LocalFileUtil.getParentPath(snapshotNotExistFilePath(sPath, true)), "", bGzip, bEncrypt);
				list4.run();

				if (verboseMode)
				{
					System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Before new SnapshotFolderIterator" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled()
							+ ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sPath = " + sPath + ", bGzip = " + bGzip
							+ ", bEncrypt = " + bEncrypt + ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + this.hashCode());
				}
				// SnapshotFolderIterator merges the five listings; how markers override live
				// entries is decided there.
				iter = new SnapshotFolderIterator(this, list0, list1, list2, list3, list4);
				return iter;
			}
		}
		finally
		{
			if (verboseMode)
			{
				System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "End list" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = "
						+ replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", sPath = " + sPath + ", bGzip = " + bGzip + ", bEncrypt = " + bEncrypt
						+ ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + this.hashCode());
			}
		}
	}

	/**
	 * Whole-file stream on an absolute path, skipping the superclass's parent/name resolution.
	 */
	final InputStream openRawStream(String sPath) throws CloudException
	{
		return openFileStream(sPath, -1, -1);
	}

	// === below is methods used internally ===
	final private InputStream openFileStream(String sPath, long lSeek, long lSize) throws CloudException
	{
		// Only when both values are negative is the whole file opened; seek 0 with size -1 still
		// goes to RangedFileInputStream.
		if (lSeek < 0 && lSize < 0)
		{
			return StreamFactory.openInputStream(sPath, true);
		}
		try
		{
			RangedFileInputStream is = new RangedFileInputStream(new File(sPath), lSeek, lSize);
			return new CloudInputStream(is, errorReporter);
		}
		catch (IOException ex)
		{
			String sMsg;
			sMsg = "[ReplicableManager.getInputStream] Fail to open '" + sPath + "'. Error='" + ex.getMessage() + "'";
			CloudException e2 = new CloudException(sMsg, ex);
			throw e2;
		}
	}

	/**
	 * Returns true only when replay is enabled and parent/name equal the pending location exactly.
	 * beginMove then blocks the caller. Its wait releases moveLock, so setSnapshotPaths can
	 * notify. The caller keeps holding this manager's monitor, and movedPathLock in renameTo and
	 * delete, while it is blocked.
	 */
	private boolean beginReplicatingFile(String sParent, String sName)
	{
		if (!replicateConfig.isReplayEnabled())
		{
			return false;
		}

		synchronized (moveLock)
		{
			//if not the file being moved, just return.
			if (!isSnapshotPath(sParent, sName))
			{
				return false;
			}
			beginMove();

			if (verboseMode)
			{
				String sTag = Thread.currentThread().getName() + " [ReplicableManager.moveReplicatingFile]";
				String sTag1 = sTag + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "] ";
				System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + ", Finished" + ", sFromParent = " + sParent + ", sFromName = " + sName + ", ReplicableManager= " + this.hashCode()
						+ ", RELEASE_FILE_TOKEN= " + moveLock.hashCode());
			}
			return true;
		}
	}

	/**
	 * With snapshots dir "/s", clock 1234 ms and queue size 7, the result is "/s/1234.7". Two
	 * calls in the same millisecond with an unchanged queue size give the same path.
	 */
	public String newTempPath()
	{
		long lStartTime = System.currentTimeMillis();
		int iQueueSize = replicateConfig.getQueueSize();
		return replicateConfig.getSnapshotsDir() + "/" + lStartTime + "." + iQueueSize;
	}

	public String snapshotExistDirPath(String sPath)
	{
		return snapshotExistDirPath(sPath, false);
	}

	/**
	 * Directory markers sit under exist/dir/<crc>/<name>, where <crc> is of the parent path, or of
	 * sPath itself when bIsParent is true. The path is hashed as given, without trimming slashes,
	 * so callers must pass one path in one form.
	 */
	public String snapshotExistDirPath(String sPath, boolean bIsParent)
	{
		return replicateConfig.getRpsDir() + "/" + "exist" + "/" + "dir/" + crcHexPath(bIsParent ? sPath : LocalFileUtil.getParentPath(sPath)) + File.separator
				+ ("".equals(sPath) ? "" : LocalFileUtil.getFileName(sPath));
	}

	public String snapshotExistFilePath(String sPath)
	{
		return snapshotExistFilePath(sPath, false);
	}

	/**
	 * File markers first strip leading and trailing '/', so "/a/b/" and "a/b" map to the same
	 * marker, rps/exist/<crc of its parent>/b.
	 */
	public String snapshotExistFilePath(String sPath, boolean bIsParent)
	{
		sPath = StringUtil.rTrim(StringUtil.lTrim(sPath, "/"), "/");
		return replicateConfig.getRpsDir() + "/" + "exist" + "/" + crcHexPath(bIsParent ? sPath : LocalFileUtil.getParentPath(sPath)) + File.separator + ("".equals(sPath) ? "" : LocalFileUtil
				.getFileName(sPath));
	}

	public String snapshotNotExistDirPath(String sPath)
	{
		return snapshotNotExistDirPath(sPath, false);
	}

	/**
	 * Same layout as snapshotExistDirPath, under not-exist/dir/.
	 */
	public String snapshotNotExistDirPath(String sPath, boolean bIsParent)
	{
		return replicateConfig.getRpsDir() + "/" + "not-exist" + "/" + "dir/" + crcHexPath(bIsParent ? sPath : LocalFileUtil.getParentPath(sPath)) + File.separator
				+ ("".equals(sPath) ? "" : LocalFileUtil.getFileName(sPath));
	}

	public String snapshotNotExistFilePath(String sPath)
	{
		return snapshotNotExistFilePath(sPath, false);
	}

	/**
	 * Same trimming and layout as snapshotExistFilePath, under not-exist/.
	 */
	public String snapshotNotExistFilePath(String sPath, boolean bIsParent)
	{
		sPath = StringUtil.rTrim(StringUtil.lTrim(sPath, "/"), "/");
		return replicateConfig.getRpsDir() + "/" + "not-exist" + "/" + crcHexPath(bIsParent ? sPath : LocalFileUtil.getParentPath(sPath)) + File.separator + ("".equals(sPath) ? "" : LocalFileUtil
				.getFileName(sPath));
	}

	// Write string to text file
	// if the parent directory does not exist, create it
	// write content to the file
	private void writeTextFile(String sPath, String sText) throws IOException
	{
		File file = new File(LocalFileUtil.getParentPath(sPath));

		if (!LocalFileUtil.exists2(file))
		{
			LocalFileUtil.ensureDirectories(file);
		}

		// Overwrites any existing file with exactly sText, with no trailing newline, using
		// FileWriter's default charset; readFirstLine reads it back as the first line.
		FileWriter writer = new FileWriter(sPath);
		try
		{
			writer.write(sText);
		}
		finally
		{
			writer.close();
		}
	}

	/**
	 * Creates an empty file, truncating one that already exists; callers use it only as a presence
	 * marker.
	 */
	private void touchFile(String sPath) throws IOException
	{
		File parentPath = new File(LocalFileUtil.getParentPath(sPath));
		if (!LocalFileUtil.exists2(parentPath))
		{
			LocalFileUtil.ensureDirectories(parentPath);
		}

		OutputStream os = null;
		try
		{
			os = new FileOutputStream(sPath);
		}
		finally
		{
			if (os != null)
			{
				os.close();
			}
		}
	}

	// Read first line of a text file
	// if the file is not found, throw an exception
	private String readFirstLine(String sPath) throws IOException
	{
		// An empty file gives null, because readLine returns null at end of stream. Closing the
		// reader also closes the wrapped stream, so is is closed on its own only when the reader
		// was never built.
		BufferedReader reader = null;
		InputStream is = null;
		reader = null;
		is = null;

		try
		{
			is = new FileInputStream(sPath);
			reader = new BufferedReader(new InputStreamReader(is));
			return reader.readLine();
		}
		finally
		{
			if (reader != null)
			{
				reader.close();
			}
			else if (is != null)
			{
				is.close();
			}
		}

	}

	/**
	 * Splits the CRC32 of relPath into four bytes, most significant first, each written as 0x plus
	 * two lowercase hex digits and joined by File.separator. A CRC of 0x0A1B2C3D gives
	 * 0x0a/0x1b/0x2c/0x3d on Unix. A null or empty path gets -1 from crc32Of, so every byte is
	 * 0xff.
	 */
	private static final String crcHexPath(String relPath)
	{
		StringBuffer sb = new StringBuffer(32);

		long lCRC = crc32Of(relPath);

		long b1 = (lCRC >> 24) & 0xff;
		long b2 = (lCRC >> 16) & 0xff;
		long b3 = (lCRC >> 8) & 0xff;
		long b4 = (lCRC) & 0xff;

		// append 1st byte
		sb.append("0x");
		// Pads bytes below 16 to two digits: 0x0a, not 0xa.
		if (b1 < 16) sb.append("0");
		sb.append(Long.toHexString(b1));
		sb.append(File.separator);

		// append 2nd byte
		sb.append("0x");
		if (b2 < 16) sb.append("0");
		sb.append(Long.toHexString(b2));
		sb.append(File.separator);

		// append 3rd byte
		sb.append("0x");
		if (b3 < 16) sb.append("0");
		sb.append(Long.toHexString(b3));
		sb.append(File.separator);

		// append 4th byte
		sb.append("0x");
		if (b4 < 16) sb.append("0");
		sb.append(Long.toHexString(b4));

		return sb.toString();
	}

	/**
	 * Returns the unsigned 32-bit CRC of the UTF-8 bytes in a long, from 0 to 4294967295, so the
	 * -1 returned for null or empty input cannot collide with a real CRC.
	 */
	private static final long crc32Of(String str)
	{
		if (str == null || "".equals(str)) return -1;
		try
		{
			CRC32 crc = new CRC32();
			crc.update(str.getBytes("UTF8"));
			return crc.getValue();
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[ReplicableManager.getCRC] Unexpected UnsupportedEncodingException", e);
		}
	}

	/**
	 * Plain concatenation with no normalization: ("a", "b") gives "a/b" and ("", "b") gives "/b",
	 * which the file-marker paths trim but the dir-marker paths do not.
	 */
	public static String joinPath(String sParent, String sName)
	{
		return sParent + "/" + sName;
	}

	/**
	 * True when none of the four markers exists for sPath; callers use it so that only the first
	 * change after a snapshot is recorded.
	 */
	private boolean notInSnapshot(String sPath)
	{
		return !LocalFileUtil.exists2(new File(snapshotExistDirPath(sPath))) && !LocalFileUtil.exists2(new File(snapshotNotExistDirPath(sPath)))
				&& !LocalFileUtil.exists2(new File(snapshotExistFilePath(sPath))) && !LocalFileUtil.exists2(new File(snapshotNotExistFilePath(sPath)));
	}

	/**
	 * Exact, case-sensitive match against the pending location; a null on either side gives false.
	 */
	public boolean isSnapshotPath(String sParent, String sName)
	{
		if (!replicateConfig.isReplayEnabled())
		{
			return false;
		}

		if (replicateConfig.getPendingParent() == null || replicateConfig.getPendingFile() == null || sParent == null || sName == null)
		{
			return false;
		}

		return sParent.equals(replicateConfig.getPendingParent()) && sName.equals(replicateConfig.getPendingFile());
	}

	/**
	 * Waiters in beginMove are released whatever the new location is, and the location is stored
	 * only after the notify. Passing (null, null) also clears moveInProgress.
	 */
	public void setSnapshotPaths(String sPendingParent, String sPendingFile)
	{
		if (sPendingParent == null && sPendingFile == null)
		{
			moveInProgress = false;
		}

		synchronized (moveLock)
		{
			moveLock.notifyAll();
		}

		replicateConfig.setPendingLocation(sPendingParent, sPendingFile);
	}

	/**
	 * Holds getPathLock()'s lock on the pending file, with '/' turned into the platform separator,
	 * for the whole wait, then waits on moveLock with no timeout. An interrupt ends the wait like
	 * a notify. It needs a non-null pending parent, which beginReplicatingFile checks first.
	 */
	public void beginMove()
	{
		String sCurrentFile;
		sCurrentFile = replicateConfig.getPendingParent().replace("/", File.separator) + File.separator + replicateConfig.getPendingFile();
		getPathLock().lock(sCurrentFile);
		moveInProgress = true;

		synchronized (moveLock)
		{
			try
			{
				moveLock.wait();
			}
			catch (InterruptedException e)
			{
			}
		}

		getPathLock().unlock(sCurrentFile);
	}

	public boolean isMoveInProgress()
	{
		return moveInProgress;
	}

	/**
	 * Freezes guarded operations by holding unfreezeLock while it polls openedStreams every 1000
	 * ms, or sooner on notify, so waitForUnfreeze callers block. After 60000 ms with streams still
	 * open it throws, which releases the freeze. Being synchronized on this manager, it also
	 * excludes the monitor-guarded operations.
	 */
	public synchronized void waitForStreamsClosed() throws CloudOperationException
	{
		synchronized (unfreezeLock)
		{
			long lStartTime = System.currentTimeMillis();
			while (openedStreams.size() > 0)
			{
				if (debugMode)
				{
					System.out.println("Waiting for all streams to be closed. Opened streams = " + openedStreamPaths());
				}

				if ((System.currentTimeMillis() - lStartTime) > 60000)
				{
					throw new CloudOperationException("Outputstreams are not closed in one minute. Paths = " + openedStreamPaths());
				}

				try
				{
					synchronized (streamLock)
					{
						streamLock.wait(1000);
					}
				}
				catch (InterruptedException e)
				{
					/* Just continue */
				}
			}
		}
	}

	/**
	 * Returns at once unless waitForStreamsClosed currently holds unfreezeLock; nothing stays held
	 * afterwards.
	 */
	private void waitForUnfreeze()
	{
		if (debugMode)
		{
			System.out.println(DateParser.formatNow(java.util.Locale.US) + " Waiting for unfreeze");
		}

		// blocks while another thread holds the unfreeze lock
		synchronized (unfreezeLock)
		{
		}

		if (debugMode)
		{
			System.out.println(DateParser.formatNow(java.util.Locale.US) + " UNFREEZE_TOKEN=" + unfreezeLock.hashCode() + " Finished waiting for unfreeze");
		}
	}

	/**
	 * The shorter overloads fill missing rename targets with empty strings and the file size with
	 * 0, so only the full form reaches the queue.
	 */
	private void logChange(String sPath, long lLastModifiedMs, LogType type, String sFromParent, String sFromName) throws IOException
	{
		logChange(sPath, lLastModifiedMs, type, sFromParent, sFromName, "", "");
	}

	private void logChange(String sPath, long lLastModifiedMs, LogType type, String sFromParent, String sFromName, long lFileSize) throws IOException
	{
		logChange(sPath, lLastModifiedMs, type, sFromParent, sFromName, "", "", lFileSize);
	}

	private void logChange(String sPath, long lLastModifiedMs, LogType type, String sFromParent, String sFromName, String sToParent, String sToName) throws IOException
	{
		logChange(sPath, lLastModifiedMs, type, sFromParent, sFromName, sToParent, sToName, 0);
	}

	/**
	 * Nothing is logged while a resync is needed, when from-parent is null, for the backup set's
	 * own "rps" entry (from-parent equal to the backup-set id and name "rps"), or for paths the
	 * file regex does not fully match.
	 */
	private void logChange(String sPath, long lLastModifiedMs, LogType type, String sFromParent, String sFromName, String sToParent, String sToName, long lFileSize) throws IOException
	{
		if (replicateConfig.isResyncNeeded())
		{
			return;
		}
		else if (sFromParent == null)
		{
			return;
		}
		else if (replicateConfig.getBackupSetId().equals(sFromParent) && "rps".equals(sFromName))
		{
			return;
		}

		if (!logPathPattern.matcher(sPath).matches())
		{
			return;
		}

		PersistentQueue chgLogs = replicateConfig.getReplayLogs();
		int iQueueSize = replicateConfig.getQueueSize();
		// The entry records the queue size at enqueue time, along with the type, mtime and both
		// locations.
		ChangeLogEntry entry = new ChangeLogEntry(iQueueSize, type, lLastModifiedMs, sFromParent, sFromName, sToParent, sToName);
		chgLogs.add(entry);

		// count the replicated bytes when a new entry was added to the replay logs
		if (entry.getType() == LogType.New)
		{
			// Only New entries add lFileSize to the replicated-byte count and persist the config.
			replicateConfig.addBytesReplicated(lFileSize);
			replicateConfig.saveConfig();
		}

		// In sleep mode a logged change restarts replication: if the task is not already queued,
		// the mode switches to REPLAY and the task is scheduled under the snapshot root. An
		// interrupt while scheduling is swallowed after the mode has been switched.
		if (replicateConfig.isSleepMode())
		{
			try
			{
				if (!replicationScheduler.getQueue().contains(replicationTask))
				{
					if (replicateConfig.isSleepMode())
					{
						replicateConfig.setMode(ReplicateConfig.Mode.REPLAY); //Set to replay mode
					}

					if (verboseMode)
					{
						String sTag = "[ReplicableManager.logChanges]";
						String sTag1 = "[ReplicableManager.logChanges][Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = "
								+ replicateConfig.getDestId() + "]";
						System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + "Run replication" + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled()
								+ ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isResyncDone() + ", repCfg.getReplicatorKey() = "
								+ replicateConfig.getSnapshotRoot() + ", sParent = " + sFromParent + ", sName = " + sFromName + ", sPath = " + sPath + ", lLastModified = " + lLastModifiedMs
								+ ", sParent2 = " + sToParent + ", sName2 = " + sToName + ", lFileSize = " + lFileSize);
					}

					replicationScheduler.schedule(replicationTask, replicateConfig.getSnapshotRoot(), false);
				}
			}
			catch (InterruptedException e)
			{
				// Just continue
			}
		}
	}

	/**
	 * Wakes threads in wait() on this monitor, the replicator, beginMove waiters on moveLock and
	 * stream waiters on streamLock. The pending location is left as is, so a woken beginMove
	 * returns and its caller carries on.
	 */
	public void releaseAll()
	{
		synchronized (this)
		{
			this.notifyAll();
		}

		if (fileReplicator != null)
		{
			fileReplicator.wakeUp();
		}

		synchronized (moveLock)
		{
			moveLock.notifyAll();
		}
		wakeStreamWaiters();
	}

	/**
	 * Records from-to under the mtime key in the moved-files tree, with slashes trimmed and "///"
	 * as the separator. Entries with the same mtime share one value list and are appended in call
	 * order, which getMovedPath follows to chain moves. Database errors become RuntimeException.
	 */
	public void addMovedPath(String sFromPath, String sToPath, long lLastModifiedMs)
	{
		sFromPath = StringUtil.lTrim(StringUtil.rTrim(sFromPath, "/"), "/");
		sToPath = StringUtil.lTrim(StringUtil.rTrim(sToPath, "/"), "/");

		try
		{
			IBptree.LongKey key = new IBptree.LongKey(lLastModifiedMs);
			Iterator<?> iter = replicateConfig.getMoveFilesDb().search(key);
			IBptree.SimpleValues<String> values = null;
			if (iter.hasNext())
			{
				values = (IBptree.SimpleValues<String>)iter.next();
			}
			if (verboseMode)
			{
				String sTag = Thread.currentThread().getName() + " [ReplicableManager.addMovedPath]";
				String sTag1 = sTag + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "] ";
				System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + " values = " + (values == null ? " null" : values.toString()) + " sFromPath = " + sFromPath + " sToPath = " + sToPath
						+ " lLastModified = " + lLastModifiedMs);
			}
			if (values == null)
			{
				values = new IBptree.SimpleValues<>();
				values.getValues().add(sFromPath + "///" + sToPath);
				replicateConfig.getMoveFilesDb().insert(new IBptree.LongKey(lLastModifiedMs), values);
			}
			else
			{
				values.getValues().add(sFromPath + "///" + sToPath);
				replicateConfig.getMoveFilesDb().update(values, values);
			}
		}
		catch (DatabaseException e)
		{
			throw new RuntimeException("Failed ReplicableManager.addMovedPath()", e);
		}
	}

	/**
	 * Throws when no entry exists for the mtime. Otherwise it scans the list in order, starting at
	 * the entry whose source equals parent/name with slashes trimmed, then following each later
	 * entry whose source equals the current target. ["a/x///a/y", "a/y///t/1"] with key a/x gives
	 * "t/1". It returns null when the key has entries but none for this path.
	 */
	@SneakyThrows
	public String getMovedPath(String sParent, String sName, long lLastModified)
	{
		synchronized (movedPathLock)
		{
			String sTo = null;
			IBptree.LongKey key = new IBptree.LongKey(lLastModified);
			IBptree.SimpleValues<String> values = null;

			try
			{
				Iterator<?> iter = replicateConfig.getMoveFilesDb().search(key);
				if (iter.hasNext())
				{
					values = (IBptree.SimpleValues<String>)iter.next();
				}
			}
			catch (DatabaseException e)
			{
				throw new CloudOperationException("Error reading BlockDB, " + e.getMessage());
			}
			if (verboseMode)
			{
				String sTag = Thread.currentThread().getName() + " [ReplicableManager.getMovedPath]";
				String sTag1 = sTag + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "] ";
				System.out.println(sTag1 + DateParser.formatNow(java.util.Locale.US) + " values = " + (values == null ? " null" : values.toString()) + " sParent = " + sParent + " sName = " + sName
						+ " lLastModified = " + lLastModified);
			}

			if (values == null)
			{
				throw new CloudOperationException("Cannot find moved path of file " + sParent + "/" + sName);
			}

			String sKey = StringUtil.lTrim(StringUtil.rTrim(joinPath(sParent, sName), "/"), "/");
			for (String str : (ArrayList<String>)values.getValues())
			{
				String[] values2 = StringUtil.split(str, "///");
				if (values2[0].equals(sKey))
				{
					sTo = values2[1];
				}
				else
				{
					if (sTo != null)
					{
						if (values2[0].equals(sTo)) sTo = values2[1];
					}
				}
			}
			return sTo;
		}
	}

	/**
	 * Strips the destination-dir prefix and then the leading '/' or separators; paths without that
	 * prefix come back unchanged. With dest "/d", "/d/a/b" gives "a/b".
	 */
	final String toRelativePath(String sPath)
	{
		if (sPath.startsWith(replicateConfig.getDestDir()))
		{
			sPath = sPath.substring(replicateConfig.getDestDir().length());
			if (sPath.startsWith("/"))
			{
				sPath = StringUtil.lTrim(sPath, "/");
			}
			else if (sPath.startsWith(File.separator))
			{
				sPath = StringUtil.lTrim(sPath, File.separator);
			}
		}
		return sPath;
	}

	/**
	 * Replaces any earlier replicator reference. The new one is built with this manager and the
	 * config's resync-mode flag at this moment, and it is the instance the mutation paths hand
	 * preserved files to.
	 */
	public FileReplicator createFileReplicator(String destAddr, String destType, String restoreLoc, String destroyLoc, ReplicateConfig repCfg, CloudStorage srcManager, boolean isFileLevelReplication)
	{
		fileReplicator = new FileReplicator(destAddr, destType, restoreLoc, destroyLoc, this, repCfg, srcManager, repCfg.isResyncMode(), isFileLevelReplication);
		return fileReplicator;
	}

	/**
	 * Case-sensitive suffix test against excludedSuffixes: "db.bdb" is excluded, "db.BDB" is not.
	 */
	static boolean isExcludedFile(String sPath)
	{
		String[] suffixes = excludedSuffixes;
		boolean isExcluded = false;
		int iCount = suffixes.length;

		for (int i = 0; i < iCount; i++)
		{
			if (sPath.endsWith(suffixes[i]))
			{
				isExcluded = true;
				break;
			}
		}

		return isExcluded;
	}

	/**
	 * Stores the task that logChange looks for in the scheduler queue and schedules when it is
	 * absent.
	 */
	public void setReplicationTask(ReplicationListener replicationTask)
	{
		this.replicationTask = replicationTask;
	}

	/**
	 * Returns a string containing the filenames of streams open within this replicable manager.
	 * 
	 * @return String
	 */
	private String openedStreamPaths()
	{
		// Joins the tracked paths with ", ", so ["a/x", "b/y"] gives "a/x, b/y" and an empty list
		// gives "".
		String sMsg = "";
		for (String fileName : openedStreams)
		{
			sMsg += (sMsg.length() == 0 ? "" : ", ") + fileName;
		}
		return sMsg;
	}

	/**
	 * Replaces the scheduler that logChange queues replication on; the new one takes effect from
	 * the next logged change.
	 */
	public void setReplicationScheduler(TaskScheduler s)
	{
		replicationScheduler = s;
	}
}
