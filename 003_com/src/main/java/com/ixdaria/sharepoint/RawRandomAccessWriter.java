/*
 * Writes restored data into a random-access output file taken from the backup source. open starts
 * a new file, deleting any existing one, while writeChunk opens the same file again with a start
 * position instead. Writes, positioning and the written count do nothing, or give 0, until one of
 * them has run; close clears the file handle.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;

import com.ixdaria.afc.io.RandomAccessFileWriter;
import com.ixdaria.afc.util.FileUtil;

/**
 * RawRandomAccessWriter writes output to a random access file.
 */
public class RawRandomAccessWriter extends RestoreOutputHandler
{
	protected File outputFile;
	protected RandomAccessFileWriter randomAccessFile = null;

	public RawRandomAccessWriter(RestoreLogger2 logger, RestoreFileEntry fileEntry) throws IOException
	{
		super(logger, fileEntry);
		outputFile = fileEntry.getBackupSource().getRestoreOutputFile();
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
		if (randomAccessFile != null)
		{
			throw new IOException(
					"Output file '" + outputFile.getAbsolutePath() + "' already opened");
		}
		
		// Test mode opens with length 0 instead of the file's size.
		long length = fileEntry.getFileSize();
		if(outputFile.exists())
		{
			FileUtil.deleteFile(outputFile);
		}
		if(RestoreManagerConstants.TEST_MODE_SKIP_WRITE)
		{
			length = 0;
		}
		
		if(isLogEnabled())
		{
			logEvent(logger, "open_begin", "path='" + fileEntry.getBackupSource().getRestoreFilePath() + "', fid='" + fileEntry.getFileId() + "'", true);
		}
		// Same settings as writeChunk except the fourth argument and the final start position, 0
		// here.
		randomAccessFile = new RandomAccessFileWriter(outputFile, "s", 14, 2, 268435456, 19, length, true, true, false, false, 0);
		if(isLogEnabled())
		{
			logEvent(logger, "open_end", "path='" + fileEntry.getBackupSource().getRestoreFilePath() + "', fid='" + fileEntry.getFileId() + "'", true);
		}
	}
	
	@Override
	protected void writeChunk(long pos) throws IOException
	{
		if (randomAccessFile != null)
		{
			throw new IOException(
					"Output file '" + outputFile.getAbsolutePath() + "' already opened");
		}
		long fileSize = fileEntry.getFileSize();
		if(RestoreManagerConstants.TEST_MODE_SKIP_WRITE)
		{
			fileSize = 0;
		}
		
		if(isLogEnabled())
		{
			logEvent(logger, "reopen_begin", "path='" + fileEntry.getBackupSource().getRestoreFilePath() + "', fid='" + fileEntry.getFileId() + "'", true);
		}
		randomAccessFile = new RandomAccessFileWriter(outputFile, "s", 14, 3, 268435456, 19, fileSize, true, true, false, false, pos);
		if(isLogEnabled())
		{
			logEvent(logger, "reopen_end", "path='" + fileEntry.getBackupSource().getRestoreFilePath() + "', fid='" + fileEntry.getFileId() + "'", true);
		}
	}

	@Override
	protected void close() throws IOException
	{
		if (randomAccessFile == null)
		{
			return;
		}

		if(isLogEnabled())
		{
			logEvent(logger, "close", "path='" + fileEntry.getBackupSource().getRestoreFilePath() + "', fid='" + fileEntry.getFileId() + "'", true);
		}
		randomAccessFile.closeFile();
		randomAccessFile = null;
	}

	@Override
	protected void readChunk(long pos) throws IOException
	{
		if (randomAccessFile == null)
		{
			return;
		}
		
		randomAccessFile.setPosition(pos);
	}
	
	@Override
	protected void writeBytes(byte[] buffer, int off, int len, boolean isZero) throws IOException
	{
		if (randomAccessFile == null)
		{
			return;
		}
		randomAccessFile.write(buffer, off, len);
	}

	@Override
	protected long getWrittenSize()
	{
		return randomAccessFile == null ? 0 : randomAccessFile.getWrittenSize();
	}

	@Override
	protected void discard()
	{
		FileUtil.deleteFile(outputFile);
	}

	@Override
	protected String getHandlerName()
	{
		return outputFile.getAbsolutePath();
	}
}
