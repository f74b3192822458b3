package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.mail.SMimeCertManager;
import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.EmailLogo;
import com.ixdaria.cbs.Connector2;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;

import jakarta.mail.AuthenticationFailedException;
import jakarta.mail.MessagingException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Report fetch state is kept in static fields, so it is shared by every sender and thread. A fetch
 * step that fails once is skipped by later calls until every step has failed in one call.
 */
public abstract class ReportEmailSender
{
	/**
	 * These flags are set when a fetch step fails. They and failedAddresses are cleared again
	 * once every step has failed, at the end of fetchReportFromServers.
	 */
	private static boolean localhostFailed = false;
	private static boolean hostnameFailed = false;
	private static boolean remoteServersFailed = false;
	private static List<String> failedAddresses = new ArrayList<String>(10);

	/**
	 * Read once, when the class is loaded.
	 */
	private static List<Connector2> reportServers = EmailReportScheduler.getReports();
	private boolean finished = false;

	public ReportEmailSender()
	{
		// do nothing
	}

	/**
	 * @return finish status
	 */
	public boolean isFinished()
	{
		return finished;
	}

	/**
	 * @param _finished finish status
	 */
	public void setFinished(boolean _finished)
	{
		finished = _finished;
	}

	/**
	 * Get the e-mail addresses, if any for the user.
	 * 
	 * @param _user The user in question.
	 * @return the e-mail addresses for the user.
	 */
	public static Vector<MailAddress> getUserContacts(User _user)
	{
		return getUserContactsFor(_user, "");
	}

	/**
	 * Get the e-mail addresses of the user's contacts, if any.
	 * 
	 * @param _user The user in question.
	 * @param onlyEmail only this email
	 * @return the e-mail addresses of the user's contacts.
	 */
	public static Vector<MailAddress> getUserContactsFor(User _user, String onlyEmail)
	{
		// A null contact list yields an empty result.
		List contacts = _user.getContactList();
		Vector<MailAddress> recipients = new Vector<MailAddress>(0);

		for (int j = 0; contacts != null && j < contacts.size(); j++)
		{
			Contact contact = (Contact)contacts.get(j);

			// A null or empty onlyEmail matches every contact. Otherwise the email must match
			// exactly, case included.
			if (onlyEmail == null || "".equals(onlyEmail) || onlyEmail.equals(contact.getEmail()))
			{
				String contactName = contact.getName();
				String cert = "";
				if (!"".equals(contact.getEmail()))
				{

					// A certificate is attached only when encryption is on and the stored
					// certificate is non-empty.
					if (contact.isEncryptEmail())
						cert = contact.getEmailCertificate();
					recipients.add(new MailAddress(contactName, contact.getEmail(), null, cert != null && !"".equals(cert) ? SMimeCertManager.decodeCertificate(cert) : null));
				}
			}

		}

		return recipients;
	}

	/**
	 * The contact among these addresses whose e-mail is the given one (exact match, as
	 * getUserContactsFor's onlyEmail): the recipient of the recover-phone e-mail, which must be one
	 * of the user's or the admin owner's contacts. Null when none has it.
	 *
	 * @param contacts the user's or the admins' contact addresses
	 * @param email the e-mail address asked for
	 * @return the matching address, or null
	 */
	public static MailAddress findContactAddress(List<MailAddress> contacts, String email)
	{
		if (contacts == null || email == null || "".equals(email))
		{
			return null;
		}

		for (MailAddress address : contacts)
		{
			if (email.equals(address.getAddress()))
			{
				return address;
			}
		}

		return null;
	}

	/**
	 * Remove duplicate contacts, which have same email address. If there is a contact has the same email address with different cert, then the one with the cert will be retained.
	 * 
	 * @param contacts Vector
	 * @return Vector
	 */
	protected static Vector<MailAddress> removeDuplicateContacts(Vector<MailAddress> contacts)
	{
		// Matching is by exact address, and the first occurrence keeps its position. For example,
		// [a (no cert), b, a (cert)] gives [a (cert), b]. When both entries have a cert, the first
		// one wins.
		Vector<MailAddress> result = new Vector<MailAddress>();

		for (MailAddress ma : contacts)
		{
			boolean excluded = false;
			for (int i = 0; i < result.size(); i++)
			{
				MailAddress addrAdded = result.elementAt(i);
				if (addrAdded.getAddress().equals(ma.getAddress()))
				{
					excluded = true;
					// Replace the address already with the address with cert
					if (ma.getCert() != null && addrAdded.getCert() == null)
						result.set(i, ma);
				}
			}

			if (!excluded)
				result.add(ma);
		}

		return result;
	}

	/**
	 * Get the email addresses of the administrators of the system
	 * 
	 * @param onlyDefAdmin get only the default admins
	 * @param sysUsername get the admins of the sysUser
	 * @return the e-mail addresses for the system administrators.
	 */
	public static Vector<MailAddress> getAdminContacts2(boolean onlyDefAdmin, String sysUsername)
	{
		// Rules: contacts without an email are skipped. An empty sysUsername keeps only owner-less
		// contacts, and a non-empty one keeps only contacts owned by that name. sysUsername must
		// not be null.
		EditConfigBean$EmailBean[] emailContactList = CbsConfig.getConfig().getAdminContacts();

		Vector<MailAddress> emailContacts = new Vector<MailAddress>(0);

		for (EditConfigBean$EmailBean emailContact : emailContactList)
		{
			if (emailContact.getEmail() == null || "".equals(emailContact.getEmail()))
				continue;

			if (onlyDefAdmin && emailContact.getOwner() != null && emailContact.getOwner().length() > 0)
				continue;

			if (sysUsername.length() > 0)
			{
				if (emailContact.getOwner().length() == 0 || !emailContact.getOwner().equals(sysUsername))
					continue;
			}
			else
			{
				if (emailContact.getOwner().length() > 0)
					continue;
			}

			String cert = "";
			if (emailContact.isEnableEncryption())
				cert = emailContact.getCertificate();
			emailContacts.add(new MailAddress(emailContact.getName(), emailContact.getEmail(), null, cert != null && !"".equals(cert) ? SMimeCertManager.decodeCertificate(cert) : null));
		}

		return emailContacts;
	}

	/**
	 * Get the owning admins of the admin contacts with the given email address that match the given system user.
	 * 
	 * @param sysUser the system user to match
	 * @param adminContact the email address of the admin contact
	 * @return the matching admins
	 */
	public static List<Admin> getMatchingAdmins(String sysUser, String adminContact)
	{
		List<Admin> admins = new ArrayList<Admin>(10);
		EditConfigBean$EmailBean[] emailContactList = CbsConfig.getConfig().getAdminContacts();
		for (EditConfigBean$EmailBean emailContact : emailContactList)
		{
			if (emailContact.getEmail() == null || "".equals(emailContact.getEmail()))
				continue;
			// Only owned contacts are considered. The email comparison below ignores case.
			if (emailContact.getOwner().length() == 0)
				continue;

			if (adminContact.equalsIgnoreCase(emailContact.getEmail()))
			{
				Admin admin = AccountManager.getAdminByName(emailContact.getOwner());
				if (Logon.isSysUserMatchWithServerName(admin, sysUser))
				{
					admins.add(admin);
				}
			}
		}
		return admins;
	}

	/**
	 * Get email contact by email address, return the contact that is of type MailAddress
	 * 
	 * @param contacts the contacts to search, may be null
	 * @param address the email address to look for
	 * @return the matching contact, or null if none
	 */
	public static MailAddress findContactByAddress(Vector<MailAddress> contacts, String address)
	{
		if (contacts == null)
			return null;

		for (MailAddress contact : contacts)
		{
			if (StringUtil.isEqual(contact.getAddress(), address))
				return contact;
		}

		return null;
	}

	/**
	 * Creates a temporary file for a report, deleted when the JVM exits.
	 * 
	 * @return a temporary file
	 */
	protected static File createTempReportFile() throws IOException
	{
		File tFile = File.createTempFile("Obs-Rpt-", ".tmp");
		File tPath = tFile.getParentFile();
		// Makes sure the temp directory exists.
		if (tPath != null && !tPath.exists())
			tPath.mkdirs();
		tFile.deleteOnExit();
		return tFile;
	}

	private static File fetchReportFromUrl(String scheme, String address, String port, HashMap<String, String> cookieList, String parameters, String fileName) throws IOException
	{
		String urlName = scheme + "://" + address + ":" + port + parameters;
		File tFile = downloadZipReport(urlName, cookieList, fileName);
		if (!tFile.exists() || tFile.length() == 0)
			throw new IOException("Empty report generated");
		return tFile;
	}

	/**
	 * Gets a report by having the server connect to itself, trying the configured connectors, 127.0.0.1, the hostname and the local IP addresses in turn. The downloaded report is zipped into a temp file that is removed when the JVM exits.
	 * 
	 * @param parameters path and parameters of the report request.
	 * @param cookieList collection of cookies that are passed to the report generator.
	 * @param fileName the name of the entry in the zip file.
	 * @param user the user the log entries are written for.
	 * @return the temp file of a downloaded report.
	 * @throws IOException if the report could not be retrieved from any address.
	 */
	protected static File fetchReportFromServers(String parameters, HashMap<String, String> cookieList, String fileName, String user) throws IOException
	{
		File tFile;
		if (!remoteServersFailed)
		{
			for (Connector2 connector : reportServers)
			{
				String scheme = connector.getScheme();
				String address = connector.getAddress();
				String port = connector.getPort();
				String protocol = connector.getProtocol();
				scheme = "".equals(scheme) ? "http" : scheme;

				if (!"".equals(protocol))
				{
					// This is a case-sensitive substring test against "HTTP", so "HTTP" and "TP"
					// pass and "http" does not. A rejected protocol only sets the flag and logs;
					// the fetch below is still tried in this iteration.
					if ("HTTP".indexOf(protocol) < 0)
					{
						remoteServersFailed = true;

						ServerConfig.getSystemLogger().logWarning("[Report.getReport] Cannot get report from using Protocol [" + protocol + "] HTTP should be used instead.", user, "", SystemLog.Type.EmailReportInfo);
					}
				}

				if ("".equals(address) || "0.0.0.0".equals(address))
				{
					try
					{
						// attempt to localhost
						tFile = fetchReportFromUrl(scheme, "127.0.0.1", port, cookieList, parameters, fileName);
						return tFile;
					}
					catch (Exception e2)
					{
						// do nothing
					}

					remoteServersFailed = true;

					ServerConfig.getSystemLogger().logWarning("[Report.getZipReport] Cannot get report from " + scheme + " 127.0.0.1 " + port, user, "", SystemLog.Type.EmailReportInfo);

					try
					{
						// attempt to localhost
						tFile = fetchReportFromUrl(scheme, "localhost", port, cookieList, parameters, fileName);
						return tFile;
					}
					catch (Exception e2)
					{
						// do nothing
					}

					remoteServersFailed = true;

					ServerConfig.getSystemLogger().logWarning("[Report.getZipReport] Cannot get report from " + scheme + " localhost " + port, user, "", SystemLog.Type.EmailReportInfo);

					continue;
				}

				try
				{
					tFile = fetchReportFromUrl(scheme, address, port, cookieList, parameters, fileName);
					return tFile;
				}
				catch (Exception e)
				{
					remoteServersFailed = true;

					ServerConfig.getSystemLogger().logWarning("[Report.getZipReport] Cannot get report from " + scheme + " " + address + port, user, "", SystemLog.Type.EmailReportInfo);

					continue;
				}
			}
		}

		if (!localhostFailed)
		{
			try
			{
				tFile = downloadZipReport("http://127.0.0.1" + getHostPort() + parameters, cookieList, fileName);
				// A missing or zero-length result counts as a failure, so the next stage is tried.
				if (!tFile.exists() || tFile.length() == 0)
					throw new IOException("Empty report generated");
				return tFile;
			}
			catch (Exception e1)
			{
				localhostFailed = true;

				// ignore and fail over to next step of trying with the hostname
				ServerConfig.getSystemLogger().logWarning("[Report.getZipReport] Cannot get report from 127.0.0.1" + getHostPort(), user, "", SystemLog.Type.EmailReportInfo);
			}
		}

		if (!hostnameFailed)
		{
			String hostname = CbsConfig.getConfig().getHostname();
			try
			{
				// The hostname is used as configured, including any port it carries.
				tFile = downloadZipReport("http://" + hostname + parameters, cookieList, fileName);
				if (!tFile.exists() || tFile.length() == 0)
					throw new IOException("Empty report generated");
				return tFile;
			}
			catch (Exception e2)
			{
				hostnameFailed = true;

				// ignore and fail over to loop of trying with local IP addresses
				ServerConfig.getSystemLogger().logWarning("[Report.getZipReport] Cannot get report from " + hostname, user, "", SystemLog.Type.EmailReportInfo);
			}
		}

		// UnknownHostException from the lookup propagates to the caller as an IOException, after
		// the same reset as when every method failed.
		InetAddress[] ips = null;
		try
		{
			ips = getLocalIpAddresses();
		}
		catch (UnknownHostException e)
		{
			remoteServersFailed = false;
			hostnameFailed = false;
			localhostFailed = false;
			failedAddresses.clear();
			throw e;
		}
		InetAddress ip;
		for (int i = 0; ips != null && i < ips.length; i++)
		{
			try
			{
				// skip IP addresses that we have already tried and failed
				if (failedAddresses.contains(ips[i].getHostAddress()))
					continue;

				ip = ips[i];
				tFile = downloadZipReport("http://" + ip.getHostAddress() + getHostPort() + parameters, cookieList, fileName);
				if (!tFile.exists() || tFile.length() == 0)
					throw new IOException("Empty report generated");
				return tFile;
			}
			catch (Exception e2)
			{
				failedAddresses.add(ips[i].getHostAddress());
				// ignore and fail over to next IP address
				ServerConfig.getSystemLogger().logWarning("[Report.getZipReport] Cannot get report from " + ips[i].getHostAddress() + getHostPort(), user, "", SystemLog.Type.EmailReportInfo);
			}
		}

		// re-try all our methods of getting the report with the server after everything has failed once
		remoteServersFailed = false;
		hostnameFailed = false;
		localhostFailed = false;
		failedAddresses.clear();

		throw new IOException("[Report.getZipReport] Error getting report from all available IP addresses !!");
	}

	/**
	 * Downloads the report from the url and writes it zipped into a temp file.
	 * 
	 * @param urlName the url of the report
	 * @param cookieList cookies passed with the request
	 * @param fileName the name of the entry in the zip file
	 * @return File
	 * @throws IOException
	 */
	private static File downloadZipReport(String urlName, HashMap<String, String> cookieList, String fileName) throws IOException
	{
		// The whole response is stored as a single zip entry named fileName, at best compression.
		// On failure the temp file is deleted and the exception is rethrown.
		File zFile = createTempReportFile();

		HttpClient2 hc2 = new HttpClient2();
		InputStream httpIn = null;
		try
		{
			httpIn = new BufferedInputStream(hc2.doGetUrl(urlName, cookieList, true), 2048);

			ZipOutputStream zipOS = null;
			ZipEntry zipEntry = null;
			long totalBytesIn = 0;
			try
			{
				zipOS = new ZipOutputStream(new BufferedSocketOutput(new FileOutputStream(zFile), 2048));
				zipOS.setLevel(Deflater.BEST_COMPRESSION);
				zipEntry = new ZipEntry(fileName);
				zipOS.putNextEntry(zipEntry);

				byte[] buf = new byte[2048];
				int n;
				while ((n = httpIn.read(buf)) != -1)
				{
					totalBytesIn += n;
					zipOS.write(buf, 0, n);
				}
			}
			finally
			{
				// Records the number of uncompressed bytes read and the current time on the entry.
				if (zipEntry != null)
				{
					zipEntry.setSize(totalBytesIn);
					zipEntry.setTime(System.currentTimeMillis());
				}
				if (zipOS != null)
				{
					try
					{
						zipOS.flush();
						zipOS.closeEntry();
					}
					finally
					{
						zipOS.close();
					}
				}
			}
		}
		catch (Exception e)
		{
			if (zFile.exists())
				zFile.delete();

			// Precise rethrow: only IOException or unchecked exceptions can reach this point,
			// which matches the throws clause.
			throw e;
		}
		finally
		{

			if (httpIn != null)
				httpIn.close();

			// Check if report is empty, if so, remove temp file
			if (zFile != null && zFile.exists() && zFile.length() == 0)
				zFile.delete();
		}
		return zFile;
	}

	public static void sendRedemptionAlert(String sRedemptionErr, String sysUser)
	{
		try
		{
			// Failures are logged and raised as an SNMP trap, and never thrown to the caller.
			String subject = "[" + CbsConfig.removeBuiltInLanguages().getProductName(sysUser, CbsConfig.getConfig().getSystemReportLanguage()) + "] Authenticator: Redemption links empty."; // BrandingManager.getMessage(owner, lang) -> getProductName(owner, lang): the owner's branded product name as the subject tag
			sendEmailIfConfigured(ReportUtil.getSmtpServerListForOwner(sysUser), ReportEmailSender.getAdminContacts2(true, sysUser), subject, sRedemptionErr);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError("[Report] Error sending alert email !! ", e, "", "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", sRedemptionErr);
		}
	}

	public static void sendAlertEmail(String body, String subject)
	{
		sendAlertEmailTo(body, subject, null);
	}

	/**
	 * clone from {@link #sendAlertEmail} just with extra to address added.
	 * 
	 * @param body the body of the email
	 * @param subject the subject of the email
	 * @param to an extra recipient, may be null or empty
	 */
	public static void sendAlertEmailTo(String body, String subject, String to)
	{
		try
		{
			// Only owner-less admin contacts are used. The extra address also serves as its own
			// display name.
			List<MailAddress> toList = getAdminContacts2(true, "");
			if (to != null && !to.isEmpty())
				toList.add(new MailAddress(to, to));
			sendEmailIfConfigured(ReportUtil.getSmtpServerListForOwner(""), toList, subject, body);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError("[Report] Error sending alert email !! ", e, "", "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", body);
		}
	}

	public static void sendReplicationQuotaAlert(String body, String sysUser)
	{
		try
		{
			String subject = "[" + CbsConfig.removeBuiltInLanguages().getProductName(sysUser, CbsConfig.getConfig().getSystemReportLanguage()) + "] Replication Quota Exceeded"; // getMessage -> BrandingManager.getProductName (as above)
			sendEmailIfConfigured(ReportUtil.getSmtpServerListForOwner(sysUser), ReportEmailSender.getAdminContacts2(true, sysUser), subject, body);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError("[Report] Error sending alert email !! ", e, "", "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", body);
		}
	}

	protected static void sendAlertEmailWithSubject(String body, String loginName, String sysUser)
	{
		sendThrottledAlert(body, loginName, sysUser, sysUser);
	}

	/**
	 * Send alert email if none was sent to the admin within the last 24 hours.
	 * 
	 * @param body
	 * @param loginName
	 * @param sysUser2
	 * @param sysUser1
	 */
	protected static void sendThrottledAlert(String body, String loginName, String sysUser2, String sysUser1)
	{
		String tName = Thread.currentThread().getName();
		try
		{
			String subject = tName + " " + new Date().toString();

			// An empty loginName means alert the admin directly. Otherwise the backup set's
			// effective owner is resolved and the method re-enters through the empty-loginName
			// path, so the throttle applies to that owner.
			if ("".equals(loginName))
			{
				long now = System.currentTimeMillis();

				Admin admin = AccountManager.getAdminByName(sysUser1);
				// 86400 * 1000 ms = 24 hours. The long literal keeps the product in long
				// arithmetic. The time is recorded only after a send completes without an
				// exception.
				if ((admin.getLastEmailAlertTime() + 86400 * 1000L) > now)
				{
					return;
				}

				if (sysUser1 != null && !"".equals(sysUser1))
				{
					try
					{
						sendEmailIfConfigured(ReportUtil.getSmtpServerListForOwner(sysUser2), ReportEmailSender.getAdminContacts2(false, sysUser1), subject, body);
						admin.setLastEmailAlertTime(now);
						return;
					}
					catch (Exception _e)
					{
						// Only mail failures are retried; any other exception goes to the outer
						// catch. The retry uses the SMTP servers for owner "", and keeps sysUser1
						// as recipient owner only when sysUser2 is non-empty. After the retry,
						// execution continues to the system-wide send below.
						if (!CloudStorage.hasCause(_e, MessagingException.class))
							throw _e;
						sendThrottledAlert(body, loginName, "", sysUser2 != null && !"".equals(sysUser2) ? sysUser1 : "");
					}
				}
				sendEmailIfConfigured(ReportUtil.getSmtpServerList(), ReportEmailSender.getAdminContacts2(true, ""), subject, body);
				admin.setLastEmailAlertTime(now);
			}
			else
			{
				sendAlertEmailWithSubject(body, "", ServerConfig.getUserManager().getUser(loginName, sysUser1).getEffectiveOwner()); // UserStore.getBackupSet(loginName, owner) -> getUser(loginName, owner): the login's account under that owner, whose effective owner the alert re-enters with (a missing user ends in the catch below)
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError("[Report] Error sending alert email !! ", e, loginName, "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", body);
		}
	}

	/**
	 * Forwards a server log with stack trace of the error.
	 * 
	 * @param msg - Message to be printed.
	 * @param err - Error to print and forward.
	 * @param user - User associated with the error.
	 * @param sysUser
	 */
	protected static void sendErrorAlert(String msg, Throwable err, String user, String sysUser)
	{
		String stack = "";
		Throwable error = err;
		while (error != null)
		{
			// An SMTP authentication failure anywhere in the cause chain replaces all traces
			// gathered so far with a fixed hint and stops the walk.
			if (error instanceof AuthenticationFailedException)
			{
				stack = "Failed to authenticate SMTP service with saved credentials. Please check and update SMTP settings to resolve.";
				break;
			}
			else
			{
				stack += ServerLogger.getStackTrace(error) + "\n\n";
				error = error.getCause();
			}
		}
		msg = msg + "\n\n" + stack;
		sendAlertEmailWithSubject(msg, user, sysUser);
	}

	/**
	 * Sends the email unless no mail server or no recipient is configured.
	 * 
	 * @param mailservers
	 * @param toList
	 * @param subject
	 * @param body
	 */
	private static void sendEmailIfConfigured(List<MailServer> mailservers, List<MailAddress> toList, String subject, String body)
	{
		// Missing servers or recipients are logged and skipped; no exception is thrown. The lists
		// themselves must not be null.
		if (mailservers.isEmpty())
		{
			ServerConfig.getSystemLogger().logInfo("[EmailAlertReport] No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
			return;
		}

		if (toList.isEmpty())
		{
			ServerConfig.getSystemLogger().logInfo("[EmailAlertReport] No system user contact configured", "", "", SystemLog.Type.EmailReportInfo);
			return;
		}

		String logPrefix = "[Report.EmailAlertReport]";

		long c;
		c = SMTPMailer.sendEmailWithFailover(mailservers, toList, null, null, subject, body, null, null, "utf-8");

		CbsWebUtil.logEmailReport(logPrefix, "Alert email", toList, null, null, subject, c);
	}

	/**
	 * Formats the pattern with the current date, in the form _yyyy-MM-dd, as argument {0}.
	 * 
	 * @param format The pattern with transient text to replace
	 * @return the formatted text
	 */
	protected static String formatWithDate(String format)
	{
		// The {0} placeholder becomes an underscore followed by year-month-day. MessageFormat
		// rules apply to the pattern, so single quotes in it are treated as quoting.
		Date now = new Date();
		String date = DateUtil.formatDate(now, "_yyyy-MM-dd");

		return MessageFormat.format(format, date);
	}

	/**
	 * @return the IP addresses of the local host name.
	 * @throws UnknownHostException
	 */
	private static InetAddress[] getLocalIpAddresses() throws UnknownHostException
	{
		return InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
	}

	/**
	 * @return the port of the configured hostname with its leading colon, or ":80" if it has none.
	 */
	private static String getHostPort()
	{
		String hostname = CbsConfig.getConfig().getHostname();
		// For example, "host:8443" gives ":8443", and "host" gives ":80".
		int portIdx = hostname.indexOf(":");

		if (portIdx == -1)
			return ":80";

		return hostname.substring(portIdx);
	}

	/**
	 * Get the e-mail addresses of the user's email report contacts and of the admins who receive bcc emails.
	 * 
	 * @param user The user in question.
	 * @return the e-mail addresses.
	 */
	protected static Vector<MailAddress> getBccContacts(User user)
	{
		List<Contact> contacts = EmailReportSettingsManager.getEmailReportContacts(user);

		return getContactsWithAdmins(contacts, user.getOwner());
	}

	/**
	 * Get the e-mail addresses of the settings' contacts and of the admins who receive bcc emails.
	 * 
	 * @param _settings _settings
	 * @param _owner the owner whose admins are added
	 * @return the e-mail addresses.
	 */
	protected static Vector<MailAddress> getSettingsContacts(EmailReportSettings _settings, String _owner)
	{
		return getContactsWithAdmins(_settings.getContactList(), _owner);
	}

	/**
	 * contacts must not be null. Unlike getUserContactsFor, a certificate is decoded whenever the
	 * encryption flag is set. The result is not deduplicated.
	 */
	private static Vector<MailAddress> getContactsWithAdmins(List<Contact> contacts, String owner)
	{
		Vector<MailAddress> recipients = new Vector<MailAddress>(0);

		for (Contact contact : contacts)
		{
			// If user's contact is available, add it to recipients
			if (!(contact.getEmail() == null || "".equals(contact.getEmail())))
			{
				recipients.add(new MailAddress(contact.getName(), contact.getEmail(), null, contact.isEncryptEmail() ? SMimeCertManager.decodeCertificate(contact.getEmailCertificate()) : null));
			}
		}

		// Check if an admin's contact is to be added to the recipients of this policy
		for (EditConfigBean$EmailBean adminContact : CbsConfig.getConfig().getAdminContactsCol())
		{
			// The owner must match exactly. An owner of "" matches owner-less admin contacts.
			if (adminContact.isReceiveBccEmail() && adminContact.getOwner().equals(owner))
			{
				recipients.add(new MailAddress(adminContact.getName(), adminContact.getEmail(), null, adminContact.isEnableEncryption() ? SMimeCertManager.decodeCertificate(adminContact.getCertificate()) : null));
			}
		}

		return recipients;
	}

	/**
	 * Deletes the temp files, except the default email logo and the stub image.
	 * 
	 * @param tempFiles
	 */
	public static void deleteTempFiles(List<File> tempFiles)
	{
		if (tempFiles == null)
			return;
		// The default logo and the stub image are never deleted here; every other non-null file in
		// the list is.
		File defaultLogo = Util.getDefaultEmailLogoFile("default.large.gif");
		for (File file : tempFiles)
		{
			if (file != null && !(defaultLogo.getAbsolutePath()).equals(file.getAbsolutePath()) && !EmailLogo.STUB_IMAGE_PATH.equals(file.getAbsolutePath()))
				FileUtil.delete(file);
		}
	}
}
