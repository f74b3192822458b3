/*
 * Holds two flags and a label; copy and clone both return a new FlagSet with the same three
 * values.
 */
package com.ixdaria.backup.cmd;

public class FlagSet
{
	public boolean enabled;
	public boolean active;
	public String label;

	public FlagSet(boolean enabled, boolean active, String label)
	{
		this.enabled = enabled;
		this.active = active;
		this.label = label;
	}

	public FlagSet copy()
	{
		return new FlagSet(this.enabled, this.active, this.label);
	}
	
	@Override
	public Object clone()
	{
		// Return a cloned instance
		return copy();
	}
}
