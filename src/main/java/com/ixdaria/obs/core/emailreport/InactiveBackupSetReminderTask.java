/*
 * Sends one user a reminder that a backup set has been inactive, built from the report key and day
 * count given at construction. getLocalAddresses() loads the user and stops early if no SMTP
 * server is configured or the user's email report policy is off. Otherwise it builds the report,
 * gathers the user's addresses and extra contacts, and mails the report through the owner's SMTP
 * servers. Every early stop and every completed attempt sets the done flag that
 * ReportLauncher.startInactiveBackupSetReminder() returns; an exception caught by the catch blocks
 * other than the removed-user catch leaves it false.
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

class InactiveBackupSetReminderTask extends ReportMailerBase implements Runnable
{
    private String userName;

    /**
     * The key and day count are passed unchanged to ReportManager.createInactiveBackupSetReport().
     */
    private String reportKey;

    private int daysInactive;

    public InactiveBackupSetReminderTask(String userName, String reportKey, int daysInactive)
    {
        this.userName = userName;
        this.reportKey = reportKey;
        this.daysInactive = daysInactive;
    }

    public void run()
    {
        getLocalAddresses();
    }

    public void getLocalAddresses()
    {
        try
        {
            User user = ServerContext.getDbsManager().loadUser(userName, ""); // getUserManager() (UserStore: null for a removed user) -> DbsManager.loadUser, the v7 user manager's look-up: throws the UserNotFoundException the removed-user catch below takes

            user.getLanguage();

            // Having no SMTP server counts as done rather than as a failure, so no retry follows
            // and nothing is logged.
            if (CbsConfig.getConfig().getSmtpServers().length == 0)
            {
                setDone(true);
                return;
            }

            // With the policy off, the skip is logged at detail level and the task is marked done,
            // so the reminder is dropped rather than retried.
            if (!EmailReportHelper.isSendIndividualReport(user)) {
                ServerContext.getSystemLog().logDetail("[InactiveBackupSetReminder.send] Skip sending inactive backup set reminder report. Email Reports Policy is disabled for user = " + userName, "", "", SystemLog.Type.RoutineJobInfo);
                setDone(true);
                return;
            }

            File reportFile = null;
            ArrayList fileList = null;
            try
            {
                ReportEmail jr = ReportManager.createInactiveBackupSetReport(user, this.reportKey, this.daysInactive);
                reportFile = jr.getFile();
                String emailSubject = jr.getName();

                Vector address = getEmailContacts(userName);

                // Starts empty, so a failed contact lookup leaves an empty cc list and the mail
                // still goes to the direct addresses.
                Vector cc = new Vector();
                try
                {
                    cc = getUserContacts(user);
                }
                catch (Exception ex)
                {
                    ServerContext.getSystemLog().log( "Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
                }

                // do not send if the report file is empty
                if (address.size() > 0 && reportFile != null)
                {
                    fileList = ReportUtil.singleFileList(user.getOwner());

                    SMTPMailer.sendFileBodyWithAttachments(ReportUtil.getSmtpServersForOwner(user.getOwner()), address, null, cc, emailSubject, reportFile, "utf-8", null, null, fileList, ReportUtil.getDefaultImageNames());
                }

                // Set even when there was no address or no report file, so the reminder is not
                // retried.
                setDone(true);
            }
            finally
            {
                // With keepReportDebug on, the file is kept and its path logged. Otherwise it is
                // deleted, and the owner's image files are removed either way.
                if(DebugFlags2.keepReportDebug) {
                    if (reportFile != null)
                        ServerContext.getSystemLog().logDetail("Temp report in " + reportFile.getAbsolutePath(), this.userName, "", SystemLog.Type.EmailReportInfo);
                    // Keep the temp report for debug purpose
                } else if (reportFile != null) {
                    reportFile.delete();
                }

                deleteTempFiles(fileList);
            }
        }
        catch (com.ixdaria.obs.core.dbs.UserNotFoundException e) /* never-thrown AccessDeniedException -> what the look-up throws for a removed user */
        {
            String msg = "[InactiveUserReport] User '" + userName + "' removed already.";
            ServerContext.getSystemLog().log( msg, userName, "", SystemLog.Type.EmailReportInfo);
            setDone(true); // no point to re-try
        }
        catch (Exception e)
        {
            // Logged as an EmailReportError, with an SNMP trap and an error email. Done stays
            // false, so the launcher returns false.
            ServerContext.getSystemLog().logException( e, userName, "", SystemLog.Type.EmailReportError);

            String msg = "Error sending inactive backup account reminder report for user '" + userName + "' !";
            SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", msg);

            sendErrorEmail(msg, e, userName, "");
        }
    }
}
