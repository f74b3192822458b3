/*
 * Renews auto-renew SSL certificates through ACME when they are close to expiry. isScheduledTime
 * matches a set hour and minute, and execute runs renewCertificates while holding jobLock. For
 * each auto-renew certificate with at most 30 days left, that method requests a new certificate,
 * fills the bean and trims its CA list to the chain. It then writes the key, certificate and CA
 * files under a temporary ID, swaps them into place and saves the config. A failure on one
 * certificate sends an alert email and moves on to the next; afterwards Tomcat connectors tied to
 * renewed IDs reload their TLS settings.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.key.SslKeyException;
import com.ixdaria.cbs.core.key.SslManager; // SslManager key/cert/CA file members by their 009 names: write{PrivateKey,Certificate,CaCertificates} -> writePrivateKeyFile/writeSslCertFile/writeCaCertFile, get{PrivateKey,Certificate,CaCertificate}Path -> getKeyFilePath/getSslCertFilePath/getCaCertFilePath
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$SslCertificateStatus;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;

import java.io.File;
import java.security.PrivateKey;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.X509Certificate;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.shredzone.acme4j.Certificate;

public class CertificateRenewJob extends ObsJob
{
	private ServerLogger logger = ServerConfig.getSystemLogger();
	private String threadName;
	private boolean enabled;
	/**
	 * Compared with the local clock; the no-argument constructor gives an enabled job at 00:00.
	 */
	private int hour,minute;
	/**
	 * A certificate with 30 or fewer days left is renewed, and one already past expiry (negative
	 * days) is renewed too.
	 */
	private final int renewBeforeDays = 30;
	
	protected final Locale locale = Locale.getDefault();
	
	public CertificateRenewJob() {
		this(true, 0, 0);
	}

	public CertificateRenewJob(boolean enabled, int hour, int minute) {
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}

	@Override
	public boolean isScheduledTime() {
		Calendar now = Calendar.getInstance();

		int nowHour = now.get(Calendar.HOUR_OF_DAY);
		int nowMinute = now.get(Calendar.MINUTE);

		// True for the whole matching minute; hour 2, minute 30 matches 02:30:00 through 02:30:59.
		return (nowHour == hour && nowMinute == minute);
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();	
		logger.logEvent(threadName + "Starting checking certificate expiration", "", "", SystemLog.Type.RoutineJobInfo);
		
		// Use global lock to prevent concurrent renew the certificates.
		synchronized (jobLock)
		{
			logger.logEvent(threadName + " Start: Certificate checking.", "", "", SystemLog.Type.RoutineJobInfo);
			try {
				renewCertificates();
			}
			catch (Exception e) {
				logger.logException(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
			}
			finally {
				logger.logEvent(threadName + " End: Certificate renewal check.", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	/**
	 * Renew the certificate which is auto renew and the remaining days less or equal to predefined value.
	 *
	 */
	private void renewCertificates()
	{
		List<EditConfigBean.SslCertificate> sslCertificatesCol = CbsConfig.getSystemConfig().getSslCertificatesCol();
		String pattern = DateUtil.getDatePattern(WebResources.getLanguageCode(locale));
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
		// Today is formatted and parsed back with the same locale pattern as the stored expiry
		// strings, so both dates carry the same precision before they are compared.
		Date now = DateUtil.parseDate(LocalDate.now().format(formatter), pattern);

		List<String> refreshTrustStoreCerts = new ArrayList<>();
		
		for (EditConfigBean.SslCertificate sslCert : sslCertificatesCol)
		{
			if (!sslCert.isAutoRenewCert())
				continue;
			
			Date expiryDate = DateUtil.parseDate(sslCert.getExpiryDate(), pattern);
			
			// 30 days left gives 30 and is renewed; 31 days left gives 31 and is skipped.
			long days = ChronoUnit.DAYS.between(now.toInstant(), expiryDate.toInstant());
			if (days > renewBeforeDays)
				continue;
			
			try
			{
				// Both calls change the bean in place; if either throws, nothing is written to
				// disk or saved for this certificate.
				fillCertificateDetails(sslCert);
				updateCaCertificates(sslCert);
				logger.logEvent(threadName + " \"" + sslCert.getName() + "\" [" + sslCert.getId() + "] is renewed, new expiry date is " + sslCert.getExpiryDate(), "", "", SystemLog.Type.RoutineJobInfo);
			}
			catch (Exception e 
				)
			{
				// The alert goes to the account email of the certificate's ACME credentials and
				// carries the error details.
				ReportEmailSender.sendAlertEmailTo(
						"Certificate auto renewal for certificate \"" + sslCert.getName() + "\" [" + sslCert.getId()
						+ "] (Expiry: " + sslCert.getExpiryDate() + ").\n" + MessageUtil.getErrorDetails(e, true),
						"Certificate auto renewal error for " + sslCert.getName() + "(Expiry: " + sslCert.getExpiryDate() + ")", 
						sslCert.getAcmeCredentialsBean().getAccountEmail());
				logger.logException(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
				continue;	// renew next certificate
			}
			
			// Replaces the CSR_PENDING status set by fillCertificateDetails once the CA trimming
			// has succeeded.
			sslCert.setStatus(EditConfigBean$SslCertificateStatus.READY.getStatus());
			
			// Update certificate files in the disk
			// Write the new files under a temporary id, then swap them with the current ones
			String tempId = Key.generateID();
			// Each temporary file is written only if its part exists; the swap below needs all
			// three files, so a certificate with no CA certificates keeps its old files on disk.
			if (sslCert.getPrivateKey() != null)
				SslManager.writePrivateKeyFile(tempId, sslCert.getPrivateKey());
			if (sslCert.getSslCert() != null)
				SslManager.writeSslCertFile(tempId, sslCert.getSslCert());
			if (! sslCert.getCaCertificates().isEmpty())
				SslManager.writeCaCertFile(tempId, sslCert.getCaCertificates());

			File tempKeyFile = new File(SslManager.getKeyFilePath(tempId));
			File tempCertFile = new File(SslManager.getSslCertFilePath(tempId));
			File tempCaFile = new File(SslManager.getCaCertFilePath(tempId));
			
			if (FileUtil.isFile(tempKeyFile) && FileUtil.isFile(tempCertFile) && FileUtil.isFile(tempCaFile))
			{
				File keyFile = new File(SslManager.getKeyFilePath(sslCert.getId()));
				File certFile = new File(SslManager.getSslCertFilePath(sslCert.getId()));
				File caFile = new File(SslManager.getCaCertFilePath(sslCert.getId()));

				File oldKeyFile = new File(SslManager.getKeyFilePath(sslCert.getId()) + ".bak");
				File oldCertFile = new File(SslManager.getSslCertFilePath(sslCert.getId()) + ".bak");
				File oldCaFile = new File(SslManager.getCaCertFilePath(sslCert.getId()) + ".bak");
				
				// Current files go to .bak first, then the temporary files take the live names,
				// and only then are the .bak copies deleted.
				FileUtil.renameTo(certFile, oldCertFile);
				FileUtil.renameTo(keyFile, oldKeyFile);
				FileUtil.renameTo(caFile, oldCaFile);
				FileUtil.renameTo(tempCertFile, certFile);
				FileUtil.renameTo(tempKeyFile, keyFile);
				FileUtil.renameTo(tempCaFile, caFile);
				
				FileUtil.delete(oldCertFile);
				FileUtil.delete(oldKeyFile);
				FileUtil.delete(oldCaFile);
			}
			
			// Update the list of config XML
			SslManager.saveCertificate(sslCert);
			
			// Renew successfully.
			refreshTrustStoreCerts.add(sslCert.getId());
		}
		
		// Runs on this thread even when nothing was renewed; with an empty list no connector
		// matches.
		new TrustStoreRefreshJob(refreshTrustStoreCerts).refreshTrustStore();
	}

	/**
	 * Populate the certificate bean field using the ACME returns details.
	 *
	 * @param sslCert the certificate to fill in details
	 */
	@SneakyThrows
	private void fillCertificateDetails(EditConfigBean.SslCertificate sslCert)
	{
		Certificate cert = SslManager.requestCertificate(sslCert, true);

		// Set required fields.
		X509Certificate x509Certificate = cert.getCertificate();
		// The existing private key is reused, so the new certificate must match it or
		// SslKeyException is thrown.
		PrivateKey privateKey = sslCert.getPrivateKey();

		if (!SslManager.keyMatchesCertificate(privateKey, x509Certificate)) {
			throw new SslKeyException("Key pair is invalid");
		}
		
		JcaX509CertificateHolder certificateHolder = new JcaX509CertificateHolder(x509Certificate);
		
		X500Name subject = certificateHolder.getSubject();
		
		// Subject parts missing from the certificate are stored as empty strings below.
		String commonName  = SslManager.getRdnValue(BCStyle.CN, subject);
		String organisation = SslManager.getRdnValue(BCStyle.O, subject);
		String organisationUnit = SslManager.getRdnValue(BCStyle.OU, subject);
		String location = SslManager.getRdnValue(BCStyle.L, subject);
		String state = SslManager.getRdnValue(BCStyle.ST, subject);
		String country = SslManager.getRdnValue(BCStyle.C, subject);
		
		sslCert.setCommonName(commonName != null ? commonName : "");
		sslCert.updateSubjectAlternativeNames(x509Certificate);
		sslCert.setOrganizationalUnit(organisationUnit != null ? organisationUnit : "");
		sslCert.setOrganizationalName(organisation != null ? organisation : "");
		sslCert.setLocation(location != null ? location : "");
		sslCert.setState(state != null ? state : "");
		sslCert.setCountry(country != null ? country : "");
		sslCert.setStatus(EditConfigBean$SslCertificateStatus.CSR_PENDING.getStatus());
		sslCert.setPrivateKey(privateKey);
		sslCert.setSslCert(x509Certificate);
		// The expiry is stored in the locale's date pattern, the same pattern renewCertificates
		// uses to parse it back.
		sslCert.setExpiryDate(DateUtil.formatDate(
			x509Certificate.getNotAfter(), DateUtil.getDatePattern(WebResources.getLanguageCode(locale)), locale));
		sslCert.setSslCert(x509Certificate);
		// The CA list is replaced by the chain returned from ACME; updateCaCertificates trims it
		// next.
		sslCert.setCaCertificates(SslManager.extractCaCertificates(cert));
	}

	/**
	 * Keeps only the CA certificates of the bean that belong to the chain of its SSL certificate.
	 *
	 * @param certificate the certificate bean whose CA certificates are checked
	 */
	private void updateCaCertificates(EditConfigBean.SslCertificate certificate)
		{
		SslManager.prepareCaCertificates(certificate);

		// try to build the chain using the local public cert and stored CA certificates
		ArrayList<X509Certificate> certPath = new ArrayList<>();
		// On success validateCertChain fills certPath, which is then used to filter the CA list.
		if (SslManager.validateCertChain(certificate.getSslCert(), certificate.getCaCertificates(), certPath)) {
			// chain building succeeded. Just remove the CA certificates that are not related with the certificate.
			removeCaNotInList(certPath, certificate);
		}
		else
		{// chain building failed
			// find the certification path of the local public cert from the stored CA certificates
			PKIXCertPathBuilderResult result = SslManager.buildCertPath(certificate.getSslCert(),
					certificate.getCaCertificates());
			// Remove not related Ca cert.
			removeNotRelatedCerts(result, certificate);
		}
	}

	/**
	 * Removes, in place, each CA certificate that equals no entry of certPath; with CA list [R, I,
	 * X] and path [leaf, I, R], only X is removed.
	 */
	private static void removeCaNotInList(ArrayList<X509Certificate> certPath, EditConfigBean.SslCertificate cert)
	{
		Iterator<X509Certificate> itx = cert.getCaCertificates().iterator();
		while (itx.hasNext()) {
			X509Certificate x509 = itx.next();
			boolean inPath = false;
			for (X509Certificate c2 : certPath) {
				if (c2.equals(x509)) {
					inPath = true;
				}
			}
			if (! inPath) {
				itx.remove();
			}
		}
	}

	/**
	 * Keeps a CA certificate only if it equals the trust anchor or a certificate in the built
	 * path; if the path has no certificates the inner loop never runs, so every CA certificate is
	 * removed.
	 */
	private void removeNotRelatedCerts(PKIXCertPathBuilderResult result, EditConfigBean.SslCertificate sslCertificate)
	{
		Iterator<X509Certificate> iterator = sslCertificate.getCaCertificates().iterator();
		while (iterator.hasNext())
		{
			// Only keep the path anchor and certificates in path
			X509Certificate caCert = iterator.next();
			boolean isExist = false;

			for (java.security.cert.Certificate cert : result.getCertPath().getCertificates())
			{
				// Entries that are not X509 become null, which never equals a CA certificate.
				X509Certificate certX509 = cert instanceof X509Certificate ? (X509Certificate)cert : null;
				if (DebugFlags.editSslDebug && certX509 != null)
				{
					logger.logEvent("[Debug:EditSsl] [AutoRenewCertificate.removeNotRelatedCert] "
							+ "Ca cert issuer = " + caCert.getIssuerX500Principal().getName()
							+ ", Ca cert subject = " + caCert.getSubjectX500Principal().getName()
							+ ", Ca cert result issuer = " + certX509.getIssuerX500Principal().getName()
							+ ", Ca cert result subject = " + certX509.getSubjectX500Principal().getName()
							+ ",  Ca cert result is equal to Ca cert = " + caCert.equals(certX509)
							+ ", Trusted cert issuer = " + result.getTrustAnchor().getTrustedCert().getIssuerX500Principal().getName()
							+ ", Trusted cert subject = " + result.getTrustAnchor().getTrustedCert().getSubjectX500Principal().getName()
							+ ",  Trusted cert is equal to Ca cert = " + result.getTrustAnchor().getTrustedCert().equals(caCert)
							, "", "", SystemLog.Type.RoutineJobInfo);
				}

				if (result.getTrustAnchor().getTrustedCert().equals(caCert))
				{
					isExist = true;
				}
				if (caCert.equals(certX509))
				{
					isExist = true;
				}
			}

			if (DebugFlags.editSslDebug)
			{
				logger.logEvent("[Debug:EditSsl] [AutoRenewCertificate.removeNotRelatedCert] isExist = " + isExist, "", "", SystemLog.Type.RoutineJobInfo);
			}

			if (! isExist) { iterator.remove(); }
		}
	}
}
