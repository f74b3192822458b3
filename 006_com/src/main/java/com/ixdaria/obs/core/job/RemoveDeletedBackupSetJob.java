/*
 * Once a day at a set hour and minute, 08:16 by default, removes backup set folders that remain in
 * a user's storage after the backup set is gone from that user's profile. execute holds lockW and
 * calls removeDeletedBackupSets, which lists all users and calls removeOrphanBackupSets for each
 * one inside its own try block. For each folder id with no matching backup set in the profile, the
 * set is removed through the DBS manager and its files through the BFS manager. The user profile
 * is written once at the end if anything was removed.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

public class RemoveDeletedBackupSetJob extends ScheduledJob
{
	private long startTime;
	private static final String storageRoot = BackupFileManager.getCurrentJob();
	private ServerLogger log = ServerContext.getLogger();
	private boolean enabled;
	private int hour;
	private int minute;
	private String threadName;
	
	public RemoveDeletedBackupSetJob()
	{
		this(true, 8, 16);
	}
	
	public RemoveDeletedBackupSetJob(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}
	
	/**
	 * True for the whole matching minute in the default time zone.
	 */
	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		return hour == this.hour && minute == this.minute;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerContext.getLogger().log(threadName + "Starting remove deleted backup set", "", "", Type.RoutineJobInfo);
		// The work runs while holding lockW. Errors are logged and sent as an SNMP error trap, and
		// the end line is always logged.
		synchronized (lockW)
		{
			log.log(threadName + " Start removing deleted backup set files", "", "", Type.RoutineJobInfo);
			try
			{
				removeDeletedBackupSets();
			}
			catch (Exception ex)
			{
				log.logException(threadName + " Unknown Error", ex, "", "", Type.RoutineJobError);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", ex.getMessage());
			}
			finally
			{
				log.log(threadName + " Finished removing deleted backup set files", "", "", Type.RoutineJobInfo);
			}
		}
	}

	private void removeDeletedBackupSets()
	{
		this.startTime = System.currentTimeMillis();
		DbsManager dbsManager = ServerContext.getDbsManager();

		Collection userList = dbsManager.listUsers(true);

		for (Iterator i = userList.iterator(); i.hasNext();)
		{
			String userLongLoginName = (String) i.next();
			if (DebugFlags2.userLockDebug)
			{
				ServerContext.getLogger().log("[Debug:UserLock] RemoveDeletedBSet. Thread=" + Thread.currentThread().getName(), userLongLoginName, "", Type.RoutineJobInfo);
			}
			// Each user is handled separately. An error for one user is logged
			// and does not stop the others.
			try
			{
				removeOrphanBackupSets(userLongLoginName);
			}
			catch (Exception e)
			{
				log.logException(threadName + "[removeOphanBSet] User='" + userLongLoginName + "'", e, userLongLoginName, "", Type.RoutineJobError);
			}
		}
	}

	/**
	 * loadUser is outside the try block, so a failure there reaches the per-user catch of the
	 * caller. An empty home path returns with nothing changed.
	 */
	private void removeOrphanBackupSets(String userLongLoginName)
	{
		// The doubled single quotes print as literal single quotes, giving for example "User
		// 'bob'. Backup Set '42'.".
		String msg = threadName + "[removeOphanBSet] User ''{0}''. Backup Set ''{1}''.";
		boolean changed = false;

		long lastModifiedTime = 0;
		long lastMergeTime = 0;

		// Retrieve user
		User user = ServerContext.getDbsManager().loadUser(userLongLoginName, true, "");

		// Set user logon name for logging purpose
		String userShortLoginName = ServerContext.getUserManager().getShortLoginName(userLongLoginName);
		
		try
		{
			String userHomePath = user.getHomeDir();
			if (userHomePath.length() == 0)
			{
				return;
			}

			// retrieve the BFS manager
			BackupFileManager bfs = ServerContext.getBfsManager();
			// list the backup set folders of the user
			Collection bs = bfs.listBackupSets(userHomePath);

			for (Iterator i = bs.iterator(); i.hasNext();)
			{
				String backupSetId = (String) i.next();
				// backup set folder found but can't find same id in user profile,
				// => backup set deleted -> delete the files folder of this backup set.
				if (user.getBackupSet(backupSetId) == null)
				{
					// Set before the removal calls, so the profile is written even if a removal
					// then throws.
					changed = true;
					// The database entry is removed first, and the folder is deleted after it.
					ServerContext.getDbsManager().removeBackupSet(user.getHomeDir(),
										backupSetId);
					bfs.deleteBackupSet(user,
										backupSetId,
										null);

					String formatted = MessageFormat.format(msg,
											   userShortLoginName,
											   backupSetId);

					log.log(formatted, userLongLoginName, "", Type.RoutineJobInfo);
				}
			}
		}
		catch (Exception e)
		{
			log.logException(threadName + "[removeOphanBSet] User='" + userShortLoginName + "'", e, userLongLoginName, "", Type.RoutineJobError);
		}
		finally
		{
			if (changed)
			{
				// Runs even when a later backup set failed, so removals made earlier in the loop
				// are still saved. An exception from write goes up to the per-user catch.
				user.write();
			}
		}
	}
}
