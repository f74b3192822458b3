// Written for this build (in no file; the 008 CloudFileSystem calls it BackupJobEntry): a backup job of a
// backup set's index; members taken from its engine callers (007 AbstractCloudFileSystem, 007 sqlite BlockDB; isDeleted: 007 SimpleBackupJob, DatastoreInfo2).
package com.ixdaria.afc.bfs;

/**
 * A backup job as the index lists it: the job id (the job name encoded as
 * BackupFile.encodeBackupJob does, "Current" being 0), the job that deleted it (-1 for none) and the
 * highest block sequence it wrote. These are the columns backup_by_job, deleted_by_job and
 * max_block_seq of the backupJob table. Two references to the same job are equal.
 */
public class BackupJobRef
{
	/** The "Current" job, which every backup set has. */
	public static final BackupJobRef DEFAULT_JOB = of("Current");

	/** The job of the files that no backup job made (the epoch job 1970-01-01-00-00-00). */
	public static final BackupJobRef SYSTEM_JOB = of("1970-01-01-00-00-00");

	private final long jobId;

	private final long deletedByJob;

	private final int maxBlockSeq;

	public BackupJobRef(long jobId, long deletedByJob, int maxBlockSeq)
	{
		this.jobId = jobId;
		this.deletedByJob = deletedByJob;
		this.maxBlockSeq = maxBlockSeq;
	}

	/**
	 * The job of that name, as a job folder on the destination names it; not deleted, no block
	 * sequence known.
	 */
	public static BackupJobRef of(String name)
	{
		return new BackupJobRef(BackupFile.encodeBackupJob(name), -1, 0);
	}

	public long getJobId()
	{
		return jobId;
	}

	public String getName()
	{
		return BackupFile.decodeBackupJob(jobId);
	}

	/** The id of the job that deleted this one, -1 while none has. */
	public long getDeletedByJob()
	{
		return deletedByJob;
	}

	/** Whether a later job deleted this one (deleted_by_job is -1 while none has). */
	public boolean isDeleted()
	{
		return deletedByJob != -1;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof BackupJobRef && ((BackupJobRef) obj).jobId == jobId;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(jobId);
	}
}
