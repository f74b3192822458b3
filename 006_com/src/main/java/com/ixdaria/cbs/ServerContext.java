/*
 * Holds the server's process-wide state in static fields and drives startup, shutdown and backup
 * set replication. initialize() loads configuration, recovers the local file cache, applies the
 * license and builds the replication, database, job and policy services. It then calls start() and
 * finally sets up replicators, while stop() shuts the same services down one guarded step at a
 * time. Replicators live in a shared map keyed by login name and backup set ID joined with "++".
 * They are built from createReplicateConfig and run on a concurrency manager that
 * updateReplicationSenders replaces on every call. The remaining members are accessors, path
 * builders under the obs home directory and a small computer-information database.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.rps.ReplicationSystem;
import com.ixdaria.afc.bfs.rps.RpsEventListener;
import com.ixdaria.afc.bfs.rps.RpsEventSource;
import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.DestinationAccessException;
import com.ixdaria.afc.cloud.DestinationException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.ObsManagerMap;
import com.ixdaria.afc.cloud.SyncPath;
import com.ixdaria.afc.cloud.local.BfsReplicationManager;
import com.ixdaria.afc.cloud.local.LocalCloudManager;
import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.cloud.local.Replicator;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.db.bdb.BptreeDb;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.io.IoProvider;
import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;
import com.ixdaria.afc.net.messaging.MessageLogger;
import com.ixdaria.afc.net.messaging.MessageQueueLogger;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Runner;
import com.ixdaria.afc.util.Sleep;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$RPSBean;
import com.ixdaria.cbs.obs.config.EditUserHome;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.ThreadManager;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsConstant.UserProfile;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.EventLogException;
import com.ixdaria.obs.core.dbs.admin.EventLogWriter;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.core.job.BackupSetMaintenanceJob;
import com.ixdaria.obs.core.job.ChecksumVerifyStatus;
import com.ixdaria.obs.core.job.JobManager;
import com.ixdaria.obs.core.job.LicenseCheckJob;
import com.ixdaria.obs.core.job.LicenseState;
import com.ixdaria.obs.core.job.OnlineUserCache;
import com.ixdaria.obs.core.job.StartupJobs;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.core.lic.LicenseMessages;
import com.ixdaria.obs.core.lic.ObsLicense;
import com.ixdaria.obs.core.util.survey.CompInfo;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.sun.security.auth.module.NTSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Unqualified calls such as loadAllConfigs, getLicConfig, loadLicXml and saveObsJson are not
 * declared in this class, so they resolve through the ServerInitializer superclass. Every member
 * is static, so all callers share one server state.
 */
public class ServerContext extends ServerInitializer implements ServerConstants
{
	/**
	 * Built when the class loads, but its thread only starts in start() and it is stopped in
	 * stop().
	 */
	static RollingFileLogger debugLogger = new RollingFileLogger(ServerContext.debugRpsLogFile);
	
	private static RpsEventSource rpsEventSource = new RpsEventSource();

	private static GeneralEventManager generalEventManager = new GeneralEventManager();
	
	private static GeneralEventManager generalEventManager2 = new GeneralEventManager();	
	
	private static CorruptedIndexNotifier corruptedIndexNotifier = new CorruptedIndexNotifier();
	
	private static ReplicateStatus replicateStatus = new ReplicateStatus();
	
	private static OperationLogger operationLogger = new OperationLogger();
	
	/**
	 * Stays "-1" until setCurrentSenderId stores another value; nothing in this class reads it
	 * except the getter.
	 */
	private static String currentSenderId = "-1";
	
	private static UserAccessManager userAccessManager;

	private static BackupFileManager bfsManager;

	private static DbsManager dbsManager;

	private static ReportLauncher reportLauncher;

	private static JobManager jobManager;

	private static ThreadManager threadManager;

	static ServerLogger logger;
	
	private static FileCache fileCache;
	
	private static ReplicationSystem replicationSystem;
	
	private static SenderConfig senderConfig;
	
	private static OnlineUserCache onlineUserCache; 
	
	private static AdConfig adConfig;
	
	private static AdManager adManager;
	
	private static Properties properties;
	public static int startCount = 0;
	public static File tempDir = null;

	private static GroupPolicyManager groupPolicyManager;

	private static SharedQuotaPolicyHelper sharedQuotaPolicyHelper;

	private static BackupSetResolver backupSetResolver;

	private static FunctionAreaHelper functionAreaHelper;

	private static Placeholder placeholder;

	private static SharedBackupUserPolicyHelper sharedBackupUserPolicyHelper;

	private static PlaceholderMarker placeholderMarker;

	private static PlaceholderRecord placeholderRecord;

	private static PrivilegeProvider privilegeProvider;

	/**
	 * Set to true only when loadLicXml returns normally during initialize; a later failure to
	 * build the license object does not reset it.
	 */
	private static boolean licenseParsed = false;

	private static MessageLogger messageLogger = new MessageLogger();

	private static MessageQueueLogger messageQueueLogger = new MessageQueueLogger();

	private static SnmpAgent snmpAgent;

	/**
	 * Records whether loadPolicyGroupsCheck succeeded at startup, so callers can tell a broken
	 * policyGroup.xml apart from an empty one.
	 */
	private static boolean policyGroupLoaded = false;

	/**
	 * Same as policyGroupLoaded, but for the user group file read by loadUserGroupsCheck.
	 */
	private static boolean userGroupLoaded = false;
	
	private static OperationManager operationManager;
	
	private static RollingFileLogger debugLoggerInstance;
	
	/**
	 * Becomes true only after the debug log thread has been started, and logDebug writes nothing
	 * while it is false.
	 */
	private static boolean debugLoggerStarted = false;

	/**
	 * Keys come from makeKey, for example "alice++3" for login "alice" and backup set "3". Entries
	 * are added by startReplicator and createReplicableManager and removed by the stop and remove
	 * paths.
	 */
	private static Hashtable<String, Replicator> replicators = new Hashtable<>();
	
	/**
	 * Cache filled by updateReplicationDestination only while it is null. stopReplicators clears
	 * it, so the next update resolves the destination again from the current settings.
	 */
	private static AbstractDestination replicationDestination;
	/**
	 * Replaced by updateReplicationSenders on every call and null before the first one, which is
	 * why enqueueReplicator checks for null.
	 */
	private static ConcurrencyManager concurrencyManager;
	/**
	 * These three lists are built lazily by their synchronized getters, and the same instances are
	 * handed to every ReplicateConfig.
	 */
	private static ArrayList<File> defaultRoots;
	private static ArrayList<String> defaultLogDirs;
	private static ArrayList<String> defaultExtensions;
	
	/**
	 * These listeners are attached near the end of initialize, after the startup maintenance job
	 * has run.
	 */
	private static RpsEventListener replicationListener = new IDClosure();
	private static GeneralEventListener generalEventListener = new IDClosure2();
	private static CorruptedIndexListener corruptedIndexListener = new IDClosure3();

	/**
	 * Fields start out null, and the accessors return null until this method has assigned them, so
	 * it must run once before the rest of the class is used. The steps depend on one another: the
	 * file cache must exist before ReplicationSystem.create, and dbsManager, jobManager and
	 * operationManager must exist before start() uses them. The policy helpers are built only
	 * after start().
	 */
	public static void initialize(ServerLogger aLogger) throws IOException
	{
		setLogger(aLogger);

		// The optional debug log is set up before any other step, so logDebug can record the rest
		// of the startup.
		if (DebugFlags2.hasDebugLogFilename)
		{
			try
			{
				String debugLogFilename = DebugFlags2.debugLogFilename;
				File file = new File(debugLogFilename);
				if (!file.exists())
				{
					// getParentFile is null for a bare file name, which needs no directory
					// created.
					if (file.getParentFile() != null)
					{
						file.getParentFile().mkdirs();
					}
					file.createNewFile();
				}
				// If the path exists but is a directory, no logger is created, debugLoggerStarted
				// stays false and logDebug discards its messages.
				if(file.isFile())
				{
					debugLoggerInstance = new RollingFileLogger(file,
							1024 * 1024 * 1024, // 1GB
							30,
							10000);
					new Thread(debugLoggerInstance).start();
					debugLoggerStarted = true;
				}
			}
			catch (Exception e)
			{
				// A failure here is only printed, and startup continues without the debug log.
				System.out.println("Failed to create debug log. Reason=" + e.getMessage());
			}
		}

		// The stale lock file is deleted before any configuration or database is opened.
		removeAutoUpdateLock();
		loadAllConfigs();
		// The field is set without creating the directory. getTempDir builds the same path and
		// creates it on demand.
		tempDir = new File(getObsHomeDir(), "temp");

		File logDir = new File(getObsHomeDir(), "logfiles");

		// Recreate the LFS config with defaults if it cannot be loaded
		try
		{
			fileCache = FileCache.create(lfsConfigXmlFile, logDir, rpsEventSource);
		}
		catch (Exception e)
		{
			e.printStackTrace();

			// The recovery writes a minimal LFS document with sequences at 1, sync-log-seq at -1
			// and every status flag set to N, replacing whatever unreadable file was there.
			FileWriter fWriter = new FileWriter(lfsConfigXmlFile);

			try
			{
				fWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<lfs log-dir=\"\" archive-dir=\"\" " + "log-seq=\"1\" log-file-seq=\"1\" "
						+ "sync-log-file-seq=\"1\" sync-log-seq=\"-1\" "
						+ "clean-shutdown=\"N\" syncing=\"N\" logging=\"N\"" + "/>");
			}
			finally
			{
				fWriter.close();
			}

			// The retry sits inside the catch block, so a second failure is not caught and ends
			// initialize.
			fileCache = FileCache.create(lfsConfigXmlFile, logDir, rpsEventSource);
		}

		// Load license
		try
		{
			loadLicXml();
			licenseParsed = true;
		}
		catch (Exception e)
		{
			// A parse failure is logged, leaves licenseParsed false, and startup goes on to build
			// the license from whatever keys the configuration holds.
			aLogger.logErrorWithStack("[init] Failed to parse license.xml", e, "", "", Type.SystemError);
		}
		{
			String licenseKey = "";
			// The license config's key wins when it is non-empty; otherwise the key stored in the
			// obs config is used.
			if (getLicConfig().getLicenseKey().length() > 0)
			{
				licenseKey = getLicConfig().getLicenseKey();
			}
			else
			{
				licenseKey = getObsConfig().getLicenseKey();
			}

			String secondaryKey = getObsConfig().getSecondaryLicenseKey();

			String addOnKeys = getLicConfig().getAddOnKeys();

			ObsLicense obsLic = null;
			try
			{
				// Add-on keys pick the three-argument factory. An empty string selects the two-key
				// form.
				if (!"".equals(addOnKeys))
				{
					obsLic = ObsLicense.create(licenseKey, secondaryKey, addOnKeys);
				}
				else
				{
					obsLic = ObsLicense.create(licenseKey, secondaryKey);
				}
			}
			catch (LicenseException e)
			{
				// On a LicenseException obsLic stays null, and the license already held by the obs
				// config is left unchanged.
				e.printStackTrace();
				System.out.println(e.getMessage());
			}

			if (obsLic != null)
			{
				getObsConfig().setObsLicense(obsLic);

			}
			try
			{
				// The license XML is saved whether or not a new license object was applied, and a
				// save error is only printed.
				saveLicXml();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// A first start writes a default sender file with enable="N", so replication sending stays
		// off until it is configured.
		if (!rpsSendXmlFile.exists())
		{
			FileWriter fWriter = new FileWriter(rpsSendXmlFile);
			final String str = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<sender " + "replication-username=\"\" "
					+ "replication-password=\"\" " + "alias=\"\" " + "useSSL=\"Y\" " + "enable=\"N\" "
					+ "connect-mode=\"0\" "
					+ "listen-host=\"target.your-company.com\" " + "listen-port=\"8444\" "
					+ "max-back-log=\"200\" "
					+ "compress-stream=\"Y\" "
					+ "window-size=\"4\" "
					+ "block-size=\"1048576\" "
					+ "active-mode=\"Y\" "
					+ "proxy-host=\"\" "
					+ "proxy-port=\"0\" "
					+ "proxy-type=\"\" "
					+ "proxy-user=\"\" "
					+ "proxy-password=\"\" "
					+ "ssl-keystore-path=\"\" "
					+ "ssl-keystore-passphrase=\"\" "
					+ "timeout=\"300000\" " // default timeout to 5 minutes
					+ "next-sync-log-file-seq=\"-1\">"
					+ "<sync-dir></sync-dir>" + "<refresh-path></refresh-path>" + "<traffic-limits/>" + "</sender>";

			try
			{
				fWriter.write(str);
			}
			finally
			{
				fWriter.close();
			}
		}

		// This runs before initPolicyHelpers builds the UserAccessManager, which reads the file
		// from the policies directory.
		migrateSysUserFile();
		replicationSystem = ReplicationSystem.create(rpsSendXmlFile,
				fileCache, rpsEventSource, tempDir, messageLogger, messageQueueLogger);

		senderConfig = replicationSystem.getSenderConfig();
		// The version string is stamped onto the sender config on every start, overriding whatever
		// the sender file held.
		senderConfig.setVersion("7.7.2.0");

		// Pass this server's host name to the RPS sender
		logger.logInfo("[Config.init] RPS sender host " + CbsConfig.getConfigBean().getHostname());
		senderConfig.setHost(CbsConfig.getConfigBean().getHostname());
		// One backup file manager for the server: the v10 core's (BackupFileManager over the replication job, the v7 BfsManager's role).
		bfsManager = com.ixdaria.obs.core.ServerConfig.getBfsManager();

		// When the file cache reports an inconsistent state, the sender's recorded entries are
		// cleared rather than reused.
		if (fileCache == null || fileCache.isConsistent() == false)
		{
			senderConfig.clearEntries();
		}

		dbsManager = new DbsManager(rpsEventSource);
		onSettingsChangedB();
		reportLauncher = new ReportLauncher();
		// The job manager is created here but only started in start(); its online user cache is
		// read there too.
		jobManager = new JobManager(getJobForm());
		adConfig = new AdConfig(adConfigFile);
		adManager = new AdManager(adConfig);
		threadManager = new ThreadManager();

		// Each load check logs and sends an alert on failure and returns false instead of
		// throwing, so a damaged file does not stop startup.
		checkUserFile();
		userGroupLoaded = loadUserGroupsCheck();
		preparePolicyData();
		policyGroupLoaded = loadPolicyGroupsCheck();
		loadPolicyListCheck();

		try
		{
			// Domain detection and domain user lookup are grouped so that any Throwable, including
			// a platform error from NTSystem, is printed and skipped.
			checkDomain();
			initDomainUser();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		operationLogger.setEnabled(OperationManager.DEFAULT_LOGGING);
		operationManager = new OperationManager(operationLogger);

		// start() needs dbsManager, jobManager, fileCache and operationManager, which are all
		// assigned above.
		start();

		// The policy helpers are created after start(); until then their getters return null.
		initPolicyHelpers();
		initComputerInfo();

		// Reset backup set checksum verify status
		ChecksumVerifyStatus.reset();

		// Backup set maintenance on start up
		BackupSetMaintenanceJob bsMaintenanceJobProcessor = new BackupSetMaintenanceJob(false);
		bsMaintenanceJobProcessor.execute();

		// Registering the RPS listener only now means it is not attached while the startup jobs
		// above run.
		rpsEventSource.addListener(replicationListener);

		generalEventManager.addListener(generalEventListener);
		corruptedIndexNotifier.addListener(corruptedIndexListener);
		
		try
		{
			ShowBackupFileForm.deleteSFT();
		}
		catch (IOException e)
		{
			getLogger().logErrorWithStack("[DebugLogsRemoval]", e, "", "", Type.SystemError);
		}

		//
		// Load persisted param settings
		//
		properties = new Properties();
		// Persisted parameters are loaded when the file exists. A read error is logged and leaves
		// the properties partly or wholly empty.
		if (getParamsFile().exists())
		{
			InputStream is = null;

			try
			{
				is = new FileInputStream(getParamsFile());
				properties.load(is);
			}
			catch (Exception e)
			{
				getLogger().logErrorWithStack("[Config.init] ", e, "", "", Type.SystemError);
			}
			finally
			{
				if (is != null)
				{
					is.close();
				}
			}
		}
		else
		{
			// A missing parameters file is replaced by an empty one, so later starts take the load
			// branch.
			writeEmptyParams();
		}

		String msg = " OBS is started up. The product version is 7.7.2.0";
		getLogger().logUserMessage(msg, "", "", Type.SystemInfo);
		SnmpAgent.logInfo("", "1.3.6.1.4.1.45927.1.1", msg);

		try
		{
			EditConfigBean vo = CbsConfig.getConfigBean();
			try
			{
				// The event log is opened only when it is enabled and has a non-empty name; an
				// open failure is logged and the remaining steps still run.
				if (vo.getUseEventLog() && !"".equals(vo.getEventLogName()))
				{
					EventLogWriter.open(vo.getEventLogName());
				}
			}
			catch (EventLogException e)
			{
				getLogger().logException(e, "", "", Type.SystemError);
			}

			cleanupOldJobs();
			getConfigRecoverySettings().apply();

			loadLastCompInfoReport();

			if (DebugFlags2.downloadSystemFilesTwoDebug)
			{
				dumpSystemProperties("systemProps.txt");
			}
			StartupJobs.run("[Config.init] ");
		}
		finally
		{
			// Placed in finally so replicators are set up even if a step in the try block throws;
			// that exception still leaves initialize afterwards.
			updateReplicationSenders();
		}
		// The license check job runs only when the current state is not already invalid. The alert
		// is sent only when this run turns the state invalid, even if the job throws.
		if (!LicenseState.isInvalid(getLicConfig().getLicenseState()))
		{
			try
			{
				LicenseCheckJob job = new LicenseCheckJob(true);
				job.execute();
			}
			finally
			{
				if (LicenseState.isInvalid(getLicConfig().getLicenseState()))
				{
					getLicConfig().sendAlert(LicenseMessages.INVALID_LICENSE);
				}
			}
		}

		// Mapping remote user home drives is the last startup step, and it acts only on Windows.
		startRemoteDrives();
	}

	/**
	 * Called once from initialize. It starts the background workers, moves unused files when the
	 * file system layout requires it, and brings the file cache and its reclaimer up.
	 */
	public static void start() throws IOException
	{
		new Thread(IConstant.THREAD_GROUP, debugLogger, "[Job][FileLogger]").start();

		dbsManager.start();
		jobManager.start();
		removeUnusedFiles();
		fileCache.start(false);
		fileCache.getReclaimer().start();

		EditServerConfigForm form = getServerConfigForm();

		// Hash system password if not hashed yet
		if (!"Y".equals(form.getIsPwdHashed()))
		{
			form.setPassword(StringUtil.hash(form.getSystemPwd()));
			form.setIsPwdHashed("Y");
			saveObsJson();
		}

		// The online user cache is taken from the job manager only after that manager has been
		// started.
		onlineUserCache = jobManager.getOnlineUserCache();
		
		operationManager.start();
		
		snmpAgent = new SnmpAgent();
		snmpAgent.start();
	}

	/**
	 * Each service is stopped inside its own try block, so a failure is logged and the following
	 * steps still run. Replicators are stopped after BFS and before the job manager and the file
	 * cache they depend on are closed.
	 */
	public static void stop()
	{
		try
		{
			operationManager.stop();
		}
		catch (Exception e)
		{
			logger.logInfoException("[Config.stop] Failed to stop operation transaction manager", e);
		}
		finally
		{
			logger.logInfo("[Config.stop] Stopped operation transaction manager ");
		}
		
		try
		{
			final int SLEEP_TIME = 500; // milliseconds
			// 10000 / 500 gives 20 checks at most, so the loop waits about ten seconds before
			// continuing even if OBM threads remain.
			final int SLEEP_TIME_LIMIT = 10000; // 20 sleep cycles x 500 ms
			int sleepCnt = 0;
			logger.logInfo("[Config.stop] Interrupting all OBM threads ....");
			threadManager.interruptAll();
			
			while(sleepCnt < (SLEEP_TIME_LIMIT / SLEEP_TIME))
			{
				if (threadManager.getObmThreadCount() > 0)
				{
					new Sleep().sleep(SLEEP_TIME);
					sleepCnt++;
				}	
				else
				{
					break;
				}
			}			
		}
		catch (Exception e)
		{
			logger.logInfoException("[Config.stop] Failed to interrupt all OBM threads", e);
		}
		finally
		{
			logger.logInfo("[Config.stop] Interrupted all OBM threads ");
		}
		
		try
		{
			logger.logInfo("[Config.stop] Stopping RPS debug listener ....");
			debugLogger.stop();
		}
		catch (Exception e)
		{
			logger.logInfoException("[Config.stop] Failed to stop debug listener", e);
		}
		finally
		{
			logger.logInfo("[Config.stop] Stopped debug listener");
		}

		try
		{
			logger.logInfo("[Config.stop] Stopping BFS ....");
			bfsManager.stop();
		}
		catch (Exception e)
		{
			logger.logInfoException("[Config.stop] Failed to stop BFS", e);
		}
		finally
		{
			logger.logInfo("[Config.stop] Stopped BFS");
		}
		
		try
		{
			logger.logInfo("[Config.stop] Stopping RPSSender ....");
			// Neither flag is set, so replicators are marked pending stop instead of being
			// disabled, and entries that were not running stay in the map.
			stopReplicators(false, false);

		}
		catch (Exception e)
		{
			logger.logInfoException("[Config.stop] Failed to stop RPSSender", e);
		}
		finally
		{
			logger.logInfo("[Config.stop] Stopped RPSSender");
		}
		
		try
		{
			logger.logInfo("[Config.stop] Stopping job manager ....");
			jobManager.stop();
		}
		catch (Exception e)
		{
			logger.logInfoException("[Config.stop] Failed to stop job manager", e);
		}
		finally
		{
			logger.logInfo("[Config.stop] Stopped job manager");
		}		
		
		// This step only writes its log lines; there is no call between them.
		try
		{
			logger.logInfo("[Config.stop] Stopping distributed cache manager ....");
		}
		catch (Exception e)
		{
			logger.logInfoException("[Config.stop] Failed to stop distributed cache manager", e);
		}
		finally
		{
			logger.logInfo("[Config.stop] Stopped distributed cache manager");
		}		
	
		try
		{
			logger.logInfo("[Config.stop] Stopping LFS ....");
			fileCache.close();
		}
		catch (Exception e)
		{
			logger.logInfoException("[Config.stop] Failed to stop LFS", e);
		}
		finally
		{
			logger.logInfo("[Config.stop] Stopped LFS");
		}
		
		try
		{
			logger.logInfo("[Config.stop] Stopping SNMP Agent ....");
			snmpAgent.stop();
		}
		catch (Exception e)
		{
			logger.logInfoException("[Config.stop] Failed to stop SNMP Agent", e);
		}
		finally
		{
			logger.logInfo("[Config.stop] Stopped SNMP Agent");
		}
		
		// The debug logger exists only when initialize started it under the same flag. If creating
		// it failed, the null call throws and is logged here.
		if (DebugFlags2.hasDebugLogFilename)
		{
			try
			{
				logger.logInfo("[Config.stop] Stopping DebugLogger ....");
				debugLoggerInstance.stop();
			}
			catch (Exception e)
			{
				logger.logInfoException("[Config.stop] Failed to stop DebugLogger", e);
			}
			finally
			{
				logger.logInfo("[Config.stop] Stopped DebugLogger");
			}
		}
	}
	
	/**
	 * Delegates to the thread manager, whose threads stop() interrupts and then waits for.
	 */
	static public void addThread(Thread thread) throws InterruptedException
	{
		threadManager.addThread(thread);
	}

	static public boolean isThreadRunning(Thread thread)
	{
		return threadManager.isRunning(thread);
	}

	static public UserAccessManager getUserAccessManager()
	{
		return userAccessManager;
	}
	
	static public ReportLauncher getReportLauncher()
	{
		return reportLauncher;
	}

	static public DbsManager getDbsManager()
	{
		return dbsManager;
	}

	static public JobManager getJobManager()
	{
		return jobManager;
	}

	static public BackupFileManager getBfsManager()
	{
		return bfsManager;
	}

	static public GeneralEventManager getGeneralEventManager()
	{
		return generalEventManager;
	}
	
	static public CorruptedIndexNotifier getCorruptedIndexNotifier()
	{
		return corruptedIndexNotifier;
	}

	static public ReplicateStatus getReplicateStatus()
	{
		return replicateStatus;
	}	
	
	static public GeneralEventManager getGeneralEventManager2()
	{
		return generalEventManager2;
	}	
	
	static public FileCache getFileCache()
	{
		return fileCache;
	}

	static public SenderConfig getSenderConfig()
	{
		return senderConfig;
	}
	
	static public GroupPolicyManager getGroupPolicyManager()
	{
		return groupPolicyManager;
	}

	static public SharedQuotaPolicyHelper getSharedQuotaPolicyHelper()
	{
		return sharedQuotaPolicyHelper;
	}
	
	static public BackupSetResolver getBackupSetResolver()
	{
		return backupSetResolver;
	}
	
	static public FunctionAreaHelper getFunctionAreaHelper()
	{
		return functionAreaHelper;
	}
	
	static public Placeholder getPlaceholder()
	{
		return placeholder;
	}
	
	static public SharedBackupUserPolicyHelper getSharedBackupUserPolicyHelper()
	{
		return sharedBackupUserPolicyHelper;
	}
	
	static public PrivilegeProvider getPrivilegeProvider()
	{
		return privilegeProvider;
	}

	static public File[] getUserHomeFiles()
	{
		// One File per configured user home, in the order the form's collection returns them; no
		// existence check is made.
		Collection userHomesCol = getServerConfigForm().getUserHomesCol();
		File[] files = new File[userHomesCol.size()];
		int i = 0;
		for (EditServerConfigForm$HomeBean bean : (Collection<EditServerConfigForm$HomeBean>) userHomesCol)
		{
			String path = bean.getPath();
			files[i++] = new File(path);
		}
		return files;
	}

	static public File getAdsDir()
	{
		return new File(getObsHomeDir(), "ads");
	}

	/**
	 * Most paths below hang off this one, for example the policies directory is the system home
	 * plus "obs/policies".
	 */
	static public File getObsHomeDir()
	{
		return new File(CbsConfig.getConfigBean().getSystemHome(), "obs");
	}
	
	static public File getPoliciesDir()
	{
		return new File(getObsHomeDir(), "policies");
	}
	
	static public File getUserGroupV6File()
	{
		return new File(getPoliciesDir(), "userGroupV6.xml");
	}
	
	static public File getUserGroupFile()
	{
		return new File(getPoliciesDir(), "userGroup.xml");
	}
	
	static public String getDefaultUserPath()
	{
		return getPoliciesDir().getAbsolutePath() + File.separator + "defaultUser";
	}
	
	static public String getDefaultAcbUserPath()
	{
		return getPoliciesDir().getAbsolutePath() + File.separator + "defaultAcbUser";
	}

	static public File getDefaultUserProfile()
	{
		// Resolves to policies/defaultUser/db/ followed by the profile file name that
		// UserProfile.PROFILE_XML defines.
		return new File(getDefaultUserPath() + File.separator + "db", UserProfile.PROFILE_XML.getFileName());
	}
	
	static public File getDefaultAcbUserProfile()
	{
		return new File(getDefaultAcbUserPath() + File.separator + "db", UserProfile.PROFILE_XML.getFileName());
	}
	
	static public String getObmGlobalFilterPath()
	{
		return getPoliciesDir().getAbsolutePath() + File.separator + "ObmGlobalFilter";
	}
	static public String getAcbGlobalFilterPath()
	{	
		return getPoliciesDir().getAbsolutePath() + File.separator + "AcbGlobalFilter";
	}
	
	static public File getObmGlobalFilterProfile()
	{
		return new File(getObmGlobalFilterPath() + File.separator + "db", UserProfile.PROFILE_XML.getFileName());
	}
	
	static public File getAcbGlobalFilterProfile()
	{
		return new File(getAcbGlobalFilterPath() + File.separator + "db", UserProfile.PROFILE_XML.getFileName());
	}
	
	static public File getPolicyGroupFile()
	{
		return new File(getPoliciesDir(), "policyGroup.xml");
	}

	static public File getFunctionAreaFile()
	{
		return new File(getPoliciesDir(), "functionArea.xml");
	}

	static public File getSysUserFile()
	{
		return new File(getPoliciesDir(), "sysUser.xml");
	}
	
	static public File getPolicyListFile()
	{
		return new File(getPoliciesDir(), "policyList.xml");
	}
	
	/**
	 * The directory is created on first use under the servlet base directory, whereas getTempDir
	 * uses the obs home.
	 */
	static public File getTempDirCreated()
	{
		File tempDirCreated = new File(catalinaBaseCanonical, "temp");

		if (!FileUtil.exists(tempDirCreated))
		{
			FileUtil.mkdirs(tempDirCreated, true);
		}

		return tempDirCreated;
	}

	static public File getTempDir()
	{
		File tempDirCreated = new File(getObsHomeDir(), "temp");

		if (!FileUtil.exists(tempDirCreated))
		{
			FileUtil.mkdirs(tempDirCreated, true);
		}

		return tempDirCreated;
	}

	public static File getSystemUserDir()
	{
		return new File(getPoliciesDir(), "SystemUser");
	}

	static public ServerLogger getLogger()
	{
		return logger;
	}

	static public void setLogger(ServerLogger aLogger)
	{
		logger = aLogger;
	}

	/** The name most callers use for getLogger(): the server's system log set by initialize(). */
	static public ServerLogger getSystemLog()
	{
		return logger;
	}

	/** Same logger, the other name callers use. */
	static public ServerLogger getSystemLogger()
	{
		return logger;
	}

	/**
	 * The server settings of the console's configuration page: the form the server's
	 * configuration holds (ServerConfig's), under the names this class and its callers use.
	 */
	static public EditServerConfigForm getServerConfigForm()
	{
		return com.ixdaria.obs.core.ServerConfig.getServerConfigForm();
	}

	static public EditServerConfigForm getServerConfigFormField()
	{
		return getServerConfigForm();
	}

	static public EditServerConfigForm getServerConfig()
	{
		return getServerConfigForm();
	}

	/** The user store is the database manager (the callers' getUser/findUser/getUserById are its members). */
	static public DbsManager getUserManager()
	{
		return getDbsManager();
	}

	/** The id of the server's own web session (kept by the server context). */
	static public String getSystemSessionId()
	{
		return com.ixdaria.obs.core.ServerContext.getSystemSessionId();
	}

	static public long getBackupQuotaSizeValue()
	{
		// Long.parseLong throws NumberFormatException when the form's quota text is empty or not a
		// whole number.
		return Long.parseLong(getServerConfigFormField().getBackupQuotaSize());
	}
	
	static public String getCurrentSenderId()
	{
		return currentSenderId;
	}

	
	static public void setCurrentSenderId(String senderId)
	{
		currentSenderId = senderId;
	}	
	
	static public Set<Map.Entry<String, Replicator>> getReplicatorEntries()
	{
		// This is the Hashtable's live entry view, so later additions and removals show through
		// it.
		return replicators.entrySet();
	}
		
	/**
	 * The destination is resolved only while the cache is null. With replication to another
	 * server, the destination is built from the server bean; otherwise it is the configured
	 * destination whose ID matches the replication destination ID. If replication is on but no
	 * destination matches, replication is switched off in the in-memory form; this method does not
	 * save that change.
	 */
	private static void updateReplicationDestination()
	{
		if (getServerConfigForm().isEnableReplication())
		{
			if (replicationDestination == null)
			{
				if (!getServerConfigForm().isRepToOtherServer())
				{
					// get from destinations
					for (EditDestinationBean bean : (Collection<EditDestinationBean>) CbsConfig.getConfigBean().getDestinationsCol())
					{
						if (bean.getDestId().equals(getServerConfigForm().getRepDestId()))
						{
							replicationDestination = EditUser.getDestination(bean, true);
							break;
						}
					}
				}
				else
				{
					replicationDestination = EditUser.getDestination(getRepCbsServerDestination(), true);
				}
			}
			if (replicationDestination == null)
			{
				getServerConfigForm().setEnableReplication(false);
			}
		}
	}
	
	public static EditDestinationBean getRepCbsServerDestination()
	{
		return toDestinationBean(getServerConfigForm().getRepCbsServerBean());
	}

	/**
	 * Wraps the replication server settings as a single RPS destination. The proxy flag comes from
	 * the server form rather than the bean, and the last field is passed as an empty string.
	 */
	public static EditDestinationBean toDestinationBean(EditServerConfigForm.RepCbsServerBean repCbsServerBean)
	{
		EditDestinationBean destBean = new EditDestinationBean();
		destBean.setType("single");
		destBean.setDestination(IConstant$Cloud.RPS.name());
		destBean.setRps(new EditDestinationBean$RPSBean(repCbsServerBean.getHostName(), repCbsServerBean.getPort(), repCbsServerBean.getUserName(),
				repCbsServerBean.getPassword(), getServerConfigForm().isReplicationUseProxy(), repCbsServerBean.isUseSsl(), ""));
		return destBean;
	}

	/**
	 * Applies changed replication settings to the existing replicators and then sets them up
	 * again. A replicator is enabled only when replication is on and either every backup set
	 * replicates or its key is in the selected list.
	 */
	public static void updateSenders()
	{
		updateReplicationDestination();

		Collection repBSetCol = getServerConfigForm().getRepBSetCol();
		
		for (Iterator<Map.Entry<String, Replicator>> iter = replicators.entrySet().iterator(); iter.hasNext();)
		{
			Map.Entry<String, Replicator> e = iter.next();
			Replicator replication = e.getValue();

			boolean enable = getServerConfigForm().isEnableReplication()
					&& (!getServerConfigForm().isReplicateIndividualBset() || repBSetCol.contains(e.getKey()));

			if (!enable)
			{
				// A running replicator that is now disabled is stopped and removed from the map.
				// Its config is still updated and applied below through the local reference.
				if (!replication.isCompleted() && replication.isStarted())
				{
					replication.stop();
					iter.remove();
				}
				if (replication.getConfig().isEnabled())
				{
					replication.getConfig().stopReplication();
				}
			}

			replication.getConfig().setEnabled(enable);
			
			try
			{
				// An apply failure is logged per replicator, so one bad config does not prevent
				// the others from being updated.
				replication.getConfig().apply();
			}
			catch(Exception e2)
			{
				getLogger().logErrorWithStack("[updateSender]", e2, "", "", Type.SystemError);
			}
		}
		
		updateReplicationSenders();
	}

	/**
	 * Only the configs of replicators already in the map get the new limit; configureReplicator
	 * sets the limit again from the form on its next run.
	 */
	public static void setTrafficLimit(TrafficLimit tl)
	{
		for (Map.Entry<String, Replicator> e : replicators.entrySet())
		{
			Replicator replication = e.getValue();
			replication.getConfig().setTrafficLimit(tl);
		}
	}

	public static void restartReplicationSenders()
	{
		updateReplicationSenders();
	}

	private static ConcurrencyManager createConcurrencyManager()
	{
		int numThread;
		// Half the CPU count, rounded up: 8 CPUs give 4 and 7 CPUs give (7 + 1) / 2 = 4.
		int div = (OperatingSystemStats.getCpuCount() + 1) / 2; // round up

		if ("auto".equals(getServerConfigForm().getRepThreadNumber()))
		{
			numThread = div;
		}
		else
		{
			try
			{
				// A number in the setting is capped at the CPU-based value, so "6" on 8 CPUs gives
				// 4. Text that does not parse as an integer gives 1.
				numThread = Math.min(div, Integer.parseInt(getServerConfigForm().getRepThreadNumber()));
			}
			catch (Exception e)
			{
				numThread = 1; // default to 1
			}
		}

		return new ConcurrencyManager(IConstant.THREAD_GROUP, numThread);
	}

	/**
	 * Submits the manager only when no runner already queued reports isSameAs for it, so repeated
	 * requests for the same work do not queue twice. Before the first updateReplicationSenders
	 * call this does nothing.
	 */
	public static void enqueueReplicator(BfsReplicationManager bfsReplicationManager, String user)
			throws InterruptedException
	{
		if (concurrencyManager != null)
		{
			boolean exist = false;

			for (Runner runner : concurrencyManager.getRunners())
			{
				if (runner instanceof BfsReplicationManager)
				{
					if (((BfsReplicationManager) runner).isSameAs(bfsReplicationManager))
					{
						exist = true;
						break;
					}
				}
			}
			if (!exist)
			{
				concurrencyManager.submit(bfsReplicationManager, user, false);
			}
		}
	}

	/**
	 * Rebuilds the concurrency manager, then walks either the selected backup set keys or every
	 * user's backup sets in UserNameOrder and starts or reconfigures each replicator. Any
	 * Throwable is logged rather than thrown, which lets initialize call this from a finally
	 * block.
	 */
	public static synchronized void updateReplicationSenders()
	{
		concurrencyManager = createConcurrencyManager();

		try
		{
			// Filter to specify if the user's backup set should be replicated
			Collection repBSetCol = getServerConfigForm().getRepBSetCol();
			
			boolean isFirst = true;
			if(getServerConfigForm().isEnableReplication())
			{
				if (getServerConfigForm().isReplicateIndividualBset())
				{
					for (String s : (Collection<String>) getServerConfigForm().getRepBSetCol())
					{
						// Keys are split at the first "++": "alice++3" gives user "alice" and set
						// "3". A key without "++" makes substring throw inside the try, so the
						// user stays null and the entry is skipped.
						int index = s.indexOf("++");
						User user = null;
						try
						{
							user = getDbsManager().getUser(s.substring(0, index));
						}
						catch (Exception e)
						{
							// User not found
						}

						if (user != null)
						{
							String bSetName = s.substring(index + "++".length());
							BackupSet bSet = user.getBackupSet(bSetName);
							if (bSet != null)
							{
								startReplicator(user, s, bSetName, repBSetCol,isFirst);
								if (isFirst)
								{
									isFirst = false;
								}
							}
						}
					}
				}
				else
				{
					Collection userCol = getDbsManager().getLoginNames(false);
					ArrayList sortedList = new ArrayList();
					sortedList.addAll(userCol);
					Collections.sort(sortedList, UserNameOrder.COMPARATOR);
					for (String userLoginName : (ArrayList<String>)sortedList)
					{
						// A failure for one user is logged and reported through SNMP, and the loop
						// goes on to the next user.
						try
						{
							User user = getDbsManager().getUser(userLoginName);
							for (BackupSet bSet : user.getBackupSetList())
							{
								startReplicator(user, makeKey(userLoginName, bSet.getID()), bSet.getID(), repBSetCol, isFirst);
								if (isFirst)
								{
									isFirst = false;
								}
							}
						}
						catch (Exception e)
						{
							ServerContext.getLogger().logErrorWithStack("[Config.startSender]", e, "", "", Type.SystemError);
							SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.11",e.getMessage());
						}
					}
				}
				// The replication monitor is refreshed only when replication is enabled.
				getJobManager().getReplicationMonitor().update();
			}
		}
		catch (Throwable e)
		{
			getLogger().logErrorWithStack("[Config.startReplication]", e, "", "", Type.SystemError);
		}
	}

	private static void startReplicator(User user, String key, String bSetName, Collection repBSetCol)
	{
		startReplicator(user, key, bSetName, repBSetCol, false, false);
	}
	
	private static void startReplicator(User user, String key, String bSetName, Collection repBSetCol, boolean isFirst)
	{
		startReplicator(user, key, bSetName, repBSetCol, isFirst, false);
	}


	/**
	 * Does nothing when the backup set is missing. Unless isAdd is set, it also skips a set whose
	 * destination has not finished merging its migration mapping into the index or still has a v6
	 * index to migrate. A key not yet in the map gets a new Replicator built from
	 * createReplicateConfig. An existing one is moved onto the current concurrency manager before
	 * it is reconfigured.
	 */
	private static void startReplicator(User user, String key, String bSetName, Collection repBSetCol, boolean isFirst, boolean isAdd)
	
	{
		BackupSet bSet = user.getBackupSet(bSetName);
		if(bSet == null)
		{
			return;
		}
		
		AbstractDestination destination = bSet.getDestinationSettings().getDestination(bSet.getDestinationSettings().getObsDestinationID());

		if (!isAdd && destination != null)
		{
			boolean isV6Index2Migrate = destination.isV6Index2Migrate();

			// skip the backup set while its migration is still pending
			if (!destination.isDataMigrationMappingMergedToIndex() || isV6Index2Migrate)
			{
				return;
			}
		}

		if (!replicators.containsKey(key))
		{
			try
			{
				ReplicateConfig modifiedConfig = createReplicateConfig(user, bSetName, repBSetCol);
				Replicator replication = new Replicator(modifiedConfig);
				configureReplicator(user, key, replication,isFirst);
				// The replicator is stored only after configureReplicator returns, and a creation
				// failure is logged without adding an entry.
				replicators.put(key, replication);
			}
			catch (Exception e)
			{
				getLogger().logErrorWithStack("[Config.startSender]", e, "", "", Type.SystemError);
			}
		}
		else
		{
			Replicator replication = replicators.get(key);
			replication.getConfig().setConcurrencyManager(concurrencyManager);
			configureReplicator(user, key, replication, isFirst);
		}
	}

	/**
	 * Leaves a replicator alone when replication is blocked by the license or the replicator is
	 * still running. Otherwise it resets paths, access information and the traffic limit to the
	 * current settings, and submits the replicator when it is idle or finished.
	 */
	private static void configureReplicator(User user, String key, Replicator replication, boolean isFirst)
	{
		if (LicenseEntry.isReplicationBlocked() || (!replication.isCompleted() && replication.isStarted()))
		{
			return;
		}
		// A change of user home or obs home stops replication before the paths are replaced, so a
		// run never continues on the old locations.
		if (!user.getHomeDir().equals(replication.getConfig().getUserHome()) || !getObsHomeDir().getPath().equals(replication.getConfig().getObsHome()))
		{
			replication.getConfig().stopReplication();
			replication.getConfig().setPaths(getObsHomeDir().getPath(), getTempDir(), user.getHomeDir());
		}

		if (replication.getConfig().isEnabled() && replicationDestination != null)
		{

			// The access info is rebuilt when the destination ID changed or was never set. The
			// target is registered with an ObsManagerMap first, and replication is stopped before
			// the switch.
			if (!replication.getConfig().getDestinationId().equals(getServerConfigForm().getRepDestId()) ||
					replication.getConfig().getAccessInfo() == null)
			{
				replication.getConfig().stopReplication();
				
				new ObsManagerMap().add(new ReplicationTarget(replicationDestination.getID(), user.getLongLoginName(), replication.getConfig().getBackupSetId()));
				replication.getConfig().setAccessInfo(toAccessInfo(replicationDestination, user));

				replication.getConfig().setDestinationName(replicationDestination.getName());
				replication.getConfig().setDestinationId(getServerConfigForm().getRepDestId());
			}

			// With traffic limiting off, a default-constructed TrafficLimit replaces any limit the
			// replicator held before.
			TrafficLimit tl = getServerConfigForm().isReplicationUseTrafficLimit() ?
					getSenderConfig().getTrafficLimit() : new TrafficLimit();
			replication.getConfig().setTrafficLimit(tl);
			replication.getConfig().setReplicateDirName(getServerConfigForm().getReplicateDirName());
			if (!replication.isStarted() || replication.isCompleted())
			{
				try
				{
					// stopReplicators sets the manager to stopped, so it is reopened here before
					// submitting; otherwise the submit would follow a stop request.
					concurrencyManager.setStopped(false);

					String name = "[Replicator]" + key;

					concurrencyManager.submit(replication, name, false);

				}
				catch (InterruptedException e)
				{
					// ignored
				}
			}
		}
	}

	/**
	 * removeFromMap drops every entry; isRemoval disables the replicators and stops their
	 * replication instead of only marking them pending stop. Running replicators are stopped and
	 * always removed. The cached destination is cleared so the next update resolves it afresh.
	 */
	public static synchronized void stopReplicators(boolean removeFromMap, boolean isRemoval)
	{
		replicationDestination = null;

		concurrencyManager.setStopped(true);

		if (isRemoval)
		{
			for (Map.Entry<String, Replicator> e : replicators.entrySet())
			{
				Replicator replication = e.getValue();
				replication.getConfig().setEnabled(false);
			}
		}

		for (Iterator<Map.Entry<String, Replicator>> iter = replicators.entrySet().iterator(); iter.hasNext();)
		{
			Map.Entry<String, Replicator> e = iter.next();

			try
			{
				Replicator replication = e.getValue();
				if (isRemoval)
				{
					replication.getConfig().stopReplication();
				}
				else
				{
					replication.getConfig().setPendingStop(true);
				}

				boolean removed = false;

				if (!replication.isCompleted() && replication.isStarted())
				{
					replication.stop();
					iter.remove();
					removed = true;
				}

				// The config is applied after the stop decision for every entry. An exception is
				// logged and the loop continues with the next replicator.
				replication.getConfig().apply();

				if (removeFromMap && !removed)
				{
					iter.remove();
				}
			}
			catch (Exception ex)
			{
				logger.logInfoException("[Config.stop] Failed to stop replicators", ex);
			}
		}
		
		// Wait up to 10 seconds for the replicators' buffers to drain
		boolean buffersEmpty;
		
		long startTime = System.currentTimeMillis();
		
		// The loop runs at least once and checks once a second whether any remaining replicator
		// still holds send or receive buffer data. It gives up after 10 seconds, and entries
		// already removed above are not checked.
		do
		{
			buffersEmpty = true;
			for (Map.Entry<String, Replicator> e : replicators.entrySet())
			{
				Replicator replication = e.getValue();
				if ((replication.getConfig().getSendBuffer()!= null && replication.getConfig().getSendBuffer().length() > 0) || (replication.getConfig().getReceiveBuffer()!= null && replication.getConfig().getReceiveBuffer().length() > 0))
				{
					buffersEmpty = false;
					break;
				}
			}
			if (!buffersEmpty)
			{
				try
				{
					Thread.sleep(1000L);
				}
				catch (InterruptedException e)
				{
					// Do nothing
				}
			}
		} while (!buffersEmpty && (System.currentTimeMillis() - startTime) < 10 * 1000L);
	}

	/**
	 * Disables, stops and removes the replicator for this login and set, then drops the key from
	 * the in-memory selection list; this method does not save the form.
	 */
	public static void removeReplicator(String userLoginName, String backupSetId)
	{
		String key = makeKey(userLoginName, backupSetId);
		Replicator replication = replicators.get(key);
		if (replication != null)
		{
			replication.getConfig().setEnabled(false);
			replication.stop();
			replicators.remove(key);
		}
		if (getServerConfigForm().getRepBSetCol().contains(key))
		{
			getServerConfigForm().getRepBSetCol().remove(key);
		}
	}
	
	public static void onSettingsChangedA()
	{
		
	}

	static public boolean isBfsReady()
	{
		// Ready means the replication system does not consider the sender config stale.
		return !replicationSystem.isStale(senderConfig);
	}

	static public void startFileCache() throws LfsException
	{
		fileCache.resume();
	}

	static public void stopFileCache()
	{
		fileCache.suspend();
	}
	
	public static void onSettingsChangedB()
	{
	}

	/**
	 * Unused files are moved only when the form does not report the v442 file system layout.
	 */
	private static void removeUnusedFiles()
	{
		if (!getServerConfigForm().isV442FileSystem())
		{
			jobManager.moveUnusedFiles();
		}
	}

	static public OnlineUserCache getOnlineUserCache()
	{
		return onlineUserCache;
	}
	
	static public AdConfig getAdConfig()
	{
		return adConfig;
	}

	static public AdManager getAdManager()
	{
		return adManager;
	}

	/**
	 * NTSystem is used only on Windows with a 32-bit JVM, and on other platforms the domain user
	 * is left unchanged.
	 */
	private static void initDomainUser()
	{
		if (Platform.IS_WINDOWS && !Platform.IS_64BIT_JVM)
		{
			NTSystem ntSystem = new NTSystem();
			getServerConfigForm().setDomainUser(ntSystem.getName());
		}
	}

	private static void checkDomain()
	{
		// "*" requests automatic detection. The domain of the current account is resolved as it
		// is, then with ".com" appended, then with ".local" appended as well, so "CORP" is tried
		// as "CORP", "CORP.com" and "CORP.com.local". The first lookup that succeeds sets LDAP on
		// with that host as controller. If every lookup fails, LDAP is turned off, and both
		// outcomes are saved.
		if ("*".equals(getServerConfigForm().getDomainName()))
		{

			if (Platform.IS_WINDOWS && !Platform.IS_64BIT_JVM)
			{
				NTSystem ntSystem = new NTSystem();
				String domain = ntSystem.getDomain();
				// The built-in "NT AUTHORITY" domain counts as no domain, which leaves the
				// settings untouched.
				if ("NT AUTHORITY".equals(domain))
				{
					domain = "";
				}
				if (domain != null && !"".equals(domain))
				{
					InetAddress inet = null;
					try
					{
						inet = InetAddress.getByName(domain);
						getServerConfigForm().setDomainName(domain);
					}
					catch (UnknownHostException e1)
					{
						try
						{
							domain += ".com";
							inet = InetAddress.getByName(domain);
							getServerConfigForm().setDomainName(domain);
						}
						catch (UnknownHostException e2)
						{
							try
							{
								domain += ".local";
								inet = InetAddress.getByName(domain);
								getServerConfigForm().setDomainName(domain);
							}
							catch (UnknownHostException e3)
							{
								getServerConfigForm().setUseLdap(false);
								saveObsJson();
								return;
							}
						}
					}
					catch (Exception e)
					{
						getServerConfigForm().setUseLdap(false);
						saveObsJson();
						return;
					}
					getServerConfigForm().setUseLdap(true);
					getServerConfigForm().setDomainNameController(inet.getCanonicalHostName());
					getServerConfigForm().setHost(inet.getHostAddress());
					saveObsJson();
				}
			}
		}
	}

	public static void enableSenderVerbose()
	{
		senderConfig.setVerbose(true);
	}

	public static void disableSenderVerbose()
	{
		senderConfig.setVerbose(false);
	}

	/**
	 * The value is passed on as the sender's poll interval in minutes.
	 */
	public static void setSenderPollMinutes(int ms)
	{
		senderConfig.setPollMinutes(ms);
	}

	public static void setSenderTimeoutMinutes(int ms)
	{
		senderConfig.setTimeoutMinutes(ms);
	}

	public static ReplicationSystem getReplicationSystem()
	{
		return replicationSystem;
	}

	/**
	 * Clears the in-memory parameters and overwrites the file with an empty properties file. A
	 * write error is only printed, but a close error is thrown.
	 */
	private static void writeEmptyParams() throws IOException
	{
		properties.clear();
		OutputStream out = null;
		try
		{
			out = new FileOutputStream(getParamsFile(), false);
			properties.store(out, "");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
		}
	}

	public static String canonicalPath(File theFile)
	{
		String path = "";
		// Canonical resolution is used only on Windows for paths not starting with "\\", so UNC
		// paths and non-Windows paths go through FileUtil.normalize. That is also the fallback
		// when getCanonicalPath fails.
		if (Platform.IS_WINDOWS && !theFile.getAbsolutePath().startsWith("\\\\"))
		{
			try
			{
				path = theFile.getCanonicalPath();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				path = FileUtil.normalize(theFile.getAbsolutePath());
			}
		}
		else
		{
			path = FileUtil.normalize(theFile.getAbsolutePath());
		}
		return path;
	}	
	
	public static void migrateSysUserFile()
	{
		try
		{
			// The old sysUser.xml is moved only when the policies copy is absent, so an existing
			// policies file is never overwritten. A failed rename is logged and the old file stays
			// in place.
			if (!getSysUserFile().exists() && sysUserXmlFile.exists())
			{
				if (!sysUserXmlFile.renameTo(getSysUserFile()))
				{
					throw new Exception("Failed to migrate sysUser.xml to policy home");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.logErrorWithStack(e.getMessage(), e, "", "", Type.SystemError);
		}
	}
	
	/**
	 * Replaces every policy helper with a fresh instance. initPolicyGroupsAndLists calls this
	 * again to reload them, and UserAccessManager is built from the sysUser.xml file in the
	 * policies directory.
	 */
	private static void initPolicyHelpers()
	{
		sharedQuotaPolicyHelper = new SharedQuotaPolicyHelper();
		backupSetResolver = new BackupSetResolver();
		functionAreaHelper = new FunctionAreaHelper();
		placeholder = new Placeholder();
		sharedBackupUserPolicyHelper = new SharedBackupUserPolicyHelper();
		placeholderMarker = new PlaceholderMarker();
		placeholderRecord = new PlaceholderRecord();
		privilegeProvider = new PrivilegeProvider();
		groupPolicyManager = new GroupPolicyManager();
		userAccessManager = new UserAccessManager(getSysUserFile());
	}
	
	/**
	 * Each flag reloads one part independently: policy groups through a PolicyGroupMigration, user
	 * groups through a UserGroupConfig, or the policy helpers.
	 */
	public static void initPolicyGroupsAndLists(boolean initPolicyGroup, boolean initUserGroup, boolean initPolicyLists)
	{
		if (initPolicyGroup)
		{
			ServerContext.applyPolicyGroups(new PolicyGroupMigration(getPolicyGroupFile()));
		}
		if (initUserGroup)
		{
			ServerContext.applyUserGroups(new UserGroupConfig(getUserGroupFile()));
		}
		if(initPolicyLists)
		{
			initPolicyHelpers();
		}
	}
	
	private static void initComputerInfo()
	{
		try
		{
			ComputerInfo compInfo = ComputerInfo.getInstance();
			// On that platform flag the system model is prefixed with "ubs-" before the
			// information is stored. Any failure is printed and startup continues.
			if (Platform.IS_AHSAYUBS)
			{
				compInfo.setSystemModel("ubs-" + compInfo.getSystemModel());
			}
			setComputerInfo(compInfo);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	// Database for computer information
	public static BptreeDb openComputerInfoDb()
	{
		// Each call opens a new handle on the "cinfo" database under the obs home; every caller
		// closes it in a finally block.
		return new BptreeDb(fileCache, getObsHomeDir(), "cinfo",
				IBptree$SimpleKey.class, CompInfo.class, false, true, "rw",
				128,
				16,
				(short) (2 * 16),
				12,
				(byte) (3 + 4),
				2,
				1);
	}

	/**
	 * Synchronized with the other computer-info methods, so puts and reads on the database do not
	 * overlap. Under the debug flag, each empty field the client sent is logged before the record
	 * is stored under the given ID.
	 */
	public static synchronized void addComputerInfo(String id, CompInfo compInfo)
	{
		if (DebugFlags2.lbDebug)
		{
		    getLogger().logUserMessage("Adding computer info. ID = " + id + ", CPU = " + compInfo.getCpu(), "", "", Type.SystemInfo);
		    
		    if (compInfo.getOS() == null || compInfo.getOS().length() == 0)
		    {
		    	getLogger().logUserMessage("[CompInfo] OS from client is empty", "", "", Type.SystemInfo);
		    }
		    if (compInfo.getCpu() == null || compInfo.getCpu().length() == 0)
		    {
		    	getLogger().logUserMessage("[CompInfo] CPU from client is empty", "", "", Type.SystemInfo);
		    }
		    if (compInfo.getRam() == null || compInfo.getRam().length() == 0)
		    {
		    	getLogger().logUserMessage("[CompInfo] RAM from client is empty", "", "", Type.SystemInfo);
		    }
		    if (compInfo.getVendor() == null || compInfo.getVendor().length() == 0)
		    {
		    	getLogger().logUserMessage("[CompInfo] Vendor from client is empty", "", "", Type.SystemInfo);
		    }
		    if (compInfo.getTimezone() == null || compInfo.getTimezone().length() == 0)
		    {
		    	getLogger().logUserMessage("[CompInfo] Timezone from client is empty", "", "", Type.SystemInfo);
		    }
		}
		
		final BptreeDb db = openComputerInfoDb();

		try
		{
			db.put(new IBptree$SimpleKey(id), compInfo);
		}
		finally
		{
			db.close();
		}
	}

	/**
	 * The "lrt" record stores the month in the CompInfo OS field. A stored value of four digits, a
	 * hyphen and two digits overrides the form's value, and other text is ignored. With no record,
	 * the form's current value is written as the first one. IOException is dropped, leaving the
	 * form as it was.
	 */
	private static synchronized void loadLastCompInfoReport()
	{
		try
		{
			final BptreeDb db = openComputerInfoDb();
			try
			{
				// load from bdb
				CompInfo compInfo = (CompInfo) db.get(new IBptree$SimpleKey("lrt")); // last report time
				if (compInfo != null)
				{
					String reportMonth = compInfo.getOS();
					// set to form
					if (reportMonth.matches("\\d{4}-\\d{2}"))
					{
						getServerConfigForm().setLastCompInfoReport(reportMonth);
					}
				}
				else
				{
					// set to bdb
					compInfo = new CompInfo(getServerConfigForm().getLastCompInfoReport(), "", "",
							"", "");
					db.put(new IBptree$SimpleKey("lrt"), compInfo);
				}
			}
			finally
			{
				db.close();
			}
		}
		catch (IOException e)
		{
			// Do nothing
		}

	}
	
	public static synchronized void setLastCompInfoReport(String month)
	{
		// save to form first
		getServerConfigForm().setLastCompInfoReport(month);
		try
		{
			final BptreeDb db = openComputerInfoDb();
			try
			{
				// save to bdb
				CompInfo compInfo = new CompInfo(month, "", "",
						"", "");
				db.put(new IBptree$SimpleKey("lrt"), compInfo); // last report time
			}
			finally
			{
				db.close();
			}
		}
		catch (IOException e)
		{
			// Do nothing
		}
	}
	
	public static File getMergeQueueFile()
	{
		return new File(confDir, "mergeQueue.xml");
	}

	public static OperationManager getOperationManager()
	{
		return operationManager;
	}
	
	private static void removeAutoUpdateLock()
	{
		// A lock file left by an earlier run is deleted before the configuration is loaded.
		File autoUpdateLckPathName = new File(confDir, "autoUpdate.bdb.lck");
		if (FileUtil.exists(autoUpdateLckPathName))
		{
			FileUtil.delete(autoUpdateLckPathName);
		}
	}
	
	public static boolean isLicenseParsed()
	{
		return licenseParsed;
	}	

	public static boolean isPolicyGroupLoaded()
	{
		return policyGroupLoaded;
	}

	public static boolean isUserGroupLoaded()
	{
		return userGroupLoaded;
	}
	
	/**
	 * Returns false instead of throwing, after sending an alert and logging, so initialize can
	 * record the failure and continue.
	 */
	public static boolean loadUserGroupsCheck()
	{
		try
		{
			loadUserGroupXml();
			return true;
		}
		catch (Exception e)
		{
			String msg = "[init] UserGroup.xml parsing failed. Please repair manually and reboot.";
			getLicConfig().sendAlert(msg);
			getLogger().logErrorWithStack(msg, e, "", "", Type.SystemError);
			return false;
		}
	}
	
	public static boolean loadPolicyGroupsCheck()
	{
		try
		{
			loadPolicyGroupXml();
			return true;
		}
		catch (Exception e)
		{
			String msg = "[init] PolicyGroup.xml parsing failed. Please repair manually and reboot.";
			getLicConfig().sendAlert(msg);
			getLogger().logErrorWithStack(msg, e, "", "", Type.SystemError);
			return false;
		}
	}
	
	public static boolean loadPolicyListCheck()
	{
		try
		{
			loadPolicyListXml();
			return true;
		}
		catch (Exception e)
		{
			String msg = "[init] PolicyList.xml parsing failed. Please repair manually and reboot.";
			getLicConfig().sendAlert(msg);
			getLogger().logErrorWithStack(msg, e, "", "", Type.SystemError);
			return false;
		}
	}
	
	/**
	 * The message names the file SystemUserStore reads, so the alert points at the file that
	 * actually failed to parse.
	 */
	public static boolean checkUserFile()
	{
		try
		{
			loadSystemUsers();
			return true;
		}
		catch (Exception e)
		{
			String msg = "[Config.init] " + SystemUserStore.configFile.getAbsolutePath()
					+ " parsing failed. Please repair manually and reboot.";
			getLicConfig().sendAlert(msg);
			getLogger().logErrorWithStack(msg, e, "", "", Type.SystemError);
			return false;
		}
	}

	public static void logDebug(String msg)
	{
		// Each line carries a formatted local time and the epoch milliseconds, and lines are
		// dropped unless the debug logger was started.
		String s = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
		if (DebugFlags2.hasDebugLogFilename && isDebugLoggerStarted() && debugLoggerInstance != null)
		{
			debugLoggerInstance.log(s + ", " + System.currentTimeMillis() + ", " + msg);
		}
	}

	public static boolean isDebugLoggerStarted()
	{
		return debugLoggerStarted;
	}

	/**
	 * The old agent is stopped before a new one is created and started, so both never run at once.
	 */
	public static void restartSnmpAgent()
	{
		snmpAgent.stop();
		snmpAgent = new SnmpAgent();
		snmpAgent.start();
	}

	// Creates a replicable manager; a registered replicator is created for numeric backup set IDs only
	public static CloudStorage createReplicableManager(String userLoginName, String userHomeDir, String backupSetId)
	{
		// A backup set ID that parses as a long counts as a job-run set and gets a replicator that
		// is stored in the map. Any other ID gets a standalone LocalCloudManager on the user's
		// home with one worker thread and is not recorded. An existing map entry is reused without
		// looking up the user.
		boolean isJobRun = true;
		try
		{
			Long.parseLong(backupSetId);
		}
		catch (Throwable e1)
		{
			isJobRun = false;
		}

		String key = makeKey(userLoginName, backupSetId);
		Replicator bfsManager = replicators.get(key);

		if (bfsManager == null)
		{
			try
			{			
				User user = getDbsManager().getUser(userLoginName, userHomeDir);
				
				if (!isJobRun)
				{
					
					return new LocalCloudManager(
							new SyncPath("", user.getHomeDir()),
							getTempDir(),
							new ConcurrencyManager(IConstant.THREAD_GROUP, 1), new ObsManagerMap());
				}
				else
				{
					ReplicateConfig modifiedConfig = createReplicateConfig(user, backupSetId, getServerConfigForm().getRepBSetCol());
					bfsManager = new Replicator(modifiedConfig);
					if (isJobRun)
					{
						replicators.put(replicatorKey(user, backupSetId), bfsManager);
					}
				}
			}
			catch (Throwable e)
			{
				getLogger().logErrorWithStack("[Config.getReplicableManager]", e, "", "", Type.SystemError);
			}
		}

		CloudStorage dcx = bfsManager.getConfig().getCloudManager();
		return dcx;
	}

	/**
	 * Throws DbsException when the user has no home directory. With a resolved destination, the
	 * config carries its access info, name and ID and is enabled by the same rule as
	 * updateSenders. Without one, it is built disabled with no access info and an empty
	 * destination ID. Both forms use the current concurrency manager and the shared default lists.
	 */
	private static synchronized ReplicateConfig createReplicateConfig(User user, String backupSetId, Collection repBSetCol) throws DbsException
	{
		// Get UserHomeDir
		if (user.getHomeDir().length() == 0)
		{
			throw new DbsException("User home of user " + user.getLongLoginName() + " does not exist");
		}

		updateReplicationDestination();
		boolean enable = getServerConfigForm().isEnableReplication()
				&& (!getServerConfigForm().isReplicateIndividualBset() 
						|| repBSetCol.contains(replicatorKey(user, backupSetId)));

		// "blocks" and "settings" are given to every config as its profile folder list, together
		// with "db".
		ArrayList<String> profileFolderList = new ArrayList<String>();
		profileFolderList.add("blocks");
		profileFolderList.add("settings");
		
		ReplicateConfig modifiedConfig;
		if (replicationDestination != null)
		{
			AbstractDestination destination=replicationDestination;
			
			ObsManagerMap ag = new ObsManagerMap();
			ReplicationTarget idv = new ReplicationTarget(destination.getID(),
					user.getLongLoginName(), backupSetId);
			ag.add(idv);
			
			Throttle throttle = new Throttle();
			modifiedConfig = new ReplicateConfig(enable,
							getObsHomeDir().getPath(),
							user.getHomeDir(), user.getLongLoginName(),
							backupSetId, toAccessInfo(destination, user),
							replicationDestination == null ? null : replicationDestination.getName(),
							getServerConfigForm().getRepDestId(), ag, getTempDir(), concurrencyManager,
							makeKey(user.getLongLoginName(), backupSetId),
							profileFolderList, "db", throttle, getServerConfigForm().getReplicateDirName(), getDefaultRoots(),
							getDefaultLogDirs(), getDefaultExtensions(), CbsConfig.getConfigBean().getSystemHome());
		}
		else
		{
			ObsManagerMap ag = new ObsManagerMap();
			ReplicationTarget idv = new ReplicationTarget("", user.getLongLoginName(), backupSetId);
			ag.add(idv);
			
			modifiedConfig = new ReplicateConfig(
							false, // enable
							getObsHomeDir().getPath(),
							user.getHomeDir(), user.getLongLoginName(),
							backupSetId, null,
							null, "", ag, getTempDir(), concurrencyManager,
							makeKey(user.getLongLoginName(), backupSetId),
							profileFolderList, "db", new Throttle(), getServerConfigForm().getReplicateDirName(), getDefaultRoots(),
							getDefaultLogDirs(), getDefaultExtensions(), CbsConfig.getConfigBean().getSystemHome());

		}
		return modifiedConfig;
	}

	/**
	 * The replication proxy setting applies only to offsite destinations, and other destinations
	 * get the proxy settings for false. A local destination starts with an empty start path.
	 */
	private static IAccessInfo toAccessInfo(AbstractDestination destination)
	{
		boolean isUseProxy = false;
		if (destination instanceof OffsiteDestination)
		{
			isUseProxy = ServerContext.getServerConfigForm().isReplicationUseProxy();
		}
		IAccessInfo accessInfo = destination.getAccessInfo("",
															CbsConfig.getConfigBean().getProxySettings(isUseProxy));
		if(accessInfo instanceof LocalAccessInfo)
		{
			((LocalAccessInfo)accessInfo).setStartPath("");
		}
		return accessInfo;
	}
	
	/**
	 * For a local destination the start path becomes the parent of the user's home, so a home of
	 * /data/users/alice gives /data/users.
	 */
	private static IAccessInfo toAccessInfo(AbstractDestination destination, User user)
	{
		IAccessInfo accessInfo = toAccessInfo(destination);
		if(accessInfo instanceof LocalAccessInfo)
		{
			File startPath = new File (user.getHomeDir());
			((LocalAccessInfo)accessInfo).setStartPath(startPath.getParent());
		}
		return accessInfo;
	}

	/**
	 * Creates the cloud manager for the given access info. When a user is given, the access info
	 * is rebuilt from a copy of the destination and its start path is set from that user's home.
	 *
	 * @throws CloudException
	 *             if failed to create the cloud manager
	 */
	public static CloudStorage createCloudManager(IAccessInfo accessInfo, AbstractDestination destination,
										ObsManagerMap ag, String replicateDirName, User overrideUser,
										Throttle th) throws CloudException
	{
		// A null access info raises a RuntimeException that the final catch turns into a
		// CloudException. With overrideUser, the access info is rebuilt from a clone of the
		// destination using that clone's own proxy flag. Destination errors become CloudExceptions
		// with a message from ReplicateConfig, and an existing CloudException is rethrown
		// unchanged.
		try
		{
			if(accessInfo == null)
			{
				throw new RuntimeException("[ProjectInfo.getCloudManager] AccessInfo cannot be null.");
			}
			File replicateDir = new File (replicateDirName);
			if (overrideUser != null)
			{
				AbstractDestination newDest = destination.clone();
				boolean isUseProxy = false;
				if (newDest instanceof OffsiteDestination)
				{
					isUseProxy = ((OffsiteDestination)newDest).isUsingProxy();
				}
				accessInfo = newDest.getAccessInfo("",
													(CbsConfig.getConfigBean().getProxySettings(isUseProxy)));
				if(accessInfo instanceof LocalAccessInfo)
				{
					File startPath = new File (overrideUser.getHomeDir());				
					((LocalAccessInfo)accessInfo).setStartPath(startPath.getParent());
				}
				
			}
			CloudStorage manager = CloudStorage.createManager(accessInfo, replicateDir, ag, IoProvider.getDefault(), th);
			return manager;
		}
		catch (DestinationException e)
		{
			String msg = ReplicateConfig.buildErrorMessage((destination == null ? null : destination.getName()), accessInfo, e);
			throw new CloudException(msg);
		}
		catch (DestinationAccessException e)
		{
			String msg = ReplicateConfig.buildErrorMessage((destination == null ? null : destination.getName()), accessInfo);
			throw new CloudException(msg);
		}
		catch (CloudException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new CloudException(e);
		}
	}

	public static String replicatorKey(User user, String backupSetId)
	{
		return makeKey(user.getLongLoginName(), backupSetId);
	}

	/**
	 * Joins login and set ID with "++". Callers split keys at the first "++" and match users by
	 * the prefix "login++".
	 */
	public static String makeKey(String userLoginName, String backupSetId)
	{
		return userLoginName + "++" + backupSetId;
	}

	/**
	 * Does nothing while replication is off. In individual mode the key is added to the selection
	 * list and saved before the replicator starts. isAdd is true, so the migration checks in
	 * startReplicator are skipped for the new set.
	 */
	public static void addReplicatorBackupSet(User user, String backupSetId)
	{
		if (!getServerConfigForm().isEnableReplication())
		{
			return;
		}
		try
		{
			if (getServerConfigForm().isReplicateIndividualBset())
			{
				getServerConfigForm().getRepBSetCol().add(makeKey(user.getLongLoginName(), backupSetId));
				saveObsJson();
			}
			startReplicator(user, makeKey(user.getLongLoginName(), backupSetId), backupSetId,
					getServerConfigForm().getRepBSetCol(), false, true);
		}
		catch (Exception e)
		{
			getLogger().logErrorWithStack("[addRepBSet]", e, "", "", Type.SystemError);
		}
	}

	private static synchronized ArrayList<File> getDefaultRoots()
	{
		if (defaultRoots == null)
		{
			defaultRoots = new ArrayList<File>();
			defaultRoots.add(confDir);
		}
		return defaultRoots;
	}
	
	private static synchronized  ArrayList<String> getDefaultLogDirs()
	{
		if (defaultLogDirs == null)
		{
			defaultLogDirs = new ArrayList<String>();
			defaultLogDirs.add("ClientLogs");
		}
		return defaultLogDirs;
	}	
	
	public static void removeReplicatorsFor(String userLoginName)
	{
		for (Iterator<Map.Entry<String, Replicator>> iter = replicators.entrySet().iterator(); iter.hasNext();)
		{
			Map.Entry<String, Replicator> entry = iter.next();
			String key = entry.getKey();

			// The trailing "++" in the prefix keeps "alice" from matching keys of a login such as
			// "alice2". Every matching replicator has its replication stopped and is removed,
			// whether or not it was running.
			if (key.startsWith(userLoginName + "++"))
			{
				Replicator replication = entry.getValue();
				replication.getConfig().stopReplication();

				if (!replication.isCompleted() && replication.isStarted())
				{
					replication.stop();
				}

				iter.remove();
			}
		}
	}
	

	/**
	 * Starts or reconfigures one user's replicators by the same selection rules as
	 * updateReplicationSenders. The concurrency manager is kept and the replication monitor is not
	 * refreshed. Failures are logged, not thrown.
	 */
	public static void startReplicatorsFor(String userLoginName)
	{
		try
		{
			Collection repBSetCol = getServerConfigForm().getRepBSetCol();
			if (getServerConfigForm().isEnableReplication())
			{
				if (getServerConfigForm().isReplicateIndividualBset())
				{
					for (String s : (Collection<String>) getServerConfigForm().getRepBSetCol())
					{
						if (!s.startsWith(userLoginName + "++"))
						{
							continue;
						}

						int index = s.indexOf("++");
						User user = null;
						try
						{
							user = getDbsManager().getUser(s.substring(0, index));
						}
						catch (Exception ex)
						{
							// User not found
						}

						if (user != null)
						{
							String bSetName = s.substring(index + "++".length());
							BackupSet bSet = user.getBackupSet(bSetName);
							if (bSet != null)
							{
								startReplicator(user, s, bSetName, repBSetCol);
							}
						}
					}
				}
				else
				{
					User user = getDbsManager().getUser(userLoginName);
					for (BackupSet bSet : user.getBackupSetList())
					{
						startReplicator(user, makeKey(userLoginName, bSet.getID()), bSet.getID(), repBSetCol);
					}
				}
			}
		}
		catch (Throwable e)
		{
			getLogger().logErrorWithStack("[Config.startReplication]", e, "", "", Type.SystemError);
		}
	}

	private static synchronized ArrayList<String> getDefaultExtensions()
	{
		if (defaultExtensions == null)
		{
			defaultExtensions = new ArrayList<String>();
			defaultExtensions.add("pdf");
		}
		return defaultExtensions;
	}

	/**
	 * On Windows each user home is mapped with its stored credentials, and a failure for one home
	 * is logged without stopping the rest.
	 */
	private static void startRemoteDrives()
	{
		if (Platform.IS_WINDOWS)
		{
			for (EditServerConfigForm$HomeBean bean : (ArrayList<EditServerConfigForm$HomeBean>) getServerConfigForm()
					.getUserHomesCol())
			{
				try
				{
					EditUserHome.netUse(bean.getPath(), bean.isPasswordProtected(), bean.getUsername(), bean.getPassword(),
							null);
				}
				catch (Exception e)
				{
					getLogger().logErrorWithStack("[Config.netUseUserHomes]", e, "", "", Type.SystemError);
				}
			}
		}
	}
	
	/**
	 * Looks for a replicator with the same login and backup set ID. A started one blocks a new
	 * start, while a missing or idle one lets startReplicator run, which still applies the
	 * migration checks.
	 */
	public static void startReplicationForBackupSet(User user, BackupSet set)
	{
		if(getServerConfigForm().isEnableReplication())
		{
			boolean okToStart = true;
			for (Map.Entry<String, Replicator> e : replicators.entrySet())
			{
				Replicator replication = e.getValue();
				if (replication.getConfig().getLoginName().equals(user.getLongLoginName()) && 
					replication.getConfig().getBackupSetId().equals(set.getID())) 
				{
					okToStart = !replication.isStarted();
					break;
				}
			}
			if (okToStart)
			{
				try
				{
					startReplicator(user, makeKey(user.getLongLoginName(), set.getID()), set.getID(), getServerConfigForm().getRepBSetCol(), false);
				}
				catch(Exception e)
				{
					getLogger().logErrorWithStack("Failed to start replicator", e, "", "", Type.ReplicateError);
				}
			}
		}
	}
}
