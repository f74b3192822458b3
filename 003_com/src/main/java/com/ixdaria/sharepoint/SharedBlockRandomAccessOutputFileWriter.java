/*
 * Random-access restore target that takes its handler from a shared RestoreOutputFactory when
 * there is one, or falls back to RawRandomAccessWriter. It relies on the base class for writing
 * and finishing, so chunks are written in call order with no positioning, reopen or automatic
 * finish.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import com.ixdaria.afc.util.KeyedLock;

public class SharedBlockRandomAccessOutputFileWriter extends OutputFileWriter
{
	private final RestoreOutputFactory blockPool;

	public SharedBlockRandomAccessOutputFileWriter(RestoreLogger2 logger, RestoreDataListener completionHandler, LongKeyCache pathMapper, int bufferSize, KeyedLock fileLock, RestoreOutputFactory blockPool, RestoreFileEntry restoreInfo)
	{
		super(logger, completionHandler, pathMapper, bufferSize, restoreInfo);
		this.blockPool = blockPool;
	}
	
	@Override
	protected String getWriterName()
	{
		return "SharedBlockRandomAccessOutputFileWriter";
	}

	protected RestoreOutputHandler createRawWriter() throws IOException
	{
		RestoreOutputHandler out = null;
		if(blockPool != null)
		{
			out = blockPool.createHandler(logger, restoreInfo);
		}
		// A factory that returns null for this file also leads to the fallback writer.
		return (out == null) ? new RawRandomAccessWriter(logger, restoreInfo) : out;
	}
	
	@Override
	protected RawWriter createWriter() throws IOException
	{
		return createRawWriter();
	}
}
