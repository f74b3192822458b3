package com.ixdaria.cbs;

/**
 * A JSON API request whose parameter has a value the action cannot take (v2 ListBackupFiles' negative Offset); its
 * message is the error the API replies with.
 */
public class ApiParameterException extends Exception
{
	public ApiParameterException(String message)
	{
		super(message);
	}
}
