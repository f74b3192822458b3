/*
 * Represents one system-log line, built either from its parsed columns or from explicit values.
 * getColumns writes it back out in the order timestamp, source, category, message, level.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.Date;

public class SystemLogRow implements LogEntry
{
	private File file;

	private Date timestamp;

	private String message;

	private String category = "";

	private String source = "";

	/**
	 * -1 marks a level that was not read from the row.
	 */
	private int level = -1;

	private int state = 0;

	/**
	 * Shorter rows drop leading fields. Five columns fill every field, four omit the level, three
	 * hold only category and message, and two hold only the message. A parse error sets the time
	 * to -1 and the message to an error text, while fields set before the failure keep their
	 * values.
	 */
	public SystemLogRow(File f, String[] cols)
	{
		file = f;

		try
		{
			if (cols != null && cols.length > 0)
			{
				timestamp = new Date(Long.parseLong(cols[0]));
			}

			if (cols != null)
			{
				if (cols.length > 4)
				{
					source = cols[1];
					category = cols[2];
					message = cols[3];
					level = Integer.parseInt(cols[4]);
				}
				else if (cols.length > 3)
				{
					source = cols[1];
					category = cols[2];
					message = cols[3];
				}
				else if (cols.length > 2)
				{
					category = cols[1];
					message = cols[2];
				}
				else if (cols.length > 1)
				{
					message = cols[1];
				}
			}
		}
		catch (Exception e)
		{
			timestamp = new Date(-1);
			message = "[SystemLog.Row.<init>] Error in parsing a system log row: '" + e.getMessage() + "'";
		}
	}

	public SystemLogRow(File f, Date t, String message, String category, String source, int level)
	{
		file = f;
		timestamp = t;
		this.message = message;
		this.category = category;
		this.source = source;
		this.level = level;
	}

	@Override
	public String[] getColumns()
	{
		String[] columns = { Long.toString(timestamp.getTime()), source, category, message, Integer.toString(level) };
		return columns;
	}

	@Override
	public Date getTimestamp()
	{
		return timestamp;
	}

	@Override
	public File getFile()
	{
		return file;
	}

	public String getMessage()
	{
		return message;
	}

	public String getCategory()
	{
		return category;
	}

	public String getSource()
	{
		return source;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public int getLevel()
	{
		return level;
	}
}
