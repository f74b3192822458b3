package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.NonFatalExpt;
import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.util.RetryPolicy;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

/**
 * The read-ahead task of ChunkedInputStream (written for this build, in no file under this name; the
 * flattened 012 sharepoint/ReadChunkTask is the same class, written here on the names of the 008
 * ChunkedInputStream): run() downloads one chunk into a buffer from the owner's pool on a worker
 * thread while read() hands the bytes to the consumer as they arrive. Bytes 0..bytesRead of the
 * buffer are valid; bytesReturned never passes bytesRead.
 */
class ReadChunkTask extends InputStream implements Runnable
{
	private final ChunkedInputStream owner;
	private final ChunkInfo chunk;
	private final int chunkIndex;
	private final int chunkSize;

	private volatile Thread readerThread;
	private volatile int bytesRead = 0;
	private volatile int bytesReturned = 0;

	private volatile byte[] buffer;

	ReadChunkTask(ChunkedInputStream owner, ChunkInfo chunk, int chunkIndex)
	{
		this.owner = owner;
		this.chunk = chunk;
		this.chunkIndex = chunkIndex;
		this.chunkSize = chunk.getLength();
	}

	/** Gives the buffer back to the owner's pool; this task no longer touches it. */
	@Override
	public void close()
	{
		owner.releaseBuffer(buffer);
		buffer = null;
	}

	/** Stops the download: the worker is interrupted and a waiting reader woken. */
	public synchronized void abort()
	{
		if (readerThread != null)
			readerThread.interrupt();
		notifyAll();
	}

	@Override
	public int read() throws IOException
	{
		byte[] b = new byte[1];
		int count = read(b, 0, 1);
		return count == -1 ? -1 : b[0] & 0xff;
	}

	@Override
	public synchronized int read(byte[] b, int off, int len) throws IOException
	{
		try
		{
			if (bytesReturned == chunkSize)
			{
				close();
				return -1;
			}

			// Errors and closing come before buffered data, so a failed or closed owner stops the
			// consumer even if bytes are still waiting.
			while (true)
			{
				if (owner.failure != null)
					throw owner.failure;
				if (owner.closed)
					throw new InterruptedException();

				if (bytesReturned < bytesRead)
				{
					int n = Math.min(len, bytesRead - bytesReturned);
					System.arraycopy(buffer, bytesReturned, b, off, n);
					bytesReturned += n;
					return n;
				}
				// Timed wait so errors and closing are noticed even when no notify arrives.
				wait(1000L);
			}
		}
		catch (InterruptedException e)
		{
			String msg = MessageFormat.format("[ChunkedInputStream.ReadChunkTask.read]  InputStream for backup file, {0}, has been interrupted",
				owner.backupFile.getFullPath());
			throw new ChunkedStreamException(msg, e);
		}
	}

	@Override
	public void run()
	{
		if (owner.closed)
			return;
		readerThread = Thread.currentThread();

		long destId = chunk.getDestId();
		CloudStorage fm = owner.cloudManagers.findCloudManager(destId);
		if (fm == null)
		{
			String msg = MessageFormat.format("[ChunkedInputStream.ReadChunkTask.run] Failed to locate the required chunk because this is no CloudManager for lDestID={0}", destId);
			if (owner.failure == null)
				owner.failure = new ChunkedStreamException(msg);
			return;
		}

		String path = null;
		try
		{
			byte[] tempBuffer;
			while (true)
			{
				if (owner.closed)
					return;
				try
				{
					tempBuffer = owner.acquireBuffer(chunkIndex);
					break;
				}
				catch (OutOfMemoryError e)
				{
					synchronized (this)
					{
						wait(1000L);
					}
				}
			}
			// No buffer is given once the owner is closed: the task ends quietly.
			if (tempBuffer == null)
				return;
			synchronized (this)
			{
				buffer = tempBuffer;
			}

			// The upper sleep limit is in minutes (16 gives 960000 ms).
			RetryPolicy retry = new RetryPolicy(RetryPolicy.DEFAULT_INTERVAL, 2, ChunkedInputStream.retryCount, ChunkedInputStream.upperSleepLimit * 60L * 1000L);
			path = owner.namer.getPhysicalFilePath(owner.backupFile, chunkIndex);
			while (true)
			{
				try
				{
					InputStream in = fm.openStream(path);
					if (fm instanceof LocalDiskManager)
						in = new ThrottledInputStream(in, fm.getOptions());
					try
					{
						int total;
						synchronized (this)
						{
							// Each attempt restarts from byte 0, so read() never hands out bytes
							// of a failed try.
							total = bytesRead = 0;
						}
						while (chunkSize > total)
						{
							if (owner.closed)
								return;
							int n = in.read(buffer, total, Math.min(65536, chunkSize - total));
							if (n == -1)
								break;
							total += n;
							synchronized (this)
							{
								bytesRead = total;
								notify();
							}
						}
						if (owner.closed)
							return;
						// A size mismatch is recorded, not retried; read() throws it.
						if (chunkSize != total && owner.failure == null)
							owner.failure = new ChunkedStreamException("[ChunkedInputStream.ReadChunkTask.run] Size of downloaded chunk is different from chunk size in index. "
								+ "Download Path = " + path + ", Downloaded Size = " + total + ", Chunk Size = " + chunkSize);
					}
					finally
					{
						in.close();
					}
					return;
				}
				catch (IOException e)
				{
					if (owner.closed)
						return;
					if (retry.isExhausted() || e instanceof NonFatalExpt)
						throw e;
					if (ChunkedInputStream.debug)
						System.out.println(MessageFormat.format("[ChunkedInputStream.ReadChunkTask.run] Unexpected IOException, error={5}, for path={0}, sPhysicalPath={1}, iChunkIdx={2}, lDestID={3}. Retry #{4} ...",
							owner.backupFile.getFullPath(), path, chunkIndex, destId, retry.getRetryCount(), e.getMessage()));
					// Waits on this task's monitor, so abort() can wake it early.
					retry.waitBeforeRetry(this);
				}
			}
		}
		catch (Throwable e)
		{
			String msg = MessageFormat.format("[ChunkedInputStream.ReadChunkTask.run] Unknown exception, error={4}, for path={0}, sPhysicalPath={1}, iChunkIdx={2}, lDestID={3}.",
				owner.backupFile.getFullPath(), path, chunkIndex, destId, e.getMessage());
			if (owner.failure == null)
				owner.failure = new ChunkedStreamException(msg, e);
		}
	}

	@Override
	public String toString()
	{
		return "ReadChunkTask{iChunkIdx=" + chunkIndex + ", iBufferRead=" + bytesRead + ", iBufferReturned=" + bytesReturned + '}';
	}
}
