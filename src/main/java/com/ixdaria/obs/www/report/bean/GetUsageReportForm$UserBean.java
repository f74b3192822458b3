/*
 * Holds one user's row for the usage report: identity strings, email addresses, three dates, job
 * and restore counters, byte totals and mailbox data, all fixed at construction. Each date getter
 * prints the formatted date and then the whole days elapsed since it. The elapsed days are
 * measured against the system clock at the moment of the call, so the same bean gives different
 * text on different days. Size getters return ByteUtil.formatSize text, while counters, mailbox
 * usage and the flag come back raw.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GetUsageReportForm$UserBean
{
   private String loginName;
   private String alias;
   private String owner;
   /**
    * The caller's list is kept without copying, so later changes to it show up in getEmails.
    */
   private ArrayList<String> emails;
   private Date registrationDate;
   private String type;
   private Date lastBackupDate;
   private Date lastLoginDate;
   private long totalBackupJobsRun;
   private long totalFilesRestored;
   private long totalRestoredSize;
   private long dataSize;
   private long retainSize;
   private long uploadSize;
   private long totalUploadSize;
   private long storageQuota;
   private long remainSize;
   private long uncompressedTotalFileSize;
   private long mailBoxUsage;
   private boolean hasMailBoxBackup;
   
   public GetUsageReportForm$UserBean()
   {
      // Defaults are empty strings, an empty email list, null dates, zeros and false. The date
      // getters call getTime() on their dates, so they need non-null dates and throw
      // NullPointerException on this default.
      this("", "", "", new ArrayList<String>(), null, "", null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false);
   }

   public GetUsageReportForm$UserBean(
                 String loginName, String alias, String owner,
                 ArrayList<String> emails, Date registrationDate, String type,
                 Date lastBackupDate, Date lastLoginDate, long totalBackupJobsRun,
                 long totalFilesRestored, long totalRestoredSize, long dataSize, long retainSize,
                 long uploadSize, long totalUploadSize, long storageQuota, long remainSize, long uncompressedTotalFileSize,
                 long mailBoxUsage, boolean hasMailBoxBackup)
   {
      super();
      this.loginName = loginName;
      this.alias = alias;
      this.owner = owner;
      this.emails = emails;
      this.registrationDate = registrationDate;
      this.type = type;
      this.lastBackupDate = lastBackupDate;
      this.lastLoginDate = lastLoginDate;
      this.totalBackupJobsRun = totalBackupJobsRun;
      this.totalFilesRestored = totalFilesRestored;
      this.totalRestoredSize = totalRestoredSize;
      this.dataSize = dataSize;
      this.retainSize = retainSize;
      this.uploadSize = uploadSize;
      this.totalUploadSize = totalUploadSize;
      this.storageQuota = storageQuota;
      this.remainSize = remainSize;
      this.uncompressedTotalFileSize = uncompressedTotalFileSize;
      this.mailBoxUsage = mailBoxUsage;
      this.hasMailBoxBackup = hasMailBoxBackup;
   }

   public String getLoginName()
   {
      return this.loginName;
   }

   public String getAlias()
   {
      return alias;
   }

   public String getOwner()
   {
      return owner;
   }

   /**
    * Joins the entries in list order with ", " between them and none before the first. A null or
    * empty list gives "". For example, [first, second] gives "first, second".
    */
   public String getEmails()
   {
      // 50 is only the starting capacity; the buffer grows as needed.
      StringBuffer emailsBuf = new StringBuffer(50);
      for(int i = 0; emails != null && i < emails.size(); i++) {
         if(i != 0) {
            emailsBuf.append(", ");
         }
         emailsBuf.append(emails.get(i));
      }
      return emailsBuf.toString();
   }

   /**
    * Epoch milliseconds with no formatting, unlike getRegistrationDate.
    */
   public long getRegistrationTime()
   {
      return this.registrationDate.getTime();
   }
   
   /**
    * The day count is elapsed milliseconds divided by 86,400,000 with integer division, so partial
    * days are dropped: 36 hours gives "(1 day)" and 50 hours gives "(2 days)". The "s" is added
    * only when the count is above 1, so less than a day prints "(0 day)". A registration date in
    * the future gives a negative count.
    */
   public String getRegistrationDate()
   {
      // whole days elapsed since registration
      long regDaysDuration = (System.currentTimeMillis() - registrationDate.getTime()) / (24*60*60*1000);
      
      // The date part comes from dateMask, else dd-MM-yy, and the time part from
      // timeMaskWithoutSecond, else HH:mm. A mask counts as set only when it is non-null and
      // non-empty.
      if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
         if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
            return DateUtil.format(registrationDate, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US) +
                   " (" + Long.toString(regDaysDuration) + " day" + (regDaysDuration > 1 ? "s" : "") + ")";
         else
            return DateUtil.format(registrationDate, ServerConfig.dateMask + " HH:mm", Locale.US) +
                   " (" + Long.toString(regDaysDuration) + " day" + (regDaysDuration > 1 ? "s" : "") + ")";
      else if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
         return DateUtil.format(registrationDate, "dd-MM-yy " + ServerConfig.timeMaskWithoutSecond, Locale.US) +
                " (" + Long.toString(regDaysDuration) + " day" + (regDaysDuration > 1 ? "s" : "") + ")";
      else
         return DateUtil.format(registrationDate, "dd-MM-yy HH:mm", Locale.US) +
                " (" + Long.toString(regDaysDuration) + " day" + (regDaysDuration > 1 ? "s" : "") + ")";
   }

   public String getType()
   {
      return type;
   }

   public String getLastBackupDate()
   {
      // A date whose getTime() is 0 returns an empty string before any day count or formatting.
      if(lastBackupDate.getTime() == 0)
         return "";
      // Uses the same truncating day arithmetic and plural rule as getRegistrationDate.
      long lastBackupDuration = (System.currentTimeMillis() - lastBackupDate.getTime()) / (24*60*60*1000);
      if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
         if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
            return DateUtil.format(lastBackupDate, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US) +
                   " (" + Long.toString(lastBackupDuration) + " day" + (lastBackupDuration > 1 ? "s" : "") + ")";
         else
            return DateUtil.format(lastBackupDate, ServerConfig.dateMask + " HH:mm", Locale.US) +
                   " (" + Long.toString(lastBackupDuration) + " day" + (lastBackupDuration > 1 ? "s" : "") + ")";
      else if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
         return DateUtil.format(lastBackupDate, "dd-MM-yy " + ServerConfig.timeMaskWithoutSecond, Locale.US) +
                " (" + Long.toString(lastBackupDuration) + " day" + (lastBackupDuration > 1 ? "s" : "") + ")";
      else
         return DateUtil.format(lastBackupDate, "dd-MM-yy HH:mm", Locale.US) +
                " (" + Long.toString(lastBackupDuration) + " day" + (lastBackupDuration > 1 ? "s" : "") + ")";
   }

   public String getLastLoginDate()
   {
      // A zero epoch time returns an empty string here too; the remaining steps match
      // getLastBackupDate.
      if(lastLoginDate.getTime() == 0)
         return "";
      long lastLoginDuration = (System.currentTimeMillis() - lastLoginDate.getTime()) / (24*60*60*1000);
      if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
         if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
            return DateUtil.format(lastLoginDate, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US) +
                   " (" + Long.toString(lastLoginDuration) + " day" + (lastLoginDuration > 1 ? "s" : "") + ")";
         else
            return DateUtil.format(lastLoginDate, ServerConfig.dateMask + " HH:mm", Locale.US) +
                   " (" + Long.toString(lastLoginDuration) + " day" + (lastLoginDuration > 1 ? "s" : "") + ")";
      else if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
         return DateUtil.format(lastLoginDate, "dd-MM-yy " + ServerConfig.timeMaskWithoutSecond, Locale.US) +
                " (" + Long.toString(lastLoginDuration) + " day" + (lastLoginDuration > 1 ? "s" : "") + ")";
      else
         return DateUtil.format(lastLoginDate, "dd-MM-yy HH:mm", Locale.US) +
                " (" + Long.toString(lastLoginDuration) + " day" + (lastLoginDuration > 1 ? "s" : "") + ")";
   }

   public long getTotalBackupJobsRun()
   {
      return totalBackupJobsRun;
   }

   /**
    * Combines the file count with the size in brackets. For example, 12 files print as "12 (" plus
    * the ByteUtil.formatSize text plus ")".
    */
   public String getTotalFilesRestored()
   {
      return this.totalFilesRestored + " (" + ByteUtil.formatSize(this.totalRestoredSize, 2) + ")";
   }

   /**
    * The size getters below format their raw byte fields again on every call.
    */
   public String getDataSize()
   {
      return ByteUtil.formatSize(this.dataSize, 2);
   }
   
   public String getRetainSize()
   {
      return ByteUtil.formatSize(this.retainSize, 2);
   }

   public String getUploadSize()
   {
      return ByteUtil.formatSize(this.uploadSize, 2);
   }
   
   public String getTotalUploadSize()
   {
      return ByteUtil.formatSize(this.totalUploadSize, 2);
   }

   /**
    * Unlike StorageSummaryBean, a zero quota here still goes through ByteUtil.formatSize rather than
    * printing "0".
    */
   public String getStorageQuota()
   {
      return ByteUtil.formatSize(this.storageQuota, 2);
   }
   /**
    * No zero-quota case here, unlike StorageSummaryBean.getRemainSize, which prints "0" when its
    * quota is zero.
    */
   public String getRemainSize()
   {
      return ByteUtil.formatSize(this.remainSize, 2);
   }
   
   public String getUncompressedTotalFileSize()
   {
      return ByteUtil.formatSize(this.uncompressedTotalFileSize, 2);
   }
   
   /**
    * Returned as a raw long with no ByteUtil formatting, unlike the size getters.
    */
   public long getMailBoxUsage()
   {
      return this.mailBoxUsage;
   }
   
   /**
    * Named getHasMailBoxBackup, so JavaBeans property access finds it as hasMailBoxBackup.
    */
   public boolean getHasMailBoxBackup()
   {
      return this.hasMailBoxBackup;
   }
}
