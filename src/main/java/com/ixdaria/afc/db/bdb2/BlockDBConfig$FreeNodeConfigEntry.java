/*
 * Describes one free-node file by snapshot, index and number, plus its path. The three numeric
 * fields are fixed at construction and form the sort key used by COMPARATOR. Only the path can
 * change afterwards.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

public class BlockDBConfig$FreeNodeConfigEntry
{
	/**
	 * Filled from an int attribute cast to byte, so an attribute value above 127 is stored as a
	 * negative number.
	 */
	private byte snapshot;
	private byte index;
	private int number;
	private String path;
	
	public BlockDBConfig$FreeNodeConfigEntry(byte snapshot, byte index, int number, String path)
	{
		this.snapshot = snapshot;
		this.index = index;
		this.number = number;
		this.path = path;
	}
	
	public byte getSnapshot()
	{
		return snapshot;
	}

	public byte getIndex()
	{
		return index;
	}

	public int getNumber()
	{
		return number;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}
	
	public static final Comparator<BlockDBConfig$FreeNodeConfigEntry> COMPARATOR = new BlockDBConfig$FreeNodeConfigEntryComparator();
}
