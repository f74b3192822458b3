package com.ixdaria.obs.core.dbs;

/**
 * The account (an admin or a backup user) is suspended and may not log on.
 * AccountManager.checkAccountStatus throws it for an admin whose status is SUSPENDED.
 */
public class AccountSuspendedException extends SuspendedUserException
{
	private static final long serialVersionUID = 1L;

	public AccountSuspendedException(String message)
	{
		super(message);
	}
}
