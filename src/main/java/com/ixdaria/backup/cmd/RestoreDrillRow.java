// Written for this build (in no file): one restore drill job as the 008 RestoreDrillReporter mails it;
// the values are formed by the reporter (the names, the status and the chunk figures as display text),
// with the getters it calls.
package com.ixdaria.backup.cmd;

public class RestoreDrillRow
{
	private final String userId;
	private final String backupSetId;
	private final String backupSetName;
	private final String destinationId;
	private final String destinationName;
	private final String lastBackupJob;
	private final String status;
	private final long startTime;
	private final long endTime;
	private final String durationInfo;
	private final String totalChunkInfo;
	private final String validChunkInfo;
	private final String invalidChunkCount;
	/** The count of chunks that could not be verified, as text (kept with the row; the mail shows the others). */
	private final String unverifiableChunkCount;

	public RestoreDrillRow(String userId, String backupSetId, String backupSetName, String destinationId, String destinationName, String lastBackupJob, String status,
			long startTime, long endTime, String durationInfo, String totalChunkInfo, String validChunkInfo, String invalidChunkCount, String unverifiableChunkCount)
	{
		this.userId = userId;
		this.backupSetId = backupSetId;
		this.backupSetName = backupSetName;
		this.destinationId = destinationId;
		this.destinationName = destinationName;
		this.lastBackupJob = lastBackupJob;
		this.status = status;
		this.startTime = startTime;
		this.endTime = endTime;
		this.durationInfo = durationInfo;
		this.totalChunkInfo = totalChunkInfo;
		this.validChunkInfo = validChunkInfo;
		this.invalidChunkCount = invalidChunkCount;
		this.unverifiableChunkCount = unverifiableChunkCount;
	}

	public String getUserId() { return userId; }
	public String getBackupSetId() { return backupSetId; }
	public String getBackupSetName() { return backupSetName; }
	public String getDestinationId() { return destinationId; }
	public String getDestinationName() { return destinationName; }
	public String getLastBackupJob() { return lastBackupJob; }
	public String getStatus() { return status; }
	public long getStartTime() { return startTime; }
	public long getEndTime() { return endTime; }
	public String getDurationInfo() { return durationInfo; }
	public String getTotalChunkInfo() { return totalChunkInfo; }
	public String getValidChunkInfo() { return validChunkInfo; }
	public String getInvalidChunkCount() { return invalidChunkCount; }
}
