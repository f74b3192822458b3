/*
 * Rebuilds stored-file information for user accounts. isScheduledTime fires at a set minute, which
 * defaults to Sunday 09:30, or at that minute every day under a debug flag. It can also fire once
 * right away when the RunOnce system property is "true". execute calls rebuildAll, which rebuilds
 * every login name in sorted order with the backup set id "ALL". If listing the users succeeded,
 * execute then marks the V442 file system flag and saves the settings. rebuildUsers rebuilds a
 * given list and then refreshes the user manager.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.VerificationSettings;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

class RebuildUserStorageInfoJob extends ObsJob
{
	private static final String runOnceProperty =
		System.getProperty("com.ixdaria.obs.core.job.RebuildUserStorageInfo.RunOnce");
		
	/**
	 * Read once when the class loads, with any case of "true" accepted, so changing the property
	 * later has no effect.
	 */
	public static final boolean runOnce = "true".equalsIgnoreCase(runOnceProperty);
	
	/**
	 * Per instance, so each job object fires its immediate run only once.
	 */
	private boolean runOnceDone = false;
	
	private ServerLogger logger = ServerConfig.getSystemLogger();

	private String threadName;

	private boolean rebuildFailed = false;

	private boolean enabled;

	private int weekday;

	private int hour;

	private int minute;

	private VerificationSettings options;

	public RebuildUserStorageInfoJob()
	{
		this(true, Calendar.SUNDAY, 9, 30, new VerificationSettings());
	}

	public RebuildUserStorageInfoJob(boolean enabled, int weekday, int hour, int minute, VerificationSettings options)
	{
		this.enabled = enabled;
		this.weekday = weekday;
		this.hour = hour;
		this.minute = minute;
		this.options = options;
	}

	public boolean isScheduledTime()
	{
		// Run once right away; afterwards fall back to the regular schedule
		if (runOnce && !runOnceDone) {
			runOnceDone = true;
			return true;
		}
		
		Calendar calendar = Calendar.getInstance();
		int dow = calendar.get(Calendar.DAY_OF_WEEK);
		int hh = calendar.get(Calendar.HOUR_OF_DAY);
		int mm = calendar.get(Calendar.MINUTE);

		if (DebugFlags.rebuildStorageDaily)
		{
			// The daily debug mode ignores weekday and matches on hour and minute only.
			return (((hh == hour) && (mm == minute)));
		}

		// The match is to the minute, so with the defaults a check must fall within Sunday 09:30
		// to fire. Calendar.DAY_OF_WEEK uses Calendar.SUNDAY-based constants, so weekday must be
		// one of them.
		return (((hh == hour) && (mm == minute)) && (weekday == dow));
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setSchedule(int weekday, int hour, int minute, VerificationSettings options)
	{
		this.weekday = weekday;
		this.hour = hour;
		this.minute = minute;
		this.options = options;
	}

	public void execute()
	{
		threadName = Thread.currentThread().getName();

		ServerConfig.getSystemLogger().logEvent(threadName + "Starting rebuild user storage info", "", "", Type.RoutineJobInfo);
		logger.logEvent(threadName + " Rebuilding user storage info", "", "", Type.RoutineJobInfo);

		try
		{
			// rebuildAll catches its own exceptions and records a failed listing, which skips this.
			rebuildAll();
			if (!rebuildFailed)
			{
				// Only a failure to list users blocks this step, because rebuildUser catches its
				// own per-user errors, and a run where some users failed still sets the flag.
				ServerConfig.getSystemSettings().setV442FileSystem(true);
				ServerConfig.saveSettings(); // saveConfiguration -> saveSettings (the settings form getSystemSettings() returns)
			}
		}
		catch (Exception e)
		{
			logger.logException(threadName + " Unknown Error", e, "", "", Type.RoutineJobError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.6", e.getMessage());
			return;
		}
		finally
		{
			logger.logEvent(threadName + " Finished user storage info", "", "", Type.RoutineJobInfo);
		}
	}

	/**
	 * Rebuild all users
	 */
	public void rebuildAll()
	{
		threadName = Thread.currentThread().getName();
		// Reset on each call, so the flag reflects only the latest run.
		rebuildFailed = false;
		DbsManager dbMan = ServerConfig.getDbsManager();

		try
		{
			HashSet userList = dbMan.getUserLoginNames(true);
			ArrayList users = new ArrayList(userList);
			// Sorting gives a stable, alphabetical rebuild order across runs.
			users.sort(EntryList.STRING_COMPARATOR);
			
			for (Iterator iter = users.iterator(); iter.hasNext();)
			{
				String loginName = (String) iter.next();
				ArrayList backupSetIds = new ArrayList();
				// "ALL" is passed as the backup set id, so getBackupSet receives it and the
				// rebuild runs with that id.
				backupSetIds.add("ALL");

				rebuildUser(loginName, backupSetIds);
			}
		}
		catch (Exception e)
		{
			rebuildFailed = true;
			ServerConfig.getSystemLogger().logException("[RebuildUserStorageInfo.rebuilt] list user exception.", e, "", "", Type.RoutineJobError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.6", e.getMessage());
		}
	}

	/**
	 * Rebuild a list of users
	 */
	public void rebuildUsers(ArrayList<String> loginNames)
	{
		ArrayList backupSetIds = new ArrayList();
		backupSetIds.add("ALL");

		for (String loginName : loginNames)
		{
			rebuildUser(loginName, backupSetIds);
		}

		// Only this path refreshes the user manager; rebuildAll does not.
		ServerConfig.getUserManager().refresh();
	}

	public void rebuildUser(String userName, ArrayList<String> backupSetIds)
	{
		threadName = Thread.currentThread().getName();
		BackupFileManager bfMan = ServerConfig.getBfsManager();
		DbsManager dbMan = ServerConfig.getDbsManager();
		String loginName = "";
		String username = "";

		try
		{
			// If getUser returns null, the next line throws. The catch below then logs it with the
			// empty username and loginName set above.
			User user = dbMan.getUser(userName);
			loginName = user.getName();
			username = user.getName();
			String home = user.getHomeDir();
			String info = MessageFormat.format("{0}[Rebuilding] User=''{1}'' Home=''{2}''", threadName, username, home);
			logger.logEvent(info, loginName, "", Type.RoutineJobInfo);

			for (Iterator backupSetIter = backupSetIds.iterator(); backupSetIter.hasNext();)
			{
				String backupSetID = (String) backupSetIter.next();
				BackupSet backupSet = user.getBackupSet(backupSetID);
				if (backupSet != null)
				{
					// Backup sets eligible for data migration are skipped so the rebuild does not
					// run during migration. When getBackupSet returns null, this check is passed
					// over and the rebuild still runs.
					if (MigrationUtil.canBeMigrated(user, backupSet))
					{
						ServerConfig.getSystemLogger().logEvent(
							threadName + " User = ''" + user.getName() + "'', Backup Set ID = ''" + backupSetID + "'', skipped running during data migration.", loginName, "", Type.RoutineJobInfo);
						continue;
					}
				}

				// A new settings object is built for each backup set id. The instance's options
				// field is not used here.
				VerificationSettings lOptions = new VerificationSettings(true, true, false, "", false, -1L, false, backupSetID);
				bfMan.rebuildUserBFS(home, lOptions, user);
			}
		}
		catch (Exception e)
		{
			// The exception is printed and logged, but not rethrown, so the caller goes on to the
			// next user.
			e.printStackTrace();
			String info = MessageFormat.format(threadName + " User=''{0}''", username);
			logger.logException(info, e, loginName, "", Type.RoutineJobError);
		}
	}
}
