/*
 * Runs one archive mailbox restore as a Task2 on behalf of a RestoreOffice365Cmd. run builds an
 * ArchiveMailboxRestore from the owner's restore context, profile options and three option values
 * plus the given mail manager, then runs it at once. The restore's isCancelled reads the owner's
 * state on every call, so cancelling the parent command reaches the running restore; terminate
 * does nothing.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.profile.RestoreSet;

class AqClosure implements Task2
{
    final RestoreSet restoreSet;
    final ExchangeMailManagerBase mailManager;

    final RestoreOffice365Cmd owner;

    AqClosure(RestoreOffice365Cmd cmd, RestoreSet restoreSet, ExchangeMailManagerBase mailManager)
    {
        this.owner = cmd;
        this.restoreSet = restoreSet;
        this.mailManager = mailManager;
    }

    @Override
    public void run()
    {
        MailboxRestoreCmd restore = null;
        try
        {
            // A fresh restore command is built on each run call and held only in this local
            // variable.
            restore = new ArchiveMailboxRestore(restoreSet, owner.restoreContext.backupTime, owner.restoreContext.getLocation(), owner.restoreContext.filterHolder, owner.profileOptions,
                                                owner.restoreContext.job, owner.restoreContext.skipFaultKey, owner.firstOption,
                                                owner.secondOption, owner.thirdOption, mailManager, this.owner.restoreContext)
            {
                @Override
                public boolean isCancelled()
                {
                    return AqClosure.this.owner.isCancelled();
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
