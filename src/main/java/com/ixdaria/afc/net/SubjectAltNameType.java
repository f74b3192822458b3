// Written for this build (in no file): the subject alternative name types the GCS hostname verifier (gcs.GClosure3) accepts a wildcard name of; the same two as the flattened WildcardHostTrustManager (CertHostnameVerifier.dnsNameType/uriNameType).
package com.ixdaria.afc.net;

/**
 * Type tags of the [type, value] entries X509Certificate.getSubjectAlternativeNames gives (the
 * GeneralName choice numbers, as Integer).
 */
public final class SubjectAltNameType
{
	/** dNSName. */
	public static final Integer DNS_NAME = Integer.valueOf(2);

	/** uniformResourceIdentifier, the other name a wildcard host is taken from. */
	public static final Integer DNS_NAME_ALT = Integer.valueOf(6);

	private SubjectAltNameType()
	{
	}
}
