package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A ChunkedInputStream that reports each positive read count to connection through fireEventM.
 */
public class MeteredInputStream extends ChunkedInputStream
{
	private CloudEvent connection;

	public MeteredInputStream(InputStream is, CloudEvent connection)
	{
		super(is);
		this.connection = connection;
	}

	/**
	 * This form caches the data to cacheFile in the background instead of adding keep-alive and
	 * read-ahead wrapping.
	 */
	public MeteredInputStream(InputStream is, String key, long expectedLength, File cacheFile, DownloadTracker tracker, CloudEvent connection) throws FileNotFoundException
	{
		super(is, key, expectedLength, cacheFile, tracker);
		this.connection = connection;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = super.read(b, off, len);
		// End of stream (-1) and empty reads are not reported.
		if (n > 0 && connection != null)
		{
			connection.fireEventM(n);
		}
		return n;
	}

	/**
	 * Only advances the position counter; the underlying stream is not read.
	 */
	@Override
	public long skip(long num)
	{
		if (num > 0)
		{
			position += num;
		}
		return num;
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
	public static SourceStream openLocalFile(String key, File cacheFile, DownloadTracker tracker, SourceFileStore fileStore) throws IOException
	{
		// Without a tracker no cached file is ever used.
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
			
			@Override
			public long skip(long num)
			{
				// Like the outer skip, only position moves; the file pointer is not moved.
				if (num > 0)
				{
					position += num;
				}
				return num;
			}
		};
	}
}
