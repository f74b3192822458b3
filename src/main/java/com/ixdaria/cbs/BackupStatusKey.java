// Written for this build from its callers (cbs.monitor.obs.ShowBackupJob end status, obs.api.ApiStructsAction backup status): the backup job end status keys they compare. The keys' texts are in no file; each is the plainest key in the BS_* family the server's status table (obs.www.Util BACKUP_STATUS_KEYS) already uses.
package com.ixdaria.cbs;

/**
 * Backup job end status keys (the BS_* message keys a job row stores as its status).
 */
public class BackupStatusKey
{
	/** A job that ended successfully. */
	public static final String COMPLETED = "BS_STOP_SUCCESS";

	/** A successful job that hit the thread limit (ShowBackupJob: COMPLETED with max-thread-exceeded events). */
	public static final String COMPLETED_MAX_THREAD_EXCEEDED = "BS_STOP_SUCCESS_MAX_THREAD_EXCEEDED";

	/** A successful job that hit the memory limit (ShowBackupJob: COMPLETED with memory-exceeded events). */
	public static final String COMPLETED_MEMORY_EXCEEDED = "BS_STOP_SUCCESS_MEMORY_EXCEEDED";

	/** A job stopped by the shared quota (beside BS_STOP_BY_QUOTA_EXCEEDED / _GROUP_ / _MODULE_). */
	public static final String SHARED_QUOTA_EXCEEDED = "BS_STOP_BY_SHARED_QUOTA_EXCEEDED";

	/** The status a CDP job's own status replaces when it has one (ApiStructsAction): a job still running. */
	public static final String OVERRIDABLE_STATUS = "BS_STILL_RUNNING";

	private BackupStatusKey()
	{
	}
}
