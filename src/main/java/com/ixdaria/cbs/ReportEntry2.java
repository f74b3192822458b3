/*
 * Public-field holder for one line of a BackupReport2, filled by applyEntry from a log record.
 */
package com.ixdaria.cbs;

import java.util.Date;

public class ReportEntry2
{

	public String path = null;
	public long size = 0;
	public java.util.Date date = null;
	public String status = null;
	public String timezone = null;
	public String subject = "- No Subject Found -";
	public long count = 0;
	public String detail = null;

	public ReportEntry2(String path, long size, java.util.Date date, String status, String timezone, long count, String detail)
	{
		// Passes an empty subject, so entries built this way do not keep the field's default text.
		this(path, size, date, status, timezone, "", count, detail);
	}

	public ReportEntry2(String path, long size, Date date, String status, String timezone, String subject, long count, String detail)
	{

		this.path = path;
		this.size = size;
		this.date = date;
		this.status = status;
		this.timezone = timezone;
		this.subject = subject;
		this.count = count;
		this.detail = detail;
	}
}
