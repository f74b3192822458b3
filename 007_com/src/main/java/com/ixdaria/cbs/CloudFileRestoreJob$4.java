/*
 * A named work item that, when run, builds one OneDrive personal restore from its restore set and
 * backup manager plus the job's current options, and runs it in the calling thread. Exceptions are
 * printed and not rethrown.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.AbstractNamedItem;

class CloudFileRestoreJob$4 extends AbstractNamedItem
{
	final RestoreSet restoreSet;

	final Office365OneDrivePersonalBackupMgr backupMgr;

	final CloudFileRestoreJob job;

	CloudFileRestoreJob$4(CloudFileRestoreJob job, String name, RestoreSet restoreSet, Office365OneDrivePersonalBackupMgr backupMgr)
	{
		super(name);
		this.job = job;
		this.restoreSet = restoreSet;
		this.backupMgr = backupMgr;
	}

	@Override
	public void run()
	{
		try
		{
			// The job's option fields are read at this point, not when the item was built.
			new CloudFileRestoreJob$4$1(this, this.restoreSet, this.job.restoreOption.taskName, this.job.restoreOption.getRestoreLocation(), this.job.restoreOption.profileSetting, this.job.profileOptions, this.job.restoreOption.restoreEvent, this.job.restoreOption.cancelled, this.job.confirmOptionA, this.job.confirmOptionB, this.job.confirmOptionC, this.backupMgr, this.job.restoreOption, this.job).run();
		}
		catch (Exception e)
		{
			// The exception is only printed, so run returns normally after a failed restore.
			e.printStackTrace();
		}
	}
}
