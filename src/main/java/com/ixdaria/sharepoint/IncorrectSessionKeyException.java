/*
 * CmdException subtype for a server-reported incorrect session key, so callers can catch it on its
 * own.
 */
package com.ixdaria.sharepoint;

public class IncorrectSessionKeyException extends CmdException
{
	public IncorrectSessionKeyException(String sErrorMessage)
	{
		super(sErrorMessage);
	}
}
