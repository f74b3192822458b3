/*
 * Rebuilds the stored file information for each user's backup storage. It runs weekly at a set day
 * and time, daily when the rebuildDebugDaily flag is set, and once at the first check when the
 * RunOnce system property is "true". execute calls rebuildAllUsers, which sorts the user login
 * names and passes each one to rebuildUser. Only when listing the users did not fail does execute
 * then mark the V442 file system in the server settings and save them. rebuildUsers rebuilds a
 * given list of users and afterwards refreshes the storage reporter. threadName, hasRunOnce and
 * rebuildFailed are plain instance fields shared by these calls.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.FileCheckSetting;
import com.ixdaria.cbs.VerificationSettings;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

class RebuildUserStorageInfo extends ScheduledJob
{
   /**
    * Read once when the class loads. runOnce is true only for "true" in any letter case, and false
    * when the property is unset.
    */
   private final static String runOnceSetting = System.getProperty("com.ixdaria.obs.core.job.RebuildUserStorageInfo.RunOnce");
   
	public final static boolean runOnce = "true".equalsIgnoreCase(runOnceSetting);

   /**
    * Makes the run-once trigger fire only on this instance's first isScheduledTime call.
    */
   private boolean hasRunOnce = false;

	private ServerLogger log = ServerContext.getLogger();

	private int weekDay = 1; // Sunday.

	private int hour = 9;

	private int minute = 30;

	private boolean enabled = true;

	private FileCheckSetting settings = null;

	private String threadName = null;

	/**
	 * Set by rebuildAllUsers and read by execute to decide whether to mark the settings.
	 */
	private boolean rebuildFailed = false;

	/**
	 * Note: This class is not thread safe.
	 */
	public RebuildUserStorageInfo()
	{
		// Defaults to enabled on Calendar.SUNDAY (value 1) at 09:30, with a new FileCheckSetting.
		this(true,
			 1,
			 9,
			 30,
			 new FileCheckSetting());
	}

	/**
	 * Note: This class is not thread safe.
	 * 
	 * @param enabled
	 *        Whether the job should be run.
	 * @param weekDay
	 *        E.g. Calendar.SUNDAY.
	 * @param hour
	 *        0 - 23.
	 * @param minute
	 *        0 - 59.
	 */
	public RebuildUserStorageInfo(boolean enabled,
								  int weekDay,
								  int hour,
								  int minute,
								  FileCheckSetting settings)
	{
		this.enabled = enabled;
		this.weekDay = weekDay;
		this.hour = hour;
		this.minute = minute;
		this.settings = settings;
	}

	public boolean isScheduledTime()
	{
	   // The run-once trigger returns true without looking at the clock; after that, the normal
	   // schedule applies.
	   if (runOnce && !hasRunOnce)
	   {
	      hasRunOnce = true;
	      return true;
	   }
		Calendar cal = Calendar.getInstance();

		int weekDay = cal.get(Calendar.DAY_OF_WEEK);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		// In daily mode the weekday is ignored. With Sunday 09:30 configured, Monday 09:30 matches
		// only when this flag is set.
		if (DebugFlags2.rebuildDebugDaily) // debug a scheduled event (scheduleDebug: the daily rebuild flag; 007 twin RebuildUserStorageInfoJob uses DebugFlags.rebuildStorageDaily)
		{
			return hour == this.hour && minute == this.minute;
		}
		else
		{
			return hour == this.hour && minute == this.minute && this.weekDay == weekDay;
		}
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Replaces the schedule and settings; the change takes effect at the next isScheduledTime
	 * call.
	 */
	public void setSchedule(int weekDay,
							int hour,
							int minute,
							FileCheckSetting settings)
	{
		this.weekDay = weekDay;
		this.hour = hour;
		this.minute = minute;
		this.settings = settings;
	}

	public void execute()
	{
		threadName = Thread.currentThread().getName();
      ServerContext.getLogger().log(threadName + "Starting rebuild user storage info", "", "",  Type.RoutineJobInfo);
		log.log(threadName + " Rebuilding user storage info",  "", "",  Type.RoutineJobInfo);
		try
		{
			rebuildAllUsers();
            // Run only if rebuildAllUsers completes. rebuildAllUsers catches its own errors and
            // records a failed listing, which skips this.
            if (!rebuildFailed)
            {
               ServerConfig.getServerSettings().setV442FileSystem(true);
               ServerConfig.saveSettings();
            }
		}
		catch (Exception ex)
		{
			// Only exceptions from outside rebuildAllUsers, such as those from the settings update
			// or save, reach this catch.
			log.logException(threadName + " Unknown Error", ex, "", "", Type.RoutineJobError);
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.6", ex.getMessage());
		}
		finally
		{
            log.log(threadName + " Finished user storage info",  "", "",  Type.RoutineJobInfo);
		}
	}

	/**
	 * Resets rebuildFailed first so that a failure in an earlier run does not block the settings
	 * update after a good run. The users are copied into an ArrayList because Collections.sort
	 * needs a List.
	 */
	public void rebuildAllUsers()
	{
		threadName = Thread.currentThread().getName();
		rebuildFailed = false;
		DbsManager dbsManager = ServerContext.getDbsManager();

		try
		{
			Collection userList = dbsManager.listUsers(true);
			ArrayList list = new ArrayList(userList);

			// Sort the user list.
			Collections.sort(list,
							 RepBSetList.NAME_COMPARATOR);

			// The unchecked cast assumes that listUsers returns login-name Strings. rebuildUser
			// catches its own errors, so one user's failure neither stops the loop nor sets
			// rebuildFailed.
			for (String userLongLoginName : (ArrayList<String>) list)
			{
				ArrayList fileInfoTypeList = new ArrayList();
				fileInfoTypeList.add("ALL");
				rebuildUser(userLongLoginName, fileInfoTypeList);
			}
		}
		catch (Exception se)
		{
			rebuildFailed = true;
			ServerContext.getLogger().logException("[RebuildUserStorageInfo.rebuilt] list user exception.", se, "", "", Type.RoutineJobError);
         SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.6", se.getMessage());
		}
	}

	/**
	 * Unlike rebuildAllUsers, this refreshes the storage reporter after the loop and does not
	 * touch rebuildFailed.
	 */
	public void rebuildUsers(ArrayList<String> userLongLoginNameList)
	{
		ArrayList fileInfoTypeList = new ArrayList();
		fileInfoTypeList.add("ALL");
		for (String userLongLoginName : userLongLoginNameList)
		{
			rebuildUser(userLongLoginName, fileInfoTypeList);
		}

		ServerContext.getStorageReporter().refresh();
	}

	/**
	 * Reads the user and, when the profile was modified, reloads it with the owner; if the reload
	 * fails, it is logged and the user already read is kept. It then runs one rebuildUserBFS per
	 * type in the list. Errors are logged against the user and are not thrown.
	 */
	public void rebuildUser(String userLongLoginName, ArrayList<String> fileInfoTypeList)
	{
		threadName = Thread.currentThread().getName();
		BackupFileManager bfsManager = ServerContext.getBfsManager();
		DbsManager dbsManager = ServerContext.getDbsManager();
		String userName = "";
		String longLoginname = "";
		try
		{
			User user = dbsManager.readUser(userLongLoginName);
			userName = user.getName();
			longLoginname = user.getName();
			String userHomePath = user.getHomeDir();

			// In MessageFormat the doubled single quote prints one quote. Thread "T1", user
			// "alice" and home "/h/alice" give "T1[Rebuilding] User='alice' Home='/h/alice'".
			String msg = "{0}" + "[Rebuilding] User=''{1}'' Home=''{2}''";
			msg = MessageFormat.format(msg,
									   threadName,
									   longLoginname,
									   userHomePath);
			log.log(msg, userName, "", Type.RoutineJobInfo);

			if (user.profileModified())
			{
				try
				{
					user = ServerContext.getDbsManager().loadUser(user.getName(),
											   true,
											   user.getOwner());
				}
				catch (Exception e)
				{
					e.printStackTrace();
					ServerContext.getLogger().logException("[login]", e, userName, "", Type.RoutineJobError);
				}
			}

			Iterator it = fileInfoTypeList.iterator();
			while (it.hasNext())
			{
				String type = (String) it.next();

				// Built fresh for each type; only the last argument changes between calls.
				VerificationSettings param = new VerificationSettings(true,
						true,
						false,
						"",
						false,
						-1L,
						false,
						type);

				bfsManager.rebuildUserBFS(userHomePath, param, user);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			String msg = threadName + " User=''{0}''";
			msg = MessageFormat.format(msg, longLoginname);

			log.logException(msg, e, userName, "", Type.RoutineJobError);
		}
	}

}
