/*
 * Abstract layer under ObcsException that the config, operation and state exceptions extend.
 */
package com.ixdaria.backup.cmd;

public abstract class ObcsBaseException extends ObcsException
{
	public ObcsBaseException()
	{
		super();
	}

	public ObcsBaseException(String msg)
	{
		super(msg);
	}
}
