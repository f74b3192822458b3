package com.ixdaria.sharepoint;

/**
 * Server stopped error
 */
public class ServerStoppedError extends LoginError
{
	/**
	 * Constructor for general server stopped error
	 * 
	 * @param backupFolder Backup folder
	 */
	public ServerStoppedError(AbstractCommandInfo backupFolder)
	{
		// Localized using the backup folder's locale.
		this(Messages.instance.getMessage("SERVER_STOPPED", backupFolder.getLocale()));
	}
	
	/**
	 * Constructor for specified server stopped error
	 * 
	 * @param message Error message
	 */
	public ServerStoppedError(String message)
	{
		super(message);
	}
}
