package com.ixdaria.obs.core.dbs;

/**
 * The owner key a client sign-in request is checked under (obc7 ProfileService:
 * ServerContext.getOwnerResolver()). Part of the sign-in, which this build does not offer: every
 * call refuses, so no key is made for a sign-in or a trial sign-up.
 */
public class OwnerKeyResolver
{
	/** The owner key of a sign-in from the host: refused. */
	public String generateUserKey(String host, String username)
	{
		throw new IllegalStateException(UserAuthenticator.REFUSED);
	}

	/** The owner key a signed-in client's host and user name resolve to (obc7 FileService, before its sign-in): refused. */
	public String findOwnerKey(String host, String username)
	{
		throw new IllegalStateException(UserAuthenticator.REFUSED);
	}

	/** The owner key of a trial sign-up from the host: refused. */
	public String generateTrialUserKey(String host, String username, boolean logon)
	{
		throw new IllegalStateException(UserAuthenticator.REFUSED);
	}
}
