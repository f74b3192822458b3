/*
 * A FatalExpt keeping the rejected certificate for getCertificate; its message is a fixed prefix
 * plus the certificate's subject DN, or "null" when none was given.
 */
package com.ixdaria.afc.cloud;

import java.security.cert.X509Certificate;

public class CertificateNotTrustedExpt extends FatalExpt
{
    private X509Certificate untrustedCert;

    public CertificateNotTrustedExpt(X509Certificate cert, Throwable e)
    {
        super("[CloudException.CertificateNotTrustedExpt] " + (cert == null ? "null" : cert.getSubjectDN()), e);

        untrustedCert = cert;
    }

    public X509Certificate getCertificate()
    {
        return untrustedCert;
    }
}
