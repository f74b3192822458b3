package com.ixdaria.obs.core.dbs.admin;

/**
 * One pending setting-change e-mail file found by PendingEmailScanner: the login name and the
 * expected run time (yyyy-MM-dd-HH-mm-ss) parsed from its name "login+time.log", and its path.
 * Read by ReportCreator when the files are migrated into the CBS database.
 */
public class PendingEmailEntry
{
	private final String userName;
	private final String changeTime;
	private final String filePath;

	public PendingEmailEntry(String userName, String changeTime, String filePath)
	{
		this.userName = userName;
		this.changeTime = changeTime;
		this.filePath = filePath;
	}

	public String getUserName() { return userName; }

	public String getChangeTime() { return changeTime; }

	public String getFilePath() { return filePath; }
}
