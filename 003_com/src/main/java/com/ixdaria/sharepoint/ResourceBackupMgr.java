package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.aua.CloudManager;

/**
 * Cloud backup manager which holds the resource for a folder name.
 */
public class ResourceBackupMgr extends CloudFileBackupMgr
{
    private final String folderName;

    public ResourceBackupMgr(BackupSet backupSet, DropboxBusinessManager queueManager, String folderName)
    {
        super(backupSet, queueManager);
        this.folderName = folderName;
    }

    public DropboxBusinessManager getResource()
    {
        return (DropboxBusinessManager) super.getCloudMgr();
    }

    /**
     * Release the resource held for the folder name.
     */
    @Override
    public void release()
    {
        getResource().evictManager(folderName);
    }

    @Override
    public CloudManager getCloudMgr()
    {
        return getResource();
    }
}
