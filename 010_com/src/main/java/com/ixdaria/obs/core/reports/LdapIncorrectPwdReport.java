/*
 * Emails an alert after an LDAP password failure for one user, copying the server's admin contacts
 * and any group-policy BCC addresses. It is started by
 * EmailReportManager.sendLdapIncorrectPwdReport, which does not wait, so that caller does not read
 * the finished flag set here. The user is looked up with findUser. SMTP availability and the
 * authentication-failure policy are then checked before the report is built and sent.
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

public class LdapIncorrectPwdReport extends ReportMailer implements Runnable
{
	private String userName;

	public LdapIncorrectPwdReport(String aUserName)
	{
		userName = aUserName;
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
			User user = ServerContext.getUserManager().findUser(userName);

			// Get SMTP servers accessible by recipient eMails
			ArrayList smtpServers = ReportUtil.getSmtpServers(user.getOwner());
			// No SMTP servers or a disabled policy both end as finished without sending.
			if (smtpServers.size() == 0)
			{
				ServerContext.getSystemLogger().logInfo("[AdAuthenticationFailureAlert.send] No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);

				setFinished(true);
				return;
			}

			if (!PolicyHelper.isAdAuthenticationFailureAlertEnabled(user))
			{
				ServerContext.getSystemLogger().logInfo("[AdAuthenticationFailureAlert.send] Skip sending ad authentication failure alert. Email Reports Policy is disabled for user = " + userName, "", "", SystemLog.Type.RoutineJobInfo);

				setFinished(true);
				return;
			}

			File reportFile = null;
			ArrayList fileList = null;
			try
			{
				ReportInfo reportInfo = ReportManager.createLdapIncorrectPwdReport(userName);

				reportFile = reportInfo.getFile();
				String subject = reportInfo.getSubject();
				Vector contacts = getUserContacts(userName);
				Vector bccContacts = new Vector();

				// BCC lookup failures are logged and ignored, leaving the empty vector in place.
				try
				{
					bccContacts = getBccContacts(user);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLogger().logMessage("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
				}

				// Admin contacts go in the CC slot, but only when at least one TO or BCC address
				// exists and the report file was created.
				if ((contacts.size() > 0 || bccContacts.size() > 0) && reportFile != null)
				{
					fileList = ReportUtil.toFileList(user.getOwner());
					SMTPMailer.send(smtpServers, contacts, ServerContext.getServerConfig().getAdminContactsCol(), bccContacts, subject, reportFile, "utf-8", null, null, fileList, ReportUtil.getDefaultImages());
				}

				setFinished(true);
			}
			catch (Exception e)
			{
				// Failures while building or sending are logged and raise an alert and a trap.
				// finished stays false.
				ServerContext.getSystemLogger().logException(e, userName, "", SystemLog.Type.EmailReportError);

				String message = "Error sending LDAP incorrect password report !! ";
				SnmpTrapSender.sendTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", message);

				sendErrorAlert(message, e, userName, "");
			}
			finally
			{
				// Also runs after the inner catch, so the temp report is deleted or logged
				// whatever happened while building or sending.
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
			String message = "[LdapIncorrectPwdReport] User '" + userName + "' removed already.";
			ServerContext.getSystemLogger().logMessage(message, userName, "", SystemLog.Type.EmailReportInfo);
			setFinished(true);
		}
		catch (Exception e)
		{
			// Reached by failures outside the inner block, such as the SMTP server lookup or the
			// policy check, since the inner catch takes exceptions from building and sending.
			ServerContext.getSystemLogger().logException(e, userName, "", SystemLog.Type.EmailReportError);

			String message = "Error sending new user report !! ";
			SnmpTrapSender.sendTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", message);

			sendErrorAlert(message, e, userName, "");
		}
	}

}
