/*
 * Holds an enabled flag, a verbose flag and a label, and hands out independent copies through copy
 * and clone.
 */
package com.ixdaria.cbs;

public class CommandOptions
{
	public boolean enabled = false;
	public boolean verbose = false;
	public String label = null;

	public CommandOptions(boolean enabled, boolean verbose, String label)
	{
		this.enabled = enabled;
		this.verbose = verbose;
		this.label = label;
	}

	public CommandOptions copy()
	{
		return new CommandOptions(enabled, verbose, label);
	}

	@Override
	public Object clone()
	{
		return copy();
	}
}
