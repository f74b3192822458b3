package com.ixdaria.afc.bfs;

/**
 * One chunk of a backup file's data: where it starts and how many bytes it holds. A backup file
 * writes its chunks in order as (long start, int length) and reads them back the same way. The
 * sqlite index also keeps the shrink count of the block the chunk is in (the v10 chunk list entry:
 * 012 IntegrityChecker builds one from a block's file size and shrink count).
 */
public class ChunkInfo
{
	long start;
	final int length;
	final byte shrinkCount;

	public ChunkInfo(long start, int length)
	{
		this(start, length, (byte) 0);
	}

	public ChunkInfo(long start, int length, byte shrinkCount)
	{
		this.start = start;
		this.length = length;
		this.shrinkCount = shrinkCount;
	}

	/** Where the chunk starts in the file (BackupSetIndexDB records it as the chunk's file offset). */
	public long getFileOffset()
	{
		return start;
	}

	/** How many bytes the chunk holds. */
	public int getLength()
	{
		return length;
	}

	/** The shrink count of the block file the chunk is in (0: the block was never shrunk). */
	public byte getShrinkCount()
	{
		return shrinkCount;
	}

	// The names the v10 integrity checkers (008 IntegrityCheck, 012 IntegrityChecker) read the two
	// slots by: there the long slot holds the chunk's destination id (0: the default destination)
	// and the byte slot its flags (the shrink count).
	public long getDestId()
	{
		return start;
	}

	/** Resets the destination id (007 RequestGenerator: a chunk listed with destination -1 takes the block file's destination before the file is written back). */
	public void setDestId(long destId)
	{
		start = destId;
	}

	public long getOffset()
	{
		return start;
	}

	public byte getFlags()
	{
		return shrinkCount;
	}

	public byte getCodec()
	{
		return shrinkCount;
	}

	@Override
	public String toString()
	{
		return "start=" + start + ", length=" + length + ", shrinkCount=" + shrinkCount;
	}
}
