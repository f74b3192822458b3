/*
 * Checked exception carrying only a message; CmdFailedException builds on it.
 */
package com.ixdaria.cbs;

public class CmdException extends Exception
{
	public CmdException(String message)
	{
		super(message);
	}
}
