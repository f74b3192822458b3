/*
 * Concrete ObcsBaseException with a no-argument and a message constructor.
 */
package com.ixdaria.backup.cmd;

public class ObcsConfigException extends ObcsBaseException
{
	public ObcsConfigException()
	{
		super();
	}

	public ObcsConfigException(String msg)
	{
		super(msg);
	}
}
