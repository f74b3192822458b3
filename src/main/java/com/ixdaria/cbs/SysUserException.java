/*
 * Checked exception holding only a message; three exceptions here extend it.
 */
package com.ixdaria.cbs;

public class SysUserException extends Exception
{
	public SysUserException(String msg)
	{
		super(msg);
	}
}
