package com.ixdaria.afc.cloud.exchange;

/**
 * This class is used to compare any two objects.
 *
 */
public interface EqualityComparer<E>
{
	/**
	* Compare two objects for equality.
	*/
	boolean equal(E l, E r);
}
