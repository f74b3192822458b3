/*
 * Sends two kinds of backup quota email: alerts for quota-exceeded records stored in the CBS
 * database, then reminders for users whose current usage reaches their configured reminder
 * threshold. execute runs both steps in that order under syncLock. collectPendingAlerts returns
 * the keys it emailed, either "login" or "login#destinationKey", and sendQuotaReports checks that
 * same list so nobody gets an alert and a reminder for the same quota in one run. Reminders cover
 * either a user's total quota or each backup destination, where a shared quota, a per-user
 * destination quota or the user's own destination quota list decides the limit. The threadName
 * field is set by execute and used as a prefix in the log lines written by the helpers.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.PercentUtil;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.admin.cbsdb.QuotaExceeded;
import com.ixdaria.obs.core.dbs.admin.cbsdb.QuotaExceeded$Row;
import com.ixdaria.obs.core.dbs.admin.cbsdb.QuotaExceededIterator;
import com.ixdaria.obs.core.emailreport.BackupQuotaReport;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Daily job that sends backup quota alert and reminder emails.
 */
public class BackupQuotaReportJob extends ObsJob implements IConstant
{
  /**
   * Set at the start of execute and prepended to log messages. Before the first execute it is
   * null, so string concatenation prints "null" as the prefix.
   */
  private String threadName;

  private boolean enabled;
  /**
   * Compared with Calendar.HOUR_OF_DAY and Calendar.MINUTE, so they must be 0–23 and 0–59 or
   * isScheduledTime never matches.
   */
  private int hour;
  private int minute;
  private int percentThreshold;

  public BackupQuotaReportJob()
  {
    // Default: enabled, runs at 09:05, threshold 80.
    this(true, 9, 5, 80);
  }

  public BackupQuotaReportJob(boolean enabled, int numberHrOfDay, int numberMinOfHour, int percentThreshold)
  {
    this.enabled = enabled;
    this.hour = numberHrOfDay;
    this.minute = numberMinOfHour;
    this.percentThreshold = percentThreshold;
  }
  
  /**
   * True for the whole minute hour:minute in the default time zone. With the defaults, any time
   * from 09:05:00 to 09:05:59 matches.
   */
  public boolean isScheduledTime() 
  {
    Calendar now = Calendar.getInstance();
    int hour     = now.get(Calendar.HOUR_OF_DAY);
    int minute   = now.get(Calendar.MINUTE);

    return (hour == this.hour && minute == this.minute);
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
   * Replaces the time and threshold together and leaves the enabled flag as it is.
   */
  public void setSchedule(int numberHrOfDay, int numberMinOfHour, int percentThreshold)
  {
    this.hour = numberHrOfDay;
    this.minute = numberMinOfHour;
    this.percentThreshold = percentThreshold;
  }
  
  public void execute()
  {
    // Captured before any logging so that every helper called below uses the same prefix.
    threadName = Thread.currentThread().getName();    
    ServerConfig.getSystemLogger().logEvent(threadName + "Starting backup quota reminder report", "", "", Type.RoutineJobInfo);
    // Runs of this job that share syncLock do not overlap, so the alert list and the database rows
    // are processed one run at a time.
    synchronized (syncLock)
    {
      ServerConfig.getSystemLogger().logEvent(threadName + "Start: Sending backup quota report", "", "", Type.RoutineJobInfo);
      ArrayList<String> hasAlertedOrReminderedList = null;
      try
      {
        // Alerts go out first. The keys they return let the reminder pass skip anyone already
        // emailed about the same quota in this run.
        hasAlertedOrReminderedList = collectPendingAlerts();
        sendQuotaReports(hasAlertedOrReminderedList);
      }
      catch (Exception e)
      {
        // An exception from either step ends the run here. If collectPendingAlerts throws, for
        // example the SQLException from listing records, no reminders are sent.
        ServerConfig.getSystemLogger().logException("[BackupQuotaReport.execute]", e, "", "", Type.RoutineJobError);
      }
    }
  }
  
  /**
   * Walks every user once. The list must be non-null and mutable, because a key is added to it
   * each time a reminder goes out. It is only read and extended, never cleared, so a key added for
   * one destination also blocks later destinations with the same key in the same run.
   */
  public void sendQuotaReports(ArrayList<String> hasAlertedOrReminderedList)
  {
    for (User user : ServerConfig.getUserManager().getUsers())
    {
      Policy policy = PolicyUtil.getPolicy(user, false);
      UserSettings userSettings = policy.getUserSettings();
      UserQuotaSettings userQuotaSettings = userSettings.getUserQuotaSettings();
      SharedQuotaSettings sharedQuotaSettings = userSettings.getSharedQuotaSettings();
      BackupDestinationSettings destSettings = BackupDestinationSettingsManager.getBackupDestinationSettings(userSettings);
      boolean isThisCompressed = QuotaUtil.isCompressed(userSettings);
      // Passed into the email and read again from the same settings by isThresholdReached, so the
      // message and the check use the same value.
      int sendQuotaReminderThreshold = EmailReportSettingsManager.getBackupQuotaReminderThreshold(userSettings);
      String loginName = user.getName();
      String language = user.getLanguage();
      String quotaType = QuotaUtil.getQuotaType(user, sharedQuotaSettings, userQuotaSettings, false);
      boolean hasReminded = false;
      // Total-quota users get at most one reminder, keyed by login name alone. Every other quota
      // type is checked per destination below.
      if ((User$QuotaType.TOTAL_QUOTA.name().equals(quotaType)))
      {
        long quota = QuotaUtil.getStorageQuota(policy, user, false);
        long quotaUsage = user.getUsedQuota(true, isThisCompressed);

        // If the storage quota is -1, the percentage comes out as 0.
        int usagePercentage = getUsagePercent(quotaUsage, quota);
        // work out usage percent here, to send quota reminder email

        if (isThresholdReached(userSettings, usagePercentage))
        {
          if (!isListed(hasAlertedOrReminderedList, loginName))
          {
            logQuotaUsage(loginName, quotaUsage, quota);
            hasReminded = sendQuotaEmail(user, BackupQuotaReport.Type.BACKUP_QUOTA_REMINDER.name(), "", sendQuotaReminderThreshold);
            // Only a successful send records the key. A failed email is not remembered and is
            // evaluated again on the next run.
            if (hasReminded) hasAlertedOrReminderedList.add(loginName);
          }
        }
      }
      else
      {
        // Each destination of each backup set is checked on its own, with key
        // "login#destinationKey". A destination used by several sets gives the same key, so it
        // gets at most one reminder per run.
        for (BackupSet backupSet : user.getBackupSetList())
        {
          if (backupSet == null) continue;

          for (AbstractDestination destination : backupSet.getDestinationSettings().getDestinationList())
          {
            if (destination == null) continue;

            boolean isSystemDestination = destination instanceof SystemDestination;
            String destinationKey = User.getQuotaDestinationKey(destination);
            // Placeholder name, replaced below once a destination is chosen for a reminder.
            String destinationDisplay = "--";

            long quotaUsage = user.getQuotaUsage(destinationKey, isThisCompressed, isSystemDestination, destSettings);

            //work out which quota is in effect
            long quota = -1;

            // A shared quota takes precedence when both it and its per-destination bean are
            // enabled.
            if (sharedQuotaSettings != null && sharedQuotaSettings.isEnabled())
            {
              DestinationShareQuotaBean sharedQuotaBean = QuotaUtil.getSharedDestinationQuota(sharedQuotaSettings, destinationKey);
              if (sharedQuotaBean != null && sharedQuotaBean.isEnabled())
              {
                // The effective limit is derived from the shared quota and its max percentage by
                // QuotaUtil.getUsagePercentage, and it replaces the raw shared quota in both the
                // percentage and the log line.
                long afterMultiplyMaxPercentage = (long) QuotaUtil.getUsagePercentage(sharedQuotaBean.getQuota(), sharedQuotaBean.getMaxPercentage());
                int usagePercentage = getUsagePercent(quotaUsage, afterMultiplyMaxPercentage);
                // work out usage percent here, to send quota reminder email

                if (isThresholdReached(userSettings, usagePercentage))
                {
                  String hasRemindedKey = loginName + "#" + destinationKey;
                  if (!isListed(hasAlertedOrReminderedList, hasRemindedKey))
                  {
                    if (isSystemDestination)
                    {
                      // A system destination key is mapped back to its CBS destination id. If no
                      // configured destination has that id, continue moves to the next destination
                      // without sending anything.
                      String cbsDestId = User.getPreemptedDestinationOriginalID(destinationKey);
                      EditDestinationBean bean = CbsConfig.getDestinationConfig().getDestinationById(cbsDestId);
                      // skip system destinations that are no longer configured
                      if (bean != null)
                      {
                        destinationDisplay = bean.getName();
                      }
                      else
                        continue;
                    }
                    else
                    {
                      // A result of "--" means no localized name exists, so the destination's own
                      // name is used instead.
                      String localDestName = ReportUtil.getLocalizedDestinationName(language, destination);
                      if ("--".equals(localDestName))
                        destinationDisplay = destination.getName();
                      else
                        destinationDisplay = localDestName;
                    }

                    logQuotaUsage(loginName, quotaUsage, afterMultiplyMaxPercentage);
                    hasReminded = sendQuotaEmail(user, BackupQuotaReport.Type.BACKUP_QUOTA_REMINDER.name(), destinationDisplay, sendQuotaReminderThreshold);
                    if (hasReminded) hasAlertedOrReminderedList.add(hasRemindedKey);
                  }
                  // Once the shared limit is reached, this destination is finished whether or not
                  // an email was sent, and the per-user quotas below are not checked. Below the
                  // threshold, control falls through to them.
                  continue;
                }
              }
            }

            // A per-user destination quota applies only when the settings are enabled and not in
            // default mode. A missing or disabled bean leaves -1, so the fallback below runs.
            if (userQuotaSettings != null && userQuotaSettings.isEnabled() && !userQuotaSettings.isDefaultMode())
            {
              DestinationQuotaBean destinationQuotaBean = QuotaUtil.getEnabledDestinationQuota(userQuotaSettings, destinationKey);
              if (destinationQuotaBean != null && destinationQuotaBean.isEnabled())
                quota = destinationQuotaBean.getQuota();
              else
                quota = -1;
            }
            
            // The user's own destination quota list is the last resort. Each enabled entry with a
            // matching key overwrites quota, so the last one wins. If none matches, quota stays -1
            // and the usage percentage is 0.
            if (quota <= -1)
            {
              // the last matching destination quota setting takes effect
              for (com.ixdaria.obx.cxp.obs.DestinationQuotaBean destinationQuotaBean: user.getDestinationQuotaList())
              {
                if (destinationQuotaBean != null && destinationQuotaBean.isEnabled() 
                        && destinationKey.equals(destinationQuotaBean.getDestinationKey()))
                {
                  quota = destinationQuotaBean.getQuota();
                }
              }
            }
              
            int usagePercentage = getUsagePercent(quotaUsage, quota);
            // work out usage percent here, to send quota reminder email

            if (isThresholdReached(userSettings, usagePercentage))
            {
              String hasRemindedKey = loginName + "#" + destinationKey;
              if (!isListed(hasAlertedOrReminderedList, hasRemindedKey))
              {
                if (isSystemDestination)
                {
                  String cbsDestId = User.getPreemptedDestinationOriginalID(destinationKey);
                  EditDestinationBean bean = CbsConfig.getDestinationConfig().getDestinationById(cbsDestId);
                  // skip system destinations that are no longer configured
                  if (bean != null)
                  {
                    destinationDisplay = bean.getName();
                  }
                  else
                    continue;
                }
                else
                {
                  String localDestName = ReportUtil.getLocalizedDestinationName(language, destination);
                  if ("--".equals(localDestName))
                    destinationDisplay = destination.getName();
                  else
                    destinationDisplay = localDestName;
                }
                // Logs against whichever quota was chosen above: the per-user bean or the user's
                // own list.
                logQuotaUsage(loginName, quotaUsage, quota);
                hasReminded = sendQuotaEmail(user, BackupQuotaReport.Type.BACKUP_QUOTA_REMINDER.name(), destinationDisplay, sendQuotaReminderThreshold);
                if (hasReminded) hasAlertedOrReminderedList.add(hasRemindedKey);
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Exact string match by linear scan. "bob" and "bob#key" are different entries, and a null list
   * or key is never listed.
   */
  private boolean isListed(ArrayList<String> hasAlertedOrReminderedList, String isListedNameOrKey)
  {
    if (hasAlertedOrReminderedList == null || isListedNameOrKey == null) return false;
    
    for (String listedNameOrKey :hasAlertedOrReminderedList)
    {
      if ((isListedNameOrKey.equals(listedNameOrKey)))
        return true;
    }
    
    return false;
  }
    
  /**
   * Passes the usage percentage, the user's reminder threshold and 100 to
   * ReportManager.isWithinThreshold and returns its verdict.
   */
  private boolean isThresholdReached(UserSettings userSettings, int usagePercentage)
  {
    // a boolean when the comparison requirements are met.
    int sendQuotaReminderThreshold = EmailReportSettingsManager.getBackupQuotaReminderThreshold(userSettings);
    int one_hundered_percent = 100;

    return ReportManager.isWithinThreshold(usagePercentage, sendQuotaReminderThreshold, one_hundered_percent);
  }
  
  /**
   * Uses fixed bands, independent of the reminder threshold: 100% or more logs QuotaExceeded,
   * 90–99 QuotaAlert, 80–89 QuotaRemind, and below 80 nothing is logged. For example, 95% logs
   * QuotaAlert.
   */
  private void logQuotaUsage(String loginName, long quotaUsage, long quota)
  {
    int usagePercentage = getUsagePercent(quotaUsage, quota);

    SystemLog.Type quotaLogType = null;
    if (usagePercentage >= 100)
    {
      quotaLogType = SystemLog.Type.QuotaExceeded;
    }
    else if (usagePercentage >= 90)
    {
      quotaLogType = SystemLog.Type.QuotaAlert;
    }
    else if (usagePercentage >= 80)
    {
      quotaLogType = SystemLog.Type.QuotaRemind;
    }

    if (quotaLogType != null)
    {
      // Both sizes are formatted by ByteUtil.formatSize, and {1} is the truncated integer
      // percentage.
      String msg = MessageFormat.format("This user {0} has used more than {1}% of its quota ({2}/{3})", loginName, usagePercentage, ByteUtil.formatSize(quotaUsage), ByteUtil.formatSize(quota));
      ServerConfig.getSystemLogger().logEvent(msg, loginName, "", quotaLogType);
    }
  }

  /**
   * A quota of -1 means no limit was found and gives 0. Otherwise the ratio goes through
   * PercentUtil, and the int cast truncates the result.
   */
  private int getUsagePercent(long quotaUsage, long quota)
  {
    int usagePercentage = 0;
    if (quota != -1)
    {
      usagePercentage = (int) PercentUtil.percentToFloat(PercentUtil.percentOf(PercentUtil.ratioToPercent(quotaUsage, quota), PercentUtil.toPercent(100L)));
    }
    
    return usagePercentage;
  }

  /**
   * Each QuotaExceeded row becomes one alert email. A row is deleted after a successful send or
   * after any exception. A send that returns false leaves the row in the database for a later run.
   */
  public ArrayList<String> collectPendingAlerts() throws SQLException
  {
    ArrayList<String> list = new ArrayList<String>();

    DbsManager dbsManager = ServerConfig.getDbsManager();
    // A failure to list the rows is not caught here. It propagates as SQLException to execute.
    QuotaExceededIterator quotaExceededIterator = CbsConfig.getCbsDb().listQuotaExceeded();
    while (quotaExceededIterator.hasNext())
    {
      QuotaExceeded$Row row = quotaExceededIterator.next();
      if (row == null) continue;

      String loginName = row.getLoginName();
      String destinationKey = row.getDestinationKey();
      try
      {
        User user = dbsManager.getUser(loginName, "");

        String destination = ReportUtil.getDestinationDisplayName(user, destinationKey);
        UserSettings userSettings = PolicyUtil.getPolicy(user, false).getUserSettings();
        UserQuotaSettings userQuotaSettings = userSettings.getUserQuotaSettings();
        SharedQuotaSettings sharedQuotaSettings = userSettings.getSharedQuotaSettings();
        String quotaType = QuotaUtil.getQuotaType(user, sharedQuotaSettings, userQuotaSettings, false);

        // Total-quota alerts name no destination, even if the row carries a destination key.
        if ((User$QuotaType.TOTAL_QUOTA.name().equals(quotaType)))
        {
          // total quota alerts carry no destination name
          destination = "";
        }

        // Alerts pass -1 as the threshold, where reminders pass the user's configured value.
        boolean isAlerted = sendQuotaEmail(user, BackupQuotaReport.Type.BACKUP_QUOTA_ALERT.name(), destination, -1);
        if (isAlerted)
        {
          // Same key format as sendQuotaReports uses, so a user alerted here is skipped there.
          if (destinationKey != null && !"".equals(destinationKey))
            list.add(loginName + "#" + destinationKey);
          else
            list.add(loginName);
          CbsConfig.getCbsDb().removeQuotaExceededRecord(row);
        }
      }
      catch (Exception e)
      {
        // Any failure for this row, such as a user that cannot be loaded, deletes the pending
        // alert rather than retrying it, and logs the exception message.
        CbsConfig.getCbsDb().removeQuotaExceededRecord(row);
        ServerConfig.getSystemLogger().logEvent(threadName + "Exception=" + e.getMessage() + " Backup Quota Alert Pending Email deleted for " + loginName, loginName, "", Type.RoutineJobInfo);
      }
    }

    return list;
  }

  /**
   * The message format is chosen by report type. Any other type leaves an empty format, so the
   * success log line is empty.
   */
  private boolean sendQuotaEmail(User user, String quotaReportType, String destinationName, int sendQuotaReminderThreshold)
  {
    ServerConfig.getSystemLogger().logEvent(threadName + "Start: Sending backup quota report", user.getName(), "", Type.RoutineJobInfo);
    String sucMsgFmt = "";

    if (BackupQuotaReport.Type.BACKUP_QUOTA_ALERT.name().equals(quotaReportType))
    {
      // In MessageFormat, '' is an escaped single quote, so the message reads User='name'.
      sucMsgFmt = threadName + "User=''{0}'' backup quota is exceeded. User reminded by email.";
    }
    else if (BackupQuotaReport.Type.BACKUP_QUOTA_REMINDER.name().equals(quotaReportType))
    {
      sucMsgFmt = threadName + "User=''{0}'' backup quota close to limit User reminded by email.";
    }

    // The send result decides the success log line here and, in the callers, both recording the
    // key and deleting the alert row.
    boolean hasSent = EmailReportScheduler.sendBackupQuotaReminderReport(user, sendQuotaReminderThreshold, quotaReportType, destinationName);
    if (hasSent)
    {
      // The success message uses the display name from the users XML, not the raw login name.
      String i18nLoginName = ServerConfig.loadUsersXml().getDisplayName(user.getName());
      String successfulMsg = MessageFormat.format(sucMsgFmt, i18nLoginName);

      ServerConfig.getSystemLogger().logEvent(successfulMsg, user.getLongLoginName(), "", Type.RoutineJobInfo);
    }

    // Logged whether or not the email was sent.
    ServerConfig.getSystemLogger().logEvent(threadName + "End: Sending backup quota report", user.getLongLoginName(), "", Type.RoutineJobInfo);
    return hasSent;
  }
}
