/*
 * Keeps an in-memory record of redirection requests per login name, host and type, with a count
 * and last-access time. log finds an entry through getStatus or adds one under a key built from
 * all five request fields. execute, due at most every five minutes, drops entries idle longer than
 * 30 minutes. Methods that touch statusMap are synchronized on the instance.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.cbs.RedirectionDebug;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RedirectionStatusCache extends Job
{
	private HashMap<String, RedirectionStatusCache.RedirectionStatus> statusMap = new HashMap<String, RedirectionStatusCache.RedirectionStatus>();
	private long lastCleanupTime = 0;

	public boolean isEnabled()
	{
		return true;
	}

	public boolean isScheduledTime()
	{
		long curTime = System.currentTimeMillis();
		// 60 × 1000 × 5 = 300000 ms. The first call is always true since the field starts at 0.
		// After a run at T, a call at T+299999 returns false and one at T+300000 returns true and
		// resets the time.
		if (lastCleanupTime + (60 * 1000 * 5) > curTime)
		{
			return false;
		}
		else
		{
			lastCleanupTime = curTime;
			return true;
		}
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
			// Errors are logged so the scheduler keeps running this job.
			Config.getLogger().logSystemError("[OnlineUserCache.execute]", e, SystemLog.Type.SystemError, "", "");
		}
	}

	public synchronized void log(String loginName, String host, boolean hasSlash, String fromIp, String target, String sType)
	{
		if (RedirectionDebug.enabled)
		{
			String msg = "[RedirectionStatusDebug] Log value. LoginName = " + loginName + ", Host = " + host + ", System User = " + hasSlash + ", From Ip = " + fromIp + " Target = " + target + ", Type = " + sType;
			Config.getLogger().logSystemInfo(msg, SystemLog.Type.SystemInfo, "", "");
		}

		String key = buildKey(loginName, host, hasSlash, sType, fromIp);
		if (RedirectionDebug.enabled)
		{
			String msg = "[RedirectionStatusDebug] Key = " + key;
			Config.getLogger().logSystemInfo(msg, SystemLog.Type.SystemInfo, "", "");
		}

		// The linear scan through getStatus needs non-null loginName, host and sType, since each
		// is the receiver of equals.
		RedirectionStatusCache.RedirectionStatus obj = getStatus(loginName, host, sType);
		if (obj == null)
		{
			// no entry yet, add a new one
			obj = new RedirectionStatus(loginName, host, hasSlash, fromIp, target, sType, 1, System.currentTimeMillis());
			addStatus(key, obj);
		}
		else
		{
			if (RedirectionDebug.enabled)
			{
				String msg = "[RedirectionStatusDebug] Key = " + key;
				Config.getLogger().logSystemInfo(msg, SystemLog.Type.SystemInfo, "", "");
			}
			obj.addCount();
			obj.setLastAccessTime(System.currentTimeMillis());
		}
	}

	/**
	 * Scans every entry and returns the first whose three fields match, or null when none does.
	 */
	public synchronized RedirectionStatusCache.RedirectionStatus getStatus(String loginName, String host, String type)
	{
		for (RedirectionStatus st : values())
		{
			if (loginName.equals(st.getLoginName()) && host.equals(st.getHost()) && type.equals(st.getType()))
			{
				return st;
			}
		}

		return null;
	}

	// add the status to the cache
	private synchronized void addStatus(String key, RedirectionStatusCache.RedirectionStatus obj)
	{

		//Before add object
		if (RedirectionDebug.enabled)
		{
			for (RedirectionStatus s : values())
			{
				String msg = "[RedirectionStatusDebug] Before add object to Redirection Status cache= " + s.toString();
				Config.getLogger().logSystemInfo(msg, SystemLog.Type.SystemInfo, "", "");
			}
		}
		// put replaces any entry already stored under the same key.
		statusMap.put(key, obj);
		if (RedirectionDebug.enabled)
		{
			for (RedirectionStatus s : values())
			{
				String msg = "[RedirectioStatusDebug] After add object to Redirection Status cache= " + s.toString();
				Config.getLogger().logSystemInfo(msg, SystemLog.Type.SystemInfo, "", "");
			}
		}
	}

	/**
	 * HashMap.values() is a live view backed by statusMap, not a copy, so later changes to the map
	 * show through it.
	 */
	public synchronized Collection<RedirectionStatusCache.RedirectionStatus> values()
	{
		return statusMap.values();
	}

	private String buildKey(String loginName, String host, boolean hasSlash, String type, String addr)
	{
		return (loginName + "+" + host + "+" + hasSlash + "+" + type + "+" + addr);
	}

	private synchronized void removeObsoleteRecords()
	{
		// 1800000 ms is 30 minutes. At now = 10,000,000 the cutoff is 8,200,000, so an entry last
		// accessed at 8,000,000 is removed.
		long timeout = 1800000L;
		long age = System.currentTimeMillis() - timeout;
		Iterator<Map.Entry<String, RedirectionStatusCache.RedirectionStatus>> iter = this.statusMap.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, RedirectionStatusCache.RedirectionStatus> entry = iter.next();
			if (entry == null)
			{
				continue;
			}
			RedirectionStatusCache.RedirectionStatus obj = entry.getValue();
			if (obj == null)
			{
				continue;
			}
			if (age > obj.getLastAccessTime())
			{
				// Removing through the iterator keeps the ongoing entrySet iteration valid.
				iter.remove();
				String logStr = "[RedirectionStatusCache.removeObsoleteRecord]" + " Removing the following user from redirector cache [" + obj.getLoginName() + " " + obj.getHost() + " " + obj.getType() + "] due to inactivity for 30 minutes.";
				Config.getLogger().logSystemInfo(logStr, SystemLog.Type.SystemInfo, "", "");
			}
		}
	}

}
