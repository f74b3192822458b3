// Written for this build: one row of the restore-drill activities section (007 RestoreDrillReport); plain fields with the getters its caller uses.
package com.ixdaria.cbs;

/**
 * One restore-drill job as the consolidated report's restore-drill section lists it. Every value is
 * display text, formed by the caller (counter, user, backup set, destination, duration, verified-till
 * time, size, status).
 */
public class RestoreDrillRow
{
	private final String id;
	private final String userName;
	private final String backupSetName;
	private final String destinationName;
	private final String duration;
	private final String verifiedTill;
	private final String size;
	private final String status;

	public RestoreDrillRow(String id, String userName, String backupSetName, String destinationName, String duration,
			String verifiedTill, String size, String status)
	{
		this.id = id;
		this.userName = userName;
		this.backupSetName = backupSetName;
		this.destinationName = destinationName;
		this.duration = duration;
		this.verifiedTill = verifiedTill;
		this.size = size;
		this.status = status;
	}

	public String getId() { return id; }
	public String getUserName() { return userName; }
	public String getBackupSetName() { return backupSetName; }
	public String getDestinationName() { return destinationName; }
	public String getDuration() { return duration; }
	public String getVerifiedTill() { return verifiedTill; }
	public String getSize() { return size; }
	public String getStatus() { return status; }
}
