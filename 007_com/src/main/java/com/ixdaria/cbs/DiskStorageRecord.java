/*
 * Holds the running totals for one destination key in the disk storage usage table: display name,
 * summed data and retention sizes, a backup set count and a since value. The key goes to the
 * ReportItem base. Sizes, count and since can change, so later backup sets on the same key merge
 * into this one record.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportItem;

public class DiskStorageRecord extends ReportItem
{
	private String destinationName;
	private long dataSize;
	private long retentionSize;
	private int backupSetCount;
	/**
	 * Kept as a string that is either empty or a decimal number, which the usage report reads with
	 * Long.parseLong.
	 */
	private String since;
	
	public DiskStorageRecord(final String destKey, final String destinationName, final long dataSize, final long retentionSize, final int backupSetCount, final String since)
	{
		super(destKey);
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

	public void setDataSize(final long dataSize)
	{
		this.dataSize = dataSize;
	}

	public long getRetentionSize()
	{
		return this.retentionSize;
	}

	public void setRetentionSize(final long retentionSize)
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

	public void setSince(final String since)
	{
		this.since = since;
	}
}
