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

	public static String getOpenDirectDescription(BackupSet backupSet)
	{
		return CoreMessages.Messages.getMessage("OPENDIRECT_DESCRIPTION");
	}
}
