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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import com.ixdaria.obs.core.emailreport.BackupQuotaReport.Type;

/**
 * BackupQuotaReport to email the backup quota alert or reminder report to the contacts of a user.
 */
public class BackupQuotaReport extends ReportEmailSender implements Runnable
{
	private User user = null;
	private int threshold = 0;
	private String type = "";
	private String period = "";

	public BackupQuotaReport(User user, int threshold, String aType, String aPeriod)
	{
		this.user = user;
		this.threshold = threshold;
		this.type = aType;
		this.period = aPeriod;
	}

	@Override
	public void run()
	{
		// run() only delegates, so the report is built and sent on the thread running this object.
		getLocalIpAddresses();
	}

	// to send the user email contacts an associated backup quota report
	public void getLocalIpAddresses()
	{
		String lLoginName = user.getLongLoginName();

		try
		{
			// get and use the smtp server setting for creating the session
			List lol = ReportUtil.getSmtpServerListForOwner(user.getOwner());
			String lCallingMethod = "[BackupQuotaReport.send]";
			// With no SMTP server for the owner, nothing is generated and the job is marked
			// finished.
			if (lol.size() == 0)
			{
				ServerConfig.getSystemLog().logInfo(lCallingMethod + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				this.setFinished(true); // no report can be sent, thread can stop
				return;
			}
			if (EmailReportSettingsManager.shouldSendBackupQuotaReminderAlertReport(user))
			{
				// If type matches neither enum name below, this blank ReportSource is the one
				// used.
				ReportSource lRS = new ReportSource();

				// generate the backup quota alert report for the user
				if (Type.BACKUP_QUOTA_ALERT.name().equals(this.type))
				{
					lRS = ReportManager.createBackupQuotaAlertReport(user, this.period);
				}
				// generate the backup quota reminder report for the user
				else if (Type.BACKUP_QUOTA_REMINDER.name().equals(this.type))
				{
					// threshold is only used by the reminder report.
					lRS = ReportManager.createBackupQuotaReminderReport(user, this.period, this.threshold);
				}
				
				File lReport = null;
				ArrayList lAttach = null;
				try
				{
					lReport = lRS.getFile();
					String lReportName = lRS.getName();
					// This local Vector shadows the user field, so the User is reached through
					// this.user from here on.
					Vector user = this.getUserContacts(this.user);
					Vector bcc = new Vector();
					try
					{
						// A bcc lookup failure is only logged; mail then goes to the direct
						// contacts with an empty bcc list.
						bcc = this.getBccContacts(this.user);
					}
					catch (Exception e2)
					{
						ServerConfig.getSystemLog().logMessage(lCallingMethod + " Unable to get bcc email from the group policy. User =" + this.user.getName(), lLoginName, "", SystemLog.Type.EmailReportInfo);
					}
					// Mail is sent when either list has at least one recipient and a report file
					// exists.
					if ((user.size() > 0 || bcc.size() > 0) && lReport != null)
					{
						// Attachments are fetched only for a ready report; otherwise lAttach stays
						// null.
						if (lRS.isReady())
							lAttach = ReportUtil.getFileList(this.user.getOwner());
						Vector errorRcpt = SMTPMailer.sendFileBodyWithAttachments(lol, user, null, bcc, lReportName, lReport, "utf-8", null, null, lAttach, ReportUtil.getDefaultImageNames());
						// log email
						CbsWebUtil.logEmailReport(lCallingMethod, "Backup quota email", user, null, bcc, lReportName, errorRcpt);
					}
					// Not reached if sending throws; the outer catch then handles it.
					this.setFinished(true); // finished with the report generation and email job
				}
				finally
				{
					// keep the temp report when debugging, otherwise delete it
					if (DebugFlags.keepReportDebug)
					{
						if (lReport != null)
							ServerConfig.getSystemLog().logInfo("Temp report in " + lReport.getAbsolutePath(), lLoginName, "", SystemLog.Type.EmailReportInfo);
					}
					else
					{
						if (lReport != null)
							lReport.delete();
					}

					// The finally block runs whether or not the send succeeded.
					deleteTempFiles(lAttach);
				}
			}
			else
			{
				ServerConfig.getSystemLog().logInfo(lCallingMethod + " Skip sending Backup Quota Reminder/Alert. Email Reports Policy is disabled for user = " + lLoginName, "", "", SystemLog.Type.RoutineJobInfo);
				this.setFinished(true);
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLog().logError("[BackupQuotaReminderReport] Unknown exception", e, lLoginName, "", SystemLog.Type.EmailReportError);
			String lMsg = "Error sending backup quota reminder request for user '" + lLoginName + "' !";
			// send a notification regarding the failure
			SnmpAgent.sendErrorTrap(lLoginName, "1.3.6.1.4.1.45927.1.1.5.12", lMsg);
			sendErrorAlert(lMsg, e, lLoginName, "");
		}
	}
}
