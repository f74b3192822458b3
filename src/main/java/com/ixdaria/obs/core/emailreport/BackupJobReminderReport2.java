/*
 * Builds the report from ReportManager.createWelcomeEmailReport for one loaded user and mails it
 * to that user's contacts; run only calls send. send stops early, marking the job done, when no
 * SMTP server is configured or the user's email report policy is disabled. No admin recipient list
 * is passed, only the user's contacts and the contacts from getUserContacts. Any exception from
 * building or sending passes through finally, which deletes the report file and the deletion list,
 * and then reaches the outer catch. There it is logged, trapped over SNMP and mailed to the
 * admins.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.EmailReportHelper;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportEmail;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

class BackupJobReminderReport2 extends ReportMailerBase implements Runnable
{
	private String userName;

	public BackupJobReminderReport2(String userName)
	{
		this.userName = userName;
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
			User user = ServerContext.getDbsManager().loadUser(userName, ""); // getUserManager() (UserStore: null for a removed user) -> DbsManager.loadUser, the v7 user manager's look-up: throws the UserNotFoundException the removed-user catch below takes
			String language = user.getLanguage();
			EditConfigBean.SMTP[] smtpServers = CbsConfig.getConfig().getSmtpServers();

			// Without SMTP servers the job ends as done, before the policy check or any report
			// building.
			if (smtpServers.length == 0)
			{
				setDone(true);
				return;
			}

			// check if backuper's owner enable email reports policy
			if (!com.ixdaria.cbs.core.pol.PolicyUtil.isEmailReportEnabled(user))
			{
				// A disabled policy is logged as routine information and still marks the job done,
				// so it is not reported as a failure.
				ServerContext.getSystemLog().logInfo("[BackupJobReminderReport.send] Skip sending backup job reminder report. Email Reports Policy is disabled for user = " + userName, "", "", SystemLog.Type.RoutineJobInfo);
				setDone(true);
				return;
			}

			// Declared before the try so the finally block can reach them; report stays null if
			// the builder throws.
			ReportEmail job = null;
			File report = null;
			ArrayList deletionList = null;
			try
			{
				job = ReportManager.createWelcomeEmailReport(user); // createBackupJobReminderReport(userName) -> the 009 builder of the new-user (welcome) report ReportLauncher.startNewUserReport sends, for the user looked up above
				report = job.getFile();
				String rptSubject = job.getName();
				Vector contacts = getEmailContacts(userName);
				// Empty by default, so a failure in getUserContacts only drops these recipients
				// and the mail is still sent.
				Vector bccContact = new Vector<MailRecipient>();
				try
				{
					bccContact = getUserContacts(user);
				}
				catch(Exception ex)
				{
					ServerContext.getSystemLog().log("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
				}
				// The only condition is that the user has a contact with a non-empty address.
				if (contacts.size() > 0)
				{
					deletionList = ReportUtil.singleFileList(user.getOwner());
					SMTPMailer.sendFileBodyWithAttachments(ReportUtil.getSmtpServersForOwner(user.getOwner()), contacts, null, bccContact, rptSubject, report, "utf-8", null, null, deletionList, ReportUtil.getDefaultImageNames());
				}
				// Reached only when building and mailing both succeed; any exception skips it and
				// leaves done false.
				setDone(true);
			}
			finally
			{
				// With keepReportDebug on, the file is kept and its path logged instead of being
				// deleted.
				if (DebugFlags2.keepReportDebug)
				{
					if (report != null) ServerContext.getSystemLog().logInfo("Temp report in " + report.getAbsolutePath(), userName, "", SystemLog.Type.EmailReportInfo);
				}
				else
				{
					if (report != null) report.delete();
				}
				// Called even when nothing was mailed; a null list is ignored.
				deleteTempFiles(deletionList);
			}
		}
		catch (com.ixdaria.obs.core.dbs.UserNotFoundException ex) /* never-thrown AccessDeniedException -> what the look-up throws for a removed user */
		{
			// A user removed before the job ran is logged as information and the job counts as
			// done.
			String msg = "[NewUserReport] User '" + userName + "' removed already.";
			ServerContext.getSystemLog().log(msg, userName, "", SystemLog.Type.EmailReportInfo);
			setDone(true);
		}
		catch (Exception e)
		{
			// Errors are logged, sent as an SNMP error trap and mailed to the system admins
			// through sendErrorEmail.
			ServerContext.getSystemLog().logException(e, userName, "", SystemLog.Type.EmailReportError);
			String msg = "Error sending new user report !! ";
			SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorEmail(msg, e, userName, "");
		}
	}
}
