/*
 * Mails a trial user reminder or alert, chosen by the isAlert flag, to the user's email contacts
 * with group contacts as bcc. run calls getLocalAddresses. That method loads the user and stops
 * early when no SMTP servers are configured or the individual report policy is off. Otherwise it
 * builds the matching report and sends the report file as the message body. The temporary report
 * and logos are cleaned up afterwards, and a removed user is logged as information rather than as
 * an error.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.EmailReportHelper;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportEmail;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * <b>Description</b>:<br>
 * To send the trial user reminder/alert email to recipient.
 */

public class TrialUserReportSender extends ReportMailerBase implements Runnable {
    /**
     * Login name for the user load, the contact lookup and the log entries.
     */
    private String userName = null;

    private boolean isAlert = false; // true=Alert, false=Reminder

    public TrialUserReportSender(String userName, boolean isAlert) {
        this.userName = userName;
        this.isAlert = isAlert;
    }

    public void run() {
        getLocalAddresses();
    }

    public void getLocalAddresses() {
        try {
            final User user = ServerContext.getDbsManager().loadUser(userName, ""); // getUserManager() (UserStore: null for a removed user) -> DbsManager.loadUser, the v7 user manager's look-up: throws the UserNotFoundException the removed-user catch below takes
            String language = user.getLanguage();

            // The SMTP check reads CbsConfig, while the send uses the owner's servers from
            // ReportUtil.
            if (CbsConfig.getConfig().getSmtpServers().length == 0) {
                setDone(true);
                return;
            }

            // if individual report policy is not set, skip sending
            if(!EmailReportHelper.isSendIndividualReport(user)) {
                final String message = "[TrialUserReport.send] Skip sending Trial User Reminder/Alert. Email Reports Policy is disabled for user = " + userName;
                ServerContext.getSystemLog().logRoutine(message, "", "", SystemLog.Type.RoutineJobInfo);
                setDone(true);
                return;
            }

            File report = null;
            ArrayList logos = null;
            try {
                final ReportEmail job;
                // Only the factory call depends on isAlert; everything after it treats both kinds
                // the same.
                if (isAlert) {
                    job = ReportManager.createTrialUserAlertReport(user);

                } else {
                    job = ReportManager.createTrialUserReminderReport(user);

                }
                report = job.getFile();
                String reportSubject = job.getName();

                Vector recipients = getEmailContacts(userName);

                Vector bccEmail = new Vector();
                try {
                    // A bcc lookup failure is logged and the mail still goes out without bcc.
                    bccEmail = getUserContacts(user);
                } catch (Exception e) {
                    ServerContext.getSystemLog().logInfo("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
                }
                // No recipients or no report file means nothing is sent, yet setDone(true) is
                // still reached.
                if (recipients.size() > 0 && report != null) {
                    ArrayList serverEntries = ReportUtil.getSmtpServersForOwner(user.getOwner());
                    logos = ReportUtil.singleFileList(user.getOwner());
                    // The report file is the body, and null is passed in the attachment and
                    // attachment-name positions.
                    SMTPMailer.sendFileBodyWithAttachments(serverEntries, recipients, null, bccEmail, reportSubject, report, "utf-8", null, null, logos, ReportUtil.getDefaultImageNames());
                }

                setDone(true);
            } finally {
                // Cleanup runs on success and on failure, ahead of the outer catch blocks.
                if (DebugFlags2.keepReportDebug) {
                    if (report != null)
                        ServerContext.getSystemLog().logRoutine("Temp report in " + report.getAbsolutePath(), userName, "", SystemLog.Type.EmailReportInfo);
                } else {
                    if (report != null)
                        report.delete();
                }

                deleteTempFiles(logos);
            }

        } catch (com.ixdaria.obs.core.dbs.UserNotFoundException ade) /* never-thrown AccessDeniedException -> what the look-up throws for a removed user */ {
            String entry = "[TrialUserReminder] User '" + userName + "' removed already.";
            ServerContext.getSystemLog().logInfo(entry, userName, "", SystemLog.Type.EmailReportInfo);
            setDone(true);

        } catch (Exception e) {
            // Any other failure is logged, sent as an SNMP error trap and mailed as an error
            // email; setDone is not called.
            ServerContext.getSystemLog().logException(e, userName, "", SystemLog.Type.EmailReportError);

            String message = "Error sending trial user account reminder for user '" + userName + "' !";
            SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", message);
            sendErrorEmail(message, e, userName, "");
        }
    }
}
