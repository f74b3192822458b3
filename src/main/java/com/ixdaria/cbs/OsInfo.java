/*
 * Reports operating-system figures from the platform OS bean: name, architecture, processor count,
 * physical and swap memory sizes, and committed virtual memory.
 */
package com.ixdaria.cbs;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

public class OsInfo
{
	/**
	 * The cast to the com.sun.management interface is what exposes the memory and swap sizes. It
	 * throws ClassCastException on a JVM whose bean does not implement that interface.
	 */
	private static OperatingSystemMXBean getOsBean()
	{
		return (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
	}
	
	public static String getOsName()
	{
		return getOsBean().getName();
	}
	
	public static String getArch2()
	{
		return getOsBean().getArch();
	}
	
	public static int getAvailableProcessors2()
	{
		return getOsBean().getAvailableProcessors();
	}
	
	public static long getCommittedVirtualMemorySize2()
	{
		return getOsBean().getCommittedVirtualMemorySize();
	}
	
	public static long getTotalMemorySize2()
	{
		return getOsBean().getTotalMemorySize();
	}
	
	public static long getFreeMemorySize2()
	{
		return getOsBean().getFreeMemorySize();
	}
	
	public static long getTotalSwapSpaceSize2()
	{
		return getOsBean().getTotalSwapSpaceSize();
	}
	
	public static long getFreeSwapSpaceSize2()
	{
		return getOsBean().getFreeSwapSpaceSize();
	}
}
