// Written for this build from its caller (cbs.core.key.CertificateVerifier.collectChain compares a chain's self-signed certificates with the four built-in roots). The product's own root data is in no file and none is invented: the roots are the JDK's default trust store (the trust anchors of the default TrustManagerFactory), in a stable order (by subject name); a getter past the store's end gives null, which matches no certificate.
package com.ixdaria.afc.net;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The root certificates a certificate chain may end at: the JDK's default trusted roots, loaded
 * once.
 */
public class BuiltInRootCertificates
{
	private static List<X509Certificate> roots = null;

	private BuiltInRootCertificates()
	{
	}

	/** The JDK's default trusted roots, ordered by subject name; empty when the store cannot be read. */
	public static synchronized List<X509Certificate> getRootCertificates()
	{
		if (roots == null)
		{
			List<X509Certificate> list = new ArrayList<X509Certificate>();
			try
			{
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				for (TrustManager tm : tmf.getTrustManagers())
				{
					if (tm instanceof X509TrustManager)
					{
						list.addAll(Arrays.asList(((X509TrustManager) tm).getAcceptedIssuers()));
					}
				}
				list.sort(Comparator.comparing((X509Certificate c) -> c.getSubjectX500Principal().getName()));
			}
			catch (Exception e)
			{
				list.clear();
			}
			roots = Collections.unmodifiableList(list);
		}
		return roots;
	}

	private static X509Certificate getRootCertificate(int index)
	{
		List<X509Certificate> list = getRootCertificates();
		return index < list.size() ? list.get(index) : null;
	}

	public static X509Certificate getFirstRootCertificate()
	{
		return getRootCertificate(0);
	}

	public static X509Certificate getSecondRootCertificate()
	{
		return getRootCertificate(1);
	}

	public static X509Certificate getThirdRootCertificate()
	{
		return getRootCertificate(2);
	}

	public static X509Certificate getFourthRootCertificate()
	{
		return getRootCertificate(3);
	}
}
