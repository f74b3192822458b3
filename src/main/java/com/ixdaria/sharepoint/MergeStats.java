/*
 * Holds a merge's byte count and two CRC values. DeltaMerger sets the byte count and the write
 * checksum, and MergeChecksumWorker sets the read checksum from its own thread.
 */
package com.ixdaria.sharepoint;

public class MergeStats
{
	private long byteCount;
	private long writeChecksum;
	private long readChecksum;

	public void setByteCount(long inByteCount)
	{
		byteCount = inByteCount;
	}
	
	public void setWriteChecksum(long inWriteChecksum)
	{
		writeChecksum = inWriteChecksum;
	}
	
	public void setReadChecksum(long inReadChecksum)
	{
		readChecksum = inReadChecksum;
	}
}
