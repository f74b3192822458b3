// Written for this build : in no copy; JobSummaryDB registers it as the SQL function
// FILTER_BACKUP_JOB_STATUS(status, cdp, backup_job, last_access_time, end_time, end_status, ...,
// final_status, ...) that BackupJobSummary's time searches test "> 0" when a job status is chosen.
// How the other columns would refine the status is in no file: the plainest test is kept, the
// chosen status against the job's final status (its end status while no final status is stored).
package com.ixdaria.obs.core.dbs.admin.summarydb;

import java.sql.SQLException;

import org.sqlite.Function;

/**
 * SQL function returning 1 if the job row's status is the given one, otherwise 0. Arguments by
 * position as BackupJobSummary passes them: 0 the status asked for, 5 end_status, 9 final_status.
 */
class FilterBackupJobStatus extends Function
{
	private static final int END_STATUS = 5;
	private static final int FINAL_STATUS = 9;

	FilterBackupJobStatus(JobSummaryDB jobSummaryDb)
	{
	}

	@Override
	protected void xFunc() throws SQLException
	{
		String status = value_text(0);
		if (status == null || "".equals(status) || args() <= FINAL_STATUS)
		{
			result(0);
			return;
		}
		String finalStatus = value_text(FINAL_STATUS);
		String jobStatus = finalStatus != null && !"".equals(finalStatus) ? finalStatus : value_text(END_STATUS);
		result(status.equals(jobStatus) ? 1 : 0);
	}
}
