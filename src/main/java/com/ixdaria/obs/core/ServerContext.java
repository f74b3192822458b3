package com.ixdaria.obs.core;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.ixdaria.cbs.FileStorage;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.lic.LicenseManager;

/**
 * The running server as the web actions and jobs see it: where its files lie (under the home
 * directory of ServerConfig), the date and time patterns of the settings, the id of the
 * server's own web session, and the threads that a shutdown must interrupt.
 */
public class ServerContext
{
	/**
	 * The add-on module counts the user module check (006 UsrModuleCheck) publishes after walking
	 * all users: the licence limits and what remains of them. Nothing is counted before the first
	 * run (all 0). [R2: only UsrModuleCheck calls it.]
	 */
	public static UserAddOnModule getUserAddOnModule()
	{
		return userAddOnModule;
	}

	private static final UserAddOnModule userAddOnModule = new UserAddOnModule();

	/** The published add-on module counts (see getUserAddOnModule). */
	public static class UserAddOnModule
	{
		private long[] limits = new long[20];

		/** Replaces all counts at once, in the order the check passes them. */
		public synchronized void setLimits(long userQuota, long replicationQuota, long exchangeMailboxQuota, long sharedQuota, long serverQuota, long clientQuota, long obmQuota, long acbQuota, long obmRemainingQuota, long acbRemainingQuota, long acbOverflowCount, long nasQuota, long hyperVQuota, long hyperVVMQuota, long vmwareQuota, long reservedCount, long hostRemaining, long mobileQuota, long vmwareSocketQuota, long hyperVSocketQuota)
		{
			limits = new long[] { userQuota, replicationQuota, exchangeMailboxQuota, sharedQuota, serverQuota, clientQuota, obmQuota, acbQuota, obmRemainingQuota, acbRemainingQuota, acbOverflowCount, nasQuota, hyperVQuota, hyperVVMQuota, vmwareQuota, reservedCount, hostRemaining, mobileQuota, vmwareSocketQuota, hyperVSocketQuota };
		}

		/** The counts of the last run, in setLimits order. */
		public synchronized long[] getLimits()
		{
			return limits.clone();
		}
	}

	/**
	 * The replication of the server's own system files (ShowListReplicationStatus's "system file"
	 * row): the ReplicateConfig of the running replicator filed under the key with no login name and
	 * no backup set (buildReplicatorKey("", "", "")); null while none runs, which the page shows as
	 * pending. [R6: only ShowListReplicationStatus calls it.]
	 */
	public static com.ixdaria.afc.cloud.local.ReplicateConfig getSystemReplicateConfig()
	{
		com.ixdaria.afc.cloud.local.Replicator replicator = replicators.get(buildReplicatorKey("", "", ""));
		return replicator != null ? replicator.getConfig() : null;
	}

	private static final ServerContext instance = new ServerContext();

	public static final File homeDir = ServerConfig.homeDir;
	public static final File HOME_DIR = homeDir;
	public static final File BASE_DIR = homeDir;
	public static final String appHome = ServerConfig.appHome;
	public static final String APP_HOME = appHome;

	public static final File confDir = ServerConfig.confDir;
	public static final File TEMP_DIR = ServerConfig.tempDir2;
	public static final File DOWNLOAD_DIR = ServerConfig.DOWNLOAD_HOME;
	public static final File systemDir = ServerConfig.systemDir;
	public static final File dbHome = ServerConfig.dbDir;
	public static final File cleanupRootDir = new File(homeDir, "logs");
	public static final File autoUpdateDir = new File(homeDir, "autoupdate");
	public static final File autoUpdateConfigFile = new File(autoUpdateDir, "autoupdate.txt");
	public static final File DSM7_WORK_DIR = new File(ServerConfig.tempDir2, "dsm7");

	/** The settings file of the server, and the start-up file beside it. */
	public static final File serverConfigFile = new File(confDir, "obs.xml");
	public static final File initFile = serverConfigFile;

	/** The root of the web application ("webapps/obs" under the home directory unless set). */
	public static final String WEB_ROOT = System.getProperty("obs.webroot", new File(new File(homeDir, "webapps"), "obs").getAbsolutePath());

	/** The class path the server-side jobs run with. */
	public static final String classPath = System.getProperty("java.class.path", "");

	/** The version of the client installers the server hands out. */
	public static volatile String installerVersion = "";

	public static final String defaultUserKey = ServerConfig.defaultUserKey;
	public static final String globalFilterUserKey = ServerConfig.globalFilterUserKey;

	/** The next user home of a round robin over several homes. */
	public static volatile int homeDirIndex = 0;

	// Date and time patterns of the settings; "" means "use the default of the page".
	public static volatile String dateFormat = "";
	public static volatile String timeFormat = "";
	public static volatile String DATE_FORMAT = "";
	public static volatile String TIME_FORMAT = "";
	public static volatile String customDateFormat = "";
	public static volatile String customDatePattern = "";
	public static volatile String dateFormatPattern = "";
	public static volatile String timeFormatPattern = "";

	/** The id of the web session the server uses for itself; "" before it has one. */
	private static volatile String systemSessionId = "";

	private static volatile boolean consoleDebug = Boolean.getBoolean("obs.console.debug");

	protected ServerContext()
	{
	}

	public static ServerContext getInstance()
	{
		return instance;
	}

	// ------------------------------------------------------------------ directories and files

	public static File getObsHomeDir()
	{
		return homeDir;
	}

	public static File getServerHome()
	{
		return homeDir;
	}

	public static File getSystemDir()
	{
		return systemDir;
	}

	public static File getSystemHomeDir()
	{
		return systemDir;
	}

	public static File getIndexDir()
	{
		return new File(systemDir, "index");
	}

	public static File getLogDirectory()
	{
		return new File(homeDir, "logs");
	}

	public static File getBinDirectory()
	{
		return new File(homeDir, "bin");
	}

	public static File getTempDir()
	{
		return ServerConfig.getTempDir();
	}

	public static File getBaseTempDir()
	{
		return ServerConfig.getBaseTempDir();
	}

	public static File getPoliciesDir()
	{
		return ServerConfig.getPoliciesDir();
	}

	public static File getConfigPath()
	{
		return new File(confDir, "userGroup.xml");
	}

	public static File getUserGroupFile()
	{
		return new File(confDir, "userGroup.xml");
	}

	public static File getUserGroupV6File()
	{
		return new File(confDir, "userGroupV6.xml");
	}

	public static File getPolicyGroupFile()
	{
		return new File(confDir, "policyGroup.xml");
	}

	public static File getPolicyListFile()
	{
		return new File(getPoliciesDir(), "policyList.xml");
	}

	public static File getFunctionAreaFile()
	{
		return new File(confDir, "functionArea.xml");
	}

	public static File getSysUserFile()
	{
		return new File(new File(systemDir, "sysuser"), "sysuser.xml");
	}

	public static File getMergeQueueFile()
	{
		return new File(systemDir, "mergeQueue.dat");
	}

	public static File getAdDirectory()
	{
		return ServerConfig.getAdsDir();
	}

	public static File getDefaultUserProfileFile()
	{
		return new File(new File(systemDir, "profile"), "default.xml");
	}

	public static File getDefaultAcbUserProfileFile()
	{
		return new File(new File(systemDir, "profile"), "defaultAcb.xml");
	}

	public static String getObmGlobalFilterPath()
	{
		return new File(new File(systemDir, "profile"), "obmGlobalFilter.xml").getAbsolutePath();
	}

	public static String getAcbGlobalFilterPath()
	{
		return new File(new File(systemDir, "profile"), "acbGlobalFilter.xml").getAbsolutePath();
	}

	public static File getObmGlobalFilterProfileFile()
	{
		return new File(getObmGlobalFilterPath());
	}

	public static File getAcbGlobalFilterProfileFile()
	{
		return new File(getAcbGlobalFilterPath());
	}

	/** The user home made at installation ("user" under the home directory). */
	public static String getPrimaryDefaultHomeDir()
	{
		return new File(homeDir, "user").getAbsolutePath();
	}

	/** The second default user home, for users whose home was moved from the installation's. */
	public static String getSecondaryDefaultHomeDir()
	{
		return new File(systemDir, "user").getAbsolutePath();
	}

	public static String getDefaultUserPath()
	{
		return getDefaultUserProfileFile().getAbsolutePath();
	}

	public static String getDefaultAcbUserPath()
	{
		return getDefaultAcbUserProfileFile().getAbsolutePath();
	}

	/** The server's database folder (dbHome: ServerConfig.dbDir), the name the quota usage readers use. */
	public static File getDbHome()
	{
		return dbHome;
	}

	public static File getDbPath()
	{
		return dbHome;
	}

	// ------------------------------------------------------------------ date and time patterns

	/** Sets the date and time patterns of the settings here and in ServerConfig. */
	public static void applyDateTimeFormat(String date, String time)
	{
		ServerConfig.applyDateTimeFormat(date, time);
		String d = ServerConfig.dateMask;
		String t = ServerConfig.timeMask;
		dateFormat = d;
		DATE_FORMAT = d;
		customDateFormat = d;
		customDatePattern = d;
		dateFormatPattern = d;
		timeFormat = t;
		TIME_FORMAT = t;
		timeFormatPattern = ServerConfig.timeMaskWithSecond;
	}

	// ------------------------------------------------------------------ session and threads

	public static String getSystemSessionId()
	{
		return systemSessionId;
	}

	public static void setSystemSessionId(String id)
	{
		systemSessionId = id == null ? "" : id;
	}

	public static void registerThread(Thread t)
	{
		ServerConfig.addManagedThread(t);
	}

	public static void unregisterThread(Thread t)
	{
		ServerConfig.hasManagedThread(t);
	}

	// ------------------------------------------------------------------ console debug

	private static volatile boolean serverRunDisabled = false;

	/**
	 * Whether running backup sets on the server is switched off for the whole server: then every
	 * set counts as running on its client (DestinationUtil.isRunningOnClient). Off unless set, so
	 * each set's own run-on-server setting decides.
	 */
	public static boolean isServerRunDisabled()
	{
		return serverRunDisabled;
	}

	public static void setServerRunDisabled(boolean b)
	{
		serverRunDisabled = b;
	}

	public static boolean isConsoleDebug()
	{
		return consoleDebug;
	}

	public static void setConsoleDebug(boolean b)
	{
		consoleDebug = b;
	}

	/** Prints a debug line to the console when console debugging is on. */
	public static void printDebug(String msg)
	{
		if (consoleDebug)
			System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " [" + Thread.currentThread().getName() + "] " + msg);
	}

	// ------------------------------------------------------------------ logged file storage

	/** The logged file storage of the server (ServerConfig's); null when it is not open. */
	public static FileStorage getLfsManager()
	{
		return ServerConfig.getLfsManager();
	}

	/**
	 * The storage the admin logs (system / status / message log) are written through, as AdminLogs
	 * passes it to each log's constructor: the server's logged file storage (null: java.io).
	 */
	public static FileStorage getLogOptions()
	{
		return ServerConfig.getLfsManager();
	}

	// ------------------------------------------------------------------ data-store manager

	/** The server's data-store manager (ServerConfig's). */
	public static DbsManager getDbsManager()
	{
		return ServerConfig.getDbsManager();
	}

	public static DbsManager removeUnsafeUserXmlValues()
	{
		return ServerConfig.getDbsManager();
	}

	public static DbsManager getDbsMgr()
	{
		return ServerConfig.getDbsManager();
	}

	// ------------------------------------------------------------------ licence (ServerConfig's)

	public static LicenseManager getLicenseManager() { return ServerConfig.getLicenseManager(); }
	public static LicenseManager getLicenceManager() { return ServerConfig.getLicenseManager(); }

	/** Whether the system log already holds an entry with this message. */
	public static boolean hasSystemLog(String msg) throws java.sql.SQLException { return ServerConfig.hasSystemLog(msg); }

	/**
	 * The key of a backup set in the replication list: login name, a middle part and the backup set
	 * ID joined by '+', so an empty middle part gives the "login++backupSetId" form the replication
	 * list is read in.
	 */
	/** The key a log file's replicated length is tracked under: its canonical path, as 007 AdminLog registers it. */
	public static String getLogFileKey(File logFile)
	{
		return ServerConfig.getCanonicalPathSafe(logFile);
	}

	public static String buildReplicatorKey(String loginName, String middle, String backupSetId)
	{
		return loginName + "+" + (middle == null ? "" : middle) + "+" + backupSetId;
	}

	// ------------------------------------------------------------------ running replicators

	/**
	 * The replicators running on this server, keyed "<login name>++<backup set folder>" (the key the
	 * SNMP agent and the replication status page split at the last "++"), as the 006 ServerContext
	 * kept them. The replication starter adds a replicator here and removes it when it ends.
	 */
	private static final java.util.Map<String, com.ixdaria.afc.cloud.local.Replicator> replicators = new java.util.concurrent.ConcurrentHashMap<>();

	/** The running replicators (entries read by SnmpAgent and ShowListReplicationStatus). */
	public static java.util.Set<java.util.Map.Entry<String, com.ixdaria.afc.cloud.local.Replicator>> getReplicators()
	{
		return replicators.entrySet();
	}

	public static void addReplicator(String key, com.ixdaria.afc.cloud.local.Replicator replicator)
	{
		replicators.put(key, replicator);
	}

	public static com.ixdaria.afc.cloud.local.Replicator removeReplicator(String key)
	{
		return replicators.remove(key);
	}

	// ------------------------------------------------------------------ client sign-in (refused)

	private static final com.ixdaria.obs.core.dbs.UserAuthenticator authenticator = new com.ixdaria.obs.core.dbs.UserAuthenticator();
	private static final com.ixdaria.obs.core.dbs.OwnerKeyResolver ownerResolver = new com.ixdaria.obs.core.dbs.OwnerKeyResolver();

	/** Client sign-in (obc7 ProfileService): not offered by this build, every call refuses. */
	public static com.ixdaria.obs.core.dbs.UserAuthenticator getAuthenticator()
	{
		return authenticator;
	}

	/** The owner-key lookup obc7 FileService runs before its sign-in: the same resolver, refuses. */
	public static com.ixdaria.obs.core.dbs.OwnerKeyResolver getAdminLookup()
	{
		return ownerResolver;
	}

	/** Owner key of a client sign-in (obc7 ProfileService): part of the sign-in, refuses. */
	public static com.ixdaria.obs.core.dbs.OwnerKeyResolver getOwnerResolver()
	{
		return ownerResolver;
	}
}
