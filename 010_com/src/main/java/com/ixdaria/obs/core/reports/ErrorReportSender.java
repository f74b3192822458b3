/*
 * Emails a zipped error report for a fixed time window, first to the system admin contacts and
 * then to each contact returned by the contact manager. getLocalAddresses builds one shared
 * parameter map and calls sendErrorReport once per recipient set. Each call fetches the report
 * from the error-report URL into a single reused file slot, mails it through the system SMTP
 * servers and deletes the temporary files. A failure in one send is logged, trapped and alerted
 * without stopping the rest.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.EmailContact;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.ReportHelper;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

class ErrorReportSender extends ReportMailer implements Runnable
{
   /**
    * Path passed to the inherited getReport, which produces the report file from it using the
    * parameters in hm.
    */
   private final String ERROR_REPORT_URL = "/obs/report/getErrorReport.do";
   private Date startTime;
   private Date endTime;

   public ErrorReportSender(Date start, Date end)
   {
      this.startTime = start;
      this.endTime = end;
   }

   @Override
   public void run()
   {
      getLocalAddresses();
   }

   /**
    * No work happens without SMTP servers. Any exception raised in this method outside
    * sendErrorReport ends the run after logging and an alert, with no SNMP trap.
    */
   public void getLocalAddresses()
   {
      String threadname = Thread.currentThread().getName();
      try
      {
         // Do not send emails if no smtp server is configured
         if (ServerContext.getSystemConfig().getSmtpServersCol().isEmpty())
         {
            ServerContext.getSystemLogger().logMessage(threadname + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
            setFinished(true);
            return;
         }

         String subject = Localizer.getLocalizedString(CbsConfig.getConfigBean().getSystemReportLanguage(), "jsp.report.errorReport.jsp.EmailSubject");
         String content = Localizer.getLocalizedString(CbsConfig.getConfigBean().getSystemReportLanguage(), "jsp.report.errorReport.jsp.Content");

         // Both window bounds are sent as 14-digit yyyyMMddHHmmss strings under START and END.
         String dateStart = DateParser.formatDate(startTime, "yyyyMMddHHmmss");
         String dateEnd = DateParser.formatDate(endTime, "yyyyMMddHHmmss");

         HashMap hm = new HashMap(5);
         hm.put("START", dateStart);
         hm.put("END", dateEnd);
         hm.put("RANDOM", new Integer(EmailReportManager.getInstanceId()));
         hm.put("UTF8", "Y");
         // An empty LOGIN_NAME and no ROLE mark the first, admin-contact request; the map is then
         // changed in place for each contact, so both keys are overwritten on every later call.
         hm.put("LOGIN_NAME", "");
         // One-slot array shared by all calls; each call overwrites slot 0 and removes its file in
         // finally.
         File reportFiles[] = new File[1];

         ServerContext.getSystemLogger().logEvent(threadname + " Emailing Error Report", "", "", SystemLog.Type.EmailReportInfo);

         sendErrorReport(reportFiles, hm, ServerContext.getSystemConfig().getAdminContactsCol(), subject, content, threadname, "");

         Collection hsLoginNames = ServerContext.getContactManager().getContacts(true);
         Iterator it = hsLoginNames.iterator();
         while (it.hasNext())
         {
            EmailContact ec = (EmailContact) it.next();
            hm.put("LOGIN_NAME", ec.getLoginName());
            hm.put("ROLE", ec.getRole());
            ArrayList al = new ArrayList();
            // Each contact gets a separate mail addressed only to its own name and address.
            al.add(new MailAddress(ec.getName(), ec.getAddress()));
            sendErrorReport(reportFiles, hm, al, subject, content, threadname, ec.getLoginName());
         }

         ServerContext.getSystemLogger().logEvent(threadname + " Emailed Error Report", "", "", SystemLog.Type.EmailReportInfo);
      }
      catch (Exception e)
      {
         threadname = Thread.currentThread().getName();
         ServerContext.getSystemLogger().logException(threadname, e, "", "", SystemLog.Type.EmailReportError);
         sendErrorAlert(threadname + " Error sending error report !! ", e, "", "");
      }
   }

   private void sendErrorReport(File[] reportFiles, HashMap hm, Collection to, String subject, String content, String threadname, String userlogin)
   {

      ArrayList alAdtnlDirs = null;
      try
      {
         // A null report skips the mailing and setFinished, but finally still deletes the
         // additional files.
         reportFiles[0] = getReport(ERROR_REPORT_URL, hm, "ErrorReport.htm", "");
         String[] aZipFileNames = new String[1];
         // The zip entry name is built from this template by the inherited formatReportName.
         aZipFileNames[0] = formatReportName("ErrorReport{0}.zip");

         alAdtnlDirs = ReportHelper.getRecipientsByLogin(userlogin);

         ArrayList recipients = ReportHelper.getDefaultRecipients();
         if (reportFiles[0] != null)
         {
            SMTPMailer.sendZippedMail(ServerContext.getSystemConfig().getSmtpServersCol(), to, null, null, subject, content, "utf-8", reportFiles, aZipFileNames, alAdtnlDirs, recipients);
            setFinished(true);
         }
      }
      catch (Exception ex)
      {
         threadname = Thread.currentThread().getName();
         // Exceptions are swallowed here, so the caller's contact loop goes on with the next
         // recipient.
         ServerContext.getSystemLogger().logException(threadname, ex, "", userlogin, SystemLog.Type.EmailReportError);
         SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", ex.getMessage());
         sendErrorAlert(threadname + " Error sending error report !! ", ex, "", "");
      }
      finally
      {
         if (DebugConfig.keepTempReport)
         {
            if (reportFiles[0] != null)
               ServerContext.getSystemLogger().logMessage("Temp report in " + reportFiles[0].getAbsolutePath(), "", userlogin, SystemLog.Type.EmailReportInfo);
         }
         else
         {
            // Deletes the temp report unless keepTempReport is set, in which case only its path is
            // logged.
            if (reportFiles[0] != null && reportFiles[0].exists())
            {
               reportFiles[0].delete();
            }
         }
         deleteFiles(alAdtnlDirs);
      }
   }
}
