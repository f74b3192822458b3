package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Backup log.
 */
public class BackupLog extends BufferedLogWriter
{
	/**
	 * Only the length of this pattern is used: listLogNames keeps a name only if it ends in ".log"
	 * and has exactly this many characters, 23.
	 */
	public static String LOG_NAME_FORMAT = "yyyy-MM-dd-HH-mm-ss.log";
	
	/**
	 * Stop codes carried in the stopCode column of "start" and "end" lines and compared by
	 * applyLogLine. Logs already on disk hold these exact strings, so a changed value stops them
	 * from matching.
	 */
	public static String STOP_SUCCESS = "BS_STOP_SUCCESS";
	public static String STOP_SUCCESS_WITH_ERROR = "BS_STOP_SUCCESS_WITH_ERROR";
	public static String STOP_SUCCESS_WITH_WARNING = "BS_STOP_SUCCESS_WITH_WARNING";
	public static String STOP_BY_SYSTEM_ERROR = "BS_STOP_BY_SYSTEM_ERROR";
	public static String STOP_BY_SCHEDULER = "BS_STOP_BY_SCHEDULER";
	public static String STOP_BY_CANCELLED = "BS_STOP_BY_CANCELLED";
	public static String STOP_BY_USER = "BS_STOP_BY_USER";
	public static String STOP_BY_QUOTA_EXCEEDED = "BS_STOP_BY_QUOTA_EXCEEDED";
	public static String STOP_BY_GROUP_QUOTA_EXCEEDED = "BS_STOP_BY_GROUP_QUOTA_EXCEEDED";

	/**
	 * End statuses a job log record resolves to (BackupJobLogRecord.resolveEndStatus upgrades a
	 * success to the with-error / with-warning stop code): the same stop codes as above.
	 */
	public static final String STATUS_SUCCESS = "BS_STOP_SUCCESS";
	public static final String STATUS_ERROR = "BS_STOP_SUCCESS_WITH_ERROR";
	public static final String STATUS_WARNING = "BS_STOP_SUCCESS_WITH_WARNING";
	
	/** Constructor. */
	public BackupLog()
	{
		// The same log file system is given to the parent writer and kept in fileSystem for
		// reading and listing.
		super((long)15000,
				1024,
				"UTF8",
				ServerConfig.getLfsManager());
		
		// Must be assigned in the constructor body. The "= null" field initializer runs after
		// super() returns, so any value set during the parent constructor would be cleared.
		fileSystem = ServerConfig.getLfsManager();
	}//public BackupLog()

	/**
	 * Returns the path of the specified backup log.
	 *
	 * @param homeDir The home directory of the user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The backup job name.
	 * @return Path of the specified backup log.
	 */
	public String getLogPath(String homeDir, String backupSetId, String backupJobName)
	{
		// Non-CDP form of the static overload below.
		return getLogPath(homeDir, backupSetId, backupJobName, false);
	}//public String getLogPath(String homeDir, String backupSetId, String backupJobName)
	/**
	 * Set to the current time in milliseconds by writeStart.
	 */
	private long startTime = 0L;

	private FileStorage fileSystem = null; // ServerConfig.getLfsManager() answers the FileStorage view (listFiles, openInput)

	
	/**
	 * Returns the path of the specified backup log.
	 *
	 * @param homeDir The home directory of the user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The backup job name.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @return Path of the specified backup log.
	 */
	public static String getLogPath(String homeDir, String backupSetId, String backupJobName, boolean isCDP)
	{
		// Layout is homeDir/db/BackupSet/backupSetId/backupJobName.log, or db/CdpBackupSet for
		// CDP. With "/" as separator, homeDir "/h", set "42" and job "J" give
		// "/h/db/BackupSet/42/J.log". Nothing is checked or canonicalised.
		String result = "";

		if(isCDP)
		{
			result = homeDir + File.separator +
					"db" + File.separator +
					"CdpBackupSet" + File.separator +
					backupSetId + File.separator +
					backupJobName + ".log";  // Not adding in "Canonical Path"
		}//if(isCDP)
		else
		{
			result = homeDir + File.separator +
					"db" + File.separator +
					"BackupSet" + File.separator +
					backupSetId + File.separator +
					backupJobName + ".log";  // Not adding in "Canonical Path"
		}//else

		return result;
	}//public static String getLogPath(...)

	/**
	 * Returns the backup set directory.
	 *
	 * @param homeDir The user home directory.
	 * @param backupSetId The backup set id.
	 * @return The backup set directory.
	 */
	public File getBackupSetDir(String homeDir, String backupSetId)
	{
		// Non-CDP form of the overload below.
		return getBackupSetDir(homeDir, backupSetId, false);
	}//public File getBackupSetDir(String homeDir, String backupSetId)

	/**
	 * Returns the backup set directory.
	 *
	 * @param homeDir The user home directory.
	 * @param backupSetId The backup set id.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @return The backup set directory.
	 */
	public File getBackupSetDir(String homeDir, String backupSetId, boolean isCDP)
	{
		// Same layout as getLogPath without the job file name, so this is the parent directory of
		// every job log in the set. Existence is not checked.
		String result = "";

		if(isCDP)
		{
			result = homeDir + File.separator +
					"db" + File.separator +
					"CdpBackupSet" + File.separator +
					backupSetId;
		}//if(isCDP)
		else
		{
			result = homeDir + File.separator +
					"db" + File.separator +
					"BackupSet" + File.separator +
					backupSetId;
		}//else

		return new File(result);
	}//public File getBackupSetDir(String homeDir, String backupSetId, boolean isCDP)


	/**
	 * Returns a list of backup log names.
	 *
	 * @param homeDir The home directory of the user.
	 * @param backupSetId The backup set id.
	 * @return A list of backup log names.
	 */
	public String[] listLogNames(String homeDir, String backupSetId)
	{
		// An empty filter turns off prefix filtering.
		return listLogNames(homeDir, backupSetId, "");
	}//public String[] listLogNames(String homeDir, String backupSetId)

	/**
	 * Returns a list of backup log names.
	 *
	 * @param homeDir The home directory of the user.
	 * @param backupSetId The backup set id.
	 * @param filter The prefix of the log file.
	 *
	 * @return A list of backup log names.
	 */
	public String[] listLogNames(String homeDir, String backupSetId, String filter)
	{
		// Non-CDP form of the overload below.
		return listLogNames(homeDir, backupSetId, filter, false);
	}//public String[] listLogNames(String homeDir, String backupSetId, String filter)

	/**
	 * Returns a list of backup log names.
	 *
	 * @param homeDir The home directory of the user.
	 * @param backupSetId The backup set id.
	 * @param filter The prefix of the log file.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 *
	 * @return A list of backup log names.
	 */
	public String[] listLogNames(String homeDir, String backupSetId, String filter, boolean isCDP)
	{
		// Must stay in step with getBackupSetDir and getLogPath, or listed names will not map back
		// to readable logs.
		String dir = "";

		if(isCDP)
		{
			dir = homeDir + File.separator +
					"db" + File.separator +
					"CdpBackupSet" + File.separator +
					backupSetId;
		}//if(isCDP)
		else
		{
			dir = homeDir + File.separator +
					"db" + File.separator +
					"BackupSet" + File.separator +
					backupSetId;
		}//else

		// Elements are FileInfo2. The collection is trimmed in place below, so it must support
		// Iterator.remove.
		Collection names = fileSystem.listFiles(dir);

		// Remove the instance with the name of the currently running job
		for(Iterator itr = names.iterator(); itr.hasNext();)
		{
			String name = ((FileInfo2)itr.next()).getName();

			// The running job's entry is dropped; the filter still applies to the entries after it.
			if(BackupFileManager.getCurrentJob().equals(name))
			{
				itr.remove();
				continue;
			}//if(BackupFileManager.getCurrentJob().equals(name))

			// The prefix test applies only when filter is non-empty.
			if(filter.length() > 0 && !name.startsWith(filter))
				itr.remove();
		}//for(Iterator itr = names.iterator(); itr.hasNext();)

		// An empty listing, or one emptied by the filtering, yields a zero-length array and never
		// null.
		if(names.isEmpty()) return new String[]{};

		for(Iterator itr = names.iterator(); itr.hasNext();)
		{
			String name = ((FileInfo2)itr.next()).getName();

			// Keeps only names shaped like LOG_NAME_FORMAT: 23 characters ending in ".log", so a
			// 19-character stamp plus the suffix. Other files in the directory are dropped.
			if(name.endsWith(".log") && name.length() == LOG_NAME_FORMAT.length()) continue;

			itr.remove();
		}//for(Iterator itr = names.iterator(); itr.hasNext();)

		String[] logNames = new String[names.size()];
		int idx = 0;

		for(Iterator itr = names.iterator(); itr.hasNext();)
		{
			logNames[idx] = ((FileInfo2)itr.next()).getName();
			// Strips ".log", so a 23-character name becomes its 19-character stamp. Order follows
			// the file system listing and is not sorted.
			int len = logNames[idx].length() - ".log".length();

			if(len >= 0) logNames[idx] = logNames[idx].substring(0, len);

			idx++;
		}//for(Iterator itr = names.iterator(); itr.hasNext();)

		return logNames;
	}//public String[] listLogNames(String homeDir, String backupSetId, String filter, boolean isCDP)

	/**
	 * Returns an iterator of the backup job stats from the specified user,
	 * backup set and backup job.
	 *
	 * @param user The user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The backup job name.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @return An iterator of the backup job stats.
	 */
	public BackupLogIterator getLogIterator(User user, String backupSetId, String backupJobName, boolean isCDP)
	{
		//be sure to flush the log entries that are still in memory, so that they will be displayed properly
		flushLogs();

		String logPath = getLogPath(user.getHomeDir(), backupSetId, backupJobName, isCDP);

		// The iterator opens the file lazily on its first hasNext call, so a missing or unreadable
		// log shows up there as an empty iteration rather than here.
		return new BackupLogIterator(logPath, fileSystem, user, backupSetId, backupJobName, isCDP);
	}//public BackupLogIterator getLogIterator(User user, String backupSetId, String backupJobName, boolean isCDP)


	/**
	 * Returns the backup job stats from a single backup log.
	 *
	 * @param user The user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The backup job name.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @return The backup job stats.
	 */
	@SneakyThrows
	public BackupJobStats loadReport(User user, String backupSetId, String backupJobName, boolean isCDP)
	{
		//be sure to flush the log entries that are still in memory, so that they will be displayed properly
		flushLogs();

		// Accumulates over every line of the log, unlike the iterator, which builds one stats
		// object per line.
		BackupJobStats result = new BackupJobStats();

		/*
		 * With a negative limit no entries are kept in the lists, only the totals.
		 */
		long count = -1L;

		String logPath = getLogPath(user.getHomeDir(), backupSetId, backupJobName, isCDP);

		// Opened outside the try. A failure to open therefore propagates from this method through
		// @SneakyThrows instead of being logged as a corrupt entry.
		InputStream is = fileSystem.openInput(logPath);

		Reader reader = null;
		CsvReader parser = null;

		try
		{
			reader = new InputStreamReader(is, "UTF8");
			parser = new CsvReader(reader);
			// These quote and separator settings must match BackupLogIterator's so both read a log
			// the same way.
			parser.setQuote("#;!");
			parser.setSeparators("nrtf", "\n\r\t\f");

			File file = new File(logPath);

			try
			{
				String[] columns;

				// Lines are applied in file order. applyLogLine recomputes stopStatus after each
				// line, so the last line applied decides the value returned.
				while((columns = parser.nextRecord()) != null)
				{
					try
					{
						LogLine log = new LogLine(file, columns);

						applyLogLine(user.getTimezone(), result, log, count, isCDP);
					}
					catch(Throwable t)
					{
						// An unreadable line is skipped; the lines after it are still applied.
						String message = MessageFormat.format(
								"''{0}'' One entry on Backup log is corrupted of " +
								"User=''{1}'' BackupSet=''{2}'' BackupJob=''{3}'', " +
								"and it will not be appended to the report. Detail Message=''{4}''",
								Thread.currentThread().getName(),
								user.getName(),
								backupSetId,
								backupJobName,
								t.getMessage());
						ServerConfig.getSystemLogger().logEvent(message, user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
					}
				}//while((columns = parser.nextRecord()) != null)
			}//try
			catch(Throwable t)
			{
				// A failure of the reader itself ends the read. Totals from the earlier lines are
				// kept and returned.
				String message = MessageFormat.format(
						"''{0}'' One entry on Backup log is corrupted of " +
						"User=''{1}'' BackupSet=''{2}'' BackupJob=''{3}'', " +
						"and it will not be appended to the report. Detail Message=''{4}''",
						Thread.currentThread().getName(),
						user.getName(),
						backupSetId,
						backupJobName,
						t.getMessage());
				ServerConfig.getSystemLogger().logEvent(message, user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
			}//catch(Throwable t)
		}//outer try
		finally
		{
			// The parser is closed before the reader it wraps.
			if (parser != null)
				parser.close();
			if (reader != null)
				reader.close();
		}//outer finally

		// CDP only: a quota flag raised by an "end" line replaces the status applyLogLine derived,
		// checked in the order user, group, module quota.
		if(isCDP && result.quotaExceeded)
		{
			result.stopStatus = STOP_BY_QUOTA_EXCEEDED;
		}//if(isCDP && result.quotaExceeded)
		else if(isCDP && result.groupQuotaExceeded)
		{
			result.stopStatus = STOP_BY_GROUP_QUOTA_EXCEEDED;
		}//else if(isCDP && result.groupQuotaExceeded)
		else if(isCDP && result.moduleQuotaExceeded)
		{
			result.stopStatus = "BS_STOP_BY_MODULE_QUOTA_EXCEEDED";
		}//else if(isCDP && result.moduleQuotaExceeded)

		return result;
	}//public BackupJobStats loadReport(User user, String backupSetId, String backupJobName, boolean isCDP)


	/**
	 * Applies the specified log line to the backup job stats.
	 *
	 * @param timezone The time zone of the user.
	 * @param result The backup job stats to accumulate the result.
	 * @param log The log line to be applied.
	 * @param count The maximum number of entries of each kind kept in the lists.
	 * @param isCDP The type of backupset specified, CDP or non-CDP.
	 */
	public static void applyLogLine(String timezone, BackupJobStats result, LogLine log, long count, boolean isCDP)
	{
		// A line of unknown type changes no counters but still goes through the status and
		// timestamp steps at the end.
		String type = log.getType();

		if("start".equals(type))
		{
			// startDate is also filled from the first line of any type at the end of this method.
			// This assignment therefore matters only when the first line applied is a "start"
			// line.
			if(result.startDate == null)
				result.startDate = log.getTimestamp();

			// The subject and startStopStatus come from the latest "start" line seen.
			result.startStopStatus = log.getStopCode();

			result.subject = log.getSubject();

			LogEntry4 entry = new LogEntry4(log.getName(),
					log.getCount(),
					log.getTimestamp(),
					log.getStopCode(),
					timezone,
					log.getSubject(),
					log.getSize(),
					log.getRemark());

			result.startEntries.add(entry);
		}//if("start".equals(type))
		else if("new".equals(type))
		{
			result.newFileCount += log.getCount();
			result.newFileSize += log.getSize();

			// Names prefixed "[C]" or "[CD]" add to count and size but not to newFileNum. That
			// number also drives the list limit. "[CD]" does not start with "[C]", so both tests
			// are needed.
			if(!log.getName().startsWith("[C]"))
			{
				if(!log.getName().startsWith("[CD]"))
					result.newFileNum++;
			}

			String dates = log.getDateText();
			// Empty date text throws NumberFormatException here. Only the "pmt" branch maps it to
			// 0.
			long l = Long.parseLong(dates);
			Date date;
			// Values above this bound are parsed as yyyyMMddHHmmssSSS text in the user's time
			// zone. Smaller ones, 0 included, are taken as epoch milliseconds.
			if (l > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(timezone);
				date = DateUtil.parseDate(dates, "yyyyMMddHHmmssSSS", Locale.US, tz);
				// An unparsable stamp returns early. The totals above are already counted, but
				// this line's entry, the stop status update and lastTimestamp are skipped.
				if (date == null)
				{
					ServerConfig.getSystemLogger().logMessage("[core.dbs.usr.BackupLog.formatData] Null pointer exception for DateUtil.StringToDate");
					return;
				}
			}
			else
			{
				date = new Date(l);
			}
			// With count -1 from loadReport nothing is listed and only the "more" flag is set.
			// With 1 from the iterator, the single line always fits, since the number is 0 or 1.
			if(result.newFileNum <= count)
			{
				LogEntry4 entry = new LogEntry4(log.getName(),
						log.getCount(),
						date,
						log.getStopCode(),
						timezone,
						log.getSubject(),
						log.getSize(),
						log.getRemark());
				result.newFiles.add(entry);
			}
			else
			{
				result.moreNewFiles= true;
			}
		}//if("new".equals(type))
		else if("upd".equals(type))
		{
			result.updatedFileCount += log.getCount();
			result.updatedFileSize += log.getSize();

			if(!log.getName().startsWith("[C]"))
			{
				if(!log.getName().startsWith("[CD]"))
					result.updatedFileNum++;
			}
			String dates = log.getDateText();
			long l = Long.parseLong(dates);
			Date date;
			if (l > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(timezone);
				date = DateUtil.parseDate(dates, "yyyyMMddHHmmssSSS", Locale.US, tz);
				if (date == null)
				{
					ServerConfig.getSystemLogger().logMessage("[core.dbs.usr.BackupLog.formatData] Null pointer exception for DateUtil.StringToDate");
					return;
				}
			}
			else
			{
				date = new Date(l);
			}

			if(result.updatedFileNum <= count)
			{
				LogEntry4 entry = new LogEntry4(log.getName(),
						log.getCount(),
						date,
						log.getStopCode(),
						timezone,
						log.getSubject(),
						log.getSize(),
						log.getRemark());
				result.updatedFiles.add(entry);
			}
			else
			{
				result.moreUpdatedFiles = true;
			}
		}//else if("upd".equals(type))
		else if("pmt".equals(type))
		{
			result.pmtFileCount += log.getCount();
			result.pmtFileSize += log.getSize();

			if(!log.getName().startsWith("[C]"))
			{
				if(!log.getName().startsWith("[CD]"))
					result.pmtFileNum++;
			}

			String dates = log.getDateText();
			// "pmt" only: an empty date text becomes 0, giving new Date(0).
			if ("".equals(dates))
				dates = "0";

			long l = Long.parseLong(dates);
			Date date;
			if (l > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(timezone);
				date = DateUtil.parseDate(dates, "yyyyMMddHHmmssSSS", Locale.US, tz);
				if (date == null)
				{
					ServerConfig.getSystemLogger().logMessage("[core.dbs.usr.BackupLog.formatData] Null pointer exception for DateUtil.StringToDate");
					return;
				}
			}
			else
			{
				date = new Date(l);
			}

			if(result.pmtFileNum <= count)
			{
				LogEntry4 entry = new LogEntry4(log.getName(),
						log.getCount(),
						date,
						log.getStopCode(),
						timezone,
						log.getSubject(),
						log.getSize(),
						log.getRemark());
				result.pmtFiles.add(entry);
			}
			else
			{
				result.morePmtFiles = true;
			}
		}//else if("pmt".equals(type))
		else if("mov".equals(type))
		{
			if(!log.getName().startsWith("[C]"))
			{
				if(!log.getName().startsWith("[CD]"))
					result.movedFileNum++;
			}

			result.movedFileCount += log.getCount();
			result.movedFileSize += log.getSize();

			String dates = log.getDateText();
			long l = Long.parseLong(dates);
			Date date;
			if (l > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(timezone);
				date = DateUtil.parseDate(dates, "yyyyMMddHHmmssSSS", Locale.US, tz);
				if (date == null)
				{
					ServerConfig.getSystemLogger().logMessage("[core.dbs.usr.BackupLog.formatData] Null pointer exception for DateUtil.StringToDate");
					return;
				}
			}
			else
			{
				date = new Date(l);
			}
			if(result.movedFileNum <= count)
			{
				LogEntry4 entry = new LogEntry4(log.getName(),
						log.getCount(),
						date,
						log.getStopCode(),
						timezone,
						log.getSubject(),
						log.getSize(),
						log.getRemark());
				result.movedFiles.add(entry);
			}
			else
			{
				result.moreMovedFiles = true;
			}
		}//else if("mov".equals(type))
		else if("del".equals(type))
		{
			// For "del" and "cpy", any name starting with "[" is left out of the file number. This
			// is wider than the "[C]"/"[CD]" test used by the other kinds.
			if (!log.getName().startsWith("["))
			{
				result.deletedFileNum++;
			}

			result.deletedFileCount += log.getCount();
			result.deletedFileSize += log.getSize();

			String dates = log.getDateText();
			long l = Long.parseLong(dates);
			Date date;
			if (l > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(timezone);
				date = DateUtil.parseDate(dates, "yyyyMMddHHmmssSSS", Locale.US, tz);
				if (date == null)
				{
					ServerConfig.getSystemLogger().logMessage("[core.dbs.usr.BackupLog.formatData] " + DebugFlags.nullString);
					return;
				}
			}
			else
			{
				date = new Date(l);
			}
			if(result.deletedFileNum <= count)
			{
				LogEntry4 entry = new LogEntry4(log.getName(),
						log.getCount(),
						date,
						log.getStopCode(),
						timezone,
						log.getSubject(),
						log.getSize(),
						log.getRemark());
				result.deletedFiles.add(entry);
			}
			else
			{
				result.moreDeletedFiles = true;
			}
		}//else if("del".equals(type))
		else if("cpy".equals(type))
		{
			if(!log.getName().startsWith("["))
			{
				result.copiedFileNum++;
			}

			result.copiedFileCount += log.getCount();
			result.copiedFileSize += log.getSize();

			String dates = log.getDateText();
			long l = Long.parseLong(dates);
			Date date;
			if (l > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(timezone);
				date = DateUtil.parseDate(dates, "yyyyMMddHHmmssSSS", Locale.US, tz);
				if (date == null)
				{
					ServerConfig.getSystemLogger().logMessage("[core.dbs.usr.BackupLog.formatData] Null pointer exception for DateUtil.StringToDate");
					return;
				}
			}
			else
			{
				date = new Date(l);
			}
			if(result.copiedFileNum <= count)
			{
				LogEntry4 entry = new LogEntry4(log.getName(),
						log.getCount(),
						date,
						log.getStopCode(),
						timezone,
						log.getSubject(),
						log.getSize(),
						log.getRemark());
				result.copiedFiles.add(entry);
			}
			else
			{
				result.moreCopiedFiles = true;
			}
		}//else if("cpy".equals(type))
		else if("info".equals(type))
		{
			// Info, warning and error lines share the messages list and moreMessages flag, but
			// each kind is limited by its own counter, so up to count of each is kept. For these
			// entries, action holds the line type and subject is "".
			result.infoCount++;
			if(result.infoCount <= count)
			{
				LogEntry4 entry = new LogEntry4(log.getName(),
						log.getCount(),
						log.getTimestamp(),
						log.getStopCode(),
						type,
						log.getSize(),
						log.getRemark());
				result.messages.add(entry);
			}
			else
			{
				result.moreMessages = true;
			}
		}//else if("info".equals(type))
		else if("warn".equals(type))
		{
			result.warningCount++;
			// hasWarning and hasError are never cleared, so one such line affects the status
			// computed after every later line.
			result.hasWarning= true;

			if(result.warningCount <= count)
			{
				LogEntry4 entry = new LogEntry4(log.getName(),
						log.getCount(),
						log.getTimestamp(),
						log.getStopCode(),
						type,
						log.getSize(),
						log.getRemark());
				result.messages.add(entry);
			}
			else
			{
				result.moreMessages = true;
			}
		}//else if("warn".equals(type))
		else if("err".equals(type))
		{
			result.errorCount++;
			result.hasError= true;

			if(result.errorCount <= count)
			{
				LogEntry4 entry = new LogEntry4(log.getName(),
						log.getCount(),
						log.getTimestamp(),
						log.getStopCode(),
						type,
						log.getSize(),
						log.getRemark());
				result.messages.add(entry);
			}
			else
			{
				result.moreMessages = true;
			}
		}//else if("err".equals(type))
		else if("end".equals(type))
		{
			// The last "end" line wins. The quota flags set here are read by loadReport for CDP
			// sets.
			result.endDate = log.getTimestamp();
			result.stopStatus = log.getStopCode();
			if(BackupLog.STOP_BY_QUOTA_EXCEEDED.equals(result.stopStatus))
				result.quotaExceeded = true;
			else if(BackupLog.STOP_BY_GROUP_QUOTA_EXCEEDED.equals(result.stopStatus))
				result.groupQuotaExceeded = true;
			else if("BS_STOP_BY_MODULE_QUOTA_EXCEEDED".equals(result.stopStatus))
				result.moduleQuotaExceeded = true;

			LogEntry4 entry = new LogEntry4(log.getName(),
					log.getCount(),
					log.getTimestamp(),
					log.getStopCode(),
					timezone,
					log.getSubject(),
					log.getSize(),
					log.getRemark());
			result.endEntries.add(entry);
		}//else if("end".equals(type))

		// The status is cleared when no "end" line has been applied, or when startDate is null and
		// the stress-test debug flag is off. It therefore reads "" until an end line arrives.
		if(!DebugFlags.stressTestSendReportDebug && result.startDate == null || result.endDate == null)
		{
			result.stopStatus = "";
		}//if(!DebugFlags.stressTestSendReportDebug && result.startDate == null || result.endDate == null)
		else if(result.hasError)
		{
			// Errors outrank warnings. For CDP the status is forced whatever the end line said.
			// For non-CDP only a plain STOP_SUCCESS is changed, so codes such as STOP_BY_USER
			// survive.
			if(isCDP)
			{
				result.stopStatus = BackupLog.STOP_SUCCESS_WITH_ERROR;
			}//if(isCDP)
			else if(BackupLog.STOP_SUCCESS.equals(result.stopStatus))
			{
				result.stopStatus = BackupLog.STOP_SUCCESS_WITH_ERROR;
			}//else if(BackupLog.STOP_SUCCESS.equals(result.stopStatus))
		}//else if(result.hasError)
		else if(result.hasWarning)
		{
			if(isCDP)
			{
				result.stopStatus = BackupLog.STOP_SUCCESS_WITH_WARNING;
			}//if(isCDP)
			else if(BackupLog.STOP_SUCCESS.equals(result.stopStatus))
			{
				result.stopStatus = BackupLog.STOP_SUCCESS_WITH_WARNING;
			}//else if(BackupLog.STOP_SUCCESS.equals(result.stopStatus))
		}//else if(result.hasWarning)
		else if(isCDP && "".equals(result.stopStatus))
		{
			result.stopStatus = BackupLog.STOP_SUCCESS;
		}//else if(isCDP && "".equals(result.stopStatus))

		// The first line of any type sets startDate when none is set yet.
		if(result.startDate == null)
		{
			result.startDate = log.getTimestamp();
		}//if(result.startDate == null)
		// Set only for lines that did not return early on a bad date.
		result.lastTimestamp= log.getTimestamp();
	}//public static void applyLogLine(String timezone, BackupJobStats result, LogLine log, long count, boolean isCDP)


	/**
	 * Write start into to the backup log.
	 *
	 * @param user The user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @param stopStatus Status code
	 * @param appVer The application of the client in which the backup job runs.
	 * @param remark The remark of the backup log line, it is optional.
	 */
	public void writeStart(User user, String backupSetId, String backupJobName, boolean isCDP,
			String stopStatus, String appVer, String remark)
	{
		// Wall-clock milliseconds at the start line.
		startTime = System.currentTimeMillis();

		File file = new File(getLogPath(user.getHomeDir(), backupSetId, backupJobName, isCDP));

		// The stop status goes in the stopCode column and appVer in the subject column. The name
		// and date are empty, and the count and size are 0.
		write(new LogLine(file, "start", "", 0L, stopStatus, "", appVer, 0L, remark));
	}//public void writeStart(User user, String backupSetId, String backupJobName, boolean isCDP...)


	/**
	 * Write new file entry to the backup log.
	 *
	 * @param user The user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param name The name of the file.
	 * @param count The count of the file.
	 * @param modifyDate The file modify date.
	 * @param version The version of the data file.
	 * @param size The size of the file.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @param remark The remark of the backup log line, it is optional.
	 */
	public void writeNew(User user, String backupSetId, String backupJobName, String name, long count, String modifyDate, String version, long size, boolean isCDP, String remark)
	{
		// Every write goes through the buffered parent writer. Readers call flushLogs first so
		// buffered lines are visible.
		File file = new File(getLogPath(user.getHomeDir(), backupSetId, backupJobName, isCDP));
		LogLine logline = new LogLine(file, "new", name, count, "", modifyDate, version, size, remark);

		// A debug-only system event per new file, tagged with the owner key from UserKeyBuilder.
		if(DebugFlags.lbAppendErrorDebug)
		{
			String owner = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
			ServerConfig.getSystemLogger().logEvent("Logging new file for user " + user.getName() + ", path = " + name, owner, "", SystemLog.Type.SystemInfo);
		}//if(DebugFlags.lbAppendErrorDebug)

		write(logline);
	}//public void writeNew(...)

	/**
	 * Write move file entry to the backup log.
	 *
	 * @param user The user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param source The source path of the file.
	 * @param target The target path of the file.
	 * @param count The count of the file.
	 * @param modifyDate The file modify date.
	 * @param version The version of the data file.
	 * @param size The size of the file.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @param remark The remark of the backup log line, it is optional.
	 */
	public void writeMove(User user, String backupSetId, String backupJobName, String source, String target, long count, String modifyDate, String version, long size, boolean isCDP, String remark)
	{
		File file = new File(getLogPath(user.getHomeDir(), backupSetId, backupJobName, isCDP));
		// The name column holds the target and the stopCode column holds both paths, e.g. "a" and
		// "b" give "a -> b".
		write(new LogLine(file, "mov", target, count, source + " -> " + target, modifyDate, version, size, remark));
	}//public void writeMove(...)

	/**
	 * Write update file entry to the backup log.
	 *
	 * @param user The user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param name The name of the file.
	 * @param count The count of the file.
	 * @param modifyDate The file modify date.
	 * @param version The version of the data file.
	 * @param size The size of the file.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @param remark The remark of the backup log line, it is optional.
	 */
	public void writeUpdate(User user, String backupSetId, String backupJobName, String name, long count, String modifyDate, String version, long size, boolean isCDP, String remark)
	{
		File file = new File(getLogPath(user.getHomeDir(), backupSetId, backupJobName, isCDP));
		write(new LogLine(file, "upd", name, count, "", modifyDate, version, size, remark));
	}//public void writeUpdate(...)

	/**
	 * Write a "pmt" file entry to the backup log.
	 *
	 * @param user The user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param name The name of the file.
	 * @param count The count of the file.
	 * @param modifyDate The file modify date.
	 * @param version The version of the data file.
	 * @param size The size of the file.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @param remark The remark of the backup log line, it is optional.
	 */
	public void writePmt(User user, String backupSetId, String backupJobName, String name, long count, String modifyDate, String version, long size, boolean isCDP, String remark)
	{
		File file = new File(getLogPath(user.getHomeDir(), backupSetId, backupJobName, isCDP));
		write(new LogLine(file, "pmt", name, count, "", modifyDate, version, size, remark));
	}//public void writePmt(...)

	/**
	 * Write delete file entry to the backup log.
	 *
	 * @param user The user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param path The path of the file.
	 * @param count The count of the file.
	 * @param modifyDate The file modify date.
	 * @param version The version of the data file.
	 * @param size The size of the file.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @param remark The remark of the backup log line, it is optional.
	 */
	public void writeDelete(User user, String backupSetId, String backupJobName, String path, long count, String modifyDate, String version, long size, boolean isCDP, String remark)
	{
		File file = new File(getLogPath(user.getHomeDir(), backupSetId, backupJobName, isCDP));
		write(new LogLine(file, "del", path, count, "", modifyDate, version, size, remark));
	}//public void writeDelete(...)

	/**
	 * Write copy file
	 * @param user The user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param name The name of the file.
	 * @param count The count of the file.
	 * @param modifyDate The file modify date.
	 * @param version The version of the data file.
	 * @param size The size of the file.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @param remark The remark of the backup log line, it is optional.
	 */
	public void writeCopy(User user, String backupSetId, String backupJobName, String name, long count, String modifyDate, String version, long size, boolean isCDP, String remark)
	{
		File file = new File(getLogPath(user.getHomeDir(), backupSetId, backupJobName, isCDP));
		write(new LogLine(file, "cpy", name, count, "", modifyDate, version, size, remark));
	}//public void writeCopy(...)

	/**
	 * Write info to the backup log.
	 *
	 * @param homeDir The home directory of the user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param message The information message to be logged.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @param remark The remark of the backup log line, it is optional.
	 */
	public void writeInfo(String homeDir, String backupSetId, String backupJobName, String message, boolean isCDP, String remark)
	{
		File file = new File(getLogPath(homeDir, backupSetId, backupJobName, isCDP));
		// The message is stored in the stopCode column, which applyLogLine copies into the entry's
		// stopCode.
		write(new LogLine(file, "info", "", 0L, message, "", "", 0L, remark));
	}//public void writeInfo(String homeDir, String backupSetId, String backupJobName, String message, boolean isCDP, String remark)

	/**
	 * Write warn to the backup log.
	 *
	 * @param homeDir The home directory of the user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param message The message to be logged.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @param remark The remark of the backup log line, it is optional.
	 */
	public void writeWarn(String homeDir, String backupSetId, String backupJobName, String message, boolean isCDP, String remark)
	{
		File file = new File(getLogPath(homeDir, backupSetId, backupJobName, isCDP));
		write(new LogLine(file, "warn", "", 0L, message, "", "", 0L, remark));
	}//public void writeWarn(String homeDir, String backupSetId, String backupJobName, String message, boolean isCDP, String remark)

	/**
	 * Write error to the backup log.
	 *
	 * @param homeDir The home directory of the user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param error The error message to be logged.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * <code>false</code> otherwise.
	 * @param remark The remark of the backup log line, it is optional.
	 */
	public void writeError(String homeDir, String backupSetId, String backupJobName, String error, boolean isCDP, String remark)
	{
		File file = new File(getLogPath(homeDir, backupSetId, backupJobName, isCDP));
		write(new LogLine(file, "err", "", 0L, error, "", "", 0L, remark));
	}//public void writeError(String homeDir, String backupSetId, String backupJobName, String error, boolean isCDP, String remark)

	/**
	 * Write end into to the backup log.
	 *
	 * @param homeDir The home directory of the user.
	 * @param backupSetId The backup set id.
	 * @param backupJobName The name of the backup job.
	 * @param stopStatus The stop status of the backup.
	 * @param isCDP <code>true</code> if this is a CDP backup set;
	 * @param remark The remark of the backup log line, it is optional.
	 * @param timestamp The timestamp for logging the end line.
	 */
	public void writeEnd(String homeDir, String backupSetId, String backupJobName, String stopStatus, boolean isCDP, String remark, Date timestamp)
	{
		LogLine logline;
		File file = new File(getLogPath(homeDir, backupSetId, backupJobName, isCDP));
		// An explicit timestamp is used only for CDP and only when non-null. Otherwise the line
		// gets the current time.
		if(timestamp != null && isCDP)
		{
			logline = new LogLine(file, timestamp, "end", "", 0L, stopStatus, "", "", 0L, remark);
		}//if(timestamp != null && isCDP)
		else
		{
			logline = new LogLine(file, "end", "", 0L, stopStatus, "", "", 0L, remark);
		}//else

		write(logline);

		//be sure to flush the log entries that are still in memory, so that they will be displayed properly
		flushLogs();
	}//public void writeEnd(...)

	/**
	 * Hook for building records read back from a log, called by createLogRecord.
	 */
	protected LogLine createLogLine(File file, String[] columns){return new LogLine(file, columns);}

	@Override
	public void fireOpenLogFileEvent(File f)
	{
		SenderConfig senderConfig = ServerConfig.getRpsSender();
		// Nothing is recorded unless the sender is active.
		if (senderConfig.isActive())
		{
			String filePath = ServerConfig.getCanonicalPathSafe(f);
			long offset = senderConfig.getOffset(filePath);
			if (offset < 0)
			{
				// Only set the offset if none is recorded yet
				try
				{
					// Records the current length as the starting offset, or 0 if the file does not
					// exist yet.
					senderConfig.putOffset(filePath, (f.exists() ? f.length() : 0));
				}
				catch (Exception e)
				{
					// A failure is logged and printed and is not passed to the caller.
					ServerConfig.getSystemLogger().logEvent("Exception in fireOpenLogFileEvent: " + e.getMessage(), "", "", SystemLog.Type.SystemError);
					e.printStackTrace();
				}//catch (Exception e)
			}//if (offset < 0)
		}//if (senderConfig.isActive())
	}//public void fireOpenLogFileEvent(File f)

	@Override
	protected LogEntry createLogRecord(File f, String[] columns)
	{
		// Records read back by the parent writer are LogLine objects.
		return createLogLine(f, columns);
	}//protected LogEntry createLogRecord(File f, String[] columns)
}//public class BackupLog extends BufferedLogWriter
