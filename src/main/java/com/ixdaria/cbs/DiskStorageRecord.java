/*
 * Holds one destination's totals for the disk storage report: summed data and retention sizes, the
 * count of backup sets using it, and a since value, all keyed through ReportRecord.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;

public class DiskStorageRecord extends ReportRecord
{
	private String destinationName;	
	private long dataSize;
	private long retentionSize;
	private int backupSetCount;
	/**
	 * Holds a destination ID string, or '' when there is none. The report parses a non-empty value
	 * as a long.
	 */
	private String since;
		
	public DiskStorageRecord(String key, String destinationName, long dataSize, long retentionSize, int backupSetCount, String since)
	{
		super(key);
		this.destinationName = destinationName;
		this.dataSize = dataSize;
		this.retentionSize = retentionSize;
		this.backupSetCount = backupSetCount;
		this.since = since;
	}

	public String getDestinationName()
	{
		return destinationName;
	}

	public long getDataSize()
	{
		return dataSize;
	}

	public void setDataSize(long dataSize)
	{
		this.dataSize = dataSize;
	}

	public long getRetentionSize()
	{
		return retentionSize;
	}

	public void setRetentionSize(long retentionSize)
	{
		this.retentionSize = retentionSize;
	}

	

	public int getBackupSetCount()
	{
		return backupSetCount;
	}
	
	/**
	 * Called once for each further backup set found for the same destination.
	 */
	public void incrementBackupSetCount()
	{
		this.backupSetCount++;
	}

	public String getSince()
	{
		return since;
	}

	public void setSince(String since)
	{
		this.since = since;
	}
}
