/*
 * Carries the path of a file that the install or uninstall target could not delete.
 */
package com.ixdaria.autoupdate;

public class FileDeleteException extends UpdateTaskException
{
	public FileDeleteException()
	{
		super();
	}

	public FileDeleteException(String message)
	{
		super(message);
	}
}
