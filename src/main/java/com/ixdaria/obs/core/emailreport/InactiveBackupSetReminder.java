/*
 * Builds and mails the inactive backup set report for one user when the task runs. run hands off
 * to getLocalIpAddresses, which stops early when the user's owner has no SMTP servers or the
 * user's email report settings turn this report off. Otherwise it creates the report from the
 * stored report id and day count, collects user and bcc recipients, and sends the report file with
 * optional owner attachments, logging the send result. A finally block removes temporary files on
 * every path past the early checks, and any exception ends in an error log entry, an SNMP error
 * trap and an error alert.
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

class InactiveBackupSetReminder extends ReportEmailSender implements Runnable
{
	private User user;
	private String reportId;
	private int inactiveDays;

	public InactiveBackupSetReminder(User user, String reportId, int inactiveDays)
	{
		this.user        = user;
		this.reportId    = reportId;
		this.inactiveDays = inactiveDays;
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
			// Servers are looked up per owner of the user, so users under different owners can
			// mail through different servers; an empty list marks the task finished without
			// building a report.
			List smtpServers = ReportUtil.getSmtpServerListForOwner(user.getOwner());
			if (smtpServers.size() == 0)
			{
				ServerConfig.getSystemLogger().logInfo("[InactiveBackupSetReminder.send] No SMTP servers configured", "", "", Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			// The settings check runs only after servers were found, so with no servers the policy
			// is never consulted.
			if (!EmailReportSettingsManager.shouldSendInactiveBSetReport(user))
			{
				ServerConfig.getSystemLogger().logInfo("[InactiveBackupSetReminder.send] Skip sending inactive backup set reminder report. Email Reports Policy is disabled for user = " + loginName, "", "", Type.RoutineJobInfo);
				setFinished(true);
				return;
			}

			File    reportFile   = null;
			ArrayList fileList   = null;

			try
			{
				ReportSource report = ReportManager.createInactiveBackupSetReport(user, this.reportId, this.inactiveDays);
				reportFile = report.getFile();
				String subject = report.getSubject();

				Vector userRecipients  = getUserContacts(user);
				Vector bccRecipients  = new Vector();
				// A failure reading bcc contacts is only logged as a warning; bccRecipients keeps
				// its empty Vector, so the user contacts still get the mail.
				try
				{
					bccRecipients = getBccContacts(user);
				}
				catch(Exception e)
				{
					ServerConfig.getSystemLogger().logWarning("Unable to get bcc email from the group policy. " + "User =" + user.getName(), loginName, "", Type.EmailReportInfo);
				}

				// Either list is enough, e.g. zero user contacts and one bcc contact still sends,
				// but nothing is sent without a report file; in both cases the task is then marked
				// finished.
				if ((userRecipients.size() > 0 || bccRecipients.size() > 0 ) && reportFile != null)
				{
					fileList = report.isReady() /* hasAttachments -> isReady, as the sibling senders test it */ ? ReportUtil.getFileList(user.getOwner()) : null;
					CbsWebUtil.logEmailReport("[InactiveBackupSetReminder.send]", "Inactive backup set reminder email", userRecipients, null, bccRecipients, subject,
											  SMTPMailer.sendFileBodyWithAttachments(smtpServers, userRecipients, null, bccRecipients, subject,
																					 reportFile, "utf-8", null, null, fileList, ReportUtil.getDefaultImageNames()));

				}

				// Reached only when nothing threw; an exception goes through the finally block to
				// the outer catch and skips this call.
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
				// Attachment temp files are handed for deletion in both debug and normal mode;
				// only the report file is kept for debugging.
				deleteTempFiles(fileList);
			}

		}
		catch (Exception e)
		{
			String msg = "Error sending inactive backup account reminder report for user \'" + loginName + "\' !";
			ServerConfig.getSystemLogger().logError("[InactiveUserReport] " + msg, e, loginName, "", Type.EmailReportError);
			SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorAlert(msg, e, loginName, "");
		}
	}
}
