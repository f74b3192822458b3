/*
 * Thrown when the startup or shutdown target fails, with an empty message.
 */
package com.ixdaria.autoupdate;

public class StartupException extends UpdateTaskException
{
	public StartupException()
	{
		super();
	}

	public StartupException(String message)
	{
		super(message);
	}

}
