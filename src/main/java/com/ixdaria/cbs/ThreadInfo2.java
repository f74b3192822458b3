package com.ixdaria.cbs;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

/**
 * Thread counts for the whole JVM, read live on each call.
 */
public class ThreadInfo2
{
	private static ThreadMXBean getThreadMXBean()
	{
		ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();
		return threadBean;
	}
	
	public static int getThreadCount2()
	{
		return getThreadMXBean().getThreadCount();
	}
	
	public static int getPeakThreadCount2()
	{
		return getThreadMXBean().getPeakThreadCount();
	}
	
	public static int getDaemonThreadCount2()
	{
		return getThreadMXBean().getDaemonThreadCount();
	}
	
	/**
	 * Counts every thread started since the JVM began, including ones already ended.
	 */
	public static long getTotalStartedThreadCount2()
	{
		return getThreadMXBean().getTotalStartedThreadCount();
	}

	/**
	 * The live threads that are blocked waiting for a monitor (Thread.State.BLOCKED) now; the SNMP
	 * agent reports it beside the live thread count.
	 */
	public static int getBlockedThreads()
	{
		ThreadMXBean threadBean = getThreadMXBean();
		int blocked = 0;
		for (java.lang.management.ThreadInfo info : threadBean.getThreadInfo(threadBean.getAllThreadIds()))
		{
			// A thread that ended between the two calls gives null.
			if (info != null && info.getThreadState() == Thread.State.BLOCKED)
				blocked++;
		}
		return blocked;
	}
}
