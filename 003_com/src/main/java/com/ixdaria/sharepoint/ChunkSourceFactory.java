/*
 * Builds the chunk source for one backup set and ties its lifetime to a write lock. createSource
 * takes the lock and picks the extractor from the backup set's flags; closeSource closes the
 * extractor and releases the lock. Each createSource must be paired with one closeSource on the
 * same thread. While a source is open, other threads calling createSource on the same factory
 * block.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class ChunkSourceFactory
{
	/**
	 * Only the write side is used. It is reentrant, so the thread holding it is not blocked by
	 * itself.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	private final Lock writeLock = rwLock.writeLock();

	private final RestoreLogger2 context;
	private final CloudBasic config;
	private final FileChunk backupSet;
	private final ParticipantNode options;
	private final List segments;
	/**
	 * Set by createSource and cleared by closeSource.
	 */
	private ChunkDataExtractor source;
	private final FileChunkStore sourceOptions;
	private final TempFileStore fileCache;

	public ChunkSourceFactory(RestoreLogger2 context, CloudBasic config, FileChunk backupSet, ParticipantNode options, List segments, FileChunkStore sourceOptions, TempFileStore fileCache)
	{
		this.context = context;
		this.config = config;
		this.backupSet = backupSet;
		this.options = options;
		this.segments = segments;
		this.sourceOptions = sourceOptions;
		this.fileCache = fileCache;
	}

	// Acquires the write lock; it is released again by closeSource()
	public ChunkDataExtractor createSource()
	{
		writeLock.lock();
		try
		{
		// A block-encrypted set gets a ZeroSource when isTypeFour is true and a BakFileSource
		// otherwise; any other set gets a V2FileSource.
		if (backupSet.isSupportBlockEncrypt())
		{
			if (backupSet.isTypeFour())
				source = new ZeroSource(context, config, backupSet);
			else
				source = new BakFileSource(context, config, backupSet, segments, fileCache);
		}
		else
			source = new V2FileSource(context, config, options, sourceOptions);
		}
		catch (RuntimeException | Error e)
		{
			// A constructor failure releases the lock before rethrowing, so a failed create leaves
			// the lock free.
			writeLock.unlock();
			throw e;
		}

		return source;
	}

	/**
	 * Must run on the thread that called createSource, since unlocking from another thread throws
	 * IllegalMonitorStateException. If close throws, the lock is still released.
	 */
	public void closeSource() throws IOException
	{
		// With no source, returns without touching the lock.
		if (source == null)
			return;
		try
		{
			source.close();
		}
		finally
		{
			source = null;
			writeLock.unlock();
		}
	}

	public FileChunk getBackupSet()
	{
		return backupSet;
	}
}
