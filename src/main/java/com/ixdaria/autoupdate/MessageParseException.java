package com.ixdaria.autoupdate;

/**
 * An XML message or settings file that cannot be parsed or lacks its root element.
 */
public class MessageParseException extends Exception
{
	public MessageParseException(String message)
	{
		super(message);
	}
}
