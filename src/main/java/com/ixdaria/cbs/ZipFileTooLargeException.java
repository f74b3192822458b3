/*
 * Exception with a fixed message that keeps the given path.
 */
package com.ixdaria.cbs;

public class ZipFileTooLargeException extends SysUserException
{
	private String path;

	public ZipFileTooLargeException(String path)
	{
		super("[SysUserException.ZipFileTooLargeException] ");
		this.path = path;
	}
}
