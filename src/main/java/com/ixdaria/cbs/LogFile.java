package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;

import java.io.EOFException;
import java.io.File;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.nio.channels.ClosedChannelException;

/**
 * File layout: a 16-byte header of record count then write offset, followed by the records.
 */
public class LogFile implements IoDebugFlags
{
	private boolean closed = false; // false = open, true = closed

	private File file;
	private int maxSize;
	private LogState store;
	private short sequence;

	private long recordCount;
	private long writeOffset;
	private BufferedRandomAccessFile accessFile;

	/**
	 * Opens or creates the file at once. A truncated header fails here with EOFException.
	 */
	LogFile(File f, int maxSize, LogState store, short sequence) throws EOFException
	{
		file = f;
		this.maxSize = maxSize;
		this.store = store;
		this.sequence = sequence;
		open();
	}

	File getFile()
	{
		return file;
	}

	/**
	 * Open this log file for reading or writing. This will either read the log's header from the
	 * file or create one if it doesn't exist.
	 */
	private void open() throws EOFException
	{
		if (!file.exists())
		{
			File dir = file.getParentFile();
			if (dir != null)
			{
				if (!dir.exists())
				{
					FileUtil.mkdirs(dir);
				}
			}

			FileUtil.createFile(file);
			recordCount = 0;
			// header holds two longs: record count and write offset
			writeOffset = 16;
			accessFile = new BufferedRandomAccessFile(file, "rw", 15);
			accessFile.writeLong(recordCount);
			accessFile.writeLong(writeOffset);
		}
		else
		{
			// An existing file's header is read from offset 0. A file shorter than 16 bytes throws
			// EOFException.
			accessFile = new BufferedRandomAccessFile(file, "rw", 15);
			recordCount = accessFile.readLong();
			writeOffset = accessFile.readLong();
		}
	}

	/**
	 * Write a log entry at the current write offset of the log.
	 * 
	 * @param entry to be written
	 * @return Boolean indicating if the entry was written to the log. <b>false </b>is returned
	 * when the entry would not fit within the maximum size
	 */
	synchronized boolean append(LogEntry3 entry) throws UTFDataFormatException, UnsupportedEncodingException
	{
		int offset = (int) writeOffset;
		// Uses >, so an entry ending exactly at maxSize is accepted. For example, offset 16 plus
		// size 84 with maxSize 100 is accepted.
		if (offset + entry.getSize() > maxSize)
		{
			return false;
		}

		// seek where to write
		accessFile.seek(writeOffset);
		entry.write2(accessFile);
		// Count and offset change only in memory. They are not persisted until writeHeader.
		recordCount++;
		writeOffset = accessFile.getFilePointer();

		if (lfsDebug)
		{
			System.out.println("[LogFile.log] '" + entry.getPath() + "'" + " Type='" + Integer.toString(entry.getType()) + "'" + " Seq='0x" + Integer.toHexString(sequence) + "'" + " Offset='0x" + Integer.toHexString(offset) + "'");
		}

		return true;
	}

	/**
	 * Call this method to update a log file header after record have been written in order to make
	 * the record permanent.
	 */
	public synchronized void writeHeader()
	{
		// Records are flushed before the header is rewritten, so the header never counts records
		// that have not been passed to the file.
		accessFile.flushAll();
		// go to header
		accessFile.seek(0);
		// update with new values
		accessFile.writeLong(recordCount);
		accessFile.writeLong(writeOffset);
	}

	public synchronized void close()
	{
		// Repeated close calls do nothing.
		if (closed)
		{
			return;
		}

		// The never-taken throw lets the catch clause compile, since Java rejects a catch of a
		// checked exception the try block cannot throw.
		try
		{
			// a ClosedChannelException may surface here without being declared
			if (false)
			{
				throw (ClosedChannelException) null;
			}
			writeHeader();
		}
		catch (ClosedChannelException ex)
		{
			// ignored
		}

		// The file is closed even when the header write hit a closed channel.
		try
		{
			// a ClosedChannelException may surface here without being declared
			if (false)
			{
				throw (ClosedChannelException) null;
			}
			accessFile.close();
		}
		catch (ClosedChannelException ex)
		{
			// ignored
		}

		// Set even when either step hit a closed channel.
		closed = true;
	}

}
