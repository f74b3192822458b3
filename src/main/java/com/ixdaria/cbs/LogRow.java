/*
 * One log line of four columns: time in milliseconds, category, user and message. A row is built
 * either by parsing a stored column array, which falls back to time -1 ms on bad input, or from
 * separate values. getColumns and toString give the fields back in that same column order.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.MessageBundle;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class LogRow implements LogEntry
{
	protected File file = null;
	protected Date timestamp = null;
	protected String category = null;
	protected String user = null;
	protected String message = null;

	public LogRow(File file, String line[], Locale locale)
	{
		this.file = file;
		parse(line, locale);
	}

	public LogRow(File fileSpec, Date timestamp, String cloudId, String user, String message)
	{
		this.file = fileSpec;
		this.timestamp = timestamp;
		this.category = cloudId;
		this.user = user;
		this.message = message;
	}

	/**
	 * A null line or one with fewer than 4 columns only prints to standard output, gets time -1 ms
	 * and leaves every other field unset. Columns after the fourth are ignored.
	 */
	public void parse(String line[], Locale locale)
	{
		if (line == null)
		{
			System.out.println("[Row.parse] Parse error, file = '" + this.file.getAbsolutePath()
					+ "' and error = 'Parse line is null'");
			this.timestamp = new Date(-1);
		}
		else if (line.length < 4)
		{
			System.out.println("[Row.parse] Parse error, file = '" + this.file.getAbsolutePath()
					+ "' and error = 'Parse line has less columns than expected.'");
			this.timestamp = new Date(-1);
		}
		else
		{
			try
			{
				// If the first column is not a number, parsing stops here. The time becomes -1 ms,
				// the message becomes a localized parse error, and category and user stay unset.
				this.timestamp = new Date(Long.parseLong(line[0]));
				this.category = line[1];
				this.user = line[2];
				this.message = line[3];
			}
			catch (Exception e)
			{
				this.timestamp = new Date(-1);
				this.message = MessageBundle.INSTANCE.getMessage("REPORT_PARSE_LOG_ERROR", locale, new Object[] { e.getMessage() });
			}
		}
	}

	@Override
	public String[] getColumns()
	{
	    // Always four columns. Fields that were never set come back as null.
	    String logContent[] = new String[4];
	    logContent[0] = Long.toString(timestamp.getTime());
	    logContent[1] = category;
	    logContent[2] = user;
	    logContent[3] = message;
		return logContent;
	}

	/**
	 * Get the log file object
	 */
	@Override
	public File getFile()
	{
		return this.file;
	}

	@Override
	public Date getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public String toString()
	{
		// The fields are joined with commas and are not escaped.
		return Long.toString(this.timestamp.getTime()) + "," + category + ","//$NON-NLS-1$
				+ user + "," //$NON-NLS-1$
				+ message;
	}
}
