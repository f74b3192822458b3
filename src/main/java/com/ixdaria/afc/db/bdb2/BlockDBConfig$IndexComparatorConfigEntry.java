/*
 * Maps an index number to the name of a comparator class, read from an index-comparator element.
 * Both values are fixed once the entry is built. COMPARATOR orders the entries by index.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

public class BlockDBConfig$IndexComparatorConfigEntry
{
	private byte index;
	private String comparatorClass;
	
	public BlockDBConfig$IndexComparatorConfigEntry(byte index, String comparatorClass)
	{
		this.index = index;
		this.comparatorClass = comparatorClass;
	}
	
	public byte getIndex()
	{
		return index;
	}

	public String getComparatorClass()
	{
		return comparatorClass;
	}
	
	public static final Comparator<BlockDBConfig$IndexComparatorConfigEntry> COMPARATOR = new BlockDBConfig$IndexComparatorConfigEntryComparator();
}
