/*
 * Reuses the whole backupLocalFile flow of LocalFileBackupTask, including the Current-record
 * handling and the error reporting. It replaces only the single-upload step: backupFileOnce hands
 * the event, request and file to backupGwsDoc.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.FileTracker;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.cbs.BackupEvent;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.InputStream;

public class LocalDeltaBackupTask extends LocalFileBackupTask {
    public LocalDeltaBackupTask(RequestGenerator requestGenerator, BackupFileLocal localFile, String deltaStorePath,
                                CloudBasic cloudBasic, FileTracker fileTracker, BackupPathResolver pathResolver) {
        super(requestGenerator, localFile, deltaStorePath, cloudBasic, fileTracker, pathResolver);
    }

    @Override
    protected void backupFileOnce(BackupEvent backupEvent, BackupFileRequest request, BackupFileLocal localFile, InputStream is) {
        // The input stream argument is dropped here; backupGwsDoc receives only the event, request
        // and file.
        backupGwsDoc(backupEvent, request, localFile);
    }
}
