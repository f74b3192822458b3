package com.ixdaria.obs.core.dbs.admin;

import java.util.Date;

/**
 * What a backup job summary record offers beyond a plain summary-log record: its saved line,
 * job id, last access, where the job ran and the host/database/public-folder progress lists that
 * the summary log and the reports read (BackupJobLogRecord implements it).
 */
public interface BackupJobLogRecordSource
{
	/** The line that is saved for the record in the summary log. */
	String[] toLine();

	String getBackupJob();

	Date getLastAccessDate();

	boolean isRunOnServer();

	boolean isRunOnServerOrClient();

	String getTotalHosts();

	String getStartHosts();

	String getEndHosts();

	String getTotalDb();

	String getSuccessDb();

	String getTotalPf();

	String getFinalStatus();
}
