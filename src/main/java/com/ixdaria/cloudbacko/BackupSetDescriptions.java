package com.ixdaria.cloudbacko;

import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Texts of the OpenDirect option of a backup set's other settings. Backup set types whose
 * OpenDirect is named Granular Restore (BackupSet.isOpenDirectNameAsGranularRestore) take the
 * Granular Restore title; one description serves both names (as the web console's granular restore
 * page does with OPENDIRECT_DESCRIPTION).
 */
public final class BackupSetDescriptions
{
	private BackupSetDescriptions()
	{
	}

	private static boolean isGranularRestore(BackupSet backupSet)
	{
		return backupSet != null && BackupSet.isOpenDirectNameAsGranularRestore(backupSet.getType());
	}

	public static String getOpenDirectTitle(BackupSet backupSet)
	{
		return CoreMessages.Messages.getMessage(isGranularRestore(backupSet) ? "GRANULAR_RESTORE_TITLE" : "OPENDIRECT_TITLE");
	}

	/**
	 * The name of the set's OpenDirect, as the open direct panel puts it in its cancel and stop
	 * texts: Granular Restore (GRANULAR_RESTORE) for the types that name it so, else OpenDirect
	 * (the product name); titleForm gives the title text instead (getOpenDirectTitle).
	 */
	public static String getDisplayName(BackupSet backupSet, boolean titleForm)
	{
		if (titleForm)
		{
			return getOpenDirectTitle(backupSet);
		}
		return isGranularRestore(backupSet) ? CoreMessages.Messages.getMessage("GRANULAR_RESTORE") : "OpenDirect";
	}

	public static String getOpenDirectDescription(BackupSet backupSet)
	{
		return CoreMessages.Messages.getMessage("OPENDIRECT_DESCRIPTION");
	}
}
