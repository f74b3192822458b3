/*
 * A named work item that, when run, builds one Exchange restore and runs it in the calling thread.
 * The restore set and Exchange manager come from this item; task name, location, filter, event
 * dispatcher, cancel flag, profile options and the three confirm options are read from the job at
 * run time. Exceptions are printed and not rethrown.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.AbstractNamedItem;

class CloudFileRestoreJob$1 extends AbstractNamedItem
{

	final RestoreSet restoreSet;

	final ExchangeAppManager exchangeAppManager;

	final CloudFileRestoreJob job;

	CloudFileRestoreJob$1(CloudFileRestoreJob job, String name, RestoreSet restoreSet, ExchangeAppManager exchangeAppManager)
	{
		super(name);
		this.job = job;
		this.restoreSet = restoreSet;
		this.exchangeAppManager = exchangeAppManager;
	}

	@Override
	public void run()
	{
		try
		{
			// The job's fields are read when run is called, not when the item is built, so changes
			// made to the job before running are picked up.
			new CloudFileRestoreJob$1$1(this, this.restoreSet, this.job.restoreOption.taskName, this.job.restoreOption.getRestoreLocation(), this.job.restoreOption.profileSetting, this.job.profileOptions, this.job.restoreOption.restoreEvent, this.job.restoreOption.cancelled, this.job.confirmOptionA, this.job.confirmOptionB, this.job.confirmOptionC, this.exchangeAppManager, this.job.restoreOption, this.job).run();
		}
		catch (Exception e)
		{
			// The exception is only printed, so run returns normally after a failed restore.
			e.printStackTrace();
		}
	}
}
