/*
 * Extends the cloud file iterator with the restore setting of one backup set. The constructor
 * passes the path, recursion flag, event, index, source iterator and encryption type to the
 * superclass, then stores the command info, backup set ID, restore directory and set event in
 * fields.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudFileIterator;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.util.Iterator;

/**
 * Iterates through the files of a cloud backup destination.
 */
public class CloudFileScanner extends CloudFileIterator
{
    private AbstractCommandInfo cmdInfo;

    private String backupSetId;

    private String restoreDir;

    private BackupSetEvent setEvent;

    public CloudFileScanner( AbstractCommandInfo cmdInfo, String path, boolean recursive, GeneralEvent event, CloudBackupFileIndex cbfi, Iterator<BackupFile> iterator, String encType, String backupSetId, String restoreDir, BackupSetEvent setEvent )
    {
        // The last superclass argument is always true for this scanner; callers cannot choose it.
        super( path, recursive, event, cbfi, iterator, encType, true );
        this.cmdInfo = cmdInfo;
        this.backupSetId = backupSetId;
        this.restoreDir = restoreDir;
        this.setEvent = setEvent;
    }

}
