/*
 * Decides whether a TLS peer's certificate chain fits a host name. verify takes the peer
 * certificates from the SSLSession and hands them to matchCertificates, which looks only at the
 * leaf. If trustBuiltIn is set, equality with one of the six CA certificates loaded by the static
 * block is enough. Failing that, the subject CN values and then the DNS and URI alternative names
 * are compared through matchHostName, which does case-insensitive equality and a limited
 * left-label wildcard. Any exception during verification yields false.
 */
package com.ixdaria.sharepoint;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Compare the host name in the cert with the one that connect to
 *
 */
public class CertHostnameVerifier implements CertificateVerifier, HostnameVerifier
{
	/**
	 * When true, a leaf equal to one of the six built-in CA certificates is accepted without any
	 * name check; the no-argument constructor leaves it false.
	 */
	private boolean trustBuiltIn = false;

	public CertHostnameVerifier()
	{
		this(false);
	}

	public CertHostnameVerifier(boolean trustBuiltin)
	{
		this.trustBuiltIn = trustBuiltin;
	}

	/**
	 * Returns true as soon as the first (leaf) certificate equals a built-in CA certificate or
	 * has a matching subject CN or DNS or URI alternative name.
	 * A null or empty array gives false. Every element must be an
	 * X509Certificate, or the cast throws.
	 */
	public boolean matchCertificates(String sHostName, Certificate[] pCertArray) throws CertificateParsingException
	{
		// Stays false unless a built-in or CN match sets it; an alternative-name match returns
		// directly instead.
		boolean bMatched = false;
		if (null == pCertArray || pCertArray.length < 1)
        {
			return bMatched;
		}

		for (int i = 0; i < pCertArray.length; i++)
		{
			X509Certificate pCert = (X509Certificate) pCertArray[i];
			// This logging runs before the leaf-only skip, so it prints every certificate in the
			// chain, issuers included.
			if (debugEnabled)
			{
				System.out.println("[HostnameVerifierJVM14.verify] SubjectDN='" + pCert.getSubjectX500Principal().getName() + "'");
				System.out.println("[HostnameVerifierJVM14.verify] IssuerDN=" + pCert.getIssuerX500Principal().getName() + "'");
				System.out.println("[HostnameVerifierJVM14.verify] PublicKey=" + pCert.getPublicKey().toString() + "'");
			}

			// Only the leaf certificate identifies the peer; the rest of the chain is its issuers
			if (i > 0)
			{
				continue;
			}

			// Accept the certificate directly if it is one of the built-in CA certificates
			if (this.trustBuiltIn)
			{
				// Certificate.equals compares encoded forms, so only a byte-identical certificate
				// matches; the order of the six checks does not change the result.
				bMatched = pCert.equals(caCertThird);

				if (!bMatched)
				{
					bMatched = pCert.equals(caCertFourth);
				}

				if (!bMatched)
				{
					bMatched = pCert.equals(caCertSecond);
				}

				if (!bMatched)
				{
					bMatched = pCert.equals(caCertFirst);
				}

				if (!bMatched)
				{
					bMatched = pCert.equals(caCertSixth);
				}

				if (!bMatched)
				{
					bMatched = pCert.equals(caCertFifth);
				}

				if (bMatched)
				{
					// The break ends the loop with bMatched true; without a built-in match the
					// same leaf goes on to the name checks below.
					break;
				}
			}

                        if(!matchCommonNames(pCert, sHostName))
                        {
                            //There is no match found on Subject CN attribute (plain or wildcard).

                            //Look for alternative name
                            Collection ac = pCert.getSubjectAlternativeNames();

                            //Check subject alternative names
                            if(ac != null)
                            {
                                    Iterator iter = ac.iterator();
                                    while(iter.hasNext())
                                    {
                                    	
                                            // Each entry from getSubjectAlternativeNames is a list
                                            // whose first element is the Integer name type and
                                            // whose second is the value.
                                            List n = (List)iter.next();
                                            
                                            if(traceEnabled)
                                            {
                                            	System.out.println("[HostnameVerifierJVM14.verify] Verifying subject alternative names " + n.toString());
                                            }
                                            
                                            if (n.size() < 2) continue;

		                            Object o = n.get(0);
		                            
		                            if(traceEnabled)
		                            {
		                                    System.out.println("[HostnameVerifierJVM14.verify] Object name type " + o.toString());
		                            }
		
		                            // Integer.equals compares values, so only entries of type 2 or
		                            // 6 qualify; other types, such as IP addresses (type 7), are
		                            // never compared.
		                            if(dnsNameType.equals(o) || uriNameType.equals(o))
		                            {
		                                    // For DNS and URI entries the JDK supplies the value
		                                    // as a String, so this cast holds.
		                                    String sAltName = (String)n.get(1);
		
		                                    if(traceEnabled)
		                                    {
		                                            System.out.println("[HostnameVerifierJVM14.verify] Alternative name " + sAltName + ", sHostName " + sHostName);
		                                    }
		
		                                    if( matchHostName(sAltName, sHostName) )
		                                    {
		                                            if (traceEnabled)
		                                            {
		                                                    System.out.println("[HostnameVerifierJVM14.verify]Matched the alternative name '" + sAltName + "' in certficate extension");
		                                            }
		
		                                            return true;
		                                    }
		                            }
                                    }
                            }
                        }
                        else
                        {
                            if (traceEnabled)
                                System.out.println("[HostnameVerifierJVM14.verify]Match the hostname on the cert");

                            bMatched = true;
                            break;
                        }
                }

		// Reached when no name matched, or after a CN or built-in match broke out of the loop.
		return bMatched;
	}

    /**
    * Verify the host name against the peer certificates of the session.
    */
	@Override
	public boolean verify(String sHostName, SSLSession pSession)
	{
		if (debugEnabled)
			System.out.println("[HostnameVerifierJVM14.verify] Start");

		boolean bMatched = true;

		if (pSession == null)
		{
			return false;
		}

		if (traceEnabled)
		{
			System.out.println("[HostnameVerifierJVM14.verify] sHostName=" + sHostName + " SSLSession=" + pSession.toString() + " Host=" + pSession.getPeerHost());
		}

		try
		{
			// getPeerCertificates throws when the peer was not authenticated; that, like a failed
			// cast or parse inside matchCertificates, lands in the catch below and yields false.
			Certificate[] pCertArray = pSession.getPeerCertificates();
			bMatched = matchCertificates(sHostName, pCertArray);
		}
		catch (Exception e)
		{
			if (debugEnabled)
			{
				e.printStackTrace();
			}

			return false;
		}

		if (debugEnabled)
			System.out.println("[HostnameVerifierJVM14.verify] End");

		return bMatched;
	}

    /**
    * Compare the host name with the one in the alternative name. Here we support
    * the certificate has '*.xxx.xxx' alternative name.
    */
        public static boolean matchHostName(String sName, String sHostName)
        {
            if(sName == null || sHostName == null){
                return false;
            }

            // Lower-casing with Locale.US keeps the comparison independent of the default locale,
            // where for instance Turkish rules map 'I' differently.
            String sLowerName = sName.toLowerCase(Locale.US);
            String sLowerHost = sHostName.toLowerCase(Locale.US);

            int iWildcard = sLowerName.indexOf('*');
            if (iWildcard < 0)
            {
                // Without a star, the two names must be equal after lower-casing.
                return sLowerHost.equals(sLowerName);
            }

            // wildcard in the name: only allowed in the left-most label, once
            int iNameDot = sLowerName.indexOf('.');
            // A pattern is rejected unless its star lies in the first label, appears once, and is
            // followed by at least two labels: "*.example.com" passes, while "*.com" and "a.*.com"
            // do not.
            if (iNameDot < 0 || iWildcard > iNameDot || sLowerName.indexOf('*', iWildcard + 1) > -1
                    || sLowerName.indexOf('.', iNameDot + 1) < 0)
            {
                return false;
            }

            int iHostDot = sLowerHost.indexOf('.');
            // A host with no dot has no domain part to compare, so it cannot match a wildcard
            // pattern.
            if (iHostDot < 0)
            {
                return false;
            }

            // check the domain name part
            if (!sLowerHost.substring(iHostDot).equals(sLowerName.substring(iNameDot)))
            {
                return false;
            }

            // check the left-most label
            String sHostLabel = sLowerHost.substring(0, iHostDot);
            // Example: "f*z.example.com" against "foobaz.example.com" gives label "foobaz", prefix
            // "f" and suffix "z", so it matches. The length test stops prefix and suffix from
            // overlapping: "ab*ba" against label "aba" fails because 3 is less than 4, even though
            // startsWith and endsWith both hold.
            String sPrefix = sLowerName.substring(0, iWildcard);
            String sSuffix = sLowerName.substring(iWildcard + 1, iNameDot);
            return sHostLabel.length() >= sPrefix.length() + sSuffix.length()
                    && sHostLabel.startsWith(sPrefix) && sHostLabel.endsWith(sSuffix);
        }

        private static boolean matchCommonNames(X509Certificate pCert, String sHostName)
        {
            try
            {
                // The subject is rendered in RFC 2253 form and parsed back into RDNs; any CN whose
                // value is a String is tried, so a subject with several CNs matches if any one
                // does, and non-string values are skipped.
                LdapName pName = new LdapName(pCert.getSubjectX500Principal().getName());
                for (Rdn pRdn : pName.getRdns())
                {
                    if ("CN".equalsIgnoreCase(pRdn.getType()) && pRdn.getValue() instanceof String
                            && matchHostName((String) pRdn.getValue(), sHostName))
                    {
                        return true;
                    }
                }
            }
            catch (InvalidNameException e)
            {
                // A subject that cannot be parsed counts as no match rather than as an error.
                return false;
            }
            return false;
        }

        /**
         * The six CA certificates are loaded once at class initialization and used only for the
         * equality checks in matchCertificates.
         */
        private final static X509Certificate caCertFirst;

	private final static X509Certificate caCertSecond;

	private final static X509Certificate caCertThird;

	private final static X509Certificate caCertFourth;

	private final static X509Certificate caCertFifth;

	private final static X509Certificate caCertSixth;

	/**
	 * If any load throws, the RuntimeException escapes the static initializer, so the JVM reports
	 * ExceptionInInitializerError and the class cannot be used.
	 */
	static
	{
		try
		{
			caCertFirst = CertificateAuthorities.getFirstCaCert();
			caCertSecond = CertificateAuthorities.getSecondCaCert();
			caCertThird = CertificateAuthorities.getThirdCaCert();
			caCertFourth = CertificateAuthorities.getFourthCaCert();
			caCertFifth = CertificateAuthorities.getFifthCaCert();
			caCertSixth = CertificateAuthorities.getSixthCaCert();
		}
		catch (CertificateException pException)
		{
			throw new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", pException);
		}
	}

	/**
	 * Subject alternative name of type 2 (DNS Name).
	 */
	public static final Integer dnsNameType = Integer.valueOf(2);

	/**
	 * Subject alternative name of type 6 (Uniform Resource Identifier).
	 */
	public static final Integer uriNameType = Integer.valueOf(6);
}
