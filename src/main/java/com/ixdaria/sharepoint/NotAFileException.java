package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.CloudException2;

/**
 * The target of a file operation is a folder or does not exist as a file.
 */
public class NotAFileException extends CloudException2
{
	public NotAFileException(String message)
	{
		super(message);
	}

	public NotAFileException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
