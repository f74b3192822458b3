package com.ixdaria.sharepoint;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Extension of <code>CertificateException</code> to keep the details of the certificate chain
 * of the server.
 */
public class CertificateChainException extends CertificateException {

    private final X509Certificate[] chain;

    public CertificateChainException(
        final String message,
        final Throwable cause,
        final X509Certificate[] chain) {

        super(message, cause);
        this.chain = chain;
    }

    public X509Certificate[] getChain() {
        return this.chain;
    }
}
