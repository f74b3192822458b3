package com.ixdaria.afc.net;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.DefaultHostnameVerifier;

/**
 * A hostname verifier which skips the host name check for known certificates.
 */
public class CertificateHostnameVerifier implements HostnameVerifier {
  private final DefaultHostnameVerifier nameVerifier = new DefaultHostnameVerifier();
  private final List<X509Certificate> trustedCertificates;
  private final X509Certificate pinnedCertificate;
  private final boolean verifyChain;
  
  public CertificateHostnameVerifier() {
    this(true);
  }

  public CertificateHostnameVerifier(List<X509Certificate> certificates) {
    this.trustedCertificates = Collections.unmodifiableList(certificates);
    this.verifyChain = false;
    this.pinnedCertificate = null;
  }

  public CertificateHostnameVerifier(boolean verifyChain) {
    this.trustedCertificates = Collections.unmodifiableList(new ArrayList<X509Certificate>());
    this.verifyChain = verifyChain;
    this.pinnedCertificate = RelaxedX509TrustManager.loadNotSecureCertificate();
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    try {
      Certificate[] certs = session.getPeerCertificates();
      if (verifyChain && RelaxedX509TrustManager.isBuiltInCertificate((X509Certificate)certs[certs.length - 1])) {
        return true;
      }
      
      checkCertificate(hostname, (X509Certificate)certs[0]);
      return true;
    } catch (SSLException e) {
      return false;
    }
  }
  
  public void checkCertificate(String hostname, X509Certificate certificate) throws SSLException {
    if (trustedCertificates != null && trustedCertificates.contains(certificate)) return;
    if (verifyChain && pinnedCertificate.equals(certificate)) return;
    
    nameVerifier.verify(hostname, certificate);
  }
}
