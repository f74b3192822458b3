package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.FileCache;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import lombok.SneakyThrows;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * Coordinates restore tasks: it tracks active block sources, which files are skipped, and cached
 * per-file restore tasks.
 */
public class RestoreManager implements RestoreService, RestoreStateListener {
	
	private final RestoreLogger owner;
	private final RestoreContext manager;
	private RestoreLookup listener;
	
	private final FileCache fileCache;
	
	private final int maxRetry;
	private final Cache tempStore;
	
	private final ConcurrentHashMap taskMap = new ConcurrentHashMap();
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	private final Lock writeLock = lock.writeLock();

	private ConcurrentHashMap activeBlocks = new ConcurrentHashMap();
	
	private ConcurrentSkipListSet skippedBlocks = new ConcurrentSkipListSet();
	
	/**
	 * Stays null until createSkipTable is called. While null, isBlockLocked reports every file as
	 * locked.
	 */
	private TemporaryTable skipTable = null;
	private final BackupDestination tableFactory;
	private final boolean checkChunks;
	
	public RestoreManager(RestoreLogger owner, RestoreContext manager,  BackupDestination tableFactory, RestoreLookup listener, FileCache fileCache, int maxRetry, int cacheSize, boolean checkChunks) {
		this.owner = owner;
		this.manager = manager;
		this.listener = listener;
		this.fileCache = fileCache;
		this.maxRetry = maxRetry;
		this.checkChunks = checkChunks;
		this.tableFactory = tableFactory;
		this.tempStore = new LruCache(cacheSize);
	}
	
	@Override
	public FileNode findBlock(CloudBasic store, String bakFilePath, long blockId, boolean local) {
		return manager.findBlock(store, bakFilePath, blockId, local);
	}
	
	@Override
	public boolean isReady() {
		return manager.isReady();
	}
	
	@Override
	public RestoreSettings getOptions() {
		return manager.getOptions();
	}
	
	@Override
	public RestoreLogWriter getChunkCache() {
		return manager.getChunkCache();
	}
	
	@Override
	public boolean isSkipped(long blockId) {
		return skippedBlocks.contains(blockId);
	}
	
	public void initSkipTable() {
	}

	@Override
	public RestoreFile createTask(CloudBasic store, FileNode options) {
		RestoreFile task = lookupTask(store, options);
		manager.releaseFile(options.getFileId(), task);
		return task;  
	}

	@Override
	public void releaseTask(RestoreFile task) {
		task.release();
	}
	
	@Override
	public void finishTask(RestoreFile task) throws IOException {
		RestoreFileWrapper info = task.getFileInfo();
		if (VerifyStatus.isFailure(info.getVerifyStatus())) {
			String msg = task.getPath() + " was found to be " + info.getVerifyStatus() + " due to " + info.getVerifyReason() + " in restore drill job " + BackupFile.toJobName(info.getDrillJobTime()) + ". ";
			if (task.isFailed()) {
				owner.logError(new Exception("Failed to restore. " + msg + "Reason=" + ExceptionUtil.getReason(task.getFailure())));
			} else {
				owner.logWarning("File is restored but may be corrupted. " + msg);  
			}
		} else if (task.isFailed()) {
			owner.logError(new Exception("Failed to restore \"" + task.getPath() + "\", reason = " + ExceptionUtil.getReason(task.getFailure())));
		}
		// The file is marked skipped so later chunks referring to it are ignored.
		markSkipped(task.getFileId());
		if (task instanceof CachedRestoreFile) {
			try {
				tempStore.remove(task.getFileId());
				taskMap.remove(task.getFileId());
			} finally {
				task.close();
			}
		} else {
			task.close();
		}
	}

	@Override
	public boolean acceptsFile(ChunkRecordEntry entry) {
		return manager.acceptsFile(entry);
	}

	@Override
	public boolean isBlockRestorable(CloudBasic store, String bakFilePath, long blockId, boolean local) {
		boolean valid = this.manager.isBlockRestorable(store, bakFilePath, blockId, local);
		if (!valid) {
			this.manager.releaseFile(blockId, null);
		}
		return valid;
	}
	
	public boolean isBlockAllowed(FileNode options) {
		boolean allowed = this.manager.isBlockAllowed(options);
		if (!allowed) {
			this.manager.releaseFile(options.getFileId(), null);
		}
		return allowed;
	}

	@Override
	public boolean isBlockLocked(long blockId) {
		if (skipTable == null) {
			// With no skip table every file is locked, so nothing restores before createSkipTable.
			return true;
		} else {
			boolean skipped = (skipTable.find(new BlockKey2(blockId)) != null);
			if (skipped) {
				manager.releaseFile(blockId, null);
			}
			return skipped;
		}
	}
	
	@Override
	public void markSkipped(long blockId) {
		if (skipTable == null) {
			return;
		}
		skipTable.insert(new BlockKey2(blockId));
		manager.releaseFile(blockId, null);
	}
	
	private RestoreFile lookupTask(CloudBasic store, FileNode options) {
		long blockId = options.getFileId();
		if (isBlockLocked(blockId)) {
			return null;
		}
		// Retrieve file info
		RestoreFileWrapper info = manager.lookupBlockInfo(store, options);
		if (info == null) {
			return null;
		}
		
		// Shared files get a fresh task on each lookup. Only non-shared files are cached and
		// reused.
		if (info.isShared()) {
			if (checkChunks) {
				return new ChecksumRestoreFile(owner, this, manager.getStore(), maxRetry, fileCache, info);
			} else {
				return new DirectRestoreFile(owner, this, manager.getStore(), maxRetry, info); 
			}
		} else {
			if (this.owner.isAborted()) {
				return null;
			}
			
			// Get or create new task for not found file
			CachedRestoreFile task = (CachedRestoreFile) this.tempStore.get(blockId);
			if (task == null) {
				if (this.skipTable == null) {
					return null;
				}
				// The lock check is repeated under taskMap so a file marked skipped after the
				// first check gets no new task.
				synchronized (taskMap) {
					if (isBlockLocked(blockId)) {
						return null;
					}
					task = (CachedRestoreFile) taskMap.get(info.getFileId());
					if (task == null) {
						task = new CachedRestoreFile(owner, this, manager.getStore(), maxRetry, fileCache, info);
						taskMap.put(info.getFileId(), task);
						cacheTask(blockId, task);
					} else if (task.isDone()) {
						return null;
					}
					return task;
				}
			}
			return task;
		}
	}

	private void cacheTask(Long blockId, CachedRestoreFile task) {
		// Evicting an entry from the LRU cache closes the evicted task under its own lock. Close
		// errors are dropped.
		MapEntry entry = this.tempStore.put(blockId, task);
		if (entry != null) {
			CachedRestoreFile oldTask = (CachedRestoreFile) entry.getValue();
			if (oldTask != null) {
				try {
					oldTask.lock();
					try {
						oldTask.close();
					} finally {
						oldTask.unlock();
					}
				} catch (Exception fail) {
					// Failure to close an evicted task is ignored
				}
			}
		}
	}
	
	@Override
	public SourceHolder startBlock(CloudBasic store, BlockKey chunk, FileNode options, List refChunk) {
		// The write lock makes the get-then-put atomic, so only one holder exists per block id.
		writeLock.lock();
		try {
			SourceHolder holder = (SourceHolder) activeBlocks.get(chunk.getBlockId());
			if (holder != null) {
				// Skip this block (already processed by other tasks)
				return null;
			}
			
			holder = new SourceHolder(owner, store, chunk, options, refChunk, listener);
			activeBlocks.put(chunk.getBlockId(), holder);
			return holder;
		} finally {
			writeLock.unlock();
		}
	}

	@Override
	public void endBlock(SourceHolder holder) {
		if (holder == null) {
			return;
		}
		writeLock.lock();
		try {	
			try {
				holder.closeSource();
			} finally {
				// The block is removed even when closing fails, so the block can be started again.
				activeBlocks.remove(holder.getFileInfo().getBlockId());
			}
		} finally {
			writeLock.unlock();
		}
	}
	
	@SneakyThrows
	public void createSkipTable() {
		if (skipTable != null) {
			// Calling this twice throws, so clearAll must run between sessions.
			throw new Exception("TemporaryTable (tmpSkipFiles) is already defined");
		}
		skipTable = new TemporaryTable(tableFactory, BlockKey2.class, true, 0); 
	}
	
	/**
	 * Aborts every cached task and drops the skip table. After this, isBlockLocked returns true
	 * until createSkipTable is called again.
	 */
	public void clearAll() {
		Iterator entries = taskMap.entrySet().iterator();
		while (entries.hasNext()) {
			CachedRestoreFile task = (CachedRestoreFile) ((Map.Entry) entries.next()).getValue();
			task.lock();
			try {
				task.abort();
			} finally {
				task.unlock();
			}
			entries.remove();
		}
		if (skipTable != null) {
			skipTable.drop();
			skipTable = null;
		}
		skippedBlocks.clear();
		activeBlocks.clear();
	}
}
