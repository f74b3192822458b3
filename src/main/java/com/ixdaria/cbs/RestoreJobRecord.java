// Written for this build (in no file): one row of the restore job data transfer report; members
// taken from its only user, 007 RestoreJobTransferReport (which builds one per restore job, sorts them
// by user, backup set, destination and id, and prints them; it reads the backup set name as a field).
package com.ixdaria.cbs;

/**
 * A restore job as the report shows it, every column already formatted: the row id, the user, the
 * backup set, the destination, the IP address, the start and end time, the duration, the status
 * text, the restored size and the remarks.
 */
public class RestoreJobRecord
{
	private final String id;

	private final String userName;

	final String backupSetName;

	private final String destinationName;

	private final String ip;

	private final String startTime;

	private final String endTime;

	private final String duration;

	private final String status;

	private final String restoreSize;

	private final String remarks;

	public RestoreJobRecord(String id, String userName, String backupSetName, String destinationName, String ip, String startTime, String endTime, String duration, String status, String restoreSize, String remarks)
	{
		this.id = id;
		this.userName = userName;
		this.backupSetName = backupSetName;
		this.destinationName = destinationName;
		this.ip = ip;
		this.startTime = startTime;
		this.endTime = endTime;
		this.duration = duration;
		this.status = status;
		this.restoreSize = restoreSize;
		this.remarks = remarks;
	}

	public String getId()
	{
		return id;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getBackupSetName()
	{
		return backupSetName;
	}

	public String getDestinationName()
	{
		return destinationName;
	}

	public String getIp()
	{
		return ip;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public String getDuration()
	{
		return duration;
	}

	public String getStatus()
	{
		return status;
	}

	public String getRestoreSize()
	{
		return restoreSize;
	}

	public String getRemarks()
	{
		return remarks;
	}
}
