package com.ixdaria.backup.cmd;

import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * The module name of a backup set for messages such as BS_MODULE_NOT_ENABLED ("module not enabled:
 * {0}"). A backup set's type is already its display name ("Microsoft SQL Server", "VMware
 * Virtualization", ...); capitalised false gives it in lower case for use inside a sentence.
 */
public final class BackupSetNames
{
	private BackupSetNames()
	{
	}

	public static String getDisplayName(BackupSet backupSet, boolean capitalised)
	{
		String type = backupSet == null ? null : backupSet.getType();
		if (type == null)
		{
			return "";
		}
		return capitalised ? type : type.toLowerCase();
	}
}
