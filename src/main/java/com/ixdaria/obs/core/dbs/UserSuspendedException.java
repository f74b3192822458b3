// Written for this build: the user's account is suspended (sibling of UserLockedException); members taken from its callers.
package com.ixdaria.obs.core.dbs;

/**
 * The user is suspended, so no backup data is taken for the account. The message is the user's name.
 */
public class UserSuspendedException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public UserSuspendedException()
	{
		super("[UserSuspendedException]");
	}

	public UserSuspendedException(String message)
	{
		super(message);
	}

	public UserSuspendedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
