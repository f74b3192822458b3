/*
 * Decides whether a TLS peer chain is acceptable for a hostname. Acceptance is tried in this
 * order: a linked chain ending in a built-in certificate (only with verifyChain), a leaf in the
 * trusted list, the pinned certificate (only with verifyChain), and otherwise the Apache
 * DefaultHostnameVerifier name match. Both verify methods share this path, and each turns the
 * SSLException that signals rejection into false.
 */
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
    // With an explicit list, chain acceptance and the pinned certificate are both off, so only
    // leaves in the list skip the name check.
    this.trustedCertificates = Collections.unmodifiableList(certificates);
    this.verifyChain = false;
    this.pinnedCertificate = null;
  }

  public CertificateHostnameVerifier(boolean verifyChain) {
    this.trustedCertificates = Collections.unmodifiableList(new ArrayList<X509Certificate>());
    this.verifyChain = verifyChain;
    // The pinned certificate is read from RelaxedX509TrustManager when the verifier is built.
    this.pinnedCertificate = RelaxedX509TrustManager.loadNotSecureCertificate();
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    try {
      Certificate[] certs = session.getPeerCertificates();
      // certs[0] is the leaf; the last entry must be a built-in certificate and each entry must be
      // signed by the next. getPeerCertificates throws an SSLException subclass for an
      // unauthenticated peer, which ends in false.
      if (verifyChain && RelaxedX509TrustManager.isBuiltInCertificate((X509Certificate)certs[certs.length - 1]) && isLinked(certs)) {
        return true;
      }
      
      checkCertificate(hostname, (X509Certificate)certs[0]);
      return true;
    } catch (SSLException e) {
      return false;
    }
  }
  
  /**
   * The same check as verify(hostname, session) on a certificate chain the caller already holds
   * (peer certificate first), e.g. the report server's chain DownloadReport reads from its key
   * store. An empty chain or a non-X.509 peer certificate fails.
   */
  public boolean verify(String hostname, Certificate[] certs) {
    if (certs == null || certs.length == 0 || !(certs[0] instanceof X509Certificate)) return false;
    try {
      Certificate last = certs[certs.length - 1];
      if (verifyChain && last instanceof X509Certificate && RelaxedX509TrustManager.isBuiltInCertificate((X509Certificate)last) && isLinked(certs)) {
        return true;
      }

      checkCertificate(hostname, (X509Certificate)certs[0]);
      return true;
    } catch (SSLException e) {
      return false;
    }
  }

  /**
   * Verifies each certificate with the next one's public key; a single certificate counts as
   * linked, and any exception means the chain is not linked.
   */
  private static boolean isLinked(Certificate[] chain) {
    try {
      for (int i = 0; i + 1 < chain.length; i++) chain[i].verify(chain[i + 1].getPublicKey());
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public void checkCertificate(String hostname, X509Certificate certificate) throws SSLException {
    // contains relies on certificate equality, which compares encoded forms, so a listed leaf
    // skips the name check whatever hostname is given.
    if (trustedCertificates != null && trustedCertificates.contains(certificate)) return;
    if (verifyChain && pinnedCertificate.equals(certificate)) return;
    
    // Throws SSLException when no subject name or alternative name matches hostname.
    nameVerifier.verify(hostname, certificate);
  }
}
