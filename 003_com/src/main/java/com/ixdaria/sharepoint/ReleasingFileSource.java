/*
 * Local file stream over a cached temp file; closing it releases its cache entry.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

class ReleasingFileSource extends LocalFileStream
{
	final TempFileStore fileCache;
	final String cacheKey;

	ReleasingFileSource(String path, ProgressListener2 progressListener, TempFileStore fileCache, String cacheKey) throws IOException
	{
		super(path, progressListener);
		this.fileCache = fileCache;
		this.cacheKey = cacheKey;

	}

	@Override
	public void close() throws IOException
	{
		try
		{
			super.close();
		}
		finally
		{
			// Runs in finally, so the entry is released even when closing the file fails.
			fileCache.cleanupTempFile(cacheKey);
		}
	}

	@Override
	public long skip(long skip)
	{
		if (skip > 0)
		{
			position += skip;
		}
		return skip;
	}
}
