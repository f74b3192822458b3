/*
 * Checked root of this package's Obcs exceptions, carrying an optional message.
 */
package com.ixdaria.backup.cmd;

public class ObcsException extends Exception
{
	public ObcsException()
	{
		super();
	}

	public ObcsException(String msg)
	{
		super(msg);
	}
}
