package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockKeys;

/**
 * Ties a backup file to its block keys holder, with the length and index it was recorded under.
 */
public class BackupFileEntry
{
	private BackupFile file;
	private BlockKeys holder;
	private long length;
	private int index;
	
	public BackupFileEntry(BackupFile file, BlockKeys holder, long length, int index)
	{
		this.file = file;
		this.holder = holder;
		this.length = length;
		this.index = index;
	}
	
	public BackupFile getFile()
	{
		return file;
	}
	
	public BlockKeys getHolder()
	{
		return holder;
	}
	
	public long getLength()
	{
		return length;
	}
	
	public int getIndex()
	{
		return index;
	}
}
