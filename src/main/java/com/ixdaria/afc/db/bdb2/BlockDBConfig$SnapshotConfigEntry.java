/*
 * Carries one snapshot record: a byte number, a file size, a long snapshot value and a type byte.
 * Only the snapshot value can be replaced. COMPARATOR orders records by the byte number alone.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

public class BlockDBConfig$SnapshotConfigEntry
{
	private byte number;
	private long fileSize;
	/**
	 * Read from the element text as a long, while fileSize comes from the filesize attribute.
	 */
	private long snapshot;
	private byte type;
	
	public BlockDBConfig$SnapshotConfigEntry(byte number, long fileSize, long snapshot, byte type)
	{
		this.number = number;
		this.fileSize = fileSize;
		this.snapshot = snapshot;
		this.type = type;
	}
	
	public byte getNumber()
	{
		return number;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public long getSnapshot()
	{
		return snapshot;
	}

	public void setSnapshot(long snapshot)
	{
		this.snapshot = snapshot;
	}

	public byte getType()
	{
		return type;
	}
	
	public static final Comparator<BlockDBConfig$SnapshotConfigEntry> COMPARATOR = new BlockDBConfig$SnapshotConfigEntryComparator();
}
