package com.ixdaria.obs.core.dbs;

/**
 * The login of a profile request names no valid backup user (obc7 ProfileService.loginUser).
 */
public class InvalidUserException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public InvalidUserException()
	{
		super("[InvalidUserException]");
	}

	public InvalidUserException(String message)
	{
		super(message);
	}
}
