/*
 * Counts redirection events per user in an in-memory map and drops entries that have been idle for
 * over 30 minutes. log is the entry point: it looks for an existing status by login name, host and
 * type through getStatus and bumps its count and access time, or else stores a new one via
 * putStatus under a key from buildKey. As a Job, the inherited run loop calls isScheduledTime on
 * each tick, and execute runs removeObsoleteRecords at most once per five minutes. Every method
 * that touches the map is synchronized on this instance, so logging and cleanup never overlap.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.cbs.SystemPropertyFlags;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RedirectionStatusCache extends Job
{
	/**
	 * Keyed by the string from buildKey, but log finds entries through getStatus, which scans the
	 * values and matches only login name, host and type.
	 */
	private HashMap<String, RedirectionStatus> statusMap = new HashMap<String, RedirectionStatus>();
	/**
	 * Starts at 0, so the first isScheduledTime call always returns true.
	 */
	private long lastCleanupTime = 0;
	
	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public boolean isScheduledTime()
	{
		// Returns true at most once per 300000 ms and records that moment as a side effect; e.g.
		// true at 10:00:00, false on every tick up to 10:04:59, true again from 10:05:00.
		long current = System.currentTimeMillis();
		if (lastCleanupTime + 5 * 60 * 1000 > current)
			return false;
		
		lastCleanupTime = current;
		return true;
	}

	@Override
	public void execute()
	{
		try
		{
			removeObsoleteRecords();
		}
		catch (Exception e)
		{
			Config.getLogger().logSystemError("[OnlineUserCache.execute]", e, Type.SystemError, "", "");
		}
	}

	public synchronized void log(String loginName, String host, boolean systemUser, String fromIp, String target, String type)
	{
		if (SystemPropertyFlags.redirectionStatusDebug)
			Config.getLogger().logSystemInfo("[RedirectionStatusDebug] Log value. LoginName = " + loginName + ", Host = " + host + ", System User = " + systemUser + ", From Ip = " + fromIp + " Target = " + target + ", Type = " + type, Type.SystemInfo, "", "");
		String key = buildKey(loginName, host, systemUser, type, fromIp);
		if (SystemPropertyFlags.redirectionStatusDebug)
			Config.getLogger().logSystemInfo("[RedirectionStatusDebug] Key = " + key, Type.SystemInfo, "", "");
		// An entry matching on login name, host and type is updated even if systemUser or fromIp
		// differ, and it keeps the fromIp and target from its first log call.
		RedirectionStatus value = getStatus(loginName, host, type);
		//Add
		if (value == null)
			putStatus(key, new RedirectionStatus(loginName, host, systemUser, fromIp, target, type, 1, System.currentTimeMillis()));
		//Update
		else
		{
			if (SystemPropertyFlags.redirectionStatusDebug)
				Config.getLogger().logSystemInfo("[RedirectionStatusDebug] Key = " + key, Type.SystemInfo, "", "");
			value.addCount();
			value.setLastAccessTime(System.currentTimeMillis());
		}
	}

	public synchronized RedirectionStatus getStatus(String loginName, String host, String type)
	{
		// Linear scan over every entry that returns the first match, or null when none matches.
		for (RedirectionStatus status : values())
		{
			if (loginName.equals(status.getLoginName()) && host.equals(status.getHost()) && type.equals(status.getType()))
			{
				return status;
			}
		}
		return null;
	}

	private synchronized void putStatus(String key, RedirectionStatus status) 
	{
		if (SystemPropertyFlags.redirectionStatusDebug) 
		{
			for (RedirectionStatus free : values()) 
			{
				Config.getLogger().logSystemInfo("[RedirectionStatusDebug] Before add object to Redirection Status cache= " + free.toString(), Type.SystemInfo, "", "");
			}
		}
		statusMap.put(key, status);
		if (SystemPropertyFlags.redirectionStatusDebug) 
		{
			for (RedirectionStatus free : values())
			{
				Config.getLogger().logSystemInfo("[RedirectioStatusDebug] After add object to Redirection Status cache= " + free.toString(), Type.SystemInfo, "", "");
			}
		}
	}

	public synchronized Collection<RedirectionStatus> values()
	{
		// Returns the map's live view, not a copy, so later puts and removals show through it.
		return statusMap.values();
	}

	private String buildKey(String loginName, String host, boolean systemUser, String type, String fromIp)
	{
		return loginName + "+" + host + "+" + String.valueOf(systemUser) + "+" + type + "+" + fromIp;
	}
	
	//remove entries whose last access time is more than 30 minutes ago
	private synchronized void removeObsoleteRecords()
	{
		// The cut-off is now minus 1800000 ms, so an entry last accessed at 10:00:00.000 is
		// removed by the first cleanup at 10:30:00.001 or later.
		long releasedCandidate = System.currentTimeMillis() - 30 * 60 * 1000;
		for (Iterator<Map.Entry<String, RedirectionStatus>> it = statusMap.entrySet().iterator();it.hasNext();)
		{
			Map.Entry<String, RedirectionStatus> entrySet = it.next();
			if (entrySet == null)
			{
				continue;
			}
			RedirectionStatus status = entrySet.getValue();
			if (status != null)
			{
				if (releasedCandidate > status.getLastAccessTime())
				{
					// Removing through the iterator keeps the entry-set iteration valid; calling
					// statusMap.remove here would make the next step throw
					// ConcurrentModificationException.
					it.remove();
					Config.getLogger().logSystemInfo("[RedirectionStatusCache.removeObsoleteRecord] Removing the following user from redirector cache [" + status.getLoginName() + " " + status.getHost() + " " + status.getType() + "] due to inactivity for 30 minutes.", Type.SystemInfo, "", "");
				}
			}
		}
	}
}
