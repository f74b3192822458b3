// The low-level output behind a cbs.OutputFileWriter (open, write, close, written size, delete on failure): written for this build, in no file (members from the 007 OutputFileWriter/RawRandomAccessWriter calls; bodies as its 008 twin backup.cmd.RawWriter).
package com.ixdaria.cbs;

import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;

import java.io.IOException;

public abstract class RestoreWriter
{
	protected abstract String getWriterTag();

	/**
	 * Same flags as OutputFileWriter.isTraceEnabled.
	 */
	protected boolean isDebugEnabled()
	{
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.DOWNLOAD_OUTPUT_DEBUG;
	}

	protected void logEvent(DownloadLogger logger, String event, String value, boolean debug)
	{
		logger.logInfo(LogFormatter.format(getWriterTag(), this, event, value, debug));
	}

	protected abstract void openFile() throws IOException;

	protected abstract void closeFile() throws IOException;

	protected abstract void writeBytes(byte[] data, int offset, int length, boolean keepDeleteMark) throws IOException;

	protected abstract long getWrittenSize();

	protected abstract void deleteFile();
}
