/*
 * Keeps a rolling window of CPU usage readings from SystemInfo and averages them. The window size
 * comes from a system property that is read once, when the class loads. A missing, non-numeric or
 * non-positive value gives a window of 10. Each sample first drops the oldest readings, so the
 * list never exceeds the limit.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CpuUsageSampler
{
	private static final String REVISE_PER_TICK_PROPERTY = System.getProperty("obx.core.action.CPUUsage.revisePerTick");

	private static final int maxSamples;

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
		// Negative values clamp to 0; for example, "-3" gives 0, which sampleLimit then maps to
		// 10.
		maxSamples = Math.max(n, 0);
	}

	private final int sampleLimit = (maxSamples > 0 ? maxSamples : 10);
	private final List samples = new ArrayList(sampleLimit);

	public CpuUsageSampler()
	{
		// Taking a reading at construction keeps the list non-empty, so average never divides by
		// zero.
		sample();
	}

	/**
	 * Returns the parsed property value, which is 0 when the default limit of 10 is in use.
	 */
	protected int getMaxSamples()
	{
		return maxSamples;
	}

	public void sample()
	{
		synchronized (samples)
		{
			// Trim the sample list
			while (samples.size() >= sampleLimit)
			{
				samples.remove(0);
			}

			double usage = readCpuUsage();
			samples.add(usage);
		}
	}

	protected double average()
	{
		double avg = 0;
		synchronized (samples)
		{
			double sum = 0;
			for (Iterator it = samples.iterator(); it.hasNext();)
			{
				double n = ((Double) it.next()).doubleValue();
				sum += n;
			}

			avg = sum / samples.size();
		}

		return avg;
	}

	private double readCpuUsage()
	{
		return SystemInfo.getCpuUsage();
	}
}
