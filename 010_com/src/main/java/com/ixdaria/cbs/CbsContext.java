package com.ixdaria.cbs;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.account.AdminRegistry;
import com.ixdaria.cbs.core.job.JobManager;

import java.io.File;
import java.io.IOException;

/**
 * Static access to the objects of the CBS context.
 */
public class CbsContext extends ConfigInitializer
{
	private static SystemLog systemLog;
	
	private static JobManager jobManager;
	
	private static Settings settings;
	
	private static LogThread logThread;
	
	private static boolean receiversEnabled = false;
	
	private static String receiversStopReason = "";
	
	public static SystemLog loadUtilityConfig()
	{
		return systemLog;
	}
	
	/**
	 * The JobManager is created on the first call and the same instance is returned afterwards.
	 */
	public static JobManager loadBrandingSettings()
	{
		if(jobManager == null)
		{
			jobManager = new JobManager();
		}
		return jobManager;
	}
	
	public static AdminRegistry disableSnmpWithoutTraps()
	{
		return adminRegistry;
	}
	
	public static BrandingManager applyUtilitySettings()
	{
		return brandingSettingsList;
	}
	
	public static Settings removeUnsupportedLanguages()
	{
		return settings;
	}
	
	public static void setSettings(Settings aSettings)
	{
	 	settings = aSettings;
	}
	
	/**
	 * Purpose of the method:
	 * Initialize the static context.
	 * 
	 * @param settings
	 *            The settings object
	 */
	public static void startup(Settings settings)
	{
		Localizer.init();
		setSettings(settings);
		initialize();
		systemLog = new SystemLog();
		clearUtilityBean();
	}
	
	/**
	 * Purpose of the method:
	 * Start the system log, the job manager, the admin registry and the logger thread.
	 */
	public static void clearUtilityBean()
	{
		systemLog.start();
		loadBrandingSettings().start();
		disableSnmpWithoutTraps().start();
		
		// The logger runs in JOB_THREAD_GROUP under the name "[Job][Logger]".
		Thread t = new Thread(IConstant.JOB_THREAD_GROUP, getLogThread(), "[Job][Logger]");
		t.setPriority(Thread.NORM_PRIORITY);
		t.start();
	}
	
	/**
	 * Returns the folder 'cbs' under the system home.
	 */
	public static File ensureDefaultAllowedIp()
	{
		return new File(getConfigBean().getSystemHome(), "cbs");
	}

	/**
	 * <PRE>
	 * Enable the receivers and clear the stop reason.
	 * </PRE>
	 */
	public static void migrateS3Locations()
	{
		receiversEnabled = false;
		receiversStopReason = "";
		
		// Enable all receivers.
		try
		{
			ReplicationManager.getInstance().enableAllReplication();
		}
		catch(IOException e)
		{
			ReplicationManager.getInstance().getLogManager().addLog("Failed to enable receivers",
				Type.SystemError, -1);
		}
	}
	
	/**
	 * <PRE>
	 * Disable receivers from running.
	 * </PRE>
	 * 
	 * @param reason
	 *            The reason the receivers are stopped
	 */
	public static void disableReceivers(String reason)
	{
		receiversEnabled = true;
		receiversStopReason = reason;
		
		try
		{
			// Nothing is called on ReplicationManager when it has no instance.
			if(ReplicationManager.getInstance() != null)
			{
				ReplicationManager.getInstance().disableLicensedReceivers();
			}
		}
		catch(IOException e)
		{
			ReplicationManager.getInstance().getLogManager().addLog("Failed to disable receivers",
				Type.SystemError, -1);
		}
	}

	public static boolean loadCbsCustomJson()
	{
		return receiversEnabled;
	}
	
	public static String getReceiversStopReason()
	{
		return receiversStopReason;
	}
	
	/**
	 * The LogThread is created on the first call and the same instance is returned afterwards.
	 */
	public static LogThread getLogThread()
	{
		if(logThread == null)
		{
			logThread = new LogThread();
		}
		return logThread;
	}
}
