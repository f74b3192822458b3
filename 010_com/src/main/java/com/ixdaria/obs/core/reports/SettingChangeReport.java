/*
 * Builds and emails a setting-change report for one user's backup set, and can run on its own
 * thread through run(). send() loads the user and stops early when the owner has no SMTP servers
 * or the user's policy disables the alert. Otherwise it refreshes the user in the registry, asks
 * ReportManager for the report and mails it to the user's contacts plus any BCC contacts from
 * group policy. A finally block removes the temporary report and extra attachments unless
 * DebugConfig.keepTempReport keeps the report and logs its path. Unexpected errors are logged,
 * sent as an SNMP trap and raised through sendErrorAlert.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.rpt.NoChangeRecordException;
import com.ixdaria.cbs.core.rpt.ChangeRecordParseException;
import com.ixdaria.cbs.core.rpt.InvalidChangeContentException;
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

class SettingChangeReport extends ReportMailer implements Runnable
{
	// User login name
	private String loginName = "";

	/**
	 * Backup set whose setting changes are reported; it is passed unchanged to
	 * ReportManager.createSettingChangeReport.
	 */
	private String backupSetId = "";

	/**
	 * Forwarded as the third argument of ReportManager.createSettingChangeReport.
	 */
	private boolean includeDetails = false;

	public SettingChangeReport(String loginName, String backupSetId, boolean isIncludeDetails)
	{
		this.loginName = loginName;
		this.backupSetId = backupSetId;
		this.includeDetails = isIncludeDetails;
	}

	public void run()
	{
		send();
	}

	public void send()
	{
		try
		{
			// A missing user raises UserNotFoundException, which the outer catch turns into a log
			// entry and a finished run without mail.
			User u = ServerContext.getUserService().loadUser(loginName, true, "");
			u.getLanguage();

			// SMTP servers are looked up for the user's owner, not the server config, so the
			// owner's mail setup decides whether anything is sent.
			ArrayList smtpServers = ReportUtil.getSmtpServers(u.getOwner());
			String strPrefix = "[SettingChangeAlert.send]";
			if (smtpServers.size() == 0)
			{ // no smtp servers
				ServerContext.getSystemLog().logInfo(strPrefix + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			if (!PolicyHelper.isSettingChangeAlertEnabled(u))
			{ // email reports blocked
				ServerContext.getSystemLog().logInfo(strPrefix + " Skip sending backup setting change alert. Email Reports Policy is disabled for user = " + loginName, "", "", SystemLog.Type.RoutineJobInfo);
				setFinished(true);
				return;
			}

			// generating report

			ServerContext.getUserRegistry().refreshUser(loginName);

			File tmpReportFile = null;
			ArrayList tmpReportExtraFiles = null;
			try
			{
				// The no-change, parse-failure and invalid-content exceptions caught at the end of
				// send() stop the run here without a mail.
				ReportInfo reportInfo = ReportManager.createSettingChangeReport(loginName, backupSetId, includeDetails);

				tmpReportFile = reportInfo.getFile();
				String subject = reportInfo.getSubject();

				Vector send_to = getUserContacts(loginName);
				Vector bcc = new Vector();
				try
				{
					// If the BCC lookup throws, bcc stays the empty Vector created above, so the
					// mail still goes to the direct contacts.
					bcc = getBccContacts(u);
				}
				catch (Exception e)
				{
					// not send bcc email if there is any exception
					ServerContext.getSystemLog().log("[SettingChangeAlert.send] Unable to get bcc email from the group policy. User =" + u.getName(), loginName, "", SystemLog.Type.EmailReportInfo);
				}

				// there should have at least one contact
				if ((send_to.size() > 0 || bcc.size() > 0) && tmpReportFile != null)
				{
					// Extra files are fetched only when a mail is actually sent, so
					// tmpReportExtraFiles can still be null when the finally block passes it to
					// deleteFiles.
					tmpReportExtraFiles = ReportUtil.getExtraFiles(u.getOwner());
					SMTPMailer.sendFileMessage(smtpServers, send_to, null, bcc, subject, tmpReportFile, "utf-8", null, null, tmpReportExtraFiles, ReportUtil.getExtraHeaders());
				}

				setFinished(true);
			}
			finally
			{
				// This finally block runs whether report creation or sending succeeds or throws,
				// so the temporary report is removed on every path unless debug mode keeps it.
				if (DebugConfig.keepTempReport)
				{
					if (tmpReportFile != null)
						ServerContext.getSystemLog().logInfo(strPrefix + " Temp report in " + tmpReportFile.getAbsolutePath(), loginName, "", SystemLog.Type.EmailReportInfo);
				}
				else if (tmpReportFile != null)
				{
					tmpReportFile.delete();
				}

				deleteFiles(tmpReportExtraFiles);
			}

		}
		catch (UserNotFoundException ue)
		{
			String message = "[SettingChangeReport] User '" + loginName + "' removed already.";
			ServerContext.getSystemLog().log(message, loginName, "", SystemLog.Type.EmailReportInfo);
			setFinished(true);
		}
		catch (NoChangeRecordException e)
		{
			setFinished(true);
		}
		catch (ChangeRecordParseException e)
		{
			setFinished(true);
			ServerContext.getSystemLog().log("[SettingChangeReport] Change record found but unable to phase", loginName, "", SystemLog.Type.EmailReportInfo);
		}
		catch (InvalidChangeContentException e)
		{
			ServerContext.getSystemLog().log("[SettingChangeReport] Skip sending email with invalid change content", loginName, "", SystemLog.Type.EmailReportInfo);
		}
		catch (Exception e)
		{
			// handle trap
			ServerContext.getSystemLog().logException(e, loginName, "", SystemLog.Type.EmailReportError);
			String message = "Error sending setting change report for user '" + loginName + "' !";
			SnmpTrapSender.sendTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", message);

			// The error is reported both as an SNMP trap and through sendErrorAlert, after the
			// exception has been logged.
			sendErrorAlert(message, e, loginName, "");
		}
	}
}
