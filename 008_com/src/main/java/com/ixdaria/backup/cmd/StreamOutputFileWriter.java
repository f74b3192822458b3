/*
 * Restores a file sequentially through a RawStreamWriter and keeps all base class behaviour.
 * Because the base seek does nothing, buffers are appended in the order write is called.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.OutputFileNameCache;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

public class StreamOutputFileWriter extends OutputFileWriter
{
	public StreamOutputFileWriter(DownloadLogger manager,
			RestoreCallback callback,
			OutputFileNameCache pathResolver,
			int index,
			RestoreFileInfo fileInfo)
	{
		super(manager, callback, pathResolver, index, fileInfo);
	}

	protected String getWriterName()
	{
		return "StreamOutputFileWriter";
	}
	
	protected RawStreamWriter createRawStreamWriter()
	{
		return new RawStreamWriter(manager, fileInfo);
	}

	@Override
	protected RawWriter createWriter()
	{
		return createRawStreamWriter();
	}
}
