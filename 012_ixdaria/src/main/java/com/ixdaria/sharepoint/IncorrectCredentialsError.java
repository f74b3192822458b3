package com.ixdaria.sharepoint;

/**
 * Incorrect credentials error
 */
public class IncorrectCredentialsError extends LoginError
{
	/**
	 * Constructor for general incorrect credentials error
	 * 
	 * @param backupFolder Backup folder
	 */
	public IncorrectCredentialsError(AbstractCommandInfo backupFolder)
	{
		// Uses the same message key as BadCredentialsError, but is not a subtype of it.
		this(Messages.instance.getMessage("INCORRECT_USERNAME_OR_PASSWORD", backupFolder.getLocale()));
	}
	
	/**
	 * Constructor for specified incorrect credentials error
	 * 
	 * @param message Error message
	 */
	public IncorrectCredentialsError(String message)
	{
		super(message);
	}
}
