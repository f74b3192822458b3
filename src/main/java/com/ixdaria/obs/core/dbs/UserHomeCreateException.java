package com.ixdaria.obs.core.dbs;

/**
 * A user home directory could not be created (UpdateServerConfig.updatedUserHomes); the path is shown in
 * the "UnableCreateUserHome" message.
 */
public class UserHomeCreateException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final String path;

	public UserHomeCreateException(String message, String path)
	{
		super(message);
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}
}
