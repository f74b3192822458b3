// Written for this build (in no file): the sub-command CloudFileRestoreJob submits for the users' OneDrive items, with only what
// that caller uses. Its 007 twin OneDriveRestoreCmd takes the other restore generation's FileRestoreOption; the five
// twins together bring 77 files and about 1,300 errors into the closure (measured), so this one restores through
// the built cloud-file restore of its bases (RestoreSubCmd -> RestoreCloudFiles: each file into the target manager).
package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.RestoreSet;

/**
 * Restores the given part of the job's selection into the target manager, with the job's location,
 * filter, options, event dispatcher and confirm choices; the job is the parent that holds the memory
 * reservation.
 */
public class RestoreOffice365OneDrivePersonalCmd<C extends AbstractCommandInfo> extends RestoreSubCmd<C, AbstractCloudBackupMgr<?, ?>> // Office365OneDrivePersonalBackupMgr is a raw AbstractCloudBackupMgr: outside the bound as a type argument
{
    public RestoreOffice365OneDrivePersonalCmd(CloudFileRestoreJob<C> job, String name, RestoreSet<C> restoreSet, Office365OneDrivePersonalBackupMgr target)
    {
        super(restoreSet, name, job.restoreJob.getRestoreLocation(), null /* the job's own filter, set below */, job.profileOptions,
            job.restoreJob.restoreEvent, job.restoreJob.skipFaultKey, job.confirmOptionA, job.confirmOptionB, job.confirmOptionC,
            job.restoreJob.progressManager, job);
        restoreJob.filterHolder = job.restoreJob.filterHolder;
        // the target manager serves every root path of this part
        backupManager = target;
    }

    @Override
    protected AbstractCloudBackupMgr<?, ?> isSkippedPath(String locationPath)
    {
        return backupManager;
    }

    @Override
    protected String getTempPrefix()
    {
        return "oneDrive";
    }
}
