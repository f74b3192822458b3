package com.ixdaria.autoupdate;

/**
 * The AuthException is thrown when a service is not allowed to 'respond'.
 */
public class AuthException extends ServiceException
{
	/**
	 * Construct an instance without message
	 */
	public AuthException()
	{
		super();
	}

	/**
	 * Construct an instance with message
	 */
	public AuthException(String message)
	{
		super(message);
	}
}
