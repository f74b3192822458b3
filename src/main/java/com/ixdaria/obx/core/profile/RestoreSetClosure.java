/*
 * Sends log messages to a LogManager2 under the "[RestoreSet.createRemoteBDB]" tag and the
 * "Restore" category. Info, warning and error messages are passed on in their string form, and
 * debug and hidden-info messages are dropped.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.event.LogAdapter;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.cbs.LogManager2;

/**
 * <p>
 * Writes the info, warning and error messages raised while creating the remote BDB
 */
class RestoreSetClosure extends LogAdapter
{
    /**
     * Every info, warning and error message is handed to this without a null check.
     */
    final LogManager2 taskScheduler;

    RestoreSetClosure(RestoreSet set, LogManager2 taskScheduler) {
        this.taskScheduler = taskScheduler;
    }

    @Override
    public void onDebug(LogMessage2 msg)
    {
        // Do nothing
    }

    @Override
    public void onHideInfo(LogMessage2 msg)
    {
        // Do nothing
    }

    @Override
    public void onInfo(LogMessage2 msg)
    {
        taskScheduler.logInfo("[RestoreSet.createRemoteBDB]", "Restore", msg.toString());
    }

    @Override
    public void onWarn(LogMessage2 msg)
    {
        taskScheduler.logWarn("[RestoreSet.createRemoteBDB]", "Restore", msg.toString());
    }

    @Override
    public void onError(LogMessage2 msg)
    {
        taskScheduler.logError("[RestoreSet.createRemoteBDB]", "Restore", msg.toString());
    }
}
