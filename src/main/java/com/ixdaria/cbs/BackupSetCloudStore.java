package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Cloud file backup manager for a {@link BackupSet}.
 * <p>
 */
public class BackupSetCloudStore<CM extends CloudStorage<F, ?>, F extends FileAttribute> extends CloudFileBackupMgr<CM, F>
{
	/*
	 * Creates a BackupSetCloudStore using the backup set's working directory.
	 *
	 * @param backupSet - the backup set
	 */
	public BackupSetCloudStore(BackupSet backupSet)
	{
		super(backupSet, backupSet.getWorkingDir());
	}

	/*
	 * Creates a BackupSetCloudStore with the given cloud manager.
	 *
	 * @param backupSet - the backup set
	 * @param manager - the cloud manager to use
	 */
	public BackupSetCloudStore(BackupSet backupSet, CM manager)
	{
		super(backupSet, manager);
	}

}
