/*
 * Builds and tracks the output writers that restored file data is written to. It is both the
 * manager those writers call back into and the consumer that receives them through consume.
 * resolveDownload picks a writer type per file: shared-block files get a new writer on each call,
 * while other files reuse one RandomAccessOutputFileWriter per file id, held in a bounded cache
 * and in an unbounded map. consume logs the outcome, marks the id ignored, and drops and closes
 * the writer. shutdown sets the closed flag, finishes pending writers and clears the temp tables
 * and tracking sets.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.CacheEntry;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.db.tmp.LongRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.cbs.SharedBlockRandomAccessOutputFileWriter;
import com.ixdaria.cbs.RandomAccessOutputFileWriter;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.cbs.ChunkConsumer;
import com.ixdaria.cbs.DownloadTaskFactory;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.cbs.SharedBlockOutputFileWriter;
import com.ixdaria.obx.core.restore.file.EncryptionKeyPrompt;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SourceHolder;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RestoreDownloader
	implements ChunkConsumer, DownloadManager
{
	private final DownloadLogger logger;

	private final DownloadContext context;

	private final DownloadTaskFactory session;

	private FileSourceProvider fileSource;

	/**
	 * Passed unchanged to the random-access writers.
	 */
	private final AccessControl buffer;

	private final int blockSize;

	/**
	 * Bounded cache of random-access writers by file id; a writer pushed out by a put is closed in
	 * replaceDownload.
	 */
	private final AbstractCache<Long, RandomAccessOutputFileWriter> fileCache;

	/**
	 * Every random-access writer created and not yet consumed. It is searched under its own
	 * monitor in resolveDownload and drained at shutdown, and unlike fileCache it has no size
	 * bound.
	 */
	private final ConcurrentHashMap<Long, RandomAccessOutputFileWriter> downloads = new ConcurrentHashMap<Long, RandomAccessOutputFileWriter>();

	/**
	 * Only the write lock is taken, so createSource's check-and-put and releaseSource's
	 * close-and-remove exclude each other.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	private final Lock writeLock = rwLock.writeLock();

	/**
	 * Shared source holders keyed by block id, at most one per block at a time.
	 */
	private ConcurrentHashMap<Long, SourceHolder> sources = new ConcurrentHashMap<Long, SourceHolder>();

	/**
	 * Read by isFinished and emptied at shutdown.
	 */
	private ConcurrentSkipListSet<Long> finishedFileIds = new ConcurrentSkipListSet<Long>();

	/**
	 * File ids already processed, kept in a temp table rather than in memory; dropped at shutdown.
	 */
	private final TemporaryTable<LongRow> ignoredIds;

	private final TemporaryTableManager tempDb;

	/**
	 * Selects the random-access writer type for shared-block files.
	 */
	private final boolean preferAdvanced;

	protected final OutputFileNameCache outputNames;

	/**
	 * Volatile so that a shutdown on one thread is seen by isIgnored, ignore and resolveDownload
	 * on others.
	 */
	private volatile boolean closed = false;

	public RestoreDownloader(DownloadLogger logger, DownloadContext context, DownloadTaskFactory session, TemporaryTableManager tempDb, FileSourceProvider fileSource, AccessControl buffer, int blockSize, int cacheSize, boolean preferAdvanced)
	{
		this.logger = logger;
		this.context = context;
		this.session = session;
		this.fileSource = fileSource;
		this.buffer = buffer;
		this.blockSize = blockSize;
		this.preferAdvanced = preferAdvanced;
		this.tempDb = tempDb;
		// cacheSize bounds how many random-access writers fileCache holds at once.
		this.fileCache = new BoundedCache<Long, RandomAccessOutputFileWriter>(cacheSize);
		this.outputNames = new OutputFileNameCache(tempDb);
		this.ignoredIds = new TemporaryTable<LongRow>(tempDb, LongRow.class, true, 0);
	}

	@Override
	public RestoreFile openRestoreFile(CloudBackupFileIndex index, String file, long fileId, boolean decodePathName) throws Exception
	{
		return context.openRestoreFile(index, file, fileId, decodePathName);
	}

	@Override
	public boolean isAvailable()
	{
		return context.isAvailable();
	}

	@Override
	public ZeroFillPolicy getSource()
	{
		return context.getSource();
	}

	@Override
	public EncryptionKeyPrompt getJob()
	{
		return context.getJob();
	}

	// return true if already finished
	@Override
	public boolean isFinished(long fileId)
	{
		return this.finishedFileIds.contains(fileId);
	}

	public void initialize()
	{
	}

	@Override
	public OutputFileWriter createDownload(CloudBackupFileIndex index, RestoreFile file) throws Exception
	{
		// The result may be null, and it is registered either way so the context sees this file id
		// as handled.
		OutputFileWriter download = this.resolveDownload(index, file);
		this.context.registerDownload(file.getFileID(), download);

		return download;
	}

	@Override
	public void finishDownload(OutputFileWriter download)
	{
		download.cleanup();
	}

	// check restore drill status and report errors of the download
	@Override
	public void consume(OutputFileWriter<?> download) throws IOException
	{
		// A drill status that needs action turns a failure into an error quoting the drill job and
		// a success into a warning; without one, only failures are logged.
		RestoreFileInfo info = download.getFileInfo();
		if (IRestoreDrillConstants.Status.isActionRequired(info.getRestoreDrillStatus()))
		{
			String warning = download.getFullPath() + " was found to be " + info.getRestoreDrillStatus() + " due to " + info.getRestoreDrillStatusReason() + " in restore drill job " + BackupFile.decodeBackupJob(info.getRestoreDrillJob()) + ". ";
			if (download.hasError())
			{
				this.logger.logError(new Exception("Failed to restore. " + warning + "Reason=" + DebugLog.getExceptionDetail(download.getError())));
			}
			else
			{
				this.logger.logWarning("File is restored but may be corrupted. " + warning);
			}
		}
		else
		{
			if (download.hasError())
			{
				this.logger.logError(new Exception("Failed to restore \"" + download.getFullPath() + "\", reason = " + DebugLog.getExceptionDetail(download.getError())));
			}
		}

		// mark as processed
		this.ignore(download.getFileID());

		// close sits in finally so the writer is closed even if removal from either map throws.
		if (download instanceof RandomAccessOutputFileWriter)
		{
			// should only be in the cache for RandomAccessOutputFileWriter
			try
			{
				this.fileCache.remove(Long.valueOf(download.getFileID()));
				this.downloads.remove(download.getFileID());
			}
			finally
			{
				download.close();
			}
		}
		else
		{
			// close the download to recycle resource
			download.close();
		}
	}

	@Override
	public boolean isSelected(RestoreSelection selection)
	{
		return this.context.isSelected(selection);
	}

	@Override
	public boolean prepareRestoreFile(CloudBackupFileIndex index, String file, long fileId, boolean decodePathName) throws Exception
	{
		boolean processed = this.context.prepareRestoreFile(index, file, fileId, decodePathName);
		if (!processed)
		{
			// mark as processed with no download
			this.context.registerDownload(fileId, null);
		}

		return processed;
	}

	public boolean prepareFile(RestoreFile restoreFile) throws Exception
	{
		boolean processed = this.context.prepareFile(restoreFile);
		if (!processed)
		{
			// mark as processed with no download
			this.context.registerDownload(restoreFile.getFileID(), null);
		}

		return processed;
	}

	@Override
	public boolean isIgnored(long fileId)
	{
		// unconditionally ignore everything if the context is closed
		if (this.closed)
		{
			// return true to stop the processing gracefully
			return true;
		}
		else
		{
			// Each positive lookup registers a null download again, so the context sees the id as
			// handled every time it is asked.
			boolean b = this.ignoredIds.find(new LongRow(fileId)) != null;
			if (b)
			{
				// mark for signal the file was processed for acknowledgment
				this.context.registerDownload(fileId, null);
			}

			return b;
		}
	}

	@Override
	public void ignore(long fileId)
	{
		// nothing to ignore if the context is closed
		if (!this.closed)
		{
			// The table is dropped at shutdown, so inserts are made only while open.
			this.ignoredIds.insert(new LongRow(fileId));

			// mark for signal the file was processed for acknowledgment
			this.context.registerDownload(fileId, null);
		}
	}

	@Override
	public SourceHolder createSource(CloudBackupFileIndex index, FileChunk file, RestoreFile restoreFile, List<SegmentInfo> segments, TempFileStore tempFiles)
	{
		this.writeLock.lock();
		try
		{
			// A null return means another caller already owns this block's source; only the caller
			// that got a holder should release it.
			if (this.sources.get(file.getBlockID()) != null)
			{
				// a source for this file already exists
				return null;
			}

			SourceHolder holder = new SourceHolder(this.logger, index, file, restoreFile, segments, this.fileSource, tempFiles);
			this.sources.put(Long.valueOf(file.getBlockID()), holder);

			return holder;
		}
		finally
		{
			this.writeLock.unlock();
		}
	}

	@Override
	public void releaseSource(SourceHolder source) throws IOException
	{
		if (source != null)
		{
			this.writeLock.lock();
			try
			{
				try
				{
					// Removal sits in finally, so a failing close still frees the block id for a
					// later createSource.
					source.closeSource();
				}
				finally
				{
					this.sources.remove(Long.valueOf(source.getFile().getBlockID()));
				}
			}
			finally
			{
				this.writeLock.unlock();
			}
		}
	}

	public void shutdown()
	{
		// Repeated calls return here without work.
		if (this.closed)
		{
			return;
		}

		// set to signal not accepting more request
		this.closed = true;

		// reset the state of the downloads as they were never finish
		Iterator<Map.Entry<Long, RandomAccessOutputFileWriter>> iterator = this.downloads.entrySet().iterator();
		while (iterator.hasNext())
		{
			RandomAccessOutputFileWriter download = iterator.next().getValue();

			// Each writer is finished under its own acquire and release, the same pairing
			// replaceDownload uses around close.
			download.acquire();
			try
			{
				download.finishRestore();
			}
			finally
			{
				download.release();
			}
			iterator.remove();
		}

		// remove temp DB table
		this.ignoredIds.drop();

		this.outputNames.clear();

		// reset the state of the downloaded file infos as they were never finish
		this.finishedFileIds.clear();
		this.sources.clear();
	}

	private OutputFileWriter resolveDownload(CloudBackupFileIndex index, RestoreFile file) throws Exception
	{
		long fileId = file.getFileID();
		// Checked first, so processed ids and every id after shutdown cost only a table probe.
		if (this.isIgnored(fileId))
		{
			return null;
		}
		else
		{
			RestoreFileInfo info = this.context.getFileInfo(index, file);
			// No restore info means there is nothing to write for this file.
			if (info == null)
			{
				return null;
			}
			else if (info.isSharedBlock())
			{
				// Shared-block writers are neither cached nor tracked here, so every call builds a
				// new one.
				if (this.preferAdvanced)
				{
					return new SharedBlockRandomAccessOutputFileWriter(this.logger, this, this.outputNames, this.blockSize, this.buffer, this.session, info);
				}
				else
				{
					return new SharedBlockOutputFileWriter(this.logger, this, this.outputNames, this.blockSize, info);
				}
			}
			else if (this.logger.isStopped())
			{
				return null;
			}
			else
			{
				// Fast path: a cached writer is returned without taking any lock.
				RandomAccessOutputFileWriter download = this.fileCache.get(Long.valueOf(fileId));
				if (download == null)
				{
					// unconditionally ignore everything if the context is closed
					if (this.closed)
					{
						return null;
					}
					else
					{
						// synchronized to only process one at a time
						synchronized(this.downloads)
						{
							if (this.isIgnored(fileId))
							{
								return null;
							}
							else
							{
								download = this.downloads.get(info.getFileID());

								if (download == null)
								{
									download = new RandomAccessOutputFileWriter(this.logger, this, this.outputNames, this.blockSize, this.buffer, this.session, info);
									this.downloads.put(info.getFileID(), download);
									// If the cache is full, this may close the writer of another
									// file id.
									this.replaceDownload(Long.valueOf(fileId), download);
								}
								else
								{
									// A writer pushed out of fileCache stays in downloads but was
									// closed by replaceDownload, so this returns null instead of
									// reopening the file.
									if (download.isClosed())
									{
										return null;
									}
								}

								return download;
							}
						}
					}
				}
				else
				{
					return download;
				}
			}
		}
	}

	/**
	 * Putting a new entry may push out an older one; the displaced download is closed under its
	 * own lock and its errors are logged; the new download is still returned.
	 */
	private void replaceDownload(Long fileId, RandomAccessOutputFileWriter download)
	{
		CacheEntry old = this.fileCache.put(fileId, download);
		if (old != null)
		{
			RandomAccessOutputFileWriter cached = (RandomAccessOutputFileWriter) old.getValue();
			if (cached != null)
			{
				try
				{
					// acquire comes before the try so release runs only after a successful
					// acquire; an exception from either step is logged, not thrown.
					cached.acquire();
					try
					{
						cached.close();
					}
					finally
					{
						cached.release();
					}
				}
				catch(Exception e)
				{
					this.logger.logError(e);
				}
			}
		}
	}
}
