/*
 * Provides the polling loop shared by the rdr background jobs. run sleeps until just past the next
 * multiple of interval, then calls execute only when the job is enabled, CbsConfig is ready and
 * isScheduledTime agrees. stop sets the flag and wakes the sleeper so the loop ends without
 * another execute.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

abstract class Job extends com.ixdaria.cbs.core.job.Job
{
    /**
     * Static, so each lock object is shared by every job instance.
     */
    protected static final Object instanceLock = new Object();
    protected static final Object userLock = new Object();
    protected static final Object logLock = new Object();
    protected static final Object configLock = new Object();
    private boolean stopped = false;
    protected MessageQueue sleeper = new MessageQueue();
    private long interval;

    @Override
    public abstract boolean isEnabled();
    @Override
    public abstract boolean isScheduledTime();
    @Override
    abstract public void execute();

    @Override
    protected boolean isStopped() {
        return this.stopped;
    }

    @Override
    protected void setStopped(boolean stopped)
    {
        this.stopped = stopped;
    }

    @Override
    protected long getInterval() {
        return this.interval;
    }

    @Override
    protected void setInterval(long interval) {
        this.interval = interval;
    }

    public Job()
    {
        // The default interval is one minute.
        this(60 * 1000);
    }

    public Job(long interval)
    {
        super();
        this.interval = interval;
    }

    @Override
    public void run()
    {
        while (!this.stopped)
        {
            // wait for round number
            long wait = (this.interval - (System.currentTimeMillis() % this.interval));
            // Rounds the wait up to the next whole second, adding a full second when it is already
            // whole; e.g. an interval of 60000 and 10300 ms past the boundary give wait 49700 and
            // sleep 50000. The interval must be nonzero or the modulo throws.
            long sleep = wait + (1000 - wait % 1000);
            // Example: 800 ms to the boundary gives 1000, raised to 1500.
            if (sleep < 1500)
                sleep = 1500;
            this.sleeper.sleep(sleep);
            // Rechecked after waking so a stop during the sleep does not lead to one more execute.
            if (this.stopped)
                break;
            if (isEnabled() && CbsConfig.isReady() && isScheduledTime())
            {
                try
                {
                    this.execute();
                }
                catch (Throwable t)
                {
                    // Any Throwable from execute is logged and the loop goes on to the next
                    // period.
                    Config.getLogger().logSystemInfo("[Job] " + t.getMessage(), Type.SystemError, "", "");
                }
            }
        }
    }

    @Override
    public void stop()
    {
        this.stopped = true;
        this.sleeper.interrupt();
    }

}
/* EOF */
