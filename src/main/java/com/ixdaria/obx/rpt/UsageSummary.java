/*
 * Snapshot of one day's usage for a backup set and destination. UsageReport.buildSummaryMap fills
 * it from a UsageRecord's TOTAL, Backup, Restore and Utilities amounts. Id and name fields are
 * fixed at construction and have no getters, while the four amounts have getters and setters and
 * can be adjusted afterwards. There is no OpenDirect or recycle bin figure.
 */
package com.ixdaria.obx.rpt;

public class UsageSummary
{
	private String bsetId          = "";
	private String bsetName        = "";
	private String bsetType        = "";
	private String destinationId   = "";
	private String destinationName = "";
	private String destinationType = "";
	private long totalSize       = 0L;
	private long backupTransfer  = 0L;
	private long restoreTransfer = 0L;
	private long utilitiesTransfer = 0L;

	public UsageSummary(String bsetId, String bsetName, String bsetType,
	 					String destinationId, String destinationName, String destinationType,
	 					long totalSize, long backupTransfer, long restoreTransfer, long utilitiesTransfer)
	{
		this.bsetId          = bsetId;
		this.bsetName        = bsetName;
		this.bsetType        = bsetType;
		this.destinationId   = destinationId;
		this.destinationName = destinationName;
		this.destinationType = destinationType;
		// Holds the record's TOTAL usage; for a day without its own record this is the total
		// carried forward from an earlier day.
		this.totalSize       = totalSize;
		this.backupTransfer  = backupTransfer;
		this.restoreTransfer = restoreTransfer;
		this.utilitiesTransfer = utilitiesTransfer;
	}

	public long getTotalSize()
	{
		return totalSize;
	}

	public void setTotalSize(long totalSize)
	{
		this.totalSize = totalSize;
	}

	public long getBackupTransfer()
	{
		return backupTransfer;
	}

	public void setBackupTransfer(long backupTransfer)
	{
		this.backupTransfer = backupTransfer;
	}

	public long getRestoreTransfer() 
	{
		return restoreTransfer;
	}

	public void setRestoreTransfer(long restoreTransfer) 
	{
		this.restoreTransfer = restoreTransfer;
	}
	
	public long getUtilitiesTransfer()
	{
		return utilitiesTransfer;
	}

	public void setUtilitiesTransfer(long utilitiesTransfer)
	{
		this.utilitiesTransfer = utilitiesTransfer;
	}
	
	@Override
	public String toString()
	{
		// Prints all ten fields, the only way the names and ids can be read from outside.
		return "BSet ID = " + bsetId + ", " + "BSet Name = " + bsetName + ", " + "BSet Type = " + bsetType + ", " +
				"Destination ID = " + destinationId + ", " + "Destination Name = " + destinationName + ", " + "Destination Type = " + destinationType +
				", " + "Total Used Size = " + totalSize + ", " + "Backup Data Transfer = " + backupTransfer + ", " + "Restore Data Transfer = " + restoreTransfer +
				", " + "Utilities Data Transfer = " + utilitiesTransfer;

	}
}
