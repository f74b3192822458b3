package com.ixdaria.cbs;

/**
 * An object with only a name representation
 */
public interface NamedItem2
{
	/**
	 * Get the name or key of an item
	 * @return The name or key of an item
	 */
	public String getName();
}
