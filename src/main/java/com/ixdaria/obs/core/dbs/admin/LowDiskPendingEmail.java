package com.ixdaria.obs.core.dbs.admin;

/**
 * One pending low disk space alert file "base64(drive)+percent.log": its drive, percent and path.
 * Read by ReportCreator when the pending email files are migrated into the CBS database.
 */
public class LowDiskPendingEmail
{
	private final String driveName;
	private final int percent;
	private final String filePath;

	public LowDiskPendingEmail(String driveName, int percent, String filePath)
	{
		this.driveName = driveName;
		this.percent = percent;
		this.filePath = filePath;
	}

	public String getDriveName() { return driveName; }

	public int getPercent() { return percent; }

	public String getFilePath() { return filePath; }
}
