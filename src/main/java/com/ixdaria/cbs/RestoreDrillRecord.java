/*
 * Parses the first two lines of a cache file into a creation time and a last-run value, and
 * getFields returns them in the same order, so writing and then parsing keeps the values.
 * Acknowledgement is held in the dirty flag, equality compares only last-run values, and every
 * record's inherited key is set to "Backup".
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;

public class RestoreDrillRecord extends AbstractCacheEntry 
{
	private File file;
	private AbstractCommandInfo context;
	private boolean acknowledged = false;
	private long elapsed = 0;

	private Date createLogTime;

	/**
	 * context must be set before parse, because parse reads its locale to localize error messages;
	 * if parsing fails, the exception leaves the constructor and no record is built.
	 */
	RestoreDrillRecord(AbstractCommandInfo context, File file, String[] lines) throws RecordParseException 
	{
		super();
		this.context = context;
		parse(file, lines);
	}

	// AbstractCacheEntry
	@Override
	public File getFile()
	{
		return this.file;
	}

	@Override
	public Date getDate()
	{
		return createLogTime;
	}

	// dirty => acknowledged
	@Override
	public boolean isDirty()
	{
		return acknowledged;
	}

	@Override
	public void setDirty(boolean dirty)
	{
		acknowledged = dirty;
	}

	/**
	 * Returns 0, since elapsed is never reassigned here.
	 */
	@Override
	public long getLastAccessTime()
	{
		return elapsed;
	}

	/**
	 * Example: after parsing lines {"5000", "4000"}, this returns {"5000", "4000"}.
	 */
	@Override
	public String[] getFields()
	{
		List<String> fields = new ArrayList<String>();
		fields.add(Long.toString(createLogTime.getTime()));
		fields.add(Long.toString(lastRun));
		return fields.toArray(new String[fields.size()]);
	}

	/**
	 * The file is assigned before validation, so it is kept even when this throws. Null lines,
	 * fewer than two lines, or non-numeric values each raise RecordParseException, and lines past
	 * the second are ignored.
	 */
	public void parse(File file, String[] lines) throws RecordParseException 
	{
		this.file = file;
		this.key = "Backup";

		if (lines == null) //validate line content
		{
			throw new RecordParseException("[RestoreDrillSummary.parse]"
					                     + ObxMessages.bundle.getMessage("REPORT_PARSE_LINE_NULL",
					                                                context.getLocale(),
					                                                new Object[]{file.getAbsolutePath()}));
		} 
		else if (lines.length < 2) 
		{
			throw new RecordParseException("[RestoreDrillSummary.parse]"
					                     + ObxMessages.bundle.getMessage("REPORT_COLUMNS_LESS_ERROR",
					                                                context.getLocale(),
					                                                new Object[]{file.getAbsolutePath()}));
		}
		
		try 
		{
			createLogTime = new Date(Long.parseLong(lines[0]));
			lastRun = Long.parseLong(lines[1]);
		} 
		catch (Exception ex) 
		{
			throw new RecordParseException("[RestoreDrillSummary.parse]" + ObxMessages.bundle.getMessage("REPORT_UNKNOWN_ERROR",                                                                               context.getLocale(),
					new Object[]{file.getAbsolutePath(), ex.getMessage()}));
		}
	}
	
	@Override
	public boolean equals(Object rhs)
	{
		if (!(rhs instanceof RestoreDrillRecord))
		{
			return false;
		}
		RestoreDrillRecord ar = (RestoreDrillRecord) rhs;
		return this.lastRun == ar.lastRun;
	}
	
	public String toString() 
	{
		StringBuffer buf = new StringBuffer();
		buf.append("Create Log Time = ").append(CalendarUtil.formatDate(createLogTime)).append(", ");
		buf.append("Last Run = ").append(CalendarUtil.formatMillis(lastRun)).append(" (").append(lastRun).append(")");
		return buf.toString();
	}
	
}
