/*
 * Decides whether a TLS peer may be accepted for a host name by examining only the first
 * certificate of the peer chain. verify takes the host name, or the session's peer host when that
 * name is null, and hands the session's peer certificates to matchesCertificates; it turns any
 * exception into false. matchesCertificates accepts at once when that certificate equals one of
 * four certificates loaded from CertificateLoader when the class initializes. Otherwise it tries
 * each subject CN from getCommonNames, then each DNS or URI subject alternative name, against the
 * host through matchesWildcardName, and stops at the first match.
 */
package com.ixdaria.afc.net;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.crypto.NoSuchPaddingException;
import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public class HostnameMatcher implements SslDebugConfig, HostnameVerifier 
{
	/**
	 * Loaded once in the static block and shared by all instances; a null field never equals a
	 * peer certificate, so it simply grants nothing.
	 */
	private static X509Certificate intermediateCertificate = null;
	private static X509Certificate rootCertificate = null;
	private static X509Certificate crossCertificate = null;
	private static X509Certificate caCertificate = null; 
	
	/**
	 * Tags that getSubjectAlternativeNames puts first in each entry: 2 marks a dNSName and 6 a
	 * uniformResourceIdentifier, and Integer.equals compares them by value.
	 */
	private static final Integer dnsNameType = new Integer(2);
	private static final Integer uriNameType = new Integer(6);
	
	static
	{
		// Load the trusted certificates when the class is loaded
		try
		{
			// Any of the five checked exceptions is rethrown as RuntimeException, which fails
			// class initialization; after a load error no HostnameMatcher can be built, nor any
			// factory that creates one in a field initializer.
			caCertificate = CertificateLoader.loadCaCertificate();
			intermediateCertificate = CertificateLoader.loadIntermediateCertificate();
			rootCertificate = CertificateLoader.loadRootCertificate();
			crossCertificate = CertificateLoader.loadCrossCertificate();
		}
		
		catch(CertificateException e)
		{
			throw (new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", e));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw (new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", e));
		}
		catch (InvalidKeySpecException e)
		{
			throw (new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", e));
		}
		catch (NoSuchPaddingException e)
		{
			throw (new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", e));
		}
		catch (InvalidKeyException e)
		{
			throw (new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", e));
		}
	}

	public HostnameMatcher()
	{
	}
	
	public boolean matchesCertificates(String sHostName, Certificate[] aoJava14Certs) throws CertificateParsingException {
		// A null or empty chain gives false, never an exception.
		if((aoJava14Certs == null) || (aoJava14Certs.length < 1)) {
		  return (false);
		}

		// Only the peer's own certificate names the host; the rest of the chain belongs to its issuers
		X509Certificate javax509cert = (X509Certificate)(aoJava14Certs[0]);

	    Collection<List<?>> oCollection;

		// Verify a SubjectDN or a SubjectAlternativeName is equal to the hostname
		if(javax509cert != null) {
			
			if(debugEnabled) {
				System.out.println("[HostnameVerifierJVM14.verify] SubjectDN='" + javax509cert.getSubjectDN().toString() + "'");
				System.out.println("[HostnameVerifierJVM14.verify] IssuerDN=" + javax509cert.getIssuerDN().toString() + "'");
				System.out.println("[HostnameVerifierJVM14.verify] PublicKey=" + javax509cert.getPublicKey().toString() + "'");
			}
			
			List<String> commonNames = getCommonNames(javax509cert);
			
			if (debugEnabled)
				System.out.println("[HostnameVerifierJVM14.verify]Common names : " + commonNames);
			
			// Pre-grant this if the peer cert has the trusted server cert
			boolean trustedSSLCertMatched = javax509cert.equals(rootCertificate);
			
			// Certificate.equals compares encoded forms, so the leaf must be byte for byte one of
			// the loaded certificates, tried in the order root, intermediate, CA, cross.
			if(!trustedSSLCertMatched) {
				trustedSSLCertMatched = javax509cert.equals(intermediateCertificate);		
			}
			
			if(!trustedSSLCertMatched) {
				trustedSSLCertMatched = javax509cert.equals(caCertificate);
			}
			
			if(!trustedSSLCertMatched) {
				trustedSSLCertMatched = javax509cert.equals(crossCertificate);
			}
						
			// A match here returns true before any CN or alternative name is examined, whatever
			// sHostName is.
			if(trustedSSLCertMatched) {
				return (true);
			}
			
			for(String sCommonName : commonNames) {
				if(matchesWildcardName(sCommonName, sHostName)) {
					if(verboseEnabled) {
				    	System.out.println("[HostnameVerifierJVM14.verify]Matched the hostname on the cert");
				    }
					
					return (true);
				}
			}

			// Returns null when the certificate has no alternative-name extension; a malformed
			// extension throws CertificateParsingException out of this method, which verify turns
			// into false.
			oCollection = javax509cert.getSubjectAlternativeNames();
			  
			if (oCollection != null) {
				Iterator<List<?>> oIterator = oCollection.iterator();	  
		  			  
			  	while(oIterator.hasNext()) {
					List<?> oEntryList = (List<?>)(oIterator.next());
					
					if(verboseEnabled) {
						System.out.println("[HostnameVerifierJVM14.verify] Verifying subject alternative names " + oEntryList.toString());
			        }
					
					// An entry carries its tag at index 0 and its value at index 1, so a shorter
					// list cannot be matched.
					if(oEntryList.size() < 2) {
						continue;
					}
					
					Object oType = oEntryList.get(0);
					
					if(verboseEnabled) {
						System.out.println("[HostnameVerifierJVM14.verify] Object name type " + oType.toString());
					}
					
					if((dnsNameType.equals(oType)) || (uriNameType.equals(oType))) {
						// For tags 2 and 6 the value is a String, and a URI entry is compared as a
						// whole string, the same way as a DNS name.
						String spec = (String)(oEntryList.get(1));			
						
						if(verboseEnabled) {
							System.out.println("[HostnameVerifierJVM14.verify] Alternative name " + spec + ", sHostName " + sHostName);
						}
						
						if(matchesWildcardName(spec, sHostName)) {
							if(verboseEnabled) {
								System.out.println("[HostnameVerifierJVM14.verify]Matched the alternative name '" + spec + "' in certficate extension");
						    }
							
							return(true);
						}		
					}
				}
			}		
		}
		
		return (false);
	}
	
	/**
	 * Parses the subject in RFC 2253 form and collects the CN values that decode as Strings;
	 * LdapName.getRdns lists RDNs from the right end of that string, which sets the order in which
	 * matchesCertificates tries them.
	 */
	private static List<String> getCommonNames(X509Certificate oCert) {
		List<String> names = new ArrayList<String>();
		
		try {
			LdapName oName = new LdapName(oCert.getSubjectX500Principal().getName(X500Principal.RFC2253));
			
			for(Rdn oRdn : oName.getRdns()) {
				// A CN written as a hex-encoded value comes back as a byte array and is skipped.
				if("CN".equalsIgnoreCase(oRdn.getType()) && (oRdn.getValue() instanceof String)) {
					names.add((String)(oRdn.getValue()));
				}
			}
		}
		catch(InvalidNameException e) {
			// A subject that cannot be parsed yields an empty list, which leaves only the
			// alternative names to match.
			if(debugEnabled) {
				e.printStackTrace();
			}
		}
		
		return (names);
	}
	
	@Override
	public boolean verify(String sHostName, SSLSession oSSLSession) {
		if(debugEnabled) {
			System.out.println("[HostnameVerifierJVM14.verify] Start");
		}
		
		// A null session is rejected before any call is made on it.
		if(oSSLSession == null) {
			return (false);
		}
		
		if(verboseEnabled) {
			System.out.println("[HostnameVerifierJVM14.verify] sHostName=" + sHostName + " SSLSession=" + oSSLSession.toString() + " Host=" + oSSLSession.getPeerHost());
		}
		
		// Verify the peer's certificate
		try {
			// When the caller passes no expected name, the host the session was opened to is used
			// instead.
			String sExpectedHost = (sHostName != null) ? sHostName : oSSLSession.getPeerHost();
			boolean result = this.matchesCertificates(sExpectedHost, oSSLSession.getPeerCertificates());
			
			if(debugEnabled) {
				System.out.println("[HostnameVerifierJVM14.verify] End");
			}

			return (result);
		}
		catch(CertificateParsingException cpe) {
			if(debugEnabled) {
				cpe.printStackTrace();
			}

			return (false);
		}
		catch(Exception e) {
			if(debugEnabled) {
				e.printStackTrace();
			}

			return (false);
		}
	}
	
	/**
	 * Compares without regard to case, and a null on either side gives false.
	 */
	private static boolean matchesWildcardName(String aSubjectName, String aTargetHostName) {		
		if ((aSubjectName != null) && (aTargetHostName != null)) {
			// Check the '*' wildcard. This special case only works at the beginning of the subject name!
			final boolean wildCardLabel = aSubjectName.startsWith("*.");

			if (wildCardLabel) {
				// For *.example.com the suffix is .example.com, 12 characters long.
				final String wildCardPrefix = aSubjectName.substring(1).toLowerCase(Locale.US);
			
				final String targetHostName = aTargetHostName.toLowerCase(Locale.US);
				final int labelLength = targetHostName.length() - wildCardPrefix.length();

				// The wildcard stands for exactly one non-empty label of the host name
				return ((labelLength > 0) && targetHostName.endsWith(wildCardPrefix)
					&& (targetHostName.lastIndexOf('.', labelLength - 1) < 0) && (wildCardPrefix.indexOf('.', 1) > 0));
			}
			else {
				// A name without a leading *. is compared exactly, so a * anywhere else, as in
				// w*.example.com, is literal text.
				return (aTargetHostName.equalsIgnoreCase(aSubjectName));
			}			
		}
		
		return (false);
	}	
}
