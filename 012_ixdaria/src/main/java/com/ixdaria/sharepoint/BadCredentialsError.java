package com.ixdaria.sharepoint;

/**
 * Bad credentials error
 */
public class BadCredentialsError extends LoginError
{
	/**
	 * Constructor for general bad credentials error
	 * 
	 * @param backupFolder Backup folder
	 */
	public BadCredentialsError(AbstractCommandInfo backupFolder)
	{
		// Uses the same message key as IncorrectCredentialsError.
		this(Messages.instance.getMessage("INCORRECT_USERNAME_OR_PASSWORD", backupFolder.getLocale()));
	}
	
	/**
	 * Constructor for specified bad credentials error
	 * 
	 * @param message Error message
	 */
	public BadCredentialsError(String message)
	{
		super(message);
	}
}
