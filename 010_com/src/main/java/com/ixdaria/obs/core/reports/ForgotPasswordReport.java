/*
 * Sends a forgotten-password email for one user on the thread that
 * EmailReportManager.sendForgotPwdReport starts and joins. send() first stamps a fresh reset
 * request on the user record. It then builds the report, looks up SMTP servers for the user's
 * owner and mails the report to the user's contacts. The finished flag gives the waiting caller
 * the outcome: it is set on success or when the user no longer exists, and left unset on other
 * failures.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

class ForgotPasswordReport extends ReportMailer implements Runnable
{
	private String userName;

	public ForgotPasswordReport(String aUserName)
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
			User user = ServerContext.getUserManager().getUser(userName, "");
			// Runs before the report is built and before the SMTP check, so the new token and
			// request time are written even when no mail can be sent.
			prepareResetRequest(user);
			File reportFile = null;
			ArrayList fileList = null;
			try
			{
				ReportInfo reportInfo = ReportManager.createForgotPasswordReport(userName);
				reportFile = reportInfo.getFile();
				String subject = reportInfo.getSubject();

				// Get recipient contacts
				Vector contacts = getUserContacts(userName);

				// Get SMTP servers accessible by recipient contacts
				ArrayList smtpServers = ReportUtil.getSmtpServers(user.getOwner());
				// With no SMTP servers the method returns without setting finished, so the caller
				// gets false. The error alert is only sent when the owner is a non-empty string.
				if (smtpServers.size() == 0)
				{
					ServerContext.getSystemLogger().logInfo("[ForgotPwdReport.send] No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);

					String message = "Error sending forgotten password request for user '" + userName + "' !";
					SnmpTrapSender.sendTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", message);

					if (!"".equals(user.getOwner()))
						sendErrorAlert(message, new Exception(Localizer.getMessage(user.getLanguage(), "jsp.obs.access.user.broadcast.error.NoSMTPServers")), userName, "");

					return;
				}

				// Skipping the send for an empty contact list or a missing report file still
				// reaches setFinished(true), so finished means no error occurred, not that a mail
				// went out.
				if (contacts.size() > 0 && reportFile != null)
				{
					fileList = ReportUtil.toFileList(user.getOwner());

					SMTPMailer.send(smtpServers, contacts, null, null, subject, reportFile, "utf-8", null, null, fileList, ReportUtil.getDefaultImages());
				}

				setFinished(true);
			}
			finally
			{
				// Runs on every exit from the inner block, including the early return above;
				// fileList is still null unless a mail was sent.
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
			String message = "[ForgotPwdReport] User '" + userName + "' removed already.";
			ServerContext.getSystemLogger().logMessage(message, userName, "", SystemLog.Type.EmailReportInfo);
			setFinished(true);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logException(e, userName, "", SystemLog.Type.EmailReportInfo);

			String message = "Error sending forgotten password request for user '" + userName + "' !";
			SnmpTrapSender.sendTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", message);

			sendErrorAlert(message, e, userName, "");
		}
	}

	private void prepareResetRequest(User aUser)
	{
		if (aUser == null)
		{
			return;
		}

		// Request time, cleared reset time and new token are set together and persisted by the
		// single write() call.
		ForgotPasswordSettings forgotPwdSettings = aUser.getForgotPasswordSettings();
		forgotPwdSettings.setRequestTime(System.currentTimeMillis());
		forgotPwdSettings.setResetTime(-1); // reset previous reset time
		forgotPwdSettings.setToken(User.genAccessToken());
		aUser.write();
	}

}
