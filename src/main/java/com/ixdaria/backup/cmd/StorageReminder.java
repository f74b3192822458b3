package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.util.netshare.NetShareEntry;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.DefaultNetShareWorkDir;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareWorkDirAdapter;
import com.ixdaria.obx.util.netshare.NetShareException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Emails a warning listing local or UNC storage roots whose free space falls below the configured
 * percentage.
 */
public class StorageReminder
{
    public final static String LOCAL_TYPE_NAME = IConstant$Cloud.Local.name();

    private EventDispatcher logger;
    private StorageAlert storageAlert;

    public StorageReminder(EventDispatcher logger, StorageAlert storageAlert)
    {
        this.logger = logger;
        this.storageAlert = storageAlert;
    }

    public long getDelay(ReminderSettings2 settings)
    {
        long remainingTime = -1L;

        if (settings.isReminderEnabled() && settings.isStorageAlertEnabled())
        {
            // The arguments are passed straight to the scheduler; this returns -1 when reminders
            // or the storage alert are disabled.
            remainingTime = storageAlert.getScheduledDelay(0, 0, 1);
        }

        return remainingTime;
    }

    public void sendStorageAlert(AbstractCommandInfo cmdInfo, List<? extends BackupSet> bsets, ReminderSettings2 settings, File reportFolder)
    {
        //Create or get IpcHandler from ReportFiles to check the IPC status if any
        IpcHandler ipcHandler = new IpcHandler(ReportFiles.getIpcFile(reportFolder, "StorageReminder"), "", cmdInfo.getLocale());
        //Exit if there is IPC and the IPC file is still in use
        if (ipcHandler.isLocked())
        {
            String sSkipReport = ObxResources.resources.getMessage("SKIP_STORAGE_ALERT_REPORT", cmdInfo.getLocale(), new Object[] { ipcHandler.getLockInfo() });
            logger.warn("StorageReminder.doAction", sSkipReport);
            return;
        }

        try
        {
            //Start task IPC handling
            ipcHandler.start();

            // The same timestamp keys the schedule record and dates the email subject.
            long currTime = System.currentTimeMillis();

            String sStartEmail = ObxResources.resources.getMessage("START_SENDING_STORAGE_ALERT_REPORT", cmdInfo.getLocale());
            logger.info("StorageReminder.doSend", sStartEmail);

            // The record is written before checking storage, so a run counts even when nothing is
            // low or the send fails.
            storageAlert.writeRecord(currTime);

            ArrayList<DestinationStorage> storageList = getLowStorageDestinations(cmdInfo, settings, bsets);
            sendEmail(cmdInfo, settings, storageList, currTime);

            String sFinishEmail = ObxResources.resources.getMessage("FINISHED_SENDING_STORAGE_ALERT_REPORT", cmdInfo.getLocale());
            logger.info("StorageReminder.doSend", sFinishEmail);
        }
        finally
        {
            //IPC task execution ended, release IPC file lock
            ipcHandler.release();
        }
    }

    private ArrayList<DestinationStorage> getLowStorageDestinations(AbstractCommandInfo cmdInfo, ReminderSettings2 settings, List<? extends BackupSet> bsets)
    {
        ArrayList<DestinationStorage> list = new ArrayList<>();
        ArrayList<String> uniquePathList = new ArrayList<>();
        List<NetShareEntry> mountEntries = null;

        for (BackupSet bset: bsets)
        {
            // These hold the backup set's ID and name, used only for the no-destination log
            // message.
            String dest_id   = bset.getID();
            String dest_name = bset.getName();

            List<AbstractDestination> destinationList = bset.getDestinationSettings().getDestinationList();

            if (destinationList.isEmpty())
            {
                String sNoDest = ObxResources.resources.getMessage("NO_DESTINATION", cmdInfo.getLocale(), new Object[] { dest_id, dest_name });
                logger.info("StorageReminder.getStorage", sNoDest);
            }

            // The mount entry list is threaded through the loop so that the share list is loaded
            // at most once for all backup sets.
            mountEntries = prepareNetShares(bset, destinationList, uniquePathList, mountEntries, cmdInfo, logger);
        }

        // Ensure that all the local paths (without the UNC path) appear on the top of the reminder report
        sortPaths(uniquePathList);

        // Collect the paths whose free space percentage is below the threshold
        for (final String path : uniquePathList)
        {
            try
            {
                String type = IConstant$Cloud.Local.name();

                FileSystemStat fsa = FileSystemStat.getInstance();
                long freeSpace   = fsa.getFreeSpace(path);
                long totalSpace  = fsa.getTotalSpace(path);

                // A total of 0 is skipped to avoid dividing by zero; for example, 5 GB free of 100
                // GB is 5%, which is reported when the threshold is 10.
                if (totalSpace != 0 && ((float) freeSpace/totalSpace) * 100 < settings.getStorageThreshold())
                {
                    DestinationStorage ds = new DestinationStorage(type, path, totalSpace, freeSpace);
                    list.add(ds);
                }
            }
            catch (Exception e)
            {
                String sNoDest = ObxResources.resources.getMessage("GET_DESTINATION_STORAGE_FAILED", cmdInfo.getLocale(), new Object[] { IConstant$Cloud.Local.name(), path, e.getMessage() });
                logger.warn("StorageReminder.getStorage", sNoDest);
            }
        }
        return list;
    }

    /**
     * Sort the input path list into two groups: Local paths and UNC paths
     * The Local paths are placed at the start of the list and the UNC paths are placed after the local paths
     */
    private static void sortPaths(ArrayList<String> pathList)
    {
        ArrayList<String> uncPaths = new ArrayList<>();
        ArrayList<String> localPaths = new ArrayList<>();

        for (String str : pathList)
        {
            // A path starting with two backslashes is treated as UNC; everything else counts as
            // local.
            if (str.startsWith("\\\\"))
            {
                uncPaths.add(str);
            }
            else
            {
                localPaths.add(str);
            }
        }

        // Sort both types of paths
        Collections.sort(uncPaths, BackupFileBatch.COMPARATOR);
        Collections.sort(localPaths, BackupFileBatch.COMPARATOR);

        // Clear the pathList and re-insert the local paths before the UNC paths
        pathList.clear();
        pathList.addAll(localPaths);
        pathList.addAll(uncPaths);
    }

    /**
     * Collects distinct root paths of the local destinations and mounts their network shares so
     * that free space can be read; mount errors are logged and never thrown.
     */
    private static List<NetShareEntry> prepareNetShares(BackupSet bset, List<AbstractDestination> destinationList, ArrayList<String> uniquePathList, List<NetShareEntry> mountEntries, AbstractCommandInfo cmdInfo, EventDispatcher logger)
    {
        NetShareUtil nsManager = NetShareUtil.getInstance();
        // Without a share manager no paths are collected at all, not even local ones.
        if (nsManager == null)
        {
        	return mountEntries;
        }

        for (AbstractDestination dest : destinationList)
        {
            // Skip dest that is not Local
            if (!(dest instanceof LocalDestination))
            {
                continue;
            }

            // Store the root directory of the local path => it will be used to display on the reminder report
            String topPath = dest.getTopDir();
            String rootPath = getRootPath(topPath);
            // Several destinations on one drive or share are reported only once.
            if (!uniquePathList.contains(rootPath))
            {
                uniquePathList.add(rootPath);
            }

            // Errors are reported to the logger
            try
            {
                NetShareTarget request = nsManager.resolveTarget(bset, topPath);

                // Do nothing if no network Share information is found
                if (request == null)
                {
                    continue;
                }

                // Load the existing mount entries once
                if (mountEntries == null)
                {
                    mountEntries = nsManager.getEntries();
                }

                // Establish the mount link using the mount information obtained
                nsManager.findOrMount(request, new NetShareMountControl(new NetShareWorkDirAdapter(new DefaultNetShareWorkDir(cmdInfo.getRelativeTempPath(bset, dest))), cmdInfo.getValidateMode()), "StorageReminder.prepareNetShare", mountEntries);
            }
            catch (Throwable ex)
            {
                // Warning-type share errors are logged as warnings and all others as info; the
                // loop continues either way.
                if (ex instanceof NetShareException)
                {
                    // Report as a warning
                    logger.fireWarnEvent(ex.getMessage());
                }
                else
                {
                    // Report as information
                    logger.fireInfoEvent(ex.getMessage());
                }
            }
        }

        return mountEntries;
    }

    /**
     * A UNC path returns its share path; otherwise the path's parents are walked up to the top, so
     * "C:\a\b" reaches the drive root.
     */
    private static String getRootPath(String absolutePath)
    {
        // If the absolutePath is a UNC path => return the UNC share path
        if (absolutePath.startsWith("\\\\"))
        {
            return FileUtil.getUNCSharePath(absolutePath);
        }

        // Else, get the root directory of the local path
        String prev = absolutePath;
        String curr = FileUtil.getParent(absolutePath);

        // Traverse to the root of the input absolutePath
        while (curr != null)
        {
            prev = curr;
            curr = FileUtil.getParent(prev);
        }

        // Return the root directory, or the input path itself if it has no parent
        return prev;
    }

    private void sendEmail(AbstractCommandInfo cmdInfo, ReminderSettings2 settings, ArrayList<DestinationStorage> list, long time)
    {
        // Nothing is below the threshold, so only a log line is written and no email is sent.
        if (list.isEmpty())
        {
            String sNoReport = ObxResources.resources.getMessage("NO_DESTINATION_OVER_USAGE", cmdInfo.getLocale(), new Object[] { settings.getStorageThreshold() });
            logger.info("StorageReminder.send", sNoReport);
            return;
        }

        // Subject
        String subject = ObxResources.resources.getMessage("EMAIL_STORAGE_SUBJECT_NO_PRODUCT_TYPE",
                cmdInfo.getLocale(),
                new Object[] { SystemInfo.getLocalhostName(), ReminderManager.formatDate(time) });

        // Getting the list of mapped drive in the computer
        String map = "";
        int count = 1;
        for (DestinationStorage ds : list)
        {
            if (LOCAL_TYPE_NAME.equals(ds.getType()))
            {
                // Entries are numbered only when the list has more than one item; a single drive
                // is listed without a number.
                map += (list.size() > 1? (count++) + ". " : "") + ObxResources.resources.getMessage("EMAIL_LOCAL_MAPPED_REMOVABLE_DRIVE", cmdInfo.getLocale(), new Object[] { ds.getName() });
            }
        }

        String body = ReminderManager.getGreetingMessage(cmdInfo) + getEmailBody(cmdInfo, settings.getStorageThreshold(), map) + ReminderManager.getAutoGenMessage(cmdInfo);

        try
        {
            SMTPMailer.send(settings.getSender(), settings.getRecipients(), subject, body);
            String sEmailSendSuccess = ObxResources.resources.getMessage("SEND_STORAGE_ALERT_REPORT_SUCCESSFUL", cmdInfo.getLocale(), new Object[] { settings.getEmail() });
            logger.info("StorageReminder.send", sEmailSendSuccess);
        }
        catch (Exception e)
        {
            String sEmailSendFailed = ObxResources.resources.getMessage("SEND_STORAGE_ALERT_REPORT_FAILED", cmdInfo.getLocale(), new Object[] { settings.getEmail() });
            logger.warn("StorageReminder.send", sEmailSendFailed);
        }
    }

    private String getEmailBody(AbstractCommandInfo cmdInfo, int percent, String map)
    {
        return ObxResources.resources.getMessage("EMAIL_STORAGE_BODY_WITH_COMPUTER_NAME", cmdInfo.getLocale(), new Object[] { SystemInfo.getLocalhostName(),
                SystemInfo.getLocalhostIP(),
                percent, map });
    }
}
