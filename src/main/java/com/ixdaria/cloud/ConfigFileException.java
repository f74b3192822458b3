// Written for this build: a configuration file that cannot be read (a short entry, an entry without '=', a null name), as ConfigFile throws it; members taken from ConfigFile.
package com.ixdaria.cloud;

public class ConfigFileException extends Exception
{
	public ConfigFileException(String message)
	{
		super(message);
	}
}
