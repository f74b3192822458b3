/*
 * Emails either a trial user alert or a trial user reminder to one user's contacts and group bcc
 * contacts. run() delegates to getLocalIpAddresses, which stops early when the owner has no SMTP
 * servers or the email-report policy turns these messages off, then builds the alert or reminder
 * report depending on isAlert. The report file is sent as the message body when at least one
 * normal or bcc recipient exists. Temporary files are removed in a finally block unless report
 * debugging is on, and any exception is logged, sent as an SNMP trap and raised as an alert.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * Send the trial user reminder or alert to the user contacts.
 */
public class TrialUserReminderSender extends ReportEmailSender implements Runnable
{
	private User user;
	/**
	 * True selects the alert report and false the reminder report; both then share the same
	 * sending path.
	 */
	private boolean isAlert;

	public TrialUserReminderSender(User user, boolean isAlert)
	{
		this.user = user;
		this.isAlert = isAlert;
	}

	@Override
	public void run()
	{
		getLocalIpAddresses();
	}

	public void getLocalIpAddresses()
	{
		String userName = user.getLongLoginName();
		try
		{
			List<MailServer> smtpServers = ReportUtil.getSmtpServerListForOwner(user.getOwner());
			// Both early exits mark the sender finished before any report is built, so no
			// temporary file exists yet.
			if (smtpServers.size() == 0)
			{
				// no SMTP Servers configured
				ServerConfig.getSystemLogger().logNotice("[TrialUserReport.send]" + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			// check if the email reports policy allows sending the trial user reminder/alert
			if (!EmailReportSettingsManager.shouldSendTrialUserReminderAlertReport(user))
			{
				ServerConfig.getSystemLogger().logNotice("[TrialUserReport.send]" + " Skip sending Trial User Reminder/Alert. Email Reports Policy is disabled for user = " + userName, "", "", SystemLog.Type.RoutineJobInfo);
				setFinished(true);
				return;
			}

			// SMTP Servers configured
			File tempRptFile = null;
			// Declared outside the inner try so the finally block can reach it; it stays null when
			// no mail is sent.
			List<File> attachFiles = null;
			try
			{
				ReportSource report;
				if (isAlert)
				{
					report = ReportManager.createTrialUserAlertReport(user);
				}
				else
				{
					report = ReportManager.createTrialUserReminderReport(user);
				}

				tempRptFile = report.getFile();
				String subject = report.getName();

				// send out email
				Vector<MailAddress> recipients = getUserContacts(user);
				Vector<MailAddress> bccRecipients = new Vector<MailAddress>();

				try
				{
					// A failure here is only logged; bccRecipients stays the empty vector created
					// above and sending continues.
					bccRecipients = getBccContacts(user);
				}
				catch (Exception e)
				{
					ServerConfig.getSystemLogger().logMessage("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
				}

				// Mail goes out when either list has an address, so bcc contacts alone are enough
				// to send.
				if ((recipients.size() > 0 || bccRecipients.size() > 0) && tempRptFile != null)
				{
					// Owner logo files are fetched only when the report reports itself ready.
					attachFiles = report.isReady() ? ReportUtil.getFileList(user.getOwner()) : null;
					long usedTime = SMTPMailer.sendFileBodyWithAttachments(smtpServers, recipients, null, bccRecipients, subject, tempRptFile, "utf-8", null, null, attachFiles, ReportUtil.getDefaultImageNames());
					CbsWebUtil.logEmailReport("[TrialUserReminder.send]", "Trial user reminder email", recipients, null, bccRecipients, subject, usedTime);
				}
				setFinished(true);
			}
			finally
			{
				// With keepReportDebug set, the temporary report is kept and its path logged;
				// otherwise it is deleted.
				if (DebugFlags.keepReportDebug)
				{
					if (tempRptFile != null)
					{
						ServerConfig.getSystemLogger().logNotice("Temp report in " + tempRptFile.getAbsolutePath(), userName, "", SystemLog.Type.EmailReportInfo);
					}
				}
				else
				{
					if (tempRptFile != null)
					{
						tempRptFile.delete();
					}
				}

				// Runs whatever the debug flag, so fetched logo files are always handed to
				// cleanup.
				deleteTempFiles(attachFiles);
			}
		}
		catch (Exception e)
		{
			// setFinished is not called on this path.
			String errorMsg = "Error sending trial user account reminder for user '" + userName + "' !";

			String debugMsg = "[TrialUserReminder] " + errorMsg;
			ServerConfig.getSystemLogger().logError(debugMsg, e, userName, "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", errorMsg);
			sendErrorAlert(errorMsg, e, userName, "");
		}
	}
}
