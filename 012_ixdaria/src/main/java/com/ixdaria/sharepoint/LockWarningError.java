package com.ixdaria.sharepoint;

/**
 * Login lock warning error
 */
public class LockWarningError extends BadCredentialsError
{
	/**
	 * Constructor for general lock warning error
	 * 
	 * @param backupFolder Backup folder
	 */
	public LockWarningError(AbstractCommandInfo backupFolder) 
	{
		this(Messages.instance.getMessage("LOGIN_INCORRECT_LOCK_WARNING", backupFolder.getLocale()));
	}
	
	/**
	 * Constructor for specified lock warning error
	 * 
	 * @param message Error message
	 */
	public LockWarningError(String message) 
	{
		super(message);
	}
}
