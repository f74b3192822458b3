package com.ixdaria.autoupdate;

/**
 * An XML message or settings file that parses but lacks a required element or holds an invalid
 * value (MessageFileHandler, UpdatePolicy, UpdateSettings).
 */
public class InvalidMessageException extends MessageParseException
{
	public InvalidMessageException(String message)
	{
		super(message);
	}
}
