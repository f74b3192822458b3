/*
 * Builds and sends plain-text and HTML email over SMTP, optionally signed and encrypted as S/MIME
 * with Bouncy Castle. Public entry points loop over a collection of MailServer entries. For each
 * one they call a per-server builder that opens a Session via createSession, assembles the MIME
 * tree, passes it through signAndEncrypt when S/MIME applies, and hands it to transmit. The first
 * server that accepts the message ends the loop; if all fail, an IOException naming the TO
 * addresses and the subject is thrown. Static state is shared across calls: the
 * provider-registration flag, the cached non-DHE cipher list, and the removeCipherDHE flag set on
 * caller-owned MailServer objects.
 */
package com.ixdaria.afc.mail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.security.Key;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.MailcapCommandMap;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.net.ssl.SSLContext;

import lombok.SneakyThrows;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.smime.SMIMECapabilitiesAttribute;
import org.bouncycastle.asn1.smime.SMIMECapability;
import org.bouncycastle.asn1.smime.SMIMECapabilityVector;
import org.bouncycastle.asn1.smime.SMIMEEncryptionKeyPreferenceAttribute;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.mail.smime.SMIMEEnvelopedGenerator;
import org.bouncycastle.mail.smime.SMIMESignedGenerator;
import org.bouncycastle.util.Strings;

public class SMTPMailer
{
	/**
	 * Read once when the class loads; when set, it becomes mail.host for every session
	 * createSession builds, taking precedence over the sender-domain default.
	 */
	private static final String mailHost = System.getProperty("com.ixdaria.afc.mail.SMTPMailer.mailHost");

	/**
	 * True only when the system property equals "true" ignoring case; any other value or no value
	 * leaves it false. It is consulted only after the other header flag when X-Mailer headers are
	 * chosen.
	 */
	private static final boolean useDesknowXHeaders = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mail.SMTPMailer.useDesknowXHeaders"));

	/**
	 * Checked first when headers are chosen, so when both flags are true only the two headers
	 * under this flag are written.
	 */
	private static final boolean useOutlookXHeaders = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mail.SMTPMailer.useOutlookXHeaders"));

	/**
	 * Guards Security.addProvider so the Bouncy Castle provider is added at most once per class
	 * loader; the check and the set are not synchronized.
	 */
	private static boolean providerRegistered = false;

	/**
	 * Holds the space-separated list from getNonDheCipherSuites; null means not yet computed,
	 * while an empty string is a cached result meaning no suites qualified.
	 */
	private static String cachedCipherSuites = null;

	/**
	 * Convenience form with no CC, no BCC and no attachments; failures surface as the IOException
	 * thrown from sendTextToAll.
	 */
	public static void sendText(Collection<MailServer> servers, Collection<MailRecipient> recipients, String subject, String body)
	{
		sendTextWithFiles(servers, recipients, subject, body, null, null);
	}

	/**
	 * <pre><code>
	 * sendTextWithFiles(servers, recipients, subject, body, files, fileNames)
	 *   ->
	 * sendTextToAll(servers, recipients, null, null, subject, body, files, fileNames, "utf-8")
	 *   ->
	 * sendTextToRecipient(recipients, ccRecipients, bccRecipients, subject, body, files, fileNames, charset, server)
	 * </code></pre>
	 */
	public static void sendTextWithFiles(Collection<MailServer> servers, Collection<MailRecipient> recipients, String subject, String body, File[] files, String[] fileNames)
	{
		sendTextToAll(servers, recipients, null, null, subject, body, files, fileNames, "utf-8");
	}

	/**
	 * SneakyThrows lets the IOException built at the end escape without a throws clause, so
	 * callers receive a checked exception their call site does not declare.
	 */
	@SneakyThrows
	public static void sendTextToAll(Collection<MailServer> servers, Collection<MailRecipient> recipients, Collection<MailRecipient> ccRecipients, Collection<MailRecipient> bccRecipients, String subject, String body,
																File[] files, String[] fileNames, String charset)
	{
		// Only the most recent failure is kept and attached as the cause of the final IOException;
		// with an empty server collection it stays null.
		Exception smtpException = null;
		StringBuffer errmsg = new StringBuffer(256);
		// Servers are tried in iteration order, and the first successful send returns at once, so
		// a later server is contacted only after every earlier one failed.
		for (Iterator iter = servers.iterator(); iter.hasNext();)
		{
			MailServer server = (MailServer) iter.next();
			try
			{
				try
				{
					sendTextToRecipient(recipients, ccRecipients, bccRecipients, subject, body, files, fileNames, charset, server);
					return;
				}
				catch (SendFailedException sfe)
				{
					// A SendFailedException triggers one more attempt on the same host, using a
					// copy of the server with the auth user and password cleared, so createSession
					// builds an unauthenticated session. If this retry also throws, the outer
					// catch records it and the loop moves on to the next server.
					MailServer newServer = new MailServer(server);
					newServer.setAuthUser(null);
					newServer.setAuthPwd(null);
					sendTextToRecipient(recipients, ccRecipients, bccRecipients, subject, body, files, fileNames, charset, newServer);
					return;
				}
			}
			catch (Exception ex)
			{
				// Any exception, including one from the unauthenticated retry, lands here; the
				// error text is appended per server as "Server=host: message".
				smtpException = ex;
				errmsg.append("Server=" + server.getHostName() + ": " + ex.getMessage());
				errmsg.append(System.getProperty("line.separator"));
			}			
		}
		// Reached only when no server succeeded. The TO addresses are joined with commas for the
		// message; for example, recipients a@x and b@y give "a@x,b@y".
		StringBuilder address = new StringBuilder(256);
		MailRecipient[] recipientArray = (MailRecipient[]) recipients.toArray(new MailRecipient[recipients.size()]);
		for (int i=0; i<recipientArray.length; i++)
		{
			if (address.length() > 0)
			{
				address.append(",");
			}
			address.append(recipientArray[i].getAddress());
		}
		// MessageFormat treats a single quote as an escape, so the doubled quotes produce literal
		// single quotes around the address list and the subject.
		String errorMessage = MessageFormat.format("[SMTPMailer.sendText] Failed to send email to ''{0}'' with subject ''{1}''", address.toString(), subject);
		throw new IOException(errorMessage, smtpException);
	}

	/**
	 * Builds and sends one text message through a single server, throwing on failure so the caller
	 * can try the next one. The From address and the S/MIME signer both come from
	 * server.getReportSender(). A null subject is sent as the literal word "null". With no files
	 * the body is the whole message; with files it becomes the first part of a multipart/mixed,
	 * followed by one part per file.
	 */
	public static void sendTextToRecipient(Collection<MailRecipient> recipients, Collection<MailRecipient> ccRecipients, Collection<MailRecipient> bccRecipients, String subject, String body,
																				 File[] files, String[] fileNames, String charset, MailServer server)
		throws Exception
	{
		// Feeds the X-Mailer choice below: a sender whose lowercased address ends with this suffix
		// gets the fixed X-Mailer header even when no system property asks for it.
		boolean isVendorSender = server.getReportSender().getAddress().toLowerCase().endsWith("vendor.example");
		Session mailSession = createSession(server.getReportSender(), server);
		MimeMessage message = new MimeMessage(mailSession);
		if (subject == null)
			subject = "null";
		message.setSubject(MimeUtility.encodeText(subject, "utf-8", null));
		message.setSentDate(new Date());
		message.setFrom(new InternetAddress(server.getReportSender().getAddress(), server.getReportSender().getName(), "utf-8"));
		// Collects recipient certificates across TO, CC and BCC. If this list is non-empty when
		// signAndEncrypt runs, the message is encrypted to every certificate in it.
		ArrayList certs = new ArrayList();

		if (recipients != null)
		{
			int i = 0;
			InternetAddress[] to = new InternetAddress[recipients.size()];
			for (Iterator iter = recipients.iterator(); iter.hasNext(); i++)
			{
				MailRecipient recipient = (MailRecipient) iter.next();
				to[i] = new InternetAddress(recipient.getAddress(), recipient.getName(), "utf-8");
				if (recipient.getCert() != null)
					certs.add(recipient.getCert());
			}
			message.addRecipients(Message.RecipientType.TO, to);
		}
		// Taken right after the TO loop, so only TO certificates decide it: true means no TO
		// recipient carried a certificate. CC and BCC certificates are still added below, but they
		// are used only if S/MIME is switched on by this flag or by the sender's credentials.
		boolean sign = certs.isEmpty();

		if (ccRecipients != null)
		{
			int i = 0;
			InternetAddress[] cc = new InternetAddress[ccRecipients.size()];
			for (Iterator iter = ccRecipients.iterator(); iter.hasNext(); i++)
			{
				MailRecipient recipient = (MailRecipient) iter.next();
				cc[i] = new InternetAddress(recipient.getAddress(), recipient.getName(), "utf-8");
				if (recipient.getCert() != null)
					certs.add(recipient.getCert());
			}
			message.addRecipients(Message.RecipientType.CC, cc);
		}

		if (bccRecipients != null)
		{
			int i = 0;
			InternetAddress[] bcc = new InternetAddress[bccRecipients.size()];
			for (Iterator iter = bccRecipients.iterator(); iter.hasNext(); i++)
			{
				MailRecipient recipient = (MailRecipient) iter.next();
				bcc[i] = new InternetAddress(recipient.getAddress(), recipient.getName(), "utf-8");
				if (recipient.getCert() != null)
					certs.add(recipient.getCert());
			}
			message.addRecipients(Message.RecipientType.BCC, bcc);
		}

		Certificate[] signerCerts = null;
		PrivateKey privKey = null;
		// S/MIME applies when a TO recipient has a certificate, or when the sender has both a
		// certificate and a key. Example: one TO recipient with a certificate and a sender without
		// a key give smime true; signAndEncrypt then skips signing because the key is null, and
		// only encrypts.
		boolean smime = !sign || (server.getReportSender().getCert() != null && server.getReportSender().getKey() != null);
		if (smime) /* SMIME encryption and signing */
		{
			// Called even when the sender has no certificate or key; the credentials then carry
			// nulls, which signAndEncrypt treats as "do not sign".
			SigningCredentials signingCredentials = buildSigningCredentials(server.getReportSender().getCert(), server.getReportSender().getKey());
			signerCerts = signingCredentials.getCertificates();
			privKey = (PrivateKey) signingCredentials.getKey();
		}

		// The two header sets are exclusive, and the fixed values replace whatever X-Mailer
		// JavaMail would otherwise send.
		if (useOutlookXHeaders)
		{
			message.setHeader("X-Mailer", "Microsoft Office Outlook, Build 11.0.6353");
			message.setHeader("X-MimeOLE", "Produced By Microsoft MimeOLE V6.00.2900.3138");
		}
		else if (isVendorSender || useDesknowXHeaders)
		{
			message.setHeader("X-Mailer", "DeskNow 3.2.8");
		}

		if (files == null || files.length == 0)
		{
			// The content must be set before signAndEncrypt, because the signer and the enveloper
			// wrap whatever content and headers the message holds at that point.
			message.setContent(body, "text/plain; charset=" + charset);
			message.setHeader("Content-Transfer-Encoding", "quoted-printable");
			if (smime)
				message = signAndEncrypt(message, mailSession, signerCerts, privKey, certs);
			try
			{
				transmit(mailSession, message);
			}
			catch (MessagingException mex)
			{
				// The cipher fallback is tried only once per server object. The flag is set before
				// the recursive call, so a second identical failure reaches throw mex instead of
				// recursing again.
				if (!server.isRemoveCipherDHE())
				{
					boolean isRemoveCipherDHERequired = false;
					// Walks the whole cause chain because the TLS handshake error can be nested
					// inside the MessagingException. The match is on the exact message text, so
					// any other wording is rethrown unchanged.
					for (Throwable t = mex; t != null; t = t.getCause())
					{
						if ("Prime size must be multiple of 64, and can only range from 512 to 1024 (inclusive)".equals(t.getMessage()))
						{
							isRemoveCipherDHERequired = true;
							break;
						}
					}

					if (isRemoveCipherDHERequired)
					{
						// Sets the flag on the caller's MailServer, so this session and every
						// later one built from that object restrict TLS to the non-DHE cipher
						// list.
						server.setRemoveCipherDHE(true);
						sendTextToRecipient(recipients, ccRecipients, bccRecipients, subject, body, files, fileNames, charset, server);
						return;
					}
				}
				throw mex;
			}
		}
		else
		{
			Multipart mpm = new MimeMultipart("mixed");

			MimeBodyPart mbp = new MimeBodyPart();
			// The body text is wrapped in an unnamed ManagedDataSource. It is released in the
			// outer finally whether the send succeeds, fails or recurses.
			ManagedDataSource textSource = new ManagedDataSource(new TextDataSource(body, "", charset), null);
			try
			{
				mbp.setDataHandler(new DataHandler(textSource));
				mbp.addHeader("Content-Type", "text/plain; charset=" + charset);

				mpm.addBodyPart(mbp);

				ArrayList fileSources = new ArrayList(16);
				// fileNames must have at least as many entries as files, since each index i reads
				// fileNames[i].
				for (int i = 0; files != null && i < files.length; i++)
				{
					mbp = new MimeBodyPart();
					// Names are encoded as UTF-8 encoded-words so non-ASCII names survive in
					// headers. The same encoded string serves as the filename and as the
					// Content-ID, here without angle brackets.
					String fileName = MimeUtility.encodeText(fileNames[i], "utf-8", null);
					LocalFileSource localFileSource = new LocalFileSource(files[i]);
					ManagedDataSource fileSource = new ManagedDataSource(localFileSource, fileName);
					mbp.setDataHandler(new DataHandler(fileSource));
					mbp.setFileName(fileName);
					mbp.setHeader("Content-ID", fileName);
					mpm.addBodyPart(mbp);
					// Each file source is remembered so the inner finally can release it after the
					// send attempt; the recursive DHE retry builds its own sources and releases
					// them itself.
					fileSources.add(fileSource);
				}
				message.setContent(mpm);
				try
				{
					if (smime)
						message = signAndEncrypt(message, mailSession, signerCerts, privKey, certs);
					transmit(mailSession, message);
				}
				catch (MessagingException mex)
				{
					if (!server.isRemoveCipherDHE())
					{
						boolean isRemoveCipherDHERequired = false;
						for (Throwable t = mex; t != null; t = t.getCause())
						{
							if ("Prime size must be multiple of 64, and can only range from 512 to 1024 (inclusive)".equals(t.getMessage()))
							{
								isRemoveCipherDHERequired = true;
								break;
							}
						}

						if (isRemoveCipherDHERequired)
						{
							server.setRemoveCipherDHE(true);
							sendTextToRecipient(recipients, ccRecipients, bccRecipients, subject, body, files, fileNames, charset, server);
							return;
						}
					}
					throw mex;
				}
				finally
				{
					// Runs only after transmit returns or throws, so the file sources stay open
					// while the body is streamed to the server.
					for (Iterator iter = fileSources.iterator(); iter.hasNext();)
					{
						ManagedDataSource fileSource = (ManagedDataSource) iter.next();
						fileSource.release();
					}
				}
			}
			finally
			{
				textSource.release();
			}
		}
	}

	/**
	 * Returns the sender certificate in a one-element array together with the key, and prepares
	 * the global environment for S/MIME. On every call it registers Bouncy Castle content handlers
	 * in the default activation command map, and it adds the BC provider once. The cast assumes
	 * the default command map is a MailcapCommandMap.
	 */
	private static SigningCredentials buildSigningCredentials(Certificate cert, Key key)
	{
		Certificate[] signerCerts = new Certificate[1];
		signerCerts[0] = cert;

		MailcapCommandMap mail_cap = (MailcapCommandMap) CommandMap.getDefaultCommandMap();

		// These mappings tell JavaBeans Activation which Bouncy Castle handler to use for the
		// pkcs7 and multipart/signed types the generators produce. They go into the JVM-wide
		// default map.
		mail_cap.addMailcap("application/pkcs7-signature;; x-java-content-handler=org.bouncycastle.mail.smime.handlers.pkcs7_signature");
		mail_cap.addMailcap("application/pkcs7-mime;; x-java-content-handler=org.bouncycastle.mail.smime.handlers.pkcs7_mime");
		mail_cap.addMailcap("application/x-pkcs7-signature;; x-java-content-handler=org.bouncycastle.mail.smime.handlers.x_pkcs7_signature");
		mail_cap.addMailcap("application/x-pkcs7-mime;; x-java-content-handler=org.bouncycastle.mail.smime.handlers.x_pkcs7_mime");
		mail_cap.addMailcap("multipart/signed;; x-java-content-handler=org.bouncycastle.mail.smime.handlers.multipart_signed");

		CommandMap.setDefaultCommandMap(mail_cap);

		// The "BC" provider name used later by the signer and encryptor builders resolves only
		// after this registration.
		if (!providerRegistered)
		{
			Security.addProvider(new BouncyCastleProvider());
			providerRegistered = true;
		}

		return new SigningCredentials(signerCerts, key);
	}

	/**
	 * First wraps the message in a multipart/signed when a key and signer certificates are
	 * present. It then wraps the result in an enveloped pkcs7-mime body when recipient
	 * certificates exist, and returns the outermost message. With neither, the original message is
	 * returned unchanged.
	 */
	private static MimeMessage signAndEncrypt(MimeMessage message, Session mailSession, Certificate[] signerCerts, PrivateKey privKey, ArrayList<Certificate> certs)
		throws Exception
	{
		// Advertised inside the signature as the sender's supported algorithms: triple DES,
		// 128-bit RC2 and DES, in that order.
		SMIMECapabilityVector capabilities = new SMIMECapabilityVector();
		capabilities.addCapability(SMIMECapability.dES_EDE3_CBC);
		capabilities.addCapability(SMIMECapability.rC2_CBC, 128);
		capabilities.addCapability(SMIMECapability.dES_CBC);

		MimeBodyPart bodyPart = null;
		MimeMessage innerMimeMessage = null;

		if (privKey != null && signerCerts != null)
		{
			/*
			 Sign
			 */
			ASN1EncodableVector attributes = new ASN1EncodableVector();
			// Identifies the signer certificate by issuer name and serial number as the
			// certificate recipients should encrypt to; only the first entry of signerCerts is
			// used.
			attributes.add(new SMIMEEncryptionKeyPreferenceAttribute(
				new IssuerAndSerialNumber(new X500Name(((X509Certificate) signerCerts[0]).getIssuerDN().getName()), ((X509Certificate) signerCerts[0]).getSerialNumber())));
			attributes.add(new SMIMECapabilitiesAttribute(capabilities));

			SMIMESignedGenerator signedGen = new SMIMESignedGenerator();

			// The signature algorithm follows the key type: a DSA key selects SHA1withDSA, and any
			// other key algorithm selects MD5withRSA.
			signedGen.addSignerInfoGenerator(
					 new JcaSimpleSignerInfoGeneratorBuilder().setProvider("BC").setSignedAttributeGenerator(new AttributeTable(attributes))
						.build(("DSA".equals(privKey.getAlgorithm()) ? "SHA1withDSA" : "MD5withRSA"), privKey, (X509Certificate) signerCerts[0]));

			List certList = new ArrayList();
			certList.add(signerCerts[0]);

			// Only the signer certificate is placed in the certificate store carried with the
			// signature.
			signedGen.addCertificates(new JcaCertStore(certList));

			MimeMultipart signedContent = signedGen.generate(message);

			innerMimeMessage = new MimeMessage(mailSession);

			// The signed multipart replaces the content, so a new message is made carrying every
			// original header line; saveChanges then rewrites its content headers to match the
			// signed body.
			for (Enumeration e = message.getAllHeaderLines(); e.hasMoreElements();)
			{
				innerMimeMessage.addHeaderLine((String) e.nextElement());
			}

			innerMimeMessage.setContent(signedContent);
			innerMimeMessage.saveChanges();
		}
		else
		{
			innerMimeMessage = message;
		}

		/*
		 Encrypt
		 */
		if (certs.size() > 0)
		{
			// One key-transport recipient entry is added per certificate, so each holder of a
			// matching private key can decrypt the content.
			SMIMEEnvelopedGenerator envelopedGen = new SMIMEEnvelopedGenerator();
			for (Iterator iter = certs.iterator(); iter.hasNext();)
			{
				envelopedGen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator((X509Certificate) iter.next()));
			}

			// The content key is generated for RC2-CBC through the BC provider. The whole inner
			// message, signed or not, becomes the encrypted payload.
			bodyPart = envelopedGen.generate(innerMimeMessage, new JceCMSContentEncryptorBuilder(CMSAlgorithm.RC2_CBC).setProvider("BC").build());

			// The enveloped body part is serialized and re-parsed so that it becomes a top-level
			// MimeMessage whose Content-* headers describe the pkcs7-mime envelope.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bodyPart.writeTo(baos);

			MimeMessage encryptedMimeMessage = new MimeMessage(mailSession, new ByteArrayInputStream(baos.toByteArray()));

			// Copies headers from the original unsigned message, skipping any line that starts
			// with "content-" in any case, so the envelope's own content headers are not
			// duplicated while Subject, From and the recipients carry over.
			for (Enumeration e = message.getAllHeaderLines(); e.hasMoreElements();)
			{
				String line = (String) e.nextElement();
				if (!Strings.toLowerCase(line).startsWith("content-"))
				{
					encryptedMimeMessage.addHeaderLine(line);
				}
			}
			return encryptedMimeMessage;
		}
		return innerMimeMessage;
	}

	/**
	 * Reads the HTML body from a file and sends it through sendHtmlWithFiles; the file source is
	 * released in finally, after all servers have been tried.
	 */
	public static void sendHtmlFile(Collection servers, Collection recipients, Collection ccRecipients, Collection bccRecipients, String subject, File htmlFile,
														 String charset, File[] files, String[] fileNames, List cidFiles, List cidFileNames)
		throws IOException
	{
		ManagedDataSource htmlSource = new ManagedDataSource(new LocalFileSource(htmlFile), null);
		try
		{
			sendHtmlWithFiles(servers, recipients, ccRecipients, bccRecipients, subject, htmlSource, charset, files, fileNames, cidFiles, cidFileNames);
		}
		finally
		{
			htmlSource.release();
		}
	}

	/**
	 * Same as sendHtmlFile, but it takes prepared ManagedDataSource attachments and routes them
	 * through sendHtmlManaged.
	 */
	public static void sendHtmlFileManaged(Collection servers, Collection recipients, Collection ccRecipients, Collection bccRecipients, String subject,
																				 File htmlFile, String charset, ManagedDataSource[] attachments, List cidFiles, List cidFileNames)
		throws IOException
	{
		ManagedDataSource htmlSource = new ManagedDataSource(new LocalFileSource(htmlFile), null);
		try
		{
			sendHtmlManaged(servers, recipients, ccRecipients, bccRecipients, subject, htmlSource, charset, attachments, cidFiles, cidFileNames);
		}
		finally
		{
			htmlSource.release();
		}
	}

	/**
	 * Server-failover loop for HTML mail with prepared attachments. It uses the same order,
	 * unauthenticated retry on SendFailedException and final IOException as sendTextToAll. The
	 * same attachment array is passed to every attempt, and each attempt releases its entries when
	 * it finishes.
	 */
	public static void sendHtmlManaged(Collection servers, Collection<MailRecipient> recipients, Collection ccRecipients, Collection bccRecipients, String subject,
																		 DataSource htmlSource, String charset, ManagedDataSource[] attachments, List cidFiles,
																		 List cidFileNames)
		throws IOException
	{
		Exception smtpException = null;
		StringBuffer errmsg = new StringBuffer("");
		for (Iterator iter = servers.iterator(); iter.hasNext();)
		{
			MailServer server = (MailServer) iter.next();
			try
			{
				try
				{
					sendHtmlToRecipientManaged(server.getReportSender(), recipients, ccRecipients, bccRecipients, subject, htmlSource, charset, attachments,
						cidFiles, cidFileNames, server);
					return;
				}
				catch (SendFailedException sfe)
				{
					MailServer newServer = new MailServer(server);
					newServer.setAuthUser(null);
					newServer.setAuthPwd(null);
					sendHtmlToRecipientManaged(server.getReportSender(), recipients, ccRecipients, bccRecipients, subject, htmlSource, charset, attachments,
						cidFiles, cidFileNames, newServer);
					return;
				}
				finally
				{
				}
			}
			catch (Exception ex)
			{
				smtpException = ex;
				errmsg.append("Server=" + server.getHostName() + ": " + ex.getMessage());
				errmsg.append(System.getProperty("line.separator"));
			}			
		}
		StringBuilder address = new StringBuilder(256);
		// Reached only when every server failed; builds the comma-separated TO list for the error
		// text, as in sendTextToAll.
		MailRecipient[] recipientArray = (MailRecipient[]) recipients.toArray(new MailRecipient[recipients.size()]);
		for (int i=0; i<recipientArray.length; i++)
		{
			if (address.length() > 0)
			{
				address.append(",");
			}
			address.append(recipientArray[i].getAddress());
		}
		String errorMessage = MessageFormat.format("[SMTPMailer.sendHtmlWithAttach] Failed to send email to ''{0}'' with subject ''{1}''", address.toString(), subject);
		throw new IOException(errorMessage, smtpException);
	}

	/**
	 * Wraps the body string as a text data source and sends it through the HTML path, so it is
	 * placed in the part labelled text/html with the given charset.
	 */
	public static void sendPlainText(Collection servers, Collection recipients, Collection ccRecipients, Collection bccRecipients, String subject,
																	 String body, String charset, File[] files, String[] fileNames, List cidFiles, List cidFileNames)
		throws IOException
	{
		TextDataSource htmlSource = new TextDataSource(body, "", charset);
		ManagedDataSource managedSource = new ManagedDataSource(htmlSource, null);
		try
		{
			sendHtmlWithFiles(servers, recipients, ccRecipients, bccRecipients, subject, managedSource, charset, files, fileNames, cidFiles, cidFileNames);
		}
		finally
		{
			managedSource.release();
		}
	}

	/**
	 * Failover loop like sendHtmlManaged but built from plain files: sendHtmlToRecipient creates
	 * new attachment sources for every attempt, including the unauthenticated retry.
	 */
	public static void sendHtmlWithFiles(Collection servers, Collection<MailRecipient> recipients, Collection ccRecipients, Collection bccRecipients,
																			 String subject, DataSource htmlSource, String charset, File[] files, String[] fileNames, List cidFiles, List cidFileNames)
		throws IOException
	{
		Exception smtpException = null;
		StringBuffer errmsg = new StringBuffer("");
		for (Iterator iter = servers.iterator(); iter.hasNext();)
		{
			MailServer server = (MailServer) iter.next();
			try
			{
				try
				{
					sendHtmlToRecipient(server.getReportSender(), recipients, ccRecipients, bccRecipients, subject, htmlSource, charset, files, fileNames, cidFiles,
						cidFileNames, server);
					return;
				}
				catch (SendFailedException sfe)
				{
					MailServer newServer = new MailServer(server);
					newServer.setAuthUser(null);
					newServer.setAuthPwd(null);
					sendHtmlToRecipient(server.getReportSender(), recipients, ccRecipients, bccRecipients, subject, htmlSource, charset, files, fileNames, cidFiles,
						cidFileNames, newServer);
					return;
				}
				finally
				{
				}
			}
			catch (Exception ex)
			{
				smtpException = ex;
				errmsg.append("Server=" + server.getHostName() + ": " + ex.getMessage());
				errmsg.append(System.getProperty("line.separator"));
			}			
		}
		StringBuilder address = new StringBuilder(256);
		MailRecipient[] recipientArray = (MailRecipient[]) recipients.toArray(new MailRecipient[recipients.size()]);
		for (int i=0; i<recipientArray.length; i++)
		{
			if (address.length() > 0)
			{
				address.append(",");
			}
			address.append(recipientArray[i].getAddress());
		}
		String errorMessage = MessageFormat.format("[SMTPMailer.sendHtmlWithAttach] Failed to send email to ''{0}'' with subject ''{1}''", address.toString(), subject);
		throw new IOException(errorMessage, smtpException);
	}
	
	/**
	 * Turns each file into a named ManagedDataSource, paired by index with fileNames, and
	 * delegates; the sources created here are released by sendHtmlToRecipientManaged. A null files
	 * array means no attachments.
	 */
	public static void sendHtmlToRecipient(MailRecipient sender, Collection<MailRecipient> recipients, Collection ccRecipients, Collection bccRecipients,
																				 String subject, DataSource htmlSource, String charset, File[] files, String[] fileNames,
																				 List cidFiles, List cidFileNames, MailServer server)
		throws Exception
	{
		ManagedDataSource[] attachments = null;
		if (files != null)
		{
			attachments = new ManagedDataSource[files.length];
			for (int i = 0; i < files.length; i++)
			{
				ManagedDataSource attachment = new ManagedDataSource(new LocalFileSource(files[i]), fileNames[i]);
				attachments[i] = attachment;
			}
		}
		sendHtmlToRecipientManaged(sender, recipients, ccRecipients, bccRecipients, subject, htmlSource, charset, attachments, cidFiles, cidFileNames, server);
	}

	/**
	 * Builds a multipart/mixed whose first part holds a multipart/related (the HTML plus inline
	 * Content-ID parts), followed by one part per attachment, then signs, encrypts and sends it as
	 * the text path does. From and the session use the sender argument, while the S/MIME
	 * credentials still come from server.getReportSender(). Every inline source and every supplied
	 * attachment is released before the method returns.
	 */
	public static void sendHtmlToRecipientManaged(MailRecipient sender, Collection<MailRecipient> recipients, Collection ccRecipients, Collection bccRecipients,
																								String subject, DataSource htmlSource, String charset,
																								ManagedDataSource[] attachments, List cidFiles, List cidFileNames, MailServer server)
		throws Exception
	{
		boolean isVendorSender = sender.getAddress().toLowerCase().endsWith("vendor.example");

		Session mailSession = createSession(sender, server);
		MimeMessage message = new MimeMessage(mailSession);
		message.setFrom(new InternetAddress(sender.getAddress(), sender.getName(), "utf-8"));
		ArrayList certs = new ArrayList();

		if (recipients != null)
		{
			int i = 0;
			InternetAddress[] to = new InternetAddress[recipients.size()];
			for (Iterator iter = recipients.iterator(); iter.hasNext(); i++)
			{
				MailRecipient recipient = (MailRecipient) iter.next();
				to[i] = new InternetAddress(recipient.getAddress(), recipient.getName(), "utf-8");
				if (recipient.getCert() != null)
					certs.add(recipient.getCert());
			}
			message.addRecipients(Message.RecipientType.TO, to);
		}
		// As in the text path, only TO certificates decide this flag; CC and BCC certificates
		// matter only once S/MIME is switched on.
		boolean sign = certs.isEmpty();

		if (ccRecipients != null)
		{
			int i = 0;
			InternetAddress[] cc = new InternetAddress[ccRecipients.size()];
			for (Iterator iter = ccRecipients.iterator(); iter.hasNext(); i++)
			{
				MailRecipient recipient = (MailRecipient) iter.next();
				cc[i] = new InternetAddress(recipient.getAddress(), recipient.getName(), "utf-8");
				if (recipient.getCert() != null)
					certs.add(recipient.getCert());
			}
			message.addRecipients(Message.RecipientType.CC, cc);
		}

		if (bccRecipients != null)
		{
			int i = 0;
			InternetAddress[] bcc = new InternetAddress[bccRecipients.size()];
			for (Iterator iter = bccRecipients.iterator(); iter.hasNext(); i++)
			{
				MailRecipient recipient = (MailRecipient) iter.next();
				bcc[i] = new InternetAddress(recipient.getAddress(), recipient.getName(), "utf-8");
				if (recipient.getCert() != null)
					certs.add(recipient.getCert());
			}
			message.addRecipients(Message.RecipientType.BCC, bcc);
		}

		Certificate[] signerCerts = null;
		PrivateKey privKey = null;
		boolean smime = !sign || (server.getReportSender().getCert() != null && server.getReportSender().getKey() != null);
		if (smime) /* SMIME encryption and signing */
		{
			SigningCredentials signingCredentials = buildSigningCredentials(server.getReportSender().getCert(), server.getReportSender().getKey());
			signerCerts = signingCredentials.getCertificates();
			privKey = (PrivateKey) signingCredentials.getKey();
		}

		if (subject == null)
			subject = "null";
		// Unlike the text path, the subject is encoded with the caller's charset rather than
		// UTF-8.
		message.setSubject(MimeUtility.encodeText(subject, charset, null));
		message.setSentDate(new Date());
		Multipart mp = new MimeMultipart("mixed");

		Multipart multipart = new MimeMultipart("related");

		MimeBodyPart mbp = new MimeBodyPart();
		mbp.setDataHandler(new DataHandler(htmlSource));
		mbp.addHeader("Content-Type", "text/html; charset=" + charset);
		multipart.addBodyPart(mbp);

		MimeBodyPart contentPart = null;
		ArrayList cidSources = new ArrayList(16);
		// Runs up to the length of the shorter list: three cid files with two names produce two
		// inline parts, and the third file is ignored.
		for (int i = 0; cidFiles != null && cidFileNames != null && i < cidFiles.size() && i < cidFileNames.size(); i++)
		{
			File cidFile = (File) cidFiles.get(i);
			String fileName = (String) cidFileNames.get(i);
			contentPart = new MimeBodyPart();
			// The angle brackets form a proper Content-ID, so the HTML can refer to the part as
			// cid:name.
			contentPart.setHeader("Content-ID", "<" + fileName + ">");
			ManagedDataSource cidSource = new ManagedDataSource(new LocalFileSource(cidFile), null);
			contentPart.setDataHandler(new DataHandler(cidSource));
			multipart.addBodyPart(contentPart);
			cidSources.add(cidSource);
		}

		// Wrapping the related multipart in its own body part keeps the HTML and its inline parts
		// together as the first child of the mixed multipart.
		MimeBodyPart relatedPart = new MimeBodyPart();
		relatedPart.setContent(multipart, "multipart/related");
		mp.addBodyPart(relatedPart);

		MimeBodyPart attachBodyPart = null;
		for (int i = 0; attachments != null && i < attachments.length; i++)
		{
			attachBodyPart = new MimeBodyPart();
			attachBodyPart.setDataHandler(new DataHandler(attachments[i]));

			String encodedName = MimeUtility.encodeText(attachments[i].getName(), "utf-8", null);
			attachBodyPart.setFileName(encodedName);
			attachBodyPart.setHeader("Content-ID", "<" + encodedName + ">");
			mp.addBodyPart(attachBodyPart);
			// Attachments join the release list, so the caller's ManagedDataSource objects are
			// released by this method.
			cidSources.add(attachments[i]);
		}

		message.setContent(mp);

		if (useOutlookXHeaders)
		{
			message.setHeader("X-Mailer", "Microsoft Office Outlook, Build 11.0.6353");
			message.setHeader("X-MimeOLE", "Produced By Microsoft MimeOLE V6.00.2900.3138");
		}
		else if (isVendorSender || useDesknowXHeaders)
		{
			message.setHeader("X-Mailer", "DeskNow 3.2.8");
		}

		try
		{
			if (smime)
				message = signAndEncrypt(message, mailSession, signerCerts, privKey, certs);
			transmit(mailSession, message);
		}
		catch (MessagingException mex)
		{
			if (!server.isRemoveCipherDHE())
			{
				boolean isRemoveCipherDHERequired = false;
				for (Throwable t = mex; t != null; t = t.getCause())
				{
					if ("Prime size must be multiple of 64, and can only range from 512 to 1024 (inclusive)".equals(t.getMessage()))
					{
						isRemoveCipherDHERequired = true;
						break;
					}
				}

				// The recursive call rebuilds the whole message with a new session limited to
				// non-DHE ciphers, because the flag was just set on the server.
				if (isRemoveCipherDHERequired)
				{
					server.setRemoveCipherDHE(true);
					sendHtmlToRecipientManaged(sender, recipients, ccRecipients, bccRecipients, subject, htmlSource, charset, attachments, cidFiles, cidFileNames,
						server);
					return;
				}
			}
			throw mex;
		}
		finally
		{
			for (Iterator iter = cidSources.iterator(); iter.hasNext();)
			{
				ManagedDataSource cidSource = (ManagedDataSource) iter.next();
				cidSource.release();
			}
		}
	}

	/**
	 * SneakyThrows lets the UnknownHostException from the local host lookup escape without being
	 * declared.
	 */
	@SneakyThrows
	private static Session createSession(MailRecipient sender, MailServer server)
	{
		String hostName = server.getHostName();
		String authUser = server.getAuthUser();
		String authPwd = server.getAuthPwd();
		String port = server.getPort();
		String protocol = server.getProtocol();
		// Works on a copy of the system properties, so the settings made here apply only to this
		// session and leave System properties unchanged.
		Properties props = (Properties) System.getProperties().clone();
		props.put("mail.from", sender.getAddress());

		props.put("mail.transport.protocol", "SMTP");
		// The local host name is used in the SMTP greeting; an empty lookup result is replaced by
		// a fixed placeholder.
		String hostname = InetAddress.getLocalHost().getHostName();
		if (hostname == null || "".equals(hostname))
		{
			hostname = "dummy.dummy-domain.com";
		}
		props.put("mail.smtp.localhost", hostname);

		boolean isVendorSender = sender.getAddress().toLowerCase().endsWith("vendor.example");

		// mail.host is only a default host; the SMTP host set below is the one the transport
		// connects to.
		if (mailHost != null)
		{
			props.put("mail.host", mailHost);
		}
		else
		{
			if (isVendorSender)
				props.put("mail.host", "mail.vendor.example");
		}

		// The host name may carry a port after a colon. Example: "smtp.host:2525" with no port
		// gives host "smtp.host" and port 2525. The same name with port "587" gives host
		// "smtp.host" and port 587, because an explicit port wins.
		int idx = hostName.indexOf(":");
		if (port == null || "".equals(port))
		{
			if (idx == -1)
			{
				props.put("mail.smtp.host", hostName);
				// Removing a port inherited from the system properties leaves JavaMail on its
				// default SMTP port.
				props.remove("mail.smtp.port");
			}
			else
			{
				props.put("mail.smtp.host", hostName.substring(0, idx));
				props.put("mail.smtp.port", hostName.substring(idx + 1));
			}
		}
		else
		{
			props.put("mail.smtp.port", port);
			if (idx == -1)
				props.put("mail.smtp.host", hostName);
			else
				props.put("mail.smtp.host", hostName.substring(0, idx));
		}

		// STARTTLS requires the upgrade, SMTPS connects over TLS from the start, and any other
		// value, including null, tries STARTTLS but falls back to plain text if the server does
		// not offer it. Each branch removes the keys of the other modes, so inherited system
		// properties do not mix them.
		if (Protocol.STARTTLS.name().equals(protocol))
		{
			props.put("mail.smtp.starttls.enable", true); 
			props.put("mail.smtp.starttls.required", true);
			props.remove("mail.smtp.ssl.enable");
		}
		else if (Protocol.SMTPS.name().equals(protocol))
		{
			props.put("mail.smtp.ssl.enable", "true");
			props.remove("mail.smtp.starttls.enable");
			props.remove("mail.smtp.starttls.required"); 
		}
		else
		{
			props.put("mail.smtp.starttls.enable", true);
			props.remove("mail.smtp.starttls.required"); 
			props.remove("mail.smtp.ssl.enable");
		}

		// After a DHE handshake failure has been seen on this server, the allowed suites are
		// limited to the cached non-DHE list.
		if (server.isRemoveCipherDHE())
		{
			props.put("mail.smtp.ssl.ciphersuites", getNonDheCipherSuites());
		}

		Session mailSession = null;
		// Authentication is used only with a non-empty user and a non-null password; an empty
		// password still enables it. Session.getInstance creates a fresh session on each call
		// instead of sharing the default one.
		if (authUser == null || authPwd == null || "".equals(authUser))
		{
			props.put("mail.smtp.auth", false);
			mailSession = Session.getInstance(props, null);
		}
		else
		{
			props.put("mail.smtp.auth", true);
			mailSession = Session.getInstance(props, new ServerAuthenticator(authUser, authPwd));
		}
		return mailSession;
	}

	/**
	 * Derives the list from a default TLS context, dropping suites that contain "_DHE_" or start
	 * with "SSL_". Example: TLS_DHE_RSA_WITH_AES_128_GCM_SHA256 is dropped, while
	 * TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 stays because "_ECDHE_" does not contain "_DHE_".
	 */
	private static String getNonDheCipherSuites()
	{
		// Supported cipher suites without DHE and SSL_ ones, computed once and cached.
		if (cachedCipherSuites != null)
			return cachedCipherSuites;

		SSLContext ctx;
		try
		{
			ctx = SSLContext.getInstance("TLS");
			ctx.init(null, null, new SecureRandom());
		}
		catch (Exception e)
		{
			// A failed context setup returns an empty list without caching it, so the next call
			// tries again.
			return "";
		}

		String[] suites = ctx.getSocketFactory().getSupportedCipherSuites();
		if (suites != null && suites.length != 0)
		{
			// Suites are joined with single spaces, the separator the mail.smtp.ssl.ciphersuites
			// property expects.
			String s = "";
			for (int i = 0; i < suites.length; i++)
			{
				String suite = suites[i];
				if (!suite.contains("_DHE_") && !suite.startsWith("SSL_"))
					s += ("".equals(s) ? "" : " ") + suite;
			}
			cachedCipherSuites = s;
			return cachedCipherSuites;
		}
		else
		{
			cachedCipherSuites = "";
			return cachedCipherSuites;
		}
	}

	/**
	 * Sends one prepared message to every recipient address it holds (TO, CC and BCC), then waits
	 * for the connection listener.
	 */
	private static void transmit(Session mailSession, Message message)
		throws Exception
	{
		// saveChanges must run before sending so that MIME headers such as Content-Type and
		// Message-ID match the final content.
		message.saveChanges();

		Address[] addresses = message.getAllRecipients();

		StringBuffer smtpStatus = new StringBuffer(2);
		SMTPMailerClosure listener = new SMTPMailerClosure(smtpStatus);

		// The transport type is taken from the first recipient address, so the message needs at
		// least one recipient.
		Transport transport = mailSession.getTransport(addresses[0]);
		transport.addConnectionListener(listener);
		try
		{
			transport.connect();
			try
			{
				transport.sendMessage(message, addresses);
			}
			finally
			{
				// Closing in finally means the connection is closed even when sendMessage throws.
				transport.close();
			}

			// wait for the listener to report a connection event, at most 600 seconds
			synchronized (smtpStatus)
			{
				// Waiting requires holding the buffer's monitor. The loop ends when the buffer
				// shared with the listener is non-empty, or after 600 one-second waits, so a send
				// can block for about ten minutes after the connection closes.
				for (long sleepCount = 0, maxSleepTimeNum = 600; sleepCount < maxSleepTimeNum && smtpStatus.length() == 0; sleepCount++)
					smtpStatus.wait(1000);
			}
		}
		finally
		{
			// Removed in finally, so the listener is detached even when connect or send fails.
			transport.removeConnectionListener(listener);
		}
	}
}
