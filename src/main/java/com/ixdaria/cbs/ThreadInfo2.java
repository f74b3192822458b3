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
}
