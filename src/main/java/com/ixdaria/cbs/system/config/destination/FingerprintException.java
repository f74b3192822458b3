package com.ixdaria.cbs.system.config.destination;

/**
 * The destination's certificate or host key is not trusted yet: the message holds its
 * "Fingerprint: " line, which the test actions (TestDestination, TestGWS, TestOffice365) send to
 * the page so the user can confirm it (TestDestination.isUserConfirmed throws it until the user
 * has). Unchecked, as GrantPermissionException.
 */
public class FingerprintException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public FingerprintException(String message)
	{
		super(message);
	}
}
