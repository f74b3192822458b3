/*
 * Tracks which users have backup sessions open, keyed by login name, backup set and backup job,
 * and expires the entries. addUser and removeUser maintain a map from a "login+set+job" key to an
 * OnlineUserSession. isUserOnline, hasBackupSet and hasBackupSetJob answer queries by scanning
 * that map. execute runs at most once every 20 minutes and removes sessions whose logon time is
 * more than two hours old. Every method that touches the map is synchronized on the instance, so
 * callers and the periodic sweep see one consistent map.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OnlineUserCache extends ObsJob
{
	// big H represents the number of hours in milliseconds
	private static final int BH = 2 * 60 * 60 * 1000;

	// little m represents the number of minutes in milliseconds
	private static final int lm = 20 * 60 * 1000;

	/**
	 * Starts at zero, so the first isScheduledTime call always passes the 20-minute (1,200,000 ms)
	 * gap check.
	 */
	private long lastRunTime = 0;

	private final Object lock = new Object();

	/**
	 * Each key comes from buildKey and each value is an OnlineUserSession, which is the type every
	 * reader casts the values to.
	 */
	private HashMap<String, Object> onlineUsers;

	public OnlineUserCache()
	{
		onlineUsers = new HashMap<String, Object>();
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public boolean isScheduledTime()
	{
		// The check is not read-only: a true result stores the current time. With a last run at
		// 5,000,000 ms, a call at 6,000,000 sees 6,200,000 > 6,000,000 and returns false, while a
		// call at 6,200,000 returns true, so a second call inside the window always returns false.
		long currentTime = System.currentTimeMillis();

		// We just need to run it every twenty minutes
		if (lastRunTime + lm > currentTime)
		{
			// Too early. Now is not the time.
			return false;
		}
		else
		{
			// This is time. Let's save it and move on.
			lastRunTime = currentTime;
			return true;
		}
	}

	/**
	 * The guard here consumes the 20-minute slot, so the sweep runs at most once per window
	 * however often execute is called.
	 */
	public void execute()
	{
		// Check if it is scheduled time
		if (!isScheduledTime())
		{
			return;
		}

		// Synchronized the access with the lock object
		synchronized (lock)
		{
			// removeObsoleteUsers only deletes entries after its full scan, so an exception during
			// the scan leaves the map unchanged; for example, a logon time that Long.parseLong
			// cannot read throws NumberFormatException.
			try
			{
				// Clear obsolete users
				removeObsoleteUsers();
			}
			catch (Exception e)
			{
				// The failure is written to the system log and also raised as an SNMP error trap,
				// and the job continues at its next window.
				ServerConfig.getSystemLogger().logException("[OnlineUserCache.execute]", e, "", "",
						Type.RoutineJobError);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", "[OnlineUserCache.execute] " + e.getMessage());
			}
		}
	}

	private synchronized void put(String aKey, Object aValue)
	{
		onlineUsers.put(aKey, aValue);
	}

	private synchronized void remove(String aKey)
	{
		onlineUsers.remove(aKey);
	}

	private synchronized Set<Map.Entry<String, Object>> getEntries()
	{
		return onlineUsers.entrySet();
	}

	private String buildKey(String aLoginName, String aBackupSetId, String aBackupJobId)
	{
		// For example, login "alice", set "S1" and job "J7" give "alice+S1+J7", and an empty job
		// id gives "alice+S1+", which hasBackupSetJob uses as a prefix.
		return aLoginName + "+" + aBackupSetId + "+" + aBackupJobId;
	}

	public synchronized void addUser(User aUser, String aBackupSetId, String aLogonTime, String aBackupJobId)
	{
		// A null user is ignored rather than stored.
		if (aUser == null)
		{
			return;
		}

		String loginName = aUser.getLongLoginName();
		// A second add with the same login, set and job replaces the earlier session, which
		// restarts its two-hour expiry from the new logon time. aLogonTime must be a decimal
		// millisecond count, or the next sweep fails when it parses it.
		put(buildKey(loginName, aBackupSetId, aBackupJobId),
				new OnlineUserSession(aBackupSetId, aLogonTime, loginName, aBackupJobId));

		if (DebugFlags.onlineUserCacheDebug)
		{
			String msg = "[Debug:OnlineUserCache] User =''" + loginName + "'', Backup Set = ''" + aBackupSetId
					+ "'', Backup Job = ''" + aBackupJobId + "'', " + "Logon Time =''" + aLogonTime
					+ "'' is added to online user cache";
			ServerConfig.getSystemLogger().logEvent(msg, loginName, "", Type.RoutineJobInfo);
		}
	}

	public synchronized void removeUser(User aUser, String aBackupSetId, String aBackupJobId)
	{
		if (aUser == null)
		{
			return;
		}

		// The key must be built exactly as addUser built it, because the loop below compares keys
		// with equals.
		String key = buildKey(aUser.getLongLoginName(), aBackupSetId, aBackupJobId);
		Set<Map.Entry<String, Object>> entries = getEntries();
		Iterator<Map.Entry<String, Object>> iter = entries.iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = iter.next();
			if (entry == null)
			{
				continue;
			}

			String aKey = (String) entry.getKey();
			if (aKey.equals(key))
			{
				// At most one entry matches, and the method returns right after removing it, so
				// iteration never continues over the set after the map has changed.
				remove(aKey);

				if (DebugFlags.onlineUserCacheDebug)
				{
					OnlineUserSession aValue = (OnlineUserSession) entry.getValue();
					String msg = "[Debug:OnlineUserCache] User =''" + aValue.getLoginName() + "'', Backup Set = ''"
							+ aValue.getBackupSetId() + "'', Backup Job = ''" + aValue.getBackupJobId() + "'', "
							+ "Logon Time =''" + aValue.getLogonTime() + "'' is removed from online user cache";
					ServerConfig.getSystemLogger().logEvent(msg, aValue.getLoginName(), "", Type.RoutineJobInfo);
				}

				return;
			}
		}
	}

	/**
	 * Matches only on the session's login name, so any backup set or job counts. A null aUserName
	 * throws NullPointerException as soon as one entry exists.
	 */
	public synchronized boolean isUserOnline(String aUserName)
	{
		Set<Map.Entry<String, Object>> entries = getEntries();
		Iterator<Map.Entry<String, Object>> iter = entries.iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = iter.next();
			if (entry == null)
			{
				continue;
			}

			OnlineUserSession aValue = (OnlineUserSession) entry.getValue();
			if (aUserName.equals(aValue.getLoginName()))
			{
				return true;
			}
		}

		return false;
	}

	private synchronized void removeObsoleteUsers()
	{
		// Remove obsolete entries from online user list
		ArrayList<Map.Entry<String, Object>> obsoleteUsers = new ArrayList<Map.Entry<String, Object>>(1);
		Set<Map.Entry<String, Object>> entries = getEntries();
		Iterator<Map.Entry<String, Object>> iter = entries.iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = iter.next();
			if (entry == null)
			{
				continue;
			}

			OnlineUserSession aValue = (OnlineUserSession) entry.getValue();
			long loginTime = Long.parseLong(aValue.getLogonTime());
			long currentTime = System.currentTimeMillis();

			if (DebugFlags.onlineUserCacheDebug)
			{
				String msg = "[Debug:OnlineUserCache] User =''" + aValue.loginName + "'', Backup Set = ''"
						+ aValue.getBackupSetId() + "'', Backup Job = ''" + aValue.getBackupJobId()
						+ "'', Logon Time =''" + Long.toString(loginTime) + "'', Current Time = ''"
						+ Long.toString(currentTime) + "''";
				ServerConfig.getSystemLogger().logEvent(msg, aValue.loginName, "", Type.RoutineJobInfo);
			}

			// An obsolete session must be of longer than two (2) hours.
			if (currentTime - BH > loginTime)
			{
				obsoleteUsers.add(entry);
			}
		}

		// remove obsolete users from the online user list
		iter = obsoleteUsers.iterator();
		while (iter.hasNext())
		{
			Map.Entry aEntry = iter.next();
			String aKey = (String) aEntry.getKey();
			remove(aKey);

			ServerConfig.getSystemLogger().logEvent(
					"[OnlineUserCache.removeObsoleteUser] refresh online user list. ["
							+ ((OnlineUserSession) aEntry.getValue()).getLoginName() + " "
							+ ((OnlineUserSession) aEntry.getValue()).getBackupSetId() + " "
							+ ((OnlineUserSession) aEntry.getValue()).getBackupJobId() + "] logged off.",
					((OnlineUserSession) aEntry.getValue()).getLoginName(), "", Type.RoutineJobInfo);
		}

		obsoleteUsers.clear();

		// print the remaining user
		if (DebugFlags.onlineUserCacheDebug)
		{
			entries = getEntries();
			iter = entries.iterator();
			while (iter.hasNext())
			{
				Map.Entry entry = iter.next();
				if (entry == null)
				{
					continue;
				}

				OnlineUserSession aValue = (OnlineUserSession) entry.getValue();
				String msg = "[Debug:OnlineUserCache] User =''" + aValue.loginName + "'', Backup Set = ''"
						+ aValue.getBackupSetId() + "'', Backup Job = ''" + aValue.getBackupJobId() + "'', "
						+ "Logon Time =''" + aValue.getLogonTime() + "'', Current Time = ''"
						+ Long.toString(System.currentTimeMillis()) + "''";
				ServerConfig.getSystemLogger().logEvent(msg, aValue.loginName, "", Type.RoutineJobInfo);
			}
		}
	}

	public synchronized boolean hasBackupSet(String aLoginName, String aBackupSetId)
	{
		// Passing an empty job id makes any session of this login and set count as a match.
		return hasBackupSetJob(aLoginName, aBackupSetId, "");
	}

	public synchronized boolean hasBackupSetJob(String aLoginName, String aBackupSetId, String aBackupJobId)
	{
		if (DebugFlags.performanceDebug)
		{
			ServerConfig.getSystemLogger()
					.logEvent(
							"[Performance Debug] OnlineUserCache size " + onlineUsers.size() + ". Time: "
									+ DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"),
							"", "", Type.RoutineJobInfo);
		}

		// This key ends with "+", so startsWith matches every job key of this login and set.
		String userbsetKey = buildKey(aLoginName, aBackupSetId, "");
		String userbsetbjobKey = buildKey(aLoginName, aBackupSetId, aBackupJobId);
		Set<Map.Entry<String, Object>> entries = getEntries();
		Iterator<Map.Entry<String, Object>> iter = entries.iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = iter.next();
			if (entry == null)
			{
				continue;
			}

			String aKey = (String) entry.getKey();

			// For the empty job id
			if ("".equals(aBackupJobId))
			{
				// Only need to match the backup set
				if (aKey.startsWith(userbsetKey))
				{
					if (DebugFlags.performanceDebug)
					{
						ServerConfig.getSystemLogger()
								.logEvent("[Performance Debug] Found key " + aKey + ". "
										+ "Matched BSet and no BJob (e.g. Rebuild). " + "Time: "
										+ DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), "", "",
										Type.RoutineJobInfo);
					}
					return true;
				}
			}
			else
			{
				// Otherwise, if it has same backup set but different backup
				// job, then return true
				if ((aKey.startsWith(userbsetKey)) && (!aKey.equals(userbsetbjobKey)))
				{
					if (DebugFlags.performanceDebug)
					{
						ServerConfig.getSystemLogger().logEvent(
								"[Performance Debug] Found key " + aKey + ". " + "Matched both BSet and BJob. " + "Time: "
										+ DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"),
								"", "", Type.RoutineJobInfo);
					}
					return true;
				}
			}

			// For all cases, if the backup set matched, return true
			if (aKey.equals(userbsetKey))
			{
				if (DebugFlags.performanceDebug)
				{
					ServerConfig.getSystemLogger()
							.logEvent("[Performance Debug] Found BSet key " + aKey + ". " + "Matched BSet only. "
									+ "Time: "
									+ DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), "", "",
									Type.RoutineJobInfo);
				}
				return true;
			}
		}

		return false;
	}

}
