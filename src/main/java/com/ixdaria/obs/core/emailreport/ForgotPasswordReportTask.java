/*
 * Handles a forgotten-password request for one user: stamps a fresh reset request on the account,
 * builds the report email for that account and mails it through the owner's SMTP servers. run()
 * hands off to getLocalAddresses(), which calls applyResetRequest() before the report is built, so
 * the report is created from the same user object that already carries the new token. Temporary
 * files are removed in a finally block whatever the outcome. The done flag, which
 * ReportLauncher.startForgotPwdReport() returns, is set on success and when the user no longer
 * exists.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportEmail;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

class ForgotPasswordReportTask extends ReportMailerBase implements Runnable
{
    private String userName;

    public ForgotPasswordReportTask(String userName)
    {
        this.userName = userName;
    }

    public void run()
    {
        getLocalAddresses();
    }

    public void getLocalAddresses()
    {
        try
        {
            File reportFile = null;
            ArrayList fileList = null;

            User theUser = null;
            // An AccessDeniedException anywhere in this block is treated by the catch below as a
            // removed user.
            theUser = ServerContext.getUserManager().getUser( userName, "");
            // The reset state is written before any mail work, so it persists even if sending
            // later fails.
            applyResetRequest(theUser);

            try
            {
                ReportEmail jr = ReportManager.createForgotPasswordReport(theUser); // the picked 009 form of the forgot-password report takes the account (the user loaded above)
                reportFile = jr.getFile();
                String emailSubject = jr.getName();

                Vector address = getEmailContacts(userName);
                // With no SMTP server configured, the request fails with a message in the user's
                // language. The report file already created is still removed by finally, and done
                // stays false.
                if (CbsConfig.getConfig().getSmtpServersCol().isEmpty())
                    throw new Exception(MessageBundle.getMessage(theUser.getLanguage(), "jsp.obs.access.user.broadcast.error.NoSMTPServers"));

                ArrayList smtpServers = ReportUtil.getSmtpServersForOwner(theUser.getOwner());

                // do not send if the report file is empty
                if (address.size() > 0 && reportFile != null)
                {
                    // The owner's image file list is built only when a mail is actually sent, so
                    // fileList stays null otherwise.
                    fileList = ReportUtil.singleFileList(theUser.getOwner());

                    SMTPMailer.sendFileBodyWithAttachments(smtpServers, address, null, null, emailSubject, reportFile, "utf-8", null, null, fileList, ReportUtil.getDefaultImageNames());
                }

                // Done is set even when there was no address or no report file, so an empty send
                // counts as handled and is not retried.
                setDone(true);
            }
            finally
            {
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
        catch (AccessDeniedException e) {
            String msg = "[ForgotPwdReport] User '" + userName + "' removed already.";
            ServerContext.getSystemLog().log( msg, userName, "", SystemLog.Type.EmailReportInfo);
            setDone(true); // no point to re-try
        }
        catch (Exception e)
        {
            // Any other failure is logged, raised as an SNMP trap and emailed. Done stays false,
            // so the launcher reports failure.
            ServerContext.getSystemLog().logException( e, userName, "", SystemLog.Type.EmailReportInfo);

            String msg = "Error sending forgotten password request for user '" + userName + "' !";
            SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", msg);

            sendErrorEmail(msg, e, userName, "");
        }
    }

    /**
     * Starts a new reset request. The request time is set to now in epoch milliseconds, the reset
     * time to -1, and a newly generated access token is stored; the user is then written back. A
     * null user leaves everything unchanged.
     */
    private void applyResetRequest(User aUser)
    {
        if (aUser == null)
            return;

        ForgotPasswordSettings fps = aUser.getForgotPasswordSettings();
        fps.setRequestTime(System.currentTimeMillis());
        fps.setResetTime(-1L);
        fps.setToken(User.genAccessToken());

        aUser.write();
    }
}
