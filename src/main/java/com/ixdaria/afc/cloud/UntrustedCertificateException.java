// Written for this build: the 007 managers' and the client panel's name for a server certificate that is not trusted (CertificateNotTrustedExpt, same (certificate, cause) form).
package com.ixdaria.afc.cloud;

import java.security.cert.X509Certificate;

/**
 * The server's certificate is not trusted; getCertificate() gives it, so the user can be asked
 * to trust it. It is a CertificateNotTrustedExpt, so code catching that type catches this too.
 */
public class UntrustedCertificateException extends CertificateNotTrustedExpt
{
	public UntrustedCertificateException(X509Certificate cert, Throwable e)
	{
		super(cert, e);
	}
}
