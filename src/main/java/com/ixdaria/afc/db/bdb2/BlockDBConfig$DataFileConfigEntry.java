/*
 * Pairs a data file number with the path text read from a data-file element. COMPARATOR orders
 * entries by number, and only the path can be replaced after construction.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

public class BlockDBConfig$DataFileConfigEntry
{
	private int number;
	private String dataFile;
	
	public BlockDBConfig$DataFileConfigEntry(int number, String dataFile)
	{
		this.number = number;
		this.dataFile = dataFile;
	}
	
	public int getNumber()
	{
		return number;
	}

	public String getDataFile()
	{
		return dataFile;
	}

	public void setDataFile(String dataFile)
	{
		this.dataFile = dataFile;
	}
	
	public static final Comparator<BlockDBConfig$DataFileConfigEntry> COMPARATOR = new BlockDBConfig$DataFileConfigEntryComparator();
}
