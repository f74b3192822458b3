/*
 * Fetches a usage report for a date range from the report servers and emails it as a zip
 * attachment, first to the admin contacts and then separately to each reseller contact.
 * getLocalIpAddresses checks the system SMTP server collection, loads the subject and body text in
 * the system report language, fills a request map with the range as yyyyMMddHHmmss strings, a
 * random seed and fixed flags, then calls sendUsageReportTo once per audience. Each reseller pass
 * rewrites LOGIN_NAME in the shared map to that reseller's name and mails that contact alone with
 * the reseller's logo files. A failed send is logged and alerted inside sendUsageReportTo, so the
 * loop moves on to the next reseller.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.EmailLogo;
import com.ixdaria.cbs.ResellerContact;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class UsageReportSender extends ReportEmailSender implements Runnable
{
	private Date startDate, endDate;

	public UsageReportSender(Date startDate, Date endDate)
	{
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public void run()
	{
		getLocalIpAddresses();
	}

	public void getLocalIpAddresses()
	{
		String threadName = Thread.currentThread().getName();
		try
		{
			// Uses the system-wide SMTP server collection rather than a per-owner list; the same
			// collection is passed to the mailer later.
			if (ServerConfig.getUserGroupValid().getSmtpServersCol().size() == 0)
			{
				// no SMTP Servers configured
				ServerConfig.getSystemLogger().logNotice("[UsageReport.send]" + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}
			String emailSubject = WebResources.getLanguageMessage(CbsConfig.getInstance().getSystemReportLanguage(), "jsp.report.usageReport.jsp.EmailSubject");
			String emailContent = WebResources.getLanguageMessage(CbsConfig.getInstance().getSystemReportLanguage(), "jsp.report.usageReport.jsp.Content");

			// send out usage report to admin contacts
			String start = DateUtil.formatDate(startDate, "yyyyMMddHHmmss");
			String end = DateUtil.formatDate(endDate, "yyyyMMddHHmmss");

			// One map serves every request; only LOGIN_NAME changes between passes and it starts
			// empty for the admin pass.
			HashMap<String,String> data = new HashMap<String,String>(5);
			data.put("START", start);
			data.put("END", end);
			data.put("RANDOM", Integer.toString(EmailReportScheduler.getRandomSeed()));
			data.put("UTF8", "Y");
			data.put("LOGIN_NAME", "");

			// A one-element array shared by all sends, so sendUsageReportTo can store the fetched
			// file for its own cleanup; each call overwrites slot 0.
			File rptFiles[] = new File[1];

			ServerConfig.getSystemLogger().logMessage(threadName + " Emailing Usage Report", "", "", SystemLog.Type.EmailReportInfo);
			// The admin pass uses an empty reseller name, which also selects the logo files for
			// that pass.
			sendUsageReportTo(rptFiles, data, ReportEmailSender.getAdminContacts2(true, ""), emailSubject, emailContent, threadName, "");

			// send out usage report to resellers
			List<MailAddress> contacts = ServerConfig.loadUsersXml().getContacts(true);
			Iterator<MailAddress> iter = contacts.iterator();
			while (iter.hasNext())
			{
				MailAddress ma = iter.next();
				// Only ResellerContact entries get their own copy; other contacts are skipped.
				if (!(ma instanceof ResellerContact))
				{
					continue;
				}
				ResellerContact rc = (ResellerContact)ma;
				// Overwrites the value from the previous pass, so each request carries only the
				// current reseller's name.
				data.put("LOGIN_NAME", rc.getResellerName());

				ArrayList<MailAddress> temp = new ArrayList<MailAddress>();
				// A fresh address built from the contact's name and address, so the list passed on
				// holds just this one recipient.
				temp.add(new MailAddress(rc.getName(), rc.getAddress()));
				sendUsageReportTo(rptFiles, data, temp, emailSubject, emailContent, threadName, rc.getResellerName());
			}
			// Logged even when single sends failed, since those failures are caught inside
			// sendUsageReportTo.
			ServerConfig.getSystemLogger().logMessage(threadName + " Emailed Usage Report", "", "", SystemLog.Type.EmailReportInfo);
		}
		catch (Exception e)
		{
			String errorMsg = threadName + " Error sending usage report !! ";

			String debugMsg = "[UsageReport] " + errorMsg;
			ServerConfig.getSystemLogger().logError(debugMsg, e, "", "", SystemLog.Type.EmailReportError);

			sendErrorAlert(errorMsg, e, "", "");
		}
	}

	private void sendUsageReportTo(File rptFiles[], HashMap<String,String> data, List<MailAddress> contacts, String emailSubject, String emailContent, String threadName, String resellerName)
	{
		List<File> logoFiles = null;
		try
		{
			// ask report generator to generate the report
			rptFiles[0] = fetchReportFromServers("/obs/report/getUsageReport.do", data, "UsageReport.htm", "");

			// format the report file names
			String rptFileNames[] = new String[] { formatWithDate("UsageReport{0}.zip") };

			// send out email
			logoFiles = EmailLogo.getLogoFiles(resellerName);
			ArrayList<String> cids = EmailLogo.getLogoFileNames();

			// The message text is the HTML body and the fetched report is the single attachment,
			// sent with its formatted zip name.
			long usedTime = SMTPMailer.sendHtmlWithAttachments(ServerConfig.getUserGroupValid().getSmtpServersCol(), contacts, null, null, emailSubject, emailContent, "utf-8", rptFiles, rptFileNames, logoFiles, cids);
			CbsWebUtil.logEmailReport("[UsageReport.send]", "Usage report email", contacts, null, null, emailSubject, usedTime);
			// Called after each successful send, so one success marks the sender finished even if
			// other passes fail.
			setFinished(true);
		}
		catch (Exception e)
		{
			// Handled per recipient group, so a failure here does not stop the remaining reseller
			// sends.
			String errorMsg = threadName + " Error sending usage report !! ";

			String debugMsg = "[UsageReport] " + errorMsg;
			ServerConfig.getSystemLogger().logError(debugMsg, e, "", resellerName, SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", errorMsg);
			sendErrorAlert(errorMsg, e, "", "");
		}
		finally
		{
			// With keepReportDebug set, the fetched report is kept and its path logged; otherwise
			// it is deleted if it exists.
			if (DebugFlags.keepReportDebug)
			{
				if (rptFiles[0] != null)
				{
					ServerConfig.getSystemLogger().logNotice("Temp report in " + rptFiles[0].getAbsolutePath(), "", resellerName, SystemLog.Type.EmailReportInfo);
				}
			}
			else
			{
				if (rptFiles[0] != null && rptFiles[0].exists())
				{
					rptFiles[0].delete();
				}
			}

			// Runs on success and failure alike, so each pass hands its logo files to cleanup.
			deleteTempFiles(logoFiles);
		}
	}
}
