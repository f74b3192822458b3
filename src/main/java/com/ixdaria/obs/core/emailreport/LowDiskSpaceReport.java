/*
 * Mails the report from ReportManager.createLowDestinationSpaceReminder to the system
 * administrators only; run only calls send. send stops, marking the job done, when no SMTP server
 * is configured. It passes the user name and report type to the builder and mails the file through
 * the global SMTP server list when an admin contact with an address exists. The temporary report
 * and the deletion list are removed in finally. Failures are logged, trapped and mailed with an
 * empty user name.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportEmail;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class LowDiskSpaceReport extends ReportMailerBase implements Runnable
{
	private String userName;
	/**
	 * Passed unchanged to the report builder, which decides what each value selects.
	 */
	private int reportType;

	public LowDiskSpaceReport(String userName, int reportType)
	{
		this.userName = userName;
		this.reportType = reportType;
	}

	@Override
	public void run()
	{
		send();
	}

	public void send()
	{
		try
		{
			EditConfigBean.SMTP[] smtpServers = CbsConfig.getConfig().getSmtpServers();

			// With no SMTP server the job ends as done without building a report.
			if (smtpServers.length == 0)
			{
				setDone(true);
				return;
			}

			ReportEmail job = null;
			File report = null;
			ArrayList deletionList = null;
			try
			{
				job = ReportManager.createLowDestinationSpaceReminder(userName, reportType, false, false, 0, 0); // createLowDiskSpaceReport -> the 009 low destination space reminder builder (ReportLauncher.startLowDestinationSpaceReminder: destination, percent); flags and counts in no caller: plainest
				report = job.getFile();
				String rptSubject = job.getName();
				// Only admin contacts without an owner are collected, so no user lookup is needed
				// here.
				Vector contacts = getAdminEmailContacts(true, "");
				if (contacts.size() > 0 && report != null)
				{
					deletionList = ReportUtil.singleFileList("");
					SMTPMailer.sendFileBodyWithAttachments(ReportUtil.getSmtpServers(), contacts, null, null, rptSubject, report, "utf-8", null, null, deletionList, ReportUtil.getDefaultImageNames());
				}
				// Only reached without an exception; failures leave done false.
				setDone(true);
			}
			finally
			{
				// keepReportDebug keeps the temporary report and logs its path instead of deleting
				// it.
				if (DebugFlags2.keepReportDebug)
				{
					if (report != null) ServerContext.getSystemLog().logInfo("Temp report in " + report.getAbsolutePath(), "", "", SystemLog.Type.EmailReportInfo);
				}
				else
				{
					if (report != null) report.delete();
				}
				deleteTempFiles(deletionList);
			}
		}
		catch (Exception e)
		{
			// Errors carry an empty user name, so sendAlertEmail mails the system admins over the
			// global SMTP servers.
			ServerContext.getSystemLog().logException(e, "", "", SystemLog.Type.EmailReportError);
			String msg = "Error sending low disk space request for user '' !";
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorEmail(msg, e, "", "");
		}
	}
}
