package com.ixdaria.sharepoint;

/**
 * This exception class is for Windows system that are not 2008.
 */
@SuppressWarnings("serial")
public class Server2008BackupException extends ShadowProtectException2
{
	/**
	 * Construct an exception with a default error message.
	 * The default error message is:
	 * "Only Windows 2008 are supported for MS Windows Server 2008 System Backup"
	 */
	public Server2008BackupException()
	{
		// Subtype of ShadowProtectException2, so handlers of the base type also catch it. The
		// no-argument form uses the fixed Windows 2008 message.
		this("Only Windows 2008 are supported for MS Windows Server 2008 System Backup");
	}
	
	/**
	 * Construct an exception with a custom error message.
	 * @param msg the message to describe the error
	 */
	public Server2008BackupException(String msg)
	{
		super(msg);
	}
}
