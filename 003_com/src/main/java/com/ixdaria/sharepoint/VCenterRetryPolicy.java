/*
 * Retry policy for a VCenterAgent that also serves as the VDDK retry handler. It adds its own log
 * line for each retry, stops retrying entirely while the agent's logger has debug enabled, and
 * turns keep-alive off for servers at version 7.0.3 or later.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.vddk.VddkRetryHandler;
import com.ixdaria.ani.util.VersionUtil;

public class VCenterRetryPolicy extends BaseRetryPolicy
    implements VddkRetryHandler
{
    final VCenterAgent agent;

    @Override
    protected void logRetry(String task, Throwable ex, int pause)
    {
        super.logRetry(task, ex, pause);
        // Writes an extra line to the agent's logger after the base logging; the pause value is
        // reported in seconds.
        agent.logger.logMessage(task + " - Request will retry in " + pause + " second(s). Reason = " + ErrorFormatter.format(ex, agent.isDebug()));
    }

    protected VCenterRetryPolicy(VCenterAgent agent)
    {
        super(agent);
        this.agent = agent;
    }

    public boolean shouldStopRetry()
    {
        return agent.logger.isDebugEnabled();
    }

    /**
     * A return of -1 tells callers such as getThumbprint to stop retrying and throw the error.
     */
    @Override
    public long getRetryAfterMs(Throwable ex, int count, String task)
    {
        if (shouldStopRetry())
        {
            return -1L;
        }
        else
        {
            return super.getRetryAfterMs(ex, count, task);
        }
    }

    @Override
    public boolean isKeepConnectionAlive()
    {
        boolean isKeepConnectionAlive;

        // A null server version falls through to the base policy; for example, "7.0.3" or "8.0"
        // turns keep-alive off.
        if ((agent.serverVersion != null) && VersionUtil.isAtLeast(agent.serverVersion, "7.0.3"))
        {
            isKeepConnectionAlive = false;
        }
        else
        {
            isKeepConnectionAlive = super.isKeepConnectionAlive();
        }

        return isKeepConnectionAlive;
    }
}
