/*
 * Update-task exception for configuration errors, with an optional message.
 */
package com.ixdaria.autoupdate;

public class ConfigurationException extends UpdateTaskException
{
	public ConfigurationException()
	{
		super();
	}

	public ConfigurationException(String message)
	{
		super(message);
	}
}
