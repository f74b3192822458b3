/*
 * A cloud file backup manager over a Dropbox business manager that also keeps the remarks string
 * given when it is built. getJob and getCloudMgr both return the manager passed to the superclass.
 * finish releases it by evicting that remarks key rather than through the superclass.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.cbs.CloudFileBackupMgr;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.sharepoint.DropboxBusinessManager;

// 003 twin sharepoint.ResourceBackupMgr: AbstractCloudBackupJob = the closure's cbs.CloudFileBackupMgr, CloudStorageJob =
// built sharepoint.DropboxBusinessManager; shutdown/getCloudStorage = the AbstractCloudBackupMgr finish/getCloudMgr (003 release/getCloudMgr).
public class CloudBackupJob extends CloudFileBackupMgr<DropboxBusinessManager, DropboxFileAttribute>
{
    /**
     * Key used in finish to evict this job's manager entry; it is the constructor's remarks
     * argument.
     */
    private final String target;

    public CloudBackupJob(BackupSet backupSet, DropboxBusinessManager job, String remarks)
    {
        super(backupSet, job);
        this.target = remarks;
    }

    public DropboxBusinessManager getJob()
    {
        // The super qualifier is required because getCloudMgr is overridden to call this method,
        // so an unqualified call would recurse without end.
        return super.getCloudMgr();
    }

    @Override
    public void finish()
    {
        getJob().evictManager(target);
    }

    @Override
    public DropboxBusinessManager getCloudMgr()
    {
        return getJob();
    }
}
