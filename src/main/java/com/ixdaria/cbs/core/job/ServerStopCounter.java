/*
 * Counts down to a licence-driven server stop. run() logs its start, then checks the License2 once
 * a minute. If the violation time is -1, meaning the violation was cleared, it logs that and ends.
 * If the grace period has ended, it stops the server with LICENSE_VIOLATION, logs that and ends.
 * Either outcome finishes the thread.
 */
package com.ixdaria.cbs.core.job;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ServerControl;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.lic.License2; // LicenseBase: the licence its caller LicenseCheckJob.startServerStopCounter(License2) passes

public class ServerStopCounter implements Runnable
{

    private final Idle idle = new Idle();

    private final License2 license;

    public ServerStopCounter(License2 license)
    {
        // Rejected here because run() calls the licence on every pass of its loop.
        if (license == null)
        {
            throw new IllegalArgumentException("[ServerStopCounter] lic cannot be NULL.");
        }

        this.license = license;
    }

    @Override
    public void run()
    {
        String msg = "[ServerStopCounter] Started. Server will be stopped within 1 hour.";
        // The start message says "soon" instead when License2.STOP_DELAY is at most one hour
        // (3,600,000 ms).
        if (License2.STOP_DELAY <= 1000L * 60 * 60)
        {
            msg = "[ServerStopCounter] Started. Server will be stopped soon.";
        }

        DestinationManager.getSystemLog().logMessage(msg, SystemLog.Type.RoutineJobInfo);

        while (true)
        {
            // Checked before the grace period, so a cleared violation ends the counter even if the
            // grace period has also ended.
            if (license.getViolationTime() == -1)
            {
                // license violation is resolved
                msg = "[ServerStopCounter] License violation is resolved.";
                DestinationManager.getSystemLog().logMessage(msg, SystemLog.Type.RoutineJobInfo);
                break;
            }
            else if (license.isGracePeriodEnded())
            {
                ServerControl.stopServer(LicenseConstants.LICENSE_VIOLATION);

                // grace period ended, server is stopped
                msg = "[ServerStopCounter] Server stopped. Grace period is ended.";
                DestinationManager.getSystemLog().logMessage(msg, SystemLog.Type.RoutineJobInfo);
                break;
            }
            else
            {
                if (License2.DEBUG)
                {
                    msg = "[ServerStopCounter] Sleeping for 1 minute. ";
                    DestinationManager.getSystemLog().logMessage(msg, SystemLog.Type.RoutineJobInfo);
                }

                // Sleeps 60,000 ms between checks, so the stop can follow the end of the grace
                // period by up to about a minute.
                idle.sleep(1000L * 60);
            }
        }
    }
}
