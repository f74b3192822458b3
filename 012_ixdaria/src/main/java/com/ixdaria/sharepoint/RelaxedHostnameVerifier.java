/*
 * Verifies a TLS server certificate against the host name using HttpClient's browser-compatible
 * verifier, with extra acceptance rules. A leaf certificate found in the caller's list, or equal
 * to dummyCert1, passes without a name check. When the name check fails, a chain can still pass
 * when relaxed is true: each certificate must verify against the next one's key, and the last must
 * equal one of dummyCert2 to dummyCert7. The session and socket overloads both route through the
 * certificate overload; the name-array overload matches CN and DNS alternative names against the
 * list instead.
 */
package com.ixdaria.sharepoint;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import lombok.SneakyThrows;

import org.apache.http.conn.ssl.AbstractVerifier;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public class RelaxedHostnameVerifier implements X509HostnameVerifier {
    private final BrowserCompatHostnameVerifier defaultVerifier = new BrowserCompatHostnameVerifier();
    /**
     * Kept as passed in, without a copy; membership uses equals.
     */
    private final List<X509Certificate> trustedCertificates;
    private final X509Certificate dummyCert1;
    private final X509Certificate dummyCert2;
    private final X509Certificate dummyCert3;
    private final X509Certificate dummyCert4;
    private final X509Certificate dummyCert5;
    private final X509Certificate dummyCert6;
    private final X509Certificate dummyCert7;
    /**
     * Gates only the chain fallback; the list and dummyCert1 are honored either way.
     */
    private final boolean relaxed;


    /**
     * All seven certificates are fetched once here; any failure becomes a BackupException2 that
     * SneakyThrows lets escape the constructor undeclared.
     */
    @SneakyThrows
    public RelaxedHostnameVerifier(List<X509Certificate> trustedCertificates, boolean relaxed) {
        this.trustedCertificates = trustedCertificates;
        this.relaxed = relaxed;
        try {
            this.dummyCert1 = CertificateTrustManager.getDummyCert1();
            this.dummyCert2 = CertificateTrustManager.getDummyCert2();
            this.dummyCert3 = CertificateTrustManager.getDummyCert3();
            this.dummyCert4 = CertificateTrustManager.getDummyCert4();
            this.dummyCert5 = CertificateTrustManager.getDummyCert5();
            this.dummyCert6 = CertificateTrustManager.getDummyCert6();
            this.dummyCert7 = CertificateTrustManager.getDummyCert7();
        } catch (Exception e) {
            String sMsg = "[RelaxedHostnameVerifier.verify] Failed to obtain Examplesoft Dummy Certificate to relax";
            throw new BackupException2(sMsg, e);
        }
    }

    /**
     * certs[0] is the peer's own certificate. An SSLException from getPeerCertificates, such as
     * SSLPeerUnverifiedException, yields false rather than an exception.
     */
    @Override
    public boolean verify(String sHostName, SSLSession session) {
        boolean bResult;
        try {
            Certificate[] certs = session.getPeerCertificates();
            try {
                this.verify(sHostName, (X509Certificate) certs[0]);
                bResult = true;
            } catch (SSLException e) {
                X509Certificate x509 = (X509Certificate) certs[(certs.length - 1)];
                bResult = isLinkedChain(certs) && this.isDummyCertificate(x509);
            }
        } catch (SSLException sslException) {
            bResult = false;
        }
        return bResult;
    }

    /**
     * Tries, in turn, the existing session, one obtained after reading available from the input
     * stream, and one after an explicit startHandshake. Unlike the session overload, it reports
     * failure by rethrowing the original SSLException.
     */
    @SneakyThrows
    public void verify(String host, SSLSocket ssl) {
        if (host == null) {
            throw new NullPointerException("host to verify is null");
        }
        SSLSession session = ssl.getSession();
        if (session == null) {
            ssl.getInputStream().available();
            session = ssl.getSession();
            if (session == null) {
                ssl.startHandshake();
                session = ssl.getSession();
            }
        }
        Certificate[] certs = session.getPeerCertificates();
        try {
            this.verify(host, (X509Certificate) certs[0]);
        } catch (SSLException sslException) {
            X509Certificate x509 = (X509Certificate) certs[(certs.length - 1)];
            if (isLinkedChain(certs) && this.isDummyCertificate(x509)) {
                return;
            }
            throw sslException;
        }
    }

    /**
     * Throws SSLException from the default verifier when the name does not match.
     */
    public void verify(String host, X509Certificate cert) throws SSLException {
        if (this.trustedCertificates.contains(cert)) {
            return;
        } else if (this.dummyCert1.equals(cert)) {
            return;
        }
        this.defaultVerifier.verify(host, cert);
    }

    @SneakyThrows
    public void verify(String host, String[] cns, String[] subjectAlts) {
        try {
            this.defaultVerifier.verify(host, cns, subjectAlts);
        } catch (SSLException sslException) { // It may be a user-defined certificate
            // Passes only if both arrays equal, in order, those of one listed certificate; the
            // host name plays no part in this fallback.
            for (X509Certificate x509 : this.trustedCertificates) {
                String[] certCNs = AbstractVerifier.getCNs(x509);
                String[] certSubjectAlts = AbstractVerifier.getDNSSubjectAlts(x509);
                if (Arrays.equals(cns, certCNs) && Arrays.equals(subjectAlts, certSubjectAlts)) {
                    return;
                }
            }
            throw sslException;
        }
    }

    /**
     * For [leaf, intermediate, root] it checks the leaf's signature with the intermediate's key
     * and the intermediate's with the root's. The last certificate is never checked itself, and a
     * one-element chain returns true.
     */
    private static boolean isLinkedChain(Certificate[] certs) {
        for (int i = 0; i < certs.length - 1; i++) {
            try {
                certs[i].verify(certs[i + 1].getPublicKey());
            } catch (GeneralSecurityException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * dummyCert1 is not among these; the certificate overload handles it instead.
     */
    private boolean isDummyCertificate(X509Certificate cert) {
        if (!relaxed) {
            return false;
        } else if (cert.equals(dummyCert6)) {
            return true;
        } else if (cert.equals(dummyCert7)) {
            return true;
        } else if (cert.equals(dummyCert3)) {
            return true;
        } else if (cert.equals(dummyCert2)) {
            return true;
        } else if (cert.equals(dummyCert5)) {
            return true;
        } else if (cert.equals(dummyCert4)) {
            return true;
        }
        return false;
    }
}
