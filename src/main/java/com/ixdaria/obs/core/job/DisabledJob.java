/*
 * Defines a job that never reports a scheduled time and whose execute does nothing; only its
 * enabled flag can change, through setEnabled.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.FileStorage;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerLogger;

class DisabledJob extends ScheduledJob
{
    private String threadName = Thread.currentThread().getName();

    private FileStorage settings = ServerContext.getLfsManager();

    private ServerLogger log = ServerContext.getLogger();

    /**
     * Starts true; isEnabled returns it, and setEnabled is the only method here that changes it.
     */
    private boolean enabled = true;

    private int minute = 45;

    public DisabledJob()
    {
    }

    /**
     * <p>
     * never reaches a scheduled time.
     * <p>
     **/
    @Override
    public boolean isScheduledTime()
    {
        return false;
    }

    /**
     * <p>
     * check if the schedule is enabled.
     * <p>
     **/
    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    @Override
    public void execute()
    {
    }

}
