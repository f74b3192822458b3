/*
 * A name paired with an on/off value, with no setters. Permissions turns lists of these into maps
 * from name to boolean.
 */
package com.ixdaria.backup.cmd;

/**
 * Object to represent a flag
 */
public class NamedFlag
{
	private String name;
	private boolean enabled;

	public NamedFlag(String name, boolean enabled)
	{
		this.name = name;
		this.enabled = enabled;
	}

	public String getName()
	{
		return name;
	}

	public boolean isEnabled()
	{
		return enabled;
	}
}
