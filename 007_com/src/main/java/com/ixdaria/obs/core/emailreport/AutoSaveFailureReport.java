package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class AutoSaveFailureReport extends ReportEmailSender implements Runnable
{
	/**
	 * Failures accumulate across all instances until the next report is created.
	 */
	private static List<String> pendingFailures = new LinkedList<String>();

	public static void addFailure(String f)
	{
		synchronized (pendingFailures) {
			pendingFailures.add(f);
		}
	}
	
	/**
	 * Returns true when at least one failure is waiting to be reported.
	 */
	public static boolean getLocalIpAddresses()
	{
		synchronized (pendingFailures) {
			if (pendingFailures.size() > 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void run()
	{
		getHostPort();
	}
	
	/**
	 * Emails the pending auto save failures as a report to the administrator contacts.
	 */
	public void getHostPort()
	{
		try {
			// get and use the smtp server setting for creating the session
			List lol = ReportUtil.getSmtpServerList();
			String lCallingMethod = "[AutoSaveFailureAlertReport.send]";
			// Returning here leaves the pending failures in the list for a later attempt.
			if (lol.size() == 0)
			{
				ServerConfig.getSystemLog().logInfo(lCallingMethod + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				
				this.setFinished(true); // no report can be sent, thread can stop
				return;			
			}

			// get the sysadmin contact email addresses
			File lReport = null;
			ArrayList lAttach = null;
			try {
				// If report creation throws, the list is not cleared and the failures are kept.
				ReportSource lRS;
				synchronized (pendingFailures) {
					lRS = ReportManager.createAutoSaveFailureReport(pendingFailures);
					
					// once the report has been created the failure list is cleared for the next batch			
					pendingFailures.clear();
				}
				
				lReport = lRS.getFile(); // get the temporary file of the report
				String lReportName = lRS.getName();			 
				Vector user = this.getAdminContacts2(true, "");
				// With no admin contacts, nothing is sent, yet the job is still marked finished.
				if (user.size() > 0 && lReport != null)
				{							
					if (lRS.isReady()) {
						lAttach = ReportUtil.getFileList("");
					}						
					Vector errorRcpt = SMTPMailer.sendFileBodyWithAttachments(lol, user, null, null, lReportName, lReport, "utf-8", null, null, lAttach, ReportUtil.getDefaultImageNames());
					// log email
					CbsWebUtil.logEmailReport("[AutoSaveFailureEmailReport.send]", "Auto Save Failure Email Report", user, null, null, lReportName, errorRcpt);
				}
			
				this.setFinished(true); // finished with the report generation and email job
			}
			finally
			{
				// keep the temp report when debugging, otherwise delete it
				if (DebugFlags.keepReportDebug) {
					if (lReport != null) {
						ServerConfig.getSystemLog().logInfo("Temp report in " + lReport.getAbsolutePath(), "", "", SystemLog.Type.EmailReportInfo);					
					}
				}
				else {
					if (lReport != null) {
						lReport.delete();
					}
				}
				deleteTempFiles(lAttach);
			}
		}
		catch (Exception e)
		{
			// send a notification regarding the failure
			String lMsg = "Error sending auto save failure email report !!";
			String lMsg2 = "[AutoSaveFailureEmailReport] " + lMsg;
			ServerConfig.getSystemLog().logError(lMsg2, e, "", "", SystemLog.Type.EmailReportError);
			
			// send a notification regarding the failure
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", lMsg);
			sendErrorAlert(lMsg, e, "", "");			
		}
	}
}
