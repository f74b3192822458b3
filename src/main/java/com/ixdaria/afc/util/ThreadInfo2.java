/*
 * Tracks the holders of one AccessControl key. accessCount is 0 when free, -1 when held
 * exclusively, and the number of shared holders when positive. acquire and release move the count
 * between these states under this object's lock. owner and lockTime record the creating thread
 * and, if tracked, its creation time, which AccessControl uses in its log and error messages.
 */
package com.ixdaria.afc.util;

import java.util.Locale;

public class ThreadInfo2
{
	private final Thread owner;
	private final long lockTime;
	private Thread interrupter = null;
	private int accessCount = 0;
	
	public ThreadInfo2(boolean trackTime)
	{
		owner = Thread.currentThread();
		if (trackTime)
			lockTime = System.currentTimeMillis();
		else
			lockTime = 0;
	}
	
	public Thread getThread()
	{
		return owner;
	}
	
	public synchronized void checkInterrupt() throws InterruptedException
	{
		if (interrupter != null)
			throw new InterruptedException();
	}
	
	public long getLockTime()
	{
		return lockTime;
	}
	
	public int getAccessCount()
	{
		return accessCount;
	}
	
	/**
	 * The entry's holder count as getAccessCount gives it, under the name the 007 ifdv3
	 * ChannelRandomAccessFile reads after a shared lock (the count of shared holders).
	 */
	public int getSize()
	{
		return getAccessCount();
	}
	
	public synchronized boolean acquire(boolean exclusive)
	{
		// Example: a count of 2 means two shared holders; an exclusive request fails until both
		// have released, while a third shared request raises the count to 3.
		if (exclusive)
		{
			if (accessCount == 0)
			{
				accessCount = -1;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			if (accessCount == -1)
			{
				return false;
			}
			else
			{
				accessCount++;
				return true;
			}
		}
	}
	
	public synchronized boolean release()
	{
		String s = "[ThreadInfo.unlock]";
		// Releasing a free record throws, while an exclusive hold goes back to 0 in one step.
		if(accessCount == 0)
		{
			String s2 = DateUtil.getLogTime(Locale.US) + "[ThreadInfo.unlock][" + Thread.currentThread().getName() + "] Nothing to unlock";
			throw new RuntimeException(s2);
		}
		if (accessCount > 0)
		{
			accessCount--;
			return accessCount == 0;
		}
		else
		{
			accessCount = 0;
			return true;
		}
	}
}
