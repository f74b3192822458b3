package com.ixdaria.cbs.system.config.destination;

/**
 * Thrown when a cloud or mail account must first grant this server access: the message is the
 * URL (or the "[GrantPermission]..." text) the console opens so the user can grant it. The test
 * actions (TestDestination, TestSmtpConn, TestOffice365, TestGWS) throw it where no authorization
 * code or consent is there yet, and catch it to send that URL back to the page. Unchecked: the
 * test methods that throw it declare nothing (DestinationException and FingerprintException alike).
 */
public class GrantPermissionException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public GrantPermissionException(String grantUrl)
	{
		super(grantUrl);
	}
}
