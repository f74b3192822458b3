/*
 * Backs up MariaDB through the generic database backup command, adding only the module-disabled
 * message and a check of the user profile's MariaDB flag.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class MariaDBBackupCmd extends DatabaseBackupCmd
{
    public MariaDBBackupCmd(BackupSet set, String snapshotID, BackupSetEvent event, String execMode, BackupCmd cmdInfo, AbstractDestination cloudFileSetting) 
    {
        super(set, snapshotID, event, execMode, cmdInfo, cloudFileSetting);
    }

	@Override
	protected String getModuleNotEnabledMessage()
	{
		return ObcRes.resources.getMessage("BS_MARIADB_MODULE_NOT_ENABLED");
	}
	
	@Override
	protected boolean isModuleEnabled()
	{
		// Assumes cmdInfo is a ProjectInfo; any other type throws ClassCastException.
		return ((ProjectInfo)cmdInfo).getUserProfile().isMariaDBBackupEnabled();
	}
}
