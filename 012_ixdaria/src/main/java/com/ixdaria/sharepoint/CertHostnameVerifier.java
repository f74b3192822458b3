package com.ixdaria.sharepoint;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier that accepts a peer when the leaf certificate's subject CN or DNS/IP alternative
 * name matches the host, and in strict mode also when the leaf certificate equals one of six built-in
 * CAs.
 */
public class CertHostnameVerifier implements PeerVerifier, HostnameVerifier {
	private boolean strictMode;
	static private final X509Certificate trustedCa1;
	static private final X509Certificate trustedCa2;
	static private final X509Certificate trustedCa3;
	static private final X509Certificate trustedCa4;
	static private final X509Certificate trustedCa5;
	static private final X509Certificate trustedCa6;
	public final static Integer dnsNameType;
	public final static Integer ipNameType;

	static {
		try {
			trustedCa1 = TrustedCertificates.getTrustedCa1();
			trustedCa2 = TrustedCertificates.getTrustedCa2();
			trustedCa3 = TrustedCertificates.getTrustedCa3();
			trustedCa4 = TrustedCertificates.getTrustedCa4();
			trustedCa5 = TrustedCertificates.getTrustedCa5();
			trustedCa6 = TrustedCertificates.getTrustedCa6();
		}
		catch (CertificateException ce) {
			throw new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", ce);
		}
		catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", e);
		}
		catch (InvalidKeySpecException ie) {
			throw new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", ie);
		}
		catch (NoSuchPaddingException ne) {
			throw new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", ne);
		}
		catch (InvalidKeyException ke) {
			throw new RuntimeException("[HostnameVerifierJVM14.<init>] Error initializing CA certificates", ke);
		}
		// These are the X.509 GeneralName tags: 2 is dNSName and 6 is iPAddress, as returned by
		// getSubjectAlternativeNames().
		dnsNameType = new Integer(2);
		ipNameType = new Integer(6);
	}
	
	public CertHostnameVerifier() {
		this(false);
	}

	public CertHostnameVerifier(boolean sStrict) {
		strictMode = sStrict;
	}

	/**
	 * 	return T/F if the hostname match those on the certificates.
	 * So the alternative host names are included and wild cast are also included.    						<p>
	 * 
	 * In strict mode a certificate equal to one of the trusted CA certificates is accepted as well.
	 */
	public boolean matchCertificates(String sHostName, Certificate certs[]) throws CertificateParsingException {
		// A missing or empty chain never matches.
		if (certs == null || certs.length < 1) {
			return false;
		}
		
		boolean match = false;
		
		for (int i = 0; i < 1; i++) {
			// Only the leaf certificate, which identifies the peer, is tried.
			X509Certificate cert = (X509Certificate) certs[i];

			if (DEBUG) {
				System.out.println("[HostnameVerifierJVM14.verify] SubjectDN='" + cert.getSubjectDN().toString() + "'");
				System.out.println("[HostnameVerifierJVM14.verify] IssuerDN=" + cert.getIssuerDN().toString() + "'");
				System.out.println("[HostnameVerifierJVM14.verify] PublicKey=" + cert.getPublicKey().toString() + "'");
			}

			String sDN = cert.getSubjectDN().toString();
			// Lowercased with a fixed locale so the "cn=" prefix test and the host comparison do
			// not depend on the default locale.
			sDN = sDN.toLowerCase(java.util.Locale.US);

			// An exact match against a built-in CA accepts the peer at once, before any name check
			// for this certificate.
			if (strictMode) {
				boolean isVerified = cert.equals(trustedCa3);
				
				if (!isVerified) {
					isVerified = cert.equals(trustedCa4);
				}
				
				if (!isVerified) {
					isVerified = cert.equals(trustedCa2);
				}								

				if (!isVerified) {
					isVerified = cert.equals(trustedCa1);
				}
				
				if (!isVerified) {
					isVerified = cert.equals(trustedCa6);
				}
				
				if (!isVerified) {
					isVerified = cert.equals(trustedCa5);
				}
				
				if (isVerified) {
					return true;
				}
			}
			// End of if (strictMode)
			
			// Process certificates whose common name does not match, using the alternative names
			if (!matchSubjectName(sDN, sHostName)) {
				
				/* check alternative names */
				Collection altNames = cert.getSubjectAlternativeNames();
				if (altNames != null) {
					Iterator iter = altNames.iterator();
					
					while (iter.hasNext()) {
						List item = (List) iter.next();

						if (DEBUG_MODE) {
							System.out.println("[HostnameVerifierJVM14.verify] Verifying subject alternative names " + item.toString());
						}
						
						// Each entry is a [type, value] list; shorter entries are skipped rather
						// than failing.
						if (item.size() < 2) {
							continue;
						}
						
						Object obj = item.get(0);

						if (DEBUG_MODE) {
							System.out.println("[HostnameVerifierJVM14.verify] Object name type " + obj.toString());
						}
						
						// Only DNS and IP entries are compared; other name types such as email or
						// URI are ignored.
						if (!dnsNameType.equals(obj) && !ipNameType.equals(obj)) {
							continue;
						}
						
						// For DNS and IP types the value is a String, so the cast holds for the
						// two types kept above.
						String sAlt = (String) item.get(1);
						
						if (DEBUG_MODE) {
							System.out.println("[HostnameVerifierJVM14.verify] Alternative name " + sAlt + ", sHostName " + sHostName);
						}
						
						if (matchHostPattern(sAlt, sHostName)) {
							
							if (DEBUG_MODE) {
								System.out.println("[HostnameVerifierJVM14.verify]Matched the alternative name '" + sAlt + "' in certficate extension");
							}

							return true;
						}
					}
				}
				// End of if (altNames != null)
			}
			else {
				if (DEBUG_MODE) {
					System.out.println("[HostnameVerifierJVM14.verify]Match the hostname on the cert");
				}								
				
				// A CN match ends the loop; an alternative-name match returns directly instead.
				match = true;
				
				break;
			}
		}
		// End of for (int i = 0; i < 1; i++)

		return match;
	}
	// End of matchCertificates(String, Certificate[])
	
	/**
	 * 	Core function of the HostnameVerifier interface.
	 */
	public boolean verify(String sHostName, SSLSession session) {
		if (DEBUG) {
			System.out.println("[HostnameVerifierJVM14.verify] Start");
		}

		if (session == null) {
			return false;
		}

		if (DEBUG_MODE) {
			System.out.println("[HostnameVerifierJVM14.verify] sHostName=" + sHostName + " SSLSession=" + session.toString() + " Host=" + session.getPeerHost());
		}

		try {
			// Any exception, including an unverified peer or a non-X.509 certificate failing the
			// cast, ends in false instead of propagating.
			boolean match = matchCertificates(sHostName, session.getPeerCertificates());

			if (DEBUG) {
				System.out.println("[HostnameVerifierJVM14.verify] End");
			}

			return match;
		} catch (Exception e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		}

		return false;
	}
	// End of verify(String, SSLSession)

	/**
	 * Matches a host name against a name that may hold a wildcard.
	 */
	public static boolean matchHostPattern(String pattern, String sHostName) {
		// Wildcards are allowed only as a whole leftmost label: "*.example.com" matches
		// "a.example.com" but not "example.com" or "a.b.example.com", and patterns like "a*.x.com"
		// or "*.*.com" never match.
		if ((pattern == null) || (sHostName == null)) {
			return false;
		}

		String sPattern = pattern.toLowerCase(Locale.US);
		String sHost = sHostName.toLowerCase(Locale.US);

		int ix = sPattern.indexOf("*");
		if (ix > -1) {
			if (ix != 0 || !sPattern.startsWith("*.") || sPattern.indexOf('*', 1) > -1) {
				return false;
			}
			String sDomain = sPattern.substring(1);
			// The remaining domain must hold a further dot, so "*.com" is refused; with
			// "*.example.com", sDomain ".example.com" has one at index 8.
			if (sDomain.indexOf('.', 1) < 0 || !sHost.endsWith(sDomain)) {
				return false;
			}
			String sLabel = sHost.substring(0, sHost.length() - sDomain.length());
			
			// The part left over must be exactly one non-empty label.
			return sLabel.length() > 0 && sLabel.indexOf('.') < 0;
		}
		else {
			return sHost.equals(sPattern);
		}
	}

	/**
	 * Matches a host name against the common names of a subject DN.
	 */
	private static boolean matchSubjectName(String sDN, String sHostName) {
		// The DN is split on plain commas, so an escaped comma inside a value splits it too; any
		// CN component may match.
		String[] parts = sDN.split(",");
		for (int i = 0; i < parts.length; i++) {
			String sPart = parts[i].trim();
			if (sPart.regionMatches(true, 0, "cn=", 0, 3) && matchHostPattern(sPart.substring(3).trim(), sHostName)) {
				return true;
			}
		}
		return false;
	}
}
