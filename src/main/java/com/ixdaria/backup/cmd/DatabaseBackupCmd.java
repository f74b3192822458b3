package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * The generic dump database backup (MySQL-style): the database dumps are spooled in the set's
 * spool area and uploaded from there, so the flow is SpoolAreaBackupCmd's; the job type is always
 * "DATABASE". A module subclass (MariaDBBackupCmd) gives only its enable check and its message
 * (isModuleEnabled / getModuleNotEnabledMessage).
 *
 * Twin: 012 MySQLBackupAction over DatabaseBackupAction (the spool-area base), which passes
 * "DATABASE" as the backup type.
 */
public class DatabaseBackupCmd extends SpoolAreaBackupCmd
{
    public DatabaseBackupCmd(BackupSet set, String snapshotID, BackupSetEvent event, String execMode, BackupCmd cmdInfo, AbstractDestination cloudFileSetting)
    {
        super(set, snapshotID, "DATABASE", event, execMode, cmdInfo, cloudFileSetting);
    }
}
