/*
 * Emails a trial-user reminder for one user, as a personal or a group report, and can run on its
 * own thread through run(). send() loads the user and stops early when the owner has no SMTP
 * servers or the user's policy disables the reminder. Otherwise it builds the report, mails it to
 * the user's contacts plus any BCC contacts from group policy, and deletes the temporary files in
 * a finally block unless DebugConfig.keepTempReport applies. A user that no longer exists only
 * produces a log entry. Other errors are logged, sent as an SNMP trap and raised through
 * sendErrorAlert.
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

public class TrialUserReminder extends ReportMailer implements Runnable
{
	private String loginName = "";
	/**
	 * Selects ReportManager.createTrialUserGroupReport when true and createTrialUserReport when
	 * false.
	 */
	private boolean useGroupReport = false;

	public TrialUserReminder(String loginName, boolean useGroupReport)
	{
		this.loginName = loginName;
		this.useGroupReport = useGroupReport;
	}

	public void run()
	{
		send();
	}

	public void send()
	{
		String strPrefix = "[TrialUserReport.send]";
		try
		{
			// A UserNotFoundException from this lookup is caught at the end of send(), logged as
			// an already-removed user, and marks the run finished.
			User u = ServerContext.getUserService().getUser(loginName, "");
			u.getLanguage();

			// SMTP servers come from the user's owner, so an owner without servers ends the run
			// with only an info log.
			ArrayList smtpServers = ReportUtil.getSmtpServers(u.getOwner());
			if (smtpServers.size() == 0)
			{ // no smtp servers
				ServerContext.getSystemLog().logInfo(strPrefix + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			if (!PolicyHelper.isTrialUserReminderEnabled(u))
			{ // email reports blocked
				ServerContext.getSystemLog().logInfo(strPrefix + " Skip sending Trial User Reminder/Alert. Email Reports Policy is disabled for user = " + loginName, "", "", SystemLog.Type.RoutineJobInfo);
				setFinished(true);
				return;
			}

			ReportInfo reportInfo = null;
			File reportFile = null;
			ArrayList reportExtraFiles = null;

			try
			{

				if (useGroupReport)
					reportInfo = ReportManager.createTrialUserGroupReport(loginName);
				else
					reportInfo = ReportManager.createTrialUserReport(loginName);

				reportFile = reportInfo.getFile();
				String subject = reportInfo.getSubject();
				Vector send_to = getUserContacts(loginName);
				Vector bcc = new Vector();
				try
				{
					// A failing BCC lookup is only logged. bcc stays empty and the reminder still
					// goes to the direct contacts.
					bcc = getBccContacts(u);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().log("Unable to get bcc email from the group policy. User =" + u.getName(), loginName, "", SystemLog.Type.EmailReportInfo);
				}

				// there should have at least one contact
				if ((send_to.size() > 0 || bcc.size() > 0) && reportFile != null)
				{
					reportExtraFiles = ReportUtil.getExtraFiles(u.getOwner());
					SMTPMailer.sendFileMessage(smtpServers, send_to, null, bcc, subject, reportFile, "utf-8", null, null, reportExtraFiles, ReportUtil.getExtraHeaders());
				}

				setFinished(true);
			}
			finally
			{
				// Runs after both success and failure, so the report file is deleted unless debug
				// mode keeps it and logs its path. Extra files are deleted in every case.
				if (DebugConfig.keepTempReport)
				{
					if (reportFile != null)
						ServerContext.getSystemLog().logInfo("Temp report in " + reportFile.getAbsolutePath(), loginName, "", SystemLog.Type.EmailReportInfo);
				}
				else if (reportFile != null)
				{
					reportFile.delete();
				}

				deleteFiles(reportExtraFiles);
			}

		}
		catch (UserNotFoundException ue)
		{
			String message = "[TrialUserReminder] User '" + loginName + "' removed already.";
			ServerContext.getSystemLog().log(message, loginName, "", SystemLog.Type.EmailReportInfo);
			setFinished(true);
		}
		catch (Exception e)
		{ // handle trap
			ServerContext.getSystemLog().logException(e, loginName, "", SystemLog.Type.EmailReportError);
			String message = "Error sending trial user account reminder for user '" + loginName + "' !";
			SnmpTrapSender.sendTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", message);

			sendErrorAlert(message, e, loginName, "");
		}
	}
}
