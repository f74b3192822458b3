/*
 * Builds the restore drill disk-space report for one account and emails it to that account's
 * contacts. run() only delegates to getLocalIpAddresses, which resolves the account's effective
 * owner, looks up that owner's SMTP servers, generates the report from the stored schedule name,
 * time window, language, time zone and detail flag, and sends the report file as the message body.
 * Recipients come from the admin contact list when the account is an Admin, otherwise from the
 * user's contacts. Temporary files are removed in a finally block unless report debugging is on,
 * and any failure is logged, sent as an SNMP trap and raised as an error alert.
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

public class RestoreDrillSpaceEmailReport extends ReportEmailSender implements Runnable
{
	/**
	 * Expected to be an Admin or a User: any account that is not an Admin is cast to User when
	 * recipients are gathered, so another profile type ends in the outer catch as a
	 * ClassCastException.
	 */
	private AccountProfile account;
	/**
	 * These values are only handed on to the report factory, in the same order as the constructor
	 * takes them; none is parsed or checked here.
	 */
	private String language, timeZone, scheduleName, startTime, endTime;
	private boolean includeDetails;

	public RestoreDrillSpaceEmailReport(AccountProfile account, String scheduleName, String startTime, String endTime, String language, String timeZone, boolean includeDetails)
	{
		this.account = account;
		this.language = language;
		this.timeZone = timeZone;
		this.scheduleName = scheduleName;
		this.startTime = startTime;
		this.endTime = endTime;
		this.includeDetails = includeDetails;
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
			// The effective owner keys both the SMTP server lookup and the logo file lookup, so
			// both come from the same owner's configuration.
			String owner = account.getEffectiveOwner();

			List<MailServer> smtpServers = ReportUtil.getSmtpServerListForOwner(owner);
			// With no servers the sender is marked finished and returns before any report is
			// generated, so no temporary file exists yet to clean up.
			if (smtpServers.size() == 0)
			{
				// no SMTP Servers configured
				ServerConfig.getSystemLogger().logNotice("[RestoreDrillSpaceNotEnoughEmailReport.send]" + " No SMTP servers configured", "", owner, SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			// SMTP Servers configured
			File tempRptFile = null;
			// Declared outside the inner try so the finally block can reach it; it stays null when
			// no mail is sent and is passed as null to deleteTempFiles.
			List<File> attachFiles = null;
			try
			{
				ReportSource report = ReportManager.createRestoreDrillSpaceNotEnoughReport(scheduleName, startTime, endTime, language, timeZone, includeDetails); // getRestoreDrillSpaceReport -> the picked 009 restore drill space-not-enough report (same five texts and flag, in order)

				// The generated file becomes the mail body and the report name becomes the
				// subject.
				tempRptFile = report.getFile();
				String subject = report.getName();

				// send out email
				Vector<MailAddress> recipients = null;
				if (account instanceof Admin)
				{
					recipients = getAdminContacts2(true, "");
				}
				else
				{
					recipients = getUserContacts((User)account);
				}

				// Mail goes out only with at least one recipient and a generated file; otherwise
				// the run still counts as finished with nothing sent.
				if (recipients.size() > 0 && tempRptFile != null)
				{
					// Owner logo files are fetched only when the report reports itself ready, and
					// are passed with the default image names as the last two mailer arguments.
					attachFiles = report.isReady() ? ReportUtil.getFileList(owner) : null;
					long usedTime = SMTPMailer.sendFileBodyWithAttachments(smtpServers, recipients, null, null, subject, tempRptFile, "utf-8", null, null, attachFiles, ReportUtil.getDefaultImageNames());
					CbsWebUtil.logEmailReport("[RestoreDrillSpaceNotEnoughEmailReport.send]", "Restore Drill Available Disk Space Not Enough Email Report", recipients, null, null, subject, usedTime);
				}
				setFinished(true);
			}
			finally
			{
				// With keepReportDebug set, the temporary report is kept and its path logged for
				// inspection; otherwise it is deleted.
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

				// Runs whatever the debug flag, so logo files fetched for the mail are always
				// handed to cleanup.
				deleteTempFiles(attachFiles);
			}
		}
		catch (Exception e)
		{
			// Any exception from the owner lookup through sending ends here; setFinished is not
			// called on this path.
			String errorMsg = "Error sending Restore Drill Available Disk Space Not Enough Email Report !!";

			String debugMsg = "[RestoreDrillSpaceNotEnoughEmailReport] " + errorMsg;
			ServerConfig.getSystemLogger().logError(debugMsg, e, "", "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", errorMsg);
			sendErrorAlert(errorMsg, e, "", "");
		}
	}
}
