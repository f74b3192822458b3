/*
 * Base for the redirector's periodic jobs. run loops until stop is called, sleeping to the next
 * interval boundary, then checks isEnabled, CbsConfig.isReady and isScheduledTime in that order,
 * and runs execute only when all three pass. Subclasses supply those three hooks. stop sets the
 * flag and interrupts the sleeper, so the loop exits without waiting out the sleep.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.core.job.AbstractScheduledJob;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

abstract class Job extends AbstractScheduledJob
{
	private boolean stopped = false;
	@Override
	protected boolean getStopped()
	{
		return stopped;
	}
	
	@Override
	protected void setStopped(boolean stopped)
	{
		this.stopped = stopped;
	}

	private long intervalMillis;
	@Override
	protected long getIntervalMillis()
	{
		return intervalMillis;
	}

	@Override
	protected void setIntervalMillis(long intervalMillis)
	{
		this.intervalMillis = intervalMillis;
	}

	/**
	 * Static, so these locks are shared by every subclass instance; LicenseCheck holds licenseLock
	 * for its whole check.
	 */
	protected static final Object checkLock = new Object();
	protected static final Object licenseLock = new Object();
	protected static final Object cacheLock = new Object();
	protected static final Object uploadLock = new Object();

	protected IdleTask sleeper = new IdleTask(); 

	public Job()
	{
		this(1 * 60 * 1000);// 1 min
	}
	
	public Job(long intervalMillis)
	{
		this.intervalMillis = intervalMillis;
	}
	
	@Override
	public abstract boolean isEnabled();
	@Override
	public abstract boolean isScheduledTime();
	@Override
	public abstract void execute();

	@Override
	public void run()
	{
		while (!this.stopped)
		{
			// sleep until the next interval boundary, rounded up to a full second
			long delay = intervalMillis - (System.currentTimeMillis() % intervalMillis);
			// E.g. with a 60000 ms interval at 42300 ms past the minute, delay is 17700 and
			// sleepTime is 18000; a whole-second delay such as 17000 also becomes 18000, and
			// anything under 1500 is raised to 1500.
			long sleepTime = delay + (1000 - (delay % 1000));
			if (sleepTime < 1000 + 500)
			{
				sleepTime = 1000 + 500;
			}
			sleeper.sleep(sleepTime);
			// Checked again because stop can arrive during the sleep.
			if (this.stopped)
			{
				break;
			}

			if (!this.isEnabled() || !CbsConfig.isReady())
			{
				continue;
			}

			// Reached only when the job is enabled and the platform is ready, which matters for
			// subclasses whose check has side effects, such as recording the last cleanup time.
			if (!isScheduledTime())
			{
				continue;
			}

			try
			{
				execute();
			}
			catch (Throwable t)
			{
				// Any Throwable from execute is logged with its message, and the loop goes on to
				// the next interval.
				Config.getLogger().logSystemInfo("[Job] " + t.getMessage(), Type.SystemError, "", "");
			}
		}
	}
	
	@Override
	public void stop()
	{
		stopped = true;
		sleeper.interrupt();
	}
}
