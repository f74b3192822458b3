/*
 * Builds a restore job report for one user and job and mails it to the user's email contacts, with
 * group contacts as bcc. run calls getPortSuffix. That method loads the user and may pre-generate
 * the report. It stops early when no SMTP servers exist or the individual report policy is off,
 * then builds and sends the report with its attachments. If that send throws and the attachments
 * exceed 10 MiB, it rebuilds the report and resends truncated PDFs. The finished flag, read
 * through getLocalAddresses, is cleared on entry and set on every exit.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.EmailReportHelper;
import com.ixdaria.cbs.LanguageResource;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportMailJob;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.JobStillRunningException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

/**
 * <b>Description</b>:<br>
 * To send the restore job report through email.
 */

class RestoreJobReportSender extends ReportMailerBase implements Runnable {
    private String userName = null;

    /**
     * When this name parses as a yyyy-MM-dd-HH-mm-ss timestamp, the report is pre-generated before
     * mailing.
     */
    private String jobName = null;

    /**
     * Distinct from the done state passed to setDone; this only tracks whether a run is in
     * progress.
     */
    private boolean finished = false;

    public RestoreJobReportSender(String userName, String jobName) {
        this.userName = userName;
        this.jobName = jobName;
    }

    public void run() {
        getPortSuffix();
    }

    /**
     * True once getPortSuffix has returned by any path, including failures, so it does not mean
     * the mail was sent.
     */
    public boolean getLocalAddresses() {
        return finished;
    }

    /**
     * setDone(true) follows a send, a skip, or a removed log or user. A still-running job gives
     * setDone(false). Any other exception is logged, raised as an SNMP error and mailed as an
     * error email, without calling setDone.
     */
    public void getPortSuffix() {
        finished = false;
        try {
            User user = ServerContext.getUserManager().getUser(userName, "");

            // pre-generate the report when the job name is a timestamp
            if(DateUtil.parse(jobName, "yyyy-MM-dd-HH-mm-ss") != null) {
                new ReportGenerator().generateRestoreReport(user, jobName, LanguageResource.getLocale(user.getLanguage()));
            }

            if (CbsServer.getSettings().getSmtpServers().length == 0) {
                setDone(true);
                return;
            }

            // if individual report policy is not set, skip sending
            if(!EmailReportHelper.isSendIndividualReport(user)) {
                final String message = "[RestoreJobReport.send] Skip sending restore job report. Email Reports Policy is disabled for user = " + userName;
                ServerContext.getSystemLog().logRoutine(message, "", "", SystemLog.Type.RoutineJobInfo);
                setDone(true);
                return;
            }

            File report = null;
            ArrayList logos = null;
            try {
                ReportMailJob job = ReportManager.buildRestoreJobReport(userName, jobName, false);
                report = job.getReportFile();

                ArrayList<File> attachList = job.getAttachments();
                // Starting empty lets a null attachment list fall through to no send.
                File[] attachments = new File[0];
                if(attachList != null) {
                    attachments = attachList.toArray(new File[0]);
                }

                String[] attachmentNames = new String[attachments.length];
                for(int i = 0; i < attachments.length; i++) {
                    // For example, an attachment named detail.pdf is sent as
                    // RestoreReportdetail.pdf.
                    attachmentNames[i] = MessageFormat.format("RestoreReport{0}", attachments[i].getName());
                }

                Vector recipients = getRecipients(userName, user);

                Vector bccEmail = new Vector();
                try {
                    // A bcc lookup failure is only logged; the empty vector stays and the report
                    // still goes out.
                    bccEmail = getUserContacts(user);
                } catch (Exception e) {
                    ServerContext.getSystemLog().logInfo("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
                }

                // Without a recipient, a report or a non-null first attachment nothing is sent,
                // yet setDone(true) is still reached.
                if (recipients.size() > 0 && report != null && attachments != null && attachments.length > 0 && attachments[0] != null) {
                    ArrayList serverEntries = ReportUtil.getSmtpServersForOwner(user.getOwner());
                    logos = ReportUtil.singleFileList(user.getOwner());
                    try {
                        SMTPMailer.sendHtmlFile(serverEntries, recipients, null, bccEmail, job.getTitle(), report, "utf-8", attachments, attachmentNames, logos, ReportUtil.getDefaultImageNames());

                    } catch (Exception e) {
                        // use alternative method for large attachments
                        long totalSize = 0;
                        for(int i = 0; i < attachments.length; i++) {
                            totalSize += attachments[i].length();
                        }

                        // 10485760 bytes is 10 × 1024 × 1024. Attachments of 6,000,000 and
                        // 5,000,000 bytes take the fallback; 4,000,000 and 5,000,000 bytes rethrow
                        // the original exception to the outer catch.
                        if(totalSize > 10485760L) {
                            File[] truncatedAttachments = null;
                            try {
                                truncatedAttachments = new ReportGenerator().truncatePdfs(user, attachments, ServerContext.getTempDir());

                                // keep only the first attachment name
                                if(attachmentNames.length > 0) {
                                    // The resend carries one attachment name, the first, whatever
                                    // the number of truncated files.
                                    String detailedReportName = attachmentNames[0];
                                    attachmentNames = new String[1];
                                    attachmentNames[0] = detailedReportName;
                                }

                                ReportMailJob alterJob = ReportManager.buildRestoreJobReport(userName, jobName, true);
                                // The first report is deleted here because the outer finally only
                                // deletes the file that report refers to last.
                                if (report != null && !DebugFlags2.keepReportDebug)
                                    report.delete();
                                report = alterJob.getReportFile();

                                // If this resend throws, the inner finally still removes the
                                // truncated files before the exception reaches the outer catch.
                                SMTPMailer.sendHtmlFile(serverEntries, recipients, null, bccEmail, alterJob.getTitle(), report, "utf-8", truncatedAttachments, attachmentNames, logos, ReportUtil.getDefaultImageNames());
                                setDone(true);
                            } finally {
                                if(truncatedAttachments != null) {
                                    // delete truncated attachments
                                    for(int i = 0; i < truncatedAttachments.length; i++) {
                                        PlatformFileUtil.delete(truncatedAttachments[i]);
                                    }
                                }
                            }

                        }else { throw e; }

                    }

                }

            } finally {
                // Unless keepReportDebug is set, the report is deleted on every path out of the
                // try, including the rethrow; with it set, only its path is logged.
                if (DebugFlags2.keepReportDebug) {
                    if (report != null)
                        ServerContext.getSystemLog().logRoutine("Temp report in " + report.getAbsolutePath(), userName, "", SystemLog.Type.EmailReportError);
                } else {
                    if (report != null)
                        report.delete();
                }

                deleteTempFiles(logos);
            }

            setDone(true);

        } catch (FileNotFoundException fnfe) {
            final String message = "[RestoreJobReport] RestoreSet Log for User='" + userName + "' " + "RestoreJob='" + jobName + "' " + "removed already. " + "Msg='" + fnfe.getMessage() + "' ";
            ServerContext.getSystemLog().logInfo(message, userName, "", SystemLog.Type.EmailReportInfo);
            setDone(true);

        } catch (AccessDeniedException ade) {
            String entry = "[RestoreJobReport] User '" + userName + "' removed already.";
            ServerContext.getSystemLog().logInfo(entry, userName, "", SystemLog.Type.EmailReportInfo);
            setDone(true);

        } catch (JobStillRunningException jsre) {
            // A running job is not treated as an error: done is set false and nothing is sent.
            if (DebugFlags2.restoreJobReportDebug)
                ServerContext.getSystemLog().logRoutine("Restore job report of user " + userName + ", job " + jobName + " is not sent because the job is still running", "", "", SystemLog.Type.EmailReportInfo);
            setDone(false);

        } catch (Exception e) {
            ServerContext.getSystemLog().logException(e, userName, "", SystemLog.Type.EmailReportError);

            String message = "Error sending restore job report for User='" + userName + "' " + "RestoreJob='" + jobName + "' ";
            SnmpAgent.logError(userName, "1.3.6.1.4.1.45927.1.1.5.12", message);
            sendErrorEmail(message, e, userName, "");

        } finally {
            finished = true;
        }
    }

    /**
     * Two senders are equal when both user name and job name match; a null argument fails the
     * instanceof test and returns false.
     */
    public boolean equals(Object o) {
        if (false == (o instanceof RestoreJobReportSender))
            return false;

        if (o == null)
            return false;
        RestoreJobReportSender settingChangeAlertSender = (RestoreJobReportSender) o;
        return userName.equals(settingChangeAlertSender.userName) && jobName.equals(settingChangeAlertSender.jobName);
    }

    /**
     * Returns the list from getEmailContacts for the user name, since the flag is set true just
     * above.
     */
    private Vector<MailRecipient> getRecipients(String userName, User user) {
        boolean forOnlineBackup = true;
        Vector<MailRecipient> recipients = new Vector<>(5);
        if (forOnlineBackup) {
            recipients = getEmailContacts(userName);
        }

        return recipients;
    }
}
