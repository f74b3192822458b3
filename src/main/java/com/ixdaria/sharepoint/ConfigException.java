package com.ixdaria.sharepoint;

/**
 * Thrown for configuration problems; it carries a message only, never a cause.
 */
public class ConfigException extends AppException
{

	public ConfigException(String _message)
	{
		super(_message);
	}
}
