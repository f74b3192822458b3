/*
 * A named work item for SharePoint restores that chooses one of two restore types from the job's
 * restore location. A location that is neither raw nor archive gets a SharePointBatchRestore. A
 * raw or archive location first sets the job's tempDirCleanup flag, then runs a
 * MappedSharePointRestore that also receives the job's processedPaths. Any failure reaches the
 * caller as a RuntimeException.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.AbstractNamedItem;

class CloudFileRestoreJob$2 extends AbstractNamedItem
{
	final RestoreSet restoreSet;

	final Office365SharePointOnlineBackupMgr backupMgr;

	/**
	 * Passed unchanged as the last argument to whichever restore is chosen.
	 */
	final boolean flag;

	final CloudFileRestoreJob job;

	CloudFileRestoreJob$2(CloudFileRestoreJob job, String name, RestoreSet restoreSet, Office365SharePointOnlineBackupMgr backupMgr, boolean flag)
	{
		super(name);
		this.job = job;
		this.restoreSet = restoreSet;
		this.backupMgr = backupMgr;
		this.flag = flag;

	}

	@Override
	public void run()
	{
		try
		{
			// Both checks must be false for the batch path. For example, a raw location that is
			// not an archive still takes the mapped branch.
			if (!this.job.restoreOption.getRestoreLocation().isRaw() && !this.job.restoreOption.getRestoreLocation().isArchive())
			{
				new SharePointBatchRestore<>(this.restoreSet, this.job.restoreOption.taskName, this.job.restoreOption.getRestoreLocation(), this.job.restoreOption.profileSetting, this.job.profileOptions, this.job.restoreOption.restoreEvent, this.job.restoreOption.cancelled, this.job.confirmOptionA, this.job.confirmOptionB, this.job.confirmOptionC, this.job, this.backupMgr, this.flag).run();
			}
			else
			{
				// Set before the mapped restore starts, so the flag is already true on the job
				// even if that restore throws.
				this.job.tempDirCleanup = true;
				new MappedSharePointRestore<>(this.restoreSet, this.job.restoreOption.taskName, this.job.restoreOption.getRestoreLocation(), this.job.restoreOption.profileSetting, this.job.profileOptions, this.job.restoreOption.restoreEvent, this.job.restoreOption.cancelled, this.job.confirmOptionA, this.job.confirmOptionB, this.job.confirmOptionC, this.job, this.backupMgr, this.job.processedPaths, this.flag).run();
			}

		}
		catch (Exception e)
		{
			// Checked and runtime exceptions alike are wrapped, so the caller always gets a
			// RuntimeException whose cause is the original.
			throw new RuntimeException(e);
		}
	}
}
