/*
 * Implements X509TrustManager with empty checkClientTrusted and checkServerTrusted methods, so no
 * certificate chain or auth type is rejected. getAcceptedIssuers returns null rather than an array
 * of issuers.
 */
package com.ixdaria.afc.cloud;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class TrustAllX509Manager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) {
        // do nothing
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        // do nothing
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
