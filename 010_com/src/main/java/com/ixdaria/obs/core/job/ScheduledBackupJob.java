/*
 * Scans every user's backup sets and queues server-run backups whose schedule is due now, for
 * cloud file and Office 365 sets only. execute captures the thread name, runs scheduleBackups, and
 * always finishes by asking the server-run job manager to start its pending jobs. For each due
 * set, scheduleBackups asks the cloud form of the user for the start/stop entry. It falls back to
 * the continuous-protection schedule when the regular schedule yields nothing. findNextStartStop
 * and describeNextBackup only feed an optional debug log line that says how long until the next
 * run.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter2;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.StartStop;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TimeZone;

public class ScheduledBackupJob extends ScheduledJob
{
    /**
     * Set at the start of each execute call so that helper methods can prefix their log messages
     * with the caller's thread name.
     */
    private String threadName;

    /**
     * This always returns true, so each poll by the scheduler triggers a full scan; whether a
     * given backup set is due is decided per set inside scheduleBackups.
     */
    @Override
    public boolean isScheduledTime()
    {
        return true;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public void execute()
    {
        threadName = Thread.currentThread().getName();

        try
        {
            scheduleBackups();
        }
        catch(Exception e)
        {
            ServerContext.getSystemLogger().logError(threadName + " Unknown Error", e, "", "", SystemLog.Type.BackupError);
        }
        finally
        {
            // This is in finally, so jobs queued by submitJob are started even if the scan fails
            // partway through.
            ServerContext.getServerRunJobManager().startPendingJobs();
        }
    }

    private void scheduleBackups()
    {
        // The result must really be a HashSet, or the cast throws; that exception reaches the
        // catch in execute and ends the whole scan for this run.
        for(String username : (HashSet<String>)ServerContext.getDbsManager().listUserNames(false))
        {
            User realUser = null;

            try
            {
                realUser = ServerContext.getDbsManager().getUser(username);
            }
            catch(Exception e)
            {
                ServerContext.getSystemLogger().logError(threadName + " Unknown Error", e, "", "", SystemLog.Type.BackupError);
                // A user that cannot be loaded is logged and skipped, so one bad account does not
                // stop scheduling for the others.
                continue;
            }

            // Schedules are read from the cloud-side model of the user, so each backup set is
            // matched to its cloud counterpart by ID below.
            com.ixdaria.obx.cxp.cloud.User user2 = UserConverter2.toCloudUser(realUser, "", "", false);

            for(BackupSet obsBackupSet : realUser.getBackupSetList())
            {
                com.ixdaria.obx.cxp.cloud.BackupSet bSet = user2.getBackupSet(obsBackupSet.getID());
                // Due times are evaluated in the server JVM's default time zone, not a per-user
                // zone.
                TimeZone tz = TimeZone.getDefault();

                // Server-run scheduling applies only to cloud file and Office 365 backup sets
                if(obsBackupSet.isServerRun() && (obsBackupSet.isCloudFileType() || obsBackupSet.isOffice365()))
                {
                    // An empty description means no next start/stop with a non-negative start time
                    // was found, so nothing is logged in that case.
                    if(DebugConfig.showNextBackupTime && !"".equals(describeNextBackup(bSet, tz)))
                    {
                        ServerContext.getSystemLogger().logInfo("User = " + realUser.getName() + ", "+ "Backup set = " + obsBackupSet.getName() + ". " + describeNextBackup(bSet, tz), realUser.getName(), realUser.getOwner(), SystemLog.Type.BackupInfo);
                    }

                    boolean atDbCdpScheduledTime = false;
                    // The regular schedule is checked first; only when it returns null is the
                    // continuous-protection schedule tried, and the flag records which source
                    // produced the entry passed to submitJob.
                    AbstractSchedule.StartStop startStop = bSet.getScheduleTime(tz);
                    if(startStop == null)
                    {
                        startStop = bSet.atDbCdpScheduledTime(tz);
                        atDbCdpScheduledTime = true;
                    }

                    try
                    {
                        // A null here means neither schedule is due, so nothing is submitted for
                        // this set on this pass.
                        if(startStop != null)
                        {
                            ServerContext.getServerRunJobManager().submitJob(realUser, obsBackupSet, startStop.backupJob, obsBackupSet.getType(), obsBackupSet.getDeltaType(), true, AbstractServerRunJob.JobType.SCHEDULE, atDbCdpScheduledTime);
                        }
                    }
                    catch(Exception e)
                    {
                        ServerContext.getSystemLogger().logError(threadName + " Unable to run schedule backup" + " user =' " + realUser.getName() + "' backupSet ='" + obsBackupSet.getName() + "' backup job ='" + startStop.backupJob + "'", e, realUser.getName(), realUser.getOwner(), SystemLog.Type.BackupError);
                    }
                }
            }
        }
    }

    private String describeNextBackup(com.ixdaria.obx.cxp.cloud.BackupSet bSet, TimeZone _tz)
    {
        String method = "AbstractBSetScheduler.showNextBackupTime";
        String nextScheduleDesc = "";
        StartStop startst = findNextStartStop(bSet, _tz);

        if(startst != null)
        {
            // Worked example: if the start time is 3,725,000 ms away, this gives 3725 seconds,
            // which is 1 hr, 62 % 60 = 2 min and 3725 % 60 = 5 sec.
            if(startst.startTime >= 0)
            {
                long timeSpare = startst.startTime - System.currentTimeMillis();

                nextScheduleDesc = "Next backup will run in "
                        + Long.toString(timeSpare / 1000 / 60 / 60) + " hr "
                        + Long.toString(timeSpare / 1000 / 60 % 60) + " min "
                        + Long.toString(timeSpare / 1000 % 60) + " sec.";
            }
        }

        return nextScheduleDesc;
    }

    /**
     * Returns the entry with the earliest start time, skipping nulls, or null if there are none.
     */
    public AbstractSchedule.StartStop findNextStartStop(com.ixdaria.obx.cxp.cloud.BackupSet bSet, TimeZone tz)
    {
        String method = "AbstractBSetScheduler.getNextStartStop";
        StartStop startst = null;
        Collection<AbstractSchedule.StartStop> list = (Collection<AbstractSchedule.StartStop>)bSet.getNextStartStops(tz);
        Iterator<AbstractSchedule.StartStop> iter = list.iterator();
        while(iter.hasNext())
        {
            StartStop t = iter.next();

            if(t == null)
            {
                continue;
            }

            if(startst == null || startst.startTime > t.startTime)
            {
                startst = t;
            }
            else
            {
                // On a tie, a DATABASE entry is never replaced, a DIFFERENTIAL entry is replaced
                // only by a DATABASE one, and an entry of any other type is replaced by the later
                // one seen.
                if(startst.startTime == t.startTime)
                {
                    if(!"DATABASE".equals(startst.backupType))
                    {
                        if("DIFFERENTIAL".equals(startst.backupType))
                        {
                            if("DATABASE".equals(t.backupType))
                            {
                                startst = t;
                            }
                        }
                        else
                        {
                            startst = t;
                        }
                    }
                }
            }
        }
        return startst;
    }
}
