/*
 * Holds one admin log line: a timestamp in epoch milliseconds, a user name and a message. It is
 * parsed from stored columns, and getColumns returns them in the same order.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.Date;

public class AdminLogRow implements LogEntry
{
	private File file;

	private Date timestamp;

	private String userName;

	private String message;

	private int sequence = 0;

	public AdminLogRow(File f, String[] columns)
	{
		this.file = f;

		try
		{
			// Missing trailing columns leave fields null. Because the timestamp is parsed first, a
			// bad timestamp sets it to -1 ms and leaves the user name null, while the message is
			// replaced by the parse error.
			if (columns != null && columns.length > 0)
				this.timestamp = new Date(Long.parseLong(columns[0]));
			if (columns != null && columns.length > 1)
				this.userName = columns[1];
			if (columns != null && columns.length > 2)
				this.message = columns[2];
		}
		catch (Exception ex)
		{
			this.timestamp = new Date(-1);
			this.message = "[AdminLog.Row.<init>] Error in parsing a log row: '" + ex.getMessage() + "'";
		}
	}

	@Override
	public final String[] getColumns()
	{
		// AdminLog.checkAccess reads column 1, the user name, through getUserName.
		return new String[] {
			Long.toString(this.timestamp.getTime()),
			this.userName,
			this.message
		};
	}

	@Override
	public final Date getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public final File getFile()
	{
		return this.file;
	}

	public final String getUserName()
	{
		return this.userName;
	}
}
