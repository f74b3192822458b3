/*
 * Holds one boolean flag, false unless given true at construction, with no setter.
 */
package com.ixdaria.cbs;

public class ToggleConfig 
{
	private boolean enabled = false;
	
	public ToggleConfig() 
	{
		this(false);
	}
	
	public ToggleConfig(boolean enabled) 
	{
		this.enabled = enabled;
	}
	
	public boolean getEnabled()
	{
		return enabled;
	}
}
