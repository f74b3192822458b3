package com.ixdaria.obs.core;
import java.io.File;
import java.util.List;

import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.cbs.UserStore;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditJobForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;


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
	 * run (all 0). [Only UsrModuleCheck calls it.]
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
	 * pending. [Only ShowListReplicationStatus calls it.]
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


	// ---- a signed-in client's storage (006 obc7 FileService.getStorageFor)

	/**
	 * The cloud manager of a signed-in user's destination (the client file service's paths start with the
	 * destination ID; the caller passes the user its sign-in returned): the one cached under the user's ID and
	 * the destination ID (CloudManagerCache, whose idle entries CloudCacheCleanupJob shuts down), else one made
	 * as ServerConfig.getReplicableManager makes a set's, over the first of the user's backup sets that has the
	 * destination, then cached. No signed-in user (null) or no such destination: CloudException.
	 */
	@lombok.SneakyThrows // CloudException: FileService.getStorageFor declares none; its callers take it as a CloudException
	public static com.ixdaria.afc.cloud.CloudStorage getCloudManager(com.ixdaria.obs.core.cxp.User user, String destId)
	{
		if (user == null)
			throw new com.ixdaria.afc.cloud.CloudException("[ServerContext.getCloudManager] Not signed in.");
		String id = user.getID() + "/" + destId;
		synchronized (com.ixdaria.obs.core.cloud.CloudManagerCache.class)
		{
			com.ixdaria.afc.cloud.CloudStorage cm = com.ixdaria.obs.core.cloud.CloudManagerCache.get(id);
			if (cm != null)
				return cm;
			for (com.ixdaria.obx.cxp.obs.BackupSet set : user.getBackupSetList())
			{
				com.ixdaria.obx.cxp.cloud.AbstractDestination dest = set.getDestinationSettings().getDestination(destId);
				if (dest != null)
				{
					cm = ServerConfig.createCloudManager(dest.getAccessInfo("", com.ixdaria.cbs.CbsConfig.getConfigBean().getProxySettings(dest.isUsingProxy())),
							dest, new com.ixdaria.afc.cloud.CloudEvent(), ServerConfig.getTempDir().getPath(), user, null);
					com.ixdaria.obs.core.cloud.CloudManagerCache.put(id, cm);
					return cm;
				}
			}
			throw new com.ixdaria.afc.cloud.CloudException("[ServerContext.getCloudManager] Destination '" + destId + "' of user '" + user.getName() + "' not found.");
		}
	}

	// ---- the explorer icons, the open cloud managers, the SMTP test's clean-up (RestoreDestination,
	// EditM365TopDir, TestSmtpConn)

	/**
	 * The file explorer's icon loader (FileIconLoader, whose log lines name it FileExplorerManager). Getting it sets up,
	 * once, the look and feel and temporary folder its icons are drawn with, which RestoreDestination asks for before
	 * it lists a tree.
	 */
	public static com.ixdaria.obs.core.serverRun.FileIconLoader getExplorerManager()
	{
		return new com.ixdaria.obs.core.serverRun.FileIconLoader();
	}

	/** The server's open cloud managers by ID (CloudManagerCache, which CloudCacheCleanupJob empties when idle). */
	public static java.util.Map<String, com.ixdaria.afc.cloud.CloudStorage> getCloudManager()
	{
		return com.ixdaria.obs.core.cloud.CloudManagerCache.getCloudManagers();
	}

	/**
	 * After a test mail (TestSmtpConn, whether it was sent or not): SMTPMailer.createSession writes the tested server's
	 * sender, host, port, sign-in and TLS settings into the JVM's system properties; they are taken out again so the
	 * settings of a server that was only tested (maybe never saved) do not stay there. Settings SMTPMailer only adds
	 * when missing (the time-outs) are left as they are.
	 */
	public static void cleanup()
	{
		for (String key : new String[] { "mail.from", "mail.smtp.host", "mail.smtp.port", "mail.smtp.auth", "mail.smtp.starttls.enable",
				"mail.smtp.starttls.required", "mail.smtp.ssl.enable", "mail.smtp.ssl.protocols", "mail.smtp.sasl.enable",
				"mail.smtp.sasl.mechanisms", "mail.smtp.ssl.ciphersuites" })
		{
			System.clearProperty(key);
		}
	}

	// ---- a client's computer info (006 obc7 FileService.logStartBackup)

	/**
	 * Keeps the computer info a client sends with its backup start under its info ID (the v7 ServerContext.addComputerInfo's
	 * role): a ComputerInfo row of the CbsDB, added when that ID has none (CbsDB.addComputerInfo), which SystemSurveyReport
	 * sums. The v7 info carries no client version.
	 */
	public static void saveCompInfo(String infoId, com.ixdaria.obs.core.util.survey.CompInfo compInfo) throws java.sql.SQLException
	{
		com.ixdaria.cbs.CbsConfig.getCbsDb().addComputerInfo(new com.ixdaria.obs.core.dbs.admin.cbsdb.ComputerInfo$Row(infoId, compInfo.getOS(), compInfo.getCpu(),
				compInfo.getRam(), compInfo.getVendor(), compInfo.getTimezone(), null));
	}

	// ---- the report database (EditBackupReport)

	/** The running server's context: EditBackupReport reaches the report database through it (getServer().getReportDatabase()). */
	public static ServerContext getServer()
	{
		return getInstance();
	}

	/** The report database: the job summary database the backup and restore job reports are recorded in. */
	public com.ixdaria.obs.core.dbs.admin.summarydb.JobSummaryDB getReportDatabase()
	{
		return ServerConfig.getJobSummaryDb();
	}

	// ------------------------------------------------------------------ licence usage (ProfileService, TestLicConn)

	/** The server-wide free-trial settings (EditUserProfileBean, an owner not found): ServerConfig.getFreeTrialForm. */
	public static EditServerConfigForm getDefaultFreeTrialParam()
	{
		return ServerConfig.getFreeTrialForm();
	}

	/** The licence settings under EditLanguage's name (getLicenseSettings: the licence node; getLicense = License2). */
	public static com.ixdaria.cbs.LicenseNode getLicenseParam()
	{
		return getLicenseSettings();
	}

	private static com.ixdaria.cbs.LicenseInfo licenseInfo;

	/**
	 * The server's licence usage counters (cbs.LicenseInfo: per-module usage, seeded on first use). Made once with
	 * no licence set, so it answers "not enabled" until a valid licence is applied through it.
	 */
	public static synchronized com.ixdaria.cbs.LicenseInfo getLicenseInfo()
	{
		if (licenseInfo == null)
			licenseInfo = new com.ixdaria.cbs.LicenseInfo();
		return licenseInfo;
	}

	// ---- members only JobManager calls
	/** JobManager's own quarter-hourly task: the online user cache rebuild of the job registry. */
	public static Runnable getQuarterHourlyTask()
	{
		return getJobRegistry().getRebuildJob();
	}

	/** JobManager's own hourly task: the logs removal of the job registry. */
	public static Runnable getHourlyTask()
	{
		return getJobRegistry().getLogRemovalJob();
	}

	/** The task run beside RemoveDeletedBackupSetJob: the removal of migrated v6 data of the job registry. */
	public static Runnable getRemoveDeletedBackupSetTask()
	{
		return getJobRegistry().getRemoveJob();
	}

	/** The extra quarter-hourly job is off (no setting turns it on in any file: plainest). */
	public static boolean isExtraQuarterHourlyJobEnabled()
	{
		return false;
	}

	// ------------------------------------------------------------------ licence settings (UpdateLicense)

	/** The licence settings the licence page edits (licensee, key, contact, proxy flag): LicenseConfigHolder's. */
	public static com.ixdaria.cbs.LicenseConfig getLicenseConfig()
	{
		return LicenseConfigHolder.getLicenseConfig();
	}

	/** Writes the licence settings (LicenseConfigHolder.save, conf/licenseConfig). */
	public static void saveLicenseConfig() throws java.io.IOException
	{
		LicenseConfigHolder.save();
	}

	/** Writes the licence node (licence key, extra key, settings) to its file (InitFile2.saveLicenseJson). */
	public static void saveLicenseSettings()
	{
		InitFile2.saveLicenseJson();
	}

	/** The runtime-mode flag a licence request states: off. */
	public static LicenseConfigHolder.RuntimeMode getRuntimeMode()
	{
		return LicenseConfigHolder.getRuntimeMode();
	}

	// ------------------------------------------------------------------ licence and trial

	/** Whether the server runs in trial mode: no (the trial checks stay in force). */
	public static boolean isTrialMode()
	{
		return false;
	}

	/** Reads the licence again (ServerConfig.reloadLicense): none is held afterwards. */
	public static void reloadLicense()
	{
		ServerConfig.reloadLicense();
	}

	/** Whether a licence file was parsed: no licence file ships with this build, so no. */
	public static boolean isLicenseFileParsed()
	{
		return false;
	}

	/** The server's logger (ServerConfig's). */
	public static ServerLogger getSystemLogger()
	{
		return ServerConfig.getSystemLogger();
	}

	/** Same logger, the other name callers use. */
	public static ServerLogger getSystemLog()
	{
		return ServerConfig.getSystemLogger();
	}

	/** The settings form of the console's server configuration page, as InitFile2 loaded it. */
	public static EditServerConfigForm getServerConfigForm()
	{
		return InitFile2.getServerConfigForm();
	}

	/** The backup users (ServerConfig's users.xml store). */
	public static UserStore getUserManager()
	{
		return ServerConfig.getUserManager();
	}

	/** The user groups (ServerConfig's usergroup.xml store). */
	public static com.ixdaria.cbs.UserGroupSetting getUserGroupManager()
	{
		return ServerConfig.getUserGroupManager();
	}

	/** Same logger, the other name callers use. */
	public static ServerLogger getLogger()
	{
		return ServerConfig.getSystemLogger();
	}

	/** The settings form again, the name the v7 ServerContext gave it (getServerConfig returned getServerConfigForm). */
	public static EditServerConfigForm getServerConfig()
	{
		return InitFile2.getServerConfigForm();
	}

	// The logging calls the console pages make on the context (ServerContext.getInstance().logError(...)):
	// each writes to the server logger.

	public void logError(Throwable t, String userName, String ip, SystemLog.Type type)
	{
		ServerConfig.getSystemLogger().logError(t, userName, ip, type);
	}

	public void logError(String errorMsg, Throwable t, String userName, String ip, SystemLog.Type type)
	{
		ServerConfig.getSystemLogger().logError(errorMsg, t, userName, ip, type);
	}

	public void logError(String errorMsg, Throwable t)
	{
		ServerConfig.getSystemLogger().logError(errorMsg, t);
	}

	public void logErrorMessage(String errorMsg, Throwable t, String userName, String ip, SystemLog.Type type)
	{
		ServerConfig.getSystemLogger().logErrorMessage(errorMsg, t, userName, ip, type);
	}

	public void logException(Throwable t, String userName, String ip, SystemLog.Type type)
	{
		ServerConfig.getSystemLogger().logException(t, userName, ip, type);
	}

	public void logException(String errorMsg, Throwable t, String userName, String ip, SystemLog.Type type)
	{
		ServerConfig.getSystemLogger().logException(errorMsg, t, userName, ip, type);
	}

	public void logMessage(String detailMsg, String userName, String ip, SystemLog.Type type)
	{
		ServerConfig.getSystemLogger().logMessage(detailMsg, userName, ip, type);
	}

	/** An information message, the name MobileBackupSetConverter logs by (as logMessage). */
	public void info(String detailMsg, String userName, String ip, SystemLog.Type type)
	{
		logMessage(detailMsg, userName, ip, type);
	}

	/** An error with its exception, the name MobileBackupSetConverter logs by (as logError). */
	public void error(String errorMsg, Throwable t, String userName, String ip, SystemLog.Type type)
	{
		logError(errorMsg, t, userName, ip, type);
	}

	/** The settings form, the name callers use for its system user settings (getSystemUser/getSystemPwd). */
	public static EditServerConfigForm getSystemSettings()
	{
		return InitFile2.getServerConfigForm();
	}

	/** The v6-format user group and policy functions (ServerConfig's). */
	public static UserPolicyManager getLegacyPolicyStore()
	{
		return ServerConfig.getLegacyPolicyStore();
	}

	/** The top folders of the user homes (ServerConfig's). */
	public static List<File> getUserHomeFiles(boolean all)
	{
		return ServerConfig.getUserHomeFiles(all);
	}

	/** The predefined destinations of the server (CbsConfig's: the settings bean that holds them, getDestinationById). */
	public static com.ixdaria.cbs.system.config.EditConfigBean getDestinationManager()
	{
		return com.ixdaria.cbs.CbsConfig.getDestinationManager();
	}

	/** The system user's login name and (hashed) password (ServerConfig's). */
	public String getSystemUser()
	{
		return ServerConfig.getInstance().getSystemUser();
	}

	public String getSystemPwd()
	{
		return ServerConfig.getInstance().getSystemPwd();
	}

	/** An error with the exception that went with it, and a bare throwable, as the server logger writes them. */
	public void logSystemError(String errorMsg, Throwable t, String userName, String ip, SystemLog.Type type)
	{
		getSystemLogger().logError(errorMsg, t, userName, ip, type);
	}

	public void logThrowable(Throwable t, String userName, String ip, SystemLog.Type type)
	{
		getSystemLogger().logThrowable(t, userName, ip, type);
	}

	/** The server's settings bean (CbsConfig's EditConfigBean), the name CbssvcIniEditor uses. */
	public static com.ixdaria.cbs.system.config.EditConfigBean getEditConfigBean()
	{
		return com.ixdaria.cbs.CbsConfig.getConfig();
	}

	/** The policy groups (ServerConfig's policyList.xml store), the name the console pages use. */
	public static com.ixdaria.cbs.PolicySetting getPolicyManager()
	{
		return ServerConfig.getPolicyManager();
	}

	/** The user groups (ServerConfig's usergroup.xml store), the name UserGroupSetting and UserPolicyManager use. */
	public static com.ixdaria.cbs.UserGroupSetting serverRun()
	{
		return ServerConfig.getUserGroupManager();
	}

	/** The settings form (its replication settings), the name LicenseReport and UsrModuleCheck use. */
	public static EditServerConfigForm getReplicationSettings()
	{
		return InitFile2.getServerConfigForm();
	}

	/** The backup file manager (ServerConfig's BackupFileManager), the name the v7 callers give it (BfsManager's role). */
	public static com.ixdaria.obs.core.bfs.BackupFileManager getBfsManager()
	{
		return ServerConfig.getBfsManager();
	}

	/**
	 * The holder of the server's routine jobs (ServerConfig's obs JobScheduler): cbs.core.job.JobManager
	 * takes each job from it and adds it to its quarter-hourly, hourly and daily schedulers.
	 */
	public static com.ixdaria.obs.core.job.JobScheduler getJobRegistry()
	{
		return ServerConfig.getJobManager();
	}

	/** The settings form again (as getSystemSettings), the name the console pages use for its system user and password. */
	public static EditServerConfigForm getSystemConfig()
	{
		return InitFile2.getServerConfigForm();
	}

	/** The user cache (the server's DbsManager, a UserCacheManager), the name the console pages use. */
	public static com.ixdaria.obs.core.dbs.DbsManager getUserCache()
	{
		return ServerConfig.getDbsManager();
	}

	/** The licence settings (ServerConfig's licence node; its licence grants nothing while none is held). */
	public static com.ixdaria.cbs.LicenseNode getLicenseSettings()
	{
		return ServerConfig.getLicenseSettings();
	}

	/** The server machine's OS, CPU and memory facts (the computer info InitFile2 reads at start, getComputerInfo). */
	public static com.ixdaria.ani.util.ComputerInfo getNativeInfo()
	{
		return InitFile2.getComputerInfo();
	}

	/**
	 * The system users (sysuser.xml) as the v7 ServerContext kept them: its UserAccessManager was made over
	 * getSysUserFile(), the file ServerConfig.loadUsersXml() reads into the 007 twin UserKeyBuilder
	 * (getUser(name, expand), getAccessibleUser, getLastSegment, appendAdminSuffix).
	 */
	public static com.ixdaria.cbs.UserKeyBuilder getUserAccessManager()
	{
		return ServerConfig.loadUsersXml();
	}

	/** The backup users (ServerConfig's users.xml store: getUsers, save), the name PasswordPolicyHelper uses. */
	public static UserStore getUserStore()
	{
		return ServerConfig.getUserStore();
	}

	/** The settings form (its replication settings: isEnableReplication), the name ReplicateUnloggedJob uses. */
	public static EditServerConfigForm getSettingsRegistry()
	{
		return InitFile2.getServerConfigForm();
	}

	/** The settings form (its replication settings: isEnableReplication, isReplicateIndividualBset, getRepBSetCol), ServerConfig's name. */
	public static EditServerConfigForm getReplicationConfig()
	{
		return ServerConfig.getReplicationConfig();
	}

	/** The server's list of running jobs' progress (ServerConfig's). */
	public static com.ixdaria.obs.core.dbs.ProgressInfoList getProgressInfoList()
	{
		return ServerConfig.getProgressInfoList();
	}

	/**
	 * A destination's cloud manager for a browse / test session: ServerConfig.createCloudSession. Its
	 * CloudException passes on undeclared (SessionManager.getCloudStorage declares none; its other caller
	 * catches service failures around the call).
	 */
	@lombok.SneakyThrows
	public static com.ixdaria.afc.cloud.CloudStorage createCloudSession(com.ixdaria.afc.cloud.IAccessInfo accessInfo,
			com.ixdaria.obx.cxp.cloud.AbstractDestination destination, com.ixdaria.afc.cloud.CloudEvent event, String workDir,
			com.ixdaria.obs.core.cxp.User overrideUser, com.ixdaria.afc.cloud.obs.ProgressInfo progress,
			boolean containId, boolean gzipSupport, boolean containTimestamp, boolean deleteDisabled)
	{
		return ServerConfig.createCloudSession(accessInfo, destination, event, workDir, overrideUser, progress, containId, gzipSupport, containTimestamp, deleteDisabled);
	}

	/**
	 * The replicated length of each log file still being written: the RPS sender's offsets (ServerConfig.getRpsSender(),
	 * the store 007 AdminLog.onOpenLogFile registers a newly opened log in; isEnabled, getOffset/putOffset, negative =
	 * not tracked). The v7 log-file tracker's role.
	 */
	public static com.ixdaria.afc.bfs.rps.SenderConfig getLogFileTracker()
	{
		return ServerConfig.getRpsSender();
	}

	/** The server's admin log, made on first use (getAdminLogFile). */
	private static com.ixdaria.obs.core.dbs.admin.AdminLog adminLogFile;

	/**
	 * The server's admin log (007 AdminLog, table "AdminLog"), the log file AdminLogView's day/week/month
	 * pages read. Its files live in OBS home/AdminLog, beside the other OBS home logs (BackupJob, SystemLog,
	 * ReplicationLog...), and are read and written through the server's log file system (getLfsManager), as
	 * ServerConfig.getBackupJobSummaryLog opens OBS home/BackupJob; without one the log cannot be opened.
	 */
	public static synchronized com.ixdaria.obs.core.dbs.admin.AdminLog getAdminLogFile()
	{
		if (adminLogFile == null)
		{
			com.ixdaria.cbs.FileStorage fs = ServerConfig.getLfsManager();
			if (!(fs instanceof com.ixdaria.cbs.LogFileSystem))
			{
				throw new IllegalStateException("[ServerContext.getAdminLogFile] The server's file storage is not a log file system: " + fs);
			}
			adminLogFile = new com.ixdaria.obs.core.dbs.admin.AdminLog(new File(ServerConfig.getObsHomeDir(), "AdminLog"), (com.ixdaria.cbs.LogFileSystem) fs);
		}
		return adminLogFile;
	}

	/**
	 * The routine job settings (InitFile2's job form): the replication log reads its row limit from
	 * getReplicationErrorReportJob().getLineDisplay().
	 */
	public static EditJobForm getServerSettings()
	{
		return InitFile2.getJobForm();
	}

	/**
	 * Name prefix of the marker row QuotaUsage puts in its usage snapshot table: the row stored under
	 * this key whose name is this prefix + the snapshot time in milliseconds (the value is the plainest
	 * one its use implies: no file names it).
	 */
	public static final String LAST_UPDATE_KEY = "__LAST_UPDATE__";

	/** The folder QuotaUsage keeps its usage snapshot table (linfo.bdb) in: the server's bdb folder, made when missing. */
	public static File getWorkingDir()
	{
		File dir = ServerConfig.bdbHome;
		if (!dir.exists())
			dir.mkdirs();
		return dir;
	}

	/** The policy group settings (policyGroup.xml) as InitFile2 loaded them (InitFile2.getOptionsXml, the PolicyGroupXmlParser over getPolicyGroupFile). */
	public static com.ixdaria.cbs.PolicyGroupXmlParser getPolicyGroupSetting()
	{
		return InitFile2.getOptionsXml();
	}

	/** (Re)loads the user group settings (userGroup.xml, InitFile2.initUserGroups: a missing file is made and the v6 groups migrated). */
	public static void initUserGroupStore()
	{
		InitFile2.initUserGroups();
	}

	/**
	 * (Re)loads the policy group settings UserPolicyManager reads (InitFile2.initOptionsXml): with
	 * initUserGroupStore the two stores its migration check (UserGroupSetting / PolicyGroupXmlParser)
	 * looks at; plainest reading of the name, no file names it.
	 */
	public static void initUserProfileStore()
	{
		InitFile2.initOptionsXml();
	}

	// Managers other areas call on ServerContext, on the built/picked class of the same role.

	/**
	 * The delete manager DeleteExplorer hands a delete of backed-up files to: the server-run manager
	 * (its delete(user, set, restore set, bean) submits the delete job as submitDeleteJob).
	 */
	public static com.ixdaria.obs.core.serverRun.ServerRunManager getDeleteManager()
	{
		return ServerConfig.getServerRun();
	}

	/**
	 * The job manager ShowAccess drops a deleted backup set's jobs from: the server-run manager
	 * (removeBackupSetJobs = removeBackupSet, which drops the set's pending job as cancelled).
	 */
	public static com.ixdaria.obs.core.serverRun.ServerRunManager getJobManager()
	{
		return ServerConfig.getServerRun();
	}

	/**
	 * The system-admin lookup (in no file) ApiStructsAction.isOwnerAllowAccessOther asks for: an admin
	 * account by name, and whether an owner lies in that admin's scope, on the picked
	 * cbs.account.AccountManager (the admin accounts and their scope rule).
	 */
	public static class SysAdminManager
	{
		/**
		 * The admin account of the name (null when there is none); the caller's flag (false there)
		 * names no other source: the loaded admin list is read either way.
		 */
		public com.ixdaria.cbs.account.Admin getSysAdmin(String name, boolean reload)
		{
			return com.ixdaria.cbs.account.AccountManager.getAdminByName(name);
		}

		/** Whether the owner (an admin name) is within the admin's scope: not AccountManager.isAdminRestricted. */
		public boolean isAllowedAccess(com.ixdaria.cbs.account.Admin admin, String owner)
		{
			return !com.ixdaria.cbs.account.AccountManager.isAdminRestricted(admin, owner);
		}
	}

	/** The restore manager RestoreDestination starts a server restore with: the server-run manager (startRestore). */
	public static com.ixdaria.obs.core.serverRun.ServerRunManager getRestoreManager()
	{
		return ServerConfig.getServerRun();
	}

	/**
	 * The v6 data migration jobs ShowAccess stops and cleans up for a deleted backup set (in no file
	 * under these names): the migration job is the scheduler's MigrateV6Data (stopMigration), the
	 * clean-up job its RemoveMigratedV6DataJob (removeData), both from ServerConfig.getJobManager().
	 */
	public static class MigrationManager
	{
		public com.ixdaria.obs.core.job.MigrateV6Data getDataMigrationJob()
		{
			return ServerConfig.getJobManager().getMigrateV6Data();
		}

		public com.ixdaria.obs.core.job.RemoveMigratedV6DataJob getV6DataCleanupJob()
		{
			return ServerConfig.getJobManager().getRemoveMigratedV6DataJob();
		}
	}

	private static final MigrationManager migrationManager = new MigrationManager();

	public static MigrationManager getMigrationManager()
	{
		return migrationManager;
	}

	private static final SysAdminManager sysAdminManager = new SysAdminManager();

	/** ApiStructsAction's admin lookup and owner scope check (SysAdminManager, on AccountManager). */
	public static SysAdminManager getSysAdminManager()
	{
		return sysAdminManager;
	}

	/** Sets the session id of this server's own session (Logon resets it to "-1"): the system session id. */
	public static void setSessionId(String id)
	{
		setSystemSessionId(id);
	}

	/**
	 * Whether this is the main server (ReportManager sends the welcome sub-admin mail only there): no
	 * server role other than this one is in any file, so this server is its own main server (plainest).
	 */
	public static boolean isMainServer()
	{
		return true;
	}

	/** The login name encoder of the report download links (ReportManager): see LoginNameEncoder. */
	public static LoginNameEncoder getAccountManager()
	{
		return LOGIN_NAME_ENCODER;
	}

	private static final LoginNameEncoder LOGIN_NAME_ENCODER = new LoginNameEncoder();

	/**
	 * Encodes a login name for a DownloadReport link: DownloadReport reads the LoginName parameter back as
	 * the login name itself (the URL encoding is the caller's), so the name goes as it is.
	 */
	public static class LoginNameEncoder
	{
		public String encodeLoginName(String loginName)
		{
			return loginName;
		}
	}

	/** The space monitor alert (DiskMonitor raises it; JobManager runs it every quarter hour). */
	public static SpaceMonitorAlert getSpaceMonitorAlert()
	{
		return SPACE_MONITOR_ALERT;
	}

	private static final SpaceMonitorAlert SPACE_MONITOR_ALERT = new SpaceMonitorAlert();

	/**
	 * A low disk space alert: generateAlert records the path and its used percentage as a pending low
	 * disk space row of the CBS database (CbsDB.addPendingLowDiskSpace), which the daily low disk space
	 * job mails (DailyJobSchedule8); the quarter-hourly run logs the rows still pending.
	 */
	public static class SpaceMonitorAlert implements Runnable
	{
		public void generateAlert(String path, int usedPercent)
		{
			com.ixdaria.cbs.CbsConfig.getCbsDb().addPendingLowDiskSpace(path, usedPercent);
		}

		public void run()
		{
			for (com.ixdaria.obs.core.dbs.admin.cbsdb.LowDiskSpaceIterator it = com.ixdaria.cbs.CbsConfig.getCbsDb().listLowDiskSpace(); it.hasNext();)
			{
				com.ixdaria.obs.core.dbs.admin.cbsdb.LowDiskSpace$Row row = it.next();
				getSystemLogger().logInfo("[SpaceMonitorAlert] Low disk space alert pending: path = " + row.getPath() + ", used = " + row.getPercent() + "%", "", "", SystemLog.Type.DiskSpaceWarning);
			}
		}
	}

	/**
	 * The v6 file deletes of ObcRequest (see V6FileManager): keyed by the user's home and login, with no
	 * backup set id, so they apply to every backup set of the user.
	 */
	public static V6FileManager getFileManager()
	{
		return V6_FILE_MANAGER;
	}

	private static final V6FileManager V6_FILE_MANAGER = new V6FileManager();

	/**
	 * ObcRequest's v6 deletes on the built backup file manager, over all the user's backup sets: deleteFile
	 * takes the file of that type (and its checksum) out of the backup job (BackupFileManager.markFileStatus,
	 * the v6 session id as the file's backup job, as ObcRequest passes it); deleteFileTree purges the path
	 * and everything under it (BackupFileManager.purgePath).
	 */
	public static class V6FileManager
	{
		public void deleteFile(String userHome, String loginName, String backupJob, String path, String type, com.ixdaria.afc.bfs.BackupFileSet fset, String sessionId)
		{
			com.ixdaria.obs.core.bfs.BackupFileManager bfm = ServerConfig.getBfsManager();
			for (String backupSetId : bfm.listBackupSets(userHome))
			{
				bfm.markFileStatus(userHome, backupSetId, backupJob, path, type, fset, sessionId);
			}
		}

		/**
		 * A block of a file that is not the Current job's own file (ObcRequest.deleteFile, after a refused
		 * quota or status): the v6 block has no open handle in the built backup file system (its writes go through
		 * BlockRequest), so the file the block belongs to is taken out of the job as deleteFile does, under the type
		 * the request gives.
		 */
		public void deleteFileBlock(String userHome, String loginName, String backupJob, String path, String type, String sessionId, com.ixdaria.afc.bfs.v6.FileBlock fb)
		{
			deleteFile(userHome, loginName, backupJob, path, type, new com.ixdaria.afc.bfs.BackupFileSet(), sessionId);
		}

		@lombok.SneakyThrows // purgePath's IOException: ObcRequest declares none
		public void deleteFileTree(String userHome, String loginName, String backupJob, String path, String type, com.ixdaria.afc.bfs.BackupFileSet fset, String sessionId, boolean force)
		{
			com.ixdaria.obs.core.bfs.BackupFileManager bfm = ServerConfig.getBfsManager();
			for (String backupSetId : bfm.listBackupSets(userHome))
			{
				bfm.purgePath(userHome, backupSetId, backupJob, path, fset);
			}
		}
	}

	/** The advertisement event recorder (AdManager: each impression and hit): see AdStatsRecorder. */
	public static AdStatsRecorder getStatsRecorder()
	{
		return AD_STATS_RECORDER;
	}

	private static final AdStatsRecorder AD_STATS_RECORDER = new AdStatsRecorder();

	/**
	 * Records one advertisement event (type "IMP" or "HIT", as AdManager passes it) as a system log line
	 * of the user and address; the per-day counts are the advertisement's own (AdManager stamps them).
	 */
	public static class AdStatsRecorder
	{
		public void record(String adName, String eventType, String userId, String ip, String url)
		{
			getSystemLogger().logInfo("[AdStats] " + eventType + " advertisement = " + adName + ", url = " + url, userId, ip, SystemLog.Type.SystemInfo);
		}
	}

	/**
	 * Whether the system user list offers the expiry date view (SysUserView): no admin account of this build
	 * carries an expiry date (cbs.account.Admin has none), so it is not offered.
	 */
	public static boolean isExpiryDateSupported()
	{
		return false;
	}

	/** The resolver of the host a client request names (ObcRequest's bandwidth lookup): see HostManager. */
	public static HostManager getHostManager()
	{
		return HOST_MANAGER;
	}

	private static final HostManager HOST_MANAGER = new HostManager();

	/**
	 * The host name a user is looked up on (UserStore.getUser(name, host)): the server name the request
	 * came to, as the sign-in matches a user to the host name it was reached by; the login name picks
	 * nothing more.
	 */
	public static class HostManager
	{
		public String getHostname(String serverName, String loginName)
		{
			return serverName == null ? "" : serverName;
		}
	}

	/** An error with the message it is shown by, the name the policy value pages log by (as logErrorMessage). */
	public void logErrorWithMessage(String errorMsg, Throwable t, String userName, String ip, SystemLog.Type type)
	{
		logErrorMessage(errorMsg, t, userName, ip, type);
	}

	/** A message with the exception that went with it (the server logger's logExceptionMessage). */
	public void logMessage(String detailMsg, Throwable t, String userName, String ip, SystemLog.Type type)
	{
		getSystemLogger().logExceptionMessage(detailMsg, t, userName, ip, type);
	}

	/** Same logger, the name the policy validators log by (009 PreemptedBackupSetValidator: addSystemLog). */
	public static ServerLogger getSystemLogManager()
	{
		return ServerConfig.getSystemLogger();
	}

	/** The replication-destination clean-up running on the server, or null (009 cbs.obs.replicate clean-up pages). */
	private static volatile com.ixdaria.afc.cloud.local.CleanUpTask cleanUpTask;

	public static com.ixdaria.afc.cloud.local.CleanUpTask getCleanUpTask()
	{
		return cleanUpTask;
	}

	public static void setCleanUpTask(com.ixdaria.afc.cloud.local.CleanUpTask task)
	{
		cleanUpTask = task;
	}
}
