package com.ixdaria.afc.net;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

public class CaChainVerifier implements SslDebugConfig {
  public CaChainVerifier() {
  }
  
  /**
   * Returns true when no keys are given, and false for a null session, no peer certificates, or
   * any error, an expired or not yet valid certificate included. Otherwise it returns true as soon
   * as a certificate in the chain, linked by CA signatures down to the leaf, the leaf included,
   * verifies against any key.
   */
  public boolean verifyCaChain(PublicKey[] aPublicKeys, SSLSession oSSLSession) {
	  if (debugEnabled) {
	      System.out.println("[CAVerifier.verify] Start");
	  }
	  
	  boolean verifyFlag = false;
	
	  if((aPublicKeys == null) || (aPublicKeys.length == 0)) {
		  return (true);
	  }
	  else if(oSSLSession == null) {
		  return (false);
	  }
	
	  // Verify the server certificates that were used for the SSL connection
	  try {
		  Certificate[] aoJava14Certs = oSSLSession.getPeerCertificates();
		
		  if((aoJava14Certs == null) || (aoJava14Certs.length < 1)) {
			  return (false);
		  }
		  else {
			  outer: for(int i = 0; i < aoJava14Certs.length; i++) {			  
				  X509Certificate javax509cert = (X509Certificate)(aoJava14Certs[i]);			  
				  javax509cert.checkValidity();
				  // Each certificate after the leaf must be a CA and have signed the one before it.
				  if(i > 0) {
					  if(javax509cert.getBasicConstraints() < 0) {
						  break;
					  }
					  try {
						  aoJava14Certs[i - 1].verify(javax509cert.getPublicKey());
					  }
					  catch(Exception e) {
						  break;
					  }
				  }
	
				  for(int m = 0; m < aPublicKeys.length; m++) {
					  PublicKey oPublicKey = aPublicKeys[m];
					
					  try {
						  // verify signals a mismatch by throwing, so a failure just moves on to
						  // the next key.
						  javax509cert.verify(oPublicKey);
						
						  verifyFlag = true;							
						  
						  break outer;
					  }
					  catch(Exception e) {
						  if(debugEnabled) {
							  e.printStackTrace();
						  }
					  }
				  }
			  }
		
			  if(debugEnabled) {
				  if(!verifyFlag) {
					  System.out.println("[CAVerifier.verify] Public Key mismatch");
				  }
				  System.out.println("[CAVerifier.verify] End");
			  }

			  return (verifyFlag);
		  }
	  }
	  catch(Exception e) {
		  if(debugEnabled) {
			  e.printStackTrace();
		  }
			
		  return (false);
	  }
  }
}
