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
	 * @param paramBackupSet - the backup set
	 */
	public BackupSetCloudStore(BackupSet paramBackupSet)
	{
		super(paramBackupSet, paramBackupSet.getWorkingDir());
	}

	/*
	 * Creates a BackupSetCloudStore with the given cloud manager.
	 *
	 * @param paramBackupSet - the backup set
	 * @param paramManager - the cloud manager to use
	 */
	public BackupSetCloudStore(BackupSet paramBackupSet, CM paramManager)
	{
		super(paramBackupSet, paramManager);
	}

}
