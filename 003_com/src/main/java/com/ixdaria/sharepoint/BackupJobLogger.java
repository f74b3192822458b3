package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Encapsulates the logging functions for a backup job.
 */
public class BackupJobLogger extends FileLogger
{
	protected final static String LINE_SEPARATOR = System.getProperty("line.separator");
	protected final static byte LF_BYTES[] = {(byte) '\n'};             //0x0A
	protected final static byte CR_BYTES[] = {(byte) '\r'};             //0x0D
	protected final static String LF = new String(LF_BYTES);
	protected final static String CR = new String(CR_BYTES);

	protected String setName;
	protected String jobName;
	protected Thread logThread = null;
	protected boolean debug = true;

	protected Locale locale;

	private static String version;
	private static boolean nextFullBackupFlag = false;

	protected BackupJobLogger(AbstractCommandInfo aci, File file)
	{
		super(file, -1, -1, 5000L);
		debug = aci.isSyncEnabled();
		locale = Locale.getDefault();
	}

	public BackupJobLogger(AbstractCommandInfo aci, String setName, String jobName) throws IOException, InterruptedException
	{
		this(aci, prepareLogFile(aci.getLogDir(), setName, jobName, true), setName, jobName);
	}

	public BackupJobLogger(AbstractCommandInfo aci, File file, String setName, String jobName)
	{
		this(aci, file);
		this.setName = setName;
		this.jobName = jobName;
	}

	/**
	 * Returns the backup folder of the specified job under the log dir.
	 */
	public static File getBackupFolder(AbstractCommandInfo aci, String jobUid)
	{
		File outputDir = aci.getLogDir();
		return getBackupFolder(outputDir, jobUid);
	}

	public static File getBackupFolder(File outputDir, String jobUid)
	{
		File jobDir = new File(outputDir, jobUid);
		File backupDir = new File(jobDir, "Backup");
		return backupDir;
	}

	/**
	 * Returns the log for the given parameters.
	 */
	public static File getLogFile(File outputDir, String jobUid, String logUid)
	{
		File backupDir = getBackupFolder(outputDir, jobUid);
		String fileName = logUid + ".log";
		return new File(backupDir, fileName);
	}

	/**
	 * Logs a backup job message.
	 *
	 * @param msg       The message to log.
	 * @param logPrefix The message prefix.
	 */
	protected void writeLog(String msg, String logPrefix)
	{
		msg = StringUtil.replace(msg, LF, " ");
		msg = StringUtil.replace(msg, CR, " ");
		log(com.ixdaria.afc.util.LogPrefixProvider.getPrefix(locale, debug) + " [" + logPrefix + "] " + StringUtil.sanitize(msg));
	}

	public void logError(String msg)
	{
		writeLog(msg, "erro");
	}

	public void logHidden(String msg)
	{
		writeLog(msg, "hide");
	}

	public void logInfo(String msg)
	{
		writeLog(msg, "info");
	}

	public void logWarn(String msg)
	{
		writeLog(msg, "warn");
	}

	public void logCbs(String msg)
	{
		writeLog(msg, "cbs");
	}

	/**
	 * Convenience method for backup job log parsing. This will iterate through the backup job log
	 * file and return the "skip index" entry to the "skip index + max entry" entry.
	 */
	public static int parseLog(File logFile, Collection logList, int skipIndex, int maxEntry, String jobId, String logLevel) throws IOException
	{
		return parseLog(logFile, logList, skipIndex, maxEntry, jobId, logLevel, "");
	}

	/**
	 * @return The total entries matched against the given filtering.
	 */
	public static int parseLog(File logFile, Collection logList, int skipIndex, int maxEntry, String jobId, String logLevel, String actionLevel_p) throws IOException
	{
		return parseLog(logFile, logList, skipIndex, maxEntry, jobId, logLevel, actionLevel_p, null, null);
	}

	/**
	 * @param logCount
	 *            If an instance is provided, this will be populated with counts.
	 *
	 * @return The total entries matched against the given filtering.
	 */
	public static int parseLog(File logFile, Collection logList, int skipIndex, int maxEntry, String jobId, String logLevel, String actionLevel_p, LogCounts logCount, ArrayList idList)
			throws IOException
	{
		return parseLog(logFile, logList, skipIndex, maxEntry, jobId, logLevel, actionLevel_p, logCount, idList, new LogLineFilter());
	}

	/**
	 * Log entries to be parsed: [YYYY/MM/DD HH:MM:SS(| AM|PM)] [level prefix] message <br/>
	 * complete log entry: [YYYY/MM/DD HH:MM:SS(| AM|PM)] [level prefix] [action] [id] action string message
	 *
	 * @return The total entries matched against the given filtering.
	 */
	protected static synchronized int parseLog(File logFile, Collection logList, int skipIndex, int maxEntry, String jobId, String logLevel, String actionLevel_p, LogCounts logCount, ArrayList idList, LogLineFilter logLineFilter) throws IOException
	{
		LogEntry entry = null;
		String time = null;
		String level = null;
		String action = null;
		String message = null;
		String line = null;
		int lineCount = 0;
		int entryCount = 0;

		if(logCount != null)
		{
			logCount.reset();
		}

		if(skipIndex < 0 || maxEntry < 0)
		{
			return 0;
		}

		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(logFile), "UTF8"));
		try
		{
			while((line = in.readLine()) != null)
			{
				line = line.trim();
				if("".equals(line))
				{
					continue;
				}
				if(Pattern.matches(".*v\\d+(\\.\\d+){3} ]$", line))
				{
					version = line.substring(line.lastIndexOf("v") + 1, line.lastIndexOf(" ]"));
				}

				int position = 0;
				LogBracket firstBracket = findBracket(line, position);
				time = firstBracket != null ? line.substring(firstBracket.start + 1, firstBracket.end) : null;
				if(time == null)
				{
					if(entry != null)
					{
						entry.message += line;
					}
					continue;
				}
				// time can be "2019/10/08 10:42:40" or "2019/10/08 10:42:40 AM" or "2019/10/08 10:42:40 PM"
				if(!Pattern.matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}(| AM| PM)", time))
				{
					continue;
				}

				LogBracket secondBracket = findBracket(line, firstBracket.end + 1);
				level = secondBracket != null ? line.substring(secondBracket.start + 1, secondBracket.end) : null;
				if(level == null)
				{
					continue;
				}

				if("hide".equals(level))
				{
					if(line.indexOf("DB_NEXT_FULL_BACKUP") > 0)
					{
						nextFullBackupFlag = true;
					}

					if(!"hide".equals(logLevel))
					{
						continue;
					}
				}
				else if("cbs".equals(level))
				{
					continue;
				}
				else if(!"info".equals(level) && !"erro".equals(level) && !"warn".equals(level))
				{
					continue;
				}

				if(!"".equals(logLevel) && !level.equals(logLevel))
				{
					continue;
				}

				position = secondBracket.end + 1;
				LogBracket thirdBracket = findBracket(line, position);
				action = thirdBracket != null ? line.substring(thirdBracket.start + 1, thirdBracket.end) : null;

				if(action == null || logLineFilter == null || !logLineFilter.isChangeAction(action))
				{
					action = null;
				}
				else
				{
					position = thirdBracket.end + 1;
				}

				if(logLineFilter != null && !logLineFilter.matchesFilter(action, actionLevel_p))
				{
					continue;
				}

				LogBracket lastBracket = findBracket(line, position);
				String id = lastBracket != null ? line.substring(lastBracket.start + 1, lastBracket.end) : null;

				if(id == null)
				{
					//NOOP: message already initialized
				}
				else if("-".equals(id))
				{
					position = lastBracket.end + 1;
				}
				// This id must match JobId or idList variable
				else if(id.matches("[\\-]?\\d+"))
				{
					if(idList != null && !idList.contains(id))
					{
						idList.add(id);
					}
					if(id.equals(jobId))
					{
						position = lastBracket.end + 1;
					}
					// other id excluded
					else if(!"".equals(jobId))
					{
						continue;
					}
				}

				message = line.substring(position).trim();

				lineCount++;
				if(logList != null)
				{
					// Note: we must go through all the lines even when we have already got the maxEntry
					// lines for the purpose to get counts
					if(lineCount > skipIndex && entryCount < maxEntry)
					{
						entryCount++;
						entry = new LogEntry(time, level, action, message);
						logList.add(entry);
					}
				}
				if(logCount != null)
				{
					if("info".equals(level))
					{
						logCount.infoCount++;
					}
					else if("erro".equals(level))
					{
						logCount.errorCount++;
					}
					else if("warn".equals(level))
					{
						logCount.warnCount++;
					}
					else if("hide".equals(level))
					{
						logCount.hiddenCount++;
					}
				}
			}
		}
		finally
		{
			in.close();
		}

		return lineCount;
	}

	private static LogBracket findBracket(String s, int begin_index)
	{
		char start_char = '[';
		char end_char = ']';

		if(s == null || "".equals(s) || begin_index < 0 || begin_index >= s.length())
		{
			return null;
		}
		int start_pos = s.indexOf(start_char, begin_index);
		if(start_pos == -1)
		{
			return null;
		}

		int end_pos = s.indexOf(end_char, start_pos + 1);
		if(end_pos == -1)
		{
			return null;
		}
		return new LogBracket(start_pos, end_pos);
	}

	public static void moveLogs(File oldDir, File newDir)
	{
		File[] fa = null;
		try
		{
			fa = oldDir.listFiles();
		}
		catch(Throwable t)
		{
			return;
		}

		if(fa == null || fa.length <= 0)
		{
			return;
		}
		else
		{
			if(!newDir.exists())
			{
				FileUtil.mkdirs(newDir, true);
			}
		}

		File fNew;
		String f;
		for(int i = 0; i < fa.length; i++)
		{
			File file = fa[i];
			if(file.isFile())
			{
				f = file.getName();
				if(f.endsWith(".log"))
				{
					fNew = new File(newDir, f);
					file.renameTo(fNew);
				}
			}
		}
		fa = oldDir.listFiles();
		if(fa.length <= 0)
		{
			FileUtil.deleteFile(oldDir);
		}
	}

	public static void moveLogsToBackup(AbstractCommandInfo aci, String jobUid)
	{
		File backupDir = aci.getLogDir();
		File oldDir = new File(backupDir, jobUid);
		File newDir = new File(oldDir, "Backup");
		moveLogs(oldDir, newDir);
	}

	protected String rotate()
	{
		return "[Thread-BackupJobLogger] ";
	}

	public void startLogThread()
	{
		String threadName = rotate() + "[" + setName + "][" + jobName + "]";
		logThread = new Thread(this, threadName);
		logThread.setPriority(Thread.MIN_PRIORITY);
		logThread.setDaemon(true);
		logThread.start();
	}

	/**
	 * Returns the log file under the specified backup job details.
	 */
	public static File prepareLogFile(File outputDir, String setName, String jobName, boolean isLog) throws IOException, InterruptedException
	{
		File logFolder = getBackupFolder(outputDir, setName);
		File logFile = getLogFile(outputDir, setName, jobName);
		if(isLog)
		{
			prepareLogDirs(logFolder, logFile);
		}
		return logFile;
	}

	/**
	 * Attempts to create the log dir and logFile if they don't already exists and then attempts to set correct permissions for
	 * the log folder and its contents
	 *
	 * @param logFolder Log folder to create
	 * @param logFile   Log File to create
	 * @throws IOException          If an error occurred when creating the log folder or file
	 * @throws InterruptedException If an error occurred when changing permissions to the log folder
	 */
	protected static void prepareLogDirs(File logFolder, File logFile) throws IOException, InterruptedException
	{
		// If the log folder doesn't exist
		if(!FileUtil.exists2(logFolder))
		{
			// Create the log folder and parents dirs
			FileUtil.mkdirs(logFolder, true);
		}

		// Force permissions to be set so we can write our log files
		FileUtil.chmodRecursive(logFolder, "755");

		// If the log file hasn't been created
		if(!logFile.exists())
		{
			// Create it
			FileUtil.createNewFile(logFile);
		}
	}

	public String getVersion() throws IOException
	{
		synchronized(BackupJobLogger.class)
		{
			version = null;
			parseLog(getFile(), null, 0, 0, "", "");
			return version;
		}
	}
	
	public boolean hasNextFullBackup() throws IOException
	{
		synchronized(BackupJobLogger.class)
		{
			nextFullBackupFlag = false;
			parseLog(getFile(), null, 0, 0, "", "");
			return nextFullBackupFlag;
		}
	}
}
