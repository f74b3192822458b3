/*
 * Mails a backup setting change alert for one user and job to the user's email contacts, with
 * group contacts as bcc. run calls getLocalAddresses. That method looks the user up and stops
 * early when no SMTP servers are configured or the individual report policy is off. Otherwise it
 * refreshes the user in the directory, builds the report and sends it as an HTML body without
 * attachments. The temporary report and logo files are removed afterwards unless keepReportDebug
 * asks to keep the report.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.EmailReportHelper;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportMailJob;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * <b>Description</b>:<br>
 * To send the backup setting change alert email.
 */

class SettingChangeAlertSender extends ReportMailerBase implements Runnable {
    private String userName = null;

    private String jobName = null;

    public SettingChangeAlertSender(String userName, String jobName) {
        this.userName = userName;
        this.jobName = jobName;
    }

    public void run() {
        getLocalAddresses();
    }

    /**
     * setDone(true) follows a send, a skip or a removed user. Any other exception is logged,
     * raised as an SNMP error and mailed as an error email, without calling setDone.
     */
    public void getLocalAddresses() {
        try {
            User user = ServerContext.getUserManager().findUser(userName, true, "");
            String language = user.getLanguage();

            if (CbsServer.getSettings().getSmtpServers().length == 0) {
                setDone(true);
                return;
            }

            // if individual report policy is not set, skip sending
            if(!EmailReportHelper.isSendIndividualReport(user)) {
                final String message = "[SettingChangeAlert.send] Skip sending backup setting change alert. Email Reports Policy is disabled for user = " + userName;
                ServerContext.getSystemLog().logRoutine(message, "", "", SystemLog.Type.RoutineJobInfo);
                setDone(true);
                return;
            }

            // Runs only after both early exits, so a skipped alert never refreshes the user.
            ServerContext.getUserDirectory().refreshUser(userName);

            File report = null;
            ArrayList logos = null;
            try {
                ReportMailJob job = ReportManager.buildUserSettingsChangedReport(userName, jobName);

                report = job.getReportFile();
                String reportSubject = job.getTitle();

                Vector recipients = getEmailContacts(userName);

                Vector bccEmail = new Vector();
                try {
                    // A bcc lookup failure is logged and the alert still goes out without bcc.
                    bccEmail = getUserContacts(user);
                } catch (Exception e) {
                    ServerContext.getSystemLog().logInfo("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
                }
                // With no recipients or no report file nothing is mailed, but setDone(true) below
                // is still reached.
                if (recipients.size() > 0 && report != null) {
                    logos = ReportUtil.singleFileList(user.getOwner());
                    SMTPMailer.sendHtmlFile(ReportUtil.getSmtpServersForOwner(user.getOwner()), recipients, null, bccEmail, reportSubject, report, "utf-8", null, null, logos, ReportUtil.getDefaultImageNames());
                }

                setDone(true);
            } finally {
                // Cleanup runs whether the build or send succeeded or threw, before the outer
                // catches handle the exception.
                if (DebugFlags2.keepReportDebug) {
                    if (report != null)
                        ServerContext.getSystemLog().logRoutine("Temp report in " + report.getAbsolutePath(), userName, "", SystemLog.Type.EmailReportInfo);
                } else {
                    if (report != null)
                        report.delete();
                }

                deleteTempFiles(logos);
            }

        } catch (AccessDeniedException ade) {
            // AccessDeniedException is taken as the user having been removed and ends as done
            // rather than as an error.
            String entry = "[SettingChangeReport] User '" + userName + "' removed already.";
            ServerContext.getSystemLog().logInfo(entry, userName, "", SystemLog.Type.EmailReportInfo);
            setDone(true);

        } catch (Exception e) {
            ServerContext.getSystemLog().logException(e, userName, "", SystemLog.Type.EmailReportError);

            String message = "Error sending setting change report for user '" + userName + "' !";
            SnmpAgent.logError(userName, "1.3.6.1.4.1.45927.1.1.5.12", message);
            sendErrorEmail(message, e, userName, "");
        }
    }
}
