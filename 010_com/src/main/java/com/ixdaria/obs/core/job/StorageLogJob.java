/*
 * Once a day, at a configured hour and minute, records storage usage snapshots for users, their
 * backup sets and the system destinations. loadDestinations fills a map of fresh DestinationUsage
 * accumulators for each configured non-RPS destination. logUserUsage then inserts one usage row
 * per user and one per backup-set destination. It adds that destination's figures to the matching
 * accumulator, clears the stored last-backup statistics and writes the user back. After all users
 * are processed, recordDestinationUsage inserts one storage row per accumulator, or one row per
 * user home for OBS destinations, with free and total space where available. The whole sequence
 * runs under storageLoggingLock.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.TotalStatistics;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class StorageLogJob extends ScheduledJob
{
    private boolean enabled;

    private int hour;

    private int minute;

    private SystemLogger logger;

    private DbsManager dbsManager;

    /**
     * This maps a destination ID to the running totals for that destination, summed across all
     * users during one run and read by recordDestinationUsage.
     */
    private HashMap<String, DestinationUsage> destinationUsages;

    private String threadName;

    public StorageLogJob()
    {
        // The defaults are enabled, running at 08:21 each day.
        this(true, 8, 21);
    }

    public StorageLogJob(boolean enabled, int hour, int minute)
    {
        // The logger and database manager are taken from ServerContext when the job is
        // constructed, so ServerContext must be ready before this job is created.
        logger = ServerContext.getSystemLogger();
        dbsManager = ServerContext.getDbsManager();

        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;

        destinationUsages = new HashMap<String, DestinationUsage>();
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar now = Calendar.getInstance();
        // Both the hour of day and the minute must match, in the default time zone, so the job is
        // due during one minute per day.
        return now.get(Calendar.HOUR_OF_DAY) == hour && now.get(Calendar.MINUTE) == minute;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setTime(int hour, int minute)
    {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void execute()
    {
        final String METHOD_NAME = " Starting to log storage usage statistics";

        threadName = Thread.currentThread().getName();

        logger.logInfo(threadName + METHOD_NAME, "", "", SystemLog.Type.RoutineJobInfo);

        synchronized(storageLoggingLock)
        {
            // The accumulators must be loaded before users are scanned, because logUserUsage only
            // adds to destinations already in the map.
            loadDestinations();

            logger.logInfo(threadName + " Start: logging storage usage statistics", "", "", SystemLog.Type.RoutineJobInfo);

            try
            {
                logUsageForUsers();
            }
            catch(Exception e)
            {
                logger.logError(threadName + "[Exception]", e, "", "", SystemLog.Type.RoutineJobError);
                SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
            }
            finally
            {
                logger.logInfo(threadName + " End: logging storage usage statistics", "", "", SystemLog.Type.RoutineJobInfo);
            }
        }
    }

    /**
     * Load destinations for system destination usage statistics.
     */
    private void loadDestinations()
    {
        Object[] destinations = CbsContext.getDestinationSettings().getDestinations();

        // Redirector (RPS) destinations are not tracked
        for(int i = 0, length = destinations.length; i < length; i++)
        {
            EditDestinationBean destination = (EditDestinationBean)destinations[i];

            // RPS destinations get no accumulator, so their usage is never summed into system
            // totals, although backup-set rows are still written for them.
            if(IConstant$Cloud.RPS.name().equals(destination.getDestination()))
            {
                continue;
            }

            // Putting a new DestinationUsage under the same ID replaces the previous run's
            // accumulator, so totals for each configured destination start from zero on every run.
            destinationUsages.put(destination.getDestId(), new DestinationUsage(this, destination));
        }
    }

    private void logUsageForUsers()
    {
        DbsManager dbsManager = ServerContext.getDbsManager();

        try
        {
            Collection<String> userNameList = (Collection<String>)dbsManager.listUserNames(true);
            Iterator<String> iterator = userNameList.iterator();
            while(iterator.hasNext())
            {
                String userName = iterator.next();

                // logUserUsage catches its own exceptions, so one failing user does not stop the
                // loop or the destination totals.
                logUserUsage(userName);
            }

            // Destination rows are written only after every user has been added in. If listing the
            // users throws, no destination rows are written for this run.
            recordDestinationUsage();
        }
        catch(Exception e)
        {
            ServerContext.getSystemLogger().logError("[StorageLogging.logUsage] list user exception", e, "", "", SystemLog.Type.RoutineJobError);
            SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
        }
    }

    private void logUserUsage(String username)
    {
        DbsManager dbsManager = ServerContext.getDbsManager();

        try
        {
            User user = dbsManager.loadUser(username, true, "");

            TotalStatistics t = user.getTotalStatistics();
            StatisticsBean lastBackup = user.getLastBackupStatistic();

            long lastBackupFile = lastBackup.getFileCount();
            long lastBackupSize = lastBackup.getCompressedSize();

            // Log user usage
            logUserDebug(user);
            // The user-level row takes its totals from the user object and is inserted before the
            // per-destination rows.
            dbsManager.insertUserUsage(user, null, new Date(), t.dataSize, t.dataFileCount, t.retainSize, t.retainFileCount, lastBackupSize, lastBackupFile, t.dataUncompressedSize, t.retainUncompressedSize);

            // Log backup set usage

            for(BackupSet backupset : user.getBackupSetList())
            {
                for(AbstractDestination destination : backupset.getDestinationSettings().getDestinationList())
                {
                    String destKey = ((IDestination)destination).getDestinationKey();

                    String destinationId = destination.getID();
                    String destinationName = destination.getName();

                    Statistics stats = destination.getStatistics();

                    StatisticsBean dataAreaBean = stats.getDataArea();
                    StatisticsBean retentionAreaBean = stats.getRetentionArea();
                    StatisticsBean lastBackupBean = stats.getLastBackup();

                    // Record system destination usage statistics
                    if(destination instanceof SystemDestination)
                    {
                        // A system destination with no name stored on the backup set takes its
                        // name from the server's destination settings, matched by ID; it stays
                        // blank if no ID matches.
                        if(destinationName == null || destinationName.length() == 0)
                        {
                            Object[] dests = CbsContext.getDestinationSettings().getDestinations();
                            int c = dests.length;
                            for(int i = 0; i < c; i++)
                            {
                                EditDestinationBean dest = (EditDestinationBean)dests[i];
                                if(dest.getDestId().equals(destinationId))
                                {
                                    destinationName = dest.getName();
                                    break;
                                }
                            }
                        }

                        // Record system destination usage statistics
                        DestinationUsage usage = destinationUsages.get(destination.getID());

                        // The usage is null for RPS destinations and for IDs not in the current
                        // settings; such destinations still get a backup-set row below but add
                        // nothing to system totals.
                        if(usage != null)
                        {
                            if(dataAreaBean == null)
                            {
                                logger.logInfo(threadName + " [logUsage] Data area bean is null for user '" + username + "', backup set '" + backupset.getName() + " (" + backupset.getID() + "), " + "', destination '" + destination.getName() + " (" + destination.getID() + ")", "", "", SystemLog.Type.RoutineJobInfo);
                            }
                            else
                            {
                                // Worked example: if two users each have 100 and 250 compressed
                                // bytes in the data area on the same system destination, that
                                // accumulator ends at 350 and is inserted once.
                                usage.addDataSize(dataAreaBean.getCompressedSize());
                                usage.addDataFileCount(dataAreaBean.getFileCount());
                                usage.addDataUncompressedSize(dataAreaBean.getUncompressedSize());
                            }

                            if(retentionAreaBean == null)
                            {
                                logger.logInfo(threadName + " [logUsage] Data area bean is null for user '" + username + "', backup set '" + backupset.getName() + " (" + backupset.getID() + "), " + "', destination '" + destination.getName() + " (" + destination.getID() + ")", "", "", SystemLog.Type.RoutineJobInfo);
                            }
                            else
                            {
                                usage.addRetentionSize(retentionAreaBean.getCompressedSize());
                                usage.addRetentionFileCount(retentionAreaBean.getFileCount());
                                usage.addRetentionUncompressedSize(retentionAreaBean.getUncompressedSize());
                            }

                            if(lastBackupBean == null)
                            {
                                logger.logInfo(threadName + " [logUsage] Last backup bean is null for user '" + username + "', backup set '" + backupset.getName() + " (" + backupset.getID() + "), " + "', destination '" + destination.getName() + " (" + destination.getID() + ")", "", "", SystemLog.Type.RoutineJobInfo);
                            }
                            else
                            {
                                usage.addLastBackupSize(lastBackupBean.getCompressedSize());
                                usage.addLastBackupFileCount(lastBackupBean.getFileCount());
                            }
                        }
                    }

                    // A missing bean counts as zero in the backup-set row, whereas for the system
                    // totals above it is logged and skipped.
                    long dataAreaBackupSize = dataAreaBean == null ? 0 : dataAreaBean.getCompressedSize();
                    long dataAreaFileNo = dataAreaBean == null ? 0 : dataAreaBean.getFileCount();
                    long dataAreaUncompressedSize = dataAreaBean == null ? 0 : dataAreaBean.getUncompressedSize();

                    long retentionAreaSize = retentionAreaBean == null ? 0 : retentionAreaBean.getCompressedSize();
                    long retentionAreaFileNo = retentionAreaBean == null ? 0 : retentionAreaBean.getFileCount();
                    long retentionAreaUncompressedSize = retentionAreaBean == null ? 0 : retentionAreaBean.getUncompressedSize();

                    // Insert backup set usage for this destination; last backup size and file count are passed as -1
                    dbsManager.insertBackupSetUsage(user, backupset.getID(), new Date(), dataAreaBackupSize, dataAreaFileNo, retentionAreaSize, retentionAreaFileNo, -1, -1, dataAreaUncompressedSize, retentionAreaUncompressedSize, destKey, destinationName, destinationId);

                    // Reset last backup for statistics in object

                    stats.updateStatistics(StatisticsBean.Type.LAST_BACKUP, 0, 0, 0);

                    // The cleared statistics are stored back only when the destination has a
                    // non-empty ID; user.write then saves them, so last-backup figures already
                    // recorded are zeroed for later runs.
                    if(!"".equals(destinationId))
                    {
                        user.getBackupSet(backupset.getID()).getDestinationSettings().getDestination(destinationId).setStatistics(stats);
                    }
                }
            }

            // The user is written once, after all backup sets, so an exception earlier in the loop
            // leaves the cleared statistics unsaved for that user.
            user.write();
        }
        catch(com.ixdaria.obs.core.dbs.BackupSetException e)
        {
            final String METHOD_NAME = " [DbsException]";
            String fullMethod = Thread.currentThread().getName() + METHOD_NAME;
            logger.logError(fullMethod, e, username, "", SystemLog.Type.RoutineJobError);
            // Backup set errors are also sent as an SNMP trap, while other exceptions below are
            // only logged.
            SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
        }
        catch(Exception e)
        {
            final String METHOD_NAME = " [Exception]";
            String fullMethod = Thread.currentThread().getName() + METHOD_NAME;
            logger.logError(fullMethod, e, username, "", SystemLog.Type.RoutineJobError);
        }
    }

    private void recordDestinationUsage()
    {
        // These are reset on each pass, so a destination without a destination key is recorded
        // with an empty key instead of the previous one.
        String destKey = "";
        String destName = "";
        String destID = "";

        for(DestinationUsage usage : destinationUsages.values())
        {
            // Entries without a destination bean are skipped and produce no storage row.
            if(usage == null || usage.getDestinationBean() == null)
            {
                continue;
            }

            EditDestinationBean destination = usage.getDestinationBean();

            destName = destination.getName();
            destID = destination.getDestId();

            // The destination object is built only to obtain its key and, for non-OBS
            // destinations, its free and total size.
            AbstractDestination bSetDest = EditUser.getDestination(destination, false, "", false, false);

            destKey = "";

            if(bSetDest != null && bSetDest instanceof IDestination)
            {
                destKey = ((IDestination)bSetDest).getDestinationKey();
            }

            if(IConstant$Cloud.OBS.name().equals(destination.getDestination()))
            {
                // Each user home gets its own row carrying the same accumulated totals, plus that
                // home's path and its free and total space.
                for(EditServerConfigForm$HomeBean home : ServerContext.getServerConfig().getUserHomes())
                {
                    long freeSpace = 0L;
                    long totalSpace = 0L;

                    try
                    {
                        FileSystemStat statFS = FileSystemStat.getInstance();
                        freeSpace = statFS.getFreeSpace(home.getPath());
                        totalSpace = statFS.getTotalSpace(home.getPath());
                    }
                    catch(Exception e)
                    {
                        // If the file system query fails, the row is still inserted with zero free
                        // and total space.
                        ServerContext.getSystemLogger().logError("[StorageLogging]", e, "", "", SystemLog.Type.RoutineJobError);
                    }

                    dbsManager.insertStorageUsage(new Date(), usage.getDataSize(), usage.getDataFileCount(), usage.getRetentionSize(), usage.getRetentionFileCount(), usage.getLastBackupSize(), usage.getLastBackupFileCount(), usage.getDataUncompressedSize(), usage.getRetentionUncompressedSize(), destKey, destName, destID, home.getPath(), freeSpace, totalSpace);
                }
            }
            else
            {
                // -1 marks free and total size as unknown; this holds for Local destinations, for
                // destinations that report no size information, and when the size query throws
                // IOException.
                long freeSize = -1;
                long totalSize = -1;

                if(bSetDest != null && !IConstant$Cloud.Local.name().equals(destination.getDestination()))
                {
                    if(bSetDest.isSizeInfoAvailable())
                    {
                        try
                        {
                            freeSize = bSetDest.getFreeSize();
                            totalSize = bSetDest.getTotalSize();
                        }
                        catch(IOException e)
                        {
                        }
                    }
                }

                dbsManager.insertStorageUsage(new Date(), usage.getDataSize(), usage.getDataFileCount(), usage.getRetentionSize(), usage.getRetentionFileCount(), usage.getLastBackupSize(), usage.getLastBackupFileCount(), usage.getDataUncompressedSize(), usage.getRetentionUncompressedSize(), destKey, destName, destID, "", freeSize, totalSize);
            }
        }
    }

    private void logUserDebug(User user)
    {
        // This writes the user's totals to the system log only when storage-logging debug is
        // switched on.
        if(!DebugConfig.debugStorageLogging)
        {
            return;
        }

        TotalStatistics t = user.getTotalStatistics();
        StatisticsBean lastBackup = user.getLastBackupStatistic();

        String info = "[Debug:StorageLogging]  User = ''" + user.getName() + "'', Data Size = ''" + Long.toString(t.dataSize) + "'', Data File = ''" + Long.toString(t.dataFileCount) + "'', Retain Size = ''" + Long.toString(t.retainSize) + "'', Retain File = ''" + Long.toString(t.retainFileCount) + "'', Last Uploaded Size = ''" + Long.toString(lastBackup.getCompressedSize()) + "'', Last Uploaded File = ''" + Long.toString(lastBackup.getFileCount()) + "'', Total Uncompressed = ''" + Long.toString(t.dataUncompressedSize) + "'', Retain Uncompressed = ''" + Long.toString(t.retainUncompressedSize) + "''";

        ServerContext.getSystemLogger().logInfo(info, user.getName(), "", SystemLog.Type.RoutineJobInfo);
    }
}
