/*
 * Abstract base holding an enabled flag, a threshold, an interval and a label set at construction;
 * threshold and interval can be changed later, but this class offers no setter for enabled.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerLogger;

public abstract class IntervalJob extends ScheduledJob
{
	private ServerLogger logger = ServerContext.getLogger();
	private boolean enabled;
	private int threshold;
	private int interval;
	private String label;

	public IntervalJob(boolean enabled, int threshold, int interval, String label)
	{
		this.enabled = enabled;
		this.threshold = threshold;
		this.interval = interval;
		this.label = label;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	public int getThreshold()
	{
		return threshold;
	}

	public void setThreshold(int threshold)
	{
		this.threshold = threshold;
	}

	public int getInterval()
	{
		return interval;
	}

	public void setInterval(int interval)
	{
		this.interval = interval;
	}

	/**
	 * Empty body, so a subclass that does not override it does no work.
	 */
	@Override
	public void execute()
	{

	}
}
