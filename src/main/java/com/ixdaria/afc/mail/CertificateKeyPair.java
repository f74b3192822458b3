/*
 * Holds a certificate chain together with a key; both are set once by the package-private
 * constructor and returned as given.
 */
package com.ixdaria.afc.mail;

import java.security.Key;
import java.security.cert.Certificate;

class CertificateKeyPair
{
	Certificate[] certificateChain = null;

	Key key = null;

	CertificateKeyPair(Certificate[] certificateChain, Key key)
	{
		this.certificateChain = certificateChain;
		this.key = key;
	}

	public Certificate[] getCertificateChain()
	{
		return certificateChain;
	}

	public Key getKey()
	{
		return key;
	}

}
