package com.ixdaria.obs.core.dbs;

/**
 * No user has the login name or ID.
 */
public class UserNotFoundException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public UserNotFoundException()
	{
		super("[UserNotFoundException]");
	}

	public UserNotFoundException(String message)
	{
		super(message);
	}

	public UserNotFoundException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
