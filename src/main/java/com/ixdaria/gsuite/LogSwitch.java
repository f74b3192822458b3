/*
 * A name paired with an on/off flag; LogSwitches turns lists of these into name-to-Boolean maps.
 */
package com.ixdaria.gsuite;

public class LogSwitch
{
	private String name;
	private boolean enabled;
	
	public LogSwitch(String name, boolean enabled)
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
