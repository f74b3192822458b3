/*
 * Static helpers for building and mailing backup reports: date and duration formatting, SMTP
 * server selection with a failure back-off, missed-backup detection from the backup job summary
 * log, destination and language name lookups, status colors, branded texts and the server URL used
 * in links. The class holds no state of its own beyond three constant colors. The shared state
 * lives in the configuration bean from CbsConfig.getConfigBean(), whose SMTP entries are both read
 * and updated by getSmtpServerListForOwner and markSmtpConnectionFailed. Branded texts combine a
 * language code with a CustomProperties obtained through getBrandingProperties and read resource
 * messages from WebResources. Many one-line public methods only forward to another method under a
 * second name.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.cloud.mail.SmtpOAuth2Helper;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMimeCertManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.BackupLog;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.EmailLogo;
import com.ixdaria.cbs.PercentUtil;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.email.TestSmtpConn;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.awt.Color;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ReportUtil implements IConstant, ConsolidatedReport {
   /**
    * Returns "--" for a null destination. A LocalDestination is shown by its top directory, and
    * any other destination as "name (id)".
    */
   public static String describeDestination(String label, AbstractDestination destination) {
      if (destination == null) {
         return "--";
      } else {
         return destination.getClass() == LocalDestination.class ? destination.getTopDir() : destination.getName() + " (" + destination.getID() + ")";
      }
   }

   /** describeDestination under the names the v10 report jobs use (they pass the report language first). */
   public static String getDestinationDescription(String language, AbstractDestination destination) { return describeDestination(language, destination); }
   public static String getLocalizedDestinationName(String language, AbstractDestination destination) { return describeDestination(language, destination); }

   /**
    * Counts whole 24-hour spans of elapsed milliseconds, truncated toward zero. For example, 36
    * hours apart gives 1, and an end before the start gives a negative count.
    */
   public static int daysBetween(Date start, Date end) {
      return (int) ((end.getTime() - start.getTime()) / 86400000L);
   }

   public static int getDaysBetween(Date start, Date end) { return daysBetween(start, end); }

   /**
    * Drops leading zero units but keeps inner zeros. For example, 3725 gives "1 hour(s) 2 min(s) 5
    * sec(s)", 3605 gives "1 hour(s) 0 min(s) 5 sec(s)", 125 gives "2 min(s) 5 sec(s)" and 45 gives
    * "45 sec(s)".
    */
   public static String formatDuration(int seconds) {
      int hours = seconds / 3600;
      int minutes = seconds % 3600 / 60;
      int secs = seconds % 60;
      return (hours > 0 ? hours + " hour(s) " + minutes + " min(s) " + secs + " sec(s)" : (minutes > 0 ? minutes + " min(s) " + secs + " sec(s)" : secs + " sec(s)"));
   }

   /**
    * Treats the seconds as an offset from the epoch and formats it in UTC, so no local zone shift
    * applies. For example, 3725 gives "01:02:05". A value of a day or more wraps, because HH shows
    * only the hour within the day.
    */
   public static String formatTimeOfDay(int seconds) {
      seconds *= 1000;
      TimeZone timeZone = TimeZone.getTimeZone("UTC");
      SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
      format.setTimeZone(timeZone);
      return format.format(new Date(seconds));
   }

   /**
    * An empty admin name makes the loop keep only servers with no owner, so this returns the
    * system-wide SMTP servers.
    */
   public static List<MailServer> getSmtpServerList() {
      return getSmtpServerListForOwner("");
   }

   /** getSmtpServerList/getSmtpServerListForOwner under the names (and ArrayList type) the other report classes use. */
   public static ArrayList getSmtpServers() { return new ArrayList(getSmtpServerList()); }
   public static ArrayList getSmtpServers(String adminName) { return new ArrayList(getSmtpServerListForOwner(adminName)); }
   public static ArrayList getSmtpServersForOwner(String adminName) { return getSmtpServers(adminName); }
   public static ArrayList getSmtpServersByOwner(String adminName) { return getSmtpServers(adminName); }

   /**
    * Builds a MailServer for each configured SMTP entry the admin may use that is not in its
    * failure back-off. The check mutates the shared config entries, because stale failure counters
    * are reset here.
    */
   public static List<MailServer> getSmtpServerListForOwner(String adminName) {
      List smtpServers = CbsConfig.getConfigBean().getSmtpServersCol();
      LinkedList servers = new LinkedList();
      Iterator iterator = smtpServers.iterator();

      while (iterator.hasNext()) {
         EditConfigBean.SMTP smtp = (EditConfigBean.SMTP) iterator.next();
         // With an admin name, servers that AccountManager reports as restricted for that admin
         // are skipped. With an empty name, only unowned servers pass.
         if (adminName.length() > 0) {
            if (AccountManager.isAdminRestricted(AccountManager.getAdminByName(adminName), smtp.getOwner())) {
               continue;
            }
         } else if (smtp.getOwner().length() > 0) {
            continue;
         }

         // Skip a server that failed more than 3 times within the last 15 minutes; reset older failures
         long lastConnectionFailed = smtp.getLastConnectionFailed();
         int failedCount = smtp.getFailedCount();
         if (lastConnectionFailed > 0L) {
            // Example within the 900000 ms (15 minute) window: a server with a failure 10 minutes
            // ago and a count of 4 is skipped, while a count of 3 is still used. A failure 20
            // minutes ago clears both counters, and the server is used again.
            if (System.currentTimeMillis() - lastConnectionFailed <= 900000L) {
               if (failedCount > 3) {
                  continue;
               }
            } else {
               smtp.setLastConnectionFailed(-1L);
               smtp.setFailedCount(0);
            }
         }

         // The auth user and password are passed only when auth is on, and the protocol only when
         // secure. The sender's S/MIME key and certificate are decoded only when encryption is
         // enabled for it, and null is passed otherwise.
         servers.add(new MailServer(SmtpOAuth2Helper.create(TestSmtpConn.getAppSetting(smtp), smtp.getOAuthTokens()), smtp.getHostName(),
                                 smtp.isAuth() ? smtp.getAuthUser() : "", smtp.isAuth() ? smtp.getAuthPwd() : "", String.valueOf(smtp.getPort()) /* SMTP keeps an int port */, smtp.isSecureProtocol() ? smtp.getProtocol() : "", smtp.getTls(),
                                 new MailAddress(smtp.getReportSender().getName(), smtp.getReportSender().getEmail(), smtp.getReportSender().isEnableEncryption() ? SMimeCertManager.decodePrivateKey(smtp.getReportSender().getKeyStore()) : null, smtp.getReportSender().isEnableEncryption() ? SMimeCertManager.decodeCertificate(smtp.getReportSender().getCertificate()) : null)));
      }

      // Fall back to the system-wide servers when the admin has none of its own
      if (!ServerConfig.resetRetentionPolicy() || !servers.isEmpty() || "".equals(adminName)) {
         return servers;
      } else {
         return getSmtpServerList();
      }
   }

   /**
    * Applies the same owner filter as getSmtpServerListForOwner and marks every matching server as
    * failed now, not just one of them. After four such calls within 15 minutes, those servers drop
    * out of that list until the window passes.
    */
   public static void markSmtpConnectionFailed(String adminName) {
      Iterator iterator = CbsConfig.getConfigBean().getSmtpServersCol().iterator();

      while (iterator.hasNext()) {
         EditConfigBean.SMTP smtp = (EditConfigBean.SMTP) iterator.next();
         if (adminName.length() > 0) {
            if (AccountManager.isAdminRestricted(AccountManager.getAdminByName(adminName), smtp.getOwner())) {
               continue;
            }
         } else if (smtp.getOwner().length() > 0) {
            continue;
         }

         smtp.setLastConnectionFailed(System.currentTimeMillis());
         int failedCount = smtp.getFailedCount();
         // A count of zero or below restarts at 1. This covers the zero left by the reset in
         // getSmtpServerListForOwner.
         smtp.setFailedCount(failedCount > 0 ? failedCount + 1 : 1);
      }

   }

   /**
    * Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. They are set to the
    * last millisecond of the day in the default time zone.
    */
   public static Date endOfDay(Date date) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.set(11, 23);
      calendar.set(12, 59);
      calendar.set(13, 59);
      calendar.set(14, 999);
      return calendar.getTime();
   }

   /**
    * A separator plus a space goes before each item once the result is non-empty. For example,
    * ["a","b"] with "," gives "a, b". Leading empty items add no separator, so ["","b"] gives "b",
    * and an empty list gives "".
    */
   public static String join(ArrayList<String> items, String separator) {
      String result = "";

      String item;
      for (Iterator iterator = items.iterator(); iterator.hasNext(); result = result + item) {
         item = (String) iterator.next();
         if (!"".equals(result)) {
            result = result + separator + " ";
         }
      }

      return result;
   }

   /**
    * Sets the same Calendar fields to zero, in the default time zone, giving midnight at the start
    * of the day.
    */
   public static Date startOfDay(Date date) {
      Date originalDate = date;
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      return calendar.getTime();
   }

   /**
    * Both dates are truncated to midnight first. Date.compareTo returns -1, 0 or 1, so the result
    * is true when the first day is before or equal to the second, not only when they are the same
    * day.
    */
   public static boolean isSameDay(Date first, Date second) {
      int comparison = startOfDay(first).compareTo(startOfDay(second));
      return comparison == -1 || comparison == 0;
   }

   /** isSameDay (first's day is not after second's) / startOfDay / nextDay under the names the other report classes use. */
   public static boolean isNotAfterDay(Date first, Date second) { return isSameDay(first, second); }
   public static Date truncateToDay(Date date) { return startOfDay(date); }
   public static Date getNextDay(Date date) { return nextDay(date); }

   public static Date nextDay(Date date) {
      return addDays(date, 1);
   }

   /**
    * Works on a copy, so the given Date is left unchanged. Calendar field 5 is the day of month,
    * and add rolls over months and years; for example, the 31st of January plus 1 is the 1st of
    * February.
    */
   public static Date addDays(Date date, int days) {
      Date result = new Date(date.getTime());
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(result);
      calendar.add(5, days);
      result.setTime(calendar.getTime().getTime());
      return result;
   }

   public static ArrayList<BackupJobLogRecord> getMissedBackups(User user, long startTime, long endTime) {
      ArrayList records = new ArrayList();
      collectMissedBackups(user, startTime, endTime, records);
      return records;
   }

   /**
    * Reads the summary log records in [startTime, endTime] for the user's name. For each record it
    * resolves the login name to a user name and finds that user's backup set. The record is added
    * when its status or the cluster's DAG final status marks it as missed.
    */
   private static void collectMissedBackups(User user, long startTime, long endTime, ArrayList<BackupJobLogRecord> result) {
      DbsManager manager = ServerConfig.removeUnsafeUserXmlValues();
      List logs = ServerConfig.getInstance().getBackupJobSummaryLog().listRecords(startTime, endTime, user.getName(), new LoginUser(), false);
      if (logs != null) {
         Iterator iterator = logs.iterator();

         while (iterator.hasNext()) {
            BackupJobLogRecord record = (BackupJobLogRecord) iterator.next();
            if (record != null) {
               String loginName = record.getLoginName();
               String userName = ServerConfig.loadUsersXml().resolveUserName(loginName);
               String jobId = record.getJobID();
               String backupSetName = record.getBackupSet();
               String status = record.getStatus();
               boolean missed = false;

               User backupUser;
               BackupSet backupSet = null;
               // Any exception while looking up the user or backup set skips the record entirely,
               // even one whose status is BS_STOP_MISSED_BACKUP.
               try {
                  backupUser = manager.getUser(userName);
                  if (backupUser != null) {
                     backupSet = backupUser.getBackupSet(backupSetName);
                  }
               } catch (Exception e) {
                  continue;
               }

               // Cluster backup sets count as missed when the DAG final status reports a missed part
               if (backupSet != null) {
                  String jobPath = manager.getPathHelper().getJobPath(backupUser.getHomeDir(), backupSet.getID(), jobId);
                  // The DAG status is read only for cluster sets whose job directory exists on
                  // disk. A missing user or backup set leaves only the plain status check.
                  if (backupSet.isCluster() && FileUtil.exists(new File(jobPath))) {
                     String dagStatus = Util.getDagFinalStatus(backupUser, backupSet, jobId, false, null, record, true);
                     if ("BS_MISSED_DATABASE".equals(dagStatus) || "BS_VIRTUAL_MACHINE".equals(dagStatus) || "BS_PUBLIC_FOLDER".equals(dagStatus) || "BS_MISSED_SCHEDULE_HOST".equals(dagStatus)) {
                        missed = true;
                     }
                  }
               }

               if ("BS_STOP_MISSED_BACKUP".equals(status)) {
                  missed = true;
               }

               if (missed) {
                  result.add(record);
               }
            }
         }
      }

   }

   /**
    * Converts value and total to PercentUtil values, takes their ratio, scales it by 100 and casts
    * the result to int.
    */
   public static int toPercent(long value, long total) {
      return (int) PercentUtil.percentToFloat(
              PercentUtil.percentOf(PercentUtil.ratioToPercent(PercentUtil.toPercent(value), PercentUtil.toPercent(total)), PercentUtil.toPercent(100L)));
   }

   /**
    * Scans every backup set of the user and stops at the first destination whose key matches. Null
    * or empty input and no match all give "".
    */
   public static String getDestinationDisplayName(User user, String destinationKey) {
      if (user != null && destinationKey != null && !"".equals(destinationKey)) {
         Iterator backupSets = user.getBackupSetList().iterator();

         while (backupSets.hasNext()) {
            BackupSet backupSet = (BackupSet) backupSets.next();
            Iterator destinations = backupSet.getDestinationSettings().getDestinationList().iterator();

            while (destinations.hasNext()) {
               AbstractDestination destination = (AbstractDestination) destinations.next();
               if (destination instanceof IDestination && ((IDestination) destination).getDestinationKey().equals(destinationKey)) {
                  EditDestinationBean bean = null;
                  // System destinations are resolved by ID against the configured destination
                  // list. Others get an edit bean built as "pool" or "single" from the destination
                  // itself. Either way the result is "name (id)", or "" when no bean is found.
                  if (destination instanceof SystemDestination) {
                     Iterator systemDestinations = CbsConfig.getConfigBean().getDestinationsCol().iterator();

                     while (systemDestinations.hasNext()) {
                        EditDestinationBean candidate = (EditDestinationBean) systemDestinations.next();
                        if (destination.getID().equals(candidate.getID())) {
                           bean = candidate;
                           break;
                        }
                     }
                  } else {
                     bean = EditUser.getEditDestinationBean(false, destination, destination instanceof PooledDestination ? "pool" : "single", false, true, "EditBackupSetBean", null, null, true, false, null);
                  }

                  return bean != null ? bean.getName() + " (" + bean.getID() + ")" : "";
               }
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * A preempted ID is first mapped back to its original ID. The configured destinations are then
    * searched linearly, giving the first matching name or "" if none match. Null throws
    * IllegalArgumentException.
    */
   public static String getSystemDestinationName(String destinationId) {
      if (destinationId == null) {
         throw new IllegalArgumentException("[ReportUtil.getSystemDestinationName] sDestinationID cannot be null");
      } else {
         String originalId = User.isPreemptedDestination(destinationId) ? User.getPreemptedDestinationOriginalID(destinationId) : destinationId;
         Iterator iterator = java.util.Arrays.asList(CbsConfig.getConfigBean().getDestinations()).iterator();

         EditDestinationBean bean;
         do {
            if (!iterator.hasNext()) {
               return "";
            }

            bean = (EditDestinationBean) iterator.next();
         } while (!bean.getID().equals(originalId));

         return bean.getName();
      }
   }

   /**
    * Non-system destinations return their own name. System ones are looked up by original ID in
    * the configured list, as in getSystemDestinationName.
    */
   public static String getDestinationName(AbstractDestination destination) {
      if (destination == null) {
         throw new IllegalArgumentException("[ReportUtil.getDestinationName] dest cannot be null");
      } else if (!(destination instanceof SystemDestination)) {
         return destination.getName();
      } else {
         String originalId = User.isPreemptedDestination(destination) ? User.getPreemptedDestinationOriginalID(destination.getID()) : destination.getID();
         Iterator iterator = CbsConfig.getConfigBean().getDestinationsCol().iterator();

         EditDestinationBean bean;
         do {
            if (!iterator.hasNext()) {
               return "";
            }

            bean = (EditDestinationBean) iterator.next();
         } while (!originalId.equals(bean.getID()));

         return bean.getName();
      }
   }

   /**
    * For example, 5 gives "<tr><td colspan=5>No Records</td></tr>".
    */
   public static String noRecordsRow(int columns) {
      return "<tr><td colspan=" + columns + ">No Records</td></tr>";
   }

   /**
    * Returns a modifiable one-element list holding the e-mail logo file for the given name.
    */
   public static ArrayList<File> getFileList(String name) {
      return new ArrayList(Arrays.asList(new File(EmailLogo.getEmailLogoPath(name))));
   }

   /** getFileList under the names the other report classes use. */
   public static ArrayList<File> toFileList(String name) { return getFileList(name); }
   public static ArrayList<File> singleFileList(String name) { return getFileList(name); }

   public static ArrayList<String> getDefaultImages() { return getDefaultImageNames(); }

   /**
    * The users of a consolidated report grouped by the e-mail of each of their contacts (006 ConsolidatedReport
    * sends one report per address), as the v7 ReportUtil.groupUsersByContactEmail: a user with several contacts is
    * under each of their e-mails, a user without contacts is in no group.
    */
   public static java.util.HashMap<String, ArrayList<User>> groupUsersByContactEmail(java.util.Collection<User> users) {
      java.util.HashMap<String, ArrayList<User>> grouped = new java.util.HashMap<String, ArrayList<User>>();
      for (User u : users) {
         for (com.ixdaria.obx.cxp.cloud.Contact contact : u.getContactList()) {
            // A user with two contacts sharing one e-mail is added to that group twice.
            grouped.computeIfAbsent(contact.getEmail(), k -> new ArrayList<User>()).add(u);
         }
      }
      return grouped;
   }

   public static ArrayList<String> getDefaultImageNames() {
      return new ArrayList(Arrays.asList("default.large.gif"));
   }

   /**
    * The language code is matched against the supported list, and its index selects the property
    * name of its display text. An unsupported code gives "".
    */
   public static String getLanguageName(String language) {
      String[] languages = WebResources.getSupportLanguages();

      for (int i = 0; i < languages.length; ++i) {
         if (language.equals(languages[i])) {
            return WebResources.getLanguageMessage(language, WebResources.getLanguagePropertyName(i));
         }
      }

      return "";
   }

   /** The status colors, the values the report generators of the tree use (006 ReportGenerator / 010 ReportGenerator2 okColor, warnColor, errorColor). */
   public static final Color colorOk = new Color(0, 204, 0);
   public static final Color colorWarn = new Color(255, 102, 0);
   public static final Color colorError = new Color(255, 0, 0);

   /**
    * OK-type statuses give colorOk; warning, interrupted and stopped statuses give colorWarn; any
    * other value, including null or an unknown status, gives colorError.
    */
   // Stop codes as BackupLog names them: COMPLETED = STOP_SUCCESS, COMPLETED_WITH_WARNING = STOP_SUCCESS_WITH_WARNING,
   // INTERRUPTED = STOP_BY_SCHEDULER (SchedulerInterrupted), STOPPED = STOP_BY_USER (UserInterrupted);
   // ShowBackupJobForm (in no copy).STATUS_WARNING = BackupLog.STATUS_WARNING (the with-warning end status).
   public static Color getStatusColor(String status) {
      // OK codes are checked first, then warning-type codes. Note that "ErrorInterrupted" and
      // "BS_STOP_BY_ERROR" fall in the warning group, so they give colorWarn, not colorError.
      return !"jsp.system.log.backupJob.jsp.Status.NoFilesBackedUp".equals(status) && !"jsp.system.log.backupJob.jsp.Status.OK".equals(status) && !BackupLog.STOP_SUCCESS.equals(status) ? (
              !BackupLog.STATUS_WARNING.equals(status) && !"jsp.system.log.backupJob.jsp.Status.CompletedWithWarn".equals(status) && !"GLOBAL.BackupJob.Status.SchedulerInterrupted".equals(status) && !"jsp.system.log.backupJob.jsp.Status.UserInterrupted".equals(status) && !"jsp.system.log.backupJob.jsp.Status.ErrorInterrupted".equals(status) && !BackupLog.STOP_SUCCESS_WITH_WARNING.equals(
              status) && !BackupLog.STOP_BY_SCHEDULER.equals(status) && !BackupLog.STOP_BY_USER.equals(status) && !"BS_STOP_BY_ERROR".equals(status) ? colorError : colorWarn) : colorOk;
   }

   /**
    * Gives lower-case two-digit hex per channel. For example, colorWarn gives "#ff6600" and
    * colorOk gives "#00cc00".
    */
   public static String toHexColor(Color color) {
      return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
   }

   /** getBrandingProperties under the name ListProxmoxVERestoreSource uses. */
   public static CustomProperties getCustomProperties(String owner) { return getBrandingProperties(owner); }

   /** The branding texts under the names 009 ReportManager uses (via ReportPropertiesUtil); the logo's alt text is the company name, as the 006 ReportManager sets img-alt. */
   public static String getImgAlt(String language, CustomProperties properties) { return getCompanyName(language, properties); }
   public static String getSupportTeam(String language, CustomProperties properties) { return getSupportTeamName(language, properties); }
   public static String getFooter1(String language, CustomProperties properties) { return getFooterText(language, properties); }
   public static String getClientDownloadLabel(String clientType, String language, CustomProperties properties) { return getProductShortName(clientType, language, properties); }
   /**
    * Copies the list into an ArrayList because join takes only that type.
    */
   public static String joinList(List<String> items, String separator) { return join(new ArrayList<String>(items), separator); }

   /**
    * An owner with no client branding gets BrandingManager.defaultProperties in place of null.
    */
   public static CustomProperties getBrandingProperties(String owner) {
      CustomProperties properties = CbsConfig.getBrandingManager().getClientCustomPropertiesById(owner);
      if (properties == null) {
         properties = com.ixdaria.cbs.BrandingManager.defaultProperties;
      }

      return properties;
   }

   /**
    * Null product or language and any product other than "OBM" or "ACB" give "". Without
    * properties, the plain download resource message is used. With properties, the branding
    * short-name key is looked up, with "" passed in as the current value.
    */
   public static String getProductShortName(String product, String language, CustomProperties properties) {
      String name = "";
      if (product != null && language != null) {
         if (properties == null) {
            if ("OBM".equals(product)) {
               name = WebResources.getPropertiesMessage(language, properties, "jsp.system.download.OBM");
            } else if ("ACB".equals(product)) {
               name = WebResources.getPropertiesMessage(language, properties, "jsp.system.download.ACB");
            }
         } else {
            String key;
            if ("OBM".equals(product)) {
               key = CustomProperties$BrandingInfo.OBM_SHORT_NAME.getKey();
            } else {
               if (!"ACB".equals(product)) {
                  return name;
               }

               key = CustomProperties$BrandingInfo.ACB_SHORT_NAME.getKey();
            }

            name = BrandingManager.getGroupMessageValue(name, CustomPropertiesBean$Group.BRANDING_INFO, key, language, properties, false);
         }

         return name;
      } else {
         return name;
      }
   }

   /**
    * The resource text is read first and passed to the branding lookup for CBS_FULL_NAME. That
    * lookup runs only when properties are given.
    */
   public static String getCompanyName(String language, CustomProperties properties) {
      String name = "";
      if (language == null) {
         return name;
      } else {
         name = WebResources.getPropertiesMessage(language, properties, "Global.Label.CompanyName");
         return properties == null ? name : BrandingManager
                 .getGroupMessageValue(name, CustomPropertiesBean$Group.BRANDING_INFO, CustomProperties$BrandingInfo.CBS_FULL_NAME.getKey(), language, properties, false);
      }
   }

   /**
    * Unlike the other branded texts, there is no branding-group lookup; properties go only to the
    * resource message read.
    */
   public static String getEmailTitle(String language, CustomProperties properties) {
      String title = "";
      if (language == null) {
         return title;
      } else {
         title = WebResources.getPropertiesMessage(language, properties, "jsp.cbs.obs.report.general.EmailTitle");
         return title;
      }
   }

   /**
    * Follows the same two steps as getCompanyName, but uses the SUPPORT_TEAM branding key.
    */
   public static String getSupportTeamName(String language, CustomProperties properties) {
      String name = "";
      if (language == null) {
         return name;
      } else {
         name = WebResources.getPropertiesMessage(language, properties, "jsp.cbs.obs.report.general.IxdariaSupportTeam");
         return properties == null ? name : BrandingManager
                 .getGroupMessageValue(name, CustomPropertiesBean$Group.BRANDING_INFO, CustomProperties$BrandingInfo.SUPPORT_TEAM.getKey(), language, properties, false);
      }
   }

   public static String getFooterText(String language, CustomProperties properties) {
      String footer = "";
      if (language == null) {
         return footer;
      } else {
         footer = WebResources.getPropertiesMessage(language, properties, "jsp.cbs.obs.report.general.Footer1");
         return properties == null ? footer : UpdateBranding.replaceProp(BrandingManager
                 .getGroupMessageValue(footer, CustomPropertiesBean$Group.BRANDING_INFO, CustomProperties$BrandingInfo.COMPANY_COPYRIGHT.getKey(),
                         language, properties, false), properties, IConstant.SupportedLanguages.getLang(language), false);
      }
   }

   /**
    * An empty or unknown admin gets the system URL from the config. An admin with an owner uses
    * the owner's host and connector if that owner exists, or its own otherwise.
    */
   public static String getServerUrl(String adminName) {
      if (adminName != null && !"".equals(adminName)) {
         Admin admin = AccountManager.getAdminByName(adminName);
         if (admin == null) {
            return getDefaultServerUrl();
         } else if (admin.getOwner() != null && !"".equals(admin.getOwner())) {
            Admin owner = AccountManager.getAdminByName(admin.getOwner());
            return owner == null ? buildServerUrlForPort(admin.getHostname(), admin.getConnector()) :
                    buildServerUrlForPort(owner.getHostname(), owner.getConnector());
         } else {
            return buildServerUrlForPort(admin.getHostname(), admin.getConnector());
         }
      } else {
         return getDefaultServerUrl();
      }
   }

   private static String getDefaultServerUrl() {
      EditConfigBean config = CbsConfig.getConfigBean();
      return buildUrl(config.getProtocol(), config.getHostname(), config.getPort());
   }

   private static String buildUrl(String protocol, String host, String port) {
      if ("".equals(port)) {
         port = Integer.toString("https".equalsIgnoreCase(protocol) ? 443 : 80);
      }

      return protocol.toLowerCase(Locale.ENGLISH) + "://" + host + ":" + port;
   }

   private static String buildServerUrlForPort(String host, String connector) {
      // The connector may be given as "address:port"; only the port is used
      int separator = connector.indexOf(":");
      if (separator > 0) {
         connector = connector.substring(separator + 1);
      }

      EditConfigBean.WebServerBean webServer = findWebServer(connector);
      return buildWebServerUrl(host, webServer);
   }

   /**
    * No matching web server gives "". An AJP connector is linked as https on port 443. "https" and
    * "https-nio2" give https with the server's port, and any other protocol gives http.
    */
   private static String buildWebServerUrl(String host, EditConfigBean.WebServerBean webServer) {
      if (webServer == null) {
         return "";
      } else if ("ajp".equalsIgnoreCase(webServer.getProtocol())) {
         return buildUrl("https", host, Integer.toString(443));
      } else {
         String protocol = !"https".equalsIgnoreCase(webServer.getProtocol()) && !"https-nio2".equalsIgnoreCase(webServer.getProtocol()) ? "http" : "https";
         return buildUrl(protocol, host, webServer.getPort());
      }
   }

   /**
    * Returns the first configured web server whose port string equals the given one, or null.
    */
   private static EditConfigBean.WebServerBean findWebServer(String port) {
      Iterator iterator = CbsConfig.getConfigBean().getWebServersCol().iterator();

      EditConfigBean.WebServerBean webServer;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         webServer = (EditConfigBean.WebServerBean) iterator.next();
      } while (!StringUtil.isEqual(port, webServer.getPort()));

      return webServer;
   }

   /**
    * Parses the "yyyy-MM-dd-HH-mm-ss" form and reformats it with the language's date-time pattern
    * and locale. A string that fails to parse is returned unchanged.
    */
   public static String formatTimestamp(String timestamp, String language) {
      try {
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
         long time = format.parse(timestamp).getTime();
         String formatted = DateUtil.formatDate(new Date(time), DateUtil.getDateTimePattern(language, true, true), WebResources.getLocale(language));
         return formatted;
      } catch (ParseException e) {
         return timestamp;
      }
   }
}
