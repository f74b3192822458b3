/*
 * ResultDetail subtype carrying a message string, with only a getter here.
 */
package com.ixdaria.sharepoint;

public class MessageDetail extends ResultDetail
{
	private String message;

	public MessageDetail()
	{	
	}

	public String getMessage()
	{
		return message;
	}
}
