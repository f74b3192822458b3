package com.ixdaria.cloudbacko;

import com.ixdaria.backup.cmd.BackupJobLogger;
import com.ixdaria.backup.cmd.LogEntry;
import com.ixdaria.core.ProjectInfo;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one backup job log of a backup set for the log panels (JBackupLogPanel and its restore /
 * decrypt subclasses): the log written by the client's job logger (built backup.cmd.BackupJobLogger,
 * {logDir}/{backupSetId}/Backup/{jobName}.log, the job name being the job's start time
 * "yyyy-MM-dd-HH-mm-ss"). Pages of entries are read with the logger's own parser. Written for this
 * build from the log panels' calls (in no file).
 */
public class LogLoader
{
	protected final File logFile;

	/** The job log of the backup set's job logDate (a job name as listLogDates gives). */
	public LogLoader(String backupSetId, String logDate, ProjectInfo info)
	{
		this(BackupJobLogger.getLogFile(info.getLogDir(), backupSetId, logDate));
	}

	protected LogLoader(File logFile)
	{
		this.logFile = logFile;
	}

	public File getLogFile()
	{
		return logFile;
	}

	/**
	 * Adds at most max entries after skipping offset ones to rows, each as the log table's row
	 * {type, message, time}, and returns the number of entries matching the filters in the whole log
	 * (the panels page with it). destinationId keeps the entries of that destination (blank: all);
	 * logType is the level (info, warn, erro; blank: all three).
	 */
	public int load(ArrayList<String[]> rows, int offset, int max, String destinationId, String logType)
	{
		if (logFile == null || !logFile.isFile())
		{
			return 0;
		}
		ArrayList<LogEntry> entries = new ArrayList<LogEntry>();
		int total;
		try
		{
			total = BackupJobLogger.readLog(logFile, entries, offset, max, destinationId != null ? destinationId : "", logType != null ? logType : "");
		}
		catch (IOException e)
		{
			throw new UncheckedIOException("[LogLoader.load] Cannot read " + logFile.getPath(), e);
		}
		if (rows != null)
		{
			for (LogEntry entry : entries)
			{
				rows.add(new String[] { entry.getLevel(), entry.getMessage(), entry.getTimestamp() });
			}
		}
		return total;
	}

	/** The destination IDs the log's entries name, in the order first met (none: empty). */
	public ArrayList<String> getDestinationIds()
	{
		ArrayList<String> ids = new ArrayList<String>();
		if (logFile == null || !logFile.isFile())
		{
			return ids;
		}
		try
		{
			BackupJobLogger.readLog(logFile, null, 0, 0, "", "", "", null, ids);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException("[LogLoader.getDestinationIds] Cannot read " + logFile.getPath(), e);
		}
		return ids;
	}

	/** The job names ("yyyy-MM-dd-HH-mm-ss") of the backup set's job logs, unsorted. */
	public static List listLogDates(String backupSetId, ProjectInfo info)
	{
		return BackupJobLogger.listSetLogNames(info.getLogDir(), backupSetId);
	}
}
