package com.ixdaria.cbs;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

/**
 * Static wrappers over the platform ThreadMXBean; each call fetches the bean again.
 */
public class ThreadStats {

	private static ThreadMXBean getThreadBean() {
		return ManagementFactory.getThreadMXBean();
	}

	/**
	 * Obtain the number of threads running in the virtual machine. 
	 */
	public static int getThreadCount2() {
		return getThreadBean().getThreadCount();
	}

	/**
	 * Obtain the peak number of threads that were started for this virtual machine 
	 * instance.
	 * 
	 * @return the peak thread count.
	 */
	public static int getPeakThreadCount2() {
		// The peak counts live threads since JVM start or the last peak reset.
		return getThreadBean().getPeakThreadCount();
	}

	/**
	 * Obtain the number of daemon threads running within this
	 * virtual machine.
	 * @return the number of daemon threads.
	 */
	public static int getDaemonThreadCount2() {
		return getThreadBean().getDaemonThreadCount();
	}

	/**
	 * Obtain the total number of threads that have been started for 
	 * this virtual machine instance.
	 * @return the total number of threads started.
	 */
	public static long getTotalStartedThreadCount2() {
		// Counts every thread started, including ones that have since ended.
		return getThreadBean().getTotalStartedThreadCount();
	}
}
