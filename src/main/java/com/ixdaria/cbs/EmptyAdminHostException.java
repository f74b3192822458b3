/*
 * Checked exception with a fixed message about an empty administrator host name.
 */
package com.ixdaria.cbs;

public class EmptyAdminHostException extends SysUserException
{
	public EmptyAdminHostException()
	{
		super("[SysUserException.EmptyAdminHostException] Empty system administrator host name.");
	}
}
