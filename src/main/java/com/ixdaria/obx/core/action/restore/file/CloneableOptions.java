package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.backup.cmd.FlagSet;

/**
 * A <code>FlagSet</code> that can be copied.
 */
public class CloneableOptions extends FlagSet
{
	public CloneableOptions(boolean enabled, boolean active, String label)
	{
		super (enabled, active, label);
	}

	/**
	 * Return a copy of this object.
	 */
	public CloneableOptions copy4()
	{
		// copy() and clone() both delegate here, so all three return a new instance with the same
		// enabled, active and label.
		return new CloneableOptions(enabled, active, label);
	}

	/**
	 * Return a copy of this object.
	 */
	@Override
	public FlagSet copy()
	{
		return copy4();
	}

	/**
	 * Return a copy of this object.
	 */
	@Override
	public Object clone()
	{
		return copy4();
	}

}
