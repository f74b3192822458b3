/*
 * Appends rows to a log file under the "log/System" subfolder of the given directory. The file is
 * named by DateParser.getFileNameDate() with a ".log" suffix. When the base class reads rows back,
 * both createRow and createTable route through createLogRow, so every parsed row is a LogRow.
 */
package com.ixdaria.backup.cmd;

import java.io.File;
import java.util.Date;
import java.util.Locale;

class SystemLog extends LogFileBase
{
	private File logDir;

	public SystemLog(File logDir, Locale locale)
	{
		super(buildLogFile(getSystemLogDir(ReportFiles.getSubDir(logDir, "log"))), locale);
		this.logDir = logDir;
	}

	private static File getSystemLogDir(File parent)
	{
		// System logs directory
		return new File(parent, "System");
	}

	private static File buildLogFile(File parent)
	{
		// Log file named by date
		return new File(parent, DateParser.getFileNameDate() + ".log");
	}

	protected LogRow createLogRow(File file, String[] line)
	{
		return new LogRow(file, line, locale);
	}

	public void writeLog(String category, String severity, String detail)
	{
		// The file path is rebuilt on each write. If DateParser.getFileNameDate() returns a
		// different value than it did at construction, new rows go to a new file.
		logFile = buildLogFile(getSystemLogDir(ReportFiles.getSubDir(logDir, "log")));
		append(new LogRow(logFile, new Date(), DateParser.getRowDateFormat(), category, severity, detail));
	}

	@Override
	protected LogRowBase createRow(File file, String[] line)
	{
		return createLogRow(file, line);
	}

	@Override
	protected LogRecord createTable(File file, String[] line)
	{
		return createLogRow(file, line);
	}
}
