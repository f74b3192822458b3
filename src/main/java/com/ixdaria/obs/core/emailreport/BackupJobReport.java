/*
 * Generates the PDF reports for one backup job and emails the job report to the user's contacts
 * with those PDFs attached. run calls getPortSuffix, which reloads the user and backup set,
 * generates the PDFs, then checks the SMTP configuration and the user's email-report policy before
 * creating and sending the report. If a send fails while the attachments total more than 10485760
 * bytes, it retries once with truncated PDFs, one attachment name and a truncated report body. The
 * finished flag, read through getLocalAddresses, is cleared when a run starts and set in a finally
 * block, so it ends true on every exit path. equals compares login name, set ID and job name.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportEmail;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportError;
import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo;
import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.RoutineJobInfo;

/**
 * <p>
 * A class for sending backup job reports.
 * </p>
 * <p>
 * Overview:
 * <li/> This object is used to request sending backup report requests for any particular user.
 * <li/> Calling the <code>run</code> method will trigger the preparation of the necessary items and attachments.
 * <li/> Whether the routine has ended can be checked with {@link BackupJobReport#getLocalAddresses()}.
 * </p>
 * <p>
 * References:
 * <li/> {@link BackupJobReport#run()}
 * </p>
 */
public class BackupJobReport extends ReportMailerBase implements Runnable {
    private String loginName;

    private String backupSetId;

    private String backupJob;

    /**
     * False until a run of getPortSuffix ends; each new run sets it back to false until that run
     * ends.
     */
    private boolean finished = false;

    /**
     * Passed to PDF generation and selects the CDP wording of the log messages in the handlers.
     */
    private boolean cdp = false;

    public BackupJobReport(String loginName, String backupSetId, String backupJob, boolean isCdp) {
        this.loginName = loginName;
        this.backupSetId = backupSetId;
        this.backupJob = backupJob;
        this.cdp = isCdp;
    }

    /**
     * Polled to learn whether the last run has ended, whatever its outcome.
     */
    public boolean getLocalAddresses() {
        return finished;
    }

    /**
     * ********************************************************
     * <p>Overriden method for running this instance as a thread. </p>
     * <p>
     * References:
     * <li/> <code>Runnable.run()</code>
     * <li/> {@link BackupJobReport#getPortSuffix()}
     * </p>
     * *
     */
    @Override
    public void run() {
        getPortSuffix();
    }

    /**
     * *******************************************************
     * <p>Generates the PDF backup reports and sends the backup job report email to the user. </p>
     * <p>
     * Flow:
     * <li/> If the backup set is not found, an error is logged.
     * <li/> If the user is removed or the backup set log is removed, the function returns.
     * </p>
     * *
     */
    public void getPortSuffix() {
        // Reset so that an instance run again reads as unfinished while the new run is in
        // progress.
        finished = false;
        User user = null;
        // Resolved before the try block so that every handler's message can show the user name,
        // even when loading the user fails.
        String userName = ServerContext.getUserManager().getUserName(loginName);
        try {
            DbsManager dbs = ServerContext.getDbsManager();
            user = dbs.getUser(loginName, "");

            if (DebugConfig.emailReportDebug) {
                ServerContext.getSystemLog().logInfo("Sending backup job for user " + loginName,
                        loginName, "", EmailReportInfo);
            }

            BackupSet bs = user.getBackupSet(backupSetId);

            if (bs == null) {
                // Handled by the generic catch below: logged as an error, sent as a trap and
                // mailed as an error email.
                throw new IOException("Backup Set [" + backupSetId + "] not found for user '" + user.getName() + "'");
            }

            // A PDF generation failure is only printed; the method still goes on to the SMTP and
            // policy checks and report creation. PDFs are generated even when those checks later
            // stop the send.
            try {
                ReportGenerator rg = new ReportGenerator();
                rg.generatePdfBackupReports(user, backupSetId, backupJob, MessageLookup.getLocale(user.getLanguage()), cdp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // test first if smtp is configured
            if (CbsConfig.getConfig().getSmtpServers().length == 0) {
                setDone(true);
                return;
            }

            // [BackupJobReport.send] Check if report is allowed for this user
            if (!PolicyUtil.isEmailReportEnabled(user)) {
                ServerContext.getSystemLog().logInfo("[BackupJobReport.send] Skip sending backup job report. Email Reports Policy is disabled for user = " + loginName, "", "", RoutineJobInfo);
                setDone(true);
                return;
            }
            File reportFile = null;
            ArrayList<File> fileList = null;
            try {
                // The last argument is false for the normal report; the oversize retry below
                // rebuilds it with true.
                ReportEmail report = ReportManager.createBackupReport(user, backupSetId, backupJob, false);
                reportFile = report.getFile();
                String title = report.getName();
                Collection<File> attachmentIter = report.getFiles();
                File[] tmpPdfs = attachmentIter.toArray(new File[0]);
                // Each attachment gets a display name prefixed with "BackupReport", e.g. a file
                // "a.pdf" is sent as "BackupReporta.pdf".
                String[] aliases = new String[tmpPdfs.length];
                for (int i = 0; i < tmpPdfs.length; i++) {
                    aliases[i] = MessageFormat.format("BackupReport{0}", tmpPdfs[i].getName());
                }

                // Recipients are the email contacts of this login name.
                Vector tos = getRecipients(this.loginName, user);
                Vector bccs = new Vector();

                try {
                    bccs = getUserContacts(user);
                } catch (Exception e) {
                    ServerContext.getSystemLog().logWarning("Unable to get bcc email from the group policy. User =" + user.getName(), loginName, "", EmailReportInfo);
                }

                // Sending needs a recipient, a report file and at least one attachment; otherwise
                // nothing is mailed but the job is still marked done below.
                if (tos.size() > 0 && reportFile != null && aliases.length > 0) {
                    String owner = user.getOwner();
                    ArrayList<com.ixdaria.afc.mail.MailServer> smtpServers = ReportUtil.getSmtpServersForOwner(owner);
                    fileList = ReportUtil.singleFileList(user.getOwner());
                    try {
                        SMTPMailer.sendFileBodyWithAttachments(smtpServers, tos, null, bccs, title, reportFile,
                                "utf-8", tmpPdfs, aliases, fileList, ReportUtil.getDefaultImageNames());
                    } catch (Exception e) {
                        // Any send failure leads here; the attachment sizes are summed to decide
                        // between a truncated retry and rethrowing.
                        long totalAttachmentSize = 0L;
                        for (int i = 0; i < tmpPdfs.length; i++) {
                            totalAttachmentSize += tmpPdfs[i].length();
                        }

                        // Example: three 4,000,000-byte PDFs total 12,000,000, above 10,485,760,
                        // so a truncated retry follows; a 9,000,000-byte total rethrows instead.
                        if (totalAttachmentSize > 10485760L) {
                            File[] pdfs = null;
                            try {
                                // re-generate truncated pdf report
                                ReportGenerator rg = new ReportGenerator();
                                // The truncated PDFs are written to the server temp directory and
                                // are deleted in the finally block below, whether or not the retry
                                // succeeds.
                                pdfs = rg.truncatePdfs(user, tmpPdfs, ServerContext.getTempDir());
                                // Only the first attachment name is kept for the retry; aliases is
                                // non-empty here because of the check above.
                                if (aliases.length > 0) {
                                    String str = aliases[0];
                                    aliases = new String[1];
                                    aliases[0] = str;
                                }

                                // regenerate the report file in truncated form
                                report = ReportManager.createBackupReport(user, backupSetId, backupJob, true);
                                // The first report file is deleted here; the truncated one
                                // reaches the outer finally.
                                if (!DebugConfig.keepTempReport && reportFile != null && !reportFile.equals(report.getFile())) {
                                    reportFile.delete();
                                }
                                // reportFile now points at the truncated body, so the outer
                                // finally deletes that file.
                                reportFile = report.getFile();
                                SMTPMailer.sendFileBodyWithAttachments(smtpServers, tos, null, bccs, title, reportFile,
                                        "utf-8", pdfs, aliases, fileList, ReportUtil.getDefaultImageNames());
                                // Marked done only after the retry send succeeds; if it throws,
                                // the exception reaches the generic handler after the truncated
                                // PDFs are deleted.
                                setDone(true);
                            } finally {
                                if (pdfs != null) {
                                    for (int i = 0; i < pdfs.length; i++) {
                                        PlatformFileUtil.delete(pdfs[i]);
                                    }
                                }
                            }
                        } else {
                            // Small attachments mean truncating would not help, so the original
                            // failure goes to the generic handler.
                            throw e;
                        }
                    }
                }
            } finally {
                // Runs on success or failure: the report file is kept and its path logged when
                // keepTempReport is set, otherwise deleted.
                if (DebugConfig.keepTempReport) {
                    if (reportFile != null) {
                        ServerContext.getSystemLog().logInfo("Temp report in " + reportFile.getAbsolutePath(), loginName, "", EmailReportError);
                    }
                } else {
                    if (reportFile != null) {
                        reportFile.delete();
                    }
                }

                // Cleaning images files in fileList if it exists
                deleteTempFiles(fileList);
            }

            // Also reached when no mail was sent because a recipient, report file or attachment
            // was missing.
            setDone(true);
        } catch (FileNotFoundException e) {
            // A FileNotFoundException from any step is treated as the set's log having been
            // removed: a warning only, with no trap or error email.
            String msg = "";
            if (cdp) {
                msg = Thread.currentThread().getName() + "[BackupReport] BackupSet CDP Log for "
                        + "User='" + userName + "' "
                        + "BackupSet='" + backupSetId + "' "
                        + "BackupJob='" + backupJob + "' "
                        + "removed already. "
                        + "Msg='" + e.getMessage() + "' ";
            } else {
                msg = Thread.currentThread().getName() + "[BackupReport] BackupSet Log for "
                        + "User='" + userName + "' "
                        + "BackupSet='" + backupSetId + "' "
                        + "BackupJob='" + backupJob + "' "
                        + "removed already. "
                        + "Msg='" + e.getMessage() + "' ";
            }

            ServerContext.getSystemLog().logWarning(msg, loginName, "", EmailReportInfo);

            setDone(true);
        } catch (UserNotFoundException e) {
            // Skip sending due to user removed
            String msg = Thread.currentThread().getName() + "[BackupReport] User '" + userName + "' removed already.";
            ServerContext.getSystemLog().logWarning(msg, loginName, "", EmailReportInfo);

            setDone(true);
        } catch (Exception e) {
            // In silent mode the handler returns without logging, trap, email or setDone; the
            // finally block still sets finished.
            if (DebugConfig.silentErrors) {
                return;
            }

            String msg = "";
            if (cdp) {
                msg = Thread.currentThread().getName() + "[BackupReport.send] Error sending CDP backup job report for "
                        + "User='" + userName + "' "
                        + "BackupSet='" + backupSetId + "' "
                        + "BackupJob='" + backupJob + "' ";
            } else {
                msg = Thread.currentThread().getName() + "[BackupReport.send] Error sending backup job report for "
                        + "User='" + userName + "' "
                        + "BackupSet='" + backupSetId + "' "
                        + "BackupJob='" + backupJob + "' ";
            }

            ServerContext.getSystemLog().logError(msg, e,
                    loginName, "", EmailReportError);

            SnmpTrapSender.sendTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", msg);

            sendErrorEmail(msg, e, loginName, "");
        } finally {
            finished = true;
        }
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null; cdp takes no part in the comparison.
        if (!(o instanceof BackupJobReport)) {
            return false;
        }

        if (o == null) {
            return false;
        }

        BackupJobReport another = (BackupJobReport) o;
        return this.loginName.equals(another.loginName)
                && this.backupSetId.equals(another.backupSetId)
                && this.backupJob.equals(another.backupJob);
    }

    /**
     * customSettings is fixed to true, so the result is always the email contacts of the login
     * name passed as the first argument.
     */
    private Vector getRecipients(String reseller, User user) {
        boolean customSettings = true;

        Vector tos = new Vector(0);
        if (customSettings) {
            tos = getEmailContacts(reseller);
        }

        return tos;
    }
}
