/*
 * Reads JVM memory figures through the platform management beans. It lists the memory pools
 * filtered by heap or non-heap type, and reports current non-heap usage.
 */
package com.ixdaria.cbs;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.MemoryUsage;
import java.util.ArrayList;
import java.util.List;

public class MemoryPoolInfo
{
	/**
	 * Builds a new list on every call and keeps the pools in the order the management factory
	 * returns them. The list is empty if no pool has the requested type.
	 */
	private static List<MemoryPoolMXBean> getPoolsByType(MemoryType type)
	{
		List<MemoryPoolMXBean> list = new ArrayList<MemoryPoolMXBean>();
		List<MemoryPoolMXBean> pools = ManagementFactory.getMemoryPoolMXBeans();
		for (MemoryPoolMXBean pool : pools)
		{
			if (!pool.getType().equals(type))
			{
				continue;
			}
			list.add(pool);
		}
		return list;
	}
	
	public static List<MemoryPoolMXBean> getHeapPools()
	{
		return getPoolsByType(MemoryType.HEAP);
	}
	
	public static List<MemoryPoolMXBean> getNonHeapPools()
	{
		return getPoolsByType(MemoryType.NON_HEAP);
	}
	
	public static MemoryUsage getNonHeapUsage()
	{
		return ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage();
	}
}
