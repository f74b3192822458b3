package com.ixdaria.sharepoint;

/**
 * User suspended error
 */
public class UserSuspendedError extends LoginError
{
	/**
	 * Constructor for general user suspended error
	 * 
	 * @param backupFolder Backup folder
	 */
	public UserSuspendedError(AbstractCommandInfo backupFolder)
	{
		// Localized using the backup folder's locale.
		this(Messages.instance.getMessage("USER_SUSPENDED", backupFolder.getLocale()));
	}
	
	/**
	 * Constructor for specified user suspended error
	 * 
	 * @param message Error message
	 */
	public UserSuspendedError(String message)
	{
		super(message);
	}
}
