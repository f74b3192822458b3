// Written for this build (in no file): the sub-command CloudFileRestoreJob submits for one team, with only what
// that caller uses. Its 007 twin OfficeTeamsRestore takes the other restore generation's FileRestoreOption; the five
// twins together bring 77 files and about 1,300 errors into the closure (measured), so this one restores through
// the built cloud-file restore of its bases (RestoreSubCmd -> RestoreCloudFiles: each file into the target manager).
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.RestoreSet;

/**
 * Restores the given part of the job's selection into the target manager, with the job's location,
 * filter, options, event dispatcher and confirm choices; the job is the parent that holds the memory
 * reservation.
 */
public class RestoreOffice365TeamsCmd<C extends AbstractCommandInfo> extends RestoreSubCmd<C, AbstractCloudBackupMgr<?, ?>> // TeamsFileBackup is a raw AbstractCloudBackupMgr: outside the bound as a type argument
{
    /** The team's relative path as backed up, unmapped (the 007 twin OfficeTeamsRestore's groupId slot). */
    private final String groupId;

    public RestoreOffice365TeamsCmd(CloudFileRestoreJob<C> job, String name, RestoreSet<C> restoreSet, TeamsFileBackup target, String groupId)
    {
        super(restoreSet, name, job.restoreJob.getRestoreLocation(), null /* the job's own filter, set below */, job.profileOptions,
            job.restoreJob.restoreEvent, job.restoreJob.skipFaultKey, job.confirmOptionA, job.confirmOptionB, job.confirmOptionC,
            job.restoreJob.progressManager, job);
        restoreJob.filterHolder = job.restoreJob.filterHolder;
        // the target manager serves every root path of this part
        backupManager = target;
        this.groupId = groupId;
    }

    @Override
    protected AbstractCloudBackupMgr<?, ?> isSkippedPath(String locationPath)
    {
        return backupManager;
    }

    public String getGroupId()
    {
        return groupId;
    }

    @Override
    protected String getTempPrefix()
    {
        return "teams";
    }
}
