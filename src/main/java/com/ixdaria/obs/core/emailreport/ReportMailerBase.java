/*
 * Shared base for the report mailers: it holds a per-job done flag, builds recipient lists from
 * user, policy and admin contacts, downloads report pages over HTTP into zipped temporary files,
 * and mails alert and error text to administrators. getReport tries its sources in a fixed order:
 * configured connectors, loopback, the configured hostname, then each address of the local host.
 * Failing sources are remembered in static fields shared by every instance, and these are cleared
 * only when every source fails or the local host lookup fails. deleteTempFiles removes files after
 * sending but spares the default logo and the stub image.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.SMimeCertManager;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.EmailReportHelper;
import com.ixdaria.cbs.ReportLogoHelper;
import com.ixdaria.cbs.ServerConnector2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.InitFile2;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class ReportMailerBase
{
	/**
	 * Shared by every instance and thread; once set, getReport skips that source on later calls
	 * until a full failure or a host lookup error clears the flags.
	 */
	private static boolean loopbackFailed = false;
	private static boolean hostnameFailed = false;
	private static boolean serverFailed = false;
	/**
	 * Host addresses whose download failed; getReport skips them on later calls until it clears
	 * the list.
	 */
	private static ArrayList failedAddresses = new ArrayList(10);

	/**
	 * Connector list read once from ReportLauncher.getList when the class loads; getReport walks
	 * it in list order.
	 */
	private static ArrayList reportServers;
	/**
	 * Per-instance flag that subclasses set when their send finishes or is skipped; it stays false
	 * after a failure.
	 */
	private boolean done = false;

	static {
		ServerContext.getInstance(); // init() -> the built context, made when the class loads
		reportServers = ReportLauncher.getList();
	}

	public boolean getDone()
	{
		return done;
	}
	
	public void setDone(boolean value)
	{
		this.done = value;
	}

	/**
	 * An empty address disables the address filter, so every contact with a non-empty email is
	 * returned.
	 */
	protected final static Vector getEmailContacts(String name)
	{
		return getEmailContactsByAddress(name, "");
	}
	
	/**
	 * Looks up the user by owner name and returns one MailRecipient per contact with a non-empty
	 * email, keeping only those whose email matches exactly when email is non-empty. A contact
	 * with encryption on and a stored certificate gets the decoded certificate; every other
	 * contact gets none.
	 */
	protected final static Vector getEmailContactsByAddress(String name, String email)
	{
		Collection contacts;
		Vector vMail;
		Contact contact;

		contacts = ServerContext.getUserManager().getUserByOwner(name, "").getContactList();
		vMail = new Vector(0);

		String n, cert;
		for (int i = 0; contacts != null && i < contacts.size(); i++)
		{
			// Requires getContactList to return an ArrayList; any other Collection type fails here
			// with ClassCastException.
			contact = (Contact) ((ArrayList) contacts).get(i);
			if (email == null || "".equals(email) || email.equals(contact.getEmail()))
			{
				n = contact.getName();
				cert = "";
				if (!"".equals(contact.getEmail()))
				{
					if (contact.isEncryptEmail()) cert = contact.getEmailCertificate();
					vMail.add(new MailRecipient(n, contact.getEmail(), null, (cert == null || "".equals(cert)) ? null : SMimeCertManager.decodeCertificate(cert)));
				}
			}
		}

		return vMail;
	}
	
	
	/**
	 * Keeps the first recipient for each address, comparing addresses with equals, in input order.
	 * A later duplicate that has a certificate replaces a kept one that has none, in the same
	 * position. Example: A without cert, B, A with cert gives A with cert, then B.
	 */
	protected final static Vector removeDuplicateRecipients(Vector<MailRecipient> vMail)
	{
		Vector vNewMail = new Vector();
		
		for(MailRecipient mailRecipient : vMail)
		{
			boolean duplicate = false;
			for(int i = 0; i < vNewMail.size(); i++)
			{
				MailRecipient newMailRecipient = (MailRecipient) vNewMail.elementAt(i);
				if(newMailRecipient.getAddress().equals(mailRecipient.getAddress()))
				{
					duplicate = true;
					if(mailRecipient.getCert() != null)
					{
						if(newMailRecipient.getCert() == null)
							vNewMail.set(i, mailRecipient);
					}
				}
			}
			
			if(!duplicate)
			{
				vNewMail.add(mailRecipient);
			}
		}
		
		return vNewMail;
	}

	/**
	 * Returns config admin contacts with a non-empty email, filtered by owner. With an empty
	 * partnerName only contacts without an owner are kept. With a partnerName set, only contacts
	 * owned by that partner pass the second test.
	 */
	public final static Vector getAdminEmailContacts(boolean isSysAdminOnly, String partnerName)
	{
		Object[] contacts = InitFile2.getConfig().getAdminContacts();
		Vector vMail = new Vector(0);

		String n, cert;
		for (Object contact2 : contacts)
		{
			EditConfigBean$EmailBean contact = (EditConfigBean$EmailBean) contact2;
			if (contact.getEmail() == null || "".equals(contact.getEmail()))
			{
				// skip if no email address is set.
				continue;
			}
			if ((isSysAdminOnly && (contact.getOwner() != null && contact.getOwner().length() > 0)) || (partnerName.length() > 0 ? (contact.getOwner().length() == 0 || !contact.getOwner().equals(partnerName)) : contact.getOwner().length() > 0))
			{
				// skip if this is partner admin email and looping for system admin email, skip if looping for partner admin email
				// and parter name is different from collection
				continue;
			}
			n = contact.getName();

			// retrieve encryption flag
			cert = "";
			// A certificate is attached only when encryption is enabled and the stored certificate
			// is non-empty.
			if (contact.isEnableEncryption())
			{
				cert = contact.getCertificate();
			}

			vMail.add(new MailRecipient(n, contact.getEmail(), null, (cert == null || "".equals(cert)) ? null : SMimeCertManager.decodeCertificate(cert)));

		}

		return vMail;
	}

	/**
	 * Creates an Obs-Rpt-*.tmp file in the default temp directory and marks it for deletion at JVM
	 * exit, so files that callers fail to delete are still removed then.
	 */
	protected final static File createTempFile() throws IOException
	{
		File report = File.createTempFile("Obs-Rpt-", ".tmp");
		File report_path = report.getParentFile();
		if (report_path != null && !report_path.exists())
		{
			report_path.mkdirs();
		}
		report.deleteOnExit();
		return report;
	}

	private static File fetchReport(String paramScheme, String paramAddress, String paramPort, HashMap paramHeader, String servletPage, String reportName) throws IOException
	{
		File report = downloadToFile(paramScheme + "://" + paramAddress + ":" + paramPort + servletPage, paramHeader, reportName);
		if (!report.exists() || report.length() == 0) throw new IOException("Empty report generated");
		return report;
	}

	/**
	 * Returns the first source that yields a non-empty file and throws IOException only after
	 * every source fails. A failure on any connector sets serverFailed, but the remaining
	 * connectors are still tried in the same call; later calls skip the whole connector step.
	 */
	protected static File getReport(String servletPage, HashMap paramHeader, String reportName, String userName) throws IOException
	{
		File report = null;
		String type_temp = "";

		// Configured server connectors
		if (!serverFailed)
		{
			for (Object object : reportServers)
			{
				ServerConnector2 sc = (ServerConnector2) object;
				String paramScheme = sc.getScheme();
				String paramAddress = sc.getAddress();
				String paramPort = sc.getPort();
				String paramProtocol = sc.getProtocol();

				// An empty scheme defaults to http.
				if ("".equals(paramScheme)) paramScheme = "http";
				
				// Protocol not equal "" or HTTP, error for checking HTTP exceptional flow that cannot be used
				if (!"".equals(paramProtocol) && "HTTP".indexOf(paramProtocol) < 0)
				{
					// The check is a substring test against "HTTP", so "HTTP" or "TP" pass and
					// "HTTPS" does not. A failing protocol marks the connector step for later
					// calls, but the fetch below still runs in this call.
					serverFailed = true;
					ServerContext.getSystemLog().log("[Report.getReport] Cannot get report from using Protocol [" + paramProtocol + "] " + "HTTP" + " should be used instead.", userName, "", SystemLog.Type.EmailReportInfo);
				}

				if (!"".equals(paramAddress) && !"0.0.0.0".equals(paramAddress))
				{
					type_temp = paramScheme + " " + paramAddress + "" + paramPort;
					try
					{
						report = fetchReport(paramScheme, paramAddress, paramPort, paramHeader, servletPage, reportName);
						return report;
					}
					catch (Exception e)
					{
						serverFailed = true;
						ServerContext.getSystemLog().log("[Report.getZipReport] Cannot get report from " + type_temp, userName, "", SystemLog.Type.EmailReportInfo);
					}
				}
				else
				{
					type_temp = paramScheme + " " + "127.0.0.1" + " " + paramPort;
					try
					{
						report = fetchReport(paramScheme, "127.0.0.1", paramPort, paramHeader, servletPage, reportName);
						return report;
					}
					catch (Exception e)
					{
						serverFailed = true;
						ServerContext.getSystemLog().log("[Report.getZipReport] Cannot get report from " + type_temp, userName, "", SystemLog.Type.EmailReportInfo);
					}
					type_temp = paramScheme + " " + "localhost" + " " + paramPort;
					try
					{
						report = fetchReport(paramScheme, "localhost", paramPort, paramHeader, servletPage, reportName);
						return report;
					}
					catch (Exception e)
					{
						serverFailed = true;
						ServerContext.getSystemLog().log("[Report.getZipReport] Cannot get report from " + type_temp, userName, "", SystemLog.Type.EmailReportInfo);
					}
				}
			}
		}

		// Loop back
		if (!loopbackFailed)
		{
			// Loopback uses plain http with the port from the configured hostname, or :80 when the
			// hostname has no port.
			type_temp = "127.0.0.1" + getPortSuffix();
			try
			{
				report = downloadToFile("http://" + type_temp + servletPage, paramHeader, reportName);
				if (!report.exists() || report.length() == 0) throw new IOException("Empty report generated");
				return report;
			}
			catch (Exception e)
			{
				loopbackFailed = true;
				ServerContext.getSystemLog().log("[Report.getZipReport] Cannot get report from " + type_temp, userName, "", SystemLog.Type.EmailReportInfo);
			}
		}

		// Hostname
		if (!hostnameFailed)
		{
			// The configured hostname is used as it stands, so a host:port value supplies its own
			// port.
			type_temp = InitFile2.getConfig().getHostname();
			try
			{
				report = downloadToFile("http://" + type_temp + servletPage, paramHeader, reportName);
				if (!report.exists() || report.length() == 0) throw new IOException("Empty report generated");
				return report;
			}
			catch (Exception e)
			{
				hostnameFailed = true;
				ServerContext.getSystemLog().log("[Report.getZipReport] Cannot get report from " + type_temp, userName, "", SystemLog.Type.EmailReportInfo);
			}
		}

		// IP addresses of the local host name
		InetAddress[] addrs = null;
		try
		{
			addrs = getLocalAddresses();
		}
		catch (UnknownHostException e)
		{
			// A failed local host lookup clears every failure flag and the address list before
			// rethrowing, so the next call starts again from the connectors.
			serverFailed = false;
			hostnameFailed = false;
			loopbackFailed = false;
			failedAddresses.clear();
			throw e;
		}
		for (int i = 0; addrs != null && i < addrs.length; i++)
		{
			try
			{
				// Addresses that failed on an earlier call are skipped without a request.
				if (failedAddresses.contains(addrs[i].getHostAddress())) continue;
				type_temp = addrs[i].getHostAddress() + getPortSuffix();
				report = downloadToFile("http://" + type_temp + servletPage, paramHeader, reportName);
				if (!report.exists() || report.length() == 0) throw new IOException("Empty report generated");
				return report;
			}
			catch (Exception e)
			{
				failedAddresses.add(addrs[i].getHostAddress());

				ServerContext.getSystemLog().log("[Report.getZipReport] Cannot get report from " + type_temp, userName, "", SystemLog.Type.EmailReportInfo);
			}
		}
		
		// When every source fails, the flags and failed addresses are cleared so the next call
		// retries all sources from the start.
		serverFailed = false;
		hostnameFailed = false;
		loopbackFailed = false;
		failedAddresses.clear();
		throw new IOException("[Report.getZipReport] Error getting report from all available IP addresses !!");
	}

	/**
	 * GETs the URL with the given headers into a new temp file, written as a zip with a single
	 * entry named reportFileName at best compression. On failure the partial file is deleted and
	 * the exception rethrown. The input stream is closed in finally, and a zero-length result is
	 * deleted.
	 */
	private static File downloadToFile(String fullURL, HashMap paramHeader, String reportFileName) throws IOException
	{
		File report = createTempFile();

		InputStream in = null;
		ZipOutputStream zin = null;
		ZipEntry ze = null;
		FileOutputStream fout = null;
		byte[] buf = new byte[2048];
		int len;
		long totalLen = 0;

		HttpClient2 fc = new HttpClient2();
		try
		{
			in = new BufferedInputStream(fc.doGetUrl(fullURL, paramHeader, true), buf.length);
			try
			{
				fout = new FileOutputStream(report);
				zin = new ZipOutputStream(new FlushOnCloseOutputStream(fout, buf.length));
				zin.setLevel(Deflater.BEST_COMPRESSION);

				ze = new ZipEntry(reportFileName);
				zin.putNextEntry(ze);

				while ((len = in.read(buf)) != -1)
				{
					totalLen += len;
					zin.write(buf, 0, len);
				}
			}
			finally
			{
				// ze is still null here if the output file cannot be opened.
				if (ze != null)
				{
					// totalLen counts exactly the bytes written into the entry, so the size set
					// here matches the data the zip stream received.
					ze.setSize(totalLen);
					ze.setTime(System.currentTimeMillis());
				}
				if (zin != null)
				{
					try
					{
						// The entry is flushed and closed before the stream, and the inner finally
						// closes the stream even if either step throws.
						zin.flush();
						zin.closeEntry();
					}
					finally
					{
						zin.close();
					}
				}
			}
		}
		catch (Exception e)
		{
			// Removes the partial zip so a failed download leaves no file for the caller.
			if (report.exists()) report.delete();
			throw e;
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
			
			// A zero-length file is deleted, so the caller's exists-or-empty check treats it as a
			// failure.
			if(report != null && report.exists() && report.length() == 0)
			{
				report.delete();
			}
		}

		return report;
	}

	/**
	 * Mails alertMsg as UTF-8 text with a subject made of the current thread name and the current
	 * date. With an empty userName it goes to the system admins over the global SMTP servers.
	 * Otherwise the user is looked up by owner and partner, and the mail goes over the partner's
	 * SMTP servers to getAdminEmailContacts(true, partnerName). Failures are logged and raised as
	 * an SNMP trap instead of propagating.
	 */
	protected static void sendAlertEmail(String alertMsg, String userName, String partnerName)
	{
		String currThreadName = Thread.currentThread().getName();
		try
		{
			String subject = currThreadName + " " + new java.util.Date().toString();
			ArrayList reportIds = new ArrayList();
			ArrayList graphicsNames = new ArrayList();
			if ("".equals(userName))
			{
				sendMail(ReportUtil.getSmtpServers(), getAdminEmailContacts(true, ""), subject, alertMsg);
			}
			else
			{
				User user = ServerContext.getUserManager().getUserByOwner(userName, partnerName);
				sendMail(ReportUtil.getSmtpServersForOwner(partnerName), getAdminEmailContacts(true, partnerName), subject, alertMsg);
			}
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError("Error sending alert email !! ", e, userName, "", SystemLog.Type.EmailReportError);
			SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", alertMsg);
		}
	}

	/**
	 * Appends the stack trace of the throwable and of each cause, each followed by a blank line,
	 * to alertMsg before mailing. A null throwable adds only the separating blank lines.
	 */
	protected static void sendErrorEmail(String alertMsg, Throwable t, String userName, String partnerName)
	{
		String emailTrace = "";
		Throwable tr = t;
		while (tr != null)
		{
			emailTrace += ServerLogger.getStackTrace(tr) + "\n\n";
			tr = tr.getCause();
		}
		sendAlertEmail(alertMsg + "\n\n" + emailTrace, userName, partnerName);
	}

	private static void sendMail(java.util.List<MailServer> servers, java.util.List emailList, String subject, String emailText)
	{
		// Passes the server list and recipients through; the null arguments leave the mailer's
		// other options unset.
		SMTPMailer.sendEmailWithFailover(servers, emailList, null, null, subject, emailText, null, null, "utf-8");
	}

	/**
	 * Replaces the {0} placeholder in reportName with today's date, formatted with the pattern
	 * _yyyy-MM-dd. For example, Usage{0}.zip becomes Usage_ followed by today's year, month and
	 * day, then .zip. Single quotes in reportName act as MessageFormat quote characters.
	 */
	protected static String formatReportName(String reportName)
	{
		String formatter = "_yyyy-MM-dd";
		Object param1 = DateUtil.format(new java.util.Date(), formatter);
		return MessageFormat.format(reportName, new Object[]{param1});
	}
	
	/**
	 * Resolves the local host name and returns every address it maps to; throws
	 * UnknownHostException if either lookup fails.
	 */
	private static InetAddress[] getLocalAddresses() throws UnknownHostException
	{
		String hostname = InetAddress.getLocalHost().getHostName();
		return InetAddress.getAllByName(hostname);
	}

	/**
	 * Returns the colon and everything after it from the configured hostname, or :80 when there is
	 * no colon; for example, backup.local:8080 gives :8080.
	 */
	private static String getPortSuffix()
	{
		String hostname = InitFile2.getConfig().getHostname();
		int pos = hostname.indexOf(":");
		if (pos == -1) return ":80";
		return hostname.substring(pos);
	}

	/**
	 * Combines the user's email report contacts with the BCC admin contacts owned by the user's
	 * owner.
	 */
	protected final static Vector<MailRecipient> getUserContacts(User user)
	{
		ArrayList<Contact> permCols = EmailReportHelper.getEmailContactList(user);
		String userName = user.getOwner();
		return collectContacts(permCols, userName, false);
	}

	/**
	 * Combines the policy's contact list with every admin contact that opted into BCC mail,
	 * whatever its owner.
	 */
	protected final static Vector<MailRecipient> getPolicyContacts(EmailReportSettings from)
	{
		Collection<Contact> permCols = from.getContactList();
		String userName = "";
		return collectContacts(permCols, userName, true);
	}

	/**
	 * First adds each contact with a non-empty email, decoding its certificate when it encrypts
	 * email. It then appends admin contacts that opted into BCC mail: all of them when
	 * toReceiveAllBccEmail is set, otherwise only those whose owner equals userName. Duplicates
	 * are not removed here.
	 */
	private static Vector<MailRecipient> collectContacts(Collection<Contact> permCols, String userName, boolean toReceiveAllBccEmail)
	{
		String n, a, cert;
		boolean enbledEncryption;
		Vector<MailRecipient> vMail = new Vector<>(0);

		for (Contact permCol : permCols)
		{
			if (permCol.getEmail() != null && !"".equals(permCol.getEmail()))
			{
				vMail.add(new MailRecipient(permCol.getName(), permCol.getEmail(), null, (permCol.isEncryptEmail() ? SMimeCertManager.decodeCertificate(permCol.getEmailCertificate()) : null)));
			}
		}

		// Collect all BCC emails if enabled
		@SuppressWarnings("unchecked")
		ArrayList<EditConfigBean$EmailBean> emailBeans = (ArrayList<EditConfigBean$EmailBean>) InitFile2.getConfig().getAdminContactsCol();
		for (EditConfigBean$EmailBean emailBean : emailBeans)
		{

			// For example, with toReceiveAllBccEmail false and userName p, a BCC admin owned by q
			// is skipped and one owned by p is kept.
			if (!emailBean.isReceiveBccEmail() || (!toReceiveAllBccEmail && !emailBean.getOwner().equals(userName)))
			{
				continue;
			}

			n = emailBean.getName();
			a = emailBean.getEmail();

			// retrieving encryption flag
			cert = "";
			enbledEncryption = emailBean.isEnableEncryption();

			if (enbledEncryption)
			{
				cert = emailBean.getCertificate();
			}

			vMail.add(new MailRecipient(n, a, null, enbledEncryption ? SMimeCertManager.decodeCertificate(cert) : null));
		}

		return vMail;
	}

	/**
	 * Deletes each non-null file in the list, except the default large logo and the stub image,
	 * which are matched by absolute path and never deleted. A null list is ignored.
	 */
	public static void deleteTempFiles(ArrayList<File> files)
	{
		if (files == null)
		{
			return;
		}

		File defaultFile = Util.getDefaultEmailLogoFile("default.large.gif");
		for (File f : files)
		{
			if (f != null && !(defaultFile.getAbsolutePath().equals(f.getAbsolutePath())) && !ReportLogoHelper.STUB_IMAGE.equals(f.getAbsolutePath()))
			{
				PlatformFileUtil.delete(f);
			}
		}
	}
}
