/*
 * Accepts a certificate when one of its DNS or URI subject alternative names is a wildcard like
 * "*.example.com" that covers the host by exactly one extra label; otherwise it defers to
 * CertificateHostnameVerifier's own check.
 */
package com.ixdaria.sharepoint;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

class WildcardHostTrustManager extends CertificateHostnameVerifier
{
	WildcardHostTrustManager(ObjectNames sClusterName, List lstCaMaterial)
	{
		super(lstCaMaterial);
	}

	@Override
	public void verifyCertificate(String sHost, X509Certificate cert)
	{
		try
		{
			// getSubjectAlternativeNames returns null when the extension is absent. The resulting
			// NullPointerException is caught, and the inherited check decides.
			for (Iterator iterNames = cert.getSubjectAlternativeNames().iterator(); iterNames.hasNext();)
			{
				List nameEntry = (List) iterNames.next();
				if (nameEntry == null || nameEntry.size() < 2)
				{
					continue;
				}
				Object oName = nameEntry.get(0);
				if (!CertHostnameVerifier.dnsNameType.equals(oName) && !CertHostnameVerifier.uriNameType.equals(oName))
				{
					continue;
				}
				String sName = (String) nameEntry.get(1);
				if (sName == null || !sName.startsWith("*."))
				{
					continue;
				}
				// keep the leading dot so that only subdomains of the wildcard domain match
				String sSuffix = sName.substring(1);
				// Example: "*.example.com" gives suffix ".example.com". "a.example.com" matches,
				// while "example.com" does not end with it.
				if (!sHost.endsWith(sSuffix))
				{
					continue;
				}
				// the wildcard stands for exactly one label
				String sLabel = sHost.substring(0, sHost.length() - sSuffix.length());
				// "x.a.example.com" leaves label "x.a", which contains a dot and is skipped.
				if (sLabel.isEmpty() || sLabel.indexOf('.') >= 0)
				{
					continue;
				}
				return;
			}
		}
		catch (Throwable ex)
		{
		}
		super.verifyCertificate(sHost, cert);
	}
}
