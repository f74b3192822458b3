package com.ixdaria.cbs;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.MemoryUsage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers over the platform memory pool and memory MXBeans.
 */
public class MemoryPoolStats { 

	/**
	 * Filters the memory pool list by the SE MemoryType.
	 */
	private static List<MemoryPoolMXBean> filterPools(MemoryType desiredType) {
		// Raw list used, so the typed return relies on only MemoryPoolMXBean entries being added.
		List list = new ArrayList();
		List allPools = ManagementFactory.getMemoryPoolMXBeans();
		for (Iterator iter = allPools.iterator(); iter.hasNext();) {
			MemoryPoolMXBean poolBean = (MemoryPoolMXBean) iter.next();
			MemoryType type = poolBean.getType();
			// MemoryType is an enum, so equals matches exactly one of HEAP or NON_HEAP.
			if (type.equals(desiredType)) {
				list.add(poolBean);
			}
		}
		return list;
	}

	/**
	 * Obtains only heap memory pools.
	 */
	public static List<MemoryPoolMXBean> getHeapPools() {
		return filterPools(MemoryType.HEAP);
	}

	/**
	 * Obtains only non-heap memory pools.
	 */
	public static List<MemoryPoolMXBean> getNonHeapPools() {
		return filterPools(MemoryType.NON_HEAP);
	}

	/**
	 * Obtains the current usage for non-heap memory.
	 */
	public static MemoryUsage getNonHeapUsage() {
		MemoryMXBean mxbean = ManagementFactory.getMemoryMXBean();
        		return mxbean.getNonHeapMemoryUsage();
	}
}
