package com.ixdaria.afc.cloud;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import com.ixdaria.afc.net.RelaxedX509TrustManager;

/**
 * Trust manager that accepts a server chain whose leaf is one of the given certificates,
 * otherwise it falls back to the inherited check.
 */
public class CertificateTrustManager extends RelaxedX509TrustManager
{

    private ArrayList<X509Certificate> trustedCerts = new ArrayList<X509Certificate>();

    private X509Certificate chain[] = null;

    public CertificateTrustManager(X509Certificate cert)
    {
        this.trustedCerts.add(cert);
    }

    public CertificateTrustManager(ArrayList<X509Certificate> certs)
    {
        this.trustedCerts.addAll(certs);
    }

    @Override
    public void checkServerTrusted( X509Certificate chain[], String authType ) throws CertificateException
    {
        this.chain = chain;

        if (chain.length > 0 && this.trustedCerts.contains(chain[0]))
        {
            return;
        }

        super.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getServerChain()
    {
        return this.chain;
    }
}
