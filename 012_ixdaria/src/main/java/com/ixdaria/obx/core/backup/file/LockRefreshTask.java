/*
 * Runs periodically at the interval given to the base task and stamps the owner's lock file with
 * the current time whenever a lock manager is set. Any failure is swallowed, and a line is printed
 * only when cloud debugging is on.
 */
package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.sharepoint.BfsConstants;

/**
 * Periodic task that refreshes the time stamp of the lock file.
 *
 */
class LockRefreshTask extends com.ixdaria.afc.util.PeriodicTask
{
    final BackupFile owner;

    LockRefreshTask(BackupFile backupfile1, long s)
    {
        super(s);

        owner = backupfile1;
    }

    @Override
    public void execute()
    {
        try
        {
            if (owner.lockManager != null)
            {
                owner.lockManager.updateLockFile(System.currentTimeMillis());
            }
        }
        catch (Throwable throwable)
        {
            if (BfsConstants.cloudDebug)
                System.out.println("[RemoteBDB.Cloud] Failed to update lock file");
        }
    }
}
