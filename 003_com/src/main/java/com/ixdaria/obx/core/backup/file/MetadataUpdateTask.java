/*
 * Attribute update task that rewrites an item's record in the "Current" set without sending any
 * file data, and reports itself compatible with any other queued task.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.QueueTask;
import com.ixdaria.sharepoint.BackupContext;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * <b> This task is used on updating the attributes of an item. </b>
 * 
 */

public class MetadataUpdateTask extends UpdateAttributeTask 
{
    
    public MetadataUpdateTask(RequestGenerator inputGen,
            BackupFileLocal inputFile, CloudBasic destCloudMgr,BackupContext backupContext, BackupSettings backupSettings) {
        super(inputGen, inputFile, destCloudMgr, backupContext, backupSettings);
    }

    /**
     * <b>Updates the record of the item in the current backup.</b>
     *
     */ 
    @Override
    protected void updateAttributes() throws BackupSetIndexError
    {
        // Only the full path, a "T" or "F" directory flag, the current version key, the item's
        // change token, the current job and the "hdt" value are supplied; every other field is
        // null or zero, so a folder record is written with "T" and nothing else from the item.
        destCloudManager.updateFile("Current",fileRecord.getFullPath(), fileRecord.isDir() ? "T" : "F",  null,null,
               null,null,
               null,null,
               null,null,
               null,null,
               null,null,
               null,null,
               versionKey,null,
               null,(byte)0,(byte)0,
               null,null,
               null,null,
               null,
               fileRecord.getChangeToken(),currentJob,
               "hdt",true,
               0L,(short)-1, null);
        
    }
    
    @Override
    public boolean isCompatible(QueueTask anotherTask) {
        return true;
    }

}
