/*
 * Builds one user's report with ReportManager.createAdAuthFailureReport and mails it; run only
 * calls send, so the job can be handed to a thread. send loads the user and stops early when no
 * SMTP server is configured or the user's email report policy is off. It then builds the report
 * file and mails it to the user's contacts, along with a list of system admin contacts and the
 * contacts from getUserContacts. The report file and the deletion list are cleaned up in finally.
 * The inherited done flag is set when the mail is sent, skipped, or the user no longer exists;
 * failures leave it unset.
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

public class AdAuthFailureAlert extends ReportMailerBase implements Runnable
{
	private String userName;

	public AdAuthFailureAlert(String userName)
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
			EditConfigBean.SMTP[] smtpServers = CbsConfig.getConfig().getSmtpServers();

			// With no SMTP server configured there is nothing to send through, so the job is
			// marked done and ends before any report is built.
			if (smtpServers.length == 0)
			{
				setDone(true);
				return;
			}
			
			// check if backuper's owner enable email reports policy
			if (!com.ixdaria.cbs.core.pol.PolicyUtil.isEmailReportEnabled(user))
			{
				ServerContext.getSystemLog().logInfo("[AdAuthenticationFailureAlert.send] Skip sending ad authentication failure alert. Email Reports Policy is disabled for user = " + userName, "", "", SystemLog.Type.RoutineJobInfo);
				setDone(true);
				return;
			}
			
			// Declared outside the try so the finally block can clean up whatever was created
			// before a failure; all three stay null if the report builder throws.
			ReportEmail job = null;
			File report = null;
			ArrayList deletionList = null;
			try
			{
				job = ReportManager.createAdAuthFailureReport(userName);
				report = job.getFile();
				String rptSubject = job.getName();
				Vector contacts = getEmailContacts(userName);
				// Starts as an empty list, so a failure in getUserContacts only drops these
				// recipients instead of aborting the mail.
				Vector bccContact = new Vector<MailRecipient>();
				try
				{
					bccContact = getUserContacts(user);
				}
				catch(Exception ex)
				{
					ServerContext.getSystemLog().log("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
				}
				// Mail goes out only when the user has at least one contact with an address and
				// the builder produced a file; otherwise the job still counts as done.
				if (contacts.size() > 0 && report != null)
				{

					ArrayList smtpServerList = ReportUtil.getSmtpServersForOwner(user.getOwner());
					// The same list is handed to the mailer and later to deleteTempFiles in
					// finally.
					deletionList = ReportUtil.singleFileList(user.getOwner());
					SMTPMailer.sendFileBodyWithAttachments(smtpServerList, contacts, getAdminEmailContacts(true, ""), bccContact, rptSubject, report, "utf-8", null, null, deletionList, ReportUtil.getDefaultImageNames());
				}
				setDone(true);
			}
			catch (Exception e)
			{
				// Failures while building or mailing stop here, so they never reach the outer
				// catch: no error log entry, SNMP trap or error email is produced for them, and
				// done stays false.
				e.printStackTrace();
			}
			finally
			{
				// With keepReportDebug on, the report file is kept and its path logged; otherwise
				// it is deleted.
				if (DebugFlags2.keepReportDebug)
				{
					if (report != null) ServerContext.getSystemLog().logInfo("Temp report in " + report.getAbsolutePath(), userName, "", SystemLog.Type.EmailReportInfo);
				}
				else
				{
					if (report != null) report.delete();
				}

				// Runs even when nothing was mailed; deleteTempFiles returns at once for a null
				// list.
				deleteTempFiles(deletionList);
			}
		}
		catch (com.ixdaria.obs.core.dbs.UserNotFoundException ex) /* never-thrown AccessDeniedException -> what the look-up throws for a removed user */
		{
			// A user removed before the job ran is logged as information and the job is marked
			// done, so it is not treated as an error.
			String msg = "[LdapIncorrectPwdReport] User '" + userName + "' removed already.";
			ServerContext.getSystemLog().log(msg, userName, "", SystemLog.Type.EmailReportInfo);
			setDone(true);
		}
		catch (Exception e)
		{
			// Any other failure, such as in the policy check, is logged as an error, raised as an
			// SNMP trap, and mailed to the system admins with its stack trace.
			ServerContext.getSystemLog().logException(e, userName, "", SystemLog.Type.EmailReportError);
			String msg = "Error sending new user report !! ";
			SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorEmail(msg, e, userName, "");
		}
	}
}
