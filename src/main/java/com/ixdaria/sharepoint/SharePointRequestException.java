/*
 * Its constructors only pass message, cause and optional title up, so both codes stay -1.
 */
package com.ixdaria.sharepoint;

public class SharePointRequestException extends SharePointException
{
	public SharePointRequestException(String message, Throwable t)
	{
		super(message, t);
	}

	public SharePointRequestException(String message, Throwable t, String title)
	{
		super(message, t, title);
	}
}
