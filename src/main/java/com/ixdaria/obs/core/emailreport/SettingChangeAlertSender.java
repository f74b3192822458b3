/*
 * Emails a user-settings-change alert for one user and change time to the user's contacts and
 * group bcc contacts. run() delegates to getLocalIpAddresses, which stops early when the owner has
 * no SMTP servers or the email-report policy turns these alerts off, then builds the report, sends
 * its file as the message body and removes temporary files in a finally block. Report-specific
 * exceptions split the outcome: a skipped report or an unparsable change record counts as
 * finished, invalid change content is only logged, and any other exception is logged, sent as an
 * SNMP trap and raised as an alert.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager;
import com.ixdaria.cbs.core.rpt.InvalidChangeContentException;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportParseException;
import com.ixdaria.cbs.core.rpt.ReportSkippedException;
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
 * Send out alert for user setting changes
 */
class SettingChangeAlertSender extends ReportEmailSender implements Runnable
{
	private User user;
	/**
	 * Passed as-is to the report factory to pick the change record; it is not interpreted here.
	 */
	private long changeTime;
	/**
	 * Handed to the report factory along with the user and change time.
	 */
	private boolean includeDetails;

	public SettingChangeAlertSender(User user, long timestamp, boolean includeDetails)
	{
		this.user = user;
		this.changeTime = timestamp;
		this.includeDetails = includeDetails;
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
			String method = "[SettingChangeAlert.send]";

			// Both early exits mark the sender finished before any report is built, so no
			// temporary file exists yet.
			if (smtpServers.size() == 0)
			{
				// no SMTP Servers configured
				ServerConfig.getSystemLogger().logNotice(method + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			// check if the email reports policy allows sending the setting change alert
			if (!EmailReportSettingsManager.shouldSendSettingChangeReport(user))
			{
				ServerConfig.getSystemLogger().logNotice(method + " Skip sending backup setting change alert. Email Reports Policy is disabled for user = " + userName, "", "", SystemLog.Type.RoutineJobInfo);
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
				ReportSource report = ReportManager.createUserSettingsChangedReport(user, changeTime, includeDetails); // picked 009 form of the setting-change alert; its flag is the extra-content flag (new-IP detail the user must check)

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
					ServerConfig.getSystemLogger().logMessage(method + " Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
				}

				// Mail goes out when either list has an address, so bcc contacts from the group
				// policy still receive the alert when the user has no contacts of their own.
				if ((recipients.size() > 0 || bccRecipients.size() > 0) && tempRptFile != null)
				{
					// Owner logo files are fetched only when the report reports itself ready.
					attachFiles = report.isReady() ? ReportUtil.getFileList(user.getOwner()) : null;
					long usedTime = SMTPMailer.sendFileBodyWithAttachments(smtpServers, recipients, null, bccRecipients, subject, tempRptFile, "utf-8", null, null, attachFiles, ReportUtil.getDefaultImageNames());
					CbsWebUtil.logEmailReport(method, "Settings change report email", recipients, null, bccRecipients, subject, usedTime);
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
						ServerConfig.getSystemLogger().logNotice(method + " Temp report in " + tempRptFile.getAbsolutePath(), userName, "", SystemLog.Type.EmailReportInfo);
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
		catch (ReportSkippedException ex1)
		{
			// A skipped report counts as a normal finish and writes no log entry.
			setFinished(true);
		}
		catch (ReportParseException ex2) // ChangeRecordParseException -> built ReportParseException: the change record found but unable to parse (UserSettingsChangedAlertReport lets it through)
		{
			// change record found but unable to phase
			setFinished(true);

			String msg = "[SettingChangeReport] Change record found but unable to phase";
			ServerConfig.getSystemLogger().logMessage(msg, userName, "", SystemLog.Type.EmailReportInfo);
		}
		catch (InvalidChangeContentException ex3)
		{
			// Logged as info only; setFinished is not called on this path.
			String msg = "[SettingChangeReport] Skip sending email with invalid change content";
			ServerConfig.getSystemLogger().logMessage(msg, userName, "", SystemLog.Type.EmailReportInfo);
		}
		catch (Exception e)
		{
			// Any other failure is logged, sent as an SNMP trap and raised as an alert;
			// setFinished is not called here either.
			String errorMsg = "Error sending setting change report for user '" + userName + "' !";

			String debugMsg = "[NewUserReport] " + errorMsg;
			ServerConfig.getSystemLogger().logError(debugMsg, e, userName, "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", errorMsg);
			sendErrorAlert(errorMsg, e, userName, "");
		}
	}
}
