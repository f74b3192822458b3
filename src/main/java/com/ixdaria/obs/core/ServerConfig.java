package com.ixdaria.obs.core;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.ixdaria.afc.bfs.rps.ReplicationJob;
import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.cbs.OperationLogger;
import com.ixdaria.cbs.OperationManager;
import com.ixdaria.cbs.PolicySetting;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SharedBackupPolicyLookup;
import com.ixdaria.cbs.UserGroupSetting;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.cbs.UserStore;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummaryFiller;
import com.ixdaria.obs.core.dbs.admin.summarydb.JobSummaryDB;
import com.ixdaria.obs.core.serverRun.ServerRunManager;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;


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
public class ServerConfig extends InitFile2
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


	/*
	 * UpdateConfig, after a new system log directory is saved: the files under the old directory
	 * move into the new one (a name already there is kept, the old file stays), so the logs kept there follow
	 * the setting; the built log database (logDbFile) has its own fixed path and does not move. The same
	 * directory, or an old one that is missing, moves nothing.
	 */
	public static void relocateDbFiles(String oldDir, String newDir) throws java.io.IOException
	{
		if (oldDir == null || newDir == null)
			return;
		File from = new File(oldDir).getAbsoluteFile();
		File to = new File(newDir).getAbsoluteFile();
		File[] files = from.listFiles();
		if (from.equals(to) || files == null)
			return;
		to.mkdirs();
		for (File f : files)
		{
			File target = new File(to, f.getName());
			if (!target.exists())
				java.nio.file.Files.move(f.toPath(), target.toPath());
		}
	}

	// ---- obc7 DeleteFileManager.deleteFromReplica

	/**
	 * A replicate configuration of its own for one replica operation on the path and file given
	 * (the caller frees its destination manager and stops it after use). The built ReplicateConfig
	 * can only be made empty (no constructor or setter takes the replica destination, login or
	 * replay manager) and the running replicators' configs must not be stopped by a caller, so
	 * none can be made: refused, which the caller logs as a failed replica delete.
	 */
	public static com.ixdaria.afc.cloud.local.ReplicateConfig createAdHocReplicateConfig(User user, String path, String name)
	{
		throw new IllegalStateException("[ServerConfig.createAdHocReplicateConfig] No replica destination can be set on a new replicate configuration (path=" + path + ", name=" + name + ")");
	}

	// ---- the init step of a new backup set (cxp User.createNewBackupSet)

	/** The init step a new backup set goes through before its defaults are set (see BackupSetInitializer). */
	public static BackupSetInitializer getBackupSetInitializer()
	{
		return BACKUP_SET_INITIALIZER;
	}

	private static final BackupSetInitializer BACKUP_SET_INITIALIZER = new BackupSetInitializer();

	/**
	 * The v6/v7 servers' initBackupSet(set, clientType) step (006/010 GetDefaultBackupSetRqt pass "OBM"), run when a
	 * set is made and before it is given to its user: a set that has no time zone of its own takes the server's
	 * (TimeZone.getDefault), the zone its schedules are read in until it is edited. The init parameter (the client
	 * type) picks nothing here: a v7 set keeps no client type.
	 */
	public static class BackupSetInitializer
	{
		public void initialize(com.ixdaria.obx.cxp.obs.BackupSet backupSet, String initParam)
		{
			if (backupSet != null && (backupSet.getTimezone() == null || "".equals(backupSet.getTimezone())))
			{
				backupSet.setTimezone(java.util.TimeZone.getDefault().getID());
			}
		}
	}

	/*
	 * R4b (config Index.getSuspendDaysList, the free-trial settings): whether the trial users' suspend-days
	 * list offers "Unlimited" (a trial user never suspended). Trial limits fail closed: no.
	 */
	public static boolean allowUnlimited()
	{
		return false;
	}

	// ---- members the obs/* API files call

	private static com.ixdaria.cbs.AdManager advertisementConfig;

	/**
	 * The server's advertisement manager (UpdateUserProfile reads the ad group IDs against it,
	 * AdvertisementUtil.parseAdGroupList): the v7 ServerContext's AdManager over its AdConfig, the ad settings
	 * file in the conf folder (its name is in no file: plainest, "advertisement.xml"), made on first use; a
	 * missing file is written with the defaults (AdConfig).
	 */
	@lombok.SneakyThrows // AdConfig's IOException (reading or first writing the file)
	public static synchronized com.ixdaria.cbs.AdManager getAdvertisementConfig()
	{
		if (advertisementConfig == null)
			advertisementConfig = new com.ixdaria.cbs.AdManager(new com.ixdaria.cbs.AdConfig(new File(confDir, "advertisement.xml")));
		return advertisementConfig;
	}

	/* UpdateConfig: the server's SNMP agent, restarted when the SNMP settings change (006 ServerContext.restartSnmpAgent): the running agent stops, a new one starts on the saved settings (it stays off when SNMP is disabled or its port is 0). */
	private static com.ixdaria.cbs.SnmpAgent snmpAgent = null;

	public static synchronized void restartSnmpAgent()
	{
		if (snmpAgent != null)
			snmpAgent.stop();
		snmpAgent = new com.ixdaria.cbs.SnmpAgent();
		snmpAgent.start2();
	}

	// ------------------------------------------------------------------ settings file (UpdateServerConfig)

	/** The server's settings file object: ServerConfig is the InitFile2 that loads and writes obs.json (getInstance). */
	public static ServerConfig getInitFile()
	{
		return getInstance();
	}

	/** The LDAP settings (UpdateUserProfile: isUseLdap): the server's settings form holds them (useLdap, domain, host). */
	public static EditServerConfigForm getLdapConfig()
	{
		return InitFile2.getServerConfigForm();
	}

	// ------------------------------------------------------------------ free trial (UpdateServerConfig)

	/**
	 * Days after registration at which a free-trial user expires (EditUserProfileBean.getTrialExpireDate): in no
	 * file; a trial grants nothing here, so the trial ends at registration ("0").
	 */
	public static final String FREE_TRIAL_EXPIRE_USER_DAYS = "0";

	/**
	 * The server's free-trial settings (Admin.getEffectiveFreeTrialParam for a non-reseller admin, config.Index):
	 * the server's settings form holds them (InitFile2.applyTrialSettingsToForm).
	 */
	public static EditServerConfigForm getFreeTrialForm()
	{
		return InitFile2.getServerConfigForm();
	}

	/** config.Index's name of getFreeTrialForm (the server-wide free-trial settings form). */
	public static EditServerConfigForm getDefaultConfigForm()
	{
		return getFreeTrialForm();
	}


	/**
	 * Applies a system admin's edited free-trial settings to the server (UpdateServerConfig; a reseller's stay
	 * its own): the server's settings form holds the free-trial settings (InitFile2.applyTrialSettingsToForm),
	 * so the edited form becomes the server's and is written to obs.json. Nothing here grants a licence.
	 */
	public static void applyTrialParam(com.ixdaria.obs.www.system.config.EditServerConfigForm form)
	{
		if (form != InitFile2.getServerConfigForm())
			InitFile2.setServerConfigForm(form);
		InitFile2.saveServerConfigJson();
	}

	// ------------------------------------------------------------------ licence and trial
	// No licence is granted in this build: each member answers the unlicensed state or refuses.

	/** The state of the licence check (LicenseCheckJob): never active, holds no key. */
	private static final com.ixdaria.obs.core.lic.LicenseState licenseState = new com.ixdaria.obs.core.lic.LicenseState();

	public static com.ixdaria.obs.core.lic.LicenseState getLicenseState()
	{
		return licenseState;
	}

	/** Where saveState keeps the licence check state (conf dir; name the plainest the member implies). */
	public static final File licenseStateFile = new File(confDir, "licenseState");

	/** Marker files of the licence check (LicenseCheckJob): its timestamp, the licence-server credentials and host it was given; in the conf dir, names the plainest the fields imply. */
	public static final File timestampFile = new File(confDir, "licenseTimestamp");
	public static final File credentialsFile = new File(confDir, "licenseCredentials");
	public static final File hostFile = new File(confDir, "licenseHost");

	/** Saves the licence check state (its snapshot: the last check time) to licenseStateFile. */
	public static void saveState() throws java.io.IOException
	{
		java.nio.file.Files.write(licenseStateFile.toPath(), licenseState.getSnapshot().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/** The licence-server session the credentials were given in: none (this build signs in to no licence server). */
	public static String getCurrentSession()
	{
		return null;
	}

	/** Holds a licence (LicenseNode): only a valid one is held (LicenseManager.setLicence), none is made in this build. */
	public void setLicense(com.ixdaria.obs.core.lic.License2 license)
	{
		getLicenseManager().setLicence(license);
	}

	/** Reads the licence again: no licence file or key is read in this build, so afterwards none is held. */
	public static void reloadLicense()
	{
		getLicenseManager().setLicence(null);
	}

	/** Checks that a valid licence is held: refuses (LicenseException) while none is, as in this build. */
	public static void checkLicense() throws com.ixdaria.obs.core.lic.LicenseException
	{
		if (!com.ixdaria.obs.core.lic.License2.isValidLicense(getInstance().getLicense()))
			throw new com.ixdaria.obs.core.lic.LicenseException(com.ixdaria.obs.core.lic.LicenseConstants.LICENSE_ERROR_MSG);
	}

	/** The trial gate of ServerRunManager: on, so an expired trial user's job is refused. */
	public static boolean isUnsafeMode()
	{
		return true;
	}

	/** The default backup quota of a trial user (UserProfile.TRIAL_QUOTA): none, no trial is given. */
	public static long getBackupQuotaBytes()
	{
		return 0L;
	}

	/** Login names of the system's own accounts (their suspension checks are not logged); no file gives them, the plainest names. */
	public static final String SYSTEM_LOGIN_NAME = "system";
	public static final String SYSTEM_ADMIN_LOGIN_NAME = "system-admin";

	/** The server's logger (servlet log, system log and user log), set by initialize. */
	private static ServerLogger systemLogger;

	/**
	 * Start-up of the OBS web application (obs.www.ContextListener): keeps the logger the
	 * settings loading logs through, opens the logged file storage (conf/lfsConfig.xml) that the
	 * settings are written through, then loads the settings (InitFile2.initialize) and the stores
	 * that InitFile2 reads at start-up (groups, policies, function areas, system admins, CBK Go
	 * items, users). It reads server.xml once (not forced: the run-on-server connector's port as written,
	 * which Tomcat has bound by now), so that the separate-process jobs get the server's address and port
	 * (ServerXmlConfig.runOnServerPort).
	 */
	public static void initialize(ServerLogger logger) throws SQLException, IOException, InitFileException
	{
		systemLogger = logger;
		new com.ixdaria.cbs.ServerXmlConfig().loadFile(serverXmlFile);
		setLfsManager(com.ixdaria.cbs.LogFileSystem.open(InitFile2.lfsConfigXmlFile, null));
		InitFile2.initialize();
		InitFile2.initUserGroups();
		InitFile2.initOptionsXml();
		InitFile2.initPolicyListXml();
		InitFile2.initFunctionAreaXml();
		InitFile2.loadSystemConfigXml();
		InitFile2.readCbkGoJson();
		InitFile2.populateAzurePredefinedDest();
		InitFile2.readUsersXml();
	}

	public static ServerLogger getSystemLogger()
	{
		return systemLogger;
	}

	/** Same logger, the other name callers use. */
	public static ServerLogger getSystemLog()
	{
		return systemLogger;
	}

	/** The backup users (users.xml) as InitFile2 loaded them. */
	public static UserStore getUserManager()
	{
		return InitFile2.getUsersXml();
	}

	/** Same store, the name the restore jobs and profile readers use for the cached users (getUser, getUsers, save). */
	public static UserStore getUserCache()
	{
		return InitFile2.getUsersXml();
	}

	/** Same store, the other name callers use. */
	public static UserStore getUserStore()
	{
		return InitFile2.getUsersXml();
	}

	/** The backup user of the given id, null if there is none. */
	public User getUser(String userId)
	{
		return getUserManager().getUserById(userId);
	}

	/** The system user's login name and (hashed) password of the settings form (the console's system logon checks). */
	public String getSystemUser()
	{
		return InitFile2.getServerConfigForm().getSystemUser();
	}

	public String getSystemPwd()
	{
		return InitFile2.getServerConfigForm().getSystemPwd();
	}

	/** The backup user of the given id / login name (the users.xml store's lookups). */
	public User getUserById(String userId)
	{
		return getUserManager().getUserById(userId);
	}

	public User getUserByLoginName(String loginName)
	{
		return getUserManager().getUserByName(loginName);
	}

	/** Whether replication goes through the server's proxy: the replication setting of the server's settings form. */
	public boolean isReplicationUseProxy()
	{
		return InitFile2.getServerConfigForm().isReplicationUseProxy();
	}

	/** The user homes of the server's settings form (their paths and quotas). */
	public List<EditServerConfigForm$HomeBean> getUserHomes()
	{
		return InitFile2.getServerConfigForm().getUserHomes();
	}

	/** The settings form (InitFile2's getServerConfigForm), the other names callers use. */
	public static EditServerConfigForm getConfigForm()
	{
		return InitFile2.getServerConfigForm();
	}

	public static EditServerConfigForm getServerSettings()
	{
		return InitFile2.getServerConfigForm();
	}

	/**
	 * The settings form again, the names the report jobs, LoginUser and the replication pages use for
	 * its SMTP servers, admin contacts, system logon, replication and migration flags.
	 */
	public static EditServerConfigForm getUserGroupValid()
	{
		return InitFile2.getServerConfigForm();
	}

	public static EditServerConfigForm userGroupValid()
	{
		return InitFile2.getServerConfigForm();
	}

	private static com.ixdaria.obs.core.dbs.UserCacheManager userCacheManager;

	/** The manager of the cached backup users (login, add, remove, refresh), made on first use. */
	public static synchronized com.ixdaria.obs.core.dbs.UserCacheManager getUserCacheManager()
	{
		if (userCacheManager == null)
		{
			userCacheManager = new com.ixdaria.obs.core.dbs.UserCacheManager();
		}
		return userCacheManager;
	}

	/** The user groups (usergroup.xml) as InitFile2 loaded them. */
	public static UserGroupSetting getUserGroupStore()
	{
		return getUserGroupXml();
	}

	/** Same groups, the other name callers use. */
	public static UserGroupSetting getUserGroups()
	{
		return getUserGroupXml();
	}

	/** Same groups, the name the console pages use for the group store (getUserGroup, addUserGroup, ...). */
	public static UserGroupSetting getUserGroupManager()
	{
		return getUserGroupXml();
	}

	/**
	 * Reseller subscriptions (top-level reseller system users with subscription plans and their default
	 * groups): an edition feature no licence of this build grants, so it answers off.
	 */
	public static boolean isSubscriptionEnabled()
	{
		return false;
	}

	/** The reseller side of the same edition feature: off with it. */
	public static boolean isResellerEnabled()
	{
		return isSubscriptionEnabled();
	}

	/** The same policy groups, the name the console pages use for the policy store (getPolicy, addPolicy, removePolicy, getPolicyList). */
	public static PolicySetting getPolicyManager()
	{
		return getPolicyListXml();
	}

	/** The user groups again, the name the group pages use (getUserGroup, addUserGroup, removeUserGroup, ...). */
	public static UserGroupSetting getUserGroupConfig()
	{
		return getUserGroupXml();
	}

	/** The user groups again, the name the quota reports and the group store itself use (loadKeys, getUserGroup, ...). */
	public static UserGroupSetting serverRun()
	{
		return getUserGroupXml();
	}

	/** The settings form again, the name UserKeyBuilder uses (its system logon and RDR settings). */
	public static EditServerConfigForm getSystemSetting()
	{
		return InitFile2.getServerConfigForm();
	}

	/** The settings form again, the name Index and MigrateV6Data use (its data migration and LDAP settings). */
	public static EditServerConfigForm getSettings()
	{
		return InitFile2.getServerConfigForm();
	}

	private static com.ixdaria.cbs.RestoreLogManager restoreLogManager;

	/** The restore logs of the users' restore jobs (<user home>/db/RestoreLog), written and read through one manager, made on first use. */
	public synchronized com.ixdaria.cbs.RestoreLogManager getRestoreLogManager()
	{
		if (restoreLogManager == null)
		{
			restoreLogManager = new com.ixdaria.cbs.RestoreLogManager();
		}
		return restoreLogManager;
	}

	/** The progress of the jobs running on the server (backup, restore, run-direct: one entry a job), kept in memory. */
	private static final com.ixdaria.obs.core.dbs.ProgressInfoList progressInfoList = new com.ixdaria.obs.core.dbs.ProgressInfoList();

	public static com.ixdaria.obs.core.dbs.ProgressInfoList getProgressInfoList()
	{
		return progressInfoList;
	}

	/** The policy groups (policyList.xml) as InitFile2 loaded them. */
	public static PolicySetting getPolicyStore()
	{
		return getPolicyListXml();
	}

	/** Same logger, the other name callers use. */
	public static ServerLogger getLogger()
	{
		return systemLogger;
	}

	/** The system users (sysuser.xml: admins and the homes they reach), read on first use and kept. */
	private static UserKeyBuilder sysUsers;

	/**
	 * The system users as the v7 server kept them (its UserAccessManager over the system user file),
	 * read from ServerContext.getSysUserFile() on the first call.
	 */
	public static synchronized UserKeyBuilder loadUsersXml()
	{
		if (sysUsers == null)
		{
			sysUsers = new UserKeyBuilder(ServerContext.getSysUserFile());
		}
		return sysUsers;
	}

	/** The same user list (UserKeyBuilder: reload/refresh), the name EditUser uses after it adds or changes a user. */
	public static UserKeyBuilder getUserListCache()
	{
		return loadUsersXml();
	}

	/** The RPS replication of the server (rpsSend.xml), made on first use. */
	private static ReplicationJob replicationJob;

	private static BackupFileManager bfsManager;

	private static ServerRunManager serverRun;

	/**
	 * As the v7 ServerContext.initialize builds its replication system: over rpsSend.xml with the
	 * temp folder as output; the hub has no file cache, event model or message listeners to give it
	 * (InitFile2 reads rpsSend.xml the same way).
	 */
	private static synchronized ReplicationJob getReplicationJob()
	{
		if (replicationJob == null)
		{
			replicationJob = ReplicationJob.create(rpsSendXmlFile, null, null, tempDir, null, null);
		}
		return replicationJob;
	}

	/** The RPS sender settings (the replication job's sender configuration). */
	public static SenderConfig getRpsSender()
	{
		return getReplicationJob().getJob();
	}

	/**
	 * The replication (RPS) job the backup-set file systems send their changes through: the open BFS
	 * updates a file header with it (BackupSetBfs.updateHeader(bf, resourceManager, lfsManager)).
	 */
	public static ReplicationJob getResourceManager()
	{
		return getReplicationJob();
	}

	/** Same replication job, the name BackupFileManager passes to each new BackupSetBfs (its ReplicationJob argument). */
	public static ReplicationJob getRpsSenderFactory()
	{
		return getReplicationJob();
	}

	/**
	 * Whether the backup sets use the v4.4.2 file system layout: the settings form's flag, as the v7
	 * BfsManager reads ServerContext.getServerConfig().isV442FileSystem().
	 */
	public boolean isV442FileSystem()
	{
		return getServerConfig().isV442FileSystem();
	}

	/** The backup job summary log (OBS home/BackupJob), made on first use over the server's log file system. */
	private static com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog backupJobSummaryLog;

	/**
	 * The backup job summary log the console's job views read (ShowBackupJobView). Its records live in
	 * BackupJobSummaryLog.getBackupJobDir() and are written through the server's log file system
	 * (getLfsManager); without one the log cannot be opened.
	 */
	public synchronized com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog getBackupJobSummaryLog()
	{
		if (backupJobSummaryLog == null)
		{
			com.ixdaria.cbs.FileStorage fs = getLfsManager();
			if (!(fs instanceof com.ixdaria.cbs.LogFileSystem))
			{
				throw new IllegalStateException("[ServerConfig.getBackupJobSummaryLog] The server's file storage is not a log file system: " + fs);
			}
			backupJobSummaryLog = new com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog(com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.getBackupJobDir(), (com.ixdaria.cbs.LogFileSystem) fs);
		}
		return backupJobSummaryLog;
	}

	/**
	 * The job summary database (summarydb.JobSummaryDB: backup, restore and utilities job summaries),
	 * opened on first use as jobSummary.db beside cbs.db in the conf folder (the name the local
	 * destination resync leaves alone); the first open moves the summary tables an older cbs.db
	 * still holds into it (JobSummaryDB.migrateFromCBSDb).
	 */
	private static JobSummaryDB jobSummaryDb;

	public static synchronized JobSummaryDB getJobSummaryDb()
	{
		if (jobSummaryDb == null)
		{
			JobSummaryDB db = new JobSummaryDB(new File(confDir, "jobSummary.db").getAbsolutePath());
			File cbsDbFile = new File(confDir, "cbs.db");
			if (cbsDbFile.exists())
				db.migrateFromCBSDb(cbsDbFile.getAbsolutePath());
			jobSummaryDb = db;
		}
		return jobSummaryDb;
	}

	// BackupJobSummaryLog's job-summary DB calls, on the JobSummaryDB of the same role:
	/** Inserts the finished job's summary row (preFlush falls back to saveJobSummaryRowTags when it is there already). */
	public static void saveJobSummaryRow(BackupJobLogRecord rec) throws SQLException
	{
		getJobSummaryDb().addBackupJobSummary(rec);
	}

	/** Writes the given columns of the job's summary row; null columns = insert or update the whole row. */
	public static void saveJobSummaryRowTags(BackupJobLogRecord rec, String[] columns) throws SQLException
	{
		getJobSummaryDb().updateBackupJobSummary(rec, columns);
	}

	/** The summary row of one job (login, backup set, destination, job), or null. */
	public static BackupJobLogRecord findJobSummaryRow(String loginName, String backupSetId, String destinationId, String jobId)
	{
		return getJobSummaryDb().getBackupJobSummary(loginName, backupSetId, destinationId, jobId);
	}

	/** The summary rows of one backup job of a login's backup set (every destination). */
	public static BackupJobSummaryFiller getJobSummaryByKey(String loginName, String backupSetId, String jobId)
	{
		return getJobSummaryDb().listBackupJobs(loginName, backupSetId, jobId);
	}

	/** The summary rows of a backup user in a time window (the flag picks start or end time), no paging. */
	public static BackupJobSummaryFiller queryJobSummary(boolean byStartTime, long fromTime, long toTime, String loginName)
	{
		return getJobSummaryDb().listBackupJobSummary(byStartTime, fromTime, toTime, null, loginName, null, null, null, null, 0, -1);
	}

	/** The number of summary rows of the day (yyyy-MM-dd). */
	public static int countJobSummaryRows(String date)
	{
		return getJobSummaryDb().countBackupJobSummaryLogs(date);
	}

	/** The days (yyyy-MM-dd) that hold summary rows of the user (all users for null). */
	public static List<String> listJobSummaryIds(String loginName)
	{
		return getJobSummaryDb().listBackupJobLogDates(loginName);
	}

	/** A job taken off the running list: its summary row takes the end status (same argument order). */
	public static void addUserJobSummary(User user, String backupSetId, String jobId, String endStatus, String destinationId)
	{
		getJobSummaryDb().setIncompleteEndStatusToBackupJobSummary(user, backupSetId, jobId, endStatus, destinationId);
	}

	/** The backup file manager, built over the replication job as v7 builds its BfsManager. */
	public static synchronized BackupFileManager getBfsManager()
	{
		if (bfsManager == null)
		{
			bfsManager = new BackupFileManager(getReplicationJob());
		}
		return bfsManager;
	}

	/** The manager of server-run jobs (running, pending and submitted backup jobs), made on first use. */
	public static synchronized ServerRunManager getServerRun()
	{
		if (serverRun == null)
		{
			serverRun = new ServerRunManager();
		}
		return serverRun;
	}

	private static com.ixdaria.obs.core.runDirect.RunDirectManager runDirectManager;

	/** The server's run-direct manager (the VMware run-direct sessions and their users' sets), made on first use. */
	public static synchronized com.ixdaria.obs.core.runDirect.RunDirectManager getRunDirectManager()
	{
		if (runDirectManager == null)
		{
			runDirectManager = new com.ixdaria.obs.core.runDirect.RunDirectManager();
		}
		return runDirectManager;
	}

	/** The same manager of server-run jobs, the name EditUser uses (stopping and space freeing jobs). */
	public static ServerRunManager getRunJobManager()
	{
		return getServerRun();
	}

	/**
	 * The settings form again, the names callers use for its system user and replication settings
	 * (getSystemUser/getSystemPwd, isEnableReplication, isReplicateIndividualBset, getRepQuotaErrMsg, ...).
	 */
	public static EditServerConfigForm getSystemSettings()
	{
		return InitFile2.getServerConfigForm();
	}

	public static EditServerConfigForm getReplicationSettings()
	{
		return InitFile2.getServerConfigForm();
	}

	private static OperationManager operationManager;

	/**
	 * The manager of running operations (begin/end of backup, delete and restore operations), made on
	 * first use with its own operation logger as the v7 ServerContext.initialize makes it.
	 */
	public static synchronized OperationManager getOperationTxnManager()
	{
		if (operationManager == null)
		{
			operationManager = new OperationManager(new OperationLogger());
		}
		return operationManager;
	}

	/** The v6-format user group and policy functions (deprecated UserPolicyManager) and the shared backup policy lookup; both hold no state, one of each is kept. */
	private static final UserPolicyManager legacyPolicyStore = new UserPolicyManager();

	private static final SharedBackupPolicyLookup policyHomeStore = new SharedBackupPolicyLookup();

	public static UserPolicyManager getLegacyPolicyStore()
	{
		return legacyPolicyStore;
	}

	public static SharedBackupPolicyLookup getPolicyHomeStore()
	{
		return policyHomeStore;
	}

	/** The shared quota policy lookup (stateless, as the shared backup one): User.checkSharedQuotaPolicy resolves a user's shared quota through it. */
	private static final com.ixdaria.cbs.SharedQuotaPolicyLookup sharedQuotaManager = new com.ixdaria.cbs.SharedQuotaPolicyLookup();

	public static com.ixdaria.cbs.SharedQuotaPolicyLookup getSharedQuotaManager()
	{
		return sharedQuotaManager;
	}

	/**
	 * The top folders of the user homes of the settings form, as the v7 ServerContext.getUserHomeFiles
	 * lists them; User.getHomeDir searches them for a user's home. Both callers ask with true (every
	 * home); the form keeps no other kind of home, so the list is the same either way.
	 */
	public static List<File> getUserHomeFiles(boolean all)
	{
		List<File> files = new ArrayList<File>();
		for (EditServerConfigForm$HomeBean bean : InitFile2.getServerConfigForm().getUserHomes())
		{
			files.add(new File(bean.getPath()));
		}
		return files;
	}

	/** The settings form again, the name the removal jobs use for its replication settings (isEnableReplication, ...). */
	public static EditServerConfigForm getReplicationConfig()
	{
		return InitFile2.getServerConfigForm();
	}

	/** The top folders of every user home (getUserHomeFiles(true)) as an array, as UserCacheManager and AddUser loop over them. */
	public static File[] getUserHomeFileArray()
	{
		List<File> homes = getUserHomeFiles(true);
		return homes.toArray(new File[homes.size()]);
	}

	private static com.ixdaria.obs.core.job.JobScheduler jobManager;

	/**
	 * The server's routine jobs (the obs JobScheduler, made on first use over the job settings form
	 * InitFile2 loaded): the v6 data migration and removal jobs and the scheduled jobs are taken from it.
	 */
	public static synchronized com.ixdaria.obs.core.job.JobScheduler getJobManager()
	{
		if (jobManager == null)
		{
			jobManager = new com.ixdaria.obs.core.job.JobScheduler(InitFile2.getJobForm());
		}
		return jobManager;
	}

	/** The settings form again, the name the console pages use for its system user and password. */
	public static EditServerConfigForm getServerConfig()
	{
		return InitFile2.getServerConfigForm();
	}

	/** Writes the settings form (getSettings) to its file, obs.json (InitFile2.saveServerConfigJson). */
	public static void saveSettings()
	{
		InitFile2.saveServerConfigJson();
	}

	// ------------------------------------------------------------------ BFS: events, monitors, file storage

	/**
	 * The server's event source of the backup file system jobs (open, validate, rebuild, delete of a
	 * set's BFS): BackupFileManager opens each BackupSetBfs with it and BackupFileSetHandler fires its
	 * warnings, debug and system errors on it; listeners (the logs) attach with addListener. One a server.
	 */
	private static final com.ixdaria.cbs.GeneralEvent jobEventSource = new com.ixdaria.cbs.GeneralEvent();

	public static com.ixdaria.cbs.GeneralEvent getJobEventSource()
	{
		return jobEventSource;
	}

	/**
	 * The listener the backup set validators report to (the 5th argument of every BSetValidator: the
	 * v7 BfsManager passed ServerContext.getBfsLogger(), the BFS event source): the same job event source.
	 */
	public static com.ixdaria.cbs.GeneralEvent getValidatorContext()
	{
		return jobEventSource;
	}

	/**
	 * The running operations of the backup sets (v7 ServerContext.getOperationMonitor / getBackupMonitor):
	 * both roles are the operation manager's (startOperation/isOperationRunning over "login|set" keys).
	 */
	public static OperationManager getOperationMonitor()
	{
		return getOperationTxnManager();
	}

	/** The same operations, asked whether a backup of a set runs (OperationManager.isBackupRunning). */
	public static OperationManager getBackupMonitor()
	{
		return getOperationTxnManager();
	}

	/**
	 * The local (logged) file storage BackupSetBfs writes its files through: the server's lfs manager
	 * (getLfsManager); null while none is open, and the callers then use java.io.
	 */
	public static com.ixdaria.cbs.FileStorage getLocalFileSystem()
	{
		return getLfsManager();
	}

	// ------------------------------------------------------------------ licence (fail closed)

	/**
	 * The licence product settings (product code, version, module counts and quota) as InitFile2 loaded
	 * them from the licence file (getLicSettings). Read only here: nothing grants a module through it.
	 */
	public static com.ixdaria.cbs.LicenseProduct getLicenseProduct()
	{
		return InitFile2.getLicSettings();
	}

	/**
	 * The licence node (licence key, extra key, settings) as InitFile2 loaded it (getAdminConfig); its
	 * getLicense answers ServerConfig.getLicense, the licence that grants nothing while none is held.
	 */
	public static com.ixdaria.cbs.LicenseNode getLicenseNode()
	{
		return InitFile2.getAdminConfig();
	}

	/** The licence settings: the same licence node (one class for the two names of one role). */
	public static com.ixdaria.cbs.LicenseNode getLicenseSettings()
	{
		return getLicenseNode();
	}

	// ------------------------------------------------------------------ edition modes

	/**
	 * Whether the server runs as the CBK Go cloud edition for its users (trial expiry by the CBK Go grace
	 * period, run-on-server backups, user expiry reminders): that edition's flag, isCbkGoEnabled, off in
	 * this build, so the existing checks stay as they are.
	 */
	public static boolean updateInvalidUserIds()
	{
		return isCbkGoEnabled();
	}

	/**
	 * Whether the server runs the reseller subscription (AMBaaS) edition (top-level reseller system users,
	 * admin expiry, reseller cobranding): isSubscriptionEnabled, off, so the existing checks stay.
	 */
	public static boolean updateInvalidBackupSetValues()
	{
		return isSubscriptionEnabled();
	}

	/** The same reseller edition, the name UserModuleCheckJob and DownloadFile use. */
	public static boolean isResellerMode()
	{
		return isResellerEnabled();
	}

	/**
	 * Whether the server is either service edition, CBK Go or AMBaaS (StopJob: "This API can only be
	 * executed for CBKGo or AMBaaS"; the built-in Azure runners, admin SMTP fallback, subscription
	 * expiry reminders): off unless one of them is, so the API refuses and those jobs do not run.
	 */
	public static boolean resetRetentionPolicy()
	{
		return updateInvalidUserIds() || updateInvalidBackupSetValues();
	}

	/**
	 * The user cache manager again, the name DbsFunction uses when it adds a user (allocateUserHome(quota,
	 * admin) and registerRdrAccount(...) are UserCacheManager's, argument for argument).
	 */
	public static com.ixdaria.obs.core.dbs.UserCacheManager getDefaultValues()
	{
		return getUserCacheManager();
	}
	/**
	 * The certificate entry of an HTTPS connector key that MigrateV6 / HttpsNioConnector.migrateToV85Format
	 * have just imported (SslKeyStoreImport wrote conf/cert/&lt;id&gt;.key, .crt and .ca under confDir): it
	 * reads those files back and builds the READY, imported (ImportSSL) entry the web console lists,
	 * subject fields from the certificate, expiry from its notAfter. The entry is named after the source
	 * version and connector port the caller migrates ("v6:443"), the only names the callers have for it.
	 */
	@lombok.SneakyThrows // IOException/CertificateParsingException: the connector migration declares none
	public static EditConfigBean.SslCertificate importSslCertificate(File confDir, String sId, String fromVersion, String port)
	{
		File certDir = new File(confDir, "cert");
		java.security.cert.X509Certificate sslCert = com.ixdaria.cbs.core.key.SslManager.loadCertificate(new File(certDir, com.ixdaria.cbs.core.key.SslManager.getSslCertFileName(sId)));
		java.security.PrivateKey privateKey = com.ixdaria.cbs.core.key.SslManager.readPrivateKeyFile(new File(certDir, com.ixdaria.cbs.core.key.SslManager.getKeyFileName(sId)));
		if (sslCert == null || privateKey == null)
		{
			throw new IllegalStateException("[ServerConfig.importSslCertificate] No imported key/certificate '" + sId + "' in " + certDir);
		}
		ArrayList<java.security.cert.X509Certificate> caCertificates = com.ixdaria.cbs.core.key.SslManager.loadCertificates(new File(certDir, com.ixdaria.cbs.core.key.SslManager.getCaCertFileName(sId)));

		org.bouncycastle.asn1.x500.X500Name subject = new org.bouncycastle.cert.jcajce.JcaX509CertificateHolder(sslCert).getSubject();
		ArrayList<String> subjectAlternativeNames = new ArrayList<String>();
		if (sslCert.getSubjectAlternativeNames() != null)
		{
			for (List<?> san : sslCert.getSubjectAlternativeNames())
			{
				// type 2 = dNSName
				if (san.size() > 1 && Integer.valueOf(2).equals(san.get(0)))
				{
					subjectAlternativeNames.add(String.valueOf(san.get(1)));
				}
			}
		}
		String expiryDate = com.ixdaria.afc.util.DateUtil.formatDate(sslCert.getNotAfter(), com.ixdaria.afc.util.DateUtil.MONTH_DAY_YEAR_TIME_24H, java.util.Locale.getDefault());
		String keyLength = privateKey instanceof java.security.interfaces.RSAKey ? String.valueOf(((java.security.interfaces.RSAKey) privateKey).getModulus().bitLength()) : "";

		return new EditConfigBean.SslCertificate(
			sId,
			fromVersion + ":" + port,
			nonNull(com.ixdaria.cbs.core.key.SslManager.getRdnValue(org.bouncycastle.asn1.x500.style.BCStyle.CN, subject)),
			subjectAlternativeNames,
			nonNull(com.ixdaria.cbs.core.key.SslManager.getRdnValue(org.bouncycastle.asn1.x500.style.BCStyle.OU, subject)),
			nonNull(com.ixdaria.cbs.core.key.SslManager.getRdnValue(org.bouncycastle.asn1.x500.style.BCStyle.O, subject)),
			nonNull(com.ixdaria.cbs.core.key.SslManager.getRdnValue(org.bouncycastle.asn1.x500.style.BCStyle.L, subject)),
			nonNull(com.ixdaria.cbs.core.key.SslManager.getRdnValue(org.bouncycastle.asn1.x500.style.BCStyle.ST, subject)),
			nonNull(com.ixdaria.cbs.core.key.SslManager.getRdnValue(org.bouncycastle.asn1.x500.style.BCStyle.C, subject)),
			com.ixdaria.cbs.system.config.EditConfigBean$SslCertificateStatus.READY.getStatus(),
			null,
			privateKey,
			sslCert,
			caCertificates,
			expiryDate,
			"",
			"", // importSslType: the New SSL form's upload format; this entry comes from no upload
			keyLength,
			privateKey.getAlgorithm(),
			new ArrayList<String>(),
			true,
			com.ixdaria.cbs.system.config.EditConfigBean$GenerateSSLType.ImportSSL.name(),
			new com.ixdaria.cbs.system.config.EditConfigBean$ACMECredentialsBean());
	}

	private static String nonNull(String s)
	{
		return s != null ? s : "";
	}

	/**
	 * The backup users (users.xml store), under the names the callers that walk, save or flush the
	 * users use (Admin$DestinationSettings, EditSysUser, EditBackupSet, PasswordPolicyChecker,
	 * ConsolidatedReportSender: getUsers, save, getUsers(admin)).
	 */
	public static UserStore cleanUpTask()
	{
		return getUserManager();
	}

	/** Same store, the other name callers use. */
	public static UserStore getCleanUpTask()
	{
		return getUserManager();
	}

	/**
	 * The users.xml name index (loadUsersXml: UserKeyBuilder), under the names the jobs look a user's
	 * display name up by (RetentionPolicyJob, CrcCheckJob: getDisplayName(longLoginName)).
	 */
	public static UserKeyBuilder getUserNameResolver()
	{
		return loadUsersXml();
	}

	/** Same index, the other name callers use. */
	public static UserKeyBuilder getUserDirectory()
	{
		return loadUsersXml();
	}

	/**
	 * The backup users (users.xml store), the name the console's runner and user-home pages look a
	 * user up by (getUser(id)); the v7 server's user lookup was this same users.xml index.
	 */
	public static UserStore getUserLookup()
	{
		return getUserManager();
	}

	/** Same store, the name the pages that walk and save every user use (its getUsers / save). */
	public static UserStore getUserDatabase()
	{
		return getUserManager();
	}

	/**
	 * A cloud manager for a destination's access info (the v7 ServerContext.createCloudManager, made on the
	 * built CloudStorage.create as the server's other jobs make theirs, with the server's software version
	 * as the app info): its working files under workDir, its messages and stop checks going to the event.
	 * With a user, the access info is made again from a copy of the destination (with the server's proxy
	 * settings when the destination uses the proxy) and a local destination's top folder is the folder that
	 * holds that user's home. A null throttle is no traffic limit. A null access info, or any failure to make
	 * the manager, is a CloudException (PredefinedDestinationCleanupJob catches it per destination).
	 */
	public static CloudStorage createCloudManager(IAccessInfo accessInfo, AbstractDestination destination, CloudEvent event,
			String workDir, User overrideUser, ThrottleSetting throttle) throws CloudException
	{
		try
		{
			if (accessInfo == null)
			{
				throw new CloudException("[ServerConfig.createCloudManager] AccessInfo cannot be null.");
			}
			if (overrideUser != null && destination != null)
			{
				// A copy, so the start folder of this user never touches the shared destination.
				AbstractDestination copy = destination.clone();
				accessInfo = copy.getAccessInfo("", com.ixdaria.cbs.CbsConfig.getConfigBean().getProxySettings(copy.isUsingProxy()));
				if (accessInfo instanceof LocalAccessInfo)
				{
					accessInfo = new LocalAccessInfo(((LocalAccessInfo) accessInfo).getEncryptKey(), new File(overrideUser.getHomeDir()).getParent());
				}
			}
			return CloudStorage.create(accessInfo, new File(workDir), event, throttle != null ? throttle : ThrottleSetting.create(),
					Constant.SOFTWARE_VERSION, null, true);
		}
		catch (CloudException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new CloudException(e);
		}
	}

	/**
	 * The cloud manager of a destination for a browse / test session (SessionManager, TestDestination): the
	 * 006 twin's createCloudManager (above) with the built factory's full form, CloudStorage.createManager(ai,
	 * workDir, new task pool, the event's options, throttle, app info, progress, containId, gzipSupport,
	 * containTimestamp, deleteDisabled): the four flags are passed on in the callers' order. Access info
	 * handling, user override and errors as createCloudManager.
	 */
	public static CloudStorage createCloudSession(IAccessInfo accessInfo, AbstractDestination destination, CloudEvent event,
			String workDir, User overrideUser, com.ixdaria.afc.cloud.obs.ProgressInfo progress,
			boolean containId, boolean gzipSupport, boolean containTimestamp, boolean deleteDisabled) throws CloudException
	{
		try
		{
			if (accessInfo == null)
			{
				throw new CloudException("[ServerConfig.createCloudSession] AccessInfo cannot be null.");
			}
			if (overrideUser != null && destination != null)
			{
				AbstractDestination copy = destination.clone();
				accessInfo = copy.getAccessInfo("", com.ixdaria.cbs.CbsConfig.getConfigBean().getProxySettings(copy.isUsingProxy()));
				if (accessInfo instanceof LocalAccessInfo)
				{
					accessInfo = new LocalAccessInfo(((LocalAccessInfo) accessInfo).getEncryptKey(), new File(overrideUser.getHomeDir()).getParent());
				}
			}
			return CloudStorage.createManager(accessInfo, new File(workDir), CloudStorage.newTaskPool(), CloudStorage.toCloudOptions(event),
					ThrottleSetting.create(), Constant.SOFTWARE_VERSION, progress, containId, gzipSupport, containTimestamp, deleteDisabled);
		}
		catch (CloudException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new CloudException(e);
		}
	}

	/** The server's log databases (system, status and message logs): CbsConfig's LogManager, as DestinationManager.getAdminDatabase. */
	public static com.ixdaria.cbs.LogManager getAdminDatabase()
	{
		return com.ixdaria.cbs.CbsConfig.loadUtilityConfig();
	}

	/** The server machine's OS, CPU and memory facts (InitFile2's computer info; a run-on-server backup set takes its OS name). */
	public static com.ixdaria.ani.util.ComputerInfo getSystemInfo()
	{
		return InitFile2.getComputerInfo();
	}

	/** The top folders of the user homes (getUserHomeFiles(true)): User.getTopDir matches a home's parent against them. */
	public static List<File> getTopDirs()
	{
		return getUserHomeFiles(true);
	}

	/**
	 * The summary of the login's restore job on the backup set (job summary DB's
	 * getRestoreJobSummaryForBackupSet, same arguments in the same order), null when none is stored.
	 */
	public static com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord findJobEntry(String loginName, String restoreJob, String backupSetId)
	{
		return getJobSummaryDb().getRestoreJobSummaryForBackupSet(loginName, restoreJob, backupSetId);
	}

	/** The reader of the users' own logs (db/UserLog under each user home, as obs.core.dbs.UserLogWriter writes them). */
	private static final com.ixdaria.cbs.UserLogFile userLogFile = new com.ixdaria.cbs.UserLogFile();

	/**
	 * The reader of the per-user logs (setting changes, logons...): the settings-change reports read a
	 * user's day or a time range of rows from it (UserSettingsChangedAlertReport).
	 */
	public static com.ixdaria.cbs.UserLogFile getUserLogFile()
	{
		return userLogFile;
	}

	/** The same user log reader, under the name SettingChangesActivitiesReport reads the user change log by. */
	public static com.ixdaria.cbs.UserLogFile getPolicyEventSource()
	{
		return userLogFile;
	}

	/**
	 * Saves the server settings form (InitFile2.saveServerConfigJson: obs.json) after a routine job set
	 * one of its one-time flags on it (ReportCreator: setEmailDbMigrated / setReportGenerated on
	 * userGroupValid()), so the finished step is not run again after a restart; the 006 twin
	 * ConsolidatedReportJob does the same with setReportGenerated(true) then ServerContext.saveSettings().
	 */
	public static void logDbNamesInUse()
	{
		InitFile2.saveServerConfigJson();
	}

	// The replicated backup set list of the settings form (EditServerConfigForm.getRepBSetCol): one key
	// "<long login name>++<backup set ID>" per set (ServerContext.buildReplicatorKey with an empty middle
	// part, as InitFile2.loadReplicationBSets builds it and config.Index reads it back). A change is
	// saved with the form (InitFile2.saveServerConfigJson), as UpdateReplicationConfig's setRepBSet.

	/** Adds the user's new backup set to the replicated list (User.addBackupSet's replicate-new-set settings). */
	public static synchronized void addReplicationBackupSet(User user, String backupSetId)
	{
		List<String> repBSet = InitFile2.getServerConfigForm().getRepBSetCol();
		String key = ServerContext.buildReplicatorKey(user.getLongLoginName(), "", backupSetId);
		if (!repBSet.contains(key))
		{
			repBSet.add(key);
			InitFile2.saveServerConfigJson();
		}
	}

	/** Drops a removed backup set of the user from the replicated list (DbsFunction.removeUser). */
	public static synchronized void removeRepBSet(User user, String backupSetId)
	{
		if (InitFile2.getServerConfigForm().getRepBSetCol().remove(ServerContext.buildReplicatorKey(user.getLongLoginName(), "", backupSetId)))
		{
			InitFile2.saveServerConfigJson();
		}
	}

	/**
	 * Removes the stored data of a backup set the user no longer has (User, after the set left the
	 * profile; the 006 twin: "Stored data is removed as well as the profile entry"): the backup file
	 * manager's deleteBackupSet with no encryption key, as its API delete-backup-data operation calls it
	 * (stops a v6 data migration, marks migrated v6 data removed, resets the set's files and the
	 * destination statistics).
	 */
	@lombok.SneakyThrows
	public static void removeBackupSetData(User user, String backupSetId)
	{
		getBfsManager().deleteBackupSet(user, backupSetId, "");
	}

	/** The backup file manager under the name the missed-backup reminder uses (it lists a set's jobs by start hour). */
	public static BackupFileManager getBackupManager()
	{
		return getBfsManager();
	}

	/**
	 * The default user profile of a client type (InitFile2.obmType / acbType): the user the default
	 * profile file of that type holds (InitFile2.getUserHomeFile), which the v7 policy-group migration
	 * reads its OBM and ACB settings from. An unknown type or a missing/unreadable file throws.
	 */
	public static User loadUserByType(String type)
	{
		File f = defaultUserProfileFileOf(type);
		if (f == null)
			throw new IllegalArgumentException("Unknown user type: " + type);
		if (!f.exists())
			throw new IllegalStateException("Default user profile not found: " + f.getAbsolutePath());
		User user = getUserHomeFile(type);
		if (user == null)
			throw new IllegalStateException("Default user profile not readable: " + f.getAbsolutePath());
		return user;
	}

	/** As loadUserByType, but null when that type has no default profile file yet. */
	public static User loadUserByTypeIfExists(String type)
	{
		File f = defaultUserProfileFileOf(type);
		if (f == null || !f.exists())
			return null;
		return getUserHomeFile(type);
	}

	/** The default profile file getUserHomeFile reads for the type (null: not a known type). */
	private static File defaultUserProfileFileOf(String type)
	{
		if (acbType.equals(type))
			return new File(ServerContext.getDefaultAcbUserPath());
		if (obmType.equals(type))
			return new File(ServerContext.getDefaultUserPath());
		return null;
	}

	/** The policy group settings (policyGroup.xml): InitFile2.getOptionsXml. */
	public static com.ixdaria.cbs.PolicyGroupXmlParser getPolicyGroupSetting()
	{
		return getOptionsXml();
	}

	/** The v6-to-v7 policy group migration (PolicyGroupXmlParser.migrateToV7), run when the parser's migration is enabled. */
	public static void migratePolicyGroups()
	{
		com.ixdaria.cbs.PolicyGroupXmlParser.migrateToV7();
	}

	/** The links the v6-to-v7 user group migration answered (UserGroupSetting.migrateUserGroups, kept by InitFile2.initUserGroups). */
	private static List<com.ixdaria.cbs.PolicyUserGroupLink> policyUserGroupLinks = new ArrayList<>();

	/** The v6 user group -> v7 user group links per client type, read by the policy group migration; empty when no migration ran. */
	public static synchronized List<com.ixdaria.cbs.PolicyUserGroupLink> getPolicyUserGroupLinks()
	{
		return new ArrayList<>(policyUserGroupLinks);
	}

	/** Keeps the links of a user group migration. */
	public static synchronized void setPolicyUserGroupLinks(List<com.ixdaria.cbs.PolicyUserGroupLink> links)
	{
		policyUserGroupLinks = links == null ? new ArrayList<>() : new ArrayList<>(links);
	}

	/** The running replicators (ServerContext.getReplicators: key login++set folder -> Replicator). */
	public static java.util.Set<java.util.Map.Entry<String, com.ixdaria.afc.cloud.local.Replicator>> getReplicatorEntries()
	{
		return ServerContext.getReplicators();
	}

	// BackupSetBfs' user directory lookups (cbs.UserDirectoryResolver, in no file: written from
	// its callers): the storage root / home folder name of a backup user by login name.
	private static final com.ixdaria.cbs.UserDirectoryResolver userDirectoryResolver = new com.ixdaria.cbs.UserDirectoryResolver();

	public static com.ixdaria.cbs.UserDirectoryResolver getUserConfig()
	{
		return userDirectoryResolver;
	}

	/**
	 * Whether the system configuration is loaded (ShopRegistrationJob saves it only then): the config
	 * bean InitFile2 reads is there, the test InitFile2's own auto-save makes (a null bean = not loaded).
	 */
	public static boolean isCbsConfigLoaded()
	{
		return com.ixdaria.cbs.CbsConfig.getConfigBean() != null;
	}

	/** Whether the backup users (users.xml) are loaded: the store InitFile2 made is there (as InitFile2 tests it). */
	public static boolean isUserManagerLoaded()
	{
		return InitFile2.getUsersXml() != null;
	}

	/**
	 * Whether the server runs in total-quota mode (one quota over all destinations) rather
	 * than per-destination quotas (User.getQuotaType's default when a user names none). A licence
	 * mode: no licence grants it here, so it answers false, the per-destination mode the built
	 * SharedQuotaSettings also defaults to (fails closed).
	 */
	public static boolean isTotalQuotaMode()
	{
		return false;
	}

	/**
	 * Whether the server configuration is loaded (BackupJobSummaryLog.preFlush writes and
	 * removes nothing before): the form InitFile2's loadServerConfig reads obs.json into is there.
	 */
	public static boolean loadServerConfig()
	{
		return InitFile2.getServerConfigFormInstance() != null;
	}

	private static final UserCountUpdater userCountUpdater = new UserCountUpdater();

	/** The backup-user counter DbsFunction updates after a user is added or removed. */
	public static UserCountUpdater getUserCountUpdater()
	{
		return userCountUpdater;
	}

	/**
	 * Counts the backup users of the user store and keeps each day's count (the highest
	 * seen that day) under its yyyy-MM-dd key in system/userCount.properties, where
	 * DbsManager.getUserCount(dateKey) reads the daily counts back (ReqInfo2's last-week total).
	 * update(false) records the count for the day without writing the file (DbsFunction's
	 * restore-profile add, which writes the user right after); update() records and writes.
	 */
	public static class UserCountUpdater
	{
		public static final File COUNT_FILE = new File(systemDir, "userCount.properties");

		public void update()
		{
			update(true);
		}

		public synchronized void update(boolean save)
		{
			int count = getUserStore().getUsers().size();
			String day = com.ixdaria.afc.util.DateUtil.format(new java.util.Date(), "yyyy-MM-dd");
			java.util.Properties counts = load();
			String old = counts.getProperty(day);
			int oldCount = 0;
			try
			{
				oldCount = old == null ? 0 : Integer.parseInt(old.trim());
			}
			catch (NumberFormatException e)
			{
				// an unreadable value is replaced
			}
			pending.put(day, Integer.toString(Math.max(count, oldCount)));
			if (save)
				save(load());
		}

		/** The counts not written yet (update(false)), kept until the next update() writes them. */
		private final java.util.Properties pending = new java.util.Properties();

		/** The recorded count of the day (yyyy-MM-dd); 0 when none was recorded that day. */
		public synchronized int getUserCount(String dateKey)
		{
			String v = load().getProperty(dateKey);
			try
			{
				return v == null ? 0 : Integer.parseInt(v.trim());
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}

		private java.util.Properties load()
		{
			java.util.Properties p = new java.util.Properties();
			if (COUNT_FILE.isFile())
			{
				try (java.io.InputStream in = new java.io.FileInputStream(COUNT_FILE))
				{
					p.load(in);
				}
				catch (java.io.IOException e)
				{
					getSystemLogger().log("[UserCountUpdater] Cannot read " + COUNT_FILE + ": " + e.getMessage(), "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
				}
			}
			p.putAll(pending);
			return p;
		}

		private void save(java.util.Properties counts)
		{
			COUNT_FILE.getParentFile().mkdirs();
			try (java.io.OutputStream out = new java.io.FileOutputStream(COUNT_FILE))
			{
				counts.store(out, "backup users per day");
				pending.clear();
			}
			catch (java.io.IOException e)
			{
				getSystemLogger().log("[UserCountUpdater] Cannot write " + COUNT_FILE + ": " + e.getMessage(), "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
			}
		}
	}

	/**
	 * This server's UID, as GetServerUid answers it: one random id per server run, so a server that
	 * answers it is this server (no stored server id in any file: plainest).
	 */
	public static final String uid = java.util.UUID.randomUUID().toString();

	/** The UID a remote server answers when it is this server (UserCacheManager: same backup server). */
	public static final String okResponse = uid;

	/** The domain settings (domain name and controller): the settings form holds them (ReqInfo2). */
	public static EditServerConfigForm getDomainSettings()
	{
		return getConfigForm();
	}

	/** The owner settings the system survey report sends (SystemSurveyReport). */
	public static OwnerSettings getOwnerSettings()
	{
		return new OwnerSettings();
	}

	/**
	 * The server owner as the survey names it: the licensee of the licence settings; no owner id is
	 * stored in any file ("" = not set, the value SystemSurveyReport tests); the proxy choice is the
	 * system settings' use-proxy flag (EditConfigBean.getProxySettings(boolean) takes it).
	 */
	public static class OwnerSettings
	{
		public String getOwnerName()
		{
			com.ixdaria.cbs.LicenseNode node = getLicenseSettings();
			return node != null && node.getLicenseeName() != null ? node.getLicenseeName() : "";
		}

		public String getOwnerId()
		{
			return "";
		}

		public boolean getProxyId()
		{
			return com.ixdaria.cbs.CbsConfig.getSystemSettings().isUseProxy();
		}
	}

	/** The job scheduler (the v7 name of getJobManager). */
	public static com.ixdaria.obs.core.job.JobScheduler getJobScheduler()
	{
		return getJobManager();
	}

	/**
	 * Reloads the licence settings after a licence check: the held licence is dropped, as
	 * reloadLicense does, so it is read again (licence: nothing is granted here; fails closed).
	 */
	public static void reloadLicenseSettings()
	{
		reloadLicense();
	}

	/**
	 * Stops replication: the replication job is reset (when asked) and dropped, so the next use builds
	 * it again from rpsSend.xml. The second flag (wait for the sender) has nothing to wait on: the job
	 * runs no thread of its own here.
	 */
	public static synchronized void stopReplication(boolean reset, boolean waitForSender)
	{
		if (replicationJob != null)
		{
			if (reset)
			{
				replicationJob.reset();
			}
			replicationJob = null;
		}
	}

	/**
	 * Brings the replicated backup set list in line with the users after the homes changed: keys whose
	 * user or backup set no longer exists are dropped and the form saved.
	 */
	public static synchronized void syncRpsBackupSets()
	{
		List<String> repBSet = InitFile2.getServerConfigForm().getRepBSetCol();
		boolean changed = false;
		for (java.util.Iterator<String> it = repBSet.iterator(); it.hasNext();)
		{
			String key = it.next();
			int i = key.indexOf('+');
			int j = key.lastIndexOf('+');
			if (i < 0 || j <= i)
			{
				continue;
			}
			User user = getUserStore().getUser(key.substring(0, i), null);
			if (user == null || user.getBackupSet(key.substring(j + 1)) == null)
			{
				it.remove();
				changed = true;
			}
		}
		if (changed)
		{
			InitFile2.saveServerConfigJson();
		}
	}

	/** Starts replication: the replication job is built (again) from rpsSend.xml. */
	public static synchronized void startReplication()
	{
		getReplicationJob();
	}

	/**
	 * The store the v6 user-group users are looked up in (UserProfile: getUser(login, null)): the user
	 * store, which holds them once loaded.
	 */
	public static UserStore getUserGroupV6File()
	{
		return getUserStore();
	}

	/**
	 * The cloud manager of a user's backup set on its destination (CbsProcessJob): createCloudManager over
	 * the set's destination (its access info with the server's proxy settings when the destination uses the
	 * proxy), working under the temp folder, its messages going to the job's event.
	 */
	public static CloudStorage getReplicableManager(User user, String backupSetId, CloudEvent event) throws CloudException
	{
		com.ixdaria.obx.cxp.obs.BackupSet backupSet = user.getBackupSet(backupSetId);
		if (backupSet == null)
		{
			throw new CloudException("[ServerConfig.getReplicableManager] Backup set '" + backupSetId + "' not found.");
		}
		AbstractDestination destination = com.ixdaria.obs.core.cxp.DestinationUtil.getDestination(backupSet.getDestinationSettings());
		if (destination == null)
		{
			throw new CloudException("[ServerConfig.getReplicableManager] Backup set '" + backupSetId + "' has no destination.");
		}
		IAccessInfo accessInfo = destination.getAccessInfo("", com.ixdaria.cbs.CbsConfig.getConfigBean().getProxySettings(destination.isUsingProxy()));
		return createCloudManager(accessInfo, destination, event, getTempDir().getPath(), user, null);
	}

	/** The store of the backup sets' migration flags (RemoveMigratedV6DataJob): see MigrationFlagsStore. */
	public static MigrationFlagsStore getMigrationFlagsStore()
	{
		return new MigrationFlagsStore();
	}

	/**
	 * The migration flags live in the users' backup sets, so flushing them is a synchronous write of the
	 * users file (the user store's flush with sync).
	 */
	public static class MigrationFlagsStore
	{
		public void flushMigrationFlags()
		{
			getUserStore().flush(true);
		}
	}

	/** Saves the admin accounts: they are kept with the server settings form (AccountManager.resetSysAdmin saves them so). */
	public static void saveAdmins()
	{
		InitFile2.saveServerConfigJson();
	}

	/** The utilities jobs of the login in the time range (-1: open), counted by the job summary database. */
	@lombok.SneakyThrows // the summary table's SQLException: EditUser declares none
	public static long sumUtilitiesJobValue(long from, long to, String loginName)
	{
		return getJobSummaryDb().sumUtilitiesJobSummary(loginName, from, to);
	}

	/** One page of the login's utilities jobs in the time range: the job summary database's listing (offset, rows per page). */
	public static com.ixdaria.obs.core.dbs.admin.summarydb.UtilitiesJobSummaryIterator listUtilitiesJobRecords(long from, long to, String loginName, int offset, int recordsPerPage)
	{
		return getJobSummaryDb().listUtilitiesJobSummary(from, to, loginName, offset, recordsPerPage);
	}

	/** Writes back a utilities job summary row (EditUser stores the client machine and log file it found). */
	@lombok.SneakyThrows // the summary table's SQLException: EditUser declares none
	public static void saveUtilitiesJobSummary(com.ixdaria.obs.core.dbs.admin.summarydb.UtilitiesJobSummary$Row row)
	{
		getJobSummaryDb().updateUtilitiesJobSummary(row);
	}

	/** Saves a restore job summary record whole (inserted, or replacing the row of its key). */
	public static void saveJobEntry(com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord record)
	{
		getJobSummaryDb().updateRestoreJobSummary(record, null);
	}

	/**
	 * The predefined destination replication goes to (RemoveDeletedBackupSetJob): the system settings'
	 * destination of the settings form's replication destination id (EditServerConfigForm.getRepDestId); null
	 * when none is set.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean getRepCbsServerDestination()
	{
		return com.ixdaria.cbs.CbsConfig.getSystemSettings().getDestinationById(getConfigForm().getRepDestId());
	}

	/**
	 * The restore job summary records of the login started between the two dates (EditUser): the job summary
	 * database's rows of that period (DbsManager.listRestoreRecords); the two further filters EditUser passes
	 * empty are the owner and user group filters of the same search ("": none).
	 */
	public java.util.List<com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord> listJobSummaryRecordsByDate(java.util.Date from, java.util.Date to, String loginName, String owner, String userGroup)
	{
		java.util.List<com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord> list = new java.util.ArrayList<>();
		com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummaryIterator it = getJobSummaryDb().listRestoreJobSummary(from.getTime(), to.getTime(), owner, loginName, null, userGroup, -1, 0);
		while (it.hasNext())
		{
			list.add(new com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord(it.next()));
		}
		return list;
	}

	/** Whether the server runs in subscription mode: a licence mode, as isSubscriptionEnabled (off: fails closed). */
	public static boolean isSubscriptionMode()
	{
		return isSubscriptionEnabled();
	}

	/** Whether the server's licence is an offline licence (UpdateBranding): the held licence's flag; none held = not offline (fails closed). */
	public static boolean isOfflineMode()
	{
		com.ixdaria.obs.core.lic.License2 licence = getInstance().getLicense();
		return licence != null && licence.isOffline();
	}

	/** The shop registration retrier (UpdateConfig, after the shop was not reachable): see ShopRegistrationManager. */
	public static ShopRegistrationManager getShopRegistrationManager()
	{
		return new ShopRegistrationManager();
	}

	/**
	 * Shop registrations (shop: fails closed): the shop is an outside service not reachable from this
	 * machine, so a retry registers nothing; the registrations stay pending in the system settings and the
	 * retry is logged.
	 */
	public static class ShopRegistrationManager
	{
		public void retryPendingRegistrations()
		{
			getSystemLogger().logInfo("[ShopRegistrationManager] Shop not available on this machine: pending registrations kept.", "", "",
					com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
		}
	}

	private static final com.ixdaria.cbs.CorruptedIndexNotifier corruptedIndexNotifier = new com.ixdaria.cbs.CorruptedIndexNotifier();

	/** The server's one corrupted-index notifier, the index cleaner every opened backup set file system reports to (as the 006 ServerContext holds it). */
	public static com.ixdaria.cbs.CorruptedIndexNotifier getCorruptedIndexNotifier()
	{
		return corruptedIndexNotifier;
	}

	/**
	 * The access info of the replication destination as it is now (ReplicateUnloggedFileJob copies its
	 * password / account / id into each replicator's config): the settings form's replication
	 * destination (getRepCbsServerDestination) as a user destination through the replication proxy
	 * setting, as RemoveDeletedBackupSetJob builds it; null when none is set.
	 */
	public static IAccessInfo getAccessInfo()
	{
		com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean bean = getRepCbsServerDestination();
		if (bean == null)
			return null;
		AbstractDestination destination = com.ixdaria.cbs.obs.access.user.EditUser.getDestination(bean, true, "", false, false);
		if (destination == null)
			return null;
		return destination.getAccessInfo("", com.ixdaria.cbs.CbsConfig.getConfigBean().getProxySettings(destination.isUsingProxy()));
	}

	/**
	 * The system-files resync a replication task runs first (ReplicateTask: config, logs): a ResyncTask
	 * over the config of the first running replicator (login, then backup set order, as
	 * ReplicateUnloggedFileJob orders them) that includes system files; ReplicateTask gives it its
	 * destination storage itself. null when not asked for or no replicator includes system files.
	 */
	@lombok.SneakyThrows // ResyncTask's CloudException: the caller declares none
	public static com.ixdaria.afc.cloud.local.ResyncTask<?, ?> getSystemFiles(boolean include)
	{
		if (!include)
			return null;
		com.ixdaria.afc.cloud.local.ReplicateConfig first = null;
		for (java.util.Map.Entry<String, com.ixdaria.afc.cloud.local.Replicator> entry : getReplicatorEntries())
		{
			com.ixdaria.afc.cloud.local.ReplicateConfig cfg = entry.getValue().getConfig();
			if (!cfg.isIncludeSystemFiles())
				continue;
			if (first == null || cfg.getLogin().compareTo(first.getLogin()) < 0
				|| (cfg.getLogin().equals(first.getLogin()) && cfg.getBackupSetId().compareTo(first.getBackupSetId()) < 0))
				first = cfg;
		}
		return first == null ? null : new com.ixdaria.afc.cloud.local.ResyncTask<>(first, null);
	}

	/** Runs the queued replication tasks one at a time (each on a thread named by its key). */
	private static final com.ixdaria.afc.util.ReplicateScheduler replicationTasks = new com.ixdaria.afc.util.ReplicateScheduler(1);

	/** Queues a replication task (ReplicateUnloggedFileJob) to run on a thread named threadKey. */
	public static void addReplicationTask(com.ixdaria.afc.cloud.local.ReplicateTask task, String threadKey)
	{
		replicationTasks.submit(task, threadKey);
	}

	/**
	 * After a v6 data migration of a backup set (MigrateV6Data, before saveSettings): the set, with the
	 * migration state its destinations now hold, is stored into the user and the user store is written
	 * (User.updateBackupSet + write, as DbsManager.saveBackupSet does).
	 */
	public static void migrateFilterIds(User user, com.ixdaria.obx.cxp.obs.BackupSet backupSet)
	{
		user.updateBackupSet(backupSet);
		user.write();
	}

	/** The licence usage figures UserModuleCheckJob publishes after checking the users: see LicenseUsage. */
	public static LicenseUsage getLicenseUsage()
	{
		return LICENSE_USAGE;
	}

	private static final LicenseUsage LICENSE_USAGE = new LicenseUsage();

	/**
	 * The last module quota figures UserModuleCheckJob counted (totals, limits, remaining, borrowed...,
	 * in its order). A record of counts only: it grants and checks nothing (the licence checks stay
	 * in License2 / UserModuleCheckJob); before the first count it holds none.
	 */
	public static class LicenseUsage
	{
		private long[] figures = new long[0];

		public synchronized void update(long... figures)
		{
			this.figures = figures.clone();
		}

		public synchronized long[] getFigures()
		{
			return figures.clone();
		}
	}

	/** The recorder of missed backup jobs (BackupJobReminderReport): see ProfileManager. */
	public static ProfileManager getProfileManager()
	{
		return PROFILE_MANAGER;
	}

	private static final ProfileManager PROFILE_MANAGER = new ProfileManager();

	/**
	 * Logs a missed backup job as a summary row of the job summary database with the end status the
	 * summary tables count as missed ("BS_STOP_MISSED_BACKUP", BackupJobSummary.countMissedBackups):
	 * started and ended at the job's scheduled time (its name "yyyy-MM-dd-HH-mm...", else now), on the
	 * destination given ("" = none); the remark (empty at the callers) has no column to go to.
	 */
	public static class ProfileManager
	{
		public void logMissedBackupJob(User user, com.ixdaria.obx.cxp.obs.BackupSet backupSet, String jobName, String destinationId, String remark) throws SQLException
		{
			long time = System.currentTimeMillis();
			try
			{
				if (jobName != null && jobName.length() >= 16)
					time = new java.text.SimpleDateFormat("yyyy-MM-dd-HH-mm").parse(jobName.substring(0, 16)).getTime();
			}
			catch (java.text.ParseException e)
			{
				// not a dated job name: now
			}
			BackupJobLogRecord rec = new BackupJobLogRecord(user.getLongLoginName(), backupSet.getID(), jobName, time, false, "", destinationId, false);
			rec.setEndStatus("BS_STOP_MISSED_BACKUP");
			rec.setEndTime(time);
			saveJobSummaryRow(rec);
		}
	}

	/**
	 * Whether the backup job list report adds the user's location (city) line after the e-mail: no
	 * setting in any file turns it off, so it is shown (the row carries the city).
	 */
	public static boolean isLocationEnabled()
	{
		return true;
	}

	private static final com.ixdaria.obs.core.bfs.BackupFileCache cacheManager = new com.ixdaria.obs.core.bfs.BackupFileCache();

	/** The server's cache of backup-file records by user, set and path (BackupSetBfs invalidates a path on delete). */
	public static com.ixdaria.obs.core.bfs.BackupFileCache getCacheManager()
	{
		return cacheManager;
	}

	/**
	 * Writes the server's configuration after a console or API change (the group policy APIs, the
	 * routine jobs, replication): the settings form (obs.json), the routine jobs' form, the user
	 * groups and the policy groups, each to the file InitFile2 keeps it in.
	 */
	public static void saveConfig()
	{
		InitFile2.saveServerConfigJson();
		InitFile2.saveJobForm();
		InitFile2.saveUserGroupXml();
		InitFile2.savePolicyListXml();
	}

	/**
	 * The replication target server of the settings form as an RPS destination bean, whose connection
	 * the JSON UpdateReplicationConfig tests (EditUser.getDestination): its host, port, login and SSL,
	 * and the form's replication proxy setting.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean toDestination(EditServerConfigForm.RepCbsServerBean server)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean bean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean();
		bean.setType("single");
		bean.setDestination(com.ixdaria.afc.cloud.IConstant$Cloud.RPS.name());
		bean.setRps(new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$RPSBean(false, server.getHostName(), String.valueOf(server.getPort()),
			server.getUserName(), server.getPassword(), getServerConfigForm().isReplicationUseProxy(), server.isUseSsl(), ""));
		return bean;
	}

	/** Puts a new replication traffic limit in force: the replication job's sender, whose sends read it at each connection, takes it. */
	public static void applyTrafficLimit(com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit limit)
	{
		getRpsSender().setTrafficLimit(limit);
	}

	/**
	 * Brings the replicators in line with the replication settings just changed (the JSON
	 * UpdateReplicationConfig, replication on): with individual backup set replication, a running
	 * replicator whose set ("login++set" key) is off the list is interrupted and dropped; then the
	 * replication job is started. The request is the one that changed the settings.
	 */
	public static synchronized void updateReplicators(jakarta.servlet.http.HttpServletRequest request)
	{
		EditServerConfigForm form = getServerConfigForm();
		for (java.util.Map.Entry<String, com.ixdaria.afc.cloud.local.Replicator> entry : getReplicatorEntries())
		{
			if (form.isReplicateIndividualBset() && !form.getRepBSetCol().contains(entry.getKey()))
			{
				entry.getValue().interrupt();
				ServerContext.removeReplicator(entry.getKey());
			}
		}
		startReplication();
	}
}
