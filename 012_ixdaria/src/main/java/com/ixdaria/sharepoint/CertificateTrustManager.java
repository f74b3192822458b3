/*
 * Accepts a server chain when its first certificate equals one given at construction, and
 * otherwise defers to the inherited check, rethrowing its failure as a CertificateChainException
 * that carries the rejected chain.
 */
package com.ixdaria.sharepoint;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class CertificateTrustManager extends BaseTrustManager {

    private List<X509Certificate> trustedList = new ArrayList<X509Certificate>();
    /**
     * Set at the start of each check, so it holds the chain even when that check fails.
     */
    private X509Certificate[] lastChain;

    public CertificateTrustManager(X509Certificate cert) {
        super();

        if (cert != null) {
            this.trustedList = new ArrayList<X509Certificate>(1);
            this.trustedList.add(cert);
        } else {
            this.trustedList = new ArrayList<X509Certificate>(0);
        }
    }

    public CertificateTrustManager(List<X509Certificate> list) {
        super();

        // A null or empty list leaves only the inherited check; a non-empty one is copied.
        if (list != null && !list.isEmpty()) {
            this.trustedList = new ArrayList<X509Certificate>(list);
        } else {
            this.trustedList = new ArrayList<X509Certificate>(0);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateChainException {

        this.lastChain = chain;

        // Only the leaf at index 0 is matched; an empty chain goes straight to the inherited
        // check.
        if (chain.length > 0 && this.trustedList.contains(chain[0])) {
            return;
        }

        try {
            super.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw new CertificateChainException(e.getMessage(), e, chain);
        }
    }

    public X509Certificate[] getLastChain() {
        return this.lastChain;
    }
}
