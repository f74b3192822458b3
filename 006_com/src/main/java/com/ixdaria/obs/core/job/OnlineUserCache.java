/*
 * Tracks active backup jobs in a map keyed by login name, backup set id and job name, and drops
 * entries whose logon time is more than two hours old. Other code calls addOnlineUser and
 * removeOnlineUser to change the cache, and isUserOnline, isBackupSetOnline and
 * isBackupSetJobOnline to query it. As a scheduled job it is always enabled, and execute purges
 * stale entries at most once every twenty minutes. Every public method is synchronized on the
 * instance. execute also takes a private lock before calling the synchronized purge.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OnlineUserCache extends ScheduledJob
{
	/**
	 * Time in milliseconds of the last check that returned true. Starting at 0 lets the first
	 * check pass.
	 */
	private long lastCheckTime2 = 0L;
	/**
	 * Maps makeKey strings to OnlineUserInfo values and is only accessed through the synchronized
	 * helpers below.
	 */
	private HashMap entries;
	/**
	 * Used only by execute. The purge is synchronized on the instance as well, so the instance
	 * monitor is what guards entries against other callers.
	 */
	private final Object lock = new Object();

	public OnlineUserCache()
	{
		entries = new HashMap();
	}

	/**
	 * Returns true.
	 */
	public boolean isEnabled()
	{
		return true;
	}

	/**
	 * Returns whether the job should be run now.
	 * 
	 * @return Whether the job should be run now.
	 */
	public boolean isScheduledTime()
	{
		// Returns true once twenty minutes (1,200,000 ms) have passed since the last true result,
		// and records the new time. With last = 1,000,000 and now = 2,100,000, the sum 2,200,000
		// is greater than now, so it returns false. At now = 2,200,001 it returns true. Every true
		// result uses up the window.
		long now = System.currentTimeMillis();

		if (lastCheckTime2 + 20 * 60 * 1000 > now)
		{
			return false;
		}

		lastCheckTime2 = now;

		return true;
	}

	/**
	 * Removes the online user added time longer then 2 hours
	 */
	public void execute()
	{
		// check whether the scheduled time is reached
		if (!isScheduledTime())
			return;

		// Purge errors are logged and sent as an SNMP error trap, and are not rethrown.
		synchronized (lock)
		{
			try
			{
				removeObsoleteUsers();
			}
			catch (Exception ex)
			{
				ServerContext.getLogger().logException("[OnlineUserCache.execute]", ex, "", "", Type.RoutineJobError);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", "[OnlineUserCache.execute] " + ex.getMessage());
			}
		}	
	}

	private synchronized void addEntry(String key, Object o)
	{
		entries.put(key, o);
	}

	private synchronized void removeEntry(String key)
	{
		entries.remove(key);
	}

	/**
	 * Returns the live entry-set view rather than a copy, so callers must not remove entries while
	 * they are still iterating it.
	 */
	private synchronized Collection getEntries()
	{
		return entries.entrySet();
	}

	/**
	 * Joins the three parts with "+". ("alice", "17", "Daily") gives "alice+17+Daily", and an
	 * empty job name gives "alice+17+".
	 */
	private String makeKey (String userLongLoginName, String backupSetId, String backupJobName)
	{
		String key = userLongLoginName + "+" + backupSetId + "+" + backupJobName;
		
		return key;
	}
	
	/**
	 * A null user is ignored, and an entry with the same key replaces the earlier one. The date is
	 * parsed later with Long.parseLong in removeObsoleteUsers, so it must be a millisecond count
	 * in text form.
	 */
	public synchronized void addOnlineUser(User aUser, String backupSetId, String date, String backupJobName)
	{
		if (aUser == null)
			return;

		String longLoginName = aUser.getLongLoginName();
		String key = makeKey (longLoginName, backupSetId, backupJobName);
		addEntry(key, new OnlineUserInfo(backupSetId, date, longLoginName, backupJobName));
		if (DebugFlags2.onlineUserCacheDebug)
		{
			StringBuffer sb = new StringBuffer("[Debug:OnlineUserCache] User =''");
			sb.append(longLoginName);
			sb.append("'', Backup Set = ''");
			sb.append(backupSetId);
			sb.append("'', Backup Job = ''");
			sb.append(backupJobName);
			sb.append("'', Logon Time =''");
			sb.append(date);
			sb.append("'' is added to online user cache");
			
			ServerContext.getLogger().log(sb.toString(), longLoginName, "", Type.RoutineJobInfo);
		}
	}

	/**
	 * Scans for the exact key and removes at most one entry, returning straight away so the
	 * iterator is not used after the map has changed. If the key is absent, nothing happens.
	 */
	public synchronized void removeOnlineUser(User aUser, String backupSetId, String backupJobName)
	{
		if (aUser == null)
			return;

		String refLoginName = aUser.getLongLoginName();
		String refKey = makeKey (refLoginName, backupSetId, backupJobName);
		
		Collection col = getEntries();
		Iterator it = col.iterator();

		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();

			if (entry == null)
				continue;
			
			String key = (String) entry.getKey();
			if (key.equals(refKey))
			{
				removeEntry(key);

				if (DebugFlags2.onlineUserCacheDebug)
				{
					OnlineUserInfo userInfo = (OnlineUserInfo) entry.getValue();
					
					StringBuffer sb = new StringBuffer("[Debug:OnlineUserCache] User =''");
					sb.append(userInfo.getLoginName());
					sb.append("'', Backup Set = ''");
					sb.append(userInfo.getBackupSetId());
					sb.append("'', Backup Job = ''");
					sb.append(userInfo.getBackupJobName());
					sb.append("'', Logon Time =''");
					sb.append(userInfo.getLogonTime());
					sb.append("'' is removed from online user cache");
					
					ServerContext.getLogger().log(sb.toString(), userInfo.getLoginName(), "", Type.RoutineJobInfo);
				}
				return;
			}
		}
	}

	/**
	 * Matches on login name alone, so any backup set or job of that user counts. A null name
	 * throws NullPointerException as soon as there is at least one entry.
	 */
	public synchronized boolean isUserOnline(String longLoginName)
	{
		Collection col = getEntries();
		Iterator it = col.iterator();

		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();

			if (entry == null)
				continue;

			OnlineUserInfo userInfo = (OnlineUserInfo) entry.getValue();
			if (longLoginName.equals(userInfo.getLoginName()))
				return true;
		}

		return false;
	}

	/**
	 * Works in two passes: it collects stale entries while scanning, then removes them, so the map
	 * is never changed during iteration. A non-numeric logon time throws from parseLong before the
	 * second pass starts, so in that case nothing is removed in this run.
	 */
	private synchronized void removeObsoleteUsers()
	{
		// create a list hold obsolete users
		ArrayList obsoleteUsers = new ArrayList(1);

		Collection col = getEntries();
		Iterator it = col.iterator();

		// scan through the online user table
		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();

			if (entry == null)
				continue;

			OnlineUserInfo userInfo = (OnlineUserInfo) entry.getValue();

			long oldTime = Long.parseLong(userInfo.getLogonTime());
			long now = System.currentTimeMillis();
			if (DebugFlags2.onlineUserCacheDebug)
			{
				StringBuffer sb = new StringBuffer("[Debug:OnlineUserCache] User =''");
				sb.append(userInfo.loginName);
				sb.append("'', Backup Set = ''");
				sb.append(userInfo.getBackupSetId());
				sb.append("'', Backup Job = ''");
				sb.append(userInfo.getBackupJobName());
				sb.append("'', Logon Time =''");
				sb.append(Long.toString(oldTime));
				sb.append("'', Current Time = ''");
				sb.append(Long.toString(now));
				sb.append("''");
				
				ServerContext.getLogger().log(sb.toString(), userInfo.loginName, "", Type.RoutineJobInfo);
			}

			// added time over 2 hours => obsolete
			if (now - 2 * 60 * 60 * 1000 > oldTime)
			{
				// The cutoff is 2 h = 7,200,000 ms. An entry logged at 1,000,000 is collected once
				// now exceeds 8,200,000.
				obsoleteUsers.add(entry);
			}
		}

		it = obsoleteUsers.iterator();

		// remove the obsolete user from the online users list
		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();
			removeEntry((String) entry.getKey());
			ServerContext.getLogger().log(
				"[OnlineUserCache.removeObsoleteUser] refresh online user list. [" + ((OnlineUserInfo) entry.getValue()).getLoginName() + " " + ((OnlineUserInfo) entry.getValue()).getBackupSetId()
						+ " " + ((OnlineUserInfo) entry.getValue()).getBackupJobName() + "] logged off.", ((OnlineUserInfo) entry.getValue()).getLoginName(), "", Type.RoutineJobInfo);
		}

		obsoleteUsers.clear();

		if (DebugFlags2.onlineUserCacheDebug)
		{
			Collection col2 = getEntries();
			Iterator it2 = col2.iterator();

			// scan through the online user table
			while (it2.hasNext())
			{
				Map.Entry entry = (Map.Entry) it2.next();

				if (entry == null)
					continue;

				OnlineUserInfo userInfo = (OnlineUserInfo) entry.getValue();

				StringBuffer sb = new StringBuffer("[Debug:OnlineUserCache] User =''");
				sb.append(userInfo.loginName);
				sb.append("'', Backup Set = ''");
				sb.append(userInfo.getBackupSetId());
				sb.append("'', Backup Job = ''");
				sb.append(userInfo.getBackupJobName());
				sb.append("'', Logon Time =''");
				sb.append(userInfo.getLogonTime());
				sb.append("'', Current Time = ''");
				sb.append(Long.toString(System.currentTimeMillis()));
				sb.append("''");
				
				ServerContext.getLogger().log(sb.toString(), userInfo.loginName, "", Type.RoutineJobInfo);
			}
		}
	}

	/**
	 * An empty job name means an entry for any job of this backup set counts.
	 */
	public synchronized boolean isBackupSetOnline (String longLoginName, String backupSetId)
	{
		return isBackupSetJobOnline(longLoginName, backupSetId, "");
	}
	
	/**
	 * With a job name, returns true only when the set has an entry under a different job, because
	 * the caller's own job entry is excluded. With the cache holding "alice+17+Daily", the query
	 * ("alice", "17", "Daily") builds refKey "alice+17+" and refKeyJob "alice+17+Daily". The key
	 * matches the prefix but equals refKeyJob, so the result is false. A query with "Weekly" or ""
	 * returns true.
	 */
	public synchronized boolean isBackupSetJobOnline (String longLoginName, String backupSetId, String backupJobName)
	{
		if (DebugFlags2.performanceDebug)
		{
			ServerContext.getLogger().log(
					"[Performance Debug] OnlineUserCache size " + entries.size() + ". Time: " + DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), "", "", Type.RoutineJobInfo);
		}
		
		// The job-less key "login+set+" is also a prefix of every job key of that set. The
		// startsWith test below therefore matches all jobs of the set.
		String refKey = makeKey(longLoginName, backupSetId, "");
		String refKeyJob = makeKey(longLoginName, backupSetId, backupJobName);
		
		Collection col = getEntries();
		Iterator it = col.iterator();

		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();

			if (entry == null)
				continue;

			String key = (String) entry.getKey();
			
			if ("".equals(backupJobName))
			{
				// no backup job given: any entry of the backup set matches
				if (key.startsWith(refKey))
				{
					if (DebugFlags2.performanceDebug)
					{
						ServerContext.getLogger().log(
								"[Performance Debug] Found key " + key + ". Matched BSet and no BJob (e.g. Rebuild). Time: " + DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), "", "", Type.RoutineJobInfo);
					}
					return true;
				}
			}
			else
			{
				// an entry of the same backup set under another backup job matches
				if (key.startsWith(refKey) && !key.equals(refKeyJob))
				{
					if (DebugFlags2.performanceDebug)
					{
						ServerContext.getLogger().log(
								"[Performance Debug] Found key " + key + ". Matched both BSet and BJob. Time: " + DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), "", "", Type.RoutineJobInfo);
					}
					return true;
				}
			}
			
			if (key.equals(refKey))
			{
				if (DebugFlags2.performanceDebug)
				{
					ServerContext.getLogger().log(
							"[Performance Debug] Found BSet key " + key + ". Matched BSet only. Time: " + DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), "", "", Type.RoutineJobInfo);
				}
				return true;
				
			}
		}
		
		return false;
	}
}
