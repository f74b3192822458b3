/*
 * Sends the backup run report emails that are queued as pending rows in the CBS database. run
 * loops until a stop is requested. It sleeps to just past the next interval boundary, checks that
 * the time of day is a multiple of intervalMinutes, and then either sends the queued reports or,
 * when the job is disabled, deletes them. For each row that is sent, sendReports rebuilds the
 * report from the user's backup set and job id and deletes the row when the email goes out. If
 * sending fails, the same job is written back as pending. execute and removeReportJobs both hold
 * reminderLock, so sending and purging never overlap.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJob;
import com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJobIterator; // PendingBackupDao (in no file): the pending backup job rows' iterator, CbsDB.listBackupJobs' BackupJobIterator
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * For sending backup run reports at a periodic interval.
 */
public class BackupReportJob extends ObsJob
{
  private boolean enabled;
  /**
   * Must be positive. It is the modulus in isScheduledTime, and zero would make that division
   * throw ArithmeticException.
   */
  private int intervalMinutes;

  public BackupReportJob()
  {
    // Default: enabled, with a 15-minute interval.
    this(true, 15);
  }

  public BackupReportJob(boolean enabled, int intervalMinutes)
  {
    this.enabled = enabled;
    this.intervalMinutes = intervalMinutes;

    // With the debug flag on, the startJobInterval system property overrides the interval. A
    // non-numeric value makes parseInt throw NumberFormatException from the constructor.
    if (DebugFlags.backupJobReportDebug)
    {
      String startJobInterval = System.getProperty("startJobInterval");
      if (startJobInterval != null && startJobInterval.length() > 0)
      {
        this.intervalMinutes = Integer.parseInt(startJobInterval);
      }
    }
  }

  /**
   * Converts the time of day to milliseconds and tests divisibility by the interval. With 15
   * minutes (900000 ms), 10:30 gives 37800000, which is exactly 42 intervals, so it matches. 10:31
   * gives 37860000, which leaves 60000, so it does not.
   */
  public boolean isScheduledTime()
  {
    Calendar now = Calendar.getInstance();
    int hour     = now.get(now.HOUR_OF_DAY);
    int minute   = now.get(now.MINUTE);

    long hourInMillis = TimeUnit.MILLISECONDS.convert(hour, TimeUnit.HOURS);
    long minInMillis = TimeUnit.MILLISECONDS.convert(minute, TimeUnit.MINUTES);

    long scheduledTime = hourInMillis + minInMillis;
    long jobInterval = TimeUnit.MILLISECONDS.convert(intervalMinutes, TimeUnit.MINUTES);
    return (scheduledTime % jobInterval) == 0;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  /**
   * Loops until a stop is requested, checking before and after each sleep so a stop during the
   * sleep ends the loop without running the job.
   */
  public void run()
  {
    while (true)
    {
      try
      {
        if (isStopRequested()) break;

        long currentInterval = getIntervalMillis();
        // Worked example with a 60000 ms interval: now%interval=12345 gives timeNextJob=47655 and
        // a remainder of 655, so the sleep is 48000 and it wakes 345 ms after the boundary. Waking
        // after the boundary makes isScheduledTime see the new minute. The 1500 ms floor stops
        // very short waits.
        long timeNextJob = currentInterval - (System.currentTimeMillis() % currentInterval);
        long timeNextJobModSecond = timeNextJob % 1000;

        // round up to the next whole second
        long sleepTimeMillis = timeNextJob + (1000L - timeNextJobModSecond);

        // make sure it is at least 1.5 seconds
        if (sleepTimeMillis < 1500) sleepTimeMillis = 1500;
        sleeper.sleep(sleepTimeMillis);

        if (isStopRequested()) break;

        if (!isScheduledTime()) continue;

        // When disabled, queued rows are purged on each scheduled tick instead of being left to
        // pile up.
        if (!isEnabled())
        {
          removeReportJobs();
          continue;
        }
        execute();
      }
      catch (Throwable t)
      {
        // Catching Throwable keeps the loop alive after any failure in one cycle.
        t.printStackTrace();
        ServerConfig.getSystemLogger().logException("[BackupJobReport]", t, "", "", Type.RoutineJobError);
      }
    }
  }

  /**
   * Method to send backup run report
   */
  public void execute()
  {
    String threadName = Thread.currentThread().getName();
    ServerConfig.getSystemLogger().logEvent(threadName + "Starting to send backup report", "", "", Type.RoutineJobInfo);
    // Shares reminderLock with removeReportJobs, so a send and a purge never run at the same time.
    synchronized (reminderLock)
    {
      ServerConfig.getSystemLogger().logEvent(threadName + "Start: Sending backup report", "", "", Type.RoutineJobInfo);
      try
      {
        DbsManager dbsManager = ServerConfig.getDbsManager();
        BackupJobIterator pendingBackupDao = dbsManager.getPendingBackupDao();
        sendReports(threadName, dbsManager, pendingBackupDao);
      }
      catch (Exception e)
      {
        // A failure to get the pending rows is logged and also raised as an SNMP error trap.
        String errMsg = threadName + " Unable to list backup job pending emails! ";
        ServerConfig.getSystemLogger().logException(errMsg, e, "", "", Type.RoutineJobError);
        SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", errMsg);
      }
      finally
      {
        ServerConfig.getSystemLogger().logEvent(threadName + "End: Sending backup report", "", "", Type.RoutineJobInfo);
      }
    }
  }

  /**
   * Deletes every pending report row without sending it. Rows that come back null are skipped.
   */
  private void removeReportJobs()
  {
    String threadName = Thread.currentThread().getName();
    ServerConfig.getSystemLogger().logEvent(threadName + "Starting remove backup report job", "", "", Type.RoutineJobInfo);
    synchronized (reminderLock)
    {
      ServerConfig.getSystemLogger().logEvent(threadName + "Start: [BackupJobReport.remove] Routine Job disabled. Removing backup report job", "", "", Type.RoutineJobInfo);
      try
      {
        BackupJobIterator pendingBackupDao = ServerConfig.getDbsManager().getPendingBackupDao();
        while (pendingBackupDao.hasNext())
        {
          BackupJob.Row row = pendingBackupDao.next();
          if (row == null) continue;
          CbsConfig.getCbsDb().removeBackupRecords(row);
        }
      }
      catch (Exception e)
      {
        String errMsg = threadName + " [BackupJobReport.remove] Unable to list backup job pending emails !";
        ServerConfig.getSystemLogger().logException(errMsg, e, "", "", Type.RoutineJobError);
      }
      finally
      {
        ServerConfig.getSystemLogger().logEvent(threadName + "End: [BackupJobReport.remove] Routine Job disabled. Removing backup report job", "", "", Type.RoutineJobInfo);
      }
    }
  }

  /**
   * Handles one row per iteration. A null iterator means nothing to do.
   */
  private void sendReports(String threadName, DbsManager dbsManager, BackupJobIterator pendingBackupDao)
  {
    if (pendingBackupDao == null) return;

    while (pendingBackupDao.hasNext())
    {
      com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJob.Row row = pendingBackupDao.next();
      if (row == null) continue;

      String loginName = row.getLoginName();
      String i18nLoginName = ServerConfig.loadUsersXml().getDisplayName(loginName);

      try
      {
        User user = dbsManager.getUser(loginName, "");
        String backupSetID = row.getBackupSetID();
        String jobID = row.getJobID();
        boolean isCdp = row.isCdp();
        BackupSet backupSet = user.getBackupSet(backupSetID);
        // The backup set no longer exists, so the row is deleted and logged rather than retried.
        if (backupSet == null)
        {
          // If backupset not available, skip sending the stored reports
          CbsConfig.getCbsDb().removeBackupRecords(row);
          ServerConfig.getSystemLogger().logEvent(threadName + "Exception=Backupset \'" + backupSetID + "\' not found. Backup report deleted for " + i18nLoginName, loginName, "", Type.RoutineJobInfo);
          continue;
        }

        boolean isV6Report = MigrateV6Data.isV6FolderFound(user, backupSet) ? isCdp : false; // Util.isV6Report -> the built v6-data test of the set (its v6 "Current" folder is still there)

        // Regenerate the backup report and send out the email. The pending row keeps no log file
        // list: null lets PdfReportGenerator find the job's log files itself.
        boolean isSendOK = EmailReportScheduler.sendBackupReport(null, user, backupSetID, jobID, isV6Report);

        if (isSendOK)
        {
          // The row is deleted only after the email has gone out.
          CbsConfig.getCbsDb().removeBackupRecords(row);
          ServerConfig.getSystemLogger().logEvent(threadName + "Sending backup report for " + i18nLoginName + " for job " + jobID, loginName, "", Type.RoutineJobInfo);
        }
        else
        {
          // On a failed send, the same login, backup set, job id and CDP flag are written back as
          // a pending job.
          CbsConfig.getCbsDb().addPendingBackupJob(row.getLoginName(), row.getBackupSetID(), row.getJobID(), row.isCdp());
        }
      }
      catch (Exception e)
      {
        // On an exception, the job is also written back as pending, and the exception message is
        // logged.
        CbsConfig.getCbsDb().addPendingBackupJob(row.getLoginName(), row.getBackupSetID(), row.getJobID(), row.isCdp());
        ServerConfig.getSystemLogger().logEvent(threadName + "Exception=" + e.getMessage() + " Backup report deleted for " + i18nLoginName, loginName, "", Type.RoutineJobInfo);
      }
    }
  }
}
