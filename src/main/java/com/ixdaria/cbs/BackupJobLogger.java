/*
 * Writes a backup set's job log as timestamped, level-tagged lines through the inherited file
 * logger, and reads such logs back into entries with filtering, paging and per-level counts. Log
 * files sit at baseDir/bsetName/Backup/logName.log, and the static helpers build those paths,
 * create the folder and file, and move .log files from the set folder into Backup. parseLog reads
 * the bracketed fields of each line in order: timestamp, level, an optional action code, an
 * optional runner id, then the message. While parsing it also sets two static fields, which
 * getVersion and hasNextFullBackup reset and read under the class lock that the synchronized
 * parseLog also takes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogTimeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

public class BackupJobLogger
	extends FileLogger {

	protected static final String lineSeparator = System.getProperty("line.separator");

	protected static final byte[] lfBytes = new byte[] { 0x0A };
	protected static final byte[] crBytes = new byte[] { 0x0D };
	protected static final String lfString = new String(lfBytes);
	protected static final String crString = new String(crBytes);

	protected String bsetName;
	protected String logName;
	protected Thread thread = null;
	protected boolean logTimeFlag = true;
	protected Locale locale;
	private static String version;
	/**
	 * Static and shared by all instances, so it reflects whichever file was parsed last.
	 */
	private static  boolean nextFullBackupSeen = false;

	protected BackupJobLogger(AbstractCommandInfo inf, File file) {
		super(file, (long) -1, -1, 5000);
		logTimeFlag = inf.isSyncEnabled();
		locale = Locale.getDefault();
	}

	public BackupJobLogger(AbstractCommandInfo inf, String bsetName, String logName) {
		// The folder and an empty log file are created before the superclass receives the file.
		this(inf, prepareLogFile(inf.getLogDir(), bsetName, logName, true), bsetName, logName);
	}

	public BackupJobLogger(AbstractCommandInfo inf, File file, String bsetName, String logName) {
		this(inf, file);
		this.bsetName = bsetName;
		this.logName = logName;
	}

	public static File getBackupDir(AbstractCommandInfo inf, String bsetName) {
		return getBackupDir(inf.getLogDir(), bsetName);
	}

	public static File getBackupDir(File baseDir, String bsetName) {
		File dir = new File(baseDir, bsetName);
		return new File(dir, "Backup");
	}

	public static File getLogFile(File baseDir, String bsetName, String logName) {
		File dir = getBackupDir(baseDir, bsetName);
		String logFileName = logName + ".log";
		return new File(dir, logFileName);
	}

	protected void writeLog(String msg, String level) {
		// Line breaks become spaces so each message stays on one line; for example "a\nb" is
		// written as "a b".
		msg = StringUtil.StringReplace(msg, lfString, " ");
		msg = StringUtil.StringReplace(msg, crString, " ");
		addMessage(LogTimeUtil.getLogTime(locale, logTimeFlag) + " [" + level + "] " + StringUtil.getWindowsRTLSupportedDisplayString(msg));
	}

	public void logError(String msg) {
		writeLog(msg, "erro");
	}

	public void logHide(String msg) {
		writeLog(msg, "hide");
	}

	public void logInfoMessage(String msg) {
		writeLog(msg, "info");
	}

	public void logWarnMessage(String msg) {
		writeLog(msg, "warn");
	}

	public void logCbs(String msg) {
		writeLog(msg, "cbs");
	}

	public static int parseLog(File file, Collection<BackupLogEntry> l, int skip, int count, String localRunBy, String status) {
		return parseLog(file, l, skip, count, localRunBy, status, "");
	}

	public static int parseLog(File file, Collection<BackupLogEntry> l, int skip, int count, String localRunBy, String status, String action) {
		return parseLog(file, l, skip, count, localRunBy, status, action, null, null);
	}

	public static int parseLog(File file, Collection<BackupLogEntry> l, int skip, int count, String localRunBy, String status, String action, LogCounts counts, ArrayList<String> runBys) {
		return parseLog(file, l, skip, count, localRunBy, status, action, counts, runBys, new LogFilter());
	}

	@SneakyThrows
	protected static synchronized int parseLog(File file, Collection<BackupLogEntry> l, int skip, int count, String localRunBy, String status, String action, LogCounts counts, ArrayList<String> runBys, LogFilter logFilter) {
		if(counts != null) {
			counts.reset();
		}

		// counts has already been reset when a negative skip or count returns 0 without opening
		// the file.
		if (skip < 0 || count < 0) return 0;

		int result = 0, counting = 0;
		BackupLogEntry lastLog = null;
		String timeStamp = null, logRunBy = "";
		String itemLevel, logLine, itemAction, logMsg = null;
		Bracket bracket = null;

		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
		try {
			while ((logLine = br.readLine()) != null) {
				logLine = logLine.trim();
				if ("".equals(logLine)) continue;

				if (Pattern.matches(".*v\\d+(\\.\\d+){3} ]$", logLine)) {
					version = logLine.substring(logLine.lastIndexOf("v")+1, logLine.lastIndexOf(" ]"));
				}

				bracket = findBracket(logLine, 0);											// timestamp
				timeStamp = bracket != null ? logLine.substring(bracket.start + 1, bracket.end) : null;
				// A line with no bracket is appended, with no separator, to the last entry added
				// to l; lastLog stays null when l is null or the page is full.
				if (timeStamp == null) {
					if (lastLog != null) {
						lastLog.message += logLine;
					}
					continue;
				} else if (!Pattern.matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}(| AM| PM)", timeStamp)) {
					continue;
				}

				bracket = findBracket(logLine, bracket.end + 1);							// status
				itemLevel = bracket != null ? logLine.substring(bracket.start + 1, bracket.end) : null;
				if (itemLevel == null) {
					continue;
				} else if ("hide".equals(itemLevel)) {
					// The marker is checked before the status filter, so the flag is set even when
					// hide lines are left out of the result.
					if (logLine.indexOf("DB_NEXT_FULL_BACKUP") > 0) {
						nextFullBackupSeen = true;
					}

					if (!"hide".equals(status)) {
						continue;
					}
				} else {
					// cbs lines and unknown levels are never returned or counted.
					if ("cbs".equals(itemLevel)) {
						continue;
					} else if (!"info".equals(itemLevel) && !"erro".equals(itemLevel) && !"warn".equals(itemLevel)) {
						continue;
					}
				}

				// An empty status accepts info, erro and warn; hide lines pass only when status is
				// "hide".
				if (!"".equals(status) && !itemLevel.equals(status)) {
					continue;
				}

				int offset = bracket.end + 1;
				bracket = findBracket(logLine, offset);										// action code
				itemAction = bracket != null ? logLine.substring(bracket.start + 1, bracket.end) : null;
				// A third bracket counts as an action code only when the filter recognises it;
				// otherwise offset is unchanged and the same bracket is read again as the job
				// name.
				if (itemAction != null && logFilter != null && logFilter.isActionCode(itemAction)) {
					offset = bracket.end + 1;
				} else {
					itemAction = null;
				}

				if (logFilter != null) {
					if (!logFilter.matchesLevel(itemAction, action)) {
						continue;
					}
				}

				bracket = findBracket(logLine, offset);										// job name
				String logJobName = bracket != null ? logLine.substring(bracket.start + 1, bracket.end) : null;
				// "-" is removed from the message. A numeric id is recorded once in runBys and
				// removed when it equals localRunBy. A line with any other id is skipped when
				// localRunBy is non-empty, but keeps the id in its message when localRunBy is
				// empty. Any other text stays in the message.
				if (logJobName != null) {
					if ("-".equals(logJobName)) {
						offset = bracket.end + 1;
					} else if (logJobName.matches("[\\-]?\\d+")) {
						if (runBys != null && !runBys.contains(logJobName)) {
							runBys.add(logJobName);
						}

						if (logJobName.equals(localRunBy)) {
							offset = bracket.end + 1;
						} else if (!"".equals(localRunBy)) {
							continue;
						}
					}
				}

				logMsg = logLine.substring(offset).trim();

				result += 1;
				if(l != null && result > skip && counting < count) {
					counting++;
					lastLog = new BackupLogEntry(timeStamp, itemLevel, itemAction, logMsg);
					l.add(lastLog);
				}

				// Counts cover all matching lines, not only the page added to l.
				if(counts != null) {
					if("info".equals(itemLevel)) {
						counts.infoCount++;
					} else if("erro".equals(itemLevel)) {
						counts.errorCount++;
					} else if("warn".equals(itemLevel)) {
						counts.warnCount++;
					} else if("hide".equals(itemLevel)) {
						counts.hideCount++;
					}
				}
			}
		} finally {
			br.close();
		}

		return result;
	}

	private static Bracket findBracket(String s, int offset) {
		// Finds the first '[' at or after offset and the next ']' after it; returns null on a null
		// or empty string, an offset out of range, or an unmatched bracket.
		int sLen = s != null ? s.length() : 0;
		if (s == null || "".equals(s) || offset < 0 || offset >= sLen) return null;

		char left = '[', right = ']';
		int i = s.indexOf(left, offset);
		if (i == -1) return null;
		int j = s.indexOf(right, i+1);
		if (j == -1) return null;
		return new Bracket(i, j);
	}

	public static void moveLogs(File oldDir, File newDir) {
		File[] files = null;
		try {
			files = oldDir.listFiles();
		} catch (Throwable t) {
			return;
		}

		if (files == null || files.length <= 0) return;

		if (!newDir.exists()) {  // create Backup directory
			FileUtil.mkdirs(newDir, true);
		}

		File file;
		String fileName;
		for (int i=0; i < files.length; i++) {
			file = files[i];

			// Only regular files ending in ".log" are moved, and subfolders such as Backup itself
			// stay in place.
			if (!file.isFile()) continue;

			fileName = file.getName();

			if (!fileName.endsWith(".log")) continue;

			file.renameTo(new File(newDir, fileName));
		}

		if (oldDir.listFiles().length <= 0) {  // delete old directory once empty
			FileUtil.delete(oldDir);
		}
	}

	public static void moveBackupLogs(AbstractCommandInfo inf, String bsetName) {
		File dir = inf.getLogDir();
		File oldDir = new File(dir, bsetName);
		File newDir = new File(oldDir, "Backup");
		moveLogs(oldDir, newDir);
	}

	protected String rotateIfNeeded() {
		return "[Thread-BackupJobLogger] ";
	}

	public void startThread() {
		// For set "S1" and log "Job" the name is "[Thread-BackupJobLogger] [S1][Job]"; the prefix
		// comes from rotateIfNeeded, so a subclass can change it.
		String threadName = rotateIfNeeded() + "[" + bsetName + "][" + logName + "]";
		thread = new Thread(this, threadName);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.setDaemon(true);
		thread.start();
	}

	public static File prepareLogFile(File baseDir, String bsetName, String logName, boolean toCreate) {
		File dir = getBackupDir(baseDir, bsetName);
		File logFile = getLogFile(baseDir, bsetName, logName);

		if (toCreate) {
			ensureLogFile(dir, logFile);
		}
		return logFile;
	}

	protected static void ensureLogFile(File logDir, File file) {
		if (!FileUtil.exists(logDir)) {
			FileUtil.mkdirs(logDir, true);
		}
		// The folder mode is set to 755 on every call, even when the folder already existed.
		FileUtil.changeFileModes(logDir, "755");

		if (!file.exists()) {
			FileUtil.createFile(file);
		}
	}

	public String getVersion() {
		// The class lock covers the reset, the parse and the read, so no other parse can overwrite
		// the field in between. It is the lock that parseLog takes, and re-entering it is allowed.
		synchronized (BackupJobLogger.class) {
			version = null;
			// With a null list and count 0, the parse only updates the static fields; the result
			// is null if no version line is found.
			parseLog(getFile(), null, 0, 0, "", "");

			return version;
		}
	}

	public boolean hasNextFullBackup() {
		synchronized (BackupJobLogger.class) {
			// The flag is cleared first, so it reports only whether this file holds a hide line
			// containing DB_NEXT_FULL_BACKUP.
			nextFullBackupSeen = false;
			parseLog(getFile(), null, 0, 0, "", "");

			return nextFullBackupSeen;
		}
	}
}
