/*
 * Binds a HyperVQuota to the generic backup set handler. getProfile casts the stored quotaUtil
 * back to that type, and createTask passes the backup set, source file and label to it to build a
 * QuotaItem.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.HyperVQuota;

import java.util.ArrayList;

public class DatabaseBackupHandler extends AbstractBackupSetHandler
{
	public DatabaseBackupHandler(HyperVQuota profile, BackupSet bset, ArrayList items, String username)
	{
		super(profile, bset, items, username);
	}

	public HyperVQuota getProfile()
	{
		return (HyperVQuota)quotaUtil;
	}

	public QuotaItem createTask(BackupFile2 task)
	{
		return getProfile().createItemFromSource((BackupSet)backupSet, task, this.label);
	}

	@Override
	public AbstractQuotaUtil getQuotaUtil()
	{
		return getProfile();
	}
}
