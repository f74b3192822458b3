package com.ixdaria.backup.cmd;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the machine's recent CPU usage. Written from its callers: the resource line that
 * CommandBase.getResourceUsage writes to the job log, and BackupResourceManager (a subclass),
 * which holds back new sub-commands while the load is at or above its limit.
 */
public class CpuUsageMonitor
{
	// The sampling form (refresh, getRevisePerTick, the averaged getAverageCpuLoad) is the 003
	// sharepoint.CpuUsageSampler body, the base the 003/007/012 BackupResourceManager copies name.
	private static final String REVISE_PER_TICK_PROPERTY = System.getProperty("obx.core.action.CPUUsage.revisePerTick");

	/** The configured samples kept; a missing, unparsable or negative value gives 0 (default limit 10). */
	private static final int revisePerTick;

	static
	{
		int n = 0;
		if (REVISE_PER_TICK_PROPERTY != null)
		{
			try
			{
				n = Integer.parseInt(REVISE_PER_TICK_PROPERTY);
			}
			catch (NumberFormatException nfe)
			{
			}
		}
		revisePerTick = Math.max(n, 0);
	}

	private final int sampleLimit = (revisePerTick > 0 ? revisePerTick : 10);
	private final List<Double> samples = new ArrayList<Double>(sampleLimit);

	public CpuUsageMonitor()
	{
		refresh();
	}

	/** The configured value, 0 when unset, not the effective sample limit. */
	protected int getRevisePerTick()
	{
		return revisePerTick;
	}

	/** Takes one reading, keeping at most the sample limit of readings. */
	public void refresh()
	{
		synchronized (samples)
		{
			while (samples.size() >= sampleLimit)
			{
				samples.remove(0);
			}
			samples.add(getAverageUsage());
		}
	}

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

	/** The mean of the readings taken by the constructor and {@link #refresh()} (never empty). */
	public double getAverageCpuLoad()
	{
		synchronized (samples)
		{
			double sum = 0;
			for (double n : samples)
			{
				sum += n;
			}
			return sum / samples.size();
		}
	}
}
