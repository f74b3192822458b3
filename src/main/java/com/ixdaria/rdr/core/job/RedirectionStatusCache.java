/*
 * In-memory cache of redirection status records, stored in a map under a string key built from
 * login name, host, system-user flag, type and source IP. log adds a record with count 1, or
 * updates the one getStatus finds, while execute, due at most every five minutes, drops records
 * idle for 30 minutes. Every method that touches the map is synchronized on the instance.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.cbs.SystemPropertyFlags;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class RedirectionStatusCache extends Job
{
	/**
	 * Raw map from key string to RedirectionStatusCache$RedirectionStatus, read and written only
	 * inside synchronized methods.
	 */
	private HashMap statusMap;

	private final Object lock = new Object();

	/**
	 * Starts at 0, so the first call to isScheduledTime returns true.
	 */
	private long lastCheckTime = 0L;

	public RedirectionStatusCache()
	{
		statusMap = new HashMap();
	}

	public boolean isEnabled()
	{
		return true;
	}

	public boolean isScheduledTime()
	{
		long now = System.currentTimeMillis();

		// Example: after returning true at now = 1,000,000 ms, calls return false until now
		// reaches 1,300,000, when the time is stored again and true is returned.
		if ( lastCheckTime + 300000 > now )
		{
			// 5 minutes
			return false;
		}

		lastCheckTime = now;
		return true;
	}

	public void execute()
	{
		try
		{
			// Cleanup errors are logged and swallowed, so the job keeps running on later
			// schedules.
			removeObsoleteRecords();
		}
		catch (Exception e)
		{
			Config.getLogger().logSystemError("[OnlineUserCache.execute]", e, SystemLog.Type.SystemError, "", "");
		}
	}

	/**
	 * getStatus matches on login name, host and type only, while the key also holds the
	 * system-user flag and source IP, so a repeat from another IP updates the existing record and
	 * keeps its first IP and target.
	 */
	public synchronized void log(String loginName, String host, boolean isSystemUser, String fromIp, String serverName, String type)
	{
		if ( SystemPropertyFlags.redirectionStatusDebug )
		{
			Config.getLogger().logSystemInfo("[RedirectionStatusDebug] Log value. LoginName = " + loginName + ", Host = " + host + ", System User = " + isSystemUser +
					", From Ip = " + fromIp + " Target = " + serverName + ", Type = " + type, SystemLog.Type.SystemInfo, "", "");
		}
		String key = buildKey(loginName, host, isSystemUser, type, fromIp);

		if ( SystemPropertyFlags.redirectionStatusDebug )
		{
			Config.getLogger().logSystemInfo("[RedirectionStatusDebug] Key = " + key, SystemLog.Type.SystemInfo, "", "");
		}
		RedirectionStatusCache$RedirectionStatus rdrStatus = getStatus(loginName, host, type);

		if ( rdrStatus == null )
		{
			rdrStatus = new RedirectionStatusCache$RedirectionStatus(loginName, host, isSystemUser, fromIp, serverName, type, 1, System.currentTimeMillis());
			putStatus(key, rdrStatus);
		}
		else
		{
			if ( SystemPropertyFlags.redirectionStatusDebug )
			{
				Config.getLogger().logSystemInfo("[RedirectionStatusDebug] Key = " + key, SystemLog.Type.SystemInfo, "", "");
			}
			rdrStatus.addCount();
			rdrStatus.setLastAccessTime(System.currentTimeMillis());
		}
	}

	/**
	 * Scans every entry in turn and returns the first match in HashMap iteration order, or null; a
	 * null argument throws NullPointerException, because equals is called on the arguments.
	 */
	public synchronized RedirectionStatusCache$RedirectionStatus getStatus(String loginName, String host, String type)
	{
		Iterator i = list().iterator();

		while ( i.hasNext() )
		{
			Entry entry = (Entry)i.next();

			if ( entry == null )
			{
				continue;
			}

			RedirectionStatusCache$RedirectionStatus rdrStatus = (RedirectionStatusCache$RedirectionStatus)entry.getValue();

			// same login name, host and type means the same record
			if ( loginName.equals(rdrStatus.getLoginName()) && host.equals(rdrStatus.getHost()) && type.equals(rdrStatus.getType()) )
			{
				return rdrStatus;
			}
		}

		return null;
	}

	/**
	 * Replaces any value already under the same key; in debug mode it logs every record before and
	 * after the insert.
	 */
	private synchronized void putStatus(String key, Object o)
	{
		if ( SystemPropertyFlags.redirectionStatusDebug )
		{
			Iterator i = list().iterator();

			while ( i.hasNext() )
			{
				Entry entry = (Entry)i.next();

				if ( entry == null )
				{
					continue;
				}

				RedirectionStatusCache$RedirectionStatus rdrStatus = (RedirectionStatusCache$RedirectionStatus)entry.getValue();
				Config.getLogger().logSystemInfo("[RedirectionStatusDebug] Before add object to Redirection Status cache= " + rdrStatus.toString(),
						SystemLog.Type.SystemInfo, "", "");
			}
		}
		statusMap.put(key, o);

		if ( SystemPropertyFlags.redirectionStatusDebug )
		{
			Iterator i = list().iterator();

			while ( i.hasNext() )
			{
				Entry entry = (Entry)i.next();

				if ( entry == null )
				{
					continue;
				}

				RedirectionStatusCache$RedirectionStatus rdrStatus = (RedirectionStatusCache$RedirectionStatus)entry.getValue();
				Config.getLogger().logSystemInfo("[RedirectioStatusDebug] After add object to Redirection Status cache= " + rdrStatus.toString(),
						SystemLog.Type.SystemInfo, "", "");
			}
		}
	}

	private synchronized void removeStatus(String key)
	{
		statusMap.remove(key);
	}

	/**
	 * Returns the map's live entry set, not a copy, so later changes to the map show through it.
	 */
	public synchronized Collection list()
	{
		return statusMap.entrySet();
	}

	// cache key built from all identifying fields
	private String buildKey(String loginName, String host, boolean isSystemUser, String type, String fromIp)
	{
		// Example: "u1", "h1", false, "testConnect", "f1" gives "u1+h1+false+testConnect+f1".
		return loginName+ "+" + host + "+" + isSystemUser + "+" + type + "+" + fromIp;
	}

	private synchronized void removeObsoleteRecords()
	{
		Iterator i;
		Entry entry;
		// Stale entries are collected first and removed in a second pass, because removing from a
		// HashMap while iterating its entry set throws ConcurrentModificationException.
		ArrayList rIdx = new ArrayList(1);

		i = list().iterator();

		while ( i.hasNext() )
		{
			entry = (Entry)i.next();

			if ( entry == null )
			{
				continue;
			}

			RedirectionStatusCache$RedirectionStatus rdrStatus = (RedirectionStatusCache$RedirectionStatus)entry.getValue();
			long lastAccessTime = rdrStatus.getLastAccessTime();

			// Example: a record last accessed at t = 0 is removed by the first run after now
			// passes 1,800,000 ms.
			if ( System.currentTimeMillis() - 1800000 > lastAccessTime )
			{
				// 30 minutes
				rIdx.add(entry);
			}
		}

		i = rIdx.iterator();

		while ( i.hasNext() )
		{
			entry = (Entry)i.next();
			removeStatus((String)entry.getKey());
			Config.getLogger().logSystemInfo("[RedirectionStatusCache.removeObsoleteRecord] refresh redirection status list. [" + ((RedirectionStatusCache$RedirectionStatus)entry.getValue()).getLoginName() + " "
					+ ((RedirectionStatusCache$RedirectionStatus)entry.getValue()).getHost() + " " + ((RedirectionStatusCache$RedirectionStatus)entry.getValue()).getType() +  "] is obsoleted.",
					SystemLog.Type.SystemInfo, "", "");
		}

		rIdx.clear();
	}
}
