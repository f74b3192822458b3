/*
 * Base for chunk sources. readWithTimeout asks the subclass for a stream for one chunk block and
 * copies up to getUsedRefCount bytes into the caller's array, stopping on interrupt, timeout or
 * end of stream.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public abstract class RestoreSource
{
	protected volatile boolean closed = false;

	protected final OperationStatus manager;
	protected final CloudBasic storage;

	protected RestoreSource(OperationStatus manager, CloudBasic storage)
	{
		this.manager = manager;
		this.storage = storage;
	}

	/**
	 * The whole open-and-drain runs under the lock, because a subclass stream may wrap a buffer
	 * that the next open overwrites. A timeoutLimit of zero or less means no deadline. The return
	 * value can be below the used count after a timeout or early end of stream, and the caller's
	 * array must have room from offset for the full count.
	 */
	public int readWithTimeout(ChunkBlockInfo chunkBlockInfo, byte[] buffer, int offset, long timeoutLimit) throws RestoreStateException, IOException, InterruptedException
	{
		synchronized (this)
		{
			if (manager.isInterrupted())
			{
				throw new InterruptedException("Interrupted");
			}
			long timeoutDue = 0;
			if (timeoutLimit > 0)
			{
				timeoutDue = System.currentTimeMillis() + timeoutLimit;
			}
			InputStream input = openInputStream(chunkBlockInfo);
			int length = chunkBlockInfo.getUsedRefCount();
			int totalRead = 0;
			int len;
			while (totalRead < length)
			{
				if (manager.isInterrupted())
				{
					throw new InterruptedException("Interrupted");
				}
				if (timeoutDue > 0 && System.currentTimeMillis() >= timeoutDue)
				{
					return totalRead;
				}
				len = input.read(buffer, offset + totalRead, length - totalRead);
				if (len < 0) { return totalRead; }
				totalRead += len;
			}
			return totalRead;
		}
	}

	protected abstract InputStream openInputStream(ChunkBlockInfo chunkBlockInfo) throws RestoreStateException, IOException;

	public abstract void close() throws IOException;
}
