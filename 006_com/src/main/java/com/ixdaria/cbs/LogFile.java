/*
 * Append-only log file with a 16-byte header of two longs, the record count and then the end
 * offset, followed by serialized log entries. open either creates the file with a fresh header or
 * reads the stored one. append writes entries at the end offset as long as they fit within
 * maxSize. writeHeader and close store the count and offset back at the start of the file.
 */
package com.ixdaria.cbs;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.channels.ClosedChannelException;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.PlatformFileUtil;

public class LogFile implements LfsDebugFlags
{
	private boolean closed = false;
	private File file;
	private int maxSize;
	private CacheFileHeader header;
	private short seq;
	private long recordCount;
	private long endOffset;
	private BufferedRandomAccessFile handle;
	
	LogFile(File file, int maxSize, CacheFileHeader header, short seq)
	throws EOFException
	{
		this.file = file;
		this.maxSize = maxSize;
		this.header = header;
		this.seq = seq;
		open();
	}
	
	File getFile() 
	{ 
		return file; 
	}
	
	private void open()
	throws EOFException
	{
		if (!file.exists())
		{
			File parent = file.getParentFile();
			if (parent != null && !parent.exists())
				PlatformFileUtil.mkdirs(parent);
			PlatformFileUtil.createFile(file);
			recordCount = 0;
			// The first record begins right after the two 8-byte header fields.
			endOffset = 16;
			handle = new BufferedRandomAccessFile(file, "rw", 15);
			handle.writeLong(recordCount);
			handle.writeLong(endOffset);
		}
		else
		{
			handle = new BufferedRandomAccessFile(file, "rw", 15);
			try
			{
				recordCount = handle.readLong();
				endOffset = handle.readLong();
			}
			catch (EOFException e)
			{
				// An existing file shorter than the header fails here, and the handle is closed
				// before the EOFException reaches the constructor.
				handle.close();
				throw e;
			}
		}
	}
	
	synchronized boolean append(LogEntry2 entry)
	throws IOException
	{
		// Example: with endOffset 16 and maxSize 1024, a 100-byte entry fits. It is written at
		// offset 16, and endOffset moves to the file pointer just after it.
		int offset = (int)endOffset;
		// A record that would pass maxSize is refused rather than split; the caller must start
		// another file.
		if (offset + entry.getSize() > maxSize)
			return false;
		handle.seek(endOffset);
		entry.writeTo(handle);
		++recordCount;
		endOffset = handle.getFilePointer();
		if (lfsDebugEnabled)
			System.out.println("[LogFile.log] '" + entry.getFileName() + "' Type='" + Integer.toString(entry.getType()) + "' Seq='0x" + Integer.toHexString(seq) + "' Offset='0x" + Integer.toHexString(offset) + "'");
		return true;
	}
	
	public synchronized void writeHeader()
	{
		handle.flush2();
		handle.seek(0);
		handle.writeLong(recordCount);
		handle.writeLong(endOffset);
	}
	
	public synchronized void close()
	{
		// Calls after the first one are ignored.
		if (closed)
			return;
		// the handle can raise ClosedChannelException without declaring it
		try
		{
			if (false)
				throw (ClosedChannelException) null;
			writeHeader();
		}
		catch (ClosedChannelException e)
		{
		}
		try
		{
			if (false)
				throw (ClosedChannelException) null;
			handle.close();
		}
		catch (ClosedChannelException e)
		{
		}
		closed = true;
	}
}
