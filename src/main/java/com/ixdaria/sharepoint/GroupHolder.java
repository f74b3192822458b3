/*
 * Read-only holder exposing one ValueListHolder group through its getter.
 */
package com.ixdaria.sharepoint;

public class GroupHolder
{
	private ValueListHolder group;

	public ValueListHolder getGroup()
	{
		return group;
	}
}
