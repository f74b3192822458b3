package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.core.rpt.ReportItem;

/**
 * One block of RestoreReport (written from its callers: in no file; 009 ReportManager names it
 * RestoreRow, one class for the two names, as RestoreDrillEntry): one restore job of a backup
 * set. Every value is display text formed by ReportManager from the restore job summary record:
 * status (+ colour), "start - end", the restored file count, the destination and "size(target
 * size)". ReportManager passes no client address, so the IP row stays empty unless one is set.
 */
public class RestoreEntry extends ReportItem
{
	private final String loginName;
	private final String backupSetName;
	private final String restoreJob;
	private final String jobStatus;
	private final String jobStatusColor;
	private final String restoreTime;
	private final long restoredFileCount;
	private final String destinationName;
	private final String restoredSize;
	private String ipAddress = "";

	public RestoreEntry(String id, String loginName, String backupSetName, String restoreJob, String jobStatus, String jobStatusColor,
			String restoreTime, long restoredFileCount, String destinationName, String restoredSize)
	{
		super(id);
		this.loginName = loginName;
		this.backupSetName = backupSetName;
		this.restoreJob = restoreJob;
		this.jobStatus = jobStatus == null ? "" : jobStatus;
		this.jobStatusColor = jobStatusColor;
		this.restoreTime = restoreTime;
		this.restoredFileCount = restoredFileCount;
		this.destinationName = destinationName;
		this.restoredSize = restoredSize;
	}

	public String getLoginName() { return loginName; }
	public String getBackupSetName() { return backupSetName; }
	public String getRestoreJob() { return restoreJob; }
	/** Never null ("" for a pre-v7 run): RestoreReport tests its length. */
	public String getJobStatus() { return jobStatus; }
	public String getJobStatusColor() { return jobStatusColor; }
	public String getRestoreTime() { return restoreTime; }
	/** The number of restored files, as text for the report row. */
	public String getRestoredFiles() { return Long.toString(restoredFileCount); }
	public long getRestoredFileCount() { return restoredFileCount; }
	public String getDestinationName() { return destinationName; }
	public String getRestoredSize() { return restoredSize; }
	public String getIpAddress() { return ipAddress; }
	public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress == null ? "" : ipAddress; }
}
