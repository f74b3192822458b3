package com.ixdaria.backup.cmd;

import java.util.Calendar;

/**
 * One queued log entry; toString() gives only the text and leaves out the timestamp.
 * An entry made with the three-argument constructor also carries the object it describes
 * (e.g. a backup file description) and says which logs show it: the summary (job report and
 * user interface) and the file log (per-file backup log).
 */
public class LogMessage
{
	private String text;
	private Calendar timestamp;
	private Object content;
	private boolean summaryLog = true;
	private boolean fileLog = true;

	private LogMessage()
	{
	}

	public LogMessage( String text)
	{
		this.text = text;
		this.content = text;
		timestamp = Calendar.getInstance();
	}

	/**
	 * @param content    the logged object; its toString() is the text
	 * @param summaryLog whether the summary / user interface shows the entry
	 * @param fileLog    whether the file log records the entry
	 */
	public LogMessage( Object content, boolean summaryLog, boolean fileLog)
	{
		this(String.valueOf(content));
		this.content = content;
		this.summaryLog = summaryLog;
		this.fileLog = fileLog;
	}

	public Object getContent()
	{
		return content;
	}

	public String getMessage()
	{
		return text;
	}

	public Calendar getTimestamp()
	{
		return timestamp;
	}

	public boolean isSummaryLog()
	{
		return summaryLog;
	}

	public boolean isShowInUi()
	{
		return summaryLog;
	}

	public boolean isVisible()
	{
		return summaryLog;
	}

	public boolean isFileLog()
	{
		return fileLog;
	}

	public boolean isShowInLog()
	{
		return fileLog;
	}

	public boolean isBackupLog()
	{
		return fileLog;
	}

	public String toString()
	{
		return text;
	}

}
