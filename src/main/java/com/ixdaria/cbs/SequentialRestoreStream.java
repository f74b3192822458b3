/*
 * Reads a restore file strictly in chunk order: the chunk iterator is built once after the base
 * constructor has resolved the remote database, and each call to getChunkAt consumes one chunk.
 * The base read then checks that its current position falls inside the returned chunk and throws
 * otherwise, so chunks must arrive in file order with no gaps. Closing releases the base resources
 * first and then refreshes the iterator if it supports that.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadListener;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreFileChunkInfo;

import java.util.Iterator;

/**
 * Creates an input stream to read a file sequentially, chunk by chunk.
 */
public class SequentialRestoreStream extends BaseRestoreStream
{

	private Iterator<FileChunk> chunks;

	public SequentialRestoreStream(ChunkStreamContext manager, DirectDownloadListener cacheManager, int poolIndex, RestoreContext restoreOption, RestoreFile restoreFile, DownloadFileSet fileSet, boolean verify, boolean zeroFill, long pollTimeout) throws DirectDownloadException
	{
		super(manager, cacheManager, poolIndex, restoreOption, restoreFile, fileSet, verify, zeroFill, pollTimeout);
		// Runs after the base constructor, which throws for pure v2 files before any iterator
		// exists.
		chunks = createChunkIterator();
	}

	@Override
	protected String getStreamType()
	{
		return "SequentialAccessRestoreStream";
	}

	@Override
	public void close()
	{
		// Makes repeated close calls return early, so the refresh runs at most once.
		if (closed)
			return;
		try
		{
			super.close();
		}
		finally
		{
			// Inside finally, so the iterator is still handled if the base close throws.
			if (chunks != null)
			{
				if (chunks instanceof Refreshable)
				{
					Refreshable r = (Refreshable) chunks;
					r.refresh();
				}
				chunks = null;
			}
		}
	}
	
	@Override
	protected RestoreFileChunkInfo getChunkAt(long position)
	{
		// The position argument is ignored; a skipped zero chunk moves position to that chunk's
		// end so the next chunk still matches.
		if (chunks != null && chunks.hasNext())
		{
			FileChunk chunk = chunks.next();
			return new RestoreFileChunkInfo(chunk, true, poolIndex);
		}

		return null;
	}
	
}
