/*
 * Holds an on/off flag and a string value; the one-argument constructor supplies "5000" as the
 * value, which setValue can replace.
 */
package com.ixdaria.cbs;

public class ToggleSetting 
{
	private boolean enabled;
	private String value;
	
	public ToggleSetting(boolean enabled)
	{
		this(enabled, "5000");
	}

	public ToggleSetting(boolean enabled, String value)
	{
		this.enabled = enabled;
		this.value = value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
