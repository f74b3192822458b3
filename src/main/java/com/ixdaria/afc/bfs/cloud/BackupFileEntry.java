/*
 * Pairs a backup file with a FileChunk, a length and an integer index. All four are set once in
 * the constructor and only read afterwards.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileChunk;

public class BackupFileEntry
{
	private BackupFile file;
	private FileChunk holder;
	private long length;
	private int index;
	
	public BackupFileEntry(BackupFile file, FileChunk holder, long length, int index)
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
	
	public FileChunk getHolder()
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
