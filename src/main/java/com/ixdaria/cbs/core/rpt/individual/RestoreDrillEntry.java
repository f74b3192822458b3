package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.core.rpt.ReportItem;

/**
 * One block of RestoreDrillReport (written for this build: in no file; 009 ReportManager names it
 * RestoreDrillRow): one restore drill job of a backup set and destination. Every value is display
 * text formed by the caller, as the client's RestoreDrillReporter forms its rows from the same
 * drill job row: the backup job verified until, status (+ colour), "start - end", total data
 * "size (chunks)", restored (valid) data "size (chunks)", invalid and unverifiable chunk counts,
 * and the download link (empty when the report is attached).
 */
public class RestoreDrillEntry extends ReportItem
{
	private final String userName;
	private final String backupSetName;
	private final String destination;
	private final String verifiedUntil;
	private final String jobStatus;
	private final String jobStatusColor;
	private final String duration;
	private final String totalDataSize;
	private final String restoredDataSize;
	private final String invalidData;
	private final String unverifiableData;
	private final String downloadReport;

	public RestoreDrillEntry(String id, String userName, String backupSetName, String destination, String verifiedUntil,
			String jobStatus, String jobStatusColor, String duration, String totalDataSize, String restoredDataSize,
			String invalidData, String unverifiableData, String downloadReport)
	{
		super(id);
		this.userName = userName;
		this.backupSetName = backupSetName;
		this.destination = destination;
		this.verifiedUntil = verifiedUntil;
		this.jobStatus = jobStatus;
		this.jobStatusColor = jobStatusColor;
		this.duration = duration;
		this.totalDataSize = totalDataSize;
		this.restoredDataSize = restoredDataSize;
		this.invalidData = invalidData;
		this.unverifiableData = unverifiableData;
		this.downloadReport = downloadReport;
	}

	public String getUserName() { return userName; }
	public String getBackupSetName() { return backupSetName; }
	public String getDestination() { return destination; }
	public String getVerifiedUntil() { return verifiedUntil; }
	public String getJobStatus() { return jobStatus; }
	public String getJobStatusColor() { return jobStatusColor; }
	public String getDuration() { return duration; }
	public String getTotalDataSize() { return totalDataSize; }
	public String getRestoredDataSize() { return restoredDataSize; }
	public String getInvalidData() { return invalidData; }
	public String getUnverifiableData() { return unverifiableData; }
	public String getDownloadReport() { return downloadReport; }
}
