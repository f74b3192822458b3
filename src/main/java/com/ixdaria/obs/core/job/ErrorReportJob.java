/*
 * Scheduled job, 09:15 by default, that emails an error report covering the 24 hours before it
 * runs. execute holds syncLock for the whole report and returns early when no SMTP server is
 * configured. It logs failures and raises a trap instead of throwing. setSchedule and setEnabled
 * change the run time and the enabled flag at runtime.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;

import java.util.Calendar;
import java.util.Date;

class ErrorReportJob extends ObsJob
{
  private ServerLogger logger = ServerConfig.getSystemLogger();
  private boolean enabled;
  private int hour;
  private int minute;

  public ErrorReportJob()
  {
    this(true, 9, 15);
  }

  public ErrorReportJob(boolean enabled, int hour, int minute)
  {
    this.enabled = enabled;
    this.hour = hour;
    this.minute = minute;
  }

  /**
   * True only during the configured minute of local time; with 9 and 15 it matches 09:15 and not
   * 09:16.
   */
  @Override
  public boolean isScheduledTime()
  {
    Calendar now = Calendar.getInstance();
    int currHour = now.get(now.HOUR_OF_DAY);
    int currMin = now.get(now.MINUTE);

    return currHour == this.hour && currMin == this.minute;
  }

  @Override
  public boolean isEnabled()
  {
    return this.enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void setSchedule(int hour, int minute)
  {
    this.hour = hour;
    this.minute = minute;
  }

  @Override
  public void execute()
  {

    String thName = Thread.currentThread().getName();

    ServerConfig.getSystemLogger().logEvent(thName + "Starting error report", "", "", SystemLog.Type.RoutineJobInfo);

    synchronized (syncLock)
    {
      this.logger.logEvent(thName + "Start: Generating Error Report", "", "", SystemLog.Type.RoutineJobInfo);

      // The end line is logged in finally, so it appears after the early return and after an
      // exception too.
      try
      {
        if( ServerConfig.getServerSettings().getSmtpServersCol().size() == 0) // getSmtpConfig: the server settings ErrorReportEmailer reads its SMTP servers from
        {
          ServerConfig.getSystemLogger().logEvent(thName + "No SMTP servers configured", "", "", SystemLog.Type.RoutineJobInfo);
          return;
        }
        
        // 1000*60*60*24 = 86,400,000, which fits in an int before widening to long. A run at 09:15
        // reports from 09:15 the previous day to 09:15 today.
        final long ONE_DAY = 1000 * 60 * 60 * 24;
        long endTime = System.currentTimeMillis();
        long startTime = endTime - ONE_DAY;

        if (DebugFlags.errorReportDebug)
        {
          String msg = "[Debug:ErrorReport] "
              + "Start =''" + Long.toString(startTime) + "'', "
              + "End =''" + Long.toString(endTime) + "''";
          ServerConfig.getSystemLogger().logEvent(msg, "", "", SystemLog.Type.RoutineJobInfo);
        }

        EmailReportScheduler.sendErrorReport(new Date(startTime), new Date(endTime));
      }
      catch (Exception e)
      {
        this.logger.logException(thName + "[Exception] Error generating Error Report", e, "", "", SystemLog.Type.RoutineJobError);
        SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", "Error generating Error Report");
      }
      finally
      {
        this.logger.logEvent(thName + "End: Generating Error Report", "", "", SystemLog.Type.RoutineJobInfo);
      }
    }
  }
}
