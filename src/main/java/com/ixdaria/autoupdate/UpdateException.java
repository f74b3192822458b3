/*
 * Checked exception, based on Exception, at the base of the update-task exceptions.
 */
package com.ixdaria.autoupdate;

public class UpdateException extends Exception
{
	public UpdateException()
	{
		super();
	}

	public UpdateException(String message)
	{
		super(message);
	}
}
