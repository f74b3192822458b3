package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class CloudBackupJob extends AbstractCloudBackupJob
{
    private final String target;

    public CloudBackupJob(BackupSet backupSet, CloudStorageJob job, String remarks)
    {
        super(backupSet, job);
        this.target = remarks;
    }

    public CloudStorageJob getJob()
    {
        return (CloudStorageJob) super.getCloudStorage();
    }

    @Override
    public void shutdown()
    {
        getJob().shutdown(target);
    }

    @Override
    public CloudStorage getCloudStorage()
    {
        return getJob();
    }
}
