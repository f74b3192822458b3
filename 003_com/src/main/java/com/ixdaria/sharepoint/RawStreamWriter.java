/*
 * Writes restored bytes in order to the output stream provided by the backup source and counts
 * them. The count lives in the writer rather than the stream, so getWrittenSize still works after
 * close.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

public class RawStreamWriter extends RawWriter
{
	private final RestoreLogger2 logger;
	private final RestoreFileEntry restoreInfo;
	private AtomicLong writtenBytes;
	private OutputStream outputStream = null;

	protected RawStreamWriter(RestoreLogger2 logger, RestoreFileEntry restoreInfo)
	{
		this.logger = logger;
		this.restoreInfo = restoreInfo;
		writtenBytes = new AtomicLong(0);
	}

	@Override
	protected String getWriterName()
	{
		return "RawStreamWriter";
	}

	@Override
	protected void open() throws IOException
	{
		BackupFileSet fileSet = restoreInfo.getBackupSource();
		if (outputStream != null)
		{
			throw new IOException("Output stream '" + fileSet.getRestoreFilePath() + "' already opened");
		}

		if (isLogEnabled())
		{
			logEvent(logger, "open", "path='" + restoreInfo.getBackupSource().getRestoreFilePath() + "', fid='" + restoreInfo.getFileId() + "'", true);
		}
		outputStream = fileSet.getOutputStream();
	}

	@Override
	protected void close() throws IOException
	{
		if (outputStream == null)
		{
			return;
		}

		if (isLogEnabled())
		{
			logEvent(logger, "close", "path='" + restoreInfo.getBackupSource().getRestoreFilePath() + "', fid='" + restoreInfo.getFileId() + "'", true);
		}
		outputStream.close();
	}

	@Override
	protected void writeBytes(byte[] buffer, int off, int len, boolean isZero) throws IOException
	{
		if (outputStream == null)
		{
			return;
		}

		outputStream.write(buffer, off, len);
		writtenBytes.addAndGet(len);
	}

	@Override
	protected long getWrittenSize()
	{
		return writtenBytes.get();
	}

	@Override
	protected void discard()
	{
		// do nothing
	}
}
