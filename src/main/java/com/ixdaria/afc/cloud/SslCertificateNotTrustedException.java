package com.ixdaria.afc.cloud;

import java.security.cert.X509Certificate;

/**
 * A cloud session could not be opened because the server's SSL certificate is not trusted.
 * In no file: written from its one caller (addWizard TestDestination), which catches it around
 * SessionManager.getCloudStorage - a method with no throws clause - so it is unchecked (plainest
 * form that use implies). It holds the untrusted certificate, as CertificateNotTrustedExpt does.
 */
public class SslCertificateNotTrustedException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	private final X509Certificate certificate;

	public SslCertificateNotTrustedException(X509Certificate certificate, Throwable cause)
	{
		super("[SslCertificateNotTrustedException] " + (certificate == null ? "null" : certificate.getSubjectX500Principal()), cause);
		this.certificate = certificate;
	}

	public X509Certificate getCertificate()
	{
		return certificate;
	}
}
