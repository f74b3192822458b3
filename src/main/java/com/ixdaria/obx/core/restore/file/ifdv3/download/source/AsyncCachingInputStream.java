/*
 * Copies a source stream into a local cache file on a background thread while readers take bytes
 * from that file. The worker writes 8 KiB blocks under the lock, advances written and wakes
 * waiters. read and skip wait on the same lock until enough bytes are cached, or the copy
 * completes, fails or the stream is closed. When the copy loop ends, the tracker gets the key,
 * expected length, file and bytes written. close stops the worker and closes both streams; only if
 * the copy failed does it remove the tracker entry and delete the cache file.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncCachingInputStream extends InputStream implements SourceStream
{
	// Variables - stream function
	private final InputStream source;

	// Variables - downloading tracking
	private final String key; // tracker id
	private final File file; // caching file

	private final DownloadTracker tracker; // caching file tracker
	private final RandomAccessFile cacheFile;
	private final ExecutorService executor;
	private final Object lock = new Object();

	private volatile boolean closed = false;
	/**
	 * The count of bytes copied so far. Only the worker writes it, under the lock; readers also
	 * check it without the lock.
	 */
	private volatile long written = 0;

	private volatile boolean complete = false;
	private volatile Throwable error = null;
	private long readPos = 0; // position of the next read in the cache file

	public AsyncCachingInputStream(InputStream sourceStream, String key, long expectedLength, File cacheFile, DownloadTracker tracker) throws FileNotFoundException
	{
		this.source = sourceStream;
		this.key = key;
		this.file = cacheFile; 
		this.tracker = tracker;

		// Start with an empty cache file
		if (FileUtil.exists(cacheFile))
		{
			// A leftover file is deleted so the RandomAccessFile starts empty; otherwise the
			// parent directory is created first.
			FileUtil.delete(cacheFile);
		}
		else
		{
			FileUtil.mkdirs(cacheFile.getParentFile());
		}

		this.cacheFile = new RandomAccessFile(cacheFile, "rw");

		executor = Executors.newSingleThreadExecutor();
		// Copying starts at once, so reads can begin as soon as the constructor returns.
		startFilling(key, expectedLength, cacheFile);
	}

	private void startFilling(String key, long expectedLength, File cacheFile)
	{
		executor.submit(() -> {
			try
			{
				try
				{
					byte[] buffer = new byte[8192];
					int len;
					while ((len = source.read(buffer)) != -1 && !closed)
					{
						synchronized (lock)
						{
							// The worker seeks before each write because reads move the shared
							// file pointer to readPos.
							this.cacheFile.seek(written);
							this.cacheFile.write(buffer, 0, len);
							written += len;
							lock.notifyAll();
						}
					}
					// This runs once the loop ends, either at the end of the source or because
					// closed was set, and it records the bytes written up to then.
					if (tracker != null)
					{
						tracker.addBakFile(key, expectedLength, cacheFile, written);
					}
					complete = true;
				}
				finally
				{
					try
					{
						source.close();
					}
					catch (IOException e)
					{
					}
				}
			}
			catch (Throwable e)
			{
				// Read, write and tracker failures are kept here for readers to rethrow. The
				// notify below wakes waiters in every case.
				error = e;
			}
			synchronized (lock)
			{
				lock.notifyAll();
			}
		});
	}

	@Override
	public int read() throws IOException
	{
		byte[] b = new byte[1];
		int res = read(b, 0, 1);
		if (res == -1)
		{
			return -1;
		}
		return b[0] & 0xFF;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		// Returns end of stream when closed, or when the copy is complete and every cached byte
		// has been read.
		if (closed || (complete && readPos >= written))
			return -1;
		if (error != null)
		{
			throw error instanceof IOException ? (IOException) error : new IOException(error);
		}
		synchronized (lock)
		{
			// Waits in 100 ms slices until len bytes past readPos are cached. For example, with
			// readPos 0, len 8192 and written 4096, it keeps waiting until written reaches 8192 or
			// the copy ends.
			while (readPos + len > written && !complete && !closed && error == null)
			{
				try
				{
					lock.wait(100);
				}
				catch (Throwable ignore)
				{
				}
			}
			// Returns what is cached, up to len. The result is 0 if nothing is cached, for example
			// after an error or a close during the wait.
			int available = (int) Math.min(written - readPos, len);
			if (available <= 0)
				return 0;
			cacheFile.seek(readPos);
			cacheFile.readFully(b, off, available);
			readPos += available;
			return available;
		}
	}

	/**
	 * Moves the read position over up to n cached bytes, waiting as read does until they are cached
	 * or the copy ends; a failed copy is thrown unchecked (SourceStream.skip declares none).
	 */
	@Override
	public long skip(long n)
	{
		if (n <= 0 || closed || (complete && readPos >= written))
			return 0;
		if (error != null)
			throw sneakyThrow(error);
		synchronized (lock)
		{
			while (readPos + n > written && !complete && !closed && error == null)
			{
				try
				{
					lock.wait(100);
				}
				catch (Throwable ignore)
				{
				}
			}
			// Uses the same bound as read. For example, with readPos 100, n 500 and a complete
			// copy of 300 bytes, it skips 200.
			long skipped = Math.max(0, Math.min(written - readPos, n));
			readPos += skipped;
			return skipped;
		}
	}

	@Override
	public void close()
	{
		if (closed)
			return;
		// Set first so that the worker loop and any waiting reader stop at their next check.
		closed = true;
		if (executor != null)
			executor.shutdownNow();
		try
		{
			try
			{
				cacheFile.close();
			}
			finally
			{
				try
				{
					source.close();
				}
				finally
				{
					// Only a failed copy is discarded from the tracker and the disk.
					if (error != null)
					{
						if (tracker != null)
						{
							tracker.removeBakFile(key);
						}
						FileUtil.delete(file);
					}
				}
			}
		}
		catch (IOException e)
		{
			throw sneakyThrow(e);
		}
	}

	@Override
	public long getPosition()
	{
		return readPos;
	}

	/**
	 * Blocks until the background filler completes, fails, or this stream is closed.
	 */
	public void awaitData()
	{
		if (closed || complete || error != null)
			return;
		synchronized (lock)
		{
			while (!closed && !complete && error == null)
			{
				try
				{
					lock.wait(100);
				}
				catch (InterruptedException ignore)
				{
					// Stop the waiting and re-check state.
				}
			}
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
