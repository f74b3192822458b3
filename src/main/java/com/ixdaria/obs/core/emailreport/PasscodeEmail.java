/*
 * Emails a one-time passcode to a given address for a user. run hands off to getLocalIpAddresses,
 * which builds a passcode report in the user's language and time zone, then looks up SMTP servers
 * for the user's owner and sends the report to that single address. With no servers it raises a
 * trap and, for a non-empty owner, an error alert instead of mailing. The report and attachment
 * temp files are removed in a finally block on every path.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.mfa.PasscodeResult;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public class PasscodeEmail extends ReportEmailSender implements Runnable
{
	private User user;
	/**
	 * The only recipient; no contact lookup or email report settings check applies to this mail.
	 */
	private String email;
	private PasscodeResult mfaToken;
	/**
	 * Passed unchanged into the passcode report.
	 */
	private String sourceText;

	public PasscodeEmail(User user, String email, PasscodeResult mfaToken, String sourceText)
	{
		this.user       = user;
		this.email      = email;
		this.mfaToken   = mfaToken;
		this.sourceText = sourceText;
	}

	@Override
	public void run()
	{
		getLocalIpAddresses();
	}

	public void getLocalIpAddresses()
	{
		String loginName = user.getLongLoginName();
		// Used both inside the report and as the recipient's display name, while subject_name, the
		// plain user name, appears in error messages.
		String displayName = ReportManager.getDisplayName(user);
		String subject_name = user.getName();

		try
		{
			File    reportFile   = null;
			ArrayList fileList   = null;

			try
			{
				String language = user.getLanguage();
				String owner    = user.getOwner();
				TimeZone timeZone = com.ixdaria.afc.util.DateUtil.getTimeZone(user.getTimezone());
				// The code text is prefix, hyphen, code, e.g. prefix "AB" and code "123456" give
				// "AB-123456"; the token time is formatted with the user's language date-time
				// pattern, the default Locale and the user's time zone.
				ReportSource report = ReportManager.createPasscodeReport(language, owner, displayName, mfaToken.getPrefix() + "-" + mfaToken.getCode(), com.ixdaria.afc.util.DateUtil.formatDate(new Date(mfaToken.getTime()), com.ixdaria.afc.util.DateUtil.getDateTimeFormat(language, true, true), Locale.getDefault(), timeZone), sourceText);

				reportFile = report.getFile();
				String subject = report.getSubject();

				Vector adminRecipients = new Vector(0);
				adminRecipients.add(new MailAddress(displayName, email));

				// Servers are checked only after the report is built, so returning below still
				// runs the finally block and deletes the report file.
				List smtpServers = ReportUtil.getSmtpServerListForOwner(owner);
				if (smtpServers.size() == 0)
				{
					ServerConfig.getSystemLogger().logInfo("[PasscodeEmail.send] No SMTP servers configured", "", "", Type.EmailReportInfo);

					String msg = "Error sending passcode to email for user \'" + subject_name + "\' !";
					SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", msg);

					// With an empty owner only the log entry and trap are made; otherwise an alert
					// follows that carries the no-SMTP message in the user's language.
					if (!"".equals(owner))
					{
						Exception e = new Exception(WebResources.getLanguageMessage(language, "jsp.obs.access.user.broadcast.error.NoSMTPServers"));
						sendErrorAlert(msg, e, subject_name, "");
					}

					// This return leaves the task's finished flag unset.
					return;
				}

				// The list always holds exactly one address here, so whether mail goes out depends
				// only on the report file.
				if (adminRecipients.size() > 0 && reportFile != null)
				{
					fileList = report.isReady() /* hasAttachments -> isReady, as the sibling senders test it */ ? ReportUtil.getFileList(owner) : null;

					CbsWebUtil.logEmailReport("[PasscodeEmail.send]", "Passcode email", adminRecipients, null, null, subject,
											  SMTPMailer.sendFileBodyWithAttachments(smtpServers, adminRecipients, null, null, subject,
																					 reportFile, "utf-8", null, null, fileList, ReportUtil.getDefaultImageNames()));

				}
				setFinished(true);
			}
			finally
			{
				// keep the temporary report for inspection when report debugging is on
				if (DebugFlags.reportDebug)
				{
					if (reportFile != null)
						ServerConfig.getSystemLogger().logInfo("Temp report in " + reportFile.getAbsolutePath(), loginName, "", Type.EmailReportInfo);
				}
				else
				{
					if (reportFile != null)
						reportFile.delete();
				}
				deleteTempFiles(fileList);
			}
		}
		catch (Exception e)
		{
			// Reached for any exception from report building or sending, after the finally cleanup
			// has run.
			String msg = "Error sending passcode to email for user \'" + subject_name + "\' !";
			ServerConfig.getSystemLogger().logError("[PasscodeEmail] " + msg, e, loginName, "", Type.EmailReportError);
			SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorAlert(msg, e, loginName, "");
		}
	}
}
