/*
 * Emails a phone recovery token to a given address for either a user or an admin. run hands off to
 * getLocalIpAddresses, which first gets a recovery token from the account's security settings,
 * reusing a valid one or storing a new one with a fresh expiry. It then builds the recovery report
 * with that token and expiry, checks the owner's SMTP servers, and mails the report to the single
 * address. Temporary files are cleaned up in a finally block, and failures end in a log entry, an
 * SNMP error trap and an error alert.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.obs.RecoverySettings;
import com.ixdaria.obx.cxp.obs.SecuritySettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public class RecoverPhoneEmail extends ReportEmailSender implements Runnable
{
	private User user;
	/**
	 * Exactly one of user and admin is set, depending on which constructor was used;
	 * getLocalIpAddresses tests user for null to pick the account.
	 */
	private Admin admin;
	private MailAddress mailAddress;

	public RecoverPhoneEmail(User user, MailAddress mailAddress)
	{
		this.user        = user;
		this.mailAddress = mailAddress;
	}

	public RecoverPhoneEmail(Admin admin, MailAddress mailAddress)
	{
		this.admin      = admin;
		this.mailAddress         = mailAddress;
	}

	@Override
	public void run()
	{
		getLocalIpAddresses();
	}

	public void getLocalIpAddresses()
	{
		// The branches below all read from user when it is set and from admin otherwise.
		boolean isUser = user != null;

		// For an admin loginName stays empty, so logs, traps and the final alert carry no login;
		// for a user loginName and displayName are both the long login name.
		String loginName = isUser ? user.getLongLoginName() : "";
		String displayName = isUser ? loginName : admin.getName();

		try
		{
			SecuritySettings secSets = isUser ? user.getSecuritySettings() : admin.getSecuritySettings();
			// The token must be fetched before the report is built, because getRecoveryToken may
			// reset the expiry time the report prints.
			String token = getRecoveryToken(secSets);

			File    reportFile   = null;
			ArrayList fileList   = null;

			try
			{
				// For an admin a null or empty system report language falls back to "en", e.g. ""
				// gives "en" while "de" stays "de"; a user always uses their own language.
				String language = isUser ? user.getLanguage() : CbsConfig.getInstance().getSystemReportLanguage() == null || "".equals(CbsConfig.getInstance().getSystemReportLanguage()) ? "en" : CbsConfig.getInstance().getSystemReportLanguage();
				// Admins use their effective owner, which also selects the SMTP servers and
				// attachments.
				String owner = isUser ? user.getOwner() : admin.getEffectiveOwner();
				// Admins have no stored time zone here, so the expiry is shown in the server's
				// default zone.
				TimeZone timeZone = isUser ? com.ixdaria.afc.util.DateUtil.getTimeZone(user.getTimezone()) : TimeZone.getDefault();
				// The expiry printed is the one held in the recovery settings after
				// getRecoveryToken, either the reused time or now plus one day.
				ReportSource report = ReportManager.createPhoneRecoveryReport( // createRecoverPhoneReport -> picked 009 name (same args: the expiry text is the value of the first content paragraph)
					language, owner, displayName, isUser ? user.getID() : admin.getID(), token, com.ixdaria.afc.util.DateUtil.formatDate(new Date(secSets.getRecoverySettings().getExpiryTime()), com.ixdaria.afc.util.DateUtil.getDateTimeFormat(language, true, true), Locale.getDefault(), timeZone), isUser ? ReportManager.getDisplayName(user) : admin.getName());
				reportFile = report.getFile();
				String subject = report.getSubject();

				Vector adminRecipients = new Vector(0);
				// The mail goes only to the address given to the constructor.
				adminRecipients.add(mailAddress);

				// Servers are checked after the report exists, so returning below still deletes
				// the report file in the finally block.
				List smtpServers = ReportUtil.getSmtpServerListForOwner(owner);
				if (smtpServers.size() == 0)
				{
					ServerConfig.getSystemLogger().logInfo("[RecoverPhoneEmail.send] No SMTP servers configured", "", "", Type.EmailReportInfo);

					String msg = "Error sending recover phone request for user \'" + displayName + "\' !";
					SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", msg);

					// An alert is raised only for a non-empty owner; the trap is sent either way.
					if (!"".equals(owner))
					{
						Exception e = new Exception(WebResources.getLanguageMessage(language, "jsp.obs.access.user.broadcast.error.NoSMTPServers"));
						sendErrorAlert(msg, e, displayName, "");
					}

					return;
				}

				// The recipient list always has one entry, so sending depends only on the report
				// file.
				if (adminRecipients.size() > 0 && reportFile != null)
				{
					fileList = report.isReady() /* hasAttachments -> isReady, as the sibling senders test it */ ? ReportUtil.getFileList(owner) : null;

					CbsWebUtil.logEmailReport("[RecoverPhoneEmail.send]", "Recover phone email", adminRecipients, null, null, subject,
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
				// Attachment temp files are handed for deletion in both debug and normal mode.
				deleteTempFiles(fileList);
			}

		}
		catch (Exception e)
		{
			// The catch also covers failures in getRecoveryToken and in reading the security
			// settings before the inner try.
			String msg = "Error sending recover phone request for user \'" + displayName + "\' !";
			ServerConfig.getSystemLogger().logError("[RecoverPhoneReport] " + msg, e, loginName, "", Type.EmailReportError);
			SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorAlert(msg, e, loginName, "");
		}
	}

	// reuses a still valid token, otherwise issues a new one valid for one day
	private String getRecoveryToken(SecuritySettings secSets)
	{
		// A null settings object yields a null token; otherwise the token and expiry are read from
		// and written to the caller's RecoverySettings object.
		if (secSets == null)
			return null;

		RecoverySettings recSets = secSets.getRecoverySettings();
		// The comparison uses <=, so a token expiring exactly now counts as expired, as does a
		// missing token.
		if (recSets.getToken() == null || recSets.getExpiryTime() <= System.currentTimeMillis())
		{
			// 1 * 24 * 60 * 60 * 1000 is 86,400,000 ms, well inside int range, so the product
			// cannot overflow before being added to the long time.
			recSets.setExpiryTime(System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000));

			// The new token is stored in the settings and returned in one step, so the report and
			// the settings agree.
			String token = User.genAccessToken();

			recSets.setToken(token);

			return token;
		}
		else
		{
			// A still valid token is returned without touching its expiry, so repeated requests
			// within the day resend the same token.
			return recSets.getToken();
		}
	}
}
