/*
 * Writes a restored file through the same random-access raw writer as
 * RandomAccessOutputFileWriter. It falls back to RawRandomAccessWriter when the factory is absent
 * or returns null. It keeps the base class start, close, write and no-op seek, so bytes land at
 * the writer's current position, and it neither reopens nor completes on its own.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.OutputFileNameCache;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

import java.io.IOException;

public class SharedBlockRandomAccessOutputFileWriter extends OutputFileWriter
{
	private final RandomAccessWriterFactory writerFactory;
	
	public SharedBlockRandomAccessOutputFileWriter(DownloadLogger manager,
			RestoreCallback callback,
			OutputFileNameCache pathResolver,
			int index,
			AccessControl lockManager,
			RandomAccessWriterFactory writerFactory,
			RestoreFileInfo fileInfo)
	{
		super(manager, callback, pathResolver, index, fileInfo);
		
		this.writerFactory = writerFactory;
	}
	
	protected String getWriterName()
	{
		return "SharedBlockRandomAccessOutputFileWriter";
	}

    protected RandomAccessWriter createRawWriter() throws IOException
    {
    	RandomAccessWriter outputWriter = null;
    	
    	if(writerFactory != null)
		{
    		outputWriter = writerFactory.createWriter(manager, fileInfo);
    	}
    	
    	return outputWriter != null ? outputWriter : new RawRandomAccessWriter(manager, fileInfo);
    }

	@Override
	protected RawWriter createWriter() throws IOException 
	{
		return createRawWriter();
	}
}
