/*
 * Mails a backup quota reminder or a quota alert to a user's contacts. send, which run also calls,
 * reloads the user by login name. It stops early when no SMTP server is configured or the quota
 * report policy disallows the report. Otherwise it builds the report selected by the type string
 * through ReportManager and mails it with SMTPMailer. The temporary report file is handled in a
 * finally block, and every failure except a missing user is logged, raised as an SNMP trap and
 * sent as an error alert.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.core.policy.PolicyHelper;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class BackupQuotaReport extends ReportMailer implements Runnable
{
	private String loginName;

	/**
	 * Passed only to the reminder report builder; the alert branch does not use it.
	 */
	private int days;

	/**
	 * Compared against the name() of each Type constant, so it must match one exactly, for example
	 * "BACKUP_QUOTA_ALERT".
	 */
	private String type;

	private String backupJob;

	public BackupQuotaReport(User usr, int iDays, String sType, String sJobName)
	{
		loginName = usr.getLongLoginName();
		days = iDays;
		type = sType;
		backupJob = sJobName;
	}

	public void run()
	{
		send();
	}

	public void send()
	{
		try
		{
			User usr = ServerContext.getDbsManager().getUser(loginName, "");
			usr.getLanguage();
			ArrayList als = ReportUtil.getSmtpServers(usr.getOwner());
			final String LOG = "[BackupQuotaReport.send]";
			if (als.size() == 0)
			{
				ServerContext.getSystemLog().log(LOG + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			if (!PolicyHelper.isQuotaReportAllowed(usr))
			{
				ServerContext.getSystemLog().log(LOG + " Skip sending Backup Quota Reminder/Alert. Email Reports Policy is disabled for user = " + loginName,
							"", "", SystemLog.Type.RoutineJobInfo);
				setFinished(true);
				return;
			}

			ServerContext.getUserService().getUserName(loginName);

			// If type matches neither Type name, this default-constructed ReportInfo is the one
			// read below.
			ReportInfo rptInfo = new ReportInfo();

			if (BackupQuotaReport.Type.BACKUP_QUOTA_ALERT.name().equals(type))
			{
				rptInfo = ReportManager.buildAlertReport(loginName, backupJob);
			}
			else if (BackupQuotaReport.Type.BACKUP_QUOTA_REMINDER.name().equals(type))
			{
				rptInfo = ReportManager.buildReminderReport(loginName, backupJob, days);
			}

			File fTmpContent = null;
			ArrayList<File> alTempFiles = null;
			try
			{
				fTmpContent = rptInfo.getReportFile();
				String sSubjectText = rptInfo.getSubject();

				Vector<MailRecipient> vEmails = getUserContacts(loginName);
				Vector<MailRecipient> vEmails2 = new Vector<MailRecipient>();
				try
				{
					// A bcc lookup failure is only logged, and the empty vector is kept so the
					// direct contacts can still be mailed.
					vEmails2 = getBccContacts(usr);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logEvent(
								"[BackupQuotaReport.send]" + " Unable to get bcc email from the group policy. User ="
											+ usr.getName(), loginName, "", SystemLog.Type.EmailReportInfo);
				}
				// Mail goes out only with at least one direct or bcc recipient and a report file;
				// without them the run still counts as finished.
				if ((vEmails.size() > 0 || vEmails2.size() > 0) && (fTmpContent != null))
				{
					alTempFiles = ReportUtil.toFileList(usr.getOwner());

					SMTPMailer.send(als, vEmails, null, vEmails2, sSubjectText, fTmpContent, "utf-8",
								null, null, alTempFiles, ReportUtil.getDefaultImages());
				}

				setFinished(true);
			}
			finally
			{
				// With keepTempReport set, the report file is kept and its path logged; otherwise
				// it is deleted. deleteFiles runs in both cases, with null when no mail was
				// attempted.
				if (DebugConfig.keepTempReport)
				{
					if (fTmpContent != null)
						ServerContext.getSystemLog().log("Temp report in " + fTmpContent.getAbsolutePath(),
									loginName, "", SystemLog.Type.EmailReportInfo);
				}
				else if (fTmpContent != null)
					fTmpContent.delete();
				deleteFiles(alTempFiles);
			}
		}
		catch (UserNotFoundException e)
		{
			// A removed user is logged as information only, with no trap and no alert.
			String sLog = "[BackupQuotaReminderReport] User '" + loginName + "' removed already.";
			ServerContext.getSystemLog().logEvent(sLog, loginName, "", SystemLog.Type.EmailReportInfo);
			setFinished(true);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError(e, loginName, "", SystemLog.Type.EmailReportError);
			String sDetails = "Error sending backup quota reminder request for user '" + loginName + "' !";
			SnmpTrapSender.sendTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", sDetails);
			sendErrorAlert(sDetails, e, loginName, "");
		} 
	}

	/**
	 * Its constant names are the strings that send compares type against.
	 */
	public enum Type
	{
		BACKUP_QUOTA_REMINDER, BACKUP_QUOTA_ALERT
	}
}
