/*
 * Log file writer that turns stored column arrays into LogRow objects using its locale. It also
 * appends new rows stamped with the current time. getFile gives the location that readers use to
 * find sibling log files.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public abstract class AbstractLogFile extends BufferedLogWriter
{
	protected File file = null;
	protected Locale locale = null;

	protected AbstractLogFile(File fileSpec, Locale locale)
	{
		this.file = fileSpec;
		this.locale = locale;
	}

	@Override
	protected LogEntry2 createEntry(File fileSpec, String[] columns)
	{
		return createRow(fileSpec, columns);
	}

	protected LogRow createRow(File fileSpec, String[] columns)
	{
		return new LogRow(fileSpec, columns, locale);
	}

	public void writeRow(String cloudId, String userLogin)
	{
		// Given LogRow's constructor order, the formatted current time fills the category column,
		// userLogin the user column and cloudId the message column.
		LogRow row = new LogRow(file, new Date(), CalendarUtil.formatNow(), userLogin, cloudId);
		write(row);
	}

	/**
	 * The existence check means deleting an absent file does nothing.
	 */
	public void delete()
	{
	    if (FileUtil.exists(file))
	    {
	        FileUtil.delete(file);
	    }
	}
		
	public File getFile()
	{
	    return file;
	}

	/**
	 * How many log files of this kind are kept (RestoreDrillLogger keeps 10); zero or less keeps
	 * them all.
	 */
	protected int getMaxLogFileCount()
	{
		return 0;
	}
}
