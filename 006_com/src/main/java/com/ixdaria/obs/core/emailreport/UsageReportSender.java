/*
 * Mails the usage report for a date range, first to the admin contacts and then to each user mail
 * contact, one message per recipient set. getLocalAddresses builds a shared map of request
 * parameters. sendReport fetches the report through that map, attaches it and deletes the
 * temporary file. The same map and the same one-slot file array are reused across sends, with
 * LOGIN_NAME changed before each user's send.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ReportLogoHelper;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.UserMailContact;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * <b>Description</b>:<br>
 * To send the usage report through email.
 */

class UsageReportSender extends ReportMailerBase implements Runnable {
	/**
	 * Range bounds, formatted as 14-digit yyyyMMddHHmmss strings for the START and END parameters.
	 */
	private Date startDate = null;
	private Date endDate = null;
	
	public UsageReportSender(Date startDate, Date endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
	}
	
	public void run() {
		getLocalAddresses();
	}
	

	public void getLocalAddresses() {
		final String currentName = Thread.currentThread().getName();
		try {
			String subject = MessageBundle.getMessage(CbsServer.getSettings().getSystemReportLanguage(), "jsp.report.usageReport.jsp.EmailSubject");
			String content = MessageBundle.getMessage(CbsServer.getSettings().getSystemReportLanguage(), "jsp.report.usageReport.jsp.Content");
			
			String start = DateUtil.format(startDate, "yyyyMMddHHmmss");
			String end = DateUtil.format(endDate, "yyyyMMddHHmmss");
			
			HashMap service = new HashMap(5);
			service.put("START", start);
			service.put("END", end);
			// The seed is taken once, so every send in this run passes the same RANDOM value.
			service.put("RANDOM", new Integer(ReportLauncher.getRandomSeed()));
			service.put("UTF8", "Y");
			// The admin send goes out with an empty LOGIN_NAME; the loop overwrites it for each
			// user.
			service.put("LOGIN_NAME", "");
			
			
			File[] currentReport = new File[1];
						
			ServerContext.getSystemLog().logInfo(currentName+" Emailing Usage Report", "", "", SystemLog.Type.EmailReportInfo);
			// Each sendReport call catches its own failures, so one failed recipient does not stop
			// the loop. The outer catch only sees failures such as the message lookups or the
			// contact listing.
			sendReport(currentReport, service, ServerContext.getAdminSettings().getAdminContactsCol(), subject, content, currentName, "");
			
			for (UserMailContact umc: (Collection<UserMailContact>) ServerContext.getUserDirectory().listUserMailContacts(true)) {
				service.put("LOGIN_NAME", umc.getUserName());
				
				Collection recipients = new ArrayList();
				recipients.add(new MailRecipient(umc.getName(), umc.getAddress()));

				sendReport(currentReport, service, recipients, subject, content, currentName, umc.getUserName());						
			}
			ServerContext.getSystemLog().logInfo(currentName+" Emailed Usage Report", "", "", SystemLog.Type.EmailReportInfo);
			
			
		} catch (Exception e) {
			ServerContext.getSystemLog().logException(e, "", "", SystemLog.Type.EmailReportError);
			sendErrorEmail(currentName+" Error sending usage report !! ", e, "", "");
		}
	}
	
	
	/**
	 * currentReport is a one-element holder, so the file created here can be deleted in finally
	 * even if sending throws; each call overwrites slot 0.
	 */
	private void sendReport(File[] currentReport, HashMap service, Collection recipients, String subject, String content, String currentName, String loginName) {
		ArrayList logos = null;
		ArrayList logoNames = null;
		
		
		try {
			currentReport[0] = getReport("/obs/report/getUsageReport.do", service, "UsageReport.htm", "");
			String[] subjectNames = new String[]{formatReportName("UsageReport{0}.zip")};
			
			// Logos are looked up by login name, which is empty for the admin send.
			logos = ReportLogoHelper.getLogoFiles(loginName);
			logoNames = ReportLogoHelper.getLogoNames();
			
			SMTPMailer.sendPlainText(ServerContext.getAdminSettings().getSmtpServersCol(), recipients, null, null, subject, content, "utf-8", currentReport, subjectNames, logos, logoNames);
			setDone(true);
		
		} catch (Exception e) {
			ServerContext.getSystemLog().logException(e, "", loginName, SystemLog.Type.EmailReportError);
			
			String message = currentName+" Error sending usage report !! ";
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", message);
			sendErrorEmail(message, e, "", "");
		} finally {
			if(DebugFlags2.keepReportDebug) {
				if(currentReport[0] != null) ServerContext.getSystemLog().logRoutine("Temp report in "+currentReport[0].getAbsolutePath(), "", loginName, SystemLog.Type.EmailReportInfo);
			}
			else {
				// exists is checked because, if getReport throws, the slot still points at the
				// previous send's file, which was already deleted.
				if(currentReport[0] != null && currentReport[0].exists()) currentReport[0].delete();
			}
			
			deleteTempFiles(logos);
		}
	}
}
