// Written for this build: the host name check of JvmSocketFactory's SSL sessions (new SessionHostnameVerifier(checkCaChain)); members taken from its caller, the name check is Apache HttpClient's.
package com.ixdaria.afc.net;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.DefaultHostnameVerifier;

/**
 * Checks that the peer certificate of a session names the host (subject alternative names, else
 * the common name, as Apache HttpClient's DefaultHostnameVerifier does). With checkCaChain the
 * peer's certificate chain must also lead to a root the JVM's default trust store trusts (the
 * factory's sockets trust every certificate, so this is where the chain is checked).
 */
public class SessionHostnameVerifier implements HostnameVerifier
{
	private final DefaultHostnameVerifier nameVerifier = new DefaultHostnameVerifier();
	private final boolean checkCaChain;

	public SessionHostnameVerifier(boolean checkCaChain)
	{
		this.checkCaChain = checkCaChain;
	}

	@Override
	public boolean verify(String hostname, SSLSession session)
	{
		if (session == null || !nameVerifier.verify(hostname, session))
		{
			return false;
		}
		return !checkCaChain || isChainTrusted(session);
	}

	private static boolean isChainTrusted(SSLSession session)
	{
		try
		{
			Certificate[] certs = session.getPeerCertificates();
			if (certs == null || certs.length == 0)
			{
				return false;
			}
			X509Certificate[] chain = new X509Certificate[certs.length];
			for (int i = 0; i < certs.length; i++)
			{
				chain[i] = (X509Certificate) certs[i];
			}
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers())
			{
				if (tm instanceof X509TrustManager)
				{
					// "UNKNOWN": the key exchange is not known here, so only the chain and the
					// certificate's signature use are checked.
					((X509TrustManager) tm).checkServerTrusted(chain, "UNKNOWN");
					return true;
				}
			}
			return false;
		}
		catch (SSLPeerUnverifiedException e)
		{
			return false;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
