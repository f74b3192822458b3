/*
 * Mails a low disk space alert for one drive to the administrator contacts. run hands off to
 * getLocalIpAddresses, which needs the system-wide SMTP server list, builds the alert report from
 * the stored drive, threshold, detail flags and space limits, and sends it with any default
 * attachments. Report and attachment temp files are removed in a finally block, and any exception
 * is logged, sent as an SNMP error trap and raised as an error alert.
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

public class LowDiskSpaceAlert extends ReportEmailSender implements Runnable
{
	private String drive;
	private int thresholdPercent;
	/**
	 * Stored as given and only passed on to ReportManager.createLowDiskSpaceAlert; nothing here
	 * reads or checks them.
	 */
	private boolean includeDetails, includeAll;
	private int spaceLimitLow, spaceLimitHigh;

	public LowDiskSpaceAlert(String drive, int thresholdPercent, boolean includeDetails, boolean includeAll, int spaceLimitLow, int spaceLimitHigh)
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
			List smtpServers = ReportUtil.getSmtpServerList();
			// The method returns after this log entry without calling setFinished(true), and no
			// report is built.
			if (smtpServers.size() == 0)
			{
				ServerConfig.getSystemLogger().logInfo("[LowDiskSpaceAlertReport.send] No SMTP servers configured", "", "", Type.EmailReportInfo);
				return;
			}

			File    reportFile   = null;
			ArrayList fileList   = null;

			try
			{
				ReportSource report = ReportManager.createLowDiskSpaceAlert(drive, thresholdPercent, includeDetails, includeAll, spaceLimitLow, spaceLimitHigh);
				reportFile = report.getFile();
				String subject = report.getSubject();

				// Recipients come only from the admin contacts fetched with true and an empty
				// name; no user or bcc list takes part.
				Vector adminRecipients = getAdminContacts2(true, "");

				// Mail needs at least one admin contact and a report file; otherwise the task
				// finishes without sending.
				if (adminRecipients.size() > 0 && reportFile != null)
				{
					// Attachments are taken from the owner-less list, matching the empty owner
					// used throughout this class.
					fileList = report.isReady() /* hasAttachments -> isReady, as the sibling senders test it */ ? ReportUtil.getFileList("") : null;
					CbsWebUtil.logEmailReport("[LowDiskSpaceAlertReport.send]", "Low disk space alert email", adminRecipients, null, null, subject,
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
				// Runs in both debug and normal mode, so only the report file survives for
				// inspection.
				deleteTempFiles(fileList);
			}

		}
		catch (Exception e)
		{
			String msg = "Error sending low disk space alert !!";
			ServerConfig.getSystemLogger().logError("[LowDiskSpaceAlertReport] " + msg, e, "", "", Type.EmailReportError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorAlert(msg, e, "", "");
		}
	}
}
