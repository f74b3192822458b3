/*
 * Writes log rows to a daily file under logDir/log/System, named by CalendarUtil.today() plus
 * ".log". It creates LogRow2 rows both for rows it reads and for rows it writes.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;
import java.util.Locale;

class SystemLogWriter extends AbstractLogFile
{

	private static File systemLogDir(File logDir)
	{
		return new File(logDir, "System");
	}

	private static File dailyLogFile(File systemLogDir)
	{
		return new File(systemLogDir, CalendarUtil.today() + ".log");
	}

	private File logDir;

	public SystemLogWriter(File logDir, Locale locale)
	{
		// The file is chosen for the date at construction time; writeLog picks the file again on
		// each write.
		super(dailyLogFile(systemLogDir(SecurityUtil.newFile(logDir, "log"))), locale);
		this.logDir = logDir;
	}

	protected LogRow2 createLogRow(File file, String[] sa)
	{
		return new LogRow2(file, sa, locale);
	}

	public void writeLog(String msg, String level, String category)
	{
		// Picking the file again on each write means that after the date changes, rows go to the
		// new day's file.
		file = dailyLogFile(systemLogDir(SecurityUtil.newFile(logDir, "log")));
		write(new LogRow2(file, new Date(), CalendarUtil.currentUser(), level, category, msg));
	}

	@Override
	protected LogRow createRow(File arg0, String[] arg1)
	{
		// Both row factories go through createLogRow, so every row read back is a LogRow2.
		return createLogRow(arg0, arg1);
	}

	@Override
	protected LogEntry createEntry(File arg0, String[] arg1)
	{
		return createLogRow(arg0, arg1);
	}

}
