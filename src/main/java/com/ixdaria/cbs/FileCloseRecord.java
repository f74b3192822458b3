/*
 * Represents a file-close entry in the log as record type 23, adding a position, a flags byte and
 * a size to the inherited entry fields. write2 and readFields handle the three added fields in the
 * same order, and redo replays the close against the log file.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.EOFException;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class FileCloseRecord extends LogEntry3
{

	// Public Member Variables
	long position;
	byte flags;
	long size;

	// Constructor
	public FileCloseRecord(long id, long time, String path)
	{
		// The three added fields all start at zero here.
		this(id, time, path, 0, (byte) 0, 0);
	}

	public FileCloseRecord(long id, long time, String path, long p, byte f, long s)
	{
		super(id, time, path);
		position = p;
		flags = f;
		size = s;
	}

	@Override
	final byte getType()
	{
		// record type id of a file close entry
		return 23;
	}

	@Override
	int getSize()
	{
		int nSize = 0;
		nSize = super.getSize();
		// Adds 17 bytes for the three fields write2 appends, so a base size of 40 gives 57.
		nSize += 8; // sizeof(long) position
		nSize += 1; // sizeof(byte) flags
		nSize += 8; // sizeof(long) size
		return nSize;
	}

	@Override
	Object redo(Object obj)
	{
		long t = System.currentTimeMillis();

		// With no log file the raw path is kept and each step below is skipped.
		String resolvedPath = logFile == null?getPath():logFile.resolvePath(getPath());

		if (logFile != null)
		{
			logFile.log("Closing file '" + resolvedPath + "'");
		}

		if (logFile != null)
		{
			logFile.closeStreamAndSetTime(resolvedPath, this.position);
		}

		if (IoDebugFlags.lfsDebug && logFile != null)
		{
			logFile.recordTiming(1, t);
		}

		return null;
	}

	@Override
	void write2(BufferedRandomAccessFile dataFile) throws UTFDataFormatException, UnsupportedEncodingException
	{
		super.write2(dataFile);
		dataFile.writeLong(position);
		dataFile.writeByte(flags);
		dataFile.writeLong(size);
	}

	@Override
	protected void readFields(BufferedRandomAccessFile dataFile) throws EOFException
	{
		// Must read long, byte, long in the same order write2 writes them.
		this.position = dataFile.readLong();
		this.flags = dataFile.readByte();
		this.size = dataFile.readLong();
	}

}
