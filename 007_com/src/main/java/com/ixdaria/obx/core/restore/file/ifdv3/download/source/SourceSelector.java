/*
 * Picks and holds the source that reads one file chunk, guarded by the write lock of a read-write
 * lock. createSource takes the write lock and builds a ZeroSource for dummy block-encrypted
 * chunks, a BakFileSource for other block-encrypted chunks, or a V2FileSource over the restore
 * file otherwise. release cleans up that source, clears it and gives the lock back. A
 * ReentrantReadWriteLock write lock can only be unlocked by the thread that holds it, so
 * createSource and release pair up on one thread.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileResolver;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SourceSelector
{
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	private final Lock writeLock = rwLock.writeLock();

	// Variables
	private final DownloadLogger context;

	private final CloudBasic cloud;
	private final FileChunk chunk;
	private final RestoreFile restoreFile;

	private AbstractChunkSource source;
	private final RestoreFileResolver provider;
	private final BakFileSourceControl segmentSource;

	public SourceSelector(DownloadLogger context, CloudBasic cloud, FileChunk chunk, RestoreFile restoreFile, RestoreFileResolver provider, BakFileSourceControl segmentSource)
	{
		this.context = context;
		this.cloud = cloud;
		this.chunk = chunk;
		this.restoreFile = restoreFile;
		this.provider = provider;
		this.segmentSource = segmentSource;
	}

	/**
	 * Open the source to read the byte of the chunk.
	 */
	public AbstractChunkSource createSource()
	{
		// The lock is still held when this method returns; release is what unlocks it.
		writeLock.lock();

		if (chunk.isSupportBlockEncrypt())
		{
			if (chunk.isDummyType())
			{
				source = new ZeroSource(context, cloud, chunk);
			}
			else
			{
				source = new BakFileSource(context, cloud, chunk, segmentSource);
			}
		}
		else
		{
			source = new V2FileSource(context, cloud, restoreFile, provider);
		}
		return source;
	}

	/**
	 * Close the source stream of the restore file.
	 */
	public void release()
	{
		if (source == null)
		{
			return;
		}
		source.cleanup();
		source = null;
		writeLock.unlock();
	}

	public FileChunk getChunk()
	{
		return chunk;
	}
}
