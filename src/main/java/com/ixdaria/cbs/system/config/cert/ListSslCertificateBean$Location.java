package com.ixdaria.cbs.system.config.cert;

/**
 * Where the SSL certificate list is shown; ListSslCertificateBean picks its create/delete buttons and
 * edit action by it: GENERAL, the system configuration page; BRANDING, the certificates of a branded
 * system user; BRANDING_ADD_SSL_CERT, the certificate step of adding a branding.
 */
public enum ListSslCertificateBean$Location
{
	GENERAL,
	BRANDING,
	BRANDING_ADD_SSL_CERT
}
