package com.ixdaria.sharepoint;

import java.util.List;

/**
 * Read-only holder of an untyped list of values.
 */
public class ValueListHolder
{
	private List values;

	/**
	 * Returns the stored list itself, so callers can change it.
	 */
	public List getValues()
	{
		return values;
	}
}
