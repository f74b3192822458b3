package com.ixdaria.cbs.core.key;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

/**
 * One key entry of a keystore: its private key and certificate chain (NewSsl's JKS import).
 * Written for this build from that caller (in no file).
 */
public class KeyStoreEntry
{
	private final PrivateKey privateKey;
	private final X509Certificate[] certificateChain;

	/** Reads the entry under alias with the key password; an entry without a private key or chain fails. */
	public KeyStoreEntry(KeyStore keyStore, String alias, String password) throws GeneralSecurityException, SslKeyException
	{
		Key key = keyStore.getKey(alias, password != null ? password.toCharArray() : new char[0]);
		if (!(key instanceof PrivateKey))
		{
			throw new SslKeyException("Entry '" + alias + "' holds no private key");
		}
		Certificate[] chain = keyStore.getCertificateChain(alias);
		if (chain == null || chain.length == 0)
		{
			throw new SslKeyException("Entry '" + alias + "' has no certificate");
		}
		privateKey = (PrivateKey) key;
		certificateChain = new X509Certificate[chain.length];
		for (int i = 0; i < chain.length; i++)
		{
			certificateChain[i] = (X509Certificate) chain[i];
		}
	}

	public PrivateKey getPrivateKey()
	{
		return privateKey;
	}

	public X509Certificate[] getCertificateChain()
	{
		return certificateChain;
	}
}
