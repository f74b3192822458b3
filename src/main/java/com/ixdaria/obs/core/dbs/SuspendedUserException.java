package com.ixdaria.obs.core.dbs;

/**
 * The user is suspended and may not log on or back up.
 */
public class SuspendedUserException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public SuspendedUserException()
	{
		super("[SuspendedUserException]");
	}

	public SuspendedUserException(String message)
	{
		super(message);
	}

	public SuspendedUserException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
