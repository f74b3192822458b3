package com.ixdaria.cbs;

import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.core.job.Job;

/**
 * Job that runs following the rules as defined in <code>run()</code>. 
 */
abstract class PeriodicJob extends Job
{
	/**
	 * These locks are static, so they are shared by every PeriodicJob subclass.
	 */
	protected static final Object lockA = new Object();
	protected static final Object lockB = new Object();
	protected static final Object lockC = new Object();
	protected static final Object lockD = new Object();
    private boolean         stopped = false;
	protected MessageQueue  timer = new MessageQueue();
    private long            intervalMillis;// Every interval in millis, the PeriodicJob will be executed.
    
    @Override
    protected boolean isStopped()
    {
        return stopped;
    }

    @Override
    protected void setStopped(boolean isStopped)
    {
        stopped = isStopped;
    }
    
    @Override
    protected long getInterval()
    {
        return intervalMillis;
    }

    @Override
    protected void setInterval(long intervalInMillis)
    {
        intervalMillis = intervalInMillis;
    }

    public PeriodicJob()
    {
    	this(60000L);// Every 60 seconds
	}
	
	/**
	 * @param intervalMillis interval which the PeriodJob should wait before calling execute.
	 */
    public PeriodicJob(long intervalMillis)
    {
        this.intervalMillis = intervalMillis;
    }
    
	@Override
	public abstract boolean isEnabled();
	
	@Override
	public abstract boolean isScheduledTime();

	@Override
	public abstract void execute();

    /**
     * Each <code>PeriodicJob</code> instance implements this method differently to control the effect 
     * of the job implementation.
     */
    @Override
    public void run()
    {
        while (!stopped)
        {
            // Worked example with 60000 ms: now % 60000 = 12345 gives remainder 47655. The pause
            // is 47655 ms, so the wake-up lands on the interval boundary.
            long intervalTimeRemainder    = intervalMillis - System.currentTimeMillis() % intervalMillis;
            long pause = intervalTimeRemainder; 
            // Runs are spaced at least 1500 ms apart.
            if ( pause < 1500 ) pause = 1500;
            timer.sleep(pause);
    		if (stopped) break;// Check just after waking up, because it might been stopped while sleeping.
    		// The checks go in this order: enabled, global permission, schedule. execute() runs
    		// only when all three pass.
    		if ( isEnabled() == false        ) continue;
    		if ( CbsConfig.canRunJobs() == false ) continue;
    		if ( isScheduledTime() == false  ) continue;
           	execute();
        }
    }
	
    @Override
    public void stop()
    {
        stopped = true;
        // Wakes the sleeping timer so run() sees stopped and exits without waiting out the pause.
        timer.interrupt();
    }
}
