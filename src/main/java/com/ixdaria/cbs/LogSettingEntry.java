/*
 * A named on/off switch; LogSettings turns a list of these into a map from name to flag.
 */
package com.ixdaria.cbs;

public class LogSettingEntry
{
	private String name;
	private boolean enabled;

	public String getName()
	{
		return name;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

}
