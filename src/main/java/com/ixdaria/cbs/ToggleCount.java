package com.ixdaria.cbs;

/**
 * An on or off flag with an integer count. Only the flag can be changed after construction.
 */
public class ToggleCount
{
	/**
	 * Settings which are toggled on and having an integer count 
	 * for other type settings.
	 *
	 */
    private boolean enabled;
    private int count;
	
	public ToggleCount(boolean enabled, int count)
	{
		this.enabled = enabled;
		this.count = count;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
