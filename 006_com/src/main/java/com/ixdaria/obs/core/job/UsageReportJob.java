/*
 * Records daily storage usage and, when enabled, launches a usage report. execute holds
 * ScheduledJob.lockW and launches the report for the last 24 hours only when the enabled flag is
 * set. It then always resets the running totals and calls logAllUsers, which writes per-user and
 * per-backup-set rows through logUserUsage while adding into the totals. Last, logStorageUsage
 * writes one summary row per user home carrying those totals. The eight total fields are state
 * shared by these steps, so resetTotals must run before the users are walked, and logStorageUsage
 * must run after.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

class UsageReportJob extends ScheduledJob
{
    private ServerLogger log = ServerContext.getLogger();

    /**
     * Taken from ServerContext when the object is created and used only by logStorageUsage; the
     * other methods fetch the manager again on each call.
     */
    private DbsManager dbsManager = ServerContext.getDbsManager();

    private boolean enabled;

    private int hour;

    private int minute;

    /**
     * The first of eight running totals across all users for one run; resetTotals zeroes them,
     * logUserUsage adds to them, and logStorageUsage writes them.
     */
    private long dataFileCount;

    private long dataSize;

    private long retainFileCount;

    private long retainSize;

    private long lastBackupFileCount;

    private long lastBackupSize;

    private long dataUncompressedSize;

    private long retainUncompressedSize;

    public UsageReportJob()
    {
        // Defaults: report enabled, scheduled at 09:55.
        this(true, 9, 55);
    }

    public UsageReportJob(boolean enabled, int hour, int minute)
    {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);
        // True for the whole minute in which the clock matches the configured hour and minute.
        return (currentHour == hour) && (currentMinute == minute);
    }

    @Override
    public boolean isEnabled()
    {
        // Always true, so the job is scheduled even when enabled is false; the flag only decides
        // whether execute launches the report.
        return true;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setScheduledTime(int hour, int minute)
    {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void execute()
    {
        String threadName = Thread.currentThread().getName();

        ServerContext.getLogger().logUserMessage(threadName + "Starting usage report", "", "", Type.RoutineJobInfo);
        synchronized (ScheduledJob.lockW)
        {
            log.logUserMessage(threadName + "Start: Generating Usage Report", "", "", Type.RoutineJobInfo);

            // Generate the usage report for the last 24 hours
            long end = System.currentTimeMillis();
            // 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an int before being subtracted
            // from the long end time.
            long start = end - 24 * 60 * 60 * 1000;

            // Only the report launch depends on enabled; the storage statistics below are logged
            // on every run.
            if (enabled)
            {
                ReportLauncher.startUsageReport(new Date(start), new Date(end));
            }

            log.logUserMessage(threadName + "End: Generating Usage Report", "", "", Type.RoutineJobInfo);

            // The totals must be zeroed here, otherwise they would keep adding onto the previous
            // run's values.
            resetTotals();
            log.logUserMessage(threadName + "[LogUserStorage]Start: Logging storage usage statistics", "", "", Type.RoutineJobInfo);
            logAllUsers();
            log.logUserMessage(threadName + "[LogUserStorage]End: Logging storage usage statistics", "", "", Type.RoutineJobInfo);
        }
    }

    private void resetTotals()
    {
        dataFileCount = 0;
        dataSize = 0;
        retainFileCount = 0;
        retainSize = 0;
        lastBackupFileCount = 0;
        lastBackupSize = 0;
        dataUncompressedSize = 0;
        retainUncompressedSize = 0;
    }

    /**
     * Determining the storage for each user
     */
    private void logAllUsers()
    {
        // Store the usage to the database
        DbsManager dbs = ServerContext.getDbsManager();
        try
        {
            // If listing users fails, neither per-user rows nor the storage summary are written,
            // and the catch below logs the failure.
            Collection userList = dbs.listUsers(true);
            if (DebugFlags2.coreLbDebug)
            {
                ServerContext.getLogger().logUserMessage("[Debug:UserLock] Number of users returned = " + userList.size(), "", "", Type.RoutineJobInfo);
            }
            for (Iterator iter = userList.iterator(); iter.hasNext();)
            {
                String userName = (String) iter.next();
                // An exception for one user is logged with the user name and reported to
                // SnmpAgent, and the remaining users are still processed.
                try
                {
                    logUserUsage(userName);
                }
                catch (Exception e2)
                {
                    ServerContext.getLogger().logErrorWithStack("[UsageReport] Exception in logging usage. ", e2, userName, "", Type.RoutineJobError);
                    SnmpAgent.logError(userName, "1.3.6.1.4.1.45927.1.1.5.12", e2.getMessage());
                }
            }
            // Called after the loop, so the summary rows use the totals from every user that was
            // processed.
            logStorageUsage();
        }
        catch (Exception ex)
        {
            ServerContext.getLogger().logMessageThrowable("[UsageReport.logUsage] list user exception", ex, "", "", Type.RoutineJobError);
        }
    }

    /**
     * Determining the storage for each user
     */
    private void logUserUsage(String name)
    {
        // Writes one usage row for the whole user with a null backup set id, then one for each
        // backup set, and then saves the user so the zeroed last-backup figures persist. A
        // BackupSetException is only logged; other exceptions are also reported to SnmpAgent.
        DbsManager dbs = ServerContext.getDbsManager();
        try
        {
            if (DebugFlags2.coreLbDebug)
            {
                ServerContext.getLogger().logUserMessage("[Debug:UserLock] UsageReport. Thread=" + Thread.currentThread().getName(), name, "", Type.RoutineJobInfo);
            }
            User user = dbs.getUser(name, true, "");
            TotalStatisticsBean t_stat = user.getTotalStatistics();
            StatisticsBean s_bean = user.getLastBackupStatistic();
            // The last-backup counts come from the user's last backup statistic and feed both the
            // running totals and the user row.
            long lastFileCount = s_bean.getFileCount();
            long lastCompressedSize = s_bean.getCompressedSize();
            logUserStatistics(user);
            // Each user's figures are added to the job-wide running totals before the user's own
            // row is written.
            dataSize += t_stat.dataSize;
            dataFileCount += t_stat.dataFileCount;
            retainSize += t_stat.retainSize;
            retainFileCount += t_stat.retainFileCount;
            lastBackupSize += lastCompressedSize;
            lastBackupFileCount += lastFileCount;
            dataUncompressedSize += t_stat.dataUncompressedSize;
            retainUncompressedSize += t_stat.retainUncompressedSize;
            // add the usage statistics of every user for each day
            dbs.addUsageStatistics(user, null, new Date(),
                    t_stat.dataSize, t_stat.dataFileCount,
                    t_stat.retainSize, t_stat.retainFileCount,
                    lastCompressedSize,
                    lastFileCount,
                    t_stat.dataUncompressedSize,
                    t_stat.retainUncompressedSize);

            Collection<BackupSet> backupSets = (Collection) user.getBackupSetList();
            for (BackupSet bSet : backupSets)
            {
                if (bSet == null)
                {
                    continue;
                }
                // A backup set without a destination ID keeps a fresh Statistics object, so its
                // row carries whatever that new object reports.
                String destId = "";
                Statistics stat = new Statistics();
                // A null backup set is skipped above, so no statistics are recorded for it.
                if (bSet != null)
                {
                    destId = bSet.getDestinationSettings().getObsDestinationID();
                    if (!"".equals(destId))
                    {
                        stat = bSet.getDestinationSettings().getDestination(destId).getStatistics();
                    }
                }
                // The row holds the data area, retention area and last backup figures of the set's
                // destination, keyed by the backup set's ID.
                dbs.addUsageStatistics(user, bSet.getID(), new Date(),
                        stat.getDataArea().getCompressedSize(),
                        stat.getDataArea().getFileCount(),
                        stat.getRetentionArea().getCompressedSize(),
                        stat.getRetentionArea().getFileCount(),
                        stat.getLastBackup().getCompressedSize(),
                        stat.getLastBackup().getFileCount(),
                        stat.getDataArea().getUncompressedSize(),
                        stat.getRetentionArea().getUncompressedSize());
                // reset the last backup statistics
                stat.updateStatistics(StatisticsBean.Type.LAST_BACKUP, 0L, 0L, 0L);

                // Only statistics taken from a destination are written back, now with zero
                // last-backup figures; they are stored on the destination found through
                // user.getBackupSet, and user.write below persists them.
                if (!"".equals(destId))
                {
                    user.getBackupSet(bSet.getID()).getDestinationSettings().getDestination(destId).setStatistics(stat);
                }
            }
            // Called once per user, after all backup sets, to save the statistics changes made in
            // the loop.
            user.write();
        }
        catch (BackupSetException dbsEx)
        {
            String threadName = Thread.currentThread().getName();
            log.logErrorWithStack(threadName + " [DbsException]", dbsEx, name, "", Type.RoutineJobError);
        }
        catch (Exception ex)
        {
            String threadName = Thread.currentThread().getName();
            log.logErrorWithStack(threadName + " [Exception]", ex, name, "", Type.RoutineJobError);
            SnmpAgent.logError(name, "1.3.6.1.4.1.45927.1.1.5.12", ex.getMessage());
        }
    }

    /**
     * Saves out the total storage for the destinations setup
     */
    private void logStorageUsage()
    {
        // The destination fields start empty and stay empty when no configured destination is of
        // the OBS cloud type.
        String destKey = "";
        String destName = "";
        String destId = "";
        // check all destination IDs and get a destination object
        EditDestinationBean destObj = null;
        Object[] objArray = CbsConfig.getInstance().getDestinations();
        // Each OBS destination overwrites the name and ID, so the last match wins; destKey changes
        // only when the destination resolves to an IDestination, and otherwise keeps an earlier
        // value.
        for (int h = 0, max = objArray.length; h < max; h++)
        {
            destObj = (EditDestinationBean) objArray[h];
            if (IConstant$Cloud.OBS.name().equals(destObj.getDestination()))
            {
                destName = destObj.getName();
                destId = (destObj).getDestId();
                AbstractDestination ad = EditUser.getDestination(destObj);
                if ((ad != null) && (ad instanceof IDestination))
                {
                    destKey = ((IDestination) ad).getDestinationKey();
                }
            }
        }

        // One row is written per user home; each row carries the same job-wide totals and
        // destination fields, plus that home's path and space figures.
        Object[] hTemp = ServerContext.getServerConfig().getUserHomes();
        EditServerConfigForm$HomeBean homeObj;
        for (int i = 0, max = hTemp.length; i < max; i++)
        {
            homeObj = (EditServerConfigForm$HomeBean) hTemp[i];
            long free = 0l;
            long total = 0l;
            // If the file system query fails, free and total stay 0 and the row is still written.
            try
            {
                FileSystemStat fsStat = FileSystemStat.getInstance();
                free = fsStat.getFreeSpace(homeObj.getPath());
                total = fsStat.getTotalSpace(homeObj.getPath());
            }
            catch (Exception ex)
            {
                ServerContext.getLogger().logErrorWithStack("[StorageLogging]", ex, "", "", Type.RoutineJobError);
            }

            // add the storage summary for each user home for each day
            dbsManager.addStorageStatistics(
                    new Date(),
                    dataSize,
                    dataFileCount,
                    retainSize,
                    retainFileCount,
                    lastBackupSize,
                    lastBackupFileCount,
                    dataUncompressedSize,
                    retainUncompressedSize,
                    destKey,
                    destName,
                    destId,
                    homeObj.getPath(),
                    free,
                    total);
        }
    }

    /**
     * Logging all the statistics of the user
     */
    private void logUserStatistics(User user)
    {
        // Returns at once unless usage report debugging is on, so normal runs never build the
        // message.
        if (!DebugFlags2.usageReportDebug)
            return;
        // The statistics are read again from the user rather than passed in by logUserUsage.
        TotalStatisticsBean stat = user.getTotalStatistics();
        StatisticsBean statBean = user.getLastBackupStatistic();

        String usrDbg = (new StringBuilder("[Debug:UsageReport]  User = ''")).append(user.getName()).append("'', Data Size = ''")
                .append(Long.toString(stat.dataSize)).append("'', Data File = ''").append(Long.toString(stat.dataFileCount))
                .append("'', Retain Size = ''").append(Long.toString(stat.retainSize)).append("'', Retain File = ''")
                .append(Long.toString(stat.retainFileCount)).append("'', Last Uploaded Size = ''")
                .append(Long.toString(statBean.getCompressedSize())).append("'', Last Uploaded File = ''")
                .append(Long.toString(statBean.getFileCount())).append("'', Data Uncompressed = ''")
                .append(Long.toString(stat.dataUncompressedSize)).append("'', Retain Uncompressed = ''")
                .append(Long.toString(stat.retainUncompressedSize)).append("''")
                .toString();
        ServerContext.getLogger().logUserMessage(usrDbg, user.getName(), "", Type.RoutineJobInfo);
    }
}
