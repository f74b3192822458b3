/*
 * Copies a source stream into a local cache file on one background writer thread while the caller
 * reads the same bytes back from that file at its own position. The writer appends at `written`
 * under `lock` and wakes waiting readers. `read` waits until the requested bytes are cached, or
 * until the copy completes, fails or the stream is closed. It then returns what is cached, up to
 * the length asked for. After a full copy, the writer hands the file to the TempFileStore callback
 * before marking it complete. If a failure was recorded, `close` makes the callback discard the
 * entry and deletes the file.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.download.TempFileStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.SneakyThrows;

/**
 * @(#)CachingInputStream.java
 *
 * Wraps an {@link InputStream} so data is asynchronously copied into a
 * {@link RandomAccessFile} backed temporary cache. Reads are served from the
 * cache, returning min(available bytes, requested length).
 *
 */
public class CachingInputStream extends InputStream implements PositionalStream
{
	private final InputStream source;
	private final String sourceName;
	private final File cacheFile;
	private final TempFileStore callback;
	private final RandomAccessFile cacheAccess;
	private final ExecutorService executor;
	private final Object lock = new Object();

	private volatile boolean closed = false;
	/**
	 * Count of bytes appended so far. Only the writer thread raises it, always under lock. Readers
	 * treat it as the upper bound of what they may read.
	 */
	private volatile long written = 0;
	private volatile boolean complete = false;
	private volatile Throwable failure = null;
	/**
	 * Not volatile because only the reading thread moves it.
	 */
	private long position = 0;

	public CachingInputStream(InputStream source, String sourceName, long size, File cacheFile, TempFileStore callback) throws FileNotFoundException
	{
		this.source = source;
		this.sourceName = sourceName;
		this.cacheFile = cacheFile;
		this.callback = callback;

		// An old file is removed so the cache starts empty. Otherwise the parent folders are
		// created so the RandomAccessFile open below can succeed.
		if (FileUtil.exists(cacheFile))
		{
			FileUtil.delete(cacheFile);
		}
		else
		{
			FileUtil.mkdirs(cacheFile.getParentFile());
		}

		cacheAccess = new RandomAccessFile(cacheFile, "rw");
		// A single thread, so exactly one writer appends to the cache file.
		executor = Executors.newSingleThreadExecutor();
		startWriter(sourceName, size, cacheFile);
	}

	/**
	 * Start the writer thread.
	 */
	private void startWriter(final String sourceName, final long size, final File cacheFile)
	{
		executor.submit(
			() ->
			{
				try
				{
					try
					{
						byte[] buffer = new byte[8192];
						int read;
						// The closed flag is tested after each read, so a chunk read after close
						// is dropped and the exception below is recorded.
						while ((read = source.read(buffer)) != -1 && !closed)
						{
							synchronized (lock)
							{
								// Seek and write sit in the same lock as the reader's seek and
								// readFully, because both share one file pointer.
								cacheAccess.seek(written);
								cacheAccess.write(buffer, 0, read);
								written += read;
								lock.notifyAll();
							}
						}

						if (closed)
						{
							throw new IOException("Stream closed before " + sourceName + " was fully cached");
						}

						if (callback != null)
						{
							// The callback runs before complete is set, so readers waiting for
							// completion keep waiting while the file is stored.
							callback.storeFile(sourceName, size, cacheFile, written);
						}
						complete = true;
					}
					finally
					{
						try
						{
							source.close();
						}
						catch (IOException ignore)
						{}
					}
				}
				catch (Throwable e)
				{
					failure = e;
				}

				// Wakes every waiter right away instead of leaving it to its 100 ms timeout.
				synchronized (lock)
				{
					lock.notifyAll();
				}
			}
		);
	}

	@Override
	public int read() throws IOException
	{
		byte[] buf = new byte[1];
		int bytesRead;
		// A return of 0 means the writer stopped during the wait; the next call tells how.
		while ((bytesRead = read(buf, 0, 1)) == 0)
		{
		}

		if (bytesRead == -1)
		{
			return -1;
		}
		return buf[0] & 0xFF;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		// A recorded failure is raised below before any cached bytes are served, even bytes cached
		// earlier.
		if (closed || (complete && position >= written))
		{
			return -1;
		}

		if (failure != null)
		{
			throw (failure instanceof IOException) ? (IOException) failure : new IOException(failure);
		}

		synchronized (lock)
		{
			// Waits for the whole len, not just some bytes. For example, with position 0, len 8192
			// and written 4000, it waits until written reaches 8192 or the copy ends.
			while (position + len > written && !complete && !closed && failure == null)
			{
				try
				{
					lock.wait(100);
				}
				catch (Throwable ignore)
				{}
			}

			// A partial amount happens only once waiting stopped. For example, with written 10000,
			// position 8192 and len 8192, it returns 1808.
			int available = (int) Math.min(written - position, len);
			if (available <= 0)
			{
				if (failure != null)
				{
					throw (failure instanceof IOException) ? (IOException) failure : new IOException(failure);
				}
				// The caller gets 0 when the wait ended with nothing new, such as after a close or
				// at the end of a completed copy.
				return 0;
			}

			cacheAccess.seek(position);
			cacheAccess.readFully(b, off, available);
			position += available;
			return available;
		}
	}

	@Override
	@SneakyThrows
	public long skip(long n)
	{
		// InputStream.skip discards bytes through read, so skipping advances position and may wait
		// on the writer.
		return super.skip(n);
	}

	@Override
	public void close() throws IOException
	{
		if (closed)
		{
			return;
		}

		closed = true;

		if (executor != null)
		{
			// Interrupts the writer thread so it stops copying.
			executor.shutdownNow();
		}

		try
		{
			cacheAccess.close();
		}
		finally
		{
			try
			{
				source.close();
			}
			finally
			{
				// on failure, remove cache file
				if (failure != null)
				{
					if (callback != null)
					{
						callback.discardFile(sourceName);
					}
					FileUtil.delete(cacheFile);
				}
			}
		}
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	/**
	 * If the cache is still being written, then wait until it completes, fails or the stream is closed.
	 */
	public void awaitCache()
	{
		// Quick exit without taking the lock when waiting is already over.
		if (closed || complete || failure != null)
		{
			return;
		}

		synchronized (lock)
		{
			while (!closed && !complete && failure == null)
			{
				try
				{
					lock.wait(100);
				}
				catch (InterruptedException ignore)
				{}
			}
		}
	}
}
