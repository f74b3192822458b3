/*
 * Sends setting-change report emails once an hour, at a configured minute. The job first works
 * through pending setting changes, removing each one whose report was sent. It then retries
 * previously failed reports, keeping a per-record retry count. All of this runs while holding
 * settingChangeReportLock, so two runs that share that lock never overlap. Any exception aborts
 * the rest of that run and is logged and reported as an SNMP trap.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SettingChangeFailures;
import com.ixdaria.obs.core.dbs.admin.SettingChangeRecord;
import com.ixdaria.obs.core.dbs.admin.SettingChangeRetryCounter;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.reports.EmailReportManager;

import java.util.Calendar;
import java.util.Collection;

public class SettingChangeReportJob extends ScheduledJob
{
    private boolean enabled;

    private int scheduledMinute;

    public SettingChangeReportJob()
    {
        // The defaults are enabled and minute 59, so the job fires during the last minute of each
        // hour.
        this(true, 59);
    }

    public SettingChangeReportJob(boolean enabled, int minute)
    {
        this.enabled = enabled;
        this.scheduledMinute = minute;

        // The debug setting overrides whatever minute was passed in; a non-numeric value makes
        // parseInt throw, so construction fails.
        if(DebugConfig.overrideSettingChangeReportMinute)
        {
            scheduledMinute = Integer.parseInt(DebugConfig.settingChangeReportMinute);
        }
    }

    @Override
    public boolean isScheduledTime()
    {
        // Only the minute of the current hour is compared, in the default time zone, so the job is
        // due during that minute of every hour.
        return Calendar.getInstance().get(Calendar.MINUTE) == scheduledMinute;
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

    @Override
    public void execute()
    {
        String threadName = Thread.currentThread().getName();

        ServerContext.getSystemLogger().logInfo(threadName + "Starting setting change report", "", "", SystemLog.Type.RoutineJobInfo);

        // acquire lock
        String username = "";

        synchronized(settingChangeReportLock)
        {
            ServerContext.getSystemLogger().logInfo(threadName + "Start: Sending setting change report job", "", "", SystemLog.Type.RoutineJobInfo);

            try
            {
                DbsManager dbsManager = ServerContext.getDbsManager();

                // Send pending setting change reports
                Collection<SettingChangeRecord> executions = (Collection<SettingChangeRecord>)dbsManager.listPendingSettingChanges();
                for(SettingChangeRecord execution : executions)
                {
                    username = execution.getUserName();
                    if(username == null)
                    {
                        // Records without a user name are skipped and left as they are.
                        continue;
                    }

                    boolean isSuccess = EmailReportManager.sendSettingChangeReport(username, execution.getSettingChange(), true);
                    if(!isSuccess)
                    {
                        // On a failed send, the pending record is kept rather than removed.
                        continue;
                    }

                    // Pending entries are removed by user name, and only after a successful send.
                    dbsManager.removePendingSettingChange(username);
                }

                // Retry failed reports while the retry count is between 0 and 12
                Collection<SettingChangeRecord> failures = (Collection<SettingChangeRecord>)dbsManager.listFailedSettingChanges();
                for(SettingChangeRecord failure : failures)
                {
                    username = failure.getUserName();
                    if(username == null)
                    {
                        continue;
                    }

                    int number = SettingChangeRetryCounter.getRetryCount(failure.getRecordType(), failure.getUserName());
                    // Only counts from 0 through 12 are retried. A count that starts at 0 allows
                    // 13 attempts; after the 13th failure it becomes 13 and the record is skipped
                    // on every later run.
                    if(number < 0 || number > 12)
                    {
                        continue;
                    }

                    // Handle success case
                    boolean isSuccess = EmailReportManager.sendSettingChangeReport(username, failure.getSettingChange(), false);
                    if(isSuccess)
                    {
                        // A successful retry removes the failure record, and its count is not
                        // incremented.
                        SettingChangeFailures.remove(failure);
                        continue;
                    }

                    number++;
                    SettingChangeRetryCounter.setRetryCount(failure.getRecordType(), failure.getUserName(), number);
                }
            }
            catch(Exception e)
            {
                String errMsg = threadName + " Unable to send setting change report for user '" + username + "'!";
                ServerContext.getSystemLogger().logError(errMsg, e, "", "", SystemLog.Type.RoutineJobError);
                e.printStackTrace();
                // The same trap identifier is used by the storage logging job for its failures.
                SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
            }
            finally
            {
                ServerContext.getSystemLogger().logInfo(threadName + "End: Sending setting change report job", "", "", SystemLog.Type.RoutineJobInfo);
            }
        }
    }
}
