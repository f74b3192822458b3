/*
 * Pairs a block name with a backup file; SharedBlockOutputStream.addPendingFile creates one for
 * each file placed in a shared block.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

public class PendingFile
{
	private String blockName;
	private BackupFile file;
	
	public PendingFile(String blockName, BackupFile file)
	{
		this.blockName = blockName;
		this.file = file;
	}
	
	public String getBlockName()
	{
		return blockName;
	}
	
	public BackupFile getFile()
	{
		return file;
	}
}
