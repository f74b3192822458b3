package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.backup.cmd.Permissions;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.util.delete.DeleteManager;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Routes log lines to the daily system log file and, on Windows, to the event log. Also flushes
 * the registered log writers about once a minute.
 */
public class LogManager2 implements Runnable
{
	private final Object lock = new Object();
	private volatile boolean stopped = false;
	private final IdleTask sleeper = new IdleTask();

	private SystemLogWriter fileLog;

	private WinEventLogger winEventLog;
	private ArrayList<AbstractBackupLogs> writers;
	private File logDir;

	public LogManager2(AbstractCommandInfo command, File logDir, LogSettings logSettings)
	{
		this.fileLog = new SystemLogWriter(logDir, command.getLocale());
		this.logDir = logDir;
		String tag = command.getSettings().getLabel();
		this.winEventLog = SystemInfo.IS_WINDOWS ? new WinEventLogger(tag, logSettings) : null;

		writers = new ArrayList<AbstractBackupLogs>();
	}

	@Override
	public void run()
	{
		// The lock is held for the whole loop, so a second thread calling run waits until the
		// first loop ends.
		synchronized (lock)
		{
			// Clears stopped on entry, so only a stop flag set after this point ends the loop.
			resetRunState();
			while (!stopped)
			{
				long msu = System.currentTimeMillis();
				// Sleeps for the rest of the minute rounded up to whole seconds, and never less
				// than 1500 ms. At 59700 ms past the minute: msr1 = 300, msr2 = 1000, raised to
				// 1500. At 1234 ms: msr1 = 58766, msr2 = 59000. At 2000 ms: msr1 = 58000, msr2 =
				// 59000.
				long msr1 = 60000 - (msu % 60000); // round up the current time to the next minute
				long msr2 = msr1 + (1000 - msr1 % 1000); // round up to the second
				if (msr2 < 1500)
					msr2 = 1500;

				sleeper.sleep(msr2);
				flushAll();
			}
		}
	}

	private void resetRunState()
	{
		stopped = false;
		sleeper.reset();
	}

	/**
	 * Keeps only one writer per concrete class. Adding another of the same class is ignored, so a
	 * later removeWriter with that instance removes nothing.
	 */
	public void addWriter(AbstractBackupLogs writer)
	{
		synchronized (writers)
		{
			boolean found = false;
			for (AbstractBackupLogs w : writers)
			{
				if (writer.getClass().equals(w.getClass()))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				writers.add(writer);
			}
		}
	}

	public void removeWriter(AbstractBackupLogs writer)
	{
		synchronized (writers)
		{
			writers.remove(writer);
		}
	}

	public File getLogDir()
	{
		return logDir;
	}

	/**
	 * The scheduler's updated Windows event log settings (008 TaskScheduler.updateSettings, this
	 * class's role there): without an event logger (not Windows) there is nothing to update.
	 */
	public void updateSettings(Permissions permissions)
	{
		if (winEventLog == null)
			return;

		winEventLog.setSettings(new LogSettings(permissions));
	}

	/**
	 * Flushes right after writing, so the file log and the writer for this type are written at
	 * once.
	 */
	public void logInfo(String tag, String type, String msg)
	{
		log(tag, msg, "INFO", type);
		flush(type);
	}

	public void logWarn(String tag, String type, String msg)
	{
		log(tag, msg, "WARN", type);
		flush(type);
	}

	public void logError(String tag, String type, String msg)
	{
		log(tag, msg, "ERROR", type);
		flush(type);
	}

	/** The system logger's three-argument form (tag, type, message), as the GUI logs events: an info line. */
	public void log(String tag, String type, String msg)
	{
		logInfo(tag, type, msg);
	}

	/** The system logger's name for logWarn. */
	public void logWarning(String tag, String type, String msg)
	{
		logWarn(tag, type, msg);
	}

	public void log(String tag, String msg, String level, String category)
	{
		writeFileLog(msg, level, category);
		// DEBUG lines go only to the file log, never to the Windows event log.
		if (!level.equals("DEBUG"))
		{
			writeWinLog(tag, msg, level, category);
		}
	}

	private void writeFileLog(String msg, String level, String category)
	{
		if (fileLog == null)
		{
			return;
		}

		fileLog.writeLog(msg, level, category);
	}

	private void writeWinLog(String tag, String msg, String level, String category)
	{
		if ((winEventLog == null) || !winEventLog.isEnabled())
		{
			return;
		}

		// Event log failures are printed and swallowed, so logging never throws to the caller.
		// Levels other than the ones listed are not written there.
		try
		{
			if ("INFO".equals(level) || "DEBUG".equals(level))
			{
				winEventLog.logInfo(tag, msg, category);
			}
			else if ("WARN".equals(level))
			{
				winEventLog.logWarn(tag, msg, category);
			}
			else if ("ERROR".equals(level))
			{
				winEventLog.logError(tag, msg, category);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void flushAll()
	{
		flush("ALL");
	}

	public void flush(String type)
	{
		// The file log is flushed for every type, even one that no writer matches.
		if (fileLog != null)
		{
			fileLog.flushLogs();
		}

		synchronized (writers)
		{
			for (AbstractBackupLogs writer : writers)
			{
				// ALL writes every writer. A named type writes only the first writer of the
				// matching class, then stops. Type names are case-sensitive.
				if ("ALL".equals(type))
				{
					writer.writeLogs();
				}
				else if ("Report".equals(type) && writer instanceof ReportManager2)
				{
					writer.writeLogs();
					break;
				}
				else if ("Reminder".equals(type) && writer instanceof ReportSummaryLogger)
				{
					writer.writeLogs();
					break;
				}
				else if ("IntegrityCheck".equals(type) && writer instanceof IntegrityCheckManager)
				{
					writer.writeLogs();
					break;
				}
				else if ("SpaceFreeUp".equals(type) && writer instanceof SpaceFreeUpManager)
				{
					writer.writeLogs();
					break;
				}
				else if ("delete".equals(type) && writer instanceof DeleteManager)
				{
					writer.writeLogs();
					break;
				}
				else if ("RestoreDrill".equals(type) && writer instanceof RestoreDrillManager)
				{
					writer.writeLogs();
					break;
				}
			}
		}
	}

	/** Where the daily system log files are (logDir/log/System/<yyyy-MM-dd>.log, as SystemLogWriter writes them). */
	private File getSystemLogDir()
	{
		return new File(SecurityUtil.newFile(logDir, "log"), "System");
	}

	/**
	 * The rows of one daily system log file, in file order; a missing file gives none. Each row's
	 * columns are as SystemLogWriter.writeLog fills them: [0] time in ms, [1] OS user, [2] level
	 * (INFO, WARN, ERROR, DEBUG), [3] log name (the category, e.g. "IntegrityCheck"), [4] message.
	 */
	private List<LogRow> readDailyRows(String logDate)
	{
		ArrayList<LogRow> rows = new ArrayList<LogRow>();
		File file = new File(getSystemLogDir(), logDate + ".log");
		if (fileLog == null || !file.isFile())
			return rows;
		ArrayList<Object> read = new ArrayList<Object>();
		fileLog.read(file, read, 0, Integer.MAX_VALUE);
		for (Object o : read)
		{
			if (o instanceof LogRow)
				rows.add((LogRow) o);
		}
		return rows;
	}

	/**
	 * Reads one page of the entries of the log named logName (the category the entries were
	 * logged with) from the system log of logDate (yyyy-MM-dd): entries whose level is logType
	 * (all levels when logType is empty or null), skipping start of them and adding at most limit
	 * to list. Returns the number of matching entries in the whole day. Read-only; a null date,
	 * a negative start or limit, or a missing file gives 0.
	 */
	public long readLogs(List<com.ixdaria.backup.cmd.LogEntry> list, String logName, String logDate, int start, int limit, String logType) throws IOException
	{
		if (logDate == null || logName == null || start < 0 || limit < 0)
			return 0L;
		long total = 0L;
		int added = 0;
		for (LogRow row : readDailyRows(logDate))
		{
			String[] c = row.getColumns();
			if (c == null || c.length < 5 || !logName.equals(c[3]))
				continue;
			if (logType != null && !"".equals(logType) && !logType.equals(c[2]))
				continue;
			total++;
			if (total <= start || added >= limit)
				continue;
			added++;
			String time = row.getTimestamp() == null ? "" : CalendarUtil.format(row.getTimestamp(), CalendarUtil.DISPLAY_PATTERN);
			list.add(new com.ixdaria.backup.cmd.LogEntry(time, c[2], c[3], c[4]));
		}
		return total;
	}

	/**
	 * The dates (yyyy-MM-dd, oldest first) of the daily system log files that hold at least one
	 * entry of the log named logName.
	 */
	public List<String> getLogDates(String logName)
	{
		ArrayList<String> dates = new ArrayList<String>();
		String[] names = getSystemLogDir().list();
		if (names == null || logName == null)
			return dates;
		for (String name : names)
		{
			if (!name.matches("\\d{4}-\\d{2}-\\d{2}\\.log"))
				continue;
			String date = name.substring(0, name.length() - ".log".length());
			for (LogRow row : readDailyRows(date))
			{
				String[] c = row.getColumns();
				if (c != null && c.length >= 5 && logName.equals(c[3]))
				{
					dates.add(date);
					break;
				}
			}
		}
		Collections.sort(dates);
		return dates;
	}

	public File getCurrentLogFile()
	{
		return fileLog.getFile();
	}
}
