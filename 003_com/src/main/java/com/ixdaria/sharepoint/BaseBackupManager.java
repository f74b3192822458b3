/*
 * Base for quota trackers whose quota utility is an AbstractItemQuotaUtil that subclasses supply
 * through getManager. New quota items come from a backup file (with this tracker's backup set) or
 * from a name and path, each tagged with the label. getQuotaUtil returns that same manager.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.List;

public abstract class BaseBackupManager extends BackupQuotaTracker
{

	protected BaseBackupManager(AbstractCommandInfo cmdInfo, AbstractItemQuotaUtil quotaUtil, BackupSet backupSet, List advancedSettings, String label)
	{
		super(cmdInfo, quotaUtil, backupSet, advancedSettings, label);
	}

	public abstract AbstractItemQuotaUtil getManager();

	public QuotaItem newTask(BackupFile2 backupFile)
	{
		return getManager().createItemFromSource(backupSet, backupFile, label);
	}

	public QuotaItem newTaskByName(String fileName, String filePath)
	{
		return getManager().createItemWithIds(fileName, filePath, label);
	}

	/**
	 * Subclasses decide, per destination and source, whether a backed-up file has exceeded quota.
	 */
	public abstract void checkQuotaBackupFileExceeded(AbstractDestination destination, BackupFileLocal backupFile, com.ixdaria.obx.core.backup.file.BackupSource source);

	@Override
	public AbstractQuotaUtil getQuotaUtil()
	{
		return getManager();
	}
}
