package com.ixdaria.sharepoint;

/**
 * This exception class is for Windows system that are not 2008, 2008R2 or 2012.
 */
@SuppressWarnings("serial")
public class WindowsServerBackupException extends ShadowProtectException2
{
	/**
	 * Construct an exception with a default error message.
	 * The default error message is:
	 * "Only Windows 2008, Windows 2008 R2, Windows 2012 are supported for MS Windows Server Backup"
	 */
	public WindowsServerBackupException()
	{
		// Subtype of ShadowProtectException2, so handlers of the base type also catch it. The
		// no-argument form lists the supported Windows Server releases in its message.
		this("Only Windows 2008, Windows 2008 R2, Windows 2012 are supported for MS Windows Server Backup");
	}
	
	/**
	 * Construct an exception with a custom error message.
	 * @param msg the message to describe the error
	 */
	public WindowsServerBackupException(String msg)
	{
		super(msg);
	}
}
