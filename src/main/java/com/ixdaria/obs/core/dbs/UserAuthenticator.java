package com.ixdaria.obs.core.dbs;

import java.util.ArrayList;

/**
 * Sign-in of the client profile service (obc7 ProfileService: ServerContext.getAuthenticator()).
 * Sign-in, access-token log-on and trial sign-up are not part of this build: every call refuses
 * (InvalidUserException), so no user is ever authenticated, authorised or created through it.
 * The user results are generic (the caller's user type is inferred): no call returns one, so the
 * stand-in names no user class (the server's obs.core.cxp.User is not built yet).
 */
public class UserAuthenticator
{
	static final String REFUSED = "Sign-in is not available in this build";

	/** Password log-on: refused. */
	public <U> U authenticateUser(String username, String password, String clientType, boolean logon, String ownerKey)
			throws InvalidUserException, WrongClientTypeException, UserLockedException, AccessDeniedException,
			PasswordWrongException, SuspendedUserException
	{
		throw new InvalidUserException(REFUSED);
	}

	/** Access-token log-on: refused. */
	public <U> U loginByAccessToken(String username, String accessToken, String ownerKey)
			throws InvalidUserException, UserLockedException, AccessDeniedException, SuspendedUserException
	{
		throw new InvalidUserException(REFUSED);
	}

	/** The signed-in user of the key: refused (no one is signed in through this build). */
	public <U> U getAuthorizedUser(String username, String ownerKey) throws InvalidUserException, AccessDeniedException
	{
		throw new InvalidUserException(REFUSED);
	}

	/** Records a successful sign-in; none happens, so refused. */
	public void recordAccess(String username, String ownerKey) throws InvalidUserException
	{
		throw new InvalidUserException(REFUSED);
	}

	/** Client-type access after sign-in (ACB): refused. */
	public void setAcbClientAccess(String clientType, String username) throws WrongClientTypeException
	{
		throw new WrongClientTypeException(REFUSED);
	}

	/** Client-type access after sign-in (OBM): refused. */
	public void setObmClientAccess(String clientType, String username) throws WrongClientTypeException
	{
		throw new WrongClientTypeException(REFUSED);
	}

	/** Trial sign-up from the client: refused (trial stays closed). */
	public void createTrialUser(String username, String password, String encodedPassword, String alias, String email,
			String timeZone, String language, String clientType, String serverTimeZoneID, String ownerKey,
			ArrayList<String> growthEventList, String requestHost)
			throws InvalidUserException, EndsWithDotException, ContainsInvalidCharactersException, PasswordComplexityException
	{
		throw new InvalidUserException(REFUSED);
	}
}
