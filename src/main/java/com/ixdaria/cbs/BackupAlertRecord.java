/*
 * Turns the first two lines of a cache file into a creation time and a last-run value, and
 * getFields writes them back in the same order so the entry can be stored and parsed again.
 * Acknowledgement is kept in the dirty flag, equality compares only last-run values, and every
 * record gets the inherited key "Backup".
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;

public class BackupAlertRecord extends AbstractCacheEntry 
{
	private File file;
	private AbstractCommandInfo context;
	private boolean acknowledged = false;
	private long elapsed = 0;

	private Date createLogTime;

	/**
	 * Context is stored before parse because parse builds its localized error messages from the
	 * context's locale; a parse failure escapes, so no record is created.
	 */
	BackupAlertRecord(AbstractCommandInfo context, File file, String[] lines) throws RecordParseException 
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
	 * Returns 0, as nothing here assigns elapsed.
	 */
	@Override
	public long getLastAccessTime()
	{
		return elapsed;
	}

	/**
	 * For lines {"5000", "4000"}, parse stores those values and this returns {"5000", "4000"}
	 * again.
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
	 * The file is assigned before validation, so it is set even when this throws. Null lines,
	 * fewer than two lines, or non-numeric values each raise RecordParseException, and lines past
	 * the second are ignored.
	 */
	public void parse(File file, String[] lines) throws RecordParseException 
	{
		this.file = file;
		this.key = "Backup";

		if (lines == null) //validate line content
		{
			throw new RecordParseException("[BackupAlertSummaryRecord.parse]"
					                     + ObxMessages.bundle.getMessage("REPORT_PARSE_LINE_NULL",
					                                                context.getLocale(),
					                                                new Object[]{file.getAbsolutePath()}));
		} 
		else if (lines.length < 2) 
		{
			throw new RecordParseException("[BackupAlertSummaryRecord.parse]"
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
			throw new RecordParseException("[BackupAlertSummaryRecord.parse]" + ObxMessages.bundle.getMessage("REPORT_UNKNOWN_ERROR",                                                                               context.getLocale(),
					new Object[]{file.getAbsolutePath(), ex.getMessage()}));
		}
	}
	
	@Override
	public boolean equals(Object rhs)
	{
		if (!(rhs instanceof BackupAlertRecord))
		{
			return false;
		}
		BackupAlertRecord ar = (BackupAlertRecord) rhs;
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
