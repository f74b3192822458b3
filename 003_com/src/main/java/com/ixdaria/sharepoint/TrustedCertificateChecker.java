/*
 * Stores the chain from the latest checkServerTrusted call in lastChain before any check runs.
 * getChain can therefore return that chain even when the check failed.
 */
package com.ixdaria.sharepoint;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts a chain when its leaf certificate equals a pinned one. Otherwise it falls back to the
 * superclass check.
 */
public class TrustedCertificateChecker extends CertificateAuthorities {

	private List trustedCerts = new ArrayList();
	
	private X509Certificate[] lastChain;
	
	/**
	 * A null certificate leaves no pins, so every chain goes to the superclass check.
	 */
	public TrustedCertificateChecker(X509Certificate trustedCert) {
		if (trustedCert != null) {
			trustedCerts = new ArrayList(1);
			trustedCerts.add(trustedCert);
		} else {
			trustedCerts = new ArrayList(0);
		}
	}
	
	/**
	 * The list is copied, so later changes to the caller's list do not affect pinning.
	 */
	public TrustedCertificateChecker(List collection) {
		if (collection != null && !collection.isEmpty()) {
			trustedCerts = new ArrayList(collection);
		} else {
			trustedCerts = new ArrayList(0);
			
		}
	}
	
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws SslException {
		lastChain = chain;
		if (chain.length > 0 && trustedCerts.contains(chain[0])) {
			return;
		}
				
		try {
			super.checkServerTrusted(chain, authType);
		} catch (CertificateException ce) {
			// A superclass failure is rethrown as an SslException that carries the rejected chain.
			throw new SslException(ce.getMessage(), ce, chain);
		}
	}
	
	public X509Certificate[] getChain() {
		return lastChain;
	}
}
