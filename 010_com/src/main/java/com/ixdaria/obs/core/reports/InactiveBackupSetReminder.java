/*
 * Emails an inactive backup set reminder for one user, naming the backup set and the number of
 * inactive days. It runs on a thread started and joined by
 * EmailReportManager.sendInactiveBackupSetReminder. send() loads the user and stops early when
 * there is no SMTP server or the policy is off. Otherwise it builds the report and mails it to the
 * user's contacts plus any BCC addresses from the group policy. The finished flag is set on every
 * outcome except an unexpected exception.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.policy.PolicyHelper;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

class InactiveBackupSetReminder extends ReportMailer implements Runnable
{
	private String userName = null;
	private String backupSetName = null;
	private int inactiveDays;

	public InactiveBackupSetReminder(String aUserName, String aBackupSet, int aDays)
	{
		userName = aUserName;
		backupSetName = aBackupSet;
		inactiveDays = aDays;
	}

	// Instance methods
	public void run()
	{
		send();
	}

	public void send()
	{
		try
		{
			User user = ServerContext.getUserManager().getUser(userName, "");

			String lang = user.getLanguage();

			// Get SMTP servers accessible by recipient eMails
			ArrayList smtpServers = ReportUtil.getSmtpServers(user.getOwner());
			// Unlike the forgotten-password report, a missing SMTP server counts as finished, so
			// the caller receives true.
			if (smtpServers.size() == 0)
			{
				ServerContext.getSystemLogger().logInfo("[InactiveBackupSetReminder.send] No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);

				setFinished(true);
				return;
			}

			// A disabled reminder policy is also reported as finished; it is checked only after
			// the SMTP lookup.
			if (!PolicyHelper.isInactiveBackupSetReminderEnabled(user))
			{
				ServerContext.getSystemLogger().logInfo("[InactiveBackupSetReminder.send] Skip sending inactive backup set reminder report. Email Reports Policy is disabled for user = " + userName, "", "", SystemLog.Type.RoutineJobInfo);

				setFinished(true);
				return;
			}

			File reportFile = null;
			ArrayList fileList = null;
			try
			{
				ReportInfo reportInfo = ReportManager.createInactiveBackupSetReminder(userName, backupSetName, inactiveDays);
				reportFile = reportInfo.getFile();
				String subject = reportInfo.getSubject();

				Vector contacts = getUserContacts(userName);
				Vector bccContacts = new Vector();

				// A failure to read BCC addresses is only logged; bccContacts stays an empty
				// vector and the reminder still goes to the regular contacts.
				try
				{
					bccContacts = getBccContacts(user);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLogger().logMessage("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
				}

				// Either list being non-empty is enough, so a user with no contacts of their own
				// can still be reached through BCC alone.
				if ((contacts.size() > 0 || bccContacts.size() > 0) && reportFile != null)
				{
					fileList = ReportUtil.toFileList(user.getOwner());

					SMTPMailer.send(smtpServers, contacts, null, bccContacts, subject, reportFile, "utf-8", null, null, fileList, ReportUtil.getDefaultImages());
				}

				setFinished(true);
			}
			finally
			{
				// Cleanup runs after both success and failure of the inner block, but not after
				// the early returns, which happen before any file exists.
				if (DebugConfig.keepTempReport)
				{
					if (reportFile != null)
					{
						ServerContext.getSystemLogger().logInfo("Temp report in " + reportFile.getAbsolutePath(), userName, "", SystemLog.Type.EmailReportInfo);
					}
				}
				else
				{
					if (reportFile != null)
					{
						// Delete temp file
						reportFile.delete();
					}
				}
				deleteFiles(fileList);
			}
		}
		catch (UserNotFoundException e)
		{
			String message = "[InactiveUserReport] User '" + userName + "' removed already.";
			ServerContext.getSystemLogger().logMessage(message, userName, "", SystemLog.Type.EmailReportInfo);
			setFinished(true);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logException(e, userName, "", SystemLog.Type.EmailReportError);

			String message = "Error sending inactive backup account reminder report for user '" + userName + "' !";
			SnmpTrapSender.sendTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", message);

			sendErrorAlert(message, e, userName, "");
		}
	}
}
