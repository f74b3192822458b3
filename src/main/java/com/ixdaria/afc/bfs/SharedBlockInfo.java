package com.ixdaria.afc.bfs;

/**
 * One shared block that holds data of a backup file: the block's start index and whether the
 * block was deleted. A backup file keeps these sorted by start index (BackupFileClosure3), so a
 * lookup by start index alone is a binary search.
 */
public class SharedBlockInfo
{
	int blockIndex;
	private boolean deleted;

	public SharedBlockInfo(int start)
	{
		this(false, start);
	}

	public SharedBlockInfo(boolean deleted, int start)
	{
		this.deleted = deleted;
		this.blockIndex = start;
	}

	public int getStart()
	{
		return blockIndex;
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}

	@Override
	public String toString()
	{
		return "start=" + blockIndex + ", deleted=" + deleted;
	}
}
