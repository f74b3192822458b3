/*
 * Restore stream that takes chunks in order from the iterator opened by the parent. Each
 * getChunkAt call consumes the next chunk, whatever offset it is given.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CloseableIterator;

import java.io.IOException;
import java.util.Iterator;

/**
 * A subclass of its parent that consumes the backup chunks sequentially through an iterator.
 */
public class SequentialRestoreStream extends RestoreInputStream
{
	private Iterator chunkIterator;

	public SequentialRestoreStream(RestoreCallback callback, RestoreListener listener, int bufferSize, RestoreTask restoreManager, ParticipantNode node, RestoreFile cd, boolean skipCorruption, boolean restoreStaging, long maxLastChunkSize) throws RestoreAbortException, IOException
	{
		super(callback, listener, bufferSize, restoreManager, node, cd, skipCorruption, restoreStaging, maxLastChunkSize);

		// The iterator is opened after the parent constructor has finished, so openBackupIterator
		// sees a fully built parent.
		chunkIterator = openBackupIterator();
	}

	@Override
	public void close()
	{
		if (closed)
		{
			return;
		}

		// The iterator is released in finally, so it closes even when super.close throws. Only a
		// CloseableIterator is closed, but the reference is always cleared.
		try
		{
			super.close();
		}
		finally
		{
			if (chunkIterator != null)
			{
				if (chunkIterator instanceof CloseableIterator)
				{
					((CloseableIterator) chunkIterator).close();
				}
				chunkIterator = null;
			}
		}
	}


	@Override
	protected String getStreamType()
	{
		return "SequentialAccessRestoreStream";
	}

	/**
	 * The chunkOffset argument is ignored. The method returns null once the iterator is exhausted
	 * or the stream has been closed.
	 */
	@Override
	protected RestoreFileChunkInfo getChunkAt(long chunkOffset)
	{
		RestoreFileChunkInfo chunkInfo = null;

		if (chunkIterator != null && chunkIterator.hasNext())
		{
			FileChunk chunk = (FileChunk) chunkIterator.next();
			chunkInfo = new RestoreFileChunkInfo(chunk, true, bufferSize3);
		}

		return chunkInfo;
	}
}
