/*
 * Passes message, cause and title up; both codes stay -1.
 */
package com.ixdaria.sharepoint;

public class SharePointResponseException extends SharePointRequestException
{
	public SharePointResponseException(String message, Throwable t, String title)
	{
		super(message, t, title);
	}
}
