// Written for this build: the bundled third-party root certificates SslManager.buildCertPath adds to the JDK's trusted roots. No certificate data is in any file: none are bundled (the chain is checked against the given CAs and the JDK cacerts only).
package com.ixdaria.afc.net;

import java.security.cert.X509Certificate;

/**
 * Certificates bundled with the product.
 */
public class CertificateStore
{
	/** Root certificates of third-party CAs trusted besides the JDK's: none bundled. */
	public static final X509Certificate[] THIRD_PARTY_ROOT_CERTS = new X509Certificate[0];

	private CertificateStore()
	{
	}
}
