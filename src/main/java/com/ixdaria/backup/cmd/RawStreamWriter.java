/*
 * Writes restored bytes sequentially to the output stream that the FileRestorer opens, and counts
 * the written bytes in an AtomicLong. Writes made before open are dropped silently and
 * emulateWrite is ignored. deleteOutput leaves the output alone, so a failed restore keeps
 * whatever was streamed.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

public class RawStreamWriter extends RawWriter
{
	private final DownloadLogger manager;
	private final RestoreFileInfo fileInfo;
	private AtomicLong writtenSize;
	private OutputStream outputStream = null;
	
	protected RawStreamWriter(DownloadLogger manager, RestoreFileInfo fileInfo)
	{
		this.manager = manager;
		this.fileInfo = fileInfo;
		writtenSize = new AtomicLong(0);
	}

	@Override
	protected String getWriterName()
	{
		return "RawStreamWriter";
	}

	@Override
	protected void open() throws IOException
	{
		FileRestorer fileRestorer = fileInfo.getRestoreFileSet();
		
		// A second open while the stream is still held throws instead of replacing the stream.
		if(outputStream != null)
		{
			throw new IOException("Output stream '" + fileRestorer.getAbsolutePath2() + "' already opened");
		}
		
		if(isSegmentTrackingEnabled())
		{
			logEvent(manager, "open", "path='" + fileInfo.getRestoreFileSet().getAbsolutePath2() + "', fid='" + fileInfo.getFileID() + "'", true);
		}
		
		outputStream = fileRestorer.openOutputStream();
	}

	@Override
	protected void close() throws IOException
	{
		if(outputStream == null)
		{
			return;
		}
		
		if(isSegmentTrackingEnabled())
		{
			logEvent(manager, "close", "path='" + fileInfo.getRestoreFileSet().getAbsolutePath2() + "', fid='" + fileInfo.getFileID() + "'", true);
		}
		
		outputStream.close();
	}

	@Override
	protected void writeBytes(byte buffers[], int offset, int length, boolean emulateWrite) throws IOException
	{
		if(outputStream == null)
		{
			return;
		}
		
		outputStream.write(buffers, offset, length);
		// Counted only after the stream accepts the bytes, so a failed write adds nothing.
		writtenSize.addAndGet(length);
	}

	@Override
	protected long getWrittenSize()
	{
		return writtenSize.get();
	}

	@Override
	protected void deleteOutput()
	{
		// for stream type, do nothing
	}
}
