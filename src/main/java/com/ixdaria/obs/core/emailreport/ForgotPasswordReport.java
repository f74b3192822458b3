/*
 * Sends the forgot-password email for one user or admin account, on a worker thread that
 * EmailReportScheduler starts and waits on. Before building the mail, it records the request in
 * the account's forgot-password settings and writes the profile file. It then builds the report
 * file, picks recipients from the user or admin contacts, and sends through the owner's SMTP
 * servers, marking itself finished only after a send call. Failures are logged, raised as an SNMP
 * trap and an error alert, and copied into the web form when one was given.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.GetForgotPwdForm;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountProfile;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Sends the forgotten password email to a user or an admin.
 */
class ForgotPasswordReport extends ReportEmailSender implements Runnable
{
	/**
	 * Fixed at construction from the account's runtime type. It chooses the contact source and
	 * which log field carries the login name.
	 */
	private boolean isAdmin;

	// Target account to send report to
	private AccountProfile account;
	
	// GetForgotPwdForm if not null send by web interface
	private GetForgotPwdForm form;

	// HttpServletRequest if not null send by web interface
	private HttpServletRequest request;

	/**
	 * Construct an object of forgot password report
	 * @param account account object
	 */
	public ForgotPasswordReport(AccountProfile account, GetForgotPwdForm form, HttpServletRequest request)
	{
		this.account = account;
		isAdmin = account instanceof Admin;
		this.form = form;
		this.request = request;
	}

	/**
	 * Entry point for this class
	 */
	@Override
	public void run()
	{
		// Exceptions are caught inside, so the thread always ends normally, and the scheduler
		// learns the outcome only from the finished flag.
		getLocalIpAddresses();
	}

	public void getLocalIpAddresses()
	{
		String loginName = account.getName();
		String ownerName = account.getEffectiveOwner();
		// The new token and times are written before any mail is attempted, so they stay updated
		// even when no SMTP server exists or the send fails.
		try
		{
			// Mark the forgot password settings
			markForgotPasswordRequest(account);

			File file = null;
			ArrayList<File> addedFiles = null;

			try
			{
				ReportSource reportSource = ReportManager.createForgotPasswordReport(account); // createReport -> the picked 009 form of the forgot-password report
				file = reportSource.getFile();
				String significantTitle = reportSource.getName();

				// Get report recipients
				Vector destinationList = isAdmin ? getAdminContacts2(false, loginName) : getUserContacts((User)account);

				// Get SMTP config
				List tmpSmtps = ReportUtil.getSmtpServerListForOwner(ownerName);
				// With no SMTP servers, the method returns before sending. Finished stays false,
				// but the finally block still removes the report file.
				if (tmpSmtps.size() == 0)
				{
					ServerConfig.getSystemLogger().logInfo("[ForgotPwdReport.send] No SMTP servers configured", "", "",
						SystemLog.Type.EmailReportInfo);
					String errorMessage = "Error sending forgotten password request for user '" + loginName + "' !";
					SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", errorMessage);
					// The error alert is sent only when the account has a non-empty effective
					// owner.
					if (!"".equals(account.getEffectiveOwner()))
					{
						sendErrorAlert(errorMessage, new Exception(WebResources.getLanguageMessage(account.getReportLanguage(), "jsp.obs.access.user.broadcast.error.NoSMTPServers")), isAdmin ? "" : loginName, isAdmin ? loginName : "");
					}
					
					// Here both form and request are needed to localize the message, while the
					// catch block below needs only the form.
					if (form != null && request != null)
					{
						form.setErrMsg(WebResources.getRequestMessage(request, "jsp.obs.access.user.broadcast.error.NoSMTPServers"));
					}
					return;
				}

				// An empty recipient list or a missing file skips sending without any log entry,
				// leaving finished false.
				if (destinationList.size() > 0 && file != null)
				{
					// Attach the extra report files when the report source is ready
					addedFiles = reportSource.isReady() ? ReportUtil.getFileList(ownerName) : null;

					// Send email
					CbsWebUtil.logEmailReport("[ForgotPwdReport.send]", "Forgot password email", destinationList, null, null,
						significantTitle, SMTPMailer.sendFileBodyWithAttachments(tmpSmtps, destinationList, null, null,
						significantTitle, file, "utf-8", null, null, addedFiles, ReportUtil.getDefaultImageNames()));
					this.setFinished(true);
				}
			}
			finally
			{
				// Remove this temporary file
				if (DebugFlags.keepReportDebug)
				{
					// With the debug flag set, the report file is kept and its path logged.
					// Otherwise it is deleted.
					if (file != null)
					{
						ServerConfig.getSystemLogger().logInfo("Temp report in " + file.getAbsolutePath(), loginName, "",
							SystemLog.Type.EmailReportInfo);
					}
				}
				else
				{
					if (file != null)
					{
						file.delete();
					}
				}

				// addedFiles is still null unless a send was attempted with a ready report source.
				deleteTempFiles(addedFiles);
			}
		}
		catch (Exception e)
		{
			String customMessage = "Error sending forgotten password request for " + (isAdmin ? "admin" : "user") + " '" + loginName + "' !";
			String message = "[ForgotPwdReport] " + customMessage;
			ServerConfig.getSystemLogger().logError(message, e, isAdmin ? "" : loginName, "", SystemLog.Type.EmailReportError);
			SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", customMessage);
			sendErrorAlert(customMessage, e, isAdmin ? "" : loginName, isAdmin ? loginName : "");
			
			if (form != null)
			{
				form.setErrMsg(customMessage);
			}
		}
	}
	
	/**
	 * A null account is skipped. Otherwise the forgot-password settings are mutated and written
	 * back to the profile file.
	 */
	private void markForgotPasswordRequest(AccountProfile ap)
	{
		if (ap == null)
		{
			return;
		}
		ForgotPasswordSettings setting = ap.getForgotPasswordSettings();
		setting.setRequestTime(System.currentTimeMillis());
		// The reset time is set to -1, and a new access token is generated on each request,
		// replacing any token issued earlier.
		setting.setResetTime(-1L);
		String token = User.genAccessToken();
		setting.setToken(token);
		ap.writeProfileFile();
	}
}
