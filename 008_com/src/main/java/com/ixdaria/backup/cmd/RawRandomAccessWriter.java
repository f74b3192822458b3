/*
 * Writes a restored file at random offsets into the restorer's temp restore file through a
 * BufferedRandomAccessFileV2. open starts from scratch and deletes any existing temp file, while
 * reopen keeps the file and passes the resume offset. While closed, seek and writeBytes do nothing
 * and getWrittenSize reports 0. close drops the file handle so that open or reopen can run again.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.BufferedRandomAccessFileV2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

import java.io.File;
import java.io.IOException;

public class RawRandomAccessWriter extends RandomAccessWriter
{
	protected File outputFile;
	protected BufferedRandomAccessFileV2 randomAccessFile;
	
	public RawRandomAccessWriter(DownloadLogger manager, RestoreFileInfo fileInfo) throws IOException
	{
		super(manager, fileInfo);
		
		randomAccessFile = null;
		// The constructor fails when the restorer has no temp file, before any open.
		outputFile = fileInfo.getRestoreFileSet().getTempRestoreFile();
		
		if(outputFile == null)
		{
			throw new IOException("Output file is null");
		}
	}

	@Override
	protected String getWriterName() 
	{
		return "RawRandomAccessWriter";
	}
	
	@Override
	protected void open() throws IOException 
	{
		// Opening twice without a close in between is rejected.
		if(randomAccessFile != null)
		{
			throw new IOException("Output file '" + outputFile.getAbsolutePath() + "' already opened");
		}
		
		long originalFileSize = fileInfo.getOriginalFileSize();
		
		if(outputFile.exists())
		{
			FileUtil.delete(outputFile);
		}
		
		// Passes the full original size at creation, or 0 in test mode where no bytes are written.
		long initialSize = originalFileSize;
		
		if(IRestoreManagerConstants.testModeSkipWrite)
    	{
    		initialSize = 0;
    	}
		
		if (isSegmentTrackingEnabled())
    	{
    		logEvent(manager, "open_begin", "path='" + fileInfo.getRestoreFileSet().getAbsolutePath2() + "', fid='" + fileInfo.getFileID() + "'", true);
    	}
		
		// Compared with reopen, the fourth argument differs and the last argument is 0 instead of
		// the resume offset.
		randomAccessFile = new BufferedRandomAccessFileV2(outputFile, "s", 14, 2, 268435456, 19, initialSize,
				true, true, false, false, 0);
		
		if (isSegmentTrackingEnabled())
    	{
    		logEvent(manager, "open_end", "path='" + fileInfo.getRestoreFileSet().getAbsolutePath2() + "', fid='" + fileInfo.getFileID() + "'", true);
    	}
	}
	
	@Override
	protected void reopen(long seekOffset) throws IOException 
	{
		if(randomAccessFile != null)
		{
			throw new IOException("Output file '" + outputFile.getAbsolutePath() + "' already opened");
		}
		
		long originalFileSize = fileInfo.getOriginalFileSize();
		
		if(IRestoreManagerConstants.testModeSkipWrite)
    	{
    		originalFileSize = 0;
    	}
		
		if (isSegmentTrackingEnabled())
    	{
    		logEvent(manager, "reopen_begin", "path='" + fileInfo.getRestoreFileSet().getAbsolutePath2() + "', fid='" + fileInfo.getFileID() + "'", true);
    	}
		
		// Passes seekOffset so writing resumes there, and the existing file is not deleted first.
		randomAccessFile = new BufferedRandomAccessFileV2(outputFile, "s", 14, 3, 268435456, 19, originalFileSize,
				true, true, false, false, seekOffset);
		
		if (isSegmentTrackingEnabled())
    	{
    		logEvent(manager, "reopen_end", "path='" + fileInfo.getRestoreFileSet().getAbsolutePath2() + "', fid='" + fileInfo.getFileID() + "'", true);
    	}
	}
	
	@Override
	protected void close() throws IOException 
	{
		if (randomAccessFile == null)
    	{
    		return; // prevent already closed.
    	}
		
		if (isSegmentTrackingEnabled())
    	{
    		logEvent(manager, "close", "path='" + fileInfo.getRestoreFileSet().getAbsolutePath2() + "', fid='" + fileInfo.getFileID() + "'", true); 
    	}
		
    	randomAccessFile.close();
    	// Clearing the field lets open or reopen run again and turns seek and writeBytes into
    	// no-ops.
    	randomAccessFile = null;
	}

	@Override
	protected void seek(long seekOffset) throws IOException 
	{
		if(randomAccessFile == null)
    	{
    		return; // prevent already closed.
    	}
		
		randomAccessFile.seek(seekOffset);
	}

	@Override
	protected void writeBytes(byte buffers[], int offset, int length, boolean emulateWrite) throws IOException 
	{
		if(randomAccessFile == null)
    	{
    		return; // prevent already closed.
    	}
		
		// emulateWrite is ignored, and the bytes go to the file at its current position.
		randomAccessFile.write(buffers, offset, length);
	}
	
	@Override
	protected long getWrittenSize()
	{
		return randomAccessFile == null ? 0 : randomAccessFile.getWrittenSize();
	}

	@Override
	protected void deleteOutput() 
	{
		// OutputFileWriter.finishWriting calls this on failure to remove the temp file.
		FileUtil.delete(outputFile);
	}
	
	@Override
	protected String getPath() 
	{
		return outputFile.getAbsolutePath();
	}
}
