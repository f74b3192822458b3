/*
 * Fixed, online ROOT tablespace with id "-1"; isRoot always returns true.
 */
package com.ixdaria.sharepoint;

public class RootTablespace extends TiberoTablespace
{

	public RootTablespace()
	{
		super("", "-1", "", TablespaceType.ROOT, true);
	}

	public boolean isRoot()
	{
		return true;
	}

}
