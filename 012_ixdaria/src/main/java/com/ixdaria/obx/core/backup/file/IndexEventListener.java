package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.IndexEventHandler;

/**
 * Index event Listener class to listen and handle index related event.
 *
 */
class IndexEventListener extends IndexEventHandler
{
    final BackupFile owner;

    IndexEventListener(BackupFile backupfile1)
    {
        super();
        owner = backupfile1;
    }

    @Override
    public void onEvent(BackupEvent backupevent)
    {
        // Only the event detail is kept, added to the owner's event collector.
        owner.eventCollector.add(backupevent.getDetail());
    }
}
