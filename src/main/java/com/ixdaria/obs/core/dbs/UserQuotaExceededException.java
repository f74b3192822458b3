// Written for this build: the login failure of a user over the quota the licence allows; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/**
 * A user cannot log in because the users' quota is over what the licence allows (the licence's
 * quota check failed). The message is the caller's, the cause the licence exception.
 */
public class UserQuotaExceededException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public UserQuotaExceededException(String message)
	{
		super(message);
	}

	public UserQuotaExceededException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
