package com.ixdaria.sharepoint;

/**
 * User Locked error
 */
public class UserLockedError extends LoginError
{
	/**
	 * Constructor for general User Locked error
	 * 
	 * @param backupFolder Backup folder
	 */
	public UserLockedError(AbstractCommandInfo backupFolder)
	{
		this(Messages.instance.getMessage("USER_LOCKED", backupFolder.getLocale()));
	}
	
	/**
	 * Constructor for specific User Locked error with Lock Time
	 * 
	 * @param backupFolder Backup Folder
	 * @param lockTime The timestamp of how long the user will be locked
	 */
	public UserLockedError(AbstractCommandInfo backupFolder, String lockTime) 
	{
		// The lock time is inserted into the localized template as its only argument.
		this(Messages.instance.getMessage("USER_LOCKED_WITH_TIME", backupFolder.getLocale(), new Object[] { lockTime }));
	}

	/**
	 * Constructor for specified User Locked error
	 * 
	 * @param message Error message
	 */
	public UserLockedError(String message)
	{
		super(message);
	}
}
