/*
 * Once a day at a set minute, this job deletes log files older than a retention period from fixed
 * folders under the system directory and from the server log directory. execute holds lockW and
 * calls removeOldLogs, which computes one cutoff time and walks each folder recursively with
 * removeOldFiles. Failures are logged and sent as an SNMP error trap. The default constructor
 * leaves the job disabled with retention -1, which makes removeOldLogs return without deleting
 * anything.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class LogFilesRemovalJob
    extends ScheduledJob
{

    /**
     * Folder names resolved under ServerContext.getSystemDir().
     */
    private static final String logDirNames[] = { "AdvertisementLog", "BackupErrorLog", "BackupJob", "CdpBackupJob", "ReplicationLog", "RestoreLog", "StorageLog", "SystemLog", "TrafficLog"};

    private boolean enabled;

    private int hour;

    private int minute;

    private int retainDays;

    public LogFilesRemovalJob()
    {
        // Defaults to disabled, 09:45, and retention -1 (no removal).
        this(false, 9, 45, -1);
    }

    public LogFilesRemovalJob(boolean enabled, int hour, int minute, int retainDays)
    {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.retainDays = retainDays;
    }

    public boolean isScheduledTime()
    {
        Calendar now = Calendar.getInstance();
        int nowhour = now.get(Calendar.HOUR_OF_DAY);
        int nowminute = now.get(Calendar.MINUTE);
        return (nowhour == hour)
            && (nowminute == minute);
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean aEnable)
    {
        enabled = aEnable;
    }

    public void setScheduledTime(int hourOfDay, int minute)
    {
        this.hour = hourOfDay;
        this.minute = minute;
    }

    /**
     * A negative value turns removal off; 0 puts the cutoff at the moment of the run.
     */
    public void setRetainDays(int days)
    {
        retainDays = days;
    }

    public void execute()
    {
        String currentthreadName = Thread.currentThread().getName();
        ServerContext.getLogger().logUserMessage(currentthreadName + "Starting log files removal", "", "", Type.RoutineJobInfo);

        synchronized (lockW)
        {
            ServerContext.getLogger().logUserMessage(currentthreadName + "Start: Log Files Removal", "", "", Type.RoutineJobInfo);

            try
            {
                removeOldLogs(retainDays);
            }
            catch (Exception ee)
            {
                String logLine = currentthreadName + " Unable to perform Log Files Removal";
                ServerContext.getLogger().logErrorWithStack(logLine, ee, "", "", Type.RoutineJobError);
                // Any failure in the walk is also reported as an SNMP error trap carrying the
                // exception message.
                SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", ee.getMessage());
            }
            finally
            {
                ServerContext.getLogger().logUserMessage(currentthreadName + "End: Log Files Removal", "", "", Type.RoutineJobInfo);
            }//end try/catch/finally
        }//end synchronized
    }

    private void removeOldLogs(int retainDays)
    {
        // A negative retention disables the removal
        if (retainDays < 0)
        {
            return;
        }

        // Read once, so every folder in this run uses the same cutoff.
        long now = System.currentTimeMillis();

        // Clear log files
        File lws = ServerContext.getSystemDir();
        for (String logDirName : logDirNames)
        {
            File logdir = new File(lws, logDirName);
            // The long literals keep the product from overflowing int; 7 days gives now minus
            // 604,800,000 ms, while 25 days (2,160,000,000 ms) would already overflow int.
            removeOldFiles(logdir, now - 24L * 60L * 60L * 1000L * retainDays);
        }

        removeOldFiles(ServerContext.getLogDirectory(), now - 24L * 60L * 60L * 1000L * retainDays);
    }

    private void removeOldFiles(File target, long agotime)
    {
        if (target == null)
        {
            return;
        }

        // A missing path is only logged; list() then returns null, so nothing below is visited.
        if (!target.exists())
        {
            ServerContext.getLogger().logUserMessage("[LogFilesRemoval] " + target.getAbsolutePath() + " does not exist.", "", "",
                                             Type.RoutineJobInfo);
        }

        if (target.isFile())
        {
            if (DebugFlags2.systemLogsRemovalDebug)
            {
                String logLine = "[Debug:SystemLogsRemoval]  File full path = ''" + target.getAbsolutePath()
                                 + "'', time = ''" + Long.toString(agotime)
                                 + "'', last modified = ''" + Long.toString(target.lastModified()) + "''";

                ServerContext.getLogger().logUserMessage(logLine, "", "", Type.RoutineJobInfo);
            }

            // Files last modified strictly before the cutoff are deleted; a failed delete is
            // ignored.
            if (target.lastModified() < agotime)
            {
                target.delete();
            }
            return;
        }

        String[] sub = target.list();
        // sub is null when the path is not a readable directory, and then the loop does nothing.
        for (int i = 0; ((sub != null) && (i < sub.length)); i++)
        {
            removeOldFiles(new File(target, sub[i]), agotime);
        }

        // Runs after the children are processed; File.delete removes only empty directories, so a
        // folder that still holds newer files stays, and the server log directory itself is never
        // removed.
        if (!target.equals(ServerContext.getLogDirectory())) // extraLogDir: the server's logs folder beside the system log folders
        {
            target.delete();
        }

        try
        {
            // Runs after each directory is walked; an IOException is logged and trapped without
            // stopping the walk.
            ShowBackupFileForm.deleteSFT();
        }
        catch (IOException e1)
        {
            ServerContext.getLogger().logErrorWithStack("[LogFilesRemoval]", e1, "", "", Type.RoutineJobError);
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", "[LogFilesRemoval]" + e1.getMessage());
        }
    }
}
