/*
 * A SpaceFreeUpServerRunJob for a backup set whose runSpaceFreeUp() and run() always throw, so it
 * cannot be executed.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

public class LeftOverSpaceFreeUpJob extends SpaceFreeUpServerRunJob
{
	public LeftOverSpaceFreeUpJob(User cb, BackupSet backupSet, JobType jobType)
	{
		// Manual start is true only when jobType is MANUAL.
		super(cb, backupSet, null, false, JobType.MANUAL == jobType, jobType);
	}

	@Override
	public void runSpaceFreeUp()
	{
		throw new RuntimeException("start() is not supported for left over Space Free Up job!");
	}

	@Override
	public void run()
	{
		throw new RuntimeException("run() is not supported for left over Space Free Up job!");
	}
}
