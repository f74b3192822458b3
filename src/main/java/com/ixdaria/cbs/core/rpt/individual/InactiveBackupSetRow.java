/*
 * Holds the values of one inactive backup set line, which InactiveBackupSetReport reads back when
 * it writes its table.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.core.rpt.ReportItem;

public class InactiveBackupSetRow extends ReportItem
{
	private String userName;
	private String backupSetName;
	/**
	 * Milliseconds since the epoch, as passed to new Date. A value of 0 makes the report show "--"
	 * for both the time and the day count.
	 */
	private long lastBackupStartTime;
	private int notificationDays;

	/**
	 * The report argument is not stored. name goes to ReportItem as the row key.
	 */
	public InactiveBackupSetRow(InactiveBackupSetReport report, String name, String userName, String backupSetName, long lastBackupStartTime, int notificationDays)
	{
		super(name);
		this.userName = userName;
		this.backupSetName = backupSetName;
		this.lastBackupStartTime = lastBackupStartTime;
		this.notificationDays = notificationDays;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getBackupSetName()
	{
		return backupSetName;
	}

	public long getLastBackupStartTime()
	{
		return lastBackupStartTime;
	}

	public int getNotificationDays()
	{
		return notificationDays;
	}
}
