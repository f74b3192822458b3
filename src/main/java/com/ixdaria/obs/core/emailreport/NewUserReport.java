/*
 * Sends the welcome email report to a newly created user. run hands off to getLocalIpAddresses,
 * which returns early when the user's owner has no SMTP servers or the user's email report
 * settings turn the welcome mail off. Otherwise it builds the welcome report, collects the user's
 * contacts plus bcc contacts, and mails the report file with optional owner attachments. Temporary
 * files are cleaned up in a finally block, and any exception is logged, sent as an SNMP error trap
 * and raised as an error alert.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager; // EmailReportPolicy -> EmailReportSettingsManager (the per-user email report policy checks)
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class NewUserReport extends ReportEmailSender implements Runnable
{
	private User user;

	public NewUserReport(User user)
	{
		this.user = user;
	}

	@Override
	public void run()
	{
		getLocalIpAddresses();
	}

	public void getLocalIpAddresses()
	{
		String loginName = user.getLongLoginName();

		try
		{
			// Servers are resolved for the user's owner; with none configured the task is marked
			// finished and no settings check or report follows.
			List smtpServers = ReportUtil.getSmtpServerListForOwner(user.getOwner());
			if (smtpServers.size() == 0)
			{
				ServerConfig.getSystemLogger().logInfo("[NewUserReport.send] No SMTP servers configured", "", "", Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			// Both early exits mark the task finished, so a caller polling that flag sees the job
			// done even though nothing was sent.
			if (!EmailReportSettingsManager.shouldSendWelcomeEmail(user) /* isNewUserReportEnabled -> shouldSendWelcomeEmail: the new-user mail */)
			{
				ServerConfig.getSystemLogger().logInfo("[NewUserReport.send] Skip sending backup job reminder report. Email Reports Policy is disabled for user = " + loginName, "", "", Type.RoutineJobInfo);
				setFinished(true);
				return;
			}
			
			File    reportFile   = null;
			ArrayList fileList   = null;

			try
			{
				ReportSource report = ReportManager.createWelcomeEmailReport(user);
				reportFile = report.getFile();
				String subject = report.getSubject();

				Vector userRecipients  = getUserContacts(user);
				Vector bccRecipients  = new Vector();
				// A bcc lookup failure is logged as a warning and leaves bccRecipients empty, so
				// the user contacts are still mailed.
				try
				{
					bccRecipients = getBccContacts(user);
				}
				catch(Exception e)
				{
					ServerConfig.getSystemLogger().logWarning("Unable to get bcc email from the group policy. " + "User =" + user.getName(), loginName, "", Type.EmailReportInfo);
				}
				
				// Only the recipient lists decide; e.g. no user contact but one bcc contact still
				// sends. reportFile goes to the mailer without a null check here.
				if (userRecipients.size() > 0 || bccRecipients.size() > 0)
				{
					// Owner attachments are fetched only for a ready report and only when a mail
					// is actually sent.
					fileList = report.isReady() /* hasAttachments -> isReady, as the sibling senders test it */ ? ReportUtil.getFileList(user.getOwner()) : null;
					
					CbsWebUtil.logEmailReport("[NewUserReport.send]", "Welcome email", userRecipients, null, bccRecipients, subject,
											  SMTPMailer.sendFileBodyWithAttachments(smtpServers, userRecipients, null, bccRecipients, subject,
																					 reportFile, "utf-8", null, null, fileList, ReportUtil.getDefaultImageNames()));

				}

				setFinished(true);
			}
			finally
			{
				// keep the temporary report for inspection when report debugging is on
				if (DebugFlags.reportDebug)
				{
					if (reportFile != null)
						ServerConfig.getSystemLogger().logInfo("Temp report in " + reportFile.getAbsolutePath(), loginName, "", Type.EmailReportInfo);
				}
				else
				{
					if (reportFile != null)
						reportFile.delete();
				}
				// Attachment temp files are handed for deletion whether or not debugging keeps the
				// report file.
				deleteTempFiles(fileList);
			}
		}
		catch (Exception e)
		{
			String msg = "Error sending new user report !! ";
			ServerConfig.getSystemLogger().logError("[NewUserReport] " + msg, e, loginName, "", Type.EmailReportError);
			SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", msg);
			// The catch sits outside the finally block, so temp files are already removed before
			// the error is reported.
			sendErrorAlert(msg, e, loginName, "");
		}
	}
}
