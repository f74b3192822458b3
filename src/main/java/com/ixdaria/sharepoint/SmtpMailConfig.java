package com.ixdaria.sharepoint;

/**
 * SMTP mailer settings read from system properties.
 *
 */
public class SmtpMailConfig {
	
	// Optional: Custom SMTP host
	private static final String mailHost = System.getProperty( "com.ixdaria.afc.mail.SMTPMailer.mailHost" );

	// Optional: Use Outlook X headers if true
	private static final boolean useOutlookXHeaders = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.mail.SMTPMailer.useOutlookXHeaders" ) );

	/**
	 * Flags are true only when the property is exactly "true", ignoring case.
	 */
	private static boolean configured = false;
	private static String hostOverride = null;

	private static final boolean infiniteTimeoutDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.mail.SMTPMailer.infiniteTimeout.debug" ) );

	private static final boolean timeoutDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.mail.SMTPMailer.Timeout.debug" ) );
	

}
