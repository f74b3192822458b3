package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;

/*
 * Backup file session for a VMware backup set.
 */
public class VMwareFileBackup extends BackupSetChangeFile
{

	public VMwareFileBackup(BackupSet backupSet, RemoteBDB bdb, BackupSetEvent backupSetEvent_,
	                        RequestGenerator requestIdGen, String lastBackupTimeStamp)
	{
		// Project info is taken from the backup set, so backupSet must not be null.
		super(backupSet.getProjectInfo(), backupSet, bdb, new com.ixdaria.cbs.BackupSetEventAdapter(backupSetEvent_) /* afc BackupSetEvent seen as cbs.BackupSetEventDispatcher: the one bridge */, true, requestIdGen, lastBackupTimeStamp);
	}

}
