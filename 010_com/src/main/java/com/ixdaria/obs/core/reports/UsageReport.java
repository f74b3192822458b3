/*
 * Emails a usage report covering startDate to endDate, first to the configured system
 * administrators and then to each contact returned by listUserContacts(true). send() builds one
 * parameter map that is reused for every recipient; only LOGIN_NAME changes per contact.
 * sendUsageEmail fetches a fresh report for each recipient through getReport, mails it with
 * per-user extra files and deletes the temporary file afterwards. Each send catches its own
 * exceptions, so one recipient's failure is logged, trapped and alerted without stopping the loop.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.EmailContact;
import com.ixdaria.cbs.ReportHelper;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

class UsageReport extends ReportMailer implements Runnable
{
	private Date startDate = null;

	private Date endDate = null;

	public UsageReport(Date startDate, Date endDate)
	{
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public void run()
	{
		send();
	}

	public void send()
	{
		// The current thread's name prefixes the log and alert messages, so concurrent runs can be
		// told apart.
		String name = Thread.currentThread().getName();
		try
		{
			// Unlike the per-user reports, this check uses the server-wide SMTP servers, which are
			// also the ones sendUsageEmail mails through.
			if (ServerContext.getServerConfig().getSmtpServersCol().size() == 0)
			{ // no smtp servers
				ServerContext.getSystemLog().logInfo("[UsageReport.send] No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			// report email attributes
			String subject = Localizer.getText(CbsConfig.getConfigBean().getSystemReportLanguage(), "jsp.report.usageReport.jsp.EmailSubject");
			String content = Localizer.getText(CbsConfig.getConfigBean().getSystemReportLanguage(), "jsp.report.usageReport.jsp.Content");

			// Both bounds become 14-digit year-to-second timestamps for the report request
			// parameters.
			String _startDate = com.ixdaria.afc.util.DateUtil.format(startDate, "yyyyMMddHHmmss");
			String _endDate = com.ixdaria.afc.util.DateUtil.format(endDate, "yyyyMMddHHmmss");
			HashMap map = new HashMap(5);
			map.put("START", _startDate);
			map.put("END", _endDate);
			map.put("RANDOM", new Integer(EmailReportManager.getInstanceId()));
			map.put("UTF8", "Y");
			// Empty for the administrators' copy; the loop below overwrites it with each contact's
			// login name.
			map.put("LOGIN_NAME", "");

			// send to system administrators
			File[] file = new File[1];
			ServerContext.getSystemLog().log(name + " Emailing Usage Report", "", "", SystemLog.Type.EmailReportInfo);

			// system admin
			sendUsageEmail(file, map, ServerContext.getServerConfig().getAdminContactsCol(), subject, content, name, "");

			// general users
			Collection c = ServerContext.getUserRegistry().listUserContacts(true);
			for (Iterator it = c.iterator(); it.hasNext();)
			{
				EmailContact e = (EmailContact) it.next();
				// The same map object goes to every sendUsageEmail call, so the report is always
				// requested for the contact in this iteration.
				map.put("LOGIN_NAME", e.getLoginName());
				Collection contacts = new ArrayList();
				// Each user gets a collection with only their own address, so no user receives
				// another user's report.
				contacts.add(new MailAddress(e.getName(), e.getAddress()));
				sendUsageEmail(file, map, contacts, subject, content, name, e.getLoginName());
			}
			ServerContext.getSystemLog().log(name + " Emailed Usage Report", "", "", SystemLog.Type.EmailReportInfo);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException(e, "", "", SystemLog.Type.EmailReportError);
			sendErrorAlert(name + " Error sending usage report !! ", e, "", "");
		}
	}

	private void sendUsageEmail(File[] file, HashMap map, Collection contacts, String subject, String content, String name, String userName)
	{
		ArrayList reportExtraFiles = null;
		try
		{
			file[0] = getReport("/obs/report/getUsageReport.do", map, "UsageReport.htm", "");
			String[] name2 = new String[] { formatReportName("UsageReport{0}.zip") };
			// Extra files are looked up by userName; the administrators' call passes an empty
			// name.
			reportExtraFiles = ReportHelper.getUserExtraFiles(userName);
			ArrayList extraHeaders = ReportHelper.getDefaultExtraHeaders();
			SMTPMailer.sendMessage(ServerContext.getServerConfig().getSmtpServersCol(), contacts, null, null, subject, content, "utf-8", file, name2, reportExtraFiles, extraHeaders);

			// This runs after each successful send, not once at the end of send(), so the report
			// counts as finished once any recipient has been mailed.
			setFinished(true);
		}
		catch (Exception e)
		{
			// handle trap
			ServerContext.getSystemLog().logException(e, "", userName, SystemLog.Type.EmailReportError);
			String message = name + " Error sending usage report !! ";
			SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", message);

			sendErrorAlert(message, e, "", "");
		}
		finally
		{
			if (DebugConfig.keepTempReport)
			{
				if (file[0] != null)
					ServerContext.getSystemLog().logInfo("Temp report in " + file[0].getAbsolutePath(), "", userName, SystemLog.Type.EmailReportInfo);
			}
			else if (file[0] != null && file[0].exists())
			{
				file[0].delete();
			}

			// Runs whether the send succeeded or failed, so the per-user extra files are removed
			// on both paths.
			deleteFiles(reportExtraFiles);
		}
	}
}
