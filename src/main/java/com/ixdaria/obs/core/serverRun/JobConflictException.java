// Written for this build: thrown when a server-run job is asked for a backup set that already has a job running; members taken from its callers (ServerRunManager, the restore source listings).
package com.ixdaria.obs.core.serverRun;

/**
 * Another job is already running for the user's backup set. The callers build it from the user
 * (or backup set) name, the backup set ID, the job found running, and the name of the ServerJob
 * that was asked for; getJob() gives the running job back (ServerRunManager re-queues a backup
 * that met a non-backup job, and drops it when it met another backup).
 */
public class JobConflictException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final transient AbstractServerRunJob job;

	public JobConflictException(String name, String backupSetId, AbstractServerRunJob job, String requestedJobName)
	{
		super("Unable to start " + requestedJobName + " job of backup set '" + backupSetId + "' (" + name + "): "
				+ (job != null ? job.getServerJobName() + " job '" + job.getJobID() + "' is running." : "another job is running."));
		this.job = job;
	}

	/** The job found running (null when none was given). */
	public AbstractServerRunJob getJob()
	{
		return job;
	}

}
