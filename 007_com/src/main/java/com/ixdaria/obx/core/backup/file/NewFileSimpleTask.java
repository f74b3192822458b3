/*
 * Runs the NewFileTask2 new-file flow but replaces the single-upload step with backupGwsDoc. The
 * given input stream is ignored, and the item is backed up from the event, the request and the
 * file alone.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.TaskQueue;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.cbs.BackupEvent;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.InputStream;

public class NewFileSimpleTask extends NewFileTask2
{
    public NewFileSimpleTask(RequestGenerator reqGen, BackupFileLocal localFile, CloudBasic bfs, TaskQueue queue,
                             BackupTaskBase backupTask)
    {
        super(reqGen, localFile, bfs, queue, backupTask);
    }

    @Override
    protected void backupFileOnce(BackupEvent event, BackupFileRequest backupFileRequest,
                                  BackupFileLocal file, InputStream inputStream)
    {
        backupGwsDoc(event, backupFileRequest, file);
    }
}
