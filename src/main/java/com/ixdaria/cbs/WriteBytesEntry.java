/*
 * Log entry of type 1 for a byte range written through a stream or a random-access file. write2
 * stores the stream type, offset, length and the bytes, and readFields reads them back into a
 * fresh array. redo replays the bytes onto the target that the log file opens for the resolved
 * path and stream type.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.EOFException;
import java.io.File;
import java.io.OutputStream;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class WriteBytesEntry extends LogEntry3
{
	byte streamType;
	byte[] data;
	int offset;
	int length;
	
	public WriteBytesEntry(long entryId, long timestamp, String relativeFilePath)
	{
		// Empty entry for reading; (byte)255 is stored as -1 until readFields fills the fields.
		this(entryId, timestamp, relativeFilePath, new byte[0], 0, 0, (byte)255);
	}
	
	public WriteBytesEntry(long entryId, long timestamp, String relativeFilePath, byte[] data, int offset, int length, byte streamType)
	{
		super(entryId, timestamp, relativeFilePath);
		this.data = data;
		this.offset = offset;
		this.length = length;
		this.streamType = streamType;
	}
	
	@Override
	int getSize()
	{
		// Counts one byte for the stream type, the whole data array and three four-byte ints, on
		// top of the base size.
		return super.getSize() + 1 + 4 + data.length + 4 + 4;
	}
	
	@Override
	final byte getType()
	{
		return 1;
	}
	
	@Override
	@SneakyThrows
	Object redo(Object _stream)
	{
    	FileTarget target;
    	String resolved;
		long start = System.currentTimeMillis();
		resolved = logFile==null?getPath():logFile.resolvePath(getPath());
		RedoManager.log("seq = " + getEntryId()+", Writing Bytes to file '"+resolved+"', stream type = "+streamType+", offset = "+offset+", length = "+length);
    	target = logFile.openStream(resolved, streamType);
    	File file = new File(resolved);
    	// For a missing or empty target with no temp backup, an empty .add file is created beside
    	// the temp backup path, making its parent directories first.
    	if (!file.exists() || file.length() <= 0)
    	{
        	File tempBackup = new File(logFile.resolveTempPath(getPath()));
        	if (!tempBackup.exists())
        	{
            	File tempBackup2 = new File(logFile.resolveTempPath(getPath())+".add");
            	if (!tempBackup2.exists()) 
            	{
                	File tempBackupParent = tempBackup2.getParentFile();
                	if (!tempBackupParent.exists())
                	{
                		FileUtil.mkdirs(tempBackupParent);
                	}
            		FileUtil.createFile(tempBackup2);
            	}
        	}
    	}    
		// Replays onto a random-access target at its current pointer, or onto an output stream;
		// any other target fails with FileSystemException.
		if (target.isRandomAccess()) 
		{
			RedoManager.log("Writing Bytes to cached RAF '"+resolved);
			((BufferedRandomAccessFile)target.getTarget()).write(data, offset, length);
		}
		else if (target.isStream()) 
		{
			RedoManager.log("Writing Bytes to cached os '"+resolved);
			((OutputStream)target.getTarget()).write(data, offset, length);
		}
		else
		{
			throw new FileSystemException("[LogFile.WriteBytesEntry.redo] objStream must be OutputStream or RandomAccessFile");
		}
		// Timings are recorded only in debug mode, with the end time under 2 and the start time
		// under 3.
		if (IoDebugFlags.lfsDebug)
		{
        	long end = System.currentTimeMillis();
    		logFile.recordTiming(2, end);
    		logFile.recordTiming(3, start);
		}
    	return null;
	}
	
	@Override
	public void write2(BufferedRandomAccessFile raf) throws UTFDataFormatException, UnsupportedEncodingException
	{
		super.write2(raf);
		raf.write(streamType);
		raf.writeInt(offset);
		raf.writeInt(length);
		// Only the slice data[offset, offset+length) is written, after the offset and length ints.
		raf.write(data, offset, length);
	}
	
	@Override
	protected void readFields(BufferedRandomAccessFile raf) throws EOFException
	{
		streamType = raf.readByte();
		offset = raf.readInt();
		length = raf.readInt();
		data = new byte[length];
		raf.readFully(data);
		offset = 0; // write2 logged data[offset..offset+length); read back, those bytes start at 0
	}
}
