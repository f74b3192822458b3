package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.AppCredentials;

/**
 * Office365CredentialException
 * <p>
 * A Microsoft 365 error tied to the credentials it happened with (LoginFailedException is one);
 * the credentials are kept for the caller that handles it.
 */
public class Office365CredentialException extends Office365Exception
{
	private final AppCredentials credentials;

	private final String detail;

	public Office365CredentialException(String message, AppCredentials credentials, String detail, Throwable cause)
	{
		super(message, cause);
		this.credentials = credentials;
		this.detail = detail;
	}

	public AppCredentials getCredentials()
	{
		return credentials;
	}

	/**
	 * Further detail of the failure, or null.
	 */
	public String getDetail()
	{
		return detail;
	}
}
