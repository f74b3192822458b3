package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

/**
 * Written for this build (in no file; AbstractVerifyManager.create makes it for "Microsoft Windows
 * System Backup" sets). A Windows System Backup set's settings (MSWindowsSystemSettings) are System
 * State settings with a backup target, written by the same Windows Server Backup engine, so the
 * check is the System State one: the backup target must be set and usable, with the same registry
 * prompt when the target needs AllowSSBToAnyVolume.
 */
public class WindowsSystemBackupVerifyManager extends SystemStateVerifyManager
{
    public WindowsSystemBackupVerifyManager(BackupSet backupSet)
    {
        super(backupSet);
    }
}
