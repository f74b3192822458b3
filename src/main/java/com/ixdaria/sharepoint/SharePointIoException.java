/*
 * Its constructors only pass message, cause and title up, so both codes stay -1.
 */
package com.ixdaria.sharepoint;

public class SharePointIoException extends SharePointRequestException
{
	public SharePointIoException(String message, Throwable t)
	{
		super(message, t);
	}

	public SharePointIoException(String message, Throwable t, String title)
	{
		super(message, t, title);
	}
}
