package com.ixdaria.afc.bfs;

/**
 * One chunk of a backup file's data: where it starts and how many bytes it holds. A backup file
 * writes its chunks in order as (long start, int length) and reads them back the same way.
 */
public class ChunkInfo
{
	final long start;
	final int length;

	public ChunkInfo(long start, int length)
	{
		this.start = start;
		this.length = length;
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

	@Override
	public String toString()
	{
		return "start=" + start + ", length=" + length;
	}
}
