// Written for this build (in no file): the run record of the backup alert and missed backup
// reminders (BackupAlertMailer, MissedBackupMailer), in the form of StorageAlertSummary: one line of
// the creation time and the run time, both epoch millis.
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.RecordParseException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

import java.io.File;
import java.util.Date;

public class ReportRunSummary extends SummaryRecordBase
{
	private AbstractCommandInfo context;

	private File file;

	/** A new record marks its run as done; a parsed one is not done, with last run time 0. */
	private boolean done = false;

	private long lastRunTime = 0;

	private Date createTime;

	/** A stored record of the type from its line: creation millis, then run time. */
	ReportRunSummary(AbstractCommandInfo cmdInfo, String type, File file, String[] fields) throws RecordParseException
	{
		context = cmdInfo;
		this.type = type;
		parse(file, fields);
	}

	/** A new run of the type at the run time, in the file of the type under the folder. */
	public ReportRunSummary(AbstractCommandInfo cmdInfo, String type, File folder, Date createTime, long runTime, EventDispatcher logger)
	{
		context = cmdInfo;
		this.type = type;
		file = getRecordFile(folder);
		this.createTime = createTime;
		jobTime = runTime;
		setLogger(logger);
		done = true;
		lastRunTime = System.currentTimeMillis();
	}

	@Override
	public File getFile()
	{
		return file;
	}

	@Override
	public Date getCreateTime()
	{
		return createTime;
	}

	@Override
	public boolean isDone()
	{
		return done;
	}

	@Override
	public void setDone(boolean done)
	{
		this.done = done;
	}

	@Override
	public long getLastRunTime()
	{
		return lastRunTime;
	}

	@Override
	public String[] toFields()
	{
		return new String[] { Long.toString(createTime.getTime()), Long.toString(jobTime) };
	}

	private void parse(File file, String[] fields) throws RecordParseException
	{
		this.file = file;
		String where = "[" + type + "Summary.parse]";
		if (fields == null)
		{
			throw new RecordParseException(where + ObxResources.resources.getMessage("REPORT_PARSE_LINE_NULL", context.getLocale(), new Object[] { file.getAbsolutePath() }));
		}
		if (fields.length < 2)
		{
			throw new RecordParseException(where + ObxResources.resources.getMessage("REPORT_COLUMNS_LESS_ERROR", context.getLocale(), new Object[] { file.getAbsolutePath() }));
		}
		try
		{
			createTime = new Date(Long.parseLong(fields[0]));
			jobTime = Long.parseLong(fields[1]);
		}
		catch (Exception e)
		{
			throw new RecordParseException(where + ObxResources.resources.getMessage("REPORT_UNKNOWN_ERROR", context.getLocale(), new Object[] { file.getAbsolutePath(), e.getMessage() }));
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof ReportRunSummary && type.equals(((ReportRunSummary) obj).type) && jobTime == ((ReportRunSummary) obj).jobTime;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(jobTime);
	}

	@Override
	public String toString()
	{
		return "Create Log Time = " + CalendarUtil.formatDate(createTime) + ", Last Run = " + CalendarUtil.formatTime(jobTime) + " (" + jobTime + ")";
	}
}
