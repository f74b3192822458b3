// Written for this build, in no file: one row of the backup set report table (JBSetTable /
// JBackupBSetTableReportPanel): the backup set, destination, job and its status, as the table's
// filter options and cell renderer read them.
package com.ixdaria.obx.rpt;

import com.ixdaria.obx.rpt.AbstractReport.Status;

/**
 * A backup job summary row: backup set and destination (id and the name recorded with the job),
 * the job id, start/end times (ms) and the job status.
 */
public class ReportRow
{
	private final String backupSetId;
	private final String backupSetName;
	private final String destinationId;
	private final String destinationName;
	private final String jobId;
	private final long startTime;
	private final long endTime;
	private final Status status;

	public ReportRow(String backupSetId, String backupSetName, String destinationId, String destinationName,
			String jobId, long startTime, long endTime, Status status)
	{
		this.backupSetId = backupSetId;
		this.backupSetName = backupSetName;
		this.destinationId = destinationId;
		this.destinationName = destinationName;
		this.jobId = jobId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.status = status == null ? Status.UNKNOWN : status;
	}

	public String getBackupSetId() { return backupSetId; }

	public String getBackupSetName() { return backupSetName; }

	public String getDestinationId() { return destinationId; }

	public String getDestinationName() { return destinationName; }

	public String getJobId() { return jobId; }

	public long getStartTime() { return startTime; }

	/** Completion time in ms; 0 while the job has not ended. */
	public long getEndTime() { return endTime; }

	public Status getStatus() { return status; }
}
