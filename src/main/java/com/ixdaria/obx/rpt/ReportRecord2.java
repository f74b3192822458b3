// Written for this build, in no file: one restore job row of RecordReport.loadSummaries (a page of the
// report), copied from a RestoreRecord; GetRestoreJobReport reads the set/job ids, times and size.
package com.ixdaria.obx.rpt;

import com.ixdaria.obx.rpt.AbstractReport.Status;

import java.util.Date;

/**
 * A restore job summary: backup set, job, start/end times (ms), restore source, the size and
 * file count downloaded, and the job status.
 */
public class ReportRecord2
{
	private final Date timestamp;
	private final String backupSetID;
	private final String backupSetName;
	private final String type;
	private final String jobID;
	private final long startTime;
	private final long endTime;
	private final String sourceID;
	private final String sourceName;
	private final String sourceType;
	private final long size;
	private final long fileCount;
	private final Status status;

	public ReportRecord2(Date timestamp, String backupSetID, String backupSetName, String type, String jobID, long startTime, long endTime,
			String sourceID, String sourceName, String sourceType, long size, long fileCount, Status status)
	{
		this.timestamp = timestamp;
		this.backupSetID = backupSetID;
		this.backupSetName = backupSetName;
		this.type = type;
		this.jobID = jobID;
		this.startTime = startTime;
		this.endTime = endTime;
		this.sourceID = sourceID;
		this.sourceName = sourceName;
		this.sourceType = sourceType;
		this.size = size;
		this.fileCount = fileCount;
		this.status = status;
	}

	public Date getTimestamp() { return timestamp; }

	public String getBackupSetID() { return backupSetID; }

	public String getBackupSetName() { return backupSetName; }

	public String getType() { return type; }

	public String getJobID() { return jobID; }

	public long getStartTime() { return startTime; }

	public long getEndTime() { return endTime; }

	public String getSourceID() { return sourceID; }

	public String getSourceName() { return sourceName; }

	public String getSourceType() { return sourceType; }

	/** Bytes downloaded by the restore. */
	public long getSize() { return size; }

	/** Files downloaded by the restore. */
	public long getFileCount() { return fileCount; }

	public Status getStatus() { return status; }
}
