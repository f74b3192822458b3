/*
 * ConfigurationException subtype for target execution, with an optional message.
 */
package com.ixdaria.autoupdate;

public class TargetExecutionException extends ConfigurationException
{
	public TargetExecutionException()
	{
		super();
	}

	public TargetExecutionException(String message)
	{
		super(message);
	}
}
