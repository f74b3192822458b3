/*
 * A named work item that, when run, builds one Outlook restore for its target from the job's
 * current options and runs it in the calling thread. Any failure reaches the caller as a
 * RuntimeException.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.AbstractNamedItem;

class CloudFileRestoreJob$5 extends AbstractNamedItem
{
	final RestoreSet restoreSet;

	final OutlookRestoreTarget target;

	final CloudFileRestoreJob job;

	CloudFileRestoreJob$5(CloudFileRestoreJob job, String name, RestoreSet restoreSet, OutlookRestoreTarget target)
	{
		super(name);
		this.job = job;
		this.restoreSet = restoreSet;
		this.target = target;

	}

	@Override
	public void run()
	{
		try
		{
			new CloudFileRestoreJob$5$1(this, this.restoreSet, this.job.restoreOption.taskName, this.job.restoreOption.getRestoreLocation(), this.job.restoreOption.profileSetting, this.job.profileOptions, this.job.restoreOption.restoreEvent, this.job.restoreOption.cancelled, this.job.confirmOptionA, this.job.confirmOptionB, this.job.confirmOptionC, this.target, this.job.restoreOption, this.job).run();
		}
		catch (Exception e)
		{
			// Every exception is wrapped, including runtime ones, so a RuntimeException thrown
			// inside will arrive nested as the cause of another.
			throw new RuntimeException(e);
		}
	}
}
