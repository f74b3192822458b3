package com.ixdaria.cbs;

import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Adds no behaviour of its own; its type alone distinguishes it.
 */
public class Office365SharePointBackup extends ExchangeAppManager
{
	public Office365SharePointBackup(BackupSet backupSet, String aMachineId, boolean isResume) throws com.ixdaria.afc.cloud.office365.Office365Exception
	{
		super(backupSet, aMachineId, isResume);
	}

	/** Whether a restore file's ext type is a folder type (ListRestoreSource.getParentFolderType): isKnownFolderType. */
	public static boolean isFolderType(String extType)
	{
		return isKnownFolderType(extType);
	}

	/** A folder type that names an Exchange standard folder (e.g. INBOX, SENT_ITEMS, DELETED_ITEMS). */
	public static boolean isKnownFolderType(String folderType)
	{
		if (folderType == null || "".equals(folderType))
		{
			return false;
		}
		for (com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder f
				: com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder.values())
		{
			if (f.name().equals(folderType))
			{
				return true;
			}
		}
		return false;
	}
}
