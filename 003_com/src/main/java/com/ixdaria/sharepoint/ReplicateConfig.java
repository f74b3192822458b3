/*
 * Keeps the replication state for one login and backup set and shares it with the file system
 * manager, the worker and a progress listener. That state covers sequence counters, replay phase
 * and range, byte totals and the sequence, replay and snapshot directories. Part of it is saved
 * through the status store. Cloud managers come from a static pool locked on the class: non-RPS
 * destinations share one reference-counted instance, and an AccountDestination gets a fresh one on
 * each acquire. Chunk files are opened as streams kept in a map under a write/read lock pair, can
 * be renamed to new time-stamped sequence paths, and are later pruned by sequence value.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.InputStreamFactory;
import com.ixdaria.afc.io.PhysicalFileInputStream;
import com.ixdaria.afc.io.RangeFileInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileIterator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

public class ReplicateConfig implements ReplicateSettings {

	/**
	 * Set once at class load from a system property. It stays -1 when the property is absent or
	 * not a valid long, and only a value above zero makes resetDirectories pause after creating
	 * the snapshot.
	 */
	private static final long takeSnapshotDelay;
	
	private String login;
	
	private volatile String backupSetId;
	
	private ArrayList fileList;
	
	private File cacheFile;
	
	private String seqDir;

	private String replayDir;
	
	private String rpsRoot;
	
	private String dataRoot;

	private volatile String snapshotName;
	
	private volatile String startSeq;
	
	private volatile String endSeq;
	
	private volatile String rollbackSeq;
	
	private volatile String replayName;
	
	private volatile ReplayState phase;
	
	private volatile int retryCount;
	
	/**
	 * Incremented by nextSeq, set back to 0 by resetState, and written to the status row by
	 * saveState.
	 */
	private AtomicInteger taskCounter;
	
	/**
	 * Supplies the suffix after the dot in buildSeqPath names. resetDirectories sets it back to 0.
	 */
	private AtomicInteger seqCounter;
	
	private ReplicableFileSystem replicableManager;
	
	private LocalDiskManager replicaWorker;
	
	private volatile boolean snapshotTaken;

	private volatile boolean enabled;
	
	private volatile boolean paused;
	
	private ReplicateListener listener;
	
	private boolean cleanShutdown;
	
	private volatile String destId;
	
	private String destName;

	private String destRoot;
	
	private volatile long bytesReplicated;
	
	private volatile long bytesSynced;
	
	private volatile long lastSyncTime;
	
	private volatile long bytesWritten;
	
	private volatile long bytesRead;
	
	private volatile boolean needsFullSync;
	
	private ReplicateDB statusStore;
	
	private IAccessInfo destination;
	
	private ArrayList fileSet;
	
	private ArrayList pendingFiles;
	
	private ArrayList deletedFiles;
	
	private ProgressListener2 cryptoContext;
	
	private CloudConfig cloudConfig;
	
	/**
	 * openAndTrack and closeTrackedFile take writeLock to change openFiles; renameTrackedFile
	 * takes readLock only to look an entry up.
	 */
	private Lock writeLock;
	
	private Lock readLock;
	
	private String storageKey;

	private String baseDir;
	
	/**
	 * Maps a chunk path to its open PhysicalFileInputStream from openAndTrack until
	 * closeTrackedFile removes it.
	 */
	private ConcurrentSkipListMap openFiles;
	
	/**
	 * Static across all instances and changed only under the ReplicateConfig class lock. Each
	 * non-RPS acquire adds one and each release of a manager that is not an RpsManager takes one
	 * off.
	 */
	private static volatile int destCloudRefCount = 0;

	/**
	 * The non-RPS manager created when the count was zero, handed to later non-RPS callers while
	 * the count stays above zero.
	 */
	private static volatile CloudManager sharedCloudManager;

	static {
		long nDelay = -1;
		String strTemp = System.getProperty("com.ixdaria.afc.cloud.local.ReplicateConfig.takeSnapshotDelay");
		try {
			if (strTemp != null) {
				// For example, a property value of 5000 gives a delay of 5000, while "abc" throws
				// NumberFormatException, which is swallowed, so the delay stays -1.
				nDelay = Long.parseLong(strTemp);
			}
		} catch (NumberFormatException e) {
		}
		takeSnapshotDelay = nDelay;
	}

	public void saveState() throws SQLException {
		// Nothing is saved while seqDir is null.
		if (seqDir == null) {
			return;
		}
		
		ReplicateStateRow stateRow = new ReplicateStateRow();
		stateRow.setLogin(login);
		stateRow.setBackupSetId(backupSetId);
		// The phase is stored as its enum ordinal, so reordering ReplayState constants changes how
		// saved rows read back. phase must be non-null here.
		stateRow.setPhase(phase.ordinal());
		stateRow.setStartSeq(startSeq);
		stateRow.setEndSeq(endSeq);
		stateRow.setTaskCounter(taskCounter.get());
		stateRow.setCleanShutdown(cleanShutdown);

		statusStore.save(stateRow);
	}
	
	public synchronized void pauseReplication() throws SQLException {
		// Set before saveState so that the saved row records the clean shutdown. If saving throws,
		// neither shutdown below runs.
		cleanShutdown = true;
		
		saveState();
		
		if (replicableManager != null) {
			replicableManager.shutdown();
		}
		
		if (replicaWorker != null) {
			replicaWorker.shutdown();
		}
	}
	
	/**
	 * Deletes the old Snapshots tree, this set's rps tree and the replay directory, and makes sure
	 * seqDir exists. The new snapshot is created only after those trees are gone.
	 */
	public void resetDirectories() throws DeleteFailedException {
		seqCounter.set(0);
		
		FileUtil.deleteTree(baseDir + File.separator + "Snapshots");
		
		FileUtil.deleteTree(rpsRoot + File.separator + backupSetId + File.separator + "rps");

		FileUtil.mkdirs(new File(seqDir));
		
		FileUtil.deleteTree(new File(replayDir));
		replicableManager.createSnapshot();

		// The delay is passed unchanged to Idle.sleep.
		if (takeSnapshotDelay > 0) {
			new Idle().sleep(takeSnapshotDelay);
		}
	}
	
	public void runReplication() throws DeleteFailedException, SQLException {
		replicableManager.removeSnapshot();
	}
	
	public int nextSeq() {
		return taskCounter.incrementAndGet();
	}
	
	public String getReplayDir() {
		return replayDir;
	}

	public String getRpsRoot() {
		return rpsRoot;
	}

	public ReplicableFileSystem getReplicableManager() {
		return replicableManager;
	}

	public LocalDiskManager getReplicaWorker() {
		return replicaWorker;
	}

	/**
	 * Example: with the count at 0, a non-RPS caller creates a manager, stores it as shared and
	 * raises the count to 1; a second non-RPS caller gets that same object and the count becomes
	 * 2. An AccountDestination caller gets a new manager each time and leaves the count unchanged.
	 */
	public CloudManager acquireCloudManager() 
	{
		boolean bRpsDest = destination instanceof AccountDestination;
		String funcName = "[ReplicateConfig.getCloudManagerDest]";

		String strThreadName = Thread.currentThread().getName();
		String strLogPrefix = "[" + strThreadName + "]" + funcName + "[Login: " + getLogin() + ", BSetID: " + getBackupSetId() + ", DestID: " + getDestId() + "]";
		synchronized (ReplicateConfig.class)
		{
			if (CloudConfig2.debug5) {
				System.out.println(strLogPrefix + LogPrefixProvider.getPrefix(Locale.US) + " bRpsDest: " + bRpsDest + ", iDestCloudManagerRefCount: " + destCloudRefCount);
			}
	
			CloudManager cloudManage = null;
			// an RPS destination always gets its own cloud manager, others share one
			if (bRpsDest || (destCloudRefCount == 0)) 
			{
				ReplicateListener listener = this.getListener();
				File cacheFile = this.getCacheFile();
				// Only a non-RPS manager is kept as sharedCloudManager and counted.
				cloudManage = CloudManager.create(this.getDestination(), cacheFile, this.getReplicableManager().getCloudSettings(), this.getReplicableManager().getCloudOptions(), cloudConfig, listener);
				if (!bRpsDest)
					ReplicateConfig.sharedCloudManager = cloudManage;
			}
			else
			{
				cloudManage = ReplicateConfig.sharedCloudManager;
			}

			if (!bRpsDest)
				destCloudRefCount++;

			if (CloudConfig2.debug5) {
				System.out.println(strLogPrefix + LogPrefixProvider.getPrefix(Locale.US) + ((destCloudRefCount == 1) ? " [New]" : " [Exist]") + " Updated iDestCloudManagerRefCount++: " + destCloudRefCount);
			}
	
			return cloudManage;
		}
	}
	
	/**
	 * Must be paired with acquireCloudManager. A null manager is ignored without touching the
	 * count.
	 */
	public void releaseCloudManager(CloudManager cloudManager) 
	{
		if (cloudManager == null)
			return;
		
		String strThreadName = Thread.currentThread().getName();
		boolean bRpsDest = (cloudManager instanceof RpsManager);
		synchronized (ReplicateConfig.class)
		{
			String funcName = "[ReplicateConfig.freeCloudManagerDest]";
			String strLogPrefix = "[" + strThreadName + "]" + funcName + "[Login: " + getLogin() + ", BSetID: " + getBackupSetId() + ", DestID: " + getDestId() + "]";

			if (CloudConfig2.debug5) {
				System.out.println(strLogPrefix + LogPrefixProvider.getPrefix(Locale.US) + " iDestCloudManagerRefCount: " + destCloudRefCount + ", RPS accinfDest: " + (destination instanceof AccountDestination));
				new Exception().printStackTrace();
			}
		
			// The RPS test here is on the manager's own type, not on this config's destination.
			if (!bRpsDest)
				destCloudRefCount--;

			if (CloudConfig2.debug5) {
				System.out.println(strLogPrefix + LogPrefixProvider.getPrefix(Locale.US) + " Updated iDestCloudManagerRefCount--: " + destCloudRefCount + ", bRpsDest: " + bRpsDest + ", shutdown: " + (bRpsDest || (destCloudRefCount == 0)));
				new Exception().printStackTrace();
			}
			
			// Example: a count of 2 drops to 1 and the shared manager stays up; dropping from 1 to
			// 0 shuts it down, and the next non-RPS acquire creates and stores a new one. An
			// RpsManager is always shut down at once.
			if (bRpsDest || (destCloudRefCount == 0))
			{
				if (CloudConfig2.debug5) {
					System.out.println(strLogPrefix + LogPrefixProvider.getPrefix(Locale.US) + " Start to shut down cloud manager");
				}
				cloudManager.shutdown();
			}
		}
	}

	public void setReplayRange(String startSeq, String endSeq) {
		this.startSeq = startSeq;
		this.endSeq = endSeq;
	}
	
	public void addBytesWritten(long nBytes) {
		// The running total, not the increment, goes to the listener as bytes processed.
		bytesWritten += nBytes;
		if (listener != null) {
			listener.setBytesProcessed(bytesWritten);
		}
	}

	public long getBytesWritten() {
		return bytesWritten;
	}

	public void addBytesRead(long nBytes) {
		// The running total goes to the listener as bytes transferred, the same listener setter
		// that addBytesReplicated uses.
		bytesRead += nBytes;
		if (listener != null) {
			listener.setBytesTransferred(bytesRead);
		}
	}

	public long getBytesRead() {
		return bytesRead;
	}
	
	private void resetState() {
		// Returns to RESYNC with retryCount set to -1 and clears the replay range and names. The
		// byte totals are left alone.
		rollbackSeq = null;
		replayName = null;
		startSeq = null;
		endSeq = null;
		
		phase = ReplayState.RESYNC;
		retryCount = -1;
		
		taskCounter.set(0);
	}
	
	public synchronized void reset(boolean clearTotals) {
		bytesReplicated = 0;
		bytesSynced = 0;
		needsFullSync = false;
		
		// Only bytesWritten and bytesRead depend on clearTotals. The replicated and synced totals
		// and the full-sync flag are always cleared.
		if (clearTotals) {
			bytesWritten = 0;
			bytesRead = 0;
		}
		
		if (listener != null) {
			listener.resetCounters();
		}
	}
	
	public void setNeedsFullSync(boolean needsFullSync) {
		this.needsFullSync = needsFullSync;
	}
	
	public synchronized void addBytesReplicated(long nBytes) {
		bytesReplicated += nBytes;
		if (listener != null) {
			listener.setBytesTransferred(bytesReplicated);
		}
	}

	public synchronized void addBytesSynced(long nBytes) {
		bytesSynced += nBytes;
		if (listener != null) {
			listener.setBytesProcessed(bytesSynced);
		}
	}

	public void setSnapshotName(String snapshot) {
		snapshotName = snapshot;
	}
	
	public String getRollbackSeq() {
		return rollbackSeq;
	}
	
	public void setRollbackSeq(String rollbackSeq) {
		this.rollbackSeq = rollbackSeq;
	}
	
	public String getReplayName() {
		return replayName;
	}
	
	public void setReplayName(String replayName) {
		this.replayName = replayName;
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	public ReplayState getPhase() {
		return phase;
	}
	
	public void setPhase(ReplayState phase) {
		this.phase = phase;
		// The listener receives the phase ordinal. Entering REPLAY sets the range to empty strings
		// rather than null.
		if (listener != null) {
			listener.setPhase(this.phase.ordinal());
		}
		if (phase == ReplayState.REPLAY) {
			startSeq = "";
			endSeq = "";
		}

	}
	
	public boolean isStopped() {
		return !isRunning();
	}
	
	public boolean isRunning() {
		// Example: enabled, in RESYNC and no snapshot taken yet gives false; the same state after
		// setSnapshotTaken(true) gives true.
		return enabled && ((phase != ReplayState.RESYNC) || snapshotTaken);
	}
	
	public boolean isResyncing() {
		return phase == ReplayState.RESYNC;
	}
	
	public boolean isReplaying() {
		return phase == ReplayState.REPLAY;
	}
	
	public boolean isSleeping() {
		return phase == ReplayState.SLEEP;
	}
	
	public int getRetryCount() {
		return retryCount;
	}
	
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public boolean isSnapshotTaken() {
		return snapshotTaken;
	}
	
	public void setSnapshotTaken(boolean snapshotTaken) {
		this.snapshotTaken = snapshotTaken;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public String getDataRoot() {
		return dataRoot;
	}
	
	public String getBackupSetId() {
		return backupSetId;
	}
	
	public ArrayList getFileList() {
		return fileList;
	}
	
	public void setLastSyncTime(long lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
		if (listener != null) {
			listener.setLastSyncTime(this.lastSyncTime);
		}
	}

	public void load() {
		
		// The manager's load runs while holding its monitor. After this method the phase is RESYNC
		// with no snapshot, so isRunning returns false.
		synchronized (replicableManager) {
			replicableManager.load();
			if (CloudConfig2.debug5) {
				String threadName = Thread.currentThread().getName();
				String funcName = "[ReplicateConfig.load]";
				String strLogPrefix = threadName + " " + funcName +
						"[Login = " + login + ", BSetID = " + backupSetId + "]";
					System.out.println(strLogPrefix + LogPrefixProvider.getPrefix(Locale.US) + " replayDir = " + getReplayDir());
			}
		}
		
		snapshotTaken = false;
		
		resetState();
		
		reset(true);
	}
	
	public String getDestId() {
		return destId;
	}
	
	public String getDestName() {
		return destName;
	}
	
	public String getLogin() {
		return login;
	}
	
	/**
	 * Appropriately prepends a path with the login/destination directory
	 * 
	 * @param path - the file path
	 */
	public static String resolvePath(ReplicateConfig rs, String path) {
		// Example: login "u1", destRoot "r", path "a\b" gives "u1/a/b" for an AccountDestination
		// and "r/user/u1/a/b" otherwise.
		path = normalizePath(path);
		return (rs.getDestination() instanceof AccountDestination ? 
				rs.getLogin() + "/" + path :  
					rs.getDestRoot() + "/user/" + rs.getLogin() + "/" + path);
	}
	
	static String normalizePath(String path) {
		// Backslashes are converted only when the path has no forward slash at all, so "a/b\c" is
		// returned unchanged.
		return path.contains("/") ? path : path.replace("\\", "/");
	}
	
	public static String resolveRelativePath(ReplicateConfig rs, String path) {
		// Unlike resolvePath, no login or "/user/" segment is added and the path is not
		// normalized.
		return (rs.getDestination() instanceof AccountDestination ? path :
				rs.getDestRoot() + "/" + path);
	}
	
	public ReplicateListener getListener() {
		return listener;
	}
	
	public String getDestRoot() {
		return destRoot;
	}

	public ArrayList getPendingFiles() {
		return pendingFiles;
	}
	
	public ArrayList getDeletedFiles() {
		return deletedFiles;
	}
	
	public IAccessInfo getDestination() {
		return destination;
	}
	
	public ArrayList getFileSet() {
		return fileSet;
	}
	
	public String getStorageKey() {
		return storageKey;
	}
	
	public File getCacheFile() {
		return cacheFile;
	}
	
	public ReplicateDB getStatusStore() {
		return statusStore;
	}

	public PhysicalFileInputStream openAndTrack(String startSeq, String endSeq, long lInOff, long lInLen, String strChunkName) throws CloudException2
	{
		// The stream is opened, recorded and the replay range set under one write lock. If opening
		// throws, nothing is recorded and the range is unchanged.
		writeLock.lock();
		try {
			PhysicalFileInputStream pfis = openInputStream(strChunkName, lInOff, lInLen); 
			openFiles.put(strChunkName, pfis);
			this.setReplayRange(startSeq, endSeq);
			return pfis;
		} finally {
			writeLock.unlock();
		}
	}
	
	public void closeTrackedFile(String newStartSeq, String newEndSeq, String path) {
		// A null path returns without clearing the replay range.
		if (path == null) {
			return;
		}

		writeLock.lock();
		try {
			openFiles.remove(path);
			this.setReplayRange(null, null);
		} finally {
			writeLock.unlock();
		}
	}
	
	public String renameTrackedFile(String startSeq, String endSeq, String src) throws IOException {
		// The read lock only stops a concurrent open or close. Renames may run together, and each
		// gets a distinct path from the atomic counter.
		readLock.lock();
		try {
			PhysicalFileInputStream pfis = (PhysicalFileInputStream)openFiles.get(src);
			if (pfis == null) {
				// Returns null when src is not tracked. After a rename the map still holds the
				// stream under src.
				return null;
			}
		
			String dest = nextSeqPath();
			pfis.rename(src, dest);
			return dest;
		} finally {
			readLock.unlock();
		}
	}
	
	public String nextSeqPath() {
		return buildSeqPath(seqDir);
	}
	
	public String buildSeqPath(String seqDir) {
		// Example: seqDir "/s", a clock value of 5000 and counter value 3 give "/s/5000.3". The
		// counter keeps names distinct within the same millisecond.
		long now = System.currentTimeMillis();
		int nSeq = seqCounter.incrementAndGet();
		return seqDir + File.separator + now + "." + nSeq;
	}
	
	public void removeOldSeqFiles(long endSeq) throws DeleteFailedException {
		removeSeqFiles(seqDir, endSeq);
	}
	
	/**
	 * Subdirectories are deleted whole. A file survives only when the text before its first dot
	 * parses as a long that is at least endSeq. Example with endSeq 5000: "6000.1" stays, while
	 * "4000.2", "x.1" and "data" are deleted.
	 */
	public void removeSeqFiles(String seqDir, long endSeq) throws DeleteFailedException {
		File root = new File(seqDir);
		try {
			ChildFileIterator children = ChildFileIterator.open(seqDir);
			try {
				while (children.hasNext()) {
					ChildFile child = (ChildFile)children.next();
					
					String fileName = child.getName();
					if (child.isDirectory()) {
						File childDir = new File(root, fileName);
						FileUtil.deleteTree(childDir);
						continue;
					}
					// keep sequence files at or after endSeq
					int i = fileName.indexOf(".");
					if (i != -1) {
						try {
							long seq = Long.parseLong(fileName.substring(0, i));
							if (endSeq <= seq) {
								continue;
							}
						} catch (NumberFormatException e) {
							// ignore
						}
					}
					File child1 = new File(root, fileName);
					FileUtil.deleteFile(child1);
				}
			} finally {
				children.close();
			}
		} catch (UnsatisfiedLinkError e) {
			throw new DeleteFailedException("[ReplicateConfig.removeSeqFiles] Unexpected UnsatisfiedLinkError. " + "Message='" + e.getMessage() + "'", e);
		} catch (SecurityException e) {
			throw new DeleteFailedException("[ReplicateConfig.removeSeqFiles] Unexpected SecurityException. " + "Message='" + e.getMessage() + "'", e);
		}
	}

	private PhysicalFileInputStream openInputStream(String path, long lInOff, long lInLen) throws CloudException2 {
		// The whole file is opened only when both offset and length are negative. If either is
		// zero or more, the range branch is used with the values as given.
		if ((lInOff < 0) && (lInLen < 0)) {
			final InputStream in = InputStreamFactory.open(path, true, false, false, 65536);
			PhysicalFileInputStream pfis = new PhysicalFileInputStream(in, path, cryptoContext);
			return pfis;
		} else {
			try {
				final RangeFileInputStream in = new RangeFileInputStream(new File(path), lInOff, lInLen);
				// Only range reads are wrapped in ProgressInputStream. Both branches pass
				// cryptoContext to PhysicalFileInputStream.
				final InputStream pis = new ProgressInputStream(in, cryptoContext);
				PhysicalFileInputStream pfis = new PhysicalFileInputStream(pis, path, cryptoContext);
				return pfis;
			} catch (IOException e) {
				throw new CloudException2("[ReplicableConfig.getPhysicalFileInputStream] Failed to open '" + path + "'. Error='" + e.getMessage() + "'", e);
			}
		}
	}
	
}
