/*
 * Log record that, when replayed, closes an open stream for a file. It writes a file id, a flag
 * byte and a size after the base entry fields. execute resolves the path through the manager and
 * asks the manager to close that stream.
 */
package com.ixdaria.cbs;

import java.io.EOFException;
import java.io.IOException;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

class CloseFileRecord extends LogEntry2
{
	byte flag;
	long fileId;
	long size;
	
	public CloseFileRecord(long txnId, long txnSeq, String filename)
	{
		this(txnId, txnSeq, filename, 0, (byte)0, 0);
	}
	
	public CloseFileRecord(long txnId, long txnSeq, String filename,
						   long fileId, byte flag, long size)
	{
		super(txnId, txnSeq, filename);
		this.fileId = fileId;
		this.flag = flag;
		this.size = size;
	}

	@Override
	final byte getType()
	{
		return 23;
	}
	
	@Override
	int getSize()
	{
		// The 17 added bytes are fileId (8), flag (1) and size (8), matching what writeTo emits.
		return super.getSize() + 8 + 1 + 8;
	}
	
	@Override
	Object execute(Object source)
	{
		long start = System.currentTimeMillis();
		// Without a manager the path is left unresolved and there is no stream to close.
		String filename = (manager == null ? getFileName() :
						   manager.resolvePath(getFileName()));
		RedoManager.log("Closing file '" + filename + "'");
		if (manager == null)
			return null;
		manager.closeStream(filename, fileId);
		if (LfsDebugFlags.lfsDebugEnabled)
			manager.recordTiming(1, start);
		return null;
	}

	@Override
	void writeTo(BufferedRandomAccessFile rf)
	throws IOException
	{
		// readFrom reads these three fields back in this same order, so the two methods must
		// change together.
		super.writeTo(rf);
		rf.writeLong(fileId);
		rf.writeByte((int)flag);
		rf.writeLong(size);
	}
	
	@Override
	protected void readFrom(BufferedRandomAccessFile rf)
	throws EOFException
	{
		fileId = rf.readLong();
		flag = rf.readByte();
		size = rf.readLong();
	}
}
