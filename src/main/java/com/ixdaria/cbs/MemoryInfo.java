package com.ixdaria.cbs;

public class MemoryInfo
{
	/**
	 * Values come from the current JVM's heap, in bytes.
	 */
	private static Runtime getRuntime()
	{
		return Runtime.getRuntime();
	}
	
	public static long getTotalMemory()
	{
		return getRuntime().totalMemory();
	}
	
	public static long getMaxMemory()
	{
		return getRuntime().maxMemory();
	}
}
