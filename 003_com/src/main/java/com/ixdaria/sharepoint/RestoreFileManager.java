package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * Prepares an OutputFileWriter for each file, keeps blacklisted file ids in a temporary table, and
 * passes chunk lookups and availability checks to the cache source.
 */
public class RestoreFileManager implements RestoreManager2, RestoreDataListener
{
	// logger, debug procedure
	private final RestoreLogger2 logger;

	// The restore cache source link
	private final RestoreSource2 cacheSource;

	private final RestoreOutputFactory storage;

	private FileChunkStore chunkStore;

	private final com.ixdaria.afc.util.BufferPool ioBuffers;

	private final int bufferSize;

	private final Cache chunkCache;

	// open random access writers, keyed by file id
	private final ConcurrentHashMap pendingFiles = new ConcurrentHashMap();

	/**
	 * Only the write lock is used. It serializes beginFileRestore and endFileRestore, so each
	 * block id has at most one SourceProvider at a time.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	private final Lock writeLock = rwLock.writeLock();

	private ConcurrentHashMap activeTasks = new ConcurrentHashMap();

	private ConcurrentSkipListSet completedIds = new ConcurrentSkipListSet();

	// table of blacklisted file ids
	private final TemporaryTable restoreCache;

	private final DatabaseAccess config;

	private final boolean streamingMode;

	// shared with the output file writers
	protected final LongKeyCache chunkRegistry;

	/**
	 * Volatile so other threads see shutdown. Once it is set, isBlacklisted answers true for every
	 * id and blacklist does nothing.
	 */
	private volatile boolean closed = false;

	/**
	 * Constructor for the restore file manager. This manager does not directly handle the restore. It just prepares
	 * {@link OutputFileWriter} for each file.
	 */
	public RestoreFileManager(RestoreLogger2 logger, RestoreSource2 restoreSource2, RestoreOutputFactory outputFactory, DatabaseAccess config, FileChunkStore chunkStore, com.ixdaria.afc.util.BufferPool ioBuffers, int fileBuffer, int cacheCount, boolean restoreMode)
	{
		this.logger = logger;
		this.cacheSource = restoreSource2;
		this.storage = outputFactory;

		this.chunkStore = chunkStore;
		this.ioBuffers = ioBuffers;
		bufferSize = fileBuffer;

		streamingMode = restoreMode;

		this.config = config;

		chunkCache = new LruCache(cacheCount);
		chunkRegistry = new LongKeyCache(config);
		restoreCache = new TemporaryTable(config, LongValue.class, true, 0);
	}

	@Override
	public ParticipantNode lookupChunk(CloudBasic cloudBasic, String backupDir, long blockId, boolean updateStatus)
	{
		return cacheSource.lookupChunk(cloudBasic, backupDir, blockId, updateStatus);
	}

	@Override
	public boolean isReady()
	{
		return cacheSource.isReady();
	}

	@Override
	public ZeroFillPolicy getOptions()
	{
		return cacheSource.getOptions();
	}

	@Override
	public EncryptionKeyHandler getSessionInfo()
	{
		return cacheSource.getSessionInfo();
	}

	@Override
	public boolean isCompleted(long fileId)
	{
		return completedIds.contains(fileId);
	}

	public void reset()
	{
	
	}

	/**
	 * Allocate a data handler.
	 * 
	 * Returns a new destination file handler (returns NULL if the handler cannot be created). The node represents the
	 * chunk under restore.
	 */
	@Override
	public OutputFileWriter openTask(CloudBasic cloudBasic, ParticipantNode node)
	{
		// createTask can return null. That null is still stored under the node's file id.
		OutputFileWriter writer = createTask(cloudBasic, node);
		// store latest map
		cacheSource.putTask(node.getFileId(), writer);
		return writer;
	}

	/**
	 * Release the data handler.
	 * 
	 * Destructor for the destination file handler.
	 */
	@Override
	public void releaseTask(OutputFileWriter task)
	{
		task.cleanup();
	}

	@Override
	public void onDataReceived(OutputFileWriter task) throws IOException
	{
		// before handling, always make use of the info from restore drill
		RestoreFileEntry entry = task.getRestoreInfo();
		// log the restore drill content first
		if (RestoreDrillStatus.isAbnormal(entry.getDrillStatus()))
		{
			// Drill status and reason go into both the failure message and the warning.
			String msg = task.getName() + " was found to be " + entry.getDrillStatus() + " due to " + entry.getDrillReason() + " in restore drill job " + BackupFile2.formatBackupJob(entry.getDrillJobId()) + ". ";
			if (task.hasError())
			{
				logger.logException(new Exception("Failed to restore. " + msg + "Reason=" + DebugLog.getStackTraceText(task.getError())));
			}
			else
			{
				logger.logWarning("File is restored but may be corrupted. " + msg);
			}
		}
		else
		{
			if (task.hasError())
			{
				logger.logException(new Exception("Failed to restore \"" + task.getName() + "\", reason = " + DebugLog.getStackTraceText(task.getError())));
			}
		}

		// add fileid to blacklist
		blacklist(task.getFileId());
		
		// Only random access writers are held in chunkCache and pendingFiles. The removals sit in
		// try so the writer is closed even if a removal throws.
		if (task instanceof RandomAccessOutputFileWriter)
		{
			try
			{
				// we can remove the task once the last chunk is copied over
				chunkCache.remove(task.getFileId());
				pendingFiles.remove(task.getFileId());
			}
			finally
			{
				task.close();
			}
		}
		else
		{
			task.close();
		}
	}

	@Override
	public boolean isAvailable(RestoreFileInfo info)
	{
		return cacheSource.isAvailable(info);
	}

	@Override
	public boolean hasChunk(CloudBasic cloudBasic, String backupDir, long blockId, boolean updateStatus)
	{
		boolean isAvailable = cacheSource.hasChunk(cloudBasic, backupDir, blockId, updateStatus);
		if (!isAvailable)
		{
			// A missing chunk clears the entry under the block id, not the file id.
			cacheSource.putTask(blockId, null);
		}
		return isAvailable;
	}

	public boolean checkChunk(ParticipantNode chunk)
	{
		boolean isAvailable = cacheSource.checkChunk(chunk);
		if (!isAvailable)
		{
			cacheSource.putTask(chunk.getFileId(), null);
		}
		return isAvailable;
	}

	@Override
	public boolean isBlacklisted(long lFileId)
	{
		if (closed)
		{
			return true;
		}
		// A row is present only if blacklist inserted this id before shutdown.
		boolean blacklisted = restoreCache.findRow(new LongValue(lFileId)) != null;
		if (blacklisted)
		{
			cacheSource.putTask(lFileId, null);
		}
		return blacklisted;
	}

	@Override
	public void blacklist(long lFileId)
	{
		if (closed)
		{
			return;
		}
		// this file ID will be stored into the restore cache and all subsequent chunks belonging to this same file
		// will be ignored from now on
		restoreCache.insert(new LongValue(lFileId));
		cacheSource.putTask(lFileId, null);
	}

	@Override
	public SourceProvider beginFileRestore(CloudBasic cloudBasic, FileChunk backupSet, ParticipantNode cacheItem, List newDirOps, TempFileStore tempFileStore)
	{
		writeLock.lock();
		try
		{
			// A second caller for a block id that is already active gets null and must not call
			// endFileRestore with it.
			SourceProvider task = (SourceProvider) activeTasks.get(backupSet.getBlockID());
			if (task == null)
			{
				task = new SourceProvider(logger, cloudBasic, backupSet, cacheItem, newDirOps, chunkStore, tempFileStore);
				activeTasks.put(backupSet.getBlockID(), task);
				return task;
			}
			return null;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	@Override
	public void endFileRestore(SourceProvider task) throws IOException
	{
		if (task != null)
		{
			writeLock.lock();
			try
			{
				try
				{
					task.closeSource();
				}
				finally
				{
					// Removed in finally so a failing closeSource cannot leave the block id
					// registered. A registered id would make beginFileRestore return null for it
					// from then on.
					activeTasks.remove(task.getBackupSet().getBlockID());
				}
			}
			finally
			{
				writeLock.unlock();
			}
		}
	}

	/**
	 * Finishes all pending files and clears the caches.
	 */
	public void shutdown()
	{
		if (closed)
		{
			return;
		}
		// Set before draining so that isBlacklisted, which createTask rechecks inside the
		// pendingFiles monitor, stops new random access writers from being added.
		closed = true;
		Iterator iter = pendingFiles.entrySet().iterator();
		while (iter.hasNext())
		{
			RandomAccessOutputFileWriter writer = (RandomAccessOutputFileWriter) ((Map.Entry) iter.next()).getValue();
			// Each writer is held under its own lock while finishing so a writer thread cannot
			// write at the same time.
			writer.lock();
			try
			{
				writer.finish();
			}
			finally
			{
				writer.unlock();
			}
			iter.remove();
		}
		// The table is dropped only after every pending writer has finished.
		restoreCache.drop();
		chunkRegistry.clear();
		completedIds.clear();
		activeTasks.clear();
	}

	private OutputFileWriter createTask(CloudBasic cloudBasic, ParticipantNode node)
	{
		long mapId = node.getFileId();
		if (isBlacklisted(mapId))
		{
			return null;
		}
		RestoreFileEntry entry = cacheSource.getChunkRecord(cloudBasic, node);
		if (entry == null)
		{
			return null;
		}
		if (entry.isSharedBlock())
		{
			// Shared block writers are never put in pendingFiles or chunkCache, so shutdown does
			// not finish them.
			if (streamingMode)
			{
				return new SharedBlockRandomAccessOutputFileWriter(logger, this, chunkRegistry, bufferSize, ioBuffers, storage, entry);
			}
			else
			{
				return new StreamOutputFileWriter(logger, this, chunkRegistry, bufferSize, entry);
			}
		}
		else 
		{
			if(logger.isDebugEnabled())
			{
				return null;
			}
			// The cache is checked first without a lock. On a miss, the synchronized block below
			// creates the writer.
			RandomAccessOutputFileWriter task = (RandomAccessOutputFileWriter) chunkCache.get(mapId);
			if (task == null)
			{
				if (closed)
				{
					return null;
				}
				synchronized (pendingFiles)
				{
					// Checked again under the monitor because another thread may have blacklisted
					// the file since the first check.
					if (isBlacklisted(mapId))
					{
						return null;
					}
					// pendingFiles is keyed by entry.getFileId(), and the cache by the node's file
					// id.
					task = (RandomAccessOutputFileWriter) pendingFiles.get(entry.getFileId());
					if (task == null)
					{
						task = new RandomAccessOutputFileWriter(logger, this, chunkRegistry, bufferSize, ioBuffers, storage, entry);
						pendingFiles.put(entry.getFileId(), task);
						replaceCachedTask(mapId, task);
					}
					else
					{
						// A completed writer gets no more data, so the caller receives null.
						if (task.isCompleted())
						{
							return null;
						}
					}
					return task;
				}
			}
			return task;
		}
	}

	/**
	 * Closes whatever entry the cache returns from put under that writer's lock. A failed close is
	 * logged and the new writer stays cached.
	 */
	private void replaceCachedTask(Long mapId, RandomAccessOutputFileWriter newTask)
	{
		CacheEntry evicted = chunkCache.put(mapId, newTask);
		if (evicted != null)
		{
			RandomAccessOutputFileWriter old = (RandomAccessOutputFileWriter) evicted.getValue();
			if (old != null)
			{
				try
				{
					old.lock();
					try
					{
						old.close();
					}
					finally
					{
						old.unlock();
					}
				}
				catch (Exception e)
				{
					logger.logException(e);
				}
			}
		}
	}

}
