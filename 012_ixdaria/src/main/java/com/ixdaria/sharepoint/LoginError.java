package com.ixdaria.sharepoint;

/**
 * Login error
 */
public class LoginError extends Exception
{
	/**
	 * Constructor for unspecified login error
	 * 
	 * @param backupFolder Backup folder
	 */
	public LoginError(AbstractCommandInfo backupFolder) 
	{
		// The message is localized from the backup folder's locale.
		super(Messages.instance.getMessage("LOGIN_ERROR_UNSPECIFIED_EXCEPTION", backupFolder.getLocale()));
	}
	
	/**
	 * Constructor for specified login error
	 * 
	 * @param message Error message
	 */
	public LoginError(String message)
	{
		super(message);
	}
}
