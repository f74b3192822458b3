/*
 * Scheduled job that sends low disk space alerts once a day at the set hour and minute, one for
 * each pending email the user manager holds. execute records the thread name that every log line
 * uses. It then walks the pending emails under the lockW monitor and sends each one through
 * ReportLauncher. A pending entry is removed by path when sending succeeds or throws. An entry
 * whose send returns false is kept for a later run.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.obs.core.dbs.admin.PendingBackupReport;
import com.ixdaria.obs.core.dbs.admin.PendingEmail;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

/** Represents the low disk space alert sending job. */
public class LowDiskSpaceAlertJob
	extends ScheduledJob
{
	/**
	 * Captured when the object is built; some log lines instead fetch ServerContext.getLogger() at
	 * the time they are written.
	 */
	private ServerLogger logger = ServerContext.getLogger();

   private boolean enabled;
   private String threadName;

   private int hour;
   private int minute;

   public LowDiskSpaceAlertJob()
   {
      // Defaults to enabled at 09:25.
      this(true, 9, 25);
   }

   public LowDiskSpaceAlertJob(boolean enabled, int hour, int min)
   {
      this.enabled = enabled;
      this.hour = hour;
      minute = min;
   }

   /* Overrides ScheduledJob method.
   */
   public boolean isScheduledTime()
   {
      Calendar now = Calendar.getInstance();
      int hh = now.get(Calendar.HOUR_OF_DAY);
      int mm = now.get(Calendar.MINUTE);
      // Both fields must match, so a check at 09:24 or 10:25 returns false for the default time.
      return hh == hour && mm == minute;
   }

   /* Overrides ScheduledJob method. */
   public boolean isEnabled()
   {
      return enabled;
   }

   /** Sets whether or not the job is enabled. */
   public void setEnabled(boolean flag)
   {
      enabled = flag;
   }

   /**
    * The new time is used from the next isScheduledTime check onward.
    */
   public void setTime(int hour, int minute)
   {
      this.hour = hour;
      this.minute = minute;
   }

   /** Overrides ScheduledJob method. Sends all pending alerts. */
   public void execute()
   {
      // Must be set before processPendingEmails and sendAlert run, because both read threadName
      // for their log lines.
      threadName = Thread.currentThread().getName();
      ServerContext.getLogger().logUserMessage(threadName+"Starting low disk space alert", "", "", SystemLog.Type.RoutineJobInfo);
      synchronized(lockW)
      {
         ServerContext.getLogger().logUserMessage(threadName+"Start: Sending low disk space alert", "", "", SystemLog.Type.RoutineJobInfo);
         try
         {
            processPendingEmails();
         }
         catch(Exception ex)
         {
            // Catches failures from fetching or iterating the pending list. Failures for a single
            // entry are handled inside the loop so the remaining entries are still processed.
            logger.logErrorWithStack(threadName+" Unknown Error", ex, "", "", SystemLog.Type.RoutineJobError);
         }
         finally
         {
            logger.logUserMessage(threadName+" End: Sending low disk space alert.", "", "", SystemLog.Type.RoutineJobInfo);
         }
      }
   }

	private void processPendingEmails()
   {
      Collection pendingEmails = ServerContext.getUserManager().getPendingEmails();
      Iterator it = pendingEmails.iterator();
      String address;
      int severity;
      while(it.hasNext())
      {
         PendingEmail pendingEmail = (PendingEmail)it.next();
         if(pendingEmail == null)
         {
            continue;
         }
         address = pendingEmail.getAddress();
         severity = pendingEmail.getSeverity();
         try
         {
				// Only a true result removes the pending entry. On false the entry stays and is
				// tried again on the next scheduled run.
				if(sendAlert(address, severity))
            {
               // remove from the list
               PendingBackupReport.removeBackupJob(pendingEmail.getPath());
            }
         }
         catch(Exception ex)
         {
            // An entry whose send throws is removed anyway, so it is not tried again on later
            // runs.
            PendingBackupReport.removeBackupJob(pendingEmail.getPath());
            ServerContext.getLogger().logUserMessage(threadName+"Exception="+ex.getMessage()+" Deleted low disk space pending Email Path ="+pendingEmail.getPath(), "", "", SystemLog.Type.RoutineJobInfo);
         }
      }
   }

	private boolean sendAlert(String toAddress, int severity)
   {
		ServerContext.getLogger().logUserMessage(threadName+"Start: Sending low disk space alert", "", "", SystemLog.Type.RoutineJobInfo);
		boolean sent = ReportLauncher.startLowDiskSpaceReport(toAddress, severity);
		ServerContext.getLogger().logUserMessage(threadName+"End: Sending low disk space alert", "", "", SystemLog.Type.RoutineJobInfo);
		return sent;
	}
}
