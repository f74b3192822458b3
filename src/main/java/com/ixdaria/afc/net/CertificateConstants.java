// Written for this build (in no file): the certificate constants EditConfigBean$SslCertificate reads.
// The subject-alternative-name types are the GeneralName tags that X509Certificate.getSubjectAlternativeNames
// reports as the first element of each entry (an Integer): dNSName is 2, iPAddress is 7.
package com.ixdaria.afc.net;

public final class CertificateConstants
{
	/** Subject alternative name of type dNSName. */
	public static final Integer SAN_TYPE_DNS = Integer.valueOf(2);

	/** Subject alternative name of type iPAddress. */
	public static final Integer SAN_TYPE_IP = Integer.valueOf(7);

	private CertificateConstants()
	{
	}
}
