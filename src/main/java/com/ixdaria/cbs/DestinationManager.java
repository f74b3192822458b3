package com.ixdaria.cbs;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.BackupRunJob;
import com.ixdaria.obs.core.serverRun.ClientBackupJob;
import com.ixdaria.obs.core.serverRun.ClientRestoreJob;
import com.ixdaria.obs.core.serverRun.RunDirectRestoreServerRunJob;
import com.ixdaria.obs.core.serverRun.ServerRestoreJob;

import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;


import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;

/**
 * The hub of the v10.1 web console (the part that CbsConfig plays in v10.3): the server's
 * directories, the handler that the cbs ContextListener hands over once the obs, ars and rdr
 * contexts have started, and the started and stopped state that the periodic jobs and the
 * redirector services wait on. The members are static; getInstance() gives the one instance for
 * callers that reach them through it.
 */
public class DestinationManager
{
	private static final DestinationManager instance = new DestinationManager();

	/**
	 * Where the SSL certificates, keys and requests of the console sit:
	 * ${catalina.base}/conf/cert, the folder that SslManager's "${catalina.base}/conf/cert/..."
	 * paths name.
	 */
	public static final File CERT_DIR = new File(ServerConfig.confDir, "cert");

	private static volatile ContextHandler handler;

	private static volatile boolean started = false;

	private static volatile boolean stopped = false;

	/** The console's job threads (JobManager's status monitor and jobs); shut down with the cbs context. */
	private static final ExecutorService threadPool = Executors.newCachedThreadPool();

	public static ExecutorService getThreadPool()
	{
		return threadPool;
	}

	protected DestinationManager()
	{
	}

	public static DestinationManager getInstance()
	{
		return instance;
	}

	/**
	 * Called by the cbs ContextListener when the other three contexts have started: the console's
	 * core starts here (CbsConfig.initialize: settings, CBS database, services), and from here on
	 * the console counts as started.
	 */
	public static void setHandler(ContextHandler contextHandler)
	{
		CbsConfig.initialize(new ServletLogger(contextHandler.getServletContext()));
		handler = contextHandler;
		stopped = false;
		started = true;
	}

	public static boolean isStarted()
	{
		return started && !stopped;
	}

	public static boolean isStopped()
	{
		return stopped;
	}

	/** Whether the console is stopping (set when its context is destroyed); the name ServerConfig.getServerStatus() callers use. */
	public boolean isStopping() { return stopped; }

	/**
	 * Called when the cbs context is destroyed, before the thread pool is shut down: the console
	 * counts as stopped, the threads registered with the server are interrupted, and the services
	 * that setHandler started (CbsConfig.startServices: jobs, loggers, offloaded jobs) are stopped with
	 * the console's thread pool;
	 * the users file is written a last time, which ends its writer thread (UserStore.flush(true)).
	 */
	public static void stopAllThreads()
	{
		stopped = true;
		ServerConfig.interruptManagedThreads();
		if (started)
			CbsConfig.stopServices();
		threadPool.shutdown();
		if (ServerConfig.getUserStore() != null)
			ServerConfig.getUserStore().flush(true);
	}

	public static File getSystemDir()
	{
		return ServerContext.getSystemDir();
	}

	public static String getSystemHome()
	{
		return ServerContext.getSystemDir().getAbsolutePath();
	}

	public static File getWorkDir()
	{
		return ServerContext.getTempDir();
	}

	public static File getBaseDir()
	{
		return ServerContext.getBaseTempDir();
	}


	/**
	 * The writer of the CBS system log under the v10.1 names (log, logInfo, logStatus, logError,
	 * logException, logConfigError): SystemLogger keeps no state and writes through CbsConfig's
	 * LogManager, so one is kept.
	 */
	private static final SystemLogger systemLogger = new SystemLogger();

	public static SystemLogger getLogger()
	{
		return systemLogger;
	}

	/** The system and servlet log of the CBS (CbsConfig's). */
	public static ServletLogger getSystemLog()
	{
		return CbsConfig.getSystemLog();
	}

	/** Same log, the other name callers use. */
	public static ServletLogger getSystemLogger()
	{
		return getSystemLog();
	}

	/** The system configuration bean (CbsConfig's, as InitFile2 loaded it from cbs.json). */
	public static EditConfigBean getConfig()
	{
		return CbsConfig.getConfig();
	}

	/** Same bean, the other names callers use (its destinations, SMTP servers, admin contacts, report, proxy and SSL settings). */
	public static EditConfigBean getSystemConfig() { return getConfig(); }
	public static EditConfigBean getSettings() { return getConfig(); }
	public static EditConfigBean getSystemSettings() { return getConfig(); }
	public static EditConfigBean getServerConfig() { return getConfig(); }
	public static EditConfigBean getEditConfigBean() { return getConfig(); }
	public static EditConfigBean getConfigBean() { return getConfig(); }
	public static EditConfigBean getDestinationManager() { return getConfig(); }
	/** The bean as last saved, the name the settings page uses against the bean it edits. */
	public static EditConfigBean getSavedConfig() { return getConfig(); }

	/** Writes the configuration bean back to cbs.json (CbsConfig's saveConfig). */
	public static void save()
	{
		CbsConfig.saveConfig();
	}

	/** Same save, the other names callers use. */
	public static void saveConfig() { save(); }
	public static void saveServerConfig() { save(); }

	/** The brandings of the server (CbsConfig's). */
	public static BrandingManager getBrandingManager()
	{
		return CbsConfig.getBrandingManager();
	}

	/** Same manager, the other name callers use. */
	public static BrandingManager getBrandManager() { return getBrandingManager(); }

	/** The server's log databases (CbsConfig's LogManager: the system, status and message logs). */
	public static LogManager getAdminDatabase()
	{
		return CbsConfig.loadUtilityConfig();
	}

	/** The CBS database (CbsConfig's: client run jobs, ...). */
	public static CbsDB getCbsDb()
	{
		return CbsConfig.getCbsDb();
	}

	// The logging calls the console pages make on the hub (DestinationManager.getInstance().logError(...)):
	// each writes to the system log of the CBS.

	public void log(String msg, SystemLog.Type type)
	{
		getSystemLog().log(msg, type);
	}

	public void log(String msg, Throwable t, SystemLog.Type type)
	{
		getSystemLog().log(msg, t, type);
	}

	public void logInfo(String msg, SystemLog.Type type)
	{
		getSystemLog().logInfo(msg, type);
	}

	public void logMessage(String msg, SystemLog.Type type)
	{
		getSystemLog().logMessage(msg, type);
	}

	public void logError(String msg, Throwable t, SystemLog.Type type)
	{
		getSystemLog().logError(msg, t, type);
	}

	/** A throwable alone: logged with its own message, as ServletLogger.logException does. */
	public void logError(Throwable t, SystemLog.Type type)
	{
		getSystemLog().logException(t, type);
	}

	public void logException(String msg, Throwable t, SystemLog.Type type)
	{
		getSystemLog().logException(msg, t, type);
	}

	public void logException(Throwable t, SystemLog.Type type)
	{
		getSystemLog().logException(t, type);
	}

	// The destination, proxy and settings lookups the callers make on getInstance(): the configuration bean's.

	public List<EditDestinationBean> getDestinationsCol()
	{
		return getConfig().getDestinationsCol();
	}

	public EditDestinationBean getDestinationById(String destId)
	{
		return getConfig().getDestinationById(destId);
	}

	public EditDestinationBean[] getDestinations()
	{
		return getConfig().getDestinations();
	}

	public ProxySettings getProxySettings()
	{
		return getConfig().getProxySettings();
	}

	public ProxySettings getProxySettings(boolean useProxy)
	{
		return getConfig().getProxySettings(useProxy);
	}

	public boolean isUseProxy()
	{
		return getConfig().isUseProxy();
	}

	public PasswordSettings getPasswordSettings()
	{
		return getConfig().getPasswordSettings();
	}

	public List<EditConfigBean.SMTP> getSmtpServersCol()
	{
		return getConfig().getSmtpServersCol();
	}

	public EditConfigBean$EmailBean[] getAdminContacts()
	{
		return getConfig().getAdminContacts();
	}

	public EditConfigBean.LanguageBean[] getShownLanguages()
	{
		return getConfig().getShownLanguages();
	}

	public String getHostname()
	{
		return getConfig().getHostname();
	}

	public void setConfArchivalUploadHour(int hour)
	{
		getConfig().setConfArchivalUploadHour(hour);
	}

	/** Same bean, one more name callers use. */
	public static EditConfigBean getSystem() { return getConfig(); }

	/**
	 * Whether any of the users (by ID or login name) has a backup job running on the server
	 * (EditExportTrigger refuses moving or importing such users): the jobs the server-run manager
	 * keeps for the user's backup sets.
	 */
	public boolean hasActiveBackup(ArrayList<String> userIds) throws IOException
	{
		return hasRunningJob(userIds, true);
	}

	/** Whether any of the users has a restore job running on the server (server, client or run-direct restore). */
	public boolean hasActiveRestore(ArrayList<String> userIds) throws IOException
	{
		return hasRunningJob(userIds, false);
	}

	private static boolean hasRunningJob(ArrayList<String> userIds, boolean backup)
	{
		if (userIds == null)
		{
			return false;
		}
		for (String userId : userIds)
		{
			User user = ServerConfig.getUserManager().getUser(userId);
			if (user == null)
			{
				continue;
			}
			for (AbstractServerRunJob job : ServerConfig.getServerRun().getRunningJobsByUser(user.getName()).values())
			{
				boolean isBackup = job instanceof BackupRunJob || job instanceof ClientBackupJob;
				boolean isRestore = job instanceof ServerRestoreJob || job instanceof ClientRestoreJob || job instanceof RunDirectRestoreServerRunJob;
				if (backup ? isBackup : isRestore)
				{
					return true;
				}
			}
		}
		return false;
	}

	/** The writer of the CBS system log, the name the logout and key file pages log their errors by. */
	public static SystemLogger getErrorLogger()
	{
		return getLogger();
	}

}
