/*
 * Backs up SharePoint Online files through the NewFileTask2 flow. It always runs the parent-folder
 * check before upload and reads folder metadata from the SharePoint backup manager.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.TaskQueue;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class SharePointOnlineFileTask extends NewFileTask2
{
    public SharePointOnlineFileTask(SharePointRequestGenerator reqGen, BackupFileLocal localFile, CloudBasic bfs, TaskQueue queue,
                                    BackupTaskBase backupTask)
    {
        super(reqGen, localFile, bfs, queue, backupTask);
    }

    @Override
    protected boolean isFileBackup()
    {
        return true;
    }

    @Override
    protected FileEntry getCloudFileNode(AbstractCloudBackupMgr mgr, String fullPath)
    {
        FileEntry cf = null;

        // Managers of any other type yield null, which makes makeParentDirectory throw
        // CloudSkipException for any missing folder.
        if (mgr instanceof Office365SharePointOnlineBackupMgr)
        {
            cf = ((Office365SharePointOnlineBackupMgr)mgr).getFileNode(fullPath);
        }

        return cf;
    }
}
