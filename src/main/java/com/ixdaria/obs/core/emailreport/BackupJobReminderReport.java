/*
 * Runs as a background job for one user's backup set. It records missed backup jobs and, when the
 * policy allows, emails a missed schedule report to the user's contacts and to bcc contacts from
 * the group policy. A non-empty jobName takes priority over the missedJobs list, and list entries
 * get a "-00" suffix both when logged and when reported. The report is built into a temporary
 * file, which is deleted afterwards unless DebugFlags.keepReportDebug is set.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BackupJobReminderReport extends ReportEmailSender implements Runnable
{
	private User user = null;
	private BackupSet backupSet = null;
	private List<String> missedJobs = null;
	/**
	 * When false, missed jobs are only logged: no report is emailed, and no error alert email is
	 * sent on failure.
	 */
	private boolean sendEmail = true;
	private String jobName = null;
	
	public BackupJobReminderReport(User aUser, BackupSet aBSet, List<String> aMissedJobs, boolean aSendEmail, String aJobName)
	{
		user = aUser;
		backupSet = aBSet;
		missedJobs = aMissedJobs;
		sendEmail = aSendEmail;
		jobName = aJobName;
	}
			
	@Override
	public void run()
	{
		getLocalIpAddresses();
	}
	
	/**
	 * Logs the missed backup jobs and, if enabled, emails the backup job reminder report.
	 */
	public void getLocalIpAddresses()
	{
		// With neither a job name nor missed jobs there is nothing to do; this returns without
		// calling setFinished.
		if (((jobName == null || "".equals(jobName)) && (missedJobs == null || missedJobs.size() <= 0)))
		{
			return;
		}				
		
		String lLoginName = user.getLongLoginName();
		
		try {
			//log the missed backups and immediate send the missed backup report if needed
			if (jobName != null && !"".equals(jobName))
			{
				// A failure to log one job is written to the system log and does not stop the rest
				// of the run.
				try
				{
					ServerConfig.getProfileManager().logMissedBackupJob(user, backupSet, jobName, "", "");
				}
				catch (Exception e)
				{
					String lMsg = "[BackupJobReminderReport] Cannot log missed backup report for User='" + lLoginName + "' BackupJob='" + jobName + "'";
					ServerConfig.getSystemLog().logException(lMsg, e, lLoginName, "", SystemLog.Type.EmailReportError);
				}					
			}
			else if (missedJobs != null)
			{
				Iterator lIt = missedJobs.iterator();
				while (lIt.hasNext())
				{
					String m = (String) lIt.next();
					try
					{
						// An entry "abc" is logged as "abc-00", matching the names added to the
						// report list below.
						m += "-00";
						ServerConfig.getProfileManager().logMissedBackupJob(user, backupSet, m, "", "");
					}
					catch (Exception e)
					{
						String lMsg = "[BackupJobReminderReport] Cannot log missed backup report for User='" + lLoginName + "' BackupJob='" + m + "'";
						ServerConfig.getSystemLog().logException(lMsg, e, lLoginName, "", SystemLog.Type.EmailReportError);
					}						
				}					
			}
						
			// This is checked only after logging, so missed jobs are still recorded before the
			// IOException reaches the outer catch, which logs it, sends a trap and may send an
			// alert.
			if (backupSet == null)
			{
				throw new IOException("Backup Set missed job [" + jobName + "] not found for user '" + user.getName() + "'");					
			}
			// Logging-only runs return here without touching SMTP or calling setFinished.
			if (!sendEmail)
			{
				return;
			}
					
			// get and use the smtp server setting for creating the session
			List lol = ReportUtil.getSmtpServerListForOwner(user.getOwner());
			String lCallingMethod = "[BackupJobReminderReport.send]";
			if (lol.size() == 0)
			{
				ServerConfig.getSystemLog().logInfo(lCallingMethod + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				
				this.setFinished(true); // no report can be sent, thread can stop
				return;			
			}
		
			if (EmailReportSettingsManager.shouldSendMissedScheduleBackupReport(user))
			{
				// Built the same way as the logging step above, so the report lists exactly the
				// jobs that were logged.
				ArrayList lLst = new ArrayList();
				if (jobName != null && !"".equals(jobName))
				{
					lLst.add(jobName);
				}
				else if (missedJobs != null)
				{
					Iterator lIt = missedJobs.iterator();
					while (lIt.hasNext())
					{
						String m = (String) lIt.next();
						lLst.add(m + "-00");
					}					
				}
				File lReport = null;
				ArrayList lAttach = null;
				try {
					// generate the backup job reminder report for the user
					ReportSource lRS = ReportManager.createMissedScheduleReport(user, backupSet, lLst);
					String lReportName = lRS.getName();
		
					lReport = lRS.getFile();
					// This local user shadows the field; this.user is still used for the owner and
					// contact lookups.
					Vector user = this.getUserContacts(this.user);
					Vector bcc = new Vector();
					// If the bcc lookup fails it is only logged, and the report still goes to the
					// main contacts.
					try {
						bcc = this.getBccContacts(this.user);
					}
					catch (Exception e2) {
						ServerConfig.getSystemLog().logMessage(lCallingMethod + " Unable to get bcc email from the group policy. User =" + this.user.getName(), lLoginName, "", SystemLog.Type.EmailReportInfo);						
					}
					// At least one direct or bcc recipient and a report file are needed; otherwise
					// nothing is mailed, but the job is still marked finished.
					if ((user.size() > 0 || bcc.size() > 0) && lReport != null)
					{
						// Attachments are fetched only when the report is ready, so lAttach stays
						// null otherwise.
						if (lRS.isReady()) {
							lAttach = ReportUtil.getFileList(this.user.getOwner());
						}
						long errorRcpt = SMTPMailer.sendFileBodyWithAttachments(lol, user, null, bcc, lReportName, lReport, "utf-8", null, null, lAttach, ReportUtil.getDefaultImageNames());															
						// log email
						CbsWebUtil.logEmailReport(lCallingMethod, "Backup job reminder email", user, null, bcc, lReportName, errorRcpt);
					}			
			
					this.setFinished(true); // finished with the report generation and email job
				}
				finally {
					// keep the temp report when debugging, otherwise delete it
					if (DebugFlags.keepReportDebug) {
						if (lReport != null) {
							ServerConfig.getSystemLog().logInfo("Temp report in " + lReport.getAbsolutePath(), lLoginName, "", SystemLog.Type.EmailReportError);					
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
			else
			{
				ServerConfig.getSystemLog().logInfo(lCallingMethod + " Skip sending backup job reminder report. Email Reports Policy is disabled for user = " + lLoginName, "", "", SystemLog.Type.RoutineJobInfo);
				this.setFinished(true);
			}
		}
		catch (Exception e) {
			ServerConfig.getSystemLog().logError("[BackupJobReminderReport] Unknown exception", e, lLoginName, "", SystemLog.Type.EmailReportError);
			String lMsg = "Error sending backup job reminder request for user '" + lLoginName + "' !";
			
			// send a notification regarding the failure
			SnmpAgent.sendErrorTrap(lLoginName, "1.3.6.1.4.1.45927.1.1.5.12", lMsg);
			// The trap above is always sent; the error alert email follows the same sendEmail
			// switch as the report.
			if (sendEmail) 
			{
				sendErrorAlert(lMsg, e, lLoginName, "");
			}
		}
	}
}
