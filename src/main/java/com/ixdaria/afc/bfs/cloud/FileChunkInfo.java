/*
 * Bundles a BackupFile, a FileChunk, an offset and an index. All four are set once in the
 * constructor and only read through getters. No value is checked, so nulls pass through.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileChunk;

public class FileChunkInfo
{
	private BackupFile backupFile;
	private FileChunk chunk;
	private long offset;
	private int index;
	
	public FileChunkInfo(BackupFile backupFile, FileChunk chunk, long offset, int index)
	{
		this.backupFile = backupFile;
		this.chunk = chunk;
		this.offset = offset;
		this.index = index;
	}
	
	public BackupFile getBackupFile()
	{
		return this.backupFile;
	}
	
	public FileChunk getFileChunk()
	{
		return this.chunk;
	}
	
	public long getOffset() 
	{
		return offset;
	}
	
	public int getIndex()
	{
		return this.index;
	}
}
