/*
 * Holds one advertisement log entry as six columns: timestamp in epoch milliseconds, account,
 * action, backup user login name, detail and error message. It is built either from values by
 * AdvertisementLogWriter.logEntry or from a stored line by createRow. getColumns returns the
 * fields in the order the parsing constructor reads them, so a written row reads back into the
 * same fields.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.Date;

public class AdvertisementLogRow implements LogEntry
{
	private File file;

	private Date timestamp;

	private String account;

	private String action;

	/**
	 * The field defaults to empty, so rows with fewer than four columns count as having no login
	 * name, which AdvertisementLogWriter.checkAccess treats as visible.
	 */
	private String backupUserLoginName = "";

	private String detail;

	private String errorMessage;

	public AdvertisementLogRow(File f, String[] columns)
	{
		this.file = f;
		try
		{
			// A non-numeric timestamp sets it to -1 ms and puts the parse error in errorMessage;
			// columns after the first are then left unset.
			if (columns != null && columns.length > 0)
				this.timestamp = new Date(Long.parseLong(columns[0]));
			if (columns != null && columns.length > 1)
				this.account = columns[1];
			if (columns != null && columns.length > 2)
				this.action = columns[2];
			if (columns != null && columns.length > 3)
				this.backupUserLoginName = columns[3];
			if (columns != null && columns.length > 4)
				this.detail = columns[4];
			if (columns != null && columns.length > 5)
				this.errorMessage = columns[5];
		}
		catch (Exception ex)
		{
			this.timestamp = new Date(-1);
			this.errorMessage = "[AdvertisementLog.Row.<init>] Error in parsing a log row: '" + ex.getMessage() + "'";
		}
	}

	/**
	 * logEntry passes rootUser, mode, the reduced login name, the campaign ID and the description,
	 * in that order.
	 */
	public AdvertisementLogRow(File f, Date date, String account, String action, String backupUserLoginName, String detail, String errorMessage)
	{
		this.file = f;
		this.timestamp = date;
		this.account = account;
		this.action = action;
		this.backupUserLoginName = backupUserLoginName;
		this.detail = detail;
		this.errorMessage = errorMessage;
	}

	@Override
	public String[] getColumns()
	{
		return new String[] {
			Long.toString(this.timestamp.getTime()),
			this.account,
			this.action,
			this.backupUserLoginName,
			this.detail,
			this.errorMessage
		};
	}

	@Override
	public Date getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public File getFile()
	{
		return this.file;
	}

	public String getBackupUserLoginName()
	{
		return this.backupUserLoginName;
	}
}
