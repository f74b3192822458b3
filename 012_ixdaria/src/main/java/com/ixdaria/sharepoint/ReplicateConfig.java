package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.FileRangeInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.ani.fsutil.ChildFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;

/**
 *  Replication configuration parameters.
 */
public class ReplicateConfig implements ReplicationActions
{
	private Lock readLock;

	private Lock writeLock;

	/**
	 * Delay in milliseconds that reset() sleeps after clearing state. It is read once from a
	 * system property; a missing or non-numeric value leaves it at -1, which disables the sleep.
	 */
	private static final long DEBUG_MODE;

	static
	{
		long lDelay = -1;

		String sDelay = System.getProperty("com.ixdaria.afc.cloud.local.ReplicateConfig.takeSnapshotDelay");
		try
		{
			if (sDelay != null)
				lDelay = Long.parseLong(sDelay);
		}
		catch (NumberFormatException e)
		{
			// Do nothing
		}

		DEBUG_MODE = lDelay;
	}

	/**  CloudStorage dest reference count */
	private static volatile int destRefCount = 0;

	/**  referenced CloudStorage dest */
	private static volatile CloudStorage sharedCloudDest = null;

	private AtomicInteger seqCounter;

	private ReplayManager replayManager;

	private ReplicationContext snapshotStore;

	private String seqDir;

	private String replayDir;

	private String baseDir;

	private String loginName;

	/** XML base directory on disk */
	private String rpsBaseDir;

	private String taskDir;

	private File destPath;

	private AtomicInteger seqNumber;

	private volatile String tag;

	private volatile String startMark;

	private volatile String endMark;

	private volatile String resyncStart;

	private volatile String resyncEnd;

	private volatile String bSetId;

	private volatile String destId;

	private volatile long resyncBytes;

	private volatile long replayBytes;

	private volatile long sleepTime;

	private volatile long totalBytesIn;

	private volatile long totalBytesOut;

	private volatile boolean stopped;

	private volatile boolean paused;

	private volatile boolean forceReplay;

	private volatile boolean enabled;

	private CloudConfig cloudConfig;

	private volatile ReplicateState state;

	private volatile int replayIndex;

	/** Activity logger */
	private ProgressListener2 logger;

	private String dataDir;

	private ArrayList fileList;

	private ProgressListener progressListener;

	private boolean stopRequested;

	private String userDir;

	private ArrayList sessionFiles;

	private ArrayList snapshotList;

	private IAccessInfo dest;

	private ArrayList retryList;

	private String cloudRoot;

	private ReplicateDB configStore;

	private ConcurrentSkipListMap<String, com.ixdaria.afc.io.TrackedInputStream> openFiles;

	/**
	 * Save system replicate state to the database.
	 * @throws SQLException
	 */
	public void save() throws SQLException
	{
		// Without a sequence directory there is nothing to persist, so saving is skipped.
		if (seqDir == null)
			return;

		ReplicateState2 rs = new ReplicateState2();

		rs.setLogin(loginName);
		rs.setBSetId(bSetId);
		// The state is stored by ordinal, so reordering ReplicateState changes the meaning of
		// saved rows.
		rs.setState(state.ordinal());
		rs.setStartMark(startMark);
		rs.setEndMark(endMark);
		rs.setSeqNumber(seqNumber.get());
		rs.setStopRequested(stopRequested);

		configStore.saveState(rs);
	}
	
	/**
	 * Stop replicator.
	 * @throws SQLException
	 */
	public synchronized void stop() throws SQLException
	{
		// The flag is set before save() so that the persisted row records the stop request.
		stopRequested = true;

		save();

		if (snapshotStore != null)
			snapshotStore.shutdown();

		if (replayManager != null)
			replayManager.shutdown();
	}

	/**
	 * Reset all sequence number and files and directories.
	 * @throws FtpAccessException
	 */
	public void reset() throws FtpAccessException
	{
		// The counter is zeroed before the directories are removed, so file names from
		// nextSeqFileIn start again at suffix 1.
		seqCounter.set(0);

		// Remove snapshot objects
		FileUtil.deletePath(baseDir + File.separator + "Snapshots");

		// Remove cached RPS XML
		FileUtil.deletePath(rpsBaseDir + File.separator + bSetId + File.separator + "rps");

		// Remove replicate sequence files
		FileUtil.clearDirectory(new File(seqDir));

		// Remove snapshot cache
		FileUtil.deleteDirectory(new File(replayDir));

		snapshotStore.clear();

		// The sleep runs only when the delay property is set to a positive value.
		if (DEBUG_MODE > 0)
			new Idle().sleep(DEBUG_MODE);
	}

	public void cleanUp() throws FtpAccessException, SQLException
	{
		// Clean up files marked for deletion
		snapshotStore.purgeDeleted();
	}

	/**
	 * Increment and return next sequence number.
	 * @return - next sequence number
	 */
	public int nextSeqNumber()
	{
		// This is atomic, so concurrent callers never receive the same number.
		return seqNumber.incrementAndGet();
	}

	/**
	 * Returns location of replay cache local directory path.
	 * @return
	 */
	public String getReplayDir()
	{
		return replayDir;
	}

	/**
	 * Returns location of local RPS directory path.
	 * @return
	 */
	public String getRpsBaseDir()
	{
		return rpsBaseDir;
	}

	/**
	 * Returns snapshot store.
	 * @return
	 */
	public ReplicationContext getSnapshotStore()
	{
		return snapshotStore;
	}

	/**
	 * Returns replay manager.
	 * @return
	 */
	public ReplayManager getReplayManager()
	{
		return replayManager;
	}

	/**
	 * Returns cloud manager destination.
	 * @return
	 */
	public CloudStorage getCloudManagerDest()
	{
		// An RPS destination always gets a fresh CloudStorage. Other destinations share one
		// instance across all configs while the reference count is above zero.
		boolean bRpsDest = dest instanceof RpsConfig;
		String sPrefix = "[" + Thread.currentThread().getName() + "]" + "[ReplicateConfig.getCloudManagerDest]" + "[Login: " + getLogin() + ", BSetID: " + getBSetId() + ", DestID: " + getDestId() + "]";

		CloudStorage cmDest;

		// The shared instance and its count are static, so they are guarded by the class monitor
		// rather than by this instance.
		synchronized (ReplicateConfig.class)
		{
			if (ReplicationActions.logsMissing)
			{
				String sMsg = sPrefix + TimeUtil.getTimestamp(Locale.US) + " bRpsDest: " + bRpsDest + ", iDestCloudManagerRefCount: " + destRefCount;
				System.out.println(sMsg);
			}

			if (bRpsDest || destRefCount == 0)
			{
				ProgressListener progressListener = getProgressListener();
				// Create shared cloud manager destination
				File destDir = getDestPath();
				cmDest = CloudStorage.create(getDestination(), destDir, getSnapshotStore().getStorageSettings(), getSnapshotStore().getStorageOptions(), cloudConfig, progressListener);
				if (!bRpsDest)
					sharedCloudDest = cmDest;
			}
			else
				cmDest = sharedCloudDest;
			// The count covers only the shared manager; every call must still be matched by one
			// freeCloudManagerDest.
			if (!bRpsDest)
				destRefCount++;

			if (ReplicationActions.logsMissing)
			{
				String sMsg = sPrefix + TimeUtil.getTimestamp(Locale.US) + (destRefCount == 1 ? " [New]" : " [Exist]") + " Updated iDestCloudManagerRefCount++: " + destRefCount;
				System.out.println(sMsg);
			}
		}

		return cmDest;
	}

	public void freeCloudManagerDest(CloudStorage cm)
	{
		// A null manager never changed the count, so nothing is released for it.
		if (cm == null)
			return;

		String sThreadName = Thread.currentThread().getName();
		String sPrefix;
		boolean bRpsDest = cm instanceof RpsCloudManager;

		synchronized (ReplicateConfig.class)
		{
			sPrefix = "[" + sThreadName + "]" + "[ReplicateConfig.freeCloudManagerDest]" + "[Login: " + getLogin() + ", BSetID: " + getBSetId() + ", DestID: " + getDestId() + "]";

			if (ReplicationActions.logsMissing)
			{
				String sMsg = sPrefix + TimeUtil.getTimestamp(Locale.US) + " iDestCloudManagerRefCount: " + destRefCount + ", RPS accinfDest: " + (dest instanceof RpsConfig);
				System.out.println(sMsg);
				(new Exception()).printStackTrace();
			}

			// For the shared manager the count is lowered before the check below. The shared manager
			// shuts down only when the last holder frees it; an RPS manager shuts down at once.
			if (!bRpsDest)
				destRefCount--;

			if (ReplicationActions.logsMissing)
			{
				String sMsg = sPrefix + TimeUtil.getTimestamp(Locale.US) + " Updated iDestCloudManagerRefCount--: " + destRefCount + ", bRpsDest: " + bRpsDest + ", shutdown: " + (bRpsDest || destRefCount == 0);
				System.out.println(sMsg);
				(new Exception()).printStackTrace();
			}

			if (bRpsDest || destRefCount == 0)
			{
				if (ReplicationActions.logsMissing)
				{
					String sMsg = sPrefix + TimeUtil.getTimestamp(Locale.US) + " Start to shut down cloud manager";
					System.out.println(sMsg);
				}

				cm.shutdown();
			}
		}
	}

	/**
	 * Set synchronization start/end marks.
	 * @param startMark
	 * @param endMark
	 */
	public void setMarks(String startMark, String endMark)
	{
		this.startMark = startMark;
		this.endMark = endMark;
	}

	/**
	 * @param bytesIn - number of bytes to increment
	 */
	public synchronized void addBytesIn(long bytesIn)
	{
		// The method is synchronized, so concurrent adds are not lost.
		totalBytesIn += bytesIn;
		if (progressListener != null)
			progressListener.setBytesIn(totalBytesIn);
	}

	public long getTotalBytesIn()
	{
		return totalBytesIn;
	}

	/**
	 * @param bytesOut - number of bytes to increment
	 */
	public void addBytesOut(long bytesOut)
	{
		totalBytesOut += bytesOut;
		if (progressListener != null)
			progressListener.setBytesOut(totalBytesOut);
	}

	public long getTotalBytesOut()
	{
		return totalBytesOut;
	}

	private void resetState()
	{
        resyncStart = null;
        resyncEnd = null;
        startMark = null;
        endMark = null;
        // A reset always restarts in RESYNC with no replay position (-1) and sequence 0.
        state = ReplicateState.RESYNC;
        replayIndex = -1;
        seqNumber.set(0);
	}

	/**
	 * @param reset  -  true to reset in and out bytes
	 */
	public synchronized void resetProgress(boolean reset)
	{
		replayBytes = 0;
		resyncBytes = 0;
		stopped = false;
		if (reset)
		{
			totalBytesIn = 0;
			totalBytesOut = 0;
		}
		if (progressListener != null)
			progressListener.reset();
	}

	/**
	 * @param flag  -  true to stop replication
	 */
	public void setStopped(boolean flag)
	{
		stopped = flag;
	}

	/**
	 * Increment the replay byte count.
	 * @param bytes  -  number of bytes replayed
	 */
	public synchronized void addReplayBytes(long bytes)
	{
		replayBytes += bytes;
		if (progressListener != null)
			progressListener.setBytesOut(replayBytes);
	}

	/**
	 * Increment the re-sync byte count.
	 * @param bytes  -  number of bytes re-sync'd
	 */
	public synchronized void addResyncBytes(long bytes)
	{
		resyncBytes += bytes;
		if (progressListener != null)
			progressListener.setBytesIn(resyncBytes);
	}

	/**
	 * @param tag - new tag to set
	 */
	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public String getResyncStart()
	{
		return resyncStart;
	}

	/**
	 *
	 * @param resyncStart - resyncStart to set
	 */
	public void setResyncStart(String resyncStart)
	{
		this.resyncStart = resyncStart;
	}

	public String getResyncEnd()
	{
		return resyncEnd;
	}

	/**
	 * @param resyncEnd - resyncEnd to set
	 */
	public void setResyncEnd(String resyncEnd)
	{
		this.resyncEnd = resyncEnd;
	}

	public boolean isPaused()
	{
		return paused;
	}

	/**
	 *
	 * @param paused - paused to set
	 */
	public void setPaused(boolean paused)
	{
		this.paused = paused;
	}

	public ReplicateState getState()
	{
		return state;
	}

	/**
	 * @param state - replicate state to set
	 */
	public void setState(ReplicateState state)
	{
		this.state = state;
		if (progressListener != null)
			progressListener.setState(this.state.ordinal());

		if (state == ReplicateState.REPLAY)
		{
			// Entering REPLAY clears both marks to empty strings rather than to null.
			this.startMark = "";
			this.endMark = "";
		}
	}

	public boolean isReplayBlocked()
	{
		return !isReplayAllowed();
	}

	public boolean isReplayAllowed()
	{
		// Replay needs replication enabled and a state other than RESYNC, unless forceReplay
		// overrides the RESYNC check.
		return enabled && (state != ReplicateState.RESYNC || forceReplay);
	}

	public boolean isResync()
	{
		return state == ReplicateState.RESYNC;
	}

	public boolean isReplay()
	{
		return state == ReplicateState.REPLAY;
	}

	public boolean isSleep()
	{
		return state == ReplicateState.SLEEP;
	}

	public int getReplayIndex()
	{
		return replayIndex;
	}

	/**
	 * Set current replay index.
	 * @param newIndex - new replay index
	 */
	public void setReplayIndex(int newIndex)
	{
		replayIndex = newIndex;
	}

	public boolean isForceReplay()
	{
		return forceReplay;
	}

	/**
	 * @param forceReplay - true to force re-play
	 */
	public void setForceReplay(boolean forceReplay)
	{
		this.forceReplay = forceReplay;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public String getTaskDir()
	{
		return taskDir;
	}

	public String getBSetId()
	{
		return bSetId;
	}

	public ArrayList getFileList()
	{
		return fileList;
	}

	/**
	 * @param millis - sleep interval.
	 */
	public void setSleepTime(long millis)
	{
		sleepTime = millis;
		if (progressListener != null)
			progressListener.setSleepTime(sleepTime);
	}

	/**
	 * Resets the replicator to a new state.
	 */
	public void load()
	{
		// Loading is serialized on the store object so concurrent load() calls on a shared store
		// do not interleave.
		synchronized(snapshotStore)
		{
			snapshotStore.load();

			if (ReplicationActions.logsMissing)
			{
				String sPrefix = Thread.currentThread().getName() + " [ReplicateConfig.load]";
				String sMsg = sPrefix + "[Login = " + loginName + ", BSetID = " + bSetId + "]" + TimeUtil.getTimestamp(Locale.US) + " replayDir = " + getReplayDir();
				System.out.println(sMsg);
			}
		}

		// Order matters: resetProgress notifies the listener only after the state fields have been
		// reset.
		forceReplay = false;
		resetState();
		resetProgress(true);
	}

	public String getDestId()
	{
		return destId;
	}

	public String getDataDir()
	{
		return dataDir;
	}

	public String getLogin()
	{
		return loginName;
	}

	/**
	 * Translates a <code>rep</code> XML file path into a cloud full path. Note:
	 * <code>rep</code> XML files are stored cloud as ${NEST_DIR}/user/xxx.
	 * @param rc - replicate config parent
	 * @param file - xml file path
	 */
	public static String getCloudFullPath(ReplicateConfig rc, String file)
	{
		file = normalizePath(file);

		if (rc.getDestination() instanceof RpsConfig)
		{
			// RPS destinations use "login/file"; others use "userDir/user/login/file".
			return rc.getLogin() + "/" + file;
		}

		return rc.getUserDir() + "/" + "user" + "/" + rc.getLogin() + "/" + file;
	}

	static String normalizePath(String file)
	{
		// Backslashes are converted only when the path has no forward slash. For example "a\b"
		// becomes "a/b", while "a/b\c" is left as it is.
		return file.contains("/") ? file : file.replace("\\", "/");
	}

	/**
	 * Translates a full path to user root path.
	 * @param rc - replicate config parent
	 * @param file - full file path
	 */
	public static String getUserRootPath(ReplicateConfig rc, String file)
	{
		if (rc.getDestination() instanceof RpsConfig)
		{
			return file;
		}

		return rc.getUserDir() + "/" + file;
	}

	public ProgressListener getProgressListener()
	{
		return progressListener;
	}

	public String getUserDir()
	{
		return userDir;
	}

	public ArrayList getSessionFiles()
	{
		return sessionFiles;
	}

	public ArrayList getSnapshotList()
	{
		return snapshotList;
	}

	public IAccessInfo getDestination()
	{
		return dest;
	}

	public ArrayList getRetryList()
	{
		return retryList;
	}

	public String getCloudRoot()
	{
		return cloudRoot;
	}

	/**
	 * Common cloud destination directory
	 * @return
	 */
	public File getDestPath()
	{
		return destPath;
	}

	public ReplicateDB getConfigStore()
	{
   		return configStore;
	}

	public com.ixdaria.afc.io.TrackedInputStream openFile(String login, String bSetId, long blockSize, long blockOffset, String cloudFileName) throws BackupException
	{
		// The write lock excludes copyOpenFile while the open-file map and the marks change.
		writeLock.lock();
		try
		{
			com.ixdaria.afc.io.TrackedInputStream fileInputStream;

			fileInputStream = getPhysicalFileInputStream(cloudFileName, blockSize, blockOffset);

			openFiles.put(cloudFileName, fileInputStream);

			// The marks are reused to record the login and backup set id of the file currently
			// open.
			setMarks(login, bSetId);

			return fileInputStream;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void closeFile(String login, String bSetId, String cloudFileName)
	{
		if (cloudFileName == null)
			return;

		writeLock.lock();
		try
		{
			openFiles.remove(cloudFileName);

			setMarks(null, null);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public String copyOpenFile(String login, String bSetId, String cloudFile) throws IOException
	{
		// The read lock lets several copies run together, but none while a file is being opened or
		// closed.
		readLock.lock();
		try
		{
			com.ixdaria.afc.io.TrackedInputStream fileInputStream = openFiles.get(cloudFile);

			// Null means the file is not currently open.
			if (fileInputStream == null)
				return null;

			String tmpFile = nextSeqFile();
			fileInputStream.copyTo(cloudFile, tmpFile);
			return tmpFile;
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * Returns the next unique sequence file name.
	 * @return - next unique sequence file name without seq file extension.
	 */
	public String nextSeqFile()
	{
		return nextSeqFileIn(seqDir);
	}

	/**
	 * Returns next unique sequence file name in the supplied directory
	 * @param dir - directory to check
	 * @return - path to next sequence file
	 */
	public String nextSeqFileIn(String dir)
	{
		// The name combines the current time with a counter, e.g. "dir/1700000000000.5". The
		// counter keeps names distinct within the same millisecond.
		long seqNumberValue = System.currentTimeMillis();
		int nextSeqNum = seqCounter.incrementAndGet();

		// Aggregate sequence number and counter
		String newSeq = dir + File.separator + seqNumberValue + "." + nextSeqNum;

		return newSeq;
	}

	/**
	 * Deletes all replicate sequence files with a sequence number less than
	 * the supplied value.
	 * @param seqNumber -  sequence number used as the deletion threshold
	 * @throws FtpAccessException
	 */
	public void removeOldSeqFiles(long seqNumber) throws FtpAccessException
	{
		removeSeqFiles(seqDir, seqNumber);
	}

	public void removeSeqFiles(String dir, long seqNumber) throws FtpAccessException
	{
		File file = new File(dir);

		try
		{
			com.ixdaria.ani.fsutil.DirectoryIterator fileIterator = com.ixdaria.ani.fsutil.DirectoryIterator.open(dir);

			try
			{
				while (fileIterator.hasNext())
				{
					boolean isDelete = true;
					ChildFile seqFile = (ChildFile) fileIterator.next();
					String name = seqFile.getName();

					// Subdirectories are always deleted, whatever their name.
					if (seqFile.isDirectory())
					{
						FileUtil.deleteDirectory(new File(file, name));
						continue;
					}

					// Files with no dot or a non-numeric prefix fall through with isDelete still
					// true, so they are deleted.
					int index = name.indexOf(".");

					if (index != -1)
					{
						try
						{
							long seqNum = Long.parseLong(name.substring(0, index));
							// Check if the file is to be deleted.
							if (seqNum >= seqNumber)
								isDelete = false;
						}
						catch (NumberFormatException e)
						{
							// Skip non numeric filename.
						}
					}
					if (isDelete)
					{
						// Delete the file.
						FileUtil.deleteFile(new File(file, name));
					}
				}
			}
			finally
			{
				fileIterator.close();
			}
		}
		catch (UnsatisfiedLinkError e)
		{
			String errMsg = "[ReplicateConfig.removeSeqFiles]" + " Unexpected UnsatisfiedLinkError. Message='" + e.getMessage() + "'";
			throw new FtpAccessException(errMsg, e);
		}
		catch (SecurityException e)
		{
			String errMsg = "[ReplicateConfig.removeSeqFiles]" + " Unexpected SecurityException. Message='" + e.getMessage() + "'";
			throw new FtpAccessException(errMsg, e);
		}
	}

	/**
	 * @param cloudFile - cloud file
	 * @param blockSize - the number of bytes to transfer.
	 * @param blockOffset - the byte offset within the
	 * file.
	 */
	private com.ixdaria.afc.io.TrackedInputStream getPhysicalFileInputStream(String cloudFile, long blockSize, long blockOffset) throws BackupException
	{
		// When both offset and size are negative, the whole file is opened through
		// EncryptedInputStream with a 65536-byte buffer. Otherwise only the given byte range is
		// read.
		if (blockOffset < 0 && blockSize < 0)
		{
			InputStream is = com.ixdaria.afc.io.EncryptedInputStream.open(cloudFile, true, false, false, 65536);

			return new com.ixdaria.afc.io.TrackedInputStream(is, cloudFile, logger);
		}

		try
		{
			FileRangeInputStream randomAccessDataChunk = new FileRangeInputStream(new File(cloudFile), blockSize, blockOffset);
			ChunkedOutputStream2 blockData = new ChunkedOutputStream2(randomAccessDataChunk, logger);

			return new com.ixdaria.afc.io.TrackedInputStream(blockData, cloudFile, logger);
		}
		catch (IOException e)
		{
			String errMsg = "[ReplicableConfig.getPhysicalFileInputStream]" + " Failed to open '" + cloudFile + "'." + " Error='" + e.getMessage() + "'";
			throw new BackupException(errMsg, e);
		}
	}
}
