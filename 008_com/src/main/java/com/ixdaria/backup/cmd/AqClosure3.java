/*
 * Runs one Teams restore as a Task2 on behalf of a RestoreOffice365Cmd. run builds a
 * TeamsRestoreCmd from the owner's restore context, profile options and three option values plus
 * the given TeamsFileBackup, then runs it. The command's isCancelled defers to the owner, so
 * cancelling the parent stops it too; terminate does nothing.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.profile.RestoreSet;

class AqClosure3 implements Task2
{
    final RestoreSet restoreSet;
    final TeamsFileBackup teamsBackup;
    final RestoreOffice365Cmd owner;

    AqClosure3(RestoreOffice365Cmd cmd, RestoreSet restoreSet, TeamsFileBackup teamsBackup)
    {
        this.owner = cmd;
        this.restoreSet = restoreSet;
        this.teamsBackup = teamsBackup;
    }

    @Override
    public void run()
    {
        TeamsRestoreCmd restore = null;
        try
        {
            // The anonymous subclass asks the owner on every isCancelled call instead of holding a
            // flag of its own.
            restore = new TeamsRestoreCmd(restoreSet, owner.restoreContext.backupTime, owner.restoreContext.getLocation(), owner.restoreContext.filterHolder, owner.profileOptions,
                                         owner.restoreContext.job, owner.restoreContext.skipFaultKey, owner.firstOption,
                                         owner.secondOption, owner.thirdOption, teamsBackup, owner.restoreContext)
            {
                @Override
                public boolean isCancelled()
                {
                    return AqClosure3.this.owner.isCancelled();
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
