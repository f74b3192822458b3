/*
 * A checked restore exception that carries only a message.
 */
package com.ixdaria.sharepoint;

public class RestoreException extends Exception
{
	public RestoreException(String message)
	{
		super(message);
	}
}
