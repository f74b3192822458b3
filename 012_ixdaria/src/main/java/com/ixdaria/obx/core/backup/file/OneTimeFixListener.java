/*
 * Logs every event it receives through the owner's event logger, tagged
 * "RemoteBDBCloud.runOneTimeFixes", with the owner's event source and the event's string form.
 */
package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.BackupEventAdapter;

/**
 * Listener that logs events raised while running the one-time fixes.
 *
 */
class OneTimeFixListener extends BackupEventAdapter
{
    final BackupFile owner;

    OneTimeFixListener(BackupFile backupfile1)
    {
        super();
        owner = backupfile1;
    }

    @Override
    public void handleEvent(BackupEvent backupevent)
    {
        owner.backupContext.getEventLogger().log("RemoteBDBCloud.runOneTimeFixes", owner.eventSource, backupevent.toString());
    }
}
