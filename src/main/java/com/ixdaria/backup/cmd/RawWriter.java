/*
 * Defines the raw output contract that OutputFileWriter drives: open, writeBytes, close,
 * getWrittenSize and deleteOutput. Subclasses choose stream or random-access output. Logging takes
 * the DownloadLogger as an argument because this class holds no logger.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter; // RestoreLogFormatter -> built ifdv3.LogFormatter (as the built twin cbs.RestoreWriter.logEvent)
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;

import java.io.IOException;

public abstract class RawWriter
{
	protected abstract String getWriterName();
	
	protected boolean isSegmentTrackingEnabled()
	{
		// True when either debug constant is set. Subclasses use it to decide whether to log open
		// and close events.
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.DOWNLOAD_OUTPUT_DEBUG; // debug/downloadOutputDebug -> the built constants (RestoreManager.Debug / Download.Output.Debug properties, as cbs.RestoreWriter)
	}
	
	protected void logEvent(DownloadLogger manager, String event, String value, boolean debug)
    {
        manager.logInfo(LogFormatter.format(getWriterName(), this, event, value, debug));
    }
    
	protected abstract void open() throws IOException;
	
	protected abstract void close() throws IOException;
	
	protected abstract void writeBytes(byte buffers[], int offset, int length, boolean emulateWrite) throws IOException;
	
	protected abstract long getWrittenSize();
	
	protected abstract void deleteOutput();
}
