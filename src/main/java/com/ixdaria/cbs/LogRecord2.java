/*
 * Holds one backup-log row and converts between its nine string columns and typed fields.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

/**
 * In the backup log, each record has the subject of backup file in adition to the original fields.
 */
public class LogRecord2 implements LogEntry
{
	private File file;
	private Date timestamp;
	private String action;
	private String path;
	private long size;
	private String status;
	private String subject;
	/**
	 * Every constructor except the no-argument one replaces this default, and this field holds the
	 * job-name column.
	 */
	private String fallbackSubject = "- No Subject Found -";
	private long count;
	private String detail;

	public LogRecord2()
	{
	}

	public LogRecord2(File file, String[] row)
	{
		// Columns in order are epoch-millisecond time, action, path, size, status, subject, job
		// name, count and detail. A row with fewer than six columns throws. A six-column row gets
		// job name "", count 0 and detail "". A non-numeric time, size or count throws
		// NumberFormatException.
		this(file, new Date(Long.parseLong(row[0])), row[1], row[2], Long.parseLong(row[3]), row[4], row[5], (row.length > 6 ? row[6] : ""), (row.length > 7 ? Long.parseLong(row[7]) : 0), (row.length > 8 ? row[8] : ""));
	}

	public LogRecord2(File file, String action, String path, long size, String status, String subject, String jobName, long numFiles, String detail)
	{
		// Stamps the record with the current time.
		this(file, new Date(), action, path, size, status, subject, jobName, numFiles, detail);
	}

	public LogRecord2(File file, Date timestamp, String action, String path, long size, String status, String subject, String jobName, long numFiles, String detail)
	{
		this.file = file;
		this.timestamp = timestamp;
		this.action = action;
		this.size = size;
		this.path = path;
		this.status = status;
		this.subject = subject;
		this.fallbackSubject = jobName;
		this.count = numFiles;
		this.detail = detail;
	}

	@Override
	public String[] getColumns()
	{
		// Writes the nine columns in the order the row constructor reads them, so a written row
		// parses back into the same fields.
		return new String[] { Long.toString(timestamp.getTime()), action, path, Long.toString(size), status, subject, fallbackSubject, Long.toString(count), detail };
	}

	public long getCount()
	{
		return count;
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

	public String getPath()
	{
		return path;
	}

	public String getAction()
	{
		return action;
	}

	public long getSize()
	{
		return size;
	}

	public String getStatus()
	{
		return status;
	}

	public String getSubject()
	{
		return subject;
	}

	public String getFallbackSubject()
	{
		return fallbackSubject;
	}

	public String getDetail()
	{
		return detail;
	}
}
