/*
 * Checked exception for a command error reported by the server, carrying the server's message.
 */
package com.ixdaria.sharepoint;

public class CmdException extends Exception
{
	public CmdException(String sErrorMessage)
	{
		super(sErrorMessage);
	}
}
