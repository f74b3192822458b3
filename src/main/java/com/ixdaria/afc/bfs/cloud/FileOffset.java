/*
 * Pairs an int offset with the backup file it belongs to; both are fixed at construction.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

public class FileOffset
{
	private int offset;
	private BackupFile file = null;
	
	public FileOffset(int offset, BackupFile file)
	{
		this.offset = offset;
		this.file = file;
	}
	
	public int getOffset()
	{
		return offset;
	}
	
	public BackupFile getFile()
	{
		return file;
	}
}
