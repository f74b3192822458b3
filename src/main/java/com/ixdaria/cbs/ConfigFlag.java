/*
 * Holds one boolean flag, set at construction and false by default.
 */
package com.ixdaria.cbs;

public class ConfigFlag
{
	private boolean enabled;

	public ConfigFlag()
	{
		this(false);
	}

	public ConfigFlag(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean getEnabled()
	{
		return enabled;
	}
}
