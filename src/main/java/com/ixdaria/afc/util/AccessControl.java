/*
 * Grants shared or exclusive access to keys of any kind, such as file paths, by keeping one
 * ThreadInfo2 per key in a concurrent map. lock registers a key on first use or joins its existing
 * entry. Otherwise it waits on this object's monitor in waitInterval steps, until unlock calls
 * notifyAll or a deadline of waitInterval × retryCount passes. Each lock must be paired with
 * unlock on the same key, because unlock drops the entry only once its last holder releases it.
 * setInterrupted(true) makes pending and later lock calls fail.
 */
package com.ixdaria.afc.util;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

// For simple thread safe access control of a path of a file or just the file itself
public class AccessControl
{
	/**
	 * Maps each key to its holder record; an entry is present only while at least one holder has
	 * the key.
	 */
	private final ConcurrentHashMap<Object, ThreadInfo2> locks = new ConcurrentHashMap<Object, ThreadInfo2>(1000);
	private final long waitInterval;
	private final int retryCount;
	private final DebugLogger logger;
	private volatile boolean interrupted = false;
	
	/**
	 * Cap on the number of keys held at once; zero or less, as the three-argument constructor's -1
	 * gives, means no cap.
	 */
	private final long maxEntries;
	
	/**
	 * 
	 * @param waitInterval - The number of miliseconds to wait for each interval
	 * @param retryCount - The number of intervals to check for
	 */
	public AccessControl(long waitInterval, int retryCount, DebugLogger logger)
	{
		this(waitInterval, retryCount, -1, logger);
	}
	
	public AccessControl(long waitInterval, int retryCount, long maxEntries, DebugLogger logger)
	{
		this.waitInterval = waitInterval;
		this.retryCount = retryCount;
		this.maxEntries = maxEntries;
		// A null logger is replaced so later calls on logger need no null check.
		this.logger = logger != null ? logger : new DefaultAccessLogger();
	}
	
	public ThreadInfo2 lock(Object object) throws InterruptedException
	{
		return lock(object, false);
	}
	
	/**
	 * Exclusive by default, unlike lock(Object), which takes shared access.
	 */
	public ThreadInfo2 lockAll(Object objects[]) 	throws InterruptedException
	{
		return lockAll(objects, true);
	}
	
	public ThreadInfo2 lockExclusive(Object object) throws InterruptedException
	{
		return lock(object, true);
	}
	
	private boolean isDebug()
	{
		return logger.isDebug();
	}
	
	private void logAccess(String s, String s1)
	{
		String s2 = DateUtil.getLogTime(Locale.US) + s + "[" + Thread.currentThread().getName() + "] " + s1;
		logger.logInfo(s2);
	}
	
	/**
	 * 
	 * @throws InterruptedException
	 */
	public synchronized ThreadInfo2 lockAll(Object objects[], boolean exclusive) throws InterruptedException
	{
		// Locks keys in array order and returns the record of the last key. i advances only after
		// a key is locked, so on failure exactly objects[0] to objects[i-1] are unlocked and the
		// key that failed is not touched. Any other error gets the same rollback and is wrapped in
		// RuntimeException.
		int i = 0;
		ThreadInfo2 threadinfo2 = null;
		try
		{
			for(; i < objects.length; i++)
			{
				threadinfo2 = lock(objects[ i ], exclusive);
			}
			return threadinfo2;
		}
		catch (InterruptedException interruptedexception)
		{
			for(int j = 0; j < i; j++)
				unlock(objects[ j ]);
			throw interruptedexception;
		}
		catch (Throwable throwable)
		{
			for(int k = 0; k < i; k++)
				unlock(objects[ k ]);
			throw new RuntimeException(throwable);
		}
	}
	
	/**
	 * 
	 * @throws InterruptedException 
	 */
	public synchronized ThreadInfo2 lock(Object object, boolean exclusive) throws InterruptedException
	{
		String s = "[AccessControl.lock]";
		long l = 0L;
		long l1 = 0L;
		long l2 = 0L;
		ThreadInfo2 threadinfo2 = null;
		// Built once per call; it becomes the key's entry only if putIfAbsent finds the key free,
		// and it records the current thread and, in debug mode, the current time.
		ThreadInfo2 threadinfo2_1 = new ThreadInfo2(logger.isDebug());
		do
		{
			if (interrupted)
			{
				throw new InterruptedException(DateUtil.getLogTime(Locale.US) + "[AccessControl.lock][" + Thread.currentThread().getName() + "] Access control is interrupted. Skip obtain access  (" + object + ")");
			}
			
			// If the maximum entries are not reached or not set
			if(maxEntries <= 0 || locks.size() < maxEntries)
			{
				// Add only if the entry is not present
				threadinfo2 = locks.putIfAbsent(object, threadinfo2_1);
				// The key was free, so this call's new record is now the entry; acquire on a count
				// of 0 succeeds and gives -1 for exclusive access or 1 for shared access.
				if (threadinfo2 == null)
				{
					if (isDebug())
						logAccess(s, "Obtained access (" + object + ")");
					threadinfo2_1.acquire(exclusive);
					return threadinfo2_1;
				}
				
				// Try to acquire if the same entry has already been accessed
				if (threadinfo2.acquire(exclusive))
				{
					return threadinfo2;
				}
				
				// The deadline is set on the first failed attempt, so the full wait is measured
				// from then. Example: waitInterval 100 and retryCount 50 give l1 = now + 5000 ms,
				// which is about 50 waits of 100 ms unless notifyAll wakes the call sooner.
				if (l1 == 0L)
				{
					l = System.currentTimeMillis();
					l2 = waitInterval * retryCount;
					l1 = l + l2;
					long l3 = l + (l2 >> 1);
					if (isDebug())
						logAccess(s, "Waiting for other thread, " + threadinfo2.getThread().getName() + " to finish off access (" + object + ")");
				}
			}
			// A full map sets the deadline too, so the wait goes on for free room.
			else if (l1 == 0L)
			{
				l = System.currentTimeMillis();
				l1 = l + waitInterval * retryCount;
			}
			
			// wait releases the monitor, including one already held through lockAll, so unlock can
			// run; it returns on notifyAll or after waitInterval ms, and the key is then tried
			// again.
			this.wait(waitInterval);
		} while (System.currentTimeMillis() < l1);
		String s1;
		// threadinfo2 is null only if the map was full on every attempt; otherwise the message
		// names the last holder seen. The timeout is shown in whole seconds, e.g. 5000 ms prints
		// as 5.
		if (threadinfo2 == null)
		{
			s1 = "[" + Thread.currentThread().getName() + "] Too many paths are in access control list (count= " + locks.size() + ") so this path cannot be accessed (" + object + ") Timeout after " + ((waitInterval * retryCount) / 1000L) + " sec.";
			throw new InterruptedException(s1);
		}
		else
		{
			s1 = "[" + Thread.currentThread().getName() + "]" + threadinfo2.getThread().getName() + " is accessing to the same path.  (" + object + ") Timeout after " + ((waitInterval * retryCount) / 1000L) + " sec. Locked Time = " + (System.currentTimeMillis() - l) + "ms";
			throw new InterruptedException(s1);
		}
	}
	
	public synchronized void unlockAll(Object aobj[])
	{
		for(Object object : aobj)
			unlock(object);
	}
	
	public synchronized void unlock(Object object)
	{
		String s = "[AccessControl.unlock]";
		// The remove and any put-back both run under this object's monitor, which lock also holds
		// while it touches the map, so no lock call can see the key missing in between.
		ThreadInfo2 threadinfo2 = locks.remove(object);
		// Unlocking a key with no entry throws, for example on a second unlock after the last
		// holder has left.
		if (threadinfo2 == null)
		{
			String s1 = DateUtil.getLogTime(Locale.US) + "[AccessControl.unlock][" + Thread.currentThread().getName() + "] Failed to unlock (Path: " + object + ")";
			throw new RuntimeException(s1);
		}
		
		// release returns false while shared holders remain, so the entry goes back into the map
		// for them.
		if (!threadinfo2.release())
		{
			locks.put(object, threadinfo2);
		}
		
		// Clears the calling thread's interrupted status.
		Thread.interrupted();
		if (isDebug())
			logAccess(s, "Removed access (Path: " + object + ") Locked Time = " + (System.currentTimeMillis() - threadinfo2.getLockTime()) + "ms");
		// Wakes every waiting lock call so each one retries its key at once instead of waiting out
		// its interval.
		this.notifyAll();
	}
	
	public boolean isInterrupted()
	{
		return interrupted;
	}
	
	public void setInterrupted(boolean interrupted)
	{
		// Stays set until it is reset with false. lock checks it at the top of each attempt, so a
		// waiting call fails once its current wait ends.
		this.interrupted = interrupted;
	}
}
