package com.ixdaria.obs.core.dbs;

/**
 * The user is locked: another request is working on the user's data, or too many logons failed.
 */
public class UserLockedException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public UserLockedException()
	{
		super("[UserLockedException]");
	}

	public UserLockedException(String message)
	{
		super(message);
	}

	public UserLockedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
