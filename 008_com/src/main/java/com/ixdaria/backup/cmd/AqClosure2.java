/*
 * Runs one SharePoint Online restore as a Task2 on behalf of a RestoreOffice365Cmd, using the
 * owner's restore context and options with the given backup manager. run picks the command by
 * restore location. Raw and archive restores go through Office365SharePointRestoreCmd, which also
 * gets the owner's raw restore options. Every other location goes through
 * SharePointOnlineRestoreJob. terminate does nothing.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.RestoreSet;

class AqClosure2 implements Task2
{
    final RestoreSet restoreSet;
    final Office365SharePointOnlineBackupMgr backupMgr;

    final RestoreOffice365Cmd owner;

    AqClosure2(RestoreOffice365Cmd cmd, RestoreSet restoreSet, Office365SharePointOnlineBackupMgr backupMgr)
    {
        this.owner = cmd;
        this.restoreSet = restoreSet;
        this.backupMgr = backupMgr;
    }

    @Override
    public void run()
    {
        try
        {
            // Only raw or archive locations take the first branch, so original, alternate and any
            // other location type fall to SharePointOnlineRestoreJob.
            if (owner.restoreContext.getLocation().isRaw() || owner.restoreContext.getLocation().isArchive())
            {
                new Office365SharePointRestoreCmd(restoreSet, owner.restoreContext.backupTime, owner.restoreContext.getLocation(), owner.restoreContext.filterHolder, owner.profileOptions,
                                                  owner.restoreContext.job, owner.restoreContext.skipFaultKey, owner.firstOption,
                                                  owner.secondOption, owner.thirdOption, owner, backupMgr, owner.rawRestoreOptions).run();
            }
            else
            {
                new SharePointOnlineRestoreJob(restoreSet, owner.restoreContext.backupTime, owner.restoreContext.getLocation(), owner.restoreContext.filterHolder, owner.profileOptions,
                                               owner.restoreContext.job, owner.restoreContext.skipFaultKey, owner.firstOption,
                                               owner.secondOption, owner.thirdOption, owner, backupMgr).run();
            }
        }
        catch (Exception e)
        {
            // run declares no checked exceptions, so a checked one is wrapped in a
            // RuntimeException and an unchecked one is rethrown unchanged, keeping its type for
            // the caller.
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    @Override
    public void terminate()
    {
    }
}
