package com.ixdaria.obs.core.dbs.admin;

/**
 * One pending quota exceeded alert file "login+destinationKey.log": its user, destination key and path.
 * Read by ReportCreator when the pending email files are migrated into the CBS database.
 */
public class QuotaExceededPendingEmail
{
	private final String userName;
	private final String destinationKey;
	private final String filePath;

	public QuotaExceededPendingEmail(String userName, String destinationKey, String filePath)
	{
		this.userName = userName;
		this.destinationKey = destinationKey;
		this.filePath = filePath;
	}

	public String getUserName() { return userName; }

	public String getDestinationKey() { return destinationKey; }

	public String getFilePath() { return filePath; }
}
