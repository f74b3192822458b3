/*
 * Writes and reads the per-job backup log kept under a user's home directory, and folds a log back
 * into a BackupReport2 summary. Logs live at home/db/BackupSet/<set>/<job>.log, or under
 * CdpBackupSet for CDP jobs, and the list methods read those folders through the file cache. The
 * write side turns each event into a LogRecord2 and hands it to the inherited write(), from
 * writeStart to logEnd, which flushes. The read side flushes first, then parses each row and
 * passes it to applyEntry, which updates totals, capped entry lists and the derived status in row
 * order.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.io.IOException;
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
 * This class manage backup log. The backup log is the history of backup sets run for a
 * user.
 */
public class BackupLogManager extends AbstractLogFile
{

	/**
	 * Only the length of this pattern is used. It is 23 characters, so listBackupJobs keeps only
	 * .log names of exactly that length.
	 */
	public static String LOG_FILE_PATTERN = "yyyy-MM-dd-HH-mm-ss.log";

	/**
	 * Stop codes carried in the status column of "end" records; applyEntry compares the stored
	 * status with STOP_SUCCESS and STOP_BY_QUOTA_EXCEEDED and may replace it with the WITH_ERROR
	 * or WITH_WARNING variant.
	 */
	public static String STOP_SUCCESS = "BS_STOP_SUCCESS";
	public static String STOP_SUCCESS_WITH_ERROR = "BS_STOP_SUCCESS_WITH_ERROR";
	public static String STOP_SUCCESS_WITH_WARNING = "BS_STOP_SUCCESS_WITH_WARNING";
	public static String STOP_BY_SYSTEM_ERROR = "BS_STOP_BY_SYSTEM_ERROR";
	public static String STOP_BY_SCHEDULER = "BS_STOP_BY_SCHEDULER";
	public static String STOP_BY_USER = "BS_STOP_BY_USER";
	public static String STOP_BY_QUOTA_EXCEEDED = "BS_STOP_BY_QUOTA_EXCEEDED";
	public static String STOP_MISSED_BACKUP = "BS_STOP_MISSED_BACKUP";
	public static String STOP_BY_ERROR = "BS_STOP_BY_ERROR";
	public static String STOP_INCOMPLETE = "BS_STOP_INCOMPLETE";

	private long lastWriteTime = 0L;
	/**
	 * Cache the list methods and both readers use to list folders and open log files.
	 */
	private FileCache fileStore = null;

	public BackupLogManager()
	{
		super(15000L, 1024, "UTF8", com.ixdaria.cbs.ServerContext.getFileCache());
		// Taken from the same ServerContext accessor as the cache handed to the superclass.
		fileStore = com.ixdaria.cbs.ServerContext.getFileCache();
	}

	public String getLogPath(String relHomeDir, String backupSetName, String backupJobName)
	{
		return getLogPath(relHomeDir, backupSetName, backupJobName, false);
	}

	/**
	 * Both branches build the same shape and differ only in the folder name. For home "u", set "S"
	 * and job "J" the result is u/db/BackupSet/S/J.log, or u/db/CdpBackupSet/S/J.log when isCDP is
	 * true, joined with File.separator.
	 */
	public static String getLogPath(String relHomeDir, String backupSetName, String backupJobName, boolean isCDP)
	{
		String backupSetDirName = "";
		if (isCDP)
			backupSetDirName = "CdpBackupSet";
		else
			backupSetDirName = "BackupSet";

		if (isCDP)
			return relHomeDir + File.separator + "db" + File.separator + backupSetDirName + File.separator + backupSetName + File.separator + backupJobName
			    + ".log";
		else
			return relHomeDir + File.separator + "db" + File.separator + backupSetDirName + File.separator + backupSetName + File.separator + backupJobName
			    + ".log";

	}

	public File getBackupSetDir(String relHomeDir, String backupSetName)
	{
		return getBackupSetDir(relHomeDir, backupSetName, false);
	}

	/**
	 * Only builds the File for home/db/BackupSet/<set> or its CdpBackupSet form; it does not check
	 * that the directory exists.
	 */
	public File getBackupSetDir(String relHomeDir, String backupSetName, boolean isCDP)
	{
		String backupSetDirName = "";
		if (isCDP)
			backupSetDirName = "CdpBackupSet";
		else
			backupSetDirName = "BackupSet";

		String dirPath = "";
		if (isCDP)
			dirPath = relHomeDir + File.separator + "db" + File.separator + backupSetDirName + File.separator + backupSetName;
		else
			dirPath = relHomeDir + File.separator + "db" + File.separator + backupSetDirName + File.separator + backupSetName;
		return new File(dirPath);

	}

	/**
	 * Searches all backup sets for a user. Return array of backup set names
	 *
	 * @return Array of {@link String} containing backup set names. Never null
	 *         but can be empty array if no backup set are found.
	 */
	public String[] listBackupSets(String relHomeDir, boolean cdp)
	{
		String dirPath = "";
		if (cdp)
			dirPath = relHomeDir + File.separator + "db" + File.separator + "CdpBackupSet";
		else
			dirPath = relHomeDir + File.separator + "db" + File.separator + "BackupSet";
		// Each entry listed under the set folder is a candidate set name, and the collection is
		// then trimmed in place through its iterator.
		Collection<FileCacheRange> files = fileStore.listFiles2(dirPath);
		if (files.isEmpty())
		{
			return new String[0];
		}

		for (Iterator<FileCacheRange> iterator = files.iterator(); iterator.hasNext();)
		{
			FileCacheRange range = iterator.next();

			// Entries whose range reports active are left out, so only inactive ones are returned
			// as set names.
			if (range.isActive())
			{
				iterator.remove();
			}
		}

		// Sized after the removals, so the array holds exactly the remaining names in the
		// collection's iteration order.
		String backupsetArr[] = new String[files.size()];
		int i = 0;
		for (Iterator<FileCacheRange> iterator = files.iterator(); iterator.hasNext();)
		{
			FileCacheRange range = iterator.next();
			backupsetArr[i] = range.getName();
			i++;
		}

		return backupsetArr;
	}

	/**
	 * Searches for backup job names in the specified directory
	 */
	public String[] listBackupJobs(String relHomeDir, String backupSetName)
	{
		// An empty pattern turns off the prefix filter, but the four-argument overload still drops
		// the current job's entry and reads from the non-CDP folder.
		return listBackupJobs(relHomeDir, backupSetName, "");
	}

	/**
	 * Searches for backup job names in the specified directory
	 */
	public String[] listBackupJobs(String relHomeDir, String backupSetName, String pattern)
	{
		return listBackupJobs(relHomeDir, backupSetName, pattern, false);
	}

	/**
	 * Searches for backup job names in the specified directory
	 */
	public String[] listBackupJobs(String relHomeDir, String backupSetName, String pattern, boolean cdp)
	{
		String dirPath = "";
		if (cdp)
			dirPath = relHomeDir + File.separator + "db" + File.separator + "CdpBackupSet" + File.separator + backupSetName;
		else
			dirPath = relHomeDir + File.separator + "db" + File.separator + "BackupSet" + File.separator + backupSetName;
		// The listing covers every entry in the set folder, and the loop below trims it in place
		// before the log-name check.
		Collection<FileCacheRange> files = fileStore.listFiles2(dirPath);
		Iterator<FileCacheRange> iterator = files.iterator();
		while (iterator.hasNext())
		{
			FileCacheRange range = iterator.next();
			String name = range.getName();
			// The current job's file is removed, and the pattern filter is applied to every other
			// entry.
			if (BackupFileManager.getCurrentJob().equals(name))
			{
				iterator.remove();
				continue;
			}
			// A non-empty pattern keeps only names that start with it, tested against the full
			// file name including the .log suffix.
			if (pattern.length() > 0 && name.startsWith(pattern) == false)
			{
				iterator.remove();
			}
		}
		// Returns early when the current-job and prefix filters leave nothing.
		if (files.isEmpty())
		{
			return new String[0];
		}

		for (Iterator<FileCacheRange> iter = files.iterator(); iter.hasNext();)
		{
			FileCacheRange range = iter.next();
			String name = range.getName();
			// Keeps only names that end in .log and are exactly as long as LOG_FILE_PATTERN (23
			// characters). A .log name of any other length, or any other file, is dropped.
			if (name.endsWith(".log") && name.length() == LOG_FILE_PATTERN.length())
				continue;
			else
				iter.remove();

		}

		String backupjobArr[] = new String[files.size()];
		int i = 0;
		for (Iterator<FileCacheRange> iter = files.iterator(); iter.hasNext();)
		{
			FileCacheRange range = iter.next();
			backupjobArr[i] = range.getName();
			// Strips the 4-character suffix, so a 23-character name becomes a 19-character job
			// name. That is the form getLogPath takes as backupJobName, since it appends .log
			// again.
			int index = backupjobArr[i].length() - ".log".length();
			if (index >= 0)
				backupjobArr[i] = backupjobArr[i].substring(0, index);
			i++;
		}
		return backupjobArr;
	}

	/**
	 * Searches for backup job names in the specified directory
	 */
	public String[] listBackupJobs(String relHomeDir, String backupSetName, boolean cdp)
	{
		String dirPath = "";
		if (cdp)
			dirPath = relHomeDir + File.separator + "db" + File.separator + "CdpBackupSet" + File.separator + backupSetName;
		else
			dirPath = relHomeDir + File.separator + "db" + File.separator + "BackupSet" + File.separator + backupSetName;
		// Unlike the pattern overloads, this one does not drop the current job's entry or apply a
		// prefix. Only the .log name-length check filters the listing.
		Collection<FileCacheRange> files = fileStore.listFiles2(dirPath);
		Iterator<FileCacheRange> iter = files.iterator();
		while (iter.hasNext())
		{
			FileCacheRange range = iter.next();
			String name = range.getName();
			if (name.endsWith(".log") && name.length() == LOG_FILE_PATTERN.length())
				continue;
			else
				iter.remove();

		}
		if (files.isEmpty())
		{
			return new String[0];
		}

		String backupjobArr[] = new String[files.size()];
		int i = 0;
		for (Iterator<FileCacheRange> iterator = files.iterator(); iterator.hasNext();)
		{
			FileCacheRange range = iterator.next();
			backupjobArr[i] = range.getName();
			int index = backupjobArr[i].length() - ".log".length();
			if (index >= 0)
				backupjobArr[i] = backupjobArr[i].substring(0, index);
			i++;
		}
		return backupjobArr;
	}

	public LogEntryIterator openLogReader(User m_user, String backupSetName, String backupJobName, boolean cdp)
	{
		// flushLogs runs before the iterator is built, so records that it flushes are part of what
		// the iterator reads.
		flushLogs();
		String relHomeDir = m_user.getHomeDir();
		String logPath = getLogPath(relHomeDir, backupSetName, backupJobName, cdp);

		// Nothing is opened here. The iterator opens the file on its first hasNext call and closes
		// it when rows run out.
		return new LogEntryIterator(logPath, fileStore, m_user, backupSetName, backupJobName, cdp);
	}

	public BackupReport2 loadReport(User m_user, String backupSetName, String backupJobName, boolean isCDP) throws IOException
	{
		flushLogs();
		BackupReport2 report = new BackupReport2();

		// With maxLines at -1, every counter is 0 or more when compared against it, so no file or
		// message lines are kept. The report carries totals and sets each matching truncated flag,
		// while start and end entries are still added.
		long maxLines = -1L;
		String relHomeDir = m_user.getHomeDir();
		String logPath = getLogPath(relHomeDir, backupSetName, backupJobName, isCDP);
		InputStream stream = fileStore.openInput(logPath);
		Reader reader = null;
		LogLineReader lineReader = null;

		try
		{
			reader = new InputStreamReader(stream, "UTF8");
			lineReader = new LogLineReader(reader);
			// Same comment-character and escape setup as LogEntryIterator, so both readers split a
			// log file into the same rows.
			lineReader.setCommentChars("#;!");
			lineReader.setEscapeChars("nrtf", "\n\r\t\f");

			String[] row = null;
			File logFile = new File(logPath);

			try
			{
				// A row that fails to parse is skipped and logged as SystemInfo, and the
				// remaining rows are still read into the report.
				while ((row = lineReader.readRow()) != null)
				{
					try
					{
						// LogRecord2 throws for a row with fewer than six columns or with a
						// non-numeric time, size or count. applyEntry throws for a non-numeric
						// subject on file actions, though pmt accepts an empty one. Either failure
						// lands in the catch below.
						LogRecord2 entry = new LogRecord2(logFile, row);
						applyEntry(m_user.getTimezone(), report, entry, maxLines, isCDP);
					}
					catch (Throwable e)
					{
						String errMsg = MessageFormat.format("''{0}'' One entry on Backup log is corrupted of User=''{1}'' BackupSet=''{2}'' BackupJob=''{3}'', and it will not be appended to the report. Detail Message=''{4}''",
						    new Object[] { Thread.currentThread().getName(), m_user.getName(), backupSetName, backupJobName, e.getMessage() });

						ServerContext.getSystemLog().logEvent(errMsg, m_user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
					}
				}
			}
			catch (Throwable e)
			{
				// Reached when readRow itself throws. Reading stops there, and the report built
				// from earlier rows is still returned.
				String errMsg = MessageFormat.format("''{0}'' One entry on Backup log is corrupted of User=''{1}'' BackupSet=''{2}'' BackupJob=''{3}'', and it will not be appended to the report. Detail Message=''{4}''",
				    new Object[] { Thread.currentThread().getName(), m_user.getName(), backupSetName, backupJobName, e.getMessage() });

				ServerContext.getSystemLog().logEvent(errMsg, m_user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
			}
		}
		finally
		{
			// The line reader is closed before the reader it wraps. Both are null-checked because
			// construction may have failed before either was assigned.
			if (lineReader != null)
				lineReader.close();
			if (reader != null)
				reader.close();
		}

		// For CDP, applyEntry's status pass replaces the end status with the WITH_ERROR or
		// WITH_WARNING code whenever errors or warnings were seen, which would hide a quota stop.
		// The quota flag set from the end record restores it here.
		if (isCDP && report.quotaExceeded)
		{
			report.status = BackupLogManager.STOP_BY_QUOTA_EXCEEDED;
		}

		return report;
	}

	public static void applyEntry(String m_dstTimeZone, BackupReport2 report, LogRecord2 logRecord, long maxLines, boolean isCDP)
	{
		// Each action name updates its own group of report fields. An unknown action changes none
		// of them but still runs the status pass and timestamp updates at the end.
		String action = logRecord.getAction();

		if ("start".equals(action))
		{
			// Only the first start record sets startTime, while startStatus and jobName take the
			// values of the last one. The job name comes from the record's job-name column.
			if (report.startTime == null)
				report.startTime = logRecord.getTimestamp();
			report.startStatus = logRecord.getStatus();
			report.jobName = logRecord.getFallbackSubject();
			ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), logRecord.getTimestamp(), logRecord.getStatus(), m_dstTimeZone, logRecord.getFallbackSubject(),
			    logRecord.getCount(), logRecord.getDetail());
			report.startEntries.add(entry);
		}
		else if ("new".equals(action))
		{
			report.newFileSize += logRecord.getSize();
			report.newNumFiles += logRecord.getCount();

			// Paths tagged [C] or [CD] still add to the size and file totals but are not counted
			// in newFileCount, the counter the line limit below uses.
			if (!(logRecord.getPath().startsWith("[C]") || logRecord.getPath().startsWith("[CD]")))
				report.newFileCount += 1;

			Date date = null;
			String s = logRecord.getSubject();
			// The subject column holds the file's time. Long.parseLong throws
			// NumberFormatException on an empty or non-numeric subject, and the caller's catch
			// handles it.
			long lDate = Long.parseLong(s);
			// The threshold has 17 digits, as the yyyyMMddHHmmssSSS form does. A larger value is
			// parsed as that calendar text in the user's time zone, and a smaller one, such as a
			// 13-digit epoch-millisecond count, becomes new Date(lDate).
			if (lDate > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(m_dstTimeZone);
				date = DateUtil.stringToDate(s, "yyyyMMddHHmmssSSS", Locale.US, tz);
				// Only in this branch is the null check inside the calendar case. A null date logs
				// a message and returns before the entry list and the status pass, though the
				// totals above are already updated.
				if (date == null)
				{
					ServerContext.getSystemLog().logMessage("[core.dbs.usr.BackupLog." + "formatData] Null pointer exception for DateUtil.StringToDate");
					return;
				}
			}
			else
			{
				date = new Date(lDate);
			}

			// Counters are compared after they are incremented. With maxLines 1, the first counted
			// record is kept and the second sets the truncated flag.
			if (report.newFileCount <= maxLines)
			{
				ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), date, logRecord.getStatus(), m_dstTimeZone, logRecord.getFallbackSubject(), logRecord.getCount(),
				    logRecord.getDetail());
				report.newFileEntries.add(entry);
			}
			else
			{
				report.newFileEntriesTruncated = true;
			}
		}
		else if ("upd".equals(action))
		{
			report.updatedFileSize += logRecord.getSize();
			report.updatedNumFiles += logRecord.getCount();

			if (!(logRecord.getPath().startsWith("[C]") || logRecord.getPath().startsWith("[CD]")))
				report.updatedFileCount += 1;

			Date date = null;
			String s = logRecord.getSubject();
			long lDate = Long.parseLong(s);
			if (lDate > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(m_dstTimeZone);
				date = DateUtil.stringToDate(s, "yyyyMMddHHmmssSSS", Locale.US, tz);
			}
			else
			{
				date = new Date(lDate);
			}
			// Here the null check follows both conversions and returns before the entry list and
			// the status pass, leaving the totals above already added.
			if (date == null)
			{
				ServerContext.getSystemLog().logMessage("[core.dbs.usr.BackupLog." + "formatData] Null pointer exception for DateUtil.StringToDate");
				return;
			}

			if (report.updatedFileCount <= maxLines)
			{
				ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), date, logRecord.getStatus(), m_dstTimeZone, logRecord.getFallbackSubject(), logRecord.getCount(),
				    logRecord.getDetail());
				report.updatedFileEntries.add(entry);
			}
			else
			{
				report.updatedFileEntriesTruncated = true;
			}
		}
		else if ("pmt".equals(action))
		{
			report.pmtFileSize += logRecord.getSize();
			report.pmtNumFiles += logRecord.getCount();

			if (!(logRecord.getPath().startsWith("[C]") || logRecord.getPath().startsWith("[CD]")))
				report.pmtFileCount += 1;

			Date date = null;
			String s = logRecord.getSubject();
			// An empty subject becomes "0", so a payment record without a time gets the epoch
			// Date(0) and is not rejected by a parse failure as in the other file actions.
			s = ("".equals(s)) ? "0" : s;
			long lDate = Long.parseLong(s);
			if (lDate > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(m_dstTimeZone);
				date = DateUtil.stringToDate(s, "yyyyMMddHHmmssSSS", Locale.US, tz);
			}
			else
			{
				date = new Date(lDate);
			}
			if (date == null)
			{
				ServerContext.getSystemLog().logMessage("[core.dbs.usr.BackupLog." + "formatData] Null pointer exception for DateUtil.StringToDate");
				return;
			}

			if (report.pmtFileCount <= maxLines)
			{
				ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), date, logRecord.getStatus(), m_dstTimeZone, logRecord.getFallbackSubject(), logRecord.getCount(),
				    logRecord.getDetail());
				report.pmtFileEntries.add(entry);
			}
			else
			{
				report.pmtFileEntriesTruncated = true;
			}
		}
		else if ("mov".equals(action))
		{
			// The path here is the destination that logMove writes to the path column, so [C]/[CD]
			// tagging is judged on the destination.
			if (!(logRecord.getPath().startsWith("[C]") || logRecord.getPath().startsWith("[CD]")))
				report.movedFileCount += 1;
			report.movedFileSize += logRecord.getSize();
			report.movedNumFiles += logRecord.getCount();

			Date date = null;
			String s = logRecord.getSubject();
			long lDate = Long.parseLong(s);
			if (lDate > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(m_dstTimeZone);
				date = DateUtil.stringToDate(s, "yyyyMMddHHmmssSSS", Locale.US, tz);
			}
			else
			{
				date = new Date(lDate);
			}
			if (date == null)
			{
				ServerContext.getSystemLog().logMessage("[core.dbs.usr.BackupLog." + "formatData] Null pointer exception for DateUtil.StringToDate");
				return;
			}

			if (report.movedFileCount <= maxLines)
			{
				ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), date, logRecord.getStatus(), m_dstTimeZone, logRecord.getFallbackSubject(), logRecord.getCount(),
				    logRecord.getDetail());
				report.movedFileEntries.add(entry);
			}
			else
			{
				report.movedFileEntriesTruncated = true;
			}
		}
		else if ("del".equals(action))
		{
			// Deletes and copies skip any path starting with "[", a wider test than the [C]/[CD]
			// check used for new, updated, payment and moved files.
			if (!logRecord.getPath().startsWith("["))
				report.deletedFileCount += 1;
			report.deletedFileSize += logRecord.getSize();
			report.deletedNumFiles += logRecord.getCount();

			Date date = null;
			String s = logRecord.getSubject();
			long lDate = Long.parseLong(s);
			if (lDate > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(m_dstTimeZone);
				date = DateUtil.stringToDate(s, "yyyyMMddHHmmssSSS", Locale.US, tz);
			}
			else
			{
				date = new Date(lDate);
			}
			if (date == null)
			{
				ServerContext.getSystemLog().logMessage("[core.dbs.usr.BackupLog." + "formatData] " + DebugFlags2.blankCopy);
				return;
			}

			if (report.deletedFileCount <= maxLines)
			{
				ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), date, logRecord.getStatus(), m_dstTimeZone, logRecord.getFallbackSubject(), logRecord.getCount(),
				    logRecord.getDetail());
				report.deletedFileEntries.add(entry);
			}
			else
			{
				report.deletedFileEntriesTruncated = true;
			}

		}

		else if ("cpy".equals(action))
		{
			if (!logRecord.getPath().startsWith("["))
				report.copiedFileCount += 1;
			report.copiedFileSize += logRecord.getSize();
			report.copiedNumFiles += logRecord.getCount();

			Date date = null;
			String s = logRecord.getSubject();
			long lDate = Long.parseLong(s);
			if (lDate > 19700000000000000L)
			{
				TimeZone tz = DateUtil.getTimeZone(m_dstTimeZone);
				date = DateUtil.stringToDate(s, "yyyyMMddHHmmssSSS", Locale.US, tz);
			}
			else
			{
				date = new Date(lDate);
			}
			if (date == null)
			{
				ServerContext.getSystemLog().logMessage("[core.dbs.usr.BackupLog." + "formatData] Null pointer exception for DateUtil.StringToDate");
				return;
			}

			if (report.copiedFileCount <= maxLines)
			{
				ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), date, logRecord.getStatus(), m_dstTimeZone, logRecord.getFallbackSubject(), logRecord.getCount(),
				    logRecord.getDetail());
				report.copiedFileEntries.add(entry);
			}
			else
			{
				report.copiedFileEntriesTruncated = true;
			}
		}

		else if ("info".equals(action))
		{
			// Info, warning and error records each have their own counter but share messageEntries
			// and one truncated flag. warn and err also set hasWarning or hasError, which drive
			// the status pass.
			report.infoCount++;
			if (report.infoCount <= maxLines)
			{
				// The seven-argument ReportEntry2 stores the action name in the timezone field and
				// leaves the subject empty.
				ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), logRecord.getTimestamp(), logRecord.getStatus(), action, logRecord.getCount(), logRecord.getDetail());
				report.messageEntries.add(entry);
			}
			else
			{
				report.messageEntriesTruncated = true;
			}
		}
		else if ("warn".equals(action))
		{
			report.warningCount++;
			report.hasWarning = true;
			if (report.warningCount <= maxLines)
			{
				ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), logRecord.getTimestamp(), logRecord.getStatus(), action, logRecord.getCount(), logRecord.getDetail());
				report.messageEntries.add(entry);
			}
			else
			{
				report.messageEntriesTruncated = true;
			}
		}
		else if ("err".equals(action))
		{
			report.errorCount++;
			report.hasError = true;
			if (report.errorCount <= maxLines)
			{
				ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), logRecord.getTimestamp(), logRecord.getStatus(), action, logRecord.getCount(), logRecord.getDetail());
				report.messageEntries.add(entry);
			}
			else
			{
				report.messageEntriesTruncated = true;
			}
		}
		else if ("end".equals(action))
		{
			// The last end record wins, because endTime and status are overwritten. quotaExceeded
			// is set once any end status equals STOP_BY_QUOTA_EXCEEDED and is not reset here.
			report.endTime = logRecord.getTimestamp();
			report.status = logRecord.getStatus();

			if (STOP_BY_QUOTA_EXCEEDED.equals(report.status))
			{
				report.quotaExceeded = true;
			}

			ReportEntry2 entry = new ReportEntry2(logRecord.getPath(), logRecord.getSize(), logRecord.getTimestamp(), logRecord.getStatus(), m_dstTimeZone, logRecord.getFallbackSubject(),
			    logRecord.getCount(), logRecord.getDetail());
			report.endEntries.add(entry);
		}

		// Runs after every record, so status reflects the rows applied so far. It is blanked while
		// no end record has been seen, and also while startTime is still null unless the
		// stress-test flag is set.
		if ((DebugFlags2.stressTestSendReport == false) && (report.startTime == null) || (report.endTime == null))
		{
			report.status = "";
		}
		else if (report.hasError)
		{
			// Errors take precedence over warnings. For CDP they override any end status, but for
			// other jobs only STOP_SUCCESS is downgraded, so a log ending in BS_STOP_BY_USER with
			// errors keeps BS_STOP_BY_USER.
			if (isCDP)
				report.status = STOP_SUCCESS_WITH_ERROR;
			else
			{
				if (STOP_SUCCESS.equals(report.status)) // if errors are found, we will never have STOP_SUCCESS
					report.status = STOP_SUCCESS_WITH_ERROR;
			}
		}
		else if (report.hasWarning)
		//if warning is found, set to STOP_SUCCESS_WITH_WARNING
		{
			if (isCDP)
				report.status = STOP_SUCCESS_WITH_WARNING;
			else
			{
				if (STOP_SUCCESS.equals(report.status)) // if warnings are found, we will never have STOP_SUCCESS
					report.status = STOP_SUCCESS_WITH_WARNING;
			}
		}
		else if (isCDP && "".equals(report.status))
		{
			//If both of error or warning count are 0, treat as STOP_SUCCESS  
			report.status = STOP_SUCCESS;
		}

		if (report.startTime == null)
		{
			// begin time is missing, use this entry's time
			report.startTime = logRecord.getTimestamp();
		}
		// Updated for every applied record, including ones with an unknown action, so it holds the
		// time of the last row read.
		report.lastTimestamp = logRecord.getTimestamp();
	}

	public void writeStart(User user, String backupSetName, String backupJobName, boolean isCDP, String status, String jobName, String detail)
	{

		lastWriteTime = System.currentTimeMillis();
		String logFullPath = getLogPath(user.getHomeDir(), backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		// Constructor arguments follow the column order: action, path, size, status, subject, job
		// name, count, detail. A start record carries only status, job name and detail, and is
		// stamped with the current time.
		LogRecord2 entry = new LogRecord2(file, "start", "", 0, status, "", jobName, 0, detail);
		write(entry);
	}

	public void logNewFile(User user, String backupSetName, String backupJobName, String path, long size, String subject, String jobName, long numFiles, boolean isCDP, String detail)
	{

		String logFullPath = getLogPath(user.getHomeDir(), backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		// The subject is read back by applyEntry as a number, so it needs to be a 17-digit
		// yyyyMMddHHmmssSSS value or an epoch-millisecond count. Any other subject makes that row
		// fail to parse and be skipped.
		LogRecord2 entry = new LogRecord2(file, "new", path, size, "", subject, jobName, numFiles, detail);

		// Logs an extra SystemInfo event per new file only when the debug flag is on; it does not
		// change what is written.
		if (DebugFlags2.lbAppendErrorDebug)
		{
			String loginName = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logEvent("Logging new file for user " + user.getName() + ", path = " + path, loginName, "", SystemLog.Type.SystemInfo);
		}

		write(entry);
	}

	public void logMove(User user, String backupSetName, String backupJobName, String fromPath, String toPath, long size, String subject, String jobName, long numFiles, boolean isCDP, String detail)
	{

		String logFullPath = getLogPath(user.getHomeDir(), backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		// The destination goes in the path column, and the status column holds "from -> to", which
		// applyEntry copies into the entry's status.
		LogRecord2 entry = new LogRecord2(file, "mov", toPath, size, fromPath + " -> " + toPath, subject, jobName, numFiles, detail);
		write(entry);
	}

	public void logUpdate(User user, String backupSetName, String backupJobName, String path, long size, String subject, String jobName, long numFiles, boolean isCDP, String detail)
	{

		String logFullPath = getLogPath(user.getHomeDir(), backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		LogRecord2 entry = new LogRecord2(file, "upd", path, size, "", subject, jobName, numFiles, detail);
		write(entry);
	}

	public void logPayment(User user, String backupSetName, String backupJobName, String path, long size, String subject, String jobName, long numFiles, boolean isCDP, String detail)
	{

		String logFullPath = getLogPath(user.getHomeDir(), backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		LogRecord2 entry = new LogRecord2(file, "pmt", path, size, "", subject, jobName, numFiles, detail);
		write(entry);
	}

	public void logDelete(User user, String backupSetName, String backupJobName, String path, long size, String subject, String jobName, long numFiles, boolean isCDP, String detail)
	{

		String logFullPath = getLogPath(user.getHomeDir(), backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		LogRecord2 entry = new LogRecord2(file, "del", path, size, "", subject, jobName, numFiles, detail);
		write(entry);
	}

	public void logCopy(User user, String backupSetName, String backupJobName, String path, long size, String subject, String jobName, long numFiles, boolean isCDP, String detail)
	{

		String logFullPath = getLogPath(user.getHomeDir(), backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		LogRecord2 entry = new LogRecord2(file, "cpy", path, size, "", subject, jobName, numFiles, detail);
		write(entry);
	}

	public void logInfo(String relHomeDir, String backupSetName, String backupJobName, String message, boolean isCDP, String detail)
	{

		String logFullPath = getLogPath(relHomeDir, backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		// The message goes in the status column, which applyEntry copies into the message entry's
		// status. The path and subject are empty.
		LogRecord2 entry = new LogRecord2(file, "info", "", 0L, message, "", "", 0, detail);
		write(entry);
	}

	public void logWarning(String relHomeDir, String backupSetName, String backupJobName, String message, boolean isCDP, String detail)
	{

		String logFullPath = getLogPath(relHomeDir, backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		LogRecord2 entry = new LogRecord2(file, "warn", "", 0L, message, "", "", 0, detail);
		write(entry);
	}

	public void logError(String relHomeDir, String backupSetName, String backupJobName, String errMsg, boolean isCDP, String detail)
	{

		String logFullPath = getLogPath(relHomeDir, backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		LogRecord2 entry = new LogRecord2(file, "err", "", 0, errMsg, "", "", 0, detail);
		write(entry);
	}

	public void logEnd(String relHomeDir, String backupSetName, String backupJobName, String errMsg, boolean isCDP, String detail, Date backupEndTime)
	{

		String logFullPath = getLogPath(relHomeDir, backupSetName, backupJobName, isCDP);
		File file = new File(logFullPath);

		LogRecord2 entry = null;
		// A supplied end time is used only for CDP jobs; otherwise the record gets the current
		// time. errMsg fills the status column and becomes report.status, so the STOP_ comparisons
		// in applyEntry match only when it is one of those codes.
		if (backupEndTime != null && isCDP)
		{
			entry = new LogRecord2(file, backupEndTime, "end", "", 0, errMsg, "", "", 0, detail);
		}
		else
			entry = new LogRecord2(file, "end", "", 0, errMsg, "", "", 0, detail);
		write(entry);
		// flushLogs is called right after the end record, as openLogReader and loadReport also
		// call it before reading.
		flushLogs();
	}

	@Override
	protected LogEntry parseEntry(File file, String[] row)
	{
		// Same row-to-record conversion as loadReport uses, so a malformed row throws from the
		// LogRecord2 constructor.
		LogRecord2 entry = new LogRecord2(file, row);
		return entry;
	}

	// Records the length of a log file the first time it is opened
	@Override
	public void onFileAccess(File file)
	{
		// Does nothing unless the tracker is enabled. The key comes from
		// ServerContext.getLogFileKey and not from the raw path.
		if (com.ixdaria.obs.core.ServerContext.getLogFileTracker().isEnabled())
		{
			String filePath = com.ixdaria.obs.core.ServerContext.getLogFileKey(file);
			long storedLen = com.ixdaria.obs.core.ServerContext.getLogFileTracker().getOffset(filePath);

			// A negative stored offset means none is recorded for this key, so only the first
			// access stores a length. That is the file's current size, or 0 when the file does not
			// exist yet, and later calls leave it unchanged.
			if (storedLen < 0L)
			{
				try
				{
					if (file.exists())
					{
						com.ixdaria.obs.core.ServerContext.getLogFileTracker().putOffset(filePath, file.length());
					}
					else
					{
						com.ixdaria.obs.core.ServerContext.getLogFileTracker().putOffset(filePath, 0L);
					}
				}
				catch (Exception e)
				{
					// Failures are logged as SystemError and printed but not rethrown, so file
					// access goes on without a recorded offset.
					ServerContext.getSystemLog().logEvent("Exception in fireOpenLogFileEvent: " + e.getMessage(), "", "", SystemLog.Type.SystemError);
					e.printStackTrace();
				}
			}
		}
	}

}
