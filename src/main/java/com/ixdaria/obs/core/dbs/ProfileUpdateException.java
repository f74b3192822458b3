package com.ixdaria.obs.core.dbs;

/**
 * The user profile may not be updated as asked (e.g. the licence does not allow the client type: UserManager); obc7 ProfileService answers USER_QUOTA_EXCEEDED.
 */
public class ProfileUpdateException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public ProfileUpdateException()
	{
		super("[ProfileUpdateException]");
	}

	public ProfileUpdateException(String message)
	{
		super(message);
	}
}
