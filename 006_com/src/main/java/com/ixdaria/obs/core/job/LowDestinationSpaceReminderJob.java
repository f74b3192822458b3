/*
 * Once a day at a set minute, this job checks how full each configured storage destination is and
 * emails a reminder when usage enters the 80–90% or over-90% range. execute holds lockW while
 * sendReminders loops over the destination beans. For each bean it opens a cloud manager, reads
 * the space figures and asks LowDestinationSpaceRange which range applies. Sent-time fields on the
 * bean, where -1 means nothing was sent, limit alerts to one per range and are cleared when usage
 * leaves both ranges. The config is saved after each sent alert and once more after the loop.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.CloudEvent; // CloudEventManager (006): the built cloud-operation event, as the 007 twin LowSpaceReminderJob passes it
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.rps.ProgressInfo;
import com.ixdaria.cbs.InitFile2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.core.rpt.ReportManager.LowDestinationSpaceRange;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;
import java.util.Calendar;

public class LowDestinationSpaceReminderJob
    extends ScheduledJob
{

    /**
     * Fetched once when the job is constructed; execute and the loop also call
     * ServerContext.getLogger() directly.
     */
    private ServerLogger logger = ServerContext.getLogger();

    private boolean enabled;

    /**
     * Compared against Calendar.HOUR_OF_DAY, so it uses the 24-hour clock (0–23).
     */
    private int hour;

    private int minute;

    /**
     * Set at the start of each execute and read by sendReminders and sendAlert as a log prefix, so
     * it is shared instance state between calls.
     */
    private String threadName;

    public LowDestinationSpaceReminderJob()
    {
        // Defaults to enabled, firing at 09:30.
        this(true, 9, 30);
    }

    public LowDestinationSpaceReminderJob(boolean enabled, int hour, int minute)
    {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    public boolean isScheduledTime()
    {
        Calendar now = Calendar.getInstance();
        int nowhour = now.get(Calendar.HOUR_OF_DAY);
        int nowminute = now.get(Calendar.MINUTE);
        // True for the whole matching minute in the JVM's default time zone; with 9 and 30 it
        // holds from 09:30:00 through 09:30:59.
        return (nowhour == hour) && (nowminute == minute);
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

    public void execute()
    {
        threadName = Thread.currentThread().getName();
        ServerContext.getLogger().logUserMessage(threadName + "Starting low destination space reminder",
                                         "", "", Type.RoutineJobInfo);
        // Only one block synchronised on lockW can run at a time, so this body does not overlap
        // other such blocks.
        synchronized (lockW)
        {
            ServerContext.getLogger().logUserMessage(threadName + "Start: Sending low destination space reminder", "", "",
                                             Type.RoutineJobInfo);

            try
            {
                sendReminders();
            }
            catch (Exception e)
            {
                // Catches whatever sendReminders lets through, including a failed final
                // saveConfig; failures for a single destination are handled inside the loop.
                logger.logErrorWithStack(threadName + " Unknown Error", e, "", "", Type.RoutineJobError);
            }
            finally
            {
                logger.logUserMessage(threadName + " End: Trial user reminder.", "", "", Type.RoutineJobInfo);
            }
        }
    }

    private void sendReminders() throws IOException
    {
        for (EditDestinationBean destinationBean : InitFile2.getConfig().getDestinationsCol())
        {
            // A null result means the bean could not be turned into a destination, and that bean
            // is skipped.
            AbstractDestination destination = EditUser.getDestination(destinationBean, false, "", false, false);
            CloudStorage manager = null;
            if (destination == null)
            {
                ServerContext.getLogger().logUserMessage(threadName + " Converting to AbstractDestination is null", "", "", Type.RoutineJobInfo);
                continue;
            }

            try
            {
                // A new manager is built for each destination, and the finally block below shuts
                // it down whether or not the checks succeed.
                manager = ServerConfig.createCloudManager(destination.getAccessInfo("", InitFile2.getConfig()
                                .getProxySettings(ServerContext.getReplicationSettings().isReplicationUseProxy())), destination,
                                                            new CloudEvent(), ServerContext.getTempDir()
                                                                            .getPath(), null, null);
                long freeQuota = manager.getQuota();
                long totalSpace = manager.getFreeSpace();

                // Figures are stored on the bean only when the destination reports size info; they
                // are persisted by a later saveConfig.
                if (destination.isSizeInfoAvailable())
                {
                    destinationBean.setFreeSpace(freeQuota);
                    destinationBean.setTotalSpace(totalSpace);
                }

                // Passes the used space (total minus free) and the total; with total 1000 and free
                // 150 it passes 850 and 1000.
                int usagePercentage = ReportUtil.toPercent(totalSpace - freeQuota, totalSpace);

                // Only one reminder per range until the usage drops below 80%
                if (LowDestinationSpaceRange.BETWEEN_80_TO_90.isBetweenRange(usagePercentage) && (destinationBean.getLastReminderSentTime() != -1))
                {
                    continue;
                }

                // An over-90 alert already recorded suppresses further ones, unless EQUAL_100 also
                // matches, in which case the check goes on.
                if (LowDestinationSpaceRange.OVER_90.isBetweenRange(usagePercentage) && !LowDestinationSpaceRange.EQUAL_100.isBetweenRange(usagePercentage) && destinationBean.getLastAlertSentTime() != -1)
                {
                    continue;
                }

                if (!LowDestinationSpaceRange.OVER_90.isBetweenRange(usagePercentage) && !LowDestinationSpaceRange.BETWEEN_80_TO_90.isBetweenRange(usagePercentage))
                {
                    // Usage outside both ranges clears both markers, so the next climb into a
                    // range triggers a fresh alert.
                    destinationBean.setLastReminderSentTime(-1);
                    destinationBean.setLastAlertSentTime(-1);
                    continue;
                }

                // A sent time is recorded only when the launcher reports success, so a failed send
                // is retried on the next run.
                if (sendAlert(destination, usagePercentage))
                {
                    if (LowDestinationSpaceRange.BETWEEN_80_TO_90.isBetweenRange(usagePercentage))
                    {
                        destinationBean.setLastReminderSentTime(System.currentTimeMillis());
                    }
                    else if (LowDestinationSpaceRange.OVER_90.isBetweenRange(usagePercentage))
                    {
                        destinationBean.setLastAlertSentTime(System.currentTimeMillis());
                    }
                    try
                    {
                        // A failed save is logged and the loop goes on with the next destination.
                        InitFile2.saveConfig();
                    }
                    catch (Exception e)
                    {
                        logger.logErrorWithStack(threadName + " Unable to get update cbs.json '", e, "",
                                                 "", Type.RoutineJobError);
                    }
                }
            }
            catch (CloudException e)
            {
                // A CloudException skips only this destination.
                ServerContext.getLogger().logErrorWithStack(threadName + " Unable to get cloud manager for destination '" + destinationBean.getName()
                                                    + "'", e, "", "", Type.RoutineJobError);
            }
            finally
            {
                if (manager != null)
                {
                    manager.shutdown();
                }//end if
            }//end try/catch/finally
        }
        // Persists the cleared markers and the updated size figures, including those of
        // destinations that sent no alert.
        InitFile2.saveConfig();
    }

    private boolean sendAlert(AbstractDestination destination, int usagePercentage)
    {
        logger.logUserMessage(threadName + " Start: Sending low destination space alert ", "", "", Type.RoutineJobInfo);
        // The destination is described with the "en" locale, and the launcher's result is returned
        // as given.
        boolean sent = ReportLauncher.startLowDestinationSpaceReminder(ReportUtil.describeDestination("en", destination), usagePercentage);
        logger.logUserMessage(threadName + " End: Sending low destination space alert", "", "", Type.RoutineJobInfo);
        return sent;
    }
}
