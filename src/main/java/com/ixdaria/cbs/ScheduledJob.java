/*
 * Base class for the periodic jobs. run sleeps until the next multiple of the period (60,000 ms by
 * default), then calls execute when the job is enabled, DestinationManager reports started, and
 * the subclass says the time is due. stop sets the stopped flag, which run checks before and after
 * each sleep and which CrcCheckJob also polls between files.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.core.job.AbstractScheduledJob;

abstract class ScheduledJob extends AbstractScheduledJob
{
	protected static final Object runLock    = new Object();
	protected static final Object stateLock   = new Object();
	protected static final Object timerLock   = new Object();
	protected static final Object configLock = new Object();

	// -----------------------------------------------------------------------
	// Abstract methods
	// -----------------------------------------------------------------------

	@Override
	public abstract boolean isEnabled();

	@Override
	public abstract boolean isScheduledTime();

	@Override
	public abstract void execute();

	// -----------------------------------------------------------------------
	// Properties
	// -----------------------------------------------------------------------

	@Override
	protected boolean isStopped()
	{
		return stopped;
	}

	@Override
	protected void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	@Override
	protected long getPeriod()
	{
		return period;
	}

	@Override
	protected void setPeriod(long period)
	{
		this.period = period;
	}

	// -----------------------------------------------------------------------
	// Members
	// -----------------------------------------------------------------------

	private   boolean   stopped = false;
	protected IdleTask  sleeper = new IdleTask();
	private   long      period;

	// -----------------------------------------------------------------------
	// Constructors
	// -----------------------------------------------------------------------

	public ScheduledJob()
	{
		this(60000L);
	}
	
	public ScheduledJob(long period)
	{
		this.period = period;
	}

	// -----------------------------------------------------------------------
	// Public commands
	// -----------------------------------------------------------------------

	@Override
	public void run()
	{
		while (!stopped) {
			// sleep until the next period boundary, rounded up to a whole second
			long sleepPeriod = period - (System.currentTimeMillis() % period);
			// Example with the 60,000 ms period: at 12,345 ms past a boundary the wait is 47,655
			// ms, rounded up to 48,000. A wait that is already a whole second still gains a full
			// 1000. A wait below 1500, such as 700 rounded to 1000, is raised to 1500.
			long tmp = sleepPeriod % 1000L;
			sleepPeriod = sleepPeriod + (1000L - tmp);
			if (sleepPeriod < 1500L) {
				sleepPeriod = 1500L;
			}
			sleeper.sleep(sleepPeriod);

			// The flag is checked again after waking, so a stop during the sleep skips execute.
			if (stopped) {
				break;
			} else if (isEnabled() && DestinationManager.isStarted() && isScheduledTime()) {
				execute();
			}
		}
	}

	@Override
	public void stop()
	{
		// The flag is set before the interrupt, so the check after the sleep sees it however the
		// sleep ends.
		stopped = true;
		sleeper.interrupt();
	}
}
