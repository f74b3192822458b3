package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.io.CachedStreamFactory;
import com.ixdaria.afc.io.KeepAliveInputStream;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.TempFileStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

/**
 * @(#)SourceInputStream.java
 * 
 * When need to use position information, using this class because it tracks bytesRead.
 * 
 */
public class SourceInputStream extends FilterInputStream implements PositionalStream
{
	protected long bytesRead = 0L;
	
	public SourceInputStream(InputStream in)
	{
		super(in);
		
		// Use the configured prefetch buffer size (in KB) if given; otherwise use 256KB default.
		int cdcMaxSize = DeltaConstants.CDCRange.RANGE_1MB_4MB.getMaxSize();
		int bufSize = 256;

		if (IRestoreManagerConstants.DOWNLOAD_KEEP_ALIVE_MIN_DOWNLOAD_RATE != null)
		{
			try
			{
				int size = Integer.parseInt(IRestoreManagerConstants.DOWNLOAD_KEEP_ALIVE_MIN_DOWNLOAD_RATE);
				
				bufSize = size > 0 ? size : bufSize;
			}
			catch (NumberFormatException ignore)
			{}
		}
		
		// buffer count from the memory limit left after one CDC max size block
		int bufKb = bufSize * 1024;
		int bufCnt = Math.max(1, (IRestoreManagerConstants.BLOCK_SIZE_UNIT - cdcMaxSize) / bufKb);
		
		// Prefetching runs first, and the cached wrapper sits on top of it with room for one CDC
		// maximum size block.
		this.in = new KeepAliveInputStream(this.in, 1000L, bufKb, bufCnt);
		
		this.in = ReadAheadInputStream.open(this.in, cdcMaxSize, false);
	}
	
	public SourceInputStream(InputStream in, String sourceName, long size, File cacheFile, TempFileStore callback) throws FileNotFoundException
	{
		super(in);
		
		// This path replaces prefetching with an asynchronous file cache.
		this.in = new CachingInputStream(this.in, sourceName, size, cacheFile, callback);
	}

	@Override
	public int read(byte b[], int off, int len) throws IOException
	{
		int result = super.read(b, off, len);
		
		if (result > 0)
		{
			bytesRead += result;
		}
		
		return result;
	}

	@Override
	public int read(byte b[]) throws IOException
	{
		return read(b, 0, b.length);
	}

	@Override
	public int read() throws IOException
	{
		byte[] buf = new byte[1];
		int bytesRead = read(buf, 0, 1);
		
		if (bytesRead == -1)
		{
			return -1;
		}
		return buf[0] & 0xFF ;
	}
	
	@Override
	@SneakyThrows
	public long skip(long n)
	{
		// IOUtils.skip reads through the data, so every skipped byte is really consumed and
		// counted.
		long skipped = IOUtils.skip(this.in, n);
		
		if (skipped > 0)
		{
			bytesRead += skipped;
		}
		
		return skipped;
	}

	@Override
	public long getPosition()
	{
		return bytesRead;
	}
	
	/**
	 * Block until asynchronous caching (if any) completes.
	 *
	 * @return false if no async caching is involved; otherwise true.
	 */
	public boolean awaitCache()
	{
		if (in instanceof CachingInputStream)
		{
			((CachingInputStream) in).awaitCache();
			return true;
		}

		return false;
	}

	/**
	 * If the temp file store accepts the local file, open it directly and return a PositionalStream.
	 * 
	 */
	public static PositionalStream openLocal(final String sourceName, File file, final TempFileStore callback)
	{
		// Returns null when there is no store or it refuses the file, and the caller must then use
		// another source.
		if ((callback != null) && (callback.addFile(sourceName, file)))
		{
			return new LocalFileStream(file.getAbsolutePath(), null)
			{
				@Override
				public void close()
				{
					try
					{
						// The store entry is removed even if closing the file fails.
						super.close();
					}
					finally
					{
						// remove from temp file store
						callback.deleteFile(sourceName);
					}
				}
			};
		}
		
		return null;
	}
}
