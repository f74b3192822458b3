/*
 * Wraps the local disk manager so that, while a snapshot is pending, each write or delete first
 * keeps the file's pre-change state: the old copy is relocated and a row is written to the
 * replicate store. Reads can then ask for a snapshot view, which takes that row when there is one
 * and falls back to the live disk when there is none. Changes are also queued as replay log rows,
 * and a sleeping replicator worker is rescheduled. A fair read/write lock sets the order:
 * commitSnapshot and releaseSnapshot hold the write lock, and the file operations hold the read
 * lock, so a snapshot never starts or ends while one of them is running. The map of open output
 * streams is shared with the stream wrappers, and commitSnapshot reads it. Snapshot-view reads
 * need commitSnapshot first, and scheduling needs setScheduler and setReplicateWorker (or the
 * constructor's scheduler).
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ListFilesTask;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.local.replicate.IConstants;
import com.ixdaria.afc.cloud.local.replicate.ReplicateDB;
import com.ixdaria.afc.cloud.local.replicate.SnapshotView;
import com.ixdaria.afc.cloud.local.replicate.SnapshotView$Row;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * File operations take the read lock and snapshot boundaries take the write lock. Each public
 * operation here also has a variant with a snapshot-view flag, and passing false gives the plain
 * live-disk behaviour.
 */
public class ReplicableManager extends LocalDiskManager implements IConstant, DestSession
{
	/**
	 * Fair mode grants the lock in arrival order, so a waiting commitSnapshot or releaseSnapshot
	 * is not held off forever by a steady flow of file operations on the read lock.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);
	/**
	 * Package-visible so that helpers in this package can hold the same read lock. Every file
	 * operation here locks it for its whole body, not just for the snapshot-store calls.
	 */
	final Lock readLock = rwLock.readLock();
	private final Lock writeLock = rwLock.writeLock();

	/**
	 * Gates the change logging in exists(String) and setLastModified. delete logs whenever
	 * replication is active, whatever this flag says.
	 */
	private volatile boolean logChanges;
	/**
	 * Compiled once from the configured file filter. logChangeFull uses matches(), so the whole
	 * relative path has to match and a match on part of it is not enough.
	 */
	private final Pattern pathPattern;

	/**
	 * Holds the mode flags read throughout: active, replay pending, resync, paused and sleep. It
	 * also performs the relocation helpers copyOpenFile, newSeqFilePath and openReplicaStream.
	 */
	ReplicateConfig replicateConfig;
	// debug switches of this class: the IConstant flag named for it (property com.ixdaria.afc.cloud.debug.replicableManager)
	private static final boolean bDebug = replicableManagerDebug;
	private static final boolean bVerboseDebug = replicableManagerDebug;
	/**
	 * Keys are joinPath2(parent, name) of every stream handed out by openTrackedOutputStream.
	 * commitSnapshot reads this set to mark files still being written as absent.
	 */
	ConcurrentSkipListMap<String, OutputStream> openedOutputStreams;
	/**
	 * Only the most recent FileReplicator built by startReplication is kept, so stopReplication
	 * reaches only that one.
	 */
	private FileReplicator replicatorThread;
	/**
	 * Volatile because setScheduler can replace it while logChangeFull reads it on other threads.
	 */
	private volatile ReplicateScheduler scheduler;
	/**
	 * The task handed to the scheduler in logChangeFull. It has to be set through
	 * setReplicateWorker before changes are logged while the worker sleeps.
	 */
	private Replicator replicateWorker;
	/**
	 * Snapshot rows and replay logs, all keyed by loginName and backupSetId. It is the same store
	 * that logChangeFull gets again through replicateConfig.getStateStore().
	 */
	private final ReplicateDB snapshotStore;

	/**
	 * Login and backup set ID are captured once here. logChangeFull, however, compares sParent
	 * against replicateConfig.getBackupSetId() read at call time.
	 */
	private String loginName;
	private String backupSetId;

	/**
	 * Builds the underlying disk manager from the replayer's access info, directory, task pool and
	 * event dispatcher. Compiling the file filter throws PatternSyntaxException if the configured
	 * expression is invalid.
	 */
	public ReplicableManager(ReplicateConfig repCfg, ReplicateScheduler scheduler, boolean doLog, ThrottleSetting ioContext)
	{
		super(repCfg.getRpsReplayer().getAccessInfo(), repCfg.getRpsReplayer().getDirectory(), repCfg.getRpsReplayer().getTaskPool(), repCfg.getRpsReplayer().getEventDispatcher(), ioContext);

		replicateConfig = repCfg;
		this.scheduler = scheduler;
		pathPattern = Pattern.compile(replicateConfig.getFileFilter());
		logChanges = doLog;
		openedOutputStreams = new ConcurrentSkipListMap<String, OutputStream>(); // sorted by path

		snapshotStore = repCfg.getStateStore();

		loginName = repCfg.getLogin();
		backupSetId = repCfg.getBackupSetId();
	}

	/**
	 * Plain concatenation with no normalisation: ("docs", "a.txt") gives "docs/a.txt" and
	 * ("docs/", "a.txt") gives "docs//a.txt". It produces the keys of openedOutputStreams, so
	 * callers that remove keys must build them the same way.
	 */
	public static String joinPath2(String sParentDir, String sName)
	{
		return sParentDir + "/" + sName;
	}

	/**
	 * Wakes the threads waiting on the open-stream map for a stream to close (a ReplicatingOutputStream
	 * calls it after removing itself from the map, holding its monitor).
	 */
	public void signalStreams()
	{
		// notifyAll must run while holding the object's monitor, otherwise it throws
		// IllegalMonitorStateException. Waiters therefore have to wait on this same map object.
		synchronized (openedOutputStreams)
		{
			openedOutputStreams.notifyAll();
		}
	}

	/**
	 * Returns without doing anything when replay is disabled or a snapshot is already pending, so
	 * calling it twice before releaseSnapshot keeps the first snapshot.
	 */
	@SneakyThrows
	public void commitSnapshot()
	{ // take snapshot
		if (!replicateConfig.isReplayEnabled())
			return;
		if (replicateConfig.isReplayPending())
			return;
		// The write lock waits for all in-flight reads, writes and deletes to finish, and blocks
		// new ones until the snapshot bookkeeping is consistent.
		writeLock.lock();
		// The timestamp is taken after the lock is acquired, so it marks a point at which no file
		// operation is running.
		long lStartTime = System.currentTimeMillis();
		try
		{
			replicateConfig.setTakingSnapshot(true);

			// The previous view, replay logs and pending-file records are all dropped, so any
			// changes logged before this commit are not replayed.
			snapshotStore.deleteSnapshotView(loginName, backupSetId);
			snapshotStore.clearReplayLogs(loginName, backupSetId);
			snapshotStore.clearPendingFiles(loginName, backupSetId);

			// files still being written are marked as not existing in the snapshot
			for (String sFilePath : openedOutputStreams.keySet())
			{
				String sParentDir = FileUtil.getParent(sFilePath);
				String sName = FileUtil.getName(sFilePath);
				// A file still open for writing has no finished content yet. Marking it NotExist
				// keeps a half-written file out of the snapshot view.
				snapshotStore.setSnapshotRow(loginName, backupSetId, sParentDir, sName, IConstants.FileType.File, IConstants.ExistType.NotExist);
			}

			// Set last. If any store call above throws, the pending flag stays false and the other
			// operations keep treating the disk as having no snapshot.
			replicateConfig.setReplayPending(true);
		}
		catch (Exception ex)
		{
			throw new CloudException2(ex.getMessage(), ex);
		}
		finally
		{
			writeLock.unlock();
		}
		// Runs only after the try block completes normally. The early returns and any exception
		// leave the previous snapshot time in place.
		replicateConfig.setSnapshotTime(lStartTime);
	}

	/**
	 * Synchronised on the manager as well as the write lock. It removes the view and clears the
	 * pending flag, but leaves the replay logs for the replicator.
	 */
	public synchronized void releaseSnapshot()
	{
		writeLock.lock();
		long lStartTime = System.currentTimeMillis();
		try
		{
			snapshotStore.deleteSnapshotView(loginName, backupSetId);
			replicateConfig.setReplayPending(false);
		}
		finally
		{
			writeLock.unlock();
		}
		// The snapshot time is advanced only when the dispatcher has not been interrupted, so an
		// interrupted run keeps its older snapshot time.
		if (!eventDispatcher.isInterrupted())
			replicateConfig.setSnapshotTime(lStartTime);
	}

	@Override
	public InputStream getInputStream(String sDirPath, String sName)
	{
		// Always the live file. The -1 range bounds select a whole-file read.
		return openInputStream(sDirPath, sName, false, -1, -1);
	}

	@Override
	public InputStream openRangeInputStream(String sDirPath, String sName, long lRangeStart, long lRangeEnd)
	{
		return openInputStream(sDirPath, sName, false, lRangeStart, lRangeEnd);
	}

	public InputStream getSnapshotInputStream(String sDirPath, String sName, boolean inSnapshotView)
	{
		return openInputStream(sDirPath, sName, inSnapshotView, -1, -1);
	}

	@SneakyThrows
	public InputStream openInputStream(String sParent, String sName, boolean sInSnapshotView, long lRangeStart, long lRangeEnd)
	{
		if (!sInSnapshotView)
		{
			if (lRangeStart < 0 || lRangeEnd < 0)
				return super.openInputStream(sParent, sName); // full file
			else
				return super.openRangeInputStream(sParent, sName, lRangeStart, lRangeEnd); // range

		}

		readLock.lock();
		try
		{
			// When replication is not active, the snapshot flag is ignored and the live file is
			// served.
			if (replicateConfig.isNotActive())
			{
				if (lRangeStart < 0 || lRangeEnd < 0)
					return super.openInputStream(sParent, sName); // full file
				else
					return super.openRangeInputStream(sParent, sName, lRangeStart, lRangeEnd); // range
			}

			if (!replicateConfig.isReplayPending())
				throw new CloudException2("[ReplicableManager.getInputStream] A snapshot doesn't exist");

			if (!replicateConfig.isResync())
				throw new CloudException2("[ReplicableManager.getInputStream] Cannot read snapshot in replay mode");

			SnapshotView$Row snapshotRow = snapshotStore.getSnapshotRow(loginName, backupSetId, sParent, sName);
			if (snapshotRow == null)
			{
				String sFullPath = getFullPath(sParent, sName);
				// No row means the path was not written or deleted since the commit, so the live
				// file still holds the snapshot content. The range bounds are passed on unchanged,
				// including negative ones.
				return replicateConfig.openReplicaStream(sParent, sName, lRangeStart, lRangeEnd, sFullPath);
			}

			// A NotExist row (the file was created after the snapshot) or a directory row cannot
			// be opened as a file in the snapshot view.
			if (snapshotRow.getExistType() != IConstants.ExistType.Exist || snapshotRow.getFileType() != IConstants.FileType.File)
			{
				throw new CloudException2("[ReplicableManager.getInputStream] File " + sParent + "/" + sName + " does not exist in snapshot");
			}

			// The location recorded when openTrackedOutputStream or delete moved the original
			// away.
			String sFullPath = snapshotRow.getFilePath();
			return replicateConfig.openReplicaStream(sParent, sName, lRangeStart, lRangeEnd, sFullPath); // Use snapshot to open stream
		}
		catch (SQLException e)
		{
			throw new CloudException2("[ReplicableManager.getInputStream] Failed to getSnapshotRow" + " for" + " sLoginName='" + loginName + "'" + " sBackupSetID='" + backupSetId + "'" + " sParent='" + sParent + "'" + " sName='" + sName + "'" + " Error='" + e.getMessage() + "'", e);
		}
		catch (IOException e)
		{
			throw new CloudException2("[ReplicableManager.getInputStream] Failed to open exist file", e);
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public OutputStream getOutputStreamWithOffset(String sParent, String sName, long lPreExtendedFileSize)
	{
		// Never appends and uses position 0, so the file is written from its start.
		return openOutputStream(sParent, sName, lPreExtendedFileSize, false, 0);
	}

	/**
	 * Splits a full relative path into parent and name. The checksum takes effect because this
	 * path opens a non-append stream.
	 */
	public OutputStream createChecksummedOutputStream(String sFilePath, long lPreExtendedFileSize, CRC32 checksum)
	{
		String sParent = FileUtil.getParent(sFilePath);
		String sName = FileUtil.getName(sFilePath);

		return openTrackedOutputStream(sParent, sName, lPreExtendedFileSize, false, 0, checksum);
	}

	@Override
	public OutputStream openOutputStream(String sParent, String sName, long lPreExtendedFileSize, boolean bAppend, long lPos)
	{
		return openTrackedOutputStream(sParent, sName, lPreExtendedFileSize, bAppend, lPos, null);
	}

	@SneakyThrows
	public OutputStream openTrackedOutputStream(String sParent, String sName, long lPreExtendedFileSize, boolean bAppend, long lPos, CRC32 checksum)
	{
		String sMethod = Thread.currentThread().getName() + " [ReplicableManager.getOutputStream]";
		String sHeader = sMethod + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (bVerboseDebug)
			System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Start getOutputStream, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sParent = " + sParent + ", sName = " + sName + ", lPreExtendFileSize = " + lPreExtendedFileSize + ", ReplicableManager = " + hashCode());

		String sRelatedFullPath = joinPath2(sParent, sName);
		readLock.lock();
		try
		{
			if (replicateConfig.isActive() && replicateConfig.isReplayPending())
			{
				// exists here checks the live disk. A file that does not exist yet is recorded as
				// NotExist, so the snapshot view keeps hiding it.
				if (!exists(sParent, sName))
				{
					// The file is created by this write, so the snapshot records it as absent.
					snapshotStore.setSnapshotRow(loginName, backupSetId, sParent, sName, IConstants.FileType.File, IConstants.ExistType.NotExist);
				}
				else
				{
					// Relocate the file under the Snapshot with its original modification time
					String sFullPath = getFullPath(sParent, sName);
					// A non-null result means the file already sits under the snapshot area. Its
					// row takes that copy's modification time and size.
					String sRelocatedPath = replicateConfig.copyOpenFile(sParent, sName, sFullPath);
					if (sRelocatedPath != null)
					{ // The file has already been relocated under the snapshot
						File f = new File(sRelocatedPath);

						long lModifyDate = f.lastModified();

						long lFileSize = f.length();
						snapshotStore.setSnapshotRow(loginName, backupSetId, sParent, sName, IConstants.FileType.File, IConstants.ExistType.Exist, sRelocatedPath, lModifyDate, lFileSize);
					}
					else
					{
						// Move the existing file under the snapshot
						File fOriginalPath = new File(getFullPath(sParent, sName));
						String sSnapshotFilePath = replicateConfig.newSeqFilePath();
						File fSnapshotFile = new File(sSnapshotFilePath);

						// Moving the original out leaves the live path free for the new stream,
						// while the snapshot keeps the old bytes at the sequence path. If the
						// rename fails, no row is written and the write goes ahead on the existing
						// file.
						boolean bDeleteOK = FileUtil.renameTo(fOriginalPath, fSnapshotFile);
						if (bDeleteOK)
						{
							long lSnapshotLastModified = fSnapshotFile.lastModified();
							long lSnapshotSize = fSnapshotFile.length();
							if (bDebug)
								System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + " [repCfg.isSnapshotTaken.exists.isNotInSnapshot] fReplay lm = " + lSnapshotLastModified);
							snapshotStore.setSnapshotRow(loginName, backupSetId, sParent, sName, IConstants.FileType.File, IConstants.ExistType.Exist, sSnapshotFilePath, lSnapshotLastModified, lSnapshotSize);
						}
					}

				}
			}

			OutputStream os;
			// Only the non-append path uses the checksum. The append path opens a random-access
			// stream positioned at lPos.
			if (!bAppend)
			{
				os = super.openOutputStreamWithChecksum(sParent, sName, lPreExtendedFileSize, false, false, false, false, 65536, true, checksum);
			}
			else
			{
				os = getRandomAccessOutputStream(sParent, sName, lPos);
			}

			// The wrapper gets this manager so that it can take itself out of openedOutputStreams
			// and call signalStreams when it closes.
			OutputStream ros = new ReplicatingOutputStream(this, os, sParent, sName, sRelatedFullPath);
			// Registered only after the underlying stream opened. A second open of the same path
			// replaces the earlier entry under the same key.
			openedOutputStreams.put(sRelatedFullPath, ros);

			if (bVerboseDebug)
				System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "[ReplicableManager.getOutputStream]" + "Finished, return null, sParent = " + sParent + ", sName = " + sName + ", cslsOpenedOutputStreams = " + openedOutputStreams.hashCode() + ", ReplicableManager = " + hashCode());
			return ros;
		}
		catch (SQLException ex)
		{
			openedOutputStreams.remove(sRelatedFullPath);
			// Pausing here stops replication from going on after a write whose snapshot handling
			// or open failed.
			replicateConfig.setPaused(true);

			String sMsg = sHeader + "Unexpected SQLException. Message=" + ex.getMessage();
			throw new CloudException2(sMsg, ex);
		}
		catch (CloudException ex2)
		{
			openedOutputStreams.remove(sRelatedFullPath);
			replicateConfig.setPaused(true);

			String sMsg = sHeader + "Unexpected CloudException. Message=" + ex2.getMessage();
			throw new CloudException2(sMsg, ex2);
		}
		catch (Throwable e)
		{
			// Catches errors and runtime exceptions as well, so every failure path removes the map
			// entry and pauses replication.
			openedOutputStreams.remove(sRelatedFullPath);
			replicateConfig.setPaused(true);
			String sMsg = sHeader + "Unexpected Throwable. Message=" + e.getMessage();
			throw new CloudException2(sMsg, e);
		}
		finally
		{
			// The lock covers only the snapshot bookkeeping and the open. Writes through the
			// returned stream happen without it.
			readLock.unlock();
		}
	}

	@Override
	@SneakyThrows
	public boolean exists(String sDir)
	{
		String sMethod = Thread.currentThread().getName() + " [ReplicableManager.mkdirs]";
		String sHeader = sMethod + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (bDebug)
			System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Start mkdirs, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sDir = " + sDir + ", ReplicableManager = " + hashCode());

		readLock.lock();
		try
		{
			if (replicateConfig.isNotActive())
				return super.mkdirs(sDir, false, false);

			if (bDebug)
				System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Synchronized mkdirs, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sDir = " + sDir + ", ReplicableManager = " + hashCode());
			boolean bExists = super.mkdirs(sDir, false, false);
			// A directory that mkdirs reports as created did not exist at snapshot time. The
			// NotExist row hides it from the snapshot view.
			if (bExists)
			{
				if (replicateConfig.isReplayPending())
				{
					if (bDebug)
						System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "mkdirs, not exists and not in snapshot, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sDir = " + sDir + ", ReplicableManager = " + hashCode());
					String sParentDir = FileUtil.getParent(sDir);
					String sName = FileUtil.getName(sDir);
					snapshotStore.setSnapshotRow(loginName, backupSetId, sParentDir, sName, IConstants.FileType.Directory, IConstants.ExistType.NotExist);
				}
			}

			// Logged whenever logChanges is set, whether or not mkdirs returned true.
			if (logChanges)
			{
				// The directory path is passed as both the related path and the parent, with an
				// empty name: for "a/b" the row gets parent "a/b" and name "".
				logChange(sDir, 0, IConstant$LogType.Mkdirs, sDir, "");
			}

			return bExists;
		}
		catch (IOException e)
		{
			eventDispatcher.logError(e);
			throw new CloudException2("[ReplicableManager.mkdirs]" + "[IOException]" + " Failed to create directory " + sDir, e);
		}
		catch (SQLException e)
		{
			eventDispatcher.logError(e);
			throw new CloudException2("[ReplicableManager.mkdirs]" + "[SQLException]" + " Failed to create directory " + sDir, e);
		}
		catch (Exception e)
		{
			eventDispatcher.logError(e);
			throw new CloudException2("[ReplicableManager.mkdirs]" + "[Exception]" + " Failed to create directory " + sDir, e);
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public boolean exists(String sParent, String sName)
	{
		// Live view only, with no lock and no snapshot lookup.
		return existsInSnapshot(sParent, sName, false);
	}

	@SneakyThrows
	public boolean existsInSnapshot(String sParent, String sName, boolean bSnapshotView)
	{
		String sMethod = Thread.currentThread().getName() + " [ReplicableManager.exists]";
		String sHeader = sMethod + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (bVerboseDebug)
			System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Start exists, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sParent = " + sParent + ", sName = " + sName + ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + hashCode());

		if (!bSnapshotView)
			return super.exists(sParent, sName);
		readLock.lock();
		try
		{
			if (replicateConfig.isNotActive())
				return super.exists(sParent, sName);

			if (bVerboseDebug)
				System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Synchronized exists, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sParent = " + sParent + ", sName = " + sName + ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + hashCode());
			// Snapshot-view queries throw rather than answer from the live disk when no snapshot
			// is pending or the mode is not resync.
			if (!replicateConfig.isReplayPending())
				throw new CloudException2("[ReplicableManager.exists] A snapshot doesn't exist");

			if (!replicateConfig.isResync())
				throw new CloudException2("[ReplicableManager.exists] Cannot read snapshot in replay mode");

			SnapshotView$Row snapshotRow = snapshotStore.getSnapshotRow(loginName, backupSetId, sParent, sName);
			if (snapshotRow == null)
			{
				return existsInSnapshot(sParent, sName, false);
			}

			return snapshotRow.getExistType() == IConstants.ExistType.Exist;
		}
		catch (SQLException e)
		{
			throw new CloudException2("[ReplicableManager.exists]" + " Failed to getSnapshotRow" + " for" + " sLoginName='" + loginName + "'" + " sBackupSetID='" + backupSetId + "'" + " sParent='" + sParent + "'" + " sName='" + sName + "'" + " Error='" + e.getMessage() + "'", e);
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public boolean isFile2(String sParent, String sName)
	{
		return isFileInSnapshot(sParent, sName, false);
	}

	@SneakyThrows
	public boolean isFileInSnapshot(String sParent, String sName, boolean bSnapshotView)
	{
		if (!bSnapshotView)
			return super.isFile2(sParent, sName);

		readLock.lock();
		try
		{
			if (replicateConfig.isNotActive())
			{
				return super.isFile2(sParent, sName);
			}

			if (!replicateConfig.isReplayPending())
				throw new CloudException2("[ReplicableManager.isFile] A snapshot doesn't exist");

			if (!replicateConfig.isResync())
				throw new CloudException2("[ReplicableManager.isFile] Cannot read snapshot in replay mode");

			SnapshotView$Row snapshotRow = null;
			try
			{
				snapshotRow = snapshotStore.getSnapshotRow(loginName, backupSetId, sParent, sName);
			}
			catch (SQLException e)
			{
				throw new CloudException2("[ReplicableManager.isFile]" + " Failed to getSnapshotRow" + " for" + " sLoginName='" + loginName + "'" + " sBackupSetID='" + backupSetId + "'" + " sParent='" + sParent + "'" + " sName='" + sName + "'" + " Error='" + e.getMessage() + "'", e);
			}

			if (snapshotRow == null)
			{
				return isFileInSnapshot(sParent, sName, false);
			}

			boolean exist = snapshotRow.getExistType() == IConstants.ExistType.Exist && snapshotRow.getFileType() == IConstants.FileType.File;
			return exist;
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public boolean isDirectory(String sParent, String sName)
	{
		return isDirectoryInSnapshot(sParent, sName, false);
	}

	@SneakyThrows
	public boolean isDirectoryInSnapshot(String sParent, String sName, boolean bSnapshotView)
	{
		if (!bSnapshotView)
			return super.isDirectory(sParent, sName);

		readLock.lock();
		try
		{
			if (replicateConfig.isNotActive())
			{
				return super.isDirectory(sParent, sName);
			}

			if (!replicateConfig.isReplayPending())
				throw new CloudException2("[ReplicableManager.isDir] A snapshot doesn't exist");

			if (!replicateConfig.isResync())
				throw new CloudException2("[ReplicableManager.isDir] Cannot read snapshot in replay mode");

			SnapshotView$Row snapshotRow = null;
			try
			{
				snapshotRow = snapshotStore.getSnapshotRow(loginName, backupSetId, sParent, sName);
			}
			catch (SQLException e)
			{
				throw new CloudException2("[ReplicableManager.isDir]" + " Failed to getSnapshotRow" + " for" + " sLoginName='" + loginName + "'" + " sBackupSetID='" + backupSetId + "'" + " sParent='" + sParent + "'" + " sName='" + sName + "'" + " Error='" + e.getMessage() + "'", e);
			}

			if (snapshotRow == null)
			{
				return isDirectoryInSnapshot(sParent, sName, false);
			}

			boolean exist = snapshotRow.getExistType() == IConstants.ExistType.Exist && snapshotRow.getFileType() == IConstants.FileType.Directory;
			return exist;
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	@SneakyThrows
	public boolean copy(String sSourceParent, String sSourceName, String sTargetParent, String sTargetName)
	{
		throw new CloudException(Thread.currentThread().getName() + " [ReplicableManager.renameTo] Not supported");
	}

	@Override
	@SneakyThrows
	public boolean delete(RecycleBin$Option option, String sParent, String sName, FileSystemObjectType sLocalFileType)
	{
		String sMethod = Thread.currentThread().getName() + " [ReplicableManager.delete]";
		String sHeader = sMethod + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (bDebug)
			System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Start delete, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sParent = " + sParent + ", sName = " + sName + ", ReplicableManager = " + hashCode());

		boolean bDeleteOK = false;
		boolean bAddToSnapshotView = false;
		long lSnapshotLastModified = 0;
		long lSnapshotSize = 0;
		readLock.lock();
		try
		{
			if (replicateConfig.isNotActive())
				return super.delete(option, sParent, sName, sLocalFileType);

			// Checked on the live disk before anything is removed, since afterwards the path can
			// no longer be checked.
			boolean bIsDir = super.isDirectory(sParent, sName);
			String sFullPath = getFullPath(sParent, sName);
			String sRelocatedPath = null;
			if (!replicateConfig.isReplayPending())
				bDeleteOK = super.delete(option, sParent, sName, sLocalFileType);
			else if (bIsDir)
				bDeleteOK = bAddToSnapshotView = super.delete(option, sParent, sName, sLocalFileType);
			else if ((sRelocatedPath = replicateConfig.copyOpenFile(sParent, sName, sFullPath)) != null)
			{ // The file has already been relocated under the snapshot
				bAddToSnapshotView = true;
				bDeleteOK = true;
				File f = new File(sRelocatedPath);
				lSnapshotLastModified = f.lastModified();
				lSnapshotSize = f.length();
				if (bDebug)
					System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "delete, repCfg.checkReplicatingFile(), repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sParent = " + sParent + ", sName = " + sName + ", sRelocatedPath = " + sRelocatedPath + ", ReplicableManager = " + hashCode());
			}
			else if (replicateConfig.isReplayPending())
			{ // Move the existing file under the snapshot instead of deleting it
				File fOriginalPath = new File(getFullPath(sParent, sName));
				sRelocatedPath = replicateConfig.newSeqFilePath();
				File fSnapshotFile = new File(sRelocatedPath);

				bDeleteOK = FileUtil.renameTo(fOriginalPath, fSnapshotFile);
				// A failed rename returns false with no row and no log entry.
				bAddToSnapshotView = bDeleteOK;
				if (bAddToSnapshotView)
				{
					lSnapshotLastModified = fSnapshotFile.lastModified();
					lSnapshotSize = fSnapshotFile.length();
				}

				if (bDebug)
					System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Relocating an existing file under snapshot " + " fOriginalPath=" + fOriginalPath + " fSnapshotFile=" + fSnapshotFile + " bDeleteOK=" + bDeleteOK + " bAddToSnapshotView=" + bAddToSnapshotView + " lSnapshotLastModified=" + lSnapshotLastModified + " lSnapshotSize=" + lSnapshotSize);
			}

			if (bAddToSnapshotView)
			{
				IConstants.ExistType existType = IConstants.ExistType.Exist;
				if (bIsDir)
				{
					// Directory rows carry no relocated path, time or size.
					snapshotStore.setSnapshotRow(loginName, backupSetId, sParent, sName, IConstants.FileType.Directory, existType);
				}
				else if (sRelocatedPath != null)
				{
					snapshotStore.setSnapshotRow(loginName, backupSetId, sParent, sName, IConstants.FileType.File, existType, sRelocatedPath, lSnapshotLastModified, lSnapshotSize);
				}
			}

			if (bDeleteOK && replicateConfig.isActive())
			{
				String sRelatedFullPath = joinPath2(sParent, sName);
				// A plain substring test on the joined path: "docs/Replay notes.txt" and
				// "Snapshots/x" are both left out of the replay log.
				if (!sRelatedFullPath.contains("Snapshots") && !sRelatedFullPath.contains("Replay")) // skip snapshot related files
					logChange(sRelatedFullPath, 0, IConstant$LogType.Delete, sParent, sName);
			}

			if (bDebug)
				System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Delete Finished, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sParent = " + sParent + ", sName = " + sName + ", ReplicableManager = " + hashCode());
			return bDeleteOK;
		}
		catch (IOException e)
		{
			eventDispatcher.logError(e);
			String sMsg = sHeader + "Unexpected IOException. Message=" + e.getMessage();
			throw new CloudException2(sMsg, e);
		}
		catch (SQLException e)
		{
			eventDispatcher.logError(e);
			String sMsg = sHeader + "Unexpected SQLException. Message=" + e.getMessage();
			throw new CloudException2(sMsg, e);
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public long deleteTree(RecycleBin$Option option, String sPath, boolean sInSnapshotView)
	{
		readLock.lock();
		try
		{
			if (replicateConfig.isNotActive())
				return super.deleteTree(option, sPath, sInSnapshotView);
			int iLogSeq = 0;

			return super.deleteTree(option, sPath, false);
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public long getLastModified(String sParent, String sName)
	{
		// Always the live timestamp.
		return lastModifiedInSnapshot(sParent, sName, false);
	}

	/**
	 * With bSnapshotView false it returns the live last-modified time. In the snapshot view it returns the
	 * row's last-modified value, and 0 for an absent or directory row.
	 */
	@SneakyThrows
	public long lastModifiedInSnapshot(String sParent, String sName, boolean bSnapshotView)
	{
		if (!bSnapshotView)
			return super.getLastModified(sParent, sName);

		readLock.lock();
		try
		{
			if (replicateConfig.isNotActive())
			{
				return super.getLastModified(sParent, sName);
			}

			if (!replicateConfig.isReplayPending())
				throw new CloudException2("[ReplicableManager.lastModified] A snapshot doesn't exist");

			if (!replicateConfig.isResync())
				throw new CloudException2("[ReplicableManager.lastModified] Cannot read snapshot in replay mode");

			// The row lookup runs under the read lock. The absent, directory and no-row cases are
			// covered by the method comment above.
			SnapshotView$Row snapshotRow = snapshotStore.getSnapshotRow(loginName, backupSetId, sParent, sName);
			if (snapshotRow == null)
			{
				return lastModifiedInSnapshot(sParent, sName, false);
			}
			if (snapshotRow.getExistType() != IConstants.ExistType.Exist || snapshotRow.getFileType() != IConstants.FileType.File)
				return 0;

			return snapshotRow.getLastModified();
		}
		catch (SQLException e)
		{
			throw new CloudException2("[ReplicableManager.lastModified]" + " Failed to getSnapshotRow" + " for" + " sLoginName='" + loginName + "'" + " sBackupSetID='" + backupSetId + "'" + " sParent='" + sParent + "'" + " sName='" + sName + "'" + " Error='" + e.getMessage() + "'", e);
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public void setLastModified(String sParent, String sName, long lLastModified)
	{
		// The lock keeps the timestamp change and its log entry on one side of a snapshot
		// boundary. No snapshot row is written for the old time.
		readLock.lock();
		try
		{
			super.setLastModified(sParent, sName, lLastModified);
			if (logChanges)
			{
				try
				{
					logChange(joinPath2(sParent, sName), lLastModified, IConstant$LogType.SetLastModified, sParent, sName);
				}
				catch (IOException e)
				{
					eventDispatcher.logError(e);
				}
			}
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public FileAttribute createAttribute(String sParentDirPath, String sName, FileSystemObjectType type, boolean encrypt, boolean tmpDir)
	{
		// Live view: null when the path does not exist, otherwise the parent class's attribute.
		return getFileAttributeInSnapshot(sParentDirPath, sName, type, encrypt, tmpDir, false);
	}

	@SneakyThrows
	protected FileAttribute getFileAttributeInSnapshot(String sParentDirPath, String sName, FileSystemObjectType type, boolean encrypt, boolean tmpDir, boolean sInSnapshotView)
	{
		if (!sInSnapshotView)
		{
			if (super.exists(sParentDirPath, sName))
				return super.createAttribute(sParentDirPath, sName, type, encrypt, tmpDir);
			else
				return null;
		}

		readLock.lock();
		try
		{
			if (replicateConfig.isNotActive())
			{
				if (super.exists(sParentDirPath, sName))
					return super.createAttribute(sParentDirPath, sName, type, encrypt, tmpDir);
				else
					return null;
			}

			if (!replicateConfig.isReplayPending())
				throw new CloudException2("[ReplicableManager.getFileAttribute] A snapshot doesn't exist");

			if (!replicateConfig.isResync())
				throw new CloudException2("[ReplicableManager.getFileAttribute] Cannot read snapshot in replay mode");

			SnapshotView$Row snapshotRow = snapshotStore.getSnapshotRow(loginName, backupSetId, sParentDirPath, sName);
			if (snapshotRow == null)
			{
				return getFileAttributeInSnapshot(sParentDirPath, sName, type, encrypt, tmpDir, false);
			}
			if (snapshotRow.getExistType() != IConstants.ExistType.Exist)
				return null;

			long lLastModified = snapshotRow.getLastModified();
			long lFileSize = snapshotRow.getSize();
			return new FileAttribute<>(sName, type, lLastModified, lFileSize, 0);
		}
		catch (SQLException e)
		{
			throw new CloudException2("[ReplicableManager.getFileAttribute]" + " Failed to getSnapshotRow" + " for" + " sLoginName='" + loginName + "'" + " sBackupSetID='" + backupSetId + "'" + " sParent='" + sParentDirPath + "'" + " sName='" + sName + "'" + " Error='" + e.getMessage() + "'", e);
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public RowIterator<FileAttribute> listFiles(String sDirPath, boolean bGzip, boolean bEncrypt, boolean bTmpDir, String sRenameLastPart, FileListOption optSyncOption)
	{
		// Live listing. Only the path, gzip and encrypt arguments are passed on.
		return listInSnapshot(sDirPath, bGzip, bEncrypt, false);
	}
	
	@SneakyThrows
	public RowIterator<FileAttribute> listInSnapshot(String sDirPath, boolean bGzip, boolean bEncrypt, boolean bSnapshotView)
	{
		String sMethod = Thread.currentThread().getName() + " [ReplicableManager.list]";
		String sHeader = sMethod + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
		if (bDebug)
			System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Start list, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sPath = " + sDirPath + ", bGzip = " + bGzip + ", bEncrypt = " + bEncrypt + ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + hashCode());

		if (!bSnapshotView)
			return super.listFiles(sDirPath, bGzip, bEncrypt, false, "", null);

		readLock.lock();
		try
		{
			if (replicateConfig.isNotActive()) // BackupSet is in real mode
				return super.listFiles(sDirPath, bGzip, bEncrypt, false, "", null);

			if (bDebug)
				System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Synchronized list, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sPath = " + sDirPath + ", bGzip = " + bGzip + ", bEncrypt = " + bEncrypt + ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + hashCode());
			if (!replicateConfig.isReplayPending())
				throw new CloudException2("[ReplicableManager.list] A snapshot doesn't exist");

			if (!replicateConfig.isResync())
				throw new CloudException2("[ReplicableManager.list] Cannot read snapshot in replay mode");

			// Lists through this manager's plain (non-snapshot) listing. Runs synchronously so the live listing is complete before the lock is released.
			ListFilesTask listTask = new ListFilesTask(this, this, sDirPath, "", bGzip, bEncrypt);
			listTask.run();

			// The iterator is consumed by the caller after this method releases the read lock.
			Iterator<SnapshotView$Row> snapshotIter = snapshotStore.listSnapshot(loginName, backupSetId, sDirPath).iterator();
			SnapshotFolderIterator iter = new SnapshotFolderIterator(this, listTask, snapshotIter);

			return iter;
		}
		catch (SQLException ex)
		{
			String sage = sHeader + " Unexpected SQLException. Message=" + ex.getMessage();
			// Unlike the other snapshot-view methods, a store failure here surfaces as an
			// unchecked RuntimeException rather than CloudException2.
			throw new RuntimeException(sage, ex);
		}
		finally
		{
			readLock.unlock();
			if (bDebug)
				System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "End list, repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", sPath = " + sDirPath + ", bGzip = " + bGzip + ", bEncrypt = " + bEncrypt + ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + hashCode());
		}
	}

	public void logNewFile(String sFilePath, long lFileSize)
	{
		String sParent = FileUtil.getParent(sFilePath);
		String sName = FileUtil.getName(sFilePath);
		logChangeFull(sFilePath, 0, IConstant$LogType.New, sParent, sName, "", "", lFileSize);
	}

	/**
	 * No destination names and a size of 0.
	 */
	private void logChange(String sRelatedFullPath, long lLastModified, IConstant$LogType logType, String sParent, String sName) throws IOException
	{
		logChangeWithPaths(sRelatedFullPath, lLastModified, logType, sParent, sName, "", "");
	}

	void logChangeWithSize(String sRelatedFullPath, long lLastModified, IConstant$LogType logType, String sParent, String sName, long l__FileSize)
	{
		logChangeFull(sRelatedFullPath, lLastModified, logType, sParent, sName, "", "", l__FileSize);
	}

	private void logChangeWithPaths(String sRelatedFullPath, long lLastModified, IConstant$LogType logType, String sParent, String sName, String sDestParentDir, String sDestName)
	{
		logChangeFull(sRelatedFullPath, lLastModified, logType, sParent, sName, sDestParentDir, sDestName, 0);
	}

	@SneakyThrows
	public void logChangeFull(String sRelatedFullPath, long lLastModified, IConstant$LogType logType, String sParent, String sName, String sDestParentDir, String sDestName, long l__FileSize)
	{
		if (replicateConfig.isNotActive())
		{
			return;
		}
		if (sParent == null)
		{
			return;
		}
		// Only the entry named Replay directly under the folder named by the backup set ID is
		// skipped. Entries inside it have a longer parent and go on to the filter test.
		if (replicateConfig.getBackupSetId().equals(sParent) && "Replay".equals(sName))
		{
			return;
		}
		// A full match is required: a filter such as .*\.doc accepts "a/b.doc" but rejects
		// "a/b.docx".
		if (!pathPattern.matcher(sRelatedFullPath).matches())
		{
			return;
		}
		// A zero time means none was supplied. For paths under the backup set, the current time is
		// recorded instead.
		if (lLastModified == 0 && ReplicatePath.isBackupSetPath(replicateConfig.getBackupSetId(), sRelatedFullPath))
		{
			lLastModified = System.currentTimeMillis();
		}

		// The number is drawn before the enqueue, so a failed insert still uses up one version.
		int iLogSeq = replicateConfig.nextStateVersion();

		if (bDebug)
		{
			String sMethodName = "[ReplicableManager.logChanges]";
			String sHeader = sMethodName + "[Login = " + replicateConfig.getLogin() + ", BSetID = " + replicateConfig.getBackupSetId() + ", DestID = " + replicateConfig.getDestId() + "]";
			System.out.println(sHeader + DateUtil.getLogTime(Locale.US) + "Run replication iLogSeq = " + iLogSeq + ", repCfg.isEnableReplication() = " + replicateConfig.isReplayEnabled() + ", repCfg.getMode() = " + replicateConfig.getMode() + ", repCfg.isSnapshotTaken() = " + replicateConfig.isReplayPending() + ", repCfg.getReplicatorKey() = " + replicateConfig.getSnapshotRoot() + ", sParent = " + sParent + ", sName = " + sName + ", sPath = " + sRelatedFullPath + ", lLastModified = " + lLastModified + ", sParent2 = " + sDestParentDir + ", sName2 = " + sDestName + ", lFileSize = " + l__FileSize);
		}

		try
		{
			ReplicateDB repDB = replicateConfig.getStateStore();
			repDB.enqueueReplayLog(loginName, backupSetId, iLogSeq, lLastModified, logType, sParent, sName, sDestParentDir, sDestName);
		}
		catch (SQLException e)
		{
			throw new CloudException2("[ReplicableManager.logChanges]" + " Unexpected SQLException," + " sLoginName=" + loginName + ", sBackupSetID=" + backupSetId + ", iLogSeq=" + iLogSeq + ", lLastModified=" + lLastModified + ", logType=" + logType + ", sParent=" + sParent + ", sName=" + sName + ", sParent2=" + sDestParentDir + ", sName2=" + sDestName + " Error='" + e.getMessage() + "'", e);
		}
		if (eventDispatcher != null)
			eventDispatcher.log(logType + " matched file from replication." + " sParentDir='" + sParent + "'" + " sName='" + sName + "'" + " sMode=replay" + " sPattern=" + pathPattern.pattern() + " lFileSize=" + l__FileSize + " lLastModified=" + lLastModified);

		if (logType == IConstant$LogType.New)
		{
			replicateConfig.addSentBytes(l__FileSize);
		}

		// wake the replicator worker to do the replication work
		if (!replicateConfig.isSleep())
			return;

		try
		{
			// The isScheduled check stops the same worker from being queued twice when many
			// changes arrive close together.
			if (!scheduler.isScheduled(replicateWorker))
				scheduler.schedule(replicateWorker, replicateConfig.getSnapshotRoot(), false);
		}
		catch (InterruptedException e)
		{
			// the change row is already stored; only the interrupt status is kept
			Thread.currentThread().interrupt();
		}
	}

	public void stopReplication()
	{
		// Only interrupts the stored replicator. It does not wait for it to end and does not clear
		// the field.
		if (replicatorThread != null)
		{
			replicatorThread.interrupt();
		}
	}

	public FileReplicator startReplication(String sSourceParent, String sSourceName, String sDestParent, String sDestName, ReplicateConfig repCfg, CloudStorage<? extends FileAttribute, ?> destSyncManager, ReplicateTaskListener errorHandler, boolean bInitialRun)
	{
		replicatorThread = new FileReplicator(sSourceParent, sSourceName, sDestParent, sDestName, this, repCfg, destSyncManager, errorHandler, repCfg.isResync(), bInitialRun);
		return replicatorThread;
	}

	public void setReplicateWorker(Replicator w)
	{
		// Needed before logChangeFull tries to schedule the worker.
		replicateWorker = w;
	}

	public void setScheduler(ReplicateScheduler s)
	{
		// Replaces the scheduler read by logChangeFull. The field is volatile, so other threads
		// see the new value.
		scheduler = s;
	}
	@Override
	public void setRetentionControl(RecycleBin rb)
	{
		// Sets the inherited retention field that the parent class's delete operations use.
		retentionControl = rb;
	}
}
