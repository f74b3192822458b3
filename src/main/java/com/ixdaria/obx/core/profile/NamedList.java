/*
 * Pairs a fixed name with a mutable list; getItems returns the live list, not a copy, for callers
 * to fill.
 */
package com.ixdaria.obx.core.profile;

import java.util.ArrayList;

public class NamedList
{
	private String name;
	private ArrayList items;

	public NamedList(String name)
	{
		this.items = new ArrayList();
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public ArrayList getItems()
	{
		return this.items;
	}
}
