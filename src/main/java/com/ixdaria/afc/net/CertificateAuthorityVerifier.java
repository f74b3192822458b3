package com.ixdaria.afc.net;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

/**
 * Checks that a peer certificate of an SSL session is signed by one of the given public keys.
 */

public class CertificateAuthorityVerifier implements HttpApi
{
	/**
	 * Verify the CA of a Certificate matching the CA defined. Certificate can also be self-signed.
	 */
	public boolean verify(PublicKey[] pAuthorityPublicKeys, SSLSession pSslSession)
	{
		boolean bDebug = debugEnabled;
		if (bDebug)
		{
			System.out.println("[CAVerifier.verify] Start");
		}
		if (pAuthorityPublicKeys == null || pAuthorityPublicKeys.length == 0)
		{
			return true;
		}

		if (pSslSession == null)
		{
			return false;
		}

		Certificate[] lCerts;
		try
		{
			lCerts = pSslSession.getPeerCertificates();

			if (lCerts == null || lCerts.length < 1)
			{
				return false;
			}
			else
			{
				boolean bVerified = false;
				for (int i = 0; i < lCerts.length; i++)
				{
					bVerified = false;
					X509Certificate cert_i = (X509Certificate) lCerts[i];
					cert_i.checkValidity();
					// Each certificate after the leaf must be a CA and have signed the one before it.
					if (i > 0)
					{
						if (cert_i.getBasicConstraints() < 0)
						{
							break;
						}
						try
						{
							lCerts[i - 1].verify(cert_i.getPublicKey());
						}
						catch (Exception e)
						{
							break;
						}
					}
					for (int j = 0; j < pAuthorityPublicKeys.length; j++)
					{
						try
						{
							cert_i.verify(pAuthorityPublicKeys[j]);
							bVerified = true;
							break;
						}
						catch (Exception e)
						{
							if (bDebug)
							{
								e.printStackTrace();
							}
						}
					}
					if (bVerified)
					{
						break;
					}
				}
				if (bDebug)
				{
					if (!bVerified)
					{
						System.out.println("[CAVerifier.verify] Public Key mismatch");
					}
					System.out.println("[CAVerifier.verify] End");
				}
				return bVerified;
			}
		}
		catch (Exception e)
		{
			if (bDebug)
			{
				e.printStackTrace();
			}

			return false;
		}
	}
}
