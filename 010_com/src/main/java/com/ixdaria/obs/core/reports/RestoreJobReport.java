/*
 * Sends the e-mail report for one restore job of one user. It is usually run as a Runnable on its
 * own thread. send loads the user and, when the job name is a timestamp, has ReportGenerator2
 * build the restore report first. It then checks for SMTP servers and the restore report policy,
 * builds the report through ReportManager, and mails the zip with its PDF attachments to the
 * user's contacts and the policy bcc contacts. If that mail fails and the PDFs total more than 10
 * MB, it retries with truncated PDFs and a second report. The inherited finished flag records
 * whether the report needs no further attempt, while complete only records that send has returned.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.LocaleHelper;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.core.policy.PolicyHelper;
import com.ixdaria.cbs.core.rpt.ReportGenerator2;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.JobRunningException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

class RestoreJobReport extends ReportMailer implements Runnable {
    private String userName;

    private String jobName;

    /**
     * Set to false at the start of send and to true in its finally block, so it marks the end of
     * every attempt whatever the outcome, unlike finished, which stays false while the job is
     * still running.
     */
    private boolean complete = false;

    /**
     * userName and jobName also decide equality in equals.
     */
    public RestoreJobReport(String userName, String jobName) {
        this.userName = userName;
        this.jobName = jobName;
    }

    @Override
    public void run() {
        send();
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * Send the Restore Report according to the required info.
     */
    public void send() {
        // Reset so that a caller polling isComplete on a reused instance sees the new attempt as
        // still in progress.
        complete = false;
        try {
            // ************************************************************
            // 1) Retrieve stored values and prepare for sending process
            // ************************************************************
            User user = ServerContext.getUserManager().getUser(userName, "");

            // Only a job name matching the pattern yyyy-MM-dd-HH-mm-ss makes ReportGenerator2
            // generate the restore report first, in the user's locale; any other name skips this
            // step.
            if(DateParser.parse(jobName, "yyyy-MM-dd-HH-mm-ss") != null){
                ReportGenerator2 rg2 = new ReportGenerator2();
                rg2.generateRestoreReport(user, jobName, LocaleHelper.getLocale(user.getLanguage()));
            }

            // Get SMTP server list
            ArrayList smtpServers = ReportUtil.getSmtpServersByOwner(user.getOwner());
            // With no SMTP server the report can never be mailed, so it is marked finished rather
            // than left for another attempt; the outer finally still sets complete.
            if (smtpServers.size() == 0)
            {
                ServerContext.getSystemLog().logInfo("[RestoreJobReport.send] No SMTP servers configured", "", "", Type.EmailReportInfo);
                setFinished(true);
                return;
            }

            // Skip sending report if email report policy is set to disabled
            if (!PolicyHelper.isRestoreReportEnabled(user)) {
                ServerContext.getSystemLog().logInfo("[RestoreJobReport.send] Skip sending restore job report. " +
                        "Email Reports Policy is disabled for user = " + userName, "", "", Type.RoutineJobInfo);
                // A disabled policy is a final outcome too, so finished is set before returning.
                setFinished(true);
                return;
            }

            // ************************************************************
            // 2) Generate and send report email
            // ************************************************************

            File tempReportZipFile = null;
            // This stays null until a mail is actually attempted; deleteFiles returns at once on
            // null.
            ArrayList<File> tempFileList = null;
            ArrayList files = null;
            try {
                // Generate the email report. Get the zip file that contains the pdf report of the email
                ReportInfo report = ReportManager.createRestoreJobReport(userName, jobName, false);
                tempReportZipFile = report.getReportFile();

                files = report.getAttachments();

                // If the report has no attachment list, this empty array makes the check before
                // sending fail, so no mail goes out.
                File[] pdfFiles = new File[0];
                if (files != null) {
                    pdfFiles = (File[]) files.toArray(new File[0]);
                }

                // name each attached report after its file
                String[] pdfFileNames = new String[pdfFiles.length];
                for (int i = 0; i < pdfFiles.length; i++) {
                    // Each name is the file name prefixed with RestoreReport; for a file a.pdf the
                    // name becomes RestoreReporta.pdf.
                    pdfFileNames[i] = MessageFormat.format("RestoreReport{0}", new Object[] {pdfFiles[i].getName()});
                }

                // getRestoreContacts returns the user's full contact list.
                Vector v_contacts = getRestoreContacts(userName, user);
                Vector v_bccContacts = new Vector();

                try {
                    // If the bcc lookup fails, the error is logged and the empty Vector is kept,
                    // so the mail still goes to the direct contacts.
                    v_bccContacts = getBccContacts(user);
                }
                catch (Exception e) {
                    ServerContext.getSystemLog().logMessage("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", Type.EmailReportInfo);
                }

                // Send email with smtp server list
                if (v_contacts.size() > 0 || v_bccContacts.size() > 0) {
                    // A mail is sent only when a zip exists and the first PDF attachment is
                    // present; otherwise the method goes on to mark the report finished without
                    // sending.
                    if (tempReportZipFile != null && pdfFiles != null && pdfFiles.length > 0 && pdfFiles[0] != null) {
                        // Convert the smtp attachments strings into a file list.
                        tempFileList = ReportUtil.toFileList(user.getOwner());
                        try {
                            SMTPMailer.sendReportMail(smtpServers, v_contacts ,null, v_bccContacts,
                                    report.getSubject(), tempReportZipFile, "utf-8", pdfFiles, pdfFileNames, tempFileList, ReportUtil.getDefaultImages());
                        } catch (Exception e) {
                            // 10485760 is 10 × 1024 × 1024 bytes. Two PDFs of 6 MB each total 12
                            // MB, so a truncated retry follows. A total of 8 MB rethrows the
                            // original error to the outer catch.
                            long totalSize = 0;
                            for (int i = 0; i < pdfFiles.length; i++) {
                                totalSize += pdfFiles[i].length();
                            }
                            // Only retry with truncated reports when the attachments exceed 10 MB.
                            if (totalSize <= 10485760L) {
                                throw e;
                            }

                            // Truncate the PDF report attachment if it is too big to be sent
                            File[] truncatedPDFs = null;
                            try {
                                ReportGenerator2 rg2 = new ReportGenerator2();
                                truncatedPDFs = rg2.truncatePdfs(user, pdfFiles, ServerContext.getTempDirectory());
                                // Only the first attachment name is kept for the truncated
                                // attachments.
                                if (pdfFileNames.length > 0) {
                                    String name = pdfFileNames[0];
                                    pdfFileNames = new String[1];
                                    pdfFileNames[0] = name;
                                }
                                // A second report is built with the truncated flag, and its zip
                                // replaces the first one, which is deleted here.
                                ReportInfo report2 = ReportManager.createRestoreJobReport(userName, jobName, true);
                                // The first zip must be removed here because the finally block
                                // below only sees the reference that replaces it. When
                                // keepTempReport is on, it stays on disk, but only the second
                                // zip's path is logged.
                                if (!DebugConfig.keepTempReport) {
                                    tempReportZipFile.delete();
                                }
                                tempReportZipFile = report2.getReportFile();
                                SMTPMailer.sendReportMail(smtpServers, v_contacts,null, v_bccContacts, report2.getSubject(), tempReportZipFile, "utf-8", truncatedPDFs, pdfFileNames, tempFileList, ReportUtil.getDefaultImages());
                                setFinished(true);
                            }
                            finally {
                                // The truncated PDFs are removed whether the second send succeeds
                                // or throws.
                                if (truncatedPDFs != null) {
                                    for (int i = 0; i < truncatedPDFs.length; i++) {
                                        com.ixdaria.afc.util.LocalFileUtil.deleteFile(truncatedPDFs[i]);
                                    }
                                }
                            }
                        }
                    }
                }
            } finally {
                // When keepTempReport is on, the zip is left on disk and its path is logged
                // instead of deleting it.
                if (DebugConfig.keepTempReport) {
                    if (tempReportZipFile != null){
                        ServerContext.getSystemLog().logInfo("Temp report in " +
                                tempReportZipFile.getAbsolutePath(), userName, "",
                                Type.EmailReportError);
                    }
                } else {
                    if (tempReportZipFile != null) {
                        tempReportZipFile.delete();
                    }
                }
                deleteFiles(tempFileList);
            }

            // Reached after a sent mail, a successful retry, or a skipped send because no contacts
            // or attachments were found.
            setFinished(true);
        }
        catch (FileNotFoundException e1)
        {
            // restore report is removed already
            String msg = "[RestoreJobReport] RestoreSet Log for User='" + userName + "' " +
                    "RestoreJob='" + jobName + "' " + "removed already. " +
                    "Msg='" + e1.getMessage() + "' ";
            // A missing restore log means the report can never be built, so it is marked finished
            // and not tried again.
            ServerContext.getSystemLog().logMessage(msg, userName, "", Type.EmailReportInfo );
            setFinished(true);
        }
        catch (UserNotFoundException e2) {
            // user was removed
            String msg = "[RestoreJobReport] User '" + userName + "' removed already.";
            ServerContext.getSystemLog().logMessage(msg, userName, "", Type.EmailReportInfo);
            setFinished(true);
        }
        catch (JobRunningException e3) {
            // restore job is still running
            if (DebugConfig.VERBOSE) {
                ServerContext.getSystemLog().logInfo("Restore job report of user " + userName + ", job " + jobName + " is not sent because the job is still running", "", "", Type.EmailReportInfo);
            }
            // A running job leaves finished false so the report can be sent on a later attempt;
            // complete still becomes true in the finally block.
            setFinished(false);
        }
        catch (Exception e4) {
            // Other failures are logged, raised as an SNMP trap and mailed to the admin contacts;
            // finished is not changed here.
            ServerContext.getSystemLog().logException(e4, userName, "",
                    Type.EmailReportError);
            String msg = "Error sending restore job report for User='" + userName + "' " +
                    "RestoreJob='" + jobName + "' ";
            SnmpTrapSender.sendTrap(userName,"1.3.6.1.4.1.45927.1.1.5.12", msg);
            sendErrorAlert(msg, e4, userName, "");
        }
        finally
        {
            // This runs on every exit path, including the early returns above.
            complete = true;
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof RestoreJobReport)) {
            return false;
        }

        if (o == null) {
            return false;
        }

        RestoreJobReport compare = (RestoreJobReport)o;
        // Two reports are equal when both the user name and the job name match.
        return userName.equals(compare.userName) && jobName.equals(compare.jobName);
    }

    /**
     * Retrieve a list of contacts for default and carbon copy restore contacts
     * @param userName
     * @param user
     * @return a list of contacts for default and carbon copy restore contacts
     */
    private Vector<MailAddress> getRestoreContacts(String userName, User user){
        // Since this flag is fixed to true, the restore contacts are always the user's full
        // contact list.
        boolean sendToEmailContactsOn = true;

        // retrieve the restore contacts first,
        Vector<MailAddress> v_contacts = new Vector(5);

        // if send to all contacts
        if (sendToEmailContactsOn) {
            v_contacts = getUserContacts(userName);
        }

        return v_contacts;
    }
}
