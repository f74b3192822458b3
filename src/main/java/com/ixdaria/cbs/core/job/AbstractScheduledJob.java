package com.ixdaria.cbs.core.job;

import com.ixdaria.afc.util.IdleTask;

/**
 * Base of the server's scheduled jobs. run() wakes just after each period boundary (rounded up to a
 * whole second, never sooner than 1.5 s) and calls execute() when the job is enabled and
 * isScheduledTime() holds; stop() ends the loop at once. The subclasses reach the stop flag and the
 * period under different names (isStopped/getPeriod, isStopRequested/getInterval,
 * getStopped/getIntervalMillis); each form is declared here over the same two fields.
 */
public abstract class AbstractScheduledJob implements Runnable
{
	private volatile boolean stopped = false;

	private long period;

	private final IdleTask idle = new IdleTask();

	/** A one-minute period, which the hour and minute checks of isScheduledTime rely on. */
	protected AbstractScheduledJob()
	{
		this(60000L);
	}

	protected AbstractScheduledJob(long period)
	{
		this.period = period;
	}

	public abstract boolean isEnabled();

	public abstract boolean isScheduledTime();

	public abstract void execute();

	protected boolean isStopped()
	{
		return stopped;
	}

	protected void setStopped(boolean stopped)
	{
		this.stopped = stopped;
	}

	protected long getPeriod()
	{
		return period;
	}

	protected void setPeriod(long period)
	{
		this.period = period;
	}

	protected boolean isStopRequested()
	{
		return isStopped();
	}

	protected void setStopRequested(boolean stopRequested)
	{
		setStopped(stopRequested);
	}

	protected boolean getStopped()
	{
		return isStopped();
	}

	protected long getInterval()
	{
		return getPeriod();
	}

	protected void setInterval(long interval)
	{
		setPeriod(interval);
	}

	protected long getIntervalMillis()
	{
		return getPeriod();
	}

	protected void setIntervalMillis(long intervalMillis)
	{
		setPeriod(intervalMillis);
	}

	/** SystemMessageLogging/SystemStatusLogging's name of setPeriod. */
	protected void setExecutionPeriod(long executionPeriod)
	{
		setPeriod(executionPeriod);
	}

	/**
	 * One lock for all scheduled jobs: a job holds it for its whole run (SystemMessageLogging,
	 * SystemStatusLogging) so two such runs never overlap.
	 */
	protected static final Object jobLock = new Object();

	@Override
	public void run()
	{
		while (!isStopped())
		{
			long delay = getPeriod() - (System.currentTimeMillis() % getPeriod());
			long sleepTime = delay + (1000L - (delay % 1000L));
			if (sleepTime < 1500L)
			{
				sleepTime = 1500L;
			}
			idle.sleep(sleepTime);

			// stop() interrupts the sleep, so the flag is checked again before any work.
			if (isStopped())
			{
				break;
			}

			if (isEnabled() && isScheduledTime())
			{
				execute();
			}
		}
	}

	public void stop()
	{
		setStopped(true);
		idle.interrupt();
	}
}
