// Written for this build from its caller (009 SslCertificateDeleteValidator): the answer of the certificate delete check, sent as its name.
package com.ixdaria.cbs.system.config.cert;

/**
 * PASSED, or ERROR when a certificate or sub-admin being removed is still in use.
 */
public enum SslCertificateDeleteValidator$Result
{
	PASSED,
	ERROR
}
