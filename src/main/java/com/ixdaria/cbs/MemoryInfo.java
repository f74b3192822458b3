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

	/** The free part of the heap the JVM holds now (the SNMP agent's free memory value). */
	public static long getFreeMemory()
	{
		return getRuntime().freeMemory();
	}
}
