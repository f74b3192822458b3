/*
 * Lists the two TLS modes for SMTP connections: SMTPS and STARTTLS.
 */
package com.ixdaria.sharepoint;

public enum SmtpTlsMode {
	SMTPS,
	STARTTLS;
}
