package com.ixdaria.sharepoint;

/**
 * Host quota exceeded error
 */
public class HostQuotaExceededError extends LoginError
{
	/**
	 * Constructor for general host quota exceeded error
	 * 
	 * @param backupFolder Backup folder
	 */
	public HostQuotaExceededError(AbstractCommandInfo backupFolder)
	{
		// Localized using the backup folder's locale.
		this(Messages.instance.getMessage("CLIENT_HOST_QUOTA_EXCEEDED", backupFolder.getLocale()));
	}
	
	/**
	 * Constructor for specified host quota exceeded error
	 * 
	 * @param message Error message
	 */
	public HostQuotaExceededError(String message)
	{
		super(message);
	}
}
