/*
 * Uses the header's toString as the message, with no cause and the given title.
 */
package com.ixdaria.sharepoint;

import org.apache.http.Header;

public class SharePointHeaderException extends SharePointException
{
	public SharePointHeaderException(Header header, String title)
	{
		super(header.toString(), (Throwable)null, title);
	}
}
