package com.ixdaria.afc.net;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

/**
 * Certificate verifier to ensure the SSL/TLS certificate chain is verified against the given public keys
 */
public class CaCertificateVerifier implements SslSettings {
  public boolean verifyPublicKeys(PublicKey[] keys, SSLSession session) {
    if (SslSettings.DEBUG) System.out.println("[CAVerifier.verify] Start");
    boolean result = false;
    if ( keys == null || keys.length == 0 ) {
        result = true; //No key specified = no verifying;
    } else if ( session == null ) {
        result = false; //Verification failed;
    } else {
      try {
        Certificate certificateList[] = session.getPeerCertificates();  //Peer certificates;
        if ( certificateList == null || certificateList.length < 1 ) {
            result = false; //Verification failed;
        } else {
          for (int i = 0; i < certificateList.length; i++) {
            X509Certificate certificate=(X509Certificate)certificateList[i];
            certificate.checkValidity();   //An expired or not yet valid certificate fails;
            if ( i > 0 ) {
              //Each certificate after the leaf must be a CA and have signed the one before it;
              if ( certificate.getBasicConstraints() < 0 ) break;
              certificateList[i - 1].verify(certificate.getPublicKey());
            }
            for (int j=0; j < keys.length; j++) {
              try {
                certificate.verify(keys[j]);   //Verify against public key;
                result = true;   //Public key match found;
                break;
              } catch (Exception e) {
                if (DEBUG) e.printStackTrace();
                //Continue checking other keys;
              }
            }
            if (result == true) break;  //If found, then stop;
          }
          if (SslSettings.DEBUG) {
            if (result == false) System.out.println("[CAVerifier.verify] Public Key mismatch");
            System.out.println("[CAVerifier.verify] End");
          }
        }
      } catch (Exception e) { 
        if (DEBUG) e.printStackTrace(); 
        result = false;
      }
    }
    return result;
  }
}
