package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.admin.cbsdb.LowDiskSpace$Row;
import com.ixdaria.obs.core.dbs.admin.cbsdb.LowDiskSpaceIterator;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;

import java.util.Calendar;

/**
 * Daily job 8, the low disk space alert job (JobScheduler.applyLowDiskSpaceAlertJob): sends the
 * pending low disk space alerts of the CBS database, 09:25 by default (as the 006 LowDiskSpaceAlertJob).
 */
public class DailyJobSchedule8 extends ObsJob
{
    private boolean enabled;
    private int hour;
    private int minute;
    private String threadName;

    public DailyJobSchedule8()
    {
        this(true, 9, 25);
    }

    public DailyJobSchedule8(boolean enabled, int hour, int minute)
    {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) == hour && now.get(Calendar.MINUTE) == minute;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean flag)
    {
        enabled = flag;
    }

    public void setSchedule(int hour, int minute)
    {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void execute()
    {
        threadName = Thread.currentThread().getName();
        ServerConfig.getSystemLogger().logEvent(threadName + "Starting low disk space alert", "", "", Type.RoutineJobInfo);
        synchronized (syncLock)
        {
            try
            {
                processPendingAlerts();
            }
            catch (Exception e)
            {
                ServerConfig.getSystemLogger().logException(threadName + " Unknown Error", e, "", "", Type.RoutineJobError);
            }
            finally
            {
                ServerConfig.getSystemLogger().logEvent(threadName + " End: Sending low disk space alert.", "", "", Type.RoutineJobInfo);
            }
        }
    }

    private void processPendingAlerts() throws Exception
    {
        LowDiskSpaceIterator it = CbsConfig.getCbsDb().listLowDiskSpace();
        while (it.hasNext())
        {
            LowDiskSpace$Row row = it.next();
            if (row == null)
                continue;
            try
            {
                // A row is removed once its alert is sent; a failed send stays for the next run.
                if (EmailReportScheduler.sendLowDiskSpaceReport(row.getPath(), row.getPercent(), false, false, 0, 0))
                    CbsConfig.getCbsDb().removeLowDiskSpaceRecord(row);
            }
            catch (Exception e)
            {
                // A throwing row is removed as well, as the 006 job does, so it cannot fail every run.
                CbsConfig.getCbsDb().removeLowDiskSpaceRecord(row);
                ServerConfig.getSystemLogger().logEvent(threadName + "Exception=" + e.getMessage() + " Deleted low disk space pending record path=" + row.getPath(), "", "", Type.RoutineJobInfo);
            }
        }
    }
}
