package com.ixdaria.afc.bfs.db.sqlite;

// One block file of a job as the backup info database lists it (read by RequestGenerator.validateBlocks); written for this build, in no file.
public class BlockFileRecord
{
	private final int index;
	private final int blockId;
	private final long size;
	private final long destinationId;
	private final int fileCount;

	public BlockFileRecord(int index, int blockId, long size, long destinationId, int fileCount)
	{
		this.index = index;
		this.blockId = blockId;
		this.size = size;
		this.destinationId = destinationId;
		this.fileCount = fileCount;
	}

	/** Index of the block file within its block; -1 when the block has a single file. */
	public int getIndex()
	{
		return index;
	}

	public int getBlockId()
	{
		return blockId;
	}

	/** Expected size of the block file at its destination. */
	public long getSize()
	{
		return size;
	}

	/** Destination the block file was written to; -1 when not recorded, 0 for the backup set's own destination. */
	public long getDestinationId()
	{
		return destinationId;
	}

	/** Number of backup files stored in the block file. */
	public int getFileCount()
	{
		return fileCount;
	}
}
