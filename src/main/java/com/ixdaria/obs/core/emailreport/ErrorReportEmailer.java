/*
 * Emails the error report for a date range, meant to run on its own thread where run simply calls
 * getLocalIpAddresses. One parameter map is built from the dates and a random seed. The report is
 * fetched and mailed once to the admin contacts, then once more for each reseller contact, with
 * LOGIN_NAME and ROLE rewritten in that same map before each fetch. sendErrorReportEmail fetches
 * the report into a one-element array, mails it as a dated zip attachment with logo files, and
 * deletes the temporary files in its finally block. Because each send catches its own exceptions,
 * a failure for one reseller does not stop the loop.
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
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Generate and email Error report to the admin contacts and reseller contacts
 */
class ErrorReportEmailer
	extends ReportEmailSender
	implements Runnable
{
	/**
	 * This server path is fetched once per email, so every recipient gets a freshly generated
	 * report.
	 */
	private final String errorReportPath = "/obs/report/getErrorReport.do";
	private Date startDate;
	private Date endDate;
	
	/**
	 * Default constructor of {@link ErrorReportEmailer}
	 */
	public ErrorReportEmailer(Date startDate, Date endDate)
	{
		super();
		this.startDate = startDate;
		this.endDate = endDate;
	}
	
	/**
	 * Run the error report thread.
	 */
	@Override
	public void run()
	{	
		getLocalIpAddresses();
	}

	/**
	 * Generate the error report and email it to the admin contacts and to each reseller contact
	 */
	public void getLocalIpAddresses()
	{
		final String sThreadHeader = Thread.currentThread().getName();
		
		try
		{
			// This is the same SMTP server collection that sendErrorReportEmail later mails
			// through.
			if (ServerConfig.getServerSettings().getSmtpServersCol().isEmpty())
			{
				ServerConfig.getSystemLogger().logInfo(sThreadHeader + " No SMTP servers configured", "", "", Type.EmailReportInfo);
				setFinished(true);
				return;
			}
		
			// Subject and content come from the system report language and are shared by every
			// recipient.
			String sSubject = WebResources.getLanguageMessage(CbsConfig.getInstance().getSystemReportLanguage(), "jsp.report.errorReport.jsp.EmailSubject");
			String sContent = WebResources.getLanguageMessage(CbsConfig.getInstance().getSystemReportLanguage(), "jsp.report.errorReport.jsp.Content");

			// Dates become 14-digit strings running from year down to seconds, the form sent as
			// START and END.
			String sStartDate = DateUtil.format(startDate, "yyyyMMddHHmmss");
			String sEndDate   = DateUtil.format(endDate, "yyyyMMddHHmmss");
			
			// LOGIN_NAME starts empty for the admin report; ROLE is absent until the first
			// reseller is reached.
			HashMap hm = new HashMap(5);
			hm.put("START", sStartDate);
			hm.put("END", sEndDate);
			hm.put("RANDOM", Integer.toString(EmailReportScheduler.getRandomSeed()));
			hm.put("UTF8", "Y");
			hm.put("LOGIN_NAME", "");

			// This single slot is reused by every send and overwritten by each fetch, so the
			// sender's finally block can find the file to delete.
			File[] fReports = new File[1];

			ServerConfig.getSystemLogger().log(sThreadHeader + " Emailing Error Report", "", "", Type.EmailReportInfo);
			// The admin send comes first, while LOGIN_NAME is still empty, and it uses the logos
			// for the empty login name.
			sendErrorReportEmail(fReports, hm, ReportEmailSender.getAdminContacts2(true, ""), sSubject, sContent, sThreadHeader, "");
			
			List<MailAddress> tempUserList = ServerConfig.loadUsersXml().getContacts(true);
			for(MailAddress tempMailId : tempUserList)
			{
				// Only reseller contacts get a report of their own; other contacts are skipped.
				if(!(tempMailId instanceof ResellerContact))
				{
					continue;
				}
				
				ResellerContact tempReloginId = (ResellerContact) tempMailId;
				// The shared map is changed in place, so each fetch sees only the current
				// reseller's login name and role.
				hm.put("LOGIN_NAME", tempReloginId.getResellerName());
				hm.put("ROLE", tempReloginId.getRole());
				List<MailAddress> lReceiver = new ArrayList<MailAddress>();
				lReceiver.add(new MailAddress(tempReloginId.getName(), tempReloginId.getAddress()));
			
				sendErrorReportEmail(fReports, hm, lReceiver, sSubject, sContent, sThreadHeader, tempReloginId.getResellerName());	
			}
			
			ServerConfig.getSystemLogger().log(sThreadHeader + " Emailed Error Report", "", "", Type.EmailReportInfo);
		}
		catch(Exception e)
		{
			// This catch covers failures outside the sends, such as loading messages or users;
			// unlike the per-send handler, it sends no SNMP trap.
			String sThreadName = Thread.currentThread().getName();
			ServerConfig.getSystemLogger().logError(sThreadName, e, "", "", Type.EmailReportError);
			sendErrorAlert(sThreadHeader + " Error sending error report !! ", e, "", "");
		}
	}
	
	private void sendErrorReportEmail(File[] fReports, HashMap<String, String> hm, List<MailAddress> lReceiver, String sSubject, String sContent, String sThreadHeader, String sLoginName)
	{
		List tempLogo = null;
		
		try
		{
			// Slot 0 receives the fetched file, or null if fetchReportFromServers returns none.
			fReports[0] = fetchReportFromServers(errorReportPath, hm, "ErrorReport.htm", "");

			// The attachment takes its name from this pattern after formatWithDate, not from the
			// ErrorReport.htm name used when fetching.
			String[] sFileName = new String[]{ formatWithDate("ErrorReport{0}.zip") };

			tempLogo = EmailLogo.getLogoFiles(sLoginName);
			ArrayList<String> alImageName = EmailLogo.getLogoFileNames();
			
			// A null fetch sends nothing, and this call then does not mark the run finished.
			if(fReports[0] != null)
			{
				long result = SMTPMailer.sendHtmlWithAttachments(ServerConfig.getServerSettings().getSmtpServersCol(), lReceiver, null, null, sSubject, sContent, "utf-8", fReports, sFileName, tempLogo, alImageName);
				
				// logs the email sending
				CbsWebUtil.logEmailReport("[ErrorReport.send]", "Error report email", lReceiver, null, null, sSubject, result);
				setFinished(true);
			}
		}
		catch(Exception e)
		{
			String sThreadName = Thread.currentThread().getName();
			ServerConfig.getSystemLogger().logError(sThreadName, e, "", sLoginName, Type.EmailReportError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
			sendErrorAlert(sThreadHeader + " Error sending error report !! ", e, "", "");
		}
		finally
		{
			if (DebugFlags.keepReportDebug)
			{
				if (fReports[0] != null)
				{
					ServerConfig.getSystemLogger().logInfo("Temp report in " + fReports[0].getAbsolutePath(), "", sLoginName, Type.EmailReportInfo);
				}
			}
			else
			{
				// The exists check avoids deleting a file that is already gone; with the debug
				// flag on, the file is kept and its path logged.
				if (fReports[0] != null && fReports[0].exists())
				{
					fReports[0].delete();
				}
			}
			
			// Logo temp files are removed after every send, even when the fetch or the mail
			// failed.
			deleteTempFiles(tempLogo);
		}
	}
}
