package com.ixdaria.obs.core.dbs.admin;

/**
 * One pending backup job report file "jobId+backupSetId+login[+shift].log": its user, set, job, retry count and path.
 * Read by ReportCreator when the pending email files are migrated into the CBS database.
 */
public class BackupJobPendingEmail
{
	private final String userName;
	private final String backupSetId;
	private final String jobId;
	private final int retryCount;
	private final String filePath;

	public BackupJobPendingEmail(String userName, String backupSetId, String jobId, int retryCount, String filePath)
	{
		this.userName = userName;
		this.backupSetId = backupSetId;
		this.jobId = jobId;
		this.retryCount = retryCount;
		this.filePath = filePath;
	}

	public String getUserName() { return userName; }

	public String getBackupSetId() { return backupSetId; }

	public String getJobId() { return jobId; }

	public int getRetryCount() { return retryCount; }

	public String getFilePath() { return filePath; }
}
