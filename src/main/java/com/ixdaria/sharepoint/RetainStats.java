/*
 * Accumulates a file count and compressed and uncompressed byte totals for two categories, data
 * and retain. Each adder adds its argument to one running total.
 */
package com.ixdaria.sharepoint;

public class RetainStats
{
	long dataFileCount = 0L;
	long dataCompressedSize = 0L;
	long dataUncompressedSize = 0L;
	
	long retainFileCount = 0;
	long retainCompressedSize = 0;
	long retainUncompressedSize = 0;
	
	/**
	 * There is no bounds check, so negative arguments lower the totals.
	 */
	public void addDataFile(long numberOfFile)
	{
		this.dataFileCount += numberOfFile;
	}
	
	public void addDataCompressed(long compressedBytes)
	{
		this.dataCompressedSize += compressedBytes;
	}
	
	public void addDataUncompressed(long rawBytes)
	{
		this.dataUncompressedSize += rawBytes;
	}
	
	public void addRetainFile(long numberOfFile)
	{
		this.retainFileCount += numberOfFile;
	}
	
	public void addRetainCompressed(long compressedBytes)
	{
		this.retainCompressedSize += compressedBytes;
	}
	
	public void addRetainUncompressed(long rawBytes)
	{
		this.retainUncompressedSize += rawBytes;
	}
	
	/**
	 * Lists all six totals on one comma-separated line, e.g. "data file = 2, data compressed size
	 * = 100, ...".
	 */
	public String toString()
	{
		return "data file = " + this.dataFileCount
				+ ", data compressed size = " + this.dataCompressedSize
				+ ", data uncompressed size = " + this.dataUncompressedSize
				+ ", retain file = " + this.retainFileCount
				+ ", retain compressed size = " + this.retainCompressedSize
				+ ", retain uncompressed size = " + this.retainUncompressedSize;
	}
}
