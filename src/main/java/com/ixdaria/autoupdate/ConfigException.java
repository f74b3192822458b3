package com.ixdaria.autoupdate;

/**
 * A configuration file that cannot be read: a short entry, an entry without '=' or a null key
 * (ConfigFile).
 */
public class ConfigException extends Exception
{
	public ConfigException(String message)
	{
		super(message);
	}
}
