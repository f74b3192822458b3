package com.ixdaria.obs.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.WeakHashMap;

import com.ixdaria.cbs.FileStorage;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.obs.core.dbs.admin.logdb.LogDBInfo;
import com.ixdaria.obs.core.dbs.admin.logdb.ReplicationLog;
import com.ixdaria.obs.core.dbs.admin.logdb.ReplicationLog$Row;
import com.ixdaria.obs.core.dbs.admin.logdb.SystemLog;
import com.ixdaria.obs.core.dbs.admin.logdb.SystemLogRowIterator;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.core.lic.LicenseManager;

import lombok.SneakyThrows;

/**
 * The server's places and settings that every part of the server reads: the home directory
 * and the directories under it, the date and time formats of the pages and reports, the
 * debug log, and the threads that are reading a client's upload (so that a shutdown can
 * interrupt them).
 *
 * <p>The home directory is the system property "obs.home", else Tomcat's "catalina.base",
 * else the working directory. The date and time formats stay empty until the settings set
 * them (applyDateTimeFormat); an empty format means "use the page's default".</p>
 */
public class ServerConfig
{
	private static final ServerConfig instance = new ServerConfig();

	/** The OBS home directory. */
	public static final File homeDir = resolveHome();

	/** The directory of the installation (same as the home directory). */
	public static final File baseDir = homeDir;

	/** The path of the installation, for the command lines of the server-side jobs. */
	public static final String appHome = homeDir.getAbsolutePath();

	/** Tomcat's base directory ("catalina.base"), else the installation. */
	public static final String catalinaBase = System.getProperty("catalina.base", appHome);

	/** Tomcat's server.xml (its connectors and certificates), which the settings pages update. */
	public static final File serverXmlFile = new File(new File(catalinaBase, "conf"), "server.xml");

	/** The settings directory. */
	public static final File confDir = new File(homeDir, "conf");

	/** The system directory (logs, databases, policies). */
	public static final File systemDir = new File(homeDir, "system");

	/** The directory of the server's own databases (the push notification store and the like). */
	public static final File dbDir = new File(systemDir, "db");

	/** The directory of the block databases of the backup file indexes. */
	public static final File bdbHome = new File(systemDir, "bdb");

	/** The temporary directory of the server. */
	public static final File tempDir2 = new File(homeDir, "temp");

	/** The installers and files the clients download. */
	public static final File DOWNLOAD_HOME = new File(homeDir, "download");

	/** The login key of the default user profile, and of the global filter profile. */
	public static final String defaultUserKey = "%default%";
	public static final String globalFilterUserKey = "%globalfilter%";

	/** User's name of the default user profile's key (the profile whose backup sets new users get). */
	public static final String DEFAULT_POLICY_USER = defaultUserKey;

	/**
	 * User's name of the other special profile, the global filter profile's key: like the default
	 * profile it is no backup user (cxp.User: no generated user ID, no default allowed IP entries)
	 * and its backup sets are the templates the filters of every user's sets are taken from.
	 */
	public static final String TEMPLATE_USER = globalFilterUserKey;

	// Date and time formats of the settings; "" means "use the default of the page".
	public static volatile String dateMask = "";
	public static volatile String timeMask = "";
	public static volatile String timeMaskWithoutSecond = "";
	public static volatile String timeMaskWithSecond = "";
	public static volatile String amPmTimeFormat = "";
	public static volatile String dateFormat = "";
	public static volatile String timeFormat = "";
	public static volatile String customDateFormat = "";
	public static volatile String customTimeFormat = "";
	public static volatile String customYearDateFormat = "";
	public static volatile String dateFormatOverride = "";

	/** The oldest client version among the users' backup sets; "" while unknown. */
	private static volatile String oldestClientVersion = "";

	private static volatile boolean debugLogEnabled = Boolean.getBoolean("obs.debug");

	private static final Set<Thread> managedThreads = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Thread, Boolean>()));

	protected ServerConfig()
	{
	}

	public static ServerConfig getInstance()
	{
		return instance;
	}

	private static File resolveHome()
	{
		String home = System.getProperty("obs.home");
		if (home == null || home.isEmpty())
			home = System.getProperty("catalina.base");
		if (home == null || home.isEmpty())
			home = System.getProperty("user.dir", ".");
		return new File(home).getAbsoluteFile();
	}

	// ------------------------------------------------------------------ directories

	public static File getObsHomeDir()
	{
		return homeDir;
	}

	public static File getHomeDir()
	{
		return homeDir;
	}

	/** The directory of the advertisements shown on the console and the clients. */
	public static File getAdsDir()
	{
		return new File(systemDir, "ads");
	}

	/** The directory of the group policies (policyList.xml and its rotated copies). */
	public static File getPoliciesDir()
	{
		return new File(systemDir, "policies");
	}

	/** The temporary directory, made when missing. */
	public static File getTempDir()
	{
		if (!tempDir2.isDirectory())
			tempDir2.mkdirs();
		return tempDir2;
	}

	/** The temporary directory under which the server-side jobs make their working directories. */
	public static File getBaseTempDir()
	{
		return getTempDir();
	}

	public static File getDefaultTempDir()
	{
		return getTempDir();
	}

	/** The canonical path of a file, or its absolute path where the canonical one cannot be read. */
	public static String getCanonicalPathSafe(File file)
	{
		if (file == null)
			return "";
		try
		{
			return file.getCanonicalPath();
		}
		catch (IOException e)
		{
			return file.getAbsolutePath();
		}
	}

	/** A path in the one form in which two names of the same directory compare equal (User.getTopDir). */
	public static String getNormalizedPath(File file)
	{
		return getCanonicalPathSafe(file);
	}

	public static String getCanonicalPathSafe(String path)
	{
		return path == null ? "" : getCanonicalPathSafe(new File(path));
	}

	// ------------------------------------------------------------------ date and time formats

	/**
	 * Sets the date and time formats of the settings ("yyyy-MM-dd", "HH:mm"); an empty or null
	 * format clears it. The time format is kept with and without seconds.
	 */
	public static void applyDateTimeFormat(String date, String time)
	{
		String d = date == null ? "" : date.trim();
		String t = time == null ? "" : time.trim();
		String withoutSecond = t.replaceAll("[:.]ss", "");
		String withSecond = t.isEmpty() || t.contains("ss") ? t : t.replaceFirst("mm", "mm:ss");
		dateMask = d;
		dateFormat = d;
		customDateFormat = d;
		dateFormatOverride = d;
		customYearDateFormat = d;
		timeMask = t;
		timeFormat = t;
		customTimeFormat = t;
		timeMaskWithoutSecond = withoutSecond;
		timeMaskWithSecond = withSecond;
		amPmTimeFormat = t.isEmpty() ? "" : (t.contains("a") ? t : withoutSecond.replace("HH", "hh") + " a");
	}

	public static String getDateFormat()
	{
		return dateFormat;
	}

	public static String getDateFormat2()
	{
		return dateMask;
	}

	public static String getTimeFormat()
	{
		return timeFormat;
	}

	public static String getTimeFormatWithoutSecond()
	{
		return timeMaskWithoutSecond;
	}

	public static String getCustomDateFormat()
	{
		return customDateFormat;
	}

	public static String getCustomYearDateFormat()
	{
		return customYearDateFormat;
	}

	/** Midnight of the first day of the month of the date. */
	public static long getMonthStartMillis(Date date)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	// ------------------------------------------------------------------ client versions

	/** Records the oldest client version among the users' backup sets. */
	public static void setOldestClientVersion(String version)
	{
		oldestClientVersion = version == null ? "" : version;
	}

	/** Whether some backup set is still run by a client older than the version. */
	public static boolean hasOldClientVersion(String version)
	{
		String oldest = oldestClientVersion;
		return !oldest.isEmpty() && compareVersion(oldest, version) < 0;
	}

	public static boolean checkVersion(String version)
	{
		return hasOldClientVersion(version);
	}

	/** Whether every client is at the version or newer. */
	public static boolean isVersionSupported(String version)
	{
		return !hasOldClientVersion(version);
	}

	/** Compares dotted version numbers: negative, zero or positive. */
	public static int compareVersion(String v1, String v2)
	{
		String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
		String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++)
		{
			long x = i < a.length ? number(a[i]) : 0;
			long y = i < b.length ? number(b[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	private static long number(String s)
	{
		int end = 0;
		while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end)))
			end++;
		return end == 0 ? 0 : Long.parseLong(s.substring(0, end));
	}

	// ------------------------------------------------------------------ XML

	/** " name=\"value\"" with the value escaped for an XML attribute. */
	public static String toXmlAttribute(Object name, Object value)
	{
		StringBuilder sb = new StringBuilder(" ").append(name).append("=\"");
		String v = value == null ? "" : value.toString();
		for (int i = 0; i < v.length(); i++)
		{
			char c = v.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				case '\n': sb.append("&#10;"); break;
				case '\r': sb.append("&#13;"); break;
				case '\t': sb.append("&#9;"); break;
				default: sb.append(c);
			}
		}
		return sb.append('"').toString();
	}

	public static String formatAttribute(Object name, Object value)
	{
		return toXmlAttribute(name, value);
	}

	// ------------------------------------------------------------------ debug log

	public static void setDebugLogEnabled(boolean b)
	{
		debugLogEnabled = b;
	}

	public static boolean isDebugLogEnabled()
	{
		return debugLogEnabled;
	}

	public static boolean isDebugLogging()
	{
		return debugLogEnabled;
	}

	/** The debug log: logs/debug.log under the home directory. */
	public static File getDebugLogFile()
	{
		return new File(new File(homeDir, "logs"), "debug.log");
	}

	/** Writes a line to the debug log when it is on: the time, the thread, the message. */
	public static void debug(String msg)
	{
		if (!debugLogEnabled)
			return;
		File f = getDebugLogFile();
		synchronized (ServerConfig.class)
		{
			f.getParentFile().mkdirs();
			try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f, true), StandardCharsets.UTF_8)))
			{
				pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " [" + Thread.currentThread().getName() + "] " + msg);
			}
			catch (IOException e)
			{
				// the debug log must never stop the server
			}
		}
	}

	public static void logDebug(String msg)
	{
		debug(msg);
	}

	// ------------------------------------------------------------------ managed threads

	/** Registers a thread that reads a client's upload, so that a shutdown can interrupt it. */
	public static void addManagedThread(Thread t)
	{
		if (t != null)
			managedThreads.add(t);
	}

	/** Unregisters a thread; whether it was registered. */
	public static boolean hasManagedThread(Thread t)
	{
		return t != null && managedThreads.remove(t);
	}

	public static void registerThread(Thread t)
	{
		addManagedThread(t);
	}

	public static void unregisterThread(Thread t)
	{
		hasManagedThread(t);
	}

	/** Interrupts every registered thread (at shutdown). */
	public static void interruptManagedThreads()
	{
		Thread[] threads;
		synchronized (managedThreads)
		{
			threads = managedThreads.toArray(new Thread[0]);
		}
		for (Thread t : threads)
			t.interrupt();
	}

	// ------------------------------------------------------------------ logged file storage

	/**
	 * The file storage the server's temporary B+tree tables are written through (the first argument of
	 * BlockDB2: the advanced page's file-listing table): the logged file storage, null = java.io.
	 */
	public static FileStorage getTempDBPath()
	{
		return getLfsManager();
	}

	/** Where the server's temporary B+tree tables are kept (BlockDB2's location): the temporary directory. */
	public static File getTempDBContext()
	{
		return getTempDir();
	}

	/** The event source of the backup set checks (BackupFileSetHandler registers and logs on it). One a server. */
	private static final com.ixdaria.obs.core.bfs.BackupSetEventSource configEventSource = new com.ixdaria.obs.core.bfs.BackupSetEventSource();

	public static com.ixdaria.obs.core.bfs.BackupSetEventSource getConfigEventSource()
	{
		return configEventSource;
	}

	/**
	 * The event source of the replication side (BackupFileSetHandler.unregister takes its job listener
	 * off it); listeners attach with addListener. One a server.
	 */
	private static final com.ixdaria.cbs.GeneralEvent<com.ixdaria.cbs.GeneralEventListener> replicationEventSource = new com.ixdaria.cbs.GeneralEvent<>();

	public static com.ixdaria.cbs.GeneralEvent<com.ixdaria.cbs.GeneralEventListener> getReplicationEventSource()
	{
		return replicationEventSource;
	}

	/** The logged file storage of the server; null until the start-up opens it. */
	private static volatile FileStorage lfsManager;

	/** The logged file storage of the server, or null when it is not open (callers then use java.io). */
	public static FileStorage getLfsManager()
	{
		return lfsManager;
	}

	public static FileStorage getFileStorage()
	{
		return getLfsManager();
	}

	/** Set by the start-up once the logged file storage is open, and cleared at shutdown. */
	public static void setLfsManager(FileStorage fs)
	{
		lfsManager = fs;
	}

	// ------------------------------------------------------------------ data-store manager

	private static volatile DbsManager dbsManager;

	/** The server's data-store manager (users, backup sets, logs, job records), made on first use. */
	public static DbsManager getDbsManager()
	{
		DbsManager m = dbsManager;
		if (m == null)
		{
			synchronized (ServerConfig.class)
			{
				if (dbsManager == null)
					dbsManager = new DbsManager();
				m = dbsManager;
			}
		}
		return m;
	}

	public static DbsManager removeUnsafeUserXmlValues()
	{
		return getDbsManager();
	}

	/** The server's DbsManager, the name DeltaMergeJob reaches the user database by (getUser, openBackupJobDb). */
	public static DbsManager getUserDbManager()
	{
		return getDbsManager();
	}

	public static DbsManager getDbsMgr()
	{
		return getDbsManager();
	}

	// ------------------------------------------------------------------ log database

	/**
	 * The server's log database (SQLite): the system log entries of the error types (the daily
	 * system log files hold every entry), which the consolidated reports search by date, user and
	 * type. It holds the entries from its creation date on (getLogDbLastSeq); older ones are only
	 * in the files.
	 */
	public static final File logDbFile = new File(new File(systemDir, "logdb"), "log.db");

	private static final String LOG_DB_CREATE_DATE = "LogDbCreateDate";

	private static Connection logDb;
	private static SystemLog logDbSystemLog;
	private static ReplicationLog logDbReplicationLog;
	private static LogDBInfo logDbInfo;

	/** Opens the log database on first use, making its tables and its creation date when new. */
	private static synchronized Connection openLogDb() throws SQLException
	{
		if (logDb == null || logDb.isClosed())
		{
			logDbFile.getParentFile().mkdirs();
			Connection c = DriverManager.getConnection("jdbc:sqlite:" + logDbFile.getAbsolutePath());
			c.setAutoCommit(false);
			logDbSystemLog = new SystemLog(c);
			logDbReplicationLog = new ReplicationLog(c);
			logDbInfo = new LogDBInfo(c);
			if (readLogDbCreateDate(c) < 0)
			{
				logDbInfo.insertRow(c, LOG_DB_CREATE_DATE, Long.toString(System.currentTimeMillis()));
				c.commit();
			}
			logDb = c;
		}
		return logDb;
	}

	private static long readLogDbCreateDate(Connection c)
	{
		try
		{
			return logDbInfo.getCreateDate(c);
		}
		catch (RuntimeException e)
		{
			// no creation date yet (a new database)
			return -1;
		}
	}

	/**
	 * Adds an entry of an error type to the log database (obs.core.dbs.admin.SystemLog.writeLog
	 * passes each one): its time, the ordinal of its log type, the message, and the two tags of
	 * the system log row. The first tag is the user the entry concerns, "login" or, for an
	 * administrator's action, "login#owner" (UserKeyBuilder.appendAdminSuffix): the part before
	 * the '#' is stored as the backup user, the part after it as the system user. The second tag
	 * (the IP address or category) has no column; the IP stays in the message, where the
	 * searches find it.
	 */
	@SneakyThrows
	public static synchronized void addSystemLog(long date, int type, String msg, String tag1, String tag2)
	{
		Connection c = openLogDb();
		String user = tag1 == null ? "" : tag1;
		int hash = user.indexOf('#');
		String backupUser = hash < 0 ? user : user.substring(0, hash);
		String systemUser = hash < 0 ? "" : user.substring(hash + 1);
		logDbSystemLog.addLog(c, date, type, msg == null ? "" : msg, backupUser, systemUser);
		c.commit();
	}

	/**
	 * The entries of the log type between the two times (inclusive), of the system user and of
	 * the backup user (null for any), grouped by backup user and IP address, with their first and
	 * last time and count.
	 */
	@SneakyThrows
	public static synchronized SystemLogRowIterator querySystemLogs(long start, long end, String systemUserName, String backupUserName, int type)
	{
		Connection c = openLogDb();
		return new SystemLogRowIterator(logDbSystemLog.searchByDateUserIp(c, start, end, systemUserName, backupUserName, type));
	}

	/** The entries between the two times (inclusive), one row a log type and backup user. */
	@SneakyThrows
	public static synchronized SystemLogRowIterator queryAllSystemLogs(long start, long end)
	{
		Connection c = openLogDb();
		return new SystemLogRowIterator(logDbSystemLog.searchGroupedByDate(c, start, end));
	}

	/** Whether the log database already holds an entry with the message (to log a repeated error once). */
	public static synchronized boolean hasSystemLog(String msg) throws SQLException
	{
		Connection c = openLogDb();
		SystemLogRowIterator rows = new SystemLogRowIterator(logDbSystemLog.searchByDateAndMessage(c, msg, 0L, Long.MAX_VALUE, 0, 1));
		try
		{
			return rows.hasNext();
		}
		finally
		{
			rows.close();
		}
	}

	/**
	 * The replication log entries of the log database (its ReplicationLog table) between the two
	 * times (inclusive), by date, from row startRow on, at most rowCount rows (-1 for all): the
	 * part ReplicationProblemReport reads from the log database's creation date on (getLogDbLastSeq).
	 */
	@SneakyThrows
	public static synchronized RowIterator<ReplicationLog, ReplicationLog$Row> listReplicationLogs(long start, long end, int startRow, int rowCount)
	{
		Connection c = openLogDb();
		return logDbReplicationLog.searchByDateRange(c, start, end, startRow, rowCount);
	}

	/** The time from which the log database holds the entries (its creation time). */
	@SneakyThrows
	public static synchronized long getLogDbLastSeq()
	{
		return readLogDbCreateDate(openLogDb());
	}

	/** Whether the system log already holds this message (EditUser logs an unreachable user home once): hasSystemLog. */
	public static boolean isAlreadyLogged(String msg) throws SQLException
	{
		return hasSystemLog(msg);
	}

	// ------------------------------------------------------------------ licence

	private static final LicenseManager licenseManager = new LicenseManager();

	/** The holder of the server's licence (none is granted in this build). */
	public static LicenseManager getLicenseManager()
	{
		return licenseManager;
	}

	/** The licence that grants nothing, which getLicense answers while no licence is held. */
	private static final License2 noLicense = new License2()
	{
	};

	/**
	 * The server's licence as the checks on the running server read it (FreeTrialSettings,
	 * EditBackupSet): the licence manager's when one is held. None is held in this build, so it is
	 * the licence that grants nothing (no module, no trial, expired).
	 */
	public License2 getLicense()
	{
		try
		{
			return licenseManager.getLicense();
		}
		catch (LicenseException e)
		{
			return noLicense;
		}
	}

	/** The name the held licence is issued to; "" while none is held. */
	public String getLicenseName()
	{
		return licenseManager.getLicenseeName();
	}

	/** The running server's settings hub (getInstance). */
	public static ServerConfig getActiveInstance()
	{
		return getInstance();
	}

	/** The running server's settings hub (getInstance), the name the user-settings alert report uses. */
	public static ServerConfig getServer()
	{
		return getInstance();
	}

	/**
	 * The server's started/stopping state, which callers test with isStopping()/isStopped() before
	 * they start a job or a transfer: the console hub DestinationManager holds it (set when the cbs
	 * context starts and is destroyed).
	 */
	public static com.ixdaria.cbs.DestinationManager getServerStatus()
	{
		return com.ixdaria.cbs.DestinationManager.getInstance();
	}

	// ------------------------------------------------------------------ cloud edition

	/**
	 * Whether this server is the cloud (CBK Go) edition, whose predefined destinations and items
	 * the settings page and start-up manage (EditConfigBean, InitFile2). In no file; an edition
	 * this build is not: off.
	 */
	public static boolean isCbkGoEnabled()
	{
		return false;
	}

	/** Whether the predefined destinations are the CBK Go drive's ("cbkGo") rather than the vendor's: only on that edition. */
	public static boolean isCbkGoMode()
	{
		return isCbkGoEnabled();
	}

	/** Whether the cloud edition's predefined destinations are immutable (not editable on the settings page): only on that edition. */
	public static boolean isImmutablePredefinedDest()
	{
		return isCbkGoEnabled();
	}

	/**
	 * Whether server-side job texts (the CBS destination name DataIntegrityCheckJob/BackupRunJob pass
	 * to the child process) are taken in the default language, English, rather than in the owner's
	 * language. No setting in any copy sets it: off by default, so the names keep following the
	 * owner's language as before; the server start may switch it on.
	 */
	private static volatile boolean defaultLanguage = false;

	public static boolean useDefaultLanguage()
	{
		return defaultLanguage;
	}

	public static void setUseDefaultLanguage(boolean useDefault)
	{
		defaultLanguage = useDefault;
	}
}
