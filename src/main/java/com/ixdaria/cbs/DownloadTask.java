/*
 * Base for a restore writer that handles one file, holding its download logger and file info for
 * subclasses, which supply a name, batch processing and progress reporting.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

import java.io.IOException;

public abstract class DownloadTask extends RestoreWriter
{
	protected final DownloadLogger downloadContext;
	
	protected final RestoreFileInfo fileInfo;
	
	public DownloadTask(DownloadLogger downloadContext, RestoreFileInfo fileInfo)
	{
		this.downloadContext = downloadContext;
		this.fileInfo = fileInfo;
	}
	
	protected abstract String getName();
	
	protected abstract void process(long batchId) throws IOException;
	
	protected abstract void reportProgress(long progress) throws IOException;
	
}
