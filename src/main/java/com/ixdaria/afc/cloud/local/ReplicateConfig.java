package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.cloud.local.replicate.ReplicateDB;
import com.ixdaria.afc.cloud.local.replicate.ReplicateState$Row;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.cloud.rps.RpsProgressInfo;
import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.CloudFileInputStream;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * <b>ReplicateConfig</b> holds the replication configuration and information
 * for a backup account and file system.
 */
public class ReplicateConfig implements IConstant
{
	/**
	 * Maps a destination path to its open stream; the read/write lock pair below guards
	 * registering, removing and copying entries together with the last-file fields.
	 */
	private ConcurrentSkipListMap<String, CloudFileInputStream> htOpenFiles;

	/**
	 * The root directory of the file system's cloud replica.
	 */
	private String sCloudRootDir;

	/**
	 * Shared by every instance and changed only while holding the ReplicateConfig class lock.
	 */
	private static volatile int cloudManagerRefCount = 0;
	/**
	 * The one non-RPS manager shared across instances; an RPS destination replaces it on every
	 * get, so this holds only the most recent one.
	 */
	private static volatile CloudStorage<? extends FileAttribute, ?> cloudManagerDest = null;

	/**
	 * The root directory of the file system's replication cache.
	 */
	private File mCacheDir;

	/**
	 * The file system's replication configuration.
	 */
	private CloudOptions miCloudSettings;

	/**
	 * The cloud context.
	 */
	private AppInfo miCloudContext;

	/**
	 * The ID of the replica destination.
	 */
	private String msDestId;

	/**
	 * A root directory containing files that replicate the file system. These
	 * files are kept on the local hard disk by a file system's replicate
	 * manager instead of the OBS cloud.
	 */
	private String msReplayDir;

	/**
	 * The root directory of the replicate files that are concurrently updated
	 * from files changes made in the folder (source) being replicated.
	 */
	private String msRpsRootDir;

	/**
	 * The replication replay manager.
	 */
	private ReplicableManager miReplayManager;

	/**
	 * The replication replayer.
	 */
	private LocalDiskManager miRpsReplayer;

	/**
	 * A directory of files with sequence-number name. A sequence file can
	 * contain version of a file that is updated during replication. A sequence
	 * file can also contain list of renamed or moved sets of files.
	 */
	private String msSequenceDir;

	/**
	 * The counter used in the names of new sequence files.
	 */
	private AtomicInteger iFileSequence;

	/**
	 * The replication configuration/state store.
	 */
	private ReplicateDB miStateStore;

	/**
	 * The sequence version of the replication state.
	 */
	private AtomicInteger iStateVersion;

	/**
	 * The root directory of the destination replicate files including locally
	 * cloned cache for OBS cloud.
	 */
	private String msReplicaRootDir;

	/**
	 * The cloud path that will be prefixed to the replicate files.
	 */
	private String msCloudPath;

	/**
	 * Holds a copy of the snapshot ID that will be committed to the destination
	 * replicate files.
	 */
	private volatile String msSnapshotId;

	/**
	 * The ID of the backup set owned by the file system's account.
	 */
	private String msBackupSetId;

	/**
	 * The path of the source file that will be resynced or replayed to the
	 * destination replicate file.
	 */
	private volatile String msSrcPath;

	/**
	 * The path to the destination replicate file that will receive the changes.
	 */
	private volatile String msDstPath;

	/**
	 * The last file ID that has been resynced or replayed.
	 */
	private volatile String msLastFileId;

	/**
	 * The last file tag that has been resynced or replayed.
	 */
	private volatile String msLastFileTag;

	/**
	 * The number of bytes that have been resynced or replayed.
	 */
	private volatile long lBytesDone;

	/**
	 * The number of bytes that will be resynced or replayed to the destination
	 * replicate files.
	 */
	private volatile long lBytesPending;

	/**
	 * The time to which the replicate files are synchronized.
	 */
	private volatile long lLastTime;

	/**
	 * The total number of bytes sent to the destination.
	 */
	private volatile long lSendBytes;

	/**
	 * The total number of bytes sent from the source replica.
	 */
	private volatile long lRecvBytes;

	/**
	 * The flag that determines whether the replication is paused.
	 */
	private volatile boolean bPaused;

	/**
	 * Files replicated / handed to a FileReplicator in the current resync and replay passes
	 * (reset when the mode enters that pass); the live replication monitor shows progress from them.
	 */
	private final AtomicLong lResyncedCount = new AtomicLong();
	private final AtomicLong lResyncTotalCount = new AtomicLong();
	private final AtomicLong lReplayedCount = new AtomicLong();
	private final AtomicLong lReplayTotalCount = new AtomicLong();

	/**
	 * The indicator of whether the replication configuration has been modified
	 * locally but has not yet been saved to the replicate config file.
	 */
	private volatile boolean bChanged;

	/**
	 * The mode of the replication state.
	 */
	private volatile ReplicateConfig$Mode mode;

	/**
	 * The number of times the current replicate file has been retried.
	 */
	private volatile int iRetry;

	/**
	 * The snapshot root directory for rebuilding a source replica from remote
	 * cloud storage.
	 */
	private String msSnapshotRoot;

	/**
	 * The initial list of files that need to be initially resynced from backup
	 * snapshots.
	 */
	private ArrayList<String> fileList;

	/**
	 * The backup login name.
	 */
	private String msLogin;

	/**
	 * The backup home of the root directory of the replicate files.
	 */
	private String msBackupRoot;

	/**
	 * The progress stats of this replication.
	 */
	private RpsProgressInfo iRpsStats;

	/**
	 * The pattern of the paths the replay manager logs for replication (from the 007/006 copies,
	 * where every constructor sets ".*").
	 */
	private String fileFilter = ".*";

	/** Set by the replay manager when it starts to take a snapshot (written for this build, in no file). */
	private volatile boolean bTakingSnapshot;

	/** When the replay manager last took or released a snapshot (written for this build, in no file). */
	private volatile long lSnapshotTime;

	/**
	 * The flag that determines whether the replication manager will keep
	 * attempting to resync the replicate files from the file system being
	 * protected or whether it will just replay the remaining RPS files.
	 */
	private boolean bFinished;

	/**
	 * The flag that determines whether the replication manager can expect the
	 * local replicate folder to have files while replaying.
	 */
	private boolean replayPending;

	/**
	 * The flag that determines whether the replication replay operation is
	 * enabled.
	 */
	private boolean replayEnabled;

	/**
	 * The queue of replicate files that are to be updated from the file system
	 * being protected.
	 */
	private ArrayList<File> fileQueue;

	/**
	 * The list of cloud paths to the destination replicate files.
	 */
	private ArrayList<String> pathList;

	/**
	 * The cloud access info that will be used to instantiate a CloudStorage.
	 */
	private IAccessInfo miAccessInfo;

	/**
	 * The list of backup files that are discovered to be dirty during
	 * replication.
	 */
	private ArrayList<String> dirtyPaths;

	/**
	 * The locks guarding the table of open files.
	 */
	private Lock readLock;

	/**
	 * Taken by openReplicaStream and removeOpenFile; copyOpenFile takes only the read side, so
	 * copies of different files can run at the same time but never during a register or remove.
	 */
	private Lock writeLock;

	/**
	 * Milliseconds that reset() waits after resetting the replay manager; zero or less means no
	 * wait.
	 */
	private static final long snapshotDelay;

	static{
		// A missing or unparsable property leaves the delay at -1, which reset() treats as no
		// delay.
		long delay = -1;
		String value = System.getProperty(ReplicateConfig.class.getName() + ".takeSnapshotDelay");
		try
		{
			if (value != null)
			{
				delay = Long.parseLong(value);
			}
		}catch (NumberFormatException e){
			delay = -1;
		}
		// Read once when the class loads, so changing the system property later has no effect.
		snapshotDelay = delay;
	}

	/**
	 * Default constructor.
	 */
	public ReplicateConfig()
	{
		// The sequence counter restarts at zero on construction and again in reset(); buildSeqPath
		// keeps names unique by pairing it with the current time.
		iFileSequence     = new AtomicInteger(0);
		htOpenFiles       = new ConcurrentSkipListMap<String, CloudFileInputStream>();
		iStateVersion     = new AtomicInteger(0);
		dirtyPaths        = new ArrayList<String>();
		ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
		readLock = rwl.readLock();
		writeLock = rwl.writeLock();
	}

	/**
	 * Saves the current replicate state property values to the replication
	 * configuration database.
	 *
	 * @throws SQLException If they were errors with the database.
	 */
	public void saveState() throws SQLException
	{
		// Without a sequence folder there is no state to persist, so nothing is written.
		if (msSequenceDir == null)
			return;
		ReplicateState$Row row = new ReplicateState$Row();
		row.setLoginName(msLogin);
		row.setBackupSetID(msBackupSetId);
		// The mode is stored by ordinal, so reordering the ReplicateConfig$Mode constants changes
		// what stored rows mean; mode must not be null here.
		row.setMode(mode.ordinal());
		row.setLastReplicatingParent(msLastFileId);
		row.setLastReplicatingFile(msLastFileTag);
		row.setNextReplayLogSeq(iStateVersion.get());
		row.setCleanShutdown(bFinished);
		miStateStore.setReplicateState(row);
	}

	/**
	 * Stops the replicate manager.
	 *
	 * @throws SQLException If there were errors with the database.
	 */
	public synchronized void stop() throws SQLException
	{
		// Marked finished before saving so the stored row records that resync is over.
		bFinished = true;
		saveState();
		if (miReplayManager != null)
		{
			miReplayManager.shutdown();
		}
		if (miRpsReplayer != null)
		{
			miRpsReplayer.shutdown();
		}
	}

	/**
	 * Resets the replicate configuration so that it can be used to re-replicate
	 * the file system.
	 *
	 * @throws CloudException2 If there were errors while interacting with the replay and state managers.
	 */
	public void reset() throws CloudException2
	{
		// Restarting the counter is safe only because sequence names also carry the time in
		// milliseconds.
		iFileSequence.set(0);

		// Delete the snapshot folder
		FileUtil.deleteTree(msBackupRoot + File.separator + "Snapshots");

		// Reset replication rps folder
		FileUtil.deleteTree(msRpsRootDir + File.separator + msBackupSetId + File.separator + "rps");

		// Ensure the replication sequence file folder exists
		FileUtil.mkdirs(new File(msSequenceDir));

		// The replay folder is cleared before the replay manager resets, so the manager starts
		// from an empty folder.
		FileUtil.deleteTree(new File(msReplayDir));
		miReplayManager.commitSnapshot();
		// The optional delay from the takeSnapshotDelay property is applied last, after every
		// folder has been reset.
		if (snapshotDelay > 0)
		{
			Sleeper st = new Sleeper();
			st.sleep(snapshotDelay);
		}
	}

	/**
	 * Tells the replication replay manager to disable further replays to the
	 * replicate files.
	 *
	 * @throws CloudException2 If there were errors with the replay manager.
	 */
	public void finishReplay() throws CloudException2, SQLException
	{
		miReplayManager.releaseSnapshot();
	}

	/**
	 * Returns the next version of the replicate state. This version is stored
	 * in the replicate configuration database.
	 *
	 * @return The incremented replicate state version.
	 */
	public int nextStateVersion()
	{
		// Increments before returning, so the first value handed out after a reset is 1.
		return iStateVersion.incrementAndGet();
	}

	public String getReplayDir()
	{
		return msReplayDir;
	}

	public String getRpsRootDir()
	{
		return msRpsRootDir;
	}

	public ReplicableManager getReplayManager()
	{
		return miReplayManager;
	}

	// From the 007 copy (setEventListener): the replay manager wakes this worker when it logs a change.
	public void setEventListener(Replicator worker)
	{
		miReplayManager.setReplicateWorker(worker);
	}

	public LocalDiskManager getRpsReplayer()
	{
		return miRpsReplayer;
	}

	/**
	 * Returns the shared destination cloud manager and increments its
	 * reference count. A new manager is created for RPS destinations or when
	 * no manager is in use.
	 */
	public CloudStorage<? extends FileAttribute, ?> getCloudManagerDest()
	{
		// The RPS decision is made from the access info here, but freeCloudManagerDest decides
		// from the manager's runtime type; both must agree or the count drifts.
		boolean bRpsDest = (miAccessInfo instanceof RpsAccessInfo);
		String sLogHeader = "[" + Thread.currentThread().getName() + "][ReplicateConfig.getCloudManagerDest]" + "[Login: " + getLogin() + ", BSetID: " + getBackupSetId() + ", DestID: " + getDestId() + "]";

		synchronized(ReplicateConfig.class)
		{
			if (debug)
			{
				String msg = null;
				msg = sLogHeader + DateUtil.getTimestamp(Locale.US) + " bRpsDest: " + bRpsDest + ", iDestCloudManagerRefCount: " + cloudManagerRefCount;
				System.out.println(msg);
			}

			// An RPS destination gets a new manager on every call, kept out of the shared one and
			// its count; otherwise the first caller creates one and later callers share it. For
			// example, three non-RPS gets create one manager and leave the count at 3.
			if (bRpsDest || cloudManagerRefCount == 0)
			{
				RpsProgressInfo rpi = getRpsStats();
				File cacheRoot = getCacheDir();
				CloudStorage<? extends FileAttribute, ?> cm = CloudStorage.createManager(getAccessInfo(), cacheRoot, getReplayManager().getOptions(), getReplayManager().getStorageOptions(), miCloudContext, rpi);
				if (bRpsDest)
					return cm;
				cloudManagerDest = cm;
			}

			// Every get of the shared manager must be paired with exactly one free.
			cloudManagerRefCount ++;

			if (debug)
			{
				String msg = sLogHeader + DateUtil.getTimestamp(Locale.US) + (cloudManagerRefCount == 1 ? " [New]" : " [Exist]") + " Updated iDestCloudManagerRefCount++: " + cloudManagerRefCount;
				System.out.println(msg);
			}

			return cloudManagerDest;
		}
	}

	/**
	 * Decrements the reference count of the destination cloud manager and
	 * shuts the given manager down if it is an RPS manager or no longer in use.
	 */
	public void freeCloudManagerDest(CloudStorage<? extends FileAttribute, ?> cloudManagerDest)
	{
		// A null manager is ignored and does not lower the count.
		if (cloudManagerDest == null)
			return;
		String sThreadName = Thread.currentThread().getName();
		boolean bRpsDest = (cloudManagerDest instanceof RpsManager);

		synchronized(ReplicateConfig.class)
		{
			String sLogHeader = "[" + sThreadName + "][ReplicateConfig.freeCloudManagerDest]" + "[Login: " + getLogin() + ", BSetID: " + getBackupSetId() + ", DestID: " + getDestId() + "]";

			if (debug)
			{
				String msg = null;
				msg = sLogHeader + DateUtil.getTimestamp(Locale.US) + " iDestCloudManagerRefCount: " + cloudManagerRefCount + ", RPS accinfDest: " + (miAccessInfo instanceof RpsAccessInfo);
				System.out.println(msg);
				(new Exception()).printStackTrace();
			}

			// The count of the shared manager is lowered before the shutdown check; an extra free
			// can push it below zero, after which the shared manager is not shut down at zero.
			if (!bRpsDest)
				cloudManagerRefCount --;

			if (debug)
			{
				String msg = null;
				msg = sLogHeader + DateUtil.getTimestamp(Locale.US) + " Updated iDestCloudManagerRefCount--: " + cloudManagerRefCount + ", bRpsDest: " + bRpsDest + ", shutdown: " + (bRpsDest || cloudManagerRefCount == 0);
				System.out.println(msg);
				(new Exception()).printStackTrace();
			}

			// An RPS manager is always shut down at once because each one is private to its
			// caller; a shared manager is shut down only by the last release.
			if (bRpsDest || cloudManagerRefCount == 0)
			{
				if (debug)
				{
					String msg = null;
					msg = sLogHeader + DateUtil.getTimestamp(Locale.US) + " Start to shut down cloud manager";
					System.out.println(msg);
				}
				cloudManagerDest.shutdown();
			}
		}
	}

	/**
	 * Sets the last file ID and tag that have been replicated.
	 */
	public void setLastFile(String fileId, String fileTag)
	{
		msLastFileId = fileId;
		msLastFileTag = fileTag;
	}

	/**
	 * Adds the given bytes to the total number of bytes sent to the destination
	 * replica.
	 *
	 * @param bytes The bytes sent during a replication.
	 */
	public synchronized void addSentBytes(long bytes)
	{
		// Synchronized, so concurrent adds to this field are not lost.
		lSendBytes += bytes;
		if (iRpsStats != null)
		{
			iRpsStats.setSentBytes(lSendBytes);
		}
	}

	/**
	 * Returns the number of bytes sent during all replications.
	 *
	 * @return The number of bytes that have been sent to the destination
	 *         replica.
	 */
	public long getSentBytes()
	{
		return lSendBytes;
	}

	/**
	 * Adds the given bytes to the total number of bytes received from the
	 * source replica.
	 *
	 * @param bytes The bytes sent during a replication.
	 */
	public void addReceivedBytes(long bytes)
	{
		lRecvBytes += bytes;
		if (iRpsStats != null)
		{
			iRpsStats.setReceivedBytes(lRecvBytes);
		}
	}

	/**
	 * Returns the number of bytes received during all replications.
	 *
	 * @return The number of bytes that have been received from the source
	 *         replica.
	 */
	public long getReceivedBytes()
	{
		return lRecvBytes;
	}

	/**
	 * Returns to RESYNC with no current file and a retry count of -1; the state version restarts,
	 * so the next nextStateVersion() returns 1.
	 */
	private void resetState()
	{
		msSrcPath = null;
		msDstPath = null;
		msLastFileId = null;
		msLastFileTag = null;
		mode = ReplicateConfig$Mode.RESYNC;
		iRetry = -1;
		iStateVersion.set(0);
	}

	/**
	 * When resetBytes is false, the sent and received totals survive even though the progress
	 * stats are reset.
	 */
	public synchronized void resetTransfer(boolean resetBytes)
	{
		lBytesPending = 0;
		lBytesDone = 0;
		bPaused = false;
		if (resetBytes)
		{
			lSendBytes = 0;
			lRecvBytes = 0;
		}
		if (iRpsStats != null)
		{
			iRpsStats.reset();
		}
	}

	public void setPaused(boolean bPaused)
	{
		this.bPaused = bPaused;
	}

	public synchronized void addBytesPending(long lBytesPending)
	{
		this.lBytesPending += lBytesPending;
		if (iRpsStats != null)
		{
			// Pending bytes are reported through the received-bytes slot of the progress stats, so
			// they overwrite what addReceivedBytes reported.
			iRpsStats.setReceivedBytes(this.lBytesPending);
		}
	}

	/** The bytes added through addBytesPending (the 007 copy's pendingBytes; ReplicateConfigComparator orders resyncs by it). */
	public synchronized long getPendingBytes()
	{
		return lBytesPending;
	}

	public synchronized void addBytesDone(long lBytesDone)
	{
		this.lBytesDone += lBytesDone;
		if (iRpsStats != null)
		{
			// Done bytes are reported through the sent-bytes slot, overwriting what addSentBytes
			// reported.
			iRpsStats.setSentBytes(this.lBytesDone);
		}
	}

	public void setSnapshotId(String snapshotId)
	{
		msSnapshotId = snapshotId;
	}

	public String getSrcPath()
	{
		return msSrcPath;
	}

	public void setSrcPath(String srcPath)
	{
		msSrcPath = srcPath;
	}

	public String getDstPath()
	{
		return msDstPath;
	}

	/**
	 * The folder of the file being resynced or replayed now (the parent of getSrcPath); null when
	 * none. 007 SnmpAgent / 009 ShowListReplicationStatus show folder + separator + getCurrentFileName.
	 */
	public String getCurrentFolder()
	{
		String p = msSrcPath;
		return p == null ? null : new File(p).getParent();
	}

	/** The SNMP replication row's name (007 SnmpAgent): the replicated backup set's id, the only name a config holds. */
	public String getReplicationName()
	{
		return getBackupSetId();
	}

	/** ShowListReplicationStatus's name for getCurrentFolder. */
	public String getCurrentPath()
	{
		return getCurrentFolder();
	}

	/** The name of the file being resynced or replayed now (the last element of getSrcPath); null when none. */
	public String getCurrentFileName()
	{
		String p = msSrcPath;
		return p == null ? null : new File(p).getName();
	}

	public void setDstPath(String dstPath)
	{
		msDstPath = dstPath;
	}

	public boolean isChanged()
	{
		return bChanged;
	}

	public void setChanged(boolean b)
	{
		bChanged = b;
	}

	public ReplicateConfig$Mode getMode()
	{
		return mode;
	}

	public void setMode(ReplicateConfig$Mode mode)
	{
		// A new resync or replay pass counts its files from zero.
		if (mode != this.mode)
		{
			if (mode == ReplicateConfig$Mode.RESYNC)
			{
				lResyncedCount.set(0);
				lResyncTotalCount.set(0);
			}
			else if (mode == ReplicateConfig$Mode.REPLAY)
			{
				lReplayedCount.set(0);
				lReplayTotalCount.set(0);
			}
		}
		this.mode = mode;
		if (iRpsStats != null)
		{
			iRpsStats.setMode(this.mode.ordinal());
		}
		// Entering REPLAY clears the last file to empty strings rather than null, so saveState
		// then stores empty values.
		if (mode == ReplicateConfig$Mode.REPLAY)
		{
			msLastFileId = "";
			msLastFileTag = "";
		}
	}

	/**
	 * Counts a file handed to a FileReplicator in the current pass (resync or replay).
	 */
	public void addFileQueued()
	{
		if (isResync())
		{
			lResyncTotalCount.incrementAndGet();
		}
		else if (isReplay())
		{
			lReplayTotalCount.incrementAndGet();
		}
	}

	/**
	 * Counts a file whose copy to the destination finished in the current pass.
	 */
	public void addFileReplicated()
	{
		if (isResync())
		{
			lResyncedCount.incrementAndGet();
		}
		else if (isReplay())
		{
			lReplayedCount.incrementAndGet();
		}
	}

	public long getResyncedCount()
	{
		return lResyncedCount.get();
	}

	public long getResyncTotalCount()
	{
		return lResyncTotalCount.get();
	}

	public long getReplayedCount()
	{
		return lReplayedCount.get();
	}

	public long getReplayTotalCount()
	{
		return lReplayTotalCount.get();
	}

	/**
	 * True while a resync walk is running: RESYNC mode and not paused (ResyncTask clears the
	 * pause when the walk starts and sets it when the walk ends).
	 */
	public boolean isResyncActive()
	{
		return isResync() && !bPaused;
	}

	public boolean isNotActive()
	{
		return !isActive();
	}

	public boolean isActive()
	{
		// Active only when replay is enabled, and then either outside RESYNC or, during RESYNC,
		// when a replay is pending.
		return replayEnabled && (mode != ReplicateConfig$Mode.RESYNC || replayPending);
	}

	public boolean isResync()
	{
		return mode == ReplicateConfig$Mode.RESYNC;
	}

	public boolean isReplay()
	{
		return mode == ReplicateConfig$Mode.REPLAY;
	}

	public boolean isSleep()
	{
		return mode == ReplicateConfig$Mode.SLEEP;
	}

	public int getRetryCount()
	{
		return iRetry;
	}

	public void setRetryCount(int iRetry)
	{
		this.iRetry = iRetry;
	}

	public boolean isReplayPending()
	{
		return replayPending;
	}

	public void setReplayPending(boolean replayPending)
	{
		this.replayPending = replayPending;
	}

	public boolean isReplayEnabled()
	{
		return replayEnabled;
	}

	// Whether the server's own system files (settings, user list) replicate with this destination
	// (ReplicateUnloggedFileJob sends them with the first config that has it): on unless set off.
	private boolean includeSystemFiles = true;

	public boolean isIncludeSystemFiles()
	{
		return includeSystemFiles;
	}

	public void setIncludeSystemFiles(boolean includeSystemFiles)
	{
		this.includeSystemFiles = includeSystemFiles;
	}

	public String getDataDir()
	{
		return msReplicaRootDir;
	}

	public String getBackupSetId()
	{
		return msBackupSetId;
	}

	public ArrayList<String> getFileList()
	{
		return fileList;
	}

	/**
	 * When the current resync or replay run started: the time setLastTime took at the start of the run
	 * (Replicator.resync and ReplayTask.run). ShowListReplicationStatus measures elapsed time from it.
	 */
	public long getStartTime()
	{
		return lLastTime;
	}

	public void setLastTime(long lLastTime)
	{
		this.lLastTime = lLastTime;
		if (iRpsStats != null)
		{
			iRpsStats.setLastTime(this.lLastTime);
		}
	}

	/**
	 * Loads the replicate configuration through the replay manager and resets
	 * the replication state and transfer counters.
	 */
	public void load()
	{
		// Locks on the replay manager so the load does not overlap other code that locks on the
		// same manager; it must be non-null.
		synchronized(miReplayManager)
		{
			miReplayManager.stopReplication();
			if (debug)
			{
				String sLogHeader = "" + Thread.currentThread().getName() + " [ReplicateConfig.load]";
				String msg = sLogHeader + "[Login = " + msLogin + ", BSetID = " + msBackupSetId +"]";
				System.out.println(msg + DateUtil.getTimestamp(Locale.US) + " replayDir = " + getReplayDir());
			}
		}
		// The state and counters are reset after loading, so any state the load brings in is not
		// kept in these fields.
		replayPending = false;
		resetState();
		resetTransfer(true);
	}

	/**
	 * Returns the replication destination ID.
	 *
	 * @return The unique ID of the replication destination configuration.
	 */
	public String getDestId()
	{
		return msDestId;
	}

	public String getSnapshotRoot()
	{
		return msSnapshotRoot;
	}

	/**
	 * Returns the login name of the backup account associated with this
	 * replication.
	 *
	 * @return The login name of the backup account.
	 */
	public String getLogin()
	{
		return msLogin;
	}

	/**
	 * Gets the destination path as it appears relative to the backup user. The
	 * path is prefixed with the login name and, unless the destination is a
	 * storage account, with {cloud-root}/user/.
	 *
	 * @param rc The replicate configuration.
	 * @param p The destination path.
	 *
	 * @return The parsed user storage path.
	 */
	public static String resolveUserPath(ReplicateConfig rc, String p)
	{
		// For example "a\b" becomes "a/b", but "a/b\c" stays as it is because it already contains
		// a slash.
		String np = normalizePath(p);
		if (rc.getAccessInfo() instanceof RpsAccessInfo)
		{
			return rc.getLogin() + "/" + np;
		} else
		{
			// For example, with cloud root "R", login "u" and path "x/y" the result is
			// "R/user/u/x/y".
			return rc.getCloudRootDir() + "/user/" + rc.getLogin() + "/" + np;
		}
	}

	// Converts backslashes to slashes only when the path contains no slash.
	static String normalizePath(String p)
	{
		// Throws on a null path.
		return p.contains("/") ? p : p.replace("\\", "/");
	}

	/**
	 * Returns the given destination path as it appears in the cloud storage.
	 * Unless the destination is a storage account, the path is prefixed with
	 * the cloud root directory.
	 *
	 * @param rc The replication configuration to which the path belongs.
	 * @param p  The destination path.
	 *
	 * @return The parsed cloud storage path.
	 */
	public static String resolveCloudPath(ReplicateConfig rc, String p)
	{
		// A storage account path is returned unchanged; any other destination gets the cloud root
		// and a slash added in front.
		if (rc.getAccessInfo() instanceof RpsAccessInfo)
		{
			return p;
		} else
		{
			return rc.getCloudRootDir() + "/" + p;
		}
	}


	/**
	 * Returns the RPS progress stats of this replication.
	 *
	 * @return The stats of this replication's current progress.
	 */
	public RpsProgressInfo getRpsStats()
	{
		return iRpsStats;
	}

	public String getFileFilter()
	{
		return fileFilter;
	}

	public boolean isTakingSnapshot()
	{
		return bTakingSnapshot;
	}

	public void setTakingSnapshot(boolean b)
	{
		bTakingSnapshot = b;
	}

	public long getSnapshotTime()
	{
		return lSnapshotTime;
	}

	public void setSnapshotTime(long lTime)
	{
		lSnapshotTime = lTime;
	}

	public String getCloudRootDir()
	{
		return sCloudRootDir;
	}

	public ArrayList<File> getFileQueue()
	{
		return fileQueue;
	}

	public ArrayList<String> getPathList()
	{
		return pathList;
	}

	public IAccessInfo getAccessInfo()
	{
		return miAccessInfo;
	}

	public ArrayList<String> getDirtyPaths()
	{
		return dirtyPaths;
	}

	public String getCloudPath()
	{
		return msCloudPath;
	}

	public File getCacheDir(){
		return mCacheDir;
	}

	public ReplicateDB getStateStore()
	{
		return miStateStore;
	}


	/**
	 * Opens a stream on the given file, registers it as an open file and
	 * records the given file ID and tag as the last file.
	 */
	public CloudFileInputStream openReplicaStream(String sRepFileId, String sTag, long ofs, long len, String toPath) throws CloudException
	{
		CloudFileInputStream ci;
		writeLock.lock();
		try{
			// If opening fails, nothing is registered and the last file stays unchanged.
			ci = openFileStream(toPath, ofs, len);
			// Reopening the same path replaces the earlier stream in the table.
			htOpenFiles.put(toPath, ci);
			setLastFile(sRepFileId, sTag);
			return ci;
		}finally{
			writeLock.unlock();
		}
	}

	/**
	 * The ID and tag are ignored; the last file is cleared no matter which file is removed.
	 */
	public void removeOpenFile(String sRepFileId, String sTag, String path)
	{
		if (path == null)
			return;
		writeLock.lock();
		try{
			htOpenFiles.remove(path);
			setLastFile(null, null);
		}finally{
			writeLock.unlock();
		}
	}

	/**
	 * Copies the named open file to a sequence file in the replication folder.
	 * The path of the new sequence file is returned.
	 *
	 * @param sRepFileId The ID of the file during replication.
	 * @param sTag       The tag of the file during replication.
	 * @param path       The file path to the open destination file.
	 *
	 * @return The path to the sequence file, or null if the file is not open.
	 *
	 * @throws IOException If there were errors copying the file.
	 */
	public String copyOpenFile(String sRepFileId, String sTag, String path) throws IOException
	{
		CloudFileInputStream ifs;
		readLock.lock();
		try{
			ifs = htOpenFiles.get(path);
			if (ifs == null)
				return null;
			// The read lock stays held through the copy, so the stream cannot be removed while it
			// is being copied.
			String newPath = newSeqFilePath();
			ifs.copyFile(path, newPath);
			return newPath;
		}finally {
			readLock.unlock();
		}
	}

	/**
	 * Returns the path to a new sequence file.
	 *
	 * @return A unique path to a sequence file.
	 */
	public String newSeqFilePath()
	{
		return buildSeqPath(msSequenceDir);
	}

	/**
	 * Constructs a new sequence file path relative to the given root path.
	 *
	 * @param rootPath The root path of the new sequence file.
	 *
	 * @return A path to a new file relative to the given root path.
	 */
	public String buildSeqPath(String rootPath)
	{
		long currentTime = System.currentTimeMillis();
		int seq = iFileSequence.incrementAndGet();
		// Names take the form "<millis>.<seq>"; removeSeqFiles parses the part before the first
		// dot as a time.
		return rootPath + File.separator + currentTime + "." + seq;
	}

	/**
	 * Removes the local sequence files whose name time is less than the given
	 * time, together with all sub-directories and files without a time in
	 * their name.
	 *
	 * @param d The time of the youngest sequence file to keep.
	 * @throws CloudException2 If there were errors accessing the sequence files.
	 */
	public void removeOldSeqFiles(long d) throws CloudException2
	{
		removeSeqFiles(msSequenceDir, d);
	}

	/**
	 * Removes the sequence files whose name time is less than the given time,
	 * together with all sub-directories and files without a time in their
	 * name.
	 *
	 * @param d            The time of the youngest sequence file to keep.
	 * @param seqRoot      The root of the sequence folder.
	 * @throws CloudException2 If there were errors accessing the sequence files.
	 */
	public void removeSeqFiles(String seqRoot, long d) throws CloudException2
	{
		File seqRootFile = new File(seqRoot);
		try{
			FolderIterator children = FolderIterator.create(seqRoot);
			try
			{
				while (children.hasNext())
				{
					ChildFile cf = (ChildFile) children.next();
					String name = cf.getName();
					// Sub-folders are removed whatever their name or age.
					if (cf.isDirectory())
					{
						//Just delete the whole folder.
						FileUtil.deleteTree(new File(seqRootFile, name));
						continue;
					} else
					{
						int ii = name.indexOf(".");
						if (ii != -1)
						{
							try
							{
								String dt = name.substring(0, ii);
								long fd = Long.parseLong(dt);
								// Kept when the name time is at or after the cutoff; a name with
								// no dot or a non-numeric prefix is deleted.
								if (d <= fd)
								{
									continue;
								}
							} catch (NumberFormatException e)
							{
							}
						}
						FileUtil.delete(new File(seqRootFile, name));
					}
				}
			} finally
			{
				children.close();
			}
		}catch (UnsatisfiedLinkError e){
			String error = "[ReplicateConfig.removeSeqFiles]" + " Unexpected UnsatisfiedLinkError. Message='" + e.getMessage() + "'";
			throw new CloudException2(error, e);
		}catch (SecurityException e){
			String error = "[ReplicateConfig.removeSeqFiles]" + " Unexpected SecurityException. Message='" + e.getMessage() + "'";
			throw new CloudException2(error, e);
		}
	}

	/**
	 * Negative offset and length both mean read the whole file through a backup stream; otherwise
	 * only the given range is read, with throttling.
	 */
	private CloudFileInputStream openFileStream(String path, long ofs, long len) throws CloudException
	{
		if (ofs < 0 && len < 0)
		{
			// 64 KiB read buffer.
			int bufLen = 64 * 1024;
			InputStream is = BackupInputStream.open(path, true, false, false, bufLen);
			return new CloudFileInputStream(is, path, miCloudSettings);
		} else
		{
			try
			{
				RangeInputStream ris = new RangeInputStream(new File(path), ofs, len);
				ThrottledInputStream tis = new ThrottledInputStream(ris, miCloudSettings);
				return new CloudFileInputStream(tis, path, miCloudSettings);
			}catch(IOException e){
				String error = "[ReplicableConfig.getPhysicalFileInputStream] Failed to open '" + path + "'. Error='" + e.getMessage() + "'";
				throw new CloudException(error, e);
			}
		}
	}


   /**
    * The message shown when a destination refuses the credentials given (the console's
    * destination test, TestDestination); a null name uses the access info's cloud name.
    * Body as the 006 ReplicateConfig's.
    */
   public static String getLoginFailedMessage(String cloudName, IAccessInfo aInfo)
   {
      if (cloudName == null)
      {
         cloudName = aInfo.getCloudName();
      }
      String msg = "Failed to login to destination "
                   + (cloudName.length() == 0 ? "" : ("\"" + cloudName + "\" "))
                   + "with the credentials provided";
      return msg;
   }
} // End class ReplicateConfig
