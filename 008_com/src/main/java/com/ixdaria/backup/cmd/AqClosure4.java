/*
 * Runs a OneDrive restore as a Task2 on behalf of a RestoreOffice365Cmd. It goes through a
 * SharePointOnlineRestore fed by the given OneDriveBackupFileSource and by the owner's restore
 * context, profile options and three option values. run builds the command and runs it at once.
 * Its isCancelled defers to the owner, so the restore sees a cancel of the parent command;
 * terminate does nothing.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.profile.RestoreSet;

class AqClosure4 implements Task2
{
    final RestoreSet restoreSet;
    final OneDriveBackupFileSource oneDriveSource;

    final RestoreOffice365Cmd owner;

    AqClosure4(RestoreOffice365Cmd cmd, RestoreSet restoreSet, OneDriveBackupFileSource backupFileSource)
    {
        this.owner = cmd;
        this.restoreSet = restoreSet;
        this.oneDriveSource = backupFileSource;
    }

    @Override
    public void run()
    {
        SharePointOnlineRestore restore = null;
        try
        {
            // Each run call builds a new restore command; none is kept between calls.
            restore = new SharePointOnlineRestore(restoreSet, owner.restoreContext.backupTime, owner.restoreContext.getLocation(), owner.restoreContext.filterHolder, owner.profileOptions,
                                                          owner.restoreContext.job, owner.restoreContext.skipFaultKey, owner.firstOption,
                                                          owner.secondOption, owner.thirdOption, oneDriveSource, this.owner.restoreContext)
            {
                @Override
                public boolean isCancelled()
                {
                    return AqClosure4.this.owner.isCancelled();
                }
            };
        }
        catch (Exception e)
        {
        }
        restore.run();
    }

    @Override
    public void terminate()
    {
    }
}
