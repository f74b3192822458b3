// Written for this build (in no file): the integrity check result of one backup set, as
// IntegrityCheckManager builds and reads it: the set's ID and name and the result of each
// destination checked, in the order they were added.
package com.ixdaria.obx.util.integritycheck;

import java.util.ArrayList;
import java.util.List;

public class BackupSetIntegrityStats
{
	private final String backupSetId;

	private final String backupSetName;

	private final List<IntegrityStats> destinationStats = new ArrayList<>();

	public BackupSetIntegrityStats(String backupSetId, String backupSetName)
	{
		this.backupSetId = backupSetId;
		this.backupSetName = backupSetName;
	}

	public String getBackupSetId()
	{
		return backupSetId;
	}

	public String getBackupSetName()
	{
		return backupSetName;
	}

	/** The live list: the caller sees destinations added later. */
	public List<IntegrityStats> getDestinationStats()
	{
		return destinationStats;
	}

	public void addDestinationStats(IntegrityStats stats)
	{
		destinationStats.add(stats);
	}
}
