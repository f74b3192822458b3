package com.ixdaria.cbs;

import com.ixdaria.ars.ReplicationManager; // v7 ars.ArsContext (in no file) = 007 ReplicationManager, the replication receiver service (007 twin CbsConfig.enableReceivers/disableReceivers calls it so)
import com.ixdaria.obs.core.dbs.admin.SystemLog;
// v7 AdminManager -> 007 AccountManager (the type of InitFile2.accounts; same admin-list role)
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.job.JobManager;

import java.io.File;
import java.io.IOException;

/**
 * Singleton class for holding all the servers objects (e.g. Config, Users, Profile).
 *
 */
public class CbsServer extends InitFile2
{
	// v7 AdminLogs -> the 007 LogManager (same three logs, registerLogs; 007 CbsConfig holds one the same way)
	private static LogManager store;

	private static JobManager jobManager;

	// to log message for system generated error
	private static ServletLogger settings;

	private static FlushScheduler logger;

	private static boolean receiversDisabled = false;

	private static String disableReason = "";

	/** Set by MessageBundle once the "cbs-jsp" message resources have been (re)loaded. */
	private static volatile boolean resourcesReloaded = false;

	public static void setResourcesReloaded(boolean reloaded)
	{
		resourcesReloaded = reloaded;
	}

	public static boolean isResourcesReloaded()
	{
		return resourcesReloaded;
	}

	/**
	 * @return the admin logs
	 */
	public static LogManager getAdminLogs()
	{
		return store;
	}

	/**
	 * @return the manager for job objects
	 */
	public static JobManager getJobManager()
	{
		if (jobManager == null)
		{
			jobManager = new JobManager();
		}

		return jobManager;
	}

	public static AccountManager getAccounts()
	{
		return accounts;
	}

	/** The admin list under the name obc7 FileService reads an owner's admin by (v7 AdminManager -> AccountManager). */
	public static AccountManager getAdminManager()
	{
		return getAccounts();
	}

	public static BrandingManager getBrandings()
	{
		return brandings;
	}

	public static ServletLogger getSettings()
	{
		return settings;
	}

	/**
	 * Set the servlet logger settings
	 * @param sl - the settings to be used
	 */
	public static void setSettings(ServletLogger sl)
	{
		settings = sl;
	}

	/**
	 * Initialize the server with the given servlet logger settings
	 * @param sl - the settings to be used
	 */
	public static void start(ServletLogger sl)
	{
		MessageBundle.init();

		setSettings(sl);
		// Settings are set before initialize() because loadServerMemory() logs through
		// getSettings() when the ini file is missing.
		initialize();

		store = new LogManager();
		startServices();
	}

	/**
	 * Start the admin logs, the job manager, the accounts and the job logger thread.
	 */
	public static void startServices()
	{
		// The admin logs must exist before this call, which is why start() creates them right
		// before calling startServices().
		store.registerLogs();

		// Created lazily on first call, so the job manager exists even if nothing asked for it
		// before startup.
		getJobManager().start();

		accounts.init();

		// Runs the flush scheduler, creating it if nothing asked for it before startup.
		Thread t = new Thread(IConstant.THREAD_GROUP, getLogger(), "[Job][Logger]");
		t.setPriority(Thread.NORM_PRIORITY);
		t.start();
	}

	public static File getCbsHome()
	{
		return new File(getConfig().getSystemHome(), "cbs");
	}

	public static void enableReceivers()
	{
		// The flag and reason are cleared before the context call, so they read as enabled even if
		// enabling the receivers throws.
		receiversDisabled = false;
		disableReason = "";

		try
		{
			ReplicationManager.getInstance().enableReceivers();
		}
		catch (Exception e) // the ReplicationManager calls declare no IOException; the 007 twin CbsConfig catches Exception
		{
			ReplicationManager.getSystemLog().log("Failed to enable receivers", SystemLog.Type.SystemError, -1L);
		}
	}

	/**
	 * Disable any new connections, reason can be display with <code>getDisableReason() </code>
	 */
	public static void disableReceivers(String reason)
	{
		// The flag and reason are set first and stay set even when the context is absent or
		// disabling fails.
		receiversDisabled = true;
		disableReason = reason;

		try
		{
			// The context may not exist yet during startup; the disabled flag is still recorded so
			// callers can check it.
			if (ReplicationManager.getInstance() != null)
			{
				ReplicationManager.getInstance().disableUnlicensedReceivers(); // as the 007 twin CbsConfig.disableReceivers
			}
		}
		catch (Exception e) // the ReplicationManager calls declare no IOException; the 007 twin CbsConfig catches Exception
		{
			ReplicationManager.getSystemLog().log("Failed to disable receivers", SystemLog.Type.SystemError, -1L);
		}
	}

	/**
	 * @return true if new connections are currently disallowed
	 */
	public static boolean isReceiversDisabled()
	{
		return receiversDisabled;
	}

	public static String getDisableReason()
	{
		return disableReason;
	}

	/**
	 * Get Singleton Object Of the Flush Logger.
	 * @return Universal Flush Logger
	 */
	public static FlushScheduler getLogger()
	{
		if (logger == null)
		{
			logger = new FlushScheduler();
		}

		return logger;
	}

}
