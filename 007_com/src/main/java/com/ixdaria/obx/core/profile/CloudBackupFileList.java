/*
 * Builds a cloud file list by passing the name, new-list flag, error handler, cloud, file iterator
 * and new folder path to CloudFileListBase, with its final flag set to true. It keeps the command
 * info, location, destination subfolder and sync dispatcher in its own fields.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudFileListBase;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.util.Iterator;

public class CloudBackupFileList extends CloudFileListBase
{
    private AbstractCommandInfo           commandInfo;
    private String                        location;
    private String                        folderPath;
    private BackupSetEventDispatcher      syncSession;

    public CloudBackupFileList(AbstractCommandInfo commandInfo, String name, boolean newList, GeneralEvent errorHandler, CloudBasic cloud, Iterator<BackupFile> backupFileIter, String newFolderPath, String location, String dest_subfolder, BackupSetEventDispatcher syncSession)
    {
        super(name, newList, errorHandler, cloud, backupFileIter, newFolderPath, true);

        this.commandInfo = commandInfo;
        this.location = location;
        // dest_subfolder is stored here, separately from newFolderPath, which goes only to the
        // base class.
        this.folderPath = dest_subfolder;
        this.syncSession = syncSession;
    }
}
