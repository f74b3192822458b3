/*
 * Builds and emails a consolidated report for one run, in one of two modes chosen at construction.
 * In administrator mode it finds each distinct owner of the configured SMTP servers, collects the
 * users that owner may see, and mails one report to that owner's admin contacts. Otherwise it
 * groups the user group's members by email address and mails one report per address. Each mail
 * goes through doSendConsolidatedReport, which generates the report via ReportManager, resolves
 * the To and BCC lists and the owner's SMTP servers, and retries once with a split report when a
 * large send fails. It cleans up temp files and attachment streams on its way out, and completion
 * is signalled through the inherited setFinished.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.MailAttachment;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.policy.PolicyHelper;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Runnable, so the whole send can run on its own thread; run only delegates to getLocalAddresses,
 * and the three fields are fixed at construction and read by every step.
 */
public class ConsolidatedReportSender extends ReportMailer implements Runnable
{
   /**
    * Supplies the user-mode send hour and minute, and the policy contacts used as BCC.
    */
   private EmailReportSettings settings;
   /**
    * Group whose members are reported in user mode; its name goes to report generation and error
    * messages, and its ID and owner pick recipients and SMTP servers.
    */
   private UserGroup group;
   /**
    * True selects the per-SMTP-owner administrator path with a fixed 6:00 window; false selects
    * the per-email user path.
    */
   private boolean administratorReport;

   public ConsolidatedReportSender(EmailReportSettings settings, UserGroup group, boolean administratorReport)
   {
      this.settings = settings;
      this.group = group;
      this.administratorReport = administratorReport;
   }

   @Override
   public void run()
   {
      getLocalAddresses();
   }

   /**
    * Runs the send once and never throws; the debug end message is written in finally whatever
    * happened.
    */
   public void getLocalAddresses()
   {
      String LOG_HEADER = "[ConsolidatedReport.send]";
      try
      {
         if (DebugConfig.emailReportDebug)
         {
            String debugLog = LOG_HEADER + " Start sending consolidated report, SmtpServers().length: " + CbsConfig.getConfigBean().getSmtpServers().length;
            ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
         }

         // Do not send emails if no smtp server is configured
         if (CbsConfig.getConfigBean().getSmtpServers().length == 0)
         {
            ServerContext.getSystemLogger().logMessage(LOG_HEADER + "No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
            setFinished(true);
            return;
         }

         // User-mode window: it ends today at the configured hour and minute and starts at that
         // instant shifted by -1 day through ReportUtil.addDays; administrator mode overwrites
         // both below.
         Date dStartTime = getSendStartTime(settings.getConsolidatedReportSendHour(), settings.getConsolidatedReportSendMin());
         Date dEndTime = getSendEndTime(settings.getConsolidatedReportSendHour(), settings.getConsolidatedReportSendMin());

         if (administratorReport)
         {
            // Consolidated report should be sent as 6:00 am every day
            dStartTime = getSendStartTime(6, 0);
            dEndTime = getSendEndTime(6, 0);

            // Use the owner as a key, mail to the admin contacts of every owner of a configured smtp server
            for (String owner : getPortSuffix())
            {
               // Each owner is wrapped separately, so a failure for one owner is logged and the
               // loop goes on with the next.
               try
               {
                  // owner_a is null when no admin is found for the owner name; an empty owner
                  // string is handled below as no restriction.
                  Admin owner_a = CbsConfig.getAccountManager().getAdmin(owner);
                  // Skip the admin contact of a disabled admin
                  if (owner_a != null && !owner_a.isEnabled())
                     continue;

                  ArrayList<User> alUsers = new ArrayList<User>();

                  // All login names are fetched again for each owner, so the user scan repeats
                  // once per distinct SMTP owner.
                  HashSet<String> hs = ServerContext.getUserManager().getLoginNames(false);
                  Iterator<String> it = hs.iterator();

                  while (it.hasNext())
                  {
                     // Skip users missing from the user manager
                     User user = ServerContext.getUserManager().getUser((String) it.next());
                     if (user == null)
                        continue;
                     // Owner filtering applies only to a non-empty owner: the user must have an
                     // owner that resolves to an admin, and owner_a must exist and own the user.
                     // With an empty owner every user found is added; with an owner that has no
                     // admin the list ends up empty, but the report call still runs.
                     if (owner.length() > 0)
                     {
                        if (user.getOwner() == null || user.getOwner().length() == 0)
                           continue;
                        if (CbsConfig.getAccountManager().getAdmin(user.getOwner()) == null)
                           continue;
                        if (owner_a == null)
                           continue;
                        if (!owner_a.ownsUser(user))
                           continue;
                     }
                     alUsers.add(user);
                  } // while(it.hasNext())
                  // The recipient key is the literal "Administrator"; the owner decides admin
                  // contacts and SMTP servers inside the send.
                  doSendConsolidatedReport("Administrator", alUsers, dStartTime, dEndTime, administratorReport, owner);
               }
               catch (Exception ex)
               {
                  if (!DebugConfig.silentErrors)
                  {
                     String message = Thread.currentThread().getName() + LOG_HEADER + " Error sending consolidated report";
                     ServerContext.getSystemLogger().logError(message, ex, "", "", SystemLog.Type.EmailReportError);
                     // Sends an SNMP trap carrying the same message text.
                     SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", message);
                  }
               }
            }
         }
         else
         {
            // Map from recipient email to the group members sharing it, so each address gets one
            // report covering all its users.
            Map<String, ArrayList<User>> m = ReportUtil.groupUsersByEmail(PolicyHelper.getGroupUsers(group));

            Iterator<Map.Entry<String, ArrayList<User>>> it = m.entrySet().iterator();

            while (it.hasNext())
            {
               Map.Entry<String, ArrayList<User>> entry = it.next();
               ArrayList<User> alUsers = entry.getValue();

               if (DebugConfig.emailReportDebug)
               {
                  ServerContext.getSystemLogger().logMessage("[Debug:ConsolidatedReport] " + LOG_HEADER + " Email = " + entry.getKey() + ", users = " + entry.getValue(), "", "", SystemLog.Type.EmailReportInfo);
               }
               // Exceptions here are not caught per entry: the first failure leaves the loop and
               // reaches the outer handlers, so later addresses are not mailed in this run.
               doSendConsolidatedReport(entry.getKey(), alUsers, dStartTime, dEndTime, administratorReport, "");
               // The entry is removed through the iterator once sent, the only removal allowed
               // while iterating.
               it.remove();
            }
         }
      }
      catch (FileNotFoundException nfex)
      {
         // A missing file is treated as informational: it is logged as an event with no trap or
         // alert, then the run is marked finished.
         String message = Thread.currentThread().getName() + "[ConsolidateReport] " + "Consolidated report for User group " + group.getGroupName() + "Msg='" + nfex.getMessage() + "' ";
         ServerContext.getSystemLogger().logEvent(message, "", "", SystemLog.Type.EmailReportInfo);
         setFinished(true);
         return;

      }
      catch (Exception ex)
      {
         // Other failures always print the stack trace; logging, the SNMP trap and the error alert
         // are skipped when silentErrors is set.
         ex.printStackTrace();
         if (!DebugConfig.silentErrors)
         {
            String message = Thread.currentThread().getName() + LOG_HEADER + " Error sending consolidated report" + " for User group " + group.getGroupName();
            ServerContext.getSystemLogger().logError(message, ex, "", "", SystemLog.Type.EmailReportError);
            SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", message);
            sendErrorAlert(message, ex, "", "");
         }
      }
      finally
      {
         if (DebugConfig.emailReportDebug)
         {
            String debugLog = LOG_HEADER + " Finished sending consolidated report";
            ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
         }
      }
   }

   // Distinct owners of the configured SMTP servers
   private ArrayList<String> getPortSuffix()
   {
      // Order follows the configured server collection and contains keeps the first appearance, so
      // servers owned by A, A, B give [A, B].
      ArrayList<String> al = new ArrayList<String>();
      Iterator it = CbsConfig.getConfigBean().getSmtpServersCol().iterator();
      while (it.hasNext())
      {
         EditConfigBean.SMTP smtp = (EditConfigBean.SMTP) it.next();
         // Reject multi server report to same owner
         if (!al.contains(smtp.getOwner()))
            al.add(smtp.getOwner());
      }
      return al;
   }

   /**
    * Generates one report for the given users and window, mails it and cleans up. It throws
    * IOException and any send failure the split retry does not recover. email is the report key
    * and, in user mode, the filter for user contacts; owner goes to generation and, in admin mode,
    * selects contacts and SMTP servers.
    */
   private void doSendConsolidatedReport(String email, ArrayList<User> alUsers, Date dStartTime, Date dEndTime, boolean isAdministratorReport, String owner) throws IOException
   {
      final String LOG_HEADER = "[ConsolidatedReport.doSendConsolidatedReport]";

      if (DebugConfig.emailReportDebug)
      {
         // When the list is empty only "0" is logged, without the window or mode.
         final String debugLog = LOG_HEADER + " Start, alUsers.size: " + (alUsers.isEmpty() ? "0" : (alUsers.size() + ", dStartTime: " + dStartTime + ", dEndTime: " + dEndTime + ", isAdministratorReport: " + isAdministratorReport));
         ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
      }

      // The first generation is always unsplit; a split report is generated only in the retry path
      // below.
      boolean isSplit = false;

      File fTempFile = null;

      ArrayList<File> alAdtnlDirs = null;

      ReportInfo rptInfo = null;
      try
      {
         rptInfo = ReportManager.generateReport(email, alUsers, group.getGroupName(), dStartTime, dEndTime, isAdministratorReport, owner, isSplit);

         // fTempFile is reassigned on retry and deleted in finally, so it must always point to the
         // newest report file.
         fTempFile = rptInfo.getFile();
         String body = rptInfo.getSubject();

         // Attachments are copied once into an array for the first send; the retry builds its own
         // array from the regenerated report.
         final MailAttachment[] aiAttachment = rptInfo.getAttachmentStream().toArray(new MailAttachment[0]);

         if (DebugConfig.emailReportDebug)
         {
            final String debugLog = LOG_HEADER + " aiAttachment.length: " + (aiAttachment == null ? "null" : aiAttachment.length);
            ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
         }

         Vector alTo = new Vector();
         // Owner whose SMTP servers and additional dirs are used
         String smtpOwner = "";
         // Admin mode mails the owner's admin contacts and uses that owner's SMTP servers.
         if (isAdministratorReport)
         {
            alTo = getAdminContacts2(false, owner);
            smtpOwner = owner;
         }
         else
         {
            String sUserEmailBeforeFilter = "";

            // Only users that belong to this group
            for (User user : alUsers)
            {
               // For each user, the first group entry that matches this group and yields contacts
               // adds them, then breaks out of the group loop only; the outer loop still visits
               // every user. smtpOwner becomes the group owner as soon as any user matches, even
               // if no contacts are found.
               for (String groupid : user.getGroupPolicySettings().getUserGroupIDList())
               {
                  if (group.getGroupID().equals(groupid))
                  {
                     smtpOwner = group.getOwner();
                     sUserEmailBeforeFilter = user.getLongLoginName();
                     // Contacts are filtered against the report's email key.
                     Vector alUserContact = getFilteredUserContacts(sUserEmailBeforeFilter, email);
                     if (alUserContact.size() > 0)
                     {
                        alTo.addAll(alUserContact);
                        break;
                     }
                  }
               }
            }
         }

         ArrayList<EditConfigBean.SMTP> alSmtpServers = ReportUtil.getSmtpServers(smtpOwner);
         // Without SMTP servers for smtpOwner the method marks the run finished and returns; the
         // finally block still deletes the temp file and closes attachment streams.
         if (alSmtpServers.size() == 0)
         {
            ServerContext.getSystemLogger().logMessage(LOG_HEADER + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
            setFinished(true);
            return;
         }

         // Duplicates are removed after To is complete because several users sharing one email can
         // add the same contact.
         alTo = removeDuplicateContacts(alTo);
         Vector alBCC = new Vector();

         // Get policy contacts as BCC
         try
         {
            // BCC comes from the policy contacts of each user's owner, in user mode only; admin
            // mode sends with an empty BCC list.
            if (!isAdministratorReport)
            {
               for (User user : alUsers)
               {
                    alBCC.addAll(getPolicyContacts(this.settings, user.getOwner()));
               }
               alBCC = removeDuplicateContacts(alBCC);
            }
         }
         catch (Exception e)
         {
            // A failure here is logged as an event, and the send goes on with whatever BCC
            // contacts were collected before it, without the dedup step.
            ServerContext.getSystemLogger().logEvent("Unable to get bcc email from the group policy. ", "", "", SystemLog.Type.EmailReportInfo);
         }

         // Don't send the consolidated report without any recipient.
         if (alTo.size() > 0 || alBCC.size() > 0)
         {
            // No mail is sent without a report file or with zero attachments, but the cleanup in
            // finally still runs.
            if (fTempFile != null && aiAttachment.length > 0)
            {
               // alAdtnlDirs is held outside the try so finally can delete these files after
               // either send attempt.
               alAdtnlDirs = ReportUtil.toFileList(smtpOwner);

               try
               {
                  SMTPMailer.sendMail(alSmtpServers, alTo, null, alBCC, body, fTempFile, "utf-8", aiAttachment, alAdtnlDirs, ReportUtil.getDefaultImages());
               }
               catch (Exception ex)
               {
                  if (DebugConfig.emailReportDebug)
                  {
                     final String debugLog = LOG_HEADER + "[Exception] rptInfo.getAttachmentSize() > 10MB: " + (rptInfo.getAttachmentSize() > 10485760);
                     ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
                  }
                  // Attachments larger than 10MB: regenerate the report split and send again
                  if (rptInfo.getAttachmentSize() > 10485760)
                  {
                     if (DebugConfig.emailReportDebug)
                     {
                        final String debugLog = LOG_HEADER + "[Exception] rptInfo is null: " + (rptInfo == null) + ", rptInfo.getAttachmentStream() is null: " + (rptInfo.getAttachmentStream() == null) + ", rptInfo.getAttachmentStream().size(): " + (rptInfo.getAttachmentStream() == null ? "0" : rptInfo.getAttachmentStream().size());
                        ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
                     }
                     if (rptInfo != null && rptInfo.getAttachmentStream() != null && rptInfo.getAttachmentStream().size() > 0)
                     {
                        // Streams of the first report are closed here because finally only closes
                        // the streams of the rptInfo held at that point, which becomes the split
                        // report.
                        for (MailAttachment isds : rptInfo.getAttachmentStream())
                        {
                           if (DebugConfig.emailReportDebug)
                           {
                              final String debugLog = LOG_HEADER + "[Exception][close] isds is null: " + (isds == null) + ", isds.hashCode(): " + (isds == null ? "" : isds.hashCode()) + ", isds.name(): " + (isds == null ? "" : isds.getName()) + ", isds.getRestartableInputStream() is null: " + (isds.getRestartableInputStream() == null) + ", isds.getRestartableInputStream().getInputStream() is null: " + (isds.getRestartableInputStream().getInputStream() == null);
                              ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
                           }
                           isds.closeStream();
                        }
                     }

                     // Same arguments as the first generation, except isSplit is true.
                     rptInfo = ReportManager.generateReport(email, alUsers, group.getGroupName(), dStartTime, dEndTime, isAdministratorReport, owner, true);

                     if (DebugConfig.emailReportDebug)
                     {
                        final String debugLog = LOG_HEADER + "[Exception] rptInfo is null: " + (rptInfo == null) + ", rptInfo.getAttachmentStream() is null: " + (rptInfo.getAttachmentStream() == null) + ", rptInfo.getAttachmentStream().size(): " + (rptInfo.getAttachmentStream() == null ? "0" : rptInfo.getAttachmentStream().size());
                        ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
                     }

                     // The unsplit file is deleted now because fTempFile is about to point to the
                     // new file and finally only sees the latter; with keepTempReport set it stays
                     // on disk.
                     if (fTempFile != null && !DebugConfig.keepTempReport)
                        fTempFile.delete();
                     fTempFile = rptInfo.getFile();
                     // A failure on this second send is not caught here and propagates out of the
                     // method after finally.
                     SMTPMailer.sendMail(alSmtpServers, alTo, null, alBCC, body, fTempFile, "utf-8", rptInfo.getAttachmentStream().toArray(new MailAttachment[0]), alAdtnlDirs, ReportUtil.getDefaultImages());
                  }
                  else
                     throw ex;
               }
            }
         }

      } // try
      finally
      {
         // With keepTempReport the report file is kept and its path logged; otherwise the file is
         // deleted.
         if (DebugConfig.keepTempReport)
         {
            if (fTempFile != null)
               ServerContext.getSystemLogger().logMessage("Temp report in " + fTempFile.getAbsolutePath(), "", "", SystemLog.Type.EmailReportError);
         }
         else
         {
            if (fTempFile != null)
            {
               fTempFile.delete();
            }
         }

         if (DebugConfig.emailReportDebug && rptInfo != null)
         {
            final String debugLog = LOG_HEADER + "[finally] rptInfo is null: " + (rptInfo == null) + ", rptInfo.getAttachmentStream() is null: " + (rptInfo.getAttachmentStream() == null) + ", rptInfo.getAttachmentStream().size(): " + (rptInfo.getAttachmentStream() == null ? "0" : rptInfo.getAttachmentStream().size());
            ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
         }
         // Closes every attachment stream of the last generated report on every exit path,
         // including the early return and exceptions.
         if (rptInfo != null && rptInfo.getAttachmentStream() != null && rptInfo.getAttachmentStream().size() > 0)
         {
            for (MailAttachment isds : rptInfo.getAttachmentStream())
            {
               if (DebugConfig.emailReportDebug)
               {
                  final String debugLog = LOG_HEADER + "[finally][close] isds is null: " + (isds == null) + ", isds.hashCode(): " + (isds == null ? "" : isds.hashCode()) + ", isds.name(): " + (isds == null ? "" : isds.getName()) + ", isds.getRestartableInputStream() is null: " + (isds.getRestartableInputStream() == null) + ", isds.getRestartableInputStream().getInputStream() is null: " + (isds.getRestartableInputStream().getInputStream() == null);
                  ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
               }
               isds.closeStream();
            }
         }

         deleteFiles(alAdtnlDirs);
      }

      // Reached only when no exception escaped; the no-server return sets the flag itself, and a
      // thrown exception leaves it unset here.
      setFinished(true);

      if (DebugConfig.emailReportDebug)
      {
         String debugLog = LOG_HEADER + " End";
         ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.EmailReportInfo);
      }
   }

   /**
    * Start of the report window: today at the given hour and minute, shifted by -1 day through
    * ReportUtil.addDays.
    */
   private Date getSendStartTime(int iSendHour, int iSendMin)
   {
      Date date = Calendar.getInstance().getTime();
      Date dSendTime = getDateAt(date, iSendHour, iSendMin);
      return ReportUtil.addDays(dSendTime, -1);
   }

   private Date getSendEndTime(int iSendHour, int iSendMin)
   {
      Date date = Calendar.getInstance().getTime();
      return getDateAt(date, iSendHour, iSendMin);
   }

   /**
    * Keeps the date's day and replaces its time with hour:minute:00.000 in the default time zone.
    * For example, 14:07:45.123 with 6 and 0 gives 06:00:00.000 the same day, which can be earlier
    * or later than now.
    */
   private Date getDateAt(Date date, int iHour, int iMin)
   {
      Calendar c = Calendar.getInstance();
      c.setTime(date);
      c.set(Calendar.HOUR_OF_DAY, iHour);
      c.set(Calendar.MINUTE, iMin);
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MILLISECOND, 0);
      return c.getTime();
   }
}
