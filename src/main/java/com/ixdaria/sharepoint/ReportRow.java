/*
 * Holds one report log line for a file: a timestamp, name, status and detail, built directly or
 * parsed from a split line. Failed parsing sets the time to Date(-1) as a marker, and getFileNames
 * and toString give the four fields back in parse's column order.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class ReportRow implements FileInfo2
{
	protected File file;
	protected Date time;
	protected String name;
	protected String status;
	protected String detail;

	public ReportRow(File file, String[] rawLine, Locale ulocale)
	{
		this.file = file;
		// If the line is unusable, time becomes Date(-1) and name and status stay null.
		parse(rawLine, ulocale);
	}

	public ReportRow(File file, Date time, String name, String status, String detail)
	{
		this.file = file;
		this.time = time;
		this.name = name;
		this.status = status;
		this.detail = detail;
	}

	public void parse(String[] rawLine, Locale ulocale)
	{
		if(rawLine == null)
		{
			System.out.println(
				"[Row.parse] Parse error, file = '" + file.getAbsolutePath() +
					"' and error = 'Parse line is null'");

			time = new Date(-1);
			return;
		}

		// Columns past the fourth are ignored.
		if(rawLine.length < 4)
		{
			System.out.println(
				"[Row.parse] Parse error, file = '" + file.getAbsolutePath() +
					"' and error = 'Parse line has less columns than expected.'");

			time = new Date(-1);
			return;
		}

		try
		{
			// First column holds the timestamp in millis
			time = new Date(Long.parseLong(rawLine[0]));
			name = rawLine[1];
			status = rawLine[2];
			detail = rawLine[3];
		}
		catch(Exception e)
		{
			time = new Date(-1);
			// A non-numeric first column fails before any field is assigned, so name and status
			// stay null and detail carries the localized error.
			detail = ObxResources.resources.getMessage("REPORT_PARSE_LOG_ERROR", ulocale, new Object[] { e.getMessage() });
		}
	}

	@Override
	public String[] getFileNames()
	{
		// Keeps parse's column order, so the array can be parsed back.
		return new String[]{Long.toString(time.getTime()), name, status, detail};
	}

	@Override
	public File getFile()
	{
		return file;
	}

	@Override
	public Date getModified()
	{
		return time;
	}

	@Override
	public String toString()
	{
		return Long.toString(time.getTime()) + "," + name + "," + status + "," + detail;
	}
}
