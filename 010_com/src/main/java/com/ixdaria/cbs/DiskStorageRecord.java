/*
 * Holds one row of the disk storage report for a single destination key: its display name, summed
 * data and retention sizes, backup set count and a since value. The sizes, count and since can
 * change after construction, so a report can fold later sightings of the same destination into the
 * first record.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRow;

public class DiskStorageRecord extends ReportRow
{
	private String destinationName;
	
	private long dataSize;
	private long retentionSize;
	private int backupSetCount;
	/**
	 * Callers treat an empty since as having no value and otherwise parse it with Long.parseLong.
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
		return this.destinationName;
	}
	
	public long getDataSize()
	{
		return this.dataSize;
	}
	
	public void setDataSize(long dataSize)
	{
		this.dataSize = dataSize;
	}
	
	public long getRetentionSize()
	{
		return this.retentionSize;
	}
	
	public void setRetentionSize(long retentionSize)
	{
		this.retentionSize = retentionSize;
	}
	
	public int getBackupSetCount()
	{
		return this.backupSetCount;
	}
	
	public void incrementBackupSetCount()
	{
		this.backupSetCount++;
	}
	
	public String getSince()
	{
		return this.since;
	}
	
	public void setSince(String since)
	{
		this.since = since;
	}
}
