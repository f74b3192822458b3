/*
 * Records one journal file by snapshot byte, sequence number and path. Snapshot and path can be
 * changed after loading, but the number cannot. COMPARATOR sorts by snapshot first and number
 * second.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

public class BlockDBConfig$JournalConfigEntry
{
	private int number;
	private byte snapshot;
	private String path;
	
	/**
	 * The parameter order is snapshot, number, path, which differs from the order the fields are
	 * declared in.
	 */
	public BlockDBConfig$JournalConfigEntry(byte snapshot, int number, String path)
	{
		this.snapshot = snapshot;
		this.number = number;
		this.path = path;
	}
	
	public byte getSnapshot()
	{
		return snapshot;
	}

	public void setSnapshot(byte snapshot)
	{
		this.snapshot = snapshot;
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
	
	public static final Comparator<BlockDBConfig$JournalConfigEntry> COMPARATOR = new BlockDBConfig$JournalConfigEntryComparator();
}
