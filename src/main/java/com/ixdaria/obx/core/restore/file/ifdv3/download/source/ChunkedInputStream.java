package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.io.KeepAliveInputStream;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class ChunkedInputStream extends FilterInputStream implements SourceStream
{
	// Variables
	protected long position = 0;

	public ChunkedInputStream(InputStream is)
	{
		super(is);

		// Size of the read-ahead below; the keep-alive buffer count covers the rest of
		// BLOCK_SIZE_UNIT beyond it.
		int minDelta = DeltaConstants.CDCRange.RANGE_1MB_4MB.getMaxSize();
		int bufferKBSize = 256;
		// The setting is in KB; a missing, non-numeric, zero or negative value keeps 256.
		if (IRestoreManagerConstants.DOWNLOAD_KEEP_ALIVE_MIN_DOWNLOAD_RATE != null)
		{
			try
			{
				int kbSize = Integer.parseInt(IRestoreManagerConstants.DOWNLOAD_KEEP_ALIVE_MIN_DOWNLOAD_RATE);
				if (kbSize > 0)
				{
					bufferKBSize = kbSize;
				}
			}
			catch (NumberFormatException e)
			{
				// Ignored; Use default setting of bufferKBSize
			}
		}

		// Keep-alive wraps the raw stream and read-ahead wraps keep-alive, so reads pass through
		// read-ahead first.
		int bufferSize = bufferKBSize * 1024;
		// e.g. 256 KB gives a bufferSize of 262144, and a 1048576-byte gap between BLOCK_SIZE_UNIT
		// and minDelta gives 4 buffers; a smaller or negative gap still gives 1.
		int readAheadBufferCount = Math.max(1, (IRestoreManagerConstants.BLOCK_SIZE_UNIT - minDelta) / bufferSize);
		
		in = new KeepAliveInputStream(in, 1000, bufferSize, readAheadBufferCount);
		in = ReadAheadInputStream.open(in, minDelta, false);
	}

	/**
	 * Wraps the InputStream with an async caching decorator. The caching decorator will start
	 * filling the cache file while client consumes the data through this InputStream.
	 *
	 * @param in
	 *            data input stream
	 * @param key
	 *            - unique key store in tracker
	 * @param expectedLength
	 *            - the expected total length
	 * @param cacheFile
	 *            - cache file location
	 * @param tracker
	 *            - tracker of file
	 * @throws FileNotFoundException
	 */
	public ChunkedInputStream(InputStream in, String key, long expectedLength, File cacheFile, DownloadTracker tracker) throws FileNotFoundException
	{
		super(in);
		// This form adds no keep-alive or read-ahead; reads come from the cache file as the
		// background copy fills it.
		this.in = new AsyncCachingInputStream(this.in, key, expectedLength, cacheFile, tracker);
	}

	@Override
	public int read(byte b[], int off, int len) throws IOException
	{
		int n = super.read(b, off, len);
		if (n > 0)
		{
			position += n;
		}
		return n;
	}

    @Override
    public int read(byte[] b) throws IOException {
        // Routes through read(b, off, len) so that position and any subclass metering see every
        // read.
        return read(b, 0, b.length);
    }

    @Override
   	public int read() throws IOException
    {
    	// FilterInputStream.read() would bypass the position count, so single bytes go through the
    	// array read.
    	byte[] b = new byte[1];
    	int res = read(b,0,1);
    	if (res == -1)
		{
			return -1;
		}
    	return b[0]&0xFF;
    }

	@Override
	public long skip(long n)
	{
		long skipped;
		try
		{
			// IOUtils.skip reads and discards until n bytes are skipped or the stream ends, so
			// skipped may be less than n.
			skipped = IOUtils.skip(in, n);
		}
		catch (IOException e)
		{
			// skip declares no checked exception, so the IOException passes through unwrapped.
			throw sneakyThrow(e);
		}
		if (skipped > 0)
		{
			position += skipped;
		}
		return skipped;
	}

	@Override
	public void close()
	{
		try
		{
			super.close();
		}
		catch (IOException e)
		{
			throw sneakyThrow(e);
		}
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	/**
	 * If this stream uses async caching, waits until the caching finishes, fails or the stream is
	 * closed.
	 *
	 * @return true if the stream uses async caching, otherwise false.
	 */
	public boolean awaitCache()
	{
		if (in instanceof AsyncCachingInputStream)
		{
			((AsyncCachingInputStream) in).awaitData();
			return true;
		}
		return false;
	}

	/**
	 * Open a local cached file if the tracker reports it as downloaded.
	 *
	 * @param key
	 *            - unique key store in tracker
	 * @param cacheFile
	 *            - cache file location
	 * @param tracker
	 *            - local file tracker to tracker downloading status
	 * @param fileStore
	 *            - store to manage file access
	 * @return input stream of the local file; or null if cached file is not available
	 */
	public static SourceStream openCachedFile(String key, File cacheFile, DownloadTracker tracker, SourceFileStore fileStore) throws IOException
	{
		// Same as MeteredInputStream.openLocalFile, but keeps the seeking skip of LocalFileSource.
		if (tracker == null || !tracker.lockBakFile(key, cacheFile))
		{
			return null;
		}

		return new LocalFileSource(cacheFile.getAbsolutePath(), null, fileStore) 
		{
			@Override
			public void close()
			{
				try
				{
					super.close();
				}
				finally
				{
					// Releases the tracker key even when closing the file fails.
					tracker.unlockBakFile(key);
				}
			}
		};
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
