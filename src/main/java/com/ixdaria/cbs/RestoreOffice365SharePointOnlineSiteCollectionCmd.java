// Written for this build (in no file): the sub-command CloudFileRestoreJob submits for one site collection, with only what
// that caller uses. Its 007 twin SharePointBatchRestore / MappedSharePointRestore takes the other restore generation's FileRestoreOption; the five
// twins together bring 77 files and about 1,300 errors into the closure (measured), so this one restores through
// the built cloud-file restore of its bases (RestoreSubCmd -> RestoreCloudFiles: each file into the target manager).
package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.RestoreSet;

/**
 * Restores the given part of the job's selection into the target manager, with the job's location,
 * filter, options, event dispatcher and confirm choices; the job is the parent that holds the memory
 * reservation.
 */
public class RestoreOffice365SharePointOnlineSiteCollectionCmd<C extends AbstractCommandInfo> extends RestoreSubCmd<C, Office365SharePointOnlineBackupMgr>
{
    /** Whether the site is new to the target: the job passes true when the backup index has no entry for its path (the 007 twins' last constructor slot). */
    private final boolean newSite;

    public RestoreOffice365SharePointOnlineSiteCollectionCmd(CloudFileRestoreJob<C> job, String name, RestoreSet<C> restoreSet, Office365SharePointOnlineBackupMgr target, boolean newSite)
    {
        super(restoreSet, name, job.restoreJob.getRestoreLocation(), null /* the job's own filter, set below */, job.profileOptions,
            job.restoreJob.restoreEvent, job.restoreJob.skipFaultKey, job.confirmOptionA, job.confirmOptionB, job.confirmOptionC,
            job.restoreJob.progressManager, job);
        restoreJob.filterHolder = job.restoreJob.filterHolder;
        // the target manager serves every root path of this part
        backupManager = target;
        this.newSite = newSite;
        // a raw or archive restore of a site leaves the job's log folder to be removed at its end (as the twin's
        // caller CloudFileRestoreJob$2 marks the job)
        if (restoreJob.getRestoreLocation().isRaw() || restoreJob.getRestoreLocation().isArchive())
        {
            job.tempDirCleanup = true;
        }
    }

    @Override
    protected Office365SharePointOnlineBackupMgr isSkippedPath(String locationPath)
    {
        return backupManager;
    }

    public boolean isNewSite()
    {
        return newSite;
    }

    @Override
    protected String getTempPrefix()
    {
        return "sharePoint";
    }
}
