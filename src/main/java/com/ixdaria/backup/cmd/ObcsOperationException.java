/*
 * Concrete ObcsBaseException with a no-argument and a message constructor.
 */
package com.ixdaria.backup.cmd;

public class ObcsOperationException extends ObcsBaseException
{
	public ObcsOperationException()
	{
		super();
	}

	public ObcsOperationException(String msg)
	{
		super(msg);
	}
}
