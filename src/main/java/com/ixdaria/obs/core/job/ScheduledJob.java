/*
 * Base class for the server's timed jobs: each subclass instance runs on its own thread, and run
 * loops until stop is called. Each pass sleeps until just after the next multiple of the interval.
 * It then checks isEnabled, checks that the destination manager has started, and checks
 * isScheduledTime; only if all pass does it call execute. Subclasses supply those three methods
 * and pick one of the static locks to keep their work from overlapping other jobs.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.core.job.AbstractScheduledJob;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.text.MessageFormat;

public abstract class ScheduledJob extends AbstractScheduledJob implements Runnable
{
	/**
	 * Read once when the class loads, from the system property of that name; only the text true,
	 * in any case, turns it on.
	 */
	protected static final boolean jobDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.Job"));
	
	/**
	 * These locks are static, so each one is shared by every instance of every subclass that
	 * synchronizes on it; jobs using the same lock never execute at the same time.
	 */
	protected static final Object lockS = new Object();
	protected static final Object lockT = new Object();
	protected static final Object lockU = new Object();
	protected static final Object lockV = new Object();
	protected static final Object lockW = new Object();
	protected static final Object lockX = new Object();
	protected static final Object lockY = new Object();
	protected static final Object lockZ = new Object();
	
	
	// The following three methods must be implemented by the subclasses
	@Override
	public abstract boolean isEnabled();
	@Override
	public abstract boolean isScheduledTime();
	@Override
	public abstract void execute();
	
	private boolean stopped = false;
	
	@Override
	protected boolean isStopped()
	{
		return stopped;
	}
	
	@Override
	protected void setStopped(boolean s)
	{
		stopped = s;
	}
	
	/**
	 * stop interrupts this queue's sleep, so a stopping job wakes at once instead of at the end of
	 * its delay.
	 */
	protected MessageQueue sleeper = new MessageQueue();
	
	private long intervalMillis;
	@Override
	protected long getIntervalMillis()
	{
		return intervalMillis;
	}
	
	@Override
	protected void setIntervalMillis(long t)
	{
		intervalMillis = t;
	}
	
	private long lastCheckTime = -1L;
	
	
	public ScheduledJob()
	{
		// The default interval is one minute, which suits subclasses that compare only hour and
		// minute.
		this(60000L);
	}
	
	public ScheduledJob(long intervalMillis)
	{
		this.intervalMillis = intervalMillis;
	}
	
	@Override
	public void run()
	{
		String threadName = Thread.currentThread().getName();
		if (DebugFlags2.jobFlag)
		{	String format = "{0}[Job.run] Thread=''{1}'' Started";
			String msg = MessageFormat.format(format, new Object[] { DateUtil.getCurrentTimeString(), threadName });
			System.out.println(msg);
		}
		
		try
		{	while(!stopped)
			{	long elapsed = System.currentTimeMillis() % intervalMillis;
				// Wake-ups line up with the epoch. With 60000 ms and the clock 42,300 ms into the
				// minute, delay is 17,700, rounded up to 18,000, so the thread wakes 300 ms after
				// the minute begins. A delay that is already a whole second still gets one more
				// second added.
				long delay = intervalMillis - elapsed;
				
				// Round the sleep interval up to a whole second
				delay = delay + (1000 - delay % 1000);
				// At 59,500 ms into the minute, delay is 500, rounded to 1,000 and then raised to
				// 1,500. The thread wakes one second into the next minute instead of making a very
				// short sleep.
				if (delay < 1500)
					delay = 1500;
				
				if (DebugFlags2.jobFlag)
				{	String format = "{0}[Job.run] Thread=''{1}'' Sleeping for {2}ms ...";
					String msg = MessageFormat.format(format, new Object[] { DateUtil.getCurrentTimeString(), threadName, Long.toString(delay) });
					System.out.println(msg);
				}
				
				sleeper.sleep(delay);
				
				if (DebugFlags2.jobFlag)
				{	String format = "{0}[Job.run] Thread=''{1}'' Waken up from sleep";
					String msg = MessageFormat.format(format, new Object[] { DateUtil.getCurrentTimeString(), threadName });
					System.out.println(msg);
				}
				
				// Checked again after waking, so a stop that arrives during the sleep ends the
				// loop before any work.
				if (stopped)
					break;
				
				if (!isEnabled())
					continue;
				
				// Until the destination manager reports started, even enabled jobs skip every
				// pass.
				if (!DestinationManager.isStarted()) // CbsServer.canRunJobs -> the built twin cbs.ScheduledJob's "server allows jobs" check
				{
					continue;
				}
				
				if (DebugFlags2.jobFlag)
				{	String format = "{0}[Job.run] Thread=''{1}'' Checking if it is schedeuled time ...";
					String msg = MessageFormat.format(format, new Object[] { DateUtil.getCurrentTimeString(), threadName });
					System.out.println(msg);
				}
				if (!isScheduledTime())
				{
					if (DebugFlags2.jobFlag)
					{	String format = "{0}[Job.run] Thread=''{1}'' Not schedeuled time.";
						String msg = MessageFormat.format(format, new Object[] { DateUtil.getCurrentTimeString(), threadName });
						System.out.println(msg);
					}					
					continue;
				}
				
				if (DebugFlags2.jobFlag)
				{	String format = "{0}[Job.run] Thread=''{1}'' Calling execute at schedeuled time ...";
					String msg = MessageFormat.format(format, new Object[] { DateUtil.getCurrentTimeString(), threadName });
					System.out.println(msg);
				}
				
				try
				{
					// Throwable is caught, so a failing run, errors included, is logged and the
					// loop goes on to the next interval.
					execute();
				}
				catch (Throwable ex)
				{	ServerContext.getLogger().logErrorWithStack("[Job]", ex, "", "", SystemLog.Type.RoutineJobError);
				}
			}
		}
		finally
		{
			if (DebugFlags2.jobFlag)
			{	String format = "{0}[Job.run] Thread=''{1}'' Ended";
				String msg = MessageFormat.format(format, new Object[] { DateUtil.getCurrentTimeString(), threadName });
				System.out.println(msg);
			}
		}
	}
	
	/**
	 * The flag is not checked inside execute, so a running execute finishes before the loop sees
	 * it and exits.
	 */
	@Override
	public void stop()
	{
		stopped = true;
		sleeper.interrupt();
	}
}
