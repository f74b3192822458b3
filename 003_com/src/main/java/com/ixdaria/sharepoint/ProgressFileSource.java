/*
 * Restore input stream that passes each positive read count to an optional progress listener. The
 * constructors hand straight to RestoreInputStream2, the second with the cache parameters, and
 * tryOpenCached offers an already cached copy instead of a download.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ProgressFileSource extends RestoreInputStream2
{
	private ProgressListener2 progressListener;

	public ProgressFileSource(InputStream in, ProgressListener2 progressListener)
	{
		super(in);
		this.progressListener = progressListener;
	}

	public ProgressFileSource(InputStream in, String srcFilePath, long blockID, File cachedFile, TempFileStore fileCache, ProgressListener2 progressListener) throws FileNotFoundException
	{
		super(in, srcFilePath, blockID, cachedFile, fileCache);
		this.progressListener = progressListener;
	}

	@Override
	public int read(byte b[], int off, int len) throws IOException
	{
		int length = super.read(b, off, len);
		if (length > 0)
		{
			if (progressListener != null)
				progressListener.updateProgress(length);
		}

		return length;
	}

	@Override
	public long skip(long skip)
	{
		// Adds a positive skip to bytesRead without reading the underlying stream, and always
		// reports the full requested count as skipped.
		if (skip > 0)
		{
			bytesRead += skip;
		}
		return skip;
	}

	public static PositionedStream tryOpenCached(String srcFilePath, File cachedFile, TempFileStore fileCache) throws IOException
	{
		// Returns a ReleasingFileSource only when the store accepts cachedFile for srcFilePath;
		// null tells the caller to download.
		if (fileCache != null && fileCache.setTempFile(srcFilePath, cachedFile))
		{
			return new ReleasingFileSource(cachedFile.getAbsolutePath(), null, fileCache, srcFilePath);
		}
		return null;
	}
}
