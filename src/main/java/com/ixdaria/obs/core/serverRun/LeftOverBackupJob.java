/*
 * Wraps a backup set and job ID as a BackupRunJob whose start() and run() always throw, so the
 * object cannot be executed itself.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

public class LeftOverBackupJob extends BackupRunJob
{
	public LeftOverBackupJob(User cb, BackupSet backupSet, String jobId, JobType jobType)
	{
		// The manual-start flag is true only when jobType is MANUAL.
		super(cb, backupSet, jobId, null, null, null, false, JobType.MANUAL == jobType, jobType);
	}

	@Override
	public void start()
	{
		throw new RuntimeException("start() is not supported for left over backup job!");
	}

	@Override
	public void run()
	{
		throw new RuntimeException("run() is not supported for left over backup job!");
	}
}
