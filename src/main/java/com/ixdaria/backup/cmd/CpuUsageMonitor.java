package com.ixdaria.backup.cmd;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;

/**
 * Reads the machine's recent CPU usage. Written from its callers: the resource line that
 * CommandBase.getResourceUsage writes to the job log, and BackupResourceManager (a subclass),
 * which holds back new sub-commands while the load is at or above its limit.
 */
public class CpuUsageMonitor
{
	/**
	 * @return the recent CPU usage of the whole machine as a fraction from 0.0 to 1.0 (0.26 is
	 *         shown as "26%"), or a negative value when the platform does not report it
	 */
	public double getAverageUsage()
	{
		OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		if (os instanceof com.sun.management.OperatingSystemMXBean)
		{
			return ((com.sun.management.OperatingSystemMXBean) os).getCpuLoad();
		}
		return -1;
	}

	/** The name BackupResourceManager uses for {@link #getAverageUsage()}. */
	public double getAverageCpuLoad()
	{
		return getAverageUsage();
	}
}
