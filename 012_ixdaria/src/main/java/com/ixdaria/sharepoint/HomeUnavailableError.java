package com.ixdaria.sharepoint;

/**
 * Home unavailable error
 */
public class HomeUnavailableError extends LoginError
{
	/**
	 * Constructor for general home unavailable error
	 * 
	 * @param backupFolder Backup folder
	 */
	public HomeUnavailableError(AbstractCommandInfo backupFolder)
	{
		// Localized using the backup folder's locale.
		this(Messages.instance.getMessage("USER_HOME_UNAVAILABLE", backupFolder.getLocale()));
	}
	
	/**
	 * Constructor for specified home unavailable error
	 * 
	 * @param message Error message
	 */
	public HomeUnavailableError(String message)
	{
		super(message);
	}
}
