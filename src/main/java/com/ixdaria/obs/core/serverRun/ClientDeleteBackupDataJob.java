// Written for this build: the record of a delete backup data job that the backup client runs for a backup set (ServerRunManager keeps it, stored as type "ClientDBD"); members taken from ServerRunManager.
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

/**
 * A delete backup data job run by the client, not by the server: ServerRunManager keeps it under the backup
 * set (and reloads it from the database) only so that a server-run job of the same backup set
 * meets a conflict while it runs. There is nothing to run on the server: run() refuses, as the
 * left-over job records do. It counts as manually started when the job type is MANUAL.
 */
public class ClientDeleteBackupDataJob extends AbstractServerRunJob
{
	public ClientDeleteBackupDataJob(User user, BackupSet backupSet, String jobId, JobType jobType)
	{
		super(user, backupSet, ServerJob.DELETE_BACKUP_DATA.getName(), jobId, JobType.MANUAL == jobType, jobType);
	}

	/** The client runs it, so the server has nothing to stop. */
	@Override
	public boolean isStoppable()
	{
		return false;
	}

	@Override
	public void run()
	{
		throw new UnsupportedOperationException("run() is not supported for a client delete backup data job: it runs on the client.");
	}
}
