/*
 * Holds one auto-extend setting: a size in whole gigabytes and a directory path. BlockDBConfig
 * removes the unit suffix before building it and uses the path as the parent folder for a default
 * journal file.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

public class BlockDBConfig$AutoExtendConfigEntry
{
	private int size;
	private String path;
	
	public BlockDBConfig$AutoExtendConfigEntry(int size, String path)
	{
		this.size = size;
		this.path = path;
	}
	
	public int getSize()
	{
		return size;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}
	
	/**
	 * Sorts entries by size, ascending.
	 */
	public static final Comparator<BlockDBConfig$AutoExtendConfigEntry> COMPARATOR = new BlockDBConfig$AutoExtendConfigEntryComparator();
}
