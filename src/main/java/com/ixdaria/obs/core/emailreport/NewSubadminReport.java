/*
 * Sends the new sub-admin report for one admin account when the task runs. run hands off to
 * getLocalIpAddresses, which looks up SMTP servers for the admin's owner, builds the report from
 * the admin and the stored language, time zone, owner name, server host, port and token value, and
 * mails it to two admin contact lists. The report file is deleted in a finally block unless report
 * debugging keeps it, and failures are logged, sent as an SNMP error trap and raised as an error
 * alert.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.util.List;
import java.util.Vector;

class NewSubadminReport extends ReportEmailSender implements Runnable
{
	private Admin admin;
	/**
	 * Passed unchanged to ReportManager.createNewSubadminReport; none of these values is checked
	 * here.
	 */
	private String language, timezone, ownerName, serverHost, serverPort;
	private String tokenValue;

	public NewSubadminReport(Admin admin, String language, String timezone, String ownerName, String serverHost, String serverPort, String tokenValue)
	{
		this.admin      = admin;
		this.language   = language;
		this.timezone   = timezone;
		this.ownerName  = ownerName;
		this.serverHost = serverHost;
		this.serverPort = serverPort;
		this.tokenValue = tokenValue;
	}

	@Override
	public void run()
	{
		getLocalIpAddresses();
	}

	public void getLocalIpAddresses()
	{
		String loginName = admin.getName();

		try
		{
			// An empty server list marks the task finished before any report is built.
			List smtpServers = ReportUtil.getSmtpServerListForOwner(admin.getOwner());
			if (smtpServers.size() == 0)
			{
				ServerConfig.getSystemLogger().logInfo("[NewUserReport.send] No SMTP servers configured", "", "", Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			File reportFile = null;
			try
			{
				ReportSource report = ReportManager.createNewSubadminReport(admin, language, timezone, ownerName, serverHost, serverPort, tokenValue);
				reportFile = report.getFile();
				String subject = report.getSubject();

				// The list built with true and an empty name goes in the bcc position of the send
				// and the log, while the list built with false and this admin's name goes in the
				// To position.
				Vector adminRecipients  = getAdminContacts2(true, "");
				Vector bccRecipients    = getAdminContacts2(false, admin.getName());

				// Sending depends only on the To list being non-empty; reportFile is not
				// null-checked here and no owner attachments are passed.
				if (bccRecipients.size() > 0)
				{
					CbsWebUtil.logEmailReport("[NewSubaminReport.send]", "Ixdaria Product Evaluation Request", bccRecipients, null, adminRecipients, subject,
											  SMTPMailer.sendFileBodyWithAttachments(smtpServers, bccRecipients,
																					 null, adminRecipients, subject,
																					 reportFile, "utf-8", null, null, null, ReportUtil.getDefaultImageNames()));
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
					// There is no attachment list in this class, so only the report file needs
					// cleanup.
					if (reportFile != null)
						reportFile.delete();
				}
			}
		}
		catch (Exception e)
		{
			String msg = "Error sending new subadmin report !! ";
			ServerConfig.getSystemLogger().logError("[NewAdminReport] " + msg, e, loginName, "", Type.EmailReportError);
			SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", msg);
			// The alert gets an empty login while the log entry and trap carry the admin name.
			sendErrorAlert(msg, e, "", "");
		}
	}
}
