package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.job.JobManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB;
import com.ixdaria.obs.core.job.OffloadedJobsManager;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obx.cxp.cloud.InvalidCloudAuthException;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractGoogleDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CbsConfig extends InitFile2
{
	private static LogManager serverContext;
	private static JobManager jobManager;
	private static ServletLogger systemLog;
	private static final LogWriter jobLogger = new LogWriter();
	private static final LogWriter userLogger = new LogWriter();
	private static CbsDB cbsDb;
	private static boolean receiversDisabled;
	private static String receiversDisableReason = "";
	/**
	 * Shared by all callers; setWarnings replaces the list rather than copying into it.
	 */
	private static List<String> warnings = new ArrayList<String>();
	private static OffloadedJobsManager offloadedJobsManager;

	public static LogManager getServerContext()
	{
		return serverContext;
	}

	/** The server's LogManager (null before start-up made it); the name its log and alert callers use. */
	public static LogManager loadUtilityConfig()
	{
		return getServerContext();
	}

	/**
	 * Whether this server runs in restore-drill (RD) mode, the mode its callers' comments name. Written
	 * for this build: a plain flag, not a licence check; it is false for a normal server and no file
	 * shows anything that sets it.
	 */
	private static volatile boolean restoreDrillMode = false;

	/** Rereads the shared server settings (UpdateServerConfig for a reseller admin): cbs.json again (InitFile2.refreshConfig). */
	public static void refreshState()
	{
		InitFile2.refreshConfig();
	}

	public static boolean ensureRestoreDrillPath()
	{
		return restoreDrillMode;
	}

	public static JobManager getJobManager()
	{
		// Created on first use if it has not been set yet.
		if (jobManager == null)
		{
			jobManager = new JobManager();
		}
		return jobManager;
	}

	public static AccountManager getAccountManager()
	{
		return accounts;
	}

	public static BrandingManager getBrandingManager()
	{
		return brandings;
	}

	public static OffloadedJobsManager getOffloadedJobsManager()
	{
		return offloadedJobsManager;
	}
	
	public static boolean isBrandingDirPopulated() {
		
		// Returns false when the directory is missing, cannot be listed, or is empty.
		if (!FileUtil.exists(brandingDir)) {
			return false;
		}
	
		String[] brandingDirList = brandingDir.list();
	
		if (brandingDirList == null || brandingDirList.length <= 0) {
			return false;
		}
		
		return true;
	}

	public static ServletLogger getSystemLog()
	{
		return systemLog;
	}

	public static void setSystemLog(ServletLogger systemLog)
	{
		CbsConfig.systemLog = systemLog;
	}

	/**
	 * The order matters. The system log is set first so later steps can log through
	 * getSystemLog(). The CBS database is opened and set before resumeRestoreDrill(), whose thread
	 * queries it through getCbsDb(). startServices() runs last, after every earlier step.
	 */
	public static void initialize(ServletLogger systemLogger)
	{
		// ----------------------------------
		// Initialize resource strings
		// ----------------------------------

		WebResources.ensureEnglishFallback();

		setSystemLog(systemLogger);

		initialize();

		serverContext = new LogManager();

		// Sync the CBS database when it is new or an auto update file is present
		String cbsDbFilePath = cbsDbFile.getAbsolutePath();
		// Existence is checked before the CbsDB is constructed, so the flag shows whether the file
		// was there at startup.
		boolean foundCbsDbFile = FileUtil.exists(new File(cbsDbFilePath));
		// The job summary database opens first: its first open moves the summary tables out of
		// cbs.db, which it cannot lock once the CbsDB connection holds it.
		ServerConfig.getJobSummaryDb();
		cbsDb = new CbsDB(cbsDbFilePath);
		File autoUpdateDb = new File(ServerConfig.confDir, "autoUpdate.bdb");
		boolean foundAutoUpdateDb = FileUtil.exists(autoUpdateDb);
		// Sync runs only when the database file was absent or an autoUpdate.bdb file sits in the
		// config directory; otherwise the existing database is used as is.
		if (!foundCbsDbFile || foundAutoUpdateDb)
		{
			ServerConfig.getRunDirectManager().syncCbsDb(cbsDb, autoUpdateDb, foundAutoUpdateDb);
		}
		setCbsDb(cbsDb);

		loadReportTemplates();
		ServerConfig.normalizeUserHomePaths();

		if (ServerConfig.getServerRun() != null)
		{
			ServerConfig.getServerRun().loadFromDatabase();
		}

		netUseRestoreDrillTemp();
		resumeRestoreDrill();
		migrateBackupRestoreLogs();

		// A failure here is logged and does not stop startup; services are still started.
		try
		{
			if (AccountManager.resetSysAdmin())
			{
				getSystemLog().logError("Recovered default system admin.", SystemLog.Type.SystemChangeLog);
			}
		}
		catch (Throwable th)
		{
			getSystemLog().logThrowable("Reset default admin password failed. ", th, SystemLog.Type.SystemError);
		}

		startServices();
	}

	/**
	 * Removes job folders in the Restore Drill Temp directory that can be cleaned up.
	 *
	 */
	static void cleanUpRestoreDrillTemp()
	{
		// Expected layout is <root>/<username>/<yyyyMMddHHmmss>/<backupSetID>/<jobName>@<jobID>.
		// Entries that do not fit are skipped, and so are directories whose list() returns null.
		String rootPath = getConfigBean().getRestoreDrill().getPath();
		File restoreDrillRootFolder = new File(rootPath);
		String[] restoreDrillRootFolderList = restoreDrillRootFolder.list();

		if (restoreDrillRootFolderList == null)
		{
			return;
		}

		// Folder names are parsed in the JVM default time zone as 14 digits, year down to second;
		// a name that fails to parse is left untouched.
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMddHHmmss");

		for (String username : restoreDrillRootFolderList)
		{
			String userID;
			try
			{
				userID = ServerConfig.getUserManager().getUserByName(username).getID();
			}
			catch (Exception e)
			{
				// A folder whose name does not resolve to a user, or whose lookup throws, is left
				// in place.
				continue;
			}
			File userFolder = new File(restoreDrillRootFolder, username);

			String[] userFolderList = userFolder.list();

			if (userFolderList == null)
			{
				continue;
			}

			for (String backupTimeString : userFolderList)
			{
				long backupTime;
				try
				{
					backupTime = formatDate.parse(backupTimeString).getTime();
				}
				catch (Exception e)
				{
					continue;
				}

				File backupTimeFolder = new File(userFolder, backupTimeString);

				String[] backupTimeFolderList = backupTimeFolder.list();

				if (backupTimeFolderList == null)
				{
					continue;
				}

				for (String backupSetID : backupTimeFolderList)
				{
					File backupSetFolder = new File(backupTimeFolder, backupSetID);

					String[] backupSetFolderList = new File(backupTimeFolder, backupSetID).list();

					if (backupSetFolderList == null)
					{
						continue;
					}

					for (String jobNameAndID : backupSetFolderList)
					{
						// The last '@' is used, so a job name that contains '@' still gives the
						// text after the final one, e.g. "a@b@123" gives job ID "123".
						int indexOfAtSymbol = jobNameAndID.lastIndexOf("@");

						if (indexOfAtSymbol < 0)
						{
							continue;
						}

						String jobID = jobNameAndID.substring(indexOfAtSymbol + 1);

						try
						{
							// The database decides per job whether it may be deleted; any
							// exception is logged and the loop moves on to the next job.
							boolean isJobCleanable = getCbsDb().isJobCleanable(userID, backupSetID, jobID, backupTime);

							if (isJobCleanable)
							{
								File file = new File(backupSetFolder, jobNameAndID);

								FileUtil.deleteTree(file);

								getSystemLog().logError("[CbsConfig.cleanUpRestoreDrillTemp] Removed '" + file.getAbsolutePath() + "'.", SystemLog.Type.RestoreDrillInfo);
							}
						}
						catch (Exception e)
						{
							getSystemLog().logThrowable("[CbsConfig.cleanUpRestoreDrillTemp] Failed.", e, SystemLog.Type.SystemError);
						}
					}
				}
			}
		}
	}

	/**
	 * Loads nothing (this build's own form): ReportManager reads each report template file when it
	 * makes a report, and nothing reads a preloaded template list.
	 */
	private static void loadReportTemplates()
	{
	}

	public static void startServices()
	{
		serverContext.registerLogs();
		getJobManager().start();
		accounts.init();

		Thread jobLoggerThread = new Thread(IConstant.threadGroup, jobLogger, "[Job][Logger]");
		jobLoggerThread.setPriority(Thread.NORM_PRIORITY);
		jobLoggerThread.start();

		Thread userLoggerThread = new Thread(IConstant.threadGroup, userLogger, "[Job][UserLogger]");
		userLoggerThread.setPriority(Thread.NORM_PRIORITY);
		userLoggerThread.start();

		offloadedJobsManager = new OffloadedJobsManager();
		new Thread(offloadedJobsManager, "[OffloadedJobsManager]").start();
	}

	public static void stopServices()
	{
		// A SQLException on close is logged, and the rest of the shutdown still runs.
		try
		{
			cbsDb.close();
		}
		catch (Exception e)
		{
			getSystemLog().logError("Failed to close CBS DB", SystemLog.Type.SystemError);
		}

		// jobManager, serverContext and offloadedJobsManager are used without null checks, so
		// startServices() must have run first.
		jobManager.stop();
		serverContext.stopLogs();
		accounts.destroy();
		jobLogger.stop2();
		userLogger.stop2();

		offloadedJobsManager.stop();
	}

	/**
	 * The directory that the branding (custom obm/acb/obc/cbs) files of a version are written
	 * under and downloads are served from: the server's install dir for every version, as the v7
	 * twin (UpdateBranding's CbsContext.installDir) does; the version does not enter the path.
	 */
	public static File getConfFile(String version)
	{
		return ServerConfig.getHomeDir();
	}

	/**
	 * The folder of a server home (com.ixdaria.afc.HomeDir.SRC or DEST; Index reads the default terms of
	 * use under SRC): the install dir, as getConfFile gives it for every version.
	 */
	public static File getHomePath(String homeDir)
	{
		return getConfFile(homeDir);
	}

	public static File getBrandingHome(String version)
	{
		return getConfFile(version);
	}

	/**
	 * Folder of the Authenticator files (BrandFolder.AUTH_FILES, e.g. redeemCode.xls): as GetImages
	 * serves the Authenticator images, it sits under the engine framework directory.
	 */
	public static File getAuthDir()
	{
		return new File(engineFrameworkDir, com.ixdaria.afc.acp.brand.BrandFolder.AUTH_FILES.getFolderName());
	}

	/**
	 * Per-runner folders (serverJobRunnerDir/&lt;runner id&gt;) holding the CA certificate of an
	 * on-premises server job runner that verifies TLS; obs.config.Index writes and removes them.
	 */
	public final static File serverJobRunnerDir = new File(ServerConfig.confDir, "serverJobRunner");

	public static File getCbsDir()
	{
		return new File(getConfigBean().getSystemHome(), "cbs");
	}

	public static void enableReceivers()
	{
		// The flag and reason change even when there is no ReplicationManager instance or the call
		// throws IOException.
		CbsConfig.receiversDisabled = false;
		CbsConfig.receiversDisableReason = "";
		try
		{
			if (ReplicationManager.getInstance() != null)
			{
				ReplicationManager.getInstance().enableReceivers();
			}
		}
		catch (Exception e)
		{
			getSystemLog().logError("Failed to enable receivers", SystemLog.Type.SystemError);
		}
	}

	public static void disableReceivers(String reasonExt)
	{
		// Only unlicensed receivers are disabled on the replication side, while the flag here is
		// set for the whole server.
		CbsConfig.receiversDisabled = true;
		CbsConfig.receiversDisableReason = reasonExt;
		try
		{
			if (ReplicationManager.getInstance() != null)
			{
				ReplicationManager.getInstance().disableUnlicensedReceivers();
			}
		}
		catch (Exception e)
		{
			getSystemLog().logError("Failed to disable receivers", SystemLog.Type.SystemError);
		}
	}

	public static boolean isReceiversDisabled()
	{
		return receiversDisabled;
	}

	public static String getReceiversDisableReason()
	{
		return receiversDisableReason;
	}

	public static LogWriter getJobLogger()
	{
		return jobLogger;
	}

	public static CbsDB getCbsDb()
	{
		return cbsDb;
	}

	/** Keeps the CBS database that start-up opened (and synced), for getCbsDb(). */
	private static void setCbsDb(CbsDB db)
	{
		cbsDb = db;
	}

	public static LogWriter getUserLogger()
	{
		return userLogger;
	}

	public static String getLicenseLabel()
	{
		// With no disable reason the label is the product name followed by a trailing space.
		return LicenseConstants.productName + " " + getReceiversDisableReason();
	}

	public static List<String> getWarnings()
	{
		return warnings;
	}

	public static void setWarnings(List<String> _warnings)
	{
		warnings = _warnings;
	}

	/**
	 * Adds one warning per enabled Cloud.GDrive policy destination that has a client ID and secret
	 * but a blank redirect URI. The contains check keeps the shared list free of duplicates across
	 * calls.
	 */
	public static void addGoogleDriveWarnings(HttpServletRequest request)
	{
		for (Policy policy : ServerConfig.getPolicyStore().getPolicies().getPolicyList())
		{
			if (policy.getUserSettings() == null || policy.getUserSettings().getBackupDestinationSettings() == null)
			{
				continue;
			}

			CloudDestination rCloudDestination = policy.getUserSettings().getBackupDestinationSettings().getCustomDestination(IConstant$Cloud.GDrive);

			if (!(rCloudDestination instanceof AbstractGoogleDriveSettings) || !rCloudDestination.isEnable())
			{
				continue;
			}

			AbstractGoogleDriveSettings rAbstractGoogleDriveSettings = (AbstractGoogleDriveSettings) rCloudDestination;

			// Destinations with an empty client ID or secret raise no warning here.
			if ("".equals(rAbstractGoogleDriveSettings.getClientID()) || "".equals(rAbstractGoogleDriveSettings.getClientSecret()))
			{
				continue;
			}

			if ("".equals(rAbstractGoogleDriveSettings.getRedirectURI().trim()))
			{
				String url = String.format("<a href='/cbs/obs/policy/EditPolicy.do?id=%s&fromDashboard=true' target='_top'>[%s]</a>", policy.getID(), policy.getName());
				String warningSettings = String.format("<p>%s</p>", WebResources.getResourceMessage(WebResources.getRequestLocale(request), "jsp.cbs.system.VisitPageToProvideRequestUri", url));
				if (!getWarnings().contains(warningSettings))
				{
					getWarnings().add(warningSettings);
				}
			}
		}
	}

	/**
	 * Add warnings for predefined destinations whose cloud access information is invalid.
	 */
	public static void addDestinationWarnings(Admin rAdmin, HttpServletRequest request)
	{
		// A null admin or a null destination list adds nothing. Only destinations the admin can
		// access are validated, and only InvalidCloudAuthException becomes a warning.
		String warningSettings;
		if (rAdmin == null)
		{
			return;
		}

		List<EditDestinationBean> rCol = getConfigBean().getDestinationsCol();
		if (rCol == null)
		{
			return;
		}

		Locale locale = WebResources.getRequestLocale(request);

		for (EditDestinationBean rEditDestinationBean : rCol)
		{
			if (rEditDestinationBean == null || !rEditDestinationBean.isAccessibleByAdmin(rAdmin))
			{
				continue;
			}

			CloudDestinationBean rCloudDestinationBean = rEditDestinationBean.optCurrentDestinationBean();
			if (rCloudDestinationBean == null)
			{
				continue;
			}

			try
			{
				rCloudDestinationBean.validateCloudAccessInfo(locale);
			}
			catch (InvalidCloudAuthException e)
			{
				String url = String.format("<a href='/cbs/system/ShowConfiguration.do' target='_top'>[%s] > [%s]</a>", WebResources.getResourceMessage(locale, "jsp.system.config.SystemSettings"), WebResources.getResourceMessage(locale, "jsp.system.config.predefinedDestinations.PredefinedDestination"));
				warningSettings = String.format("<p>%s %s</p>", e.getMessage(), WebResources.getResourceMessage(locale, "jsp.cbs.system.VisitPageToCompleteSetup", url));
				if (!getWarnings().contains(warningSettings))
				{
					getWarnings().add(warningSettings);
				}
			}
		}
	}

	/**
	 * Moves the backup and restore job summaries of the older per-record form into the job summary DB at
	 * start-up (InitFile2.migrateBackupRestoreLogToDatabase starts the migration threads); true: started.
	 */
	private static boolean migrateBackupRestoreLogs()
	{
		InitFile2.migrateBackupRestoreLogToDatabase();
		return true;
	}

	private static void netUseRestoreDrillTemp()
	{
		try
		{
			// Any Throwable from mounting is logged and startup carries on.
			CbsWebUtil.mountNetShare(getConfigBean().getRestoreDrill().getPath(), false, "", "", "restore drill temp", null);
		}
		catch (Throwable th)
		{
			getSystemLog().logThrowable("[CbsConfig.netUseRestoreDrillTemp] Failed.", th, SystemLog.Type.SystemError);
		}
	}

	private static void resumeRestoreDrill()
	{
		// Runs on its own thread so startup does not wait. The cleanup runs before
		// RestoreDrillManager is called, and a Throwable from either is logged.
		new Thread("[ResumeRestoreDrill]")
		{
			@Override
			public void run()
			{
				try
				{
					cleanUpRestoreDrillTemp();
					RestoreDrillManager.getInstance().resumeRunningJobsAtStartup();
				}
				catch (Throwable e)
				{
					getSystemLog().logError("Failed to close resume running restore drill", SystemLog.Type.RestoreDrillError);
				}
			}

		}
		.start();
	}

	/**
	 * The callers' other names of getConfig(), the system configuration bean (every caller reads
	 * EditConfigBean members from it: destinations, proxy, MFA, report settings, SMTP servers).
	 */
	public static com.ixdaria.cbs.system.config.EditConfigBean getEditConfigBean() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getConfigBean() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getSystemConfig() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getEditConfig() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getSettings() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getSystemSettings() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getSystemSetting() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getDestinationConfig() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getDestinationManager() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getDestinationStore() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getInstance() { return getConfig(); }
	/** The web servers (host, port, protocol, list) and the SSL certificates by id are held by the system config. */
	public static com.ixdaria.cbs.system.config.EditConfigBean getWebServerConfig() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getSslCertStore() { return getConfig(); }
	/** The server's host name (UserKeyBuilder's admin accounts, RunDirectManager's check) is held by the system config. */
	public static com.ixdaria.cbs.system.config.EditConfigBean getHostSetting() { return getConfig(); }
	public static com.ixdaria.cbs.system.config.EditConfigBean getServerInfo() { return getConfig(); }

	/** The callers' other names of getSystemLog(): the system and servlet log of the CBS. */
	public static ServletLogger migrateS3Locations() { return getSystemLog(); }
	public static ServletLogger getSystemLogger() { return getSystemLog(); }
	public static ServletLogger getLogger() { return getSystemLog(); }
	public static ServletLogger getServletLogger() { return getSystemLog(); }
	public static ServletLogger getMigrationLogger() { return getSystemLog(); }

	/** The callers' other names of getBrandingManager(). */
	public static BrandingManager removeBuiltInLanguages() { return getBrandingManager(); }
	public static BrandingManager getBrandingStore() { return getBrandingManager(); }
	// obs.core.InitFile2's names for the base's config loading: init() loads cbs.json once (InitFile2.initialize), configFile is that file.
	public static void init() { initialize(); }
	// The callers' name (UpdateConfig, UpdateJob, VerifyPasscode, the jobs, PolicyGroupXmlParser) of the base's saveConfig(): writes the config to cbs.json.
	public static void writeConfig() { saveConfig(); }
	// The console's and jobs' other names of saveConfig() (config Index, SubmitTicket, EditConfigBean, ServerConfig, SystemMessageLogging).
	public static void save() { saveConfig(); }
	public static void saveSystemConfig() { saveConfig(); }
	// The jobs' check (ObsJob) that the config has been loaded: as initialize() takes a loaded config to mean initialized.
	public static boolean isInitialized() { return getConfig() != null; }
	// The licence checks' log call (LicenseCheckJob, EditLicense: a licence that is not valid for this server): a licence error entry in the system log.
	public static void logMessage(String msg) { getSystemLog().logError(msg, SystemLog.Type.LicenseError); }
	public final static File configFile = cbsJsonFile;
	// BrandingManager's name for the base's branding directory, which holds the <branding id>.json files.
	public final static File brandingJsonDir = brandingDir;

	/**
	 * The folder the default branding files of a client major version are read from (system.config.accounts.DownloadFile:
	 * majorVersion=10, one directory level): that version's folder in the branding directory, whose own files the v7
	 * copy read (006 DownloadFile.getDefaultLogo: brandingDir/path/name); the branding directory itself for none.
	 */
	public static File getMajorVersionDir(String majorVersion)
	{
		return majorVersion == null ? brandingDir : new File(brandingDir, majorVersion);
	}
}
