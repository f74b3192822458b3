// Written for this build (in no file): one row of the restore job activities report; members taken
// from its only user, 007 RestoreJobsActivitiesReport (which builds one per restore job, sorts them by
// user, backup set, destination and item name, and prints them).
package com.ixdaria.cbs;

/**
 * A restore job as the activities report shows it: the item name (the row number), the user, the
 * backup set, the destination, the IP address, the formatted start and end time, the duration, the
 * status text, the restored size in bytes, the number of restored files and a comment.
 */
public class RestoreJobActivity
{
	private final String itemName;

	private final String userName;

	private final String backupSetName;

	private final String destination;

	private final String ipAddress;

	private final String startTime;

	private final String endTime;

	private final String duration;

	private final String status;

	private final long restoreSize;

	private final long fileCount;

	private final String comment;

	public RestoreJobActivity(String itemName, String userName, String backupSetName, String destination, String ipAddress, String startTime, String endTime, String duration, String status, long restoreSize, long fileCount, String comment)
	{
		this.itemName = itemName;
		this.userName = userName;
		this.backupSetName = backupSetName;
		this.destination = destination;
		this.ipAddress = ipAddress;
		this.startTime = startTime;
		this.endTime = endTime;
		this.duration = duration;
		this.status = status;
		this.restoreSize = restoreSize;
		this.fileCount = fileCount;
		this.comment = comment;
	}

	public String getItemName()
	{
		return itemName;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getBackupSetName()
	{
		return backupSetName;
	}

	public String getDestination()
	{
		return destination;
	}

	public String getIpAddress()
	{
		return ipAddress;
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

	public long getRestoreSize()
	{
		return restoreSize;
	}

	public long getFileCount()
	{
		return fileCount;
	}

	public String getComment()
	{
		return comment;
	}
}
