package com.ixdaria.sharepoint;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

/**
 * Accepts a session if a peer certificate, linked by signatures down to the leaf, verifies under any
 * given public key.
 */
public class CertificateChainVerifier implements CertificateVerifier
{
	public boolean verify(PublicKey[] pubKeys, SSLSession session)
	{
		if(DEBUG)
		{
			System.out.println("[CAVerifier.verify] Start");
		}

		boolean result = false;

		// With no keys configured, the result is always true.
		if(pubKeys == null || pubKeys.length == 0)
		{
			// no public key defined, nothing to check
			result = true;
		}
		else if(session == null)
		{
			result = false;
		}
		else
		{
			try
			{
				Certificate[] certs = session.getPeerCertificates();

				// A session with no peer certificates is rejected.
				if(certs == null || certs.length < 1)
				{
					return false;
				}
				else
				{
					for(int i = 0; i < certs.length; i++)
					{
						// A certificate that is not X509 throws here, and the outer catch returns
						// false.
						X509Certificate cert = (X509Certificate)certs[i];
						cert.checkValidity();

						// Each certificate after the leaf must be a CA and have signed the one before it.
						if(i > 0)
						{
							if(cert.getBasicConstraints() < 0)
							{
								break;
							}
							try
							{
								certs[i - 1].verify(cert.getPublicKey());
							}
							catch(Exception ex)
							{
								if(DEBUG)
								{
									ex.printStackTrace();
								}
								break;
							}
						}

						for(int j = 0; j < pubKeys.length; j++)
						{
							try
							{
								// Throws if the certificate was not signed by this key, so the
								// next key is tried.
								cert.verify( pubKeys[j]);
								result = true;
								break;
							}
							catch(Exception ex)
							{ // not matched
								if(DEBUG)
								{
									ex.printStackTrace();
								}
							}
						}
						// The first match anywhere in the chain ends the search, not only on the
						// leaf.
						if(result)
						{
							break;
						}
					}
					if(DEBUG)
					{
						if(!result)
						{
							System.out.println("[CAVerifier.verify] Public Key mismatch");
						}

						System.out.println("[CAVerifier.verify] End");
					}
				}
			}
			catch(Exception ex)
			{
				if(DEBUG)
				{
					ex.printStackTrace();
				}
				// Any failure to read the chain counts as no match.
				return false;
			}
		}
		return result;
	}
}
