/*
 * Mails a low destination space reminder for one drive to the administrator contacts. run hands
 * off to getLocalIpAddresses, which reads the system-wide SMTP server list, builds the report from
 * the drive, threshold, detail flags and space limits held in the fields, and sends it with any
 * default attachments. The report file and attachment temp files are cleaned up in a finally
 * block, and failures are logged, sent as an SNMP error trap and raised as an error alert.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LowDestinationSpaceReminder extends ReportEmailSender implements Runnable
{
	/**
	 * All six constructor values are stored unchanged and only forwarded to
	 * ReportManager.createLowDestinationSpaceReminder, so their accepted ranges are whatever that
	 * method takes.
	 */
	private String drive;
	private int thresholdPercent;
	private boolean includeDetails, includeAll;
	private int spaceLimitLow, spaceLimitHigh;

	public LowDestinationSpaceReminder(String drive, int thresholdPercent, boolean includeDetails, boolean includeAll, int spaceLimitLow, int spaceLimitHigh)
	{
		this.drive            = drive;
		this.thresholdPercent = thresholdPercent;
		this.includeDetails   = includeDetails;
		this.includeAll       = includeAll;
		this.spaceLimitLow    = spaceLimitLow;
		this.spaceLimitHigh   = spaceLimitHigh;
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
			// The global server list is used instead of a per-owner one, since the report names no
			// user or owner.
			List smtpServers = ReportUtil.getSmtpServerList();
			if (smtpServers.size() == 0)
			{
				ServerConfig.getSystemLogger().logInfo("[LowDestinationSpaceReminderReport.send] No SMTP servers configured", "", "", Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			File    reportFile   = null;
			ArrayList fileList   = null;

			try
			{
				ReportSource report = ReportManager.createLowDestinationSpaceReminder(drive, thresholdPercent, includeDetails, includeAll, spaceLimitLow, spaceLimitHigh);
				reportFile = report.getFile();
				String subject = report.getSubject();

				// Admin contacts are fetched with true and an empty name; the same empty string
				// serves as owner for getFileList and as login in logs, the trap and the alert.
				Vector adminRecipients = getAdminContacts2(true, "");

				// With no admin contact or no report file nothing is sent, yet the task is still
				// marked finished below.
				if (adminRecipients.size() > 0 && reportFile != null)
				{
					fileList = report.isReady() /* hasAttachments -> isReady, as the sibling senders test it */ ? ReportUtil.getFileList("") : null;
					CbsWebUtil.logEmailReport("[LowDestinationSpaceReminderReport.send]", "Low destination space reminder email", adminRecipients, null, null, subject,
											  SMTPMailer.sendFileBodyWithAttachments(smtpServers, adminRecipients, null, null, subject,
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
						ServerConfig.getSystemLogger().logInfo("Temp report in " + reportFile.getAbsolutePath(), "", "", Type.EmailReportInfo);
				}
				else
				{
					if (reportFile != null)
						reportFile.delete();
				}
				// Attachment temp files are released even when report debugging keeps the report
				// file.
				deleteTempFiles(fileList);
			}

		}
		catch (Exception e)
		{
			String msg = "Error sending low destination space reminder !!";
			ServerConfig.getSystemLogger().logError("[LowDestinationSpaceReminderReport] " + msg, e, "", "", Type.EmailReportError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorAlert(msg, e, "", "");
		}
	}
}
