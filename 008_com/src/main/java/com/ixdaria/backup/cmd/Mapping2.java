/*
 * Holds one log record made of nine numeric mapping fields and the JobFileRecord it belongs to,
 * and serves them through LogRecord. The file comes from that record, and the timestamp comes from
 * a date held statically by JobFileRecord. The fields are returned as hexadecimal strings in the
 * same order as the constructor's numeric parameters.
 */
package com.ixdaria.backup.cmd;

import java.io.File;
import java.util.Date;

public class Mapping2 implements LogRecord
{
	private long				inJobOffset;
	private long				byJobOffset;
	private int					dirHash;
	private int					fileHash;
	private byte				type;
	private int					blockSeq;
	private int					chunkNo;
	private int					offset;
	private int					length;
	private JobFileRecord	store;

	public Mapping2()
	{
		// Sets every number to zero and leaves store null, so getFile, which reads store.file,
		// needs an instance built with a store.
		this(null, 0, 0, 0, (byte)0, 0, 0, 0, 0, 0);
	}

	public Mapping2(JobFileRecord store, long inJob, int dirHash, int fileHash, byte type, long byJob, int blockSeq, int chunkNo, int offset, int length)
	{
		this.store = store;
		this.inJobOffset = inJob;
		this.dirHash = dirHash;
		this.fileHash = fileHash;
		this.type = type;
		this.byJobOffset = byJob;
		this.blockSeq = blockSeq;
		this.chunkNo = chunkNo;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public File getFile()
	{
		return store.file;
	}

	@Override
	public Date getTimestamp()
	{
		// The date is a static member of JobFileRecord, so every Mapping2 reports the same
		// timestamp whichever store it holds.
		return JobFileRecord.date;
	}

	@Override
	public String[] getFields()
	{
		// The type byte is masked with 0xff so it prints unsigned: (byte)-1 gives "ff" rather than
		// "ffffffff".
		String[] strings =
		{
			Long.toHexString(inJobOffset),
			Integer.toHexString(dirHash),
			Integer.toHexString(fileHash),
			Integer.toHexString(type & 0xff),
			Long.toHexString(byJobOffset),
			Integer.toHexString(blockSeq),
			Integer.toHexString(chunkNo),
			Integer.toHexString(offset),
			Integer.toHexString(length)
		};

		return strings;
	}

	public long getInJobOffset()
	{
		return inJobOffset;
	}

	public long getByJobOffset()
	{
		return byJobOffset;
	}

	public int getDirHash()
	{
		return dirHash;
	}

	public int getFileHash()
	{
		return fileHash;
	}

	public byte getType()
	{
		return type;
	}

	public int getBlockSeq()
	{
		return blockSeq;
	}

	public int getChunkNo()
	{
		return chunkNo;
	}

	public int getOffset()
	{
		return offset;
	}

	public int getLength()
	{
		return length;
	}

	@Override
	public String toString()
	{
		// Prints in decimal with the signed byte, so a type of 0xff shows here as -1 while
		// getFields gives "ff".
		return "Mapping{"
			+ "lInJob=" + inJobOffset
			+ ", lByJob=" + byJobOffset
			+ ", iDirHash=" + dirHash
			+ ", iFileHash=" + fileHash
			+ ", byType=" + type
			+ ", iBlockSeq=" + blockSeq
			+ ", iChunkNo=" + chunkNo
			+ ", iOffset=" + offset
			+ ", iLength=" + length + "}";
	}
}
