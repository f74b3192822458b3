/*
 * A DataIntegrityCheckJob for a backup set whose runIntegrityCheck() and run() always throw, so it
 * cannot be executed.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

public class LeftOverDicJob extends DataIntegrityCheckJob
{
	public LeftOverDicJob(User cb, BackupSet backupSet, JobType jobType)
	{
		// Manual start is true only for the MANUAL job type.
		super(cb, backupSet, null, false, false, JobType.MANUAL == jobType, jobType, false);
	}

	@Override
	public void runIntegrityCheck()
	{
		throw new RuntimeException("start() is not supported for left over DIC job!");
	}

	@Override
	public void run()
	{
		throw new RuntimeException("run() is not supported for left over DIC job!");
	}
}
