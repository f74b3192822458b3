// Written for this build: a backup that ServerRunManager queued because another job of the backup set was running; members taken from ServerRunManager.
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.UUID;

/**
 * A scheduled (or server-start) backup waiting in ServerRunManager's pending list: it keeps the
 * arguments of the submit so that runPendingBackupJobs can start it later with the same values.
 * The pending record written for it in the database carries the requester and a session ID;
 * the session ID is made here once per pending entry (written for this build: a random UUID,
 * as no file shows how the original made it) so that its status update meets the same record.
 */
public class PendingBackupJob
{
	private final User user;

	private final BackupSet backupSet;

	private final String rosDestinationId;

	private final String requester;

	private final String jobName;

	private final String jobDescription;

	private final boolean forceRun;

	private final AbstractServerRunJob.JobType jobType;

	private final boolean forwardToPendingListWhenJobIsRunning;

	private final String sessionId = UUID.randomUUID().toString();

	public PendingBackupJob(User user, BackupSet backupSet, String rosDestinationId, String requester, String jobName, String jobDescription, boolean forceRun,
			AbstractServerRunJob.JobType jobType, boolean forwardToPendingListWhenJobIsRunning)
	{
		this.user = user;
		this.backupSet = backupSet;
		this.rosDestinationId = rosDestinationId;
		this.requester = requester;
		this.jobName = jobName;
		this.jobDescription = jobDescription;
		this.forceRun = forceRun;
		this.jobType = jobType;
		this.forwardToPendingListWhenJobIsRunning = forwardToPendingListWhenJobIsRunning;
	}

	public User getUser()
	{
		return user;
	}

	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	/** The run-on-server destination of the backup set when the job was queued. */
	public String getRosDestinationId()
	{
		return rosDestinationId;
	}

	public String getRequester()
	{
		return requester;
	}

	public String getJobName()
	{
		return jobName;
	}

	public String getJobDescription()
	{
		return jobDescription;
	}

	public boolean isForceRun()
	{
		return forceRun;
	}

	public AbstractServerRunJob.JobType getJobType()
	{
		return jobType;
	}

	/** The ID of this pending entry's database record. */
	public String getSessionId()
	{
		return sessionId;
	}

	@Override
	public String toString()
	{
		return "[PendingBackupJob][" + (user != null ? user.getName() : null) + "][" + (backupSet != null ? backupSet.getID() : null) + "][" + requester + "][" + jobType + "]";
	}
}
