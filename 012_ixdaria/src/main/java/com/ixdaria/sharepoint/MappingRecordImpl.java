/*
 * Holds one parsed mapping record with its key fields, block location and length, plus the reader
 * it came from. It turns itself back into nine hex tokens in the order MappingFileReader.parseItem
 * reads them, and ItemRecordImpl copies its fields through the getters. The file and date it
 * reports come from the reader instance and the reader class.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;

/**
 * A mapping from a file or directory item to its block.
 */
public class MappingRecordImpl implements MappingRecord
{
	private long inJobId;
	private long byJobId;
	private int dirHash;
	private int fileHash;

	private byte type;
	private int blockSeq;				// block seq
	private int chunkNo;
	private int offset;
	private int length;

	/**
	 * Source of getFile. It is null on records built by the no-argument constructor, so getFile
	 * needs a record that a reader created.
	 */
	private MappingFileReader owner;

	public MappingRecordImpl()
	{
		this( null, 0L, 0, 0, (byte) 0, 0L, 0, 0, 0, 0 );
	}

	public MappingRecordImpl( MappingFileReader owner, long inJobId, int dirHash, int fileHash, byte type, long byJobId, int blockSeq, int chunkNo, int offset, int length )
	{
		this.owner = owner;
		this.inJobId = inJobId;
		this.dirHash = dirHash;
		this.fileHash = fileHash;
		this.type = type;
		this.byJobId = byJobId;

		this.blockSeq = blockSeq;
		this.chunkNo = chunkNo;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public File getFile()
	{
		return owner.file;
	}

	@Override
	public Date getDate()
	{
		// Every record reports the same class-load time of the reader class, not a date of its
		// own.
		return MappingFileReader.loadTime;
	}

	@Override
	public String[] toStrings()
	{
		String[] s = new String[] {
			Long.toHexString(inJobId),
			Integer.toHexString(dirHash),
			Integer.toHexString(fileHash),
			Integer.toHexString(type & 0xff),
			Long.toHexString(byJobId),
			Integer.toHexString(blockSeq),
			Integer.toHexString(chunkNo),
			Integer.toHexString(offset),
			Integer.toHexString(length)
		};
		return s;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////

	public long getInJobId()
	{
		return inJobId;
	}

	public long getByJobId()
	{
		return byJobId;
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
		return "Mapping{" +
				"lInJob=" + inJobId +
				", lByJob=" + byJobId +
				", iDirHash=" + dirHash +
				", iFileHash=" + fileHash +
				", byType=" + type +
				", iBlockSeq=" + blockSeq +
				", iChunkNo=" + chunkNo +
				", iOffset=" + offset +
				", iLength=" + length +
				'}';
	}

}
