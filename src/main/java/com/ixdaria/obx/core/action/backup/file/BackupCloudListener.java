// Written for this build (in no file): the listener 008 BackupFileCmd.getRemoteBDB adds to the destination's event
// while the remote index is fetched. Same role and lines as the 008 obx.core.profile.RestoreSetClosure (remote BDB
// creation messages of a restore to the LogManager2 under "[RestoreSet.createRemoteBDB]"/"Restore"), with the tag and
// the action the caller passes (007 twin: RecordReader(this, tag, "Backup", logManager), in no file either; 003 twin
// RemoteBdbListener).
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.event.LogAdapter;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.cbs.LogManager2;

class BackupCloudListener extends LogAdapter
{
    final String tag;
    final String action;
    final LogManager2 logManager;

    /** The command argument is not kept (as RestoreSetClosure keeps no restore set). */
    BackupCloudListener(BackupFileCmd cmd, String tag, String action, LogManager2 logManager)
    {
        this.tag = tag;
        this.action = action;
        this.logManager = logManager;
    }

    /** Debug and hidden info messages are dropped. */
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
        logManager.logInfo(tag, action, msg.toString());
    }

    @Override
    public void onWarn(LogMessage2 msg)
    {
        logManager.logWarn(tag, action, msg.toString());
    }

    @Override
    public void onError(LogMessage2 msg)
    {
        logManager.logError(tag, action, msg.toString());
    }
}
