/*
 * Usage monitor with a hard limit and a reset threshold, plus a lock that SwapWorker holds while
 * loading. checkLimit reports whether usage has reached the limit, and isAboveThreshold reports
 * whether usage is at or over the threshold.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;

import java.util.concurrent.locks.Lock;

public class SwapController extends UsageMonitor
{
	protected final long maxAllowed;					// max usage allowed
	protected final long resetThreshold;
	/**
	 * SwapWorker takes this lock around each call to the cache's load.
	 */
	protected final Lock lock;

	public SwapController(String name, long maxAllowed, long resetThreshold, Lock lock, CacheConfig logger)
	{
		super("UsageMonitor-L@" + name, logger);
		this.maxAllowed = maxAllowed;
		// The check runs after the fields are set, so a zero or negative limit fails construction
		// with a RuntimeException.
		if (maxAllowed <= 0) throw new RuntimeException("[" + getName() + "] Invalid value '" + maxAllowed + "'");
		this.resetThreshold = resetThreshold;
		this.lock = lock;
	}

	protected Lock getLock() { return lock; }

	/**
	 * @return true when the usage has reached the max allowed usage.
	 */
	synchronized protected boolean checkLimit(boolean blnLog)
	{
		// The test is inclusive: with maxAllowed 100, usage of exactly 100 already counts as
		// reached.
		if (currentUsage >= maxAllowed)
		{
			if (blnLog && logger.isCalcUsageEnabled()) log("UsageExceed - "+ ByteUtil.formatSize(currentUsage));

			return true;
		}
		return false;
	}

	synchronized protected boolean isAboveThreshold()
	{
		// When calc-usage logging is on, every call logs, whichever way the check goes.
		if (currentUsage >= resetThreshold)
		{
			if (logger.isCalcUsageEnabled()) log("Above Threshold");

			return true;
		}
		else
		{
			if (logger.isCalcUsageEnabled()) log("Below Threshold");

			return false;
		}
	}

	protected void onUsageChange(long lNewSize)
	{
	}

	@Override
	protected void logUsage(String prefix)
	{
		if (!logger.isPrintSummary()) return;
		
		super.logUsage(prefix);
		log(prefix + "Max Allowed Usage : " + maxAllowed + " (" + ByteUtil.formatSize(maxAllowed) + ")");
		log(prefix + "Reset Threshold   : " + resetThreshold + " (" + ByteUtil.formatSize(resetThreshold) + ")");
	}
} // SwapController
