/*
 * Concrete ObcsBaseException with a no-argument and a message constructor.
 */
package com.ixdaria.backup.cmd;

public class ObcsStateException extends ObcsBaseException
{
	public ObcsStateException()
	{
		super();
	}

	public ObcsStateException(String msg)
	{
		super(msg);
	}
}
