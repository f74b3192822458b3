/*
 * Builds an error report for a date range and emails it, first to the administrator contacts and
 * then to each user contact in turn. run() hands off to getLocalAddresses(), which prepares one
 * shared parameter map and calls sendReportEmail() once per recipient group. Each of those calls
 * regenerates the report with the map's current contents, mails it and removes its temporary
 * files. The one-element file array is shared by every call so each call's cleanup step can reach
 * the file that call produced, and setDone(true) marks the task once any mail goes out.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ReportLogoHelper;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.UserMailContact;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

class ErrorReportTask extends ReportMailerBase implements Runnable
{
    /**
     * Path handed to getReport() together with the parameter map to produce the HTML report for
     * each send.
     */
    private final String reportUrl = "/obs/report/getErrorReport.do";

    /**
     * The range bounds are kept as given and only turned into START and END strings when the
     * report runs.
     */
    private Date startDate = null;

    private Date endDate = null;

    public ErrorReportTask(Date startDate, Date endDate)
    {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void run()
    {
        getLocalAddresses();
    }

    public void getLocalAddresses()
    {
        String threadName = Thread.currentThread().getName();
        try
        {
            // Subject and body come from the message bundle in the system-wide report language
            // rather than a per-user language, so every recipient gets the same wording.
            String emailSubject = MessageBundle.getMessage(CbsConfig.getConfig().getSystemReportLanguage(), "jsp.report.errorReport.jsp.EmailSubject");
            String content = MessageBundle.getMessage(CbsConfig.getConfig().getSystemReportLanguage(), "jsp.report.errorReport.jsp.Content");

            // The yyyyMMddHHmmss pattern yields 14-digit strings running from year down to second.
            String start = DateUtil.formatDate(startDate, "yyyyMMddHHmmss");
            String end = DateUtil.formatDate(endDate, "yyyyMMddHHmmss");

            // The map is changed in place across sends. LOGIN_NAME starts empty for the
            // administrator copy and is overwritten per user below. RANDOM carries the launcher's
            // seed, which is drawn once per class load, so every request carries the same value.
            HashMap aParam = new HashMap(5);
            aParam.put("START", start);
            aParam.put("END", end);
            aParam.put("RANDOM", new Integer(ReportLauncher.getRandomSeed()));
            aParam.put("UTF8","Y");
            aParam.put("LOGIN_NAME","");

            // Out-parameter slot: sendReportEmail() stores the generated file here so its finally
            // block can delete or log it, and each later call reuses the same slot.
            File[] reportFile = new File[1];

            ServerContext.getSystemLog().log(threadName+" Emailing Error Report", "", "", SystemLog.Type.EmailReportInfo);
            // The administrator copy goes out first, while the map has no ROLE key yet.
            sendReportEmail(reportFile, aParam, getAdminEmailContacts(true, ""), emailSubject, content, threadName, "");

            Collection cUser = com.ixdaria.obs.core.ServerConfig.loadUsersXml().getContacts(true); // getContactDirectory() -> the users.xml contact list (UserKeyBuilder.getContacts, as the 007 ErrorReportEmailer)
            UserMailContact user = null;
            ArrayList addressList = null;
            // Each user gets a separate report request and a one-address mail. LOGIN_NAME and ROLE
            // are replaced on every pass, so a later user never receives an earlier user's values.
            // A failure inside sendReportEmail() is caught there, so one failing user does not
            // stop the loop.
            for (Iterator i=cUser.iterator(); i.hasNext(); )
            {
                user = (UserMailContact)i.next();

                aParam.put("LOGIN_NAME", user.getUserName());
                aParam.put("ROLE", user.getUserType());

                addressList = new ArrayList();
                addressList.add(new MailRecipient(user.getName(), user.getAddress()));
                sendReportEmail(reportFile, aParam, addressList, emailSubject, content, threadName, user.getUserName());
            }

            ServerContext.getSystemLog().log(threadName+" Emailed Error Report", "", "", SystemLog.Type.EmailReportInfo);
        }
        catch (Exception e) {

            // Reached only for failures outside sendReportEmail(), such as message lookup, contact
            // loading or logging. In that case any users not yet handled are skipped.
            String currentThreadName = Thread.currentThread().getName();

            ServerContext.getSystemLog().logError( currentThreadName, e, "", "", SystemLog.Type.EmailReportError);

            sendErrorEmail(threadName+ " Error sending error report !! ", e, "", "");
        }
    }

    private void sendReportEmail(File[] reportFile, HashMap aParam, java.util.List address, String emailSubject, String content, String threadName, String userName)
    {
        ArrayList fileList = null;

        try {
            // The report is regenerated on every call because LOGIN_NAME and ROLE differ per
            // recipient.
            reportFile[0] = getReport(reportUrl, aParam, "ErrorReport.htm", "");

            String reportFileName = formatReportName("ErrorReport{0}.zip");

            String[] inlineFileName = new String[1];
            inlineFileName[0] = reportFileName;

            // Logo files are fetched for the given user name, which is empty for the administrator
            // copy, and are removed by deleteTempFiles() in finally.
            fileList = ReportLogoHelper.getLogoFiles(userName);
            ArrayList logoNameList = ReportLogoHelper.getLogoNames();

            // A null report means nothing is mailed and done is not set by this call.
            if (reportFile[0] != null)
            {
                SMTPMailer.sendHtmlWithAttachments(ServerContext.getServerConfig().getSmtpServersCol(), address, null, null, emailSubject, content, "utf-8", reportFile, inlineFileName, fileList, logoNameList);

                setDone(true);
            }
        }
        catch (Exception e) {

            // send report error email, if any
            String currentThreadName = Thread.currentThread().getName();

            // The failure is logged against the user, an SNMP error trap is raised and an error
            // email goes out; the loop in the caller then carries on with the next recipient.
            ServerContext.getSystemLog().logError( currentThreadName, e, "", userName, SystemLog.Type.EmailReportError);
            SnmpAgent.sendErrorTrap( "", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
            sendErrorEmail(threadName + " Error sending error report !! ", e, "", "");

        } finally {
            // With keepReportDebug on, the file stays on disk and its path is logged. Otherwise it
            // is deleted if present, so a normal run leaves no report file behind.
            if(DebugFlags2.keepReportDebug) {
                if (reportFile[0] != null)
                    ServerContext.getSystemLog().logDetail("Temp report in " + reportFile[0].getAbsolutePath(), "", userName, SystemLog.Type.EmailReportInfo);
            } else if (reportFile[0] != null && reportFile[0].exists()) {
                reportFile[0].delete();
            }

            deleteTempFiles(fileList);
        }
    }

}
