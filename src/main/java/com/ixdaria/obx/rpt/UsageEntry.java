package com.ixdaria.obx.rpt;

/**
 * One day's usage of a backup set on a destination: the destination (id, name, type), the backup
 * set it is listed under (id, name, type) and the day's total size and transfers by kind (TOTAL,
 * Backup, Restore, Utilities, OpenDirect, RecycleBin). Slot order as 007 UsageReport.collectUsage
 * and fillUsageMap build it; EditUser reads the owner (the backup set id, 4th slot, as its
 * getEmptyUsage passes it) and the total, and sums the total, backup, restore and utilities
 * transfers of several sets into one entry per day.
 */
public class UsageEntry
{
	private final String destinationId;
	private final String destinationName;
	private final String destinationType;
	private final String backupSetId;
	private final String backupSetName;
	private final String backupSetType;
	private long total;
	private long backup;
	private long restore;
	private long utilities;
	private final long openDirect;
	private final long recycleBin;

	public UsageEntry(String destinationId, String destinationName, String destinationType, String backupSetId,
					  String backupSetName, String backupSetType, long total, long backup, long restore,
					  long utilities, long openDirect, long recycleBin)
	{
		this.destinationId   = destinationId;
		this.destinationName = destinationName;
		this.destinationType = destinationType;
		this.backupSetId     = backupSetId;
		this.backupSetName   = backupSetName;
		this.backupSetType   = backupSetType;
		this.total           = total;
		this.backup          = backup;
		this.restore         = restore;
		this.utilities       = utilities;
		this.openDirect      = openDirect;
		this.recycleBin      = recycleBin;
	}

	/** The id of the backup set the entry is listed under. */
	public String getOwner()
	{
		return backupSetId;
	}

	public long getTotal()
	{
		return total;
	}

	public void setTotal(long total)
	{
		this.total = total;
	}

	public long getBackup()
	{
		return backup;
	}

	public void setBackup(long backup)
	{
		this.backup = backup;
	}

	public long getRestore()
	{
		return restore;
	}

	public void setRestore(long restore)
	{
		this.restore = restore;
	}

	public long getUtilities()
	{
		return utilities;
	}

	public void setUtilities(long utilities)
	{
		this.utilities = utilities;
	}
}
