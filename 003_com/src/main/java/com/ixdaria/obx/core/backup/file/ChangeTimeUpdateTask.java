/*
 * Queue task that asks the destination cloud manager to update the change time of one file record;
 * a failure is logged through the reporter and not rethrown, so the queue keeps running.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.QueueTask;
import com.ixdaria.sharepoint.BackupContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class ChangeTimeUpdateTask extends FileBackupRequestTask
{
    public ChangeTimeUpdateTask(RequestGenerator inputGen, BackupFileLocal inputFile, CloudBasic destCloudMgr,BackupContext backupContext){
        super(inputGen, inputFile, destCloudMgr, backupContext);
    }

    @Override
    public void run()
    {
        try
        {
            destCloudManager.updateChangeTime(fileRecord);
        }
        catch (Exception e)
        {
            String message = "Failed to update change time for path '" + fileRecord.getPath() + "' Error='" + e.getMessage() + " '";
            reporter.logError(message);
        }
    }

    @Override
    public boolean isCompatible(QueueTask anotherTask) {
        // Reports every other queued task as compatible.
        return true;
    }
}
