/*
 * Runs an Outlook restore as a Task2 on behalf of a RestoreOffice365Cmd. run builds an
 * Office365OutlookRestoreCmd from the owner's restore context, profile options and three option
 * values plus the given OutlookBackupFile, then runs it. The command's isCancelled asks the owner
 * on each call, so cancelling the parent reaches it; terminate does nothing.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.profile.RestoreSet;

class AqClosure5 implements Task2
{
    final RestoreSet restoreSet;
    final OutlookBackupFile outlookBackup;

    final RestoreOffice365Cmd owner;

    AqClosure5(RestoreOffice365Cmd cmd, RestoreSet restoreSet, OutlookBackupFile outlookBackupFile)
    {
        this.owner = cmd;
        this.restoreSet = restoreSet;
        this.outlookBackup = outlookBackupFile;
    }

    @Override
    public void run()
    {
        Office365OutlookRestoreCmd restore = null;
        try
        {
            // A new command is built on each run call and kept only in this local variable.
            restore = new Office365OutlookRestoreCmd(restoreSet, owner.restoreContext.backupTime, owner.restoreContext.getLocation(), owner.restoreContext.filterHolder, owner.profileOptions,
                                                     owner.restoreContext.job, owner.restoreContext.skipFaultKey, owner.firstOption,
                                                     owner.secondOption, owner.thirdOption, outlookBackup, this.owner.restoreContext)
            {
                @Override
                public boolean isCancelled()
                {
                    return AqClosure5.this.owner.isCancelled();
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
