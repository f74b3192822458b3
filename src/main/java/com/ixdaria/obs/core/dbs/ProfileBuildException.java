package com.ixdaria.obs.core.dbs;

/**
 * The profile stream of a user could not be built (obc7 ProfileService.buildProfileStream).
 */
public class ProfileBuildException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public ProfileBuildException()
	{
		super("[ProfileBuildException]");
	}

	public ProfileBuildException(String message)
	{
		super(message);
	}

	public ProfileBuildException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
