/*
 * Abstract contract for the object that physically writes one restored file: open, writeBytes,
 * close, getWrittenSize and discard. It also supplies logging helpers keyed by getWriterName.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class RawWriter
{
	protected abstract String getWriterName();
	
	protected boolean isLogEnabled()
	{
		return RestoreManagerConstants.DEBUG || RestoreManagerConstants.DOWNLOAD_OUTPUT_DEBUG;
	}
	
	protected void logEvent(RestoreLogger2 logger, String method, String msg, boolean isNewLine)
	{
		logger.logDebug(LogFormatter.formatLogMessage(getWriterName(), this, method, msg, isNewLine));
	}

	protected abstract void open() throws IOException;

	protected abstract void close() throws IOException;

	/**
	 * isZero marks an all-zero buffer; implementations may ignore it.
	 */
	protected abstract void writeBytes(byte[] buffer, int off, int len, boolean isZero) throws IOException;

	protected abstract long getWrittenSize();

	protected abstract void discard();
}
