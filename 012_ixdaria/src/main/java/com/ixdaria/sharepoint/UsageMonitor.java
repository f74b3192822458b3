/*
 * Keeps a running usage total and its peak. Additions and removals both go through one
 * synchronized update, which logs each change when calc-usage logging is on.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;

public abstract class UsageMonitor
{
	private final String name;

	protected final CacheConfig logger;

	/**
	 * These fields are volatile so that unsynchronized readers such as logUsage see current
	 * values.
	 */
	protected volatile long currentUsage;
	protected volatile long peakUsage = 0;

	public UsageMonitor(String name, CacheConfig logger)
	{
		this.name = name;
		this.logger = (logger != null) ? logger : new NoOpLogger();
		currentUsage = 0;
	}

	protected String getName() { return name; }

	public void addUsage(long lSize, Object caller, String strOperation)
	{
		updateUsage(lSize, caller, strOperation);
	}

	public void removeUsage(long lSize, Object caller, String strOperation)
	{
		updateUsage((0-lSize), caller, strOperation);
	}
	
	private synchronized void updateUsage(long lSize, Object caller, String strOperation)
	{
		currentUsage += lSize;
		
		// The caller's toString is called here, so a null caller fails only when this logging is
		// on.
		if (logger.isCalcUsageEnabled()) log(strOperation + " : lCurrentUsage='" + currentUsage + "' (" + ByteUtil.formatSize(currentUsage) + "), lSize='" + lSize + "', " + caller.toString());
		
		if (currentUsage > peakUsage) peakUsage = currentUsage;
		// The total is already updated when this throws: at 100, removeUsage(150) leaves -50
		// stored and the peak unchanged.
		if (currentUsage < 0 )
		{
			throw new RuntimeException("Invalid Current Usage : " + currentUsage);
		}
	}

	public synchronized void resetUsage()
	{
		// The peak is kept across resets.
		currentUsage = 0;
		if (logger.isCalcUsageEnabled()) log("ResetUsage");
	}
	
	protected void log(String data)
	{
		logger.log("[" + getName() + "] " + data);
	}
	
	protected void logUsage(String prefix)
	{
		if (!logger.isPrintSummary()) return;
		
		log(prefix + "Current Usage : " + currentUsage + " (" + ByteUtil.formatSize(currentUsage) + ")");
		log(prefix + "Max Usage : " + peakUsage + " (" + ByteUtil.formatSize(peakUsage) + ")");
	}
} // UsageMonitor
