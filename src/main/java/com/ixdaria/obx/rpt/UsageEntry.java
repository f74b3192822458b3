package com.ixdaria.obx.rpt;

/**
 * One day's usage of a backup set on a destination, as the user's statistics page (EditUser)
 * builds it from the day's usage record: the set it belongs to, the record's set, destination and
 * types, and the day's total size and transfers by kind (TOTAL, Backup, Restore, Utilities,
 * OpenDirect, RecycleBin). In no file; written from EditUser, which reads the owner and the total,
 * replaces today's total with the destination's current size, and sums the total, backup, restore
 * and utilities transfers of several sets into one entry per day.
 */
public class UsageEntry
{
	private final String owner;
	private final String backupSetId;
	private final String destinationName;
	private final String destinationId;
	private final String destinationType;
	private final String backupSetType;
	private long total;
	private long backup;
	private long restore;
	private long utilities;
	private final long openDirect;
	private final long recycleBin;

	public UsageEntry(String owner, String backupSetId, String destinationName, String destinationId,
					  String destinationType, String backupSetType, long total, long backup, long restore,
					  long utilities, long openDirect, long recycleBin)
	{
		this.owner           = owner;
		this.backupSetId     = backupSetId;
		this.destinationName = destinationName;
		this.destinationId   = destinationId;
		this.destinationType = destinationType;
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
		return owner;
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
