package com.ixdaria.obs.core.dbs;

/**
 * The user logs in with a client type his account is not for (obc7 ProfileService, obc6/obc55 GetUserProfileRqt answer "wrong client type").
 */
public class WrongClientTypeException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public WrongClientTypeException()
	{
		super("[WrongClientTypeException]");
	}

	public WrongClientTypeException(String message)
	{
		super(message);
	}
}
