/*
 * Once a day, at 09:30 by default, checks each configured destination's used space. When usage
 * enters the configured ranges, a low-space reminder or alert is emailed through
 * EmailReportScheduler. execute takes syncLock and calls checkDestinationSpace, which measures
 * each destination through a cloud storage manager and calls sendSpaceReminder to log and send one
 * message. Per-destination last-sent times, with -1 meaning none sent, stop repeat messages until
 * usage leaves both ranges. These times are saved with CbsConfig.writeConfig.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportManager.LowDestinationSpaceRange;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.Calendar;

public class LowSpaceReminderJob extends ObsJob implements IConstant
{
    /**
     * The logger is captured once when the job is built; the first two log lines in execute fetch
     * it afresh instead.
     */
    private ServerLogger logger = ServerConfig.getSystemLogger();

    private boolean enabled;
    private int scheduledHour;
    private int scheduledMinute;
    /**
     * Set at the start of each execute and used as a prefix by the helper methods, so they expect
     * execute to have run first.
     */
    private String threadName;

    public LowSpaceReminderJob()
    {
        // Defaults are enabled and due daily at 09:30.
        this(true, 9, 30);
    }

    public LowSpaceReminderJob(boolean enabled, int scheduledHour, int scheduledMinute)
    {
        this.enabled = enabled;
        this.scheduledHour = scheduledHour;
        this.scheduledMinute = scheduledMinute;
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar now = Calendar.getInstance();
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        int currentMin = now.get(Calendar.MINUTE);
        // Both the hour, on the 24-hour clock, and the minute must match, so the job is due for
        // that whole minute.
        return (currentHour == this.scheduledHour) && (currentMin == this.scheduledMinute);
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean value)
    {
        this.enabled = value;
    }
    public void setSchedule(int hour, int minute)
    {
        this.scheduledHour = hour;
        this.scheduledMinute = minute;
    }

    @Override
    public void execute()
    {
        threadName = Thread.currentThread()
                           .getName();
        ServerConfig.getSystemLogger()
                    .logEvent(threadName + "Starting low destination space reminder", "", "", Type.RoutineJobInfo);
        // The pass runs under syncLock, so it can't overlap other code synchronized on the same
        // object.
        synchronized (syncLock)
        {
            ServerConfig.getSystemLogger()
                        .logEvent(threadName + "Start: Sending low destination space reminder", "", "", Type.RoutineJobInfo);
            try
            {
                checkDestinationSpace();
            }
            catch (Exception e)
            {
                // Any exception other than the per-destination CloudException ends the loop early
                // and lands here, skipping the final writeConfig.
                logger.logException(threadName + " Unknown Error", e, "", "", Type.RoutineJobError);
            }
            finally
            {
                logger.logEvent(threadName + " End: Sending low destination space reminder.", "", "", Type.RoutineJobInfo);
            }
        }
    }

    private void checkDestinationSpace()
    {
        // Nothing is checked unless report settings exist and the low destination space reminder
        // report is switched on.
        if (CbsConfig.getConfigBean()
                     .getReportSettingsBean() != null)
        {
            if (CbsConfig.getConfigBean()
                         .getReportSettingsBean()
                         .isSendLowDestinationSpaceReminderAlertReport())
            {
                for (EditDestinationBean d : CbsConfig.getConfigBean()
                                                      .getDestinationsCol())
                {
                    // Destinations that can't be converted are logged and skipped without touching
                    // their timestamps.
                    AbstractDestination dest = EditUser.getDestination(d, false, "", false, false);
                    if (dest == null)
                    {
                        ServerConfig.getSystemLogger()
                                    .logEvent(threadName + " Converting to AbstractDestination is null " + d.getDestination() + " (" + d.getID() + ")", "", "", Type.RoutineJobInfo);
                        continue;
                    }

                    CloudStorage cm = null;
                    try
                    {
                        // The proxy settings passed for access follow the replication settings'
                        // proxy flag.
                        cm = ServerConfig.createCloudManager(dest.getAccessInfo("", CbsConfig.getConfigBean().getProxySettings(ServerConfig.getReplicationSettings().isReplicationUseProxy())), dest, new CloudEvent(), ServerConfig.getTempDir().getPath(), null, null); // unread fresh rps RepProgressInfo (in no file) dropped: null = no progress (as LowDestinationSpaceReminderJob)
                        long freeSpace = cm.getAvailableSpace(); // getFreeSpace -> CloudStorage.getAvailableSpace (the destination's free space; throws the CloudException caught below)
                        long totalSpace = cm.getTotalSpace();

                        // Free and total space are stored on the bean only when the destination
                        // reports size info, but the percentage below is computed either way.
                        if (dest.isSizeInfoAvailable())
                        {
                            d.setFreeSpace(freeSpace);
                            d.setTotalSpace(totalSpace);
                        }

                        //get used space in percentage
                        int usedSpace = ReportUtil.toPercent((totalSpace - freeSpace), totalSpace);
                        int lowReminderThreshold = CbsConfig.getConfigBean().getReportSettingsBean().getLowDestinationSpaceReminderThreshold();
                        int lowAlertThreshold = CbsConfig.getConfigBean().getReportSettingsBean().getLowDestinationSpaceAlertThreshold();
                        // ReportManager.isWithinThreshold judges the reminder range from the
                        // reminder threshold to the alert threshold, and the alert range from the
                        // alert threshold to 100. For example, with thresholds of 80 and 90, a
                        // usage of 85% lies between the reminder bounds.
                        boolean isReminderRange = ReportManager.isWithinThreshold(usedSpace, lowReminderThreshold, lowAlertThreshold);
                        boolean isAlertRange = ReportManager.isWithinThreshold(usedSpace, lowAlertThreshold, 100);

                        // A reminder already sent for this stretch of usage suppresses further
                        // ones.
                        if (isReminderRange && -1 != d.getLastReminderSentTime())
                        {
                            continue;
                        }

                        // An alert already sent is not repeated unless usage falls in the
                        // EQUAL_100 range, where the alert goes out on every scheduled run.
                        if (isAlertRange && (!LowDestinationSpaceRange.EQUAL_100.isBetweenRange(usedSpace))
                            && -1 != d.getLastAlertSentTime())
                        {
                            continue;
                        }

                        // Usage outside both ranges resets both times to -1, so the next entry
                        // into a range sends again. The writeConfig after the loop saves this
                        // change.
                        if (!isReminderRange && !isAlertRange)
                        {
                            d.setLastReminderSentTime(-1);
                            d.setLastAlertSentTime(-1);
                            continue;
                        }
                        // Only a successful send records a time, with the reminder taking
                        // precedence when both ranges apply, and the config is written right away.
                        // A failed send leaves the times unchanged, so the next run tries again.
                        if (sendSpaceReminder(dest, usedSpace, isReminderRange, isAlertRange, lowReminderThreshold, lowAlertThreshold))
                        {
                            //set timestamp
                            if (isReminderRange)
                            {
                                d.setLastReminderSentTime(System.currentTimeMillis());
                            }
                            else if (isAlertRange)
                            {
                                d.setLastAlertSentTime(System.currentTimeMillis());
                            }
                            CbsConfig.writeConfig();
                        }
                    }
                    catch (CloudException e)
                    {
                        // A destination whose storage can't be reached is logged by name, and the
                        // loop moves on.
                        ServerConfig.getSystemLogger()
                                    .logException(threadName + " Unable to get cloud manager for destination '" + d.getName() + "'", e, "", "", Type.RoutineJobError);
                    }
                    finally
                    {
                        if (cm != null)
                        {
                            // The manager is shut down for each destination that got past
                            // creation, including after skips and errors.
                            cm.shutdown();
                        }
                    }
                }

                // Saves the resets and space figures gathered in the loop.
                CbsConfig.writeConfig();
            }
        }
    }

    /**
     * Wraps one send in start and end log lines chosen by range, reminder first. It passes the
     * English destination description, the usage and both thresholds to EmailReportScheduler and
     * returns its success result.
     */
    private boolean sendSpaceReminder(AbstractDestination destination, int usedSpace, boolean isReminderRange, boolean isAlertRange, int lowReminderThreshold, int lowAlertThreshold)
    {
        String startMsg = "";
        String endMsg = "";
        if (isReminderRange)
        {
            startMsg = " Start: Sending low destination space reminder ";
            endMsg = " End: Sending low destination space reminder";
        }
        else if (isAlertRange)
        {
            startMsg = " Start: Sending low destination space alert ";
            endMsg = " End: Sending low destination space alert";
        }
        logger.logEvent(threadName + startMsg, "", "", Type.RoutineJobInfo);
        boolean ret = EmailReportScheduler.sendLowDestinationSpaceReminder(ReportUtil.getDestinationDescription("en", destination), usedSpace, isReminderRange, isAlertRange, lowReminderThreshold, lowAlertThreshold);
        logger.logEvent(threadName + endMsg, "", "", Type.RoutineJobInfo);
        return ret;
    }
}
