// Written for this build: the public key pinning check of JvmSocketFactory (new PublicKeyVerifier().verifyPublicKeys(keys, session)); members taken from its caller.
package com.ixdaria.afc.net;

import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.net.ssl.SSLSession;

/**
 * Passes a session when one of its peer certificates is signed by one of the given public keys
 * (the keys a client pinned); no keys pass every session, no session or no certificates none.
 */
public class PublicKeyVerifier
{
	public PublicKeyVerifier()
	{
	}

	public boolean verifyPublicKeys(PublicKey[] keys, SSLSession session)
	{
		if (keys == null || keys.length == 0)
		{
			return true;
		}
		if (session == null)
		{
			return false;
		}
		Certificate[] certs;
		try
		{
			certs = session.getPeerCertificates();
		}
		catch (Exception e)
		{
			return false;
		}
		if (certs == null)
		{
			return false;
		}
		for (Certificate cert : certs)
		{
			for (PublicKey key : keys)
			{
				if (key == null)
				{
					continue;
				}
				try
				{
					cert.verify(key);
					return true;
				}
				catch (Exception e)
				{
					// not signed by this key: try the next
				}
			}
		}
		return false;
	}
}
