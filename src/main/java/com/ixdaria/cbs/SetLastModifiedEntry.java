/*
 * Log entry of type 4 that records a file's last-modified time and, on redo, applies that time to
 * the resolved path.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;

import java.io.EOFException;
import java.io.File;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.util.Date;

class SetLastModifiedEntry extends LogEntry3
{
	long lastModified;
	
	public SetLastModifiedEntry(long entryId, long timestamp, String relativeFilePath)
	{
		this(entryId, timestamp, relativeFilePath, 0);
	}
	
	public SetLastModifiedEntry(long entryId, long timestamp, String relativeFilePath, long lastModified )
	{
		super(entryId, timestamp, relativeFilePath);
		this.lastModified = lastModified;
	}
	
	@Override
	int getSize()
	{
		// Eight bytes for the lastModified long that write2 appends after the base fields.
		return super.getSize() + 8;
	}
	
	@Override
	final byte getType()
	{
		return 4;
	}
	
	@Override
	Object redo(Object stream)
	{
		String resolved;
		resolved = logFile==null?getPath():logFile.resolvePath(getPath());
		RedoManager.log("Setting last modified time to file '"+resolved+"' to " + DateUtil.format(new Date(lastModified), "yyyy-MM-dd hh:mm:ss"));	
		// Any stream the log file holds for this path is closed first, so the time is set after
		// that stream is done with the file.
		if (logFile != null)
			logFile.closeStream(resolved);
		new File(resolved).setLastModified(lastModified);
		return null;
	}
	
	@Override
	public void write2(BufferedRandomAccessFile raf) throws UTFDataFormatException, UnsupportedEncodingException
	{
		super.write2(raf);
		raf.writeLong(lastModified);
	}
	
	@Override
	protected void readFields(BufferedRandomAccessFile raf) throws EOFException
	{
		// Only the subclass field is read here, in the order write2 wrote it.
		lastModified = raf.readLong();
	}
}
