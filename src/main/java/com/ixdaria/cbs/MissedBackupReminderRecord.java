/*
 * Reads a creation time and a last-run value from the first two lines of a cache file, and
 * getFields emits them in that same order so a saved entry parses back to equal values. The dirty
 * flag stands for acknowledgement, equals looks only at last-run values, and parse sets the
 * inherited key to "Backup" for every record.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;

public class MissedBackupReminderRecord extends AbstractCacheEntry 
{
	private File file;
	private AbstractCommandInfo context;
	private boolean acknowledged = false;
	private long elapsed = 0;

	private Date createLogTime;

	/**
	 * parse runs only after context is stored, since its error messages are localized with the
	 * context's locale; any RecordParseException leaves the constructor, so no record results.
	 */
	MissedBackupReminderRecord(AbstractCommandInfo context, File file, String[] lines) throws RecordParseException 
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

	@Override
	public long getLastAccessTime()
	{
		// Always 0 here, because elapsed is never reassigned in this class.
		return elapsed;
	}

	/**
	 * Example: lines {"5000", "4000"} give createLogTime at 5000 ms and lastRun 4000, and this
	 * returns {"5000", "4000"}.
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
	 * The file is stored before the checks, so it stays set even when this throws. Null lines and
	 * fewer than two lines are rejected with different message keys, and lines after the second
	 * are ignored. Being public, this can be called again on an existing record, which replaces
	 * the file and both values when it succeeds.
	 */
	public void parse(File file, String[] lines) throws RecordParseException 
	{
		this.file = file;
		this.key = "Backup";

		if (lines == null) //validate line content
		{
			throw new RecordParseException("[MissedBackupReminderSummaryRecord.parse]"
					                     + ObxMessages.bundle.getMessage("REPORT_PARSE_LINE_NULL",
					                                                context.getLocale(),
					                                                new Object[]{file.getAbsolutePath()}));
		} 
		else if (lines.length < 2) 
		{
			throw new RecordParseException("[MissedBackupReminderSummaryRecord.parse]"
					                     + ObxMessages.bundle.getMessage("REPORT_COLUMNS_LESS_ERROR",
					                                                context.getLocale(),
					                                                new Object[]{file.getAbsolutePath()}));
		}
		
		// Any failure here, such as a non-numeric line, is rethrown with the file path and the
		// original message.
		try 
		{
			createLogTime = new Date(Long.parseLong(lines[0]));
			lastRun = Long.parseLong(lines[1]);
		} 
		catch (Exception ex) 
		{
			throw new RecordParseException("[MissedBackupReminderSummaryRecord.parse]" + ObxMessages.bundle.getMessage("REPORT_UNKNOWN_ERROR",                                                                               context.getLocale(),
					new Object[]{file.getAbsolutePath(), ex.getMessage()}));
		}
	}
	
	@Override
	public boolean equals(Object rhs)
	{
		if (!(rhs instanceof MissedBackupReminderRecord))
		{
			return false;
		}
		MissedBackupReminderRecord ar = (MissedBackupReminderRecord) rhs;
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
