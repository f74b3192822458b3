/*
 * A job that starts enabled and can be switched with setEnabled, but never reports a scheduled
 * time and does nothing in execute, so it has an effect only if something calls execute directly.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.obs.core.ServerConfig;

class NoOpJob extends ObsJob
{
	private String threadName;

	private FileStorage handler;

	private ServerLogger logger;

	private boolean enabled;

	private int timeout;

	public NoOpJob()
	{
		super();
		threadName = Thread.currentThread().getName();
		handler = ServerConfig.getLfsManager();
		logger = ServerConfig.getSystemLogger();
		enabled = true;
		timeout = 45;
	}

	@Override
	public boolean isScheduledTime()
	{
		return false;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean flag)
	{
		this.enabled = flag;
	}

	@Override
	public void execute()
	{
		// Intentionally does nothing
	}
}
