package com.ixdaria.cbs;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

/**
 * Static wrappers over the OS MXBean; sizes are in bytes.
 */
public class OperatingSystemStats {

	private static OperatingSystemMXBean getOsBean() {
		// The cast needs the com.sun.management bean, present on HotSpot-based JVMs, and throws
		// ClassCastException elsewhere.
		return (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();		
	}

	/**
	 * Obtain the OS name
	 */
	public static String getOsName() {
		return getOsBean().getName();
	}

	/**
	 * Obtain the OS Architecture
	 */
	public static String getOsArch() {
		return getOsBean().getArch();
	}

	/**
	 * Obtain the total number of processors available for the
	 * virtual machine.
	 */
	public static int getProcessorCount() {
		return getOsBean().getAvailableProcessors();
	}

	/**
	 * Obtain the amount of committed virtual memory available for the
	 * running process.
	 */
	public static long getCommittedVirtualMemory() {
		return getOsBean().getCommittedVirtualMemorySize();		
	}

	/**
	 * Obtain the total amount of physical memory provided to the operating system.
	 */
	public static long getTotalPhysicalMemory() {
		return getOsBean().getTotalPhysicalMemorySize();		
	}

	/**
	 * Obtain the free amount of physical memory available to the operating system.
	 */
	public static long getFreePhysicalMemory() {
		return getOsBean().getFreePhysicalMemorySize();		
	}

	/**
	 * Total swap space in bytes as reported by the operating system.
	 */
	public static long getTotalSwapSpace() {
		return getOsBean().getTotalSwapSpaceSize();		
	}

	/**
	 * Free swap space in bytes as reported by the operating system.
	 */
	public static long getFreeSwapSpace() {
		return getOsBean().getFreeSwapSpaceSize();		
	}
}
