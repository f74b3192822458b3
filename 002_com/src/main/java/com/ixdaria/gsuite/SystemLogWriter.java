package com.ixdaria.gsuite;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * Handles the writing of messages to a file.
 */
class SystemLogWriter extends LogFileWriter
{
	private File logDir;

	/**
	 * Sets up the writer with the current log file in "log/System" under the given directory as file location.
	 *
	 * @param logDir Absolute path to host logs directory
	 */
	public SystemLogWriter(File logDir, Locale locale)
	{
		// The log path is built as <logDir>/log/System/<log name>.log.
		super(todayLogFile(systemLogDir(PathUtil.subDir(logDir, "log"))), locale);
		this.logDir = logDir;
	}

	/**
	 * Specifies the log directory for System.
	 * @param logDir Absolute path to host logs directory
	 * @return System log directory.
	 */
	private static File systemLogDir(File logDir)
	{
		File file = new File(logDir, "System");
		return file;
	}

	/**
	 * Gets the current log file in the given directory.
	 * @param dir Systems log directory
	 * @return Absolute path to the log file including the name.
	 */
	private static File todayLogFile(File dir)
	{
		File file = new File(dir, LogInfo.getLogName() + ".log");
		return file;
	}

	protected LogRow createRow(File file, String[] columns)
	{
		return new LogRow(file, columns, locale);
	}

	/**
	 * Writes a record to the file.
	 *
	 * @param message String to be logged.
	 * @param level Either INFO or WARN or ERROR or DEBUG
	 * @param source Path-type segment (Backup Set or Replication Set path etc.)
	 */
	public void writeEntry(String  message, String level, String source)
	{
		// The file name is worked out again on every write, so entries follow LogInfo.getLogName()
		// when it changes, for example across a rollover.
		logFile = todayLogFile(systemLogDir(PathUtil.subDir(logDir, "log")));
		// The level goes in the category slot and the source in the level slot. Because of this,
		// columns 2 and 3 on disk hold the level and then the source.
		addRow(new LogRow(logFile, new Date(), LogInfo.getHostName(), level, source, message));
	}

	@Override
	protected LogFileRow createLogRow(File file, String[] sArray) 
	{
		return createRow(file, sArray);
	}

	@Override
	protected TableRow createTableRow(File file, String[] sArray) 
	{
		return createRow(file, sArray);
	}
}
