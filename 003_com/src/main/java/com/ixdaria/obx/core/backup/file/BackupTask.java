package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.adt.RequestQueue;

/**
 * Task to backup a single file.
 */
public class BackupTask
    extends LocalFileBackupTask
{
    /**
     * Creates a BackupTask object
     * @param owner RequestGenerator object
     */
    public BackupTask(RequestGenerator owner, BackupFileLocal af, String bsName, CloudBasic sms, RequestQueue tms, BackupSettings backupSettings)
    {
        // Adds nothing to LocalFileBackupTask; the single file af goes straight to the parent
        // constructor.
        super(owner, af, bsName, sms, tms, backupSettings);
    }

}
