/*
 * Holds one backup error log entry as six columns: timestamp in epoch milliseconds, backup user
 * login name, action, target, message and detail. getColumns writes them in the order the parsing
 * constructor reads them, which is also the crumbs order BackupErrorLogRowTransformer indexes.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.Date;

public class BackupErrorLogRow implements LogEntry
{
	private File file;

	private Date timestamp;

	/**
	 * The field defaults to empty, so short rows count as having no login name and
	 * BackupErrorLog.checkAccess shows them to any known user.
	 */
	private String backupUserLoginName = "";

	private String action;

	private String target;

	private String message;

	private String detail;

	public BackupErrorLogRow(File f, String[] columns)
	{
		this.file = f;
		try
		{
			if (columns != null && columns.length > 0)
				this.timestamp = new Date(Long.parseLong(columns[0]));
			if (columns != null && columns.length > 1)
				this.backupUserLoginName = columns[1];
			if (columns != null && columns.length > 2)
				this.action = columns[2];
			if (columns != null && columns.length > 3)
				this.target = columns[3];
			if (columns != null && columns.length > 4)
				this.message = columns[4];
			if (columns != null && columns.length > 5)
				this.detail = columns[5];
		}
		catch (Exception ex)
		{
			// A bad timestamp becomes -1 ms and the message becomes the parse error, while later
			// columns stay unset.
			this.timestamp = new Date(-1);
			this.message = "[BackupErrorLog.Row.<init>] Error in parsing a log row: '" + ex.getMessage() + "'";
		}
	}

	/**
	 * The parameter order differs from the field order. The backup set ID goes into action (column
	 * 2) and where into target (column 3).
	 */
	public BackupErrorLogRow(File f, Date date, String loginName, String backupSetId, String where, String message, String ps)
	{
		this.file = f;
		this.timestamp = date;
		this.action = backupSetId;
		this.target = where;
		this.backupUserLoginName = loginName;
		this.message = message;
		this.detail = ps;
	}

	@Override
	public String[] getColumns()
	{
		return new String[] {
			Long.toString(this.timestamp.getTime()),
			this.backupUserLoginName,
			this.action,
			this.target,
			this.message,
			this.detail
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
		return backupUserLoginName;
	}
}
