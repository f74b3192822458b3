/*
 * Unchecked exception for a user home that cannot be reached. The two-argument constructor builds
 * the message from the directory and user name, in single quotes through MessageFormat's doubled
 * apostrophes, and keeps both for the getters. The other constructors leave them as empty strings,
 * and the error code never changes.
 */
package com.ixdaria.afc.cloud.obs;

import java.text.MessageFormat;

/**
 * Thrown when the user home is not available.
 */
public class UserHomeUnavailableException extends RuntimeException
{
	private String homeDirectory = "";

	private String userName = "";

	private int errorCode = 516;

	public UserHomeUnavailableException()
	{
		super("No exception messages defined");
	}

	public UserHomeUnavailableException(String message)
	{
		super(message);
	}

	public UserHomeUnavailableException(String homeDirectory, String userName)
	{
		super(MessageFormat.format("The user home ''{0}'' for user ''{1}'' is not available", homeDirectory, userName));
		this.homeDirectory = homeDirectory;
		this.userName = userName;
	}

	public String getHomeDirectory()
	{
		return homeDirectory;
	}

	public String getUserName()
	{
		return userName;
	}
	
	public int getErrorCode()
	{
		return errorCode;
	}
	

}
