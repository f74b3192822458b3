/*
 * Scheduled job that, during a configured hour and minute, reads pending low-disk-space rows from
 * the database and passes each one to ErsSync.sendLowDiskSpaceEmail. execute logs the run and
 * calls sendLowDiskSpaceAlerts, which stops early unless report settings exist and enable the
 * reminder report. It then classifies each row's used percentage against the reminder and alert
 * thresholds before sendAlertForPath sends it. The threadName field is set in execute and read by
 * both helpers, so they rely on execute having run first.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ExceptionMessages;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.LowDiskSpace$Row;
import com.ixdaria.obs.core.dbs.admin.cbsdb.RowIterator;
import com.ixdaria.obs.core.ers.ErsSync;

import java.sql.SQLException;
import java.util.Calendar;

public class LowDiskSpaceAlertJob extends ScheduledJob implements IConstant
{
   /**
    * Fetched when the job is constructed, so the ServerContext logger must already be available at
    * that point.
    */
   private ExceptionMessages logger = ServerContext.getLogger();
   private boolean enabled;
   private int hour;
   private int minute;
   private String threadName;

   /**
    * Creates a new instance of LowDiskSpaceAlertJob
    *
    */
   public LowDiskSpaceAlertJob()
   {
      // Defaults to enabled at 09:25, local time.
      this(true, 9, 25);
   }

   public LowDiskSpaceAlertJob(boolean enabled, int hour, int minute)
   {
      this.enabled = enabled;
      this.hour = hour;
      this.minute = minute;
   }

   @Override
   public boolean isScheduledTime()
   {
      // Uses a Calendar in the JVM default time zone and ignores seconds, so hour 9 and minute 25
      // match at any moment from 09:25:00 to 09:25:59.
      Calendar calendar = Calendar.getInstance();
      int hours = calendar.get(Calendar.HOUR_OF_DAY);
      int minutes = calendar.get(Calendar.MINUTE);
      return (hours == this.hour) && (minutes == this.minute);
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

   public void setScheduledTime(int hour, int minute)
   {
      this.hour = hour;
      this.minute = minute;
   }

   @Override
   public void execute()
   {
      // Stored in a field so that the log lines written by the helper methods carry the running
      // thread's name.
      threadName = Thread.currentThread().getName();
      logger.log(threadName + "Starting low disk space alert", "", "", (SystemLog.Type.RoutineJobInfo));

      logger.log(threadName + "Start: Sending low disk space alert", "", "", (SystemLog.Type.RoutineJobInfo));

      try
      {
         sendLowDiskSpaceAlerts();
      }
      catch (Exception e)
      {
         // Any Exception from the sending pass, including a database error while reading rows, is
         // logged here instead of leaving execute.
         logger.logError(threadName + " Unknown Error", e, "", "", (SystemLog.Type.RoutineJobError));
      }
      finally
      {
         logger.log(threadName + " End: Sending low disk space alert.", "", "", (SystemLog.Type.RoutineJobInfo));
      }
   }

   private void sendLowDiskSpaceAlerts() throws SQLException
   {
      DbsManager manager = ServerContext.getDbsManager();
      // If report settings are missing or the reminder report is switched off, no rows are read
      // and nothing is sent.
      if (CbsConfig.getInstance().getReportSettingsBean() == null)
      {
         return;
      }
      if (!CbsConfig.getInstance().getReportSettingsBean().isSendLowDiskSpaceReminderAlertReport())
      {
         return;
      }

      RowIterator rows = manager.getLowDiskSpaceRows();
      int reminderThreshold = CbsConfig.getInstance().getReportSettingsBean().getLowDiskSpaceReminderThreshold();
      int alertThreshold = CbsConfig.getInstance().getReportSettingsBean().getLowDiskSpaceAlertThreshold();
      boolean isReminderPeriod = false;
      boolean isAlertPeriod = false;
      LowDiskSpace$Row row = null;
      String path = "";
      int percent = 0;

      while (rows.hasNext())
      {
         row = (LowDiskSpace$Row) rows.nextRow();
         if (row == null)
         {
            continue;
         }

         path = row.getPath();
         percent = row.getUsedPercent();
         // The two flags come from separate range checks: the reminder band runs from the reminder
         // threshold to the alert threshold, and the alert band from the alert threshold to 100.
         // With thresholds 80 and 90, for example, the bands passed are 80–90 and 90–100.
         isReminderPeriod = ReportManager.isInRange(percent, reminderThreshold, alertThreshold);
         isAlertPeriod = ReportManager.isInRange(percent, alertThreshold, 100);
         try
         {
            if (sendAlertForPath(path, percent, isReminderPeriod, isAlertPeriod, reminderThreshold, alertThreshold))
            {
               // The row is deleted only on success, so a row whose send returns false stays in
               // the store for the next run.
               DestinationManager.getLowDiskSpaceStore().delete(row);
            }
         }
         catch (Exception e)
         {
            // A send that throws still drops the row, so that row is not retried, and the message
            // is logged as info.
            DestinationManager.getLowDiskSpaceStore().delete(row);
            logger.log(threadName + "Exception=" + e.getMessage() + " Deleted low disk space pending Email " + "Path =" + row.getPath(), "", "", (SystemLog.Type.RoutineJobInfo));
         }
      }
   }

   private boolean sendAlertForPath(String path, int percent, boolean isReminderPeriod, boolean isAlertPeriod, int reminderThreshold, int alertThreshold)
   {
      String msgStart = "";
      String msgEnd = "";
      // The reminder wording wins when both flags are set. When neither flag is set, the start and
      // end log lines carry only the thread name.
      if (isReminderPeriod)
      {
         msgStart = "Start: Sending low disk space reminder";
         msgEnd = "End: Sending low disk space reminder";
      }
      else if (isAlertPeriod)
      {
         msgStart = "Start: Sending low disk space alert";
         msgEnd = "End: Sending low disk space alert";
      }
      logger.log(threadName + msgStart, "", "", (SystemLog.Type.RoutineJobInfo));
      boolean isSuccess = ErsSync.sendLowDiskSpaceEmail(path, percent, isReminderPeriod, isAlertPeriod, reminderThreshold, alertThreshold);
      logger.log(threadName + msgEnd, "", "", (SystemLog.Type.RoutineJobInfo));
      return isSuccess;
   }
}
