/*
 * Builds MIME mail messages and sends them over SMTP, trying each configured MailServer in turn;
 * messages can be plain text or HTML, with file attachments or inline parts, and can be S/MIME
 * signed and encrypted. The public send methods wrap each body in a data source and call a
 * failover loop, which calls a ViaServer method once per server. That method builds a Session with
 * createSession, fills in the message, and hands it either to the server's own sender or to
 * deliverMessage. A SendFailedException causes one more try on the same server without
 * credentials, and a DH prime-size error causes a rebuild that leaves out DHE cipher suites.
 * Static fields hold settings read once from system properties, a flag recording that the crypto
 * provider is registered, and a cached cipher list.
 */
package com.ixdaria.afc.mail;

import jakarta.activation.CommandMap;
import jakarta.activation.DataHandler;
import jakarta.activation.DataSource;
import jakarta.activation.MailcapCommandMap;
import jakarta.mail.Address;
import jakarta.mail.BodyPart;
import jakarta.mail.Message;
import jakarta.mail.Message.RecipientType;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.SendFailedException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimeUtility;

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
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.ixdaria.sharepoint.SmtpTlsMode;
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
import org.eclipse.angus.mail.smtp.SMTPSSLTransport;

/**
 * All members are static, so the settings fields, the provider flag and the cipher cache are
 * shared by every caller in the JVM.
 */
public class SMTPMailer {
    /**
     * Optional value placed in mail.host by createSession. When it is unset, a fixed host is used,
     * and only for senders in one fixed domain.
     */
    private static final String mailHost = System.getProperty("com.ixdaria.afc.mail.SMTPMailer.mailHost");
    /**
     * When true, each message built by the text, HTML and parts senders gets two fixed X-Mailer
     * and X-MimeOLE headers.
     */
    private static final boolean useOutlookXHeaders = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mail.SMTPMailer.useOutlookXHeaders"));
    /**
     * A non-empty value replaces the protocol list that getSslProtocols would otherwise build, for
     * every session.
     */
    private static final String sslProtocolsOverride = System.getProperty("smtp.mail.smtp.ssl.protocols");
    /**
     * Set by prepareSigningCredentials once it has added the Bouncy Castle provider, so the
     * provider is added a single time and the "BC" name used in signAndEncrypt resolves.
     */
    private static boolean bouncyCastleRegistered = false;
    /**
     * Holds the result of getDheFreeCipherSuites once computed. It stays null after a failed
     * SSLContext setup, so the next call tries again.
     */
    private static String cachedCipherSuites = null;
    /**
     * When true, createSession removes the three SMTP timeout properties instead of defaulting
     * them.
     */
    private static final boolean infiniteTimeoutDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mail.SMTPMailer.infiniteTimeout.debug"));
    /**
     * Turns on the stdout trace of connect, send, close and wait steps in deliverMessage.
     */
    private static final boolean timeoutDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mail.SMTPMailer.Timeout.debug"));

    /**
     * Plain-text send in UTF-8 with no CC, BCC or attachments. Returns the elapsed milliseconds of
     * the successful attempt chain, or throws after every server fails.
     */
    public static long sendEmail(List<MailServer> servers, List<MailAddress> toMails, String subject, String message) {
        return sendEmailWithAttachments(servers, toMails, subject, message, null, null);
    }

    /** The same as {@link #sendEmail} (the client reminders' name). */
    public static long send(List<MailServer> servers, List<MailAddress> toMails, String subject, String message) {
        return sendEmail(servers, toMails, subject, message);
    }

    /**
     * Passes null CC and BCC and a fixed utf-8 charset. attachNames is read with the same index as
     * attachments, so it must be at least as long.
     */
    public static long sendEmailWithAttachments(List<MailServer> servers, List<MailAddress> toMails, String subject, String message, java.io.File[] attachments, String[] attachNames) {
        return sendEmailWithFailover(servers, toMails, null, null, subject, message, attachments, attachNames, "utf-8");
    }

    @SneakyThrows
    public static long sendEmailWithFailover(List<MailServer> servers, List<MailAddress> toMails, List<MailAddress> ccMails, List<MailAddress> bccMails, String subject,
                                                    String message, File[] attachments, String[] attachNames, String charset) {
        long startTime = System.currentTimeMillis();
        Exception lastException = null;
        StringBuffer exceptionBuffer = new StringBuffer(256);
        for(MailServer svr2Use: servers) {
            try {
                try {
                    sendEmailViaServer(toMails, ccMails, bccMails, subject, message, attachments, attachNames, charset, svr2Use);
                    return System.currentTimeMillis() - startTime;
                }
                catch (SendFailedException sfe) {
                    // Retry without authentication
                    MailServer remailer = new MailServer(svr2Use);
                    // With both values null, createSession sets mail.smtp.auth to false and builds
                    // the session without an authenticator.
                    remailer.setAuthUser(null);
                    remailer.setAuthPwd(null);

                    sendEmailViaServer(toMails, ccMails, bccMails, subject, message, attachments, attachNames, charset, remailer);
                    return System.currentTimeMillis() - startTime;
                }
            }
            catch(Exception serverException) {
                // Only the most recent server's exception is kept, and it becomes the cause of the
                // final IOException.
                lastException = serverException;
                exceptionBuffer.append("Server=" + svr2Use.getHostName() + ": " + serverException.getMessage());
                exceptionBuffer.append(System.getProperty("line.separator"));
            }
        }
        // Joins the TO addresses with commas and no spaces; for example, two recipients A and B
        // give "A,B".
        StringBuilder sb = new StringBuilder(256);
        for(MailAddress to: toMails.toArray(new MailAddress[toMails.size()])) {
            if(sb.length() > 0) {
                sb.append(",");
            }
            sb.append(to.getAddress());
        }

        // MessageFormat treats a single quote as a quote character, so the doubled '' prints one
        // literal quote around each value.
        throw new IOException(MessageFormat.format("Failed to send email to ''{0}'' with subject ''{1}'', reason = ''{2}''", new Object[]{sb.toString(), subject, lastException.getMessage()}), lastException);
    }

    @SneakyThrows
    public static long sendEmailViaServer(List<MailAddress> toMails, List<MailAddress> ccMails, List<MailAddress> bccMails, String subject, String message, java.io.File[] attachments, String[] attachNames, String charset, MailServer usingServer) throws MessagingException {
        long startTime = System.currentTimeMillis();
        // The session carries this server's host, port, TLS mode, timeouts and credentials; see
        // createSession.
        Session session = createSession(usingServer.getReportSender(), usingServer);

        MimeMessage msg = new MimeMessage(session);
        // A null subject is sent as the literal text "null".
        if(subject == null) {
            subject = "null";
        }

        // encodeText leaves pure ASCII text unchanged and otherwise produces a UTF-8 encoded word.
        // This does not depend on the body charset argument.
        msg.setSubject(MimeUtility.encodeText(subject, "utf-8", null));
        msg.setSentDate(new Date());
        msg.setFrom(new InternetAddress(usingServer.getReportSender().getAddress(), usingServer.getReportSender().getName(), "utf-8"));

        // addAllRecipients fills this list with the certificate of each recipient that has one;
        // these certificates become the encryption recipients.
        ArrayList<Certificate> encryptCertificates = new ArrayList<Certificate>();
        boolean noCertsViaServer = addAllRecipients(msg, encryptCertificates, toMails, ccMails, bccMails);

        Certificate[] certificates = null;
        PrivateKey key = null;
        // Turns on signAndEncrypt when any TO recipient has a certificate, or when the sender has
        // both a certificate and a key. If the sender has no key, signing is skipped and the
        // message is only encrypted. If the sender has credentials but no recipient has a
        // certificate, the message is signed but not encrypted.
        boolean useEncryption = !noCertsViaServer || (usingServer.getReportSender().getCert() != null && usingServer.getReportSender().getKey() != null);
        if(useEncryption) {
            // Must run before signAndEncrypt, because it registers the S/MIME content handlers and
            // the BC provider that signAndEncrypt relies on.
            SigningCredentials sign = prepareSigningCredentials(usingServer.getReportSender().getCert(), usingServer.getReportSender().getKey());
            certificates = sign.getCertificates();
            key = (PrivateKey) sign.getKey();
        }

        if(SMTPMailer.useOutlookXHeaders) {
            msg.setHeader("X-Mailer", "Microsoft Office Outlook, Build 11.0.6353");
            msg.setHeader("X-MimeOLE", "Produced By Microsoft MimeOLE V6.00.2900.3138");
        }

        // With attachments, the body becomes a multipart/mixed holding the text part followed by
        // one part per file. Without them, the text is the whole message content.
        if(attachments != null && attachments.length != 0) {
            Multipart mp = new MimeMultipart("mixed");
            MimeBodyPart mbp = new MimeBodyPart();
            AttachmentDataSource sourceMessage = new AttachmentDataSource(new TextDataSource(message, "", charset), null);

            // The outer try closes the text source even if building the attachment parts throws.
            try {
                mbp.setDataHandler(new DataHandler(sourceMessage));
                mbp.addHeader("Content-Type", "text/plain; charset=" + charset);
                mp.addBodyPart(mbp);
                ArrayList<AttachmentDataSource> openAttachments = new ArrayList<AttachmentDataSource>(16);

                // attachNames is indexed in step with attachments, so a shorter names array throws
                // ArrayIndexOutOfBoundsException here.
                for(int attachCount = 0; attachments != null && attachCount < attachments.length; ++attachCount) {
                    MimeBodyPart attachPart = new MimeBodyPart();
                    // The name is encoded in UTF-8 only if it is not plain ASCII, and then serves
                    // as both the file name and the Content-ID.
                    String attachName = MimeUtility.encodeText(attachNames[attachCount], "utf-8", null);
                    FileDataSource2 fds = new FileDataSource2(attachments[attachCount]);
                    AttachmentDataSource attachSource = new AttachmentDataSource(fds, attachName);
                    attachPart.setDataHandler(new DataHandler(attachSource));
                    attachPart.setFileName(attachName);
                    // This Content-ID is the bare encoded name, without the angle brackets that
                    // createAttachmentPart adds.
                    attachPart.setHeader("Content-ID", attachName);
                    mp.addBodyPart(attachPart);
                    // Recorded so the inner finally closes every file source opened for this
                    // attempt.
                    openAttachments.add(attachSource);
                }

                msg.setContent(mp);

                // Signing and encryption run inside this try, so a MessagingException they throw
                // also goes through the DHE check below.
                try {
                    if(useEncryption) {
                        // signAndEncrypt may return a new message, so msg is replaced; the
                        // original contributes only its headers.
                        msg = signAndEncrypt(msg, session, certificates, key, encryptCertificates);
                    }
                    // A server that can send on its own receives the finished message; otherwise
                    // deliverMessage opens an SMTP transport from the session.
                    if(usingServer.isSupportSendEmail()) {
                        usingServer.sendMessage(msg);
                    } else {
                        deliverMessage(session, msg);
                    }
                    return System.currentTimeMillis() - startTime;
                } catch (MessagingException e) {
                    // Check is it related to olde ciphers
                    Throwable t = e;
                    // Walks e and its chain of causes looking for this exact message. The walk is
                    // skipped once DHE suites are already excluded, so a second failure of the
                    // same kind is rethrown rather than retried.
                    boolean isRetryNeeded = false;
                    if(!usingServer.isRemoveCipherDHE()) {
                        while(t != null) {
                            String errMsg = t.getMessage();
                            if("Prime size must be multiple of 64, and can only range from 512 to 1024 (inclusive)".equals(errMsg)){
                                isRetryNeeded = true;
                                break;
                            }
                            t = t.getCause();
                        }
                    }
                    if(isRetryNeeded) {
                        // The flag is set on usingServer itself, so later sessions for this server
                        // also leave out DHE suites. The recursive call rebuilds the session and
                        // the whole message.
                        usingServer.setRemoveCipherDHE(true);
                        sendEmailViaServer(toMails, ccMails, bccMails, subject, message, attachments, attachNames, charset, usingServer);
                        return System.currentTimeMillis() - startTime;
                    }
                    else {
                        // Any other failure is rethrown for the failover loop to handle.
                        throw e;
                    }
                }
                finally {
                    // This also runs after a recursive retry, which has already closed its own
                    // sources.
                    for(AttachmentDataSource eachopen: openAttachments) {
                        eachopen.closeStream();
                    }
                }
            } finally {
                sourceMessage.closeStream();
            }
        } else {
            // With no multipart, the text is the entire content, using the given charset.
            msg.setContent(message, "text/plain; charset=" + charset);
            // saveChanges keeps a Content-Transfer-Encoding header that is already present, so the
            // text goes out quoted-printable.
            msg.setHeader("Content-Transfer-Encoding", "quoted-printable");
            // In this branch, signing and encryption run before the try, so their failures skip
            // the DHE check and go straight to the caller.
            if(useEncryption) {
                msg = signAndEncrypt(msg, session, certificates, key, encryptCertificates);
            }

            try {
                if(usingServer.isSupportSendEmail()) {
                    usingServer.sendMessage(msg);
                } else {
                    deliverMessage(session, msg);
                }
                return System.currentTimeMillis() - startTime;
            } catch (MessagingException e) {
                // The same cause-chain check and one-time DHE-free retry as in the attachment
                // branch.
                Throwable t = e;
                boolean isRetryNeeded = false;
                if(!usingServer.isRemoveCipherDHE()) {
                    while(t != null) {
                        String errMsg = t.getMessage();
                        if("Prime size must be multiple of 64, and can only range from 512 to 1024 (inclusive)".equals(errMsg)){
                            isRetryNeeded = true;
                            break;
                        }
                        t = t.getCause();
                    }
                }
                if(isRetryNeeded) {
                    usingServer.setRemoveCipherDHE(true);
                    sendEmailViaServer(toMails, ccMails, bccMails, subject, message, attachments, attachNames, charset, usingServer);
                    return System.currentTimeMillis() - startTime;
                }
                else {
                    throw e;
                }
            }
        }
    }

    /**
     * Wraps the sender's certificate in a one-element chain and prepares the JVM for S/MIME. The
     * certificate and key may both be null; the chain is then {null}, and signAndEncrypt skips
     * signing because the key is null.
     */
    private static SigningCredentials prepareSigningCredentials(Certificate cert, Key key) {
        Certificate[] certChain = {cert};
        // Adds Bouncy Castle's pkcs7 and multipart/signed handlers to the default command map on
        // every call, so DataHandler can write the S/MIME parts; the cast expects the default map
        // to be a MailcapCommandMap.
        MailcapCommandMap mc = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
        mc.addMailcap("application/pkcs7-signature;; x-java-content-handler=org.bouncycastle.mail.smime.handlers.pkcs7_signature");
        mc.addMailcap("application/pkcs7-mime;; x-java-content-handler=org.bouncycastle.mail.smime.handlers.pkcs7_mime");
        mc.addMailcap("application/x-pkcs7-signature;; x-java-content-handler=org.bouncycastle.mail.smime.handlers.x_pkcs7_signature");
        mc.addMailcap("application/x-pkcs7-mime;; x-java-content-handler=org.bouncycastle.mail.smime.handlers.x_pkcs7_mime");
        mc.addMailcap("multipart/signed;; x-java-content-handler=org.bouncycastle.mail.smime.handlers.multipart_signed");
        CommandMap.setDefaultCommandMap(mc);

        // The flag keeps addProvider from running again for every message.
        if (!bouncyCastleRegistered) {
            Security.addProvider(new BouncyCastleProvider());
            bouncyCastleRegistered = true;
        }

        return new SigningCredentials(certChain, key);
    }

    /**
     * Signs when both key and chain are present, then encrypts when at least one recipient
     * certificate is given. With neither, msg is returned as it is.
     */
    @SneakyThrows
    private static MimeMessage signAndEncrypt(MimeMessage msg, Session session, Certificate[] chain, PrivateKey key, List<Certificate> certs) {
        // These capabilities are advertised in the signed attributes: triple DES, 128-bit RC2 and
        // DES.
        SMIMECapabilityVector capabilities = new SMIMECapabilityVector();
        capabilities.addCapability(SMIMECapability.dES_EDE3_CBC);
        capabilities.addCapability(SMIMECapability.rC2_CBC, 128);
        capabilities.addCapability(SMIMECapability.dES_CBC);

        MimeMessage enveloped = null;
        MimeMessage signed;
        signed = msg;
        if(key != null && chain != null) {
            ASN1EncodableVector attributes = new ASN1EncodableVector();
            // Names the sender's own certificate, by issuer and serial number, as the preferred
            // key for replies to be encrypted to.
            attributes.add(new SMIMEEncryptionKeyPreferenceAttribute(new IssuerAndSerialNumber(new X500Name(((X509Certificate) chain[0]).getIssuerX500Principal().getName()), ((X509Certificate) chain[0]).getSerialNumber())));
            attributes.add(new SMIMECapabilitiesAttribute(capabilities));

            // create the generator for creating an smime/signed message
            SMIMESignedGenerator signedGenerator = new SMIMESignedGenerator();
            // DSA keys sign with SHA1withDSA; keys of every other algorithm are given MD5withRSA.
            String keyAlgorithm = ("DSA".equals(key.getAlgorithm()) ? "SHA1withDSA" : "MD5withRSA");
            signedGenerator.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder().setProvider("BC").setSignedAttributeGenerator(new AttributeTable(attributes)).build(keyAlgorithm, key,
                (X509Certificate) chain[0]));

            // add the signer certificate to carry in the signature
            List<Certificate> certList = new ArrayList<Certificate>();
            // Only the first certificate of the chain is carried inside the signature.
            certList.add(chain[0]);

            JcaCertStore certs2 = new JcaCertStore(certList);
            signedGenerator.addCertificates(certs2);

            // Produces a multipart/signed that holds the original content and a detached
            // signature.
            MimeMultipart mm = signedGenerator.generate(msg);

            signed = new MimeMessage(session);

            // set all original MIME headers in the signed message
            for(Enumeration headers = msg.getAllHeaderLines(); headers.hasMoreElements(); signed.addHeaderLine((String) headers.nextElement())) {
                ;
            }

            signed.setContent(mm);
            // Updates the headers from the new multipart content before the message is encrypted
            // or sent.
            signed.saveChanges();
        }

        enveloped = signed;
        // Encrypts only when a recipient certificate was collected. The content is RC2-CBC
        // encrypted to each certificate's public key.
        if(certs.size() > 0) {
            SMIMEEnvelopedGenerator encrypter = new SMIMEEnvelopedGenerator();
            for(Certificate next: certs) {
                encrypter.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator((X509Certificate) next));
            }

            // Wraps the signed message, or msg itself if it was not signed, into a single
            // encrypted MIME body part.
            MimeBodyPart mp = encrypter.generate(signed, (new JceCMSContentEncryptorBuilder(CMSAlgorithm.RC2_CBC)).setProvider("BC").build());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The body part is written out and parsed back as a complete MimeMessage, so it can be
            // sent as the whole message.
            mp.writeTo(out);
            ByteArrayInputStream bin = new ByteArrayInputStream(out.toByteArray());
            enveloped = new MimeMessage(session, bin);

            // Headers come from the original msg. Lines starting with content- are left out
            // because the parsed envelope carries its own; for example, a Subject line is copied
            // but Content-Type is not.
            for(Enumeration headers = msg.getAllHeaderLines(); headers.hasMoreElements(); ) {
                String headerLine = (String) headers.nextElement();
                if(!Strings.toLowerCase(headerLine).startsWith("content-")) {
                    enveloped.addHeaderLine(headerLine);
                }
            }
        }

        return enveloped;
    }

    /**
     * Wrapper around sendHtmlWithCharset that uses UTF-8.
     */
    public static long sendHtml(List<MailServer> servers, MailAddress fromMail, List<MailAddress> toMails, String subject, String htmlContent)
        throws IOException {
        return sendHtmlWithCharset(servers, fromMail, toMails, subject, htmlContent, "utf-8");
    }

    /**
     * The same server failover as sendEmailWithFailover, including the retry without credentials
     * on SendFailedException, but for a single HTML part sent from fromMail. The final message
     * text leaves out the cause's message, which is still attached as the cause.
     */
    public static long sendHtmlWithCharset(List<MailServer> servers, MailAddress fromMail, List<MailAddress> toMails, String subject, String htmlBody, String charset)
    throws IOException {
        long startTime = System.currentTimeMillis();
        Exception lastException = null;
        StringBuffer exceptionBuffer = new StringBuffer(256);
        for(MailServer svr2Use: servers) {
            try {
                try {
                    sendHtmlViaServer(fromMail, toMails, subject, htmlBody, charset, svr2Use);
                    return System.currentTimeMillis() - startTime;
                }
                catch (SendFailedException e) {
                    // Retry without authentication
                    MailServer remailer = new MailServer(svr2Use);
                    remailer.setAuthUser(null);
                    remailer.setAuthPwd(null);

                    sendHtmlViaServer(fromMail, toMails, subject, htmlBody, charset, remailer);
                    return System.currentTimeMillis() - startTime;
                }
            }
            catch(Exception serverException) {
                lastException = serverException;
                exceptionBuffer.append("Server=" + svr2Use.getHostName() + ": " + serverException.getMessage());
                exceptionBuffer.append(System.getProperty("line.separator"));
            }
        }
        StringBuilder sb = new StringBuilder(256);
        for(MailAddress to: toMails.toArray(new MailAddress[toMails.size()])) {
            if(sb.length() > 0) {
                sb.append(",");
            }
            sb.append(to.getAddress());
        }

        throw new IOException(MessageFormat.format("[SMTPMailer.sendHtml] Failed to send email to ''{0}'' with subject ''{1}''", new Object[]{sb.toString(), subject}), lastException);
    }

    /**
     * Sends an HTML-only message with no CC, BCC, attachments or S/MIME. Unlike
     * sendEmailViaServer, the charset argument also encodes the subject and the address names.
     */
    @SneakyThrows
    public static long sendHtmlViaServer(MailAddress fromMail, List<MailAddress> toMails, String subject, String htmlBody, String charset, MailServer usingServer) throws MessagingException {
        long startTime = System.currentTimeMillis();
        // The session's mail.from is taken from fromMail, not from the server's report sender.
        Session session = createSession(fromMail, usingServer);
        MimeMessage testmsg = new MimeMessage(session);
        if(subject == null) {
            subject = "null";
        }

        testmsg.setSubject(MimeUtility.encodeText(subject, charset, null));
        testmsg.setSentDate(new Date());
        testmsg.setFrom(new InternetAddress(fromMail.getAddress(), fromMail.getName(), charset) );

        for(MailAddress nextTo: toMails) {
            testmsg.addRecipient(Message.RecipientType.TO, new InternetAddress(nextTo.getAddress(), nextTo.getName(), charset));
        }

        BodyPart contentPart = new MimeBodyPart();
        contentPart.setContent(htmlBody, "text/html; charset=" + charset);

        // The one HTML part sits inside a multipart/related, so the message is multipart even with
        // no inline parts.
        MimeMultipart content = new MimeMultipart("related");
        content.addBodyPart(contentPart);
        testmsg.setContent(content);
        if(SMTPMailer.useOutlookXHeaders) {
            testmsg.setHeader("X-Mailer","Microsoft Office Outlook, Build 11.0.6353");
            testmsg.setHeader("X-MimeOLE", "Produced By Microsoft MimeOLE V6.00.2900.3138");
        }

        try {
            if(usingServer.isSupportSendEmail()) {
                usingServer.sendMessage(testmsg);
            } else {
                deliverMessage(session, testmsg);
            }
            return System.currentTimeMillis() - startTime;
        } catch (MessagingException e) {
            Throwable t = e;
            boolean isRetryNeeded = false;
            // The same cause-chain check and one-time DHE-free retry as in sendEmailViaServer.
            if(!usingServer.isRemoveCipherDHE()) {
                while(t != null) {
                    String errMsg = t.getMessage();
                    if("Prime size must be multiple of 64, and can only range from 512 to 1024 (inclusive)".equals(errMsg)) {
                        isRetryNeeded = true;
                        break;
                    }
                    t = t.getCause();
                }
            }
            if(isRetryNeeded) {
                usingServer.setRemoveCipherDHE(true);
                sendHtmlViaServer(fromMail, toMails, subject, htmlBody, charset, usingServer);
                return System.currentTimeMillis() - startTime;
            }
            else {
                throw e;
            }
        }
    }

    /**
     * Streams the HTML body from a file, with attachments given as files plus names in matching
     * order.
     */
    public static long sendFileBodyWithAttachments(List<MailServer> servers, List<MailAddress> toMails, List<MailAddress> ccMails,
                                                   List<MailAddress> bccMails, String subject, java.io.File htmlbodyfile, String charset, java.io.File[] attachments,
                                                   String[] attachNames, List<File> inlineDocFiles, List<String> inlineDocNames)
        throws IOException {
        long starttime = System.currentTimeMillis();
        // The file is wrapped once and reused for every server attempt in the failover loop; the
        // finally closes it after the loop returns or throws.
        FileDataSource2 htmlds = new FileDataSource2(htmlbodyfile);
        AttachmentDataSource htmlDS = new AttachmentDataSource(htmlds, null);

        try {
            sendHtmlDataSourceWithAttachments(servers, toMails, ccMails, bccMails, subject, htmlDS, charset, attachments, attachNames, inlineDocFiles, inlineDocNames);
            return System.currentTimeMillis() - starttime;
        } finally {
            htmlDS.closeStream();
        }
    }

    public static long sendFileBodyWithParts(List<MailServer> servers, List<MailAddress> toMails, List<MailAddress> ccMails,
                                             List<MailAddress> bccMails, String subject, java.io.File htmlbodyfile, String charset, AttachmentDataSource[] attachments,
                                             List<File> inlineDocFiles, List<String> inlineDocNames) {
        long starttime = System.currentTimeMillis();
        FileDataSource2 htmlds = new FileDataSource2(htmlbodyfile);
        AttachmentDataSource htmlDS = new AttachmentDataSource(htmlds, null);

        try {
            sendHtmlFromDataSource(servers, toMails, ccMails, bccMails, subject, htmlDS, charset, attachments, inlineDocFiles, inlineDocNames);
            return System.currentTimeMillis() - starttime;
        } finally {
            htmlDS.closeStream();
        }
    }

    /**
     * Failover loop that uses each server's own report sender as From. On SendFailedException it
     * prints the recipients, subject and reason to stdout and the stack trace to stderr, then
     * tries once more without credentials.
     */
    @SneakyThrows
    public static long sendHtmlFromDataSource(List<MailServer> servers, List<MailAddress> toMails, List<MailAddress> ccMails,
                                              List<MailAddress> bccMails, String subject, DataSource htmlbodyDS, String charset, AttachmentDataSource[] attachments,
                                              List<File> inlineDocFiles, List<String> inlineDocNames) {
        long starttime = System.currentTimeMillis();

        Object lastException = null;
        StringBuffer exceptionBuffer = new StringBuffer("");
        for(MailServer svr2Use: servers) {
            try {
                try {
                    sendHtmlPartsViaServer(svr2Use.getReportSender(), toMails, ccMails, bccMails, subject, htmlbodyDS, charset, attachments, inlineDocFiles,
                        inlineDocNames, svr2Use);
                    return System.currentTimeMillis() - starttime;
                } catch (SendFailedException e) {
                    // Retry without authentication
                    System.out.println("[SMTPMailer.sendHtmlWithAttach][SendFailedException] Retry sending email from = " + svr2Use.getReportSender().getAddress().toLowerCase() + " to = " + toMails + ", CC = " + ccMails + ", " +
                                                                 "BCC = " + bccMails + ", Subject = " + subject + ". Reason = \'" + e.getMessage() + "\'");
                    e.printStackTrace();
                    MailServer remailer = new MailServer(svr2Use);
                    remailer.setAuthUser(null);
                    remailer.setAuthPwd(null);

                    sendHtmlPartsViaServer(svr2Use.getReportSender(), toMails, ccMails, bccMails, subject, htmlbodyDS, charset, attachments, inlineDocFiles, inlineDocNames, remailer);
                    return System.currentTimeMillis() - starttime;
                }
            }
            catch(Exception serverException) {
                lastException = serverException;
                exceptionBuffer.append("Server=" + svr2Use.getHostName() + ": " + serverException.getMessage());
                exceptionBuffer.append(System.getProperty("line.separator"));
            }
        }
        // Builds the comma-joined TO list for the error message, as in sendEmailWithFailover.
        StringBuilder sb = new StringBuilder(256);
        for(MailAddress to:toMails.toArray(new MailAddress[toMails.size()])) {
            if(sb.length() > 0) {
                sb.append(",");
            }
            sb.append(to.getAddress());
        }

        // Here \' in the literal is a plain single quote, so MessageFormat still sees doubled
        // quotes and prints one quote around each value.
        throw new IOException(MessageFormat.format("[SMTPMailer.sendHtmlWithAttach] Failed to send email to \'\'{0}\'\' with subject \'\'{1}\'\'", new Object[]{sb.toString(), subject}), ((Exception) lastException));
    }

    /**
     * Wraps an HTML string in a TextDataSource with the given charset, then uses the
     * file-attachment failover loop. The finally closes the source once the loop returns or
     * throws.
     */
    public static long sendHtmlWithAttachments(List<MailServer> servers, List<MailAddress> toMails, List<MailAddress> ccMails,
                                               List<MailAddress> bccMails, String subject, String htmlbody, String charset, java.io.File[] attachments,
                                               String[] attachNames, List<File> inlineDocFiles, List<String> inlineDocNames)
        throws IOException {
        long starttime = System.currentTimeMillis();
        TextDataSource htmlDS = new TextDataSource(htmlbody, "", charset);
        AttachmentDataSource htmlDS2 = new AttachmentDataSource(htmlDS, null);

        try {
            sendHtmlDataSourceWithAttachments(servers, toMails, ccMails, bccMails, subject, htmlDS2, charset, attachments, attachNames, inlineDocFiles, inlineDocNames);
            return System.currentTimeMillis() - starttime;
        } finally {
            htmlDS2.closeStream();
        }
    }

    /**
     * Failover loop for an HTML data source plus file attachments. Each attempt goes through
     * sendHtmlDataSourceViaServer with that server's report sender as From.
     */
    public static long sendHtmlDataSourceWithAttachments(List<MailServer> servers, List<MailAddress> toMails, List<MailAddress> ccMails,
                                                         List<MailAddress> bccMails, String subject, DataSource htmlbodyDS, String charset,
                                                         java.io.File[] attachments, String[] attachNames, List<File> inlineDocFiles, List<String> inlineDocNames)
        throws IOException {
        long starttime = System.currentTimeMillis();
        Object lastException = null;
        StringBuffer exceptionBuffer = new StringBuffer("");

        for(MailServer svr2Use: servers) {
            try {
                try {
                    sendHtmlDataSourceViaServer(svr2Use.getReportSender(), toMails, ccMails, bccMails, subject, htmlbodyDS, charset, attachments, attachNames,
                        inlineDocFiles, inlineDocNames, svr2Use);
                    return System.currentTimeMillis() - starttime;
                }
                catch (SendFailedException sfe) {
                    // Retry without authentication
                    MailServer remailer = new MailServer(svr2Use);
                    remailer.setAuthUser(null);
                    remailer.setAuthPwd(null);

                    sendHtmlDataSourceViaServer(svr2Use.getReportSender(), toMails, ccMails, bccMails, subject, htmlbodyDS, charset, attachments, attachNames, inlineDocFiles,
                        inlineDocNames, remailer);
                    return System.currentTimeMillis() - starttime;
                }
            }
            catch(Exception serverException) {
                lastException = serverException;
                exceptionBuffer.append("Server=" + svr2Use.getHostName() + ": " + serverException.getMessage());
                exceptionBuffer.append(System.getProperty("line.separator"));
            }
        }
        StringBuilder sb = new StringBuilder(256);

        for(MailAddress to:toMails.toArray(new MailAddress[toMails.size()])) {
            if(sb.length() > 0) {
                sb.append(",");
            }

            sb.append(to.getAddress());
        }

        throw new IOException(MessageFormat.format("[SMTPMailer.sendHtmlWithAttach] Failed to send email to \'\'{0}\'\' with subject \'\'{1}\'\'", new Object[]{sb.toString(), subject}), ((Exception) lastException));
    }

    /**
     * Turns the files into named data sources and sends them through sendHtmlPartsViaServer, which
     * closes them. attachNames must be at least as long as attachments; a null attachments array
     * gives no attachment parts.
     */
    public static long sendHtmlDataSourceViaServer(MailAddress fromMail, List<MailAddress> toMails, List<MailAddress> ccMails,
                                                   List<MailAddress> bccMails, String subject, DataSource htmlbodyDS, String charset, java.io.File[] attachments,
                                                   String[] attachNames, List<File> inlineDocFiles, List<String> inlineDocNames, MailServer usingServer) throws MessagingException {
        long starttime = System.currentTimeMillis();

        AttachmentDataSource[] attDs = null;
        if(attachments != null) {
            attDs = new AttachmentDataSource[attachments.length];
            for(int i = 0; i < attachments.length; i++) {
                FileDataSource2 fds = new FileDataSource2(attachments[i]);
                String nextAttachName = attachNames[i];
                // New wrappers are made on every call, so each server attempt opens fresh file
                // sources.
                attDs[i] = new AttachmentDataSource(fds, nextAttachName);
            }
        }

        sendHtmlPartsViaServer(fromMail, toMails, ccMails, bccMails, subject, htmlbodyDS, charset, attDs, inlineDocFiles, inlineDocNames, usingServer);
        return System.currentTimeMillis() - starttime;
    }

    /**
     * Builds a multipart/mixed whose first part is a multipart/related holding the HTML body and
     * inline parts, followed by one part per attachment. The signing and encryption choice and the
     * DHE retry work as in sendEmailViaServer, and every inline and attachment source is closed in
     * the finally.
     */
    @SneakyThrows
    public static long sendHtmlPartsViaServer(MailAddress fromMail, List<MailAddress> toMails, List<MailAddress> ccMails,
                                              List<MailAddress> bccMails, String subject, DataSource htmlbodyDS, String charset, AttachmentDataSource[] attachments,
                                              List<File> inlineDocFiles, List<String> inlineDocNames, MailServer usingServer) throws MessagingException {
        long starttime = System.currentTimeMillis();
        Session session = createSession(fromMail, usingServer);
        MimeMessage testmsg = new MimeMessage(session);
        // The From name is always encoded in UTF-8, while the subject uses the charset argument.
        testmsg.setFrom(new InternetAddress(fromMail.getAddress(), fromMail.getName(), "utf-8"));

        // Set to, cc and bcc recipients
        ArrayList<Certificate> encryptCertificates = new ArrayList<Certificate>();
        boolean noCertsViaServer = addAllRecipients(testmsg, encryptCertificates, toMails, ccMails, bccMails);

        Certificate[] certificates = null;
        PrivateKey key = null;
        // Same rule as sendEmailViaServer: certificates on TO recipients, or full sender
        // credentials, turn on signAndEncrypt.
        boolean isEncryptViaServer = !noCertsViaServer || (usingServer.getReportSender().getCert() != null && usingServer.getReportSender().getKey() != null);
        if(isEncryptViaServer) {
            SigningCredentials sign = prepareSigningCredentials(usingServer.getReportSender().getCert(), usingServer.getReportSender().getKey());
            certificates = sign.getCertificates();
            key = (PrivateKey) sign.getKey();
        }

        // Set subject
        if(subject == null) {
            subject = "null";
        }

        testmsg.setSubject(MimeUtility.encodeText(subject, charset, null));
        testmsg.setSentDate(new Date());
        Multipart mainPart = new MimeMultipart("mixed");
        Multipart contentPart = new MimeMultipart("related");
        MimeBodyPart contentBody = new MimeBodyPart();
        // The HTML comes straight from the caller's data source and is not closed here; the
        // sendFileBody and sendHtml wrappers close it.
        contentBody.setDataHandler(new DataHandler(htmlbodyDS));
        contentBody.addHeader("Content-Type", "text/html; charset=" + charset);
        contentPart.addBodyPart(contentBody);

        ArrayList<AttachmentDataSource> openAttachments = new ArrayList<AttachmentDataSource>(16);
        // Pairs files with names by index and stops at the shorter list; for example, three files
        // and two names give two inline parts. A null list gives none.
        for(int i = 0; inlineDocFiles != null && inlineDocNames != null && i < inlineDocFiles.size() && i < inlineDocNames.size(); i++) {
            File attachFile = inlineDocFiles.get(i);
            String attName = inlineDocNames.get(i);
            FileDataSource2 fds = new FileDataSource2(attachFile);
            AttachmentDataSource attds = new AttachmentDataSource(fds, null);
            // createAttachmentPart sets the Content-ID to <name>, which the HTML can refer to as
            // cid:name.
            contentPart.addBodyPart(createAttachmentPart(attds, attName));
            openAttachments.add(attds);
        }

        MimeBodyPart contentPartBody = new MimeBodyPart();
        // The related multipart is nested as one body part of the mixed multipart, so attachments
        // stay outside it.
        contentPartBody.setContent(contentPart, "multipart/related");
        mainPart.addBodyPart(contentPartBody);

        for(int i = 0; attachments != null && i < attachments.length; i++) {
            // Each attachment's file name comes from its data source name, encoded in UTF-8 when
            // it is not plain ASCII.
            mainPart.addBodyPart(createAttachmentPart(attachments[i], MimeUtility.encodeText(attachments[i].getName(), "utf-8", null)));
            // Attachment sources supplied by the caller are also closed in the finally below.
            openAttachments.add(attachments[i]);
        }

        testmsg.setContent(mainPart);
        if(SMTPMailer.useOutlookXHeaders) {
            testmsg.setHeader("X-Mailer", "Microsoft Office Outlook, Build 11.0.6353");
            testmsg.setHeader("X-MimeOLE", "Produced By Microsoft MimeOLE V6.00.2900.3138");
        }

        try {
            if(isEncryptViaServer) {
                // Signing and encryption run inside the try, so a MessagingException they throw
                // also gets the DHE check.
                testmsg = signAndEncrypt(testmsg, session, certificates, key, encryptCertificates);
            }
            if(usingServer.isSupportSendEmail()) {
                usingServer.sendMessage(testmsg);
            } else {
                deliverMessage(session, testmsg);
            }

            return System.currentTimeMillis() - starttime;
        } catch(MessagingException e) {
            Throwable t = e;
            boolean isRetryNeeded = false;
            if(!usingServer.isRemoveCipherDHE()) {
                while(t != null) {
                    String errMsg = t.getMessage();
                    if("Prime size must be multiple of 64, and can only range from 512 to 1024 (inclusive)".equals(errMsg)) {
                        isRetryNeeded = true;
                        break;
                    }
                    t = t.getCause();
                }
            }
            if(isRetryNeeded) {
                usingServer.setRemoveCipherDHE(true);
                // Retries with the DHE-free cipher list. The finally of this outer call still
                // runs, and closes the sources, after the inner call returns.
                sendHtmlPartsViaServer(fromMail, toMails, ccMails, bccMails, subject, htmlbodyDS, charset, attachments, inlineDocFiles, inlineDocNames, usingServer);
                return System.currentTimeMillis() - starttime;
            }
            else {
                throw e;
            }
        } finally {
            // Close opened resource
            for(AttachmentDataSource eachOpened:openAttachments) {
                eachOpened.closeStream();
            }
        }
    }

    /**
     * Adds TO, CC and BCC recipients in that order and collects every recipient certificate into
     * encryptCerts. The returned flag is taken right after the TO list, so only TO certificates
     * decide it, while CC and BCC certificates are still collected. It is true when no TO
     * recipient had a certificate or encryptCerts is null.
     */
    private static boolean addAllRecipients(MimeMessage msg, List<Certificate> encryptCerts, List<MailAddress> toMails, List<MailAddress> ccMails, List<MailAddress> bccMails) {
        addRecipients(RecipientType.TO, msg, encryptCerts, toMails);
        boolean noCertsViaServer = encryptCerts == null || encryptCerts.isEmpty();
        addRecipients(RecipientType.CC, msg, encryptCerts, ccMails);
        addRecipients(RecipientType.BCC, msg, encryptCerts, bccMails);
        return noCertsViaServer;
    }

    @SneakyThrows
    private static void addRecipients(RecipientType type, MimeMessage msg, List<Certificate> encryptCerts, List<MailAddress> toMails) {
        // A null list adds nothing, which is how absent CC or BCC lists are handled.
        if(toMails == null)
            return;
        for(MailAddress next: toMails) {
            // Display names are encoded in UTF-8 whatever charset the message uses.
            msg.addRecipient(type, new InternetAddress(next.getAddress(), next.getName(), "utf-8"));
            if(encryptCerts != null && next.getCert() != null) {
                encryptCerts.add(next.getCert());
            }
        }
    }

    @SneakyThrows
    private static MimeBodyPart createAttachmentPart(AttachmentDataSource attachment, String attName) {
        MimeBodyPart att = new MimeBodyPart();
        att.setDataHandler(new DataHandler(attachment));
        att.setFileName(attName);
        att.setHeader("Content-ID", "<" + attName + ">");
        return att;
    }

    /**
     * Chooses the space-separated list for mail.smtp.ssl.protocols. A non-empty override property
     * wins. Otherwise TLSv1.3 is left out only when tlsVersionStr equals the value of
     * SMTPMailer$TLS.TLS1_2; any other value, including null, adds it.
     */
    private static String getSslProtocols(String tlsVersionStr) {
        if(SMTPMailer.sslProtocolsOverride != null && !"".equals(SMTPMailer.sslProtocolsOverride)) {
            return SMTPMailer.sslProtocolsOverride;
        }
        else {
            if(SMTPMailer$TLS.TLS1_2.getValue().equals(tlsVersionStr)) {
                return "SSLv3 TLSv1 TLSv1.1 TLSv1.2";
            }
            else {
                return "SSLv3 TLSv1 TLSv1.1 TLSv1.2 TLSv1.3";
            }
        }
    }

    /**
     * Builds a JavaMail Session for one server from a copy of the system properties, adding
     * timeouts, the sender, host and port, TLS mode, SASL, cipher limits and authentication.
     */
    @SneakyThrows
    private static Session createSession(MailAddress fromMail, MailServer usingServer) {
        String mailhost = usingServer.getHostName();
        String mailauth = usingServer.getAuthUser();
        // For OAuth2 servers, the access token stands in for the password, and XOAUTH2 is enabled
        // below.
        String mailpassword = !usingServer.isOAuth2() ? usingServer.getAuthPwd() : usingServer.getAccessToken();
        String port = usingServer.getPort();
        String protocol = usingServer.getProtocol();
        String tlsVersion = usingServer.getTls();

        // Cloning keeps the puts and removes below from changing the JVM-wide properties or other
        // sessions.
        Properties props = (Properties) System.getProperties().clone();
        String timeoutProp = "mail.smtp.connectiontimeout";
        String timeoutProp2 = "mail.smtp.timeout";
        String timeoutProp3 = "mail.smtp.writetimeout";
        // Debug mode drops all three timeouts. Otherwise each one missing from the system
        // properties defaults to 180000 ms, which is three minutes, while values already set in
        // the JVM are kept.
        if(infiniteTimeoutDebug) {
            props.remove("mail.smtp.connectiontimeout");
            props.remove("mail.smtp.timeout");
            props.remove("mail.smtp.writetimeout");
        }
        else {
            if(System.getProperty("mail.smtp.connectiontimeout")==null) {
                props.put("mail.smtp.connectiontimeout", "180000");
            }
            if(System.getProperty("mail.smtp.timeout")==null) {
                props.put("mail.smtp.timeout", "180000");
            }
            if(System.getProperty("mail.smtp.writetimeout")==null) {
                props.put("mail.smtp.writetimeout", "180000");
            }
        }
        props.put("mail.from", fromMail.getAddress());
        props.put("mail.transport.protocol", "SMTP");

        // The local host name is used in the SMTP greeting; an empty name is replaced with a fixed
        // placeholder.
        String localHostName = InetAddress.getLocalHost().getHostName();
        if(localHostName == null || "".equals(localHostName))
            localHostName = "dummy.dummy-domain.com";
        props.put("mail.smtp.localhost", localHostName);
        boolean fromVendorDomain = false;
        String fmAddress = fromMail.getAddress();
        if(fmAddress.toLowerCase().endsWith("vendor.example"))
            fromVendorDomain = true;
        // mail.host comes from the static override if set, otherwise from a fixed host for senders
        // of one fixed domain, otherwise it keeps whatever the system properties hold.
        if(mailHost != null) {
            props.put("mail.host", mailHost);
        } else if(fromVendorDomain) {
            props.put("mail.host", "mail.vendor.example");
        }
        // An explicit port wins, and any :port suffix is cut from the host; for example, host
        // "relay:25" with port "587" gives host relay and port 587. Without a port, the suffix
        // supplies one, so "relay:2525" gives port 2525. A host with no suffix removes
        // mail.smtp.port, so JavaMail's default port applies.
        int portIndex = mailhost.indexOf(":");
        if(port != null && !"".equals(port)) {
            props.put("mail.smtp.port", port);
            if(portIndex == -1) {
                props.put("mail.smtp.host", mailhost);
            } else {
                props.put("mail.smtp.host", mailhost.substring(0, portIndex));
            }
        } else if(portIndex == -1) {
            props.put("mail.smtp.host", mailhost);
            props.remove("mail.smtp.port");
        } else {
            props.put("mail.smtp.host", mailhost.substring(0, portIndex));
            props.put("mail.smtp.port", mailhost.substring(portIndex + 1));
        }

        // STARTTLS requires the upgrade, and SMTPS opens an SSL connection from the start. Any
        // other protocol value, including null, enables STARTTLS when the server offers it but
        // does not require it. All three branches set the allowed protocol list.
        if(SmtpTlsMode.STARTTLS.name().equals(protocol)) {
            props.put("mail.smtp.starttls.enable", true);
            props.put("mail.smtp.starttls.required", true);
            props.remove("mail.smtp.ssl.enable");
            props.put("mail.smtp.ssl.protocols", getSslProtocols(tlsVersion));
        }
        else if(SmtpTlsMode.SMTPS.name().equals(protocol)) {
            props.put("mail.smtp.ssl.enable", "true");
            props.remove("mail.smtp.starttls.enable");
            props.remove("mail.smtp.starttls.required");
            props.put("mail.smtp.ssl.protocols", getSslProtocols(tlsVersion));
        }
        else {
            props.put("mail.smtp.starttls.enable", true);
            props.remove("mail.smtp.starttls.required");
            props.remove("mail.smtp.ssl.enable");
            props.put("mail.smtp.ssl.protocols", getSslProtocols(tlsVersion));
        }

        // OAuth2 servers authenticate with SASL XOAUTH2; for all other servers, any inherited SASL
        // settings are removed.
        if(usingServer.isOAuth2()) {
            props.put("mail.smtp.sasl.enable", "true");
            props.put("mail.smtp.sasl.mechanisms", "XOAUTH2");
        } else {
            props.remove("mail.smtp.sasl.enable");
            props.remove("mail.smtp.sasl.mechanisms");
        }
        // This flag is set after a DH prime-size failure, and limits the handshake to the cached
        // list without DHE suites.
        if(usingServer.isRemoveCipherDHE()) {
            props.put("mail.smtp.ssl.ciphersuites", getDheFreeCipherSuites());
        }

        Session session;
        // Authentication is off when the user is null or empty or the password or token is null;
        // the failover loops' retry without credentials relies on this.
        if(mailauth == null || mailpassword == null || "".equals(mailauth)) {
            props.put("mail.smtp.auth", false);
            session = Session.getInstance(props, null);
        } else {
            props.put("mail.smtp.auth", true);
            // PasswordAuthenticator supplies the user and the password or token when JavaMail
            // authenticates.
            session = Session.getInstance(props, new PasswordAuthenticator(mailauth, mailpassword));
        }
        return session;
    }

    /**
     * Returns the supported cipher suites without DHE and SSL_ suites, space separated.
     * The result is cached after the first call.
     */
    private static String getDheFreeCipherSuites() {
        if(cachedCipherSuites != null) {
            return cachedCipherSuites;
        }

        SSLContext sc = null;
        try {
            // A TLS context initialized with defaults reports the JVM's supported suites. If its
            // creation fails, an empty string is returned and nothing is cached.
            sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
        }
        catch(Exception e) {
            return "";
        }
        SSLSocketFactory factory = sc.getSocketFactory();
        String[] cipherSuites = factory.getSupportedCipherSuites();
        if(cipherSuites == null || cipherSuites.length == 0) {
            cachedCipherSuites = "";
            return cachedCipherSuites;
        }

        String NOT_DHE = "_DHE_";
        String NOT_SSL_INSECURE = "SSL_";
        String ciphersCmd = "";
        // For example, TLS_DHE_RSA_WITH_AES_128_GCM_SHA256 is dropped, while
        // TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 is kept because its DHE has no underscore directly
        // before it; any name starting with SSL_ is dropped.
        for(String cipher: cipherSuites) {
            // skip DHE suites and legacy SSL_ suites
            if(!cipher.contains(NOT_DHE) && !cipher.startsWith(NOT_SSL_INSECURE)) {
                // Joins the kept names with single spaces and no leading space.
                ciphersCmd += ("".equals(ciphersCmd)?"":" ")+cipher;
            }
        }
        // The result is cached even when empty, so the filtering is not repeated.
        cachedCipherSuites = ciphersCmd;
        return cachedCipherSuites;
    }

    @SneakyThrows
    private static void deliverMessage(Session session, Message msg) {
        long durationWait;

        // saveChanges finalizes headers such as Message-ID and the content types before the
        // recipients are read and the message is written.
        msg.saveChanges();
        // Includes TO, CC and BCC recipients. At least one is required, since the transport is
        // chosen from element 0.
        Address[] addressRecipients = msg.getAllRecipients();
        durationWait = 1000;
        StringBuffer deliveredStr = new StringBuffer(2);
        Transport transport = session.getTransport(addressRecipients[0]);

        SmtpTransport transport2;
        if(transport instanceof SMTPSSLTransport) {
            // SSL transports are wrapped as smtps with the SSL flag set; all others are wrapped as
            // plain smtp.
            transport2 = new SmtpTransport(session, transport.getURLName(), "smtps", true, deliveredStr);
        } else {
            transport2 = new SmtpTransport(session, transport.getURLName(), "smtp", false, deliveredStr);
        }
        if(timeoutDebug) {
            System.out.println("[DEBUG][SMTPMailer]Transport instance: " + transport2.hashCode() + " holds string buffer delivered flag: " + deliveredStr.hashCode());
        }
        if(timeoutDebug) {
            System.out.println("[DEBUG][SMTPMailer]Transport instance: " + transport2.hashCode() + " connecting...");
        }
        // connect uses the host, port and authenticator that createSession put into the session.
        transport2.connect();
        if(timeoutDebug) {
            System.out.println("[DEBUG][SMTPMailer]Transport instance: " + transport2.hashCode() + " connected");
        }
        try {
            if(timeoutDebug) {
                System.out.println("[DEBUG][SMTPMailer]Transport instance: " + transport2.hashCode() + " sending message...");
            }
            transport2.sendMessage(msg, addressRecipients);
            if(timeoutDebug) {
                System.out.println("[DEBUG][SMTPMailer]Transport instance: " + transport2.hashCode() + " Message sent");
            }
        } finally {
            if(timeoutDebug) {
                System.out.println("[DEBUG][SMTPMailer]Transport instance: " + transport2.hashCode() + " closing...");
            }
            // Closed in the finally even when sending fails; the delivery wait below runs only
            // after a successful send.
            transport2.close();
            if(timeoutDebug) {
                System.out.println("[DEBUG][SMTPMailer]Transport instance: " + transport2.hashCode() + " closed");
            }
        }

        // wait until the transport flags the message as delivered
        int maxWait = 600;
        // Waits in one-second steps while the buffer is empty, for up to 600 steps, which is at
        // most 600000 ms. wait releases the buffer's monitor between checks, and a notify on the
        // buffer ends a step early.
        synchronized(deliveredStr) {
            for(int i = 0; i < maxWait && deliveredStr.length() == 0; i++) {
                if(timeoutDebug) {
                    System.out.println("[DEBUG][SMTPMailer]Transport instance: " + transport2.hashCode() + " waiting..." + i);
                }
                deliveredStr.wait(durationWait);
            }
            if(timeoutDebug) {
                System.out.println("[DEBUG][SMTPMailer]Transport instance: " + transport2.hashCode() + " woke up and ended");
            }
        }
        // An empty buffer after every step means no delivery was signalled; the message reports
        // 600 × 1000 = 600000 ms.
        if(deliveredStr.length() == 0) {
            long waitDuration = maxWait * durationWait;
            throw new MessagingException("[SMTPMailer.sendMessage] Failed after waiting for (milliseconds): " + waitDuration);
        }
    }
}
