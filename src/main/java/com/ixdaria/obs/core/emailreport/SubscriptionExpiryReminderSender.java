/*
 * Emails a subscription expiry reminder report for one account, Admin or User, to that account's
 * contacts. run() delegates to getLocalIpAddresses, which resolves the effective owner, requires
 * at least one SMTP server for it, builds the report with the isFinal flag and sends the report
 * file as the message body when there is a recipient and a file. Temporary files are removed in a
 * finally block unless report debugging is on. Any exception is logged, sent as an SNMP trap and
 * raised as an alert naming the account.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountProfile;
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
 * Send subscription expiry reminder reports to the account contacts.
 */
public class SubscriptionExpiryReminderSender extends ReportEmailSender implements Runnable
{
	/**
	 * The isFinal flag is passed to the report generation to select the kind of expiry reminder.
	 */
	private final boolean isFinal;
	private final AccountProfile account;
	/**
	 * Worked out once in the constructor so the error message can name the account: Admins give
	 * their display name, and any other account is cast to User for its long login name, so a
	 * profile of another type fails at construction.
	 */
	private final String accountDisplayName;

	public SubscriptionExpiryReminderSender(AccountProfile account, boolean isFinal)
	{
		this.account = account;
		this.isFinal = isFinal;
		this.accountDisplayName = account instanceof Admin ? ((Admin)account).getDisplayName() : ((User)account).getLongLoginName();
	}

	@Override
	public void run()
	{
		getLocalIpAddresses();
	}

	public void getLocalIpAddresses()
	{
		try
		{
			// get the SMTP server list for relaying the email messages and
			// check if there is any SMTP server configured for sending the email
			String owner = account.getEffectiveOwner();
			// The effective owner keys both this SMTP lookup and the admin contact and logo
			// lookups below.
			List<MailServer> smtpServers = ReportUtil.getSmtpServerListForOwner(owner);
			if (smtpServers.isEmpty())
			{
				ServerConfig.getSystemLogger().logNotice("[SubscriptionExpiryReminder.send]" + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			File tempRptFile = null;
			// Declared outside the inner try so the finally block can reach it; it stays null when
			// no mail is sent.
			List<File> attachFiles = null;
			try
			{
				// generate the report
				ReportSource report = ReportManager.getSubscriptionExpiryReport(account, isFinal);

				tempRptFile = report.getFile();
				String subject = report.getName();

				// Admin accounts get the admin contact list, queried with false and the owner,
				// while any other account is cast to User for its own contacts.
				Vector<MailAddress> recipients = account instanceof Admin ? getAdminContacts2(false, owner) : getUserContacts((User)account);

				// send out the email if any recipient found
				if (!recipients.isEmpty() && tempRptFile != null)
				{
					// Owner logo files are fetched only when the report reports itself ready.
					attachFiles = report.isReady() ? ReportUtil.getFileList(owner) : null;
					long usedTime = SMTPMailer.sendFileBodyWithAttachments(smtpServers, recipients, null, null, subject, tempRptFile, "utf-8", null, null, attachFiles, ReportUtil.getDefaultImageNames());
					CbsWebUtil.logEmailReport("[SubscriptionExpiryReminder.send]", "Subscription Expiry Reminder email", recipients, null, null, subject, usedTime);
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
						ServerConfig.getSystemLogger().logNotice("Temp report in " + tempRptFile.getAbsolutePath(), "", "", SystemLog.Type.EmailReportInfo);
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
			String errorMsg = "Error sending subscription expiry reminder for '" + accountDisplayName + "' !";

			String debugMsg = "[SubscriptionExpiryReminder] " + errorMsg;
			ServerConfig.getSystemLogger().logError(debugMsg, e, "", "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", errorMsg);
			sendErrorAlert(errorMsg, e, "", "");
		}
	}
}
