/*
 * Backup manager over a CloudStore whose finish tells the store that the named target is complete.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class CloudStorageFileBackupMgr extends CloudFileBackupMgr
{
	private final String targetName;

	public CloudStorageFileBackupMgr(BackupSet backupSet, CloudStore store, String name)
	{
		super(backupSet, store);
		this.targetName = name;
	}

	public CloudStore getCloudStore()
	{
		// The cast relies on the constructor handing super a CloudStore.
		return (CloudStore) super.getCloudMgr();
	}

	@Override
	public CloudStorage getCloudMgr()
	{
		return getCloudStore();
	}

	@Override
	public void finish()
	{
		getCloudStore().complete(targetName);
	}
}
