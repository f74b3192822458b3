/*
 * Mutable record of repeated redirection events for one user: login name, host, system-user flag,
 * source IP, target, event type, count and last access time. RedirectionStatusCache finds a record
 * by login name, host and type, increments its count and refreshes its time on each repeat, and
 * drops it after 30 minutes without access.
 */
package com.ixdaria.rdr.core.job;

public class RedirectionStatusCache$RedirectionStatus
{
	private String loginName, host, fromIp, target, type;

	private boolean systemUser;

	/**
	 * Starts at 1 when the cache creates the record.
	 */
	private int count;

	/**
	 * Epoch milliseconds from System.currentTimeMillis, compared against the cache's 30-minute
	 * limit.
	 */
	private long lastAccessTime;

	public RedirectionStatusCache$RedirectionStatus(String loginName, String host, boolean systemUser, String fromIp, String target, String type, int count, long lastAccessTime)
	{
		this.loginName = loginName;
		this.host = host;
		this.systemUser = systemUser;
		this.fromIp = fromIp;
		this.target = target;
		this.type = type;
		this.count = count;
		this.lastAccessTime = lastAccessTime;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public boolean isSystemUser()
	{
		return systemUser;
	}

	public void setSystemUser(boolean systemUser)
	{
		this.systemUser = systemUser;
	}

	public String getFromIp()
	{
		return fromIp;
	}

	public void setFromIp(String fromIp)
	{
		this.fromIp = fromIp;
	}

	public String getTarget()
	{
		return target;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	/**
	 * Not synchronized itself; the cache calls it from its synchronized log method.
	 */
	public void addCount()
	{
		this.count++;
	}

	public long getLastAccessTime()
	{
		return lastAccessTime;
	}

	public void setLastAccessTime(long lastAccessTime)
	{
		this.lastAccessTime = lastAccessTime;
	}

	/**
	 * Used by the cache's debug logging.
	 */
	public String toString()
	{
		return "[RedirectionStatus] LoginName = " + loginName + ", Host =" + host  +
				", System User =" + systemUser + ", From Ip =" + fromIp +", Target =" + target + ", Type = " + type +
				", Count =" + count + ", Last access Time = " + lastAccessTime;
	}
}
