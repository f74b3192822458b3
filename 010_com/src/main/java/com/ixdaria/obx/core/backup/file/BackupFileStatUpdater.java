/*
 * Turns a BackupFileLocal into a status entry. The constructor records the stats at once, and
 * updateStat can refill the same entry for another record. The display text is prefixed with
 * "[type] " only for the types listed in setDisplayPath, and never when the stat type is "del".
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.microsoft.ExMessageBackupManager;
import com.ixdaria.cbs.StatusEntry;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class BackupFileStatUpdater extends StatusEntry
{
	protected BackupFileStatUpdater(String statType, BackupFileLocal bfl, String destination, ExMessageBackupManager eng)
	{
		super(statType);
		updateStat(bfl, destination, eng);
	}
	
	public void updateStat(BackupFileLocal bfl, String destination, ExMessageBackupManager eng)
	{
		recordStat(bfl.getType(), bfl, destination, eng);
	}

	protected void recordStat(String type, BackupFileLocal bfl, String destination, ExMessageBackupManager eng)
	{
		// For "del" entries the empty type means setDisplayPath adds no prefix.
		setDisplayPath("del".equals(statType) ? "" : type, 
					   BackupRequestTask.formatDisplayPath(bfl, BackupRequestTask.DisplayPathType.TO_PATH, destination, eng));
		lastModified = bfl.getLongLastModified();
		setSizes(bfl.getFileSize(), bfl.getActualOrgFileSizeLong());
		setFileType(bfl.getStatFileType());
	}
	
	public void setDisplayPath(String type, String displayPath)
	{
		String typeString = "";
		// Only these five type codes get a prefix. For example, "D" with "/a/b" gives "[D] /a/b",
		// while "F" gives just "/a/b".
		if ("D".equals(type) || "I".equals(type) || "C".equals(type) || "CD".equals(type) || "DC".equals(type))
		{
			typeString = "[" + type + "] ";
		}
		displayText = typeString + displayPath;
	}
}
