/*
 * SysUserException subtype that passes the caller's message through unchanged.
 */
package com.ixdaria.cbs;

public class SysUserFailureException extends SysUserException
{
	public SysUserFailureException(String msg)
	{
		super(msg);
	}
}
